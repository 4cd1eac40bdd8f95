/*
 * Translates D-pad mode controller reports into TestModeEvent objects and holds the tables that
 * conversion uses. dpDataToNormal copies the analog trigger and stick readings field by field. It
 * sends the report's key list through getNormalCodeList, which maps each entry through
 * getNormalCode against the pair table from initKeyList. initFocusList separately gathers the
 * DPAD_* bit constants into a list through CommonUtils. Nothing is cached: every lookup rebuilds
 * its table, so there is no shared state and no call order to keep.
 */
package com.quavetro.platform.manager;

import com.quavetro.platform.event.KeyEvent;
import com.quavetro.platform.js.CommonUtils;
import com.talneno.platform.kr.model.DPadModeEvent;
import com.talneno.platform.kr.model.TestModeEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取焦点信息
 */
public class FocusManager {
    /**
     * Each DPAD_* value is a distinct single bit, so several can share one int mask and be tested
     * with &. For example, 0x50 holds DPAD_A (0x10) and DPAD_X (0x40). Bit 0x2000000, between M4
     * and BOOK, is not assigned.
     */
    public static final int DPAD_M1=0x0001;//M1	1
    public static final int DPAD_M2=0x0002;//M2	2
    public static final int DPAD_VIEW=0x0004;//VIEW	4
    public static final int DPAD_MENU =0x0008;//MENU	8
    public static final int DPAD_A=0x0010;//A	16
    public static final int DPAD_B=0x0020;//B	32
    public static final int DPAD_X=0x0040;//X	64
    public static final int DPAD_Y=0x0080;//Y	128
    public static final int DPAD_LB=0x0100;//LB	256
    public static final int DPAD_RB=0x0200;//RB	512
    public static final int DPAD_LT=0x0400;//LT	1024
    public static final int DPAD_RT=0x0800;//RT	2048
    public static final int DPAD_LS=0x1000;//LS	4096
    public static final int DPAD_RS=0x2000;//RS	8192
    public static final int DPAD_UP=0x4000;//UP	16384
    public static final int DPAD_DOWN=0x8000;//DOWN	32768
    public static final int DPAD_LEFT=0x10000;//LEFT	65536
    public static final int DPAD_RIGHT=0x20000;//RIGHT	131072
    public static final int DPAD_SW_LEFT=0x40000;//SW_LEFT	262144
    public static final int DPAD_SW_MID=0x80000;//SW_MID	524288
    public static final int DPAD_SW_RIGHT=0x100000;//SW_RIGHT	1048576
    public static final int DPAD_M3=0x200000;//M3	2097152
    public static final int DPAD_HOME=0x400000;//HOME	4194304
    public static final int DPAD_TURBO=0x800000;//TURBO	8388608
    public static final int DPAD_M4=0x1000000;//M4	16777216
    public static final int DPAD_BOOK=0x4000000;//BOOK	67108864

    /**
     * These are not single bits (3 equals DPAD_M1 | DPAD_M2 numerically), so they follow a
     * different numbering from the masks above.
     */
    public static final int DPAD_EVENT_UP=3;//UP
    public static final int DPAD_EVENT_DOWN=5;//DOWN
    public static final int DPAD_EVENT_LEFT=7;//LEFT
    public static final int DPAD_EVENT_RIGHT=9;//RIGHT

    /**
     * 将方向键模式数据转换为正常的
     */
    public static TestModeEvent dpDataToNormal(DPadModeEvent trans){
        // A fresh event is built on each call; the input report is only read, never changed.
        TestModeEvent event = new TestModeEvent();
        event.setKeyValue(trans.getKeyValue());
        event.setLeftKeyLTwoValue(trans.getStrengthLeft());
        event.setRightKeyRTwoValue(trans.getStrengthRight());
        event.setLeftRockerXValue(trans.getxAxisLeft());
        event.setLeftRockerYValue(trans.getyAxisLeft());
        event.setRightRockerXValue(trans.getxAxisRight());
        event.setRightRockerYValue(trans.getyAxisRight());
        // Keys are converted entry by entry, so the result keeps the input's length and order,
        // with -1 for any code that has no pair.
        event.setKeys(getNormalCodeList(trans.getBitKeys()));
        return event;
    }

    /**
     * 根据转义码获取对应的编号，未找到时返回-1
     */
    private static long getNormalCode(int escCode){
        List<KeyEvent> keyList = initKeyList();
        for (KeyEvent trans : keyList){
            if(trans.getEscKeyCode() == escCode)return trans.getKeyCode();
        }
        return -1;
    }

    public static List<Long> getNormalCodeList(List<Integer> keys){
        List<Long> normalList = new ArrayList<>();
        // Null or empty input yields an empty list rather than null, so callers can iterate the
        // result directly.
        if(keys == null || keys.isEmpty())return normalList;
        for (Integer key : keys){
            // Each lookup rebuilds the pair table, so converting n keys builds it n times.
            normalList.add(getNormalCode(key));
        }
        return normalList;
    }


    /**
     * 获取所有焦点信息
     */
    public static List<Integer > initFocusList(){
        // Six calls of CommonUtils.addFourMessageIds each take the list and four constants,
        // covering 24 of the 26 DPAD_* bits. M4 and BOOK are left over and are appended directly
        // afterwards.
        List<Integer> list = new ArrayList<>();
        CommonUtils.addFourMessageIds(DPAD_M1,list,DPAD_M2,DPAD_VIEW,DPAD_MENU);
        CommonUtils.addFourMessageIds(DPAD_A,list,DPAD_B,DPAD_X,DPAD_Y);
        CommonUtils.addFourMessageIds(DPAD_LB,list,DPAD_RB,DPAD_LT,DPAD_RT);
        CommonUtils.addFourMessageIds(DPAD_LS,list,DPAD_RS,DPAD_UP,DPAD_DOWN);
        CommonUtils.addFourMessageIds(DPAD_LEFT,list,DPAD_RIGHT,DPAD_SW_LEFT,DPAD_SW_MID);
        CommonUtils.addFourMessageIds(DPAD_SW_RIGHT,list,DPAD_M3,DPAD_HOME,DPAD_TURBO);
        list.add(DPAD_M4);
        list.add(DPAD_BOOK);
        return list;
    }



    /**
     * Builds the pairs used by getNormalCode. The first value of every pair equals one of the
     * DPAD_* bits above; the three switch bits and BOOK appear in none of them. Order matters only
     * where two pairs share an escape code, since the search stops at the first match.
     */
    public static List<KeyEvent> initKeyList(){
        List<KeyEvent> events = new ArrayList<>();
        events.add(new KeyEvent(0x0010L,0x0001L));
        events.add(new KeyEvent(0x0020L,0x0002L));
        events.add(new KeyEvent(0x0040L,0x0004L));
        events.add(new KeyEvent(0x0080L,0x0008L));

        events.add(new KeyEvent(0x0100L,0x1000L));
        events.add(new KeyEvent(0x0200L,0x8000L));
        events.add(new KeyEvent(0x0400L,0x2000L));
        events.add(new KeyEvent(0x0800L,0x10000L));

        events.add(new KeyEvent(0x1000L,0x4000L));
        events.add(new KeyEvent(0x2000L,0x20000L));
        events.add(new KeyEvent(0x4000L,0x0100L));
        events.add(new KeyEvent(0x8000L,0x0200L));

        events.add(new KeyEvent(0x010000L,0x0040L));
        events.add(new KeyEvent(0x020000L,0x0080L));

        events.add(new KeyEvent(0x0001L,0x1000000L));
        events.add(new KeyEvent(0x0002L,0x2000000L));
        events.add(new KeyEvent(0x200000L,0x4000000L));
        events.add(new KeyEvent(0x1000000L,0x8000000L));

        events.add(new KeyEvent(0x0004L,0x100000L));
        events.add(new KeyEvent(0x0008L,0x0800L));

        events.add(new KeyEvent(0x400000L,0x800000L));
        events.add(new KeyEvent(0x800000L,0x400000L));
        return events;
    }
}
