/*
 * Carries the same download and upgrade events as UpgradeCallBack, but every method also receives
 * the EquipmentDetail it concerns, so one implementer can tell apart events for several devices.
 */
package com.quavetro.platform.inter;

import com.quavetro.platform.ui.model.EquipmentDetail;

public interface UpgradeMoreCallBack {
    void onDownloadStart(EquipmentDetail equipmentDetail);


    void onDownloadProgress(EquipmentDetail equipmentDetail, int give, long total);


    void onDownloadSuccess(EquipmentDetail equipmentDetail);


    void onDownloadFail(EquipmentDetail equipmentDetail, Throwable throwable);


    void upgradeProgress(EquipmentDetail equipmentDetail, int state, int showProgress);


    void upgradeSuccess(EquipmentDetail equipmentDetail);


    void upgradeFail(EquipmentDetail equipmentDetail, int state);
}
