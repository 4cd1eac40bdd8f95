package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x67)： 設備信息切換
 * byte[0] 0  JOYSTICK_ROCKER_LEFT 設備信息 -> 左摇桿信息
 * 1  JOYSTICK_ROCKER_RIGHT  設備信息 -> 右摇桿信息
 * byte[1]: 1  Repeat_Press_Key 连点设置 （连点設置）
 * 2  Automatic_Macro_Release 自动宏按鍵释放
 * 0  Automatic_Save  自动保存
 * 3  Automatic_Disconnect 自动断开   多余项
 * <p>
 * byte[2]:
 * 参数0： 0 false  1 true
 */
public class SetSettingSwitchReq extends BaseReq<BaseRsp> {
    public SetSettingSwitchReq() {
        super(0x67);
        content = new byte[3];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * Bytes follow the class note: param0 picks the stick, param1 the setting, and param2 the 0 or
     * 1 value. None of them are checked.
     */
    public void setContent(int param0, int param1, int param2) {
        content[0] = (byte) (param0 & 0xFF);
        content[1] = (byte) (param1 & 0xFF);
        content[2] = (byte) (param2 & 0xFF);
    }
}
