/*
 * Handles editor actions from the dialog's IP field. Done or a hardware Enter press submits the
 * trimmed host to PcActivity.startAddComputer, and the previous action only hides the soft
 * keyboard.
 */
package app.tasks;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.limelight.PcActivity;
import databinding.DialogBinding;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final PcActivity activity;
    public final DialogBinding holder;

    public EditorActionListener( PcActivity activity, DialogBinding holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // IME_ACTION_DONE submits. A hardware Enter key-down also submits, and the text is
        // trimmed before startAddComputer gets it. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            String host = holder.ipInput.getText().toString().trim();
            activity.startAddComputer(host);
            return false;
        } else if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(holder.ipInput.getWindowToken(), 0);
        }
        return false;
    }
}
