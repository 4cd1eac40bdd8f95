/*
 * Sends a single View click to one of twenty close, back, reload or spinner handlers spread across
 * activities, fragments and dialogs. The caseIndex and target are fixed at construction. Every
 * branch except the last calls a static hook on the target's class and passes the target and the
 * clicked view. The last branch calls onBackPressed on a StreamSettings target directly.
 */
package com.quavetro.platform.ui.view.game;

import android.view.DisplayCutout;
import android.view.View;

import com.quavetro.platform.ui.view.macro.fragment.SeniorMappingFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorTriggerFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment;
import com.quavetro.platform.ui.view.user.AboutUsActivity;
import com.quavetro.platform.ui.view.user.CompleteActivity;
import com.quavetro.platform.ui.view.user.ForgetActivity;
import com.quavetro.platform.ui.view.user.HtmlViewActivity;
import com.quavetro.platform.ui.view.user.InvitationActivity;
import com.quavetro.platform.ui.view.user.LanguageActivity;
import com.quavetro.platform.ui.view.user.ModifyAccountActivity;
import com.quavetro.platform.ui.view.user.ModifyActivity;
import com.quavetro.platform.ui.view.user.ModifyClearActivity;
import com.quavetro.platform.ui.view.user.ModifyUserActivity;
import com.quavetro.platform.ui.view.user.PasswordActivity;
import com.quavetro.platform.ui.view.user.UnBindActivity;
import com.quavetro.platform.view.ScreenRecordFormatDialog;
import com.quavetro.platform.view.ScreenRecordModeDialog;
import com.limelight.preferences.StreamSettings;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Must match the concrete class of target. For example, 4 pairs with SimpleMappingFragment and
     * 17 pairs with ScreenRecordFormatDialog.
     */
    public final int caseIndex;

    /**
     * Declared as Object so that one class can hold any of the receivers. The cast happens in
     * onClick, so a wrong pairing only fails when the click occurs.
     */
    public final Object target;

    public NavigationClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Cases 0 to 18 each cast target to one class. For example, caseIndex 8 requires an
        // HtmlViewActivity, and handing it anything else throws ClassCastException on the first
        // click.
        switch (caseIndex) {
            case 0:
                LatestNewsActivity.invokeOnBackClick((LatestNewsActivity) target, view);
                break;
            case 1:
                SeniorMappingFragment.onCloseButtonClicked((SeniorMappingFragment) target, view);
                break;
            case 2:
                SeniorRockerFragment.onSpinnerClick((SeniorRockerFragment) target, view);
                break;
            case 3:
                SeniorTriggerFragment.handleSpinnerClick((SeniorTriggerFragment) target, view);
                break;
            case 4:
                SimpleMappingFragment.onDismissClicked((SimpleMappingFragment) target, view);
                break;
            case 5:
                AboutUsActivity.dispatchBack((AboutUsActivity) target, view);
                break;
            case 6:
                CompleteActivity.onBackClick((CompleteActivity) target, view);
                break;
            case 7:
                ForgetActivity.dispatchBack((ForgetActivity) target, view);
                break;
            case 8:
                HtmlViewActivity.dispatchReload((HtmlViewActivity) target, view);
                break;
            case 9:
                InvitationActivity.onBackClicked((InvitationActivity) target, view);
                break;
            case 10:
                LanguageActivity.onBackClicked((LanguageActivity) target, view);
                break;
            case 11:
                ModifyAccountActivity.onBackClick((ModifyAccountActivity) target, view);
                break;
            case 12:
                ModifyActivity.onBackClicked((ModifyActivity) target, view);
                break;
            case 13:
                ModifyClearActivity.onBackClick((ModifyClearActivity) target, view);
                break;
            case 14:
                ModifyUserActivity.goBack((ModifyUserActivity) target, view);
                break;
            case 15:
                PasswordActivity.onBackClicked((PasswordActivity) target, view);
                break;
            case 16:
                UnBindActivity.onBackClick((UnBindActivity) target, view);
                break;
            case 17:
                ScreenRecordFormatDialog.dismissOnClick((ScreenRecordFormatDialog) target, view);
                break;
            case 18:
                ScreenRecordModeDialog.onCloseClick((ScreenRecordModeDialog) target, view);
                break;
            // Handles caseIndex 19 and every other value not matched above, including negative
            // ones. All of them treat target as StreamSettings.
            default:
                // Reads StreamSettings' static state before going back.
                DisplayCutout cutout = StreamSettings.displayCutout;

                ((StreamSettings) target).onBackPressed();
                break;
        }
    }
}
