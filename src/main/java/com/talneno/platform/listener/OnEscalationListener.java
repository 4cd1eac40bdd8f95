/*
 * Generic callback through which an EscalationRsp response is passed to message.
 */
package com.talneno.platform.listener;

import com.talneno.platform.kr.response.EscalationRsp;

public interface OnEscalationListener<T extends EscalationRsp> {
    void message(EscalationRsp escalationRsp);
}
