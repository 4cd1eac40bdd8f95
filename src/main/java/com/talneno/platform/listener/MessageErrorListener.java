package com.talneno.platform.listener;

/**
 * Errors of the link itself rather than of one request, such as a lost connection or a failed
 * write; code is the manager's negative error code.
 */
public interface MessageErrorListener {

    void onError(int code);
}
