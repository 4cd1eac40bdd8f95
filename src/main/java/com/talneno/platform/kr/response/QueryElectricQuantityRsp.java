/*
 * Holds five integer values, all about charge state and electricity level, set from outside
 * through plain setters. No field has an initializer, so each one reads 0 until its setter is
 * called.
 */
package com.talneno.platform.kr.response;

public class QueryElectricQuantityRsp extends BaseRsp{

    /**
     * Every value is stored exactly as given, with no clamping or cross-check. A setter call such
     * as setElectricity(150) keeps 150, so any range or meaning is left to the code that fills and
     * reads this object.
     */
    private int charging;
    private int electricity;
    private int showElectricity;
    private int lowElectricity;
    private int chargingShowElectricity;

    public int getCharging() {
        return charging;
    }

    public int getChargingShowElectricity() {
        return chargingShowElectricity;
    }

    public int getElectricity() {
        return electricity;
    }

    public int getLowElectricity() {
        return lowElectricity;
    }

    public int getShowElectricity() {
        return showElectricity;
    }

    public void setCharging(int charging) {
        this.charging = charging;
    }

    public void setChargingShowElectricity(int chargingShowElectricity) {
        this.chargingShowElectricity = chargingShowElectricity;
    }

    public void setElectricity(int electricity) {
        this.electricity = electricity;
    }

    public void setLowElectricity(int lowElectricity) {
        this.lowElectricity = lowElectricity;
    }

    public void setShowElectricity(int showElectricity) {
        this.showElectricity = showElectricity;
    }
}
