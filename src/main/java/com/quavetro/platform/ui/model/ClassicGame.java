package com.quavetro.platform.ui.model;

import java.util.List;

/**
 * A game category from game/app/type/list, with the games it holds. Screens also build the
 * fixed categories themselves with (id, name); select marks the chosen one.
 */
public class ClassicGame {
    private int id;
    private String name;
    private boolean select;
    private List<GameInfo> games;

    public ClassicGame(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GameInfo> getGames() {
        return games;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
