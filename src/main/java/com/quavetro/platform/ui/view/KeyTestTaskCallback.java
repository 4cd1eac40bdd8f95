/*
 * One object implements two unrelated callbacks, and each one casts the shared activity to the
 * screen it serves. Firmware item updates go to FirmwareListActivity, and KeyTestTask results (an
 * event plus a string) go to KeyTestActivity. An instance built for one screen therefore works
 * only for that screen's callback.
 */
package com.quavetro.platform.ui.view;

import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.ItemFirmwareAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.talneno.platform.kr.model.TestModeEvent;

// Callbacks de mise a jour d'un item firmware et de la tache KeyTest.
public final class KeyTestTaskCallback implements ItemFirmwareAdapter.OnItemClickListener, KeyTestTask.KeyTestTaskListener {
    public final BaseActivity activity;

    public KeyTestTaskCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemUpdate(int i) {
        FirmwareListActivity.handleFirmwareItemClick((FirmwareListActivity) this.activity, i);
    }

    @Override
    public void callback(TestModeEvent testModeEvent, String str) {
        KeyTestActivity.dispatchHandleData((KeyTestActivity) this.activity, testModeEvent, str);
    }
}
