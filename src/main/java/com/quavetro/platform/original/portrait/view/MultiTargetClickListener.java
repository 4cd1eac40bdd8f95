/*
 * Routes a click from any of several fragments, adapters and activities to a static handler on the
 * owning class, so one listener type can be attached to many views. Each instance captures four
 * values when it is built: the handler's owner (target), a row or item index (position), an extra
 * object (payload) and a selector (kind). On click, kind picks the handler, and target and payload
 * are cast to that handler's parameter types and passed with position and the clicked view. The
 * fields are final, so an instance always calls the same handler with the same arguments.
 */
package com.quavetro.platform.original.portrait.view;

import android.view.View;

import com.quavetro.platform.databinding.DialogCycleTimeLayoutBinding;
import com.quavetro.platform.databinding.DialogKeyboradLayoutBinding;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.ui.adapter.ItemBigModeAdapter;
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreAdapter;
import com.quavetro.platform.ui.adapter.ItemMacroTimeMoreLandAdapter;
import com.quavetro.platform.ui.adapter.ItemSeniorKinectKeyAdapter;
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter;
import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter;
import com.quavetro.platform.ui.model.KinectKeyData;
import com.quavetro.platform.ui.model.KinectMappingMode;
import com.quavetro.platform.ui.model.LightBigMode;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment;
import com.quavetro.platform.ui.view.user.BindActivity;
import com.quavetro.platform.ui.view.user.ModifyAccountActivity;
import com.quavetro.platform.ui.view.user.UnBindActivity;

public final class MultiTargetClickListener implements View.OnClickListener {
    /**
     * Selects the handler in onClick. Only 0 to 17 do anything; any other value makes a click a
     * no-op because the switch has no default branch.
     */
    public final int kind;
    /**
     * Extra argument whose runtime type must match the chosen kind, e.g. a
     * DialogCycleTimeLayoutBinding for kinds 0, 3, 11 and 13, or a UserInfo for 15 to 17. A
     * mismatch throws ClassCastException at click time, not at construction.
     */
    public final Object payload;
    /**
     * Index handed through unchanged to every handler.
     */
    public final int position;
    /**
     * Object whose class owns the handler; it is cast to that class, so kind 4 needs an
     * ItemBigModeAdapter, kind 15 a BindActivity, and so on.
     */
    public final Object target;

    /**
     * Constructor for call sites that have the index before the payload. The other constructor
     * stores the same four fields with payload and position swapped in its parameter list.
     */
    public MultiTargetClickListener(Object target, int position, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Each case casts, makes exactly one call and returns. Dialog confirm handlers take the
        // payload before position, while adapter and account handlers take position first, so the
        // argument order differs between groups of cases.
        switch (this.kind) {
            // For OSeniorMacroFragment, kind 0 is keep-time and 1 is direction, while for
            // OSeniorMacroMoreFragment 2 is direction and 3 is keep-time, so the two pairs do not
            // line up by offset.
            case 0:
                OSeniorMacroFragment.onKeepTimeConfirm((OSeniorMacroFragment) this.target, (DialogCycleTimeLayoutBinding) this.payload, this.position, view);
                return;
            case 1:
                OSeniorMacroFragment.onDirectionConfirm((OSeniorMacroFragment) this.target, (ActionEvent) this.payload, this.position, view);
                return;
            case 2:
                OSeniorMacroMoreFragment.onDirectionConfirm((OSeniorMacroMoreFragment) this.target, (ActionEvent) this.payload, this.position, view);
                return;
            case 3:
                OSeniorMacroMoreFragment.onKeepTimeConfirm((OSeniorMacroMoreFragment) this.target, (DialogCycleTimeLayoutBinding) this.payload, this.position, view);
                return;
            // Kinds 4 to 9 are adapter item clicks: target is the adapter, and payload is the
            // bound item or view holder for that row.
            case 4:
                ItemBigModeAdapter.onBigModeItemClicked((ItemBigModeAdapter) this.target, this.position, (LightBigMode) this.payload, view);
                return;
            case 5:
                ItemMacroTimeMoreAdapter.onMoreClick((ItemMacroTimeMoreAdapter) this.target, (ItemMacroTimeMoreAdapter.ItemMacroTimeViewHolder) this.payload, this.position, view);
                return;
            case 6:
                ItemMacroTimeMoreLandAdapter.onMoreClick((ItemMacroTimeMoreLandAdapter) this.target, (ItemMacroTimeMoreLandAdapter.ItemMacroTimeViewHolder) this.payload, this.position, view);
                return;
            case 7:
                ItemSeniorKinectKeyAdapter.onKeyItemClicked((ItemSeniorKinectKeyAdapter) this.target, this.position, (KinectKeyData) this.payload, view);
                return;
            case 8:
                ItemSeniorKinectModeAdapter.onModeItemClicked((ItemSeniorKinectModeAdapter) this.target, this.position, (KinectMappingMode) this.payload, view);
                return;
            case 9:
                SelectLampPositionAdapter.dispatchClick((SelectLampPositionAdapter) this.target, this.position, (MacroLightPositionAndData) this.payload, view);
                return;
            // Kinds 10 to 13 serve SeniorMacroFragment and SeniorMacroMoreFragment, both in
            // direction-then-keep-time order.
            case 10:
                SeniorMacroFragment.onDirectionConfirm((SeniorMacroFragment) this.target, (ActionEvent) this.payload, this.position, view);
                return;
            case 11:
                SeniorMacroFragment.onKeepTimeConfirm((SeniorMacroFragment) this.target, (DialogCycleTimeLayoutBinding) this.payload, this.position, view);
                return;
            case 12:
                SeniorMacroMoreFragment.confirmDirection((SeniorMacroMoreFragment) this.target, (ActionEvent) this.payload, this.position, view);
                return;
            case 13:
                SeniorMacroMoreFragment.confirmKeepTime((SeniorMacroMoreFragment) this.target, (DialogCycleTimeLayoutBinding) this.payload, this.position, view);
                return;
            case 14:
                SimpleMappingFragment.onConfirmClicked((SimpleMappingFragment) this.target, (DialogKeyboradLayoutBinding) this.payload, this.position, view);
                return;
            // Kinds 15 to 17 are the account screens, and all take a UserInfo payload.
            case 15:
                BindActivity.onBindClick((BindActivity) this.target, this.position, (UserInfo) this.payload, view);
                return;
            case 16:
                ModifyAccountActivity.onVerifyClick((ModifyAccountActivity) this.target, this.position, (UserInfo) this.payload, view);
                return;
            case 17:
                UnBindActivity.onUnbindClick((UnBindActivity) this.target, this.position, (UserInfo) this.payload, view);
                return;
        }
    }

    /**
     * Same as the first constructor, with payload given before position. A call picks whichever
     * matches its argument types, e.g. (adapter, 3, item, 4) binds the first and (fragment, event,
     * 3, 1) binds this one.
     */
    public MultiTargetClickListener(Object target, Object payload, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.position = position;
    }
}
