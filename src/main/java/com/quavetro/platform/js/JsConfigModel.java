/*
 * Mutable holder for an integer config id, a post id string, a project string and an integer type.
 * Each value is read and written only through its getter and setter. There is no validation, and
 * unset values stay at Java's defaults of zero or null.
 */
package com.quavetro.platform.js;

public class JsConfigModel {

    private int configId;
    private String postId;
    private String project;
    private int type;

    public int getConfigId() {
        return configId;
    }

    public String getPostId() {
        return postId;
    }

    public String getProject() {
        return project;
    }

    public int getType() {
        return type;
    }

    public void setConfigId(int configId) {
        this.configId = configId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public void setType(int type) {
        this.type = type;
    }
}
