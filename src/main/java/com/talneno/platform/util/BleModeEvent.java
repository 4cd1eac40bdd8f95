/*
 * Keeps a static registry that maps an (id, subId) pair, held in a Mode key, to the response
 * object registered for that pair. initData must run first: it empties the shared map and fills it
 * with fresh instances. getModeInfo then scans the map for the pair and returns the stored
 * instance, so every caller gets the same object until the next initData. Before initData, or for
 * any pair that is not registered, lookups return null.
 */
package com.talneno.platform.util;

import com.talneno.platform.kr.model.Mode;
import com.talneno.platform.kr.response.DeviceAlignRsp;
import com.talneno.platform.kr.response.ElectricEventRsp;
import com.talneno.platform.kr.response.EndReportEventRsp;
import com.talneno.platform.kr.response.EndTriggerRockerRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.MacroKeyEventRsp;
import com.talneno.platform.kr.response.MacroModeEventRsp;
import com.talneno.platform.kr.response.MapModeEventRsp;
import com.talneno.platform.kr.response.TestModeEventRsp;
import com.talneno.platform.kr.response.TriggerOrRockerRsp;

import java.util.HashMap;
import java.util.Map;

public class BleModeEvent {
    /**
     * Public and mutable, so any class can add or remove entries, and getModeInfo sees those
     * changes directly.
     */
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();


    /**
     * Compares getId and getSubId during a linear scan rather than calling data.get, so a lookup
     * works whether or not Mode defines equals and hashCode. If two keys carry the same pair, the
     * one the HashMap iterates first is returned.
     */
    public static EscalationRsp getModeInfo(int id, int subId) {
        // 遍历所有 entry，比较 id 与 subId
        for (Map.Entry<Mode, EscalationRsp> entry : data.entrySet()) {
            Mode key = entry.getKey();
            // HashMap permits a null key, so a null key is skipped here instead of throwing.
            if (key == null) continue;

            if (id == key.getId() && subId == key.getSubId()) {

                return entry.getValue();
            }
        }
        return null;
    }

    public static void initData(){
        // Clearing first means a second call replaces every response object rather than adding new
        // ones beside the old.
        data.clear();
        Mode mode0  = new Mode(3,0);
        data.put(mode0,new MapModeEventRsp());
        Mode mode1  = new Mode (19,0);
        data.put(mode1,new TestModeEventRsp());
        Mode mode2  = new Mode(14,0);
        data.put(mode2,new TestModeEventRsp());
        Mode mode3  = new Mode(7,0);
        data.put(mode3,new TestModeEventRsp());
        Mode mode4  = new Mode(23,0);
        data.put(mode4,new TestModeEventRsp());
        Mode mode5  = new Mode(8,0);
        data.put(mode5,new TestModeEventRsp());
        Mode mode6  = new Mode(64,0);
        data.put(mode6,new TestModeEventRsp());
        Mode mode7  = new Mode(72,0);
        data.put(mode7,new MacroModeEventRsp());
        Mode mode8 = new Mode(73,0);
        data.put(mode8,new EndReportEventRsp());
        Mode mode9 = new Mode(67,0);
        data.put(mode9,new EndReportEventRsp());
        // The same id can map to different handlers by subId: (67,0) gives EndReportEventRsp and
        // (67,1) gives DeviceAlignRsp, while (67,2) finds nothing and returns null.
        Mode mode10 = new Mode(67,1);
        data.put(mode10,new DeviceAlignRsp());
        // Id 87 is registered only for subIds 0, 2 and 3, so getModeInfo(87, 1) returns null.
        Mode mode11 = new Mode(87,0);
        data.put(mode11,new EndTriggerRockerRsp());
        Mode mode12 = new Mode(87,2);
        data.put(mode12,new DeviceAlignRsp());
        Mode mode13 = new Mode(87,3);
        data.put(mode13,new DeviceAlignRsp());
        Mode mode14 = new Mode(120,0);
        data.put(mode14,new TriggerOrRockerRsp());
        Mode mode15 = new Mode (82,0);
        data.put(mode15,new MacroKeyEventRsp());
        Mode mode16 = new Mode (49,0);
        data.put(mode16,new ElectricEventRsp());
    }

}
