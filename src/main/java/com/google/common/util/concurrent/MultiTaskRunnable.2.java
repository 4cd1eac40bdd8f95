// Piece of MultiTaskRunnable.java, left out of the build (src/build/excluded.txt; see README): the first commit's tasks that name
// classes missing from the tree. Task 3's removal of an app's TV preview program (when the app has left the PC's list)
// reads the TV channel helper that the shortcut helper holds (TaggedHolder, ConnectionTimeoutHolder), which the
// streaming client's stand-in ShortcutHelper does not have; the rest of task 3 is in MultiTaskRunnable.java. Tasks 4, 5, 7 and 8
// toast through two observers (StatusObserver, LiveDataObserver2) that are not in the tree; task 14 is Play Billing's
// product-query timeout with the app's own product-details handler inlined into it (its PaymentManager and
// ProductsCallback are not in the tree; PayListener and BindResponseHandler now handle product details); task 16 is the
// streaming client's box-art loader (BoxArtLoader, BoxArtRequest and its disk cache are not in the tree); tasks 20, 23,
// 24 and 26 are the Alipay SDK's data report, pay-timeout watch, config run and payment-statistics upload
// (DataReporter, PayTimeoutWatcher, SdkConfig, ConfigTask, PayLogger, RecordStore and StatEvents have no stand-in; no
// registry serves the SDK); task 27 toasts through a shrunk class `javax.jmdns.impl.p0_2` that holds an activity (not
// jmdns's own) and has no stand-in; the default task is a start-up tracker's first-draw listener (StartupTracker,
// FirstDrawListener, ThreadChecks), which no library on the class path has. The code stands as the first commit has it.
package com.google.common.util.concurrent;

import app.runtime.PayListener;
import billing.PaymentManager;
import billing.ProductsCallback;
import boxart.BoxArtLoader;
import boxart.BoxArtRequest;
import checks.ThreadChecks;
import config.ConfigTask;
import config.SdkConfig;
import draw.FirstDrawListener;
import interceptor.PayInterceptorContext;
import paytask.PayResultCallback;
import paytask.PayTimeoutWatcher;
import app.binder.proxy.ProxyHolder;
import app.core.TaggedHolder;
import report.DataReporter;
import startup.StartupTracker;
import stat.PayLogger;
import stat.RecordStore;
import stat.StatEvents;
import ui.LiveDataObserver2;
import tv.ConnectionTimeoutHolder;
import ui.StatusObserver;
import android.app.Activity;
import android.content.Context;
import android.media.tv.TvContract;
import android.os.Build;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.appcompat.app.m0_2;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.j_2;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzjd;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.jmdns.impl.p0_2;

// public final void run(), switch (i):
            case 3:
                // ... in the loop over the grid's apps, for an app that is no longer in the list, after taggedHolder2
                // (the AppView's shortcut helper), computerDetails3 and app2 are read and before its shortcut is disabled:
                        // Preview programs are removed only on API 26 and up, and only when TV
                        // support is present.
                        if (Build.VERSION.SDK_INT >= 26) {
                            final ConnectionTimeoutHolder connectionTimeoutHolder = (ConnectionTimeoutHolder) taggedHolder2.tertiary;
                            if (connectionTimeoutHolder.isTvSupported()) {
                                final String str = computerDetails3.uniqueId;
                                // Programs are looked up by the app id as text, e.g. id 42 gives
                                // "42".
                                final String str2 = "" + app2.id;
                                Long channelId = connectionTimeoutHolder.getChannelId(str);
                                if (channelId != null) {
                                    Long programId = connectionTimeoutHolder.getProgramId(channelId, str2);
                                    if (programId != null) {
                                        ((Activity) connectionTimeoutHolder.activity).getContentResolver().delete(TvContract.buildPreviewProgramUri(programId.longValue()), null, null);
                                    }
                                }
                            }
                        }
            case 4:
                Toast.makeText(((StatusObserver) obj).context, (String) obj2, 1).show();
                return;
            case 5:
                Toast.makeText(((StatusObserver) obj).context, (String) obj2, 1).show();
                return;
            case 7:
                Toast.makeText(((LiveDataObserver2) obj).context, (String) obj2, 1).show();
                return;
            case 8:
                Toast.makeText(((LiveDataObserver2) obj).context, (String) obj2, 1).show();
                return;
            case 14:
                com.android.billingclient.api.b_2 client2 = (com.android.billingclient.api.b_2) obj2;
                f_2 timeoutResult = a0_2.i;
                zzjd timeoutReason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                client2.A(7, timeoutResult, timeoutReason);
                List products = zzbw.zzk();
                zzbw.zzk();
                PaymentManager manager = ((PayListener) obj).manager;
                if (timeoutResult.a == 0) {
                    for (j_2 product : (List<j_2>) products) {
                        if (product.c.equals((String) manager.productId)) {
                            ProductsCallback productsCallback = (ProductsCallback) manager.callback;
                            if (productsCallback != null) {
                                productsCallback.onProductsInfo(product);
                            }
                        }
                    }
                } else {
                    manager.onError("\u67e5\u8be2\u5546\u54c1\u5931\u8d25\uff1a" + timeoutResult.c);
                }
                return;
            case 16:
                BoxArtLoader loader = (BoxArtLoader) obj;
                BoxArtRequest request = (BoxArtRequest) obj2;
                m0_2 cache = loader.diskCache;
                // Loads only when no cached image exists for this computer and app. The file name
                // is the app id plus ".png", e.g. 42.png.
                if (!com.bumptech.glide.c_2.s(false, (File) cache.c, "boxart", request.computer.uniqueId, org.bouncycastle.jcajce.provider.digest.a.i(request.app.id, ".png", new StringBuilder())).exists()) {
                    BoxArtLoader.load(loader, (BoxArtRequest) obj2, null);
                    return;
                }
                return;
            case 20:
                DataReporter reporter = (DataReporter) obj;
                DataReportRequest dataReportRequest = (DataReportRequest) obj2;
                try {
                    // lastResult is static, so each report overwrites the previous outcome,
                    // success or failure.
                    DataReporter.lastResult = ((DataReportService) reporter.service).reportData(dataReportRequest);
                } catch (Throwable th2) {
                    DataReportResult dataReportResult = new DataReportResult();
                    DataReporter.lastResult = dataReportResult;
                    dataReportResult.success = false;
                    StringWriter stringWriter = new StringWriter();
                    th2.printStackTrace(new PrintWriter(stringWriter));
                    // A failed report keeps the full stack trace after the fixed prefix, so
                    // resultCode can be long.
                    dataReportResult.resultCode = "static data rpc upload error, " + stringWriter.toString();
                    StringWriter stringWriter2 = new StringWriter();
                    th2.printStackTrace(new PrintWriter(stringWriter2));
                    stringWriter2.toString();
                }
                return;
            case 23:
                PayTimeoutWatcher watcher = (PayTimeoutWatcher) obj;
                PayInterceptorContext interceptorContext = watcher.context;
                // Acts only when the watcher fires before the activity was created. A result is
                // delivered only if the config allows resuming on timeout, and the context is
                // flagged as timed out first.
                if (interceptorContext != null && !interceptorContext.activityCreated) {
                    StatEvents.addError(interceptorContext, "biz", "ErrActNotCreated", "");
                    if (SdkConfig.getInstance().resumeOnTimeout) {
                        watcher.context.timedOut = true;
                        String payResult = com.google.android.play.core.appupdate.c_2.a();
                        ((PayResultCallback) obj2).onResult(payResult);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ConditionVariable conditionVariable = (ConditionVariable) obj;
                try {
                    ((ConfigTask) obj2).run();
                    return;
                } finally {
                    // Opens in finally, so a thread blocked on this ConditionVariable is released
                    // even when the config task throws; the exception still propagates.
                    conditionVariable.open();
                }
            case 26:
                // An empty string skips the first upload; a failed upload of a non-empty one stops
                // everything. After that, at most 4 stored records are sent, each time reading the
                // first entry in insertion order.
                if (TextUtils.isEmpty((String) obj2) || PayLogger.upload((Context) obj, (String) obj2)) {
                    for (int i10 = 0; i10 < 4; i10++) {
                        Context context = (Context) obj;
                        String pending = null;
                        synchronized (RecordStore.class) {
                            PayLogger.log("RecordPref", "stat peek");
                            if (context != null) {
                                ProxyHolder records = RecordStore.load(context);
                                if (!((LinkedHashMap) records.target).isEmpty()) {
                                    try {
                                        pending = (String) ((Map.Entry) ((LinkedHashMap) records.target).entrySet().iterator().next()).getValue();
                                    } catch (Throwable th4) {
                                        PayLogger.logError(th4);
                                    }
                                }
                            }
                        }
                        // Stops at the first empty record or failed upload, so the rest wait for a
                        // later run.
                        if (TextUtils.isEmpty(pending) || !PayLogger.upload((Context) obj, pending)) {
                            return;
                        }
                    }
                    return;
                }
                return;
            case 27:
                Toast.makeText((Activity) ((p0_2) obj).d, (String) obj2, 1).show();
                return;
            default:
                // Default handles every task type outside 0 to 28, i.e. the first-draw completion.
                // It marks the draw done both globally and on the listener state, then detaches
                // the listener and drops its pending callbacks.
                StartupTracker startupTracker = StartupTracker.getInstance();
                ThreadChecks.verify();
                startupTracker.firstDrawCompleted.set(true);
                ((FirstDrawListener) obj).state.drawn = true;
                ((FirstDrawListener) obj).view.getViewTreeObserver().removeOnDrawListener((FirstDrawListener) obj2);
                ((FirstDrawListener) obj).state.callbacks.clear();
                return;
        }
