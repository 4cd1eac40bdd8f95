package com.quavetro.platform.ui.view.macro;

import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.connectOverBle;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.layout;
import static com.quavetro.platform.ui.view.fragment.DeviceConnectTest.shown;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.base.BaseEmptyAdapter;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.ImageCropActivity;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.api.ApiServer;
import standin.controller.BluetoothAdapterConnectionShadow;
import standin.controller.Firmware;
import standin.controller.LeScannerShadow;

/** Job 15 (logo): an operator gives a local profile a picked and cropped logo; it is uploaded and the profile published with it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BluetoothAdapterConnectionShadow.class, LeScannerShadow.class})
public class ShareLogoTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    /** ProfileEditTest's: the activity the fragment's host started for result, built as Android would. */
    private static <T extends Activity> T next(Activity host, Class<T> type) throws InterruptedException {
        ShadowActivity.IntentForResult[] found = {null};
        Ui.await(type.getSimpleName() + " started", () -> {
            ShadowActivity.IntentForResult i = shadowOf(host).getNextStartedActivityForResult();
            if (i != null && type.getName().equals(i.intent.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return Robolectric.buildActivity(type, found[0].intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void profileIsPublishedWithThePickedAndCroppedLogo() throws Exception {
        GMacroApplication app = ApplicationProvider.getApplicationContext();
        UserInfo operator = new UserInfo();
        operator.setType(6); // the local list offers the upload only to operators
        AppUtil.setLocalUser(operator);
        DeviceFragment device = connectOverBle(app, Firmware.NEW);
        Activity home = device.requireActivity();
        Fragment connected = shown(device);
        connected.requireView().findViewById(R.id.additionLayout).performClick();
        SeniorMacroActivity editor = next(home, SeniorMacroActivity.class);
        editor.findViewById(R.id.actionIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Ui.await("saved and closed", editor::isFinishing);

        ((com.google.android.material.tabs.TabLayout) connected.requireView().findViewById(R.id.main_layout)).getTabAt(1).select();
        ConfigNativeFragment[] local = {null};
        Ui.await("local list shown", () -> {
            for (Fragment f : connected.getChildFragmentManager().getFragments()) {
                if (f instanceof ConfigNativeFragment && f.getView() != null) local[0] = (ConfigNativeFragment) f;
            }
            return local[0] != null;
        });
        RecyclerView list = local[0].requireView().findViewById(R.id.configRecycler);
        BaseEmptyAdapter<MacroConfig> rows = (BaseEmptyAdapter<MacroConfig>) list.getAdapter();
        Ui.await("the saved profile listed", () -> !rows.getDataList().isEmpty());
        layout(list);
        String name = rows.getDataList().get(0).getName();
        View upload = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_menuUpload);
        assertEquals("upload offered to an operator", View.VISIBLE, upload.getVisibility());
        upload.performClick();

        ShadowActivity.IntentForResult[] gallery = {null};
        Ui.await("gallery opened", () -> (gallery[0] = shadowOf(home).getNextStartedActivityForResult()) != null
                && Intent.ACTION_GET_CONTENT.equals(gallery[0].intent.getAction()));
        File photo = new File(app.getCacheDir(), "logo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(gallery[0].intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ImageCropActivity crop = next(home, ImageCropActivity.class);
        crop.findViewById(R.id.iv_confirm).performClick();
        Intent cropped = shadowOf(crop).getResultIntent();
        assertNotNull("crop answered", cropped);
        shadowOf(home).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), cropped);
        String published = app.getString(R.string.config_up_config_success);
        Ui.await("published", () -> published.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        String listed = new String(new URL(server.baseUrl() + "game/app/configuration/macro/default/list?produceProject="
                + Firmware.NEW.project).openStream().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject stored = null;
        for (JsonElement e : JsonParser.parseString(listed).getAsJsonObject().getAsJsonArray("data")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString()) && !e.getAsJsonObject().get("logo").getAsString().isEmpty()) stored = e.getAsJsonObject();
        }
        assertNotNull("published with a logo: " + listed, stored);
        byte[] served = new URL(AppUtil.getOssHost() + stored.get("logo").getAsString()).openStream().readAllBytes();
        assertArrayEquals("the logo serves the cropped image", Files.readAllBytes(new File(cropped.getStringExtra("path")).toPath()), served);
    }
}
