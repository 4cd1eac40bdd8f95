/*
 * Routes each item an Rx stream emits to one static RtcManager handler, picked by the index fixed
 * at construction, so one Consumer class can serve as the success or error callback of several
 * subscriptions. The index decides the cast, so the emitted type must match it.
 */
package com.quavetro.rtc.rtc;

import com.quavetro.rtc.model.DataBean;

import io.reactivex.functions.Consumer;

public final class RtcCallbackDispatcher implements Consumer<Object> {
    public final int handlerIndex;
    public final RtcManager manager;

    public RtcCallbackDispatcher(RtcManager rtcManager, int i) {
        this.handlerIndex = i;
        this.manager = rtcManager;
    }

    @Override
    public final void accept(Object obj) {
        RtcManager rtcManager = this.manager;
        // Indexes 0 to 4 are matched exactly; any other value, negative included, falls to the
        // start-audio-chat error handler and expects a Throwable.
        switch (this.handlerIndex) {
            case 0:
                RtcManager.onNetCheckTick(rtcManager, (Long) obj);
                break;
            case 1:
                RtcManager.onPauseAudioChatError(rtcManager, (Throwable) obj);
                break;
            case 2:
                RtcManager.onUpdateVipUseInfoSuccess(rtcManager, (DataBean) obj);
                break;
            case 3:
                RtcManager.onUpdateVipUseInfoError(rtcManager, (Throwable) obj);
                break;
            case 4:
                RtcManager.onStartAudioChatSuccess(rtcManager, (DataBean) obj);
                break;
            default:
                RtcManager.onStartAudioChatError(rtcManager, (Throwable) obj);
                break;
        }
    }
}
