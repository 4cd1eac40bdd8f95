/*
 * Runnable that makes one view change for AIVoiceChatView on the UI thread, chosen by actionCode.
 * Code 0 adds the network error row, 1 removes it, 2 finishes the speak animation and 3 drops the
 * thinking row. Any other code, such as 4, resets the speak animation.
 */
package com.quavetro.rtc.view;

public final class ViewActionTask implements Runnable {
    public final int actionCode;
    public final AIVoiceChatView view;
    
    public ViewActionTask(AIVoiceChatView view, int actionCode) {
        this.actionCode = actionCode;
        this.view = view;
    }
    
    @Override
    public final void run() {
        switch(actionCode){ 
            default:
                AIVoiceChatView.resetSpeakAnimation(view);
                return;
            case 3: 
                AIVoiceChatView.removeThinkingMessage(view);
                return;
            case 2:
                AIVoiceChatView.finishSpeakAnimation(view);
                return;
            case 1:
                AIVoiceChatView.removeNetErrorMessage(view);
                return;
            case 0:
        }
                AIVoiceChatView.addNetErrorMessage(view);
    }
}
