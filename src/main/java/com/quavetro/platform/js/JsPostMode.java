package com.quavetro.platform.js;

/**
 * Sent by the community page when the user posts; type is the kind of post, logged as is.
 */
public class JsPostMode {
    private String type;

    public String getType() {
        return type;
    }
}
