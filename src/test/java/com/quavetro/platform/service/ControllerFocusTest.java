package com.quavetro.platform.service;

import static com.quavetro.platform.PadRig.pump;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import java.io.File;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.api.ApiServer;

/** Job 45: the pad's D-pad and B reports (0x74/06) reach KeyBoardService.screenEvent and move the focus / go back on the screen in front. */
@RunWith(RobolectricTestRunner.class)
public class ControllerFocusTest {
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
    public void dpadMovesTheFocusAndBGoesBack() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        ConfigActivity screen = rig.openConfig();
        // driven by the pad, the screen is out of touch mode; its first tab takes the focus the screen gives it
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        Object root = screen.getWindow().getDecorView().getViewRootImpl();
        java.lang.reflect.Method leave = root.getClass().getDeclaredMethod("ensureTouchMode", boolean.class);
        leave.setAccessible(true);
        leave.invoke(root, false);
        screen.findViewById(R.id.macroConfigLayout).requestFocus();
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        assertTrue("the first tab has the focus", screen.findViewById(R.id.macroConfigLayout).hasFocus());
        rig.press(32768); // D-pad down
        pump(() -> !screen.findViewById(R.id.macroConfigLayout).hasFocus(), 5000);
        assertTrue("focus moved down to the next tab", screen.findViewById(R.id.macroRecommendLayout).hasFocus());
        assertEquals("its page shows", 1, pages.getCurrentItem());
        rig.press(32); // B
        pump(screen::isFinishing, 5000);
        assertTrue("B goes back", screen.isFinishing());
    }
}
