/*
 * Holds one RecordSupportEvent, which stays null until setSupportEvent runs; the getter returns
 * that same reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.RecordSupportEvent;

public class RecordSupportRsp extends BaseRsp{

    private RecordSupportEvent supportEvent;

    public RecordSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(RecordSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }
}
