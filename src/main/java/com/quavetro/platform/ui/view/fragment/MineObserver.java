/*
 * Routes LiveData updates for MineFragment's avatar, login state, user info and message count to
 * its static handlers. The raw value is cast to String, Boolean, UserInfo or Integer, as the
 * constructor's type requires.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.ui.model.UserInfo;

public final class MineObserver implements Observer<Object> {
    public final int type;
    public final MineFragment fragment;

    public MineObserver(MineFragment mineFragment, int type) {
        this.type = type;
        this.fragment = mineFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                MineFragment.onAvatarChanged(this.fragment, (String) obj);
                return;
            case 1:
                MineFragment.onLoginStateChanged(this.fragment, (Boolean) obj);
                return;
            case 2:
                MineFragment.onUserInfoChanged(this.fragment, (UserInfo) obj);
                return;
            // Type 3, and every other type, expects an Integer count.
            default:
                MineFragment.onMessageCountChanged(this.fragment, (Integer) obj);
                return;
        }
    }
}
