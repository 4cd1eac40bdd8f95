/*
 * Holds an AIVoiceChatView and an integer kind that are fixed at construction. On each click it
 * forwards the clicked view to one static AIVoiceChatView handler picked by that kind, so one
 * listener class can serve several buttons.
 */
package com.quavetro.rtc.view;

import android.view.View;

/** Routes a click to one of the AIVoiceChatView handlers, chosen by kind. */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final AIVoiceChatView chatView;

    public ButtonClickListener(AIVoiceChatView chatView, int kind) {
        this.kind = kind;
        this.chatView = chatView;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 4 each have their own handler. Any other value, negatives included, falls
        // through to hideOnClick, so an unknown kind hides the view instead of failing.
        switch (kind) {
            case 0:
                AIVoiceChatView.toggleVoiceClick(chatView, view);
                break;
            case 1:
                AIVoiceChatView.showFloatView(chatView, view);
                break;
            case 2:
                AIVoiceChatView.onStopButtonClick(chatView, view);
                break;
            case 3:
                AIVoiceChatView.onExtraActionClick(chatView, view);
                break;
            case 4:
                AIVoiceChatView.hideOnCloseClick(chatView, view);
                break;
            default:
                AIVoiceChatView.hideOnClick(chatView, view);
                break;
        }
    }
}
