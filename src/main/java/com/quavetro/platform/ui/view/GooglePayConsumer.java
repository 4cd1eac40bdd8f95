/*
 * RxJava Consumer that turns an emitted value into a call on an activity, with the kind picking
 * both the method and the cast. Kinds 0 and 2 take a DataBean response for the notify and order
 * requests, and kinds 1 and 3 take the Throwable from those same requests. Any other value takes a
 * Long and passes it to KeyTestActivity.finishOnTimeout.
 */
package com.quavetro.platform.ui.view;

import androidx.appcompat.app.AppCompatActivity;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

// RxJava Consumers du flux GooglePay (succes/echec des requetes) et du delai du test clavier.
public final class GooglePayConsumer implements Consumer {
    public final int kind;
    /**
     * Held as an AppCompatActivity and cast in each branch to either GooglePayActivity or
     * KeyTestActivity.
     */
    public final AppCompatActivity activity;

    public GooglePayConsumer(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: GooglePayActivity.handleNotifyResponse((GooglePayActivity) this.activity, (DataBean) obj); return;
            case 1: GooglePayActivity.onNotifyFailure((GooglePayActivity) this.activity, (java.lang.Throwable) obj); return;
            case 2: GooglePayActivity.setOrderFromResponse((GooglePayActivity) this.activity, (DataBean) obj); return;
            case 3: GooglePayActivity.onOrderFailure((GooglePayActivity) this.activity, (java.lang.Throwable) obj); return;
            default: KeyTestActivity.finishOnTimeout((KeyTestActivity) this.activity, (java.lang.Long) obj); return;
        }
    }
}
