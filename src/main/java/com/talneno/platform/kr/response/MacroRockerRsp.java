/*
 * Holds rocker settings: four exchange flags, false by default, and a min and a max for each side
 * that start at 10 and 80.
 */
package com.talneno.platform.kr.response;

public class MacroRockerRsp extends BaseRsp {

    /**
     * One flag each for Lx, Ly, Rx and Ry. All four stay false until their setter is called.
     */
    private boolean exchangeLx;
    private boolean exchangeLy;
    private boolean exchangeRx;
    private boolean exchangeRy;


    /**
     * The defaults of 10 and 80 apply whenever a setter is not called. The setters store any int,
     * so a min can end up above its max.
     */
    private int leftMin=10;
    private int leftMax=80;
    private int rightMin=10;
    private int rightMax=80;

    public int getLeftMax() {
        return leftMax;
    }

    public int getLeftMin() {
        return leftMin;
    }

    public int getRightMax() {
        return rightMax;
    }

    public int getRightMin() {
        return rightMin;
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

    public void setLeftMax(int leftMax) {
        this.leftMax = leftMax;
    }

    public void setLeftMin(int leftMin) {
        this.leftMin = leftMin;
    }

    public void setRightMax(int rightMax) {
        this.rightMax = rightMax;
    }

    public void setRightMin(int rightMin) {
        this.rightMin = rightMin;
    }
}
