/*
 * Builds the 0x2D request, packing ten macro key settings into a fixed 17-byte content in the
 * order setMacroKey receives them, with multi-byte fields big-endian.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x2D) 設置宏鍵配置
 */
public class SetMacroKeyReq extends BaseReq<BaseRsp> {
    public SetMacroKeyReq() {
        super(0x2D);
        content = new byte[17];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Layout: bytes 0-2 MacroKey, 3-4 ReturnTime_Dur, 5-6 TriggerKey_Dur, 7 MacroType_Key, 8-9
     * TriggerKeyOne, 10-11 TriggerKeyTwo, 12-14 the three type keys, 15 the trigger mode and 16 a
     * reserved zero. Only the low 24 bits of MacroKey and the low 16 bits of each two-byte field
     * are kept.
     */
    public void setMacroKey(long MacroKey, int ReturnTime_Dur,
                            int TriggerKey_Dur, int MacroType_Key, int TriggerKeyOne,
                            int TriggerKeyTwo, int TypeOne_Key, int TypeTwo_Key,
                            int TypeThree_Key, int TrigerMode_Key) {

        /* MacroKey 3byte */
        content[0] = (byte) ((MacroKey & 0x00FF0000) >> 16 & 0xFF);
        // For example, MacroKey 0x12345678 is sent as 34 56 78; the bits above 24 are dropped.
        content[1] = (byte) ((MacroKey & 0x0000FF00) >> 8 & 0xFF);
        content[2] = (byte) (MacroKey & 0x000000FF);
        /* ReturnTime_Dur 2byte */
        content[3] = (byte) ((ReturnTime_Dur & 0x0000FF00) >> 8 & 0xFF);
        // A duration of 70000 (0x11170) keeps only 0x1170 and goes out as 11 70.
        content[4] = (byte) (ReturnTime_Dur & 0x000000FF);
        /* TriggerKey_Dur 2byte */
        content[5] = (byte) ((TriggerKey_Dur & 0x0000FF00) >> 8 & 0xFF);
        content[6] = (byte) (TriggerKey_Dur & 0x000000FF);
        /* MacroType_Key 1byte */
        content[7] = (byte) (MacroType_Key & 0x000000FF);
        /* TriggerKeyOne 2byte */
        content[8] = (byte) ((TriggerKeyOne & 0x0000FF00) >> 8 & 0xFF);
        content[9] = (byte) (TriggerKeyOne & 0x000000FF);
        /* TriggerKeyTwo 2byte */
        content[10] = (byte) ((TriggerKeyTwo & 0x0000FF00) >> 8 & 0xFF);
        content[11] = (byte) (TriggerKeyTwo & 0x000000FF);
        /* TypeOne_Key 1byte */
        content[12] = (byte) (TypeOne_Key & 0x000000FF);
        /* TypeTwo_Key 1byte */
        content[13] = (byte) (TypeTwo_Key & 0x000000FF);
        /* TypeThree_Key 1byte */
        content[14] = (byte) (TypeThree_Key & 0x000000FF);
        /* TrigerMode_Key 1byte */
        content[15] = (byte) (TrigerMode_Key & 0x000000FF);
        /* 保留 1byte */
        content[16] = (byte) (0 & 0x000000FF);
    }
}
