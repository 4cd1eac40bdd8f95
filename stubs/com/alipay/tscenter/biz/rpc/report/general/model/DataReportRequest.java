// Stand-in for com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest (Alipay SDK, which no registry serves).
package com.alipay.tscenter.biz.rpc.report.general.model;

/** One device data report. */
public class DataReportRequest {
}
