package com.talneno.platform.listener;

public interface LogMessageListener {
    /**
     * The message comes first and the tag second, the reverse of android.util.Log.
     */
    void msg(String log,String tag);
}
