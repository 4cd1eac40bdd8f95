/*
 * Serves as one callback object for three unrelated interfaces. message forwards device query
 * responses to view-model hooks, messageStatus forwards command send status to KrCmdController,
 * and onItemClick forwards lamp-position picks to a fragment. The target and payload are captured
 * at construction and cast to the types that the chosen branch expects. Each interface method
 * reads caseIndex on its own and has its own default branch. An instance therefore only works when
 * its caseIndex, target and payload fit the method through which it is actually called back.
 */
package com.quavetro.platform.ui.view.game;

import com.quavetro.platform.ui.adapter.SelectLampPositionAdapter;
import com.quavetro.platform.ui.model.DevLightInfo;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroLightPositionAndData;
import com.quavetro.platform.ui.view.macro.fragment.SelectLampPositionFragment;
import com.quavetro.platform.ui.viewmodel.ConnectingViewModel;
import com.quavetro.platform.ui.viewmodel.FirmwareViewModel;
import com.quavetro.platform.ui.viewmodel.macro.NewLightViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SeMacroViewModel;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.request.DeviceUsbOTACompleteReq;
import com.talneno.platform.kr.request.ForceVibrationTestReq;
import com.talneno.platform.kr.request.QueryBurstSupportReq;
import com.talneno.platform.kr.request.QueryDefaultPageReq;
import com.talneno.platform.kr.request.QueryLightingEffectReq;
import com.talneno.platform.kr.request.QueryMacroHandleReq;
import com.talneno.platform.kr.request.QueryMacroInfoReq;
import com.talneno.platform.kr.request.QueryMacroProfileNumReq;
import com.talneno.platform.kr.request.QueryMapperSettingReq;
import com.talneno.platform.kr.request.QueryMapperSupportReq;
import com.talneno.platform.kr.request.QuerySwitchSettingReq;
import com.talneno.platform.kr.request.SendBytesNumberUsbReq;
import com.talneno.platform.kr.request.SetLightingEffectReq;
import com.talneno.platform.kr.request.SetLightingModeReq;
import com.talneno.platform.kr.request.SetMacroKeyTriggerReq;
import com.talneno.platform.kr.request.SetMacroProfileEndReq;
import com.talneno.platform.kr.request.SetMacroSubKeysReq;
import com.talneno.platform.kr.request.SetScreenSizeReq;
import com.talneno.platform.kr.request.SetSettingSwitchReq;
import com.talneno.platform.kr.request.SetTriggerCurveReq;
import com.talneno.platform.kr.request.SleepTimeReq;
import com.talneno.platform.kr.request.StartTriggerRockerReq;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.List;

public final class GameCallbackDispatcher implements SelectLampPositionAdapter.OnItemClickListener, OnMessageCallback, OnMessageListener {
    /**
     * Selects the branch inside whichever callback runs. message uses 2 to 6 with a default,
     * messageStatus uses 8 to 28 with a default, and onItemClick ignores it.
     */
    public final int caseIndex;

    /**
     * Receiver of the forwarded call. It is a view model, an OnMessageCallback or a
     * SelectLampPositionFragment, depending on the branch.
     */
    public final Object target;

    /**
     * Extra argument handed on with each forwarded call, such as a request object, a List, a
     * String, an EquipmentDetail or a DevLightInfo. Its type must match the branch chosen by
     * caseIndex.
     */
    public final Object payload;

    public GameCallbackDispatcher(int caseIndex, Object target, Object payload) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void message(int code, BaseRsp rsp) {

        // Both target and rsp are cast per case. For example, caseIndex 3 expects a
        // FirmwareViewModel target, an EquipmentDetail payload and a QueryHandleInfoRsp response,
        // and any mismatch throws ClassCastException.
        switch (caseIndex) {
            case 2:
                ConnectingViewModel.handleFirmwareCallback_5((ConnectingViewModel) target, (String) payload, code, (QueryHandleInfoRsp) rsp);
                break;
            case 3:
                FirmwareViewModel.onHandleInfoResponse((FirmwareViewModel) target, (EquipmentDetail) payload, code, (QueryHandleInfoRsp) rsp);
                break;
            case 4:
                // Raw List cast, so the list's element type is not checked here.
                NewLightViewModel.onQueryLightingPositionEffectResult((NewLightViewModel) target, (List) payload, code, (QueryLightingPositionEffectRsp) rsp);
                break;
            case 5:
                NewLightViewModel.onQueryLightingPositionGroupResult((NewLightViewModel) target, (DevLightInfo) payload, code, (QueryLightingPositionGroupRsp) rsp);
                break;
            case 6:
                SeMacroViewModel.onQueryLightingPositionEffectResult((SeMacroViewModel) target, (List) payload, code, (QueryLightingPositionEffectRsp) rsp);
                break;
            // Reached for 7 and for every value outside 2 to 6, including the 8 to 28 range that
            // messageStatus uses. An instance built for messageStatus therefore lands here if
            // message is called on it.
            default:
                SeMacroViewModel.onQueryLightingPositionGroupResult((SeMacroViewModel) target, (DevLightInfo) payload, code, (QueryLightingPositionGroupRsp) rsp);
                break;
        }
    }

    /**
     * Passes the OnMessageCallback target, the request held in payload and the status to a
     * matching static method on KrCmdController. The request comes from the same instance, so the
     * status always travels with the request it belongs to.
     */
    @Override
    public void messageStatus(int status) {

        // Each case must be built with a payload of the exact request class named in its cast. For
        // example, caseIndex 12 expects a SetScreenSizeReq.
        switch (caseIndex) {
            case 8:
                KrCmdController.dispatchQuerySleepTime((OnMessageCallback) target, (SleepTimeReq) payload, status);
                break;
            case 9:
                KrCmdController.dispatchSetTriggerCurve((OnMessageCallback) target, (SetTriggerCurveReq) payload, status);
                break;
            case 10:
                KrCmdController.dispatchSetLightModeEffect((OnMessageCallback) target, (SetLightingModeReq) payload, status);
                break;
            case 11:
                KrCmdController.dispatchSetMacroProfileEnd((OnMessageCallback) target, (SetMacroProfileEndReq) payload, status);
                break;
            case 12:
                KrCmdController.dispatchSetScreenSize((OnMessageCallback) target, (SetScreenSizeReq) payload, status);
                break;
            case 13:
                KrCmdController.dispatchGetUsbSendBytesNumber((OnMessageCallback) target, (SendBytesNumberUsbReq) payload, status);
                break;
            case 14:
                KrCmdController.dispatchStartTriggerRocker((OnMessageCallback) target, (StartTriggerRockerReq) payload, status);
                break;
            case 15:
                KrCmdController.dispatchQuerySwitchSetting((OnMessageCallback) target, (QuerySwitchSettingReq) payload, status);
                break;
            case 16:
                KrCmdController.dispatchQueryDefaultPage((OnMessageCallback) target, (QueryDefaultPageReq) payload, status);
                break;
            case 17:
                KrCmdController.dispatchQueryMacroProfileNum((OnMessageCallback) target, (QueryMacroProfileNumReq) payload, status);
                break;
            case 18:
                KrCmdController.dispatchQueryMapperSetting((OnMessageCallback) target, (QueryMapperSettingReq) payload, status);
                break;
            case 19:
                KrCmdController.dispatchSetMacroKeyTrigger((OnMessageCallback) target, (SetMacroKeyTriggerReq) payload, status);
                break;
            case 20:
                KrCmdController.dispatchDeviceUsbOTAComplete((OnMessageCallback) target, (DeviceUsbOTACompleteReq) payload, status);
                break;
            case 21:
                KrCmdController.dispatchQueryMacroInfo((OnMessageCallback) target, (QueryMacroInfoReq) payload, status);
                break;
            case 22:
                KrCmdController.dispatchSetSettingSwitch((OnMessageCallback) target, (SetSettingSwitchReq) payload, status);
                break;
            case 23:
                KrCmdController.dispatchQueryLightingEffect((OnMessageCallback) target, (QueryLightingEffectReq) payload, status);
                break;
            case 24:
                KrCmdController.dispatchSetMacroSubKeys((OnMessageCallback) target, (SetMacroSubKeysReq) payload, status);
                break;
            case 25:
                KrCmdController.dispatchQueryBurstSupport((OnMessageCallback) target, (QueryBurstSupportReq) payload, status);
                break;
            case 26:
                KrCmdController.dispatchQueryMacroHandle((OnMessageCallback) target, (QueryMacroHandleReq) payload, status);
                break;
            case 27:
                KrCmdController.dispatchSetLightingEffect((OnMessageCallback) target, (SetLightingEffectReq) payload, status);
                break;
            case 28:
                KrCmdController.dispatchQueryMapperSupport((OnMessageCallback) target, (QueryMapperSupportReq) payload, status);
                break;
            // Covers 29 and every other value outside 8 to 28, including the 2 to 7 range used by
            // message. Those values cast payload to ForceVibrationTestReq.
            default:
                KrCmdController.dispatchForceVibrationTest((OnMessageCallback) target, (ForceVibrationTestReq) payload, status);
                break;
        }
    }

    /**
     * Ignores caseIndex and always casts target to SelectLampPositionFragment and payload to a
     * List, whatever index the instance was built with.
     */
    @Override
    public void onItemClick(int position, MacroLightPositionAndData data) {
        SelectLampPositionFragment.toggleItemClick((SelectLampPositionFragment) target, (List) payload, position, data);
    }
}
