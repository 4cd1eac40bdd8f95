/*
 * Builds a 0x86 query with sub id 0x05 and wraps the reassembled reply bytes, all unsigned, in a
 * RecordSupportEvent inside a RecordSupportRsp. completeResponse accumulates frames in temporary
 * and contentLength across calls. It returns true only once the last-numbered frame has been
 * appended and stored in response.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.RecordSupportEvent;
import com.talneno.platform.kr.response.RecordSupportRsp;

public class QueryRecordSupportReq extends BaseReq<RecordSupportRsp> {

    private byte[] temporary = {};
    private int contentLength = 0;

    public QueryRecordSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    @Override
    public boolean completeResponse(byte[] buffer) {
        int currentFrag = (buffer[4] & 0xFF);
        int totalFrag = (buffer[3] & 0xFF);
        int index = contentLength;
        // contentLength grows by buffer.length - 6 per frame, before the fragment check. A 10-byte
        // frame followed by a 14-byte final frame gives 4 plus 8, a 12-byte response.
        contentLength = contentLength + (buffer.length - 6);
        byte[] temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);
        if (currentFrag < totalFrag) {
            int start = 5;
            while (contentLength > index) {
                temp[index] = (byte) (buffer[start] & 0xFF);
                index++;
                start++;
            }
            temporary = temp;
            return false;
        } else if (currentFrag == totalFrag) {
            int start = 5;
            while (contentLength > index) {
                temp[index] = (byte) (buffer[start] & 0xFF);
                index++;
                start++;
            }
            response = temp;
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void handleResponse(byte[] response) {
        try {
            beanRsp = new RecordSupportRsp();
            RecordSupportEvent supportEvent = new RecordSupportEvent();
            // Unlike the macro and mapper support replies, byte 0 is kept as a value rather than
            // read as a flag.
            int[] values = new int[response.length];
            for (int i = 0; i < values.length; i++){
                values[i] = response[i] & 0xFF;
            }
            supportEvent.setValues(values);
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    public void setContent(int num) {
        content = new byte[2];
        content[0] = (byte) (0x05);
        content[1] = (byte) (num & 0xFF);
        subId = 0x05;
    }

    @Override
    public RecordSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
