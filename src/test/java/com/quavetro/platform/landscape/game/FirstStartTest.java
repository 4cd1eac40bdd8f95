package com.quavetro.platform.landscape.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.Ui;
import com.quavetro.platform.service.KeyBoardService;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.util.AppUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * First start: the remote config is stored, the launcher shows the agreement; accept stores it, starts
 * KeyBoardService and shows the newer version the server offers; reject (a tap on its word) leaves the app.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    private static ActivityController<GameMainActivity> launch() {
        GMacroApplication app = app();
        Ui.await("remote config stored at start", () -> AppUtil.getAndroidConfig() != null);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, GameMainActivity.class);
        return Robolectric.buildActivity(GameMainActivity.class, main).setup();
    }

    @Test
    public void acceptingTheAgreementStoresIt() throws Exception {
        ActivityController<GameMainActivity> controller = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(AppUtil.isLookAgreement());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(AppUtil.isLookAgreement());
        assertFalse(controller.get().isFinishing());
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(KeyBoardService.class.getName(), service.getComponent().getClassName());
        // the version check: the server's release is newer than the installed app
        Ui.await("timed out", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            TextView content = d.findViewById(R.id.tv_content);
            return d.isShowing() && content != null && content.getText().toString().contains("Bug fixes.");
        }));
    }

    private static GMacroApplication app() {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE);
        return app;
    }

    @Test
    public void rejectingTheAgreementLeavesTheApp() throws Exception {
        ActivityController<GameMainActivity> controller = launch();
        // a tap on the word "Disagree" reaches its button
        Dialog dialog = ShadowDialog.getLatestDialog();
        PadRig.layout(dialog.getWindow().getDecorView());
        // by id: the content (initSpannableText) shows the same words as the title
        for (int[] w : new int[][] {{R.id.tv_title, R.string.app_private_agreement}, {R.id.tv_confirm, R.string.app_agree}, {R.id.tv_cancel, R.string.app_disagree}}) {
            TextView word = dialog.findViewById(w[0]);
            assertEquals(app().getString(w[1]), word.getText().toString());
            assertTrue(word + " shown", word.isShown() && word.getWidth() > 0);
        }
        PadRig.tap(dialog.findViewById(R.id.tv_cancel));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        assertFalse(AppUtil.isLookAgreement());
    }
}
