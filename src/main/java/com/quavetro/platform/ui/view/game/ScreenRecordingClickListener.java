/*
 * Forwards clicks on the screen-recording page to one of four static hooks on
 * ScreenRecordingActivity: back, format, photo, or refreshing the record key. The caseIndex fixed
 * at construction picks the hook, so each button gets its own instance.
 */
package com.quavetro.platform.ui.view.game;

import android.view.View;

public final class ScreenRecordingClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final ScreenRecordingActivity activity;

    public ScreenRecordingClickListener(ScreenRecordingActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        switch (caseIndex) {
            case 0:
                ScreenRecordingActivity.invokeBackClick(activity, view);
                break;
            case 1:
                ScreenRecordingActivity.invokeFormatClick(activity, view);
                break;
            case 2:
                ScreenRecordingActivity.invokePhotoClick(activity, view);
                break;
            // Any caseIndex other than 0, 1 or 2 refreshes the record key, including values the
            // activity never passes.
            default:
                ScreenRecordingActivity.invokeRefreshRecordKey(activity, view);
                break;
        }
    }
}
