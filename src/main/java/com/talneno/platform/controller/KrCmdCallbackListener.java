/*
 * Packs a callback and a request into one object and routes a status to the matching
 * KrCmdController handler. In its listener role, kind 0 to 26 each map to one handler; every other
 * kind falls through to the Kinect-config handler. Before each call, target is cast to
 * OnMessageCallback and payload to the request type that handler takes. The same fields can
 * instead serve as an RxJava Predicate, where target is a Comparator and payload is the threshold.
 * All fields are final, so an instance's role and route never change after construction.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.BluetoothHostStateReq;
import com.talneno.platform.kr.request.KeyBoardEditionReq;
import com.talneno.platform.kr.request.KeyMappingEndReq;
import com.talneno.platform.kr.request.QueryCurrentLightingEffectReq;
import com.talneno.platform.kr.request.QueryKinectTriggerSupportReq;
import com.talneno.platform.kr.request.QueryLightingEffect2Req;
import com.talneno.platform.kr.request.QueryLightingPositionEffectReq;
import com.talneno.platform.kr.request.QueryLightingPositionGroupReq;
import com.talneno.platform.kr.request.QueryMacroConfigReq;
import com.talneno.platform.kr.request.QueryMacroRockerReq;
import com.talneno.platform.kr.request.QueryMacroSupportReq;
import com.talneno.platform.kr.request.QueryMappingKeyReq;
import com.talneno.platform.kr.request.QueryRecordKeyReq;
import com.talneno.platform.kr.request.QueryTriggerSettingReq;
import com.talneno.platform.kr.request.ResetKeyBoardReq;
import com.talneno.platform.kr.request.SetKeyMappingReq;
import com.talneno.platform.kr.request.SetKinectConfigReq;
import com.talneno.platform.kr.request.SetLightGroupEffectReq;
import com.talneno.platform.kr.request.SetMacroBurstRateReq;
import com.talneno.platform.kr.request.SetMacroKeyKeyboardReq;
import com.talneno.platform.kr.request.SetMacroKeyMappingReq;
import com.talneno.platform.kr.request.SetMacroRockerLinearReq;
import com.talneno.platform.kr.request.SetMacroRockerPointReq;
import com.talneno.platform.kr.request.SetMacroTriggerReq;
import com.talneno.platform.kr.request.SetRecordKeyReq;
import com.talneno.platform.kr.request.SetRecordMacroStopReq;
import com.talneno.platform.kr.request.StartSelfCalibrationReq;
import com.talneno.platform.kr.request.StopTriggerRockerReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

import io.reactivex.functions.Predicate;

import java.util.Comparator;

/**
 * One class serves two unrelated interfaces. Which of messageStatus or test is meaningful
 * depends on how the instance was built, because target and payload are cast to a different type
 * in each. Build each instance for exactly one role; calling a method meant for another role
 * throws ClassCastException.
 */
public final class KrCmdCallbackListener implements OnMessageListener, Predicate {
    /**
     * Only messageStatus reads kind. test ignores it.
     */
    public final int kind;
    /**
     * In the listener role this holds an OnMessageCallback. In the predicate role it holds a
     * Comparator.
     */
    public final Object target;
    /**
     * Either the request whose class must match the handler chosen by kind, or the value that
     * tested objects are compared against.
     */
    public final Object payload;

    /**
     * Nothing is checked here, so a mismatch appears only later. For example, kind 2 with a
     * QueryMacroConfigReq payload is accepted, then fails the SetKeyMappingReq cast in case 2.
     */
    public KrCmdCallbackListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Forwards the status to the KrCmdController handler chosen by kind.
    @Override // com.talneno.platform.listener.OnMessageListener
    public void messageStatus(int status) {
        // The numbering is positional with no shared table. For example, kind 18 reaches
        // onQueryMappingKeyStatus with payload cast to QueryMappingKeyReq, and kind 26 expects a
        // BluetoothHostStateReq. Changing any number means changing every place that builds
        // instances with it.
        switch (kind) {
            case 0:
                KrCmdController.onQueryKinectTriggerSupportStatus((OnMessageCallback) target, (QueryKinectTriggerSupportReq) payload, status);
                // Every case returns at once, so there is no fall-through into the next handler.
                return;
            case 1:
                KrCmdController.onSetRecordKeyStatus((OnMessageCallback) target, (SetRecordKeyReq) payload, status);
                return;
            case 2:
                KrCmdController.onSetKeyMappingStatus((OnMessageCallback) target, (SetKeyMappingReq) payload, status);
                return;
            case 3:
                KrCmdController.onQueryMacroConfigStatus((OnMessageCallback) target, (QueryMacroConfigReq) payload, status);
                return;
            case 4:
                KrCmdController.onQueryLightingPositionEffectStatus((OnMessageCallback) target, (QueryLightingPositionEffectReq) payload, status);
                return;
            case 5:
                KrCmdController.onQueryCurrentLightingEffectStatus((OnMessageCallback) target, (QueryCurrentLightingEffectReq) payload, status);
                return;
            case 6:
                KrCmdController.onSetMacroRockerLinearStatus((OnMessageCallback) target, (SetMacroRockerLinearReq) payload, status);
                return;
            case 7:
                KrCmdController.onStopTriggerRockerStatus((OnMessageCallback) target, (StopTriggerRockerReq) payload, status);
                return;
            case 8:
                KrCmdController.onSetMacroRockerPointStatus((OnMessageCallback) target, (SetMacroRockerPointReq) payload, status);
                return;
            case 9:
                KrCmdController.onQueryLightingEffect2Status((OnMessageCallback) target, (QueryLightingEffect2Req) payload, status);
                return;
            case 10:
                KrCmdController.onEndKeyMappingStatus((OnMessageCallback) target, (KeyMappingEndReq) payload, status);
                return;
            case 11:
                KrCmdController.onSetMacroBurstRateStatus((OnMessageCallback) target, (SetMacroBurstRateReq) payload, status);
                return;
            case 12:
                KrCmdController.onSetMacroKeyKeyboardStatus((OnMessageCallback) target, (SetMacroKeyKeyboardReq) payload, status);
                return;
            case 13:
                KrCmdController.onResetKeyBoardStatus((OnMessageCallback) target, (ResetKeyBoardReq) payload, status);
                return;
            case 14:
                KrCmdController.onStartSelfCalibrationStatus((OnMessageCallback) target, (StartSelfCalibrationReq) payload, status);
                return;
            case 15:
                KrCmdController.onSetMacroKeyMappingStatus((OnMessageCallback) target, (SetMacroKeyMappingReq) payload, status);
                return;
            case 16:
                KrCmdController.onSetLightGroupEffectStatus((OnMessageCallback) target, (SetLightGroupEffectReq) payload, status);
                return;
            case 17:
                KrCmdController.onQueryMacroRockerStatus((OnMessageCallback) target, (QueryMacroRockerReq) payload, status);
                return;
            case 18:
                KrCmdController.onQueryMappingKeyStatus((OnMessageCallback) target, (QueryMappingKeyReq) payload, status);
                return;
            case 19:
                KrCmdController.onQueryLightingPositionGroupStatus((OnMessageCallback) target, (QueryLightingPositionGroupReq) payload, status);
                return;
            case 20:
                KrCmdController.onKeyBoardEditionStatus((OnMessageCallback) target, (KeyBoardEditionReq) payload, status);
                return;
            case 21:
                KrCmdController.onQueryMacroSupportStatus((OnMessageCallback) target, (QueryMacroSupportReq) payload, status);
                return;
            case 22:
                KrCmdController.onSetMacroTriggerStatus((OnMessageCallback) target, (SetMacroTriggerReq) payload, status);
                return;
            case 23:
                KrCmdController.onSetRecordMacroStopStatus((OnMessageCallback) target, (SetRecordMacroStopReq) payload, status);
                return;
            case 24:
                KrCmdController.onQueryRecordKeyStatus((OnMessageCallback) target, (QueryRecordKeyReq) payload, status);
                return;
            case 25:
                KrCmdController.onQueryTriggerSettingStatus((OnMessageCallback) target, (QueryTriggerSettingReq) payload, status);
                return;
            case 26:
                KrCmdController.onQueryBluetoothHostStateStatus((OnMessageCallback) target, (BluetoothHostStateReq) payload, status);
                return;
            // Kind 27 lands here, and so do negatives and anything above 27. The call then works
            // only if payload really is a SetKinectConfigReq.
            default:
                KrCmdController.onSetKinectConfigStatus((OnMessageCallback) target, (SetKinectConfigReq) payload, status);
                return;
        }
    }

    /**
     * In this role target must be a Comparator. The tested object passes once it compares at or
     * after the stored payload.
     */
    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        // The raw Comparator is called as compare(obj, payload), with the tested object on the
        // left. For example, with natural Integer order and payload 5, test(5) and test(9) return
        // true and test(4) returns false. How null is handled is up to the Comparator passed in.
        return ((Comparator) target).compare(obj, payload) >= 0;
    }
}
