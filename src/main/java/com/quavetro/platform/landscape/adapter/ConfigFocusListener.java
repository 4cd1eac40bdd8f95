/*
 * Fixes its arguments at construction so that each focus event can be handed to a static callback,
 * which also gets the view and the focus flag. The adapter constructor always sets kind 0 and
 * stores a game. The layout constructor takes kind from its caller: 1 to 3 pick specific activity
 * callbacks, and any other value falls through to OMacroSeniorActivity.
 */
package com.quavetro.platform.landscape.adapter;

import android.view.View;

import com.quavetro.platform.landscape.macro.ConfigActivity;
import com.quavetro.platform.landscape.macro.MacroSeniorActivity;
import com.quavetro.platform.original.landscape.view.OConfigActivity;
import com.quavetro.platform.original.landscape.view.OMacroSeniorActivity;
import com.quavetro.platform.ui.base.BaseLandActivity;
import com.quavetro.platform.ui.model.ClassicGame;
import com.quavetro.platform.view.MineLinearLayout;

/**
 * Focus listener that forwards to one of several callbacks, chosen by {@code kind}.
 */
public final class ConfigFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final int index;
    public final Object target;
    public final Object extra;

    /**
     * Kind is always 0 here, so the event reaches AllGameTypeAdapter.dispatchItemFocus with this
     * index and game.
     */
    public ConfigFocusListener(AllGameTypeAdapter adapter, int index, ClassicGame game) {
        kind = 0;
        target = adapter;
        this.index = index;
        extra = game;
    }

    /**
     * extra must be the activity class that matches kind. The cast in onFocusChange happens only
     * when focus changes, so a mismatch throws ClassCastException then, not here.
     */
    public ConfigFocusListener(MineLinearLayout layout, BaseLandActivity activity, int index, int kind) {
        this.kind = kind;
        target = layout;
        extra = activity;
        this.index = index;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                AllGameTypeAdapter.dispatchItemFocus((AllGameTypeAdapter) target, index, (ClassicGame) extra, v, hasFocus);
                break;
            case 1:
                ConfigActivity.onTabFocusChanged((MineLinearLayout) target, (ConfigActivity) extra, index, v, hasFocus);
                break;
            case 2:
                MacroSeniorActivity.onTabFocusChanged((MineLinearLayout) target, (MacroSeniorActivity) extra, index, v, hasFocus);
                break;
            case 3:
                OConfigActivity.onTabFocusChanged((MineLinearLayout) target, (OConfigActivity) extra, index, v, hasFocus);
                break;
            // Any kind other than 0 to 3, negatives included, ends up here.
            default:
                OMacroSeniorActivity.onTabFocusChanged((MineLinearLayout) target, (OMacroSeniorActivity) extra, index, v, hasFocus);
                break;
        }
    }
}
