package com.quavetro.platform.ui.view.user;

import static com.quavetro.platform.ui.view.user.Screens.next;
import static com.quavetro.platform.ui.view.user.Screens.type;
import static com.quavetro.platform.ui.view.user.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.quavetro.platform.R;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.IOException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiServer;

/** Jobs 32–35: register, log in, forgot password, profile — from the Mine tab through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = com.quavetro.platform.ui.view.user.Screens.server();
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
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.switch_Email).performClick();
        type(login, R.id.user_account, "login@example.com");
        type(login, R.id.user_password, "wrong99");
        login.findViewById(R.id.tv_login).performClick();
        until(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppUtil.getLocalUser());
        type(login, R.id.user_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        until(login::isFinishing);
        assertEquals("login@example.com", AppUtil.getLocalUser().getEmail());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        shadowOf(main).receiveResult(login.getIntent(), Activity.RESULT_OK, shadowOf(login).getResultIntent());
        until(() -> main.findViewById(R.id.tv_name).isShown());
        assertFalse(((TextView) main.findViewById(R.id.tv_name)).getText().toString().isEmpty());
    }

    @Test
    public void logInWithABadEmailShowsTheCodesMessage() throws Exception {
        MainActivity main = Screens.mine();
        main.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(main, LoginActivity.class);
        login.findViewById(R.id.switch_Email).performClick();
        type(login, R.id.user_account, "not-an-email");
        type(login, R.id.user_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(login.getString(R.string.mine_user_email_verify), ShadowToast.getTextOfLatestToast());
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
        View email = forget.findViewById(R.id.layoutEmail);
        email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        FindActivity find = next(forget, FindActivity.class);
        type(find, R.id.user_account, "forgot@example.com");
        find.findViewById(R.id.tv_getCode).performClick();
        until(() -> !find.findViewById(R.id.tv_getCode).isEnabled());
        type(find, R.id.verify_code, server.store().lastCode("forgot@example.com"));
        find.findViewById(R.id.tv_next).performClick();
        CompleteActivity complete = next(find, CompleteActivity.class);
        type(complete, R.id.user_password, "new456");
        type(complete, R.id.user_confirm_password, "new456");
        complete.findViewById(R.id.tv_signIn).performClick();
        until(complete::isFinishing);
        assertEquals("forgot@example.com", AppUtil.getLocalUser().getEmail());
    }

    @Test
    public void profileChangesNicknameAndLogsOut() throws Exception {
        Screens.register(server, "profile@example.com", "abc123");
        MainActivity main = Screens.mine();
        main.findViewById(R.id.iv_head).performClick();
        PersonalActivity personal = next(main, PersonalActivity.class);
        personal.findViewById(R.id.nickNameLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.inputTextEdit)).setText("Neo");
        dialog.findViewById(R.id.tv_confirm).performClick();
        until(() -> server.requests().stream().anyMatch(r -> r.contains("user/consumer/update/info")));
        until(() -> "Neo".equals(((TextView) personal.findViewById(R.id.tv_nikeName)).getText().toString()));
        assertEquals("Neo", AppUtil.getLocalUser().getNickname());
        personal.findViewById(R.id.tv_exit).performClick();
        assertNull(AppUtil.getLocalUser());
        assertTrue(personal.isFinishing());
    }

    @Test
    public void cancellingTheAccountRemovesItOnTheServer() throws Exception {
        Screens.register(server, "cancel@example.com", "abc123");
        MainActivity main = Screens.mine();
        main.findViewById(R.id.iv_head).performClick();
        PersonalActivity personal = next(main, PersonalActivity.class);
        personal.findViewById(R.id.logoutLayout).performClick();
        LoginOutActivity out = next(personal, LoginOutActivity.class);
        out.findViewById(R.id.tv_loginOut).performClick();
        until(out::isFinishing);
        assertNull(AppUtil.getLocalUser());
        MainActivity again = Screens.mine();
        again.findViewById(R.id.tv_login).performClick();
        LoginActivity login = next(again, LoginActivity.class);
        login.findViewById(R.id.switch_Email).performClick();
        type(login, R.id.user_account, "cancel@example.com");
        type(login, R.id.user_password, "abc123");
        login.findViewById(R.id.tv_login).performClick();
        until(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void changingThePasswordChecksItsLengthThenSendsIt() throws Exception {
        Screens.register(server, "passwd@example.com", "abc123");
        MainActivity main = Screens.mine();
        main.findViewById(R.id.iv_head).performClick();
        PersonalActivity personal = next(main, PersonalActivity.class);
        personal.findViewById(R.id.passwordLayout).performClick();
        ModifyActivity modify = next(personal, ModifyActivity.class);
        View row = modify.findViewById(R.id.layoutPassword);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        ModifyPasswdActivity passwd = next(modify, ModifyPasswdActivity.class);
        type(passwd, R.id.user_original, "abc123");
        type(passwd, R.id.user_password, "ab1");
        type(passwd, R.id.user_confirm_password, "ab1");
        passwd.findViewById(R.id.tv_signIn).performClick();
        assertEquals(passwd.getString(R.string.mine_password_verify), ShadowToast.getTextOfLatestToast());
        type(passwd, R.id.user_password, "xyz789");
        type(passwd, R.id.user_confirm_password, "xyz789");
        passwd.findViewById(R.id.tv_signIn).performClick();
        until(passwd::isFinishing);
        assertNull(AppUtil.getLocalUser());
    }
}
