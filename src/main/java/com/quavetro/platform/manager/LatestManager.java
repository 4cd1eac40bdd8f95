/*
 * Defines the controller key codes used by the key-mapping screens, plus static lookups that turn
 * a key code into a ButtonSupport, a KinectKeyData entry or a drawable resource id. Keys are plain
 * int constants. Each lookup is a switch or a freshly built list, so no state is kept between
 * calls, and the list and button lookups return new objects each time. The only outside input is
 * the current equipment read from GMacroApplication, whose project code picks the MIN and ADD
 * images in getDefault, mappingSupportList and getHandleAlignButton. The lookups cover different
 * subsets of keys and report "nothing found" differently: null for single buttons, an empty list
 * for list builders, and -1 or 0 for image ids, so each caller must check the value its method
 * uses.
 */
package com.quavetro.platform.manager;

import android.text.TextUtils;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.ui.model.ButtonSupport;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.KinectKeyData;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and every field is a final int, so the class holds no mutable state and
 * its lookups can be called from anywhere without setup.
 */
public class LatestManager {

    /**
     * Macro keys M1 to M9 use the small codes 1 to 9. getMacroButton names all nine, while
     * getDefault, mappingSupportList, defaultKinectKeySupport and macroSupportKey only use M1 to
     * M4.
     */
    public static final int KEY_M1 = 1;
    public static final int KEY_M2 = 2;
    public static final int KEY_M3 = 3;
    public static final int KEY_M4 = 4;
    public static final int KEY_M5 = 5;
    public static final int KEY_M6 = 6;
    public static final int KEY_M7 = 7;
    public static final int KEY_M8 = 8;
    public static final int KEY_M9 = 9;

    /**
     * Face buttons occupy 160 to 163, and getMacroButton, getAppointButton and getKeyImageIcon all
     * give them the labels A, B, X and Y with matching btn_ images.
     */
    public static final int KEY_A = 160;
    public static final int KEY_B = 161;
    public static final int KEY_X = 162;
    public static final int KEY_Y = 163;

    /**
     * The left shoulder keys 164 to 166 are shown as LB, LT and LS by getAppointButton.
     * getMacroButton has cases only for L1 and L3, so 165 is dropped from macro lists.
     */
    public static final int KEY_L1 = 164;
    public static final int KEY_L2 = 165;
    public static final int KEY_L3 = 166;

    /**
     * The right shoulder keys 167 to 169 follow the same pattern as RB, RT and RS, and
     * getMacroButton likewise has no case for R2 (168).
     */
    public static final int KEY_R1 = 167;
    public static final int KEY_R2 = 168;
    public static final int KEY_R3 = 169;

    /**
     * MIN and ADD get equipment-dependent images from getMinImg and getAddImg, while Menu always
     * uses mapper_cycle.
     */
    public static final int KEY_MIN = 170;
    public static final int KEY_ADD = 171;
    public static final int KEY_Menu = 172;

    /**
     * HOME, TURBO and LEFT_TURBO are only given images in mappingSupportList (HOME also in
     * getDefault), and the two turbo codes 174 and 175 share the mapper_turbo image there.
     */
    public static final int KEY_HOME = 173;
    public static final int KEY_TURBO = 174;
    public static final int KEY_LEFT_TURBO = 175;

    // 左侧的SL和SR
    public static final int KEY_SL_LEFT = 11;
    public static final int KEY_SR_LEFT = 12;


    // 右侧的SL和SR
    public static final int KEY_SL_RIGHT = 13;
    public static final int KEY_SR_RIGHT = 14;


    /**
     * The left and right SET keys use 21 and 22 and share the mapper_set image in
     * mappingSupportList, so the image alone cannot tell the two sides apart.
     */
    public static final int KEY_LEFT_SET = 21;
    public static final int KEY_RIGHT_SET = 22;

    /**
     * The D-pad block starts at 208 for the pad as a whole, then 209 to 216 for left, right, up,
     * down and the four diagonals in that order. 208 is in integerList but not in
     * mappingSupportList, so getSupportButton(208) returns null.
     */
    public static final int KEY_CROSS = 208;
    public static final int KEY_CROSS_LEFT = 209;
    public static final int KEY_CROSS_RIGHT = 210;
    public static final int KEY_CROSS_UP = 211;
    public static final int KEY_CROSS_DOWN = 212;
    public static final int KEY_CROSS_LEFT_UP = 213;
    public static final int KEY_CROSS_RIGHT_UP = 214;
    public static final int KEY_CROSS_LEFT_DOWN = 215;
    public static final int KEY_CROSS_RIGHT_DOWN = 216;

    /**
     * The left stick repeats the D-pad layout from base 224: base plus 1 to 4 for left, right, up
     * and down, and plus 5 to 8 for the diagonals. For example, 224 + 5 = 229 is left-up, which
     * getEventImageMore maps to the same icon as 213.
     */
    public static final int KEY_LEFT_JOYSTICK = 224;
    public static final int KEY_LEFT_JOYSTICK_LEFT = 225;
    public static final int KEY_LEFT_JOYSTICK_RIGHT = 226;
    public static final int KEY_LEFT_JOYSTICK_UP = 227;
    public static final int KEY_LEFT_JOYSTICK_DOWN = 228;
    public static final int KEY_LEFT_JOYSTICK_LEFT_UP = 229;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_UP = 230;
    public static final int KEY_LEFT_JOYSTICK_LEFT_DOWN = 231;
    public static final int KEY_LEFT_JOYSTICK_RIGHT_DOWN = 232;

    /**
     * The right stick uses the same offsets from base 240, e.g. 240 + 8 = 248 is right-down. The
     * base codes 224 and 240 have no case in getEventImage or getEventImageMore and get 0 there.
     */
    public static final int KEY_RIGHT_JOYSTICK = 240;
    public static final int KEY_RIGHT_JOYSTICK_LEFT = 241;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT = 242;
    public static final int KEY_RIGHT_JOYSTICK_UP = 243;
    public static final int KEY_RIGHT_JOYSTICK_DOWN = 244;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_UP = 245;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_UP = 246;
    public static final int KEY_RIGHT_JOYSTICK_LEFT_DOWN = 247;
    public static final int KEY_RIGHT_JOYSTICK_RIGHT_DOWN = 248;

    /**
     * Builds a fresh list of eight buttons in the order MIN, ADD, Menu, HOME, M1, M2, M3, M4. Only
     * key code and image are set, never a name, so callers needing a label must look it up
     * elsewhere. The MIN and ADD images come from getMinImg and getAddImg, so the current
     * equipment is read on every call.
     */
    public static List<ButtonSupport> getDefault() {
        List<ButtonSupport> defaultList = new ArrayList<>();

        ButtonSupport delete = new ButtonSupport();
        delete.setKeyCode(KEY_MIN);
        delete.setImageId(getMinImg());
        defaultList.add(delete);

        ButtonSupport add = new ButtonSupport();
        add.setKeyCode(KEY_ADD);
        add.setImageId(getAddImg());
        defaultList.add(add);



        // Menu and HOME use fixed images whatever the current equipment is.
        ButtonSupport menu = new ButtonSupport();
        menu.setKeyCode(KEY_Menu);
        menu.setImageId(R.mipmap.mapper_cycle);
        defaultList.add(menu);

        ButtonSupport home = new ButtonSupport();
        home.setKeyCode(KEY_HOME);
        home.setImageId(R.mipmap.mapper_home);
        defaultList.add(home);


        // M1 to M4 here are the same four macro keys as in defaultKinectKeySupport; M5 to M9 never
        // appear in the default list.
        ButtonSupport m1 = new ButtonSupport();
        m1.setKeyCode(KEY_M1);
        m1.setImageId(R.mipmap.mapper_m1);
        defaultList.add(m1);

        ButtonSupport m2 = new ButtonSupport();
        m2.setKeyCode(KEY_M2);
        m2.setImageId(R.mipmap.mapper_m2);
        defaultList.add(m2);


        ButtonSupport m3 = new ButtonSupport();
        m3.setKeyCode(KEY_M3);
        m3.setImageId(R.mipmap.mapper_m3);
        defaultList.add(m3);

        ButtonSupport m4 = new ButtonSupport();
        m4.setKeyCode(KEY_M4);
        m4.setImageId(R.mipmap.mapper_m4);
        defaultList.add(m4);

        return defaultList;

    }

    /**
     * Picks the ADD image from the project code of the current equipment: the three project codes
     * compared below get mapper_menu, and every other project gets mapper_add. String.equals is
     * exact and case-sensitive, so a code with extra spaces or different letter case falls to the
     * else branch. The image can change between calls if the current equipment changes.
     */
    public static int getAddImg() {
        // 560610,G952402,G647371
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail.getProject().equals("560610")
                || equipmentDetail.getProject().equals("G952402")
                || equipmentDetail.getProject().equals("G647371")
                ) {
            return R.mipmap.mapper_menu;
        } else {
            return R.mipmap.mapper_add;
        }
    }

    /**
     * Mirrors getAddImg for the MIN key: the same three project codes give mapper_view and all
     * others give mapper_min. Both code lists must be changed together, or MIN and ADD will switch
     * image sets for different projects.
     */
    public static int getMinImg() {
        // 560610,G952402,G647371
        EquipmentDetail equipmentDetail = GMacroApplication.getInstance().getCurrentEquipment();
        if (equipmentDetail.getProject().equals("560610")
                || equipmentDetail.getProject().equals("G952402")
                || equipmentDetail.getProject().equals("G647371")
               ) {
            return R.mipmap.mapper_view;
        } else {
            return R.mipmap.mapper_min;
        }
    }

    /**
     * 获取方向键和左右摇杆共用的方向图标
     */
    public static int getEventImageMore(int keyCode) {
        // -1 is passed straight back. Any other code that matches no case, such as the base codes
        // 208, 224 and 240 or a face button like 160, leaves imgId at 0.
        if (-1 == keyCode) {
            return -1;
        }
        int imgId = 0;
        // Each group of three case labels folds the D-pad and both sticks onto one shared set of
        // eight direction icons, so 211, 227 and 243 all give icon_up_cross. getEventImage gives
        // the sticks their own icons instead.
        switch (keyCode) {
            case KEY_CROSS_LEFT_UP:
            case KEY_LEFT_JOYSTICK_LEFT_UP:
            case KEY_RIGHT_JOYSTICK_LEFT_UP:
                // 左上
                imgId = R.mipmap.icon_left_up_cross;
                break;
            case KEY_CROSS_RIGHT_UP:
            case KEY_LEFT_JOYSTICK_RIGHT_UP:
            case KEY_RIGHT_JOYSTICK_RIGHT_UP:
                // 右上
                imgId = R.mipmap.icon_right_up_cross;
                break;
            case KEY_CROSS_LEFT_DOWN:
            case KEY_LEFT_JOYSTICK_LEFT_DOWN:
            case KEY_RIGHT_JOYSTICK_LEFT_DOWN:
                // 左下
                imgId = R.mipmap.icon_left_down_cross;
                break;
            case KEY_CROSS_RIGHT_DOWN:
            case KEY_LEFT_JOYSTICK_RIGHT_DOWN:
            case KEY_RIGHT_JOYSTICK_RIGHT_DOWN:
                // 右下
                imgId = R.mipmap.icon_right_down_cross;
                break;
            case KEY_CROSS_LEFT:
            case KEY_LEFT_JOYSTICK_LEFT:
            case KEY_RIGHT_JOYSTICK_LEFT:
                // 左
                imgId = R.mipmap.icon_left_cross;
                break;
            case KEY_CROSS_RIGHT:
            case KEY_LEFT_JOYSTICK_RIGHT:
            case KEY_RIGHT_JOYSTICK_RIGHT:
                // 右
                imgId = R.mipmap.icon_right_cross;
                break;
            case KEY_CROSS_UP:
            case KEY_LEFT_JOYSTICK_UP:
            case KEY_RIGHT_JOYSTICK_UP:
                // 上
                imgId = R.mipmap.icon_up_cross;
                break;
            case KEY_CROSS_DOWN:
            case KEY_LEFT_JOYSTICK_DOWN:
            case KEY_RIGHT_JOYSTICK_DOWN:
                // 下
                imgId = R.mipmap.icon_down_cross;
                break;
        }

        return imgId;
    }

    /**
     * Builds a new list of the key codes that keyExist accepts, grouped as face, shoulder, D-pad,
     * left stick and right stick. Unlike mappingSupportList, it includes the base codes 208, 224
     * and 240.
     */
    public static List<Integer> integerList() {
        List<Integer> list = new ArrayList<>();
        // addFourMessageIds receives the list in second position, with the first key code before
        // it and the other three after it. Which codes end up appended is decided by that helper.
        CommonUtils.addFourMessageIds(KEY_A, list, KEY_B, KEY_X, KEY_Y);
        CommonUtils.addFourMessageIds(KEY_L1, list, KEY_L2, KEY_L3, KEY_R1);
        list.add(KEY_R2);
        list.add(KEY_R3);
        list.add(KEY_R3);
        list.add(KEY_CROSS);
        list.add(KEY_CROSS_LEFT);
        list.add(KEY_CROSS_RIGHT);
        list.add(KEY_CROSS_UP);
        list.add(KEY_CROSS_DOWN);

        list.add(KEY_CROSS_LEFT_UP);
        list.add(KEY_CROSS_RIGHT_UP);
        list.add(KEY_CROSS_LEFT_DOWN);
        list.add(KEY_CROSS_RIGHT_DOWN);

        list.add(KEY_LEFT_JOYSTICK);
        list.add(KEY_LEFT_JOYSTICK_LEFT);
        list.add(KEY_LEFT_JOYSTICK_RIGHT);
        list.add(KEY_LEFT_JOYSTICK_UP);
        list.add(KEY_LEFT_JOYSTICK_DOWN);

        list.add(KEY_LEFT_JOYSTICK_LEFT_UP);
        list.add(KEY_LEFT_JOYSTICK_RIGHT_UP);
        list.add(KEY_LEFT_JOYSTICK_LEFT_DOWN);
        list.add(KEY_LEFT_JOYSTICK_RIGHT_DOWN);


        list.add(KEY_RIGHT_JOYSTICK);
        list.add(KEY_RIGHT_JOYSTICK_LEFT);
        list.add(KEY_RIGHT_JOYSTICK_RIGHT);
        list.add(KEY_RIGHT_JOYSTICK_UP);
        list.add(KEY_RIGHT_JOYSTICK_DOWN);

        list.add(KEY_RIGHT_JOYSTICK_LEFT_UP);
        list.add(KEY_RIGHT_JOYSTICK_RIGHT_UP);
        list.add(KEY_RIGHT_JOYSTICK_LEFT_DOWN);
        list.add(KEY_RIGHT_JOYSTICK_RIGHT_DOWN);


        return list;
    }

    /**
     * Rebuilds integerList on every call and scans it linearly, returning at the first match. The
     * comparison unboxes each Integer, so values are compared rather than object references. The
     * macro codes 1 to 9 and the system codes 170 to 175 are not among the codes this class
     * appends directly, so keyExist(1) gets no match from those appends.
     */
    public static boolean keyExist(int keyCode) {
        List<Integer> keyList = integerList();
        for (Integer key : keyList) {
            if (keyCode == key) {
                return true;
            }
        }
        return false;
    }


    /**
     * Fixed default of four Kinect entries for M1 to M4, each built from a key code and its
     * display name, in key order.
     */
    public static List<KinectKeyData> defaultKinectKeySupport() {
        List<KinectKeyData> list = new ArrayList<>();
        list.add(new KinectKeyData(KEY_M1, "M1"));
        list.add(new KinectKeyData(KEY_M2, "M2"));
        list.add(new KinectKeyData(KEY_M3, "M3"));
        list.add(new KinectKeyData(KEY_M4, "M4"));
        return list;
    }

    /**
     * Converts raw key codes into KinectKeyData through getMacroButton, keeping input order and
     * skipping codes that method rejects. A null array gives an empty list. For example, {1, 165,
     * 209} gives M1 and the left-arrow entry, and 165 (L2) is skipped because getMacroButton has
     * no case for it.
     */
    public static List<KinectKeyData> getKinectKeySupport(int[] codes) {
        List<KinectKeyData> list = new ArrayList<>();
        if (codes == null) {
            return list;
        }
        for (int keyCode : codes) {
            // KEY_M1 = 1;KEY_M2 = 2;KEY_M3 = 3;KEY_M4 = 4;
            ButtonSupport support = getMacroButton(keyCode);
            if (support != null) {
                // KinectKeyData is built from the code and the name only, so any btn_ image set by
                // getMacroButton is not carried over.
                KinectKeyData kinectKeyData = new KinectKeyData(support.getKeyCode(), support.getKeyName());
                list.add(kinectKeyData);
            }
        }
        return list;
    }

    /**
     * Filters codes the same way as getKinectKeySupport but returns the ButtonSupport objects
     * themselves, so entries keep any image getMacroButton set. The M1 to M9 entries carry a name
     * but no image from this class.
     */
    public static List<ButtonSupport> getMacroSupport(int[] codes) {
        List<ButtonSupport> list = new ArrayList<>();
        if (codes == null) {
            return list;
        }
        for (int keyCode : codes) {
            // KEY_M1 = 1;KEY_M2 = 2;KEY_M3 = 3;KEY_M4 = 4;
            ButtonSupport support = getMacroButton(keyCode);
            if (support != null) {
                list.add(support);
            }
        }
        return list;
    }

    /**
     * Builds one named button for a macro-capable key, or returns null; -1 is rejected before any
     * object is made. The cases cover M1 to M9, the face buttons, L1, L3, R1, R3 and the four
     * D-pad directions, but not L2, R2, the diagonals or the sticks. The M keys get only a name,
     * while the others also get a btn_ image.
     */
    private static ButtonSupport getMacroButton(int keyCode) {
        if (-1 == keyCode) {
            return null;
        }
        ButtonSupport support = new ButtonSupport();
        support.setKeyCode(keyCode);
        switch (keyCode) {
            case KEY_L3:
                support.setKeyName("LS");
                support.setImageId(R.mipmap.btn_ls);
                break;
            case KEY_R1:
                support.setKeyName("RB");
                support.setImageId(R.mipmap.btn_rb);
                break;
            case KEY_R3:
                support.setKeyName("RS");
                support.setImageId(R.mipmap.btn_rs);
                break;
            case KEY_CROSS_LEFT:
                support.setKeyName("\u2190");
                support.setImageId(R.mipmap.btn_cross_left);
                break;
            case KEY_CROSS_RIGHT:
                support.setKeyName("\u2192");
                support.setImageId(R.mipmap.btn_cross_right);
                break;
            case KEY_CROSS_UP:
                support.setKeyName("\u2191");
                support.setImageId(R.mipmap.btn_cross_up);
                break;
            case KEY_CROSS_DOWN:
                support.setKeyName("\u2193");
                support.setImageId(R.mipmap.btn_cross_down);
                break;
            case KEY_M1:
                support.setKeyName("M1");
                break;
            case KEY_M2:
                support.setKeyName("M2");
                break;
            case KEY_M3:
                support.setKeyName("M3");
                break;
            case KEY_M4:
                support.setKeyName("M4");
                break;
            case KEY_M5:
                support.setKeyName("M5");
                break;
            case KEY_M6:
                support.setKeyName("M6");
                break;
            case KEY_M7:
                support.setKeyName("M7");
                break;
            case KEY_M8:
                support.setKeyName("M8");
                break;
            case KEY_M9:
                support.setKeyName("M9");
                break;
            case KEY_A:
                support.setKeyName("A");
                support.setImageId(R.mipmap.btn_a);
                break;
            case KEY_B:
                support.setKeyName("B");
                support.setImageId(R.mipmap.btn_b);
                break;
            case KEY_X:
                support.setKeyName("X");
                support.setImageId(R.mipmap.btn_x);
                break;
            case KEY_Y:
                support.setKeyName("Y");
                support.setImageId(R.mipmap.btn_y);
                break;
            case KEY_L1:
                support.setKeyName("LB");
                support.setImageId(R.mipmap.btn_lb);
                break;
        }

        // Every case above sets a non-empty name, so only codes that fall through the switch can
        // be dropped here. TextUtils.isEmpty treats a null name and a zero-length name alike.
        if (TextUtils.isEmpty(support.getKeyName())) {
            return null;
        }
        return support;

    }


    /**
     * Builds M1 to M4 in key order with names but no images. These are the same four keys and
     * names as defaultKinectKeySupport, but as ButtonSupport objects.
     */
    private static List<ButtonSupport> macroSupportKey() {
        List<ButtonSupport> list = new ArrayList<>();

        ButtonSupport m1 = new ButtonSupport();
        m1.setKeyCode(KEY_M1);
        m1.setKeyName("M1");
        list.add(m1);

        ButtonSupport m2 = new ButtonSupport();
        m2.setKeyCode(KEY_M2);
        m2.setKeyName("M2");
        list.add(m2);

        ButtonSupport m3 = new ButtonSupport();
        m3.setKeyCode(KEY_M3);
        m3.setKeyName("M3");
        list.add(m3);

        ButtonSupport m4 = new ButtonSupport();
        m4.setKeyCode(KEY_M4);
        m4.setKeyName("M4");
        list.add(m4);

        return list;

    }


    /**
     * 返回按键对应的实体类
     */
    public static ButtonSupport getSupportButton(int keyCode) {
        // Rebuilds mappingSupportList on each call and returns the first entry whose code matches.
        // The returned object is therefore new every time, and a caller can change it without
        // affecting later lookups. Codes not in that list, such as -1, 208, 224 or 240, give null.
        // Because the list is rebuilt, each lookup also re-reads the current equipment for the MIN
        // and ADD images.
        ButtonSupport button = null;
        for (ButtonSupport support : mappingSupportList()) {
            if (keyCode == support.getKeyCode()) {
                button = support;
                return button;
            }
        }
        return button;
    }



    /**
     * 页面中已经支持的按键
     */
    public static List<ButtonSupport> mappingSupportList() {
        // Builds 50 buttons, each with a key code and a mapper_ image but no name. They are
        // grouped as face and shoulder keys, D-pad directions, left stick, right stick, M1 to M4,
        // system keys, then SL and SR, turbo and SET. Every key code in the list is distinct, so
        // getSupportButton finds at most one match and the order only matters to callers that use
        // the list itself.
        List<ButtonSupport> list = new ArrayList<>();
        ButtonSupport buttonA = new ButtonSupport();
        buttonA.setKeyCode(KEY_A);
        buttonA.setImageId(R.mipmap.mapper_a);
        list.add(buttonA);

        ButtonSupport buttonB = new ButtonSupport();
        buttonB.setKeyCode(KEY_B);
        buttonB.setImageId(R.mipmap.mapper_b);
        list.add(buttonB);

        ButtonSupport buttonX = new ButtonSupport();
        buttonX.setKeyCode(KEY_X);
        buttonX.setImageId(R.mipmap.mapper_x);
        list.add(buttonX);

        ButtonSupport buttonY = new ButtonSupport();
        buttonY.setKeyCode(KEY_Y);
        buttonY.setImageId(R.mipmap.mapper_y);
        list.add(buttonY);

        ButtonSupport lb = new ButtonSupport();
        lb.setKeyCode(KEY_L1);
        lb.setImageId(R.mipmap.mapper_lb);
        list.add(lb);

        ButtonSupport lt = new ButtonSupport();
        lt.setKeyCode(KEY_L2);
        lt.setImageId(R.mipmap.mapper_lt);
        list.add(lt);

        ButtonSupport ls = new ButtonSupport();
        ls.setKeyCode(KEY_L3);
        ls.setImageId(R.mipmap.mapper_ls);
        list.add(ls);

        ButtonSupport rb = new ButtonSupport();
        rb.setKeyCode(KEY_R1);
        rb.setImageId(R.mipmap.mapper_rb);
        list.add(rb);

        ButtonSupport rt = new ButtonSupport();
        rt.setKeyCode(KEY_R2);
        rt.setImageId(R.mipmap.mapper_rt);
        list.add(rt);

        ButtonSupport rs = new ButtonSupport();
        rs.setKeyCode(KEY_R3);
        rs.setImageId(R.mipmap.mapper_rs);
        list.add(rs);

        ButtonSupport cross_left = new ButtonSupport();
        cross_left.setKeyCode(KEY_CROSS_LEFT);
        cross_left.setImageId(R.mipmap.mapper_cross_left);
        list.add(cross_left);

        ButtonSupport cross_right = new ButtonSupport();
        cross_right.setKeyCode(KEY_CROSS_RIGHT);
        cross_right.setImageId(R.mipmap.mapper_cross_right);
        list.add(cross_right);

        ButtonSupport cross_up = new ButtonSupport();
        cross_up.setKeyCode(KEY_CROSS_UP);
        cross_up.setImageId(R.mipmap.mapper_cross_up);
        list.add(cross_up);

        ButtonSupport cross_down = new ButtonSupport();
        cross_down.setKeyCode(KEY_CROSS_DOWN);
        cross_down.setImageId(R.mipmap.mapper_cross_down);
        list.add(cross_down);

        ButtonSupport cross_left_up = new ButtonSupport();
        cross_left_up.setKeyCode(KEY_CROSS_LEFT_UP);
        cross_left_up.setImageId(R.mipmap.mapper_cross_left_up);
        list.add(cross_left_up);

        ButtonSupport cross_right_up = new ButtonSupport();
        cross_right_up.setKeyCode(KEY_CROSS_RIGHT_UP);
        cross_right_up.setImageId(R.mipmap.mapper_cross_right_up);
        list.add(cross_right_up);

        ButtonSupport cross_left_down = new ButtonSupport();
        cross_left_down.setKeyCode(KEY_CROSS_LEFT_DOWN);
        cross_left_down.setImageId(R.mipmap.mapper_cross_left_down);
        list.add(cross_left_down);

        ButtonSupport cross_right_down = new ButtonSupport();
        cross_right_down.setKeyCode(KEY_CROSS_RIGHT_DOWN);
        cross_right_down.setImageId(R.mipmap.mapper_cross_right_down);
        list.add(cross_right_down);


        // The stick entries cover only the eight directions. The stick base codes 224 and 240 are
        // left out, like the D-pad base 208.
        ButtonSupport left_joystick_left = new ButtonSupport();
        left_joystick_left.setKeyCode(KEY_LEFT_JOYSTICK_LEFT);
        left_joystick_left.setImageId(R.mipmap.mapper_ls_left);
        list.add(left_joystick_left);

        ButtonSupport left_joystick_right = new ButtonSupport();
        left_joystick_right.setKeyCode(KEY_LEFT_JOYSTICK_RIGHT);
        left_joystick_right.setImageId(R.mipmap.mapper_ls_right);
        list.add(left_joystick_right);

        ButtonSupport left_joystick_up = new ButtonSupport();
        left_joystick_up.setKeyCode(KEY_LEFT_JOYSTICK_UP);
        left_joystick_up.setImageId(R.mipmap.mapper_ls_up);
        list.add(left_joystick_up);

        ButtonSupport left_joystick_down = new ButtonSupport();
        left_joystick_down.setKeyCode(KEY_LEFT_JOYSTICK_DOWN);
        left_joystick_down.setImageId(R.mipmap.mapper_ls_down);
        list.add(left_joystick_down);

        ButtonSupport left_joystick_left_up = new ButtonSupport();
        left_joystick_left_up.setKeyCode(KEY_LEFT_JOYSTICK_LEFT_UP);
        left_joystick_left_up.setImageId(R.mipmap.mapper_ls_left_up);
        list.add(left_joystick_left_up);

        ButtonSupport left_joystick_right_up = new ButtonSupport();
        left_joystick_right_up.setKeyCode(KEY_LEFT_JOYSTICK_RIGHT_UP);
        left_joystick_right_up.setImageId(R.mipmap.mapper_ls_right_up);
        list.add(left_joystick_right_up);

        ButtonSupport left_joystick_left_down = new ButtonSupport();
        left_joystick_left_down.setKeyCode(KEY_LEFT_JOYSTICK_LEFT_DOWN);
        left_joystick_left_down.setImageId(R.mipmap.mapper_ls_left_down);
        list.add(left_joystick_left_down);


        ButtonSupport left_joystick_right_down = new ButtonSupport();
        left_joystick_right_down.setKeyCode(KEY_LEFT_JOYSTICK_RIGHT_DOWN);
        left_joystick_right_down.setImageId(R.mipmap.mapper_ls_right_down);
        list.add(left_joystick_right_down);

        ButtonSupport right_joystick_left = new ButtonSupport();
        right_joystick_left.setKeyCode(KEY_RIGHT_JOYSTICK_LEFT);
        right_joystick_left.setImageId(R.mipmap.mapper_rs_left);
        list.add(right_joystick_left);

        ButtonSupport right_joystick_right = new ButtonSupport();
        right_joystick_right.setKeyCode(KEY_RIGHT_JOYSTICK_RIGHT);
        right_joystick_right.setImageId(R.mipmap.mapper_rs_right);
        list.add(right_joystick_right);

        ButtonSupport right_joystick_up = new ButtonSupport();
        right_joystick_up.setKeyCode(KEY_RIGHT_JOYSTICK_UP);
        right_joystick_up.setImageId(R.mipmap.mapper_rs_up);
        list.add(right_joystick_up);

        ButtonSupport right_joystick_down = new ButtonSupport();
        right_joystick_down.setKeyCode(KEY_RIGHT_JOYSTICK_DOWN);
        right_joystick_down.setImageId(R.mipmap.mapper_rs_down);
        list.add(right_joystick_down);

        ButtonSupport right_joystick_left_up = new ButtonSupport();
        right_joystick_left_up.setKeyCode(KEY_RIGHT_JOYSTICK_LEFT_UP);
        right_joystick_left_up.setImageId(R.mipmap.mapper_rs_left_up);
        list.add(right_joystick_left_up);

        ButtonSupport right_joystick_right_up = new ButtonSupport();
        right_joystick_right_up.setKeyCode(KEY_RIGHT_JOYSTICK_RIGHT_UP);
        right_joystick_right_up.setImageId(R.mipmap.mapper_rs_right_up);
        list.add(right_joystick_right_up);

        ButtonSupport right_joystick_left_down = new ButtonSupport();
        right_joystick_left_down.setKeyCode(KEY_RIGHT_JOYSTICK_LEFT_DOWN);
        right_joystick_left_down.setImageId(R.mipmap.mapper_rs_left_down);
        list.add(right_joystick_left_down);

        ButtonSupport right_joystick_right_down = new ButtonSupport();
        right_joystick_right_down.setKeyCode(KEY_RIGHT_JOYSTICK_RIGHT_DOWN);
        right_joystick_right_down.setImageId(R.mipmap.mapper_rs_right_down);
        list.add(right_joystick_right_down);

        ButtonSupport m1 = new ButtonSupport();
        m1.setKeyCode(KEY_M1);
        m1.setImageId(R.mipmap.mapper_m1);
        list.add(m1);

        ButtonSupport m2 = new ButtonSupport();
        m2.setKeyCode(KEY_M2);
        m2.setImageId(R.mipmap.mapper_m2);
        list.add(m2);

        ButtonSupport m3 = new ButtonSupport();
        m3.setKeyCode(KEY_M3);
        m3.setImageId(R.mipmap.mapper_m3);
        list.add(m3);

        ButtonSupport m4 = new ButtonSupport();
        m4.setKeyCode(KEY_M4);
        m4.setImageId(R.mipmap.mapper_m4);
        list.add(m4);


        // MIN and ADD take their images from the current equipment, as in getDefault, so both
        // lists show the same images for these keys at the same moment.
        ButtonSupport minButton = new ButtonSupport();
        minButton.setKeyCode(KEY_MIN);
        minButton.setImageId(getMinImg());
        list.add(minButton);

        ButtonSupport add = new ButtonSupport();
        add.setKeyCode(KEY_ADD);
        add.setImageId(getAddImg());
        list.add(add);

        ButtonSupport menu = new ButtonSupport();
        menu.setKeyCode(KEY_Menu);
        menu.setImageId(R.mipmap.mapper_cycle);
        list.add(menu);


        ButtonSupport home = new ButtonSupport();
        home.setKeyCode(KEY_HOME);
        home.setImageId(R.mipmap.mapper_home);
        list.add(home);



        // Left and right SL share mapper_sl, and left and right SR share mapper_sr. Only the key
        // codes 11 to 14 tell the sides apart.
        ButtonSupport SL = new ButtonSupport();
        SL.setKeyCode(KEY_SL_LEFT);
        SL.setImageId(R.mipmap.mapper_sl);
        list.add(SL);

        ButtonSupport SR = new ButtonSupport();
        SR.setKeyCode(KEY_SR_LEFT);
        SR.setImageId(R.mipmap.mapper_sr);
        list.add(SR);

        ButtonSupport sl_right = new ButtonSupport();
        sl_right.setKeyCode(KEY_SL_RIGHT);
        sl_right.setImageId(R.mipmap.mapper_sl);
        list.add(sl_right);

        ButtonSupport sr_right = new ButtonSupport();
        sr_right.setKeyCode(KEY_SR_RIGHT);
        sr_right.setImageId(R.mipmap.mapper_sr);
        list.add(sr_right);

        // The left turbo (175) is added before the right turbo (174), and both use the same image.
        ButtonSupport left_turbo = new ButtonSupport();
        left_turbo.setKeyCode(KEY_LEFT_TURBO);
        left_turbo.setImageId(R.mipmap.mapper_turbo);
        list.add(left_turbo);


        ButtonSupport right_turbo = new ButtonSupport();
        right_turbo.setKeyCode(KEY_TURBO);
        right_turbo.setImageId(R.mipmap.mapper_turbo);
        list.add(right_turbo);

        ButtonSupport left_set = new ButtonSupport();
        left_set.setKeyCode(KEY_LEFT_SET);
        left_set.setImageId(R.mipmap.mapper_set);
        list.add(left_set);


        ButtonSupport right_set = new ButtonSupport();
        right_set.setKeyCode(KEY_RIGHT_SET);
        right_set.setImageId(R.mipmap.mapper_set);
        list.add(right_set);


        return list;
    }

    /**
     * 对齐手柄时使用的按键，ADD和B使用单独的图片，其余按键取自mappingSupportList
     */
    public static ButtonSupport getHandleAlignButton(int keyCode) {
        // ADD gets the same getAddImg image that mappingSupportList gives it. B gets icon_align_b
        // instead of mapper_b. Both branches return at once. Every other code returns
        // getSupportButton's result, which is null for codes outside mappingSupportList, such as
        // 208.
        ButtonSupport support = null;
        if (keyCode == KEY_ADD) {
            support = new ButtonSupport();
            support.setKeyCode(KEY_ADD);
            support.setImageId(getAddImg());
            return support;
        }

        if (support == null && keyCode == KEY_B) {
            // B
            support = new ButtonSupport();
            support.setKeyCode(KEY_B);
            support.setImageId(R.mipmap.icon_align_b);
            return support;
        }
        if (support == null) {
            support = getSupportButton(keyCode);
        }
        return support;
    }


    /**
     * 获取最新显示的按键
     */
    public static List<ButtonSupport> getLastSupport(int[] codes) {
        // Null and zero-length arrays both return an empty list early. Each code goes through
        // getAppointButton, rejected codes are skipped, and input order is kept. For example,
        // {160, 1, 209, 165} gives A, the left arrow and LT, and M1 (1) is dropped because
        // getAppointButton has no macro keys.
        List<ButtonSupport> list = new ArrayList<>();
        if (codes == null || codes.length == 0) {
            return list;
        }
        for (int keyCode : codes) {
            // KEY_A = 160;KEY_B = 161;KEY_X = 162;KEY_Y = 163;
            // CROSS_LEFT = 209; L1 = 164; L2 = 165; L3 = 166; R1 = 167; R2 = 168; R3 = 169;
            ButtonSupport support = getAppointButton(keyCode);
            if (support != null) {
                list.add(support);
            }
        }
        return list;
    }


    /**
     * 获取特定按键image
     */
    private static ButtonSupport getAppointButton(int keyCode) {
        // Covers fourteen keys, A, B, X, Y, the four D-pad directions, L1 to L3 and R1 to R3, each
        // with a name and a btn_ image. Compared with getMacroButton it adds L2 and R2 and drops
        // M1 to M9, so the same code can be accepted by one method and rejected by the other.
        if (-1 == keyCode) {
            return null;
        }
        ButtonSupport support = new ButtonSupport();
        support.setKeyCode(keyCode);
        switch (keyCode) {
            case KEY_A:
                support.setKeyName("A");
                support.setImageId(R.mipmap.btn_a);
                break;
            case KEY_B:
                support.setKeyName("B");
                support.setImageId(R.mipmap.btn_b);
                break;
            case KEY_X:
                support.setKeyName("X");
                support.setImageId(R.mipmap.btn_x);
                break;
            case KEY_Y:
                support.setKeyName("Y");
                support.setImageId(R.mipmap.btn_y);
                break;
            case KEY_CROSS_LEFT:
                support.setKeyName("\u2190");
                support.setImageId(R.mipmap.btn_cross_left);
                break;
            case KEY_CROSS_RIGHT:
                support.setKeyName("\u2192");
                support.setImageId(R.mipmap.btn_cross_right);
                break;
            case KEY_CROSS_UP:
                support.setKeyName("\u2191");
                support.setImageId(R.mipmap.btn_cross_up);
                break;
            case KEY_CROSS_DOWN:
                support.setKeyName("\u2193");
                support.setImageId(R.mipmap.btn_cross_down);
                break;
            case KEY_L1:
                support.setKeyName("LB");
                support.setImageId(R.mipmap.btn_lb);
                break;
            case KEY_L2:
                support.setKeyName("LT");
                support.setImageId(R.mipmap.btn_lt);
                break;
            case KEY_L3:
                support.setKeyName("LS");
                support.setImageId(R.mipmap.btn_ls);
                break;
            case KEY_R1:
                support.setKeyName("RB");
                support.setImageId(R.mipmap.btn_rb);
                break;
            case KEY_R2:
                support.setKeyName("RT");
                support.setImageId(R.mipmap.btn_rt);
                break;
            case KEY_R3:
                support.setKeyName("RS");
                support.setImageId(R.mipmap.btn_rs);
                break;
        }

        // All fourteen cases set a non-empty name, so null comes back here only for codes outside
        // the switch.
        if (TextUtils.isEmpty(support.getKeyName())) {
            return null;
        }
        return support;
    }


    /**
     * Returns the image of getAppointButton for the same fourteen keys. -1 is the only no-image
     * result here, both for a -1 input and for any unmatched code such as 1 or 208, unlike the 0
     * that getEventImage and getEventImageMore return for unmatched codes.
     */
    public static int getKeyImageIcon(int keyCode) {
        if (-1 == keyCode) {
            return -1;
        }
        int imgId = -1;
        switch (keyCode) {
            case KEY_A:
                imgId = R.mipmap.btn_a;
                break;
            case KEY_B:
                imgId = R.mipmap.btn_b;
                break;
            case KEY_X:
                imgId = R.mipmap.btn_x;
                break;
            case KEY_Y:
                imgId = R.mipmap.btn_y;
                break;
            case KEY_CROSS_LEFT:
                imgId = R.mipmap.btn_cross_left;
                break;
            case KEY_CROSS_RIGHT:
                imgId = R.mipmap.btn_cross_right;
                break;
            case KEY_CROSS_UP:
                imgId = R.mipmap.btn_cross_up;
                break;
            case KEY_CROSS_DOWN:
                imgId = R.mipmap.btn_cross_down;
                break;
            // KEY_L1 = 164;KEY_L2 = 165;KEY_L3 = 166;KEY_R1 = 167;KEY_R2 = 168;KEY_R3 = 169;
            case KEY_L1:
                imgId = R.mipmap.btn_lb;
                break;
            case KEY_L2:
                imgId = R.mipmap.btn_lt;
                break;
            case KEY_L3:
                imgId = R.mipmap.btn_ls;
                break;
            case KEY_R1:
                imgId = R.mipmap.btn_rb;
                break;
            case KEY_R2:
                imgId = R.mipmap.btn_rt;
                break;
            case KEY_R3:
                imgId = R.mipmap.btn_rs;
                break;
        }

        return imgId;
    }

    /**
     * 获取方向键、左摇杆和右摇杆的图标
     */
    public static int getEventImage(int keyCode) {
        // Unlike getEventImageMore, each stick direction gets its own l_ or r_ image, and only the
        // D-pad uses the shared direction icons. Returns -1 for a -1 input but 0 for any other
        // unmatched code, e.g. 208, 224 or 160, so callers must treat both values as no image.
        if (-1 == keyCode) {
            return -1;
        }
        int imgId = 0;
        switch (keyCode) {
            case KEY_CROSS_LEFT_UP:
                // 左上
                imgId = R.mipmap.icon_left_up_cross;
                break;
            case KEY_CROSS_RIGHT_UP:
                // 右上
                imgId = R.mipmap.icon_right_up_cross;
                break;
            case KEY_CROSS_LEFT_DOWN:
                // 左下
                imgId = R.mipmap.icon_left_down_cross;
                break;
            case KEY_CROSS_RIGHT_DOWN:
                // 右下
                imgId = R.mipmap.icon_right_down_cross;
                break;
            case KEY_CROSS_LEFT:
                // 左
                imgId = R.mipmap.icon_left_cross;
                break;
            case KEY_CROSS_RIGHT:
                // 右
                imgId = R.mipmap.icon_right_cross;
                break;
            case KEY_CROSS_UP:
                // 上
                imgId = R.mipmap.icon_up_cross;
                break;
            case KEY_CROSS_DOWN:
                // 下
                imgId = R.mipmap.icon_down_cross;
                break;
            // The stick images are chosen one case per code, so a new stick direction code needs
            // its own case here as well as in getEventImageMore.
            case KEY_LEFT_JOYSTICK_LEFT:
                imgId = R.mipmap.l_left_joystick;
                break;
            case KEY_LEFT_JOYSTICK_RIGHT:
                imgId = R.mipmap.l_right_joystick;
                break;
            case KEY_LEFT_JOYSTICK_UP:
                imgId = R.mipmap.l_up_joystick;
                break;
            case KEY_LEFT_JOYSTICK_DOWN:
                imgId = R.mipmap.l_down_joystick;
                break;
            case KEY_LEFT_JOYSTICK_LEFT_UP:
                imgId = R.mipmap.l_left_up_joystick;
                break;
            case KEY_LEFT_JOYSTICK_RIGHT_UP:
                imgId = R.mipmap.l_right_up_joystick;
                break;
            case KEY_LEFT_JOYSTICK_LEFT_DOWN:
                imgId = R.mipmap.l_left_down_joystick;
                break;
            case KEY_LEFT_JOYSTICK_RIGHT_DOWN:
                imgId = R.mipmap.l_right_down_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_LEFT:
                imgId = R.mipmap.r_left_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_RIGHT:
                imgId = R.mipmap.r_right_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_UP:
                imgId = R.mipmap.r_up_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_DOWN:
                imgId = R.mipmap.r_down_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_LEFT_UP:
                imgId = R.mipmap.r_left_up_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_RIGHT_UP:
                imgId = R.mipmap.r_right_up_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_LEFT_DOWN:
                imgId = R.mipmap.r_left_down_joystick;
                break;
            case KEY_RIGHT_JOYSTICK_RIGHT_DOWN:
                imgId = R.mipmap.r_right_down_joystick;
                break;

        }

        return imgId;
    }
}
