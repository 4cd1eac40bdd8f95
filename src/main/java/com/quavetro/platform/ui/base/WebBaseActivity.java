/*
 * Activity base that implements JsBridgeInterface with empty web-login, photo, download and
 * payment handlers, so each does nothing until a subclass overrides it. onCreate only defers to
 * BaseActivity.
 */
package com.quavetro.platform.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavetro.platform.js.JsBridgeInterface;

public class WebBaseActivity extends BaseActivity implements JsBridgeInterface {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void webLogin(String callback) {
    }

    @Override
    public void takePhoto(String json) {
    }

    @Override
    public void download(String json) {
    }

    @Override
    public void payment(int payType, String productId, String orderInfo) {
    }
}
