package com.quavetro.platform.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.quavetro.platform.js.JsBridgeInterface;

/**
 * Every bridge callback does nothing here. Subclasses override those they need.
 */
public class WebBaseActivity extends BaseActivity implements JsBridgeInterface {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void webLogin(String str) {
    }

    @Override
    public void takePhoto(String str) {
    }

    @Override
    public void download(String str) {
    }

    @Override
    public void payment(int i, String str, String str2) {
    }
}
