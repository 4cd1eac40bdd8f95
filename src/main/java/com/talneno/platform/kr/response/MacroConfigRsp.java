/*
 * Holds macro settings as plain integers and a list: a min and a max for each side, a vibration
 * value for each side, and TorrentHair entries.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.TorrentHair;

import java.util.List;

/**
 * 宏配置响应
 */
public class MacroConfigRsp extends BaseRsp {

    /**
     * The six ints start at 0. Each setter stores any value as given, without comparing a min with
     * its max.
     */
    private int leftMin;
    private int leftMax;
    private int rightMin;
    private int rightMax;
    private int leftVibration;
    private int rightVibration;
    /**
     * Null until setTorrentHairs is called. The caller's list is stored by reference, so changes
     * made to it afterwards are visible through getTorrentHairs.
     */
    private List<TorrentHair> torrentHairs;

    public int getLeftMax() {
        return leftMax;
    }

    public int getLeftMin() {
        return leftMin;
    }

    public int getLeftVibration() {
        return leftVibration;
    }

    public int getRightMax() {
        return rightMax;
    }

    public int getRightMin() {
        return rightMin;
    }

    public int getRightVibration() {
        return rightVibration;
    }

    public List<TorrentHair> getTorrentHairs() {
        return torrentHairs;
    }

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public void setLeftVibration(int leftVibration) {
        this.leftVibration = leftVibration;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }

    public void setRightVibration(int rightVibration) {
        this.rightVibration = rightVibration;
    }

    public void setTorrentHairs(List<TorrentHair> torrentHairs) {
        this.torrentHairs = torrentHairs;
    }
}
