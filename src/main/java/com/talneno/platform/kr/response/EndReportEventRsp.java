/*
 * Decodes a report into a new EndReportEvent holding a single code taken from byte 2.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.EndReportEvent;

/**
 * description: 终端台型请求上报响应数据
 */
public class EndReportEventRsp extends EscalationRsp {

    private EndReportEvent reportEvent;

    public EndReportEvent getReportEvent() {
        return reportEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Read unsigned, so a byte of 0xFF gives 255 rather than -1.
        int code = 0xFF & data[2];
        reportEvent = new EndReportEvent();
        reportEvent.setCode(code);
    }

    public void setReportEvent(EndReportEvent reportEvent) {
        this.reportEvent = reportEvent;
    }
}
