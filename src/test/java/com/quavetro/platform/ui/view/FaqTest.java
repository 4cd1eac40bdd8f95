package com.quavetro.platform.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import com.quavetro.platform.R;
import com.quavetro.platform.Ui;
import java.io.File;
import java.io.IOException;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import standin.api.ApiServer;

/** Job 38: troubleshooting FAQ without a current device: products, then a product's questions, then one answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FaqTest {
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
        assertTrue("questions: " + Ui.texts(questions) + server.requests(),
                Ui.await(() -> Ui.seek(questions, "How do I record a macro?") != null));

        Ui.click(questions, "How do I record a macro?");
        MatterActivity answer = Ui.follow(list, MatterActivity.class).get();
        assertEquals("How do I record a macro?", ((TextView) answer.findViewById(R.id.tv_title)).getText().toString());
        String html = org.robolectric.Shadows.shadowOf((android.webkit.WebView) answer.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Open the profile editor, choose Macro and press record."));
    }
}
