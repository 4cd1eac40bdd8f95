package com.quavetro.platform.ui.view;

import alipay.AliPayResult;
import wxpay.PayResult;

/**
 * Takes the answer of a WeChat or Alipay payment back to the RobotWebActivity that started it,
 * which tells the page through Hybrid.payResult. Both answers arrive on the main thread.
 */
public final class PayListener {
    public final RobotWebActivity activity;

    public PayListener(RobotWebActivity activity) {
        this.activity = activity;
    }

    public void onWXPayResult(PayResult result) {
        activity.onPayResult(result);
    }

    public void onAliPayResult(AliPayResult result) {
        activity.onAliPayResult(result);
    }
}
