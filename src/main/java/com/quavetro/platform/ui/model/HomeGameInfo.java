/*
 * Wraps a two-level list of GameInfo groups; the constructor and setter store the reference
 * without copying.
 */
package com.quavetro.platform.ui.model;

import java.util.List;

public class HomeGameInfo {

    private List<List<GameInfo>> list;

    public HomeGameInfo(List<List<GameInfo>> list) {
        this.list = list;
    }

    public List<List<GameInfo>> getList() {
        return list;
    }

    public void setList(List<List<GameInfo>> list) {
        this.list = list;
    }
}
