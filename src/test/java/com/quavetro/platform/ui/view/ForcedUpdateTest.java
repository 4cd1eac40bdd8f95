package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.user.Screens;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.api.ApiServer;

/** A release the server marks mandatory shows a dialog that can't be dismissed; its close leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class ForcedUpdateTest {
    private static ApiServer server;

    /** Its own server, started before the app is: the app's HTTP client keeps the first base URL. */
    @BeforeClass
    public static void startServer() throws Exception {
        Path data = Files.createTempDirectory("api");
        for (File f : new File("stubs/host/standin/api/data").listFiles()) {
            if (f.isFile()) Files.copy(f.toPath(), data.resolve(f.getName()));
        }
        Path app = data.resolve("app.json");
        Files.writeString(app, Files.readString(app).replace("\"isMandatory\": 0", "\"isMandatory\": 1"));
        server = ApiServer.start(data.toFile(), 0).pointAppHere();
    }

    @Test
    public void mandatoryReleaseCannotBeDismissedAndItsCloseLeavesTheApp() throws Exception {
        AppUtil.setLookAgreement();
        MainActivity main = Screens.mine();
        Ui.await("timed out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("Bug fixes."));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.iv_cancel).performClick();
        assertTrue(main.isFinishing());
    }

    /** The app downloads no file itself: its update button hands the server's download page to a browser. */
    @Test
    public void updateOpensTheServersDownloadPageInTheBrowser() throws Exception {
        AppUtil.setLookAgreement();
        MainActivity main = Screens.mine();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        Ui.await("timed out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_update).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.baseUrl() + "down/", view.getDataString());
        HttpURLConnection page = (HttpURLConnection) new URL(view.getDataString()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Download the app"));
    }
}
