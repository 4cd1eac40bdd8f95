/*
 * Routes a view click to one of seven SeniorMacroMoreLandFragment handlers, with the type code
 * fixed at construction deciding which.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

public final class SeniorMacroMoreLandClickListener implements View.OnClickListener {
    public final SeniorMacroMoreLandFragment fragment;
    public final int type;

    public SeniorMacroMoreLandClickListener(SeniorMacroMoreLandFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 through 5 each select the handler of the same rank, first to sixth. Every other value,
        // including negatives and 6 or above, selects the seventh. Several instances sharing one
        // fragment let each view get its own handler while all of them act on that same fragment.
        switch (this.type) {
            case 0:
                SeniorMacroMoreLandFragment.onFirstViewClick(this.fragment, view);
                return;
            case 1:
                SeniorMacroMoreLandFragment.onSecondViewClick(this.fragment, view);
                return;
            case 2:
                SeniorMacroMoreLandFragment.onThirdViewClick(this.fragment, view);
                return;
            case 3:
                SeniorMacroMoreLandFragment.onFourthViewClick(this.fragment, view);
                return;
            case 4:
                SeniorMacroMoreLandFragment.onFifthViewClick(this.fragment, view);
                return;
            case 5:
                SeniorMacroMoreLandFragment.onSixthViewClick(this.fragment, view);
                return;
            default:
                SeniorMacroMoreLandFragment.onSeventhViewClick(this.fragment, view);
                return;
        }
    }
}
