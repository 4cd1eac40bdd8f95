/*
 * Escalation response: setData lets the parent parse first, then reads position from data[2] and
 * result from data[3].
 */
package com.talneno.platform.kr.response;

public class TriggerOrRockerRsp extends EscalationRsp{

    private int position;
    private int result;

    public int getPosition() {
        return position;
    }

    public int getResult() {
        return result;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        // The 0xff masks make both values unsigned 0..255, so a raw byte of -1 becomes 255; data
        // must hold at least 4 bytes.
        position = data[2]&0xff;
        result = data[3]&0xff;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
