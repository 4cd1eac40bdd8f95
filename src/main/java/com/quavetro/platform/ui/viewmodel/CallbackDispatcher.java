/*
 * Acts as one RxJava Consumer for several view models and BLE managers. The selector picks the
 * handler, target is the object whose handler runs, and argument is extra context captured when
 * the subscription was made; both are passed along with the emitted value. Each case casts target,
 * argument and value to fixed types, so a dispatcher built with a selector that does not match its
 * objects throws ClassCastException on its first emission.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.js.JsConfigModel;
import com.quavetro.platform.ui.model.HandleInfo;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.viewmodel.macro.NativeConfigViewModel;
import com.quavetro.platform.ui.viewmodel.user.PersonalViewModel;
import com.talneno.platform.listener.MessageCallBack;
import com.talneno.platform.manager.BLERxManager;
import com.talneno.platform.manager.BLERxManagerNot;

import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements Consumer {
    public final int selector;
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(int selector, Object target, Object argument) {
        this.selector = selector;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // Cases 0 to 3 pass a DataBean response to a static view-model handler. Case 4 calls
        // onConnected on a BLERxManager instance with the RxBleConnection.
        switch (this.selector) {
            case 0: {
                BluetoothDeviceViewModel.onEquipmentDetailSuccess(
                        (BluetoothDeviceViewModel) this.target,
                        (HandleInfo) this.argument,
                        (DataBean) value);
                return;
            }
            case 1: {
                CommunityViewModel.onNativeConfigSuccess(
                        (CommunityViewModel) this.target,
                        (JsConfigModel) this.argument,
                        (DataBean) value);
                return;
            }
            case 2: {
                NativeConfigViewModel.imageUploadSucceeded(
                        (NativeConfigViewModel) this.target,
                        (MacroConfig) this.argument,
                        (DataBean) value);
                return;
            }
            case 3: {
                PersonalViewModel.handleUpdateUserInfoResult(
                        (PersonalViewModel) this.target,
                        (UserInfo) this.argument,
                        (DataBean) value);
                return;
            }
            case 4: {
                ((BLERxManager) this.target).onConnected(
                        (MessageCallBack) this.argument,
                        (com.polidea.rxandroidble2.RxBleConnection) value);
                return;
            }
            // Any selector outside 0 to 4, such as 5 or -1, lands here. It expects target to be a
            // BLERxManagerNot and value an RxBleConnection.
            default: {
                BLERxManagerNot.onConnectionReady(
                        (BLERxManagerNot) this.target,
                        (MessageCallBack) this.argument,
                        (com.polidea.rxandroidble2.RxBleConnection) value);
            }
        }
    }
}
