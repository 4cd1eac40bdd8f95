package app.tasks;

import com.limelight.PcActivity;
import com.limelight.nvstream.http.ComputerDetails;

/**
 * Posted to the UI thread when the computer manager reports a change: shows the computer's new
 * state in the PC list, without scrolling to it. kind is the number the dispatcher was built with.
 */
public final class ComputerUpdateRunnable implements Runnable {
    public final PcActivity activity;
    public final ComputerDetails details;
    public final int kind;

    public ComputerUpdateRunnable(PcActivity activity, ComputerDetails details, int kind) {
        this.activity = activity;
        this.details = details;
        this.kind = kind;
    }

    @Override
    public final void run() {
        activity.updateComputer(details, false, false);
    }
}
