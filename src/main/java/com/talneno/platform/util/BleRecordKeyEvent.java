/*
 * Uses the same registry-and-scan pattern as BleModeEvent, but with one entry: pair (7, 0) maps to
 * a TestModeEventRsp. initData must be called before getModeInfo, which otherwise returns null.
 * The map is a separate field, so registering here does not affect the other tables.
 */
package com.talneno.platform.util;

import com.talneno.platform.kr.model.Mode;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;

import java.util.HashMap;
import java.util.Map;

public class BleRecordKeyEvent {
    public static HashMap<Mode,EscalationRsp>data = new HashMap<>();

    public static EscalationRsp getModeInfo(int id,int subId){
        for(Map.Entry<Mode,EscalationRsp> entry:data.entrySet()){
            Mode key = entry.getKey();
            if (key == null)continue;
            if (id == key.getId() && subId == key.getSubId()){
                return entry.getValue();
            }
        }
        return null;
    }

    public static void initData(){
        data.clear();
        Mode mode0 = new Mode(7,0);
        data.put(mode0,new TestModeEventRsp());

    }
}
