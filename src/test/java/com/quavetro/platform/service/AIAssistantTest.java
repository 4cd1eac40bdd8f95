package com.quavetro.platform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import com.google.gson.JsonObject;
import com.quavetro.platform.Ui;
import com.quavetro.platform.ui.view.PermissionRequestActivity;
import com.quavetro.platform.ui.view.RobotWebPaymentTest;
import com.quavetro.platform.ui.view.user.LoginActivity;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.rtc.R;
import com.quavetro.rtc.rtc.RtcManager;
import com.quavetro.rtc.view.AIFloatingView;
import com.quavetro.rtc.view.AIVoiceChatView;
import com.ss.bytertc.engine.RTCRoom;
import io.noties.markwon.core.spans.StrongEmphasisSpan;
import io.reactivex.disposables.Disposable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import standin.api.ApiServer;

/**
 * The AI voice assistant: KeyBoardService's floating ball, the permission chain, the voice chat view,
 * RtcManager's room and the assistant's endpoints, subtitles from the room and the quota counted per answer.
 */
@RunWith(RobolectricTestRunner.class)
public class AIAssistantTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        server = Ui.server();
    }

    private static KeyBoardService startService(ServiceController<KeyBoardService> controller) throws Exception {
        Ui.started();
        ShadowSettings.setCanDrawOverlays(true);
        // the launcher's home starts the key service (PermissionX's answer), which draws the ball
        Application app = ApplicationProvider.getApplicationContext();
        standin.controller.SimulatedController.grantBluetoothPermissions(app);
        shadowOf(app).grantPermissions("android.permission.FOREGROUND_SERVICE_CONNECTED_DEVICE");
        Robolectric.buildActivity(com.quavetro.platform.landscape.game.GameMainActivity.class, new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, com.quavetro.platform.landscape.game.GameMainActivity.class)).setup();
        Ui.await("the home starts the key service", () -> shadowOf(app).peekNextStartedService() != null);
        return controller.withIntent(shadowOf(app).getNextStartedService()).create().get();
    }

    /** A subtitle frame as the RTC service sends it: "subv", length, {"data":[…]}. */
    private static ByteBuffer subtitle(String userId, String text, boolean end) {
        JsonObject item = new JsonObject();
        item.addProperty("userId", userId);
        item.addProperty("text", text);
        item.addProperty("definite", true);
        item.addProperty("paragraph", end);
        item.addProperty("roundId", 1);
        byte[] json = ("{\"data\":[" + item + "]}").getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(8 + json.length).putInt(0x73756276).putInt(json.length).put(json).flip();
    }

    /** Logs in, clicks the ball, runs the permission chain and waits for the assistant's chat in its room. */
    private static JsonObject openVoiceChat(ServiceController<KeyBoardService> controller, int usedBefore) throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        KeyBoardService service = startService(controller);
        String token = RobotWebPaymentTest.logIn(server).getToken();
        if (usedBefore > 0) {
            HttpURLConnection use = (HttpURLConnection) new URL(server.baseUrl() + "robotUseInfo?count=" + usedBefore).openConnection();
            use.setRequestMethod("POST");
            use.setRequestProperty("token", token);
            use.setDoOutput(true);
            use.getOutputStream().close();
            assertEquals(200, use.getResponseCode());
        }
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // the phone's network is up and validated
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);

        // the server is one for the whole JVM: only a chat and a quota read after these counts are this test's
        int chats = server.store().voiceChats().size();
        long reads = server.requests().stream().filter(r -> r.startsWith("POST /robotUseInfo?count=0")).count();
        KeyBoardService.getAiFloatingView(service).performClick();
        Intent chain = shadowOf(service).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), chain.getComponent().getClassName());
        ActivityController<PermissionRequestActivity> permissions = Robolectric.buildActivity(PermissionRequestActivity.class, chain).setup();
        ShadowActivity shadow = shadowOf(permissions.get());
        Intent usageSettings = shadow.getNextStartedActivityForResult().intent;
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadow.receiveResult(usageSettings, 0, null);
        Intent result = shadowOf(permissions.get()).getNextStartedService();
        assertNotNull("the chain reports to the service", result);
        controller.withIntent(result).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Ui.await("the assistant's voice chat started", () -> server.store().voiceChats().size() > chats
                && server.requests().stream().filter(r -> r.startsWith("POST /robotUseInfo?count=0")).count() > reads
                // and its quota answer handled (RtcManager.vipInfoCheck): the exchange's subscription ends with it
                && ReflectionHelpers.<Disposable>getField(RtcManager.init(app), "postDisposable").isDisposed());
        assertNotNull(KeyBoardService.getVoiceChatView(service));
        return server.store().voiceChats().get(server.store().voiceChats().size() - 1);
    }

    private static <T extends View> T shown(KeyBoardService service, int id) {
        return ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .map(w -> w.<T>findViewById(id)).filter(v -> v != null).findFirst().orElseThrow();
    }

    @Test
    public void ballOpensTheVoiceChatWhoseAnswersShowAndCount() throws Exception {
        ServiceController<KeyBoardService> controller = Robolectric.buildService(KeyBoardService.class);
        JsonObject chat = openVoiceChat(controller, 0);
        RTCRoom room = RTCRoom.joined(chat.get("RoomID").getAsString());
        assertNotNull("RtcManager joined the room it asked the assistant into", room);
        room.sendFrom(chat.get("TargetUserID").getAsString(), subtitle(chat.get("TargetUserID").getAsString(), "Which gun is best?", false));
        room.sendFrom(chat.get("Botname").getAsString(), subtitle(chat.get("Botname").getAsString(), "The **rifle**.", true));
        TextView text = shown(controller.get(), R.id.chatTextView);
        Ui.await("the answer's subtitle shows", () -> "The **rifle**.".contentEquals(text.getText()));
        // the answer's row in the chat list is rendered as Markdown (MarkdownUtils): bold becomes a span
        RecyclerView list = shown(controller.get(), R.id.messageRecycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 720);
        CharSequence row = ((TextView) list.getChildAt(0).findViewById(R.id.getTextView)).getText();
        assertEquals("The rifle.", row.toString());
        assertEquals(1, ((Spanned) row).getSpans(0, row.length(), StrongEmphasisSpan.class).length);
        Ui.await("the answer counted against the quota", () -> server.requests().stream().anyMatch(r -> r.startsWith("POST /robotUseInfo?count=1")));
        shown(controller.get(), R.id.btn_close).performClick();
        Ui.await("closing the chat stopped it at the server", () -> !chat.get("active").getAsBoolean());
    }

    @Test
    public void withTheQuotaUsedUpTheMicrophoneStaysClosed() throws Exception {
        ServiceController<KeyBoardService> controller = Robolectric.buildService(KeyBoardService.class);
        JsonObject chat = openVoiceChat(controller, 20);
        // the assistant reports that it listens (stage 1): allowed users see the speaking animation
        byte[] json = "{\"UserID\":\"x\",\"RoundID\":1,\"Stage\":{\"Code\":1}}".getBytes(StandardCharsets.UTF_8);
        ByteBuffer status = ByteBuffer.allocate(8 + json.length).put("conv".getBytes(StandardCharsets.UTF_8)).putInt(json.length).put(json).flip();
        RTCRoom.joined(chat.get("RoomID").getAsString()).sendFrom(chat.get("Botname").getAsString(), status);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, shown(controller.get(), R.id.speakView).getVisibility());
        assertEquals(controller.get().getString(R.string.close_saying), ((TextView) shown(controller.get(), R.id.stopChatView)).getText().toString());
    }

    @Test
    public void tappingTheRecordingNotificationOpensTheApp() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<KeyBoardService> controller = Robolectric.buildService(KeyBoardService.class);
        JsonObject chat = openVoiceChat(controller, 0);
        // the voice chat records the microphone in a foreground service with an ongoing notification
        Intent record = shadowOf(app).getNextStartedService();
        while (record != null && !AudioRecordService.class.getName().equals(record.getComponent().getClassName())) {
            record = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the recording service started", record);
        AudioRecordService recorder = Robolectric.buildService(AudioRecordService.class, record).create().get();
        PendingIntent tap = shadowOf(recorder).getLastForegroundNotification().contentIntent;
        Object opens = app.getPackageManager().resolveActivity(shadowOf(tap).getSavedIntent(), 0);
        shown(controller.get(), R.id.btn_close).performClick();
        Ui.await("closing the chat stopped it at the server", () -> !chat.get("active").getAsBoolean());
        assertNotNull("an activity of the app opens", opens);
    }

    @Test
    public void stoppingTheServiceRemovesTheBallAndTheVoiceChat() throws Exception {
        ServiceController<KeyBoardService> controller = Robolectric.buildService(KeyBoardService.class);
        JsonObject chat = openVoiceChat(controller, 0);
        controller.destroy();
        Ui.await("the chat stopped at the server", () -> !chat.get("active").getAsBoolean());
        ShadowWindowManagerImpl windows = Shadow.extract(controller.get().getSystemService(Context.WINDOW_SERVICE));
        assertTrue("no window of the assistant left: " + windows.getViews(), windows.getViews().stream()
                .noneMatch(v -> v instanceof AIFloatingView || v instanceof AIVoiceChatView || v.findViewById(R.id.chatTextView) != null));
    }

    @Test
    public void ballWithoutLoginOpensLogin() throws Exception {
        KeyBoardService service = startService(Robolectric.buildService(KeyBoardService.class));
        KeyBoardService.getAiFloatingView(service).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingTheBallPastTheTopKeepsItOnScreenAndOpensNothing() throws Exception {
        KeyBoardService service = startService(Robolectric.buildService(KeyBoardService.class));
        AIFloatingView ball = KeyBoardService.getAiFloatingView(service);
        ball.measure(View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        ball.layout(0, 0, 80, 80);
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ball.getLayoutParams();
        int x = at.x;
        shadowOf(service).clearNextStartedActivities();
        // the finger goes straight up, well past the top of the screen
        long t = SystemClock.uptimeMillis();
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x + 40, at.y + 40, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + 40, -200, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + 40, -200, 0));
        assertNull("a drag is no tap", shadowOf(service).getNextStartedActivity());
        assertEquals("the ball stays at the top edge", 0, at.y);
        assertEquals(x, at.x);
    }
}
