/*
 * Holds three integer switch settings: zoneSwitch, rockerSwitch and abxySwitch. Each reads 0 until
 * its setter runs. The code gives no meaning to particular values and stores whatever it is given.
 */
package com.talneno.platform.kr.response;

public class QuerySwitchSettingRsp extends BaseRsp{

    private int zoneSwitch;
    private int rockerSwitch;
    private int abxySwitch;

    public int getAbxySwitch() {
        return abxySwitch;
    }

    public int getRockerSwitch() {
        return rockerSwitch;
    }

    public int getZoneSwitch() {
        return zoneSwitch;
    }

    public void setAbxySwitch(int abxySwitch) {
        this.abxySwitch = abxySwitch;
    }

    public void setRockerSwitch(int rockerSwitch) {
        this.rockerSwitch = rockerSwitch;
    }

    public void setZoneSwitch(int zoneSwitch) {
        this.zoneSwitch = zoneSwitch;
    }
}
