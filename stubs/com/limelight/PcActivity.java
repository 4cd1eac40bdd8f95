// Stand-in for the streaming client's PC list screen. It lists the PCs its computer manager knows,
// after an add-PC row; a PC is added by address through the dialog the helper classes drive. The
// computer manager polls whether each PC answers; nothing streams.
package com.limelight;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.utils.RecyclerViewWithContextMenu;
import com.limelight.utils.ShortcutHelper;

import java.util.ArrayList;

import app.binder.proxy.ProxyHolder;
import app.computers.ComputerManagerBinder;
import app.computers.PollEntry;
import app.tasks.BackgroundTask;
import app.tasks.BoundServiceConnection;
import app.tasks.CallbackDispatcher;
import app.tasks.DeferredCall;
import app.tasks.DeviceListAdapter;
import app.tasks.PcActivityTask;

public class PcActivity extends AppCompatActivity {
    // Read by helpers only so that the class is initialised first.
    public static int initMarker;
    // Number of live instances
    public static int instanceCount;

    public Dialog loadingDialog;
    public Dialog ipDialog;
    public Dialog addPcDialog;
    public Dialog optionsDialog;
    public ComputerManagerBinder managerBinder;
    // While set (the activity is stopped), computer updates are ignored.
    public boolean freezeUpdates;
    public ShortcutHelper shortcutHelper;

    // The add-PC row first, then one entry per PC
    private final ArrayList<ComputerDetails> devices = new ArrayList<>();
    private DeviceListAdapter adapter;
    private RecyclerViewWithContextMenu listView;
    private BoundServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceCount++;
        shortcutHelper = new ShortcutHelper(this);
        completeOnCreate();
    }

    /**
     * Finishes creating the screen once the renderer is known: shows the PC list and binds the
     * computer manager.
     */
    public void completeOnCreate() {
        ComputerDetails addRow = new ComputerDetails();
        addRow.itemType = -1;
        devices.clear();
        devices.add(addRow);

        adapter = new DeviceListAdapter(this, devices);
        adapter.activityRef = new ProxyHolder(this, 0);
        listView = new RecyclerViewWithContextMenu(this, null);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        registerForContextMenu(listView);
        setContentView(listView);

        serviceConnection = new BoundServiceConnection(this, 1);
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs on the worker thread once managerBinder is set: closes the loading dialog and starts
     * polling, which reports every known PC.
     */
    public void onBinderReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (managerBinder != null) {
                    managerBinder.startPolling(new CallbackDispatcher(PcActivity.this, 0));
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        freezeUpdates = false;
    }

    @Override
    protected void onStop() {
        freezeUpdates = true;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        instanceCount--;
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (ipDialog != null) {
            ipDialog.dismiss();
        }
        if (addPcDialog != null) {
            addPcDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Called with the address typed in the add-PC dialog.
     */
    public void onHostEntered(String host) {
        startAddComputer(host);
    }

    /**
     * Closes the address dialog, shows the add-PC progress and adds the PC on a worker thread.
     */
    public void startAddComputer(String host) {
        if (ipDialog != null) {
            ipDialog.dismiss();
        }
        addPcDialog = ProgressDialog.show(this, null, host, true);
        new BackgroundTask(2, this, host).start();
    }

    /**
     * Runs on the worker thread of startAddComputer: adds the PC through the computer manager, then closes the
     * progress, tells the user and shows the PC. An address that can't be resolved is told as a
     * connection error, as a missing manager is.
     */
    public static void addComputer(PcActivity activity, String host) throws InterruptedException {
        ComputerManagerBinder binder = activity.managerBinder;
        if (binder == null) {
            activity.runOnUiThread(new PcActivityTask(activity, 1));
            activity.runOnUiThread(new DeferredCall(activity, activity.getResources().getString(R.string.error_manager_not_running), false, null, 0));
            return;
        }
        ComputerDetails details = binder.service.addComputer(host);
        activity.runOnUiThread(new PcActivityTask(activity, 1));
        if (details == null) {
            activity.runOnUiThread(new DeferredCall(activity, activity.getResources().getString(R.string.conn_error_title), false, null, 0));
            return;
        }
        activity.runOnUiThread(new PcActivityTask(activity, 0));
        activity.runOnUiThread(new DeferredCall(activity, null, true, details, 0));
    }

    /**
     * Shows the PC's new state. A PC not listed yet is added; with remove set it is dropped; with
     * show set the list scrolls to it. A null PC (no PC known) changes nothing.
     */
    public void updateComputer(ComputerDetails details, boolean show, boolean remove) {
        if (details == null) {
            return;
        }
        int position = devices.indexOf(details);
        if (remove) {
            if (position >= 0) {
                devices.remove(position);
                adapter.notifyItemRemoved(position);
            }
            return;
        }
        if (position < 0) {
            devices.add(details);
            position = devices.size() - 1;
            adapter.notifyItemInserted(position);
        } else {
            devices.set(position, details);
            adapter.notifyItemChanged(position);
        }
        if (show) {
            listView.scrollToPosition(position);
        }
    }

    /**
     * Lists again every PC the computer manager knows.
     */
    public void refreshComputers() {
        ComputerDetails addRow = devices.get(0);
        devices.clear();
        devices.add(addRow);
        if (managerBinder != null) {
            synchronized (managerBinder.service.pollingTuples) {
                for (PollEntry entry : managerBinder.service.pollingTuples) {
                    devices.add(entry.details);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The stand-in does not pair with a PC (it has no pairing protocol), so the user is told it is
     * offline.
     */
    public void pairComputer(ComputerDetails computer) {
        Toast.makeText(this, getResources().getString(R.string.error_pc_offline), Toast.LENGTH_LONG).show();
        updateComputer(computer, false, false);
    }

    /**
     * Opens the app list of a paired PC.
     */
    public void openComputer(ComputerDetails computer, boolean newlyPaired, boolean showHiddenApps) {
        Intent intent = new Intent(this, AppView.class)
                .putExtra("Name", computer.name)
                .putExtra("UUID", computer.uuid)
                .putExtra("NewPair", newlyPaired)
                .putExtra("ShowHiddenApps", showHiddenApps);
        startActivity(intent);
    }
}
