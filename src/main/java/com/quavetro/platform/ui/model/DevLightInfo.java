/*
 * Groups a list of PositionInfo entries with an int id and a project string, with only getters and
 * setters.
 */
package com.quavetro.platform.ui.model;

import java.util.List;

public class DevLightInfo {

    private List<PositionInfo> content;
    private int id;
    private String project;

    /**
     * Returns the list itself, not a copy, so edits by the caller change this object.
     */
    public List<PositionInfo> getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getProject() {
        return project;
    }

    public void setContent(List<PositionInfo> content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProject(String project) {
        this.project = project;
    }


}
