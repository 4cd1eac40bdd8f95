/*
 * Forwards two listener events to static MapperVisitor handlers together with the held
 * MapperNoCallback. message goes to onKeyboardModeSwitched, and receive hands its EscalationRsp to
 * onModeEscalated.
 */
package com.quavetro.platform.mapper.controller;

import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnSpecialListener;

public final class NoCallbackListener implements OnSpecialListener, OnMessageCallback {

    /**
     * Passed along unchanged to both handlers; the listener keeps no other state.
     */
    public final MapperNoCallback callback;

    public NoCallbackListener(MapperNoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void message(int code, BaseRsp rsp) {
        MapperVisitor.onKeyboardModeSwitched(callback, code, rsp);
    }

    @Override
    public void receive(EscalationRsp rsp) {
        MapperVisitor.onModeEscalated(callback, rsp);
    }
}
