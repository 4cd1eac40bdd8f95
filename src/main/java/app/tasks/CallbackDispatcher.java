package app.tasks;

import android.util.Log;

import com.google.firebase.encoders.EncodingException;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.landscape.adapter.MacroLandRecommendAdapter;
import com.quavetro.platform.landscape.adapter.MapperRecommendAdapter;
import com.quavetro.platform.landscape.game.MainAppGameFragment;
import com.quavetro.platform.landscape.game.MainHostFragment;
import com.quavetro.platform.landscape.game.MainInfoFragment;
import com.quavetro.platform.landscape.game.RecommendGameFragment;
import com.quavetro.platform.landscape.macro.KeyTestLandActivity;
import com.quavetro.platform.landscape.macro.MacroRecommendFragment;
import com.quavetro.platform.landscape.macro.SeniorLightingLandFragment;
import com.quavetro.platform.landscape.macro.SeniorMacroMoreLandFragment;
import com.quavetro.platform.landscape.mapper.BindGameActivity;
import com.quavetro.platform.landscape.mapper.MapperRecommendFragment;
import com.quavetro.platform.landscape.viewmodel.BindGameViewModel;
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel;
import com.quavetro.platform.landscape.viewmodel.GeneralViewModel;
import com.quavetro.platform.landscape.viewmodel.SeniorMacroMoreLandViewModel;
import com.quavetro.platform.landscape.viewmodel.SeniorVibrateLandViewModel;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.SettingModeCallback;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.mapper.view.MacroDefinitionAttributeLayout;
import com.quavetro.platform.mapper.view.MenuEditLayout;
import com.quavetro.platform.mapper.view.MenuTopicLayout;
import com.quavetro.platform.original.landscape.view.OKeyTestLandActivity;
import com.quavetro.platform.original.landscape.view.OMacroRecommendFragment;
import com.quavetro.platform.original.landscape.view.OMapperRecommendFragment;
import com.quavetro.platform.original.landscape.view.OSeniorLightingLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.landscape.viewmodel.OGeneralViewModel;
import com.quavetro.platform.original.portrait.adapter.OItemButtonMoreAdapter;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.ItemAttributesAdapter;
import com.quavetro.platform.ui.adapter.ItemButtonMoreAdapter;
import com.quavetro.platform.ui.adapter.ItemEventTouchHelper;
import com.quavetro.platform.ui.adapter.ItemMapperAdapter;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.util.GlobalExceptionHandler;
import com.quavetro.platform.view.AllGameRecyclerView;
import com.quavetro.platform.view.ColorPickerView;
import com.quavetro.platform.view.GameMainRecyclerView;
import com.quavetro.platform.view.MainConstraintLayout;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.limelight.PcActivity;
import com.limelight.nvstream.http.PairingManager;
import app.computers.ComputerListener;
import app.jsonencoding.JsonEncoderConfig;
import app.jsonencoding.JsonEncoderContext;
import app.logging.AppLogger;
import app.logmodel.LogBatchRequest;
import app.logmodel.LogBatchResponse;
import app.pc.PcDetails;
import app.permissions.ReasonCallback;
import app.transport.BackendRequest;
import app.transport.BackendResponse;
import app.transport.TransportBackend;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * One object serves many listener interfaces. The kind picks the target class inside each shared
 * callback, and the delegate is cast to that class. A kind paired with the wrong delegate type
 * fails with ClassCastException only when the callback fires.
 */
public final class CallbackDispatcher implements ComputerListener, GlobalExceptionHandler.OnCrashListener, ReasonCallback, MainConstraintLayout.FocusChangeListener, GameMainRecyclerView.FocusChangeListener, KeyTestTask.KeyTestTaskListener, MacroLandRecommendAdapter.OnItemClickListener, ColorPickerView.OnColorChangedListener, ItemButtonMoreAdapter.OnItemClickListener, AllGameRecyclerView.FocusChangeDirection, MapperRecommendAdapter.OnItemClickListener, OnMessageCallback, OnEscalationListener, ItemAttributesAdapter.OnItemClickListener, ItemEventTouchHelper.ItemTouchListener, ItemMapperAdapter.OnItemClickListener, OItemButtonMoreAdapter.OnItemClickListener {
    // Selects which target the shared callbacks are forwarded to.
    public final int kind;
    /**
     * The runtime type must match the cast made by whichever branch the kind selects.
     */
    public final Object delegate;

    public CallbackDispatcher(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Needs a BackendRequest argument and a TransportBackend delegate; the kind is not checked
     * here.
     */
    public BackendResponse postBatch(Object object) throws IOException {
        BackendRequest request = (BackendRequest) object;
        TransportBackend executionEnvironment = (TransportBackend) this.delegate;
        return launchThread(request, executionEnvironment);
    }

    /**
     * Kind 4 and 15 have their own targets. Every other kind, including ones never listed, is
     * treated as GameMainViewModel.
     */
    @Override
    public void explainReason(com.permissionx.guolindev.request.a requestBuilder, List deniedList) {
        switch (this.kind) {
            case 4:
                JsBridge.invokePermissionRationale((JsBridge) this.delegate, requestBuilder, deniedList);
                break;
            case 15:
                BindGameViewModel.showPermissionExplanation((BindGameViewModel) this.delegate, requestBuilder, deniedList);
                break;
            default:
                GameMainViewModel.onPermissionExplained((GameMainViewModel) this.delegate, requestBuilder, deniedList);
                break;
        }
    }

    /**
     * Only kind 9 goes to KeyTestLandActivity; any other kind is cast to OKeyTestLandActivity.
     */
    @Override
    public void callback(TestModeEvent event, String string) {
        switch (this.kind) {
            case 9:
                KeyTestLandActivity.startTestHandler((KeyTestLandActivity) this.delegate, event, string);
                break;
            default:
                OKeyTestLandActivity.handleMacData((OKeyTestLandActivity) this.delegate, event, string);
                break;
        }
    }

    /**
     * Kinds 5 to 8 each name a fragment. Every other kind falls to BindGameActivity, so adding a
     * kind means adding a case here first.
     */
    @Override
    public void direction(int direction) {
        switch (this.kind) {
            case 5:
                MainAppGameFragment.handleFocusKey((MainAppGameFragment) this.delegate, direction);
                break;
            case 6:
                MainHostFragment.onFocusMove((MainHostFragment) this.delegate, direction);
                break;
            case 7:
                MainInfoFragment.onFocusMove((MainInfoFragment) this.delegate, direction);
                break;
            case 8:
                RecommendGameFragment.handleKeyCode((RecommendGameFragment) this.delegate, direction);
                break;
            default:
                BindGameActivity.onPageKey((BindGameActivity) this.delegate, direction);
                break;
        }
    }

    /**
     * Ignores kind: the delegate must be a MenuEditLayout.
     */
    @Override
    public void hide(int[] keys, SettingEvent event) {
        MenuEditLayout.onKeyViewCreate((MenuEditLayout) this.delegate, keys, event);
    }

    /**
     * Nothing happens while activity.e is set. The list update is posted to the UI thread even for
     * null details, while the extra call runs only for non-null details in the PAIRED state.
     */
    @Override
    public void onComputerChanged(PcDetails computerDetails) {
        PcActivity activity = (PcActivity) this.delegate;
        if (!activity.e) {
            activity.runOnUiThread(new ComputerUpdateRunnable(activity, computerDetails, 1));
            if (computerDetails != null && computerDetails.pairState == PairingManager.PairState.PAIRED) {
                activity.c.h(computerDetails, false, false);
            }
        }
    }

    /**
     * Kind 18 also casts the response to SupportMacroNumRsp, so any other response type fails
     * there.
     */
    @Override
    public void message(int action, BaseRsp response) {
        switch (this.kind) {
            case 17:
                GeneralViewModel.handleFirmwareResetResult((GeneralViewModel) this.delegate, action, response);
                break;
            case 18:
                SeniorMacroMoreLandViewModel.updateMaxNum((SeniorMacroMoreLandViewModel) this.delegate, action, (SupportMacroNumRsp) response);
                break;
            case 19:
                SeniorVibrateLandViewModel.onVibrateResult((SeniorVibrateLandViewModel) this.delegate, action, response);
                break;
            default:
                OGeneralViewModel.onFirmwareResetResult((OGeneralViewModel) this.delegate, action, response);
                break;
        }
    }

    @Override
    public void onColorChanged(int color) {
        switch (this.kind) {
            case 11:
                SeniorLightingLandFragment.applyRgbShowColor((SeniorLightingLandFragment) this.delegate, color);
                break;
            default:
                OSeniorLightingLandFragment.applyRgbShowColor((OSeniorLightingLandFragment) this.delegate, color);
                break;
        }
    }

    /**
     * Ignores kind: the delegate must be the GMacroApplication.
     */
    @Override
    public void onCrash(String threadName, Throwable throwable) {
        GMacroApplication.handleCrash((GMacroApplication) this.delegate, threadName, throwable);
    }

    /**
     * Java picks the onItemClick overload by argument types; the kind only chooses between the two
     * targets of this overload.
     */
    @Override
    public void onItemClick(int position, int itemText) {
        switch (this.kind) {
            case 12:
                SeniorMacroMoreLandFragment.onCycleTimeClicked((SeniorMacroMoreLandFragment) this.delegate, position, itemText);
                break;
            default:
                OSeniorMacroMoreLandFragment.onButtonActionClicked((OSeniorMacroMoreLandFragment) this.delegate, position, itemText);
                break;
        }
    }

    /**
     * Ignores kind: the delegate must implement SettingModeCallback.
     */
    @Override
    public void message(EscalationRsp response) {
        MapperVisitor.onSettingModeReceived((SettingModeCallback) this.delegate, response);
    }

    @Override
    public void onItemClick(int position, RecommendConfig recommendConfig) {
        switch (this.kind) {
            case 10:
                MacroRecommendFragment.onRecommendItemClicked((MacroRecommendFragment) this.delegate, position, recommendConfig);
                break;
            default:
                OMacroRecommendFragment.onRecommendItemClicked((OMacroRecommendFragment) this.delegate, position, recommendConfig);
                break;
        }
    }

    @Override
    public void onItemClick(int position, RecommendSetting recommendSetting) {
        switch (this.kind) {
            case 14:
                MapperRecommendFragment.onRecommendItemClick((MapperRecommendFragment) this.delegate, position, recommendSetting);
                break;
            default:
                OMapperRecommendFragment.onRecommendConfigClicked((OMapperRecommendFragment) this.delegate, position, recommendSetting);
                break;
        }
    }

    @Override
    public void onItemClick(AttributeMenu attributeMenu) {
        ((MacroDefinitionAttributeLayout) this.delegate).showContentView(attributeMenu);
    }

    @Override
    public void onItemClick(MapperConfig mapperConfig) {
        MenuTopicLayout.onConfigSelected((MenuTopicLayout) this.delegate, mapperConfig);
    }

    /**
     * POSTs the batch as gzipped JSON and maps every outcome to a BackendResponse of code,
     * redirect URL and wait in milliseconds.
     */
    private BackendResponse launchThread(BackendRequest request, TransportBackend executionEnvironment) throws IOException {
        final URL url = request.url;
        final String TAG = AppLogger.tag("CctTransportBackend");
        if (Log.isLoggable(TAG, Log.INFO)) {
            String.format("Making request to: %s", url);
        }

        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();

        // Connect timeout is fixed at 30 s; the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(executionEnvironment.readTimeout);

        connection.setDoOutput(true);
        // Redirects are not followed here, so the 3xx branch below can hand the Location back to
        // the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
        // Must agree with the GZIPOutputStream that wraps the body below.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");

        // The key header is sent only when a key is set.
        String apiKey = request.apiKey;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Resources close in reverse order, so the gzip stream writes its trailer before the
        // connection stream closes.
        try (OutputStream cos = connection.getOutputStream();
             OutputStream snz = new GZIPOutputStream(cos)) {
            LogBatchRequest body = request.body;
            JsonEncoderConfig config = (JsonEncoderConfig) executionEnvironment.dataEncoder.encoderConfig;
            JsonEncoderContext context = new JsonEncoderContext(new BufferedWriter(new OutputStreamWriter(snz)), config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            context.encode(body);
            context.finish();
            // The BufferedWriter is not a managed resource. Without this flush, buffered JSON
            // would never reach the gzip stream.
            context.jsonWriter.flush();
        } catch (final ConnectException | UnknownHostException e) {
            AppLogger.tag("CctTransportBackend");
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            AppLogger.tag("CctTransportBackend");
            return new BackendResponse(400, null, 0L);
        }

        // Outside the try, so a failure reading the status propagates as IOException instead of
        // becoming 400 or 500.
        int code = connection.getResponseCode();
        final int responseCode = code;

        if (Log.isLoggable(AppLogger.tag("CctTransportBackend"), Log.INFO)) {
            String.format("Status Code: %d", responseCode);
        }

        AppLogger.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        AppLogger.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        // Only 301, 302 and 307 are redirects here; 308 falls to the final return. A relative
        // Location makes new URL throw MalformedURLException, which propagates.
        if (code == 302 || code == 301 || code == 307) {
            String redirect = connection.getHeaderField("Location");
            URL apiURL = new URL(redirect);
            return new BackendResponse(code, apiURL, 0L);
        }
        // Only a 200 body is parsed. Its nextRequestWaitMillis, for example 60000, is passed on
        // unchanged.
        if (code == 200) {
            try (InputStream inputStream = connection.getInputStream()) {
                // Decompresses only when the server declares gzip, even though gzip was requested.
                InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                try (InputStream responseStream = stream) {
                    long size = LogBatchResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).nextRequestWaitMillis;
                    return new BackendResponse(code, null, size);
                }
            }
        }
        // Any other status, for example 404 or 503, carries no redirect and a zero wait.
        return new BackendResponse(code, null, 0L);
    }
}
