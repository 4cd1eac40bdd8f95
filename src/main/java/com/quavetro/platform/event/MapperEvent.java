package com.quavetro.platform.event;

/**
 * One key mapping as it is pushed to the controller: the key code, the centre of the key (x, y),
 * the second point of a composed key (x1, y1), the radius and sensitivity of sticks, and the
 * mapping type as mode. page is not set by the constructor, so it goes out as 0.
 */
public class MapperEvent {

    private long code;
    private int x;
    private int y;
    private int x1;
    private int y1;
    private int range;
    private int sensitivity;
    private int mode;
    private int page;

    public MapperEvent(long code, int x, int y, int x1, int y1, int range, int sensitivity, int mode) {
        this.code = code;
        this.x = x;
        this.y = y;
        this.x1 = x1;
        this.y1 = y1;
        this.range = range;
        this.sensitivity = sensitivity;
        this.mode = mode;
    }

    public long getCode() {
        return code;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getRange() {
        return range;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public int getMode() {
        return mode;
    }

    public int getPage() {
        return page;
    }
}
