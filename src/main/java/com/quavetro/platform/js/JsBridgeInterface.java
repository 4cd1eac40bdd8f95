/*
 * JsBridge forwards its download, payment, photo and login requests to this interface.
 */
package com.quavetro.platform.js;

public interface JsBridgeInterface {

    void download(String json);

    void payment(int payType, String productId, String orderInfo);

    void takePhoto(String json);

    void webLogin(String callback);

}
