/*
 * Forwards a send status for a query of align support to one of two KrCmdController handlers,
 * chosen by the kind given at construction. Instances serve as the OnMessageListener for that
 * query.
 */
package com.talneno.platform.controller;

import com.talneno.platform.kr.request.QuerySupportAlignReq;
import com.talneno.platform.listener.OnMessageCallback;
import com.talneno.platform.listener.OnMessageListener;

public final class QuerySupportAlignListener implements OnMessageListener {
    /**
     * Kind 0 selects dispatchQuerySupportAlign, and every other value, such as 1 or -1, selects
     * dispatchQuerySupportAlignAlt.
     */
    public final int kind;
    public final OnMessageCallback callback;
    public final QuerySupportAlignReq request;

    public QuerySupportAlignListener(OnMessageCallback onMessageCallback, QuerySupportAlignReq querySupportAlignReq, int kind) {
        this.kind = kind;
        this.callback = onMessageCallback;
        this.request = querySupportAlignReq;
    }

    @Override // com.talneno.platform.listener.OnMessageListener
    public final void messageStatus(int status) {
        switch (this.kind) {
            case 0:
                QuerySupportAlignReq querySupportAlignReq = this.request;
                // The fields are final, so repeated statuses all reach this same handler.
                KrCmdController.dispatchQuerySupportAlign(this.callback, querySupportAlignReq, status);
                break;
            default:
                QuerySupportAlignReq querySupportAlignReq2 = this.request;
                KrCmdController.dispatchQuerySupportAlignAlt(this.callback, querySupportAlignReq2, status);
                break;
        }
    }
}
