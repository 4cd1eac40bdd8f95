/*
 * Sends clicks from the lamp group selection screen to one of two handlers on
 * OSelectLampGroupFragment, chosen by the kind given at construction; the fragment and the clicked
 * view are passed through.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

public final class SelectLampGroupClickListener implements View.OnClickListener {
    public final int kind;
    public final OSelectLampGroupFragment fragment;

    public SelectLampGroupClickListener(OSelectLampGroupFragment oSelectLampGroupFragment, int kind) {
        this.kind = kind;
        this.fragment = oSelectLampGroupFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OSelectLampGroupFragment.handleNextClick(this.fragment, view);
                return;
            // Any kind other than 0 runs the apply handler, so 1 and any unexpected value behave
            // alike.
            default:
                OSelectLampGroupFragment.handleApplyClick(this.fragment, view);
                return;
        }
    }
}
