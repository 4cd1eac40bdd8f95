// Stand-in for com.alipay.sdk.app.H5PayCallback (Alipay SDK, which no registry serves).
package com.alipay.sdk.app;

import j3.PayResult;

/** Told the outcome of an H5 payment. */
public interface H5PayCallback {
    void onPayResult(PayResult result);
}
