package com.talneno.platform.listener;

public interface LogMessageListener {
    /**
     * The tag comes first and the message second, as in android.util.Log.
     */
    void msg(String tag,String message);
}
