/*
 * Routes a click to a static handler on an adapter, fragment, activity or dialog, so one
 * View.OnClickListener class can serve many screens. Each instance holds a receiver (target), an
 * item or payload (data), a list position and a kind. onClick switches on kind, casts target and
 * data to the types that branch expects and forwards them with the clicked view. Kinds 0 to 17
 * reach list adapters with their row bean, kinds 18 to 28 reach dialog confirm handlers, and every
 * other kind reaches OSeniorMappingLandFragment.
 */
package com.quavetro.platform.landscape.adapter;

import android.content.Intent;
import android.view.View;

import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.landscape.macro.FirmwareUpgradeActivity;
import com.quavetro.platform.landscape.macro.SeniorMacroLandFragment;
import com.quavetro.platform.landscape.macro.SeniorMacroMoreLandFragment;
import com.quavetro.platform.landscape.macro.SeniorMappingLandFragment;
import com.quavetro.platform.landscape.mapper.BindGameActivity;
import com.quavetro.platform.landscape.model.GeneralBean;
import com.quavetro.platform.mapper.model.AppInfo;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMappingLandFragment;
import com.quavetro.platform.ui.model.ClassicGame;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.HostData;
import com.quavetro.platform.ui.model.KinectKeyData;
import com.quavetro.platform.ui.model.KinectMappingMode;
import com.quavetro.platform.ui.model.LightSmallMode;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.PlatformBean;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.view.MacroDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; it picks both the handler and the casts applied to target and data,
     * so a kind that disagrees with the objects passed in fails only at click time with a
     * ClassCastException.
     */
    public final int kind;
    /**
     * Receiver of the handler call; its runtime type must match the kind, for example an
     * AllGameAdapter for kind 0 or a MacroDialog for kinds 18 and 24.
     */
    public final Object target;
    /**
     * Usually the row's bean, but a dialog layout binding, an ActionEvent, an Intent or an
     * activity in the dialog branches.
     */
    public final Object data;
    /**
     * Captured when the listener is created and passed through as is; it is not re-read from the
     * adapter at click time.
     */
    public final int position;

    /**
     * Arguments arrive as (target, data, position, kind); the second constructor takes position
     * before data, so the argument order decides which object lands in which field.
     */
    public ActionClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, Object bean, int position, int i) {
        this.kind = i;
        this.target = onCreateContextMenuListener;
        this.data = bean;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Each branch returns right after its call, so exactly one handler runs per click.
        switch (this.kind) {
            case 0:
                GameInfo bean = (GameInfo) this.data;
                AllGameAdapter.dispatchItemClick((AllGameAdapter) this.target, this.position, bean, view);
                return;
            case 1:
                ClassicGame bean2 = (ClassicGame) this.data;
                AllGameTypeAdapter.dispatchItemClick((AllGameTypeAdapter) this.target, this.position, bean2, view);
                return;
            case 2:
                GameInfo bean3 = (GameInfo) this.data;
                AppGameAdapter.dispatchItemClick((AppGameAdapter) this.target, this.position, bean3, view);
                return;
            case 3:
                AppInfo bean4 = (AppInfo) this.data;
                BindAppAdapter.dispatchItemClick((BindAppAdapter) this.target, this.position, bean4, view);
                return;
            case 4:
                String bean5 = (String) this.data;
                // This adapter's row data is a plain String rather than a model bean.
                BindGameAppAdapter.onItemClickDispatch((BindGameAppAdapter) this.target, this.position, bean5, view);
                return;
            case 5:
                GameInfo bean6 = (GameInfo) this.data;
                GameRecommendAdapter.handleItemClick((GameRecommendAdapter) this.target, this.position, bean6, view);
                return;
            case 6:
                KinectKeyData bean7 = (KinectKeyData) this.data;
                ItemKinectKeyAdapter.forwardKeyClick((ItemKinectKeyAdapter) this.target, this.position, bean7, view);
                return;
            case 7:
                KinectMappingMode bean8 = (KinectMappingMode) this.data;
                ItemKinectModeAdapter.forwardModeClick((ItemKinectModeAdapter) this.target, this.position, bean8, view);
                return;
            case 8:
                MacroConfig mMacroConfig = (MacroConfig) this.data;
                MacroLandNativeAdapter.forwardMacroClick((MacroLandNativeAdapter) this.target, this.position, mMacroConfig, view);
                return;
            case 9:
                RecommendConfig mConfig = (RecommendConfig) this.data;
                MacroLandRecommendAdapter.dispatchItemClick((MacroLandRecommendAdapter) this.target, this.position, mConfig, view);
                return;
            case 10:
                HostData bean9 = (HostData) this.data;
                MainHostAdapter.dispatchItemClick((MainHostAdapter) this.target, this.position, bean9, view);
                return;
            case 11:
                CommunityNews bean10 = (CommunityNews) this.data;
                MainInfoAdapter.handleItemClick((MainInfoAdapter) this.target, this.position, bean10, view);
                return;
            case 12:
                MapperConfig bean11 = (MapperConfig) this.data;
                MapperNativeAdapter.handleItemClick((MapperNativeAdapter) this.target, this.position, bean11, view);
                return;
            case 13:
                RecommendSetting mSetting = (RecommendSetting) this.data;
                MapperRecommendAdapter.handleItemClick((MapperRecommendAdapter) this.target, this.position, mSetting, view);
                return;
            case 14:
                ClassicGame bean12 = (ClassicGame) this.data;
                PopupGamePlatformAdapter.dispatchGameItemClick((PopupGamePlatformAdapter) this.target, this.position, bean12, view);
                return;
            case 15:
                GeneralBean bean13 = (GeneralBean) this.data;
                PopupGeneralAdapter.dispatchGeneralItemClick((PopupGeneralAdapter) this.target, this.position, bean13, view);
                return;
            case 16:
                PlatformBean bean14 = (PlatformBean) this.data;
                SelectGamePlatformAdapter.handleItemClick((SelectGamePlatformAdapter) this.target, this.position, bean14, view);
                return;
            case 17:
                LightSmallMode mSmallMode = (LightSmallMode) this.data;
                SmallModeAdapter.handleItemClick((SmallModeAdapter) this.target, this.position, mSmallMode, view);
                return;
            case 18:
                // Here the dialog is the target and the activity is the data, the reverse of the
                // adapter branches, and position is passed third.
                FirmwareUpgradeActivity.confirmHintUpgrade((MacroDialog) this.target, (FirmwareUpgradeActivity) this.data, this.position, view);
                return;
            case 19:
                ActionEvent bean15 = (ActionEvent) this.data;
                SeniorMacroLandFragment.onDirectionConfirmed((SeniorMacroLandFragment) this.target, bean15, this.position, view);
                return;
            case 20:
                // The dialog layout binding travels as data so the handler can read the values
                // entered in the dialog.
                SeniorMacroLandFragment.onKeepTimeConfirm((SeniorMacroLandFragment) this.target, (DialogCycleTimeLayoutBinding) this.data, this.position, view);
                return;
            case 21:
                SeniorMacroMoreLandFragment.onDirectionConfirmed((SeniorMacroMoreLandFragment) this.target, (ActionEvent) this.data, this.position, view);
                return;
            case 22:
                SeniorMacroMoreLandFragment.onKeepTimeConfirmed((SeniorMacroMoreLandFragment) this.target, (DialogCycleTimeLayoutBinding) this.data, this.position, view);
                return;
            case 23:
                // The Intent prepared when the listener was built is handed on, so the handler can
                // start the chosen screen.
                SeniorMappingLandFragment.launchSelectedActivity((SeniorMappingLandFragment) this.target, (Intent) this.data, this.position, view);
                return;
            case 24:
                // Unlike the neighbouring branches, position comes before the activity in this
                // call.
                BindGameActivity.onPermissionDialogConfirm((MacroDialog) this.target, this.position, (BindGameActivity) this.data, view);
                return;
            case 25:
                OSeniorMacroLandFragment.onKeepTimeConfirmClick((OSeniorMacroLandFragment) this.target, (DialogCycleTimeLayoutBinding) this.data, this.position, view);
                return;
            case 26:
                OSeniorMacroLandFragment.onDirectionConfirmClick((OSeniorMacroLandFragment) this.target, (ActionEvent) this.data, this.position, view);
                return;
            case 27:
                OSeniorMacroMoreLandFragment.onKeepTimeConfirmed((OSeniorMacroMoreLandFragment) this.target, (DialogCycleTimeLayoutBinding) this.data, this.position, view);
                return;
            case 28:
                OSeniorMacroMoreLandFragment.onDirectionConfirmed((OSeniorMacroMoreLandFragment) this.target, (ActionEvent) this.data, this.position, view);
                return;
            default:
                // Catches kind 29 and any value outside 0 to 28, so an unlisted kind still casts
                // target to OSeniorMappingLandFragment and data to an Intent.
                OSeniorMappingLandFragment.startMappingActivity((OSeniorMappingLandFragment) this.target, (Intent) this.data, this.position, view);
                return;
        }
    }

    /**
     * Same fields as the first constructor, but it accepts any Object target and reads position
     * before data. For example, (dialog, 2, activity, 18) gives target dialog, data activity,
     * position 2.
     */
    public ActionClickListener(Object bean, int position, Object bean2, int i) {
        this.kind = i;
        this.target = bean;
        this.position = position;
        this.data = bean2;
    }
}
