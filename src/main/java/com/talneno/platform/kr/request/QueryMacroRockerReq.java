/*
 * Sends command 98 with a one-byte body and decodes eight reply bytes at indexes 2..9 into left
 * and right stick ranges and axis exchange flags of a MacroRockerRsp. There is no exception
 * handling, so a reply shorter than 10 bytes throws before result is set.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.MacroRockerRsp;

/**
 * @Title: 查询宏手柄相关配置
 */
public class QueryMacroRockerReq extends BaseReq<MacroRockerRsp> {


    public QueryMacroRockerReq(){
        super(98);
    }

    @Override
    public void handleResponse(byte[] data) {
        beanRsp = new MacroRockerRsp();
        // Bytes 0 and 1 are skipped. The order is left min, left max, left X exchange and left Y
        // exchange, then the same four for the right.
        int startIndex = 2;
        int leftMin = data[startIndex] & 0xff;
        startIndex += 1;
        int leftMax = data[startIndex] & 0xff;
        startIndex += 1;
        int exchangeLX = data[startIndex] & 0xff;
        startIndex += 1;
        int exchangeLY = data[startIndex] & 0xff;
        startIndex += 1;
        int rightMin = data[startIndex] & 0xff;
        startIndex += 1;
        int rightMax = data[startIndex] & 0xff;
        startIndex += 1;
        int exchangeRX = data[startIndex] & 0xff;
        startIndex += 1;
        int exchangeRY = data[startIndex] & 0xff;

        beanRsp.setLeftMin(leftMin);
        beanRsp.setLeftMax(leftMax);
        // Each exchange flag is true only for the value 1.
        beanRsp.setExchangeLx(exchangeLX == 1);
        beanRsp.setExchangeLy(exchangeLY == 1);
        beanRsp.setRightMin(rightMin);
        beanRsp.setRightMax(rightMax);
        beanRsp.setExchangeRx(exchangeRX == 1);
        beanRsp.setExchangeRy(exchangeRY == 1);

        result = 0;
    }


    @Override
    public MacroRockerRsp getBeanRsp() {
        return beanRsp;
    }

    /**
     * Only the low 8 bits of connect are sent.
     */
    public void setContent(int connect) {
        content = new byte[1];
        content[0] = (byte)(connect & 0xff);
    }
}
