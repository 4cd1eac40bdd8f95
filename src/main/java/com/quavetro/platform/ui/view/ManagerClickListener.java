/*
 * A single View.OnClickListener class sits behind twenty-two ManagerActivity buttons and dialog
 * actions. The kind fixed at construction selects the static handler that receives the activity
 * and the clicked view. Values 0 to 20 each map to one handler, and every other value, including
 * negatives and anything above 21, runs onSwitchSingleClick. Several dialogs use paired kinds for
 * cancel and confirm, such as 8 and 9 for unpairing, 10 and 11 for reset, and 18 and 19 for single
 * point.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur les boutons du manager, repartis par kind.
public final class ManagerClickListener implements View.OnClickListener {
    public final int kind;
    public final ManagerActivity activity;

    public ManagerClickListener(ManagerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // Kinds 2 to 6, together with 14 and 17, belong to the alignment flows for gyroscope,
            // buttons, trigger and rocker. Of these, 6, 14 and 17 are the cancel actions.
            case 0: ManagerActivity.onKeyTestClick(this.activity, view); return;
            case 1: ManagerActivity.onFirmwareClick(this.activity, view); return;
            case 2: ManagerActivity.onGyroscopeAllClick(this.activity, view); return;
            case 3: ManagerActivity.onAlignButtonClick(this.activity, view); return;
            case 4: ManagerActivity.onTriggerAlignButton(this.activity, view); return;
            case 5: ManagerActivity.onMapperModeClick(this.activity, view); return;
            case 6: ManagerActivity.onTriggerAlignCancel(this.activity, view); return;
            case 7: ManagerActivity.onNormalModeClick(this.activity, view); return;
            case 8: ManagerActivity.onUnpairCancel(this.activity, view); return;
            case 9: ManagerActivity.onUnpairConfirm(this.activity, view); return;
            case 10: ManagerActivity.onResetCancel(this.activity, view); return;
            case 11: ManagerActivity.onResetConfirm(this.activity, view); return;
            case 12: ManagerActivity.onClassicConfirm(this.activity, view); return;
            case 13: ManagerActivity.onBackClick(this.activity, view); return;
            case 14: ManagerActivity.onGyroscopeAlignCancel(this.activity, view); return;
            case 15: ManagerActivity.onSelectDeviceClose(this.activity, view); return;
            case 16: ManagerActivity.onResetClick(this.activity, view); return;
            case 17: ManagerActivity.onRockerAlignCancel(this.activity, view); return;
            case 18: ManagerActivity.onSinglePointCancel(this.activity, view); return;
            case 19: ManagerActivity.onSinglePointConfirm(this.activity, view); return;
            case 20: ManagerActivity.onUnpairClick(this.activity, view); return;
            default: ManagerActivity.onSwitchSingleClick(this.activity, view); return;
        }
    }
}
