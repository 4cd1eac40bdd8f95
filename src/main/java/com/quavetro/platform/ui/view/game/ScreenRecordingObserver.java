/*
 * Lets one Observer class watch four different LiveData streams of ScreenRecordingActivity. The
 * caseIndex given at construction says which stream an instance observes and how its value is cast
 * before reaching the matching static hook.
 */
package com.quavetro.platform.ui.view.game;

import androidx.lifecycle.Observer;

import com.talneno.platform.kr.model.MapperSupportEvent;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;

public final class ScreenRecordingObserver implements Observer {
    public final int caseIndex;

    public final ScreenRecordingActivity activity;

    public ScreenRecordingObserver(ScreenRecordingActivity screenRecordingActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = screenRecordingActivity;
    }

    /**
     * The value is cast before the call. A null value passes the cast, and the hook receives null.
     */
    @Override
    public final void onChanged(Object value) {

        switch (caseIndex) {
            case 0:
                ScreenRecordingActivity.invokeMapperEventUpdate(activity, (MapperSupportEvent) value);
                break;
            // Cases 1 and 2 both expect Integer values. Only the caseIndex, not the value's type,
            // decides whether the value is a set-key result or a permission result.
            case 1:
                ScreenRecordingActivity.invokeSetKeyResult(activity, (Integer) value);
                break;
            case 2:
                ScreenRecordingActivity.invokePermissionResult(activity, (Integer) value);
                break;
            // Every other caseIndex expects a QueryRecordKeyRsp. Observing a stream of another
            // type with such an index throws ClassCastException.
            default:
                ScreenRecordingActivity.invokeRecordKeyUpdate(activity, (QueryRecordKeyRsp) value);
                break;
        }
    }
}
