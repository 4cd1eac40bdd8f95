/*
 * Edits advanced macros by converting between two shapes. A MacroKey holds a list of MacroChild
 * steps, each pressing several key codes. A ConfigEvent holds one MacroEvent column per supported
 * key, with one ActionEvent per step in every column. initConfigEventList fills the cache from
 * MacroKeys, getMacroEvent selects one entry as showConfigEvent and publishes it, the add, delete
 * and time methods edit its columns in place, and getMacroKey turns the whole cache back into
 * MacroKeys. setSupportValue and setMacroSupport must come first, because they supply the columns
 * and the allowed keys.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.original.landscape.viewmodel.ViewDispatchListener;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.SupportMacroNumRsp;

import java.util.ArrayList;
import java.util.List;

public class OSeniorMacroMoreViewModel extends BaseViewModel<OSeniorMacroMoreFragment> {

    /**
     * Cache of per-key configs. Lookups return the first entry whose key code matches, and
     * submitConfig converts every entry back.
     */
    private final List<ConfigEvent> configEventList = new ArrayList<>();

    /**
     * Step limit per macro, checked against the first column's length. It changes only when a
     * device reply has status 0.
     */
    private int maxNum = 32;

    /**
     * Receives showConfigEvent each time getMacroEvent selects a config.
     */
    private final MutableLiveData<ConfigEvent> resultLiveData = new MutableLiveData<>();

    /**
     * Receives the edited config after an insert or delete. Its position and type are set (1 for
     * insert, 2 for delete) so the observer knows what changed.
     */
    private final MutableLiveData<ConfigEvent> resultAddLiveData = new MutableLiveData<>();

    /**
     * Set to 1 when an insert is refused because the step limit has been reached.
     */
    private final MutableLiveData<Integer> addLiveData = new MutableLiveData<>();

    /**
     * Config being edited. It must be set by getMacroEvent before addEmptyConfigEvent or
     * delConfigEvent runs.
     */
    private ConfigEvent showConfigEvent;

    /**
     * Keys allowed to carry a macro; initConfigEventList drops every key not listed here. A null
     * or empty list allows none.
     */
    private List<ButtonSupport> supportList;

    /**
     * Raw support codes that CurrencyManager turns into per-key columns. A null or empty array
     * yields no columns.
     */
    private int[] supportValue;

    /**
     * Receives the reply to the step-limit query and passes it to updateMaxNum.
     */
    public static void onMaxNumResponse(OSeniorMacroMoreViewModel viewModel, int statusCode, SupportMacroNumRsp rsp) {
        viewModel.updateMaxNum(statusCode, rsp);
    }

    /**
     * Copies the key code and cycle settings, then fills the event list from the key's children
     * through toConfigEvent.
     */
    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey, configEvent);
    }

    /**
     * A new key starts with cycle 2, cycle time 600 and no child steps.
     */
    private MacroKey createMacroKey(int keyCode) {
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(keyCode);
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList<>());
        return macroKey;
    }

    /**
     * Returns the cached config for this key code, or creates and caches one when missing. A newly
     * created config is padded to one default step when it has none.
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        for (ConfigEvent e : configEventList) {
            if (e == null) {
                continue;
            }

            if (e.getKeyCode() == macroKey.getValue()) {
                return e;
            }
        }

        ConfigEvent configEvent = createConfigEvent(macroKey);
        // Only newly created configs are padded. macroDefault with a count of 1 gives each
        // supported column one placeholder ActionEvent, so the editor has a row to show.
        if (configEvent.getEventList().isEmpty()) {
            configEvent.setEventList(macroDefault(new ArrayList<>(), 1));
        }
        configEventList.add(configEvent);
        return configEvent;
    }

    private List<MacroEvent> initKeyEvents() {
        // With no support values there are no columns, so every builder that relies on this
        // returns an empty list.
        if (supportValue == null || supportValue.length == 0) {
            return new ArrayList<>();
        }

        return CurrencyManager.handleSupportEvents(supportValue);
    }

    /**
     * Scans supportList linearly and skips null entries. An absent or empty list means no key is
     * supported.
     */
    private boolean isSupportMacro(int macro) {
        if (supportList == null || supportList.isEmpty()) {
            return false;
        }

        for (ButtonSupport support : supportList) {
            if (support == null) {
                continue;
            }

            if (macro == support.getKeyCode()) {
                return true;
            }
        }

        return false;
    }

    private void updateMaxNum(int statusCode, SupportMacroNumRsp rsp) {
        // A failed query leaves maxNum unchanged, so it keeps 32 or the last value the device
        // reported.
        if (statusCode != 0) {
            return;
        }

        maxNum = rsp.getMaxNum();
    }

    /**
     * Appends the steps of each column in two to the column at the same position in one, and
     * changes one's MacroEvents in place. If either side is empty, the other list is returned as
     * it is. If the sizes differ, one is returned unchanged and two's steps are dropped. Columns
     * are matched by position, not by key code. Example: A[a1], B[b1] merged with A[a2], B[b2]
     * gives A[a1, a2], B[b1, b2].
     */
    private List<MacroEvent> mergeList(List<MacroEvent> one, List<MacroEvent> two) {
        if (one == null || one.isEmpty()) {
            return two;
        }

        if (two == null || two.isEmpty()) {
            return one;
        }

        if (one.size() != two.size()) {
            return one;
        }

        for (int keyCode = 0; keyCode < one.size(); keyCode++) {
            MacroEvent leftKey = one.get(keyCode);
            List<ActionEvent> macroKeys = leftKey.getKeyEvents();
            MacroEvent rightKey = two.get(keyCode);
            macroKeys.addAll(rightKey.getKeyEvents());
            leftKey.setKeyEvents(macroKeys);
        }

        return one;
    }

    /**
     * Each child becomes one step across all columns through toMacroEvent, and mergeList appends
     * the steps in child order. The first merge returns the child's own column list, because
     * macroEvents starts empty.
     */
    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent configEvent) {
        if (macroKey == null) {
            return configEvent;
        }

        List<MacroChild> macroChildren = macroKey.getChildKeys();
        List<MacroEvent> macroEvents = new ArrayList<>();
        // A key with no children keeps whatever event list the config already has.
        if (macroChildren == null || macroChildren.isEmpty()) {
            return configEvent;
        }

        for (MacroChild macroChild : macroChildren) {
            if (macroChild == null) {
                continue;
            }

            int[] valueKeys = macroChild.getValue();
            int intervalTime = macroChild.getIntervalTime();
            int duration = macroChild.getKeepTime();
            List<MacroEvent> primitiveKeys = toMacroEvent(valueKeys, intervalTime, duration);
            macroEvents = mergeList(macroEvents, primitiveKeys);
        }

        configEvent.setEventList(macroEvents);
        return configEvent;
    }

    /**
     * Builds a single step. It takes the columns from initKeyEvents and adds one ActionEvent to
     * each, with the given duration and interval. A column's event code is set from valueKeys when
     * lastToCode maps a value to that column's key code. If several values match, the last one
     * wins; if none match, the code keeps ActionEvent's default.
     */
    private List<MacroEvent> toMacroEvent(int[] valueKeys, int intervalTime, int duration) {
        System.out.println("valueKeys == " + new Gson().toJson(valueKeys));
        List<MacroEvent> macroEvents = initKeyEvents();

        for (MacroEvent macroEvent : macroEvents) {
            List<ActionEvent> macroKeys = macroEvent.getKeyEvents();
            ActionEvent eventEvent = new ActionEvent();
            for (int valueCode : valueKeys) {
                if (CurrencyManager.lastToCode(valueCode) == macroEvent.getKeyCode()) {
                    eventEvent.setEventCode(valueCode);
                }
            }
            eventEvent.setDuration(duration);
            eventEvent.setInterval(intervalTime);
            eventEvent.setKeyCode(macroEvent.getKeyCode());
            macroKeys.add(eventEvent);
        }

        return macroEvents;
    }

    /**
     * Flattens the selected events of one step into a MacroChild. The event codes are kept in
     * column order, and keep and interval times come from the last event, so differing times
     * across columns collapse to that one.
     */
    private MacroChild toPrimitive(List<ActionEvent> macroKeys) {
        MacroChild child = new MacroChild();
        int[] keyCodes = new int[macroKeys.size()];

        for (int keyCode = 0; keyCode < macroKeys.size(); keyCode++) {
            ActionEvent eventEvent = macroKeys.get(keyCode);
            keyCodes[keyCode] = eventEvent.getEventCode();
            child.setKeepTime(eventEvent.getDuration());
            child.setIntervalTime(eventEvent.getInterval());
        }

        child.setValue(keyCodes);

        return child;
    }

    /**
     * Reverses toConfigEvent. The step count comes from the first column, and every non-empty
     * column must be at least that long. For each step index, events whose code is not -1 form one
     * MacroChild. A step with no real code in any column emits nothing; its duration and interval
     * overwrite the previous child's, or are dropped if no child exists yet. Example: columns [5,
     * -1, 7] and [-1, -1, -1] give two children, and step 1's times are applied to the first.
     * Returns null when no child results.
     */
    private MacroKey transformMacroKey(ConfigEvent configEvent) {
        if (configEvent == null) {
            return null;
        }

        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return null;
        }

        MacroEvent macroEvent = eventList.get(0);
        List<ActionEvent> macroKeys = macroEvent.getKeyEvents();
        if (macroKeys == null || macroKeys.isEmpty()) {
            return null;
        }

        List<MacroChild> list = new ArrayList<>();

        // 计算出宏的个数
        for (int index = 0; index < macroKeys.size(); index++) {
            List<ActionEvent> macros = new ArrayList<>();
            for (MacroEvent event : eventList) {
                if (event == null) {
                    continue;
                }

                List<ActionEvent> list2 = event.getKeyEvents();
                if (list2 == null || list2.isEmpty()) {
                    continue;
                }

                ActionEvent macro = list2.get(index);
                // -1 marks an empty placeholder step, such as those inserted by
                // addEmptyConfigEvent.
                if (macro.getEventCode() == -1) {
                    continue;
                }

                macros.add(macro);
            }

            if (macros.isEmpty()) {
                ActionEvent macro = macroKeys.get(index);
                int keepTime = macro.getDuration();
                int intervalTime = macro.getInterval();

                if (!list.isEmpty()) {
                    MacroChild child = list.get(list.size() - 1);
                    child.setKeepTime(keepTime);
                    child.setIntervalTime(intervalTime);
                }
            } else {
                MacroChild child = toPrimitive(macros);
                list.add(child);
            }
        }

        if (list.isEmpty()) {
            return null;
        }

        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(list);
        macroKey.setCycleTime(configEvent.getCycleTime());
        macroKey.setValue(configEvent.getKeyCode());
        macroKey.setCycle(configEvent.getCycle());

        return macroKey;
    }

    /**
     * Inserts a placeholder step with code -1 after position in every column, or appends it when
     * position is at or past the last step. Example: with 3 steps, position 1 inserts at index 2,
     * while position 2 appends at index 3. At maxNum steps, addLiveData gets 1 and nothing
     * changes. A column with no steps ends the loop early; columns already extended keep their new
     * step, and nothing is posted.
     */
    public void addEmptyConfigEvent(int position) {
        if (showConfigEvent.getEventList().isEmpty()) {
            return;
        }

        int macroNum = showConfigEvent.getEventList().get(0).getKeyEvents().size();
        if (macroNum >= maxNum) {
            addLiveData.setValue(1);
            return;
        }

        for (MacroEvent macroEvent : showConfigEvent.getEventList()) {
            if (macroEvent.getKeyEvents().isEmpty()) {
                return;
            }

            ActionEvent emptyEvent = new ActionEvent();
            // The placeholder takes its key code from the column's first event, so it belongs to
            // the right key.
            ActionEvent firstEvent = macroEvent.getKeyEvents().get(0);
            int keyCode = firstEvent.getKeyCode();
            emptyEvent.setKeyCode(keyCode);
            emptyEvent.setEventCode(-1);

            if (position + 1 < macroEvent.getKeyEvents().size()) {
                macroEvent.getKeyEvents().add(position + 1, emptyEvent);
            } else {
                macroEvent.getKeyEvents().add(emptyEvent);
            }
        }

        // Type 1 together with position tells resultAddLiveData observers that a step was inserted
        // after that position.
        showConfigEvent.setPosition(position);
        showConfigEvent.setType(1);
        resultAddLiveData.postValue(showConfigEvent);
    }

    /**
     * Finds the key with this code, or appends a new one to macroKeys. With a null list, the new
     * key is returned but stored nowhere.
     */
    public MacroKey createOrGetMacroKey(int keyCode, List<MacroKey> macroKeys) {
        if (macroKeys == null) {
            return createMacroKey(keyCode);
        }

        // Null entries are skipped, and the first key with a matching code is returned.
        for (MacroKey macroKey : macroKeys) {
            if (macroKey == null) {
                continue;
            }

            if (keyCode == macroKey.getValue()) {
                return macroKey;
            }
        }

        MacroKey macroKey = createMacroKey(keyCode);
        macroKeys.add(macroKey);
        return macroKey;
    }

    /**
     * Removes the step at position from each column long enough to have it, then posts type 2.
     * Shorter columns are skipped, so columns of unequal length stay unequal.
     */
    public void delConfigEvent(int position) {
        for (MacroEvent macroEvent : showConfigEvent.getEventList()) {
            if (macroEvent == null) {
                continue;
            }

            if (position >= macroEvent.getKeyEvents().size()) {
                continue;
            }

            macroEvent.getKeyEvents().remove(position);
        }

        showConfigEvent.setPosition(position);
        showConfigEvent.setType(2);
        resultAddLiveData.postValue(showConfigEvent);
    }

    public MutableLiveData<Integer> getAddLiveData() {
        return addLiveData;
    }

    /**
     * A null key shows a blank ConfigEvent that is never cached, so edits to it are not submitted.
     * Otherwise the cached config for the key is shown, created and cached on first use.
     */
    public void getMacroEvent(MacroKey macroKey) {
        if (macroKey == null) {
            showConfigEvent = new ConfigEvent();
        } else {
            showConfigEvent = getConfigEvent(macroKey);
        }

        resultLiveData.postValue(showConfigEvent);
    }

    /**
     * Converts every cached config back to MacroKeys, including those created by getMacroEvent.
     * Configs with no real step are left out.
     */
    public List<MacroKey> getMacroKey() {
        return submitConfig(configEventList);
    }

    /**
     * Asks the device for the step limit; until a successful reply arrives, maxNum keeps its
     * earlier value.
     */
    public void getMaxNum() {
        KrCmdController.getInstance().querySupportAlignReq(1, new ViewDispatchListener(this, 8));
    }

    public MutableLiveData<ConfigEvent> getResultAddLiveData() {
        return resultAddLiveData;
    }

    public MutableLiveData<ConfigEvent> getResultLiveData() {
        return resultLiveData;
    }

    /**
     * Rebuilds the cache from scratch, dropping keys that are not in supportList. Unlike
     * getConfigEvent, configs built here get no default step.
     */
    public void initConfigEventList(List<MacroKey> macroKeys) {
        configEventList.clear();
        if (macroKeys == null || macroKeys.isEmpty()) {
            return;
        }

        for (MacroKey macroKey : macroKeys) {
            if (macroKey == null) {
                continue;
            }

            if (!isSupportMacro(macroKey.getValue())) {
                continue;
            }

            ConfigEvent configEvent = createConfigEvent(macroKey);
            configEventList.add(configEvent);
        }
    }

    /**
     * Pads a column list until its first column has at least eventNum steps. The input's steps are
     * first appended to a new set of support columns, then the missing number of placeholder steps
     * is appended. Example: an empty list with eventNum 1 gives each supported column one
     * placeholder. If the input's column count differs from the support columns, mergeList drops
     * the input's steps.
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> list, int eventNum) {
        int currentSize = 0;
        if (list == null || list.isEmpty()) {
            currentSize = 0;
        } else {
            MacroEvent macroEvent = list.get(0);
            currentSize = macroEvent.getKeyEvents().size();
        }
        // 默认事件初始化
        if (currentSize >= eventNum) {
            return list;
        }
        // 需要生成的数量
        int generateNum = eventNum - currentSize;

        List<MacroEvent> defaultEvents = initKeyEvents();
        List<MacroEvent> originListEvents = mergeList(defaultEvents, list);
        List<MacroEvent> defaultEmptyList = macroEmptyEvent(generateNum);
        return mergeList(originListEvents, defaultEmptyList);
    }

    /**
     * Builds support columns, each with eventNum added placeholder ActionEvents that carry only
     * the column's key code.
     */
    public List<MacroEvent> macroEmptyEvent(int eventNum) {
        List<MacroEvent> macroEvents = initKeyEvents();
        if (macroEvents == null) {
            return null;
        }
        for (int index = 0; index < eventNum; index++) {
            for (MacroEvent macroEvent : macroEvents) {
                if (macroEvent == null) {
                    continue;
                }

                List<ActionEvent> macroKeys = macroEvent.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(macroEvent.getKeyCode());
                macroKeys.add(actionEvent);
                macroEvent.setKeyEvents(macroKeys);
            }
        }

        return macroEvents;
    }

    public void setMacroSupport(List<ButtonSupport> list) {
        supportList = list;
    }

    public void setSupportValue(int[] value) {
        supportValue = value;
    }

    /**
     * Returns null for null input rather than an empty list. Null entries, and configs that
     * transformMacroKey turns into null, are skipped.
     */
    public List<MacroKey> submitConfig(List<ConfigEvent> configEvents) {
        if (configEvents == null) {
            return null;
        }

        List<MacroKey> macroKeys = new ArrayList<>();

        for (ConfigEvent configEvent : configEvents) {
            if (configEvent == null) {
                continue;
            }

            MacroKey macroKey = transformMacroKey(configEvent);
            if (macroKey == null) {
                continue;
            }

            macroKeys.add(macroKey);
        }

        return macroKeys;
    }

    public void updateConfigCycle(int cycle) {
        // Ignored until getMacroEvent has chosen a config.
        if (showConfigEvent == null) {
            return;
        }
        showConfigEvent.setCycle(cycle);
    }

    /**
     * Here keyCode is used as a step index. The step at that index gets the new duration in every
     * column long enough to have it; shorter columns are skipped.
     */
    public void updateEventTime(int keyCode, ConfigEvent configEvent, int duration) {
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }

            List<ActionEvent> eventEvents = macroEvent.getKeyEvents();
            if (eventEvents == null || eventEvents.isEmpty()) {
                continue;
            }

            int count = eventEvents.size();
            if (count <= keyCode) {
                continue;
            }

            ActionEvent eventEvent = eventEvents.get(keyCode);
            eventEvent.setDuration(duration);
        }
    }

    /**
     * Same walk as updateEventTime, but sets the interval of the step at index keyCode in each
     * column that has it.
     */
    public void updateIntervalTimeTime(int keyCode, ConfigEvent configEvent, int interval) {
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }

            List<ActionEvent> eventEvents = macroEvent.getKeyEvents();
            if (eventEvents == null || eventEvents.isEmpty()) {
                continue;
            }

            int count = eventEvents.size();
            if (count <= keyCode) {
                continue;
            }

            ActionEvent eventEvent = eventEvents.get(keyCode);
            eventEvent.setInterval(interval);
        }
    }

}
