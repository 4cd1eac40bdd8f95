/*
 * Forwards a send status for a handle-info query to one of two KrCmdController handlers, chosen by
 * the kind given at construction. An instance is meant to be passed as the OnMessageListener when
 * the query is sent.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.QueryHandleInfoReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class QueryHandleInfoListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchQueryHandleInfo, and any other value selects
     * dispatchQueryHandleInfoAlt.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final QueryHandleInfoReq request;

    public QueryHandleInfoListener(OnMessageCallback onMessageCallback, QueryHandleInfoReq queryHandleInfoReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = queryHandleInfoReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                QueryHandleInfoReq queryHandleInfoReq = this.request;
                // The callback, request and status are forwarded as they are, with no checks here.
                KrCmdController.dispatchQueryHandleInfo(this.callback, queryHandleInfoReq, status);
                break;
            default:
                QueryHandleInfoReq queryHandleInfoReq2 = this.request;
                KrCmdController.dispatchQueryHandleInfoAlt(this.callback, queryHandleInfoReq2, status);
                break;
        }
    }
}
