/*
 * Edits macro key configurations between two shapes. A MacroKey holds child selections: pressed
 * key values plus keep and interval times. A ConfigEvent holds one MacroEvent row per supported
 * key code, with ActionEvents aligned in columns across rows. toConfigEvent builds the rows from a
 * MacroKey, the editing methods change columns of showConfigEvent or of a passed ConfigEvent, and
 * submitConfig turns the cached ConfigEvents back into MacroKeys. setSupportValue and
 * setMacroSupport should come before initConfigEventList or getMacroEvent, because empty support
 * gives empty rows and skipped keys.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.SupportMacroNumRsp;

import java.util.ArrayList;
import java.util.List;

public class SeniorMacroMoreViewModel extends BaseViewModel<SeniorMacroMoreFragment> {

    /**
     * 显示的cft
     */
    private ConfigEvent showConfigEvent;

    /**
     * 事件代码集合
     */
    private final List<ConfigEvent> configEventList = new ArrayList<>();

    /**
     * 最大执行次数
     */
    private int maxNum = 32;

    /**
     * 当前支持的按键
     */
    private List<ButtonSupport> supportList;

    /**
     * 按键结果
     */
    private final MutableLiveData<ConfigEvent> resultLiveData = new MutableLiveData<>();

    /**
     * 按键增加结果
     */
    private final MutableLiveData<ConfigEvent> resultAddLiveData = new MutableLiveData<>();

    /**
     * 超过最大数时的通知
     */
    private final MutableLiveData<Integer> addLiveData = new MutableLiveData<>();

    /**
     * 当前支持的事件
     */
    private int[] supportValue;

    /**
     * 创建一个
     */
    private ConfigEvent createConfigEvent(MacroKey keyValue) {
        // Copies the key code, cycle and cycle time, then fills the rows from the children via
        // toConfigEvent.
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(keyValue.getValue());
        configEvent.setCycleTime(keyValue.getCycleTime());
        configEvent.setCycle(keyValue.getCycle());
        return toConfigEvent(keyValue, configEvent);
    }

    /**
     * 生成一个空类
     */
    private MacroKey createMacroKey(int key) {
        // A new key starts with cycle 2, cycle time 600 and no children. With no children,
        // toConfigEvent leaves the event list as ConfigEvent created it.
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(key);
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList<>());
        return macroKey;
    }

    /**
     * 获取配置
     */
    private ConfigEvent getConfigEvent(MacroKey keyValue) {
        // Config events are cached per key code. Every newly created entry without events is
        // padded to one blank column.
        for (ConfigEvent configEvent : configEventList) {
            if (configEvent == null || configEvent.getKeyCode() != keyValue.getValue()) {
                continue;
            }
            return configEvent;
        }
        ConfigEvent configEvent = createConfigEvent(keyValue);
        // The padding trace: macroDefault with an empty list and 1 returns each supported row
        // holding one blank action. With no support values, both merges see empty lists and the
        // result stays empty.
        if (configEvent.getEventList().isEmpty()) {
            configEvent.setEventList(macroDefault(new ArrayList<>(), 1));
        }
        configEventList.add(configEvent);
        return configEvent;

    }

    /**
     * 初始化出按键
     */
    private List<MacroEvent> initKeyEvents() {
        // With no support values, every caller gets an empty list of rows and therefore builds
        // nothing.
        if (this.supportValue == null || this.supportValue.length == 0) {
            return new ArrayList<>();
        }
        return CurrencyManager.handleSupportEvents(this.supportValue);
    }

    /**
     * 是否是支持的按键
     */
    private boolean isSupportMacro(int value) {
        // A null or empty support list rejects every key, so initConfigEventList keeps none.
        if (this.supportList == null || this.supportList.isEmpty()) {
            return false;
        }
        for (ButtonSupport bean : this.supportList) {
            if (bean == null || value != bean.getKeyCode()) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * 设置支持的最大执行条数
     */
    public void setMaxNum(int maxNum) {
        // Zero or negative values fall back to the default of 32.
        this.maxNum = maxNum <= 0 ? 32 : maxNum;
    }

    /**
     * Static entry point that does the same as the lambda in getMaxNum.
     */
    public static void onSupportMacroNumResult(SeniorMacroMoreViewModel viewModel, int code, SupportMacroNumRsp rsp) {
        viewModel.handleMaxNum(code, rsp);
    }

    /**
     * 获取支持的最大执行条数回调
     */
    private void handleMaxNum(int code, SupportMacroNumRsp rsp) {
        // Only a zero code updates maxNum. The device value is stored as given, without the
        // fallback that setMaxNum applies.
        if (code == 0) {
            this.maxNum = rsp.getMaxNum();
        }
    }

    /**
     * 合并两个事件
     */
    private List<MacroEvent> mergeList(List<MacroEvent> list1, List<MacroEvent> list2) {
        // Merge rules: an empty side returns the other side, and unequal row counts return list1
        // unchanged, dropping list2. Equal counts append row i of list2 to row i of list1 in
        // place, so rows [a],[b] merged with [c],[d] become [a,c],[b,d] inside list1.
        if (list1 == null || list1.isEmpty()) {
            return list2;
        }
        if (list2 == null || list2.isEmpty()) {
            return list1;
        }
        if (list1.size() != list2.size()) {
            return list1;
        }
        for (int i = 0; i < list1.size(); i++) {
            MacroEvent macroEvent1 = list1.get(i);
            List<ActionEvent> events1 = macroEvent1.getKeyEvents();
            List<ActionEvent> events2 = list2.get(i).getKeyEvents();
            events1.addAll(events2);
            macroEvent1.setKeyEvents(events1);
        }
        return list1;
    }

    /**
     * 转换成单个按键事件
     */
    private ConfigEvent toConfigEvent(MacroKey keyValue, ConfigEvent configEvent) {
        if (keyValue == null) {
            return configEvent;
        }

        // Each child adds one column, or two when it has an interval, to every row. eventList
        // starts empty, so the first merge simply takes the first child's rows.
        List<MacroChild> selection = keyValue.getChildKeys();
        List<MacroEvent> eventList = new ArrayList<>();
        if (selection == null || selection.isEmpty()) {
            return configEvent;
        }
        for (MacroChild bean : selection) {
            if (bean == null) {
                continue;
            }

            eventList = mergeList(eventList, toMacroEvent(bean.getValue(), bean.getIntervalTime(), bean.getKeepTime()));

        }
        configEvent.setEventList(eventList);
        return configEvent;
    }

    /**
     * 根据选中的参数i按键，合并成一个循环的所有按键调用集合
     */
    private List<MacroEvent> toMacroEvent(int[] valueKeys, int intervalTime, int keepTime) {
        System.out.println("valueKeys == " + new Gson().toJson(valueKeys));

        List<MacroEvent> routeDTOS = initKeyEvents();

        for (MacroEvent routeDTO : routeDTOS) {
            List<ActionEvent> selection = routeDTO.getKeyEvents();
            ActionEvent eventActionDTO = new ActionEvent();
            // In each row, the event code becomes the pressed value whose lastToCode matches the
            // row's key code; the last match wins, and a row with no match keeps ActionEvent's
            // default event code. The keep time becomes the duration, and a positive interval adds
            // a second column whose duration is the interval.
            for (int keyValue : valueKeys) {
                int lastKey = CurrencyManager.lastToCode(keyValue);
                if (lastKey == routeDTO.getKeyCode()) {
                    eventActionDTO.setEventCode(keyValue);
                }
            }
            eventActionDTO.setKeyCode(routeDTO.getKeyCode());
            eventActionDTO.setDuration(keepTime);
            selection.add(eventActionDTO);

            // 存在间隔时间的时候
            if (intervalTime > 0) {
                eventActionDTO = new ActionEvent();
                eventActionDTO.setDuration(intervalTime);
                eventActionDTO.setKeyCode(routeDTO.getKeyCode());
                selection.add(eventActionDTO);
            }
        }
        return routeDTOS;
    }

    /**
     * 获取有效的值
     */
    private MacroChild toPrimitive(List<ActionEvent> selection){
        // Gathers one column's event codes across rows. The keep and interval times are taken from
        // the last action in the list.
        MacroChild selectionDTO = new MacroChild();
        int[] valueKeys = new int[selection.size()];
        for(int i=0;i<selection.size();i++){
            ActionEvent actionDto = selection.get(i);
            valueKeys[i] = actionDto.getEventCode();
            selectionDTO.setKeepTime(actionDto.getDuration());
            selectionDTO.setIntervalTime(actionDto.getInterval());
        }
        selectionDTO.setValue(valueKeys);
        return selectionDTO;
    }

    /**
     * 触发按键
     */
    private MacroKey transformMacroKey(ConfigEvent key) {
        // Reverses toConfigEvent column by column, using the first row's length as the column
        // count. Each row must hold at least that many columns, or keys.get(i) throws.
        if (key == null) {
            return null;
        }

        List<MacroEvent> eventList = key.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return null;
        }

        List<ActionEvent> selection = eventList.get(0).getKeyEvents();
        if (selection == null || selection.isEmpty()) {
            return null;
        }

        List<MacroChild> selections = new ArrayList<>();

        for (int i=0;i<selection.size();i++ ){
            List<ActionEvent> selectDto = new ArrayList<>();
            for(MacroEvent macroEvent:eventList){
                if(macroEvent==null){
                    continue;
                }
                List<ActionEvent> keys = macroEvent.getKeyEvents();
                if(keys==null||keys.isEmpty()){
                    continue;
                }
                ActionEvent eventActionDTO = keys.get(i);
                // Columns marked -1, such as those inserted by addEmptyConfigEvent, are left out
                // of the column's selection.
                if(-1 == eventActionDTO.getEventCode()){
                    continue;
                }
                selectDto.add(eventActionDTO);
            }

            // A column with nothing selected does not become a child. Its duration and interval
            // instead overwrite the previous child's keep and interval times, and such a column at
            // the very start is dropped.
            if(selectDto.isEmpty()){
                selectDto = selection;
                ActionEvent eventActionDTO = selectDto.get(i);
                int duration = eventActionDTO.getDuration();
                int intervalTime = eventActionDTO.getInterval();

                if (!selections.isEmpty()) {
                    MacroChild childKey = selections.get(selections.size() - 1);
                    childKey.setKeepTime(duration);
                    childKey.setIntervalTime(intervalTime);
                }

            }else {
                selections.add(toPrimitive(selectDto));
            }

        }

        // Returning null makes submitConfig skip this key.
        if(selections.isEmpty()){
            return null;
        }

        MacroKey childKey = new MacroKey();
        childKey.setChildKeys(selections);
        childKey.setCycleTime(key.getCycleTime());
        childKey.setValue(key.getKeyCode());
        childKey.setCycle(key.getCycle());
        return childKey;

    }

    /**
     * Pads rows to cycleTime columns, counting the first row's columns as size. For example, rows
     * with 1 column and cycleTime 3 are merged onto fresh support rows, then 2 blank columns are
     * appended.
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> selection, int cycleTime) {
        int size = 0;
        if (selection != null && !selection.isEmpty()) {
            MacroEvent macroEvent = selection.get(0);
            List<ActionEvent> selectionDTOS = macroEvent.getKeyEvents();
            size = selectionDTOS.size();
        }
        if (size < cycleTime) {
            return mergeList(mergeList(initKeyEvents(), selection), macroEmptyEvent(cycleTime - size));
        }
        return selection;
    }

    public List<MacroEvent> macroEmptyEvent(int size) {
        List<MacroEvent> selection = initKeyEvents();
        if (selection == null) {
            return null;
        }

        for (int i = 0; i < size; i++) {
            for (MacroEvent macroEvent : selection) {
                if (macroEvent == null) {
                    continue;
                }
                List<ActionEvent> actions = macroEvent.getKeyEvents();
                // A blank column carries only its row's key code; every other field keeps
                // ActionEvent's default.
                ActionEvent eventActionDTO = new ActionEvent();
                eventActionDTO.setKeyCode(macroEvent.getKeyCode());
                actions.add(eventActionDTO);
                macroEvent.setKeyEvents(actions);
            }
        }

        return selection;
    }

    /**
     * 增加一行空的事件
     */
    public void addEmptyConfigEvent(int position) {
        // showConfigEvent must first be set through getMacroEvent.
        if (this.showConfigEvent.getEventList().isEmpty()) {
            return;
        }

        // 超过最大数
        if (showConfigEvent.getEventList().get(0).getKeyEvents().size() >= this.maxNum) {
            // When the first row already holds maxNum columns, observers of addLiveData get 1 and
            // nothing is inserted.
            addLiveData.setValue(1);
            return;
        }

        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            List<ActionEvent> eventList = macroEvent.getKeyEvents();
            if (eventList.isEmpty()) {
                return;
            }

            // 插入空op码
            ActionEvent eventActionDTO = new ActionEvent();
            eventActionDTO.setKeyCode(eventList.get(0).getKeyCode());
            eventActionDTO.setEventCode(-1);
            // Inserts after the given column. With 3 columns, position 0 inserts at index 1, while
            // position 2 or beyond appends.
            if (position + 1 < eventList.size()) {
                eventList.add(position + 1, eventActionDTO);
            } else {
                eventList.add(eventActionDTO);
            }
        }
        this.showConfigEvent.setPosition(position);
        // Position plus type (1 for insert, 2 for delete) tells the observer what changed.
        // postValue allows calls from any thread.
        this.showConfigEvent.setType(1);
        resultAddLiveData.postValue(this.showConfigEvent);

    }

    /**
     * 删除指定位置的事件
     */
    public void delConfigEvent(int position) {
        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            if (macroEvent == null) {
                continue;
            }

            List<ActionEvent> eventList = macroEvent.getKeyEvents();
            // Rows too short to hold that column are skipped instead of failing.
            if (position >= eventList.size()) {
                continue;
            }
            eventList.remove(position);
        }
        this.showConfigEvent.setPosition(position);
        this.showConfigEvent.setType(2);
        resultAddLiveData.postValue(this.showConfigEvent);
    }

    public MutableLiveData<Integer> getAddLiveData() {
        return addLiveData;
    }

    /**
     * 获取宏信息
     */
    public void getMacroEvent(MacroKey keyValue) {
        if (keyValue == null) {
            // A null key shows a new empty ConfigEvent that is not cached, so submitConfig never
            // sees it.
            this.showConfigEvent = new ConfigEvent();
        } else {
            this.showConfigEvent = getConfigEvent(keyValue);
        }
        resultLiveData.postValue(showConfigEvent);
    }

    public MutableLiveData<ConfigEvent> getResultAddLiveData() {
        return resultAddLiveData;
    }

    public MutableLiveData<ConfigEvent> getResultLiveData() {
        return resultLiveData;
    }

    public MacroKey createOrGetMacroKey(int key, List<MacroKey> initMacroKeyList) {
        // With no list there is nowhere to add the new key. An empty list falls through and gets
        // it appended below.
        if (null == initMacroKeyList) return createMacroKey(key);
        for (MacroKey key1 : initMacroKeyList) {
            if (key1 == null || key != key1.getValue()) {
                continue;
            }
            return key1;
        }
        // The new key is added to the caller's list, so later lookups with the same list find it.
        MacroKey macroKey = createMacroKey(key);
        initMacroKeyList.add(macroKey);
        return macroKey;
    }

    public List<MacroKey> getMacroKey() {
        // Converts every cached ConfigEvent, including ones only viewed and never edited.
        return submitConfig(configEventList);
    }

    /**
     * 获取支持的最大执行条数
     */
    public void getMaxNum() {
        // Requested with a fixed argument of 1; the result reaches handleMaxNum.
        KrCmdController.getInstance().querySupportAlignReq(1, (code, rsp) -> handleMaxNum(code, rsp));
    }

    public void initConfigEventList(List<MacroKey> list) {
        // Clearing first drops earlier edits. Only keys accepted by isSupportMacro are kept, so
        // setMacroSupport must have been called before this.
        configEventList.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MacroKey macroKey : list) {
            if (macroKey == null || !isSupportMacro(macroKey.getValue())) {
                continue;
            }
            configEventList.add(createConfigEvent(macroKey));
        }
    }


    public void setMacroSupport(List<ButtonSupport> supportList) {
        this.supportList = supportList;
    }

    /**
     * 提交当前的配置
     */
    public List<MacroKey> submitConfig(List<ConfigEvent> configEventList) {
        // A null input gives null, while keys that transform to nothing are just left out of the
        // result.
        if (configEventList == null) {
            return null;
        }
        List<MacroKey> list = new ArrayList<>();
        for (ConfigEvent key : configEventList) {
            if (key == null) {
                continue;
            }
            MacroKey macroKey = transformMacroKey(key);
            if (macroKey == null) {
                continue;
            }
            list.add(macroKey);
        }

        return list;

    }

    /**
     * 更新循环次数
     */
    public void updateConfigCycle(int selectedPosition) {
        if (this.showConfigEvent == null) {
            return;
        }
        // The selected position is stored directly as the cycle value.
        showConfigEvent.setCycle(selectedPosition);
    }

    /**
     * 存在一个持续时间
     */
    public void updateEventTime(int position, ConfigEvent configEvent, int duration) {
        // Sets the duration at the given column in every row long enough to hold it;
        // updateIntervalTimeTime does the same for the interval.
        List<MacroEvent> eventList = configEvent.getEventList();

        if (eventList == null || eventList.isEmpty()) {
            return;
        }
        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }
            List<ActionEvent> eventActionDTOs = macroEvent.getKeyEvents();
            if (eventActionDTOs == null || eventActionDTOs.isEmpty() || eventActionDTOs.size() <= position) {
                continue;
            }
            ActionEvent eventActionDTO = eventActionDTOs.get(position);
            eventActionDTO.setDuration(duration);
        }
    }

    /**
     * 存在一个间隔时间
     */
    public void updateIntervalTimeTime(int position, ConfigEvent configEvent, int duration) {
        List<MacroEvent> eventList = configEvent.getEventList();

        if (eventList == null || eventList.isEmpty()) {
            return;
        }
        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }
            List<ActionEvent> eventActionDTOs = macroEvent.getKeyEvents();
            if (eventActionDTOs == null || eventActionDTOs.isEmpty() || eventActionDTOs.size() <= position) {
                continue;
            }
            ActionEvent eventActionDTO = eventActionDTOs.get(position);
            eventActionDTO.setInterval(duration);
        }
    }

    public void setSupportValue(List<Adaptable> list) {
        if (list == null) {
            return;
        }
        // Each Adaptable's hex text becomes one support value through
        // AdaptableManager.hexTextInteger. A null list leaves the previous support values in
        // place.
        this.supportValue = new int[list.size()];
        for (int i=0;i<list.size();i++){
            Adaptable adaptable = list.get(i);
            this.supportValue[i] = AdaptableManager.hexTextInteger(adaptable.getValue());
        }
    }

    public void setSupportValue(int[] support) {
        this.supportValue = support;
    }
}
