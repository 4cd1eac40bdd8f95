/*
 * Generic interface bounded by EscalationRsp that declares no methods.
 */
package com.talneno.platform.listener;

import com.talneno.platform.kr.response.EscalationRsp;

public interface OnMacroKeyListener<T extends EscalationRsp> {
}
