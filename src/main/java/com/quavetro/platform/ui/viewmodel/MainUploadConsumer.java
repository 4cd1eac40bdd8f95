/*
 * Reuses one Consumer class for three unrelated owners. It holds owner, payload and callback as
 * plain Objects and casts them according to kind. Kind 0 forwards an upload list, an
 * OssUploadCallBack and the DataBean to MainViewModel. Kind 1 and every other kind pass a byte
 * array, a MessageCallBack and the received bytes to a BLE manager held in owner.
 */
package com.quavetro.platform.ui.viewmodel;

import com.quavetro.platform.http.base.DataBean;
import com.quavetro.platform.inter.OssUploadCallBack;
import com.talneno.platform.listener.MessageCallBack;
import com.talneno.platform.manager.BLERxManager;
import com.talneno.platform.manager.BLERxManagerNot;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class MainUploadConsumer implements Consumer {
    // selects the handler that accept() forwards to
    public final int kind;
    /**
     * Its runtime type must match kind: MainViewModel for 0, BLERxManager for 1, and
     * BLERxManagerNot otherwise. A mismatch makes the cast in accept() throw ClassCastException.
     */
    public final Object owner;
    /**
     * A List for kind 0 and a byte array for every other kind. It is cast without checks when
     * accept() runs.
     */
    public final Object payload;
    public final Object callback;

    public MainUploadConsumer(Object owner, int kind, Object payload, Object callback) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.callback = callback;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) throws Exception {
        switch (this.kind) {
            case 0:
                MainViewModel.onOssConfigLoaded((MainViewModel) this.owner, (List) this.payload, (OssUploadCallBack) this.callback, (DataBean) value);
                break;
            case 1:
                ((BLERxManager) this.owner).onWriteDone((byte[]) this.payload, (MessageCallBack) this.callback, (byte[]) value);
                break;
            default:
                ((BLERxManagerNot) this.owner).onWriteSuccess((byte[]) this.payload, (MessageCallBack) this.callback, (byte[]) value);
                break;
        }
    }
}
