/*
 * Gives many screens one click-listener class for MacroDialog buttons. Each target takes only the
 * dialog and the clicked view, and the type number fixed at construction decides which screen's
 * static method runs. Callers must pass the number that matches the dialog they built, because
 * nothing checks the pairing. Any value above 26 or below 0 falls through to the
 * OMapperNativeFragment delete-cancel handler.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;

import com.quavetro.platform.landscape.macro.CalibrateAndTestFragment;
import com.quavetro.platform.landscape.macro.FirmwareUpgradeActivity;
import com.quavetro.platform.landscape.macro.GeneralFragment;
import com.quavetro.platform.landscape.macro.MacroNativeFragment;
import com.quavetro.platform.landscape.macro.MacroSeniorActivity;
import com.quavetro.platform.landscape.mapper.BindGameActivity;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.original.landscape.view.OCalibrateAndTestFragment;
import com.quavetro.platform.original.landscape.view.OGeneralFragment;
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment;
import com.quavetro.platform.original.landscape.view.OMacroSeniorActivity;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.view.MacroDialog;

/**
 * Holds no reference to the owning screen; every target is static, so the dialog is the only state
 * passed on.
 */
public final class MacroDialogClickHandler implements View.OnClickListener {
    public final int type;
    public final MacroDialog dialog;

    @Override
    public final void onClick(View view) {
        // Cases 0 to 3 target the game screens, 4 to 12 the macro screens, 13 to 16 the binding
        // and mapper screens, and 17 to 26 the O-prefixed classes.
        switch (this.type) {
            case 0: {
                AllGameActivity.onDialogCancelClick(this.dialog, view);
                return;
            }
            case 1: {
                GameMainActivity.dismissHintDialog(this.dialog, view);
                return;
            }
            case 2: {
                GameMainActivity.dismissConnectDialog(this.dialog, view);
                return;
            }
            case 3: {
                RecommendGameFragment.dismissDialog(this.dialog, view);
                return;
            }
            case 4: {
                CalibrateAndTestFragment.dismissOnClick(this.dialog, view);
                return;
            }
            case 5: {
                FirmwareUpgradeActivity.dismissHintDialog(this.dialog, view);
                return;
            }
            case 6: {
                GeneralFragment.dismissHintDialog(this.dialog, view);
                return;
            }
            // Case 7 calls GeneralFragment.unpairDevice rather than a dismiss method, so reusing
            // number 7 for a plain close button would change what the button does.
            case 7: {
                GeneralFragment.unpairDevice(this.dialog, view);
                return;
            }
            case 8: {
                MacroNativeFragment.onShareDialogCloseClicked(this.dialog, view);
                return;
            }
            case 9: {
                MacroNativeFragment.onShareDialogDismissClicked(this.dialog, view);
                return;
            }
            case 10: {
                MacroNativeFragment.onDelDialogCancelClicked(this.dialog, view);
                return;
            }
            case 11: {
                MacroNativeFragment.onShareDownloadCancelClicked(this.dialog, view);
                return;
            }
            case 12: {
                MacroSeniorActivity.dismissDialog(this.dialog, view);
                return;
            }
            case 13: {
                BindGameActivity.dismissDialogClick(this.dialog, view);
                return;
            }
            case 14: {
                MapperNativeFragment.dismissEditDialog(this.dialog, view);
                return;
            }
            case 15: {
                MapperNativeFragment.dismissUnBindDialog(this.dialog, view);
                return;
            }
            case 16: {
                MapperNativeFragment.dismissDelDialog(this.dialog, view);
                return;
            }
            case 17: {
                OCalibrateAndTestFragment.dismissDialog(this.dialog, view);
                return;
            }
            case 18: {
                OGeneralFragment.onHintDialogCancel(this.dialog, view);
                return;
            }
            // Case 19 likewise calls an unpair-confirm handler rather than a dismiss method.
            case 19: {
                OGeneralFragment.onUnpairConfirm(this.dialog, view);
                return;
            }
            case 20: {
                OMacroNativeFragment.dismissDelDialog(this.dialog, view);
                return;
            }
            case 21: {
                OMacroNativeFragment.dismissShareDownloadDialog(this.dialog, view);
                return;
            }
            case 22: {
                OMacroNativeFragment.dismissShareDialogButton(this.dialog, view);
                return;
            }
            case 23: {
                OMacroNativeFragment.dismissShareCodeDialog(this.dialog, view);
                return;
            }
            case 24: {
                OMacroSeniorActivity.onDismissDialogClicked(this.dialog, view);
                return;
            }
            case 25: {
                OMapperNativeFragment.onUnBindCancelClick(this.dialog, view);
                return;
            }
            case 26: {
                OMapperNativeFragment.onEditNameCancelClick(this.dialog, view);
                return;
            }
        }
        // Default for type 27 and for any value outside 0 to 26, so a wrong type number silently
        // runs this cancel handler.
        OMapperNativeFragment.onDelCancelClick(this.dialog, view);
    }

    /**
     * The type is stored without a range check; the switch in onClick shows which number reaches
     * which screen.
     */
    public MacroDialogClickHandler(MacroDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }
}
