/*
 * Combines six listener interfaces into one object that forwards each callback to KeyBoardService:
 * USB and Bluetooth connection changes, message errors, escalation responses, voice chat view
 * events and screen movable selection. It keeps no state beyond the service reference, so every
 * call just passes its arguments through.
 */
package com.quavetro.platform.service;

import com.quavetro.platform.mapper.view.ScreenMovableView;
import com.quavetro.rtc.inter.OnViewEventListener;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.BluetoothStateListener;
import com.talneno.platform.listener.MessageErrorListener;
import com.talneno.platform.listener.OnSpecialListener;
import com.talneno.platform.listener.UsbConnectListener;

public final class KeyBoardServiceListener implements UsbConnectListener, BluetoothStateListener, MessageErrorListener, OnSpecialListener, OnViewEventListener, ScreenMovableView.OnScreenMovableListener {
    public final KeyBoardService service;

    public KeyBoardServiceListener(KeyBoardService keyBoardService) {
        this.service = keyBoardService;
    }

    @Override
    public final void action(int event) {
        KeyBoardService.dispatchVoiceChatEvent(this.service, event);
    }

    @Override
    public final void connectState(int state) {
        KeyBoardService.handleUsbStatus(this.service, state);
    }

    @Override
    public final void connectStatus(String address, int state) {
        KeyBoardService.handleBluetoothStatus(this.service, address, state);
    }

    /**
     * Every message error code goes to the service's Bluetooth error display, with no filtering
     * here.
     */
    @Override
    public final void onError(int code) {
        KeyBoardService.showBluetoothError(this.service, code);
    }

    /**
     * This one calls the service's initShowView instance method directly rather than a static
     * helper.
     */
    @Override
    public final void onSelected() {
        this.service.initShowView();
    }

    @Override
    public final void receive(EscalationRsp escalationRsp) {
        KeyBoardService.handleEscalation(this.service, escalationRsp);
    }
}
