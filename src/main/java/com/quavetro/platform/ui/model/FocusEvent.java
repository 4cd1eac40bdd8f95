package com.quavetro.platform.ui.model;

/**
 * Posted on EventBus with a key code from the controller, so the screen in front moves its focus.
 */
public class FocusEvent {
    private int keyCode;

    public FocusEvent(int keyCode) {
        this.keyCode = keyCode;
    }

    public int getKeyCode() {
        return keyCode;
    }
}
