/*
 * Fragment base adding empty JsBridgeInterface handlers to BaseFragment; subclasses override those
 * they need and still supply onBinderView.
 */
package com.quavetro.platform.ui.base;

import com.quavetro.platform.js.JsBridgeInterface;

public abstract class WebBaseFragment extends BaseFragment implements JsBridgeInterface {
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
