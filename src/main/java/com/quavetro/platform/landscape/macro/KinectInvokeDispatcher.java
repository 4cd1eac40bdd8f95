/*
 * Adapts SeniorKinectLandFragment handlers to Function1. Kind 0 receives a KinectTriggerKey and
 * any other kind a KinectMappingModeRsp, and the handler's return value is passed back to the
 * caller.
 */
package com.quavetro.platform.landscape.macro;

import com.talneno.platform.kr.model.KinectTriggerKey;
import com.talneno.platform.kr.response.KinectMappingModeRsp;

import kotlin.jvm.functions.Function1;

/** One-line relay: SAM forwarder delegating to a captured fragment method. */
public final class KinectInvokeDispatcher implements Function1 {
    /**
     * Must agree with the type of value delivered to invoke, since the cast is chosen by kind
     * rather than by the argument.
     */
    public final int kind;
    public final SeniorKinectLandFragment fragment;

    public KinectInvokeDispatcher(SeniorKinectLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object e) {
        switch (kind) {
            case 0: return SeniorKinectLandFragment.onTriggerKeyChanged(this.fragment, (KinectTriggerKey) e);
            default: return SeniorKinectLandFragment.onMappingModeChanged(this.fragment, (KinectMappingModeRsp) e);
        }
    }
}
