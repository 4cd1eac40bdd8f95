/*
 * Decodes a device calibration report into a new DeviceAlignEvent on each setData call. It reads
 * the sub id and result from fixed bytes and, for sub ids 2 and 3, builds a list of flagged
 * positions from a bit field.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.DeviceAlignEvent;
import com.talneno.platform.util.Utils;

import java.util.ArrayList;

/**
 * description: 设备校准响应数据
 */
public class DeviceAlignRsp extends EscalationRsp {

    private DeviceAlignEvent alignEvent;

    public DeviceAlignEvent getAlignEvent() {
        return alignEvent;
    }

    public void setAlignEvent(DeviceAlignEvent alignEvent) {
        this.alignEvent = alignEvent;
    }

    @Override
    public void setData(byte[] data) {
        super.setData(data);
        alignEvent = new DeviceAlignEvent();
        // Both the sub id (byte 2) and the raw result (byte 4) are read unsigned.
        int subId = 0xFF & data[2];
        alignEvent.setSubId(subId);
        int result = 0xFF & data[4];

        // The stored result inverts the byte: a raw 0x01 becomes 0, and any other raw value
        // becomes 1.
        alignEvent.setResult(0x01 == result ? 0 : 1);
        // Lists are built only when the raw byte is 0. For any other raw byte, neither param1 nor
        // param2 is set.
        if (result == 0) {

            if (0x02 == subId) {
                ArrayList<Integer> param1 = new ArrayList<>();
                // Bits 0, 1 and 2 of byte 5 map to positions 1, 2 and 3. For example, byte 0x05
                // gives [1, 3].
                if (0x01 == Utils.getBit(data[5], 0)) {
                    param1.add(1);
                }
                if (0x01 == Utils.getBit(data[5], 1)) {
                    param1.add(2);
                }
                if (0x01 == Utils.getBit(data[5], 2)) {
                    param1.add(3);
                }
                alignEvent.setParam1(param1);
            } else if (0x03 == subId) {
                ArrayList<Integer> param2 = new ArrayList<>();
                // Applies the same bit mapping to byte 6 for sub id 3. Any other sub id leaves
                // both lists unset.
                if (0x01 == Utils.getBit(data[6], 0)) {
                    param2.add(1);
                }
                if (0x01 == Utils.getBit(data[6], 1)) {
                    param2.add(2);
                }
                if (0x01 == Utils.getBit(data[6], 2)) {
                    param2.add(3);
                }
                alignEvent.setParam2(param2);
            }
        }

    }
}
