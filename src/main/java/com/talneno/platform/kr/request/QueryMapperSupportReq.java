/*
 * Builds a 0x86 query with sub id 0x02 and decodes the reassembled reply into a MapperSupportEvent
 * with four capability flags plus the trailing raw bytes. completeResponse collects frames into
 * temporary across calls. On the frame numbered last, it stores the assembled bytes in response
 * for handleResponse.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MapperSupportEvent;
import com.talneno.platform.kr.response.MapperSupportRsp;
import com.talneno.platform.util.Utils;

public class QueryMapperSupportReq extends BaseReq<MapperSupportRsp> {

    private byte[] temporary = {};
    private int contentLength = 0;

    public QueryMapperSupportReq() {
        super(0x86);
        setContainSub(true);
    }

    @Override
    public boolean completeResponse(byte[] buffer) {
        int currentFrag = (buffer[4] & 0xFF);
        int totalFrag = (buffer[3] & 0xFF);
        int index = contentLength;
        // Each frame carries buffer.length - 6 payload bytes copied from offset 5. For a 12-byte
        // frame that is six bytes, 5 through 10, appended after the bytes already held.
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
            beanRsp = new MapperSupportRsp();
            MapperSupportEvent supportEvent = new MapperSupportEvent();
            // Bits 0 to 3 of byte 0, read with Utils.getBit, set the handle, mouse, keyboard and
            // media flags. Each flag is true only when the bit value is 0x01.
            supportEvent.setSupportHandle(0x01 == Utils.getBit(response[0], 0));
            supportEvent.setSupportMouse(0x01 == Utils.getBit(response[0], 1));
            supportEvent.setSupportKeyboard(0x01 == Utils.getBit(response[0], 2));
            supportEvent.setSupportMedia(0x01 == Utils.getBit(response[0], 3));
            // The bytes after the first become values. An empty reply fails at byte 0 and sets
            // result to -9.
            int[] values = new int[response.length -1];
            for (int i = 0; i < values.length; i++){
                values[i] = response[i +1] & 0xFF;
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
        content[0] = (byte) (0x02);
        content[1] = (byte) (num & 0xFF);
        subId = 0x02;
    }

    @Override
    public MapperSupportRsp getBeanRsp() {
        return beanRsp;
    }
}
