package com.google.common.util.concurrent;

import app.libversion.ActionCallback;
import app.runtime.PayListener;
import billing.PaymentManager;
import billing.ProductsCallback;
import app.computers.ComputerManagerBinder;
import blelog.BleLogger;
import bleutil.BleUtils;
import boxart.BoxArtLoader;
import boxart.BoxArtRequest;
import checks.ThreadChecks;
import computers.App;
import computers.ComputerDetails;
import config.ConfigTask;
import config.SdkConfig;
import coroutines.CoroutineExceptions;
import coroutines.TaskDispatcher;
import dialogs.DialogUtils;
import dialogs.ProgressDialog;
import draw.FirstDrawListener;
import fontcache.CallbackHolder;
import fonts.FontCallback;
import app.tagged.TaggedWrapper;
import interceptor.PayInterceptorContext;
import app.util.AppLauncher;
import app.util.AppUtils;
import mdns.ServiceDetails;
import mdns.ServiceResolveListener;
import operation.BleOperation;
import paytask.PayResultCallback;
import paytask.PayTimeoutWatcher;
import purchase.BillingCallback;
import queue.OperationQueue;
import queue.QueuedOperation;
import app.binder.proxy.ProxyHolder;
import report.DataReporter;
import scheduling.TaskLimitedDispatcher;
import app.core.TaggedHolder;
import startup.StartupTracker;
import stat.ClassNameResolver;
import stat.PayLogger;
import stat.RecordStore;
import stat.StatEvents;
import threads.StrictThreadFactory;
import tv.ConnectionTimeoutHolder;
import app.tasks.AppHolder;
import app.tasks.BackgroundTask;
import app.tasks.BoundServiceConnection;
import ui.ComputerListItem;
import app.tasks.DispatchRunnable;
import ui.LiveDataObserver2;
import ui.StatusObserver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.graphics.Typeface;
import android.media.tv.TvContract;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.m0_2;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.j_2;
import com.android.billingclient.api.u_2;
import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.R;
import com.limelight.ShortcutTrampoline;
import com.limelight.grid.PcGridAdapter;
import com.limelight.nvstream.http.PairingManager;

import io.reactivex.Scheduler;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;

import javax.jmdns.impl.ServiceEventImpl;
import javax.jmdns.impl.p0_2;
import javax.jmdns.impl.t0_2;
import javax.jmdns.impl.z0_2;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * A Runnable that bundles many small tasks. a_3 selects the branch in run(), b holds the payload
 * and c the object acted on. Each branch casts b and c to fixed types, so a mismatched pair throws
 * ClassCastException.
 */
public final class b_2 implements Runnable {
    public final int a_3;
    public Object b;
    public final Object c;

    /**
     * taskType must match the casts in the chosen case of run().
     */
    public b_2(int taskType, Object payload, Object target) {
        this.a_3 = taskType;
        this.b = payload;
        this.c = target;
    }

    @Override
    public final void run() {
        int i = this.a_3;
        Object obj = this.c;
        Object obj2 = this.b;
        switch (i) {
            case 0:
                FutureCallback bindResponseHandler = (FutureCallback) obj;
                c_2 listenableFuture = (c_2) obj2;
                Object result;
                // onSuccess is called outside the try, so an exception thrown by onSuccess never
                // reaches onFailure. An ExecutionException is unwrapped to its cause; other
                // RuntimeExceptions and Errors from reading the result are passed as they are.
                try {
                    result = ClassNameResolver.getResult(listenableFuture);
                } catch (ExecutionException e) {
                    bindResponseHandler.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e2) {
                    bindResponseHandler.onFailure(e2);
                    return;
                }
                bindResponseHandler.onSuccess(result);
                return;
            case 1:
                TaggedWrapper taggedWrapper = (TaggedWrapper) obj;
                AppView appView = (AppView) taggedWrapper.value;
                appView.shortcutHelper.disableComputerShortcut((ComputerDetails) obj2, ((AppView) taggedWrapper.value).getResources().getString(R.string.scut_not_paired));
                AppView appView2 = (AppView) taggedWrapper.value;
                Toast.makeText(appView2, appView2.getResources().getText(R.string.scut_not_paired), 0).show();
                appView2.finish();
                return;
            case 2:
                ComputerDetails computerDetails = (ComputerDetails) obj2;
                // Only the holder whose app id equals runningGameId is marked active, and any
                // other active holder is cleared. The adapter is notified only when a flag
                // flipped.
                boolean changed = false;
                for (int i2 = 0; i2 < ((AppView) obj).appGridAdapter.getCount(); i2++) {
                    AppHolder holder = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i2);
                    if (!holder.active || holder.app.id != computerDetails.runningGameId) {
                        if (holder.app.id == computerDetails.runningGameId) {
                            holder.active = true;
                            changed = true;
                        } else if (holder.active) {
                            holder.active = false;
                            changed = true;
                        }
                    } else {
                        return;
                    }
                }
                if (changed) {
                    ((AppView) obj).appGridAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                // Syncs the grid with the new app list. New ids are added, changed uniqueIds are
                // copied over, and ids missing from the list are removed. The adapter is notified
                // once at the end, only if something changed.
                List linkedList = (LinkedList) obj2;
                int appsChanged = 0;
                for (App next : (List<App>) linkedList) {
                    boolean found = false;
                    for (int i4 = 0; i4 < ((AppView) obj).appGridAdapter.getCount(); i4++) {
                        AppHolder existing = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i4);
                        if (existing.app.id == next.id) {
                            if (!existing.app.uniqueId.equals(next.uniqueId)) {
                                existing.app.uniqueId = next.uniqueId;
                                appsChanged = 1;
                            }
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        ((AppView) obj).appGridAdapter.addApp(new AppHolder(next));
                        appsChanged = 1;
                        TaggedHolder taggedHolder = ((AppView) obj).shortcutHelper;
                        ComputerDetails computerDetails2 = ((AppView) obj).computer;
                        String k = TaggedHolder.getShortcutId(computerDetails2, next);
                        // Re-enables a shortcut left disabled when this app was earlier removed.
                        if (taggedHolder.findShortcut(k) != null) {
                            ((ShortcutManager) taggedHolder.secondary).enableShortcuts(Collections.singletonList(k));
                        }
                    }
                }
                // a removed item shifts the next one into the same index
                for (int i5 = 0; i5 < ((AppView) obj).appGridAdapter.getCount(); ) {
                    AppHolder holder2 = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i5);
                    boolean stillPresent = false;
                    for (App app : (List<App>) linkedList) {
                        if (holder2.app.id == app.id) {
                            stillPresent = true;
                            break;
                        }
                    }
                    if (!stillPresent) {
                        final TaggedHolder taggedHolder2 = ((AppView) obj).shortcutHelper;
                        ComputerDetails computerDetails3 = ((AppView) obj).computer;
                        App app2 = holder2.app;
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
                        String k2 = TaggedHolder.getShortcutId(computerDetails3, app2);
                        if (taggedHolder2.findShortcut(k2) != null) {
                            List singletonList = Collections.singletonList(k2);
                            ((ShortcutManager) taggedHolder2.secondary).disableShortcuts(singletonList, (CharSequence) "App removed from PC");
                        }
                        ((AppView) obj).appGridAdapter.removeApp(holder2);
                        appsChanged = 1;
                    } else {
                        i5++;
                    }
                }
                if (appsChanged != 0) {
                    ((AppView) obj).appGridAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                Toast.makeText(((StatusObserver) obj).context, (String) obj2, 1).show();
                return;
            case 5:
                Toast.makeText(((StatusObserver) obj).context, (String) obj2, 1).show();
                return;
            case 6:
                PcView pcView = (PcView) ((TaggedWrapper) obj).value;
                ComputerDetails computerDetails4 = (ComputerDetails) obj2;
                ComputerListItem existingItem = null;
                for (int i7 = 0; i7 < pcView.pcGridAdapter.getCount(); i7++) {
                    ComputerListItem item = (ComputerListItem) pcView.pcGridAdapter.getItem(i7);
                    // Computers match by uniqueId. A match has its details replaced in place;
                    // otherwise a new item is appended and the empty view hidden.
                    if (computerDetails4.uniqueId.equals(item.details.uniqueId)) {
                        existingItem = item;
                        break;
                    }
                }
                if (existingItem != null) {
                    existingItem.details = computerDetails4;
                } else {
                    PcGridAdapter pcGridAdapter = pcView.pcGridAdapter;
                    ComputerListItem computerListItem = new ComputerListItem();
                    // Null details get here only when the adapter is empty; otherwise the uniqueId
                    // lookup above dereferences it first.
                    if (computerDetails4 != null) {
                        computerListItem.details = computerDetails4;
                        pcGridAdapter.addComputer(computerListItem);
                        pcView.emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        throw new IllegalArgumentException("details must not be null");
                    }
                }
                pcView.pcGridAdapter.notifyDataSetChanged();
                return;
            case 7:
                Toast.makeText(((LiveDataObserver2) obj).context, (String) obj2, 1).show();
                return;
            case 8:
                Toast.makeText(((LiveDataObserver2) obj).context, (String) obj2, 1).show();
                return;
            case 9:
                // obj is the enclosing task built in case 10, and its c holds the ActionCallback.
                // The start intent goes after any intents already stacked, and startActivities
                // launches them all in list order.
                ActionCallback action2 = (ActionCallback) ((b_2) obj).c;
                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).connection).activity).intentStack.add((Intent) obj2);
                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).connection).activity).finish();
                ShortcutTrampoline shortcutTrampoline = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).connection).activity;
                shortcutTrampoline.startActivities((Intent[]) shortcutTrampoline.intentStack.toArray(new Intent[0]));
                return;
            case 10:
                ActionCallback action = (ActionCallback) obj;
                ProgressDialog loadingDialog = ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).progressDialog;
                // The field is cleared after dismissing so a later pass does not dismiss the same
                // dialog again.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).progressDialog = null;
                }
                ShortcutTrampoline shortcutTrampoline2 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity;
                ComputerManagerBinder binder = shortcutTrampoline2.managerBinder;
                // Without a bound manager nothing can be launched, so the trampoline just closes.
                if (binder == null) {
                    shortcutTrampoline2.finish();
                } else {
                    ComputerDetails computerDetails5 = (ComputerDetails) obj2;
                    com.limelight.nvstream.http.ComputerDetails.State state = computerDetails5.state;
                    if (state == com.limelight.nvstream.http.ComputerDetails.State.ONLINE && computerDetails5.pairState == PairingManager.PairState.PAIRED) {
                        App app3 = shortcutTrampoline2.app;
                        if (app3 != null) {
                            int runningGameId = computerDetails5.runningGameId;
                            // A runningGameId of 0 means nothing is running, and an equal id means
                            // this app is already running. Either way it starts directly; any
                            // other running game first asks the user to quit it.
                            if (runningGameId != 0 && runningGameId != app3.id) {
                                Intent startIntent = AppLauncher.createStartIntent(shortcutTrampoline2, app3, computerDetails5, binder);
                                AppUtils.showQuitDialog((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity, new b_2(this, 9, startIntent, false), new DispatchRunnable(this, 7));
                            } else {
                                shortcutTrampoline2.intentStack.add(AppLauncher.createStartIntent(shortcutTrampoline2, app3, computerDetails5, binder));
                                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).finish();
                                ShortcutTrampoline shortcutTrampoline3 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity;
                                shortcutTrampoline3.startActivities((Intent[]) shortcutTrampoline3.intentStack.toArray(new Intent[0]));
                            }
                        } else {
                            // no app given: open the PC list and the app list, then start the running game if there is one
                            shortcutTrampoline2.finish();
                            Intent pcIntent = new Intent((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity, PcActivity.class);
                            pcIntent.setAction(Intent.ACTION_MAIN);
                            // NEW_TASK with CLEAR_TASK makes the PC list the root of a fresh task,
                            // with the app list and the optional running game stacked above it.
                            pcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).intentStack.add(pcIntent);
                            Intent appListIntent = new Intent(((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).getIntent());
                            appListIntent.setClass((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity, AppView.class);
                            ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).intentStack.add(appListIntent);
                            int runningGameId2 = computerDetails5.runningGameId;
                            if (runningGameId2 != 0) {
                                ShortcutTrampoline shortcutTrampoline4 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity;
                                shortcutTrampoline4.intentStack.add(AppLauncher.createStartIntent(shortcutTrampoline4, new App(null, runningGameId2, false), computerDetails5, shortcutTrampoline4.managerBinder));
                            }
                            ShortcutTrampoline shortcutTrampoline5 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity;
                            shortcutTrampoline5.startActivities((Intent[]) shortcutTrampoline5.intentStack.toArray(new Intent[0]));
                        }
                    } else if (state == com.limelight.nvstream.http.ComputerDetails.State.OFFLINE) {
                        DialogUtils.showDialog(shortcutTrampoline2, shortcutTrampoline2.getResources().getString(R.string.conn_error_title), ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).getResources().getString(R.string.error_pc_offline), true);
                    } else if (computerDetails5.pairState != PairingManager.PairState.PAIRED) {
                        DialogUtils.showDialog(shortcutTrampoline2, shortcutTrampoline2.getResources().getString(R.string.conn_error_title), ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).getResources().getString(R.string.scut_not_paired), true);
                    }
                    // Runs on every path once a binder was present. Clearing the field after
                    // unbinding keeps a second pass from unbinding twice.
                    if (((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).managerBinder != null) {
                        ComputerManagerBinder computerManagerBinder = ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).managerBinder;
                        computerManagerBinder.service.onUnbind(null);
                        ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).unbindService(((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).serviceConnection);
                        ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).connection).activity).managerBinder = null;
                    }
                }
                return;
            case 11:
                com.android.billingclient.api.b_2 client = (com.android.billingclient.api.b_2) obj2;
                f_2 billingResult = (f_2) obj;
                // Purchase updates go out with a null purchase list. With no listener, the result
                // is only logged.
                if (((PayListener) client.f.c) != null) {
                    ((PayListener) client.f.c).onPurchasesUpdated(billingResult, null);
                } else {
                    zzc.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            case 12:
                Runnable runnable = (Runnable) obj;
                Future future = (Future) obj2;
                // Cancels with interruption only if the task has not finished. The optional
                // runnable then handles the timeout; with null, only the log line remains.
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    zzc.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                        return;
                    }
                    return;
                }
                return;
            case 13:
                ((com.android.billingclient.api.b_2) obj2).A(4, a0_2.i, zzjd.EXECUTE_ASYNC_TIMEOUT);
                ((BillingCallback) obj).onResult(a0_2.i);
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
            case 15:
                com.android.billingclient.api.b_2 client3 = (com.android.billingclient.api.b_2) obj2;
                f_2 result3 = a0_2.i;
                client3.A(9, result3, zzjd.EXECUTE_ASYNC_TIMEOUT);
                ((PayListener) obj).onProductDetails(result3, zzbw.zzk());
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
            case 17:
                StrictThreadFactory factory = (StrictThreadFactory) obj;
                Runnable task = (Runnable) obj2;
                // The policy applies to this worker thread only. With penaltyDeath, any network
                // access from the task ends the process.
                if (factory.blockNetwork) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    task.run();
                } catch (Throwable th) {
                    // failures of the task are swallowed
                }
                return;
            case 18:
                FontCallback fontCallback = ((CallbackHolder) obj2).callback;
                // With no callback registered, the retrieved typeface is dropped.
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) obj);
                    return;
                }
                return;
            case 19:
                ((u_2) obj2).accept(obj);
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
            case 21:
                OperationQueue operationQueue = (OperationQueue) obj;
                Scheduler scheduler = (Scheduler) obj2;
                // Runs forever on its own thread. take() blocks until an operation is queued, and
                // the loop waits on the semaphore before taking the next, so operations start one
                // at a time. An interrupt is only logged and the loop goes on.
                while (true) {
                    try {
                        QueuedOperation queued = (QueuedOperation) ((PriorityBlockingQueue) operationQueue.queue.items).take();
                        BleOperation operation = queued.operation;
                        long currentTimeMillis = System.currentTimeMillis();
                        int verbosity = BleUtils.verbosity;
                        if (BleLogger.isLoggable(3)) {
                            BleLogger.log(3, null, "STARTED  %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
                        }
                        BleLogger.info("RUNNING  %s", operation);
                        TaggedWrapper semaphore = new TaggedWrapper(21);
                        queued.run(semaphore, scheduler);
                        semaphore.awaitRelease();
                        BleUtils.logFinished(operation, currentTimeMillis, System.currentTimeMillis());
                    } catch (InterruptedException interrupted) {
                        BleLogger.error("Error while processing client operation queue", interrupted);
                    }
                }
            case 22:
                Runnable run = (Runnable) obj2;
                TaskLimitedDispatcher queue = (TaskLimitedDispatcher) obj;
                int ranCount = 0;
                while (true) {
                    try {
                        run.run();
                    } catch (Throwable th3) {
                        CoroutineExceptions.handle(th3, EmptyCoroutineContext.INSTANCE);
                    }
                    run = queue.nextTask();
                    if (run == null) {
                        return;
                    }
                    // Stores the next task in b first, so that a re-dispatched run() continues
                    // with it and does not repeat the task that just ran.
                    this.b = run;
                    ranCount++;
                    // after a batch of 16 tasks, hand the rest back to the dispatcher if it wants it
                    if (ranCount >= 16) {
                        TaskDispatcher dispatcher = queue.dispatcher;
                        if (dispatcher.isDispatchNeeded(queue)) {
                            dispatcher.dispatch(queue, this);
                            return;
                        }
                    }
                }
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
            case 25:
                t0_2 resolver = (t0_2) obj2;
                ServiceEventImpl serviceEventImpl = (ServiceEventImpl) obj;
                // Holding the resolver lock makes the compare-then-store step atomic against other
                // resolves on this resolver. The listener fires only when the map actually
                // changed, so an equal repeat resolve is reported once.
                synchronized (resolver) {
                    ServiceDetails info = serviceEventImpl.getInfo();
                    if (info == null || !info.hasData()) {
                        t0_2.d.warn("Service Resolved called for an unresolved event: {}", serviceEventImpl);
                    } else {
                        // The key joins name and type with a dot, e.g. name "printer" and type
                        // "_ipp._tcp.local." give "printer._ipp._tcp.local.".
                        String key = serviceEventImpl.getName() + "." + serviceEventImpl.getType();
                        ServiceDetails previous = (ServiceDetails) resolver.c.get(key);
                        if (t0_2.a(info, previous)) {
                            t0_2.d.debug("Service Resolved called for a service already resolved: {}", serviceEventImpl);
                        } else if (previous == null) {
                            // Stores a clone, not the event's own info object. putIfAbsent and
                            // replace also guard against an entry changed since it was read.
                            if (resolver.c.putIfAbsent(key, ((z0_2) info).clone()) == null) {
                                ((ServiceResolveListener) resolver.a).serviceResolved(serviceEventImpl);
                            }
                        } else if (resolver.c.replace(key, previous, ((z0_2) info).clone())) {
                            ((ServiceResolveListener) resolver.a).serviceResolved(serviceEventImpl);
                        }
                    }
                }
                return;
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
            case 28:
                ((ProgressDialog) obj).dialog.setMessage((String) obj2);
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
    }

    @Override
    public String toString() {
        // Only task 0 renders its callback; every other type uses Object.toString.
        switch (this.a_3) {
            case 0:
                com.google.common.base.f_2 helper = new com.google.common.base.f_2(b_2.class.getSimpleName());
                com.google.common.base.f_2 valueHolder = new com.google.common.base.f_2();
                ((com.google.common.base.f_2) helper.d).c = valueHolder;
                helper.d = valueHolder;
                valueHolder.d = (FutureCallback) c;
                return helper.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Always builds task 13; params is not stored.
     */
    public b_2(com.android.billingclient.api.b_2 task13, BillingCallback callback, com.android.billingclient.api.g params) {
        this.a_3 = 13;
        this.b = task13;
        this.c = callback;
    }

    /**
     * The first argument goes to c (the target) and the third to b (the payload); flag is not
     * stored. Case 10 uses this form with itself as the target, which case 9 relies on.
     */
    public b_2(Object jsonObject, int taskType, Object boolean1, boolean flag) {
        this.a_3 = taskType;
        this.c = jsonObject;
        this.b = boolean1;
    }
}
