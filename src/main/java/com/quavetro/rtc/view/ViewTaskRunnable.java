/*
 * Wraps a deferred AIVoiceChatView task as a Runnable. The kind picks the call, and target and
 * payload are cast to the types that call needs only when run() executes, not when the object is
 * built.
 */
package com.quavetro.rtc.view;

import android.content.Context;

import com.quavetro.rtc.model.MessageBean;

/** Runs one of the AIVoiceChatView tasks, chosen by kind, with its target and payload. */
public final class ViewTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ViewTaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A target or payload of the wrong type for its kind shows up only as a ClassCastException
        // inside run(). Every kind other than 0 and 1 goes to applyMessage.
        switch (kind) {
            case 0:
                AIVoiceChatView$1.runWithContext((AIVoiceChatView$1) target, (Context) payload);
                break;
            case 1:
                AIVoiceChatView.runVipAIViewUpdate((AIVoiceChatView) target, (String) payload);
                break;
            default:
                AIVoiceChatView.applyMessage((AIVoiceChatView) target, (MessageBean) payload);
                break;
        }
    }
}
