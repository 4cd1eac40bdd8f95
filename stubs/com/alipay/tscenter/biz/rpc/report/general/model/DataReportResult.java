// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult (Alipay SDK, which no registry serves).
package com.alipay.tscenter.biz.rpc.report.general.model;

/** Answer to a device data report. */
public class DataReportResult {
    public boolean success;
    public String resultCode;
}
