/*
 * Wraps a data payload in command 0x53 with sub id 0x0b and prefixes it with 0x0b, 0x01, 0x02.
 * Replies whose byte 6 is not 0x52 are ignored; otherwise the status comes from byte 8 and the
 * count from bytes 9 to 12.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.util.Utils;

public class SetDataSendUsbReq extends BaseReq<BaseRsp> {
    private int count = 0;

    public SetDataSendUsbReq() {
        super(0x53);
        subId = 0x0b;
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    public int getCount() {
        return count;
    }

    @Override
    public void handleResponse(byte[] bytes) {
        int bit6 = bytes[6] & 0xff;
        //判断是否是符合的数据
        if (bit6 != 0x52) {
            return;
        }
        this.result = (bytes[8] & 0xff);
        count = Utils.byteArrayToInt(new byte[]{bytes[9], bytes[10], bytes[11], bytes[12]});
    }

    public void setContent(byte[] content) {
        // Three header bytes come first, so a 4-byte payload becomes 7 bytes of content, with the
        // payload at indices 3 to 6.
        this.content = new byte[content.length + 3];

        this.content[0] = 0x0b;
        this.content[1] = 0x01;
        this.content[2] = 0x02;

        System.arraycopy(content, 0, this.content, 3, content.length);

    }

}
