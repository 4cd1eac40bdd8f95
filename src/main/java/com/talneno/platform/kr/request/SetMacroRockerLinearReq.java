/*
 * Builds the 0x3E request from a MacroRockerLinear: eight bytes holding the left stick's min, max
 * and two axis-swap flags, then the same four fields for the right stick.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroRockerLinear;
import com.talneno.platform.kr.response.BaseRsp;

/**
 * (0x3E) 宏摇桿是否執行線型校準
 */
public class SetMacroRockerLinearReq extends BaseReq<BaseRsp> {

    public SetMacroRockerLinearReq() {
        super(0x3E);
    }

    @Override
    public BaseRsp getBeanRsp() {
        return null;
    }

    /**
     * linear must not be null. The constructor assigns no content, so this call is what supplies
     * it.
     */
    public void setContent(MacroRockerLinear linear) {
        content = new byte[8];
        content[0] = (byte) (linear.getLeftMin() & 0xFF);
        content[1] = (byte) (linear.getLeftMax() & 0xFF);
        content[2] = isExchange(linear.isExchangeLx());
        content[3] = isExchange(linear.isExchangeLy());
        content[4] = (byte) (linear.getRightMin() & 0xFF);
        content[5] = (byte) (linear.getRightMax() & 0xFF);
        content[6] = isExchange(linear.isExchangeRx());
        content[7] = isExchange(linear.isExchangeRy());
    }

    private byte isExchange(boolean exchange) {
        // Maps true to 1 and false to 0.
        return (byte) ((exchange ? 1 : 0) & 0xFF);
    }
}
