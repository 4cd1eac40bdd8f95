/*
 * Forwards a radio group check change from a popup to one of four fragment handlers, picked by the
 * type code. The fragment, a position and the popup window are fixed at construction and handed to
 * the handler along with the radio group and the checked id.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;

public final class MacroMoreSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final BaseFragment fragment;
    /**
     * Captured when the listener is built and never updated, so it keeps the value given at
     * creation even if the caller's data changes later.
     */
    public final int position;
    public final PopupWindow popupWindow;
    /**
     * 0, 1 and 2 select fixed fragment classes, and every other value uses
     * SeniorMacroMoreFragment.
     */
    public final int type;

    public MacroMoreSelectionListener(BaseFragment fragment, int position, PopupWindow popupWindow, int type) {
        this.type = type;
        this.fragment = fragment;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The stored fragment is cast to match the chosen handler. For example, type 2 with any
        // fragment other than an OSeniorMacroMoreFragment throws ClassCastException.
        switch (this.type) {
            case 0:
                SeniorMacroMoreLandFragment.onSelectionCheckedChanged((SeniorMacroMoreLandFragment) this.fragment, this.position, this.popupWindow, radioGroup, i);
                return;
            case 1:
                OSeniorMacroMoreLandFragment.onSelectionCheckedChanged((OSeniorMacroMoreLandFragment) this.fragment, this.position, this.popupWindow, radioGroup, i);
                return;
            case 2:
                OSeniorMacroMoreFragment.onSelectionCheckedChanged((OSeniorMacroMoreFragment) this.fragment, this.position, this.popupWindow, radioGroup, i);
                return;
            default:
                SeniorMacroMoreFragment.onSelectionCheckedChanged((SeniorMacroMoreFragment) this.fragment, this.position, this.popupWindow, radioGroup, i);
                return;
        }
    }
}
