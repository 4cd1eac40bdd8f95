package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.Ui;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.Equipment;
import com.quavetro.platform.ui.view.fragment.ConnectingFragment;
import com.quavetro.platform.ui.view.fragment.DeviceConnectTest;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.ui.view.fragment.HistoricalFragment;
import io.reactivex.schedulers.Schedulers;
import org.robolectric.shadows.ShadowDialog;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;
import standin.controller.SimulatedController;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;

/** Troubleshooting FAQ without a current device: products, then a product's questions, then one answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FaqTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    @Test
    public void productsThenQuestionsThenAnswer() {
        Ui.started();
        // as DeviceFragment.hrefMatterAction builds it when no device is current
        Intent problem = new Intent(ApplicationProvider.getApplicationContext(), EquipmentActivity.class).putExtra("method", "problem");
        EquipmentActivity products = Robolectric.buildActivity(EquipmentActivity.class, problem).setup().get();
        View page = products.getWindow().getDecorView();
        assertTrue("products: " + Ui.texts(page), Ui.await(() -> Ui.seek(page, "KR Controller") != null));

        Ui.click(page, "KR Controller");
        MatterListActivity list = Ui.follow(products, MatterListActivity.class).get();
        View questions = list.getWindow().getDecorView();
        // no scroll (Ui.seek lays the list out again): the list itself must show the questions once they arrive
        assertTrue("questions: " + Ui.texts(questions) + server.requests(),
                Ui.await(() -> Ui.withText(questions, "How do I record a macro?") != null));

        Ui.click(questions, "How do I record a macro?");
        MatterActivity answer = Ui.follow(list, MatterActivity.class).get();
        assertEquals("How do I record a macro?", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        String html = org.robolectric.Shadows.shadowOf((android.webkit.WebView) answer.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Open the profile editor, choose Macro and press record."));
    }

    /** A saved controller that can't be reached: the connecting screen's help lists the connection questions; one opens its answer. */
    @Test
    @Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
    public void connectingHelpWhenTheSavedDeviceIsAway() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        Ui.started();
        Equipment saved = new Equipment();
        saved.setId(1);
        saved.setName("KR Pad");
        saved.setBtName("KR-Controller");
        saved.setMac(SimulatedController.DEFAULT_MAC);
        saved.setProject(Firmware.NEW.project);
        MacroDatabase.getInstance(app).equipmentDao().addEquipment(saved).subscribeOn(Schedulers.io()).blockingAwait();
        MainActivity main = DeviceConnectTest.home(app);
        DeviceFragment device = DeviceConnectTest.deviceTab(main);
        Ui.await("saved devices listed", () -> DeviceConnectTest.shown(device) instanceof HistoricalFragment);
        RecyclerView list = DeviceConnectTest.shown(device).getView().findViewById(R.id.recHistorical);
        Ui.await("the saved device is listed", () -> list.getAdapter().getItemCount() > 0);
        DeviceConnectTest.layout(list);
        list.getChildAt(0).performClick();
        Ui.await("connecting", () -> DeviceConnectTest.shown(device) instanceof ConnectingFragment);

        // the help comes 3 s after the failed attempt (ConnectingFragment.errorView), once the question types are in;
        // the home's update notice may show meanwhile
        Ui.await("help shown", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.main_layout) != null));
        Dialog help = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.main_layout) != null).findFirst().get();
        View page = help.getWindow().getDecorView();
        assertTrue("help: " + Ui.texts(page), Ui.await(() -> Ui.withText(page, "The controller does not show up") != null));
        assertTrue(Ui.texts(page).contains("Cannot connect"));
        // the second tab's page (MAbnormalFragment) shows its questions once they arrive, as the first tab's does
        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.main_layout);
        tabs.getTabAt(1).select();
        assertTrue("second tab: " + Ui.texts(page), Ui.await(() -> Ui.withText(page, "Buttons do nothing in a game") != null));
        tabs.getTabAt(0).select();
        Ui.click(page, "The controller does not show up");
        MatterActivity answer = Ui.follow(main, MatterActivity.class).get();
        assertEquals("The controller does not show up", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
    }
}
