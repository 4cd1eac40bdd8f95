/*
 * Relays a radio group selection change inside a spinner popup to one of six fragment handlers,
 * chosen by the type code. Each handler receives the fragment, the spinner layout binding and the
 * item list captured at construction. These are followed by the radio group and the checked id
 * supplied by the platform.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.RadioGroup;

import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;

import java.util.List;

public final class MacroMoreCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final BaseFragment fragment;
    public final WindowSpinnerLayoutBinding binding;
    /**
     * Raw List passed through as is; this class never reads or changes it. Because only the
     * reference is held, any change the owner makes to the list is visible to the handler at the
     * next check change.
     */
    public final List items;
    /**
     * Selects the handler: 0 to 4 each name a fixed fragment class, and every other value goes to
     * SeniorMacroMoreFragment.
     */
    public final int type;

    public MacroMoreCheckedListener(BaseFragment fragment, WindowSpinnerLayoutBinding binding, List items, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
        this.items = items;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The stored fragment is cast to the class of the chosen handler, so a fragment whose
        // class does not match the code throws ClassCastException when the selection changes. For
        // example, type 4 needs a SeniorMacroFragment.
        switch (this.type) {
            case 0:
                SeniorMacroMoreLandFragment.onSpinnerCheckedChanged((SeniorMacroMoreLandFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
            case 1:
                OSeniorMacroMoreLandFragment.onSpinnerCheckedChanged((OSeniorMacroMoreLandFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
            case 2:
                OSeniorMacroFragment.onSpinnerCheckedChanged((OSeniorMacroFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
            case 3:
                OSeniorMacroMoreFragment.onSpinnerCheckedChanged((OSeniorMacroMoreFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
            case 4:
                SeniorMacroFragment.onSpinnerCheckedChanged((SeniorMacroFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
            default:
                SeniorMacroMoreFragment.onSpinnerCheckedChanged((SeniorMacroMoreFragment) this.fragment, this.binding, this.items, radioGroup, i);
                return;
        }
    }
}
