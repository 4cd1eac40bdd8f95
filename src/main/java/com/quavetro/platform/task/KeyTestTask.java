/*
 * Runs a key test on one device. It registers test-mode and DP key listeners on the device's MAC,
 * then switches the keyboard into the mode ModeUtil gives for BETA_SCREEN. Both kinds of event
 * reach the same KeyTestTaskListener callback as a TestModeEvent; DP events are first converted by
 * FocusManager.dpDataToNormal. The app-wide test mode flag follows whichever mode was requested.
 */
package com.quavetro.platform.task;

import com.quavetro.platform.manager.FocusManager;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ModeUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

public class KeyTestTask implements Runnable {
    private final KeyTestTaskListener keyTestTaskListener;
    private final EquipmentDetail equipmentBean;

    public KeyTestTask(EquipmentDetail equipmentBean, KeyTestTaskListener keyTestTaskListener) {
        this.keyTestTaskListener = keyTestTaskListener;
        this.equipmentBean = equipmentBean;
    }

    @Override
    public void run() {
        // Listeners are registered before the mode switch is sent, so events that follow the
        // switch have a receiver.
        CommunicationManager.getInstance().registerEscalationListener(equipmentBean.getMac(), escalationRsp -> testModeEventResult(escalationRsp));
        CommunicationManager.getInstance().registerDpKeyListener(equipmentBean.getMac(), escalationRsp -> dpKeyEventResult(escalationRsp));
        switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN));
    }

    /**
     * The flag is set from the requested mode, not from type. It becomes 1 for the BETA_SCREEN
     * mode and 0 for any other mode, even when the switch command failed.
     */
    private static void switchModeResult(int mode, int type, BaseRsp baseRsp) {
        if (mode == ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN)) {
            AppUtil.setTestMode(1);
        } else {
            AppUtil.setTestMode(0);
        }

        System.out.println("模式切换结束");
    }

    /**
     * Public static route into the same handling, for callers that receive a switch response
     * themselves.
     */
    public static void handleSwitchModeResponse(int mode, int type, BaseRsp baseRsp) {
        switchModeResult(mode, type, baseRsp);
    }

    private void testModeEventResult(EscalationRsp escalationRsp) {
        if (escalationRsp instanceof TestModeEventRsp) {
            TestModeEventRsp testModeEventRsp = (TestModeEventRsp) escalationRsp;
            if (keyTestTaskListener != null) {
                keyTestTaskListener.callback(testModeEventRsp.getTestModeEvent(), equipmentBean.getMac());
            }
        }
    }

    private void dpKeyEventResult(EscalationRsp escalationRsp) {
        if (escalationRsp instanceof DPKeyEventRsp) {
            DPKeyEventRsp dpKeyEventRsp = (DPKeyEventRsp) escalationRsp;
            if (keyTestTaskListener != null) {
                keyTestTaskListener.callback(FocusManager.dpDataToNormal(dpKeyEventRsp.getModeEvent()), equipmentBean.getMac());
            }
        }
    }

    /**
     * The response lambda captures mode so the handler knows which mode was asked for; switching
     * to any other mode clears the test mode flag.
     */
    public void switchHandleMode(int mode) {
        KrCmdController.getInstance().setKeyBoardMode(equipmentBean.getMac(), mode, (type, baseRsp) -> switchModeResult(mode, type, baseRsp));
    }

    public interface KeyTestTaskListener {
        void callback(TestModeEvent modeEvent, String equipmentMac);
    }
}
