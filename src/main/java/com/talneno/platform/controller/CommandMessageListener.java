/*
 * Serves many device commands with one listener type. The request is held as a BaseReq, and kind
 * picks both the concrete request class it is cast to and the KrCmdController dispatch method that
 * receives it with the status. Kinds 0 to 28 each map to a fixed pair, and every other value falls
 * to the device-type-platform handler. Because the fields are final, the pairing is fixed at
 * construction, but it is only checked when messageStatus runs.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.BaseReq;
import com.talneno.platform.kr.request.DeviceInfoReq;
import com.talneno.platform.kr.request.DeviceTypePlatformReq;
import com.talneno.platform.kr.request.DeviceUsbOTAReadyReq;
import com.talneno.platform.kr.request.DonglePairingReq;
import com.talneno.platform.kr.request.PhysicalAppearanceReq;
import com.talneno.platform.kr.request.QueryElectricQuantityReq;
import com.talneno.platform.kr.request.QueryHandleModeReq;
import com.talneno.platform.kr.request.QueryHandleTimeReq;
import com.talneno.platform.kr.request.QueryKinectMappingModeReq;
import com.talneno.platform.kr.request.QueryMacroConfigInfoReq;
import com.talneno.platform.kr.request.QueryMacroKeyNumRep;
import com.talneno.platform.kr.request.QueryMacroKeyReq;
import com.talneno.platform.kr.request.QueryMacroSubReq;
import com.talneno.platform.kr.request.QueryRecordSupportReq;
import com.talneno.platform.kr.request.QueryRockerCrossReq;
import com.talneno.platform.kr.request.QuerySupportMacroReq;
import com.talneno.platform.kr.request.QueryTriggerTypeReq;
import com.talneno.platform.kr.request.QueryVibrateSettingReq;
import com.talneno.platform.kr.request.SetLightGroupColorReq;
import com.talneno.platform.kr.request.SetMacroCycleTimeReq;
import com.talneno.platform.kr.request.SetMacroKeyMouseReq;
import com.talneno.platform.kr.request.SetMacroKeyReq;
import com.talneno.platform.kr.request.SetMacroPlatformReq;
import com.talneno.platform.kr.request.SetMacroTerminationKeyReq;
import com.talneno.platform.kr.request.SetMacroTriggerPointReq;
import com.talneno.platform.kr.request.SetRecordMacroStartReq;
import com.talneno.platform.kr.request.SetRockerAdditionalReq;
import com.talneno.platform.kr.request.SetVibrationLevelReq;
import com.talneno.platform.kr.request.StartMacroProfileReq;
import com.talneno.platform.kr.request.StopSelfCalibrationReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class CommandMessageListener implements OnMessageListener {
    /**
     * Index into the switch in messageStatus. Values 0 to 28 select a specific command, and any
     * other value, negative ones included, reaches the default branch.
     */
    public final int kind;
    public final OnMessageCallback callback;
    /**
     * Kept as a raw BaseReq, so its runtime class must match the kind. For example, kind 9 needs a
     * SetVibrationLevelReq and kind 21 needs a DonglePairingReq.
     */
    public final BaseReq request;

    /**
     * Stores the arguments without checks, so a wrong kind-and-request pair or a null callback
     * goes unnoticed here and surfaces only when a status is delivered.
     */
    public CommandMessageListener(OnMessageCallback onMessageCallback, BaseReq baseReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = baseReq;
    }

    @Override
    public final void messageStatus(int status) {
        // Each case casts before calling, so a mismatched pair throws ClassCastException here,
        // inside whatever code reports the status. A null request passes every cast and reaches
        // the handler as null.
        switch (this.kind) {
            case 0:
                // Kind 0 expects a QueryMacroConfigInfoReq.
                QueryMacroConfigInfoReq queryMacroConfigInfoReq = (QueryMacroConfigInfoReq) this.request;
                KrCmdController.dispatchQueryMacroConfigInfo(this.callback, queryMacroConfigInfoReq, status);
                break;
            case 1:
                // Kind 1 casts inline to StopSelfCalibrationReq; the cases that use a local
                // variable behave the same way.
                KrCmdController.dispatchStopSelfCalibration(this.callback, (StopSelfCalibrationReq) this.request, status);
                break;
            case 2:
                // Kind 2 casts to QueryMacroKeyNumRep, a class from the request package, and
                // passes it to dispatchQueryMacroKeyNum.
                KrCmdController.dispatchQueryMacroKeyNum(this.callback, (QueryMacroKeyNumRep) this.request, status);
                break;
            case 3:
                SetMacroTriggerPointReq setMacroTriggerPointReq = (SetMacroTriggerPointReq) this.request;
                // Kinds 3 to 7 cover the macro trigger point, macro key query and set, macro sub
                // query and macro profile start, in that order.
                KrCmdController.dispatchSetMacroTriggerPoint(this.callback, setMacroTriggerPointReq, status);
                break;
            case 4:
                QueryMacroKeyReq queryMacroKeyReq = (QueryMacroKeyReq) this.request;
                KrCmdController.dispatchQueryMacroKey(this.callback, queryMacroKeyReq, status);
                break;
            case 5:
                SetMacroKeyReq setMacroKeyReq = (SetMacroKeyReq) this.request;
                KrCmdController.dispatchSetMacroKey(this.callback, setMacroKeyReq, status);
                break;
            case 6:
                QueryMacroSubReq queryMacroSubReq = (QueryMacroSubReq) this.request;
                KrCmdController.dispatchQueryMacroSub(this.callback, queryMacroSubReq, status);
                break;
            case 7:
                StartMacroProfileReq startMacroProfileReq = (StartMacroProfileReq) this.request;
                KrCmdController.dispatchStartMacroProfile(this.callback, startMacroProfileReq, status);
                break;
            case 8:
                QueryKinectMappingModeReq queryKinectMappingModeReq = (QueryKinectMappingModeReq) this.request;
                // Kind 8 expects a QueryKinectMappingModeReq.
                KrCmdController.dispatchQueryKinectMappingMode(this.callback, queryKinectMappingModeReq, status);
                break;
            case 9:
                SetVibrationLevelReq setVibrationLevelReq = (SetVibrationLevelReq) this.request;
                KrCmdController.dispatchSetVibrationLevel(this.callback, setVibrationLevelReq, status);
                break;
            case 10:
                // Kind 10 casts to DeviceInfoReq and routes to dispatchQueryDeviceInfo, whose name
                // differs from the request class.
                KrCmdController.dispatchQueryDeviceInfo(this.callback, (DeviceInfoReq) this.request, status);
                break;
            case 11:
                QuerySupportMacroReq querySupportMacroReq = (QuerySupportMacroReq) this.request;
                KrCmdController.dispatchQuerySupportMacro(this.callback, querySupportMacroReq, status);
                break;
            case 12:
                // Kind 12 expects a QueryElectricQuantityReq.
                KrCmdController.dispatchQueryElectricQuantity(this.callback, (QueryElectricQuantityReq) this.request, status);
                break;
            case 13:
                SetMacroKeyMouseReq setMacroKeyMouseReq = (SetMacroKeyMouseReq) this.request;
                KrCmdController.dispatchSetMacroKeyMouse(this.callback, setMacroKeyMouseReq, status);
                break;
            case 14:
                QueryRecordSupportReq queryRecordSupportReq = (QueryRecordSupportReq) this.request;
                // Kinds 13 to 17 continue the macro and record commands: key-mouse set, record
                // support query, trigger type query, record start and cycle time.
                KrCmdController.dispatchQueryRecordSupport(this.callback, queryRecordSupportReq, status);
                break;
            case 15:
                KrCmdController.dispatchQueryTriggerType(this.callback, (QueryTriggerTypeReq) this.request, status);
                break;
            case 16:
                KrCmdController.dispatchSetRecordMacroStart(this.callback, (SetRecordMacroStartReq) this.request, status);
                break;
            case 17:
                SetMacroCycleTimeReq setMacroCycleTimeReq = (SetMacroCycleTimeReq) this.request;
                KrCmdController.dispatchSetMacroCycleTime(this.callback, setMacroCycleTimeReq, status);
                break;
            case 18:
                // Kind 18 casts to PhysicalAppearanceReq and routes to
                // dispatchQueryPhysicalAppearance.
                KrCmdController.dispatchQueryPhysicalAppearance(this.callback, (PhysicalAppearanceReq) this.request, status);
                break;
            case 19:
                QueryRockerCrossReq queryRockerCrossReq = (QueryRockerCrossReq) this.request;
                KrCmdController.dispatchQueryRockerCross(this.callback, queryRockerCrossReq, status);
                break;
            case 20:
                SetMacroPlatformReq setMacroPlatformReq = (SetMacroPlatformReq) this.request;
                KrCmdController.dispatchSetMacroPlatform(this.callback, setMacroPlatformReq, status);
                break;
            case 21:
                // Kind 21 expects a DonglePairingReq; kinds 22 and 23 expect the handle mode and
                // handle time query requests.
                KrCmdController.dispatchDonglePairing(this.callback, (DonglePairingReq) this.request, status);
                break;
            case 22:
                KrCmdController.dispatchQueryHandleMode(this.callback, (QueryHandleModeReq) this.request, status);
                break;
            case 23:
                KrCmdController.dispatchQueryHandleTime(this.callback, (QueryHandleTimeReq) this.request, status);
                break;
            case 24:
                SetMacroTerminationKeyReq setMacroTerminationKeyReq = (SetMacroTerminationKeyReq) this.request;
                KrCmdController.dispatchSetMacroTerminationKey(this.callback, setMacroTerminationKeyReq, status);
                break;
            case 25:
                // Kind 25 expects a QueryVibrateSettingReq; kinds 26 and 27 set the rocker
                // additional options and the light group color.
                KrCmdController.dispatchQueryVibrateSetting(this.callback, (QueryVibrateSettingReq) this.request, status);
                break;
            case 26:
                SetRockerAdditionalReq setRockerAdditionalReq = (SetRockerAdditionalReq) this.request;
                KrCmdController.dispatchSetRockerAdditional(this.callback, setRockerAdditionalReq, status);
                break;
            case 27:
                SetLightGroupColorReq setLightGroupColorReq = (SetLightGroupColorReq) this.request;
                KrCmdController.dispatchSetLightGroupColor(this.callback, setLightGroupColorReq, status);
                break;
            case 28:
                DeviceUsbOTAReadyReq deviceUsbOTAReadyReq = (DeviceUsbOTAReadyReq) this.request;
                // Kind 28 is the highest numbered case. Any larger kind goes to the default branch
                // rather than failing.
                KrCmdController.dispatchDeviceUsbOTAReady(this.callback, deviceUsbOTAReadyReq, status);
                break;
            default:
                // Kinds below 0 or above 28 land here. For example, kind 29 and kind -1 both cast
                // to DeviceTypePlatformReq, so a request of any other class throws
                // ClassCastException.
                KrCmdController.dispatchDeviceTypePlatform(this.callback, (DeviceTypePlatformReq) this.request, status);
                break;
        }
    }
}
