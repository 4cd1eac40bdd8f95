/*
 * Sends one response callback to a MapperVisitor handler chosen by the mode fixed at construction,
 * passing the stored index with the code and response.
 */
package com.quavetro.platform.mapper.controller;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class MessageDispatcher implements OnMessageCallback {

    public final int mode;
    public final int index;
    public final MapperVisitor visitor;

    public MessageDispatcher(MapperVisitor visitor, int index, int mode) {
        this.mode = mode;
        this.visitor = visitor;
        this.index = index;
    }

    @Override
    public final void message(int code, BaseRsp rsp) {
        // Modes 0, 1 and 2 select the macro key, trigger and end-key handlers. Any other value,
        // such as 3 or -1, falls to onMapperConfigPushed.
        switch (mode) {
            case 1 -> MapperVisitor.onMacroTriggerDefined(visitor, index, code, rsp);
            case 2 -> MapperVisitor.onMacroEndKeyDefined(visitor, index, code, rsp);
            case 0 -> MapperVisitor.onMacroKeyDefined(visitor, index, code, rsp);
            default -> MapperVisitor.onMapperConfigPushed(visitor, index, code, rsp);
        }
    }
}
