// Stand-in for the streaming client's app list of one PC. The helper classes fill it through the
// computer manager; the stand-in asks no PC for its apps, so only a cached list can show.
package com.limelight;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.limelight.computers.ComputerManagerService;
import com.limelight.grid.AppGridAdapter;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.utils.ShortcutHelper;

import java.util.HashSet;

import app.computers.ComputerManagerBinder;
import app.dialogs.ProgressDialog;
import app.tasks.BoundServiceConnection;
import app.tasks.ItemClickListener;
import callbacks.ListHost;

public class AppView extends Activity implements ListHost {
    public static int instanceCount;

    public String uuidString;
    public ComputerDetails computer;
    public ComputerManagerBinder managerBinder;
    public AppGridAdapter appGridAdapter;
    public ShortcutHelper shortcutHelper;
    public FragmentManager fragmentManager;
    public ProgressDialog blockingLoadSpinner;
    public String cachedAppList;
    // The raw app list and running game last shown
    public String lastRawAppList;
    public int lastRunningAppId;
    // While set, computer updates are ignored.
    public boolean suspendGridUpdates;
    public boolean showHiddenApps;
    public final HashSet<Integer> hiddenAppIds = new HashSet<>();
    public boolean appLaunchPending;
    // 0 launches an app on click; anything else opens its context menu.
    public int clickMode;
    public boolean paused;
    public AppListPoller worker;
    public AppListPoller poller;
    private BoundServiceConnection serviceConnection;

    /**
     * Reloads the app list every few seconds while the screen is not paused.
     */
    public final class AppListPoller implements Runnable {
        public final Object lock = new Object();
        private final Thread thread = new Thread(this, "App list poller");

        @Override
        public void run() {
            try {
                while (!thread.isInterrupted()) {
                    synchronized (lock) {
                        while (paused) {
                            lock.wait();
                        }
                    }
                    loadAppList();
                    Thread.sleep(5000);
                }
            } catch (InterruptedException e) {
                // stopped
            }
        }

        public void start() {
            thread.start();
        }

        public void stop() {
            thread.interrupt();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        uuidString = getIntent().getStringExtra("UUID");
        showHiddenApps = getIntent().getBooleanExtra("ShowHiddenApps", false);
        shortcutHelper = new ShortcutHelper(this);
        fragmentManager = getFragmentManager();
        // The app list fragment is put in this container once the computer manager is bound.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.appFragmentContainer);
        setContentView(container);
        serviceConnection = new BoundServiceConnection(this, 0);
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        suspendGridUpdates = false;
        paused = false;
        if (poller == null) {
            poller = new AppListPoller();
            worker = poller;
            poller.start();
        }
    }

    @Override
    protected void onPause() {
        paused = true;
        suspendGridUpdates = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        if (poller != null) {
            poller.stop();
            poller = null;
        }
        if (blockingLoadSpinner != null) {
            blockingLoadSpinner.dismiss();
        }
        unbindService(serviceConnection);
        super.onDestroy();
    }

    // The app list fragment shows the framework's plain list layout.
    @Override
    public int getLayoutId() {
        return android.R.layout.list_content;
    }

    /**
     * Shows the app grid in the fragment's list. That layout names its list android:id/list, so
     * it is looked up there when the fragmentView id is not found.
     */
    @Override
    public void receiveListView(AbsListView listView) {
        if (listView == null) {
            listView = (AbsListView) findViewById(android.R.id.list);
        }
        listView.setAdapter(appGridAdapter);
        listView.setOnItemClickListener(new ItemClickListener(this, 0));
        registerForContextMenu(listView);
    }

    /**
     * Asks for the PC's app list. No PC is asked for it, so no new list comes: the spinner closes and
     * the cached list, if any, stays shown.
     */
    public void loadAppList() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (blockingLoadSpinner != null) {
                    blockingLoadSpinner.dismiss();
                    blockingLoadSpinner = null;
                }
            }
        });
    }
}
