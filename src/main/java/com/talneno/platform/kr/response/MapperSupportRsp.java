/*
 * Holds one MapperSupportEvent, which stays null until setSupportEvent runs; the getter returns
 * that same reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MapperSupportEvent;

public class MapperSupportRsp extends BaseRsp{

    private MapperSupportEvent supportEvent;

    public MapperSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(MapperSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }
}
