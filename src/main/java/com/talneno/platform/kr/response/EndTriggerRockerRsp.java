/*
 * Decodes a report into a new EndTriggerRockerEvent whose only content is the unsigned value of
 * byte 2.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.EndTriggerRockerEvent;

public class EndTriggerRockerRsp extends EscalationRsp {
    private EndTriggerRockerEvent reportEvent;

    public EndTriggerRockerEvent getReportEvent() {
        return reportEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        int code = 0xFF & data[2];
        reportEvent = new EndTriggerRockerEvent();
        reportEvent.setCode(code);
    }

    /**
     * Replaces the event that setData built. The next setData call replaces it again.
     */
    public void setReportEvent(EndTriggerRockerEvent reportEvent) {
        this.reportEvent = reportEvent;
    }
}
