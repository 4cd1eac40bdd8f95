/*
 * Groups a list of DevKey entries with an int id and a project string. It has no Parcel support
 * and no logic beyond getters and setters.
 */
package com.quavetro.platform.ui.model;

import java.util.List;

public class DevKeyBean {

    private List<DevKey> content;
    private int id;
    private String project;

    public List<DevKey> getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public void setContent(List<DevKey> content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProject(String project) {
        this.project = project;
    }


}
