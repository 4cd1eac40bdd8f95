/*
 * One object adapts three callback interfaces onto owners of different types: device message
 * replies, PermissionX permission results and an accessibility view command. The kind chooses the
 * target, owner is cast to that target's type, and param is passed through unchanged. A caller
 * must therefore pair each kind with a matching owner, or the cast throws ClassCastException.
 * message() has its own cases for kinds 1 and 5, and onResult() has cases for 0, 2, 3, 4, 7 and 8.
 * Unlisted kinds fall to each method's default, and perform() ignores kind entirely.
 */
package com.quavetro.platform.landscape.viewmodel;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.permissionx.guolindev.callback.RequestCallback;
import com.quavetro.platform.original.landscape.viewmodel.OCalibrateViewModel;
import com.quavetro.platform.ui.viewmodel.DeviceViewModel;
import com.quavetro.platform.ui.viewmodel.MainViewModel;
import com.quavetro.platform.ui.viewmodel.game.StartRecordViewModel;
import com.quavetro.platform.ui.viewmodel.mapper.NativeMapperViewModel;
import com.talneno.platform.kr.response.AlignGyroscopeRsp;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.listener.OnMessageCallback;

import java.lang.ref.Reference;
import java.util.List;

public final class CallbackDispatcher implements RequestCallback, OnMessageCallback, AccessibilityViewCommand {
    /**
     * The same number means different targets depending on which interface method is invoked. For
     * example, kind 3 routes onResult() to GameMainViewModel but message() to DeviceViewModel.
     */
    public final int kind;
    /**
     * Held as Object because its concrete type depends on kind and method. It can be
     * CalibrateViewModel, OCalibrateViewModel, DeviceViewModel, one of the permission-handling
     * view models, or a SideSheetBehavior.
     */
    public final Object owner;
    /**
     * Forwarded as the second argument to message and permission handlers, and used as the target
     * state in perform().
     */
    public final int param;

    /**
     * Parameter order is (param, kind, owner). Both leading arguments are ints, so swapping them
     * compiles but routes to the wrong handler.
     */
    public CallbackDispatcher(int param, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.param = param;
    }

    @Override // com.talneno.platform.listener.OnMessageCallback
    public void message(int errorCode, BaseRsp baseRsp) {
        // Only kinds 1 and 5 have their own case. Every other kind, including ones meant for onResult(),
        // reaches the DeviceViewModel handler.
        switch (this.kind) {
            case 1:
                // The gyroscope handlers receive param ahead of the error code, so the caller's
                // value travels with the reply.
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

    @Override // com.permissionx.guolindev.callback.RequestCallback
    public void onResult(boolean granted, List grantedList, List deniedList) {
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
                ((StartRecordViewModel) this.owner).handlePermissionResult(
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
            default:
                // The default covers every kind not listed above, such as 1, 5 and 6, and assumes
                // owner is a NativeMapperViewModel.
                NativeMapperViewModel.onAppListPermissionResult(
                        (NativeMapperViewModel) this.owner,
                        this.param,
                        granted,
                        grantedList,
                        deniedList);
                return;
        }
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ((SideSheetBehavior) this.owner).setState(this.param);
        // Returning true reports the accessibility action as handled.
        return true;
    }
}
