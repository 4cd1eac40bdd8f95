package com.talneno.platform.kr.response;

/**
 * The mapper settings of the 0x86/0x04 reply, one unsigned value per payload byte.
 */
public class MapperSettingRsp extends BaseRsp{

    private int[] values;

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
