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
     * Bytes follow the class note: stick picks the stick, setting the setting, and value the 0 or
     * 1 value. None of them are checked.
     */
    public void setContent(int stick, int setting, int value) {
        content[0] = (byte) (stick & 0xFF);
        content[1] = (byte) (setting & 0xFF);
        content[2] = (byte) (value & 0xFF);
    }
}
