/*
 * Holds one integer appearance value; getPhysicalAppearance returns -1 until setPhysicalAppearance
 * has run.
 */
package com.talneno.platform.kr.response;

public class PhysicalAppearanceRsp extends BaseRsp {

    private int physicalAppearance = -1;

    public int getPhysicalAppearance() {
        return physicalAppearance;
    }

    public void setPhysicalAppearance(int physicalAppearance) {
        this.physicalAppearance = physicalAppearance;
    }
}
