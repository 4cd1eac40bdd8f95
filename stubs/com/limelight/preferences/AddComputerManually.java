// Stand-in for the streaming client's "add PC by address" screen: the address typed goes to the
// computer manager on the add thread that the helper classes start.
package com.limelight.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.limelight.computers.ComputerManagerService;

import java.util.concurrent.LinkedBlockingQueue;

import app.computers.ComputerManagerBinder;
import app.tasks.BoundServiceConnection;
import app.ui.handlers.DispatchRunnable;

public class AddComputerManually extends Activity {
    public ComputerManagerBinder managerBinder;
    public Thread addThread;
    public EditText inputText;
    // Addresses waiting for the add thread
    public final LinkedBlockingQueue<String> computersToAdd = new LinkedBlockingQueue<>();
    private BoundServiceConnection serviceConnection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputText = new EditText(this);
        inputText.setSingleLine(true);
        inputText.setOnEditorActionListener((v, actionId, event) -> handleDone(this));
        setContentView(inputText);
        serviceConnection = new BoundServiceConnection(this, 7);
        bindService(new Intent(this, ComputerManagerService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        stopAddThread();
        unbindService(serviceConnection);
        super.onDestroy();
    }

    public void stopAddThread() {
        if (addThread != null) {
            addThread.interrupt();
            addThread = null;
        }
    }

    /**
     * Body of the add thread: adds each queued address until the thread is interrupted. Success is
     * told only for a PC added (an address that can't be resolved is not).
     */
    public static void runAddThread(AddComputerManually activity) {
        while (!Thread.currentThread().isInterrupted()) {
            String host;
            try {
                host = activity.computersToAdd.take();
            } catch (InterruptedException e) {
                return;
            }
            if (activity.managerBinder.service.addComputer(host) != null) {
                activity.runOnUiThread(new DispatchRunnable(activity, 0));
            }
        }
    }

    /**
     * Adds the typed address: queued for the add thread when it runs, added at once otherwise.
     * Returns whether the input was taken.
     */
    public static boolean handleDone(AddComputerManually activity) {
        String host = activity.inputText.getText().toString().trim();
        if (host.isEmpty()) {
            return false;
        }
        if (activity.addThread != null) {
            activity.computersToAdd.add(host);
        } else if (activity.managerBinder != null) {
            if (activity.managerBinder.service.addComputer(host) != null) {
                activity.runOnUiThread(new DispatchRunnable(activity, 0));
            }
        } else {
            return false;
        }
        return true;
    }
}
