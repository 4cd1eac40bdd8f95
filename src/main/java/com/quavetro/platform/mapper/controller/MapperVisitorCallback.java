/*
 * Bridges two callback interfaces to static MapperVisitor handlers. complete passes its code to
 * onMapperCompleted, and message passes its code and response to onMapperCompletedAck, each with
 * the held visitor.
 */
package com.quavetro.platform.mapper.controller;

import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

public final class MapperVisitorCallback implements MapperNoCallback, OnMessageCallback {

    public final MapperVisitor visitor;

    public MapperVisitorCallback(MapperVisitor visitor) {
        this.visitor = visitor;
    }

    @Override
    public void complete(int code) {
        MapperVisitor.onMapperCompleted(visitor, code);
    }

    @Override
    public void message(int code, BaseRsp rsp) {
        MapperVisitor.onMapperCompletedAck(visitor, code, rsp);
    }
}
