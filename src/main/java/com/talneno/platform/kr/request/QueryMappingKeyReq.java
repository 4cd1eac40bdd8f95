/*
 * Builds command 0x50 with a one-byte content and decodes a reassembled reply into a list of
 * MacroMapping triples. Its frames carry one fewer header byte than the 0x86 requests, so the
 * fragment fields and payload sit one position earlier. completeResponse keeps the partial payload
 * in temporary until the last fragment sets response.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.response.MacroMappingKeyRsp;

import java.util.ArrayList;

public class QueryMappingKeyReq extends BaseReq<MacroMappingKeyRsp> {

    private byte[] temporary = {};
    private int contentLength = 0;

    public QueryMappingKeyReq() {
        super(0x50);
    }

    @Override
    public boolean completeResponse(byte[] buffer) {
        // Byte 2 is the fragment total and byte 3 is this frame's number. The payload is
        // buffer.length - 5 bytes from offset 4.
        int currentFrag = (buffer[3] & 0xFF);
        int totalFrag = (buffer[2] & 0xFF);
        int index = contentLength;
        contentLength = contentLength + (buffer.length - 5);
        byte[] temp = new byte[contentLength];
        System.arraycopy(temporary, 0, temp, 0, temporary.length);
        if (currentFrag < totalFrag) {
            int start = 4;
            while (contentLength > index) {
                temp[index] = (byte) (buffer[start] & 0xFF);
                index++;
                start++;
            }
            temporary = temp;
            return false;
        } else if (currentFrag == totalFrag) {
            int start = 4;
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
            beanRsp = new MacroMappingKeyRsp();
            // Byte 0 is a byte count, and only whole groups of three are read. A count of 7 yields
            // two mappings and ignores the leftover byte.
            int num = (response[0] & 0xFF);
            int len = num / 3;
            ArrayList<MacroMapping> macroMappings = new ArrayList<>();
            for (int i = 1; i <= len; i++) {
                // Mapping i takes bytes 3i-2, 3i-1 and 3i as type, original and mapping. So i = 1
                // reads bytes 1 to 3, and i = 2 reads bytes 4 to 6.
                int start = i * 3;
                int type = (response[start-2] & 0xFF);
                int original = (response[start-1] & 0xFF);
                int mapping = (response[start] & 0xFF);
                MacroMapping macroMapping = new MacroMapping();
                macroMapping.setType(type);
                macroMapping.setOriginal(original);
                macroMapping.setMapping(mapping);
                macroMappings.add(macroMapping);
            }
            beanRsp.setMacroMappings(macroMappings);
            result = 0;
        } catch (Exception e) {
            result = -9;
        }
    }

    public void setContent(int num) {
        content = new byte[1];
        content[0] = (byte) (num & 0xFF);
    }

    @Override
    public MacroMappingKeyRsp getBeanRsp() {
        return beanRsp;
    }
}
