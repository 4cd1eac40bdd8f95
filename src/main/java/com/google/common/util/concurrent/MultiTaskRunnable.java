/*
 * Runs one of several UI tasks, chosen by taskType, on the objects held in target and payload. The
 * tasks update an app grid and a computer grid, disable or re-enable home-screen shortcuts, set a
 * progress dialog's message, and decide what a shortcut launch opens. Tasks 10 and 9 work as a
 * pair: task 10 checks the computer's state and pairing and builds intents on the trampoline
 * activity's intentStack. It may also hand a new task 9 to a quit dialog, and task 9 then appends
 * its own intent and starts the whole stack. The grid tasks rescan their adapter on each run, and
 * any unhandled taskType makes run() do nothing.
 */
package com.google.common.util.concurrent;

import app.computers.ComputerManagerBinder;
import app.dialogs.DialogUtils;
import app.dialogs.ProgressDialog;
import app.libversion.ActionCallback;
import app.pc.App;
import app.tasks.AppHolder;
import app.tasks.BackgroundTask;
import app.tasks.BoundServiceConnection;
import app.tasks.ComputerListItem;
import app.tasks.DispatchRunnable;
import app.tagged.TaggedWrapper;
import app.util.AppLauncher;
import app.util.AppUtils;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.Toast;

import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.R;
import com.limelight.ShortcutTrampoline;
import com.limelight.grid.PcGridAdapter;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.PairingManager;
import com.limelight.utils.ShortcutHelper;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * A Runnable that bundles many small tasks. taskType selects the branch in run(), payload holds its data
 * and target the object acted on. Each branch casts payload and target to fixed types, so a mismatched pair throws
 * ClassCastException.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Only the values 1, 2, 3, 6, 9, 10 and 28 have a branch in run(); each value fixes which
     * types payload and target must have.
     */
    public final int taskType;
    /**
     * Unlike the other two fields this one is not final, so it can be replaced after construction
     * and before run().
     */
    public Object payload;
    public final Object target;

    /**
     * The argument order here is taskType, payload, target, which differs from the four-argument
     * constructor below.
     */
    public MultiTaskRunnable(int taskType, Object payload, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Fields are read once into locals, so each branch works on one snapshot of target and
        // payload.
        int i = this.taskType;
        Object obj = this.target;
        Object obj2 = this.payload;
        switch (i) {
            // The target is a TaggedWrapper holding the AppView, and the payload is the computer.
            // The shortcut is disabled with the not-paired text, a short toast (duration 0 is
            // Toast.LENGTH_SHORT) shows the same text, and the activity finishes.
            case 1:
                TaggedWrapper taggedWrapper = (TaggedWrapper) obj;
                AppView appView = (AppView) taggedWrapper.value;
                appView.shortcutHelper.disableShortcut((ComputerDetails) obj2, ((AppView) taggedWrapper.value).getResources().getString(R.string.scut_not_paired));
                AppView appView2 = (AppView) taggedWrapper.value;
                Toast.makeText(appView2, appView2.getResources().getText(R.string.scut_not_paired), 0).show();
                appView2.finish();
                return;
            // Marks as active the grid entry whose app id equals the computer's runningGameId and
            // clears every other active flag. Example: runningGameId 5 with entries 3 (active) and
            // 5 (inactive) gives 3 inactive, 5 active and one notify. With runningGameId 0 and no
            // app of id 0, every active flag is cleared.
            case 2:
                ComputerDetails computerDetails = (ComputerDetails) obj2;
                boolean changed = false;
                for (int i2 = 0; i2 < ((AppView) obj).appGridAdapter.getCount(); i2++) {
                    AppHolder holder = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i2);
                    // The else branch covers an entry that already matches and is active. It
                    // returns at once, so later entries keep their flags and the adapter is not
                    // notified.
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
                // The adapter is notified once, after the whole scan, rather than once per flipped
                // entry.
                if (changed) {
                    ((AppView) obj).appGridAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 3:
                // Syncs the grid with the new app list. New ids are added, changed names are
                // copied over, and ids missing from the list are removed. The adapter is notified
                // once at the end, only if something changed.
                List linkedList = (LinkedList) obj2;
                // Used only as a 0/1 flag meaning that some name, addition or removal happened.
                int appsChanged = 0;
                for (App next : (List<App>) linkedList) {
                    boolean found = false;
                    for (int i4 = 0; i4 < ((AppView) obj).appGridAdapter.getCount(); i4++) {
                        AppHolder existing = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i4);
                        // Apps are matched by numeric id only, so a renamed app keeps its holder
                        // and its active flag.
                        if (existing.app.id == next.id) {
                            if (!existing.app.name.equals(next.name)) {
                                existing.app.name = next.name;
                                appsChanged = 1;
                            }
                            found = true;
                            break;
                        }
                    }
                    // A newly seen app may already have a pinned shortcut from an earlier session.
                    // The shortcut id is derived from the computer and the app, and if that
                    // shortcut exists it is enabled again.
                    if (!found) {
                        ((AppView) obj).appGridAdapter.addApp(new AppHolder(next));
                        appsChanged = 1;
                        ShortcutHelper taggedHolder = ((AppView) obj).shortcutHelper;
                        ComputerDetails computerDetails2 = ((AppView) obj).computer;
                        String k = ShortcutHelper.getShortcutId(computerDetails2, next);
                        if (taggedHolder.findShortcut(k) != null) {
                            ((ShortcutManager) taggedHolder.shortcutManager).enableShortcuts(Collections.singletonList(k));
                        }
                    }
                }
                // a removed item shifts the next one into the same index
                for (int i5 = 0; i5 < ((AppView) obj).appGridAdapter.getCount(); ) {
                    AppHolder holder2 = (AppHolder) ((AppView) obj).appGridAdapter.getItem(i5);
                    boolean stillPresent = false;
                    // Each remaining grid entry is searched for in the new list by id, one linear
                    // pass per entry.
                    for (App app : (List<App>) linkedList) {
                        if (holder2.app.id == app.id) {
                            stillPresent = true;
                            break;
                        }
                    }
                    // Before an entry is dropped, its shortcut, if one exists, is disabled with a
                    // fixed reason, so a pinned icon cannot launch a missing app.
                    if (!stillPresent) {
                        final ShortcutHelper taggedHolder2 = ((AppView) obj).shortcutHelper;
                        ComputerDetails computerDetails3 = ((AppView) obj).computer;
                        App app2 = holder2.app;
                        String k2 = ShortcutHelper.getShortcutId(computerDetails3, app2);
                        if (taggedHolder2.findShortcut(k2) != null) {
                            List singletonList = Collections.singletonList(k2);
                            ((ShortcutManager) taggedHolder2.shortcutManager).disableShortcuts(singletonList, (CharSequence) "App removed from PC");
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
            case 6:
                // The target is a TaggedWrapper around the PcView, and the payload is the fresh
                // ComputerDetails.
                PcView pcView = (PcView) ((TaggedWrapper) obj).value;
                ComputerDetails computerDetails4 = (ComputerDetails) obj2;
                ComputerListItem existingItem = null;
                for (int i7 = 0; i7 < pcView.pcGridAdapter.getCount(); i7++) {
                    ComputerListItem item = (ComputerListItem) pcView.pcGridAdapter.getItem(i7);
                    // Computers match by uuid. A match has its details replaced in place;
                    // otherwise a new item is appended and the empty view hidden.
                    if (computerDetails4.uuid.equals(item.details.uuid)) {
                        existingItem = item;
                        break;
                    }
                }
                // The found item is updated in place, so its position in the grid stays the same.
                if (existingItem != null) {
                    existingItem.details = computerDetails4;
                } else {
                    PcGridAdapter pcGridAdapter = pcView.pcGridAdapter;
                    ComputerListItem computerListItem = new ComputerListItem();
                    // Null details get here only when the adapter is empty; otherwise the uuid
                    // lookup above dereferences it first.
                    if (computerDetails4 != null) {
                        computerListItem.details = computerDetails4;
                        pcGridAdapter.addComputer(computerListItem);
                        pcView.emptyView.setVisibility(View.INVISIBLE);
                    } else {
                        throw new IllegalArgumentException("details must not be null");
                    }
                }
                // Notifies on every run, including one that only replaced details, so the cell for
                // that computer is redrawn.
                pcView.pcGridAdapter.notifyDataSetChanged();
                return;
            case 9:
                // obj is the enclosing task built in case 10, and its target holds the ActionCallback.
                // The start intent goes after any intents already stacked, and startActivities
                // launches them all in list order.
                ActionCallback action2 = (ActionCallback) ((MultiTaskRunnable) obj).target;
                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).target).target).intentStack.add((Intent) obj2);
                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).target).target).finish();
                // As in case 10, finish() is called before startActivities, and the intents start
                // in the order they were stacked.
                ShortcutTrampoline shortcutTrampoline = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action2.task).target).target;
                shortcutTrampoline.startActivities((Intent[]) shortcutTrampoline.intentStack.toArray(new Intent[0]));
                return;
            // The target is an ActionCallback whose task chain leads to the ShortcutTrampoline,
            // and the payload is the polled ComputerDetails.
            case 10:
                ActionCallback action = (ActionCallback) obj;
                // The spinner is dismissed and the field cleared, so a later run finds null and
                // does not dismiss it again.
                Dialog loadingDialog = ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).blockingLoadSpinner;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).blockingLoadSpinner = null;
                }
                ShortcutTrampoline shortcutTrampoline2 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target;
                ComputerManagerBinder binder = shortcutTrampoline2.managerBinder;
                // Without a bound manager nothing can be launched or unbound, so the activity only
                // finishes.
                if (binder == null) {
                    shortcutTrampoline2.finish();
                } else {
                    ComputerDetails computerDetails5 = (ComputerDetails) obj2;
                    com.limelight.nvstream.http.ComputerDetails.State state = computerDetails5.state;
                    // Launching needs both ONLINE and PAIRED. Every other combination either shows
                    // one of the two error dialogs below or shows nothing, for example a paired
                    // computer in a state that is neither ONLINE nor OFFLINE.
                    if (state == com.limelight.nvstream.http.ComputerDetails.State.ONLINE && computerDetails5.pairState == PairingManager.PairState.PAIRED) {
                        App app3 = shortcutTrampoline2.app;
                        if (app3 != null) {
                            int runningGameId = computerDetails5.runningGameId;
                            // A quit prompt is needed only when a different game is running.
                            // Example: with runningGameId 7 and app id 3 the dialog shows, while
                            // with runningGameId 0 or 3 the app starts directly.
                            if (runningGameId != 0 && runningGameId != app3.id) {
                                Intent startIntent = AppLauncher.createStartIntent(shortcutTrampoline2, app3, computerDetails5, binder);
                                // The new case-9 task gets this task as its target and the start
                                // intent as its payload, so it can reach the trampoline later
                                // through this task's ActionCallback.
                                AppUtils.showQuitDialog((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target, new MultiTaskRunnable(this, 9, startIntent, false), new DispatchRunnable(this, 7));
                            } else {
                                shortcutTrampoline2.intentStack.add(AppLauncher.createStartIntent(shortcutTrampoline2, app3, computerDetails5, binder));
                                ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).finish();
                                ShortcutTrampoline shortcutTrampoline3 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target;
                                shortcutTrampoline3.startActivities((Intent[]) shortcutTrampoline3.intentStack.toArray(new Intent[0]));
                            }
                        } else {
                            // no app given: open the PC list and the app list, then start the running game if there is one
                            shortcutTrampoline2.finish();
                            Intent pcIntent = new Intent((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target, PcActivity.class);
                            pcIntent.setAction(Intent.ACTION_MAIN);
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so the
                            // PC list becomes the root beneath the app list.
                            pcIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).intentStack.add(pcIntent);
                            // Copies the trampoline's own launch intent and only changes its class
                            // to AppView, so the extras the shortcut carried reach the app list.
                            Intent appListIntent = new Intent(((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).getIntent());
                            appListIntent.setClass((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target, AppView.class);
                            ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).intentStack.add(appListIntent);
                            int runningGameId2 = computerDetails5.runningGameId;
                            if (runningGameId2 != 0) {
                                ShortcutTrampoline shortcutTrampoline4 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target;
                                // The running game is known only by its id, so a placeholder App
                                // is built with a null name and that id.
                                shortcutTrampoline4.intentStack.add(AppLauncher.createStartIntent(shortcutTrampoline4, new App(null, runningGameId2, false), computerDetails5, shortcutTrampoline4.managerBinder));
                            }
                            ShortcutTrampoline shortcutTrampoline5 = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target;
                            shortcutTrampoline5.startActivities((Intent[]) shortcutTrampoline5.intentStack.toArray(new Intent[0]));
                        }
                    } else if (state == com.limelight.nvstream.http.ComputerDetails.State.OFFLINE) {
                        DialogUtils.displayDialog(shortcutTrampoline2, shortcutTrampoline2.getResources().getString(R.string.conn_error_title), ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).getResources().getString(R.string.error_pc_offline), true);
                    } else if (computerDetails5.pairState != PairingManager.PairState.PAIRED) {
                        DialogUtils.displayDialog(shortcutTrampoline2, shortcutTrampoline2.getResources().getString(R.string.conn_error_title), ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).getResources().getString(R.string.scut_not_paired), true);
                    }
                    // Runs after every branch that had a binder, the quit-dialog branch included.
                    // The case-9 task reads only intentStack and its own intent, not
                    // managerBinder, so it still works after this. The field is then set to null
                    // so the trampoline sees itself as unbound.
                    if (((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).managerBinder != null) {
                        ComputerManagerBinder computerManagerBinder = ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).managerBinder;
                        // The service's onUnbind is called directly with a null intent before
                        // unbindService releases the connection.
                        computerManagerBinder.service.onUnbind(null);
                        ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).unbindService(((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).serviceConnection);
                        ((ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) action.task).target).target).managerBinder = null;
                    }
                }
                return;
            // The target is the ProgressDialog and the payload is the new message text.
            case 28:
                ((ProgressDialog) obj).progress.setMessage((String) obj2);
                return;
        }
    }

    /**
     * The first argument goes to target and the third to payload; flag is not
     * stored. Case 10 uses this form with itself as the target, which case 9 relies on.
     */
    public MultiTaskRunnable(Object target, int taskType, Object payload, boolean flag) {
        // taskType and payload are stored exactly as in the three-argument constructor; only the
        // argument order differs.
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }
}
