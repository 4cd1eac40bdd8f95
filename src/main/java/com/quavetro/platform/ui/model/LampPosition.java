package com.quavetro.platform.ui.model;

/**
 * A lamp position of the controller: its id and the name shown for it.
 */
public class LampPosition {
    private int id;
    private String name;

    public LampPosition(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
