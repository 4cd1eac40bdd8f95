package com.quavetro.platform.ui.viewmodel.macro;

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.KeepEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.manager.FocusManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment;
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

/**
 * 高级宏的录制与编辑逻辑
 */
public class SeniorMacroViewModel extends BaseViewModel<SeniorMacroFragment> {
    /**正在录制*/
    private boolean isRecording = false;
    /**配置事件列表*/
    private final List<ConfigEvent> configEventList = new ArrayList<>();
    /**展示的事件*/
    private ConfigEvent showConfigEvent;
    /**最大值*/
    private int maxNum = 32;
    /**实际录制事件列表*/
    private List<MacroEvent> actualEventList = new ArrayList<>();
    /**支持的宏集合*/
    private int[] supportValue;
    /**刷新的动作缓存*/
    private ArrayMap<Integer, Boolean> actionBuffer;
    /**宏事件列表*/
    private List<MacroEvent> macroEventList = new ArrayList<>();
    /**处理交叉键事件*/
    private final List<Long> crossEventList = new ArrayList<>();
    /**按键录制事件列表*/
    private final List<Integer> keyEventList = new ArrayList<>();
    /**刷新宏事件*/
    private final MutableLiveData<List<MacroEvent>> macroEventLiveData = new MutableLiveData<>();
    /**录制*/
    private final MutableLiveData<Boolean> recordingLiveData = new MutableLiveData<>();

    /**
     * 查询支持的最大宏数量，然后开始录制
     */
    public void getMaxNum() {
        // The query passes 1 as its argument; the answer arrives in onMaxNumResponse, which then
        // calls recordingEvent.
        KrCmdController.getInstance().querySupportAlignReq(1,
                (code, rsp) -> onMaxNumResponse(code, rsp));
    }

    /**
     * 注册按键事件监听并开始录制
     */
    public void recordingEvent() {
        // Without an attached view nothing is registered or started, since the steps below drive
        // mView's loading dialog.
        if (!isViewAttached()) return;
        //获取当前设备
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        // Button reports from the current device's MAC and escalation reports both end in
        // actionEventBuffer; both handlers drop reports until isRecording turns true at the end of
        // the start chain, so reports arriving during the start round trips are ignored.
        CommunicationManager.getInstance().registerDpKeyListener(
                detail.getMac(),
                rsp -> onDpKeyEventResponse(rsp));
        CommunicationManager.getInstance().registerEscalationListener(
                rsp -> onTestModeEventResponse(rsp));
        mView.openLoading();
        // The start chain goes on whatever code comes back: start response, then startRecordMode,
        // then the keyboard mode response, which is where isRecording becomes true.
        KrCmdController.getInstance().setRecordMacroStart(
                (code, rsp) -> onRecordMacroStartResponse(code, rsp));
    }

    /**
     * 结束录制
     */
    public void stopRecording() {
        //获取当前设备
        EquipmentDetail detail = GMacroApplication.getInstance().getCurrentEquipment();
        // Only the button listener is given null here; the escalation listener stays as
        // registered, and both handlers keep gating on isRecording, which stays true until
        // clearRecording runs.
        CommunicationManager.getInstance().registerDpKeyListener(detail.getMac(), null);
        mView.openLoading();
        // Stop runs the reverse chain: stop response, then stopRecordMode, then the keyboard mode
        // response, which copies the recording into showConfigEvent.
        KrCmdController.getInstance().setRecordMacroStop(false,
                (code, rsp) -> onStopRecordingResponse(code, rsp));
    }

    /**
     * A code of 0 counts as success and adopts the device's maximum; any other code keeps the
     * current maxNum, which is 32 unless setMaxNum changed it. Recording starts on both branches.
     */
    private void onMaxNumResponse(int code, SupportMacroNumRsp rsp) {
        if (0 == code) {
            System.out.println("rsp.getMaxNum() == " + rsp.getMaxNum());
            maxNum = rsp.getMaxNum();
            System.out.println("最大值 == " + maxNum);
        }
        recordingEvent();
    }

    /**
     * Button reports are turned by FocusManager.dpDataToNormal into the same TestModeEvent shape
     * that escalation reports carry, so both listeners share actionEventBuffer. Reports of other
     * EscalationRsp subtypes are dropped.
     */
    private void onDpKeyEventResponse(EscalationRsp rsp) {
        if (!isRecording) return;
        if (rsp instanceof DPKeyEventRsp) {
            DPKeyEventRsp temp = (DPKeyEventRsp) rsp;
            actionEventBuffer(FocusManager.dpDataToNormal(temp.getModeEvent()));
        }
    }

    /**
     * Escalation reports count only when they are TestModeEventRsp; the event they carry goes
     * straight to actionEventBuffer.
     */
    private void onTestModeEventResponse(EscalationRsp rsp) {
        if (!isRecording) return;
        if (rsp instanceof TestModeEventRsp) {
            TestModeEventRsp temp = (TestModeEventRsp) rsp;
            actionEventBuffer(temp.getTestModeEvent());
        }
    }

    /**
     * The code is not checked; switching the keyboard mode always follows.
     */
    private void onRecordMacroStartResponse(int code, BaseRsp rsp) {
        mView.closeLoading();
        startRecordMode();
    }

    /**
     * Last step of the start chain: test mode is flagged on, actualEventList is replaced by a
     * fresh grid from initKeyEvents so columns from an earlier recording are dropped, and only
     * then does isRecording let reports through.
     */
    private void onStartRecordModeResponse(int code, BaseRsp rsp) {
        AppUtil.setTestMode(1);
        mView.closeLoading();
        actualEventList = initKeyEvents();
        isRecording = true;
    }

    /**
     * Last step of the stop chain. updateConfigEvent moves actualEventList into showConfigEvent
     * and resets it, while clearRecording only clears macroEventList and the flag.
     */
    private void onStopRecordModeResponse(int code, BaseRsp rsp) {
        AppUtil.setTestMode(0);
        mView.closeLoading();
        updateConfigEvent();
        clearRecording();
    }

    /**
     * The code is not checked; the keyboard mode is switched back in every case.
     */
    private void onStopRecordingResponse(int code, BaseRsp rsp) {
        mView.closeLoading();
        stopRecordMode();
    }

    /**
     * 将上报的按键和摇杆数据转换为事件码，再更新动作缓存
     */
    private void actionEventBuffer(TestModeEvent testModeEvent) {
        if (null == testModeEvent) return;
        // Both scratch lists are rebuilt for each report, so keyEventList describes only what this
        // report holds, never an accumulation across reports.
        crossEventList.clear();
        keyEventList.clear();
        // Cross keys, as isCrossKeyCode defines them, are held back to be combined into one code;
        // other keys go through NormalManager.getLastKeyCode, and a result of -1 means the key has
        // no event code and is dropped.
        List<Long> tempList = testModeEvent.getKeys();
        if (null != tempList && ! tempList.isEmpty())
            for (Long keyCode : tempList) {
                if (isCrossKeyCode(keyCode)) {
                    crossEventList.add(keyCode);
                    continue;
                }
                long temp = NormalManager.getLastKeyCode(keyCode);
                if (-1 == temp) continue;
                keyEventList.add((int) temp);
            }
        // Stick directions follow the buttons, then at most one combined cross-key code. Order
        // inside keyEventList does not matter, because the buffer comparison only tests
        // membership.
        getRockerEvents(testModeEvent);
        long exchangeEvent = getExChangeCode(crossEventList);
        if (-1 != exchangeEvent) keyEventList.add((int) exchangeEvent);
        // Compares the new codes with actionBuffer and, only if something changed, appends one
        // column.
        updateActionBuffer();
    }

    /**
     * Each axis reading strictly between 64 and 192 is snapped to 128, so the stick counts as
     * centred on that axis; readings of 64 or less or 192 or more keep their value and pick a
     * direction. For example left X 200 and Y 100 become 200 and 128, which getLeftRockerEvent
     * maps to 226.
     */
    private void getRockerEvents(TestModeEvent testModeEvent) {
        if (null == testModeEvent) return;
        //处理摇杆事件，中间区域视为回中
        int leftRockerX = testModeEvent.getLeftRockerXValue();
        int leftRockerY = testModeEvent.getLeftRockerYValue();
        int rightRockerX = testModeEvent.getRightRockerXValue();
        int rightRockerY = testModeEvent.getRightRockerYValue();
        if (leftRockerX < 192 && leftRockerX > 64) leftRockerX = 128;
        if (leftRockerY < 192 && leftRockerY > 64) leftRockerY = 128;
        if (rightRockerX < 192 && rightRockerX > 64) rightRockerX = 128;
        if (rightRockerY < 192 && rightRockerY > 64) rightRockerY = 128;
        // Each stick adds at most one code; -1 means that stick is centred on both axes.
        int lastMouseEvent = getLeftRockerEvent(leftRockerX, leftRockerY);
        if (-1 != lastMouseEvent) keyEventList.add(lastMouseEvent);
        int lastKeyboardEvent = getRightRockerEvent(rightRockerX, rightRockerY);
        if (-1 != lastKeyboardEvent) keyEventList.add(lastKeyboardEvent);
    }

    /**
     * 左摇杆方向对应的事件码，回中时返回-1
     */
    private int getLeftRockerEvent(int x, int y) {
        // Nine cases: both axes in the middle band give -1; otherwise X at 192 or more, X at 64 or
        // less, or X in the middle is split again by Y at 192 or more, Y at 64 or less, or Y in
        // the middle. With X 100 and Y 30, X is in the middle and Y is below 192, so 227 is
        // returned.
        if (x < 192 && x > 64 && y < 192 && y > 64) return -1;
        if (x >= 192) {
            if (y >= 192) return 232;
            if (y <= 64) return 230;
            return 226;
        }
        if (x <= 64) {
            if (y >= 192) return 231;
            if (y <= 64) return 229;
            return 225;
        }
        if (y >= 192) return 228;
        return 227;
    }

    /**
     * 右摇杆方向对应的事件码，回中时返回-1
     */
    private int getRightRockerEvent(int x, int y) {
        // Same nine-way split as getLeftRockerEvent with its own set of codes; for example X 30
        // and Y 250 fall in the low-X, high-Y case and return 247.
        if (x < 192 && x > 64 && y < 192 && y > 64) return -1;
        if (x >= 192) {
            if (y >= 192) return 248;
            if (y <= 64) return 246;
            return 242;
        }
        if (x <= 64) {
            if (y >= 192) return 247;
            if (y <= 64) return 245;
            return 241;
        }
        if (y >= 192) return 244;
        return 243;
    }

    /**
     * Exactly four raw codes, 256, 512, 64 and 128, are cross keys; actionEventBuffer keeps them
     * out of the normal mapping and hands them to getExChangeCode.
     */
    private boolean isCrossKeyCode(long keyCode) {
        if (256L == keyCode // 0x0100
                || 512L == keyCode // 0x0200
                || 64L == keyCode // 0x0040
                || 128L == keyCode)// 0x0080
            return true;
        return false;
    }

    /**
     * 组合键事件ID
     */
    private int getExChangeCode(List<Long> keys) {
        // Only the first two cross keys in report order are read, and a pair gives the same code
        // in either order: [256, 64] and [64, 256] both give 213. If the second key does not form
        // a listed pair, as in [256, 512], the first key's single code is used, here 211. An empty
        // list gives -1, which the caller skips.
        if (keys.isEmpty()) return -1;
        long key = keys.get(0);
        if (key == 256L) {
            if (keys.size() > 1) {
                if (keys.get(1) == 64L) {
                    return 213;
                } else if (keys.get(1) == 128L) {
                    return 214;
                }
            }
            return 211;
        } else if (key == 512L) {
            if (keys.size() > 1) {
                if (keys.get(1) == 64L) {
                    return 215;
                } else if (keys.get(1) == 128L) {
                    return 216;
                }
            }
            return 212;
        } else if (key == 64L) {
            if (keys.size() > 1) {
                if (keys.get(1) == 256L) {
                    return 213;
                } else if (keys.get(1) == 512L) {
                    return 215;
                }
            }
            return 209;
        } else if (key == 128L) {
            if (keys.size() > 1) {
                if (keys.get(1) == 256L) {
                    return 214;
                } else if (keys.get(1) == 512L) {
                    return 216;
                }
            }
            return 210;
        }
        return -1;
    }

    /**
     * 创建宏事件
     */
    private void createMacroEvent() {
        // Without a buffer, which getMacroEvent creates, no column is built.
        if (null == actionBuffer)
            return;
        // Only codes currently marked held become action events; each carries the key code
        // CurrencyManager.lastToCode gives for it and the event code itself.
        List<ActionEvent> actionEventList = getActionEvents();
        // A fresh grid from initKeyEvents gets exactly one event per row, so each call appends a
        // column of equal height to every row.
        macroEventList = initKeyEvents();
        for (MacroEvent macroEvent : macroEventList) {
            int keyCode = macroEvent.getKeyCode();
            ArrayList<ActionEvent> events = new ArrayList<>();
            // The break keeps only the first held code for a row, so two held codes that map to
            // the same row key record just one of them.
            for (ActionEvent actionEvent : actionEventList) {
                if (keyCode == actionEvent.getKeyCode()) {
                    events.add(actionEvent);
                    break;
                }
            }
            // Rows with no held code get a placeholder with event code -1, which verifyEventLength
            // and transformMacroKey skip when forming steps.
            if (events.isEmpty()) {
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(keyCode);
                actionEvent.setEventCode(-1);
                events.add(actionEvent);
            }
            macroEvent.setKeyEvents(events);
        }
        // updateMacroEventList returns the whole recording, so the LiveData carries every column
        // so far, not just this one.
        List<MacroEvent> temp = updateMacroEventList(macroEventList);
        macroEventLiveData.setValue(temp);
        // 如果达到最大值则停止录制
        if (verifyEventLength(actualEventList) >= maxNum) {
            // verifyEventLength counts steps, not columns, so a column of placeholders only does
            // not move toward the limit. On reaching maxNum the observer of getRecording receives
            // false; this method sends no device command itself.
            clearRecording();
            recordingLiveData.setValue(false);
        }
    }

    /**
     * 将本次的宏事件追加到实际录制事件列表
     */
    private List<MacroEvent> updateMacroEventList(List<MacroEvent> events) {
        // An empty recording is replaced by a fresh grid from initKeyEvents before anything is
        // appended.
        if (actualEventList.isEmpty()) actualEventList = initKeyEvents();
        if (null == events || events.isEmpty()) return actualEventList;
        // Rows are paired by index, so both lists must have the same row count; on a mismatch the
        // column is dropped and the recording is returned unchanged.
        if (actualEventList.size() != events.size()) return actualEventList;
        for (int i = 0; i < actualEventList.size(); i++) {
            MacroEvent macroEvent = actualEventList.get(i);
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            // The events go into the list the recorded row already holds, and setKeyEvents stores
            // that same list back.
            keyEvents.addAll(events.get(i).getKeyEvents());
            macroEvent.setKeyEvents(keyEvents);
        }
        return actualEventList;
    }

    /**
     * 宏事件，即是高级宏编辑里的规则事件
     */
    @NonNull
    private List<ActionEvent> getActionEvents() {
        // Walks the whole buffer and keeps entries whose value is true; actionBuffer must be
        // non-null, which createMacroEvent checks before calling.
        ArrayList<ActionEvent> actionEventList = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            if (entry.getValue()) {
                int keyCode = CurrencyManager.lastToCode(entry.getKey());
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(keyCode);
                actionEvent.setEventCode(entry.getKey());
                actionEventList.add(actionEvent);
            }
        }
        return actionEventList;
    }

    /**
     * 将录制结果设置到当前展示的事件上
     */
    private void updateConfigEvent() {
        // With no config chosen through getMacroEvent, the recording stays in actualEventList.
        if (null == showConfigEvent) return;
        // The config receives a new list holding the same MacroEvent objects, and actualEventList
        // then points at a fresh grid, so later recordings do not append into the saved rows.
        ArrayList<MacroEvent> temp = new ArrayList<>(actualEventList);
        showConfigEvent.setEventList(temp);
        actualEventList = initKeyEvents();
    }

    /**
     * 现在值与业务层的某项宏操作作对比校验
     */
    private void updateActionBuffer() {
        if (null == actionBuffer) return;
        // When the report matches the buffered state nothing is rewritten and no column is added,
        // so repeated identical reports while a key is held add no steps.
        if (!verifyBuffer()) return;
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet()) {
            Integer eventCode = entry.getKey();
            if (null == eventCode) continue;
            // Each entry is reset to false and set true only if its code is in this report, so a
            // key missing from the report counts as released.
            entry.setValue(false);
            for (Integer actualCode : keyEventList) {
                if (eventCode.equals(actualCode)) {
                    entry.setValue(true);
                    break;
                }
            }
        }
        createMacroEvent();
    }

    /**
     * 判断按键状态相对缓存是否有变化
     */
    private boolean verifyBuffer() {
        if (null == actionBuffer) return false;
        // An empty report is a change only while something is still marked held, that is when the
        // last held key has just been released; if nothing was held, an empty report changes
        // nothing.
        if (keyEventList.isEmpty()) {
            for (Boolean value : actionBuffer.values()) {
                if (value) return true;
            }
            return false;
        }
        // Otherwise it counts as a change when any code's reported state differs from its buffered
        // state, so releasing one key while another stays held is a change too.
        for (Map.Entry<Integer, Boolean> entry : actionBuffer.entrySet())
            if (null != entry.getKey() && isExist(entry.getKey()) != entry.getValue()) return true;
        // Reported codes that have no buffer entry are never checked, so keys outside the buffer
        // cannot trigger a column.
        return false;
    }

    /**
     * Linear membership test with equals, since the lists hold boxed Integers.
     */
    private boolean isExist(Integer target) {
        for (Integer value : keyEventList) {
            if (target.equals(value)) return true;
        }
        return false;
    }

    /**
     * 根据支持的宏生成初始的事件列表
     */
    private List<MacroEvent> initKeyEvents() {
        // mergeList and updateMacroEventList pair rows by index, so the grids they combine are all
        // built here from the same supportValue.
        return CurrencyManager.handleSupportEvents(supportValue);
    }

    /**
     * 测试模式开启
     */
    private void startRecordMode() {
        // Recording switches the device to the BETA_SCREEN mode; stopRecordMode switches it to
        // MACRO_SCREEN.
        int macroScreen = ModeUtil.getSwitchScreen(ModeUtil.BETA_SCREEN);
        KrCmdController.getInstance().setKeyBoardMode(macroScreen,
                (code, rsp) -> onStartRecordModeResponse(code, rsp));
    }

    /**
     * 测试模式关闭
     */
    private void stopRecordMode() {
        int switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN);
        KrCmdController.getInstance().setKeyBoardMode(switchScreen,
                (code, rsp) -> onStopRecordModeResponse(code, rsp));
    }

    /**
     * 获取一个config，放到录制的上面
     *
     * @param macroKey 渲染列表的时候根据key
     */
    public ConfigEvent getMacroEvent(MacroKey macroKey) {
        // A null key returns a detached empty ConfigEvent and leaves showConfigEvent and
        // actionBuffer as they were.
        if (null == macroKey) return new ConfigEvent();
        showConfigEvent = getConfigEvent(macroKey);
        // Every selection rebuilds the buffer from supportValue, so held state from an earlier
        // key's recording does not carry over.
        actionBuffer = CurrencyManager.initActionEvents(supportValue);
        return showConfigEvent;
    }

    /**
     * 按键值查找配置事件，没有则创建并加入列表
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        // Configs are matched by comparing their key code with macroKey's value and the first
        // match is returned; an empty list and an unmatched key both end in creating and storing a
        // new config.
        if (configEventList.isEmpty()) {
            ConfigEvent config = createConfigEvent(macroKey);
            configEventList.add(config);
            return config;
        }
        for (ConfigEvent config : configEventList) {
            if (null == config) continue;
            if (config.getKeyCode() != macroKey.getValue()) continue;
            return config;
        }
        ConfigEvent config = createConfigEvent(macroKey);
        configEventList.add(config);
        return config;
    }

    /**
     * 初始化的配置事件
     */
    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        // Key code, cycle time and cycle are copied from the key, and its children become the
        // event grid in toConfigEvent.
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey, configEvent);
    }

    /**
     * 将宏的子键转换为配置事件的事件列表
     */
    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent configEvent) {
        if (null == macroKey) return configEvent;
        List<MacroChild> childKeys = macroKey.getChildKeys();
        List<MacroEvent> macroEvents = new ArrayList<>();
        // Each child becomes one or two columns from toMacroEvent, appended by mergeList; the
        // first merge adopts the child's grid as is, because the accumulator starts empty. A key
        // with no children keeps whatever event list a new ConfigEvent has.
        if (null != childKeys && ! childKeys.isEmpty()) {
            for (MacroChild child : childKeys) {
                if (null == child) continue;
                macroEvents = mergeList(macroEvents,
                        toMacroEvent(child.getValue(), child.getIntervalTime(), child.getKeepTime()));
            }
            configEvent.setEventList(macroEvents);
        }
        return configEvent;
    }

    /**
     * 将一组事件码转换为宏事件，间隔时间大于0时补充一个间隔事件
     */
    private List<MacroEvent> toMacroEvent(int[] eventCodes, int intervalTime, int keepTime) {
        // Each row gets one column for the child, with the event code set to the child's code
        // whose CurrencyManager.lastToCode matches the row's key; if several match the last one
        // wins, and rows with no match keep the event code a new ActionEvent has. Every entry gets
        // keepTime as its duration, and intervalTime 40 adds a second column with duration 40 and
        // no event code set.
        List<MacroEvent> macroEvents = initKeyEvents();
        for (MacroEvent macroEvent : macroEvents) {
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            for (int eventCode : eventCodes) {
                if (CurrencyManager.lastToCode(eventCode) == macroEvent.getKeyCode()) {
                    actionEvent.setEventCode(eventCode);
                }
            }
            actionEvent.setKeyCode(macroEvent.getKeyCode());
            actionEvent.setDuration(keepTime);
            keyEvents.add(actionEvent);
            if (intervalTime > 0) {
                ActionEvent intervalEvent = new ActionEvent();
                intervalEvent.setDuration(intervalTime);
                intervalEvent.setKeyCode(macroEvent.getKeyCode());
                keyEvents.add(intervalEvent);
            }
        }
        return macroEvents;
    }

    /**
     * 再将此录制事件放到编辑界面上去，此时不考虑录制中
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> recordingEvents, int num) {
        // The first row's size is taken as the column count of the whole recording.
        int recordingLength = 0;
        if (null != recordingEvents && ! recordingEvents.isEmpty()) {
            List<ActionEvent> keyEvents = recordingEvents.get(0).getKeyEvents();
            recordingLength = keyEvents.size();
        }
        // Shorter recordings are padded to num columns: a fresh grid, then the recorded columns,
        // then num minus length empty columns, so 3 recorded with num 5 gives 3 plus 2 empty. A
        // recording of num or more columns is returned as given.
        if (recordingLength < num) {
            List<MacroEvent> defaultEvents = initKeyEvents();
            defaultEvents = mergeList(defaultEvents, recordingEvents);
            // mergeList appends into the rows of its first list, so when the fresh grid has rows
            // the recorded events and padding land in its rows, not in recordingEvents' own
            // MacroEvent objects.
            defaultEvents = mergeList(defaultEvents, macroEmptyEvent(num - recordingLength));
            return defaultEvents;
        } else {
            return recordingEvents;
        }
    }

    /**
     * 生成指定数量的空事件
     */
    private List<MacroEvent> macroEmptyEvent(int retain) {
        List<MacroEvent> initKeyEvents = initKeyEvents();
        if (null == initKeyEvents) return null;
        // Adds retain columns of placeholders carrying only the row's key code; a retain of 0 or
        // less returns the plain grid.
        for (int i = 0; i < retain; i++) {
            for (MacroEvent event : initKeyEvents) {
                if (null == event) continue;
                List<ActionEvent> actionEvents = event.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(event.getKeyCode());
                actionEvents.add(actionEvent);
                event.setKeyEvents(actionEvents);
            }
        }
        return initKeyEvents;
    }

    /**
     * 将编辑后的配置转换为宏列表
     */
    public List<MacroKey> getMacroKey() {
        // Converts every stored config, including ones created by getMacroEvent for keys never
        // recorded; configs with no step are left out by transformMacroKey.
        return submitConfig(configEventList);
    }

    /**
     * 提交的列表
     */
    public List<MacroKey> submitConfig(List<ConfigEvent> configEvents) {
        // A null list gives null, not an empty list; configs that convert to null are skipped, so
        // the result can be shorter than the input.
        if (null == configEvents) return null;
        ArrayList<MacroKey> keys = new ArrayList<>();
        for (ConfigEvent configEvent : configEvents) {
            if (null == configEvent) continue;
            MacroKey macroKey = transformMacroKey(configEvent);
            if (null == macroKey) continue;
            keys.add(macroKey);
        }
        return keys;
    }

    /**
     * 订阅存储事件
     */
    private void createMacroEvent(int eventCode) {
        if (-1 == eventCode) return;
        if (macroEventList.isEmpty())
            macroEventList = initKeyEvents();
        int key = CurrencyManager.lastToCode(eventCode);
        for (MacroEvent macroEvent : macroEventList) {
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setKeyCode(key);
            if (keyEvents.isEmpty()) keyEvents.add(actionEvent);
            else actionEvent = keyEvents.get(0);
            if (key == macroEvent.getKeyCode()) actionEvent.setEventCode(eventCode);
        }
    }

    /**
     * 配置事件转换为宏键值
     */
    private MacroKey transformMacroKey(ConfigEvent configEvent) {
        if (null == configEvent) return null;
        List<MacroEvent> macroEvents = configEvent.getEventList();
        if (null == macroEvents || macroEvents.isEmpty()) return null;
        // The first row's length is used as the column count and every other non-empty row is
        // indexed up to it, so rows are expected to be equally long, as the appending methods here
        // keep them.
        List<ActionEvent> actionEvents = macroEvents.get(0).getKeyEvents();
        if (null == actionEvents || actionEvents.isEmpty()) return null;
        ArrayList<MacroChild> childKeys = new ArrayList<>();
        // Each column becomes one step from its events whose code is not -1. A column with none
        // becomes the interval of the previous step, taken from the first row's duration there,
        // and a leading empty column is dropped; columns [A], [-1 with duration 50], [B] give two
        // children, the first with interval 50.
        for (int i = 0; i < actionEvents.size(); i++) {
            ArrayList<ActionEvent> childKey = new ArrayList<>();
            for (MacroEvent events : macroEvents) {
                if (null == events) continue;
                List<ActionEvent> macroEventList = events.getKeyEvents();
                if (null == macroEventList || macroEventList.isEmpty()) continue;
                ActionEvent actionEvent = macroEventList.get(i);
                if (-1 == actionEvent.getEventCode()) continue;
                childKey.add(actionEvent);
            }
            if (childKey.isEmpty()) {
                // 空事件作为上一个子键的间隔时间
                int keepTime = actionEvents.get(i).getDuration();
                if (childKeys.isEmpty()) continue;
                MacroChild macroChild = childKeys.get(childKeys.size() - 1);
                macroChild.setIntervalTime(keepTime);
            } else {
                childKeys.add(toPrimitive(childKey));
            }
        }
        // A config with no step yields null and is dropped by submitConfig.
        if (childKeys.isEmpty()) return null;
        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(childKeys);
        macroKey.setCycleTime(configEvent.getCycleTime());
        macroKey.setValue(configEvent.getKeyCode());
        macroKey.setCycle(configEvent.getCycle());
        return macroKey;
    }

    /**
     * The value array holds each event's code in row order; keepTime is set on every pass, so the
     * step keeps the duration of its last event.
     */
    private MacroChild toPrimitive(List<ActionEvent> events) {
        MacroChild macroChild = new MacroChild();
        int[] value = new int[events.size()];
        for (int i = 0; i < events.size(); i++) {
            ActionEvent actionEvent = events.get(i);
            value[i] = actionEvent.getEventCode();
            macroChild.setKeepTime(actionEvent.getDuration());
        }
        macroChild.setValue(value);
        return macroChild;
    }

    /**
     * Stops report processing and clears the last column's scratch grid; actualEventList is left
     * alone, so a recording cut off at maxNum stays there until the stop chain moves it or a new
     * start replaces it.
     */
    public void clearRecording() {
        macroEventList.clear();
        isRecording = false;
    }

    /**
     * Emits the whole recorded grid after each appended column.
     */
    public LiveData<List<MacroEvent>> getMacroEvents() {
        return macroEventLiveData;
    }

    /**
     * Emits false when the step count reaches maxNum; nothing in this class posts true.
     */
    public LiveData<Boolean> getRecording() {
        return recordingLiveData;
    }

    /**
     * Each Adaptable value is parsed by AdaptableManager.hexTextInteger into the codes that
     * initKeyEvents, getMacroEvent and isSupportMacro read. A null list keeps the previous codes;
     * an empty list gives an empty array, so isSupportMacro then rejects every key.
     */
    public void setSupportValue(List<Adaptable> supportValue) {
        if (null == supportValue) return;
        this.supportValue = new int[supportValue.size()];
        for (int i = 0; i < supportValue.size(); i++) {
            Adaptable device = supportValue.get(i);
            this.supportValue[i] = AdaptableManager.hexTextInteger(device
                    .getValue());
        }
    }

    /**
     * 将两个事件合并一起去
     */
    private List<MacroEvent> mergeList(List<MacroEvent> list1,
                                       List<MacroEvent> list2) {
        // Rows are paired by index and list2's events are appended to list1's rows in place, so
        // list1 is changed and returned. If list1 is null or empty, list2 is returned as is,
        // possibly null; if list2 is null or empty, or the row counts differ, list1 comes back
        // unmerged.
        if (null == list1 || list1.isEmpty()) return list2;
        if (null == list2 || list2.isEmpty()) return list1;
        if (list1.size() != list2.size()) return list1;
        for (int i = 0; i < list1.size(); i++) {
            MacroEvent macroEvent1 = list1.get(i);
            List<ActionEvent> actionEvents1 = macroEvent1.getKeyEvents();
            MacroEvent macroEvent2 = list2.get(i);
            List<ActionEvent> actionEvents2 = macroEvent2.getKeyEvents();
            actionEvents1.addAll(actionEvents2);
            macroEvent1.setKeyEvents(actionEvents1);
        }
        return list1;
    }

    /**
     * Pads the list to num entries, numbering new ones on from the current size with 20 as second
     * argument: 2 entries and num 4 add (3, 20) and (4, 20). A null list is replaced by a new one;
     * a list already holding num or more is returned untouched.
     */
    public List<KeepEvent> keepDefault(List<KeepEvent> keepEvents, int num) {
        if (null == keepEvents) keepEvents = new ArrayList<>();
        int length = keepEvents.size();
        if (num > length) {
            int value = num - length;
            for (int i = 1; i <= value; i++) {
                keepEvents.add(new KeepEvent(length + i, 20));
            }
        }
        return keepEvents;
    }

    /**
     * Only the config last chosen through getMacroEvent changes; nothing happens before one is
     * chosen.
     */
    public void updateConfigCycle(int cycleType) {
        if (null == showConfigEvent) return;
        showConfigEvent.setCycle(cycleType);
    }

    /**
     * Sets the duration of one column in every row of the given config; rows shorter than position
     * plus one are skipped rather than failing. configEvent itself must not be null.
     */
    public void updateEventTime(int position, ConfigEvent configEvent, int time) {
        List<MacroEvent> eventList = configEvent.getEventList();
        if (null == eventList || eventList.isEmpty()) return;
        for (MacroEvent macroEvent : eventList) {
            if (null == macroEvent) continue;
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            if (null == keyEvents
                    || keyEvents.isEmpty()
                    || keyEvents.size() <= position) continue;
            keyEvents.get(position).setDuration(time);
        }
    }

    /**
     * Changes the live recording, not a saved config. A position past a row's end falls back to
     * that row's last event, so position 5 on a row of 3 sets index 2; a time of 0 is ignored.
     */
    public void setKeepEventTime(int position, int time) {
        if (null == actualEventList || actualEventList.isEmpty()) return;
        if (0 == time) return;
        for (MacroEvent event : actualEventList) {
            if (null == event) continue;
            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (null == actionEvents || actionEvents.isEmpty()) continue;
            int index = position;
            if (actionEvents.size() <= position) {
                index = actionEvents.size() - 1;
            }
            ActionEvent actionEvent = actionEvents.get(index);
            if (null == actionEvent) continue;
            actionEvent.setDuration(time);
        }
    }

    /**
     * @param maxNum 小于等于0时使用默认值
     */
    public void setMaxNum(int maxNum) {
        this.maxNum = (0 >= maxNum) ? 32 : maxNum;
    }

    /**
     * True when any row is null or has no events. An empty recording list returns false, because
     * the loop never runs.
     */
    public boolean isEmptyActionEvent() {
        if (null == actualEventList) return true;
        for (MacroEvent event : actualEventList) {
            if (null == event) return true;
            List<ActionEvent> actionEvents = event.getKeyEvents();
            if (null == actionEvents || actionEvents.isEmpty()) return true;
        }
        return false;
    }

    /**
     * 查找对应键值的macroKey，没有则创建
     */
    public MacroKey createOrGetMacroKey(int keyCode, List<MacroKey> hotKeys) {
        // With no list there is nowhere to add the new key. An empty list falls through and gets
        // it appended below.
        if (null == hotKeys) return createMacroKey(keyCode);
        // Matching is by value and the first non-null key with that value wins. A new key is
        // appended to the caller's own list, so the caller sees it added.
        for (MacroKey macroKey : hotKeys) {
            if (null == macroKey) continue;
            if (keyCode == macroKey.getValue()) return macroKey;
        }
        MacroKey macroKey = createMacroKey(keyCode);
        hotKeys.add(macroKey);
        return macroKey;
    }

    /**
     * 默认创建macroKey
     */
    private MacroKey createMacroKey(int keyCode) {
        // Defaults are cycle 2, cycle time 600 and an empty child list.
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(keyCode);
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList<MacroChild>());
        return macroKey;
    }

    /**
     * The list is cleared first, so each call replaces earlier configs even when macroKeys is null
     * or empty. Keys whose value is not in supportValue are skipped, so setSupportValue has to run
     * first or every key is dropped.
     */
    public void initConfigEventList(List<MacroKey> macroKeys) {
        configEventList.clear();
        if (null == macroKeys || macroKeys.isEmpty()) return;
        for (MacroKey macroKey : macroKeys) {
            if (null == macroKey) continue;
            if (! isSupportMacro(macroKey.getValue())) continue;
            configEventList.add(createConfigEvent(macroKey));
        }
    }

    /**
     * 判断是否是支持宏
     */
    private boolean isSupportMacro(int keyCode) {
        // With no support codes set, no key is supported.
        if (null == supportValue) return false;
        for (int value : supportValue)
            if (keyCode == value) return true;
        return false;
    }

    /**
     * Counts steps the way transformMacroKey forms them: a column with at least one event code
     * other than -1 is a step, and an all -1 column only sets the previous step's interval. For
     * rows [A, -1, B] and [-1, -1, -1] the result is 2, not 3. eventList must not be null.
     */
    public int verifyEventLength(List<MacroEvent> eventList) {
        if (eventList.isEmpty()) return 0;
        List<ActionEvent> actionEvents = eventList.get(0).getKeyEvents();
        if (null == actionEvents || actionEvents.isEmpty()) return 0;
        ArrayList<MacroChild> childKeys = new ArrayList<>();
        for (int i = 0; i < actionEvents.size(); i ++) {
            ArrayList<ActionEvent> childKey = new ArrayList<>();
            for (MacroEvent events : eventList) {
                if (null == events) continue;
                List<ActionEvent> macroEventList = events.getKeyEvents();
                if (null == macroEventList || macroEventList.isEmpty()) continue;
                ActionEvent actionEvent = macroEventList.get(i);
                if (-1 == actionEvent.getEventCode()) continue;
                childKey.add(actionEvent);
            }
            if (childKey.isEmpty()) {
                int keepTime = actionEvents.get(i).getDuration();
                if (childKeys.isEmpty()) continue;
                MacroChild macroChild = childKeys.get(childKeys.size() - 1);
                macroChild.setIntervalTime(keepTime);
            } else {
                childKeys.add(toPrimitive(childKey));
            }
        }
        if (childKeys.isEmpty()) return 0;
        return childKeys.size();
    }
}
