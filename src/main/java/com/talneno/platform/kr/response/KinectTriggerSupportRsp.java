/*
 * Holds one KinectTriggerKey describing trigger support, set and read through a plain accessor
 * pair.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.KinectTriggerKey;

public class KinectTriggerSupportRsp extends BaseRsp {
    private KinectTriggerKey supportEvent;

    public KinectTriggerKey getSupportEvent() {
        return supportEvent;
    }

    public void setSupportEvent(KinectTriggerKey supportEvent) {
        this.supportEvent = supportEvent;
    }
}
