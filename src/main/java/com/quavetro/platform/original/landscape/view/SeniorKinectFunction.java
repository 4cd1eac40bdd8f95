/*
 * Exposes two OSeniorKinectLandFragment handlers as a Kotlin Function1, one for trigger key
 * changes and one for a mapping mode response, chosen by the kind set at construction.
 */
package com.quavetro.platform.original.landscape.view;

import com.talneno.platform.kr.model.KinectTriggerKey;
import com.talneno.platform.kr.response.KinectMappingModeRsp;

import kotlin.jvm.functions.Function1;

public final class SeniorKinectFunction implements Function1 {

    public final int kind;
    public final OSeniorKinectLandFragment fragment;

    public SeniorKinectFunction(OSeniorKinectLandFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kind 0 casts the argument to KinectTriggerKey and any other kind casts it to
        // KinectMappingModeRsp, so a value of the wrong type throws ClassCastException.
        switch (kind) {
            case 0:
                return OSeniorKinectLandFragment.onTriggerKeyChanged(fragment, (KinectTriggerKey) arg);
            default:
                return OSeniorKinectLandFragment.onMappingModeLoaded(fragment, (KinectMappingModeRsp) arg);
        }
    }
}
