package com.quavetro.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quavetro.platform.util.AppUtil;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.api.ApiServer;

/** Test glue: waits for the app's network answers on the main looper, finds shown text, follows started intents. */
public final class Ui {
    private Ui() {}

    private static ApiServer server;

    /**
     * The stand-in API server, one for the whole test JVM, started and pointed at on first use: the app's HTTP
     * client keeps the base URL it was first given. Call it from a @BeforeClass, before the Application is created.
     */
    public static synchronized ApiServer server() {
        try {
            if (server == null) server = ApiServer.start(new File("stubs/host/standin/api/data"), 0).pointAppHere();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return server;
    }

    /**
     * Runs the main looper until done holds, for up to 40 s (the app's requests and the pad answer on other threads);
     * the looper's clock follows the time waited, so the app's delayed posts come due. Whether done holds.
     */
    public static boolean await(BooleanSupplier done) {
        shadowOf(Looper.getMainLooper()).idle();
        boolean met = done.getAsBoolean(); // asked once a step: some conditions take what they found
        for (int i = 0; i < 2000 && !met; i++) {
            step();
            met = done.getAsBoolean();
        }
        return met;
    }

    /** The same, failing with what if done does not come to hold. */
    public static void await(String what, BooleanSupplier done) {
        assertTrue(what, await(done));
    }

    /** Runs the main looper for ms, its clock following (the app's delayed posts come due). */
    public static void idle(int ms) {
        for (int i = 0; i < ms / 20; i++) step();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void step() {
        try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** The app has started, stored its remote config, and the agreement is accepted. */
    public static void started() {
        await("remote config stored at start", () -> AppUtil.getAndroidConfig() != null);
        AppUtil.setLookAgreement();
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out, null, null);
        return out;
    }

    public static View withText(View root, String text) {
        List<View> hit = new ArrayList<>();
        collect(root, new ArrayList<>(), text, hit);
        return hit.isEmpty() ? null : hit.get(0);
    }

    /** Scrolls the screen's lists (from their start, as a finger would) until the text shows; null if it never does. */
    public static View seek(View root, String text) {
        for (RecyclerView rv : recyclers(root, new ArrayList<>())) rv.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int step = 0; step < 40; step++) {
            View v = withText(root, text);
            if (v != null) return v;
            boolean moved = false;
            for (RecyclerView rv : recyclers(root, new ArrayList<>())) {
                if (rv.canScrollVertically(1)) { rv.scrollBy(0, Math.max(1, rv.getHeight() / 2)); moved = true; }
                else if (rv.canScrollHorizontally(1)) { rv.scrollBy(Math.max(1, rv.getWidth() / 2), 0); moved = true; }
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (!moved) return withText(root, text);
        }
        return withText(root, text);
    }

    private static List<RecyclerView> recyclers(View v, List<RecyclerView> out) {
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) recyclers(g.getChildAt(i), out);
        }
        return out;
    }

    /** Clicks the first clickable view holding the text (the view itself or an ancestor, as a tap would). */
    public static void click(View root, String text) {
        View v = seek(root, text);
        if (v == null) throw new AssertionError("no view shows \"" + text + "\" in " + texts(root));
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing clickable around \"" + text + "\"");
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View v, List<String> out, String find, List<View> hit) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText());
            out.add(t);
            if (find != null && t.equals(find) && hit.isEmpty()) hit.add(v);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, find, hit);
        }
    }

    /** The activity the given one started last, built from that intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))
            throw new AssertionError("expected " + type.getSimpleName() + " started, got " + next);
        return Robolectric.buildActivity(type, next).setup();
    }

    /**
     * The user follows a link to url in web's page, and its WebViewClient decides where it opens; the ACTION_VIEW
     * intent started for it (the browser), or null.
     */
    public static Intent followLink(WebView web, String url) {
        Uri uri = Uri.parse(url);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(uri, true));
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(next.getAction()) && uri.equals(next.getData())) return next;
        }
        return null;
    }

    /**
     * A GET of uri as a WebView hands it to its client: a link the user follows in the page (mainFrame true), or a
     * resource the page loads by itself (false).
     */
    public static WebResourceRequest request(Uri uri, boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return mainFrame; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
