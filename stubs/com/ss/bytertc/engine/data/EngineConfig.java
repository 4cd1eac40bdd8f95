// Stand-in for com.ss.bytertc.engine.data.EngineConfig (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine.data;

import android.content.Context;

/** Settings an engine is created with. */
public class EngineConfig {
    public Context context;
    public String appID;
}
