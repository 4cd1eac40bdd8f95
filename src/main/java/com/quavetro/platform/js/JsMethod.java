package com.quavetro.platform.js;

/**
 * The part of a web page's call that names the JavaScript function the answer goes back to.
 */
public class JsMethod {
    private String callback;

    public String getCallback() {
        return callback;
    }
}
