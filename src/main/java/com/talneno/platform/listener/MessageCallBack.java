package com.talneno.platform.listener;

/**
 * Called once a connection is set up or a write has gone out, so the next step can run.
 */
public interface MessageCallBack {

    void complete();
}
