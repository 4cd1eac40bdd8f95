/*
 * Reports the outcome of a computer operation back to a PcActivity. It shows an optional long
 * toast, then either updates one computer or refreshes the list.
 */
package app.tasks;

import android.widget.Toast;

import com.limelight.PcActivity;
import com.limelight.nvstream.http.ComputerDetails;

/**
 * kind decides the casts of target, payload and extra.
 */
public final class DeferredCall implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final boolean flag;
    public final int kind;

    public DeferredCall(Object target, String payload, boolean quiet, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.flag = quiet;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
		case 0:
			PcActivity activity = (PcActivity) target;
			String message = (String) payload;
			// A null message skips only the toast, and the refresh step still runs.
			if (message != null) {
		    		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
			}

			// When flag is set, extra must be the ComputerDetails to update. Otherwise extra is
			// ignored and refreshComputers is called instead.
			if (flag) {
		    		activity.updateComputer((ComputerDetails) extra, true, false);
			} else {
		    		activity.refreshComputers();
			}
			break;
        }
    }
}
