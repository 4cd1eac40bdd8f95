package app.dialogs;

import android.app.Activity;

/**
 * Spinner dialog of the streaming screens. show and dismiss may be called from any thread: the
 * dialog itself is built, shown and dismissed on the activity's UI thread.
 */
public final class ProgressDialog implements Runnable {
    public final Activity activity;
    public final String title;
    public final String message;
    // When set, cancelling the spinner finishes the activity.
    public final boolean finish;
    public android.app.ProgressDialog progress;

    public ProgressDialog(Activity activity, String title, String message, boolean finish) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.finish = finish;
    }

    public static ProgressDialog show(Activity activity, String title, String message, boolean finish) {
        ProgressDialog spinner = new ProgressDialog(activity, title, message, finish);
        activity.runOnUiThread(spinner);
        return spinner;
    }

    public void dismiss() {
        activity.runOnUiThread(this);
    }

    /**
     * The first run shows the spinner, the next one (posted by dismiss) closes it.
     */
    @Override
    public void run() {
        if (progress == null) {
            if (activity.isFinishing()) {
                return;
            }
            progress = new android.app.ProgressDialog(activity);
            progress.setTitle(title);
            progress.setMessage(message);
            progress.setProgressStyle(android.app.ProgressDialog.STYLE_SPINNER);
            progress.setCanceledOnTouchOutside(false);
            progress.setCancelable(finish);
            if (finish) {
                progress.setOnCancelListener(new FinishOnCancel(activity));
            }
            progress.show();
        } else {
            progress.dismiss();
        }
    }

    /**
     * Finishes the activity when the spinner is cancelled.
     */
    public static final class FinishOnCancel implements android.content.DialogInterface.OnCancelListener {
        public final Activity activity;

        public FinishOnCancel(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            activity.finish();
        }
    }
}
