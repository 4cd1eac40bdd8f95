/*
 * Converts macros between two shapes and holds the one being edited. A MacroKey lists steps
 * (MacroChild), each with its pressed values and timings, while a ConfigEvent holds one MacroEvent
 * column per key from initKeyEvents, with one ActionEvent per step, so the two shapes are
 * transposes of each other. toConfigEvent builds the columns step by step through toMacroEvent and
 * mergeList, and transformMacroKey with submitConfig turns them back into steps. setSupportValue
 * and setMacroSupport must be called before initConfigEventList or getMacroEvent, or keys are
 * dropped and columns come out empty.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.SupportMacroNumRsp;

import java.util.ArrayList;
import java.util.List;

public class OSeniorMacroMoreLandViewModel extends BaseViewModel<OSeniorMacroMoreLandFragment> {

    /**
     * Key codes that CurrencyManager.handleSupportEvents turns into columns; while this is null or
     * empty, initKeyEvents returns an empty list and conversions produce no columns.
     */
    private int[] supportValue;
    /**
     * Step limit checked by addEmptyConfigEvent; it stays 32 until a query response with errCode 0
     * replaces it.
     */
    private int maxNum = 32;
    /**
     * Set by getMacroEvent, which must run before addEmptyConfigEvent or delConfigEvent; when
     * taken from configEventList it is the same object, so edits to it show up in getMacroKey.
     */
    private ConfigEvent showConfigEvent;
    /**
     * Cache read back by getMacroKey; getConfigEvent reuses the first entry with a matching key
     * code before creating a new one.
     */
    private final List<ConfigEvent> configEventList = new ArrayList<>();
    private List<ButtonSupport> supportList;
    private final MutableLiveData<ConfigEvent> resultLiveData = new MutableLiveData<>();
    /**
     * Posted after a step is added (type 1) or removed (type 2), with position set to the selected
     * index.
     */
    private final MutableLiveData<ConfigEvent> resultAddLiveData = new MutableLiveData<>();
    /**
     * Set to 1 when adding a step is refused at maxNum; unlike the postValue calls, setValue here
     * must run on the main thread.
     */
    private final MutableLiveData<Integer> addLiveData = new MutableLiveData<>();

    // Entry point used by the listener of the macro count query.
    public static void dispatchMaxNum(OSeniorMacroMoreLandViewModel model, int errCode, SupportMacroNumRsp rsp) {
        model.applyMaxNum(errCode, rsp);
    }

    /**
     * Copies key code, cycle and cycle time, then fills the columns from the key's children
     * through toConfigEvent.
     */
    private ConfigEvent createConfigEvent(MacroKey key) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(key.getValue());
        configEvent.setCycleTime(key.getCycleTime());
        configEvent.setCycle(key.getCycle());
        return toConfigEvent(key, configEvent);
    }

    private MacroKey createMacroKey(int value) {
        MacroKey key = new MacroKey();
        key.setValue(value);
        key.setCycle(2);
        key.setCycleTime(600);
        key.setChildKeys(new ArrayList<>());
        return key;
    }

    /**
     * A newly created event without steps is padded to one empty step. Lookup is by key code, and
     * the first match wins.
     */
    private ConfigEvent getConfigEvent(MacroKey key) {
        for (ConfigEvent it : this.configEventList) {
            if (it == null || it.getKeyCode() != key.getValue()) {
                continue;
            }
            return it;
        }

        // With no cached match, the new event is appended so that later lookups and getMacroKey
        // see it.
        ConfigEvent created = this.createConfigEvent(key);
        if (created.getEventList().isEmpty()) {
            created.setEventList(macroDefault(new ArrayList<>(), 1));
        }
        this.configEventList.add(created);
        return created;
    }

    private List<MacroEvent> initKeyEvents() {
        return this.supportValue != null && this.supportValue.length != 0 ? CurrencyManager.handleSupportEvents(this.supportValue) : new ArrayList();
    }

    /**
     * Null entries are skipped, and a null or empty supportList answers false for every key.
     */
    private boolean isSupportMacro(int keyCode) {
        if (supportList != null && !supportList.isEmpty()) {
            for (ButtonSupport buttonSupport : supportList) {
                if (buttonSupport == null || keyCode != buttonSupport.getKeyCode()) {
                    continue;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * A nonzero errCode leaves maxNum as it was and does not read rsp.
     */
    private void applyMaxNum(int errCode, SupportMacroNumRsp rsp) {
        if (errCode == 0) {
            this.maxNum = rsp.getMaxNum();
        }
    }

    /**
     * Joins column lists by index, not by key code: each addList column's actions are appended to
     * the mergeList column at the same index, and mergeList is returned. If either list is null or
     * empty the other one is returned, and differing sizes drop addList. Example: [A:[a1], B:[b1]]
     * with [A:[a2], B:[b2]] gives [A:[a1,a2], B:[b1,b2]].
     */
    private List<MacroEvent> mergeList(List<MacroEvent> mergeList, List<MacroEvent> addList) {
        if (mergeList == null || mergeList.isEmpty()) {
            return addList;
        }

        if (addList == null || addList.isEmpty()) {
            return mergeList;
        }

        if (mergeList.size() != addList.size()) {
            return mergeList;
        }

        int index = 0;
        for (MacroEvent macroEvent : mergeList) {
            MacroEvent macroEvent1 = addList.get(index);
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            List<ActionEvent> keyEvents1 = macroEvent1.getKeyEvents();

            keyEvents.addAll(keyEvents1);

            macroEvent.setKeyEvents(keyEvents);

            index++;
        }

        return mergeList;
    }

    /**
     * Each non-null child becomes one step appended to every column; the first merge just takes
     * toMacroEvent's list because macroEvents starts empty. Without children the event list stays
     * as the ConfigEvent had it. For example, three children over two keys give two columns of
     * three actions each.
     */
    private ConfigEvent toConfigEvent(MacroKey primitiveKey, ConfigEvent configEvent) {
        int[] ints;
        List<MacroEvent> macroEvents = new ArrayList<>();
        if (primitiveKey == null) {
            return configEvent;
        }

        List<MacroChild> childKeys = primitiveKey.getChildKeys();
        if (childKeys != null && !childKeys.isEmpty()) {
            for (MacroChild macroChild : childKeys) {
                if (macroChild == null) {
                    continue;
                }
                ints = macroChild.getValue();
                List<MacroEvent> mergeList = mergeList(macroEvents,
                        toMacroEvent(ints, macroChild.getIntervalTime(), macroChild.getKeepTime()));
                macroEvents = mergeList;
            }

            configEvent.setEventList(macroEvents);
        }
        return configEvent;
    }

    /**
     * Appends one action per column for this step. Its event code is the child value whose
     * CurrencyManager.lastToCode equals the column's key code, the last match if several match,
     * and left untouched if none does. keyTime is stored as the interval and duration as the
     * duration, and toConfigEvent passes interval time first, then keep time.
     */
    private List<MacroEvent> toMacroEvent(int[] macroChild, int keyTime, int duration) {
        List<MacroEvent> initList;
        System.out.println("valueKeys == " + new Gson().toJson(macroChild));

        initList = this.initKeyEvents();

        for (MacroEvent macroEvent : initList) {
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();

            for (int value : macroChild) {
                if (CurrencyManager.lastToCode(value) == macroEvent.getKeyCode()) {
                    actionEvent.setEventCode(value);
                }
            }

            actionEvent.setDuration(duration);
            actionEvent.setInterval(keyTime);
            actionEvent.setKeyCode(macroEvent.getKeyCode());
            keyEvents.add(actionEvent);
        }

        return initList;
    }

    /**
     * Values follow column order; keep and interval times are overwritten on each pass, so the
     * last action's timing is the one kept.
     */
    private MacroChild toPrimitive(List<ActionEvent> actionEvents) {
        MacroChild macroChild = new MacroChild();
        int[] values = new int[actionEvents.size()];

        for (int index = 0; index < actionEvents.size(); ++index) {
            ActionEvent actionEvent = actionEvents.get(index);
            values[index] = actionEvent.getEventCode();
            macroChild.setKeepTime(actionEvent.getDuration());
            macroChild.setIntervalTime(actionEvent.getInterval());
        }

        macroChild.setValue(values);
        return macroChild;
    }

    /**
     * Transposes columns back into steps. The step count comes from the first column, and each
     * step gathers the action at that index from every non-null, non-empty column, leaving out
     * event code -1, the placeholder that addEmptyConfigEvent inserts. Returns null when nothing
     * converts.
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
        List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
        if (keyEvents == null || keyEvents.isEmpty()) {
            return null;
        }

        ArrayList<MacroChild> childKeys = new ArrayList<>();
        for (int index = 0; index < keyEvents.size(); index++) {
            ArrayList<ActionEvent> actionEvents = new ArrayList<>();

            for (MacroEvent macroEvent1 : eventList) {
                if (macroEvent1 == null) {
                    continue;
                }

                List<ActionEvent> keyEvents1 = macroEvent1.getKeyEvents();
                if (keyEvents1 == null || keyEvents1.isEmpty()) {
                    continue;
                }

                ActionEvent actionEvent = keyEvents1.get(index);
                if (-1 == actionEvent.getEventCode()) {
                    continue;
                }

                actionEvents.add(actionEvent);
            }

            // Example: with steps 0, 1 and 2, where step 1 holds only placeholders, two children
            // result and the first takes step 1's duration and interval; an empty step 0 is
            // dropped along with its timing.
            if (actionEvents.isEmpty()) {
                // An empty step only carries its timing over to the previous child.
                ActionEvent actionEvent = keyEvents.get(index);
                int duration = actionEvent.getDuration();
                int intervalTime = actionEvent.getInterval();
                if (!childKeys.isEmpty()) {
                    MacroChild lastChild = childKeys.get(childKeys.size() - 1);
                    lastChild.setKeepTime(duration);
                    lastChild.setIntervalTime(intervalTime);
                }
            } else {
                childKeys.add(toPrimitive(actionEvents));
            }
        }

        if (childKeys.isEmpty()) {
            return null;
        }

        MacroKey macroKey = new MacroKey();
        macroKey.setChildKeys(childKeys);
        macroKey.setCycleTime(configEvent.getCycleTime());
        macroKey.setValue(configEvent.getKeyCode());
        macroKey.setCycle(configEvent.getCycle());
        return macroKey;
    }

    /**
     * Adds a placeholder step after curSelectPosition in every column and posts the event with
     * type 1. With no columns nothing changes, and if the first column already has maxNum steps,
     * addLiveData is set to 1 instead.
     */
    public void addEmptyConfigEvent(int curSelectPosition) {
        if (showConfigEvent.getEventList().isEmpty()) {
            return;
        }

        if (showConfigEvent.getEventList().get(0).getKeyEvents().size() >= this.maxNum) {
            this.addLiveData.setValue(1);
            return;
        }

        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            if (macroEvent.getKeyEvents().isEmpty()) {
                return;
            }

            // Placeholder step inserted after the selected position.
            ActionEvent actionEvent = new ActionEvent();
            actionEvent.setKeyCode(macroEvent.getKeyEvents().get(0).getKeyCode());
            actionEvent.setEventCode(-1);

            // For example, with 3 steps, position 1 inserts at index 2, while position 2 or more
            // appends at index 3.
            if (curSelectPosition + 1 < macroEvent.getKeyEvents().size()) {
                macroEvent.getKeyEvents().add(curSelectPosition + 1, actionEvent);
            } else {
                macroEvent.getKeyEvents().add(actionEvent);
            }
        }

        this.showConfigEvent.setPosition(curSelectPosition);
        this.showConfigEvent.setType(1);
        this.resultAddLiveData.postValue(this.showConfigEvent);
    }

    /**
     * A missing key is created and appended to macroKeys, so the caller's list changes; with a
     * null list the new key is stored nowhere.
     */
    public MacroKey createOrGetMacroKey(int value, List<MacroKey> macroKeys) {
        MacroKey macroKey;
        if (macroKeys != null) {
            for (MacroKey key : macroKeys) {
                if (key == null || value != key.getValue()) {
                    continue;
                }

                macroKey = key;
                return macroKey;
            }

            macroKey = createMacroKey(value);
            macroKeys.add(macroKey);
        } else {
            macroKey = createMacroKey(value);
        }

        return macroKey;
    }

    /**
     * Columns too short to have step curSelectPosition are left alone, and the result is posted
     * with type 2.
     */
    public void delConfigEvent(int curSelectPosition) {
        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            if (macroEvent == null || curSelectPosition >= macroEvent.getKeyEvents().size()) {
                continue;
            }

            macroEvent.getKeyEvents().remove(curSelectPosition);
        }

        this.showConfigEvent.setPosition(curSelectPosition);
        this.showConfigEvent.setType(2);
        this.resultAddLiveData.postValue(this.showConfigEvent);
    }

    public MutableLiveData<Integer> getAddLiveData() {
        return this.addLiveData;
    }

    /**
     * A null key shows a blank ConfigEvent that is not cached, so it never reaches getMacroKey;
     * otherwise the cached or newly created event for the key is shown.
     */
    public void getMacroEvent(MacroKey macroKey) {
        if (macroKey == null) {
            this.showConfigEvent = new ConfigEvent();
        } else {
            this.showConfigEvent = getConfigEvent(macroKey);
        }
        this.resultLiveData.postValue(this.showConfigEvent);
    }

    public List<MacroKey> getMacroKey() {
        return this.submitConfig(this.configEventList);
    }

    /**
     * The response goes to the ViewDispatchListener built here, and maxNum keeps its value until
     * applyMaxNum sees errCode 0.
     */
    public void getMaxNum() {
        KrCmdController.getInstance().querySupportAlignReq(1, new ViewDispatchListener(this, 0));
    }

    public MutableLiveData<ConfigEvent> getResultAddLiveData() {
        return this.resultAddLiveData;
    }

    public MutableLiveData<ConfigEvent> getResultLiveData() {
        return this.resultLiveData;
    }

    /**
     * Null keys and keys that isSupportMacro rejects are skipped, so setMacroSupport must be
     * called first.
     */
    public void initConfigEventList(List<MacroKey> macroKeys) {
        this.configEventList.clear();
        if (macroKeys != null && !macroKeys.isEmpty()) {
            for (MacroKey macroKey : macroKeys) {
                if (macroKey == null || !this.isSupportMacro(macroKey.getValue())) {
                    continue;
                }

                this.configEventList.add(this.createConfigEvent(macroKey));
            }
        }
    }

    /**
     * Pads the list to at least count steps, measured on the first column. When it is short, the
     * existing actions are merged into new initKeyEvents columns and count minus size empty steps
     * are appended; otherwise macroEvents is returned as is. Example: from getConfigEvent, with
     * supported keys present, an empty list and count 1 give size 0, the first merge returns the
     * initKeyEvents columns, and each column gains one empty action.
     */
    public List<MacroEvent> macroDefault(List<MacroEvent> macroEvents, int count) {
        int size = 0;
        if (macroEvents != null && !macroEvents.isEmpty()) {
            size = macroEvents.get(0).getKeyEvents().size();
        }

        return size < count ? mergeList(mergeList(this.initKeyEvents(), macroEvents), this.macroEmptyEvent(count - size)) : macroEvents;
    }

    /**
     * Each new action carries only its column's key code; for example, count 2 over 3 keys adds 6
     * actions, and a count of 0 or less adds none.
     */
    public List<MacroEvent> macroEmptyEvent(int count) {
        List<MacroEvent> macroEvents = this.initKeyEvents();
        if (macroEvents == null) {
            return null;
        }

        for (int i = 0; i < count; ++i) {
            for (MacroEvent macroEvent : macroEvents) {
                if (macroEvent == null) {
                    continue;
                }

                List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
                ActionEvent actionEvent = new ActionEvent();
                actionEvent.setKeyCode(macroEvent.getKeyCode());
                keyEvents.add(actionEvent);
                macroEvent.setKeyEvents(keyEvents);
            }
        }

        return macroEvents;
    }

    public void setMacroSupport(List<ButtonSupport> val) {
        this.supportList = val;
    }

    public void setSupportValue(int[] value) {
        this.supportValue = value;
    }

    /**
     * Null events and those that transformMacroKey rejects are dropped; a null list returns null,
     * and an empty one returns an empty list.
     */
    public List<MacroKey> submitConfig(List<ConfigEvent> configEvents) {
        if (configEvents == null) {
            return null;
        }

        ArrayList<MacroKey> macroKeys = new ArrayList<>();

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

    public void updateConfigCycle(int val) {
        if (this.showConfigEvent == null) {
            return;
        }

        this.showConfigEvent.setCycle(val);
    }

    /**
     * Sets the step's duration in every column, so toPrimitive, which keeps only the last action's
     * timing, sees one value; columns too short for index are skipped. Works on the given event,
     * not necessarily on showConfigEvent.
     */
    public void updateEventTime(int index, ConfigEvent configEvent, int durationTime) {
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }

            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            if (keyEvents == null || keyEvents.isEmpty() || keyEvents.size() <= index) {
                continue;
            }

            keyEvents.get(index).setDuration(durationTime);
        }
    }

    /**
     * Follows the same walk as updateEventTime, but sets the interval.
     */
    public void updateIntervalTimeTime(int index, ConfigEvent configEvent, int intervalTime) {
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }

        for (MacroEvent macroEvent : eventList) {
            if (macroEvent == null) {
                continue;
            }

            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            if (keyEvents == null || keyEvents.isEmpty() || keyEvents.size() <= index) {
                continue;
            }

            keyEvents.get(index).setInterval(intervalTime);
        }
    }
}
