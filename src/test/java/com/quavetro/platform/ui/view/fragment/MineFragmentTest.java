package com.quavetro.platform.ui.view.fragment;

import static com.quavetro.platform.ui.view.user.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.manager.ActivityManager;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.ui.view.WebViewActivity;
import com.quavetro.platform.ui.view.user.AboutUsActivity;
import com.quavetro.platform.ui.view.user.FeedbackActivity;
import com.quavetro.platform.ui.view.user.HtmlViewActivity;
import com.quavetro.platform.ui.view.user.LanguageActivity;
import com.quavetro.platform.ui.view.user.LoginActivity;
import com.quavetro.platform.ui.view.user.PersonalActivity;
import com.quavetro.platform.ui.view.user.Screens;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import standin.api.ApiServer;

/** The Mine tab's pages, feedback, language, policies, app update, cache. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    @Before
    public void agreed() throws Exception {
        AppUtil.setLookAgreement();
        Ui.await("remote config stored at start", () -> AppUtil.getAndroidConfig() != null);
    }

    @Test
    public void myPostsOpensTheUsersPostsPage() throws Exception {
        Screens.register(server, "posts@example.com", "abc123");
        MainActivity main = Screens.mineOfUser();
        main.findViewById(R.id.postLayout).performClick();
        Intent page = next(main, HtmlViewActivity.class).getIntent();
        assertEquals(AppUtil.getAndroidConfig().getUSER_POSTS(), page.getStringExtra("html"));
        assertNotNull(page.getStringExtra("html"));
    }

    @Test
    public void feedbackIsSentAndTheServerHoldsIt() throws Exception {
        Screens.register(server, "feedback@example.com", "abc123");
        MainActivity main = Screens.mine();
        main.findViewById(R.id.feedbackLayout).performClick();
        FeedbackActivity feedback = next(main, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.feedback)).setText("The left stick drifts");
        feedback.findViewById(R.id.actionIcon).performClick();
        Ui.await("timed out", feedback::isFinishing);
        List<JsonObject> held = server.store().feedback();
        assertEquals("The left stick drifts", held.get(held.size() - 1).get("content").getAsString());
    }

    @Test
    public void afterLoggingOutFeedbackAsksForTheLogIn() throws Exception {
        Screens.register(server, "logout@example.com", "abc123");
        MainActivity main = Screens.mineOfUser();
        main.findViewById(R.id.iv_head).performClick();
        PersonalActivity personal = next(main, PersonalActivity.class);
        personal.findViewById(R.id.tv_exit).performClick();
        assertTrue(personal.isFinishing());
        shadowOf(main).receiveResult(personal.getIntent(), Activity.RESULT_OK, shadowOf(personal).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.feedbackLayout).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void languageChoiceIsStoredAndSentAsAcceptLanguage() throws Exception {
        // screens left open by earlier tests of this JVM are not this app run's
        while (ActivityManager.getInstance().getLastActivity() != null) ActivityManager.getInstance().removeActivity(ActivityManager.getInstance().getLastActivity());
        MainActivity main = Screens.mine();
        main.findViewById(R.id.languageLayout).performClick();
        LanguageActivity language = next(main, LanguageActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = language.findViewById(R.id.langRecycler);
        String before = AppUtil.getLanAtr();
        for (int i = 0; i < list.getChildCount() && before.equals(AppUtil.getLanAtr()); i++) list.getChildAt(i).performClick();
        assertNotEquals(before, AppUtil.getLanAtr());
        Screens.mine();
        Ui.await("timed out", () -> server.lastHeaders().get("accept-language") != null
                && server.lastHeaders().get("accept-language").contains(AppUtil.getLanAtr().substring(0, 2)));
    }

    @Test
    public void aboutOpensThePolicyPages() throws Exception {
        MainActivity main = Screens.mine();
        main.findViewById(R.id.aboutLayout).performClick();
        AboutUsActivity about = next(main, AboutUsActivity.class);
        about.findViewById(R.id.privateLayout).performClick();
        assertEquals(-1, next(about, WebViewActivity.class).getIntent().getIntExtra("step", 0));
        about.findViewById(R.id.userLayout).performClick();
        assertEquals(-2, next(about, WebViewActivity.class).getIntent().getIntExtra("step", 0));
        about.findViewById(R.id.disclaimerLayout).performClick();
        WebViewActivity web = next(about, WebViewActivity.class);
        assertEquals(-3, web.getIntent().getIntExtra("step", 0));
        assertEquals(AppUtil.getAndroidConfig().getDISCLAIMER(),
                shadowOf((android.webkit.WebView) web.findViewById(R.id.wb_policy)).getLastLoadedUrl());
    }

    @Test
    public void optionalUpdateIsOfferedAtMostWeekly() throws Exception {
        Screens.mine();
        Ui.await("timed out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("Bug fixes."));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(AppUtil.isUpdateApp());
        ShadowDialog.reset();
        MainActivity again = Screens.mine();
        Ui.await("timed out", () -> ReflectionHelpers.getField(again, "netAppInfo") != null); // the newer release's answer handled
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void clearCacheShowsTheSizeThenEmptiesIt() throws Exception {
        File junk = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        Files.write(junk.toPath(), new byte[3 * 1024 * 1024]);
        AppUtil.setUpdateMark();
        MainActivity main = Screens.mine();
        ShadowDialog.reset();
        main.findViewById(R.id.clearLayout).performClick();
        Ui.await("timed out", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("M"));
        dialog.findViewById(R.id.tv_confirm).performClick();
        Ui.await("timed out", () -> !junk.exists());
    }

    /** A link on the privacy policy to another site opens in the browser; one to the user agreement stays in the page. */
    @Test
    public void policyLinkToAnotherSiteOpensInTheBrowser() throws Exception {
        MainActivity main = Screens.mine();
        main.findViewById(R.id.aboutLayout).performClick();
        AboutUsActivity about = next(main, AboutUsActivity.class);
        about.findViewById(R.id.privateLayout).performClick();
        android.webkit.WebView web = next(about, WebViewActivity.class).findViewById(R.id.wb_policy);
        assertNotNull("browser opened", Ui.followLink(web, "https://privacy.example.org/rights"));
        assertEquals(AppUtil.getAndroidConfig().getPRIVACY(), shadowOf(web).getLastLoadedUrl());
        String own = AppUtil.getAndroidConfig().getUSER_AGREEMENT();
        Ui.followLink(web, own);
        assertEquals(own, shadowOf(web).getLastLoadedUrl());
    }
}
