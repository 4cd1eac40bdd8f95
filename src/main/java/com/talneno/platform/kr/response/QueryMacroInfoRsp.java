/*
 * Gathers many values into one object: trigger ranges, trigger vibration, stick axis settings,
 * linkage flags, axis exchange and reversal switches, and a per-key repeat list. Each value is
 * filled through its own setter. No setter validates a value or ties one value to another. Unlike
 * QueryTriggerSettingRsp, the start and end fields here have defaults of 10 and 80. Every other
 * int defaults to 0, every boolean to false and the list to null.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.TorrentHair;

import java.util.List;

public class QueryMacroInfoRsp extends BaseRsp{

    /**
     * Start defaults to 10 and end to 80 for each side, so an object that is never filled reports
     * 10..80. Nothing keeps start below end: setting startLeft to 90 while endLeft stays 80 is
     * stored as is.
     */
    private int startLeft = 10;
    private int endLeft = 80;
    private int startRight = 10;
    private int endRight = 80;
    private int leftVibration;//左扳机震动强度
    private int rightVibration;//右扳机震动强度
    /**
     * The max and min track values have no initializer, so an unfilled object reports a 0..0
     * track, unlike the 10..80 start/end defaults above.
     */
    private int maxLeft;//左扳机轨道最大值设置
    private int minLeft;//左扳机轨道最小值设置
    private int maxRight;//右扳机轨道最大值设置
    private int minRight;//右扳机轨道最小值设置

    /**
     * Each stick axis is kept as a pair of ints, for example x0Left and x1Left. The code does not
     * say which of the pair is lower, and it does not require x0 <= x1.
     */
    private int x0Left;//左摇杆x轴的设置
    private int x1Left;
    private int y0Left;//左摇杆y轴的设置
    private int y1Left;
    private int x0Right;//右摇杆x轴的设置
    private int x1Right;
    private int y0Right;//右摇杆y轴的设置
    private int y1Right;
    /**
     * These three flags carry the same names as the fields of RockerCrossRsp. Their explicit false
     * matches the Java default, so removing the initializer would not change behavior.
     */
    private boolean rocker = false;//摇杆联动功能
    private boolean crossLeft = false;//左扳机联动功能
    private boolean crossRight = false;//右扳机联动功能

    /**
     * The exchange and reverse switches have no initializer and read false until their setters
     * run. Each switch is independent, so for example reverseX can be true while exchangeLx is
     * false.
     */
    private boolean exchangeLx;//左摇杆x轴交换开关
    private boolean exchangeLy;//左摇杆y轴交换开关
    private boolean exchangeRx;//右摇杆x轴交换开关
    private boolean exchangeRy;//右摇杆y轴交换开关
    private boolean reverseX;//左右摇杆x轴反向开关
    private boolean reverseY;//左右摇杆y轴反向开关

    /**
     * Null until setTorrentHairs runs. The setter keeps the caller's list reference, so later
     * changes to that list are seen through getTorrentHairs.
     */
    private List<TorrentHair> torrentHairs;//键值连发设置

    public int getEndLeft() {
        return endLeft;
    }

    public int getEndRight() {
        return endRight;
    }

    public int getLeftVibration() {
        return leftVibration;
    }

    public int getMaxLeft() {
        return maxLeft;
    }

    public int getMaxRight() {
        return maxRight;
    }

    public int getMinLeft() {
        return minLeft;
    }

    public int getMinRight() {
        return minRight;
    }

    public int getRightVibration() {
        return rightVibration;
    }

    public int getStartLeft() {
        return startLeft;
    }

    public int getStartRight() {
        return startRight;
    }

    /**
     * Returns null rather than an empty list when no list was set, so callers must check before
     * iterating.
     */
    public List<TorrentHair> getTorrentHairs() {
        return torrentHairs;
    }

    public int getX0Left() {
        return x0Left;
    }

    public int getX0Right() {
        return x0Right;
    }

    public int getX1Left() {
        return x1Left;
    }

    public int getX1Right() {
        return x1Right;
    }

    public int getY0Left() {
        return y0Left;
    }

    public int getY0Right() {
        return y0Right;
    }

    public int getY1Left() {
        return y1Left;
    }

    public int getY1Right() {
        return y1Right;
    }

    public boolean isCrossLeft() {
        return crossLeft;
    }

    public boolean isCrossRight() {
        return crossRight;
    }

    public boolean isExchangeLx() {
        return exchangeLx;
    }

    public boolean isExchangeLy() {
        return exchangeLy;
    }

    public boolean isExchangeRx() {
        return exchangeRx;
    }

    public boolean isExchangeRy() {
        return exchangeRy;
    }

    public boolean isReverseX() {
        return reverseX;
    }

    public boolean isReverseY() {
        return reverseY;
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

    public void setEndLeft(int endLeft) {
        this.endLeft = endLeft;
    }

    public void setEndRight(int endRight) {
        this.endRight = endRight;
    }

    public void setExchangeLx(boolean exchangeLx) {
        this.exchangeLx = exchangeLx;
    }

    public void setExchangeLy(boolean exchangeLy) {
        this.exchangeLy = exchangeLy;
    }

    public void setExchangeRx(boolean exchangeRx) {
        this.exchangeRx = exchangeRx;
    }

    public void setExchangeRy(boolean exchangeRy) {
        this.exchangeRy = exchangeRy;
    }

    public void setLeftVibration(int leftVibration) {
        this.leftVibration = leftVibration;
    }

    public void setMaxLeft(int maxLeft) {
        this.maxLeft = maxLeft;
    }

    public void setMaxRight(int maxRight) {
        this.maxRight = maxRight;
    }

    public void setMinLeft(int minLeft) {
        this.minLeft = minLeft;
    }

    public void setMinRight(int minRight) {
        this.minRight = minRight;
    }

    public void setReverseX(boolean reverseX) {
        this.reverseX = reverseX;
    }

    public void setReverseY(boolean reverseY) {
        this.reverseY = reverseY;
    }

    public void setRightVibration(int rightVibration) {
        this.rightVibration = rightVibration;
    }

    public void setRocker(boolean rocker) {
        this.rocker = rocker;
    }

    /**
     * Replaces the default of 10. Passing 0 stores 0; it is not treated as "use the default".
     */
    public void setStartLeft(int startLeft) {
        this.startLeft = startLeft;
    }

    public void setStartRight(int startRight) {
        this.startRight = startRight;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs) {
        this.torrentHairs = torrentHairs;
    }

    public void setX0Left(int x0Left) {
        this.x0Left = x0Left;
    }

    public void setX0Right(int x0Right) {
        this.x0Right = x0Right;
    }

    public void setX1Left(int x1Left) {
        this.x1Left = x1Left;
    }

    public void setX1Right(int x1Right) {
        this.x1Right = x1Right;
    }

    public void setY0Left(int y0Left) {
        this.y0Left = y0Left;
    }

    public void setY0Right(int y0Right) {
        this.y0Right = y0Right;
    }

    public void setY1Left(int y1Left) {
        this.y1Left = y1Left;
    }

    public void setY1Right(int y1Right) {
        this.y1Right = y1Right;
    }
}
