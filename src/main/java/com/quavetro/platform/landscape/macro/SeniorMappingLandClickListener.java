/*
 * Dispatches a view click to one of six SeniorMappingLandFragment handlers according to the type
 * code given at construction.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorMappingLandClickListener implements View.OnClickListener {
    public final SeniorMappingLandFragment fragment;
    public final int type;

    public SeniorMappingLandClickListener(SeniorMappingLandFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 through 4 pick the first five handlers in order, and any other value, such as 5, 9 or
        // -1, picks the sixth. The fragment needs no cast since the field already has its concrete
        // type, so any code works with any instance.
        switch (this.type) {
            case 0:
                SeniorMappingLandFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                SeniorMappingLandFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                SeniorMappingLandFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                SeniorMappingLandFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                SeniorMappingLandFragment.onFifthViewClick(this.fragment, view);
                return;
            default:
                SeniorMappingLandFragment.onSixthViewClick(this.fragment, view);
                return;
        }
    }
}
