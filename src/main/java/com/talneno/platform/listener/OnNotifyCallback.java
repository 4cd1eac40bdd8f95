/*
 * Callback that reports an integer progress value through message.
 */
package com.talneno.platform.listener;

public interface OnNotifyCallback {
    public void message(int progress);
}
