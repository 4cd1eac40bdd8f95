/*
 * Escalation response: setData lets the parent parse the data first, then reads mode from data[3].
 */
package com.talneno.platform.kr.response;

public class ModeEscalationRsp extends EscalationRsp{

    private int mode;

    public int getMode() {
        return mode;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // Masking with 0xff reads the byte unsigned, so a raw -1 gives mode 255; data must hold at
        // least 4 bytes.
        mode = (data[3] & 0xff);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
