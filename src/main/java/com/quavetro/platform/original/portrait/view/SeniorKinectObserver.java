/*
 * Passes LiveData values from the Kinect settings flow to OSeniorKinectFragment: kind 0 expects a
 * KinectTriggerKey, and any other kind a KinectMappingModeRsp. The value is cast before the call,
 * so the kind must agree with the LiveData being observed.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.talneno.platform.kr.model.KinectTriggerKey;
import com.talneno.platform.kr.response.KinectMappingModeRsp;

public final class SeniorKinectObserver implements Observer {
    public final int kind;
    public final OSeniorKinectFragment fragment;

    public SeniorKinectObserver(OSeniorKinectFragment oSeniorKinectFragment, int kind) {
        this.kind = kind;
        this.fragment = oSeniorKinectFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                OSeniorKinectFragment.onTriggerKeyChanged(this.fragment, (KinectTriggerKey) obj);
                return;
            // Taken for every kind except 0; a trigger key value arriving here throws
            // ClassCastException.
            default:
                OSeniorKinectFragment.onMappingModeResult(this.fragment, (KinectMappingModeRsp) obj);
                return;
        }
    }
}
