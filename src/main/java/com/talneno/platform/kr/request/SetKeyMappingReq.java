/*
 * Packs one key mapping into the fixed 15-byte payload of command 0x0d.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

//设置按键映射 cmd = 0x0d
public class SetKeyMappingReq extends BaseReq<BaseRsp> {

    public SetKeyMappingReq() {
        super(0x0d);
        content = new byte[15];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * @param hand 哪个手柄
     * @param key 哪个按键
     */
    public void setKeyMapping(int hand,long key, int value1, int value2, int value3, int value4,
                              int value5, int value6, int value7, int value8) {
        // The key is written as three big-endian bytes and anything above bit 23 is dropped; for
        // example, key 0x123456 gives 0x12, 0x34, 0x56.
        content[0] = (byte) ((key & 0xff0000) >> 16 & 0xff);
        content[1] = (byte) ((key & 0xff00) >> 8 & 0xff);
        content[2] = (byte) (key & 0xff);

        // For hand 2, only the low six bits of the last key byte are kept, so 0x56 becomes 0x16.
        if (hand == 2){
            content[2] = (byte) (key & 0x3f);
        }

        // Values 1, 2, 5 and 6 are written, in that order, as big-endian 16-bit pairs. Values 3,
        // 4, 7 and 8 then fill the last four bytes as single bytes.
        content[3] = (byte) ((value1 & 0xff00) >> 8 & 0xff);
        content[4] = (byte) (value1 & 0xff);

        content[5] = (byte) ((value2 & 0xff00) >> 8 & 0xff);
        content[6] = (byte) (value2 & 0xff);

        content[7] = (byte) ((value5 & 0xff00) >> 8 & 0xff);
        content[8] = (byte) (value5 & 0xff);

        content[9] = (byte) ((value6 & 0xff00) >> 8 & 0xff);
        content[10] = (byte) (value6 & 0xff);

        content[11] = (byte) (value3 & 0xff);
        content[12] = (byte) (value4 & 0xff);
        content[13] = (byte) (value7 & 0xff);
        content[14] = (byte) (value8 & 0xff);
    }

}
