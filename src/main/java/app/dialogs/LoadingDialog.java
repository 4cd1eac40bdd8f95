package app.dialogs;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the PC list shows while it waits for the computer manager; its content is set by
 * the caller.
 */
public final class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
    }
}
