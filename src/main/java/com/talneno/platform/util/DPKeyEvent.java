package com.talneno.platform.util;

import com.talneno.platform.kr.model.Mode;
import com.talneno.platform.kr.response.DPKeyEventRsp;
import com.talneno.platform.kr.response.EscalationRsp;

import java.util.HashMap;
import java.util.Map;

/**
 * Same lookup scheme as BleModeEvent. Id 116 matches only subId 6 or 8, each with its own handler
 * instance.
 */
public class DPKeyEvent {
    public static HashMap<Mode, EscalationRsp> data = new HashMap<>();

    public static EscalationRsp getModeInfo(int id , int subId)
    {
        for(Map.Entry<Mode,EscalationRsp>entry : data.entrySet())
        {
            Mode key = entry.getKey();
            if(key == null) continue;

            if (id == key.getId() && subId == key.getSubId())
            {
                return entry.getValue();
            }
        }
        return null;
    }

    public static void initData(){
        data.clear();
        Mode mode0 = new Mode(116,8 );
        data.put(mode0,new DPKeyEventRsp());
        Mode mode1 = new Mode(116,6 );
        data.put(mode1,new DPKeyEventRsp());

    }


}
