/*
 * Turns each controller operation into one request round trip. A method takes a fresh request
 * object from ReqFactory, writes its payload through that request's own setter, and hands it to
 * CommunicationManager together with a status listener. When the listener fires, the status goes
 * to the caller's OnMessageCallback along with the typed response that the same request exposes
 * through getBeanRsp. The request object therefore carries both the outgoing payload and the
 * reply. Many operations come in a form that passes a mac string to the manager and a form that
 * does not. Firmware-transfer calls go through communicationOta instead and switch to USB-specific
 * request classes when the manager reports a USB link.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroPoint;
import com.talneno.platform.kr.model.MacroRocker;
import com.talneno.platform.kr.model.MacroRockerLinear;
import com.talneno.platform.kr.model.MacroTrigger;
import com.talneno.platform.kr.request.AlignBeginGyroscopeReq;
import com.talneno.platform.kr.request.AlignBeginRockerOrTriggerReq;
import com.talneno.platform.kr.request.AlignCompleteGyroscopeReq;
import com.talneno.platform.kr.request.AlignCompleteRockerOrTriggerReq;
import com.talneno.platform.kr.request.AlignEndGyroscopeReq;
import com.talneno.platform.kr.request.AlignEndRockerOrTriggerReq;
import com.talneno.platform.kr.request.AlignHandleKeyReq;
import com.talneno.platform.kr.request.BluetoothHostStateReq;
import com.talneno.platform.kr.request.DeviceInfoReq;
import com.talneno.platform.kr.request.DeviceOTACompleteReq;
import com.talneno.platform.kr.request.DeviceOTAReadyReq;
import com.talneno.platform.kr.request.DeviceTypePlatformReq;
import com.talneno.platform.kr.request.DeviceUsbOTACompleteReq;
import com.talneno.platform.kr.request.DeviceUsbOTAReadyReq;
import com.talneno.platform.kr.request.DonglePairingReq;
import com.talneno.platform.kr.request.ForceVibrationTestReq;
import com.talneno.platform.kr.request.KeyBoardEditionReq;
import com.talneno.platform.kr.request.KeyMappingEndReq;
import com.talneno.platform.kr.request.PhysicalAppearanceReq;
import com.talneno.platform.kr.request.QueryBurstSupportReq;
import com.talneno.platform.kr.request.QueryCurrentLightingEffectReq;
import com.talneno.platform.kr.request.QueryDefaultPageReq;
import com.talneno.platform.kr.request.QueryElectricQuantityReq;
import com.talneno.platform.kr.request.QueryHandleInfoReq;
import com.talneno.platform.kr.request.QueryHandleModeReq;
import com.talneno.platform.kr.request.QueryHandleTimeReq;
import com.talneno.platform.kr.request.QueryKinectMappingModeReq;
import com.talneno.platform.kr.request.QueryKinectTriggerSupportReq;
import com.talneno.platform.kr.request.QueryLightingEffect2Req;
import com.talneno.platform.kr.request.QueryLightingEffectReq;
import com.talneno.platform.kr.request.QueryLightingPositionEffectReq;
import com.talneno.platform.kr.request.QueryLightingPositionGroupReq;
import com.talneno.platform.kr.request.QueryMacroConfigInfoReq;
import com.talneno.platform.kr.request.QueryMacroConfigReq;
import com.talneno.platform.kr.request.QueryMacroHandleReq;
import com.talneno.platform.kr.request.QueryMacroInfoReq;
import com.talneno.platform.kr.request.QueryMacroKeyNumRep;
import com.talneno.platform.kr.request.QueryMacroKeyReq;
import com.talneno.platform.kr.request.QueryMacroProfileNumReq;
import com.talneno.platform.kr.request.QueryMacroRockerReq;
import com.talneno.platform.kr.request.QueryMacroSubReq;
import com.talneno.platform.kr.request.QueryMacroSupportReq;
import com.talneno.platform.kr.request.QueryMapperSettingReq;
import com.talneno.platform.kr.request.QueryMapperSupportReq;
import com.talneno.platform.kr.request.QueryMappingKeyReq;
import com.talneno.platform.kr.request.QueryRecordKeyReq;
import com.talneno.platform.kr.request.QueryRecordSupportReq;
import com.talneno.platform.kr.request.QueryRockerCrossReq;
import com.talneno.platform.kr.request.QuerySupportAlignReq;
import com.talneno.platform.kr.request.QuerySupportMacroReq;
import com.talneno.platform.kr.request.QuerySwitchSettingReq;
import com.talneno.platform.kr.request.QueryTriggerSettingReq;
import com.talneno.platform.kr.request.QueryTriggerTypeReq;
import com.talneno.platform.kr.request.QueryVibrateSettingReq;
import com.talneno.platform.kr.request.ReqFactory;
import com.talneno.platform.kr.request.ResetKeyBoardReq;
import com.talneno.platform.kr.request.SendBytesNumberReq;
import com.talneno.platform.kr.request.SendBytesNumberUsbReq;
import com.talneno.platform.kr.request.SetKeyBoardModeReq;
import com.talneno.platform.kr.request.SetKeyMappingReq;
import com.talneno.platform.kr.request.SetKinectConfigReq;
import com.talneno.platform.kr.request.SetLightGroupColorReq;
import com.talneno.platform.kr.request.SetLightGroupEffectReq;
import com.talneno.platform.kr.request.SetLightingEffectReq;
import com.talneno.platform.kr.request.SetLightingModeReq;
import com.talneno.platform.kr.request.SetMacroBurstRateReq;
import com.talneno.platform.kr.request.SetMacroCycleTimeReq;
import com.talneno.platform.kr.request.SetMacroKeyKeyboardReq;
import com.talneno.platform.kr.request.SetMacroKeyMappingReq;
import com.talneno.platform.kr.request.SetMacroKeyMouseReq;
import com.talneno.platform.kr.request.SetMacroKeyReq;
import com.talneno.platform.kr.request.SetMacroKeyTriggerReq;
import com.talneno.platform.kr.request.SetMacroPlatformReq;
import com.talneno.platform.kr.request.SetMacroProfileEndReq;
import com.talneno.platform.kr.request.SetMacroRockerLinearReq;
import com.talneno.platform.kr.request.SetMacroRockerPointReq;
import com.talneno.platform.kr.request.SetMacroSubKeysReq;
import com.talneno.platform.kr.request.SetMacroTerminationKeyReq;
import com.talneno.platform.kr.request.SetMacroTriggerPointReq;
import com.talneno.platform.kr.request.SetMacroTriggerReq;
import com.talneno.platform.kr.request.SetRecordKeyReq;
import com.talneno.platform.kr.request.SetRecordMacroStartReq;
import com.talneno.platform.kr.request.SetRecordMacroStopReq;
import com.talneno.platform.kr.request.SetRockerAdditionalReq;
import com.talneno.platform.kr.request.SetScreenSizeReq;
import com.talneno.platform.kr.request.SetSettingSwitchReq;
import com.talneno.platform.kr.request.SetTriggerCurveReq;
import com.talneno.platform.kr.request.SetTriggerOrRockerReq;
import com.talneno.platform.kr.request.SetVibrationLevelReq;
import com.talneno.platform.kr.request.SleepTimeReq;
import com.talneno.platform.kr.request.StartMacroProfileReq;
import com.talneno.platform.kr.request.StartSelfCalibrationReq;
import com.talneno.platform.kr.request.StartTriggerRockerReq;
import com.talneno.platform.kr.request.StopSelfCalibrationReq;
import com.talneno.platform.kr.request.StopTriggerRockerReq;
import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.kr.response.AlignHandleKeyRsp;
import com.talneno.platform.kr.response.AlignRockerOrTriggerRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.BurstSupportRsp;
import com.talneno.platform.kr.response.DeviceInfoRsp;
import com.talneno.platform.kr.response.DeviceTypePlatformRsp;
import com.talneno.platform.kr.response.KinectMappingModeRsp;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;
import com.talneno.platform.kr.response.MacroConfigInfoRsp;
import com.talneno.platform.kr.response.MacroConfigRsp;
import com.talneno.platform.kr.response.MacroHandleConfigRsp;
import com.talneno.platform.kr.response.MacroMappingKeyRsp;
import com.talneno.platform.kr.response.MacroRockerRsp;
import com.talneno.platform.kr.response.MacroSubConfigRsp;
import com.talneno.platform.kr.response.MacroSupportRsp;
import com.talneno.platform.kr.response.MapperSettingRsp;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.kr.response.PhysicalAppearanceRsp;
import com.talneno.platform.kr.response.QueryCurrentLightingEffectRsp;
import com.talneno.platform.kr.response.QueryElectricQuantityRsp;
import com.talneno.platform.kr.response.QueryHandleInfoRsp;
import com.talneno.platform.kr.response.QueryHandleModeRsp;
import com.talneno.platform.kr.response.QueryHandleTimeRsp;
import com.talneno.platform.kr.response.QueryLightingEffect2Rsp;
import com.talneno.platform.kr.response.QueryLightingEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionEffectRsp;
import com.talneno.platform.kr.response.QueryLightingPositionGroupRsp;
import com.talneno.platform.kr.response.QueryMacroInfoRsp;
import com.talneno.platform.kr.response.QueryMacroKeyNumRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.kr.response.QuerySwitchSettingRsp;
import com.talneno.platform.kr.response.QueryTriggerSettingRsp;
import com.talneno.platform.kr.response.QueryTriggerTypeRsp;
import com.talneno.platform.kr.response.QueryVibrateSettingRsp;
import com.talneno.platform.kr.response.RecordSupportRsp;
import com.talneno.platform.kr.response.RockerCrossRsp;
import com.talneno.platform.kr.response.SendBytesNumberRsp;
import com.talneno.platform.kr.response.SleepTimeRsp;
import com.talneno.platform.kr.response.SupportAlignRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import java.util.List;

/**
 * Apart from the shared instance reference, there are no fields, so no method depends on a value
 * left by an earlier call. Multi-step sequences, such as begin, complete and end alignment, follow
 * only the order in which the caller issues them, because nothing here checks which call came
 * first.
 */
public class KrCmdController {

    /**
     * Declared volatile because a thread can read this reference in the unlocked first check of
     * getInstance. Under the Java memory model, the non-volatile form of double-checked locking
     * can publish the reference before the constructor's writes are visible to that thread.
     */
    private volatile static KrCmdController krCmdController;

    /**
     * Creates the instance lazily on the first call and returns the stored reference afterwards.
     * Because the class has no instance fields, sharing one object has no effect beyond avoiding
     * repeated allocation.
     */
    public static KrCmdController getInstance() {
        // This is the fast path: once the field is set, the method returns it without ever
        // entering the synchronized block.
        if (krCmdController == null) {
            synchronized (KrCmdController.class) {
                // This second check, made under the class lock, matters when two threads both saw
                // null above. The first thread to enter constructs the object, and the second
                // finds it non-null here and returns the same one.
                if (krCmdController == null) {
                    krCmdController = new KrCmdController();
                }
            }
        }
        return krCmdController;
    }

    /**
     * Opens a gyroscope alignment step. alignType and alignStep are copied into the request
     * unchanged, with no range check at this level. The reply is typed only as BaseRsp, unlike
     * endAlignGyroscope, whose callback receives a gyroscope-specific type.
     */
    public void beginAlignGyroscope(int alignType, int alignStep, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginGyroscopeReq req = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        req.setContent(alignType, alignStep);
        // The lambda captures req, so getBeanRsp is called only when the status arrives, not when
        // the request is sent. Every instance method below relies on this same capture.
        CommunicationManager.getInstance().communication(req, status -> {
            // A null callback is accepted: the request is still sent, and the status and response
            // are simply discarded.
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Builds the same payload as the overload above but calls the communication variant that takes
     * mac, so the request is handed over with that address. The differently named local variable
     * has no effect on behaviour.
     */
    public void beginAlignGyroscope(String mac, int alignType, int alignStep, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginGyroscopeReq alignBeginGyroscopeReq = ReqFactory.getInstance().newAlignBeginGyroscopeReq();
        alignBeginGyroscopeReq.setContent(alignType, alignStep);
        CommunicationManager.getInstance().communication(mac, alignBeginGyroscopeReq, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, alignBeginGyroscopeReq.getBeanRsp());
            }
        });
    }

    /**
     * Opens stick or trigger alignment. alignDirection and triggerS are written in that order with
     * no validation here, and the caller receives BaseRsp.
     */
    public void beginAlignRockerOrTrigger(int alignDirection, int triggerS, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginRockerOrTriggerReq req = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        req.setContent(alignDirection, triggerS);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed twin of the method above, with an identical payload, request class and reply
     * type.
     */
    public void beginAlignRockerOrTrigger(String mac, int alignDirection, int triggerS, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignBeginRockerOrTriggerReq req = ReqFactory.getInstance().newBeginAlignRockerOrTriggerReq();
        req.setContent(alignDirection, triggerS);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Sends a completion step for gyroscope alignment. The extra value x travels with alignType
     * and alignStep in that order, and because all three are int, swapping arguments at a call
     * site compiles but changes the payload.
     */
    public void completeAlignGyroscope(int alignType, int alignStep, int x, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteGyroscopeReq req = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        req.setContent(alignType, alignStep, x);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of completeAlignGyroscope. Apart from the address passed to the manager,
     * it builds the same three-value request.
     */
    public void completeAlignGyroscope(String mac, int alignType, int alignStep, int x, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteGyroscopeReq req = ReqFactory.getInstance().newAlignCompleteGyroscopeReq();
        req.setContent(alignType, alignStep, x);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Completion step for stick or trigger alignment. alignDirection, alignStep and x are passed
     * positionally into one request, and the reply type is the generic BaseRsp.
     */
    public void completeAlignRockerOrTrigger(int alignDirection, int alignStep, int x, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteRockerOrTriggerReq req = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        req.setContent(alignDirection, alignStep, x);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of completeAlignRockerOrTrigger, with the same three-value payload.
     */
    public void completeAlignRockerOrTrigger(String mac, int alignDirection, int alignStep, int x, OnMessageCallback<BaseRsp> onMessageCallback) {
        AlignCompleteRockerOrTriggerReq req = ReqFactory.getInstance().newCompleteAlignRockerOrTriggerReq();
        req.setContent(alignDirection, alignStep, x);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Finishes a firmware transfer. The link type is checked on every call: on USB it delegates to
     * deviceUsbOTAComplete, which uses a different request class. Otherwise it sends a
     * DeviceOTACompleteReq. Both branches go through communicationOta rather than communication.
     */
    public void deviceOTAComplete(OnMessageCallback<BaseRsp> onMessageCallback) {
        // Because isUsb is read at call time, a change of link between calls switches the request
        // class without any state kept here.
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            deviceUsbOTAComplete(onMessageCallback);
        } else {
            DeviceOTACompleteReq deviceOTACompleteReq = ReqFactory.getInstance().newDeviceOTACompleteReq();
            CommunicationManager.getInstance().communicationOta(deviceOTACompleteReq, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, deviceOTACompleteReq.getBeanRsp());
                }
            });
        }
    }

    /**
     * Always sends the USB completion request, whatever isUsb would report, so callers that skip
     * deviceOTAComplete choose the USB form themselves. It has no mac variant, and both mac-taking
     * OTA methods fall back to it on USB.
     */
    public void deviceUsbOTAComplete(OnMessageCallback<BaseRsp> callback) {
        DeviceUsbOTACompleteReq req = ReqFactory.getInstance().newDeviceUsbOTACompleteReq();
        CommunicationManager.getInstance().communicationOta(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-taking form of deviceOTAComplete. On USB the mac argument is not passed on, because
     * deviceUsbOTAComplete takes none, so the address only reaches the manager on the non-USB
     * branch.
     */
    public void deviceOTAComplete(String mac, OnMessageCallback<BaseRsp> onMessageCallback) {
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            deviceUsbOTAComplete(onMessageCallback);
        } else {
            DeviceOTACompleteReq deviceOTACompleteReq = ReqFactory.getInstance().newDeviceOTACompleteReq();
            CommunicationManager.getInstance().communicationOta(mac, deviceOTACompleteReq, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, deviceOTACompleteReq.getBeanRsp());
                }
            });
        }
    }

    /**
     * Announces a firmware transfer before any data is sent. Tracing the non-USB branch with
     * packetType 1 and packetCount 200: a DeviceOTAReadyReq is filled with 1 and 200 by
     * queryDeviceOTAWhetherReady and then sent through communicationOta. On USB, the same two
     * numbers go to deviceUsbOTAReady instead.
     */
    public void deviceOTAReady(int packetType, int packetCount, OnMessageCallback<BaseRsp> onMessageCallback) {
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            deviceUsbOTAReady(packetType, packetCount, onMessageCallback);
        } else {
            DeviceOTAReadyReq deviceOTAReadyReq = ReqFactory.getInstance().newDeviceOTAReadyReq();
            // The payload is written before the hand-off, because the request is passed to
            // communicationOta in whatever state it holds at that moment.
            deviceOTAReadyReq.queryDeviceOTAWhetherReady(packetType, packetCount);
            CommunicationManager.getInstance().communicationOta(deviceOTAReadyReq, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, deviceOTAReadyReq.getBeanRsp());
                }
            });
        }
    }

    /**
     * A query with no payload that goes through the ordinary communication path despite sitting
     * among the OTA methods. Its reply is typed DeviceTypePlatformRsp.
     */
    public void deviceTypePlatform(OnMessageCallback<DeviceTypePlatformRsp> callback) {
        DeviceTypePlatformReq req = ReqFactory.getInstance().newDeviceTypePlatformReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The USB counterpart of deviceOTAReady. It takes the same two values under the names type and
     * packetNum, fills them with the same setter name, and always uses the USB request class.
     */
    public void deviceUsbOTAReady(int type, int packetNum, OnMessageCallback<BaseRsp> callback) {
        DeviceUsbOTAReadyReq req = ReqFactory.getInstance().newDeviceUsbOTAReadyReq();
        req.queryDeviceOTAWhetherReady(type, packetNum);
        CommunicationManager.getInstance().communicationOta(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-taking form of deviceOTAReady. As with deviceOTAComplete, the USB branch drops mac
     * and calls the address-free USB method with packetType and packetCount.
     */
    public void deviceOTAReady(String mac, int packetType, int packetCount, OnMessageCallback<BaseRsp> onMessageCallback) {
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            deviceUsbOTAReady(packetType, packetCount, onMessageCallback);
        } else {
            DeviceOTAReadyReq deviceOTAReadyReq = ReqFactory.getInstance().newDeviceOTAReadyReq();
            deviceOTAReadyReq.queryDeviceOTAWhetherReady(packetType, packetCount);
            CommunicationManager.getInstance().communicationOta(mac, deviceOTAReadyReq, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, deviceOTAReadyReq.getBeanRsp());
                }
            });
        }
    }

    /**
     * Sends a pairing request with no payload. Only the status and a BaseRsp come back.
     */
    public void donglePairing(OnMessageCallback<BaseRsp> callback) {
        DonglePairingReq req = ReqFactory.getInstance().newDonglePairingReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Closes gyroscope alignment with type and x. Unlike the begin and complete steps, the
     * callback is typed AlignGyroscopeRsp, so callers read this reply through that class rather
     * than BaseRsp.
     */
    public void endAlignGyroscope(int type, int x, OnMessageCallback<AlignGyroscopeRsp> onMessageCallback) {
        AlignEndGyroscopeReq req = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        req.setContent(type, x);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of endAlignGyroscope, with the same two-value payload and the same
     * AlignGyroscopeRsp reply type.
     */
    public void endAlignGyroscope(String mac, int type, int x, OnMessageCallback<AlignGyroscopeRsp> onMessageCallback) {
        AlignEndGyroscopeReq req = ReqFactory.getInstance().newAlignEndGyroscopeReq();
        req.setContent(type, x);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Closes stick or trigger alignment with direction and x. The reply is typed
     * AlignRockerOrTriggerRsp, which differs from the BaseRsp used by the begin and complete steps
     * of the same sequence.
     */
    public void endAlignRockerOrTrigger(int direction, int x, OnMessageCallback<AlignRockerOrTriggerRsp> onMessageCallback) {
        AlignEndRockerOrTriggerReq req = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        req.setContent(direction, x);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of endAlignRockerOrTrigger. Apart from the address, the request is built
     * identically.
     */
    public void endAlignRockerOrTrigger(String mac, int direction, int x, OnMessageCallback<AlignRockerOrTriggerRsp> onMessageCallback) {
        AlignEndRockerOrTriggerReq req = ReqFactory.getInstance().newEndAlignRockerOrTriggerReq();
        req.setContent(direction, x);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Packs press, vibrate and liftUp into one request in that order. All three are int, so the
     * compiler will not catch transposed arguments.
     */
    public void forceVibrationTest(int press, int vibrate, int liftUp, OnMessageCallback<BaseRsp> callback) {
        ForceVibrationTestReq req = ReqFactory.getInstance().newForceVibrationTestReq();
        req.setContent(press, vibrate, liftUp);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Queries the send-bytes figure on the OTA path. On USB it delegates to getUsbSendBytesNumber.
     * Both branches report through SendBytesNumberRsp, so the caller's callback is the same
     * whichever request class was used.
     */
    public void getSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> onMessageCallback) {
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            getUsbSendBytesNumber(onMessageCallback);
        } else {
            SendBytesNumberReq req = ReqFactory.getInstance().newSendBytesNumberReq();
            CommunicationManager.getInstance().communicationOta(req, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, req.getBeanRsp());
                }
            });
        }
    }

    /**
     * Always uses the USB request class and communicationOta, so calling it directly bypasses the
     * isUsb check that getSendBytesNumber performs.
     */
    public void getUsbSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> callback) {
        SendBytesNumberUsbReq req = ReqFactory.getInstance().newSendBytesNumberUsbReq();
        CommunicationManager.getInstance().communicationOta(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-taking form of getSendBytesNumber. On USB the address is not forwarded, because the
     * USB helper has no mac parameter.
     */
    public void getSendBytesNumber(String mac, OnMessageCallback<SendBytesNumberRsp> onMessageCallback) {
        if (CommunicationManager.getInstance().isUsb()) {  //USB
            getUsbSendBytesNumber(onMessageCallback);
        } else {
            SendBytesNumberReq req = ReqFactory.getInstance().newSendBytesNumberReq();
            CommunicationManager.getInstance().communicationOta(mac, req, status -> {
                if (onMessageCallback != null) {
                    onMessageCallback.message(status, req.getBeanRsp());
                }
            });
        }
    }

    /**
     * Sets the keyboard edition through the request's keyBoardEdition method. The callback is
     * typed DeviceInfoRsp, the same reply type as queryDeviceInfo, although a KeyBoardEditionReq
     * is sent.
     */
    public void keyBoardEdition(int keyBoardEdition, OnMessageCallback<DeviceInfoRsp> callback) {
        KeyBoardEditionReq editionReq = ReqFactory.getInstance().newKeyBoardEditionReq();
        editionReq.keyBoardEdition(keyBoardEdition);
        CommunicationManager.getInstance().communication(editionReq, status -> {
            if (callback != null) {
                callback.message(status, editionReq.getBeanRsp());
            }
        });
    }

    /**
     * Sends the end marker for a key-mapping exchange, carrying mappingType and mode. Nothing here
     * checks that earlier mapping calls were made.
     */
    public void keyMappingEnd(int mappingType, int mode, OnMessageCallback<BaseRsp> callback) {
        KeyMappingEndReq endReq = ReqFactory.getInstance().newKeyMappingEndReq();
        endReq.setMappingEnd(mappingType, mode);
        CommunicationManager.getInstance().communication(endReq, status -> {
            if (callback != null) {
                callback.message(status, endReq.getBeanRsp());
            }
        });
    }

    /**
     * Queries handle-key alignment with count as the only payload value. The reply is typed
     * AlignHandleKeyRsp.
     */
    public void queryAlignHandleKey(int count, OnMessageCallback<AlignHandleKeyRsp> onMessageCallback) {
        AlignHandleKeyReq req = ReqFactory.getInstance().newAlignHandleKeyReq();
        req.setContent(count);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of queryAlignHandleKey, with the same single-value payload.
     */
    public void queryAlignHandleKey(String mac, int count, OnMessageCallback<AlignHandleKeyRsp> onMessageCallback) {
        AlignHandleKeyReq req = ReqFactory.getInstance().newAlignHandleKeyReq();
        req.setContent(count);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Despite the query name, the payload is a hostState value chosen by the caller, and the reply
     * is only BaseRsp.
     */
    public void queryBluetoothHostState(int hostState, OnMessageCallback<BaseRsp> callback) {
        BluetoothHostStateReq req = ReqFactory.getInstance().newBluetoothHostStateReq();
        req.bluetoothHostStateQuery(hostState);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Sends keysCount as the only payload and receives BurstSupportRsp. The local is named
     * reqPack, but it plays the same role as req elsewhere.
     */
    public void queryBurstSupportReq(int keysCount, OnMessageCallback<BurstSupportRsp> callback) {
        QueryBurstSupportReq reqPack = ReqFactory.getInstance().newQueryBurstSupportReq();
        reqPack.setContent(keysCount);
        CommunicationManager.getInstance().communication(reqPack, status -> {
            if (callback != null) {
                callback.message(status, reqPack.getBeanRsp());
            }
        });
    }

    /**
     * lightingEffectType selects what is queried. The reply type is QueryCurrentLightingEffectRsp,
     * unlike the other lighting queries, which take no argument or a dataId.
     */
    public void queryCurrentLightingEffect(int lightingEffectType, OnMessageCallback<QueryCurrentLightingEffectRsp> callback) {
        QueryCurrentLightingEffectReq req = ReqFactory.getInstance().newQueryCurrentLightingEffectReq();
        req.setContent(lightingEffectType);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Writes useDefaultPage through queryDefaultPage on the request. Only BaseRsp comes back.
     */
    public void queryDefaultPage(int useDefaultPage, OnMessageCallback<BaseRsp> callback) {
        QueryDefaultPageReq req = ReqFactory.getInstance().newQueryDefaultPageReq();
        req.queryDefaultPage(useDefaultPage);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload. Its DeviceInfoRsp reply type is shared with keyBoardEdition.
     */
    public void queryDeviceInfo(OnMessageCallback<DeviceInfoRsp> callback) {
        DeviceInfoReq req = ReqFactory.getInstance().newDeviceInfoReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload. The result arrives as QueryElectricQuantityRsp.
     */
    public void queryElectricQuantity(OnMessageCallback<QueryElectricQuantityRsp> callback) {
        QueryElectricQuantityReq req = ReqFactory.getInstance().newQueryElectricQuantityReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The payload is fixed at 0x01, so callers cannot choose a different value. The mac overload
     * below sends the same constant.
     */
    public void queryHandleInfoReq(OnMessageCallback<QueryHandleInfoRsp> onMessageCallback) {
        QueryHandleInfoReq req = ReqFactory.getInstance().newQueryHandleInfoReq();
        req.setContent(0x01);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form, with the same fixed 0x01 payload and the same QueryHandleInfoRsp reply.
     */
    public void queryHandleInfoReq(String mac, OnMessageCallback<QueryHandleInfoRsp> onMessageCallback) {
        QueryHandleInfoReq req = ReqFactory.getInstance().newQueryHandleInfoReq();
        req.setContent(0x01);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryHandleModeRsp.
     */
    public void queryHandleMode(OnMessageCallback<QueryHandleModeRsp> callback) {
        QueryHandleModeReq req = ReqFactory.getInstance().newQueryHandleModeReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryHandleTimeRsp.
     */
    public void queryHandleTimeReq(OnMessageCallback<QueryHandleTimeRsp> callback) {
        QueryHandleTimeReq req = ReqFactory.getInstance().newQueryHandleTimeReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload. Compare queryLightingEffect2, which sends a dataId and uses a
     * different request and reply pair.
     */
    public void queryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> callback) {
        QueryLightingEffectReq req = ReqFactory.getInstance().newQueryLightingEffectReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * dataId is the only payload value. Because the request and reply classes differ from those of
     * queryLightingEffect, the two calls cannot share a callback type.
     */
    public void queryLightingEffect2(int dataId, OnMessageCallback<QueryLightingEffect2Rsp> callback) {
        QueryLightingEffect2Req req = ReqFactory.getInstance().newQueryLightingEffect2Req();
        req.setContent(dataId);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryLightingPositionEffectRsp.
     */
    public void queryLightingPositionEffect(OnMessageCallback<QueryLightingPositionEffectRsp> callback) {
        QueryLightingPositionEffectReq req = ReqFactory.getInstance().newQueryLightingPositionEffectReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryLightingPositionGroupRsp.
     */
    public void queryLightingPositionGroup(OnMessageCallback<QueryLightingPositionGroupRsp> callback) {
        QueryLightingPositionGroupReq req = ReqFactory.getInstance().newQueryLightingPositionGroupReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Takes an int key, like queryMacroConfigReq below, but sends QueryMacroConfigInfoReq and
     * replies with MacroConfigInfoRsp, so the two are not interchangeable.
     */
    public void queryMacroConfigInfoReq(int key, OnMessageCallback<MacroConfigInfoRsp> callback) {
        QueryMacroConfigInfoReq req = ReqFactory.getInstance().newQueryMacroConfigInfoReq();
        req.setContent(key);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The key goes into QueryMacroConfigReq, and the result arrives as MacroConfigRsp.
     */
    public void queryMacroConfigReq(int key, OnMessageCallback<MacroConfigRsp> callback) {
        QueryMacroConfigReq req = ReqFactory.getInstance().newQueryMacroConfigReq();
        req.setContent(key);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * length and index are written in that order. Both are int, so reversing them compiles but
     * changes the request.
     */
    public void queryMacroHandleReq(int length, int index, OnMessageCallback<MacroHandleConfigRsp> callback) {
        QueryMacroHandleReq req = ReqFactory.getInstance().newQueryMacroHandleReq();
        req.setContent(length, index);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Only the first payload value comes from the caller. The second is fixed at 2 on every call.
     */
    public void queryMacroInfoReq(int activateStatus, OnMessageCallback<QueryMacroInfoRsp> callback) {
        QueryMacroInfoReq req = ReqFactory.getInstance().newQueryMacroInfoReq();
        req.setContent(activateStatus, 2);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The request class name ends in Rep rather than Req, and this method uses it as it stands.
     * The query has no payload.
     */
    public void queryMacroKeyNumRep(OnMessageCallback<QueryMacroKeyNumRsp> callback) {
        QueryMacroKeyNumRep req = ReqFactory.getInstance().newQueryMacroKeyNumRep();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Sends keyValue and receives only BaseRsp, so no typed macro data comes back through this
     * call.
     */
    public void queryMacroKeyReq(int keyValue, OnMessageCallback<BaseRsp> callback) {
        QueryMacroKeyReq req = ReqFactory.getInstance().newQueryMacroKeyReq();
        req.setContent(keyValue);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload whose reply is typed only as BaseRsp.
     */
    public void queryMacroProfileNum(OnMessageCallback<BaseRsp> callback) {
        QueryMacroProfileNumReq req = ReqFactory.getInstance().newQueryMacroProfileNumReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * active is the only payload value. The reply is MacroRockerRsp.
     */
    public void queryMacroRockerReq(int active, OnMessageCallback<MacroRockerRsp> callback) {
        QueryMacroRockerReq req = ReqFactory.getInstance().newQueryMacroRockerReq();
        req.setContent(active);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * index selects what is queried. The result arrives as MacroSubConfigRsp.
     */
    public void queryMacroSubReq(int index, OnMessageCallback<MacroSubConfigRsp> callback) {
        QueryMacroSubReq req = ReqFactory.getInstance().newQueryMacroSubReq();
        req.setContent(index);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * type is the only payload value. The reply is MacroSupportRsp.
     */
    public void queryMacroSupportReq(int type, OnMessageCallback<MacroSupportRsp> callback) {
        QueryMacroSupportReq req = ReqFactory.getInstance().newQueryMacroSupportReq();
        req.setContent(type);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The caller's mapperSetting value is sent as is, with no range check here.
     */
    public void queryMapperSettingReq(int mapperSetting, OnMessageCallback<MapperSettingRsp> callback) {
        QueryMapperSettingReq req = ReqFactory.getInstance().newQueryMapperSettingReq();
        req.setContent(mapperSetting);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The caller's mapperSupport value is sent as is. The reply is MapperSupportRsp.
     */
    public void queryMapperSupportReq(int mapperSupport, OnMessageCallback<MapperSupportRsp> callback) {
        QueryMapperSupportReq req = ReqFactory.getInstance().newQueryMapperSupportReq();
        req.setContent(mapperSupport);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * mappingKey is the only payload value. The reply is MacroMappingKeyRsp.
     */
    public void queryMappingKeyReq(int mappingKey, OnMessageCallback<MacroMappingKeyRsp> callback) {
        QueryMappingKeyReq req = ReqFactory.getInstance().newQueryMappingKeyReq();
        req.setContent(mappingKey);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as PhysicalAppearanceRsp.
     */
    public void queryPhysicalAppearance(OnMessageCallback<PhysicalAppearanceRsp> callback) {
        PhysicalAppearanceReq req = ReqFactory.getInstance().newPhysicalAppearanceReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The payload is fixed at 0x00, the same leading value that setRecordKey writes before its
     * button list.
     */
    public void queryRecordKey(OnMessageCallback<QueryRecordKeyRsp> callback) {
        QueryRecordKeyReq req = ReqFactory.getInstance().newQueryRecordKeyReq();
        req.setContent(0x00);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * recordSupport is the only payload value. The result arrives as RecordSupportRsp.
     */
    public void queryRecordSupportReq(int recordSupport, OnMessageCallback<RecordSupportRsp> callback) {
        QueryRecordSupportReq req = ReqFactory.getInstance().newQueryRecordSupportReq();
        req.setContent(recordSupport);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * rockerCross is sent unchanged. The reply is RockerCrossRsp.
     */
    public void queryRockerCrossReq(int rockerCross, OnMessageCallback<RockerCrossRsp> callback) {
        QueryRockerCrossReq req = ReqFactory.getInstance().newQueryRockerCrossReq();
        req.setContent(rockerCross);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as SleepTimeRsp.
     */
    public void querySleepTime(OnMessageCallback<SleepTimeRsp> callback) {
        SleepTimeReq req = ReqFactory.getInstance().newSleepTimeReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Both payload values are fixed, at 5 and 0, so this call and its mac twin always send the
     * same request content.
     */
    public void querySupportAlignReq(OnMessageCallback<SupportAlignRsp> onMessageCallback) {
        QuerySupportAlignReq req = ReqFactory.getInstance().newQuerySupportAlignReq();
        req.setContent(5, 0);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    public void querySupportAlignReq(String mac, OnMessageCallback<SupportAlignRsp> onMessageCallback) {
        QuerySupportAlignReq req = ReqFactory.getInstance().newQuerySupportAlignReq();
        req.setContent(5, 0);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QuerySwitchSettingRsp.
     */
    public void querySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> callback) {
        QuerySwitchSettingReq req = ReqFactory.getInstance().newQuerySwitchSettingReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryTriggerSettingRsp.
     */
    public void queryTriggerSetting(OnMessageCallback<QueryTriggerSettingRsp> callback) {
        QueryTriggerSettingReq req = ReqFactory.getInstance().newQueryTriggerSettingReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryVibrateSettingRsp.
     */
    public void queryVibrateSetting(OnMessageCallback<QueryVibrateSettingRsp> callback) {
        QueryVibrateSettingReq req = ReqFactory.getInstance().newQueryVibrateSettingReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * key is passed to resetKeyBoard on the request. Only BaseRsp comes back.
     */
    public void resetKeyBoard(int key, OnMessageCallback<BaseRsp> callback) {
        ResetKeyBoardReq req = ReqFactory.getInstance().newResetKeyBoardReq();
        req.resetKeyBoard(key);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Shares the querySupportAlignReq name but sends a QuerySupportMacroReq with macroType and
     * replies with SupportMacroNumRsp. Overload resolution picks this version when an int comes
     * first, and the mac version when a String does.
     */
    public void querySupportAlignReq(int macroType, OnMessageCallback<SupportMacroNumRsp> callback) {
        QuerySupportMacroReq req = ReqFactory.getInstance().newQuerySupportMacroReq();
        req.setContent(macroType);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keyBoardMode is written through the request's setKeyBoardMode method before sending.
     */
    public void setKeyBoardMode(int keyBoardMode, OnMessageCallback<BaseRsp> onMessageCallback) {
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        req.setKeyBoardMode(keyBoardMode);
        CommunicationManager.getInstance().communication(req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The mac-routed form of setKeyBoardMode, with an identical payload.
     */
    public void setKeyBoardMode(String mac, int keyBoardMode, OnMessageCallback<BaseRsp> onMessageCallback) {
        SetKeyBoardModeReq req = ReqFactory.getInstance().newSetKeyBoardModeReq();
        req.setKeyBoardMode(keyBoardMode);
        CommunicationManager.getInstance().communication(mac, req, status -> {
            if (onMessageCallback != null) {
                onMessageCallback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Passes ten values straight through in parameter order. cmd is the only long among them, so
     * an int literal for cmd widens silently, while swapping any two int arguments goes unnoticed
     * by the compiler.
     */
    public void setKeyMapping(int group, long cmd, int kb1, int kb2, int mk, int mouse, int joyButton, int joyRocker, int joyTrigger, int joygyroscope, OnMessageCallback<BaseRsp> callback) {
        SetKeyMappingReq req = ReqFactory.getInstance().newSetKeyMappingReq();
        req.setKeyMapping(group, cmd, kb1, kb2, mk, mouse, joyButton, joyRocker, joyTrigger, joygyroscope);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The whole MacroKinect object goes to the request's setContent, so how its fields become
     * payload is decided by the request class, not here.
     */
    public void setKinectConfigReq(MacroKinect macroKinect, OnMessageCallback<BaseRsp> callback) {
        SetKinectConfigReq req = ReqFactory.getInstance().newSetKinectConfigReq();
        req.setContent(macroKinect);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * r, g and b are int and are not clamped here, so any range limit belongs to the request or
     * the device.
     */
    public void setLightGroupColor(int effectIndex, int layout, int lightIndex, int r, int g, int b, OnMessageCallback<BaseRsp> callback) {
        SetLightGroupColorReq req = ReqFactory.getInstance().newSetLightGroupColorReq();
        req.setContent(effectIndex, layout, lightIndex, r, g, b);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Seven int values are passed positionally: effectIndex, layout, lightIndex, effectType, hue,
     * brightness and speed.
     */
    public void setLightGroupEffect(int effectIndex, int layout, int lightIndex, int effectType, int hue, int brightness, int speed, OnMessageCallback<BaseRsp> callback) {
        SetLightGroupEffectReq req = ReqFactory.getInstance().newSetLightGroupEffectReq();
        req.setContent(effectIndex, layout, lightIndex, effectType, hue, brightness, speed);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Although named setLightModeEffect, this method builds SetLightingModeReq. The separate
     * setLightingEffect method below uses SetLightingEffectReq.
     */
    public void setLightModeEffect(int effectIndex, int layout, int type, int hue, int brightness, int speed, OnMessageCallback<BaseRsp> callback) {
        SetLightingModeReq req = ReqFactory.getInstance().newSetLightingModeReq();
        req.setContent(effectIndex, layout, type, hue, brightness, speed);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Five part values, in the order firstPart to fourthPart and then airPart, go into one
     * request.
     */
    public void setLightingEffect(int firstPart, int secondPart, int thirdPart, int fourthPart, int airPart, OnMessageCallback<BaseRsp> callback) {
        SetLightingEffectReq req = ReqFactory.getInstance().newSetLightingEffectReq();
        req.setContent(firstPart, secondPart, thirdPart, fourthPart, airPart);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keysCount, tickInterval and longPressCount are written in that order, with no validation at
     * this level.
     */
    public void setMacroBurstRate(int keysCount, int tickInterval, int longPressCount, OnMessageCallback<BaseRsp> callback) {
        SetMacroBurstRateReq req = ReqFactory.getInstance().newSetMacroBurstRateReq();
        req.setContent(keysCount, tickInterval, longPressCount);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * cycleDelay, triggerSpeed and holdDelay form the payload, passed unchanged in that order.
     */
    public void setMacroCycleTimeReq(int cycleDelay, int triggerSpeed, int holdDelay, OnMessageCallback<BaseRsp> callback) {
        SetMacroCycleTimeReq req = ReqFactory.getInstance().newSetMacroCycleTimeReq();
        req.setContent(cycleDelay, triggerSpeed, holdDelay);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keyCoder is a long, while terminationKey here is an int. setMacroTerminationKey takes both
     * as long, so the two calls accept different value ranges at compile time.
     */
    public void setMacroKey(long keyCoder, int holdTime, int holdActive, int multiClick, int clickCount, int burstSpeed, int exclusiveId, int groupId, int triggerCount, int terminationKey, OnMessageCallback<BaseRsp> callback) {
        SetMacroKeyReq req = ReqFactory.getInstance().newSetMacroKeyReq();
        req.setMacroKey(keyCoder, holdTime, holdActive, multiClick, clickCount, burstSpeed, exclusiveId, groupId, triggerCount, terminationKey);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keysCount and terminationKey are sent as a pair. The reply is BaseRsp.
     */
    public void setMacroKeyKeyboard(int keysCount, int terminationKey, OnMessageCallback<BaseRsp> callback) {
        SetMacroKeyKeyboardReq req = ReqFactory.getInstance().newSetMacroKeyKeyboardReq();
        req.setContent(keysCount, terminationKey);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keysCount and mappingIndex are sent in that order.
     */
    public void setMacroKeyMapping(int keysCount, int mappingIndex, OnMessageCallback<BaseRsp> callback) {
        SetMacroKeyMappingReq req = ReqFactory.getInstance().newSetMacroKeyMappingReq();
        req.setContent(keysCount, mappingIndex);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * mouseButtons and activateLevel form the whole payload.
     */
    public void setMacroKeyMouse(int mouseButtons, int activateLevel, OnMessageCallback<BaseRsp> callback) {
        SetMacroKeyMouseReq req = ReqFactory.getInstance().newSetMacroKeyMouseReq();
        req.setContent(mouseButtons, activateLevel);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Sends a long keyCoder with holdTime. Compared with setMacroKey, only these two values are
     * carried.
     */
    public void setMacroKeyTrigger(long keyCoder, int holdTime, OnMessageCallback<BaseRsp> callback) {
        SetMacroKeyTriggerReq req = ReqFactory.getInstance().newSetMacroKeyTriggerReq();
        req.setContent(keyCoder, holdTime);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * macroIndex and platformType are written in that order.
     */
    public void setMacroPlatform(int macroIndex, int platformType, OnMessageCallback<BaseRsp> callback) {
        SetMacroPlatformReq req = ReqFactory.getInstance().newSetMacroPlatformReq();
        req.setContent(macroIndex, platformType);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload. Only the status and BaseRsp come back.
     */
    public void setMacroProfileEnd(OnMessageCallback<BaseRsp> callback) {
        SetMacroProfileEndReq req = ReqFactory.getInstance().newSetMacroProfileEndReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroRockerLinear object is handed whole to the request, which decides its encoding.
     */
    public void setMacroRockerLinear(MacroRockerLinear rockerLinearLR, OnMessageCallback<BaseRsp> callback) {
        SetMacroRockerLinearReq req = ReqFactory.getInstance().newSetMacroRockerLinearReq();
        req.setContent(rockerLinearLR);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * totalPoints and pointIndex are sent alongside pointDataList. Nothing here compares them with
     * the list size or splits the list, so keeping them consistent is the caller's job.
     */
    public void setMacroRockerPointReq(int totalPoints, int pointIndex, List<MacroPoint> pointDataList, OnMessageCallback<BaseRsp> callback) {
        SetMacroRockerPointReq req = ReqFactory.getInstance().newSetMacroRockerPointReq();
        req.setContent(totalPoints, pointIndex, pointDataList);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * keyCount is passed separately from subKeyList and is not derived from the array length here,
     * so the caller must keep the two consistent.
     */
    public void setMacroSubKeys(int keyCount, int holdTime, int multiClick, int clickCount, int burstType, int[] subKeyList, OnMessageCallback<BaseRsp> callback) {
        SetMacroSubKeysReq req = ReqFactory.getInstance().newSetMacroSubKeysReq();
        req.setContent(keyCount, holdTime, multiClick, clickCount, burstType, subKeyList);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Both keyCoder and terminationKey are long here, unlike setMacroKey, where terminationKey is
     * an int.
     */
    public void setMacroTerminationKey(long keyCoder, long terminationKey, OnMessageCallback<BaseRsp> callback) {
        SetMacroTerminationKeyReq req = ReqFactory.getInstance().newSetMacroTerminationKeyReq();
        req.setContent(keyCoder, terminationKey);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * index, triggerType, delayTime and loopCount are passed positionally in that order.
     */
    public void setMacroTrigger(int index, int triggerType, int delayTime, int loopCount, OnMessageCallback<BaseRsp> callback) {
        SetMacroTriggerReq req = ReqFactory.getInstance().newSetMacroTriggerReq();
        req.setContent(index, triggerType, delayTime, loopCount);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Same argument shape as setMacroRockerPointReq, but it sends SetMacroTriggerPointReq. As
     * there, the list is not checked against totalPoints.
     */
    public void setMacroTriggerPointReq(int totalPoints, int pointIndex, List<MacroPoint> pointDataList, OnMessageCallback<BaseRsp> callback) {
        SetMacroTriggerPointReq req = ReqFactory.getInstance().newSetMacroTriggerPointReq();
        req.setContent(totalPoints, pointIndex, pointDataList);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The leading payload value is fixed at 0x00, matching the fixed value sent by queryRecordKey.
     * buttonList follows it unchanged.
     */
    public void setRecordKey(List<Integer> buttonList, OnMessageCallback<BaseRsp> callback) {
        SetRecordKeyReq req = ReqFactory.getInstance().newSetRecordKeyReq();
        req.setContent(0x00, buttonList);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload. The factory method name orders the words differently from the request
     * class it returns.
     */
    public void setRecordMacroStart(OnMessageCallback<BaseRsp> callback) {
        SetRecordMacroStartReq req = ReqFactory.getInstance().newSetMacroRecordStartReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The boolean goes to setContent as is, and the reply is only BaseRsp.
     */
    public void setRecordMacroStop(boolean trueEnabled, OnMessageCallback<BaseRsp> callback) {
        SetRecordMacroStopReq req = ReqFactory.getInstance().newSetRecordMacroStopReq();
        req.setContent(trueEnabled);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroRocker object is handed whole to the request.
     */
    public void setRockerAdditionalReq(MacroRocker rockerAdditional, OnMessageCallback<BaseRsp> callback) {
        SetRockerAdditionalReq req = ReqFactory.getInstance().newSetRockerAdditionalReq();
        req.setContent(rockerAdditional);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * maxWidth, maxHeight and sensitivity are sent in that order, with no bounds check here.
     */
    public void setScreenSize(int maxWidth, int maxHeight, int sensitivity, OnMessageCallback<BaseRsp> callback) {
        SetScreenSizeReq req = ReqFactory.getInstance().newSetScreenSizeReq();
        req.setContent(maxWidth, maxHeight, sensitivity);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The MacroTrigger object is passed whole, and the request decides how it is written.
     */
    public void setTriggerCurveReq(MacroTrigger macroTrigger, OnMessageCallback<BaseRsp> callback) {
        SetTriggerCurveReq req = ReqFactory.getInstance().newSetTriggerCurveReq();
        req.setContent(macroTrigger);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * index and type form the payload.
     */
    public void setTriggerOrRockerReq(int index, int type, OnMessageCallback<BaseRsp> callback) {
        SetTriggerOrRockerReq req = ReqFactory.getInstance().newSetTriggerOrRockerReq();
        req.setContent(index, type);
        // The listener is written as an anonymous OnMessageListener class. Its messageStatus body
        // does the same null check and forwarding as the lambdas in the other methods.
        CommunicationManager.getInstance().communication(req, new OnMessageListener() {
            @Override
            public void messageStatus(int status) {
                if (callback != null) {
                    callback.message(status, req.getBeanRsp());
                }
            }
        });
    }

    /**
     * level and vibrationType are written in that order.
     */
    public void setVibrationLevel(int level, int vibrationType, OnMessageCallback<BaseRsp> callback) {
        SetVibrationLevelReq req = ReqFactory.getInstance().newSetVibrationLevelReq();
        req.setContent(level, vibrationType);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * config is the only payload value.
     */
    public void startMacroProfileReq(int config, OnMessageCallback<BaseRsp> callback) {
        StartMacroProfileReq req = ReqFactory.getInstance().newStartMacroProfileReq();
        req.setContent(config);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload. It is paired by name with stopSelfCalibration, but nothing here links
     * the two calls.
     */
    public void startSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        StartSelfCalibrationReq req = ReqFactory.getInstance().newStartSelfCalibrationReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload. Starting and stopping are separate requests with no state kept between
     * them.
     */
    public void startTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        StartTriggerRockerReq req = ReqFactory.getInstance().newStartTriggerRockerReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload and replies with BaseRsp.
     */
    public void stopSelfCalibration(OnMessageCallback<BaseRsp> callback) {
        StopSelfCalibrationReq req = ReqFactory.getInstance().newStopSelfCalibrationReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Carries no payload and replies with BaseRsp.
     */
    public void stopTriggerRockerReq(OnMessageCallback<BaseRsp> callback) {
        StopTriggerRockerReq req = ReqFactory.getInstance().newStopTriggerRockerReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Private, so it can only be called from inside this class. stick, setting and value are
     * passed in that order.
     */
    private void setSettingSwitch(int stick, int setting, int value, OnMessageCallback<BaseRsp> callback) {
        SetSettingSwitchReq req = ReqFactory.getInstance().newSetSettingSwitchReq();
        req.setContent(stick, setting, value);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * The payload is fixed at 0x00. This method and the next two use an upper-case initial letter,
     * unlike the rest of the class.
     */
    public void QueryKinectMappingMode(OnMessageCallback<KinectMappingModeRsp> callback) {
        QueryKinectMappingModeReq req = ReqFactory.getInstance().newQueryKinectMappingModeReq();
        req.setContent(0x00);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Also sends a fixed 0x00 payload, and replies with KinectTriggerSupportRsp.
     */
    public void QueryKinectTriggerSupport(OnMessageCallback<KinectTriggerSupportRsp> callback) {
        QueryKinectTriggerSupportReq req = ReqFactory.getInstance().newQueryKinectTriggerSupportReq();
        req.setContent(0x00);
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * A query with no payload, answered as QueryTriggerTypeRsp.
     */
    public void QueryTriggerType(OnMessageCallback<QueryTriggerTypeRsp> callback) {
        QueryTriggerTypeReq req = ReqFactory.getInstance().newQueryTriggerTypeReq();
        CommunicationManager.getInstance().communication(req, status -> {
            if (callback != null) {
                callback.message(status, req.getBeanRsp());
            }
        });
    }

    /**
     * Static forms of the status lambdas above, for listeners that carry the callback and the
     * request themselves. Each reports the status with the request's parsed response, and a null
     * callback is skipped, exactly as in the matching instance method.
     */
    public static void dispatchDeviceUsbOTAComplete(OnMessageCallback<BaseRsp> callback, DeviceUsbOTACompleteReq req, int status) {
        // When callback is null, req is never read, so a null req passes silently. With a non-null
        // callback, req must be non-null or getBeanRsp throws.
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Nothing ties status to req. If status comes from another exchange, the callback still
     * receives it next to this request's response.
     */
    public static void dispatchForceVibrationTest(OnMessageCallback<BaseRsp> callback, ForceVibrationTestReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * The parameter is the USB request class, so a SendBytesNumberReq from the non-USB branch of
     * getSendBytesNumber does not compile here, even though both report SendBytesNumberRsp.
     */
    public static void dispatchGetUsbSendBytesNumber(OnMessageCallback<SendBytesNumberRsp> callback, SendBytesNumberUsbReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * The callback is typed BurstSupportRsp, so it must match the request's getBeanRsp type, just
     * as in queryBurstSupportReq.
     */
    public static void dispatchQueryBurstSupport(OnMessageCallback<BurstSupportRsp> callback, QueryBurstSupportReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Forwards with a BaseRsp-typed callback, matching queryDefaultPage.
     */
    public static void dispatchQueryDefaultPage(OnMessageCallback<BaseRsp> callback, QueryDefaultPageReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Takes the request class of queryLightingEffect, not QueryLightingEffect2Req, so the two
     * lighting queries need separate dispatchers.
     */
    public static void dispatchQueryLightingEffect(OnMessageCallback<QueryLightingEffectRsp> callback, QueryLightingEffectReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * The reply type is MacroHandleConfigRsp, as in queryMacroHandleReq.
     */
    public static void dispatchQueryMacroHandle(OnMessageCallback<MacroHandleConfigRsp> callback, QueryMacroHandleReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Whatever values were written into req before sending, including the fixed 2, are not read
     * again here. Only the response is forwarded.
     */
    public static void dispatchQueryMacroInfo(OnMessageCallback<QueryMacroInfoRsp> callback, QueryMacroInfoReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Typed only as BaseRsp, in line with queryMacroProfileNum.
     */
    public static void dispatchQueryMacroProfileNum(OnMessageCallback<BaseRsp> callback, QueryMacroProfileNumReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * The callback type MapperSettingRsp must agree with the request's getBeanRsp type for this
     * call to compile.
     */
    public static void dispatchQueryMapperSetting(OnMessageCallback<MapperSettingRsp> callback, QueryMapperSettingReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Forwards MapperSupportRsp, as in queryMapperSupportReq.
     */
    public static void dispatchQueryMapperSupport(OnMessageCallback<MapperSupportRsp> callback, QueryMapperSupportReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Forwards SleepTimeRsp, as in querySleepTime.
     */
    public static void dispatchQuerySleepTime(OnMessageCallback<SleepTimeRsp> callback, SleepTimeReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Forwards QuerySwitchSettingRsp, as in querySwitchSetting.
     */
    public static void dispatchQuerySwitchSetting(OnMessageCallback<QuerySwitchSettingRsp> callback, QuerySwitchSettingReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Takes SetLightingModeReq, matching setLightModeEffect. The request used by setLightingEffect
     * has its own dispatcher just below.
     */
    public static void dispatchSetLightModeEffect(OnMessageCallback<BaseRsp> callback, SetLightingModeReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with setLightingEffect and its SetLightingEffectReq.
     */
    public static void dispatchSetLightingEffect(OnMessageCallback<BaseRsp> callback, SetLightingEffectReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Takes the request class of setMacroKeyTrigger. The long keyCoder inside it is not read here.
     */
    public static void dispatchSetMacroKeyTrigger(OnMessageCallback<BaseRsp> callback, SetMacroKeyTriggerReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with setMacroProfileEnd, whose request carries no payload.
     */
    public static void dispatchSetMacroProfileEnd(OnMessageCallback<BaseRsp> callback, SetMacroProfileEndReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with setMacroSubKeys. The array and counts inside the request are not inspected.
     */
    public static void dispatchSetMacroSubKeys(OnMessageCallback<BaseRsp> callback, SetMacroSubKeysReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with setScreenSize and forwards only the status and response.
     */
    public static void dispatchSetScreenSize(OnMessageCallback<BaseRsp> callback, SetScreenSizeReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with the private setSettingSwitch. This dispatcher is public and static, so outside
     * code can reach it even though it cannot reach that sender.
     */
    public static void dispatchSetSettingSwitch(OnMessageCallback<BaseRsp> callback, SetSettingSwitchReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with setTriggerCurveReq. The MacroTrigger content is not read here.
     */
    public static void dispatchSetTriggerCurve(OnMessageCallback<BaseRsp> callback, SetTriggerCurveReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

    /**
     * Pairs with startTriggerRockerReq. There is no matching dispatcher for the stop request in
     * this class.
     */
    public static void dispatchStartTriggerRocker(OnMessageCallback<BaseRsp> callback, StartTriggerRockerReq req, int status) {
        if (callback != null) {
            callback.message(status, req.getBeanRsp());
        }
    }

}
