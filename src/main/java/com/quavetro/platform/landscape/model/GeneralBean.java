package com.quavetro.platform.landscape.model;

/**
 * An option of the landscape pop-up lists: id is the value it stands for, name the text shown.
 */
public class GeneralBean {
    private int id;
    private String name;
    private boolean select;

    public GeneralBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }
}
