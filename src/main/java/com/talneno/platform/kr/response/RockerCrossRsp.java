/*
 * Holds three linkage flags: rocker, crossLeft and crossRight. These are the same three names that
 * QueryMacroInfoRsp carries inside its larger set of fields.
 */
package com.talneno.platform.kr.response;

public class RockerCrossRsp extends BaseRsp{

    /**
     * The explicit false matches the Java default, so a response that is never filled reports
     * every linkage as off.
     */
    private boolean rocker=false;
    private boolean crossLeft=false;
    private boolean crossRight=false;

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public boolean isRocker() {
        return rocker;
    }

    public void setCrossLeft(boolean crossLeft) {
        this.crossLeft = crossLeft;
    }

    public void setCrossRight(boolean crossRight) {
        this.crossRight = crossRight;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }
}
