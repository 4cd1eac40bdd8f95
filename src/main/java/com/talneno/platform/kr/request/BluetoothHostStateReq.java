/*
 * Sends command 0x08 with one content byte. That byte holds the low 8 bits of the state passed to
 * bluetoothHostStateQuery and is zero until that method is called.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

public class BluetoothHostStateReq extends BaseReq<BaseRsp> {
    public BluetoothHostStateReq(){
        super(0x08);
        content = new byte[1];
    }

    public void bluetoothHostStateQuery(int state){
        content[0] = (byte) (state&0xff);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }
}
