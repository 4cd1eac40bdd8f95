/*
 * Listens for system locale changes and refreshes the chat overlay's texts one second later on the
 * view's main-thread handler. Each broadcast first cancels every pending callback on that handler,
 * so rapid changes produce a single refresh.
 */
package com.quavetro.rtc.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LocaleChangeReceiver extends BroadcastReceiver {

    final AIVoiceChatView chatView;

    public LocaleChangeReceiver(AIVoiceChatView binding) {
        this.chatView = binding;
    }

    /**
     * 语言切换后刷新界面
     */
    private void refreshLocalView(Context context) {
        AIVoiceChatView.onLocaleChanged(chatView, context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_LOCALE_CHANGED.equals(intent.getAction())) return;
        AIVoiceChatView.getMainHandler(chatView).removeCallbacksAndMessages(null);
        AIVoiceChatView.getMainHandler(chatView).postDelayed(() -> refreshLocalView(context), 1000);
    }

}
