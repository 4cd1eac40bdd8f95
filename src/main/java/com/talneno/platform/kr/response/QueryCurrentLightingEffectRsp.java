/*
 * Carries a list of MacroLight entries; the list is null until set and is returned by reference,
 * not copied.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroLight;

import java.util.List;

public class QueryCurrentLightingEffectRsp extends BaseRsp{

    private List<MacroLight> lightList;

    public List<MacroLight> getLightList() {
        return lightList;
    }

    public void setLightList(List<MacroLight> lightList) {
        this.lightList = lightList;
    }
}
