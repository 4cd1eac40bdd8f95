package app.tasks;

import android.widget.Toast;

import com.limelight.PcActivity;
import com.limelight.R;

/**
 * UI-thread action on a {@link PcActivity}; {@code kind} selects the action.
 */

public final class PcActivityTask implements Runnable {

    // Selects which action this task performs.
    public final int kind;
    // The activity the action runs on
    public final PcActivity activity;

    /**
     * Kind 0 shows the add-PC success toast. Any other kind dismisses the add-PC dialog.
     */
    public PcActivityTask(PcActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Toast.makeText(activity, activity.getResources().getString(R.string.addpc_success), Toast.LENGTH_LONG).show();
                break;
            default:
                // The dialog may never have been shown. Nothing is done then.
                if (activity.addPcDialog != null) {
                    activity.addPcDialog.dismiss();
                }
        }
    }
}
