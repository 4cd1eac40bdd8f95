/*
 * Routes a click on one of a macro dialog's option views to one of six handlers on the macro
 * fragment class, chosen by the type code. Each handler receives the dialog, fragment and macro
 * config captured at construction, plus the clicked view. Several instances sharing those three
 * objects can therefore serve different buttons by differing only in type.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.view.MacroDialog;

public final class MacroDialogClickListener implements View.OnClickListener {
    public final MacroDialog dialog;
    public final MacroNativeFragment fragment;
    public final MacroConfig config;
    /**
     * Values 0 to 4 pick the first five handlers, and any other value, 5 or otherwise, goes to the
     * sixth.
     */
    public final int type;

    public MacroDialogClickListener(MacroDialog dialog, MacroNativeFragment fragment, MacroConfig config, int type) {
        this.type = type;
        this.dialog = dialog;
        this.fragment = fragment;
        this.config = config;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // No casts are needed because the fields already have the concrete types the handlers
        // take.
        switch (this.type) {
            case 0:
                MacroNativeFragment.onFirstDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
            case 1:
                MacroNativeFragment.onSecondDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
            case 2:
                MacroNativeFragment.onThirdDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
            case 3:
                MacroNativeFragment.onFourthDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
            case 4:
                MacroNativeFragment.onFifthDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
            default:
                MacroNativeFragment.onSixthDialogOptionClick(this.dialog, this.fragment, this.config, view);
                return;
        }
    }
}
