package com.quavetro.platform.landscape.viewmodel;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.b1_2;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.quavetro.platform.original.landscape.viewmodel.OCalibrateViewModel;
import com.quavetro.platform.ui.viewmodel.DeviceViewModel;
import com.quavetro.platform.ui.viewmodel.MainViewModel;
import com.quavetro.platform.ui.viewmodel.game.StartRecordViewModel;
import com.quavetro.platform.ui.viewmodel.mapper.NativeMapperViewModel;
import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One callback type shared by several owners. kind picks the handler and param is passed through
 * unchanged. owner must have the type that the chosen branch casts to, or the call throws
 * ClassCastException.
 */
public final class CallbackDispatcher implements w8.b_2, OnMessageCallback, k0.r_2 {
    public final int kind;
    public final Object owner;
    public final int param;

    public CallbackDispatcher(int param, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.param = param;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int errorCode, BaseRsp baseRsp) {
        // Only kinds 1 and 5 have their own case. Every other kind, including ones meant for a(),
        // reaches the DeviceViewModel handler.
        switch (this.kind) {
            case 1:
                // A response of another class throws ClassCastException here; a null response
                // passes the cast and reaches the handler.
                CalibrateViewModel.handleCancelGyroscopeResult((CalibrateViewModel) this.owner, this.param, errorCode, (AlignGyroscopeRsp) baseRsp);
                return;
            case 5:
                OCalibrateViewModel.onCancelGyroscopeResult((OCalibrateViewModel) this.owner, this.param, errorCode, (AlignGyroscopeRsp) baseRsp);
                return;
            default:
                DeviceViewModel.onHandleModeResult((DeviceViewModel) this.owner, this.param, errorCode, baseRsp);
                return;
        }
    }

    @Override // w8.b_2
    public void a(boolean granted, ArrayList grantedList, ArrayList deniedList) {
        // Kinds with no case here (1, 5, 6, 9 and above) all end in the NativeMapperViewModel
        // handler, so a new kind needs its own case.
        switch (this.kind) {
            case 0:
                BindGameViewModel.postPermissionResult(
                        (BindGameViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            case 2:
                FirmwareUpgradeViewModel.onPermissionResult(
                        (FirmwareUpgradeViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            case 3:
                GameMainViewModel.onPermissionResult(
                        (GameMainViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            case 4:
                MapperViewModel.forwardPermissionResult(
                        (MapperViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            case 7:
                MainViewModel.onPermissionResult(
                        (MainViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            case 8:
                StartRecordViewModel.handlePermissionResult(
                        (StartRecordViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            default:
                NativeMapperViewModel.onAppListPermissionResult(
                        (NativeMapperViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
        }
    }

    @Override // k0.r_2
    public boolean perform(View view, k0.j_2 arguments) {
        int staticValue = SideSheetBehavior.w;
        // This cast ignores kind, so perform() only works on instances whose owner is a
        // SideSheetBehavior. Here param is the requested state.
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.owner;
        // Throws NullPointerException when owner is null, before any state is touched.
        sideSheetBehavior.getClass();
        int state = this.param;
        // States 1 and 2 are refused with the names DRAGGING and SETTLING; every other value goes
        // on to be applied.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(androidx.privacysandbox.ads.adservices.java.internal.a.r(new StringBuilder("STATE_"), state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        Reference weakReference = sideSheetBehavior.p;
        // With no view held, or the held view already collected, the state is applied at once.
        if (weakReference == null || weakReference.get() == null) {
            sideSheetBehavior.s(state);
        } else {
            View targetView = (View) sideSheetBehavior.p.get();
            b0.l task = new b0.l(state, 10, sideSheetBehavior);
            ViewParent parent = targetView.getParent();
            boolean layoutRequested = parent != null && parent.isLayoutRequested();
            WeakHashMap weakHashMap = b1_2.a;
            // Posting is only needed while a layout is pending and the view is attached. In every
            // other case the task runs synchronously.
            if (!layoutRequested || !targetView.isAttachedToWindow()) {
                task.run();
            } else {
                targetView.post(task);
            }
        }
        // Always reports the action as handled; a refused state throws instead of returning false.
        return true;
    }
}
