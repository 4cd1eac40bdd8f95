package com.quavetro.platform.ui.model;

/**
 * A point of a joystick or trigger curve. xValue and yValue are the curve values the controller
 * uses; x and y are where the curve view draws the point, in pixels. xValue and yValue are also
 * public, so Kotlin reads them by name: a getter named getxValue gives Kotlin no property.
 */
public class JoystickPoint {

    private float x;
    private float y;
    public int xValue;
    public int yValue;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getxValue() {
        return xValue;
    }

    public void setxValue(int xValue) {
        this.xValue = xValue;
    }

    public int getyValue() {
        return yValue;
    }

    public void setyValue(int yValue) {
        this.yValue = yValue;
    }
}
