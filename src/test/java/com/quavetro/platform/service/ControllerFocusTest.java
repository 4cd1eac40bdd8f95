package com.quavetro.platform.service;

import com.quavetro.platform.Ui;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.quavetro.platform.PadRig;
import com.quavetro.platform.R;
import com.quavetro.platform.landscape.macro.ConfigActivity;
import java.util.function.Supplier;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/** The pad's D-pad, A and B reports (0x74/06) reach KeyBoardService.screenEvent and move the focus, page, click or go back on the screen in front. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ControllerFocusTest.WindowFocus.class)
public class ControllerFocusTest {
    /** Activity.getCurrentFocus as on a device: the window's focused view (Robolectric's ShadowActivity returns only a view set with setCurrentFocus). */
    @Implements(Activity.class)
    public static class WindowFocus extends ShadowActivity {
        @RealObject Activity activity;

        @Implementation
        protected View getCurrentFocus() {
            return activity.getWindow().getCurrentFocus();
        }
    }

    @BeforeClass
    public static void startServer() {
        Ui.server();
    }

    @Test
    public void dpadMovesTheFocusAClicksAndBGoesBack() throws Exception {
        PadRig rig = PadRig.startAndConnect();
        // the landscape home's first page focuses its first game card; D-pad down turns the home to its next page
        ViewPager2 home = rig.home.findViewById(R.id.viewPager);
        Ui.await("the first game card has the focus", () -> rig.home.getCurrentFocus() != null && rig.home.getCurrentFocus().getId() == R.id.itemLayout);
        assertEquals(0, home.getCurrentItem());
        rig.press(32768);
        Ui.await(() -> home.getCurrentItem() == 1);
        assertEquals("down on the first page shows the next page", 1, home.getCurrentItem());
        ConfigActivity screen = rig.openConfig(); // it focuses its first tab
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        assertEquals("the first tab has the focus", R.id.macroConfigLayout, screen.getCurrentFocus().getId());
        rig.press(32768); // D-pad down
        Ui.await(() -> pages.getCurrentItem() == 1);
        assertEquals("focus moved down to the next tab", R.id.macroRecommendLayout, screen.getCurrentFocus().getId());
        assertEquals("its page shows", 1, pages.getCurrentItem());
        // the page lays out its recommended macros and hands the first to the tab as its right neighbour
        Ui.await("the first recommended macro is the tab's right neighbour", () -> {
            PadRig.layout(screen.getWindow().getDecorView());
            View right = screen.getCurrentFocus().focusSearch(View.FOCUS_RIGHT);
            return right != null && right.getId() == R.id.itemLayout && ((RecyclerView) right.getParent()).getChildAdapterPosition(right) == 0;
        });
        rig.press(131072); // D-pad right
        Ui.await(() -> screen.getCurrentFocus().getId() == R.id.itemLayout);
        View item = screen.getCurrentFocus();
        RecyclerView list = (RecyclerView) item.getParent();
        assertEquals("focus moved right onto the first recommended macro", 0, list.getChildAdapterPosition(item));
        rig.press(16); // A: the focused macro is downloaded
        Supplier<Integer> icon = () -> shadowOf(((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iconImage)).getDrawable()).getCreatedFromResId();
        Ui.await(() -> icon.get() == R.drawable.icon_success);
        assertEquals("it shows as downloaded", R.drawable.icon_success, (int) icon.get());
        rig.press(32); // B
        Ui.await(screen::isFinishing);
        assertTrue("B goes back", screen.isFinishing());
    }
}
