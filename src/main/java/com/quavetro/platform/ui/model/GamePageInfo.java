/*
 * Pairs an int type with a list of strings. The constructor and setList keep the given list
 * reference without copying it, and the class is not Parcelable.
 */
package com.quavetro.platform.ui.model;

import java.util.List;

public class GamePageInfo {

    private int type;

    private List<String> list;

    public GamePageInfo(int type, List<String> list) {
        this.type = type;
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    public int getType() {
        return type;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setType(int type) {
        this.type = type;
    }
}
