/*
 * Reports whether a feature is supported and which key codes go with it. isSupport starts false
 * and supportKeys starts null, and the array is handed out by reference.
 */
package com.talneno.platform.kr.response;

public class QueryMacroKeyNumRsp extends BaseRsp{

    private boolean isSupport=false;
    private int[] supportKeys;

    public int[] getSupportKeys() {
        return supportKeys;
    }

    public boolean isSupport() {
        return isSupport;
    }

    /**
     * The setter is named setSupport but writes the field isSupport, so bean-style tools see the
     * property as "support".
     */
    public void setSupport(boolean support) {
        isSupport = support;
    }

    public void setSupportKeys(int[] supportKeys) {
        this.supportKeys = supportKeys;
    }
}
