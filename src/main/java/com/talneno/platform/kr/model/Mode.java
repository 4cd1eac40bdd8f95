package com.talneno.platform.kr.model;

/**
 * Key of a report the controller sends on its own: id is the report's command and subId its
 * sub-command. It does not override equals, so lookups compare id and subId directly.
 */
public class Mode {
    private final int id;
    private final int subId;

    public Mode(int id, int subId) {
        this.id = id;
        this.subId = subId;
    }

    public int getId() {
        return this.id;
    }

    public int getSubId() {
        return this.subId;
    }
}
