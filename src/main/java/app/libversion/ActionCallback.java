package app.libversion;

import com.limelight.ShortcutTrampoline;
import com.limelight.nvstream.http.ComputerDetails;

import app.computers.ComputerListener;
import app.tasks.BackgroundTask;
import app.tasks.BoundServiceConnection;

/**
 * Computer listener of a launcher shortcut. task is the BackgroundTask whose connection belongs
 * to the ShortcutTrampoline; kind is the number it was built with.
 */
public final class ActionCallback implements ComputerListener {
    public final Object task;
    public final int kind;

    public ActionCallback(Object task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    /**
     * Only updates of the shortcut's own PC with a known state are handled, on the UI thread.
     */
    @Override
    public void onComputerChanged(ComputerDetails details) {
        ShortcutTrampoline trampoline = (ShortcutTrampoline) ((BoundServiceConnection) ((BackgroundTask) task).target).target;
        // startPolling reports an empty computer list as a single null update
        if (details == null || !details.uuid.equalsIgnoreCase(trampoline.uuidString)) {
            return;
        }
        if (details.state != ComputerDetails.State.UNKNOWN) {
            trampoline.runOnUiThread(new com.google.common.util.concurrent.MultiTaskRunnable(this, 10, details, false));
        }
    }
}
