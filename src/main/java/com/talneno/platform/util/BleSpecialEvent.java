/*
 * Holds a one-entry registry: after initData, getModeInfo(135, 1) returns the single shared
 * ModeEscalationRsp, and every other pair, including (135, 0), returns null. The lookup compares
 * id and subId during a scan, so it does not depend on Mode's equals or hashCode.
 */
package com.talneno.platform.util;

import com.talneno.platform.kr.model.Mode;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.ModeEscalationRsp;

import java.util.HashMap;
import java.util.Map;

public class BleSpecialEvent {
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();


    public static EscalationRsp getModeInfo(int id, int subId) {
        // 遍历所有 entry，比较 id 与 subId
        for (Map.Entry<Mode, EscalationRsp> entry : data.entrySet()) {
            Mode key = entry.getKey();
            if (key == null) continue;

            if (id == key.getId() && subId == key.getSubId()) {

                return entry.getValue();
            }
        }
        return null;
    }

    public static void initData(){
        data.clear();
        Mode mode0  = new Mode (135,1);
        data.put(mode0,new ModeEscalationRsp());
    }
}
