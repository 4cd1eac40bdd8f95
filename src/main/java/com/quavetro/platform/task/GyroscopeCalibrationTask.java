/*
 * Starts gyroscope calibration on one device and relays its results to a GyroscopeTaskListener.
 * run registers an escalation listener for the device's MAC before sending beginAlignGyroscope, so
 * alignment events that follow the command reach the listener. The command's answer becomes
 * begin(1) for type 0 and begin(-1) for any other type.
 */
package com.quavetro.platform.task;

import com.quavetro.platform.ui.model.EquipmentDetail;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DeviceAlignRsp;
import com.talneno.platform.kr.response.EscalationRsp;

public class GyroscopeCalibrationTask implements Runnable {
    private final GyroscopeTaskListener taskListener;
    private final EquipmentDetail equipmentBean;

    public GyroscopeCalibrationTask(GyroscopeTaskListener taskListener, EquipmentDetail equipmentBean) {
        this.taskListener = taskListener;
        this.equipmentBean = equipmentBean;
    }

    @Override
    public void run() {
        begin_gyroscope();
    }

    public void begin_gyroscope() {
        CommunicationManager.getInstance().registerEscalationListener(equipmentBean.getMac(), escalationRsp -> alignEscalationResult(escalationRsp));
        KrCmdController.getInstance().beginAlignGyroscope(equipmentBean.getMac(), 1, 0, (type, baseRsp) -> beginResponseResult(type, baseRsp));
    }

    private void alignEscalationResult(EscalationRsp escalationRsp) {
        // Only DeviceAlignRsp escalations are forwarded; each one goes to alignError whatever
        // event it holds, and other escalation types are ignored.
        if (escalationRsp instanceof DeviceAlignRsp) {
            DeviceAlignEvent alignEvent = ((DeviceAlignRsp) escalationRsp).getAlignEvent();
            if (taskListener != null) {
                taskListener.alignError(alignEvent, equipmentBean);
            }
        }
    }

    private void beginResponseResult(int type, BaseRsp baseRsp) {
        if (type == 0) {
            if (taskListener != null) {
                taskListener.begin(1, equipmentBean);
            }
        } else {
            if (taskListener != null) {
                taskListener.begin(-1, equipmentBean);
            }
        }
    }

    /**
     * In begin, type is 1 when the start command succeeded and -1 otherwise; alignError gets each
     * alignment event the device reports.
     */
    public interface GyroscopeTaskListener {
        void begin(int type, EquipmentDetail equipmentBean);

        void alignError(DeviceAlignEvent alignEvent, EquipmentDetail equipmentBean);
    }
}
