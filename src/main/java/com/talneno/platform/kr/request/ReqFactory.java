/*
 * Provides a single shared factory for request objects. Callers fetch it once through getInstance
 * and then call the newXxx method for the request they need. Every newXxx method just runs the
 * matching no-argument constructor, so the object it returns starts with whatever command byte,
 * sub id and content buffer that constructor sets. The factory keeps no state other than the
 * singleton reference, so its methods can be called in any order. Each call returns a new object,
 * so for the request classes shown here, fields written by handleResponse, such as result, count
 * and the response bean, are never shared between two callers.
 */
package com.talneno.platform.kr.request;

public class ReqFactory {

    /**
     * Declared volatile so that the double-checked lock in getInstance publishes a fully built
     * factory. Without it, a second thread could see a non-null reference before the constructor's
     * writes become visible.
     */
    private static volatile ReqFactory instance = null;

    /**
     * Creates the factory on the first call and returns that same object on every later call.
     */
    public static ReqFactory getInstance() {
        // Fast path: once the instance exists, no lock is taken.
        if (instance == null) {
            // Only threads that arrive while the instance is still null contend on the class
            // monitor.
            synchronized (ReqFactory.class) {
                // Checked again inside the lock because two threads can both pass the outer check
                // while the field is null. The one that enters second must reuse the first
                // thread's factory rather than build another.
                if (instance == null) {
                    instance = new ReqFactory();
                }
            }
        }
        return instance;
    }

    /**
     * From here on, each method calls one no-argument constructor and caches nothing, so two calls
     * always return two distinct objects.
     */
    public AlignBeginGyroscopeReq newAlignBeginGyroscopeReq() {
        return new AlignBeginGyroscopeReq();
    }

    public AlignCompleteGyroscopeReq newAlignCompleteGyroscopeReq() {
        return new AlignCompleteGyroscopeReq();
    }

    public AlignEndGyroscopeReq newAlignEndGyroscopeReq() {
        return new AlignEndGyroscopeReq();
    }

    public AlignHandleKeyReq newAlignHandleKeyReq() {
        return new AlignHandleKeyReq();
    }

    /**
     * The method name orders its words as BeginAlign while the class it builds is
     * AlignBeginRockerOrTriggerReq, so search by return type when looking for it.
     */
    public AlignBeginRockerOrTriggerReq newBeginAlignRockerOrTriggerReq() {
        return new AlignBeginRockerOrTriggerReq();
    }

    public BluetoothHostStateReq newBluetoothHostStateReq() {
        return new BluetoothHostStateReq();
    }

    /**
     * Same word-order difference: this method builds AlignCompleteRockerOrTriggerReq.
     */
    public AlignCompleteRockerOrTriggerReq newCompleteAlignRockerOrTriggerReq() {
        return new AlignCompleteRockerOrTriggerReq();
    }

    public DeviceInfoReq newDeviceInfoReq() {
        return new DeviceInfoReq();
    }

    public DeviceOTACompleteReq newDeviceOTACompleteReq() {
        return new DeviceOTACompleteReq();
    }

    public DeviceOTAReadyReq newDeviceOTAReadyReq() {
        return new DeviceOTAReadyReq();
    }

    public DeviceTypePlatformReq newDeviceTypePlatformReq() {
        return new DeviceTypePlatformReq();
    }

    public DeviceUsbOTACompleteReq newDeviceUsbOTACompleteReq() {
        return new DeviceUsbOTACompleteReq();
    }

    public DeviceUsbOTAReadyReq newDeviceUsbOTAReadyReq() {
        return new DeviceUsbOTAReadyReq();
    }

    public DonglePairingReq newDonglePairingReq() {
        return new DonglePairingReq();
    }

    /**
     * Same word-order difference: this method builds AlignEndRockerOrTriggerReq.
     */
    public AlignEndRockerOrTriggerReq newEndAlignRockerOrTriggerReq() {
        return new AlignEndRockerOrTriggerReq();
    }

    public ForceVibrationTestReq newForceVibrationTestReq() {
        return new ForceVibrationTestReq();
    }

    public KeyBoardEditionReq newKeyBoardEditionReq() {
        return new KeyBoardEditionReq();
    }

    public KeyMappingEndReq newKeyMappingEndReq() {
        return new KeyMappingEndReq();
    }

    public PhysicalAppearanceReq newPhysicalAppearanceReq() {
        return new PhysicalAppearanceReq();
    }

    /**
     * Like every method in this class, the query builders take no arguments and pass none to their
     * constructors.
     */
    public QueryBurstSupportReq newQueryBurstSupportReq() {
        return new QueryBurstSupportReq();
    }

    public QueryCurrentLightingEffectReq newQueryCurrentLightingEffectReq() {
        return new QueryCurrentLightingEffectReq();
    }

    public QueryDefaultPageReq newQueryDefaultPageReq() {
        return new QueryDefaultPageReq();
    }

    public QueryElectricQuantityReq newQueryElectricQuantityReq() {
        return new QueryElectricQuantityReq();
    }

    public QueryHandleInfoReq newQueryHandleInfoReq() {
        return new QueryHandleInfoReq();
    }

    public QueryHandleModeReq newQueryHandleModeReq() {
        return new QueryHandleModeReq();
    }

    public QueryHandleTimeReq newQueryHandleTimeReq() {
        return new QueryHandleTimeReq();
    }

    public QueryKinectMappingModeReq newQueryKinectMappingModeReq() {
        return new QueryKinectMappingModeReq();
    }

    public QueryKinectTriggerSupportReq newQueryKinectTriggerSupportReq() {
        return new QueryKinectTriggerSupportReq();
    }

    public QueryLightingEffect2Req newQueryLightingEffect2Req() {
        return new QueryLightingEffect2Req();
    }

    public QueryLightingEffectReq newQueryLightingEffectReq() {
        return new QueryLightingEffectReq();
    }

    public QueryLightingPositionEffectReq newQueryLightingPositionEffectReq() {
        return new QueryLightingPositionEffectReq();
    }

    public QueryLightingPositionGroupReq newQueryLightingPositionGroupReq() {
        return new QueryLightingPositionGroupReq();
    }

    public QueryMacroConfigInfoReq newQueryMacroConfigInfoReq() {
        return new QueryMacroConfigInfoReq();
    }

    public QueryMacroConfigReq newQueryMacroConfigReq() {
        return new QueryMacroConfigReq();
    }

    public QueryMacroHandleReq newQueryMacroHandleReq() {
        return new QueryMacroHandleReq();
    }

    public QueryMacroInfoReq newQueryMacroInfoReq() {
        return new QueryMacroInfoReq();
    }

    /**
     * Returns QueryMacroKeyNumRep, whose name ends in Rep rather than Req. It is created the same
     * way as the request types around it.
     */
    public QueryMacroKeyNumRep newQueryMacroKeyNumRep() {
        return new QueryMacroKeyNumRep();
    }

    public QueryMacroKeyReq newQueryMacroKeyReq() {
        return new QueryMacroKeyReq();
    }

    public QueryMacroProfileNumReq newQueryMacroProfileNumReq() {
        return new QueryMacroProfileNumReq();
    }

    public QueryMacroRockerReq newQueryMacroRockerReq() {
        return new QueryMacroRockerReq();
    }

    public QueryMacroSubReq newQueryMacroSubReq() {
        return new QueryMacroSubReq();
    }

    public QueryMacroSupportReq newQueryMacroSupportReq() {
        return new QueryMacroSupportReq();
    }

    public QueryMapperSettingReq newQueryMapperSettingReq() {
        return new QueryMapperSettingReq();
    }

    public QueryMapperSupportReq newQueryMapperSupportReq() {
        return new QueryMapperSupportReq();
    }

    public QueryMappingKeyReq newQueryMappingKeyReq() {
        return new QueryMappingKeyReq();
    }

    public QueryRecordKeyReq newQueryRecordKeyReq() {
        return new QueryRecordKeyReq();
    }

    public QueryRecordSupportReq newQueryRecordSupportReq() {
        return new QueryRecordSupportReq();
    }

    public QueryRockerCrossReq newQueryRockerCrossReq() {
        return new QueryRockerCrossReq();
    }

    public QuerySupportAlignReq newQuerySupportAlignReq() {
        return new QuerySupportAlignReq();
    }

    public QuerySupportMacroReq newQuerySupportMacroReq() {
        return new QuerySupportMacroReq();
    }

    public QuerySwitchSettingReq newQuerySwitchSettingReq() {
        return new QuerySwitchSettingReq();
    }

    public QueryTriggerSettingReq newQueryTriggerSettingReq() {
        return new QueryTriggerSettingReq();
    }

    public QueryTriggerTypeReq newQueryTriggerTypeReq() {
        return new QueryTriggerTypeReq();
    }

    public QueryVibrateSettingReq newQueryVibrateSettingReq() {
        return new QueryVibrateSettingReq();
    }

    /**
     * The returned ResetKeyBoardReq already holds a one-byte content buffer, which resetKeyBoard
     * fills.
     */
    public ResetKeyBoardReq newResetKeyBoardReq() {
        return new ResetKeyBoardReq();
    }

    /**
     * Reads its reply count from bytes 3 and 4 and its status from byte 2.
     */
    public SendBytesNumberReq newSendBytesNumberReq() {
        return new SendBytesNumberReq();
    }

    /**
     * The USB variant wraps command 0x51 inside command 0x53 and reads its count from reply bytes
     * 8 and 9 instead.
     */
    public SendBytesNumberUsbReq newSendBytesNumberUsbReq() {
        return new SendBytesNumberUsbReq();
    }

    /**
     * The constructor sets only command 0x52. The payload is supplied afterwards through
     * setContent, which copies it.
     */
    public SetDataSendReq newSetDataSendReq() {
        return new SetDataSendReq();
    }

    /**
     * On the returned object, setContent prepends three header bytes to the caller's payload.
     */
    public SetDataSendUsbReq newSetDataSendUsbReq() {
        return new SetDataSendUsbReq();
    }

    /**
     * The returned object gets its one-byte content only when setKeyBoardMode is called.
     */
    public SetKeyBoardModeReq newSetKeyBoardModeReq() {
        return new SetKeyBoardModeReq();
    }

    /**
     * The returned SetKeyMappingReq starts with a zeroed 15-byte buffer, which setKeyMapping
     * fills.
     */
    public SetKeyMappingReq newSetKeyMappingReq() {
        return new SetKeyMappingReq();
    }

    /**
     * The returned object's setContent ignores a null MacroKinect and leaves content as it was.
     */
    public SetKinectConfigReq newSetKinectConfigReq() {
        return new SetKinectConfigReq();
    }

    /**
     * Each object owns its own content, so two colour requests prepared side by side do not
     * overwrite each other's payload.
     */
    public SetLightGroupColorReq newSetLightGroupColorReq() {
        return new SetLightGroupColorReq();
    }

    /**
     * Builds a 0x4f request whose setContent writes an eight-byte payload, one byte longer than
     * the colour request's.
     */
    public SetLightGroupEffectReq newSetLightGroupEffectReq() {
        return new SetLightGroupEffectReq();
    }

    /**
     * The payload of five single bytes is allocated only when setContent runs.
     */
    public SetLightingEffectReq newSetLightingEffectReq() {
        return new SetLightingEffectReq();
    }

    /**
     * The payload of six single bytes is allocated only when setContent runs.
     */
    public SetLightingModeReq newSetLightingModeReq() {
        return new SetLightingModeReq();
    }

    /**
     * The returned SetMacroBurstRateReq holds three zero bytes until setContent is called.
     */
    public SetMacroBurstRateReq newSetMacroBurstRateReq() {
        return new SetMacroBurstRateReq();
    }

    public SetMacroCycleTimeReq newSetMacroCycleTimeReq() {
        return new SetMacroCycleTimeReq();
    }

    public SetMacroKeyKeyboardReq newSetMacroKeyKeyboardReq() {
        return new SetMacroKeyKeyboardReq();
    }

    public SetMacroKeyMappingReq newSetMacroKeyMappingReq() {
        return new SetMacroKeyMappingReq();
    }

    public SetMacroKeyMouseReq newSetMacroKeyMouseReq() {
        return new SetMacroKeyMouseReq();
    }

    public SetMacroKeyReq newSetMacroKeyReq() {
        return new SetMacroKeyReq();
    }

    public SetMacroKeyTriggerReq newSetMacroKeyTriggerReq() {
        return new SetMacroKeyTriggerReq();
    }

    public SetMacroPlatformReq newSetMacroPlatformReq() {
        return new SetMacroPlatformReq();
    }

    public SetMacroProfileEndReq newSetMacroProfileEndReq() {
        return new SetMacroProfileEndReq();
    }

    /**
     * Named with MacroRecord, but it builds SetRecordMacroStartReq. Its stop counterpart is
     * newSetRecordMacroStopReq.
     */
    public SetRecordMacroStartReq newSetMacroRecordStartReq() {
        return new SetRecordMacroStartReq();
    }

    public SetMacroRockerLinearReq newSetMacroRockerLinearReq() {
        return new SetMacroRockerLinearReq();
    }

    public SetMacroRockerPointReq newSetMacroRockerPointReq() {
        return new SetMacroRockerPointReq();
    }

    public SetMacroSubKeysReq newSetMacroSubKeysReq() {
        return new SetMacroSubKeysReq();
    }

    public SetMacroTerminationKeyReq newSetMacroTerminationKeyReq() {
        return new SetMacroTerminationKeyReq();
    }

    public SetMacroTriggerPointReq newSetMacroTriggerPointReq() {
        return new SetMacroTriggerPointReq();
    }

    public SetMacroTriggerReq newSetMacroTriggerReq() {
        return new SetMacroTriggerReq();
    }

    public SetRecordKeyReq newSetRecordKeyReq() {
        return new SetRecordKeyReq();
    }

    public SetRecordMacroStopReq newSetRecordMacroStopReq() {
        return new SetRecordMacroStopReq();
    }

    public SetRockerAdditionalReq newSetRockerAdditionalReq() {
        return new SetRockerAdditionalReq();
    }

    public SetScreenSizeReq newSetScreenSizeReq() {
        return new SetScreenSizeReq();
    }

    public SetSettingSwitchReq newSetSettingSwitchReq() {
        return new SetSettingSwitchReq();
    }

    public SetTriggerCurveReq newSetTriggerCurveReq() {
        return new SetTriggerCurveReq();
    }

    public SetTriggerOrRockerReq newSetTriggerOrRockerReq() {
        return new SetTriggerOrRockerReq();
    }

    public SetVibrationLevelReq newSetVibrationLevelReq() {
        return new SetVibrationLevelReq();
    }

    public SleepTimeReq newSleepTimeReq() {
        return new SleepTimeReq();
    }

    public StartMacroProfileReq newStartMacroProfileReq() {
        return new StartMacroProfileReq();
    }

    public StartSelfCalibrationReq newStartSelfCalibrationReq() {
        return new StartSelfCalibrationReq();
    }

    public StartTriggerRockerReq newStartTriggerRockerReq() {
        return new StartTriggerRockerReq();
    }

    public StopSelfCalibrationReq newStopSelfCalibrationReq() {
        return new StopSelfCalibrationReq();
    }

    public StopTriggerRockerReq newStopTriggerRockerReq() {
        return new StopTriggerRockerReq();
    }
}
