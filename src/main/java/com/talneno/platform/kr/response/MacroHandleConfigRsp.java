/*
 * Groups a macro configuration into motion, rocker, trigger and vibration parts plus a list of
 * TorrentHair entries. Its rocker and trigger parts use MacroRocker2 and MacroTrigger2, and all
 * parts are stored and returned by reference.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroRocker2;
import com.talneno.platform.kr.model.MacroTrigger2;
import com.talneno.platform.kr.model.MacroVibrate;
import com.talneno.platform.kr.model.TorrentHair;

import java.util.List;

public class MacroHandleConfigRsp extends BaseRsp {
    private MacroKinect macroKinect;
    /**
     * Only MacroRocker2 and MacroTrigger2 values fit these two fields. MacroConfigInfoRsp holds
     * the MacroRocker and MacroTrigger forms.
     */
    private MacroRocker2 macroRocker;
    private MacroTrigger2 macroTrigger;
    private MacroVibrate macroVibrate;
    /**
     * Null until setTorrents runs. The list is shared with the caller rather than copied.
     */
    private List<TorrentHair> torrents;


    public MacroKinect getMacroKinect() {
        return macroKinect;
    }

    public MacroRocker2 getMacroRocker() {
        return macroRocker;
    }

    public MacroTrigger2 getMacroTrigger() {
        return macroTrigger;
    }

    public MacroVibrate getMacroVibrate() {
        return macroVibrate;
    }

    public List<TorrentHair> getTorrents() {
        return torrents;
    }

    public void setMacroKinect(MacroKinect macroKinect) {
        this.macroKinect = macroKinect;
    }

    public void setMacroRocker(MacroRocker2 macroRocker) {
        this.macroRocker = macroRocker;
    }

    public void setMacroTrigger(MacroTrigger2 macroTrigger) {
        this.macroTrigger = macroTrigger;
    }

    public void setMacroVibrate(MacroVibrate macroVibrate) {
        this.macroVibrate = macroVibrate;
    }

    public void setTorrents(List<TorrentHair> torrents) {
        this.torrents = torrents;
    }


}
