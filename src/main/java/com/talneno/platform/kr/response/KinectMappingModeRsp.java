package com.talneno.platform.kr.response;

import java.util.List;

/**
 * The keys whose bit is set in the 16-bit mask of the 0x86/0x09 reply.
 */
public class KinectMappingModeRsp extends BaseRsp{

    private List<Integer> keys;

    public List<Integer> getKeys() {
        return keys;
    }

    public void setKeys(List<Integer> keys) {
        this.keys = keys;
    }
}
