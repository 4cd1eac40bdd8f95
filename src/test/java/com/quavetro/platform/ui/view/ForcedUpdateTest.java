package com.quavetro.platform.ui.view;

import static com.quavetro.platform.ui.view.user.Screens.until;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;
import com.quavetro.platform.R;
import com.quavetro.platform.ui.view.user.Screens;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiServer;

/** Job 42: a release the server marks mandatory shows a dialog that can't be dismissed; its close leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    /** Its own server, started before the app is: the app's HTTP client keeps the first base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        Path data = Files.createTempDirectory("api");
        for (File f : new File("stubs/host/standin/api/data").listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), data.resolve(f.getName()));
        }
        Path app = data.resolve("app.json");
        Files.writeString(app, Files.readString(app).replace("\"isMandatory\": 0", "\"isMandatory\": 1"));
        ApiServer.start(data.toFile(), 0).pointAppHere();
    }

    @Test
    public void mandatoryReleaseCannotBeDismissedAndItsCloseLeavesTheApp() throws Exception {
        AppUtil.setLookAgreement();
        MainActivity main = Screens.mine();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("Bug fixes."));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertTrue(main.isFinishing());
    }
}
