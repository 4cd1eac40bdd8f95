package com.quavetro.platform.js;

/**
 * Sent by a community page when it opens (type "0") or closes (type "1"); postId is the post shown.
 */
public class JsPageInfo {
    private String type;
    private int postId;

    public String getType() {
        return type;
    }

    public int getPostId() {
        return postId;
    }
}
