/*
 * Holds a single MacroSupportEvent, set and read through plain accessors, and null until set.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroSupportEvent;

/**
 * description: 响应是否支持宏配置
 */
public class MacroSupportRsp extends BaseRsp {

    private MacroSupportEvent supportEvent;

    public MacroSupportEvent getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(MacroSupportEvent supportEvent) {
        this.supportEvent = supportEvent;
    }
}
