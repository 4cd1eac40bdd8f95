/*
 * Holds a SupportLightingEffects object describing position lighting effects; it is null until
 * setSupportLightingEffects runs and is returned by reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.SupportLightingEffects;

public class QueryLightingPositionEffectRsp extends BaseRsp{

    private SupportLightingEffects supportLightingEffects;

    public SupportLightingEffects getSupportLightingEffects() {
        return supportLightingEffects;
    }

    public void setSupportLightingEffects(SupportLightingEffects supportLightingEffects) {
        this.supportLightingEffects = supportLightingEffects;
    }
}
