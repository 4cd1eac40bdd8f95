/*
 * Gives ManagerActivity one object for two events. A device picked in ItemDeviceAdapter is passed
 * as its EquipmentDetail to selectDevice. An activity result is cast to ActivityResult and handed
 * to onAdbPairResult. No kind field is needed because each interface method has a single target.
 */
package com.quavetro.platform.ui.view;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.ui.adapter.ItemDeviceAdapter;
import com.quavetro.platform.ui.model.EquipmentDetail;

// Reception des resultats d'ActivityResult et des clics sur la liste des devices.
public final class ManagerActivityListener implements ActivityResultCallback, ItemDeviceAdapter.OnItemClickListener {
    public final ManagerActivity activity;

    public ManagerActivityListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(EquipmentDetail detail) {
        ManagerActivity.selectDevice(this.activity, detail);
    }

    @Override
    public void onActivityResult(Object obj) {
        ManagerActivity.onAdbPairResult(this.activity, (ActivityResult) obj);
    }
}
