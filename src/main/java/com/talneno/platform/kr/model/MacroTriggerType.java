/*
 * Holds one int for the left trigger and one for the right, through plain accessors with no
 * parceling. Both start at 0.
 */
package com.talneno.platform.kr.model;

public class MacroTriggerType {

    private int leftTrigger;
    private int rightTrigger;

    public int getLeftTrigger() {
        return leftTrigger;
    }

    public int getRightTrigger() {
        return rightTrigger;
    }

    public void setLeftTrigger(int leftTrigger) {
        this.leftTrigger = leftTrigger;
    }

    public void setRightTrigger(int rightTrigger) {
        this.rightTrigger = rightTrigger;
    }
}
