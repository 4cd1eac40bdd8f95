// Stand-in for com.ss.bytertc.engine.UserInfo (ByteDance/Volcengine RTC SDK, served only by the vendor's own repository).
package com.ss.bytertc.engine;

/** The local user of a room join. */
public class UserInfo {
    final String uid;
    final String extraInfo;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
        this.extraInfo = extraInfo;
    }
}
