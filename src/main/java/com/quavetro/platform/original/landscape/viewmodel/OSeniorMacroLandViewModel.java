/*
 * Backs the landscape macro editor by turning stored MacroKey steps into per-key ConfigEvent grids
 * and turning edited grids back into MacroKey lists through submitConfig; in a grid each
 * MacroEvent is one row tied to a supported key code, and each index across the rows is one
 * column. Recording runs as a chain of device callbacks: recordingEvent registers report listeners
 * and asks KrCmdController to start, that reply switches the keyboard mode, and only
 * onRecordModeSwitched sets isRecording so reports reach actionEventBuffer. Each report that
 * changes the pressed states in actionBuffer appends one column to actualEventList, which is then
 * posted through macroEventLiveData. stopRecording runs the reverse chain and ends by copying
 * actualEventList into showConfigEvent, the config chosen by getMacroEvent. Call setSupportValue
 * before building any grid, because initKeyEvents gives no rows while supportValue is null or
 * empty, and call setMacroSupport before initConfigEventList.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import android.util.ArrayMap;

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
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment;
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
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OSeniorMacroLandViewModel extends BaseViewModel<OSeniorMacroLandFragment> {

    /**
     * Gates both report handlers; set true only in onRecordModeSwitched and false only in
     * clearRecording.
     */
    private boolean isRecording = false;

    /**
     * One ConfigEvent per macro key, filled by initConfigEventList and lazily by getConfigEvent,
     * and read back by getMacroKey.
     */
    private final List<ConfigEvent> configEventList = new ArrayList<>();

    /**
     * Passed to CurrencyManager to build the row template and the pressed-state map; while null or
     * empty, initKeyEvents yields an empty list.
     */
    private int[] supportValue;

    /**
     * Keys allowed to hold a macro, matched on ButtonSupport key code; null or empty rejects every
     * key in isSupportMacro.
     */
    private List<ButtonSupport> supportList;

    /**
     * Column cap for a recording, replaced by the device value when handleMaxNumRsp gets code 0;
     * createMacroEvent stops recording once verifyEventLength reaches it.
     */
    private int maxNum = 32; // 默认值为 32

    /**
     * Grid being recorded; updateMacroEventList appends one column to each row per accepted
     * report.
     */
    private List<MacroEvent> actualEventList = new ArrayList<>();

    /**
     * Single-column grid built by the latest createMacroEvent before it is appended to
     * actualEventList.
     */
    private List<MacroEvent> macroEventList = new ArrayList<>();

    /**
     * Event code to pressed state; compared against each report to decide whether a new column is
     * recorded.
     */
    private ArrayMap<Integer, Boolean> actionBuffer;

    /**
     * Scratch lists rebuilt from scratch on every report, so they hold the current state, not
     * changes.
     */
    private final List<Long> crossEventList = new ArrayList<>();

    private final List<Integer> keyEventList = new ArrayList<>();

    /**
     * Always given the actualEventList instance, which keeps being mutated, so observers see the
     * same list grow.
     */
    private final MutableLiveData<List<MacroEvent>> macroEventLiveData = new MutableLiveData<>();

    /**
     * Set to false only when a recording hits maxNum.
     */
    private final MutableLiveData<Boolean> recordingLiveData = new MutableLiveData<>();

    // 当前显示的通用版的动作事件对象
    private ConfigEvent showConfigEvent;

    public OSeniorMacroLandViewModel() {
    }

    /**
     * Also rebuilds actionBuffer, so pressed states recorded earlier are discarded.
     */
    public void setSupportValue(int[] supportValue) {
        this.supportValue = supportValue;
        this.actionBuffer = CurrencyManager.initActionEvents(this.supportValue);
    }

    /**
     * For a null list the new key is not added to any list the caller holds. Otherwise a missing
     * key is appended to macroKeys.
     */
    public MacroKey createOrGetMacroKey(int value, List<MacroKey> macroKeys) {
        if (macroKeys == null) {
            return createMacroKey(value);
        } else {
            // Null entries are skipped and the first key with an equal value wins.
            for (MacroKey macroKey : macroKeys) {
                if (macroKey == null) continue;
                if (value == macroKey.getValue()) {
                    return macroKey;
                }
            }
            // 集合中没有找到对应的 MacroKey 对象
            MacroKey macroKey = createMacroKey(value);
            macroKeys.add(macroKey);
            return macroKey;
        }
    }

    /**
     * Clearing first keeps repeated calls from stacking entries; at this point only supported keys
     * get a config, though getConfigEvent can add others later.
     */
    public void initConfigEventList(List<MacroKey> macroKeys) {
        configEventList.clear();
        if (macroKeys == null || macroKeys.isEmpty()) {
            return;
        }

        for (MacroKey macroKey : macroKeys) {
            if (macroKey == null) continue;
            // 当前的按键，是否在支持通用版宏的按键列表中
            if (!isSupportMacro(macroKey.getValue())) {
                continue;
            }

            ConfigEvent configEvent = createConfigEvent(macroKey);
            configEventList.add(configEvent);
        }
    }

    private MacroKey createMacroKey(int value) {
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(value);
        // Default of two cycles and 600 cycle time; the empty child list makes toConfigEvent
        // return without setting an event list.
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList<>());
        return macroKey;
    }

    private boolean isSupportMacro(int value) {
        if (supportList == null || supportList.isEmpty()) {
            return false;
        }

        for (ButtonSupport buttonSupport : supportList) {
            if (buttonSupport == null) continue;
            if (value == buttonSupport.getKeyCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies key code, cycle time and cycle, then fills the grid from the key's children.
     */
    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey, configEvent);
    }

    /**
     * A null key yields a detached ConfigEvent that is neither stored nor shown; otherwise the
     * found or created config becomes showConfigEvent and actionBuffer is rebuilt from
     * supportValue.
     */
    public ConfigEvent getMacroEvent(MacroKey macroKey) {
        if (macroKey == null) {
            return new ConfigEvent();
        }
        showConfigEvent = getConfigEvent(macroKey);
        actionBuffer = CurrencyManager.initActionEvents(this.supportValue);
        return showConfigEvent;
    }

    /**
     * Matches on key code and appends a new config when none matches; the empty-list branch
     * reaches the same result as the fall-through.
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        if (configEventList.isEmpty()) {
            ConfigEvent configEvent = createConfigEvent(macroKey);
            configEventList.add(configEvent);
            return configEvent;
        }

        for (ConfigEvent event : configEventList) {
            if (event == null) continue;
            if (event.getKeyCode() == macroKey.getValue()) {
                return event;
            }
        }
        ConfigEvent event = createConfigEvent(macroKey);
        configEventList.add(event);
        return event;
    }

    /**
     * Each child becomes one press column plus an optional interval column, and mergeList appends
     * those columns row by row. Example: children A with interval 100 and B with interval 0 give
     * every row three columns, A press, A interval, B press. With no children the event list is
     * left unset.
     */
    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent event) {
        if (macroKey == null) {
            return event;
        }
        List<MacroChild> macroChildren = macroKey.getChildKeys();

        List<MacroEvent> eventList = new ArrayList<>();
        if (macroChildren == null || macroChildren.isEmpty()) {
            return event;
        }
        for (MacroChild child : macroChildren) {
            if (child == null) continue;
            // 转换事件事件列表，这里返回的是一个列表，现在需要合并这些事件
            List<MacroEvent> eachChildList = toMacroEvent(child.getValue(), child.getIntervalTime(), child.getKeepTime());
            eventList = mergeList(eventList, eachChildList);
        }
        event.setEventList(eventList);
        return event;
    }

    /**
     * Builds a fresh row set in which every row gets one press event carrying the keep time as
     * duration. Its event code is the value entry whose lastToCode equals the row's key code; if
     * several match, the last one wins, and if none match the code is not set. A positive interval
     * adds a second event with only duration and key code set.
     */
    private List<MacroEvent> toMacroEvent(int[] value, int intervalTime, int duration) {
        List<MacroEvent> eventList = initKeyEvents();
        for (MacroEvent event : eventList) {
            List<ActionEvent> actionEvents = event.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            for (int v : value) {
                int code = CurrencyManager.lastToCode(v);
                if (code == event.getKeyCode()) {
                    actionEvent.setEventCode(v);
                }
            }
            actionEvent.setKeyCode(event.getKeyCode());
            actionEvent.setDuration(duration);
            actionEvents.add(actionEvent);

            // 还需要插入间隔时间事件
            if (intervalTime > 0) {
                ActionEvent intervalEvent = new ActionEvent();
                intervalEvent.setDuration(intervalTime);
                intervalEvent.setKeyCode(event.getKeyCode());
                actionEvents.add(intervalEvent);
            }
        }
        return eventList;
    }

    /**
     * Each row produced here is a MacroEvent with a key code and an event list that callers append
     * to.
     */
    private List<MacroEvent> initKeyEvents() {
        if (supportValue == null || supportValue.length == 0) {
            return new ArrayList<>();
        }
        return CurrencyManager.handleSupportEvents(supportValue);
    }

    // 集合合并
    private List<MacroEvent> mergeList(List<MacroEvent> eventList, List<MacroEvent> eachList) {
        if (eventList == null || eventList.isEmpty()) {
            return eachList;
        }
        if (eachList == null || eachList.isEmpty()) {
            return eventList;
        }

        if (eventList.size() != eachList.size()) {
            // 默认 2 次事件一定是一致的，如果不一致，丢弃后面的事件
            return eventList;
        }

        for (int i = 0; i < eventList.size(); i++) {
            MacroEvent event = eventList.get(i);
            List<ActionEvent> actionEvents = event.getKeyEvents();
            actionEvents.addAll(eachList.get(i).getKeyEvents());
            event.setKeyEvents(actionEvents);
        }
        return eventList;
    }

    // 用于判断是否有空事件存在
    public boolean isEmptyActionEvent() {
        if (actualEventList == null) {
            return true;
        }

        for (MacroEvent event : actualEventList) {
            if (event == null) {
                return true;
            }
            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (actionEvents == null || actionEvents.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    // 验证实际录制事件的长度（这个数是一共有多少个动作）
    public int verifyEventLength(List<MacroEvent> eventList) {
        if (eventList.isEmpty()) {
            return 0;
        }

        List<ActionEvent> firsEvent = eventList.get(0).getKeyEvents();
        if (firsEvent == null || firsEvent.isEmpty()) {
            return 0;
        }

        List<MacroChild> childList = new ArrayList<>();
        for (int i = 0; i < firsEvent.size(); i++) {
            List<ActionEvent> eventCodeList = new ArrayList<>();
            for (MacroEvent macroEvent : eventList) {

                if (macroEvent == null) continue;

                List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
                if (actionEvents == null || actionEvents.isEmpty()) {
                    continue;
                }
                ActionEvent actionEvent = actionEvents.get(i);
                if (actionEvent.getEventCode() == -1) {
                    // 这个时间没有对应的按键事件，证明是时间，下方同样的逻辑
                    continue;
                }
                eventCodeList.add(actionEvent);
            }
            // eventCodeList 为空，证明这个位置是时间，直接提取后面的事件数据给前面
            if (eventCodeList.isEmpty()) {
                ActionEvent actionEvent = firsEvent.get(i);
                int intervalTime = actionEvent.getDuration();
                if (!childList.isEmpty()) {
                    childList.get(childList.size() - 1).setIntervalTime(intervalTime);
                }
            } else {
                MacroChild child = toPrimitive(eventCodeList);
                childList.add(child);
            }
        }
        if (childList.isEmpty()) {
            return 0;
        }
        return childList.size();
    }

    // 提交配置的宏键，需要从宏动作中反转回来
    public List<MacroKey> submitConfig(List<ConfigEvent> configEvents) {
        if (configEvents == null) {
            return null;
        }

        List<MacroKey> macroKeys = new ArrayList<>();
        for (ConfigEvent configEvent : configEvents) {
            if (configEvent == null) continue;
            // 转换为宏键对象
            MacroKey macroKey = transformMacroKey(configEvent);
            if (macroKey == null) {
                continue;
            }
            macroKeys.add(macroKey);
        }
        return macroKeys;
    }

    // 将动作对象转换为宏键对象
    private MacroKey transformMacroKey(ConfigEvent configEvent) {
        if (configEvent == null) {
            return null;
        }
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return null;
        }

        List<ActionEvent> firsEvent = eventList.get(0).getKeyEvents();
        if (firsEvent == null || firsEvent.isEmpty()) {
            return null;
        }

        List<MacroChild> childList = new ArrayList<>();
        for (int i = 0; i < firsEvent.size(); i++) {
            List<ActionEvent> eventCodeList = new ArrayList<>();
            for (MacroEvent macroEvent : eventList) {

                if (macroEvent == null) continue;

                List<ActionEvent> actionEvents = macroEvent.getKeyEvents();
                if (actionEvents == null || actionEvents.isEmpty()) {
                    continue;
                }
                ActionEvent actionEvent = actionEvents.get(i);
                if (actionEvent.getEventCode() == -1) {
                    // 这个时间没有对应的按键事件，证明是时间，下方同样的逻辑
                    continue;
                }
                eventCodeList.add(actionEvent);
            }
            // eventCodeList 为空，证明这个位置是时间，直接提取后面的事件数据给前面
            if (eventCodeList.isEmpty()) {
                ActionEvent actionEvent = firsEvent.get(i);
                int intervalTime = actionEvent.getDuration();
                if (!childList.isEmpty()) {
                    childList.get(childList.size() - 1).setIntervalTime(intervalTime);
                }
            } else {
                MacroChild child = toPrimitive(eventCodeList);
                childList.add(child);
            }
        }
        if (childList.isEmpty()) {
            return null;
        }
        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(childList);
        macroKey.setCycleTime(configEvent.getCycleTime());
        macroKey.setValue(configEvent.getKeyCode());
        macroKey.setCycle(configEvent.getCycle());
        return macroKey;
    }

    /**
     * Values follow row order, and the keep time ends up as the duration of the last event,
     * because every pass overwrites it; durations 50 then 80 give 80.
     */
    private MacroChild toPrimitive(List<ActionEvent> actionEvents) {
        MacroChild macroChild = new MacroChild();
        int[] value = new int[actionEvents.size()];
        for (int i = 0; i < actionEvents.size(); i++) {
            ActionEvent event = actionEvents.get(i);
            value[i] = event.getEventCode();
            macroChild.setKeepTime(event.getDuration());
        }
        macroChild.setValue(value);
        return macroChild;
    }

    // ********************************对外公共***********************************************

    public void setMacroSupport(List<ButtonSupport> supportList) {
        this.supportList = supportList;
    }

    public LiveData<List<MacroEvent>> getMacroEvents() {
        return macroEventLiveData;
    }

    public LiveData<Boolean> getRecording() {
        return recordingLiveData;
    }

    /**
     * Returns nothing; the reply is handled by handleMaxNumRsp, which then starts recording.
     */
    public void getMaxNum() {
        KrCmdController.getInstance().querySupportAlignReq(1, (code, rsp) -> handleMaxNumRsp(code, rsp));
    }

    /**
     * A non-zero code keeps the previous cap, 32 unless set earlier, and recording still starts.
     */
    private void handleMaxNumRsp(int code, SupportMacroNumRsp rsp) {
        if (code == 0) {
            System.out.println("rsp.getMaxNum() == " + rsp.getMaxNum());
            this.maxNum = rsp.getMaxNum();
            System.out.println("最大值 == " + maxNum);
        }
        recordingEvent();
    }

    /**
     * Does nothing once the view is detached, and the current equipment must be non-null. Both
     * listeners are registered before the start command, but reports are ignored until
     * onRecordModeSwitched sets isRecording; the loading view shown here is closed in
     * onRecordModeStarted.
     */
    public void recordingEvent() {
        if (!isViewAttached()) {
            return;
        }
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        CommunicationManager.getInstance().registerDpKeyListener(detail.getMac(), rsp -> handleDpKeyRsp(rsp));
        CommunicationManager.getInstance().registerEscalationListener(rsp -> handleTestModeRsp(rsp));
        mView.openLoading();
        KrCmdController.getInstance().setRecordMacroStart((code, rsp) -> onRecordModeStarted(code, rsp));
    }

    /**
     * Passes null for the key listener but leaves the escalation listener registered. isRecording
     * stays true until onMacroModeSwitched calls clearRecording, so test mode reports that arrive
     * meanwhile still add columns.
     */
    public void stopRecording() {
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        CommunicationManager.getInstance().registerDpKeyListener(detail.getMac(), null);
        mView.openLoading();
        KrCmdController.getInstance().setRecordMacroStop(false, (code, rsp) -> onRecordModeStopped(code, rsp));
    }

    /**
     * FocusManager converts the raw key data into the same TestModeEvent shape that
     * handleTestModeRsp passes on, so both sources share one buffer path.
     */
    private void handleDpKeyRsp(EscalationRsp rsp) {
        if (!isRecording) {
            return;
        }
        if (rsp instanceof DPKeyEventRsp) {
            DPKeyEventRsp eventRsp = (DPKeyEventRsp) rsp;
            TestModeEvent testModeEvent = FocusManager.dpDataToNormal(eventRsp.getModeEvent());
            actionEventBuffer(testModeEvent);
        }
    }

    // 校验按键事件
    private void actionEventBuffer(TestModeEvent testModeEvent) {
        if (testModeEvent == null) {
            return;
        }
        crossEventList.clear();
        keyEventList.clear();

        List<Long> key = testModeEvent.getKeys();
        if (key != null && !key.isEmpty()) {
            for (long k : key) {
                // 如果是十字键
                if (isCrossKeyCode(k)) {
                    crossEventList.add(k);
                } else {
                    int eventCode = NormalManager.getLastKeyCode(k);
                    if (-1 == eventCode) {
                        continue;
                    }
                    keyEventList.add(eventCode);
                }
            }
        }
        getRockerEvents(testModeEvent);

        int crossEvent = getExChangeCode(crossEventList);
        if (-1 != crossEvent) {
            keyEventList.add(crossEvent);
        }
        updateActionBuffer();
    }

    /**
     * Each axis value strictly between 0x40 and 0xC0 is snapped to 0x80 as centre, while 0x40 and
     * 0xC0 themselves count as deflected. Example: X=0x30 and Y=0x90 snap Y to 0x80, and the left
     * stick yields 225.
     */
    private void getRockerEvents(TestModeEvent testModeEvent) {
        if (testModeEvent == null) {
            return;
        }

        int leftRockerX = testModeEvent.getLeftRockerXValue();
        if (leftRockerX < 0xC0 && leftRockerX > 0x40) {
            leftRockerX = 0x80;
        }

        int leftRockerY = testModeEvent.getLeftRockerYValue();
        if (leftRockerY < 0xC0 && leftRockerY > 0x40) {
            leftRockerY = 0x80;
        }

        int rightRockerX = testModeEvent.getRightRockerXValue();
        if (rightRockerX < 0xC0 && rightRockerX > 0x40) {
            rightRockerX = 0x80;
        }

        int rightRockerY = testModeEvent.getRightRockerYValue();
        if (rightRockerY < 0xC0 && rightRockerY > 0x40) {
            rightRockerY = 0x80;
        }

        // 分析左摇杆
        int leftRocker = getLeftRockerEvent(leftRockerX, leftRockerY);
        if (-1 != leftRocker) {
            keyEventList.add(leftRocker);
        }

        // 分析右摇杆
        int rightRocker = getRightRockerEvent(rightRockerX, rightRockerY);
        if (-1 != rightRocker) {
            keyEventList.add(rightRocker);
        }
    }

    // 左摇杆：上下左右错落的事件码是连续的
    private int getLeftRockerEvent(int valueX, int valueY) {
        if (valueX < 0xC0 && valueX > 0x40 && valueY < 0xC0 && valueY > 0x40) {
            // 证明是中间位置
            return -1;
        }
        if (valueX >= 0xC0) {
            if (valueY >= 0xC0) {
                return 232;
            }
            if (valueY <= 0x40) {
                return 230;
            }
            return 226;
        } else if (valueX <= 0x40) {
            if (valueY >= 0xC0) {
                return 231;
            }
            if (valueY <= 0x40) {
                return 229;
            }
            return 225;
        } else {
            if (valueY >= 0xC0) {
                return 228;
            }
        }
        return 227;
    }

    // 右摇杆：上下左右错落的事件码是连续的
    private int getRightRockerEvent(int valueX, int valueY) {
        if (valueX < 0xC0 && valueX > 0x40 && valueY < 0xC0 && valueY > 0x40) {
            // 证明是中间位置
            return -1;
        }
        if (valueX >= 0xC0) {
            if (valueY >= 0xC0) {
                return 248;
            }
            if (valueY <= 0x40) {
                return 246;
            }
            return 242;
        } else if (valueX <= 0x40) {
            if (valueY >= 0xC0) {
                return 247;
            }
            if (valueY <= 0x40) {
                return 245;
            }
            return 241;
        } else {
            if (valueY >= 0xC0) {
                return 244;
            }
        }
        return 243;
    }

    /**
     * Only TestModeEventRsp reports are handled, and only while recording.
     */
    private void handleTestModeRsp(EscalationRsp rsp) {
        if (!isRecording) {
            return;
        }
        if (rsp instanceof TestModeEventRsp) {
            TestModeEventRsp testModeEventRsp = (TestModeEventRsp) rsp;
            TestModeEvent testModeEvent = testModeEventRsp.getTestModeEvent();
            actionEventBuffer(testModeEvent);
        }
    }

    // 检验组合键的返回（256、512、64、128）
    private int getExChangeCode(List<Long> crossEventList) {
        if (crossEventList.isEmpty()) {
            return -1;
        }

        long eventCode = crossEventList.get(0);
        if (eventCode == 256L) {
            // 可能有组合键的情况
            if (crossEventList.size() > 1) {
                long nextEventCode = crossEventList.get(1);
                if (nextEventCode == 64L) {
                    return 213;
                } else if (nextEventCode == 128L) {
                    return 214;
                }
            }
            return 211;
        } else if (eventCode == 512L) {
            // 可能有组合键的情况
            if (crossEventList.size() > 1) {
                long nextEventCode = crossEventList.get(1);
                if (nextEventCode == 64L) {
                    return 215;
                } else if (nextEventCode == 128L) {
                    return 216;
                }
            }
            return 212;
        } else if (eventCode == 64L) {
            if (crossEventList.size() > 1) {
                long nextEventCode = crossEventList.get(1);
                if (nextEventCode == 256L) {
                    return 213;
                } else if (nextEventCode == 512L) {
                    return 215;
                }
            }
            return 209;
        } else if (eventCode == 128L) {
            if (crossEventList.size() > 1) {
                long nextEventCode = crossEventList.get(1);
                if (nextEventCode == 256L) {
                    return 214;
                } else if (nextEventCode == 512L) {
                    return 216;
                }
            }
            return 210;
        }
        return -1;
    }

    private boolean isCrossKeyCode(long eventCode) {
        return eventCode == 256L || eventCode == 512L || eventCode == 64L || eventCode == 128L;
    }

    /**
     * Reports that match the current buffer stop here, so holding a key adds no columns. Otherwise
     * every buffered code is set to whether it appears in keyEventList, and codes missing from the
     * buffer are ignored.
     */
    private void updateActionBuffer() {
        if (actionBuffer == null) {
            return;
        }
        boolean result = verifyBuffer();
        if (!result) {
            return;
        }

        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Integer eventCode = entry.getKey();
            if (eventCode == null) continue;

            entry.setValue(false);
            for (Integer eachCode : keyEventList) {
                if (eventCode.equals(eachCode)) {
                    // 如果存在，设置为 true
                    entry.setValue(true);
                    break;
                }
            }
        }
        createMacroEvent();
    }

    /**
     * 校验缓存区的合法性，主要有两点
     * 1、事件合法性：当前收到的事件码，是这个宏按键支持的事件码，如果不是 actionBuffer 会认为只存在这个事件码对应的数值是 false
     * 2、事件值合法性：只有与当前按下状态不同的值才有资格被替换
     */
    private boolean verifyBuffer() {
        if (actionBuffer == null) {
            return false;
        }
        // 没有按键事件时，只要缓存区中存在按下的事件就需要更新
        if (keyEventList.isEmpty()) {
            for (Boolean value : actionBuffer.values()) {
                if (value) {
                    return true;
                }
            }
            return false;
        }

        // 检验这里面是否存在一个元素合法
        boolean isLegal = false;
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Integer eventCode = entry.getKey();
            if (eventCode == null) continue;
            // 按下状态与缓存不同（新按下或松开），才表示可以替换
            if (isExist(eventCode) != entry.getValue()) {
                isLegal = true;
            }
        }
        // Example: buffer {225 false, 226 true} with keys [226] finds no difference and returns
        // false; keys [225] flips both entries and returns true.
        return isLegal;
    }

    private boolean isExist(Integer eventCode) {
        for (Integer code : keyEventList) {
            if (eventCode.equals(code)) {
                // 找到时间对应的事件
                return true;
            }
        }
        // 找不到对应的按键事件
        return false;
    }

    /**
     * Builds one column in which every row gets exactly one event, either the first pressed event
     * whose row code matches or a -1 placeholder, so all rows stay the same length as mergeList,
     * updateMacroEventList and verifyEventLength require. Durations are not set here.
     */
    private void createMacroEvent() {
        if (actionBuffer == null) {
            return;
        }

        List<ActionEvent> actionEvents = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            if (!entry.getValue()) {
                continue;
            }
            int keyCode = CurrencyManager.lastToCode(entry.getKey());
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setKeyCode(keyCode);
            actionEvent.setEventCode(entry.getKey());
            actionEvents.add(actionEvent);
        }

        // 现在这里只有事件
        macroEventList = initKeyEvents();
        // 现在需要拼接对应按键的时间码
        for (MacroEvent macroEvent : macroEventList) {
            int keyCode = macroEvent.getKeyCode();
            // This local list shadows the keyEventList field, which is not touched here.
            List<ActionEvent> keyEventList = new ArrayList<>();
            boolean isExist = false;
            for (ActionEvent event : actionEvents) {
                if (keyCode == event.getKeyCode()) {
                    keyEventList.add(event);
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(keyCode);
                actionEvent.setEventCode(-1);
                keyEventList.add(actionEvent);
            }
            macroEvent.setKeyEvents(keyEventList);
        }
        List<MacroEvent> events = updateMacroEventList(macroEventList);
        macroEventLiveData.setValue(events);

        // 还需要判断一下，事件数量是否已经超过了最大值
        int size = verifyEventLength(actualEventList);
        if (size >= maxNum) {
            // 停止录制
            clearRecording();
            recordingLiveData.setValue(false);
        }
    }

    /**
     * Creates the row template on the first column; if the row counts differ, the column is
     * dropped and the grid is returned unchanged.
     */
    private List<MacroEvent> updateMacroEventList(List<MacroEvent> macroEventList) {
        if (actualEventList.isEmpty()) {
            actualEventList = initKeyEvents();
        }
        if (macroEventList == null || macroEventList.isEmpty()) {
            return actualEventList;
        }
        if (actualEventList.size() != macroEventList.size()) {
            return actualEventList;
        }
        for (int i = 0; i < actualEventList.size(); i++) {
            MacroEvent event = actualEventList.get(i);
            List<ActionEvent> actionEvents = event.getKeyEvents();
            actionEvents.addAll(macroEventList.get(i).getKeyEvents());
            event.setKeyEvents(actionEvents);
        }
        return actualEventList;
    }

    // 用来清除当前录制的操作
    public void clearRecording() {
        macroEventList.clear();
        isRecording = false;
    }

    /**
     * Sets the duration of the column at position in every row of the given config; rows too short
     * to have that column are skipped.
     */
    public void updateEventTime(int position, ConfigEvent eachEvent, int time) {
        List<MacroEvent> eventList = eachEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        for (MacroEvent event : eventList) {
            if (event == null) {
                continue;
            }

            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (actionEvents == null || actionEvents.isEmpty()) {
                continue;
            }
            if (actionEvents.size() <= position) {
                continue;
            }
            ActionEvent actionEvent = actionEvents.get(position);
            actionEvent.setDuration(time);
        }
    }

    /**
     * Affects only the config last returned by getMacroEvent for a non-null key.
     */
    public void updateConfigCycle(int repeatNum) {
        if (showConfigEvent == null) {
            return;
        }
        showConfigEvent.setCycle(repeatNum);
    }

    /**
     * Works on the recording, not a saved config. A position past a row's end is clamped to its
     * last column, so a three-column row with position 5 updates index 2, and a keep time of 0
     * changes nothing.
     */
    public void setKeepEventTime(int position, int keepTime) {
        if (actualEventList == null || actualEventList.isEmpty()) {
            return;
        }
        if (keepTime == 0) {
            // keepTime 为 0 时不处理
            return;
        }
        for (MacroEvent event : actualEventList) {
            if (event == null) {
                continue;
            }

            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (actionEvents == null || actionEvents.isEmpty()) {
                continue;
            }
            int index = actionEvents.size() <= position ? actionEvents.size() - 1 : position;
            ActionEvent actionEvent = actionEvents.get(index);
            if (actionEvent == null) {
                continue;
            }
            actionEvent.setDuration(keepTime);
        }
    }

    /**
     * Pads a grid to count columns, using the first row's length as its size. Example: two columns
     * and count 5 give fresh rows holding those two columns plus three empty ones. The input must
     * have as many rows as initKeyEvents builds, otherwise mergeList keeps only the fresh rows;
     * when count is not larger, the input itself is returned.
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> event, int count) {
        int size = 0;
        if (event != null && !event.isEmpty()) {
            size = event.get(0).getKeyEvents().size();
        }

        if (size < count) {
            List<MacroEvent> macroEvents = initKeyEvents();
            macroEvents = mergeList(macroEvents, event);
            List<MacroEvent> emptyEvents = macroEmptyEvent(count - size);
            return mergeList(macroEvents, emptyEvents);
        } else {
            return event;
        }
    }

    /**
     * Each padding event has only its key code set; event code and duration keep ActionEvent
     * defaults.
     */
    private List<MacroEvent> macroEmptyEvent(int count) {
        List<MacroEvent> eventList = initKeyEvents();
        if (eventList == null) {
            return null;
        }

        // 这里插入的是空时间
        for (int i = 0; i < count; i++) {
            for (MacroEvent event : eventList) {
                if (event == null) continue;
                List<ActionEvent> actionEvents = event.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(event.getKeyCode());
                actionEvents.add(actionEvent);
                event.setKeyEvents(actionEvents);
            }
        }
        return eventList;
    }

    /**
     * Appends KeepEvent entries in place, numbered on from the current size with value 20, and
     * never shrinks the list. Example: size 2 and count 5 add sequences 3, 4 and 5.
     */
    public List<KeepEvent> keepDefault(List<KeepEvent> keepEvents, int count) {

        if (keepEvents == null) {
            keepEvents = new ArrayList<>();
        }
        int startSequence = keepEvents.size();

        if (count > startSequence) {
            // 插入数据
            for (int i = 1; i <= count - startSequence; i++) {
                keepEvents.add(new KeepEvent(startSequence + i, 20));
            }
        }
        return keepEvents;
    }

    /**
     * Includes every config in configEventList, also those that getConfigEvent added for keys
     * outside the support list.
     */
    public List<MacroKey> getMacroKey() {
        return submitConfig(configEventList);
    }

    /**
     * The reply code is not checked; the keyboard switch to recording mode is requested
     * regardless.
     */
    private void onRecordModeStarted(int code, BaseRsp rsp) {
        mView.closeLoading();
        startRecordMode();
    }

    /**
     * The reply code is not checked; the switch back to macro mode is requested regardless.
     */
    private void onRecordModeStopped(int code, BaseRsp rsp) {
        mView.closeLoading();
        stopRecordMode();
    }

    /**
     * Starts with fresh rows and enables recording only now, so reports that came before this
     * reply were dropped.
     */
    private void onRecordModeSwitched(int code, BaseRsp rsp) {
        AppUtil.setTestMode(1);
        mView.closeLoading();
        actualEventList = initKeyEvents();
        isRecording = true;
    }

    /**
     * Saves the recording into the shown config first, then stops accepting reports.
     */
    private void onMacroModeSwitched(int code, BaseRsp rsp) {
        AppUtil.setTestMode(0);

        // 当前已经停止录制模式，此时按键模式重新切换为宏模式
        mView.closeLoading();
        updateConfigEvent();

        // 清除临时的缓冲区代码
        clearRecording();
    }

    /**
     * Copies the list of rows, not the rows themselves, then points actualEventList at fresh rows
     * so that later recording cannot change the saved grid; with no shown config the recording is
     * kept.
     */
    private void updateConfigEvent() {
        // 首先获得录制列表
        if (showConfigEvent == null) {
            return;
        }
        List<MacroEvent> events = new ArrayList<>(actualEventList);
        showConfigEvent.setEventList(events);
        actualEventList = initKeyEvents();
    }

    /**
     * 切换到录制模式
     */
    private void startRecordMode() {
        int screen = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);
        // The reply leads to onRecordModeSwitched, which enables recording.
        KrCmdController.getInstance().setKeyBoardMode(screen, (code, rsp) -> onRecordModeSwitched(code, rsp));
    }

    /**
     * 切换为宏模式
     */
    private void stopRecordMode() {
        int screen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN);
        // The reply leads to onMacroModeSwitched, which saves and clears the recording.
        KrCmdController.getInstance().setKeyBoardMode(screen, (code, rsp) -> onMacroModeSwitched(code, rsp));
    }
}
