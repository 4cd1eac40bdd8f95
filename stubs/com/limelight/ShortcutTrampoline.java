// Stand-in for the streaming client's launcher-shortcut entry: looks up the PC of the shortcut
// through the computer manager (the helper classes do the work), then starts the screens queued in
// intentStack as it finishes.
package com.limelight;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;

import java.util.ArrayList;

import app.computers.ComputerManagerBinder;
import app.pc.App;
import app.tasks.BoundServiceConnection;

public class ShortcutTrampoline extends Activity {
    public String uuidString;
    public ComputerDetails computer;
    public ComputerManagerBinder managerBinder;
    public BoundServiceConnection serviceConnection;
    public Dialog blockingLoadSpinner;
    public Dialog progressDialog;
    public final ArrayList<Intent> intentStack = new ArrayList<>();
    // The app the shortcut starts; null opens the PC's app list instead.
    public App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uuidString = getIntent().getStringExtra("UUID");
        blockingLoadSpinner = ProgressDialog.show(this, null, getIntent().getStringExtra("Name"), true);
        serviceConnection = new BoundServiceConnection(this, 3);
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (blockingLoadSpinner != null) {
            blockingLoadSpinner.dismiss();
            blockingLoadSpinner = null;
        }
        if (managerBinder != null) {
            unbindService(serviceConnection);
            managerBinder = null;
        }
        super.onDestroy();
    }

    // Starts the queued screens, the last one on top.
    @Override
    public void finish() {
        if (!intentStack.isEmpty()) {
            startActivities(intentStack.toArray(new Intent[0]));
            intentStack.clear();
        }
        super.finish();
    }
}
