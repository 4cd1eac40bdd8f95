/*
 * Holds the integer mapping-type codes that ButtonUtil compares against a Button attribute, plus
 * two request codes and the button sizes. The type codes are all distinct, so one attribute value
 * selects one type.
 */
package com.quavetro.platform.mapper;

public class MenuConstant {

    /**
     * Unlike the type codes, these two and the size fields below are not final, so any code can
     * reassign them at run time.
     */
    public static int RECORD_WONDERFUL = 301;
    public static int RECORD_SET = 300;

    public static final int TYPE_TAP = 0x01;
    public static final int TYPE_BIND_LEFT_JOYSTICK = 0x02;
    public static final int TYPE_LOOK_MAP = 0x03;
    public static final int TYPE_BIND_RIGHT_JOYSTICK = 0x04;
    public static final int TYPE_CANCEL_SKILL_RELEASE = 0x05;
    public static final int TYPE_AUXILIARY_SHOOTING = 0x06;
    public static final int TYPE_MACRO_DEFINITION = 0x07;
    public static final int TYPE_COMPOSITE_KEY = 0x08;
    public static final int TYPE_JOYSTICK = 0x20;
    public static final int TYPE_COMPOSED = 0x40;
    public static final int TYPE_DELAYED_COMPOSED = 0x0b;
    public static final int TYPE_TURBO = 0x10;


    public static final int TYPE_LEFT_ROCKER_MONOPOLIZES = 0x09;

    public static final int TYPE_CROSS_SCREEN_UP = 0x15;
    public static final int TYPE_CROSS_SCREEN_DOWN = 0x16;
    public static final int TYPE_CROSS_SCREEN_LEFT = 0x17;
    public static final int TYPE_CROSS_SCREEN_RIGHT = 0x18;

    public static final int TYPE_CROSS_SCREEN_UPPER_LEFT = 0x19;
    public static final int TYPE_CROSS_SCREEN_UPPER_RIGHT = 0x1a;

    /**
     * Each touched size is larger than its untouched counterpart: 240 against 200, and 140 against
     * 120.
     */
    public static int SPECIAL_SIZE = 200;
    public static int NORMAL_SIZE = 120;
    public static int SPECIAL_TOUCHED_SIZE = 240;
    public static int NORMAL_TOUCHED_SIZE = 140;

    public static final int TYPE_CROSS_SCREEN_LOWER_LEFT = 0x1b;
    public static final int TYPE_CROSS_SCREEN_LOWER_RIGHT = 0x1c;

}
