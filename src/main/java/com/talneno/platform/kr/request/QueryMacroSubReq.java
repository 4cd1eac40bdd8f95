/*
 * Joins a multi-packet reply for command 121 the same way as QueryMacroHandleReq, then splits the
 * payload into a list of MacroTouchEvent, each holding its MacroSubEvent steps. macroKeyEvent,
 * completeKey, tobeComplete and subKeyEvent recurse over ever shorter copies of the buffer.
 * completeKey reads a 7-byte event header and hands the rest to tobeComplete, which consumes the
 * sub-events and leaves the unread bytes in tempArray for the next event. Parsing stops when no
 * bytes remain; any exception sets result to -9 and the bean gets no event list.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroSubEvent;
import com.talneno.platform.kr.model.MacroTouchEvent;
import com.talneno.platform.kr.response.MacroSubConfigRsp;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title: 查询宏触发有关的配置
 */
public class QueryMacroSubReq extends BaseReq<MacroSubConfigRsp> {

    public QueryMacroSubReq(){
        super(121);
        setContainSub(true);
    }

    /**
     * Bytes left after the current event; written by tobeComplete and returned by completeKey, so
     * it carries state between those two calls.
     */
    private byte[] tempArray = new byte[0];
    private byte[] temporary = new byte[0];
    private int contentLength = 0;//响应多包时完整消息的真实长度

    // 处理多包响应数据
    @Override
    public boolean completeResponse(byte[] data) {
        // Same joining rule as QueryMacroHandleReq: each packet contributes
        // data[5]..data[length-2], in arrival order.
        int allSub = data[3] & 0xff;    // 子包总数
        int sliceSub = data[4] & 0xff;  // 当前子包序号
        byte[] temp;
        int index = contentLength;
        contentLength += data.length - 6;
        temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);
        boolean flag = false;
        if (sliceSub < allSub) {
            //从第6个位置开始copy数据
            for (int i = 5; contentLength > index; i++, index++) {
                temp[index] = data[i];
            }
            temporary = temp;
            flag = false;
        } else if (sliceSub == allSub) {
            for (int i = 5; contentLength > index; i++, index++) {
                temp[index] = data[i];
            }
            response = temp;
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void handleResponse(byte[] data) {
        try{

            beanRsp = new MacroSubConfigRsp();
            // A payload of 7 bytes or fewer is treated as empty: result is 0 and no event list is
            // set on the bean.
            if(data.length <= 7){
                result = 0;
                return;
            }
            ArrayList<MacroTouchEvent> macroTouchEvents = new ArrayList<>();
            macroKeyEvent(data, macroTouchEvents);
            beanRsp.setMacroTouchEvents(macroTouchEvents);
            result = 0;
        }catch (Exception e){
            result = -9;
        }

    }


    private void macroKeyEvent(byte[] data, List<MacroTouchEvent> touchEvents) {
        // Repeats until completeKey returns an empty buffer, one recursion level per event, so
        // stack depth grows with the number of events.
        data = completeKey(data, touchEvents);
        if (data.length > 0) {
            macroKeyEvent(data, touchEvents);
        }
    }


    private byte[] completeKey(byte[] data, List<MacroTouchEvent> touchEvents) {

        MacroTouchEvent touchEvent = new MacroTouchEvent();
        //key                      (8位：按键值)
        int key = data[0] & 0xff;
        touchEvent.setValue(key);
        //cycle                    (8位：触发方式)
        int cycle = data[1] & 0xff;
        touchEvent.setCycle(cycle);
        //cycle_time               (32位：循环触发间隔时间)
        int cycleTime = ((data[2] & 0xff) << 24) |
                        ((data[3] & 0xff) << 16) |
                        ((data[4] & 0xff) << 8) |
                        ((data[5] & 0xff)); //真实传入的是4个字节的整形
        // Big-endian: bytes 00 00 03 E8 give 1000, and a first byte of 0x80 or more makes the
        // value negative.
        touchEvent.setCycleTime(cycleTime);
        //macro_sub_num            (8位：子键的数量)
        int subNum = data[6] & 0xff;
        // The event is added before its sub-events are read, so it stays in the list even when it
        // has none.
        touchEvents.add(touchEvent);
        // Drops the 7-byte header: key, cycle, 4-byte cycle time and sub-event count.
        data = remove(data, 7);
//        macro_sub_event          (子键事件  n = macro_sub_num)
//        index是事件在宏中的顺序
        tobeComplete(data, subNum, touchEvent);
        // tobeComplete stores the bytes that follow this event in tempArray.
        return tempArray;
    }

    private void tobeComplete(byte[] data, int subNum, MacroTouchEvent touchEvent) {
        // Empty input ends parsing. A count of 0 gives an empty sub-event list, and the whole
        // remainder belongs to the next event.
        if (data.length == 0) {
            tempArray = data;
        } else if (subNum == 0) {
            touchEvent.setMacroSubEvents(new ArrayList<>());
            tempArray = data;
        } else {
            // Sub-events are expected in index order from 0. The one whose index + 1 equals subNum
            // is the last, so its remainder is stored; earlier ones are parsed and the rest
            // recursed on. For subNum 2, index 0 recurses and index 1 finishes.
            int index = data[0]+1;
            if (subNum == index) {
                tempArray = subKeyEvent(data, subNum, touchEvent);
            } else if (subNum > index) {
                tobeComplete(subKeyEvent(data, subNum, touchEvent), subNum, touchEvent);
            }
        }
    }


    private byte[] subKeyEvent(byte[] data, int subNum, MacroTouchEvent parentTouchEvent) {
        if (data.length == 0) {
            return new byte[0];
        }

        int index = data[0];
        // Each sub-event takes 6 + childKeyNum bytes: index, 16-bit keep time, 16-bit interval,
        // key count and the keys, so 2 child keys use 8 bytes. An index not below subNum returns
        // data unchanged.
        if (subNum > index) {
            MacroSubEvent event = new MacroSubEvent();
            event.setIndex(index);
            //keep_time                (16位)
            int keepTime = ((data[1] & 0xff) << 8) | (data[2] & 0xff);
            event.setKeepTime(keepTime);
            //interval_time            (16位)
            int intervalTime = ((data[3] & 0xff) << 8) | (data[4] & 0xff);
            event.setIntervalTime(intervalTime);
            //child_key_num            (8位：子键的数量)
            int childKeyNum = data[5] & 0xff;
            //child_key_value          (8位：按键值)
            int[] childKeys = new int[childKeyNum];
            for(int i = 0; i < childKeyNum; i++){
                int chidKey = data[6+i] & 0xff;
                childKeys[i] = chidKey;
            }
            event.setChildKeys(childKeys);

            List<MacroSubEvent> events = parentTouchEvent.getMacroSubEvents();
            // The parent's list is created on its first sub-event and set back after each add.
            if(events == null){
                events = new ArrayList<>();
            }
            events.add(event);
            parentTouchEvent.setMacroSubEvents(events);

            int offset = 6 + childKeyNum;
            data = remove(data, offset);
        }
        return data;

    }

    /**
     * Returns a copy of data minus its first length bytes; each parse step works on a new, shorter
     * array.
     */
    private byte[] remove(byte[] data, int length) {
        int len = data.length - length;
        byte[] temp = new byte[len];
        System.arraycopy(data, length, temp, 0, len);
        return temp;
    }


    @Override
    public MacroSubConfigRsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * subId is fixed at 1 and sent as the first byte, followed by the low 8 bits of connect.
     */
    public void setContent(int connect) {
        content = new byte[2];
        subId = 1;
        content[0] = (byte)subId;
        content[1] = (byte)(connect & 0xff);
    }
}
