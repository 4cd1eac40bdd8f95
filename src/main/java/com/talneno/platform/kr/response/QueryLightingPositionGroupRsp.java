/*
 * Holds a LightPositionGroupNum object for lighting position groups; it is null until set and is
 * returned by reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.LightPositionGroupNum;

public class QueryLightingPositionGroupRsp extends BaseRsp{

    private LightPositionGroupNum positionGroupNum;

    public LightPositionGroupNum getPositionGroupNum() {
        return positionGroupNum;
    }

    public void setPositionGroupNum(LightPositionGroupNum positionGroupNum) {
        this.positionGroupNum = positionGroupNum;
    }
}
