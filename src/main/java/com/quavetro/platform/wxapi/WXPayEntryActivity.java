/*
 * Receives the WeChat pay callback. On creation, or when a new intent arrives, it passes the
 * intent to the IWXAPI kept in PayStateHolder. onResp copies the response's error code and string
 * into a PayResult, hands it to the waiting PayListener once, then closes the activity.
 */
package com.quavetro.platform.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavetro.platform.ui.view.RobotWebActivity;
import com.quavetro.platform.ui.view.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import wxpay.PayStateHolder;
import wxpay.PayResult;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayStateHolder holder = PayStateHolder.from(this);
        IWXAPI api = (IWXAPI) holder.api;
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() in step with the intent being handled now.
        setIntent(intent);
        PayStateHolder holder = PayStateHolder.from(this);
        IWXAPI api = (IWXAPI) holder.api;
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        System.out.println();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayStateHolder holder = PayStateHolder.from(this);
        int errCode = baseResp.errCode;
        String errStr = baseResp.errStr;
        PayListener webHolder = holder.robotWebHolder;
        if (webHolder != null) {
            PayResult result = new PayResult();
            result.errCode = errCode;
            result.errStr = errStr;
            webHolder.onWXPayResult(result);
            // Clearing the listener stops a repeated response from being delivered to it a second
            // time.
            holder.robotWebHolder = null;
        }
        // The activity closes whether or not a listener was waiting.
        finish();
    }
}
