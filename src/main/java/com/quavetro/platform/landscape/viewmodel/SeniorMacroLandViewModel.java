/*
 * Records a macro from live controller input and converts macros between two forms: per-key rows
 * of timed ActionEvents held in a ConfigEvent, and MacroKey lists of code groups with keep and
 * interval times. getMaxNum or recordingEvent registers input listeners and asks the device to
 * start recording, and isRecording is set only after the keyboard-mode reply that follows. Each
 * incoming report is reduced to a list of key codes and compared with actionBuffer; when the held
 * set changes, a new column is appended to actualEventList and published through
 * macroEventLiveData. stopRecording switches the mode back, and its final reply copies
 * actualEventList into the ConfigEvent chosen earlier by getMacroEvent. submitConfig and
 * getMacroKey turn the stored configs back into MacroKeys.
 */
package com.quavetro.platform.landscape.viewmodel;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.landscape.macro.SeniorMacroLandFragment;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.manager.FocusManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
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
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The recording methods use mView from BaseViewModel for loading indicators; recordingEvent checks
 * that a view is attached before it starts.
 */
public class SeniorMacroLandViewModel extends BaseViewModel<SeniorMacroLandFragment> {

    // 摇杆死区上下限与中值
    private static final int HAND_HANDLE_MAX = 192;
    /**
     * A stick axis strictly between HAND_HANDLE_MIN and HAND_HANDLE_MAX counts as centred, and 64
     * and 192 themselves count as deflected, so a reading of 192 produces a rocker code while 191
     * does not.
     */
    private static final int HAND_HANDLE_MIN = 64;
    private static final int HAND_HANDLE_CENTRE = 128;
    /**
     * Passed to AppUtil.setTestMode after the keyboard-mode reply: TEST_RECORD after recording is
     * entered, TEST_NORMAL after it is left.
     */
    private static final int TEST_NORMAL = 0;
    private static final int TEST_RECORD = 1;
    /**
     * Keep time given to each KeepEvent that keepDefault appends when it pads a list.
     */
    private static final int DEFAULT_KEEP_TIME = 20;
    /**
     * Cycle count and cycle time given to a MacroKey that createMacroKey builds when no stored key
     * matches.
     */
    private static final int MACRO_CYCLE_DEFAULT = 2;
    private static final int MACRO_EVENT_TIME = 600;

    /**
     * Keys allowed to carry a macro. initConfigEventList drops any MacroKey whose value is not
     * among these key codes, and a null or empty list drops every key.
     */
    private List<ButtonSupport> supportList;
    // 宏配置数据列表
    private final List<ConfigEvent> configEventList = new ArrayList<>();
    // 开关
    private boolean isRecording = false;
    // 默认最大32列
    private int maxNum = 32;
    // 展示的一条配置
    private ConfigEvent showConfigEvent;
    // 缓存数据
    private List<MacroEvent> macroEventList = new ArrayList<>();
    // 手柄信号缓存
    private final List<Long> crossEventList = new ArrayList<>();
    // 键值事件缓存
    private final List<Integer> keyEventList = new ArrayList<>();
    // 实际下发数据
    private List<MacroEvent> actualEventList = new ArrayList<>();
    /**
     * Published after each recorded column. The value is actualEventList itself, so observers hold
     * the same list that later columns are appended to.
     */
    private final MutableLiveData<List<MacroEvent>> macroEventLiveData = new MutableLiveData();
    /**
     * Set to false when the recorded length reaches maxNum and recording is cut off.
     */
    private final MutableLiveData recordingLiveData = new MutableLiveData();
    /**
     * Pressed state per code from the previous input report. Comparing it with the newest report
     * means a column is recorded only when the held set changes.
     */
    private ArrayMap<Integer, Boolean> actionBuffer;
    /**
     * Codes the macro rows are built from. initKeyEvents returns an empty list while this is null
     * or empty, which leaves recording and conversion with no rows.
     */
    private int[] supportValue;

    public void setMacroSupport(List<ButtonSupport> supportList){
        this.supportList = supportList;
    }

    /**
     * Scans for a ButtonSupport with the same key code and skips null entries. A null or empty
     * supportList means no key is supported.
     */
    private boolean isSupportMacro(int keyCode){
        if (supportList == null || supportList.isEmpty()){
            return false;
        }
        for (ButtonSupport bs : supportList){
            if (bs == null){
                continue;
            }
            if (keyCode == bs.getKeyCode()){
                return true;
            }
        }
        return false;
    }

    public void setMaxNum(int num) {
        // Zero or a negative value falls back to the default of 32 columns.
        maxNum = num<=0?32:num;
    }

    /**
     * Has no effect until getMacroEvent has chosen a config to show.
     */
    public void updateConfigCycle(int cycle){
        if (showConfigEvent == null){
            return;
        }
        showConfigEvent.setCycle(cycle);
    }

    /**
     * Unlike the list overload, this one also rebuilds actionBuffer from the new values, so held
     * states from earlier input are dropped.
     */
    public void setSupportValue(int[] values) {
        this.supportValue = values;
        this.actionBuffer = CurrencyManager.initActionEvents(supportValue);
    }

    /**
     * Converts each Adaptable's text value with AdaptableManager.hexTextInteger, in list order.
     * actionBuffer is left as it was until a later getMacroEvent rebuilds it, and a null list
     * keeps the previous values.
     */
    public void setSupportValue(List<Adaptable> adaptableList){
        if (adaptableList == null){
            return;
        }
        supportValue = new int[adaptableList.size()];
        for (int i=0; i<adaptableList.size();i++){
            Adaptable adaptable = adaptableList.get(i);
            String value = adaptable.getValue();
            supportValue[i] = AdaptableManager.hexTextInteger(value);
        }
    }

    public void getMaxNum() {
        // The reply leads into recordingEvent, so calling this method also starts the recording
        // flow.
        KrCmdController.getInstance().querySupportAlignReq(1, this::onMaxNumRsp);
    }

    private void onMaxNumRsp(int errCode, SupportMacroNumRsp rsp){
        // On a nonzero error code the previous maxNum stays in place, and recording still starts.
        if (errCode == 0){
            System.out.println("rsp.getMaxNum() == "+rsp.getMaxNum());
            maxNum = rsp.getMaxNum();
            System.out.println("最大值 == "+maxNum);
        }
        recordingEvent();
    }

    public void recordingEvent() {
        // Skipped when no view is attached, because mView shows the loading indicator below.
        // Listeners are registered before the start command, but reports are ignored until
        // onStartRecordModeDone sets isRecording.
        if (!isViewAttached()){
            return;
        }
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        // 注册手柄
        CommunicationManager.getInstance().registerDpKeyListener(currentEquipment.getMac(), this::forwardDpKeyRsp);
        // 注册其他信号
        CommunicationManager.getInstance().registerEscalationListener(this::forwardTestModeRsp);
        // 开启录制
        mView.openLoading();
        // The reply chain runs onRecordingStarted, then startRecordMode, then
        // onStartRecordModeDone.
        KrCmdController.getInstance().setRecordMacroStart(this::onRecordingStarted);
    }

    private void forwardDpKeyRsp(EscalationRsp rsp) {
        if (!isRecording){
            return;
        }
        if (rsp instanceof DPKeyEventRsp){
            // Device key reports pass through FocusManager.dpDataToNormal, so both listeners feed
            // actionEventBuffer the same TestModeEvent form.
            TestModeEvent testModeEvent = FocusManager.dpDataToNormal(((DPKeyEventRsp) rsp).getModeEvent());
            actionEventBuffer(testModeEvent);
        }
    }

    private void forwardTestModeRsp(EscalationRsp rsp) {
        if (!isRecording){
            return;
        }
        // 设备录制事件
        if (rsp instanceof TestModeEventRsp){
            TestModeEvent testModeEvent = ((TestModeEventRsp) rsp).getTestModeEvent();
            actionEventBuffer(testModeEvent);
        }
    }

    /**
     * Rebuilds keyEventList from a single report. Cross codes are collected separately and turned
     * into at most one combined code. Other buttons go through NormalManager.getLastKeyCode and
     * are dropped when it returns -1, and the two sticks add up to two codes. Both lists are
     * cleared first, so each report describes the full current state rather than a change.
     */
    private void actionEventBuffer(TestModeEvent testModeEvent) {
        if (testModeEvent == null){
            return;
        }
        crossEventList.clear();
        keyEventList.clear();
        List<Long> buttons = testModeEvent.getKeys();
        if (buttons != null && !buttons.isEmpty()){
            for (Long keyCode : buttons){
                if (isCrossKeyCode(keyCode)){
                    // 十字键
                    crossEventList.add(keyCode);
                } else {
                    // 键值信号
                    int value = NormalManager.getLastKeyCode(keyCode);
                    if (-1 == value){
                        continue;
                    }
                    keyEventList.add(value);
                }
            }
        }
        // 左右摇杆
        getRockerEvents(testModeEvent);
        // 十字箭头转换键值
        int crossValue = getExChangeCode(crossEventList);
        // -1 means no cross key pattern was recognised.
        if (-1 != crossValue){
            keyEventList.add(crossValue);
        }

        // keyEventList is complete only at this point; comparing any earlier would miss the rocker
        // and cross codes.
        updateActionBuffer();
    }

    /**
     * Axes inside the dead zone are first snapped to 128. The rocker mappers then test the same
     * bounds, so only axes outside the zone decide the code.
     */
    private void getRockerEvents(TestModeEvent testModeEvent) {
        if (testModeEvent == null) {
            return;
        }
        int leftX,leftY,rightX,rightY;
        // 左摇杆
        leftX = testModeEvent.getLeftRockerXValue();
        // For example, a leftX of 100 becomes 128, while 64 and 200 are kept as they are.
        if (leftX < HAND_HANDLE_MAX && leftX > HAND_HANDLE_MIN) {
            leftX = HAND_HANDLE_CENTRE;
        }
        leftY = testModeEvent.getLeftRockerYValue();
        if (leftY < HAND_HANDLE_MAX && leftY > HAND_HANDLE_MIN) {
            leftY = HAND_HANDLE_CENTRE;
        }
        // 右摇杆
        rightX = testModeEvent.getRightRockerXValue();
        if (rightX < HAND_HANDLE_MAX && rightX > HAND_HANDLE_MIN) {
            rightX = HAND_HANDLE_CENTRE;
        }
        rightY = testModeEvent.getRightRockerYValue();
        if (rightY < HAND_HANDLE_MAX && rightY > HAND_HANDLE_MIN) {
            rightY = HAND_HANDLE_CENTRE;
        }

        int lValue = getLeftRockerEvent(leftX,leftY);
        if (-1 != lValue){
            keyEventList.add(lValue);
        }
        int rValue = getRightRockerEvent(rightX,rightY);
        if (-1 != rValue){
            keyEventList.add(rValue);
        }
    }

    /**
     * Writes crossValue into the first event of the row whose key code equals
     * CurrencyManager.lastToCode(crossValue). Rows with no events first get a new event carrying
     * that mapped code.
     */
    private void createMacroEvent(int crossValue) {
        if (-1 == crossValue){
            return;
        }

        if (macroEventList.isEmpty()){
            macroEventList = initKeyEvents();
        }

        int lastValue = CurrencyManager.lastToCode(crossValue);
        for (MacroEvent macroEvent : macroEventList) {
            List<ActionEvent> eventList = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setKeyCode(lastValue);
            if (eventList.isEmpty()) {
                eventList.add(actionEvent);
            } else {
                actionEvent = eventList.get(0);
            }
            if (lastValue == macroEvent.getKeyCode()) {
                actionEvent.setEventCode(crossValue);
            }
        }
    }

    /**
     * Turns actionBuffer into one column. Each pressed code becomes an ActionEvent in the row
     * whose key code equals CurrencyManager.lastToCode of that code, and rows without a pressed
     * code get an event with code -1. The column is appended to actualEventList and published, and
     * recording stops once verifyEventLength reaches maxNum.
     */
    private void createMacroEvent(){
        if (actionBuffer == null){
            return;
        }
        List<ActionEvent> eventList = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()){
            if (entry.getValue()){
                int lastCode = CurrencyManager.lastToCode(entry.getKey());
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(lastCode);
                actionEvent.setEventCode(entry.getKey());
                eventList.add(actionEvent);
            }
        }

        // Fresh rows are built for every column, so events from earlier columns are not carried
        // into this one.
        macroEventList = initKeyEvents();
        for (MacroEvent macroEvent : macroEventList){
            int lastCode = macroEvent.getKeyCode();
            // 填充数据
            ArrayList<ActionEvent> actionEvents = new ArrayList<>();
            for (ActionEvent actionEvent : eventList){
                if (lastCode == actionEvent.getKeyCode()){
                    actionEvents.add(actionEvent);
                    // Each row takes at most one pressed code; when two pressed codes map to the
                    // same row, the first one found in the buffer is kept.
                    break;
                }
            }
            if (actionEvents.isEmpty()){
                // 默认没数据
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(lastCode);
                // -1 marks an empty cell. verifyEventLength and transformMacroKey skip such cells
                // and treat an all-empty column as interval time.
                actionEvent.setEventCode(-1);
                actionEvents.add(actionEvent);
            }
            macroEvent.setKeyEvents(actionEvents);
        }

        List<MacroEvent> res = updateMacroEventList(macroEventList);

        macroEventLiveData.setValue(res);

        // Counts only columns that hold at least one real event, so idle columns do not use up
        // maxNum. With maxNum 32, the 32nd non-empty column stops recording.
        int eventLength = verifyEventLength(actualEventList);
        if (eventLength >= maxNum){
            // Clearing isRecording makes both listeners drop further reports. The device-side stop
            // is sent only by stopRecording.
            clearRecording();
            recordingLiveData.setValue(false);
        }
    }

    /**
     * Appends each row of list onto the row at the same index in actualEventList. A null or empty
     * list, or one with a different row count, leaves actualEventList unchanged.
     */
    private List<MacroEvent> updateMacroEventList(List<MacroEvent> list) {
        if (actualEventList.isEmpty()){
            // Creates the rows on first use if none exist yet.
            actualEventList = initKeyEvents();
        }
        if (list == null || list.isEmpty()){
            return actualEventList;
        }
        if (actualEventList.size() != list.size()){
            return actualEventList;
        }
        // 追加本次事件
        for (int i = 0; i < actualEventList.size(); i++){
            MacroEvent macroEvent = actualEventList.get(i);
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            actionEvents.addAll(list.get(i).getKeyEvents());
            macroEvent.setKeyEvents(actionEvents);
        }
        return actualEventList;
    }

    /**
     * Calls createMacroEvent only when verifyBuffer reports a change, so a repeated report with
     * the same held keys adds no column.
     */
    private void updateActionBuffer() {
        if (actionBuffer == null){
            return;
        }
        if (!verifyBuffer()){
            return;
        }
        // 按当前键值刷新按下状态
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()){
            Integer code = entry.getKey();
            if (code == null){
                continue;
            }
            // Every state is reset before matching, so a code missing from keyEventList ends up
            // released.
            entry.setValue(false);
            for (Integer cache : keyEventList){
                if (code.equals(cache)){
                    entry.setValue(true);
                    break;
                }
            }
        }
        createMacroEvent();
    }

    /**
     * Looks up the config by key code, and creates and stores one from macroKey when none matches.
     * Later calls for the same key therefore return the same object, and edits made to it are
     * kept. The empty-list branch gives the same result as the no-match case.
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        if (configEventList.isEmpty()){
            ConfigEvent configEvent = createConfigEvent(macroKey);
            configEventList.add(configEvent);
            return configEvent;
        }
        for (ConfigEvent configEvent : configEventList){
            if (configEvent == null || configEvent.getKeyCode() != macroKey.getValue()){
                continue;
            }
            return configEvent;
        }
        ConfigEvent configEvent = createConfigEvent(macroKey);
        configEventList.add(configEvent);
        return configEvent;
    }

    private boolean isExist(Integer current){
        for (Integer cache : keyEventList){
            // Uses equals, so Integer values are compared by value rather than by identity.
            if (current.equals(cache)){
                return true;
            }
        }
        return false;
    }

    /**
     * Maps a right-stick position to one of eight codes according to which side of the dead zone
     * each axis is on, and returns -1 when both axes are inside it. For example, X 200 with Y 128
     * gives 242, and X 128 with Y 30 gives 243.
     */
    private int getRightRockerEvent(int rightX, int rightY) {
        if (rightX < HAND_HANDLE_MAX && rightX > HAND_HANDLE_MIN &&
                rightY < HAND_HANDLE_MAX && rightY > HAND_HANDLE_MIN){
            return -1;
        }

        if (rightX >= HAND_HANDLE_MAX) {
            if (rightY >= HAND_HANDLE_MAX) {
                return 248;
            } else if (rightY <= HAND_HANDLE_MIN) {
                return 246;
            } else {
                return 242;
            }
        } else if (rightX <= HAND_HANDLE_MIN) {
            if (rightY >= HAND_HANDLE_MAX) {
                return 247;
            } else if (rightY <= HAND_HANDLE_MIN) {
                return 245;
            } else {
                return 241;
            }
        } else if (rightY >= HAND_HANDLE_MAX) {
            // Reached only when X is inside the zone, so Y is outside it, and the final else means
            // Y is at or below 64.
            return 244;
        } else {
            return 243;
        }
    }

    /**
     * Same layout as getRightRockerEvent but with its own codes. For example, X 10 with Y 250
     * gives 231.
     */
    private int getLeftRockerEvent(int leftX, int leftY) {
        if (leftX < HAND_HANDLE_MAX && leftX > HAND_HANDLE_MIN &&
                leftY < HAND_HANDLE_MAX && leftY > HAND_HANDLE_MIN){
            return -1;
        }

        if (leftX >= HAND_HANDLE_MAX){
            if (leftY >= HAND_HANDLE_MAX) {
                return 232;
            } else if (leftY <= HAND_HANDLE_MIN) {
                return 230;
            } else {
                return 226;
            }
        } else if (leftX <= HAND_HANDLE_MIN) {
            if (leftY >= HAND_HANDLE_MAX) {
                return 231;
            } else if (leftY <= HAND_HANDLE_MIN) {
                return 229;
            } else {
                return 225;
            }
        } else if (leftY >= HAND_HANDLE_MAX){
            return 228;
        } else {
            return 227;
        }
    }

    /**
     * Uses only the first two cross codes, in report order. A pair from different groups (256 or
     * 512 together with 64 or 128) gives a combined code in either order, so 256 then 64 and 64
     * then 256 both give 213. A lone code, or a second code from the same group, gives the
     * single-code result, such as 211 for 256, and any codes after the second are ignored.
     */
    private int getExChangeCode(List<Long> values) {

        if (values.isEmpty()){
            return -1;
        }

        long first = values.get(0);

        if (first == 256L){
            if (values.size()>1){
                long second = values.get(1);
                if (second == 64L){
                    return 213;
                } else if (second == 128L) {
                    return 214;
                }
            }
            return 211;
        } else if (first == 512L) {
            if (values.size()>1){
                long second = values.get(1);
                if (second == 64L){
                    return 215;
                } else if (second == 128L) {
                    return 216;
                }
            }
            return 212;
        } else if (first == 64L){
            if (values.size()>1){
                long second = values.get(1);
                if (second == 256L){
                    return 213;
                } else if (second == 512L) {
                    return 215;
                }
            }
            return 209;
        } else if (first == 128L) {
            if (values.size()>1){
                long second = values.get(1);
                if (second == 256L){
                    return 214;
                } else if (second == 512L) {
                    return 216;
                }
            }
            return 210;
        }
        return -1;
    }

    public void clearRecording(){
        // actualEventList is kept, so the recorded columns survive until updateConfigEvent or the
        // next start resets them.
        macroEventList.clear();
        isRecording = false;
    }

    public void stopRecording() {
        EquipmentDetail currentEquipment = GMacroApplication.getInstance().getCurrentEquipment();
        // Only the device key listener is removed. Escalation reports are still processed while
        // isRecording stays true, which lasts until onStopRecordModeDone.
        CommunicationManager.getInstance().registerDpKeyListener(currentEquipment.getMac(), null);

        mView.openLoading();
        // The reply chain runs onRecordingStopped, then stopRecordMode, then onStopRecordModeDone.
        KrCmdController.getInstance().setRecordMacroStop(false, this::onRecordingStopped);
    }

    private void onRecordingStopped(int errCode, BaseRsp rsp) {
        // The mode switch back runs whatever errCode is.
        mView.closeLoading();
        stopRecordMode();
    }

    private void onRecordingStarted(int errCode, BaseRsp rsp) {
        // The mode switch runs whatever errCode is.
        mView.closeLoading();
        startRecordMode();
    }

    /**
     * Order matters here: updateConfigEvent copies actualEventList into the shown config before
     * clearRecording stops recording.
     */
    private void onStopRecordModeDone(int errCode, BaseRsp rsp){
        AppUtil.setTestMode(TEST_NORMAL);
        mView.closeLoading();
        updateConfigEvent();
        clearRecording();
    }

    /**
     * Stores a copy of the row list in the shown config, then gives actualEventList fresh rows, so
     * the next recording does not append to the saved rows. Without a shown config nothing is
     * saved and the recording is kept.
     */
    private void updateConfigEvent(){
        if (showConfigEvent == null){
            return;
        }
        ArrayList<MacroEvent> finalList = new ArrayList<>(actualEventList);
        showConfigEvent.setEventList(finalList);

        actualEventList = initKeyEvents();
    }

    private void onStartRecordModeDone(int errCode, BaseRsp rsp) {
        AppUtil.setTestMode(TEST_RECORD);
        mView.closeLoading();
        // actualEventList is reset before isRecording is enabled, so each recording starts from
        // new rows.
        actualEventList = initKeyEvents();
        // 录制中
        isRecording = true;
    }

    private void startRecordMode(){
        int testMode = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);
        KrCmdController.getInstance().setKeyBoardMode(testMode, this::onStartRecordModeDone);
    }

    private void stopRecordMode(){
        int testMode = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN);
        KrCmdController.getInstance().setKeyBoardMode(testMode, this::onStopRecordModeDone);
    }

    /**
     * Returns true when the held state changes. With no input, it is true if anything was held
     * before, which marks the release of all keys. Otherwise it is true when any code's reported
     * state differs from its held state, so releasing one key while another stays held counts.
     */
    private boolean verifyBuffer() {
        if (actionBuffer == null){
            return false;
        }

        if (keyEventList.isEmpty()){
            Collection<Boolean> values = actionBuffer.values();
            for (boolean state : values){
                if (state){
                    return true;
                }
            }
            return false;
        }

        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()){
            Integer code = entry.getKey();
            if (code == null){
                continue;
            }
            // isExist scans keyEventList, so a reported code that is absent from actionBuffer
            // never counts as a change.
            if (isExist(code) != entry.getValue()){
                return true;
            }
        }
        return false;
    }

    /**
     * True when any row is null or has no events. A null list also gives true, while an empty list
     * gives false.
     */
    public boolean isEmptyActionEvent() {
        if (actualEventList == null){
            return true;
        }
        for (MacroEvent macroEvent : actualEventList){
            if (macroEvent == null){
                return true;
            }
            List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
            if (actionEvents == null || actionEvents.isEmpty()){
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the config that recording will write into and rebuilds actionBuffer, so held-key
     * state from the previous key does not carry over. A null key returns a new ConfigEvent that
     * is not stored, and showConfigEvent is left unchanged.
     */
    public ConfigEvent getMacroEvent(MacroKey macroKey) {
        if (macroKey == null){
            return new ConfigEvent();
        }
        showConfigEvent = getConfigEvent(macroKey);
        actionBuffer = CurrencyManager.initActionEvents(supportValue);
        return showConfigEvent;
    }

    /**
     * Sets the duration of the event at index keepSize in every row of the given config, skipping
     * rows too short to have it. For example, keepSize 2 changes the third event of each row.
     */
    public void updateEventTime(int keepSize, ConfigEvent configEvent, int time) {
        List<MacroEvent> macroEventList = configEvent.getEventList();
        if (macroEventList == null || macroEventList.isEmpty()){
            return;
        }
        for (MacroEvent macroEvent : macroEventList){
            if (macroEvent == null){
                continue;
            }
            List<ActionEvent> actionEventList = macroEvent.getKeyEvents();
            if (actionEventList == null || actionEventList.isEmpty()){
                continue;
            }
            if (actionEventList.size() <= keepSize){
                continue;
            }
            ActionEvent actionEvent = actionEventList.get(keepSize);
            actionEvent.setDuration(time);
        }
    }

    /**
     * Works on the live recording rather than on a config. An index past the end is clamped to the
     * last event, so with 3 events and keepSize 5 the third event is changed. A time of 0 leaves
     * all durations alone.
     */
    public void setKeepEventTime(int keepSize, int time) {
        if (actualEventList == null || actualEventList.isEmpty()){
            return;
        }
        if (time == 0){
            return;
        }
        for (MacroEvent macroEvent : actualEventList){
            if (macroEvent == null){
                continue;
            }
            List<ActionEvent> actionEventList = macroEvent.getKeyEvents();
            if (actionEventList == null || actionEventList.isEmpty()){
                continue;
            }
            int index = actionEventList.size()<=keepSize?(actionEventList.size()-1):keepSize;
            ActionEvent actionEvent = actionEventList.get(index);
            if (actionEvent == null){
                continue;
            }
            actionEvent.setDuration(time);
        }
    }

    /**
     * Uses the first row's length as the column count and counts the columns that hold at least
     * one event with a code other than -1. An all-empty column instead sets the interval time of
     * the previous group, so the columns real, empty, real give 2. An empty list, or an empty
     * first row, gives 0.
     */
    public int verifyEventLength(List<MacroEvent> list){
        if (list.isEmpty()){
            return 0;
        }

        List<ActionEvent> actionEvents0 = list.get(0).getKeyEvents();
        if (actionEvents0 == null || actionEvents0.isEmpty()){
            return 0;
        }
        // 过滤无效事件
        List<MacroChild> childKeys = new ArrayList<>();
        for (int index=0;index<actionEvents0.size();index++) {
            // 按键值分组
            ArrayList<ActionEvent> actionEvents = new ArrayList<>();
            for (MacroEvent macroEvent : list) {
                if (macroEvent == null){
                    continue;
                }
                List<ActionEvent> event = macroEvent.getKeyEvents();
                if (event==null || event.isEmpty()){
                    continue;
                }
                // Expects every non-empty row to be at least as long as the first row.
                ActionEvent actionEvent = event.get(index);
                int eventCode = actionEvent.getEventCode();
                if (-1 == eventCode){
                    continue;
                }
                actionEvents.add(actionEvent);
            }
            // 没有事件,数据迭代
            if (actionEvents.isEmpty()){
                int duration = actionEvents0.get(index).getDuration();
                if (!childKeys.isEmpty()){
                    MacroChild child = childKeys.get(childKeys.size() - 1);
                    child.setIntervalTime(duration);
                }
                continue;
            }
            // 有内容,添加到集合
            MacroChild child = toPrimitive(actionEvents);
            childKeys.add(child);
        }

        if (childKeys.isEmpty()){
            return 0;
        }
        return childKeys.size();
    }


    /**
     * Rebuilds configEventList from saved keys and keeps only keys found in supportList; null keys
     * are skipped. Because the list is cleared first, a null or empty input leaves no configs.
     */
    public void initConfigEventList(List<MacroKey> list) {
        configEventList.clear();
        if (list == null || list.isEmpty()){
            return;
        }
        for (MacroKey macroKey : list){
            if (macroKey == null){
                continue;
            }
            if (!isSupportMacro(macroKey.getValue())){
                continue;
            }
            ConfigEvent configEvent = createConfigEvent(macroKey);
            configEventList.add(configEvent);
        }
    }

    /**
     * Pads list to targetSize columns, judged by the first row's length. The given rows are
     * appended onto fresh rows, and macroEmptyEvent adds the missing columns, so 3 columns with a
     * target of 5 gain 2 more. A list already at or above the target is returned unchanged.
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> list, int targetSize) {
        int currentSize = 0;
        if (list == null || list.isEmpty()){
            currentSize = 0;
        } else {
            currentSize = list.get(0).getKeyEvents().size();
        }

        if (currentSize < targetSize){
            // 补空数据
            List<MacroEvent> macroEvents1 = initKeyEvents();
            List<MacroEvent> macroEvents2 = mergeList(macroEvents1, list);
            List<MacroEvent> macroEvents3 = macroEmptyEvent(targetSize - currentSize);
            return mergeList(macroEvents2,macroEvents3);
        }
        return list;
    }

    /**
     * Appends KeepEvent(currentSize + i, DEFAULT_KEEP_TIME) until the list reaches targetSize, so
     * 2 entries with a target of 4 gain KeepEvent(3, 20) and KeepEvent(4, 20). A null list is
     * replaced by a new one, and a given list is changed in place.
     */
    public List<KeepEvent> keepDefault(List<KeepEvent> targetList, int targetSize) {
        if (targetList == null) {
            targetList = new ArrayList<>();
        }
        int defaultTime = DEFAULT_KEEP_TIME;
        int currentSize = targetList.size();
        if (targetSize > currentSize){
            int diffValue = targetSize - currentSize;
            for (int i = 1; i <= diffValue; i++){
                KeepEvent keepEvent = new KeepEvent(currentSize + i, defaultTime);
                targetList.add(keepEvent);
            }
        }
        return targetList;
    }

    /**
     * Builds fresh rows and adds size new events to each one, each event carrying only its row's
     * key code, so the rows stay aligned for mergeList.
     */
    private List<MacroEvent> macroEmptyEvent(int size) {
        List<MacroEvent> list = initKeyEvents();
        if (list == null){
            return null;
        }
        for (int i=0;i<size;i++){
            for (MacroEvent macroEvent : list){
                if (macroEvent == null){
                    continue;
                }
                List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(macroEvent.getKeyCode());
                actionEvents.add(actionEvent);
                macroEvent.setKeyEvents(actionEvents);
            }
        }
        return list;
    }

    /**
     * Appends the rows of list1 onto the same-index rows of list and changes those rows in place.
     * If either list is null or empty the other is returned, and lists with unequal row counts
     * leave list unchanged.
     */
    private List<MacroEvent> mergeList(List<MacroEvent> list, List<MacroEvent> list1) {
        if (list == null || list.isEmpty()){
            return list1;
        } else if (list1 == null || list1.isEmpty()){
            return list;
        } else {
            if (list.size() != list1.size()){
                return list;
            }
            for (int i = 0; i < list.size(); i++){
                MacroEvent macroEvent1 = list.get(i);
                List<ActionEvent> actionEvents1 = macroEvent1.getKeyEvents();
                List<ActionEvent> actionEvents2 = list1.get(i).getKeyEvents();
                actionEvents1.addAll(actionEvents2);
                macroEvent1.setKeyEvents(actionEvents1);
            }
            return list;
        }
    }

    /**
     * Each call asks CurrencyManager.handleSupportEvents for a new set of rows, one per supported
     * code.
     */
    private List<MacroEvent> initKeyEvents(){
        if (supportValue == null || supportValue.length == 0){
            return new ArrayList<>();
        }
        return CurrencyManager.handleSupportEvents(supportValue);
    }

    public List<MacroKey> getMacroKey(){
        return submitConfig(configEventList);
    }


    /**
     * Configs whose events contain no real group are left out, so the result can be shorter than
     * the input. A null input returns null rather than an empty list.
     */
    public List<MacroKey> submitConfig(List<ConfigEvent> list) {
        if (list == null){
            return null;
        }
        List<MacroKey> res = new ArrayList<>();
        // 解析最新数据
        for (ConfigEvent event : list) {
            if (event == null){
                continue;
            }
            MacroKey macroKey = transformMacroKey(event);
            if (macroKey == null){
                continue;
            }
            res.add(macroKey);
        }
        return res;
    }

    private MacroKey createMacroKey(int keyCode){
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(keyCode);
        macroKey.setCycle(MACRO_CYCLE_DEFAULT);
        macroKey.setCycleTime(MACRO_EVENT_TIME);
        macroKey.setChildKeys(new ArrayList<>());
        return macroKey;
    }

    /**
     * When no entry matches, a new default key is appended to the list, if the list is not null.
     */
    public MacroKey createOrGetMacroKey(int keyCode, List<MacroKey> list){
        if (list == null){
            return createMacroKey(keyCode);
        }

        for (MacroKey macroKey : list){
            if (macroKey == null){
                continue;
            }
            if (keyCode == macroKey.getValue()){
                return macroKey;
            }
        }
        MacroKey macroKey = createMacroKey(keyCode);
        list.add(macroKey);
        return macroKey;
    }

    public LiveData<List<MacroEvent>> getMacroEvents(){
        return macroEventLiveData;
    }

    public LiveData getRecording(){
        return recordingLiveData;
    }

    /**
     * Copies the key code, cycle and cycle time, then expands the child groups into event rows.
     */
    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey,configEvent);
    }

    // 实体类转换
    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent configEvent) {
        if (macroKey == null){
            return configEvent;
        }
        List<MacroChild> list = macroKey.getChildKeys();
        List<MacroEvent> res = new ArrayList<>();
        if (list == null || list.isEmpty()){
            return configEvent;
        } else {
            for (MacroChild child : list){
                if (child == null){
                    continue;
                }
                List<MacroEvent> macroEvents = toMacroEvent(child.getValue(),
                        child.getIntervalTime(), child.getKeepTime());
                res = mergeList(res,macroEvents);
            }
            configEvent.setEventList(res);
        }
        return configEvent;
    }

    /**
     * Builds one column from a group of codes. In each row, the event takes the code whose
     * CurrencyManager.lastToCode equals the row key, and the last match wins; its duration is
     * endTime. When startTime is positive, a second column with no code set is added to carry the
     * gap after the group.
     */
    private List<MacroEvent> toMacroEvent(int[] values, int startTime, int endTime) {
        List<MacroEvent> macroEvents = initKeyEvents();
        for (MacroEvent event : macroEvents){
            List<ActionEvent> actionEvents = event.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            for (int offset : values){
                int lastValue = CurrencyManager.lastToCode(offset);
                if (lastValue == event.getKeyCode()){
                    actionEvent.setEventCode(offset);
                }
            }

            actionEvent.setKeyCode(event.getKeyCode());
            actionEvent.setDuration(endTime);
            actionEvents.add(actionEvent);
            if (startTime > 0){
                ActionEvent event1 = new ActionEvent();
                event1.setDuration(startTime);
                event1.setKeyCode(event.getKeyCode());
                actionEvents.add(event1);
            }
        }
        return macroEvents;
    }

    // 转换MacroKey
    private MacroKey transformMacroKey(ConfigEvent event) {
        if (event == null){
            return null;
        }
        List<MacroEvent> macroEvents = event.getEventList();
        if (macroEvents == null || macroEvents.isEmpty()){
            return null;
        }
        List<ActionEvent> keyEvents = macroEvents.get(0).getKeyEvents();
        if (keyEvents == null || keyEvents.isEmpty()){
            return null;
        }
        // 过滤无效事件
        List<MacroChild> childKeys = new ArrayList<>();
        for (int i=0;i<keyEvents.size();i++){
            // 按键值分组
            ArrayList<ActionEvent> subGroup = new ArrayList<>();
            for (MacroEvent subMacroEvent : macroEvents){
                if (subMacroEvent == null){
                    continue;
                }
                List<ActionEvent> subKeyEvents = subMacroEvent.getKeyEvents();
                if (subKeyEvents==null || subKeyEvents.isEmpty()){
                    continue;
                }
                ActionEvent subActionEvent = subKeyEvents.get(i);
                int eventCode = subActionEvent.getEventCode();
                if (-1 == eventCode){
                    continue;
                }
                subGroup.add(subActionEvent);
            }
            // 没有事件,数据迭代
            if (subGroup.isEmpty()){
                ActionEvent actionEvent = keyEvents.get(i);
                int duration = actionEvent.getDuration();
                if (!childKeys.isEmpty()){
                    MacroChild child = childKeys.get(childKeys.size() - 1);
                    child.setIntervalTime(duration);
                }
                continue;
            }
            // 有内容,添加到集合
            MacroChild child = toPrimitive(subGroup);
            childKeys.add(child);
        }
        if (childKeys.isEmpty()){
            return null;
        }
        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(childKeys);
        macroKey.setCycleTime(event.getCycleTime());
        macroKey.setValue(event.getKeyCode());
        macroKey.setCycle(event.getCycle());
        return macroKey;
    }

    // 转基本数据类型
    private MacroChild toPrimitive(List<ActionEvent> actionEvents) {
        MacroChild child = new MacroChild();
        int[] group = new int[actionEvents.size()];
        for (int i=0;i<actionEvents.size();i++){
            ActionEvent actionEvent = actionEvents.get(i);
            group[i] = actionEvent.getEventCode();
            child.setKeepTime(actionEvent.getDuration());
        }
        child.setValue(group);
        return child;
    }

    /**
     * These four codes are routed to getExChangeCode by actionEventBuffer instead of to
     * NormalManager.
     */
    private boolean isCrossKeyCode(long keyCode){
        return 256L == keyCode ||
               512L == keyCode ||
               64L == keyCode ||
               128L == keyCode;
    }

}
