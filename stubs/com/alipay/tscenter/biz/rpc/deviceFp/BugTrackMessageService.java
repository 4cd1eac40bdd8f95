// Stand-in for com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService (Alipay SDK, which no registry serves).
package com.alipay.tscenter.biz.rpc.deviceFp;

/** Remote service that collects the SDK's error logs. */
public interface BugTrackMessageService {
    /** Uploads one encoded log; returns the server's answer. */
    String logCollect(String log);
}
