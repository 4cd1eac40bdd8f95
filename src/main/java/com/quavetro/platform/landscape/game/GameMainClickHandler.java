/*
 * Dispatches clicks to static GameMainActivity handlers by the type number given at construction.
 * Types 0 to 3 map to the permission and agreement handlers, and any other value opens the
 * download link.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;

public final class GameMainClickHandler implements View.OnClickListener {
    public final int type;
    public final GameMainActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GameMainActivity.onPermissionAgreeClick(this.activity, view);
                return;
            }
            case 1: {
                GameMainActivity.onPermissionConfirm(this.activity, view);
                return;
            }
            case 2: {
                GameMainActivity.onAgreementCancel(this.activity, view);
                return;
            }
            case 3: {
                GameMainActivity.acceptAgreement(this.activity, view);
                return;
            }
        }
        // Fallback for every type outside 0 to 3, so an unexpected type still opens the download
        // link rather than doing nothing.
        GameMainActivity.openDownloadLink(this.activity, view);
    }

    public GameMainClickHandler(GameMainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
}
