/*
 * Captures an item's layout params, index range, width, label and text codes, then replays them to
 * a static adapter callback on each focus change, adding the view and focus flag. Each of the
 * three constructors fixes kind and matches one callback: 0 for AppGameAdapter, 1 for
 * GameRecommendAdapter, 2 for MainHostAdapter. The constructors take their parameters in different
 * orders, so a caller must follow the order of the one it uses.
 */
package com.quavetro.platform.landscape.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.HostData;

/**
 * Focus listener for game and host items; the constructor used decides which adapter
 * callback receives the event.
 */
public final class GameFocusListener implements View.OnFocusChangeListener {

    public final int first;
    public final int last;
    public final RecyclerView.ViewHolder holder;
    public final LinearLayout.LayoutParams params;
    public final int width;
    public final String label;
    /**
     * owner and data are untyped because their roles swap by kind. For kind 2, owner holds the
     * HostData and data holds the MainHostAdapter, the reverse of the other kinds, which keep the
     * adapter in owner.
     */
    public final Object owner;
    public final Object data;
    /**
     * Both text codes are only stored and handed back to the callback; this class never reads them
     * itself.
     */
    public final int textCodeFocus;
    public final int textCodeNoFocus;
    public final int kind;

    public GameFocusListener(RecyclerView.ViewHolder holder, LinearLayout.LayoutParams params, int first, int last, AppGameAdapter owner, int width, String label, GameInfo data, int textCodeFocus, int textCodeNoFocus) {
        kind = 0;
        this.holder = holder;
        this.params = params;
        this.first = first;
        this.last = last;
        this.owner = owner;
        this.width = width;
        this.label = label;
        this.data = data;
        this.textCodeFocus = textCodeFocus;
        this.textCodeNoFocus = textCodeNoFocus;
    }

    public GameFocusListener(RecyclerView.ViewHolder holder, int first, LinearLayout.LayoutParams params, int last, int width, GameInfo data, GameRecommendAdapter owner, String label, int textCodeFocus, int textCodeNoFocus) {
        kind = 1;
        this.holder = holder;
        this.first = first;
        this.params = params;
        this.last = last;
        this.width = width;
        this.data = data;
        this.owner = owner;
        this.label = label;
        this.textCodeFocus = textCodeFocus;
        this.textCodeNoFocus = textCodeNoFocus;
    }

    /**
     * Here the HostData goes into owner and the adapter into data, and onFocusChange casts them
     * back in that same order.
     */
    public GameFocusListener(LinearLayout.LayoutParams params, int first, int last, RecyclerView.ViewHolder holder, HostData owner, MainHostAdapter data, int width, String label, int textCodeFocus, int textCodeNoFocus) {
        kind = 2;
        this.params = params;
        this.first = first;
        this.last = last;
        this.holder = holder;
        this.owner = owner;
        this.data = data;
        this.width = width;
        this.label = label;
        this.textCodeFocus = textCodeFocus;
        this.textCodeNoFocus = textCodeNoFocus;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                AppGameAdapter.applyItemFocus(holder, params, first, last, (AppGameAdapter) owner, width, label, (GameInfo) data, textCodeFocus, textCodeNoFocus, v, hasFocus);
                break;
            case 1:
                GameRecommendAdapter.handleFocusChange(holder, first, params, last, width, (GameInfo) data, (GameRecommendAdapter) owner, label, textCodeFocus, textCodeNoFocus, v, hasFocus);
                break;
            // Only the third constructor reaches this branch, because the first two fix kind at 0
            // and 1.
            default:
                MainHostAdapter.dispatchFocusChange(params, first, last, holder, (HostData) owner, (MainHostAdapter) data, width, label, textCodeFocus, textCodeNoFocus, v, hasFocus);
                break;
        }
    }
}
