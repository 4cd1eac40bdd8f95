/*
 * Bridges three callbacks into ScreenRecordingActivity static hooks: an activity result, a format
 * chosen in ScreenRecordFormatDialog, and a key list confirmed in ScreenRecordKeyDialog. No
 * caseIndex is needed, because each interface method has its own signature.
 */
package com.quavetro.platform.ui.view.game;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.quavetro.platform.view.ScreenRecordFormatDialog;
import com.quavetro.platform.view.ScreenRecordKeyDialog;

import java.util.List;

public final class ScreenRecordingListener implements ActivityResultCallback, ScreenRecordKeyDialog.OnItemClickListener, ScreenRecordFormatDialog.OnItemClickListener {

    public final ScreenRecordingActivity activity;

    public ScreenRecordingListener(ScreenRecordingActivity screenRecordingActivity) {
        this.activity = screenRecordingActivity;
    }

    /**
     * ActivityResultCallback is implemented raw, so the result arrives as Object. The cast assumes
     * the launcher was registered with a contract that yields ActivityResult.
     */
    @Override
    public void onActivityResult(Object obj) {
        ScreenRecordingActivity.invokeScreenResult(this.activity, (ActivityResult) obj);
    }

    /**
     * The int from the format dialog is passed through unchanged. Any range check is left to the
     * activity.
     */
    @Override
    public void onClick(int i) {
        ScreenRecordingActivity.invokeFormatSelected(this.activity, i);
    }

    /**
     * Raw List from the key dialog, handed on without checking its element type.
     */
    @Override
    public void onUseClick(List list) {
        ScreenRecordingActivity.invokeSaveKey(this.activity, list);
    }
}
