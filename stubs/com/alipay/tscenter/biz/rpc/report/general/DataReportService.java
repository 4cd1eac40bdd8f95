// Stand-in for com.alipay.tscenter.biz.rpc.report.general.DataReportService (Alipay SDK, which no registry serves).
package com.alipay.tscenter.biz.rpc.report.general;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

/** Remote service that takes the SDK's device data reports. */
public interface DataReportService {
    DataReportResult reportData(DataReportRequest request);
}
