// Stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, which no registry serves).
// No Alipay service can be reached: every payment answers "4000" (payment failed); nothing is ever paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import g3.PayInterceptorContext;
import j3.PayResult;

/** Pays orders for one activity. */
public class PayTask {
    private static final String RESULT_FAILED = "4000";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** The activity this task pays for (shrunk accessor). */
    public static Activity a(PayTask task) {
        return task.activity;
    }

    /**
     * Pays the order string; the answer holds resultStatus, result and memo, as the SDK's does.
     * The payment fails: resultStatus is "4000" and result is empty.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_FAILED);
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }

    /** Pays the order behind an H5 page URL; the payment fails with result code "4000". */
    public PayResult h5Pay(PayInterceptorContext context, String url, boolean showLoading) {
        return new PayResult(RESULT_FAILED);
    }
}
