/*
 * Holds one final reference to a RobotWebActivity and has no behaviour of its own.
 */
package com.quavetro.platform.ui.view;

// Reference vers une RobotWebActivity.
public final class RobotWebHolder {
    public final RobotWebActivity activity;

    public RobotWebHolder(RobotWebActivity activity) {
        this.activity = activity;
    }
}
