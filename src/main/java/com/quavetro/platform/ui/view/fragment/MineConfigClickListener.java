/*
 * Carries a ConfigInfo.AndroidConfig and an Intent alongside MineFragment, so a click can act on
 * that configuration through one of four static handlers chosen by the type set at construction.
 */
package com.quavetro.platform.ui.view.fragment;

import android.content.Intent;
import android.view.View;

import com.quavetro.platform.ui.model.ConfigInfo;

public final class MineConfigClickListener implements View.OnClickListener {
    public final int type;
    public final MineFragment fragment;
    /**
     * Config and intent are captured at construction and passed as-is on every click. The fields
     * are final, so a different config needs a new listener.
     */
    public final ConfigInfo.AndroidConfig config;
    public final Intent intent;

    public MineConfigClickListener(MineFragment mineFragment, ConfigInfo.AndroidConfig androidConfig, Intent intent, int type) {
        this.type = type;
        this.fragment = mineFragment;
        this.config = androidConfig;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // 0 is open, 1 is share and 2 is download; other values go to the detail handler.
        switch (this.type) {
            case 0:
                MineFragment.onConfigOpenClick(this.fragment, this.config, this.intent, view);
                return;
            case 1:
                MineFragment.onConfigShareClick(this.fragment, this.config, this.intent, view);
                return;
            case 2:
                MineFragment.onConfigDownloadClick(this.fragment, this.config, this.intent, view);
                return;
            default:
                MineFragment.onConfigDetailClick(this.fragment, this.config, this.intent, view);
                return;
        }
    }
}
