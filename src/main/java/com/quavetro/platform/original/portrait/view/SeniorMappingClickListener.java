/*
 * Carries an Intent and an index captured at construction. On click it passes them, with the
 * clicked view, to one of three static methods on OSeniorMappingFragment chosen by classId.
 */
package com.quavetro.platform.original.portrait.view;

import android.content.Intent;
import android.view.View;

public final class SeniorMappingClickListener implements View.OnClickListener {
    public final int classId;
    public final Intent intent;
    public final OSeniorMappingFragment fragment;
    /**
     * Passed through unchanged; this class never reads or checks it.
     */
    public final int index;

    public SeniorMappingClickListener(OSeniorMappingFragment fragment, Intent intent, int index, int i) {
        this.classId = i;
        this.fragment = fragment;
        this.intent = intent;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // 0 calls i, 1 calls h, and any other id calls k; all three receive the same stored intent
        // and index.
        switch (this.classId) {
            case 0:
                Intent intent = this.intent;
                int i = this.index;
                OSeniorMappingFragment.i(this.fragment, intent, i, view);
                return;
            case 1:
                Intent intent2 = this.intent;
                int i2 = this.index;
                OSeniorMappingFragment.h(this.fragment, intent2, i2, view);
                return;
            default:
                Intent intent3 = this.intent;
                int i3 = this.index;
                OSeniorMappingFragment.k(this.fragment, intent3, i3, view);
                return;
        }
    }
}
