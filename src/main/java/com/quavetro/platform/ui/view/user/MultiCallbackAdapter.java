package com.quavetro.platform.ui.view.user;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.y0_2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.firebase.components.p_2;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.ItemRecordModeAdapter;
import com.quavetro.platform.ui.model.RecordVideo;
import com.quavetro.platform.ui.viewmodel.ConnectedViewModel;
import com.quavetro.platform.ui.viewmodel.MainViewModel;
import com.quavetro.platform.ui.viewmodel.game.StartRecordViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SeniorMacroMoreViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SeniorVibrateViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SimpleVibrateViewModel;
import com.quavetro.platform.view.ScreenRecordKeyDialog;
import com.quavetro.platform.view.ScreenRecordModeDialog;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.ss.android.ttvecamera.w0_2;

import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * One adapter serves many callback interfaces. type picks the handler and target is cast to
 * whatever that handler expects. A type paired with the wrong target compiles fine but throws
 * ClassCastException when the callback first fires.
 */
public final class MultiCallbackAdapter implements ActivityResultCallback, OnEscalationListener, ExplainReasonCallback, OnMessageCallback, KeyTestTask.KeyTestTaskListener, ItemRecordModeAdapter.OnItemClickListener, w0_2, Predicate, com.google.firebase.components.f_2, sync.CriticalSection, EventListener.Factory, accessibility.ViewCommand {
    public final int type;
    public final Object target;

    public MultiCallbackAdapter(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    /**
     * Builds an info.InfoController from the container. target must be the p_2 handed to
     * container.f; any other object throws ClassCastException here.
     */
    @Override // com.google.firebase.components.f_2
    public Object b(y0_2 container) {
        return new info.InfoController((Context) container.a(Context.class), ((app.AppInstance) container.a(app.AppInstance.class)).getPersistenceKey(),
                container.d(p_2.a(info.InfoConsumer.class)), container.c(agent.AgentPublisher.class), (Executor) container.f((p_2) this.target));
    }

    /**
     * Only type 6 goes to MainViewModel. Every other value falls to StartRecordViewModel.
     */
    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        switch (this.type) {
            case 6:
                MainViewModel.onPermissionExplain((MainViewModel) this.target, scope, list);
                return;
            default:
                StartRecordViewModel.explainPermissions((StartRecordViewModel) this.target, scope, list);
                return;
        }
    }

    @Override
    public void callback(TestModeEvent testModeEvent, String str) {
        ScreenRecordKeyDialog.handleKeyData((ScreenRecordKeyDialog) this.target, testModeEvent, str);
    }

    /**
     * Types 0 to 3 pick the user activity, and any other value is handled as registration. obj
     * must be an ActivityResult.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                LoginActivity.onLoginResult((LoginActivity) this.target, (ActivityResult) obj);
                return;
            case 1:
                ModifyAccountActivity.onModifyResult((ModifyAccountActivity) this.target, (ActivityResult) obj);
                return;
            case 2:
                ModifyActivity.onModifyResult((ModifyActivity) this.target, (ActivityResult) obj);
                return;
            case 3:
                ModifyUserActivity.onModifyResult((ModifyUserActivity) this.target, (ActivityResult) obj);
                return;
            default:
                RegisterActivity.onRegisterResult((RegisterActivity) this.target, (ActivityResult) obj);
                return;
        }
    }

    /**
     * Types 16 to 18 run store maintenance. Every other value runs the rescheduling branch, so
     * target must match the type chosen.
     */
    @Override
    public Object execute() {
        Object target = this.target;
        switch (this.type) {
            case 16:
                {
                    store.SQLiteStore eventStore = (store.SQLiteStore) (store.MetricsStore) target;
                    // Fails fast with NullPointerException on a null target, before any builder or
                    // transaction is created.
                    eventStore.getClass();
                    int defaultValue = metrics.ClientMetrics.DEFAULT_VALUE;
                    model.MetricsBuilder builder = new model.MetricsBuilder(10, false);
                    builder.timeWindow = null;
                    builder.sourceMetrics = new ArrayList();
                    builder.globalMetrics = null;
                    builder.appNamespace = "";
                    HashMap map = new HashMap();
                    SQLiteDatabase db = eventStore.getDatabase();
                    db.beginTransaction();
                    metrics.ClientMetrics clientMetrics;
                    // The cursor is read inside the transaction. If the query or its callback
                    // throws, setTransactionSuccessful is skipped and endTransaction rolls back.
                    try {
                        clientMetrics = (metrics.ClientMetrics) store.SQLiteStore.readCursor(db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]), new com.quavetro.platform.landscape.viewmodel.MacroKeyCallback(eventStore, 12, map, builder));
                        db.setTransactionSuccessful();
                        return clientMetrics;
                    } finally {
                        db.endTransaction();
                    }
                }
            case 17:
                {
                    store.SQLiteStore eventStore = (store.SQLiteStore) (store.CleanableStore) target;
                    // Rows older than cutoff are eligible for cleanup. For example, a time of 1000
                    // with maxAge 300 gives a cutoff of 700; both values share the clock's unit.
                    long cutoff = eventStore.clock.getTime() - eventStore.config.maxAge;
                    Integer deleted = (Integer) eventStore.runInTransaction(new store.CleanupOperation(eventStore, cutoff));
                    // Throws NullPointerException if the operation yields null instead of a count,
                    // so callers never receive null from this branch.
                    deleted.getClass();
                    return deleted;
                }
            case 18:
                {
                    store.SQLiteStore eventStore = (store.SQLiteStore) ((scheduling.MetricsUploader) target).metricsStore;
                    SQLiteDatabase db = eventStore.getDatabase();
                    db.beginTransaction();
                    // Both statements share one transaction, so the drop counts are cleared and
                    // the upload time is stamped together or not at all.
                    try {
                        db.compileStatement("DELETE FROM log_event_dropped").execute();
                        db.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime())
                                .execute();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    return null;
                }
            default:
                {
                    scheduling.WorkInitializer initializer = (scheduling.WorkInitializer) target;
                    SQLiteDatabase db = ((store.SQLiteStore) initializer.eventStore).getDatabase();
                    db.beginTransaction();
                    Iterable contexts;
                    try {
                        // DISTINCT with the join yields each context once, and only contexts with
                        // at least one events row.
                        contexts = (List) store.SQLiteStore.readCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new cursor.CursorFunction(3));
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                    // Reschedule every transport context that still has pending events
                    for (transport.TransportContext context : (Iterable<transport.TransportContext>) contexts) {
                        // Runs after endTransaction, so no scheduling happens while the
                        // transaction is open. An empty result schedules nothing.
                        initializer.scheduler.schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }

    /**
     * Type 8 needs a SupportMacroNumRsp and throws ClassCastException on any other response. Type
     * 9 and all other types accept any BaseRsp.
     */
    @Override
    public void message(int code, BaseRsp baseRsp) {
        switch (this.type) {
            case 8:
                SeniorMacroMoreViewModel.onSupportMacroNumResult((SeniorMacroMoreViewModel) this.target, code, (SupportMacroNumRsp) baseRsp);
                return;
            case 9:
                SeniorVibrateViewModel.handleVibrateResult((SeniorVibrateViewModel) this.target, code, baseRsp);
                return;
            default:
                SimpleVibrateViewModel.handleVibrateResult((SimpleVibrateViewModel) this.target, code, baseRsp);
                return;
        }
    }

    @Override
    public void onItemClick(RecordVideo video) {
        ScreenRecordModeDialog.onRecordModeItemClick((ScreenRecordModeDialog) this.target, video);
    }

    /**
     * Returns false, leaving the sheet untouched, when the handle's c flag is off.
     */
    @Override
    public boolean perform(View view, accessibility.CommandArguments arguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        if (!bottomSheetDragHandleView.c) {
            return false;
        }
        BottomSheetBehavior<?> bottomSheetBehavior = bottomSheetDragHandleView.a;
        boolean skipHalfExpanded = bottomSheetBehavior.b;
        int state = bottomSheetBehavior.L;
        // State mapping in BottomSheetBehavior's numbering: from 4 go to 3 if skipHalfExpanded,
        // else 6. From 3 go to 4 if skipHalfExpanded, else 6. From any other state go to 3 when
        // the handle's d flag is set, otherwise 4.
        bottomSheetBehavior.E(state == 4 ? skipHalfExpanded ? 3 : 6 : state == 3 ? skipHalfExpanded ? 4 : 6 : bottomSheetDragHandleView.d ? 3 : 4);
        return true;
    }

    @Override // io.reactivex.functions.Predicate
    public boolean test(Object obj) {
        event.Event item = (event.Event) obj;
        return item.equals((event.EventKey) this.target);
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        ConnectedViewModel.onBatteryEvent((ConnectedViewModel) this.target, escalationRsp);
    }

    /**
     * Every call gets the same target listener; target must be an EventListener or the cast
     * throws.
     */
    @Override // okhttp3.EventListener.Factory
    public EventListener create(Call call) {
        return Util.a((EventListener) this.target, call);
    }
}
