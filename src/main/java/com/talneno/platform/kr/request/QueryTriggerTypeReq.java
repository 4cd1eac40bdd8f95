/*
 * Builds a 0x85 query with sub id 0x09 and reads the left and right trigger types from bytes 3 and
 * 4 of the reply.
 */
package com.talneno.platform.kr.request;

import com.talneno.platform.kr.model.MacroTriggerType;
import com.talneno.platform.kr.response.QueryTriggerTypeRsp;

public class QueryTriggerTypeReq extends BaseReq<QueryTriggerTypeRsp> {

    public QueryTriggerTypeReq() {
        super(0x85);
        setContainSub(true);
        // Content is filled here, so the request needs no caller input before sending.
        setContent();
    }

    @Override
    public void handleResponse(byte[] response) {
        beanRsp = new QueryTriggerTypeRsp();
        MacroTriggerType macroTriggerType = new MacroTriggerType();
        macroTriggerType.setLeftTrigger(response[3] & 0xFF);
        macroTriggerType.setRightTrigger(response[4] & 0xFF);
        beanRsp.setMacroTriggerType(macroTriggerType);
        result = 0;
    }

    public void setContent() {
        subId = 0x09;
        content = new byte[1];
        // Sub id 0x09 is both subId and the only content byte.
        content[0] = (byte) (0x09 & 0xFF);
    }

    @Override
    public QueryTriggerTypeRsp getBeanRsp() {
        return beanRsp;
    }
}
