/*
 * Sends every clickable item on MineFragment's screen through one listener class. The type given
 * at construction maps onto one of fourteen static handlers, and the clicked view is forwarded.
 * Selectors 0 to 12 each have their own handler; 13, or any value outside 0 to 12, runs the bind
 * handler.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class MineClickListener implements View.OnClickListener {
    /**
     * Selectors must stay in step with the values MineFragment passes when it builds these
     * listeners. A value not listed in the switch does not fail; it silently becomes a bind click.
     */
    public final int type;
    public final MineFragment fragment;

    public MineClickListener(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public final void onClick(View view) {
        // For example, new MineClickListener(fragment, 9) runs the language handler, while 14
        // falls through to bind.
        switch (this.type) {
            case 0:
                MineFragment.onAvatarClick(this.fragment, view);
                return;
            case 1:
                MineFragment.onLoginClick(this.fragment, view);
                return;
            case 2:
                MineFragment.onSettingClick(this.fragment, view);
                return;
            case 3:
                MineFragment.onFeedbackClick(this.fragment, view);
                return;
            case 4:
                MineFragment.onAboutClick(this.fragment, view);
                return;
            case 5:
                MineFragment.onVersionClick(this.fragment, view);
                return;
            case 6:
                MineFragment.onShareClick(this.fragment, view);
                return;
            case 7:
                MineFragment.onPrivacyClick(this.fragment, view);
                return;
            case 8:
                MineFragment.onAgreementClick(this.fragment, view);
                return;
            case 9:
                MineFragment.onLanguageClick(this.fragment, view);
                return;
            case 10:
                MineFragment.onHelpClick(this.fragment, view);
                return;
            case 11:
                MineFragment.onCacheClick(this.fragment, view);
                return;
            case 12:
                MineFragment.onLogoutClick(this.fragment, view);
                return;
            default:
                MineFragment.onBindClick(this.fragment, view);
                return;
        }
    }
}
