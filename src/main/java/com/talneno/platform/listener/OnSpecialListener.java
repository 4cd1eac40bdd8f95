/*
 * Generic callback through which an EscalationRsp response is passed to receive.
 */
package com.talneno.platform.listener;

import com.talneno.platform.kr.response.EscalationRsp;

public interface OnSpecialListener<T extends EscalationRsp> {
    void receive(EscalationRsp t);
}
