package com.talneno.platform.listener;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * Receives the end of one controller command: the status the manager reported and the response the
 * request parsed from the reply.
 */
public interface OnMessageCallback<T extends BaseRsp> {

    void message(int status, T rsp);
}
