package com.quavetro.platform.ui.view.user;

import static com.quavetro.platform.ui.view.user.Screens.next;
import static com.quavetro.platform.ui.view.user.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.ImageCropActivity;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiServer;

/** Register, log in, forgot password, profile — from the Mine tab through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    @Before
    public void agreed() {
        AppUtil.setLookAgreement();
    }

    @Test
    public void registerWithTheIssuedCodeStoresTheUser() throws Exception {
        Screens.register(server, "reg@example.com", "abc123");
        assertEquals("reg@example.com", AppUtil.getLocalUser().getEmail());
        assertNotNull(AppUtil.getLocalUser().getToken());
    }

    @Test
    public void logInShowsServerMessageThenStoresUserAndTellsTheMineTab() throws Exception {
        Screens.register(server, "login@example.com", "abc123");
        AppUtil.setLocalUser(null);
        MainActivity main = Screens.mine();
        LoginActivity login = logInForm(main, "login@example.com", "wrong99");
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppUtil.getLocalUser());
        type(login, R.id.user_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", login::isFinishing);
        assertEquals("login@example.com", AppUtil.getLocalUser().getEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        Ui.await("timed out", () -> main.findViewById(R.id.tv_name).isShown());
        assertFalse(((TextView) main.findViewById(R.id.tv_name)).getText().toString().isEmpty());
    }

    @Test
    public void logInWithABadEmailShowsTheCodesMessage() throws Exception {
        LoginActivity login = logInForm(Screens.mine(), "not-an-email", "abc123");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.mine_user_email_verify), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logInWithAnEmptyAccountKeepsTheButtonOff() throws Exception {
        LoginActivity login = logInForm(Screens.mine(), "", "abc123");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void forgotPasswordSetsANewOneWithTheIssuedCode() throws Exception {
        Screens.register(server, "forgot@example.com", "abc123");
        AppUtil.setLocalUser(null);
        MainActivity main = Screens.mine();
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.tv_forgot).performClick();
        ForgetActivity forget = next(login, ForgetActivity.class);
        touch(forget, R.id.layoutEmail);
        FindActivity find = next(forget, FindActivity.class);
        type(find, R.id.user_account, "forgot@example.com");
        Screens.code(find, server, "forgot@example.com");
        CompleteActivity complete = next(find, CompleteActivity.class);
        newPassword(complete, "new456");
        Ui.await("timed out", complete::isFinishing);
        assertEquals("forgot@example.com", AppUtil.getLocalUser().getEmail());
    }

    @Test
    public void profileChangesNicknameAndLogsOut() throws Exception {
        PersonalActivity personal = personal("profile@example.com");
        personal.findViewById(R.id.nickNameLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputTextEdit)).setText("Neo");
        dialog.findViewById(R.id.tv_confirm).performClick();
        Ui.await("timed out", () -> server.requests().stream().anyMatch(r -> r.contains("user/consumer/update/info")));
        Ui.await("timed out", () -> "Neo".equals(((TextView) personal.findViewById(R.id.tv_nikeName)).getText().toString()));
        assertEquals("Neo", AppUtil.getLocalUser().getNickname());
        personal.findViewById(R.id.tv_exit).performClick();
        assertNull(AppUtil.getLocalUser());
        assertTrue(personal.isFinishing());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServer() throws Exception {
        PersonalActivity personal = personal("cancel@example.com");
        personal.findViewById(R.id.logoutLayout).performClick();
        LoginOutActivity out = next(personal, LoginOutActivity.class);
        out.findViewById(R.id.tv_loginOut).performClick();
        Ui.await("timed out", out::isFinishing);
        assertNull(AppUtil.getLocalUser());
        LoginActivity login = logInForm(Screens.mine(), "cancel@example.com", "abc123");
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changingThePasswordChecksItsLengthThenSendsIt() throws Exception {
        ModifyPasswdActivity passwd = passwordRow("passwd@example.com", R.id.layoutPassword, ModifyPasswdActivity.class);
        type(passwd, R.id.user_original, "abc123");
        newPassword(passwd, "ab1");
        assertEquals(passwd.getString(R.string.mine_password_verify), ShadowToast.getTextOfLatestToast());
        newPassword(passwd, "xyz789");
        Ui.await("timed out", passwd::isFinishing);
        assertNull(AppUtil.getLocalUser());
    }

    @Test
    public void passwordIsResetWithTheEmailedCodeThroughModifyClear() throws Exception {
        ModifyUserActivity user = passwordRow("clear@example.com", R.id.layoutEmail, ModifyUserActivity.class);
        assertEquals("clear@example.com", ((TextView) user.findViewById(R.id.user_account)).getText().toString());
        Screens.code(user, server, "clear@example.com");
        ModifyClearActivity clear = next(user, ModifyClearActivity.class);
        newPassword(clear, "new789");
        Ui.await("timed out", clear::isFinishing);
        assertNull(AppUtil.getLocalUser());
        LoginActivity login = logInForm(Screens.mine(), "clear@example.com", "new789");
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", login::isFinishing);
        assertEquals("clear@example.com", AppUtil.getLocalUser().getEmail());
    }

    @Test
    public void avatarIsCroppedUploadedAndShown() throws Exception {
        PersonalActivity personal = personal("avatar@example.com");
        personal.findViewById(R.id.iv_head).performClick();
        Intent[] pick = new Intent[1];
        Ui.await("timed out", () -> (pick[0] = shadowOf(personal).getNextStartedActivity()) != null
                && MediaStore.ACTION_PICK_IMAGES.equals(pick[0].getAction()));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(personal).receiveResult(pick[0], Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageCropActivity crop = next(personal, ImageCropActivity.class);
        crop.findViewById(R.id.iv_confirm).performClick();
        assertTrue(crop.isFinishing());
        shadowOf(personal).receiveResult(crop.getIntent(), Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        Ui.await("timed out", () -> server.requests().stream().anyMatch(r -> r.contains("user/consumer/update/info")));
        Ui.await("timed out", () -> AppUtil.getLocalUser().getAvatar() != null && !AppUtil.getLocalUser().getAvatar().isEmpty());
        String avatar = AppUtil.getLocalUser().getAvatar();
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("external/put/oss")));
        assertEquals(avatar, Screens.serverUser(server).get("avatar").getAsString());
        java.net.HttpURLConnection shown = (java.net.HttpURLConnection) new java.net.URL(AppUtil.getOssHost() + avatar).openConnection();
        assertEquals(200, shown.getResponseCode());
        assertTrue(shown.getContentLength() > 0);
    }

    @Test
    public void phoneIsBoundWithTheIssuedCodeThenUnbound() throws Exception {
        PersonalActivity personal = personal("bind@example.com");
        personal.findViewById(R.id.mobileLayout).performClick();
        BindActivity bind = next(personal, BindActivity.class);
        Ui.await("timed out", () -> bind.findViewById(R.id.tv_area_code).isShown());
        type(bind, R.id.user_account, "2025550123");
        bind.findViewById(R.id.tv_getCode).performClick();
        Ui.await("timed out", () -> server.store().lastCode("2025550123") != null && !bind.findViewById(R.id.tv_getCode).isEnabled());
        type(bind, R.id.verify_code, server.store().lastCode("2025550123"));
        bind.findViewById(R.id.tv_bind).performClick();
        Ui.await("timed out", bind::isFinishing);
        shadowOf(personal).receiveResult(bind.getIntent(), Activity.RESULT_OK, null);
        assertEquals("2025550123", ((TextView) personal.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("2025550123", Screens.serverUser(server).get("phone").getAsString());
        // logged out, the number logs in with the area code it was bound with, not with another
        String bound = ((TextView) bind.findViewById(R.id.tv_area_code)).getText().toString();
        LoginActivity login = phoneLogInForm("+44", "2025550123", "abc123");
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        pickArea(login, bound.substring(bound.indexOf(' ') + 1));
        login.findViewById(R.id.tv_login).performClick();
        Ui.await("timed out", login::isFinishing);
        assertEquals("2025550123", AppUtil.getLocalUser().getPhone());
        personal.findViewById(R.id.mobileLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radio_switch_2).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();
        UnBindActivity unbind = next(personal, UnBindActivity.class);
        type(unbind, R.id.user_password, "abc123");
        unbind.findViewById(R.id.tv_unbind).performClick();
        Ui.await("timed out", unbind::isFinishing);
        shadowOf(personal).receiveResult(unbind.getIntent(), Activity.RESULT_OK, null);
        assertEquals(personal.getString(R.string.mine_user_unbind), ((TextView) personal.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("", Screens.serverUser(server).get("phone").getAsString());
    }

    /** A newly registered user's Personal screen, opened from the Mine tab's head. */
    private static PersonalActivity personal(String email) {
        Screens.register(server, email, "abc123");
        MainActivity main = Screens.mineOfUser();
        main.findViewById(R.id.iv_head).performClick();
        return next(main, PersonalActivity.class);
    }

    /** A newly registered user's password screen with the row (old password or e-mailed code) tapped: the screen it opens. */
    private static <T extends Activity> T passwordRow(String email, int row, Class<T> type) {
        PersonalActivity personal = personal(email);
        personal.findViewById(R.id.passwordLayout).performClick();
        ModifyActivity modify = next(personal, ModifyActivity.class);
        touch(modify, row);
        return next(modify, type);
    }

    /** The Mine tab's log-in screen switched to e-mail, account and password typed in (not yet sent). */
    private static LoginActivity logInForm(MainActivity main, String email, String pwd) {
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.switch_Email).performClick();
        type(login, R.id.user_account, email);
        type(login, R.id.user_password, pwd);
        return login;
    }

    /** Logged out, the Mine tab's log-in screen with the area picked, number and password typed in (not yet sent). */
    private static LoginActivity phoneLogInForm(String area, String phone, String pwd) {
        AppUtil.setLocalUser(null);
        MainActivity main = Screens.mine();
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        pickArea(login, area);
        type(login, R.id.user_account, phone);
        type(login, R.id.user_password, pwd);
        return login;
    }

    /** Picks the area of that code ("+44") in the log-in screen's area dialog, as a tap would. */
    private static void pickArea(LoginActivity login, String code) {
        login.findViewById(R.id.tv_area_code).performClick();
        View areas = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        View[] row = {null};
        Ui.await("timed out", () -> { com.quavetro.platform.PadRig.layout(areas); return (row[0] = Ui.seek(areas, code)) != null; });
        while (!row[0].hasOnClickListeners()) row[0] = (View) row[0].getParent();
        row[0].performClick();
        Ui.await("timed out", () -> ((TextView) login.findViewById(R.id.tv_area_code)).getText().toString().endsWith(" " + code));
    }

    /** Taps the row as a finger would: down, then up. */
    private static void touch(Activity a, int id) {
        View row = a.findViewById(id);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Types the new password and its confirmation and sends them. */
    private static void newPassword(Activity a, String pwd) {
        type(a, R.id.user_password, pwd);
        type(a, R.id.user_confirm_password, pwd);
        a.findViewById(R.id.tv_signIn).performClick();
    }

    @Test
    public void aUkNumberPastedWithSpacesEnablesLogIn() throws Exception {
        LoginActivity login = phoneLogInForm("+44", "7911 123 456", "abc123");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
    }
}
