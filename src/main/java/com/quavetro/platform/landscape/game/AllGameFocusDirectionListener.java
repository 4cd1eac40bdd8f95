/*
 * Serves as the focus-direction callback for both TypeRecyclerView and AllGameRecyclerView and
 * passes the direction value on to AllGameActivity. Type 0 goes to the game-list key handler, and
 * any other type goes to the page navigation handler.
 */
package com.quavetro.platform.landscape.game;

import com.quavetro.platform.view.AllGameRecyclerView;
import com.quavetro.platform.view.TypeRecyclerView;

/**
 * One instance can be registered with either recycler view, since the single direction method
 * satisfies both callback interfaces.
 */
public final class AllGameFocusDirectionListener implements TypeRecyclerView.FocusChangeDirection, AllGameRecyclerView.FocusChangeDirection {
    public final int type;
    public final AllGameActivity activity;

    @Override
    public final void direction(int direction) {
        switch (this.type) {
            case 0: {
                AllGameActivity.onGameListKeyDown(this.activity, direction);
                return;
            }
            default:  {
                AllGameActivity.onPageKeyNavigate(this.activity, direction);
            }
        }
    }

    public AllGameFocusDirectionListener(AllGameActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
