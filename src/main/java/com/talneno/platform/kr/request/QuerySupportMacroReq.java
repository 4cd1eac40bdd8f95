/*
 * Builds a 0x86 query with sub id 0x07 and reads a single count from the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.response.SupportMacroNumRsp;

/*
* 宏指令：0x0086
* */
public class QuerySupportMacroReq extends BaseReq<SupportMacroNumRsp> {

    public QuerySupportMacroReq() {
        super(0x86);
        setContainSub(true);
    }

    @Override
    public void handleResponse(byte[] response) {
        super.handleResponse(response);
        SupportMacroNumRsp rsp = new SupportMacroNumRsp();
        beanRsp = rsp;
        // After the base handling, byte 3 supplies the maximum number, read as unsigned. No
        // fragment reassembly is done here.
        rsp.setMaxNum(response[3] & 0xFF);
        result = 0;
    }

    public void setContent(int num) {
        content = new byte[2];
        content[0] = (byte) (0x07);
        content[1] = (byte) (num & 0xFF);
        subId = 0x07;
    }

    @Override
    public SupportMacroNumRsp getBeanRsp() {
        return beanRsp;
    }
}
