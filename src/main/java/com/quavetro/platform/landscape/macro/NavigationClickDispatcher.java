/*
 * Maps clicks to static tip and help handlers on several configuration and setting screens. No
 * host reference is stored, so each handler receives only the clicked view.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;

import com.quavetro.platform.original.landscape.view.OConfigActivity;
import com.quavetro.platform.original.landscape.view.OMacroSeniorActivity;
import com.quavetro.platform.original.portrait.view.OConnectedFragment;
import com.quavetro.platform.ui.view.fragment.ConnectedFragment;
import com.quavetro.platform.ui.view.fragment.MapperSettingFragment;

/** One-line relay: click-listener delegating to a static host method. */
public final class NavigationClickDispatcher implements View.OnClickListener {
    /**
     * 0 and 1 go to ConfigActivity tip and help, 2 to MacroSeniorActivity tip, 3 and 4 to
     * OConfigActivity tip and help, 5 to OMacroSeniorActivity tip, 6 to OConnectedFragment tip, 7
     * to ConnectedFragment tip, and any other value to MapperSettingFragment tip.
     */
    public final int kind;

    public NavigationClickDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ConfigActivity.onTipClick(view); break;
            case 1: ConfigActivity.onHelpClick(view); break;
            case 2: MacroSeniorActivity.onTipClick(view); break;
            case 3: OConfigActivity.onTipClick(view); break;
            case 4: OConfigActivity.onHelpClick(view); break;
            case 5: OMacroSeniorActivity.onTipClick(view); break;
            case 6: OConnectedFragment.onTipClick(view); break;
            case 7: ConnectedFragment.onTipClick(view); break;
            default: MapperSettingFragment.onTipClick(view); break;
        }
    }
}
