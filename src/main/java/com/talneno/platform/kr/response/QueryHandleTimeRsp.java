/*
 * Holds one HandleTime object; it is null until setHandleTime runs and is returned by reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.HandleTime;

public class QueryHandleTimeRsp extends BaseRsp{

    private HandleTime handleTime;

    public HandleTime getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(HandleTime handleTime) {
        this.handleTime = handleTime;
    }
}
