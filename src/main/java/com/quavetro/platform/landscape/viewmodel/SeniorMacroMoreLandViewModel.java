/*
 * Converts macros between two shapes and holds the one being edited. A MacroKey stores a macro as
 * a sequence of children, each a set of key values with a keep time and an interval. A ConfigEvent
 * stores the same macro as a grid with one row (MacroEvent) per supported key and one column per
 * step. createConfigEvent and toConfigEvent turn keys into grids, transformMacroKey and
 * submitConfig turn grids back, and the insert, delete and timing methods edit the grid of
 * showConfigEvent and report changes through LiveData. setMacroSupport must run before
 * initConfigEventList, which keeps no keys otherwise, and setSupportValue must run before any grid
 * is built, since without it grids have no rows.
 */
package com.quavetro.platform.landscape.viewmodel;

import androidx.lifecycle.MutableLiveData;

import app.tasks.CallbackDispatcher;

import com.google.gson.Gson;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.ConfigEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.landscape.macro.SeniorMacroMoreLandFragment;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.manager.CurrencyManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;
import com.talneno.platform.controller.KrCmdController;
import com.talneno.platform.kr.response.SupportMacroNumRsp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SeniorMacroMoreLandViewModel extends BaseViewModel<SeniorMacroMoreLandFragment> {
    /**
     * The grid being edited, set by getMacroEvent; addEmptyConfigEvent and delConfigEvent
     * dereference it without a null check, so getMacroEvent must run first.
     */
    private ConfigEvent showConfigEvent;
    private List<ButtonSupport> supportList;
    /**
     * Receives the grid chosen by getMacroEvent.
     */
    private final MutableLiveData<ConfigEvent> resultLiveData = new MutableLiveData();
    /**
     * Receives the edited grid after a step insert (type 1) or delete (type 2).
     */
    private final MutableLiveData<ConfigEvent> resultAddLiveData = new MutableLiveData();
    /**
     * Gets 1 when an insert is refused because maxNum steps already exist.
     */
    private final MutableLiveData<Integer> addLiveData = new MutableLiveData();
    /**
     * Key codes of the supported keys; initKeyEvents turns them into the grid rows.
     */
    private int[] supportValue = null;
    /**
     * One grid per macro key; getConfigEvent adds to it and getMacroKey converts all of it back.
     */
    private final List<ConfigEvent> configEventList = new ArrayList();
    /**
     * Step limit per macro, checked by addEmptyConfigEvent against the first row's length.
     */
    private int maxNum = 32;

    /**
     * Static entry that lets a caller outside the class apply a response to the private
     * applyMaxNumRsp.
     */
    public static void updateMaxNum(SeniorMacroMoreLandViewModel model, int resultCode, SupportMacroNumRsp rsp) {
        model.applyMaxNumRsp(resultCode, rsp);
    }

    private MacroKey createMacroKey(int keyCode) {
        // A new key starts with cycle 2, cycle time 600 and no children, so toConfigEvent adds no
        // columns for it.
        MacroKey macroKey = new MacroKey();
        macroKey.setValue(keyCode);
        macroKey.setCycle(2);
        macroKey.setCycleTime(600);
        macroKey.setChildKeys(new ArrayList());
        return macroKey;
    }

    /**
     * A newly created macro is padded to at least one step when it has none. Later keys are
     * matched by key code.
     */
    private ConfigEvent getConfigEvent(MacroKey macroKey) {
        // Linear search in which the first match wins; the stored grid itself is returned, so
        // edits through showConfigEvent change configEventList.
        Iterator<ConfigEvent> it = this.configEventList.iterator();
        while (it.hasNext()) {
            ConfigEvent next = it.next();
            if (next != null && next.getKeyCode() == macroKey.getValue()) {
                return next;
            }
        }
        ConfigEvent createdConfigEvent = createConfigEvent(macroKey);
        if (createdConfigEvent.getEventList().isEmpty()) {
            createdConfigEvent.setEventList(macroDefault(new ArrayList(), 1));
        }
        // Storing the new grid here makes getMacroKey include it later.
        this.configEventList.add(createdConfigEvent);
        return createdConfigEvent;
    }

    private List<MacroEvent> initKeyEvents() {
        int[] values = this.supportValue;
        // With no support values the result has no rows, so every grid built from it is empty.
        return (values == null || values.length == 0) ? new ArrayList() : CurrencyManager.handleSupportEvents(values);
    }

    private boolean isSupportMacro(int keyCode) {
        List<ButtonSupport> list = this.supportList;
        // An unset or empty support list rejects every key, so initConfigEventList keeps nothing
        // until setMacroSupport has been called.
        if (list == null || list.isEmpty()) {
            return false;
        }
        Iterator<ButtonSupport> it = this.supportList.iterator();
        while (it.hasNext()) {
            ButtonSupport next = it.next();
            if (next != null && keyCode == next.getKeyCode()) {
                return true;
            }
        }
        return false;
    }

    private void applyMaxNumRsp(int resultCode, SupportMacroNumRsp supportMacroNumRsp) {
        // Only result code 0 replaces the limit; any other code leaves the current value, which is
        // 32 unless it was set earlier.
        if (resultCode == 0) {
            this.maxNum = supportMacroNumRsp.getMaxNum();
        }
    }

    // Appends the key events of the second list to the first one, entry by entry.
    private List<MacroEvent> mergeList(List<MacroEvent> list, List<MacroEvent> extra) {
        if (list == null || list.isEmpty()) {
            // An empty first list hands back the second one as is; this is how toConfigEvent's
            // first child becomes the first column.
            return extra;
        }
        if (extra != null && !extra.isEmpty()) {
            // Rows are paired by index, not by key code, so when the row counts differ the extra
            // events are dropped and the first list is returned unchanged.
            if (list.size() != extra.size()) {
                return list;
            }
            int i = 0;
            while (i < list.size()) {
                MacroEvent macroEvent = list.get(i);
                List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
                // The first list's rows are changed in place: two rows of one event each, merged
                // with two extra rows of one event each, become two rows of two events.
                keyEvents.addAll(extra.get(i).getKeyEvents());
                macroEvent.setKeyEvents(keyEvents);
                i++;
            }
        }
        return list;
    }

    private ConfigEvent toConfigEvent(MacroKey macroKey, ConfigEvent configEvent) {
        if (macroKey == null) {
            return configEvent;
        }
        List<MacroChild> childKeys = macroKey.getChildKeys();
        List<MacroEvent> arrayList = new ArrayList<>();
        // Each child adds one column, so with matching row counts three children give each row
        // three events; with no children the event list is left as ConfigEvent already had it.
        if (childKeys != null && !childKeys.isEmpty()) {
            for (MacroChild macroChild : childKeys) {
                if (macroChild != null) {
                    arrayList = mergeList(arrayList, toMacroEvent(macroChild.getValue(), macroChild.getIntervalTime(), macroChild.getKeepTime()));
                }
            }
            configEvent.setEventList(arrayList);
        }
        return configEvent;
    }

    private List<MacroEvent> toMacroEvent(int[] values, int intervalTime, int keepTime) {
        System.out.println("valueKeys == " + new Gson().toJson(values));
        // Starts from the rows given by initKeyEvents and adds exactly one event to each,
        // producing a one-column grid.
        List<MacroEvent> initKeyEvents = initKeyEvents();
        for (MacroEvent macroEvent : initKeyEvents) {
            List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
            ActionEvent actionEvent = new ActionEvent();
            for (int value : values) {
                // If several values map to this row's key through lastToCode, the last one wins; a
                // row with no match keeps ActionEvent's default event code.
                if (CurrencyManager.lastToCode(value) == macroEvent.getKeyCode()) {
                    actionEvent.setEventCode(value);
                }
            }
            actionEvent.setKeyCode(macroEvent.getKeyCode());
            // Every row's event in this column gets the same keep time, so toPrimitive can read
            // the timing from any one of them.
            actionEvent.setDuration(keepTime);
            keyEvents.add(actionEvent);
            // A positive interval is kept on the key event itself.
            if (intervalTime > 0) {
                actionEvent.setInterval(intervalTime);
            }
        }
        return initKeyEvents;
    }

    private MacroChild toPrimitive(List<ActionEvent> list) {
        MacroChild macroChild = new MacroChild();
        // Event codes keep the list's order, while keep time and interval come from the last
        // event; for two events, the second one's timing is used.
        int[] values = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            ActionEvent actionEvent = list.get(i);
            values[i] = actionEvent.getEventCode();
            macroChild.setKeepTime(actionEvent.getDuration());
            macroChild.setIntervalTime(actionEvent.getInterval());
        }
        macroChild.setValue(values);
        return macroChild;
    }

    private MacroKey transformMacroKey(ConfigEvent configEvent) {
        if (configEvent == null) {
            return null;
        }
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList != null && !eventList.isEmpty()) {
            // The first row's length sets the step count, so every non-empty row is expected to
            // hold at least that many events, as the insert and delete methods keep them.
            List<ActionEvent> keyEvents = eventList.get(0).getKeyEvents();
            if (keyEvents != null && !keyEvents.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < keyEvents.size(); i++) {
                    ArrayList stepEvents = new ArrayList();
                    for (MacroEvent macroEvent : eventList) {
                        if (macroEvent != null) {
                            List<ActionEvent> rowEvents = macroEvent.getKeyEvents();
                            if (rowEvents != null && !rowEvents.isEmpty()) {
                                ActionEvent actionEvent = rowEvents.get(i);
                                // Events with code -1 are left out; addEmptyConfigEvent inserts
                                // steps carrying that code.
                                if (-1 != actionEvent.getEventCode()) {
                                    stepEvents.add(actionEvent);
                                }
                            }
                        }
                    }
                    if (stepEvents.isEmpty()) {
                        // An empty step only carries timing for the previous child.
                        ActionEvent emptyEvent = keyEvents.get(i);
                        int duration = emptyEvent.getDuration();
                        int interval = emptyEvent.getInterval();
                        // When the first step is empty there is no child yet, so its timing is
                        // dropped. For steps [A][-1][B], the result is children A and B, and A's
                        // keep and interval times are replaced by the empty step's.
                        if (!arrayList.isEmpty()) {
                            MacroChild macroChild = (MacroChild) arrayList.get(arrayList.size() - 1);
                            macroChild.setKeepTime(duration);
                            macroChild.setIntervalTime(interval);
                        }
                    } else {
                        arrayList.add(toPrimitive(stepEvents));
                    }
                }
                // A grid whose steps are all empty yields null, which submitConfig leaves out.
                if (arrayList.isEmpty()) {
                    return null;
                }
                MacroKey macroKey = new MacroKey();
                macroKey.setChildKeys(arrayList);
                macroKey.setCycleTime(configEvent.getCycleTime());
                macroKey.setValue(configEvent.getKeyCode());
                macroKey.setCycle(configEvent.getCycle());
                return macroKey;
            }
        }
        return null;
    }

    public void addEmptyConfigEvent(int position) {
        if (this.showConfigEvent.getEventList().isEmpty()) {
            return;
        }
        // With maxNum 32 and 32 steps, nothing is inserted and 1 is set on addLiveData;
        // LiveData.setValue must run on the main thread.
        if (this.showConfigEvent.getEventList().get(0).getKeyEvents().size() >= this.maxNum) {
            this.addLiveData.setValue(1);
            return;
        }
        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            // A row with no events ends the method here, without posting to resultAddLiveData.
            if (macroEvent.getKeyEvents().isEmpty()) {
                return;
            }
            ActionEvent actionEvent = new ActionEvent();
            // The key code is copied from the row's first event, so the new step stays tied to
            // that row's key.
            actionEvent.setKeyCode(macroEvent.getKeyEvents().get(0).getKeyCode());
            actionEvent.setEventCode(-1);
            // The new step goes right after position: with 3 steps, position 0 inserts at index 1,
            // while position 2 or beyond appends at index 3.
            int insertAt = position + 1;
            if (insertAt < macroEvent.getKeyEvents().size()) {
                macroEvent.getKeyEvents().add(insertAt, actionEvent);
            } else {
                macroEvent.getKeyEvents().add(actionEvent);
            }
        }
        this.showConfigEvent.setPosition(position);
        // Type 1 tells observers of resultAddLiveData that this post is an insertion at the stored
        // position.
        this.showConfigEvent.setType(1);
        this.resultAddLiveData.postValue(this.showConfigEvent);
    }

    private ConfigEvent createConfigEvent(MacroKey macroKey) {
        ConfigEvent configEvent = new ConfigEvent();
        configEvent.setKeyCode(macroKey.getValue());
        configEvent.setCycleTime(macroKey.getCycleTime());
        configEvent.setCycle(macroKey.getCycle());
        return toConfigEvent(macroKey, configEvent);
    }

    /**
     * Returns the existing key with this code or creates one. For a non-null list, a new key is
     * appended to the caller's list.
     */
    public MacroKey createOrGetMacroKey(int keyCode, List<MacroKey> list) {
        // With no list, the new key is returned but stored nowhere, so repeated calls give
        // separate keys.
        if (list == null) {
            return createMacroKey(keyCode);
        }
        Iterator<MacroKey> it = list.iterator();
        while (it.hasNext()) {
            MacroKey next = it.next();
            if (next != null && keyCode == next.getValue()) {
                return next;
            }
        }
        MacroKey createdMacroKey = createMacroKey(keyCode);
        list.add(createdMacroKey);
        return createdMacroKey;
    }

    public void delConfigEvent(int position) {
        for (MacroEvent macroEvent : this.showConfigEvent.getEventList()) {
            // Rows too short for position are skipped, so an out-of-range position removes nothing
            // but still posts a type 2 update.
            if (macroEvent != null && position < macroEvent.getKeyEvents().size()) {
                macroEvent.getKeyEvents().remove(position);
            }
        }
        this.showConfigEvent.setPosition(position);
        this.showConfigEvent.setType(2);
        this.resultAddLiveData.postValue(this.showConfigEvent);
    }

    public MutableLiveData<Integer> getAddLiveData() {
        return this.addLiveData;
    }

    public void getMacroEvent(MacroKey macroKey) {
        if (macroKey == null) {
            // A blank grid for a null key is not added to configEventList, so getMacroKey does not
            // return it.
            this.showConfigEvent = new ConfigEvent();
        } else {
            this.showConfigEvent = getConfigEvent(macroKey);
        }
        this.resultLiveData.postValue(this.showConfigEvent);
    }

    public List<MacroKey> getMacroKey() {
        // Converts every stored grid back; grids whose steps are all empty are left out.
        return submitConfig(this.configEventList);
    }

    /**
     * maxNum keeps its current value until updateMaxNum applies a successful response.
     */
    public void getMaxNum() {
        KrCmdController.getInstance().querySupportAlignReq(1, new CallbackDispatcher(this, 18));
    }

    public MutableLiveData<ConfigEvent> getResultAddLiveData() {
        return this.resultAddLiveData;
    }

    public MutableLiveData<ConfigEvent> getResultLiveData() {
        return this.resultLiveData;
    }

    public void initConfigEventList(List<MacroKey> list) {
        // Clearing first means a null or empty list leaves no grids, not the previous ones.
        this.configEventList.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MacroKey macroKey : list) {
            // Keys missing from the support list are dropped here, so the next getMacroKey result
            // does not contain them.
            if (macroKey != null && isSupportMacro(macroKey.getValue())) {
                this.configEventList.add(createConfigEvent(macroKey));
            }
        }
    }

    // Pads the list with empty events until it holds at least the given number of steps.
    public List<MacroEvent> macroDefault(List<MacroEvent> list, int count) {
        // The step count is the first row's length: a one-step list with count 3 gets 2 empty
        // columns appended, while a list already at count or more is returned unchanged.
        int size = (list == null || list.isEmpty()) ? 0 : list.get(0).getKeyEvents().size();
        // The given list is first merged onto rows from initKeyEvents; if the row counts differ,
        // mergeList keeps those rows and drops the list's events, and if initKeyEvents gives no
        // rows, the list is used as is.
        return size < count ? mergeList(mergeList(initKeyEvents(), list), macroEmptyEvent(count - size)) : list;
    }

    public List<MacroEvent> macroEmptyEvent(int count) {
        List<MacroEvent> initKeyEvents = initKeyEvents();
        if (initKeyEvents == null) {
            return null;
        }
        for (int i = 0; i < count; i++) {
            for (MacroEvent macroEvent : initKeyEvents) {
                if (macroEvent != null) {
                    List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
                    // Padding events get only a key code, so their event code stays at
                    // ActionEvent's default, unlike the -1 that addEmptyConfigEvent sets.
                    ActionEvent actionEvent = new ActionEvent();
                    actionEvent.setKeyCode(macroEvent.getKeyCode());
                    keyEvents.add(actionEvent);
                    macroEvent.setKeyEvents(keyEvents);
                }
            }
        }
        return initKeyEvents;
    }

    public void setMacroSupport(List<ButtonSupport> list) {
        this.supportList = list;
    }

    public void setMaxNum(int maxNum) {
        // Zero or a negative value falls back to 32, the starting limit.
        this.maxNum = maxNum <= 0 ? 32 : maxNum;
    }

    public void setSupportValue(int[] values) {
        this.supportValue = values;
    }

    public List<MacroKey> submitConfig(List<ConfigEvent> list) {
        // Null input gives null and an empty list gives an empty result; null grids and grids
        // yielding no children are skipped, and order is kept.
        if (list == null) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (ConfigEvent configEvent : list) {
            if (configEvent != null) {
                MacroKey transformMacroKey = transformMacroKey(configEvent);
                if (transformMacroKey != null) {
                    arrayList.add(transformMacroKey);
                }
            }
        }
        return arrayList;
    }

    public void updateConfigCycle(int cycle) {
        ConfigEvent configEvent = this.showConfigEvent;
        // Before getMacroEvent runs there is no grid, so the call does nothing.
        if (configEvent == null) {
            return;
        }
        configEvent.setCycle(cycle);
    }

    public void updateEventTime(int position, ConfigEvent configEvent, int duration) {
        // Sets the keep time of one step in every row of the given grid, which need not be
        // showConfigEvent; rows too short for position are skipped.
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }
        for (MacroEvent macroEvent : eventList) {
            if (macroEvent != null) {
                List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
                if (keyEvents != null && !keyEvents.isEmpty() && keyEvents.size() > position) {
                    keyEvents.get(position).setDuration(duration);
                }
            }
        }
    }

    public void updateIntervalTimeTime(int position, ConfigEvent configEvent, int interval) {
        // Works like updateEventTime, but sets the interval of the step.
        List<MacroEvent> eventList = configEvent.getEventList();
        if (eventList == null || eventList.isEmpty()) {
            return;
        }
        for (MacroEvent macroEvent : eventList) {
            if (macroEvent != null) {
                List<ActionEvent> keyEvents = macroEvent.getKeyEvents();
                if (keyEvents != null && !keyEvents.isEmpty() && keyEvents.size() > position) {
                    keyEvents.get(position).setInterval(interval);
                }
            }
        }
    }

    public void setSupportValue(List<Adaptable> list) {
        // A null list keeps the previous support values; an empty one yields an empty array, so
        // grids get no rows.
        if (list == null) {
            return;
        }
        this.supportValue = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Values are converted by AdaptableManager.hexTextInteger in list order, so the row
            // order follows the Adaptable list.
            this.supportValue[i] = AdaptableManager.hexTextInteger(list.get(i).getValue());
        }
    }
}
