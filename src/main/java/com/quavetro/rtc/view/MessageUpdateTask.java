/*
 * Runnable posted by AIVoiceChatView.updateMessage that applies one message to the adapter's list
 * on the UI thread. Mode 0 inserts it as the new top row, and any other mode overwrites row 0. The
 * caller makes that choice under its lock.
 */
package com.quavetro.rtc.view;

import com.quavetro.rtc.model.MessageBean;

import java.util.List;

public final class MessageUpdateTask implements Runnable {
    public final List dataList;
    public final int mode;
    public final MessageBean bean;
    public final AIVoiceChatView view;
    
    public MessageUpdateTask(AIVoiceChatView view, List list, MessageBean messageBean, int mode) {
        this.mode = mode;
        this.view = view;
        this.dataList = list;
        this.bean = messageBean;
    }
    
    @Override
    public final void run() {
        switch(mode){ 
            default:
                AIVoiceChatView.replaceMessage(view, dataList, bean);
                return;
            case 0:
        }
                AIVoiceChatView.insertMessage(view, dataList, bean);
    }
}
