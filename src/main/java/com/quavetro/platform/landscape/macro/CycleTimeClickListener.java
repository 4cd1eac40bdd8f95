/*
 * Forwards a click on a cycle-time dialog to one of four fragment handlers, picked by the type
 * code given at construction. The fragment, the binding and the two int values are captured once.
 * They are passed unchanged on every click, together with the clicked view, so the handler sees
 * the same context each time.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;

public final class CycleTimeClickListener implements View.OnClickListener {
    public final BaseFragment fragment;
    public final DialogCycleTimeLayoutBinding binding;
    public final int firstValue;
    public final int secondValue;
    /**
     * Chooses the handler: 0, 1 and 2 select fixed fragment classes, and every other value,
     * including negatives, falls to the default branch.
     */
    public final int type;

    public CycleTimeClickListener(BaseFragment fragment, DialogCycleTimeLayoutBinding binding, int firstValue, int secondValue, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each branch casts the stored fragment to the class whose handler it calls, so the
        // fragment must match the type code or the click throws ClassCastException. For example,
        // type 1 with a SeniorMacroMoreFragment fails at the cast.
        switch (this.type) {
            case 0:
                SeniorMacroMoreLandFragment.onCycleTimeClick((SeniorMacroMoreLandFragment) this.fragment, this.binding, this.firstValue, this.secondValue, view);
                return;
            case 1:
                OSeniorMacroMoreLandFragment.onCycleTimeClick((OSeniorMacroMoreLandFragment) this.fragment, this.binding, this.firstValue, this.secondValue, view);
                return;
            case 2:
                OSeniorMacroMoreFragment.onCycleTimeClick((OSeniorMacroMoreFragment) this.fragment, this.binding, this.firstValue, this.secondValue, view);
                return;
            default:
                SeniorMacroMoreFragment.onCycleTimeClick((SeniorMacroMoreFragment) this.fragment, this.binding, this.firstValue, this.secondValue, view);
                return;
        }
    }
}
