/*
 * Carries an owner, a data object and an int param into a device reply, and hands all three to one
 * of six static handlers chosen by kind. Because owner and data are typed Object, each kind fixes
 * what they must be. For example, kind 2 needs a MapperVisitor and a MapperConfig, and kind 4
 * needs a FirmwareUpgradeTask and a byte array. The two typed constructors set kinds 4 and 5
 * themselves. The general constructor leaves the caller to match kind and types.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.original.landscape.viewmodel.OCalibrateViewModel;
import com.quavetro.platform.task.FirmwareUpgradeTask;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.viewmodel.ManagerViewModel;
import com.talneno.platform.kr.response.AlignHandleKeyRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class TaskCallback implements OnMessageCallback {
    /**
     * Per kind: EquipmentDetail for 0, 3 and 5; String for 1; MapperConfig for 2; byte[] for 4.
     */
    public final Object data;
    /**
     * 0 is CalibrateViewModel, 1 GameMainViewModel, 2 MapperVisitor, 3 OCalibrateViewModel and 4
     * FirmwareUpgradeTask. Any other value is treated as ManagerViewModel.
     */
    public final Object owner;
    public final int param;
    /**
     * Through the default branch, any value outside 0 to 4 behaves like 5.
     */
    public final int kind;

    public TaskCallback(Object owner, Object data, int param, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.param = param;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int errorCode, BaseRsp baseRsp) {
        switch (this.kind) {
            case 0:
                CalibrateViewModel.handleAlignButtonResult(
                        (CalibrateViewModel) this.owner,
                        (EquipmentDetail) this.data,
                        this.param,
                        errorCode,
                        (AlignHandleKeyRsp) baseRsp);
                return;
            case 1:
                GameMainViewModel.onHandleFirmwareResult(
                        (GameMainViewModel) this.owner,
                        (String) this.data,
                        this.param,
                        errorCode,
                        (QueryHandleInfoRsp) baseRsp);
                return;
            case 2:
                MapperVisitor.onMapperEventHandled(
                        (MapperVisitor) this.owner,
                        (MapperConfig) this.data,
                        this.param,
                        errorCode,
                        baseRsp);
                return;
            case 3:
                OCalibrateViewModel.onHandleAlignKeyResult(
                        (OCalibrateViewModel) this.owner,
                        (EquipmentDetail) this.data,
                        this.param,
                        errorCode,
                        (AlignHandleKeyRsp) baseRsp);
                return;
            case 4:
                // Unlike the other branches, param comes before the data argument here.
                FirmwareUpgradeTask.onSendBytesNumberResponse(
                        (FirmwareUpgradeTask) this.owner,
                        this.param,
                        (byte[]) this.data,
                        errorCode,
                        (SendBytesNumberRsp) baseRsp);
                return;
            default:
                // This handler takes data and param before owner, unlike every other branch.
                ManagerViewModel.handleAlignKeyResult(
                        (EquipmentDetail) this.data,
                        this.param,
                        (ManagerViewModel) this.owner,
                        errorCode,
                        (AlignHandleKeyRsp) baseRsp);
                return;
        }
    }

    /**
     * Sets kind 4 directly, matching the FirmwareUpgradeTask branch.
     */
    public TaskCallback(FirmwareUpgradeTask firmwareUpgradeTask, int param, byte[] bytes) {
        this.kind = 4;
        this.owner = firmwareUpgradeTask;
        this.param = param;
        this.data = bytes;
    }

    /**
     * Argument order mirrors ManagerViewModel.handleAlignKeyResult. Kind 5 reaches that handler
     * through the default branch.
     */
    public TaskCallback(EquipmentDetail equipmentDetail, int param, ManagerViewModel managerViewModel) {
        this.kind = 5;
        this.data = equipmentDetail;
        this.param = param;
        this.owner = managerViewModel;
    }
}
