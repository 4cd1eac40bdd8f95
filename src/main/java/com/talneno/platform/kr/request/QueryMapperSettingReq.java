/*
 * Builds a 0x86 query with sub id 0x04 and turns the reassembled multi-frame reply into a
 * MapperSettingRsp that holds every payload byte as an unsigned int. Frames are gathered in
 * temporary across completeResponse calls, and the last one moves the full array into response.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.MapperSettingRsp;

public class QueryMapperSettingReq extends BaseReq<MapperSettingRsp> {

    private byte[] temporary = {};
    private int contentLength = 0;

    public QueryMapperSettingReq() {
        super(0x86);
        setContainSub(true);
    }

    @Override
    public boolean completeResponse(byte[] buffer) {
        int currentFrag = (buffer[4] & 0xFF);
        int totalFrag = (buffer[3] & 0xFF);
        int index = contentLength;
        contentLength = contentLength + (buffer.length - 6);
        byte[] temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);
        // A frame before the last appends its bytes from offset 5 and returns false to wait for
        // more. The frame whose number (byte 4) equals the total (byte 3) completes the array and
        // returns true. A number above the total returns false.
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
            beanRsp = new MapperSettingRsp();
            // No header byte is skipped here, so an empty reply gives an empty values array with
            // result 0.
            int[] values = new int[response.length];
            for (int i = 0; i < values.length; i++){
                values[i] = response[i] & 0xFF;
            }
            beanRsp.setValues(values);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    public void setContent(int num) {
        content = new byte[2];
        content[0] = (byte) (0x04);
        content[1] = (byte) (num & 0xFF);
        subId = 0x04;
    }

    @Override
    public MapperSettingRsp getBeanRsp() {
        return beanRsp;
    }
}
