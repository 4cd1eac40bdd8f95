/*
 * Passes a radio group check change in a spinner popup to the handler of one of two fragment
 * classes. The fragment, spinner binding, item list and popup window are captured when the
 * listener is built.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavetro.platform.databinding.WindowSpinnerLayoutBinding;
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment;
import com.quavetro.platform.ui.base.BaseFragment;

import java.util.List;

public final class SeniorMacroSpinnerListener implements RadioGroup.OnCheckedChangeListener {
    public final BaseFragment fragment;
    public final WindowSpinnerLayoutBinding binding;
    public final List items;
    public final PopupWindow popupWindow;
    /**
     * 0 selects SeniorMacroLandFragment and every other value selects OSeniorMacroLandFragment.
     */
    public final int type;

    public SeniorMacroSpinnerListener(BaseFragment fragment, WindowSpinnerLayoutBinding binding, List items, PopupWindow popupWindow, int type) {
        this.type = type;
        this.fragment = fragment;
        this.binding = binding;
        this.items = items;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The stored fragment must be an instance of the class matching the code, otherwise the
        // cast throws ClassCastException. The radio group and checked id arrive from the platform
        // and pass through unchanged.
        switch (this.type) {
            case 0:
                SeniorMacroLandFragment.onSpinnerCheckedChanged((SeniorMacroLandFragment) this.fragment, this.binding, this.items, this.popupWindow, radioGroup, i);
                return;
            default:
                OSeniorMacroLandFragment.onSpinnerCheckedChanged((OSeniorMacroLandFragment) this.fragment, this.binding, this.items, this.popupWindow, radioGroup, i);
                return;
        }
    }
}
