// Stand-in for the streaming client's grid of PCs. The helper classes fill the grid from the
// computer manager, which polls whether each PC answers.
package com.limelight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.limelight.computers.ComputerManagerService;
import com.limelight.grid.PcGridAdapter;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.utils.ShortcutHelper;

import app.computers.ComputerManagerBinder;
import app.tagged.TaggedWrapper;
import app.tasks.BoundServiceConnection;
import app.tasks.ItemClickListener;

public class PcView extends Activity {
    public ComputerManagerBinder managerBinder;
    public PcGridAdapter pcGridAdapter;
    // The same adapter, under the name the removal code uses
    public PcGridAdapter computerAdapter;
    public ShortcutHelper shortcutHelper;
    // Shown while no PC is listed
    public TextView emptyStateView;
    public TextView emptyView;
    // While set (the activity is stopped), computer updates are ignored.
    public boolean freezeUpdates;
    private BoundServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shortcutHelper = new ShortcutHelper(this);
        refresh();
    }

    /**
     * Builds the grid and binds the computer manager.
     */
    public void refresh() {
        pcGridAdapter = new PcGridAdapter(this);
        computerAdapter = pcGridAdapter;
        GridView grid = new GridView(this);
        grid.setAdapter(pcGridAdapter);
        grid.setOnItemClickListener(new ItemClickListener(this, 1));
        registerForContextMenu(grid);
        emptyStateView = new TextView(this);
        emptyView = emptyStateView;
        FrameLayout root = new FrameLayout(this);
        root.addView(grid);
        root.addView(emptyStateView);
        grid.setEmptyView(emptyStateView);
        setContentView(root);

        serviceConnection = new BoundServiceConnection(this, 2);
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Runs on the worker thread once managerBinder is set: starts polling, which reports every
     * known PC.
     */
    public void onBinderReady() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (managerBinder != null) {
                    managerBinder.startPolling(new TaggedWrapper(PcView.this, 2));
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
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    public void openAppList(ComputerDetails computer, boolean newlyPaired, boolean showHiddenApps) {
        Intent intent = new Intent(this, AppView.class)
                .putExtra("Name", computer.name)
                .putExtra("UUID", computer.uuid)
                .putExtra("NewPair", newlyPaired)
                .putExtra("ShowHiddenApps", showHiddenApps);
        startActivity(intent);
    }

    /**
     * The stand-in does not pair with a PC (it has no pairing protocol), so the user is told it is
     * offline.
     */
    public void startPairing(ComputerDetails computer) {
        Toast.makeText(this, getResources().getString(R.string.error_pc_offline), Toast.LENGTH_LONG).show();
    }
}
