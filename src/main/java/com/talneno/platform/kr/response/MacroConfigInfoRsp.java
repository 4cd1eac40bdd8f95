/*
 * Groups a macro configuration into motion, rocker, trigger and vibration parts plus a list of
 * TorrentHair entries. Each part is stored by reference and returned unchanged, and each is null
 * until its setter runs.
 */
package com.talneno.platform.kr.response;

import com.talneno.platform.kr.model.MacroKinect;
import com.talneno.platform.kr.model.MacroRocker;
import com.talneno.platform.kr.model.MacroTrigger;
import com.talneno.platform.kr.model.MacroVibrate;
import com.talneno.platform.kr.model.TorrentHair;

import java.util.List;

public class MacroConfigInfoRsp extends BaseRsp {
    private MacroKinect macroKinect;
    /**
     * Typed as MacroRocker and MacroTrigger, while MacroHandleConfigRsp uses MacroRocker2 and
     * MacroTrigger2. Values from one class cannot be passed to the other's setters.
     */
    private MacroRocker macroRocker;
    private MacroTrigger macroTrigger;
    private MacroVibrate macroVibrate;
    /**
     * The list passed to setTorrents is kept as is, not copied, so the caller and this object
     * share it.
     */
    private List<TorrentHair> torrents;


    public MacroKinect getMacroKinect() {
        return macroKinect;
    }

    public MacroRocker getMacroRocker() {
        return macroRocker;
    }

    public MacroTrigger getMacroTrigger() {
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

    public void setMacroRocker(MacroRocker macroRocker) {
        this.macroRocker = macroRocker;
    }

    public void setMacroTrigger(MacroTrigger macroTrigger) {
        this.macroTrigger = macroTrigger;
    }

    public void setMacroVibrate(MacroVibrate macroVibrate) {
        this.macroVibrate = macroVibrate;
    }

    public void setTorrents(List<TorrentHair> torrents) {
        this.torrents = torrents;
    }


}
