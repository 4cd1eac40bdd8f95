/*
 * Lets JavaScript in a WebView call native code. Each @JavascriptInterface method runs on the
 * WebView's background thread, reads a reply function name from its JSON argument where a reply is
 * expected, and posts a private handle method to the UI thread. Replies load a "javascript:" URL
 * that calls that function with one argument. Download, payment, photo and login requests go to
 * the JsBridgeInterface given through setJsBridge. Macro and mapper lists are read from
 * MacroDatabase and sent back as JSON arrays.
 */
package com.quavetro.platform.js;

import com.permissionx.guolindev.PermissionX;

import android.Manifest;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.database.MacroDatabase;
import com.quavetro.platform.db.entity.MacroInfo;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.http.RxScheduler;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.util.AnalyticsManager;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.LogUtils;
import com.quavetro.platform.util.ScreenUtil;
import com.quavetro.platform.util.ToastUtil;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class JsBridge {

    /**
     * Receives forwarded requests. It stays null until setJsBridge runs, and the download, login,
     * payment and photo handlers call it without a null check.
     */
    private JsBridgeInterface jsBridge;

    private final FragmentActivity activity;

    private final WebView webView;

    private final Gson gson;

    public JsBridge(WebView webView, FragmentActivity activity) {
        this.webView = webView;
        this.activity = activity;
        gson = new Gson();
        GMacroApplication.getInstance().setWebView(webView);
    }

    /**
     * Gets the reply function name from a JsMethod-shaped object, e.g. {"callback":"onLang"} gives
     * "onLang". Empty input, or JSON that Gson maps to null, gives "", and that empty name is
     * still placed in the reply URL. Malformed JSON makes fromJson throw JsonSyntaxException on
     * the JavaScript thread.
     */
    private String jsCallBck(String json) {
        if (TextUtils.isEmpty(json)) {
            return "";
        }
        JsMethod method = gson.fromJson(json, JsMethod.class);
        if (method == null) {
            return "";
        }
        return method.getCallback();
    }

    /**
     * Times a stay on a community page. Type "0" stores the entry time; type "1" logs the post id
     * with that time and then clears it; any other type is ignored. A null JSON string parses to
     * null and returns early.
     */
    private void handleCommunityPageStay(String json) {
        JsPageInfo community = gson.fromJson(json, JsPageInfo.class);
        if (community == null) {
            return;
        }
        if (community.getType().equals("0")) {
            //进入页面开始计时 单位：秒
            long currentTime = System.currentTimeMillis() / 1000;
            AppUtil.setCommunityStartTime(currentTime);
        } else if (community.getType().equals("1")) {
            // Passes the stored entry time in epoch seconds, not an elapsed duration. If no "0"
            // came first, this is whatever value was last stored, such as 0 after an earlier exit.
            long time = AppUtil.getCommunityStartTime();
            AnalyticsManager.getInstance().logCommunityPageStay(community.getPostId(), time);
            // Because the time is cleared to 0, a repeated "1" without a new "0" logs 0 instead of
            // the old entry time.
            AppUtil.setCommunityStartTime(0);
        }
    }

    /**
     * The community language follows the same rule as handleCommunityLanguage. Nothing is logged
     * when the JSON is empty or parses to null.
     */
    private void handleCommunityPost(String json) {
        JsPostMode postMode = gson.fromJson(json, JsPostMode.class);
        String lan = AppUtil.getLanAtr();
        EquipmentDetail detail = GMacroApplication.instance.getCurrentEquipment();
        if (detail != null && detail.getSupportZhCommunity() == 0
            && !AppUtil.isSupportZhCommunity()) {
            lan = "en_US";
        }
        if (!TextUtils.isEmpty(json) && postMode != null) {
            AnalyticsManager.getInstance().logCommunityPost(postMode.getType(), lan);
        }
    }

    private void handleDownload(String json) {
        jsBridge.download(json);
    }

    /**
     * The reply is a quoted string, e.g. javascript:onLang('en_US') for the callback onLang.
     */
    private void handleAppLanguage(String callback) {
        String url = "javascript:" + callback + "('" + AppUtil.getLanAtr() + "')";
        webView.loadUrl(url);
    }

    private void handleAppOrganize(String callback) {
        String url = "javascript:" + callback + "('" + AppUtil.getAppOrganize() + "')";
        webView.loadUrl(url);
    }

    /**
     * The height has no quotes, e.g. javascript:cb(63), so the page receives a number.
     */
    private void handleBarHeight(String callback) {
        int statusBarHeight = ScreenUtil.getStatusBarHeight(activity);
        String url = "javascript:" + callback + "(" + statusBarHeight + ")";
        webView.loadUrl(url);
    }

    /**
     * Uses the app language unless the current device reports supportZhCommunity 0 and the
     * app-wide flag is off. Example: app language zh_CN, device flag 0 and isSupportZhCommunity
     * false give en_US; with no current device the value stays zh_CN.
     */
    private void handleCommunityLanguage(String callback) {
        String lan = AppUtil.getLanAtr();
        EquipmentDetail detail = GMacroApplication.instance.getCurrentEquipment();
        if (detail != null && detail.getSupportZhCommunity() == 0
            && !AppUtil.isSupportZhCommunity()) {
            lan = "en_US";
        }
        String url = "javascript:" + callback + "('" + lan + "')";
        webView.loadUrl(url);
    }

    /**
     * A thin wrapper; the query and the reply are in macroConfigList, and the mapper version works
     * the same way through mapperConfigList.
     */
    private void handleMacroConfigList(String callback) {
        macroConfigList(callback);
    }

    private void handleMapperConfigList(String callback) {
        mapperConfigList(callback);
    }

    /**
     * With no local user the reply is '{}', so the page always receives a JSON object string.
     */
    private void handleUserInfo(String callback) {
        UserInfo userInfo = AppUtil.getLocalUser();
        String url = "javascript:" + callback + "('" + (userInfo == null ? "{}"
            : gson.toJson(userInfo)) + "')";
        webView.loadUrl(url);
    }

    private void handleNaviLogin(String callback) {
        jsBridge.webLogin(callback);
    }

    /**
     * The arguments pass through by position: type, subject and orderId here are paymentOrder's
     * payType, productId and orderInfo, in that order.
     */
    private void handlePaymentOrder(int type, String subject, String orderId) {
        jsBridge.payment(type, subject, orderId);
    }

    /**
     * Shows PermissionX's reason dialog for the denied permissions with localized message, confirm
     * and cancel texts; confirming asks for those permissions again.
     */
    private void handlePermissionRationale(com.permissionx.guolindev.request.ExplainScope scope,
        List<String> deniedList) {
        scope.showRequestReasonDialog(deniedList, activity.getString(R.string.permission_special),
            activity.getString(R.string.permission_confirm),
            activity.getString(R.string.permission_cancel));
    }

    /**
     * Replies '1' only when every permission was granted, otherwise '0'. Both are quoted, so the
     * page receives a string.
     */
    private void handlePermissionResult(String callback, boolean allGranted,
        List<String> grantedList, List<String> deniedList) {
        String url = "javascript:" + callback + "('" + (allGranted ? 1 : 0) + "')";
        webView.loadUrl(url);
    }

    private void handleShowToast(String msg) {
        ToastUtil.showShort(activity, msg);
    }

    private void handleTakePhoto(String json) {
        jsBridge.takePhoto(json);
    }

    /**
     * Reads the MacroInfo rows on an IO thread, converts each non-null row with
     * DBConfigHelper.transformDB, and replies on the main thread. The subscription is tied to the
     * activity lifecycle. The list is created before subscribing so onError can still reply, with
     * "[]". Example: three rows, one null, give a two-element array.
     */
    private void macroConfigList(String callback) {
        List<MacroConfig> macroConfigList = new ArrayList<>();
        MacroDatabase
            .getInstance(activity)
            .macroInfoDao()
            .getAllConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(RxScheduler.bindLifecycleDestroy(activity.getLifecycle()))
            .subscribe(new SingleObserver<List<MacroInfo>>() {
                @Override
                public void onError(Throwable e) {
                    System.out.println();
                    webView.loadUrl("javascript:" + callback + "('" + gson.toJson(macroConfigList)
                        + "')");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    System.out.println();
                }

                @Override
                public void onSuccess(List<MacroInfo> macroInfoList) {
                    if (macroInfoList != null) {
                        for (MacroInfo macroInfo : macroInfoList) {
                            if (macroInfo == null) {
                                continue;
                            }
                            MacroConfig config = DBConfigHelper.transformDB(macroInfo);
                            macroConfigList.add(config);
                        }
                    }
                    String url = "javascript:" + callback + "('" + gson.toJson(macroConfigList)
                        + "')";
                    webView.loadUrl(url);
                }
            });
    }

    /**
     * Works like macroConfigList for MapperInfo rows, converted with transformWeb. Two
     * differences: a null result list sends no reply, and onError serialises a new empty list.
     */
    private void mapperConfigList(String callback) {
        MacroDatabase
            .getInstance(activity)
            .mapperInfoDao()
            .getAllConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .as(RxScheduler.bindLifecycleDestroy(activity.getLifecycle()))
            .subscribe(new SingleObserver<List<MapperInfo>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(List<MapperInfo> mapperInfoList) {
                    if (mapperInfoList == null) {
                        return;
                    }
                    List<WebMapperInfo> webMapperInfoList = new ArrayList<>();
                    for (MapperInfo mapperInfo : mapperInfoList) {
                        if (mapperInfo == null) {
                            continue;
                        }
                        WebMapperInfo config = DBConfigHelper.transformWeb(mapperInfo);
                        webMapperInfoList.add(config);
                    }
                    String url = "javascript:" + callback + "('" + gson.toJson(webMapperInfoList)
                        + "')";
                    webView.loadUrl(url);
                }

                @Override
                public void onError(Throwable e) {
                    webView.loadUrl("javascript:" + callback + "('"
                        + gson.toJson(new ArrayList<WebMapperInfo>()) + "')");
                }
            });
    }

    /**
     * The host calls this; it is not a JavaScript entry point. On TIRAMISU (API 33) and later it
     * asks for the camera plus READ_MEDIA_IMAGES; on earlier versions it asks for the camera plus
     * external storage read and write.
     */
    public void cameraPermission(String callback) {
        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);//读取权限
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);//写入权限
        }
        requestPermissions(permissions, callback);
    }

    /**
     * Sets the dialog tint to black in light theme and white in dark theme, then attaches the
     * reason dialog and the result reply. request comes last because it starts the flow using
     * these settings.
     */
    private void requestPermissions(List<String> permissions, String callback) {
        PermissionBuilder builder = PermissionX.init(activity).permissions(permissions);
        int lightColor = Color.parseColor("#000000");
        int darkColor = Color.parseColor("#FFFFFF");
        builder.setDialogTintColor(lightColor, darkColor);
        builder.onExplainRequestReason((scope, deniedList) -> handlePermissionRationale(scope, deniedList));
        builder.request((allGranted, grantedList, deniedList) ->
            handlePermissionResult(callback, allGranted, grantedList, deniedList));
    }

    /**
     * These static methods let outside code run the private permission handlers on a chosen bridge
     * instance.
     */
    public static void invokePermissionRationale(JsBridge bridge,
        com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
        bridge.handlePermissionRationale(scope, deniedList);
    }

    public static void onRequestResult(JsBridge bridge, String callback, boolean allGranted,
        List<String> grantedList, List<String> deniedList) {
        bridge.handlePermissionResult(callback, allGranted, grantedList, deniedList);
    }

    @JavascriptInterface
    public void communityPageStay(String json) {
        CommonUtils.logConcatenatedString("communityPageStayTest = ", json, LogUtils.getInstance(),
            "js");
        activity.runOnUiThread(() -> handleCommunityPageStay(json));
    }

    @JavascriptInterface
    public void communityPost(String json) {
        CommonUtils.logConcatenatedString("communityPost = ", json, LogUtils.getInstance(), "js");
        activity.runOnUiThread(() -> handleCommunityPost(json));
    }

    @JavascriptInterface
    public void download(String json) {
        activity.runOnUiThread(() -> handleDownload(json));
    }

    @JavascriptInterface
    public void getAppLanguage(String json) {
        // The callback is parsed here on the JavaScript thread. The reply is posted to the UI
        // thread because WebView methods such as loadUrl must be called there, and the other
        // getters follow the same pattern.
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleAppLanguage(callback));
    }

    @JavascriptInterface
    public void getAppOrganize(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleAppOrganize(callback));
    }

    @JavascriptInterface
    public void getBarHeight(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleBarHeight(callback));
    }

    @JavascriptInterface
    public void getCommunityLanguage(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleCommunityLanguage(callback));
    }

    @JavascriptInterface
    public void getMacroConfigList(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleMacroConfigList(callback));
    }

    @JavascriptInterface
    public void getMapperConfigList(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleMapperConfigList(callback));
    }

    @JavascriptInterface
    public void getUserInfo(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleUserInfo(callback));
    }

    @JavascriptInterface
    public void naviBack() {
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    public void naviLogin(String json) {
        String callback = jsCallBck(json);
        activity.runOnUiThread(() -> handleNaviLogin(callback));
    }

    @JavascriptInterface
    public void paymentOrder(int payType, String productId, String orderInfo) {
        activity.runOnUiThread(() -> handlePaymentOrder(payType, productId, orderInfo));
    }

    /**
     * Called by the host, on the UI thread because it uses loadUrl. It builds the same '{}' or
     * user-JSON reply as handleUserInfo, using a new Gson instance.
     */
    public void returnLogin(String callback) {
        UserInfo userInfo = AppUtil.getLocalUser();
        String url = "javascript:" + callback + "('" + (userInfo == null ? "{}"
            : new Gson().toJson(userInfo)) + "')";
        webView.loadUrl(url);
    }

    /**
     * Always calls the page's global Hybrid.payResult function instead of a passed callback, with
     * the JSON inside single quotes.
     */
    public void returnPayInfo(String json) {
        String url = "javascript:Hybrid.payResult('" + json + "')";
        webView.loadUrl(url);
    }

    public void setJsBridge(JsBridgeInterface jsBridge) {
        this.jsBridge = jsBridge;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        activity.runOnUiThread(() -> handleShowToast(msg));
    }

    @JavascriptInterface
    public void takePhoto(String json) {
        activity.runOnUiThread(() -> handleTakePhoto(json));
    }
}
