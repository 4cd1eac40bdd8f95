/*
 * Translates between three numberings of controller buttons. The first is the button codes 1–15 in
 * the constants. The second is the handle values: 160–171 for plain buttons, and 208, 224 or 240
 * for the three directional controls, each followed by eight direction sub-values at base+1 to
 * base+8. The third is the single-bit inputs read by normalToCode. handleTotalEvents builds the
 * master list of per-button MacroEvents, which handleSupportEvents, getMacroEvent and getImageInt
 * filter or search. addActionEvent spreads macro steps into aligned per-button rows of
 * ActionEvents, and syncMacroKey reads those columns back into MacroChild steps. No state is kept
 * between calls; each lookup table is rebuilt when used.
 */
package com.quavetro.platform.manager;

import android.util.ArrayMap;

import com.quavetro.platform.R;
import com.quavetro.platform.event.ActionEvent;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.model.DirectionBean;
import com.quavetro.platform.ui.model.MacroChild;
import com.quavetro.platform.ui.model.MacroKey;

import java.util.ArrayList;
import java.util.List;


public class CurrencyManager {

  /**
   * Button codes 1–15. lastToCode, eventsToHandle, handleEchoEvents and handleTotalEvents all
   * hard-code these same numbers, so renumbering one code means editing every one of those tables.
   */
  public static final int CURRENCY_A = 1;
  public static final int CURRENCY_B = 2;
  public static final int CURRENCY_X = 3;
  public static final int CURRENCY_Y = 4;
  public static final int CURRENCY_CROSS = 5;
  public static final int CURRENCY_LEFT = 6;
  public static final int CURRENCY_RIGHT = 7;
  public static final int CURRENCY_LB = 8;
  public static final int CURRENCY_LT = 9;
  public static final int CURRENCY_LS = 10;
  public static final int CURRENCY_RB = 11;
  public static final int CURRENCY_RT = 12;
  public static final int CURRENCY_RS = 13;
  public static final int CURRENCY_MIN = 14;
  public static final int CURRENCY_ADD = 15;

  /**
   * Appends one macro step to every row in macroEvents. Each row gets an ActionEvent keyed by its
   * button code, plus a second interval entry when intervalTime > 0. Every row therefore grows by
   * the same amount, which syncMacroKey needs to read the rows back by column. Each row must
   * already hold a non-null key-event list; null arguments make the call a no-op.
   */
  public static void addActionEvent(List<MacroEvent> macroEvents, MacroChild macroChild) {
    if (macroEvents == null || macroChild == null) {
      return;
    }
    for (MacroEvent event : macroEvents) {
      List<ActionEvent> keyEvents = event.getKeyEvents();
      ActionEvent actionEvent = new ActionEvent();
      actionEvent.setKeyCode(event.getKeyCode());
      int[] value = macroChild.getValue();
      // A step value belongs to this row when lastToCode maps it to the row's code. For example,
      // 225 maps to 6, so it lands in the CURRENCY_LEFT row with eventCode 225 and the step's keep
      // time. If several values map to the same row, the last one wins. A row with no match still
      // gets an entry with only its key code set.
      for (int currency : value) {
        int childCode = CurrencyManager.lastToCode(currency);
        int keyCode = event.getKeyCode();
        if (keyCode == childCode) {
          actionEvent.setEventCode(currency);
          actionEvent.setDuration(macroChild.getKeepTime());
        }
      }
      keyEvents.add(actionEvent);
      int intervalTime = macroChild.getIntervalTime();
      // The interval entry is added to every row, including rows the step did not press, so the
      // column stays aligned. syncMacroKey can then read it back as the gap after the previous
      // step.
      if (intervalTime > 0) {
        ActionEvent keyEvent = new ActionEvent();
        keyEvent.setKeyCode(event.getKeyCode());
        keyEvent.setDuration(intervalTime);
        keyEvents.add(keyEvent);
      }
    }
  }

  /** button click interaction icon */
  public static List<DirectionBean> directionBean(int currency) {
    // Returns eight beans for CURRENCY_LEFT, CURRENCY_RIGHT or CURRENCY_CROSS, and an empty list
    // for any other code. Keys are the control's handle value plus an offset: left 1, right 2, up
    // 3, down 4, leftUp 5, rightUp 6, leftDown 7, rightDown 8. For example, left control 224 gives
    // 225 to 232. Names are lowercase camelCase, which getDirectionBean must match exactly.
    ArrayList<DirectionBean> directionBeans = new ArrayList<>();
    DirectionBean directionBean = new DirectionBean();
    if (currency == CURRENCY_LEFT) {
      directionBean.setKey(225);
      directionBean.setName("left");
      directionBean.setDefaultImage(R.mipmap.icon_left_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(226);
      directionBean.setName("right");
      directionBean.setDefaultImage(R.mipmap.icon_right_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(228);
      directionBean.setName("down");
      directionBean.setDefaultImage(R.mipmap.icon_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(227);
      directionBean.setName("up");
      directionBean.setDefaultImage(R.mipmap.icon_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(229);
      directionBean.setName("leftUp");
      directionBean.setDefaultImage(R.mipmap.icon_left_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(231);
      directionBean.setName("leftDown");
      directionBean.setDefaultImage(R.mipmap.icon_left_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(230);
      directionBean.setName("rightUp");
      directionBean.setDefaultImage(R.mipmap.icon_right_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(232);
      directionBean.setName("rightDown");
      directionBean.setDefaultImage(R.mipmap.icon_right_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_down_selected);
      directionBeans.add(directionBean);
    }else if (currency == CURRENCY_RIGHT) {
      directionBean.setKey(241);
      directionBean.setName("left");
      directionBean.setDefaultImage(R.mipmap.icon_left_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(242);
      directionBean.setName("right");
      directionBean.setDefaultImage(R.mipmap.icon_right_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(244);
      directionBean.setName("down");
      directionBean.setDefaultImage(R.mipmap.icon_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(243);
      directionBean.setName("up");
      directionBean.setDefaultImage(R.mipmap.icon_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(245);
      directionBean.setName("leftUp");
      directionBean.setDefaultImage(R.mipmap.icon_left_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(247);
      directionBean.setName("leftDown");
      directionBean.setDefaultImage(R.mipmap.icon_left_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(246);
      directionBean.setName("rightUp");
      directionBean.setDefaultImage(R.mipmap.icon_right_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(248);
      directionBean.setName("rightDown");
      directionBean.setDefaultImage(R.mipmap.icon_right_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_down_selected);
      directionBeans.add(directionBean);
    }else if (currency == CURRENCY_CROSS) {
      directionBean.setKey(209);
      directionBean.setName("left");
      directionBean.setDefaultImage(R.mipmap.icon_left_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(210);
      directionBean.setName("right");
      directionBean.setDefaultImage(R.mipmap.icon_right_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(212);
      directionBean.setName("down");
      directionBean.setDefaultImage(R.mipmap.icon_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(211);
      directionBean.setName("up");
      directionBean.setDefaultImage(R.mipmap.icon_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(213);
      directionBean.setName("leftUp");
      directionBean.setDefaultImage(R.mipmap.icon_left_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(215);
      directionBean.setName("leftDown");
      directionBean.setDefaultImage(R.mipmap.icon_left_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_left_down_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(214);
      directionBean.setName("rightUp");
      directionBean.setDefaultImage(R.mipmap.icon_right_up_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_up_selected);
      directionBeans.add(directionBean);
      directionBean = new DirectionBean();
      directionBean.setKey(216);
      directionBean.setName("rightDown");
      directionBean.setDefaultImage(R.mipmap.icon_right_down_unselected);
      directionBean.setSelectImage(R.mipmap.icon_right_down_selected);
      directionBeans.add(directionBean);
    }
    return directionBeans;
  }

  /**
   * Button code to handle value, e.g. 1 → 160 and 6 → 224. The values equal the keyValue set on
   * each event in handleTotalEvents. handleEchoEvents must stay its exact inverse.
   */
  private static ArrayMap<Integer,Integer> eventsToHandle(){
    ArrayMap<Integer,Integer>  handles = new ArrayMap<>();
    handles.put(1, 160);
    handles.put(2, 161);
    handles.put(3, 162);
    handles.put(4, 163);
    handles.put(5, 208);
    handles.put(6, 224);
    handles.put(7, 240);
    handles.put(8, 164);
    handles.put(9, 165);
    handles.put(10, 166);
    handles.put(11, 167);
    handles.put(12, 168);
    handles.put(13, 169);
    handles.put(14, 170);
    handles.put(15, 171);
    return handles;
  }

  /**
   * Handle value back to button code. Only the fifteen base values are keys, so direction
   * sub-values such as 225 have no entry, and handleSupportEvents skips them.
   */
  private static ArrayMap<Integer,Integer> handleEchoEvents(){
    ArrayMap<Integer,Integer>  handles = new ArrayMap<>();
    handles.put(160, 1);
    handles.put(161, 2);
    handles.put(162, 3);
    handles.put(163, 4);
    handles.put(208, 5);
    handles.put(224, 6);
    handles.put(240, 7);
    handles.put(164, 8);
    handles.put(165, 9);
    handles.put(166, 10);
    handles.put(167, 11);
    handles.put(168, 12);
    handles.put(169, 13);
    handles.put(170, 14);
    handles.put(171, 15);
    return handles;
  }

  /**
   * Returns the first bean whose name equals icon. The match is case-sensitive, so the capitalized
   * names used by getKeyValue, such as "Left", never match. Returns null for a non-directional
   * code or an unknown name.
   */
  public static DirectionBean getDirectionBean(int currency, String icon) {
    List<DirectionBean> directionBeans = directionBean(currency);
    for (DirectionBean directionBean : directionBeans) {
      if (directionBean != null && directionBean.getName().equals(icon)) {
        return directionBean;
      }
    }
    return null;
  }

  /**
   * For example, 6 → 224 and 1 → 160. Any code outside 1–15 gives -1 rather than null.
   */
  public static int getHandleKey(int key) {
    ArrayMap<Integer, Integer> handles = eventsToHandle();
    Integer handle = handles.get(key);
    if (handle != null){
        return handle;
    }
    return -1;
  }

  /**
   * Linear search of a freshly built event list. Returns the button's image resource, or -1 when
   * keyCode is not one of the fifteen codes.
   */
  public static int getImageInt(int keyCode) {
    List<MacroEvent> events = handleTotalEvents();
    for (MacroEvent event : events) {
      if (keyCode == event.getKeyCode()) {
        return event.getImageInt();
      }
    }
    return -1;
  }

  /**
   * Maps capitalized, underscore-joined direction names to one control's sub-values. For example,
   * CURRENCY_RIGHT gives "Up" → 243. Non-directional or non-positive codes return an empty map,
   * never null.
   */
  public static ArrayMap<String,Integer>  getKeyValue(int currency) {
    ArrayMap<String,Integer> resultList = new ArrayMap<>();
    if (currency <= 0){
        return resultList;
    }
    if (currency == CURRENCY_LEFT) {
      resultList.put("Left", 225);
      resultList.put("Right", 226);
      resultList.put("Up", 227);
      resultList.put("Down", 228);
      resultList.put("Left_Up", 229);
      resultList.put("Right_Up", 230);
      resultList.put("Left_Down", 231);
      resultList.put("Right_Down", 232);
    }else if (currency == CURRENCY_RIGHT){
      resultList.put("Left", 241);
      resultList.put("Right", 242);
      resultList.put("Up", 243);
      resultList.put("Down", 244);
      resultList.put("Left_Up", 245);
      resultList.put("Right_Up", 246);
      resultList.put("Left_Down", 247);
      resultList.put("Right_Down", 248);
    }else if (currency == CURRENCY_CROSS){
      resultList.put("Left", 209);
      resultList.put("Right", 210);
      resultList.put("Up", 211);
      resultList.put("Down", 212);
      resultList.put("Left_Up", 213);
      resultList.put("Right_Up", 214);
      resultList.put("Left_Down", 215);
      resultList.put("Right_Down", 216);
    }

    return resultList;
  }

  /** get event data according to keyValue */
  public static MacroEvent getMacroEvent(int keyValue) {
    // Each call builds new MacroEvent objects, so changes a caller makes to the result do not
    // affect later lookups. Only base handle values (160–171, 208, 224, 240) match; a sub-value
    // such as 225 returns null.
    List<MacroEvent> events = handleTotalEvents();
    for (MacroEvent event : events) {
      if (event == null) {
        continue;
      }
      int eventKey = event.getKeyValue();
      if (keyValue == eventKey) {
        return event;
      }
    }
    return null;
  }

  /** all key codes from A to ADD */
  private static List<Integer> handleInitEvent() {
    // handleSupportEvents walks this list to decide which buttons to drop. A code missing from it
    // is never removed, even when unsupported.
    ArrayList<Integer> eventList = new ArrayList<>();
    CommonUtils.addFourMessageIds(CURRENCY_A, eventList, CURRENCY_B, CURRENCY_X, CURRENCY_Y);
    CommonUtils.addFourMessageIds(CURRENCY_CROSS, eventList, CURRENCY_LEFT, CURRENCY_RIGHT, CURRENCY_LB);
    CommonUtils.addFourMessageIds(CURRENCY_LT, eventList, CURRENCY_LS, CURRENCY_RB, CURRENCY_RT);
    eventList.add(CURRENCY_RS);
    eventList.add(CURRENCY_MIN);
    eventList.add(CURRENCY_ADD);
    return eventList;
  }

  /** key conversion */
  public static List<MacroEvent> handleSupportEvents(int[] supportKey) {
    // Null or empty input returns null. Input whose values are all unknown instead returns an
    // empty list, because every code then counts as unsupported.
    if (supportKey == null || supportKey.length == 0) {
      return null;
    }
    /** end key conversion*/
    List<Integer> supportCodes = new ArrayList<>();
    // Converts handle values to button codes, e.g. {160, 224} → {1, 6}. Values with no entry,
    // including direction sub-values, are skipped.
    for (int key : supportKey) {
      ArrayMap<Integer, Integer> handles = handleEchoEvents();
      Integer result = handles.get(key);
      if (result != null){
        supportCodes.add(result);
      }
    }
    /** all key processing */
    List<Integer> initEvents = handleInitEvent();
    /** unsupported keys */
    List<Integer> unsupportCodes = new ArrayList<>();
    for (Integer intEvent : initEvents) {
      boolean isSupport = isSupportEvent(intEvent, supportCodes);
      if (!isSupport){
          unsupportCodes.add(intEvent);
      }
    }
    List<MacroEvent> events = handleTotalEvents();
    if (unsupportCodes.isEmpty()) {
        return events;
    }
    // Removes the first event carrying each unsupported code, then breaks at once. Continuing the
    // for-each loop after a remove would throw ConcurrentModificationException. Survivors keep
    // handleTotalEvents order, so {160, 224} leaves [LEFT event, A event].
    for (int code : unsupportCodes) {
      for (MacroEvent event : events) {
        if (code == event.getKeyCode()) {
          events.remove(event);
          break;
        }
      }
    }
    return events;
  }

  /** all keys and the process */
  public static List<MacroEvent> handleTotalEvents() {
    // Builds a new list on every call, ordered LEFT, RIGHT, CROSS, then A through ADD;
    // handleSupportEvents removes from it directly. keyCode holds the button constant and keyValue
    // its handle value, matching eventsToHandle. getMacroEvent and getImageInt search the list by
    // these fields.
    List<MacroEvent> events = new ArrayList<>();
    MacroEvent leftEvent = new MacroEvent();
    leftEvent.setKeyCode(CURRENCY_LEFT);
    leftEvent.setKeyValue(224);
    leftEvent.setImageInt(R.mipmap.btn_left_rocker);
    events.add(leftEvent);

    MacroEvent rightEvent = new MacroEvent();
    rightEvent.setKeyCode(CURRENCY_RIGHT);
    rightEvent.setKeyValue(240);
    rightEvent.setImageInt(R.mipmap.btn_right_rocker);
    events.add(rightEvent);

    MacroEvent crossEvent = new MacroEvent();
    crossEvent.setKeyCode(CURRENCY_CROSS);
    crossEvent.setKeyValue(208);
    crossEvent.setImageInt(R.mipmap.btn_cross);
    events.add(crossEvent);

    MacroEvent aEvent = new MacroEvent();
    aEvent.setKeyCode(CURRENCY_A);
    aEvent.setKeyValue(160);
    aEvent.setImageInt(R.mipmap.btn_a);
    events.add(aEvent);

    MacroEvent bEvent = new MacroEvent();
    bEvent.setKeyCode(CURRENCY_B);
    bEvent.setKeyValue(161);
    bEvent.setImageInt(R.mipmap.btn_b);
    events.add(bEvent);

    MacroEvent xEvent = new MacroEvent();
    xEvent.setKeyCode(CURRENCY_X);
    xEvent.setKeyValue(162);
    xEvent.setImageInt(R.mipmap.btn_x);
    events.add(xEvent);

    MacroEvent yEvent = new MacroEvent();
    yEvent.setKeyCode(CURRENCY_Y);
    yEvent.setKeyValue(163);
    yEvent.setImageInt(R.mipmap.btn_y);
    events.add(yEvent);

    MacroEvent lbEvent = new MacroEvent();
    lbEvent.setKeyCode(CURRENCY_LB);
    lbEvent.setKeyValue(164);
    lbEvent.setImageInt(R.mipmap.btn_lb);
    events.add(lbEvent);

    MacroEvent ltEvent = new MacroEvent();
    ltEvent.setKeyCode(CURRENCY_LT);
    ltEvent.setKeyValue(165);
    ltEvent.setImageInt(R.mipmap.btn_lt);
    events.add(ltEvent);

    MacroEvent lsEvent = new MacroEvent();
    lsEvent.setKeyCode(CURRENCY_LS);
    lsEvent.setKeyValue(166);
    lsEvent.setImageInt(R.mipmap.btn_ls);
    events.add(lsEvent);

    MacroEvent rbEvent = new MacroEvent();
    rbEvent.setKeyCode(CURRENCY_RB);
    rbEvent.setKeyValue(167);
    rbEvent.setImageInt(R.mipmap.btn_rb);
    events.add(rbEvent);

    MacroEvent rtEvent = new MacroEvent();
    rtEvent.setKeyCode(CURRENCY_RT);
    rtEvent.setKeyValue(168);
    rtEvent.setImageInt(R.mipmap.btn_rt);
    events.add(rtEvent);

    MacroEvent rsEvent = new MacroEvent();
    rsEvent.setKeyCode(CURRENCY_RS);
    rsEvent.setKeyValue(169);
    rsEvent.setImageInt(R.mipmap.btn_rs);
    events.add(rsEvent);

    MacroEvent minEvent = new MacroEvent();
    minEvent.setKeyCode(CURRENCY_MIN);
    minEvent.setKeyValue(170);
    minEvent.setImageInt(R.mipmap.btn_min);
    events.add(minEvent);

    MacroEvent addEvent = new MacroEvent();
    addEvent.setKeyCode(CURRENCY_ADD);
    addEvent.setKeyValue(171);
    addEvent.setImageInt(R.mipmap.btn_add);
    events.add(addEvent);
    return events;
  }

  /**
   * Builds a pressed-state map with every entry false. A directional base value expands into its
   * eight sub-values (208 → 209–216, 224 → 225–232, 240 → 241–248), and the base value itself is
   * not stored. Any other value is stored as given. Duplicate inputs overwrite the same false
   * entry, and null or empty input returns null.
   */
  public static ArrayMap<Integer, Boolean> initActionEvents(int[] supportKey) {
    if (supportKey == null || supportKey.length == 0) {
      return null;
    }
    ArrayMap<Integer, Boolean> events = new ArrayMap<>();
    for (int key : supportKey) {
      if (key == 208) {
        events.put(209, false);
        events.put(210, false);
        events.put(211, false);
        events.put(212, false);
        events.put(213, false);
        events.put(214, false);
        events.put(215, false);
        events.put(216, false);
      } else if (key == 224) {
        events.put(225, false);
        events.put(226, false);
        events.put(227, false);
        events.put(228, false);
        events.put(229, false);
        events.put(230, false);
        events.put(231, false);
        events.put(232, false);
      } else if (key == 240) {
        events.put(241, false);
        events.put(242, false);
        events.put(243, false);
        events.put(244, false);
        events.put(245, false);
        events.put(246, false);
        events.put(247, false);
        events.put(248, false);
      } else {
        events.put(key, false);
      }
    }
    return events;
  }

  /**
   * Linear membership test. A null or empty list means no code is supported.
   */
  private static boolean isSupportEvent(int eventAim, List<Integer> supportCodes) {
    if (supportCodes == null || supportCodes.isEmpty()) {
      return false;
    }
    for (int supportCode : supportCodes) {
      if (supportCode == eventAim) {
        return true;
      }
    }
    return false;
  }

  /**
   * set the data to the child of macro button
   */
  public static MacroKey syncMacroKey(List<MacroEvent> actionKeys) {
    /** macro keyset */
    if (actionKeys == null || actionKeys.isEmpty()) {
      return null;
    }
    // The column count comes from the first row, so every row must hold at least that many key
    // events, or get(i - 1) throws. addActionEvent keeps the rows equal by appending to all of
    // them.
    int childSize = actionKeys.get(0).getKeyEvents().size();
    MacroKey macroKey = new MacroKey();
    List<MacroChild> macroChildList = new ArrayList<>();
    for (int i = 1; i <= childSize; i++) {
      /** each macro keyArray */
      List<ActionEvent> macroEvents = new ArrayList<>();
      for (MacroEvent macroEvent : actionKeys) {
        ActionEvent value = macroEvent.getKeyEvents().get(i - 1);
        macroEvents.add(value);
      }
      MacroChild macroChild = new MacroChild();
      int[] values = new int[macroEvents.size()];
      boolean empty = true;
      // values follows actionKeys order and stays 0 for rows whose code is -1. For example, the
      // column [225, -1, 160] gives {225, 0, 160}. keepTime is taken from the last entry that is
      // not -1.
      for (int j = 0; j < macroEvents.size(); j++) {
        ActionEvent actionEvent = macroEvents.get(j);
        int eventCode = actionEvent.getEventCode();
        if (-1 != eventCode){
          empty = false;
          macroChild.setKeepTime(actionEvent.getDuration());
          values[j] = actionEvent.getEventCode();
        }
      }
      // A step with only -1 entries is the interval event of the previous child, not a child.
      if (empty) {
        // An interval column that comes before any step has no child to attach to, so it is
        // dropped. The interval length is read from the first row only.
        if (!macroChildList.isEmpty()) {
          macroChildList.get(macroChildList.size() - 1).setIntervalTime(macroEvents.get(0).getDuration());
        }
        continue;
      }
      macroChild.setValue(values);
      macroChildList.add(macroChild);
    }
    macroKey.setChildKeys(macroChildList);
    return macroKey;
  }

  /**
   * True for exactly the three codes that directionBean and getKeyValue expand into eight
   * directions.
   */
  public static boolean isClickableButton(int event) {
    return event == CURRENCY_LEFT || event == CURRENCY_RIGHT || event == CURRENCY_CROSS;
  }

  /**
   * Maps a handle value to its button code. Each directional control's base value and its eight
   * sub-values all collapse onto one code, e.g. 213 → 5 and 245 → 7; any other value gives -1.
   * addActionEvent routes step values to rows through this method, so it must agree with
   * eventsToHandle.
   */
  public static int lastToCode(int eventGet) {
    int event;
    switch (eventGet) {
      case 160:
        event = 1;
        break;
      case 161:
        event = 2;
        break;
      case 162:
        event = 3;
        break;
      case 163:
        event = 4;
        break;
      case 164:
        event = 8;
        break;
      case 165:
        event = 9;
        break;
      case 166:
        event = 10;
        break;
      case 167:
        event = 11;
        break;
      case 168:
        event = 12;
        break;
      case 169:
        event = 13;
        break;
      case 170:
        event = 14;
        break;
      case 171:
        event = 15;
        break;
      default:
        // The directional ranges are contiguous: 208–216 → 5, 224–232 → 6, 240–248 → 7.
        switch (eventGet) {
          case 208:
          case 209:
          case 210:
          case 211:
          case 212:
          case 213:
          case 214:
          case 215:
          case 216:
            event = 5;
            break;
          default:
            switch (eventGet) {
              case 224:
              case 225:
              case 226:
              case 227:
              case 228:
              case 229:
              case 230:
              case 231:
              case 232:
                event = 6;
                break;
              default:
                switch (eventGet) {
                  case 240:
                  case 241:
                  case 242:
                  case 243:
                  case 244:
                  case 245:
                  case 246:
                  case 247:
                  case 248:
                    event = 7;
                    break;
                  default:
                    event = -1;
                    break;
                }
            }
        }
    }
    return event;
  }

  /**
   * key mapping mapping to the underlying key value
   */
  public static int normalToCode(long event) {
    // Accepts one single-bit value and returns its button code. Four different bits (64, 128, 256,
    // 512) all give CURRENCY_CROSS. Nothing maps to CURRENCY_MIN or CURRENCY_ADD. Combined bits
    // such as 3, and any other value, give -1.
    int key;
    if (event == 1) {
      key = CURRENCY_A; // A
    } else if (event == 2) {
      key = CURRENCY_B; // B
    } else if (event == 4) {
      key = CURRENCY_X; // X
    } else if (event == 8) {
      key = CURRENCY_Y; // Y
    } else if (event == 64) {
      key = CURRENCY_CROSS;  // CROSS
    } else if (event == 128) {
      key = CURRENCY_CROSS;  // CROSS
    } else if (event == 256) {
      key = CURRENCY_CROSS;  // CROSS
    } else if (event == 512) {
      key = CURRENCY_CROSS;  // CROSS
    } else if (event == 262144) {
      key = CURRENCY_LEFT; // LEFT_ROCKER
    } else if (event == 524288) {
      key = CURRENCY_RIGHT; // RIGHT_ROCKER
    } else if (event == 4096) {
      key = CURRENCY_LB;
    } else if (event == 8192) {
      key = CURRENCY_LT;
    } else if (event == 16384) {
      key = CURRENCY_LS;
    } else if (event == 32768) {
      key = CURRENCY_RB; // RB
    } else if (event == 65536) {
      key = CURRENCY_RT; // RT
    } else if (event == 131072) {
      key = CURRENCY_RS; // RS
    } else {
      key = -1;
    }
    return key;
  }

}
