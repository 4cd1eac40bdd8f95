package com.quavetro.platform.landscape.game;

import static com.quavetro.platform.ui.view.user.Screens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.util.AppUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Switching between the landscape and portrait homes; the choice is kept in currentRotation. */
@RunWith(RobolectricTestRunner.class)
public class HomeSwitchTest {

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void switchesToPortraitAndBack() throws Exception {
        AppUtil.setLookAgreement();
        Ui.await("remote config stored at start", () -> AppUtil.getAndroidConfig() != null);
        GameMainActivity land = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        land.findViewById(R.id.changeLayout).performClick();
        assertTrue(land.isFinishing());
        assertEquals(2, AppUtil.getRotation());
        GMacroApplication.getInstance().setMainIndex(0);
        MainActivity main = next(land, MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.changeLayout).performClick();
        next(main, GameMainActivity.class);
        assertEquals(1, AppUtil.getRotation());
    }
}
