/*
 * Listener with one method, onDismiss, which takes no arguments.
 */
package com.quavetro.platform.inter;

public interface PopupViewDisListener {
    void onDismiss();
}
