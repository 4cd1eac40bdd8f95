package app.tasks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.limelight.AppView;
import com.limelight.PcActivity;
import com.limelight.PcView;
import com.limelight.R;
import com.limelight.ShortcutTrampoline;
import com.limelight.preferences.AddComputerManually;

import app.computers.ComputerManagerBinder;
import app.dialogs.LoadingDialog;

/**
 * {@link ServiceConnection} shared by several owners; {@code kind} selects
 * the owner type and what happens on connect and disconnect.
 *
 * <p>
 * For the activities, the binder is handed to a new {@link BackgroundTask}
 * thread.
 */
public final class BoundServiceConnection implements ServiceConnection {

    /**
     * Kinds 0 to 3 and 7 select the owner type, as noted on each case. target must be of that
     * type.
     */
    public final int kind;
    // The object that owns the connection
    public final Object target;

    public BoundServiceConnection(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder binder) {
        switch (kind) {
            case 0: // com.limelight.AppView - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(0, this, (ComputerManagerBinder) binder)).start();
                return;

            case 1: // com.limelight.PcActivity - binder as ComputerManagerBinder
                ComputerManagerBinder managerBinder = (ComputerManagerBinder) binder;
                PcActivity pcActivity = (PcActivity) target;
                // An existing dialog is dismissed and reused. A new one is created only when none
                // exists.
                if (pcActivity.loadingDialog != null) {
                    pcActivity.loadingDialog.dismiss();
                }
                if (pcActivity.loadingDialog == null) {
                    pcActivity.loadingDialog = new LoadingDialog(pcActivity);
                }
                View view = LayoutInflater
                        .from(pcActivity)
                        .inflate(R.layout.dialog_loading_layout, null, false);
                // The layout must contain the progress bar
                int progressBarId = R.id.pb_loading;
                // The inflated layout must contain pb_loading. Otherwise this throws, naming the
                // missing resource.
                if ((ProgressBar) ViewBindings.findChildViewById(view, progressBarId) == null) {
                    String resourceName = view.getResources().getResourceName(progressBarId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
                // The layout root is used as the dialog content and must be a ConstraintLayout.
                ConstraintLayout content = (ConstraintLayout) view;
                // The user cannot dismiss the dialog while the worker waits for the service.
                pcActivity.loadingDialog.setCancelable(false);
                pcActivity.loadingDialog.setContentView(content);
                pcActivity.loadingDialog.show();

                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(1, this, managerBinder)).start();
                return;

            case 2: // com.limelight.PcView - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(3, this, (ComputerManagerBinder) binder)).start();
                return;

            case 3: // com.limelight.ShortcutTrampoline - binder as ComputerManagerBinder
                // Wait in a separate thread to avoid ANRs
                (new BackgroundTask(4, this, (ComputerManagerBinder) binder)).start();
                return;

            case 7: // com.limelight.preferences.AddComputerManually
                    AddComputerManually addcomputermanually = (AddComputerManually) target;
                    addcomputermanually.managerBinder = (ComputerManagerBinder) binder;
                    addcomputermanually.addThread = new WorkerThread(addcomputermanually,4);
                    addcomputermanually.addThread.setName("UI - AddComputerManually");
                    addcomputermanually.addThread.start();
                return;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        switch (kind) {
            case 0: // AppView
                ((AppView) target).managerBinder = null;
                return;
            case 1: // PcActivity
                ((PcActivity) target).managerBinder = null;
                return;
            case 2: // PcView
                ((PcView) target).managerBinder = null;
                return;
            case 3: // ShortcutTrampoline
                ((ShortcutTrampoline) target).managerBinder = null;
                return;
            case 7: // AddComputerManually
                    AddComputerManually addComputerManually = (AddComputerManually) target;
                    // The add thread is stopped before the binder is cleared, so it never runs
                    // without one.
                    addComputerManually.stopAddThread();
                    addComputerManually.managerBinder = null;
                return;
        }
    }
}
