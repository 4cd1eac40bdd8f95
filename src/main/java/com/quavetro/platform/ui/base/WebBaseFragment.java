package com.quavetro.platform.ui.base;

import com.quavetro.platform.js.JsBridgeInterface;

/**
 * Bridge callbacks do nothing by default. Subclasses override what they use.
 */
public abstract class WebBaseFragment extends BaseFragment implements JsBridgeInterface {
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
