/*
 * Runs one of six background jobs chosen by kind, for the activities and the polling service.
 * Kinds 0, 1, 3 and 4 are started by BoundServiceConnection with itself as target and the service
 * binder as arg. They block until the service is ready, then attach the binder to the activity
 * that owns the connection. Kind 2 adds a computer by address, and kind 5 polls one PollEntry's
 * computer in a loop until told to stop.
 */
package app.tasks;

import android.content.pm.ShortcutManager;
import android.os.SystemClock;

import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.R;
import com.limelight.ShortcutTrampoline;
import com.limelight.binding.crypto.AndroidCryptoProvider;
import com.limelight.computers.ComputerManagerService;
import com.limelight.grid.AppGridAdapter;
import com.limelight.nvstream.http.NvHTTP;
import com.limelight.utils.CacheHelper;
import com.limelight.utils.ShortcutHelper;

import app.computers.ComputerManagerBinder;
import app.computers.PollEntry;
import app.dialogs.DialogUtils;
import app.dialogs.ProgressDialog;
import app.libversion.ActionCallback;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.LinkedList;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Multi-purpose background worker thread; {@code kind} selects the body it runs.
 */
public final class BackgroundTask extends Thread {

    // Selects which body this task runs.
    public final int kind;

    // The object the task works on.
    public final Object target;

    // The task's argument (binder, poll entry or poll request).
    public final Object arg;

    /**
     * The types of target and arg depend on kind: BoundServiceConnection and ComputerManagerBinder
     * for 0, 1, 3 and 4; PcActivity and String for 2; ComputerManagerService and PollEntry for 5.
     * Any other pairing fails with a ClassCastException in run.
     */
    public BackgroundTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        // A kind outside 0 to 5 matches no case, so the thread ends without doing anything.
        switch (kind) {
            case 0: {
                ComputerManagerBinder binder = (ComputerManagerBinder) arg;
                // Blocks until the service is ready, so findComputer and every other binder call
                // below sees a usable service.
                binder.waitForService();
                final AppView s = (AppView) ((BoundServiceConnection) target).target;

                // Find the PC in the computer list
                s.computer = binder.findComputer(s.uuidString);
                // An unknown uuid closes the activity before any shortcut, adapter or
                // managerBinder is set up.
                if (s.computer == null) {
                            s.finish();
                            return;
                        }

                        // Add a launcher shortcut for this PC
                        s.shortcutHelper.publishShortcut(s.computer, true, s.getIntent().getBooleanExtra("NewPair", false));

                        // Report this shortcut being used if it exists
                        ShortcutHelper shortcutHelper = s.shortcutHelper;
                        if (shortcutHelper.findShortcut(s.computer.uuid) != null) {
                            ((ShortcutManager) shortcutHelper.shortcutManager).reportShortcutUsed(s.computer.uuid);
                        }
                        try {
                            // If the adapter cannot be built, the activity finishes and
                            // managerBinder is never assigned.
                            s.appGridAdapter = new AppGridAdapter(s,
                                    android.preference.PreferenceManager.getDefaultSharedPreferences(s),
                                    s.computer,
                                    binder.getServerName(),
                                    s.showHiddenApps);
                        } catch (Exception e) {
                            e.printStackTrace();

                            // I guess we're not fetching apps after all...
                            s.finish();
                            return;
                        }

                        s.appGridAdapter.updateHiddenApps(s.hiddenAppIds, true);

                        // Now we can initialize the view
                        s.managerBinder = binder;

                        // Load the app grid with cached data (if possible)
                        try {
                            // The cache file is keyed by the cache dir, "applist" and the PC's
                            // uuid. If the file is missing, the IOException leaves cachedAppList
                            // null and no warning is logged. If the text is read but fails to
                            // parse, cachedAppList is already set, so it is logged as corrupted.
                            File cachedAppList = CacheHelper.openPath(false, s.getCacheDir(), "applist", s.uuidString);
                            FileInputStream inputStream = new FileInputStream(cachedAppList);

                            // Read the app list from the cache
                            s.cachedAppList = CacheHelper.readInputStreamToString(new BufferedInputStream(inputStream));
                            LinkedList applist = NvHTTP.getAppListByReader(new StringReader(s.cachedAppList));
                            // The parsed cached list is posted to the UI thread rather than
                            // applied here, because this body runs on the worker thread.
                            s.runOnUiThread(new com.google.common.util.concurrent.MultiTaskRunnable(s, 3, applist, false));
                            AppLog.logInfo("Loaded applist from cache");
                        } catch (IOException | XmlPullParserException e) {
                            // Ignore it if we don't have something in the cache
                            if (s.cachedAppList != null) {
                                AppLog.logWarning("Saved applist corrupted: "+s.cachedAppList);
                                e.printStackTrace();
                            }

                            // Only display the loading spinner if the applist isn't cached
                            AppLog.logInfo("Loading applist from the network");
                            // The blocking spinner is shown only on the failure path, so a good
                            // cache shows the list with no spinner.
                            s.blockingLoadSpinner = ProgressDialog.show(s,
                                    s.getResources().getString(R.string.applist_refresh_title),
                                    s.getResources().getString(R.string.applist_refresh_msg), true);
                        }

                        // Now load the real app list
                        s.loadAppList();

                        // Posted only after loadAppList has been called, so the UI step runs after
                        // the network load has begun.
                        s.runOnUiThread(new DispatchRunnable(this, 0));
                return;
            }
            case 1: {
                ComputerManagerBinder binder = (ComputerManagerBinder) arg;
                binder.waitForService();

                // Kinds 1 and 3 follow the same order: store the binder, notify the activity, then
                // request the client certificate and discard the result.
                final PcActivity pcActivity = (PcActivity) ((BoundServiceConnection) target).target;
                pcActivity.managerBinder = binder;
                pcActivity.onBinderReady();

                new AndroidCryptoProvider(pcActivity).getClientCertificate();

                return;
            }
            case 2: {
                try {
                    PcActivity.addComputer((PcActivity) target, (String) arg);
                } catch (InterruptedException e) {
                    // An interrupted add ends this thread with an unchecked exception instead of
                    // returning quietly.
                    throw new RuntimeException(e);
                }
                return;
            }
            case 3: {
                ComputerManagerBinder binder = (ComputerManagerBinder) arg;
                binder.waitForService();

                final PcView pc_view = (PcView) ((BoundServiceConnection) target).target;
                pc_view.managerBinder = binder;
                pc_view.onBinderReady();

                new AndroidCryptoProvider(pc_view).getClientCertificate();

                return;
            }
            case 4: {
                ComputerManagerBinder binder = (ComputerManagerBinder) arg;
                binder.waitForService();

                final ShortcutTrampoline s = (ShortcutTrampoline) ((BoundServiceConnection) target).target;

                s.managerBinder = binder;

                // Find the PC in the PC list
                s.computer = binder.findComputer(s.uuidString);
                // When the PC is missing, the user sees an error and the spinner and service
                // binding are released. managerBinder was assigned just above, so the unbind runs
                // unless arg was null.
                if (s.computer == null) {
                    // Display an error dialog and release the spinner and the service
                    DialogUtils.displayDialog(s,
                            s.getResources().getString(R.string.conn_error_title),
                            s.getResources().getString(R.string.scut_pc_not_found), true);
                    if (s.blockingLoadSpinner != null) {
                        s.blockingLoadSpinner.dismiss();
                        s.blockingLoadSpinner = null;
                    }
                    if (s.managerBinder != null) {
                        s.unbindService(s.serviceConnection);
                        s.managerBinder = null;
                    }
                } else {
                    // The computer is marked unknown before polling starts, and the ActionCallback
                    // is handed this task with action 2.
                    s.managerBinder.markUnknown(s.computer.uuid);

                    s.managerBinder.startPolling(new ActionCallback(this, 2));
                }
                return;
            }
            case 5: {
                // Counts consecutive failed polls. The count is passed to pollComputer and reset
                // to 0 on any success.
                int failedAttempts = 0;
                // The loop re-checks three conditions on each pass. Setting pollingActive to
                // false, or replacing the entry's pollThread, stops this thread at the next check.
                while (!isInterrupted() && ((ComputerManagerService) target).pollingActive &&
                        ((PollEntry) arg).pollThread == this) {
                    try {
                        // Poll the PC while holding its lock
                        synchronized (((PollEntry) arg).lock) {
                            if (!((ComputerManagerService) target).pollComputer(((PollEntry) arg).details, false, failedAttempts)) {
                                AppLog.logWarning(((PollEntry) arg).details.name +
                                        " is offline (try " + failedAttempts + ")");

                                // For example, three offline polls in a row log tries 0, 1 and 2,
                                // and the next pollComputer call receives 3.
                                failedAttempts++;
                            } else {
                                ((PollEntry) arg).lastPollTime = SystemClock.elapsedRealtime();
                                failedAttempts = 0;
                            }
                        }

                        // Sets the poll period to about 1.5 s plus the poll time. An interrupt
                        // during the sleep ends the thread at once through the catch below.
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                return;
            }
        }
    }
}
