/*
 * Defines a 64-bit mask for each controller button, plus three lookup tables keyed by those masks:
 * one pairing each mask with an integer key code, and two holding SettingEvent display entries
 * with a label and an icon resource. Each lookup method rebuilds its table on every call and
 * returns the first entry whose code equals the argument exactly, so a combined mask never
 * matches. getLastKeyCode and getNormalKeyCode translate in both directions through initKeyList.
 * getRecordingKey searches initListCode and getSettingEvent searches initSettingList. isLeftDevice
 * tests a single mask against a fixed set of left-side codes.
 */
package com.quavetro.platform.manager;

import com.quavetro.platform.R;
import com.quavetro.platform.event.KeyEvent;
import com.quavetro.platform.mapper.model.SettingEvent;

import java.util.ArrayList;
import java.util.List;

public class NormalManager {

    /**
     * Each key constant occupies its own bit, so masks can be OR-ed together without collision.
     * Bits 0 to 17 hold A through R3, 18 and 19 the two sticks, 20 to 23 back, menu, KEY_I and
     * power, 24 to 31 M1 to M8, 32 to 35 the SL/SR pairs, and 36 to 38 turbo and the two set keys.
     */
    public final static long KEY_A = 1;
    public final static long KEY_B = 1 << 1;
    public final static long KEY_X = 1 << 2;
    public final static long KEY_Y = 1 << 3;
    public final static long KEY_L = 1 << 4;
    public final static long KEY_R = 1 << 5;
    public final static long KEY_LEFT = 1 << 6;
    public final static long KEY_RIGHT =  1 << 7;
    public final static long KEY_UP =  1 << 8;
    public final static long KEY_DOWN =  1 << 9;
    public final static long KEY_SELECT =  1 << 10;
    public final static long KEY_START =  1 << 11;
    public final static long KEY_L1 =  1 << 12;
    public final static long KEY_L2 =  1 << 13;
    public final static long KEY_L3 =  1 << 14;
    public final static long KEY_R1 =  1 << 15;
    public final static long KEY_R2 =  1 << 16;
    public final static long KEY_R3 =  1 << 17;
    /**
     * Bits 18 and 19, skipped in this run, belong to KEY_Joystick1 and KEY_Joystick2 declared
     * below.
     */
    public final static long KEY_BACK =  1 << 20;
    public final static long KEY_MENU =  1 << 21;
    public final static long KEY_Power =  1 << 23;

    public static final long KEY_M1 = 1 << 24;
    public static final long KEY_M2 = 1 << 25;
    public static final long KEY_M3 = 1 << 26;
    public static final long KEY_M4 = 1 << 27;
    public static final long KEY_I = 1 << 22;
    /**
     * From bit 31 upward the shift must use the long literal 1L. The int shift 1 << 31 is negative
     * and widens to 0xFFFFFFFF80000000, and 1 << 32 wraps to 1, which would collide with KEY_A;
     * KEY_M8 uses 1L for the same reason.
     */
    public static final long KEY_SR_LEFT = 1L << 33;
    public static final long KEY_SR_RIGHT = 1L<< 35;

    public static final long KEY_SL_LEFT = 1L<< 32;
    public static final long KEY_SL_RIGHT = 1L<< 34;

    public final static long KEY_M5 = 1 << 28;
    public final static long KEY_M6 = 1 << 29;
    public final static long KEY_M7 = 1 << 30;
    public final static long KEY_M8 = 1L << 31;
    public final static long KEY_Joystick1 = 1 << 18;
    public final static long KEY_Joystick2 = 1 << 19;

    public final static long KEY_LEFT_TURBO = 1L<<36;
    public final static long KEY_LEFT_SET = 1L<<37;
    public final static long KEY_RIGHT_SET = 1L<<38;
    /**
     * Translates a mask into its integer key code by a linear search of a freshly built
     * initKeyList. For example, KEY_A (1) gives 160 and KEY_M1 (1 << 24 = 16777216) gives 1.
     * Returns -1 for masks with no entry, such as KEY_SELECT, KEY_L, KEY_R, the joysticks, M5 to
     * M8, or any OR of two keys.
     */
    public static int getLastKeyCode(long mKeyCode) {
        List<KeyEvent> list = NormalManager.initKeyList();
        for (KeyEvent event : list) {
            if (event == null) continue;
            if (mKeyCode == event.getEscKeyCode()) {
                return (int) event.getKeyCode();
            }
        }
        return -1;
    }

    /**
     * Inverse of getLastKeyCode over the same table: 209 yields KEY_LEFT (64) and 1 yields KEY_M1.
     * Integer codes are unique in initKeyList, so the first match is the only one. Unknown codes
     * give -1, which is not a single-bit mask.
     */
    public static long getNormalKeyCode(int mKeyCode){
        List<KeyEvent> list = NormalManager.initKeyList();
        for (KeyEvent event : list) {
            if (event == null) continue;
            if (mKeyCode == event.getKeyCode()) {
                return event.getEscKeyCode();
            }
        }
        return -1;
    }
    /**
     * Looks up the display entry for a mask in initListCode, the table that carries the face and
     * shoulder icons. Returns null when the code has no entry there, which includes both
     * joysticks, KEY_BACK, KEY_MENU, KEY_I and KEY_LEFT_TURBO.
     */
    public static SettingEvent getRecordingKey(long mKeyCode) {
        List<SettingEvent> list = NormalManager.initListCode();
        for (SettingEvent event : list) {
            if (event == null) continue;
            if (mKeyCode == event.getCode()) {
                return event;
            }
        }
        return null;
    }

    /**
     * Runs the same search over initSettingList, the table ButtonUtil reads for names and icons.
     * Unlike initListCode, it contains the joysticks but no home or M1 to M4 entries, so
     * getSettingEvent(KEY_M1) returns null.
     */
    public static SettingEvent getSettingEvent(long mKeyCode) {
        List<SettingEvent> list = NormalManager.initSettingList();
        for (SettingEvent event : list) {
            if (event == null) continue;
            if (mKeyCode == event.getCode()) {
                return event;
            }
        }
        return null;
    }


    /**
     * Builds a new list of 30 mask and key-code pairs on every call, so a caller that changes the
     * returned list does not affect later calls. Each mask and each integer appears once, which
     * keeps lookups in both directions unambiguous.
     */
    public static List<KeyEvent> initKeyList(){
        ArrayList<KeyEvent> arrayList = new ArrayList<>();
        arrayList.add(new KeyEvent(KEY_A, 160));
        arrayList.add(new KeyEvent(KEY_B, 161));
        arrayList.add(new KeyEvent(KEY_X, 162));
        arrayList.add(new KeyEvent(KEY_Y, 163));
        arrayList.add(new KeyEvent(KEY_L1, 164));
        arrayList.add(new KeyEvent(KEY_L2, 165));
        arrayList.add(new KeyEvent(KEY_L3, 166));
        arrayList.add(new KeyEvent(KEY_R1, 167));
        arrayList.add(new KeyEvent(KEY_R2, 168));
        arrayList.add(new KeyEvent(KEY_R3, 169));
        arrayList.add(new KeyEvent(KEY_BACK, 170));
        arrayList.add(new KeyEvent(KEY_START, 171));
        arrayList.add(new KeyEvent(KEY_LEFT, 209));
        arrayList.add(new KeyEvent(KEY_RIGHT, 210));
        arrayList.add(new KeyEvent(KEY_UP, 211));
        arrayList.add(new KeyEvent(KEY_DOWN, 212));
        arrayList.add(new KeyEvent(KEY_M1, 1));
        arrayList.add(new KeyEvent(KEY_M2, 2));
        arrayList.add(new KeyEvent(KEY_M3, 3));
        arrayList.add(new KeyEvent(KEY_M4, 4));

        arrayList.add(new KeyEvent(KEY_Power, 173));
        arrayList.add(new KeyEvent(KEY_MENU, 172));
        arrayList.add(new KeyEvent(KEY_SL_LEFT, 11));
        arrayList.add(new KeyEvent(KEY_SR_LEFT, 12));
        arrayList.add(new KeyEvent(KEY_SL_RIGHT, 13));
        arrayList.add(new KeyEvent(KEY_SR_RIGHT, 14));
        arrayList.add(new KeyEvent(KEY_LEFT_TURBO, 175));
        arrayList.add(new KeyEvent(KEY_LEFT_SET, 21));
        arrayList.add(new KeyEvent(KEY_RIGHT_SET, 22));
        arrayList.add(new KeyEvent(KEY_I, 174));
        return arrayList;
    }

    /**
     * Builds 27 display entries, each with a mask, an icon resource (or -1 where none is
     * assigned), a label and a trailing 0. The select and start icons are re-read from
     * LatestManager each time the list is built. The left and right SL, SR and Set entries share
     * labels, so entries must be told apart by code, not by name.
     */
    public static List<SettingEvent> initListCode(){

        ArrayList<SettingEvent> arrayList = new ArrayList<>();
        arrayList.add(new SettingEvent(KEY_A, R.mipmap.mapper_a, "A", 0));
        arrayList.add(new SettingEvent(KEY_B, R.mipmap.mapper_b, "B", 0));
        arrayList.add(new SettingEvent(KEY_X, R.mipmap.mapper_x, "X", 0));
        arrayList.add(new SettingEvent(KEY_Y, R.mipmap.mapper_y, "Y", 0));
        arrayList.add(new SettingEvent(KEY_LEFT, R.mipmap.beta_left, "←", 0));
        arrayList.add(new SettingEvent(KEY_RIGHT, R.mipmap.beta_right, "→", 0));
        arrayList.add(new SettingEvent(KEY_UP, R.mipmap.beta_up, "↑", 0));
        arrayList.add(new SettingEvent(KEY_DOWN, R.mipmap.beta_down, "↓", 0));
        arrayList.add(new SettingEvent(KEY_L1, R.mipmap.mapper_lb, "L1", 0));
        arrayList.add(new SettingEvent(KEY_L2, R.mipmap.mapper_lt, "L2", 0));
        arrayList.add(new SettingEvent(KEY_L3, R.mipmap.mapper_ls, "L3", 0));
        arrayList.add(new SettingEvent(KEY_R1, R.mipmap.mapper_rb, "R1", 0));
        arrayList.add(new SettingEvent(KEY_R2, R.mipmap.mapper_rt, "R2", 0));
        arrayList.add(new SettingEvent(KEY_R3, R.mipmap.mapper_rs, "R3", 0));
        arrayList.add(new SettingEvent(KEY_SELECT, LatestManager.getMinImg(), "-", 0));
        arrayList.add(new SettingEvent(KEY_START, LatestManager.getAddImg(), "+", 0));
        arrayList.add(new SettingEvent(KEY_Power, R.mipmap.mapper_home, "Home", 0));
        arrayList.add(new SettingEvent(KEY_M1, R.mipmap.mapper_m1, "M1", 0));
        arrayList.add(new SettingEvent(KEY_M2, R.mipmap.mapper_m2, "M2", 0));
        arrayList.add(new SettingEvent(KEY_M3, R.mipmap.mapper_m3, "M3", 0));
        arrayList.add(new SettingEvent(KEY_M4, R.mipmap.mapper_m4, "M4", 0));

        arrayList.add(new SettingEvent(KEY_SL_LEFT, -1, "SL", 0));
        arrayList.add(new SettingEvent(KEY_SL_RIGHT, -1, "SL", 0));
        arrayList.add(new SettingEvent(KEY_SR_LEFT, -1, "SR", 0));
        arrayList.add(new SettingEvent(KEY_SR_RIGHT, -1, "SR", 0));
        arrayList.add(new SettingEvent(KEY_LEFT_SET, -1, "Set", 0));
        arrayList.add(new SettingEvent(KEY_RIGHT_SET, -1, "Set", 0));

        return arrayList;
    }

    /**
     * Builds 24 entries for the settings screen. Face and shoulder keys carry -1 in place of an
     * icon, while the four directions keep theirs. The two joystick entries are the only ones with
     * 1 as the last argument.
     */
    public static List<SettingEvent> initSettingList(){
        ArrayList<SettingEvent> arrayList = new ArrayList<>();
        arrayList.add(new SettingEvent(KEY_A, -1, "A", 0));
        arrayList.add(new SettingEvent(KEY_B,  -1, "B", 0));
        arrayList.add(new SettingEvent(KEY_X, -1, "X", 0));
        arrayList.add(new SettingEvent(KEY_Y,  -1, "Y", 0));
        arrayList.add(new SettingEvent(KEY_LEFT, R.mipmap.beta_left, "←", 0));
        arrayList.add(new SettingEvent(KEY_RIGHT, R.mipmap.beta_right, "→", 0));
        arrayList.add(new SettingEvent(KEY_UP, R.mipmap.beta_up, "↑", 0));
        arrayList.add(new SettingEvent(KEY_DOWN, R.mipmap.beta_down, "↓", 0));
        arrayList.add(new SettingEvent(KEY_L1, -1, "L1", 0));
        arrayList.add(new SettingEvent(KEY_L2, -1, "L2", 0));
        arrayList.add(new SettingEvent(KEY_L3, -1, "L3", 0));
        arrayList.add(new SettingEvent(KEY_R1, -1, "R1", 0));
        arrayList.add(new SettingEvent(KEY_R2, -1, "R2", 0));
        arrayList.add(new SettingEvent(KEY_R3, -1, "R3", 0));
        arrayList.add(new SettingEvent(KEY_SELECT, LatestManager.getMinImg(), "-", 0));
        arrayList.add(new SettingEvent(KEY_START, LatestManager.getAddImg(), "+", 0));
        arrayList.add(new SettingEvent(KEY_Joystick1, -1, "LS", 1));
        arrayList.add(new SettingEvent(KEY_Joystick2, -1, "RS", 1));

        arrayList.add(new SettingEvent(KEY_SL_LEFT, -1, "SL", 0));
        arrayList.add(new SettingEvent(KEY_SL_RIGHT, -1, "SL", 0));
        arrayList.add(new SettingEvent(KEY_SR_LEFT, -1, "SR", 0));
        arrayList.add(new SettingEvent(KEY_SR_RIGHT, -1, "SR", 0));
        arrayList.add(new SettingEvent(KEY_LEFT_SET, -1, "Set", 0));
        arrayList.add(new SettingEvent(KEY_RIGHT_SET, -1, "Set", 0));

        return arrayList;
    }

    /**
     * Returns true only when the code equals one of 16 left-side masks exactly. A combined mask
     * such as KEY_LEFT | KEY_UP (320) matches none of them and gives false.
     */
    public static boolean isLeftDevice(long keyCode) {
        return keyCode == KEY_LEFT
                || keyCode == KEY_RIGHT
                || keyCode == KEY_UP
                || keyCode == KEY_DOWN
                || keyCode == KEY_L2
                || keyCode == KEY_L
                || keyCode == KEY_L1
                || keyCode == KEY_L3
                || keyCode == KEY_BACK
                || keyCode == KEY_Joystick1
                || keyCode == KEY_MENU
                || keyCode == KEY_LEFT_TURBO
                || keyCode == KEY_M1
                || keyCode == KEY_SL_LEFT
                || keyCode == KEY_SR_LEFT
                || keyCode == KEY_LEFT_SET
        ;
    }

}
