package com.quavetro.platform.landscape.macro;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;

/** Test rig (not a test): what the profile screens need around PadRig's start and connect. */
@SuppressWarnings("unchecked")
public final class ProfileRig {
    private ProfileRig() {}

    /** The next activity the app starts of the given class, skipping others (e.g. the service's permission screen). */
    public static Intent nextStarted(Class<?> type) {
        Intent[] found = {null};
        Ui.await(() -> {
            Intent next = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    /** Moves the editor's pager (as its tab column does) until a page of the given class is shown; returns it. */
    public static <T extends androidx.fragment.app.Fragment> T showPage(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        return showPage(screen, type, R.id.viewPager);
    }

    /** The same for an editor whose pager has another id (the portrait editors' view_pager). */
    public static <T extends androidx.fragment.app.Fragment> T showPage(androidx.fragment.app.FragmentActivity screen, Class<T> type, int pagerId) {
        androidx.viewpager2.widget.ViewPager2 pager = screen.findViewById(pagerId);
        for (int i = 0; i < pager.getAdapter().getItemCount(); i++) {
            pager.setCurrentItem(i, false);
            String tag = "f" + pager.getAdapter().getItemId(i); // FragmentStateAdapter's tag for the page's fragment
            Ui.await("page " + i + " shown", () -> {
                androidx.fragment.app.Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
                return page != null && page.isResumed();
            });
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.isResumed()) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }

    /** Lays the list out as the screen would and clicks row index (adapters that read the holder's position need it attached). */
    public static boolean clickRow(androidx.recyclerview.widget.RecyclerView list, int index) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(index);
        return row != null && clickFirstClickable(row.itemView);
    }

    public static boolean clickFirstClickable(View v) {
        if (v.hasOnClickListeners()) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickFirstClickable(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The page's apply, confirmed: waits for the app to show it sent, its apply chain (one pad command at a time) ended. */
    public static void apply(androidx.fragment.app.Fragment page) {
        page.requireView().findViewById(R.id.btn_apply).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        applied(page.requireContext());
    }

    /** Waits for the editor's toast for the end of its apply chain. */
    public static void applied(android.content.Context editor) {
        String sent = editor.getString(R.string.config_send_success);
        Ui.await("the apply chain ended, sent", () -> org.robolectric.shadows.ShadowToast.showedToast(sent));
    }
}
