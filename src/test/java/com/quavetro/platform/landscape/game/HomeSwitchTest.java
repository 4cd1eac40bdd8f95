package com.quavetro.platform.landscape.game;

import static com.quavetro.platform.ui.view.user.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiServer;

/** Job 44: switching between the landscape and portrait homes; the choice is kept in currentRotation. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = ApiServer.start(new File("stubs/host/standin/api/data"), 0).pointAppHere();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void switchesToPortraitAndBack() throws Exception {
        AppUtil.setLookAgreement();
        until(() -> AppUtil.getAndroidConfig() != null);
        GameMainActivity land = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        land.findViewById(R.id.changeLayout).performClick();
        Intent portrait = shadowOf(land).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), portrait.getComponent().getClassName());
        assertTrue(land.isFinishing());
        assertEquals(2, AppUtil.getRotation());
        GMacroApplication.getInstance().setMainIndex(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, portrait).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.changeLayout).performClick();
        assertEquals(GameMainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppUtil.getRotation());
    }
}
