package com.quavetro.platform.ui.model;

/**
 * A game name suggested by game/app/game/vague/{name} while the user types.
 */
public class SearchModel {
    private String name;

    public String getName() {
        return name;
    }
}
