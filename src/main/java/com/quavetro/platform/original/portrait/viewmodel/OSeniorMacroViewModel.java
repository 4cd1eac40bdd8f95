/*
 * Keeps the macro configurations for one screen and records new macros from live controller input.
 * Each configuration is a ConfigEvent whose event list holds one MacroEvent row per supported key,
 * and each row holds one ActionEvent per step, so step i is read across all rows. toConfigEvent
 * and transformMacroKey convert between this column form and MacroKey/MacroChild lists. Recording
 * is a chain of device callbacks: getMaxNum leads to recordingEvent, the keyboard mode reply sets
 * isRecording, each report that changes the pressed set appends a step to actualEventList, and the
 * stopRecording chain copies those steps into showConfigEvent. setSupportValue and setMacroSupport
 * must run first, because the rows and the supported-key filter come from their values.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.manager.FocusManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.original.portrait.view.OSeniorMacroFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.ModeUtil;
import com.talneno.platform.controller.CommunicationManager;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each device command opens the view's loading state before the request and closes it in the reply
 * callback.
 */
public class OSeniorMacroViewModel extends BaseViewModel<OSeniorMacroFragment> {
    //是否开始录制宏事件
    private boolean isRecording = false;

    //展示的宏事件
    private ConfigEvent showConfigEvent;

    //设备支持的单键
    private List<ButtonSupport> supportList;

    //键盘支持的按键事件
    private int[] supportValue;

    //已配置的宏事件
    private final List<ConfigEvent> configEventList = new ArrayList<>();

    //键盘支持的宏事件的最大数
    private int maxNum = 32;

    //实际保存的宏事件
    private List<MacroEvent> actualEventList = new ArrayList<>();
    //当前正在录制的宏事件
    private List<MacroEvent> macroEventList = new ArrayList<>();
    //与键盘支持的所有事件作比较的map
    private ArrayMap<Integer, Boolean> actionBuffer;
    //录制过程中的十字键事件
    private final List<Long> crossEventList = new ArrayList<>();
    //录制过程中的键码事件
    private final List<Integer> keyEventList = new ArrayList<>();

    /**
     * Each posted value is actualEventList itself, the list that later steps keep appending to, so
     * observers see one growing list rather than separate snapshots.
     */
    private final MutableLiveData<List<MacroEvent>> macroEventLiveData = new MutableLiveData<>();
    /**
     * Only FALSE is posted here, when a recording reaches maxNum pressed steps.
     */
    private final MutableLiveData<Boolean> recordingLiveData = new MutableLiveData<>();

    /**
     * Copies the key value, cycle and cycle time, then fills the event list from the key's
     * children through toConfigEvent.
     */
    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey, configEvent);
    }

    /**
     * Example: key 5 gives a MacroKey with value 5, cycle 2, cycle time 600 and no children.
     */
    private MacroKey createMacroKey(int key) {
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(key);
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList<MacroChild>());
        return macroKey;
    }

    /**
     * Packs one step's pressed actions into a MacroChild: their event codes become the value array
     * in list order, and the keep time ends up as the duration of the last action, since each pass
     * sets it again.
     */
    private MacroChild toPrimitive(List<ActionEvent> keEvent) {
        MacroChild macroChild = new MacroChild();
        int[] intValue = new int[keEvent.size()];
        for (int index = 0; index < keEvent.size(); index++) {
            ActionEvent eve = keEvent.get(index);
            intValue[index] = eve.getEventCode();
            macroChild.setKeepTime(eve.getDuration());
        }
        macroChild.setValue(intValue);
        return macroChild;
    }

    /**
     * Each child becomes one step on every row, plus a second step when its intervalTime is above
     * 0. Example: children with intervals 100 and 0 give 3 steps per row. A null key or a key
     * without children leaves configEvent's event list as it was.
     */
    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent configEvent) {
        if (null == macroKey) {
            return configEvent;
        }
        List<MacroEvent> macroEvents = new ArrayList<>();
        List<MacroChild> macroChildren = macroKey.getChildKeys();
        if (null == macroChildren || macroChildren.isEmpty()) {
            return configEvent;
        }
        for (MacroChild macroChild : macroChildren) {
            if (null == macroChild) {
                continue;
            }
            List<MacroEvent> macroEvents1 = toMacroEvent(macroChild.getValue(),
                    macroChild.getIntervalTime(), macroChild.getKeepTime());
            // The first merge returns the new child's rows as they are, so later children append
            // to those same row objects.
            macroEvents = mergeList(macroEvents, macroEvents1);
        }
        configEvent.setEventList(macroEvents);
        return configEvent;
    }

    /**
     * Joins two column lists step-wise: the second list's actions are appended to the matching row
     * of the first. An empty or null side returns the other list, and a different row count
     * returns the first list unmerged.
     */
    private List<MacroEvent> mergeList(List<MacroEvent> macroEvents, List<MacroEvent> macroEvents1) {
        if (null == macroEvents || macroEvents.isEmpty()) {
            return macroEvents1;
        }
        if (null == macroEvents1 || macroEvents1.isEmpty()) {
            return macroEvents;
        }
        if (macroEvents.size() != macroEvents1.size()) {
            return macroEvents;
        }
        for (int index = 0; index < macroEvents.size(); index++) {
            MacroEvent macroEvent = macroEvents.get(index);
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            MacroEvent macroEvent1 = macroEvents1.get(index);

            List<ActionEvent> actionEvents1 = macroEvent1.getKeyEvents();
            // Appends in place, so the first list's row objects are changed and returned, not
            // copied.
            actionEvents.addAll(actionEvents1);
            macroEvent.setKeyEvents(actionEvents);
        }
        return macroEvents;
    }

    /**
     * Builds one step for every row from a child's value array. A row's event code is set only
     * when some value maps, through CurrencyManager.lastToCode, to that row's key code; the last
     * matching value wins.
     */
    private List<MacroEvent> toMacroEvent(@NonNull int[] value, int intervalTime, int keepTime) {
        List<MacroEvent> macroEvents = initKeyEvents();
        for (MacroEvent macroEvent : macroEvents) {
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            ActionEvent eveKeepTime = new ActionEvent();
            for (int item : value) {
                int keyCode = CurrencyManager.lastToCode(item);
                if (keyCode == macroEvent.getKeyCode()) {
                    eveKeepTime.setEventCode(item);
                }
            }
            // Key code and keep time are set on every row, matched or not, so all rows grow by the
            // same number of steps.
            eveKeepTime.setKeyCode(macroEvent.getKeyCode());
            eveKeepTime.setDuration(keepTime);
            actionEvents.add(eveKeepTime);

            //记录没有按下的事件，只是为了记录操作时间
            if ((intervalTime > 0)) {
                // Carries only the interval as duration and the row's key code; no event code is
                // set here.
                ActionEvent eveIntervalTime = new ActionEvent();
                eveIntervalTime.setDuration(intervalTime);
                eveIntervalTime.setKeyCode(macroEvent.getKeyCode());
                actionEvents.add(eveIntervalTime);
            }
        }
        return macroEvents;
    }

    /**
     * Converts every stored config back to MacroKeys; configs with no pressed step are left out.
     */
    public List<MacroKey> getMacroKey() {
        return submitConfig(configEventList);
    }

    /**
     * Returns null only for a null input; null entries and configs that transformMacroKey rejects
     * are skipped, so the result can be shorter than the input.
     */
    @Nullable
    public List<MacroKey> submitConfig(@Nullable List<ConfigEvent> configEvents) {
        if (null == configEvents) {
            return null;
        }

        List<MacroKey> macroKeys = new ArrayList<>();
        MacroKey macroKey;
        for (ConfigEvent configEvent : configEvents) {
            if (null == configEvent) {
                continue;
            }
            macroKey = transformMacroKey(configEvent);
            if (null == macroKey) {
                continue;
            }
            macroKeys.add(macroKey);
        }
        return macroKeys;
    }

    /**
     * The step count comes from the first row. For each step, the actions whose event code is not
     * -1, across all rows, become one MacroChild. A step where every row holds -1 is a pause: its
     * duration, read from the first row, becomes the previous child's interval, and a pause before
     * the first child is dropped. Example: row A [a 50ms, -1 100ms] and row B [-1, -1] give one
     * child with value [a], keep time 50 and interval 100.
     */
    @Nullable
    private MacroKey transformMacroKey(@Nullable ConfigEvent config) {
        if (null == config) {
            return null;
        }
        List<MacroEvent> macroEvents = config.getEventList();
        if (null == macroEvents || macroEvents.isEmpty()) {
            return null;
        }

        List<ActionEvent> actionEvents = macroEvents.get(0).getKeyEvents();
        if (null == actionEvents || actionEvents.isEmpty()) {
            return null;
        }

        List<MacroChild> macroChildren = new ArrayList<>();
        for (int index = 0; index < actionEvents.size(); index++) {
            List<ActionEvent> actionEvents1 = new ArrayList<>();
            for (MacroEvent macroEvent : macroEvents) {
                if (null == macroEvent) {
                    continue;
                }
                List<ActionEvent> actionEvents2 = macroEvent.getKeyEvents();
                if (null == actionEvents2 || actionEvents2.isEmpty()) {
                    continue;
                }
                // Relies on every row having at least as many steps as the first row; recording
                // and toMacroEvent add one action to each row per step.
                ActionEvent actionEvent = actionEvents2.get(index);

                int eventCode = actionEvent.getEventCode();
                if (-1 == eventCode) {
                    continue;
                }
                actionEvents1.add(actionEvent);
            }
            //只有时间间隔
            if (actionEvents1.isEmpty()) {
                int keepTime = actionEvents.get(index).getDuration();
                if (!macroChildren.isEmpty()) {
                    MacroChild macroChild = macroChildren.get(macroChildren.size() - 1);
                    macroChild.setIntervalTime(keepTime);
                }
                continue;
            }
            MacroChild macroChild = toPrimitive(actionEvents1);
            macroChildren.add(macroChild);
        }

        // A config made only of pauses yields no MacroKey and is dropped by submitConfig.
        if (macroChildren.isEmpty()) {
            return null;
        }

        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(macroChildren);
        macroKey.setCycleTime(config.getCycleTime());
        macroKey.setValue(config.getKeyCode());
        macroKey.setCycle(config.getCycle());
        return macroKey;
    }

    /**
     * A null key gets a blank ConfigEvent that is not stored and does not replace showConfigEvent.
     */
    public ConfigEvent getMacroEvent(@Nullable MacroKey macroKey) {
        if (null == macroKey) {
            return new ConfigEvent();
        }

        // This object is also where the stop-recording chain later saves the recorded steps.
        showConfigEvent = getConfigEvent(macroKey);
        // Rebuilding the buffer from supportValue drops the pressed flags left by any earlier
        // recording before change detection starts again.
        actionBuffer = CurrencyManager.initActionEvents(supportValue);
        return showConfigEvent;
    }

    /**
     * When macroKeys is null, the new key is returned but stored nowhere. Otherwise the new key is
     * appended to the caller's list.
     */
    public MacroKey createOrGetMacroKey(int key, @Nullable List<MacroKey> macroKeys) {
        if (null == macroKeys) {
            return createMacroKey(key);
        }
        for (MacroKey macroKey : macroKeys) {
            if (null == macroKey) {
                continue;
            }
            // Matches on the key value, so the first entry with that value is returned and no
            // duplicate is appended.
            if (key == macroKey.getValue()) {
                return macroKey;
            }
        }
        MacroKey macroKey = createMacroKey(key);
        macroKeys.add(macroKey);
        return macroKey;
    }

    /**
     * Replaces every stored config. Keys not listed in supportList are dropped, so when
     * setMacroSupport has not been called the list stays empty.
     */
    public void initConfigEventList(@Nullable List<MacroKey> macroKeys) {
        configEventList.clear();
        if (null == macroKeys || macroKeys.isEmpty()) {
            return;
        }
        for (MacroKey macroKey : macroKeys) {
            if (null == macroKey) {
                continue;
            }
            if (!isSupportMacro(macroKey.getValue())) {
                continue;
            }
            configEventList.add(createConfigEvent(macroKey));
        }
    }

    /**
     * False when supportList is null or empty; otherwise true when any entry has the same key
     * code.
     */
    private boolean isSupportMacro(int keyCode) {
        if (null == supportList || supportList.isEmpty()) {
            return false;
        }
        for (ButtonSupport buttonSupport : supportList) {
            if (null == buttonSupport) {
                continue;
            }
            if (keyCode == buttonSupport.getKeyCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored config for the key's value, or creates one from the key and stores it.
     * Repeated calls for the same key return the same object, so edits to it persist in
     * configEventList.
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        //当前配置宏事件都不存在
        if (configEventList.isEmpty()) {
            ConfigEvent newEvent = createConfigEvent(macroKey);
            configEventList.add(newEvent);
            return newEvent;
        }

        //查找当前宏事件是否存在
        for (ConfigEvent event : configEventList) {
            if (null == event) {
                continue;
            }
            if (event.getKeyCode() == macroKey.getValue()) {
                return event;
            }
        }

        //若不存在则新建一个
        ConfigEvent newEvent = createConfigEvent(macroKey);
        configEventList.add(newEvent);
        return newEvent;
    }

    /**
     * The outer list is copied but the row objects are shared; actualEventList then gets fresh
     * rows, so later recording cannot append to the saved config. Nothing happens when no config
     * is shown.
     */
    private void updateConfigEvent() {
        if (null == showConfigEvent) {
            return;
        }
        //显示的宏事件赋值给存储的宏事件
        List<MacroEvent> macroEvents = new ArrayList<>(actualEventList);
        showConfigEvent.setEventList(macroEvents);
        //重置宏事件
        actualEventList = initKeyEvents();
    }

    public LiveData<List<MacroEvent>> getMacroEvents() {
        return macroEventLiveData;
    }

    public LiveData<Boolean> getRecording() {
        return recordingLiveData;
    }

    /**
     * supportValue decides the rows of every list built through initKeyEvents and the keys the
     * pressed buffer tracks, so it must be set before configs are loaded or recording starts.
     */
    public void setSupportValue(int[] value) {
        supportValue = value;
        actionBuffer = CurrencyManager.initActionEvents(value);
    }


    /**
     * Registers both input listeners for the current equipment, then asks the device to start
     * macro recording. Recording only becomes active after two replies: the start reply here, then
     * the keyboard mode reply in startRecordMode. Does nothing when no view is attached.
     */
    public void recordingEvent() {
        if (!isViewAttached()) {
            return;
        }
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        // The listener is registered before recording starts, but reports are ignored until
        // onStartRecordModeResult sets isRecording, so input during the start handshake is not
        // recorded.
        CommunicationManager.getInstance().registerDpKeyListener(detail.getMac(), (event) -> {
            if (!isRecording) {
                return;
            }
            if (event instanceof DPKeyEventRsp) {
                // Both report types are turned into a TestModeEvent, so one buffer path handles
                // them.
                TestModeEvent testModeEvent = FocusManager.dpDataToNormal(((DPKeyEventRsp) event).getModeEvent());
                actionEventBuffer(testModeEvent);
            }
        });

        CommunicationManager.getInstance().registerEscalationListener(event -> {
            if (!isRecording) {
                return;
            }
            if (event instanceof TestModeEventRsp) {
                TestModeEvent testModeEvent = ((TestModeEventRsp) event).getTestModeEvent();
                actionEventBuffer(testModeEvent);
            }
        });
        mView.openLoading();
        KrCmdController.getInstance().setRecordMacroStart((code, rsp) -> {
            mView.closeLoading();
            startRecordMode();
        });
    }

    /**
     * Switches the keyboard to the mode for BETA_SCREEN; its reply activates recording.
     */
    private void startRecordMode() {
        int mode = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);

        KrCmdController.getInstance().setKeyBoardMode(mode, this::onStartRecordModeResult);
    }

    /**
     * Runs for any result code. Gives actualEventList fresh rows before setting isRecording, so
     * the new recording starts with zero steps.
     */
    private void onStartRecordModeResult(int code, BaseRsp baseRsp) {
        AppUtil.setTestMode(1);
        mView.closeLoading();
        actualEventList = initKeyEvents();
        isRecording = true;
    }

    /**
     * Clears the dp key listener by registering null, then starts the stop chain: record stop,
     * keyboard mode switch back to the mode for MACRO_SCREEN, and finally saving.
     */
    public void stopRecording() {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();

        CommunicationManager.getInstance().registerDpKeyListener(detail.getMac(), null);
        mView.openLoading();
        KrCmdController.getInstance().setRecordMacroStop(false, this::onStopRecordingResult);
    }

    private void onStopRecordingResult(int code, BaseRsp baseRsp) {
        mView.closeLoading();
        stopRecordMode();
    }

    private void stopRecordMode() {
        int mode = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN);
        KrCmdController.getInstance().setKeyBoardMode(mode, this::onStopRecordModeResult);
    }

    /**
     * Runs for any result code. Saves the steps into showConfigEvent before clearRecording stops
     * accepting reports.
     */
    private void onStopRecordModeResult(int code, BaseRsp baseRsp) {
        AppUtil.setTestMode(0);
        mView.closeLoading();
        updateConfigEvent();
        clearRecording();
    }

    /**
     * Turns one input report into keyEventList, the event codes pressed right now. Cross keys are
     * set aside and folded into one code, other keys go through NormalManager.getLastKeyCode, and
     * stick positions add up to two codes. The result is then compared with the buffer.
     */
    private void actionEventBuffer(TestModeEvent testModeEvent) {
        if (null == testModeEvent) {
            return;
        }
        // Both lists are rebuilt for every report, so keyEventList holds only this report's state,
        // which verifyBuffer compares with the previous one.
        crossEventList.clear();
        keyEventList.clear();

        List<Long> keys = testModeEvent.getKeys();
        if (null != keys && !keys.isEmpty()) {
            for (Long key : keys) {
                if (isCrossKeyCode(key)) {
                    //十字键单独处理
                    crossEventList.add(key);
                    continue;
                }
                long lastCodeEvent = NormalManager.getLastKeyCode(key);
                // Keys with no mapped code come back as -1 and are not recorded.
                if (-1 == lastCodeEvent) {
                    continue;
                }
                keyEventList.add((int) lastCodeEvent);
            }
        }

        getRockerEvents(testModeEvent);

        // At most one code comes from the cross keys, however many are held.
        long crossCode = getExChangeCode(crossEventList);
        if (-1 != crossCode) {
            keyEventList.add((int) crossCode);
        }

        updateActionBuffer();
    }

    /**
     * Adds one code per stick that is pushed out of its centre region to keyEventList.
     */
    private void getRockerEvents(TestModeEvent testModeEvent) {
        if (null == testModeEvent) {
            return;
        }
        //摇杆在中间区域时视为居中
        int leftRockerXValue = testModeEvent.getLeftRockerXValue();
        // Values strictly between 64 and 192 snap to 128; 64 and 192 themselves count as pushed.
        if (leftRockerXValue < 192 && leftRockerXValue > 64) {
            leftRockerXValue = 128;
        }
        int leftRockerYValue = testModeEvent.getLeftRockerYValue();
        if (leftRockerYValue < 192 && leftRockerYValue > 64) {
            leftRockerYValue = 128;
        }
        int rightRockerXValue = testModeEvent.getRightRockerXValue();
        if (rightRockerXValue < 192 && rightRockerXValue > 64) {
            rightRockerXValue = 128;
        }
        int rightRockerYValue = testModeEvent.getRightRockerYValue();
        if (rightRockerYValue < 192 && rightRockerYValue > 64) {
            rightRockerYValue = 128;
        }

        int code = getLeftRockerEvent(leftRockerXValue, leftRockerYValue);
        if (-1 != code) {
            keyEventList.add(code);
        }

        code = getRightRockerEvent(rightRockerXValue, rightRockerYValue);
        if (-1 != code) {
            keyEventList.add(code);
        }
    }

    /**
     * @param x rocker x
     * @param y rocker y
     * @return event
     */
    private int getLeftRockerEvent(int x, int y) {
        // Splits each axis into low (64 or less), middle and high (192 or more), and maps the nine
        // regions to codes; the centre region gives -1. Example: x=200, y=128 gives 226, and x=30,
        // y=250 gives 231.
        if (x < 192 && x > 64 && y < 192 && y > 64) {
            return -1;
        }
        if (x >= 192) {
            if (y >= 192) {
                return 232;
            }
            if (y <= 64) {
                return 230;
            }
            return 226;
        }

        if (x <= 64) {
            if (y >= 192) {
                return 231;
            }
            if (y <= 64) {
                return 229;
            }
            return 225;
        }

        if (y >= 192) {
            return 228;
        }
        return 227;
    }

    /**
     * @param x rocker x
     * @param y rocker y
     * @return event
     */
    private int getRightRockerEvent(int x, int y) {
        // Same regions as the left stick with its own codes; for example x=128, y=10 reaches the
        // last branch and gives 243.
        if (x < 192 && x > 64 && y < 192 && y > 64) {
            return -1;
        }
        if (x >= 192) {
            if (y >= 192) {
                return 248;
            }
            if (y <= 64) {
                return 246;
            }
            return 242;
        }

        if (x <= 64) {
            if (y >= 192) {
                return 247;
            }
            if (y <= 64) {
                return 245;
            }
            return 241;
        }

        if (y >= 192) {
            return 244;
        }
        return 243;
    }

    /**
     * Drops the latest snapshot and stops accepting reports. actualEventList is left as it is, so
     * recorded steps stay until the next start or save.
     */
    public void clearRecording() {
        macroEventList.clear();
        isRecording = false;
    }

    /**
     * True when the list is null, or when any row is null or has no steps. A list with no rows
     * gives false.
     */
    public boolean isEmptyActionEvent() {
        if (null == actualEventList) {
            return true;
        }
        for (MacroEvent event : actualEventList) {
            if (null == event) {
                return true;
            }
            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (null == actionEvents || actionEvents.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing unless verifyBuffer sees a change, so a repeated identical report adds no step.
     * Otherwise each buffer flag is set to whether its key is in keyEventList; codes that are not
     * buffer keys are ignored.
     */
    private void updateActionBuffer() {
        if (null == actionBuffer) {
            return;
        }
        if (!verifyBuffer()) {
            return;
        }
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Integer key = entry.getKey();
            if (null == key) {
                continue;
            }
            // Every flag is cleared before matching, so a key missing from this report counts as
            // released.
            entry.setValue(false);
            for (Integer keyCode : keyEventList) {
                if (key.equals(keyCode)) {
                    entry.setValue(true);
                    break;
                }
            }
        }
        createMacroEvent();
    }

    /**
     * Builds one step from the buffer flags: each row gets exactly one action, either the pressed
     * code that maps to its key code or a -1 filler. The step is appended to actualEventList and
     * posted. Recording stops once the count of pressed steps reaches maxNum.
     */
    private void createMacroEvent() {
        if (null == actionBuffer) {
            return;
        }
        List<ActionEvent> actionEvents = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Boolean value = entry.getValue();
            // Unboxing relies on the buffer holding no null values.
            if (!value) {
                continue;
            }
            int codeEvent = CurrencyManager.lastToCode(entry.getKey());
            ActionEvent event = new ActionEvent();
            event.setKeyCode(codeEvent);
            event.setEventCode(entry.getKey());
            actionEvents.add(event);
        }

        macroEventList = initKeyEvents();
        for (MacroEvent macroEvent : macroEventList) {
            int keyCode = macroEvent.getKeyCode();
            List<ActionEvent> keyEvents = new ArrayList<>();
            for (ActionEvent actionEvent : actionEvents) {
                // The break keeps at most one action per row per step; when two pressed codes map
                // to the same row key code, the first in buffer order is kept.
                if (keyCode == actionEvent.getKeyCode()) {
                    keyEvents.add(actionEvent);
                    break;
                }
            }
            if (keyEvents.isEmpty()) {
                // A -1 filler marks the row as not pressed for transformMacroKey and
                // verifyEventLength, and still grows the row by one step.
                ActionEvent event = new ActionEvent();
                event.setKeyCode(keyCode);
                event.setEventCode(-1); /*Not an option*/
                keyEvents.add(event);
            }
            macroEvent.setKeyEvents(keyEvents);
        }

        List<MacroEvent> newEvent = updateMacroEventList(macroEventList);
        macroEventLiveData.setValue(newEvent);

        // Counts pressed steps, not pauses. With maxNum 32, recording stops when the 32nd step
        // with any key pressed is added.
        int len = verifyEventLength(actualEventList);
        if (len >= maxNum) {
            clearRecording();
            recordingLiveData.setValue(Boolean.FALSE);
        }
    }

    private void createMacroEvent(int eventCode) {
        if (-1 == eventCode) {
            return;
        }
        if (macroEventList.isEmpty()) {
            macroEventList = initKeyEvents();
        }
        int keyCode = CurrencyManager.lastToCode(eventCode);
        for (MacroEvent macroEvent : macroEventList) {
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setKeyCode(keyCode);
            if (actionEvents.isEmpty()) {
                actionEvents.add(actionEvent);
            } else {
                actionEvent = actionEvents.get(0);
            }
            if (keyCode == macroEvent.getKeyCode()) {
                actionEvent.setEventCode(eventCode);
            }
        }
    }

    /**
     * Appends each row of updateEvents to the matching row of actualEventList, giving it fresh
     * rows first if it is empty, and returns actualEventList.
     */
    private List<MacroEvent> updateMacroEventList(@Nullable List<MacroEvent> updateEvents) {
        List<MacroEvent> events = actualEventList;
        if (events.isEmpty()) {
            events = initKeyEvents();
            actualEventList = events;
        }
        if (null == updateEvents || updateEvents.isEmpty()) {
            return actualEventList;
        }
        // Mismatched row counts leave the recording unchanged, and it is still returned.
        if (events.size() != updateEvents.size()) {
            return actualEventList;
        }
        for (int index = 0; index < events.size(); index++) {
            MacroEvent macroEvent = events.get(index);
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            MacroEvent macroEvent1 = updateEvents.get(index);
            actionEvents.addAll(macroEvent1.getKeyEvents());
            macroEvent.setKeyEvents(actionEvents);
        }
        return actualEventList;
    }

    private boolean isExist(Integer key) {
        for (Integer keyCode : keyEventList) {
            if (key.equals(keyCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when the report changes the pressed set: nothing is pressed now but some
     * key was, or a key's pressed state differs from before, so a report that releases some keys
     * while others stay held adds a step too.
     */
    private boolean verifyBuffer() {
        if (null == actionBuffer) {
            return false;
        }
        // An empty report counts as a change only if some flag is still set, which is the release
        // of everything held.
        if (keyEventList.isEmpty()) {
            for (Boolean value : actionBuffer.values()) {
                if (value) {
                    return true;
                }
            }
            return false;
        }
        // Only buffer keys are checked, so a code that is not in the buffer cannot trigger a step.
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Integer key = entry.getKey();
            if (null == key) {
                continue;
            }
            if (isExist(key) != entry.getValue()) {
                return true;
            }
        }
        return false;
    }

    //交叉事件单独处理
    private int getExChangeCode(@NonNull List<Long> crossEvent) {

        // Only the first two cross codes are read, and a listed pair maps to the same code in
        // either order: [64, 256] and [256, 64] both give 213. An unlisted pair such as [256, 512]
        // falls back to the first code's single value, here 211.
        if (crossEvent.isEmpty()) {
            return -1;
        }

        long code = crossEvent.get(0);
        if (256L == code) {
            if (crossEvent.size() > 1) {
                long code1 = crossEvent.get(1);
                if (64L == code1) {
                    return 213;
                }
                if (128L == code1) {
                    return 214;
                }
            }
            return 211;
        }
        if (512L == code) {
            if (crossEvent.size() > 1) {
                long code1 = crossEvent.get(1);
                if (64L == code1) {
                    return 215;
                }
                if (128L == code1) {
                    return 216;
                }
            }
            return 212;
        }
        if (64L == code) {
            if (crossEvent.size() > 1) {
                long code1 = crossEvent.get(1);
                if (256L == code1) {
                    return 213;
                }
                if (512L == code1) {
                    return 215;
                }
            }
            return 209;
        }
        if (128L == code) {
            if (crossEvent.size() > 1) {
                long code1 = crossEvent.get(1);
                if (256L == code1) {
                    return 214;
                }
                if (512L == code1) {
                    return 216;
                }
            }
            return 210;
        }
        return -1;
    }

    /**
     * Only these four values go to getExChangeCode; every other key goes through NormalManager.
     */
    private boolean isCrossKeyCode(long key) {
        return (256L == key || 512L == key
                || 64L == key || 128L == key);
    }

    /**
     * Builds fresh rows that each hold len actions carrying only the row's key code; macroDefault
     * appends them to pad steps. Returns null only if initKeyEvents does.
     */
    @Nullable
    private List<MacroEvent> macroEmptyEvent(int len) {
        List<MacroEvent> macroEvents = initKeyEvents();
        if (null == macroEvents) {
            return null;
        }
        for (int index = 0; index < len; index++) {
            for (MacroEvent event : macroEvents) {
                if (null == event) {
                    continue;
                }
                List<ActionEvent> actionEvents = event.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(event.getKeyCode());
                actionEvents.add(actionEvent);
                event.setKeyEvents(actionEvents);
            }
        }
        return macroEvents;
    }


    /**
     * Returns an empty list when supportValue is unset or empty, and otherwise the rows
     * CurrencyManager builds from it; callers append steps to these rows.
     */
    private List<MacroEvent> initKeyEvents() {
        if (null == supportValue || 0 == supportValue.length) {
            return new ArrayList<>();
        }
        return CurrencyManager.handleSupportEvents(supportValue);
    }

    /**
     * Entry point for recording: queries the device's macro step limit, and onMaxNumResult then
     * starts recording whether the query succeeded or not.
     */
    public void getMaxNum() {
        KrCmdController.getInstance().querySupportAlignReq(1, this::onMaxNumResult);
    }

    private void onMaxNumResult(int code, SupportMacroNumRsp supportMacroNumRsp) {
        if (code == 0) {
            System.out.println("rsp.getMaxNum() == " + supportMacroNumRsp.getMaxNum());
            // When code is not 0, maxNum keeps its earlier value, 32 unless set before.
            maxNum = supportMacroNumRsp.getMaxNum();
            System.out.println("最大值 == " + maxNum);
        }
        recordingEvent();
    }

    /**
     * Pads the list up to len entries, numbering the new ones from size+1 with 20 as the second
     * argument. Example: 2 entries and len 5 add (3, 20), (4, 20) and (5, 20). A null list is
     * replaced by a new one, and a list already at len or longer comes back unchanged.
     */
    public List<KeepEvent> keepDefault(@Nullable List<KeepEvent> keepEvents, int len) {
        if (null == keepEvents) {
            keepEvents = new ArrayList<>();
        }
        int size = keepEvents.size();
        if (len > size) {
            for (int index = 1; index <= len - size; index++) {
                keepEvents.add(new KeepEvent(size + index, 20));
            }
        }
        return keepEvents;
    }

    /**
     * The step count is read from the first row. Example: 3 steps and len 5 give fresh rows
     * holding the 3 existing actions followed by 2 blank ones. When the list already has len steps
     * or more, it is returned as given, which is null for a null list and len 0 or less.
     */
    public List<MacroEvent> macroDefault(@Nullable List<MacroEvent> macroEvent, int len) {
        int size = 0;
        if (null != macroEvent && !macroEvent.isEmpty()) {
            size = macroEvent.get(0).getKeyEvents().size();
        }
        if (size >= len) {
            return macroEvent;
        }
        List<MacroEvent> defaultMacros = initKeyEvents();
        defaultMacros = mergeList(defaultMacros, macroEvent);
        defaultMacros = mergeList(defaultMacros, macroEmptyEvent(len - size));
        return defaultMacros;
    }


    public void setMacroSupport(List<ButtonSupport> list) {
        supportList = list;
    }

    /**
     * Sets the duration at step index on every row of the given config; rows with too few steps
     * are skipped.
     */
    public void updateEventTime(int index, @NonNull ConfigEvent showEvent, int value) {
        List<MacroEvent> macroEvents = showEvent.getEventList();
        if (null == macroEvents || macroEvents.isEmpty()) {
            return;
        }

        for (MacroEvent macroEvent : macroEvents) {
            if (null == macroEvent) {
                continue;
            }
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            if (null == actionEvents || actionEvents.isEmpty()) {
                continue;
            }
            if (actionEvents.size() <= index) {
                continue;
            }
            ActionEvent event = actionEvents.get(index);
            event.setDuration(value);
        }

    }

    /**
     * Changes only the shown config, which is shared with configEventList, so the new cycle
     * reaches getMacroKey.
     */
    public void updateConfigCycle(int cycle) {
        if (null == showConfigEvent) {
            return;
        }
        showConfigEvent.setCycle(cycle);
    }

    /**
     * Counts steps the same way transformMacroKey builds children: a step with any event code
     * other than -1 counts, and a pause step does not. Example: first-row steps [a, -1, b] with
     * all other rows -1 give 2.
     */
    public int verifyEventLength(@NonNull List<MacroEvent> macroEvents) {
        if (macroEvents.isEmpty()) {
            return 0;
        }

        List<ActionEvent> actionEvents = macroEvents.get(0).getKeyEvents();
        if (null == actionEvents || actionEvents.isEmpty()) {
            return 0;
        }
        List<MacroChild> macroChildren = new ArrayList<>();
        for (int index = 0; index < actionEvents.size(); index++) {
            List<ActionEvent> actionEvents1 = new ArrayList<>();
            for (MacroEvent macroEvent : macroEvents) {
                if (null == macroEvent) {
                    continue;
                }
                List<ActionEvent> actionEvents2 = macroEvent.getKeyEvents();
                if (null == actionEvents2 || actionEvents2.isEmpty()) {
                    continue;
                }
                ActionEvent actionEvent = actionEvents2.get(index);
                int eventCode = actionEvent.getEventCode();
                if (-1 == eventCode) {
                    continue;
                }
                actionEvents1.add(actionEvent);

            }
            //只有时间间隔
            if (actionEvents1.isEmpty()) {
                int keepTime = actionEvents.get(index).getDuration();
                if (!macroChildren.isEmpty()) {
                    MacroChild macroChild = macroChildren.get(macroChildren.size() - 1);
                    macroChild.setIntervalTime(keepTime);
                }
                continue;
            }
            MacroChild macroChild = toPrimitive(actionEvents1);
            macroChildren.add(macroChild);
        }

        if (macroChildren.isEmpty()) {
            return 0;
        }
        return macroChildren.size();
    }

    /**
     * Sets the duration at step index on every row of the recording, using the last step when
     * index is past the end. Example: 3 steps and index 7 set step 2. A value of 0 is ignored.
     */
    public void setKeepEventTime(int index, int value) {
        if (null == actualEventList || actualEventList.isEmpty()) {
            return;
        }
        if (value == 0) {
            //不能设置为0
            return;
        }

        for (MacroEvent macroEvent : actualEventList) {
            if (null == macroEvent) {
                continue;
            }
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            if (null == actionEvents || actionEvents.isEmpty()) {
                continue;
            }
            int position = index;
            if (actionEvents.size() <= position) {
                position = actionEvents.size() - 1;
            }
            ActionEvent event = actionEvents.get(position);
            if (null == event) {
                continue;
            }
            event.setDuration(value);
        }
    }
}
