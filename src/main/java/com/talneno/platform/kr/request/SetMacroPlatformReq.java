package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x36) 設置宏平台選擇
 * byte[0] 分區序號
 * byte[1] 模式選擇 輪詢“Poll  0x0 插入“Insert 0x1
 */
public class SetMacroPlatformReq extends BaseReq<BaseRsp> {
    public SetMacroPlatformReq() {
        super(0x36);
        content = new byte[2];
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * type is the mode byte from the class note: 0 for poll, 1 for insert. Other values pass
     * through unchecked.
     */
    public void setContent(int group, int type) {
        content[0] = (byte) (group & 0xFF);
        content[1] = (byte) (type & 0xFF);
    }
}
