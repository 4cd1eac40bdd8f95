package com.quavetro.rtc.inter;

/**
 * Events of AIVoiceChatView: -1 closed, -2 reconnect, -3 stop, -4 network error, -5 voice off,
 * -6 voice on, -7 language changed, -8 buy button.
 */
public interface OnViewEventListener {

    void action(int event);
}
