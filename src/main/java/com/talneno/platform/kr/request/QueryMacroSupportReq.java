/*
 * Builds a 0x86 query with sub id 0x03 and decodes a reassembled multi-frame reply into a
 * MacroSupportRsp. completeResponse runs once per incoming frame and appends its payload to
 * temporary. When the frame numbered last arrives, it stores the whole array in response for
 * handleResponse to decode.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroSupportEvent;
import com.talneno.platform.kr.response.MacroSupportRsp;

public class QueryMacroSupportReq extends BaseReq<MacroSupportRsp> {

    private byte[] temporary = {};
    private int contentLength = 0;

    public QueryMacroSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    @Override
    public boolean completeResponse(byte[] buffer) {
        // Byte 3 is the fragment total and byte 4 is this frame's number. The payload is
        // buffer.length - 6 bytes from offset 5, so a 20-byte frame adds bytes 5 to 18.
        int currentFrag = (buffer[4] & 0xFF);
        int totalFrag = (buffer[3] & 0xFF);
        int index = contentLength;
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
            beanRsp = new MacroSupportRsp();
            MacroSupportEvent supportEvent = new MacroSupportEvent();
            // Byte 0 equal to 0x01 marks support, and only then are the remaining bytes read as
            // unsigned values. An empty reply throws at byte 0 and sets result to -9.
            boolean support = 0x01 == (response[0] & 0xFF);
            supportEvent.setSupport(support);
            if (support) {
                int[] values = new int[response.length -1];
                for (int i = 0; i < values.length; i++){
                    values[i] = response[i +1] & 0xFF;
                }
                supportEvent.setValues(values);
            }
            beanRsp.setSupportEvent(supportEvent);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    /**
     * Sub id 0x03 goes into subId and into the first content byte, followed by the low byte of
     * num.
     */
    public void setContent(int num) {
        content = new byte[2];
        content[0] = (byte) (0x03);
        content[1] = (byte) (num & 0xFF);
        subId = 0x03;
    }

    @Override
    public MacroSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
