package com.quavetro.platform.service;

import com.quavetro.platform.mapper.view.ScreenMovableView;
import com.quavetro.rtc.inter.OnViewEventListener;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.listener.BluetoothStateListener;
import com.talneno.platform.listener.MessageErrorListener;
import com.talneno.platform.listener.OnSpecialListener;
import com.talneno.platform.listener.UsbConnectListener;

/**
 * Collects six listener interfaces in one object; each callback only forwards to the service it
 * was built with.
 */
public final class KeyBoardServiceListener implements UsbConnectListener, BluetoothStateListener, MessageErrorListener, OnSpecialListener, OnViewEventListener, ScreenMovableView.OnScreenMovableListener {
    public final KeyBoardService service;

    public KeyBoardServiceListener(KeyBoardService keyBoardService) {
        this.service = keyBoardService;
    }

    @Override
    public final void action(int i) {
        KeyBoardService.dispatchVoiceChatEvent(this.service, i);
    }

    @Override
    public final void connectState(int i) {
        KeyBoardService.handleUsbStatus(this.service, i);
    }

    @Override
    public final void connectStatus(String str, int i) {
        KeyBoardService.handleBluetoothStatus(this.service, str, i);
    }

    @Override
    public final void onError(int i) {
        KeyBoardService.showBluetoothError(this.service, i);
    }

    @Override
    public final void onSelected() {
        // Unlike the other callbacks, this one calls an instance method on the service instead of
        // a static handler.
        this.service.initShowView();
    }

    @Override
    public final void receive(EscalationRsp escalationRsp) {
        KeyBoardService.handleEscalation(this.service, escalationRsp);
    }
}
