package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Message dialog of the streaming screens, with one OK button. displayDialog may be called from
 * any thread; the dialog is shown on the activity's UI thread.
 */
public final class DialogUtils implements Runnable, DialogInterface.OnClickListener {
    public final Activity activity;
    public final String title;
    public final String message;
    // When set, closing the dialog finishes the activity.
    public final boolean endAfterDismiss;

    public DialogUtils(Activity activity, String title, String message, boolean endAfterDismiss) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.endAfterDismiss = endAfterDismiss;
    }

    public static void displayDialog(Activity activity, String title, String message, boolean endAfterDismiss) {
        activity.runOnUiThread(new DialogUtils(activity, title, message, endAfterDismiss));
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, this)
                .show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (endAfterDismiss) {
            activity.finish();
        }
    }
}
