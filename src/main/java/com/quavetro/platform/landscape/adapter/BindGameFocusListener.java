/*
 * Every focus gain or loss goes straight to the static BindGameAppAdapter.onItemFocusChange, with
 * the view and flag unchanged.
 */
package com.quavetro.platform.landscape.adapter;

import android.view.View;

public final class BindGameFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        BindGameAppAdapter.onItemFocusChange(v, hasFocus);
    }
}
