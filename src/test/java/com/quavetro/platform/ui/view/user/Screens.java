package com.quavetro.platform.ui.view.user;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import standin.api.ApiServer;

/** Not a test: drives the app's own screens for the account tests (Mine tab, register chain). */
public final class Screens {
    private Screens() {}

    /** The portrait home opened on its Mine tab. */
    public static MainActivity mine() {
        GMacroApplication.getInstance().setMainIndex(4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.nav_fragment_container);
        assertNotNull(f);
        return main;
    }

    /**
     * The Mine tab of the user logged in, once it has handled its refresh of that user (initLoginUser -> initHtml links
     * the user's pages and stores the user; handled later, it would undo a change the next screen makes).
     */
    public static MainActivity mineOfUser() {
        MainActivity main = mine();
        Ui.await("the Mine tab has the refreshed user", () -> main.findViewById(R.id.postLayout).hasOnClickListeners());
        return main;
    }

    /** Starts, as the app would, the activity the given one asked for (for result). */
    /**
     * Waits for the next screen the app starts (skipping the permission requests screens make on
     * the way) and starts it, as the system would, with the app's own intent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        Ui.await("timed out", () -> {
            Intent i;
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                ShadowActivity.IntentForResult r = shadowOf(from).peekNextStartedActivityForResult();
                if (r != null && r.intent.filterEquals(i)) shadowOf(from).getNextStartedActivityForResult();
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        assertTrue(found[0].toString(), found[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    /** The signed-in user as the server holds it (GET user/detail with the app's token). */
    public static com.google.gson.JsonObject serverUser(ApiServer server) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + "user/detail").openConnection();
        c.setRequestProperty("token", com.quavetro.platform.util.AppUtil.getLocalUser().getToken());
        try (java.io.Reader r = new java.io.InputStreamReader(c.getInputStream(), java.nio.charset.StandardCharsets.UTF_8)) {
            return com.google.gson.JsonParser.parseReader(r).getAsJsonObject().getAsJsonObject("data");
        }
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for the code sent to the account, enters the one the server issued and goes on (tv_next). */
    static void code(Activity a, ApiServer server, String account) {
        a.findViewById(R.id.tv_getCode).performClick();
        // the app has taken the answer when it locks the button for the countdown
        Ui.await("timed out", () -> !a.findViewById(R.id.tv_getCode).isEnabled());
        type(a, R.id.verify_code, server.store().lastCode(account));
        a.findViewById(R.id.tv_next).performClick();
    }

    /** Registers an e-mail account from the Mine tab's sign-up link through all three screens. */
    public static PasswordActivity register(ApiServer server, String email, String pwd) {
        MainActivity main = mine();
        main.findViewById(R.id.tv_sign_in).performClick();
        RegisterActivity reg = next(main, RegisterActivity.class);
        reg.findViewById(R.id.switch_Email).performClick();
        type(reg, R.id.user_account, email);
        code(reg, server, email);
        InvitationActivity invite = next(reg, InvitationActivity.class);
        invite.findViewById(R.id.actionIcon).performClick();
        PasswordActivity pw = next(invite, PasswordActivity.class);
        type(pw, R.id.user_password, pwd);
        type(pw, R.id.user_confirm_password, pwd);
        pw.findViewById(R.id.cb_disclaimer).performClick();
        pw.findViewById(R.id.tv_signIn).performClick();
        Ui.await("timed out", pw::isFinishing);
        return pw;
    }
}
