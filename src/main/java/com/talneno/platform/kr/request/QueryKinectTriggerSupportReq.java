/*
 * Queries trigger key support, whose reply may span several frames. completeResponse joins frame
 * payloads in temporary and publishes them in response. handleResponse copies every byte of the
 * data it receives, unsigned, into the values of a KinectTriggerKey. setContent supplies the
 * content [0x08, value] with subId 8.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.KinectTriggerKey;
import com.talneno.platform.kr.response.KinectTriggerSupportRsp;

/**
 * @desc kinect trigger key
 * 协议编码：
 * FE 06 84 00 00 00 00 D7
 */

public class QueryKinectTriggerSupportReq extends BaseReq<KinectTriggerSupportRsp> {

    /**
     * Payload bytes gathered from earlier frames; a frame with sequence 0 publishes this as it
     * stands.
     */
    private byte[] temporary;
    private int contentLength;

    public QueryKinectTriggerSupportReq() {
        super(0x86);
        this.setContainSub(true);

        temporary = new byte[0];
        contentLength = 0;
    }

    @Override
    public boolean completeResponse(byte[] data) {
        // Framing: data[3] is the frame count and data[4] the sequence number. The payload runs
        // from data[5] and excludes the last byte, so each frame adds length minus 6 bytes.
        int sequenceNumber = data[4] & 0xff;
        int totalNumber = data[3] & 0xff;
        int count = contentLength;
        byte[] contentByte;
        contentLength = contentLength + data.length - 6;
        contentByte = new byte[contentLength];
        // A sequence number of 0 ends the reply at once and publishes only what earlier frames
        // gathered. If no frame came before, that is an empty array.
        if (sequenceNumber == 0x00) {
            this.response = temporary;
            return true;
        }
        System.arraycopy(temporary, 0, contentByte, 0, temporary.length);
        int i = 5;
        if (sequenceNumber < totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            temporary = contentByte;
            return false;
        } else if (sequenceNumber == totalNumber) {
            for (; contentLength > count; count++, i++) {
                contentByte[count] = data[i];
            }
            response = contentByte;
            return true;
        }
        return false;
    }

    @Override
    public void handleResponse(byte[] data) {
        try {
            beanRsp = new KinectTriggerSupportRsp();
            KinectTriggerKey supportEvent = new KinectTriggerKey();
            int length = data.length;
            int[] items = new int[length];
            // Example: bytes FF 01 become the values 255 and 1; an empty array gives an empty
            // value list.
            for (int i = 0; i < length; i++) {
                items[i] = data[i] & 0xff;
            }
            supportEvent.setValues(items);
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    public void setContent(int value) {
        content = new byte[2];
        content[0] = 0x08;
        content[1] = (byte) (value & 0xff);
        subId = 8;
    }

    @Override
    public KinectTriggerSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
