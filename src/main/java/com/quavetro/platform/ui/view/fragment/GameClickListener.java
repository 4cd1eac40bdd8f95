/*
 * Sends clicks to GameFragment's play-confirm or search handler. Type 0 picks play-confirm, and
 * every other value picks search.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class GameClickListener implements View.OnClickListener {
    public final int type;
    public final GameFragment fragment;

    public GameClickListener(GameFragment gameFragment, int type) {
        this.type = type;
        this.fragment = gameFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GameFragment.onPlayConfirmClick(this.fragment, view);
                return;
            default:
                // Any non-zero type reaches search, including values meant for other buttons.
                GameFragment.onSearchClick(this.fragment, view);
                return;
        }
    }
}
