/*
 * Sends clicks on an ItemGamesAdapter row to that adapter's static handlers, carrying the GameInfo
 * captured when the row was bound. kind 0 picks the download handler.
 */
package com.quavetro.platform.ui.adapter;

import android.view.View;

import com.quavetro.platform.ui.model.GameInfo;

public final class GamesItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ItemGamesAdapter adapter;
    public final GameInfo item;

    public GamesItemClickListener(ItemGamesAdapter adapter, GameInfo gameInfo, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = gameInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ItemGamesAdapter.dispatchDownClick(this.adapter, this.item, view);
                break;
            // Every kind except 0 ends up in the row click handler.
            default:
                ItemGamesAdapter.dispatchItemClick(this.adapter, this.item, view);
                break;
        }
    }
}
