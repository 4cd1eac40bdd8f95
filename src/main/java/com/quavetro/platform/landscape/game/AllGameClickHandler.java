/*
 * Forwards clicks to static AllGameActivity handlers: type 0 goes to the back handler, and every
 * other type value goes to the platform-name handler.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;

public final class AllGameClickHandler implements View.OnClickListener {
    public final int type;
    public final AllGameActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                AllGameActivity.onBackClick(this.activity, view);
                return;
            }
            // Covers any non-zero type, not just 1.
            default:  {
                AllGameActivity.onPlatformNameClick(this.activity, view);
            }
        }
    }

    public AllGameClickHandler(AllGameActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
