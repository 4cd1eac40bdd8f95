/*
 * Handles soft-keyboard editor actions for two input screens, picked by kind: 0 for the manual
 * add-computer activity, and any other value for the host IP address dialog. In both, a Done
 * action or an Enter key-down counts as submitting, and a Previous action hides the keyboard.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.limelight.preferences.AddComputerManually;
import com.limelight.utils.HosInputIPAddressDialog;

public final class EditorActionHandler implements TextView.OnEditorActionListener {

    public final KeyEvent.Callback callback;
    public final int kind;

    public EditorActionHandler(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        
        switch (kind) {
            case 0:
                AddComputerManually addComputerManually = (AddComputerManually) this.callback;
                boolean handled = false;

                // The condition is true unless the action is Done or the event is an Enter
                // key-down. For example, an Enter press with an unspecified action and a non-null
                // event still reaches handleDone, while a null event with any non-Done action does
                // not.
                if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                        ((InputMethodManager) addComputerManually.getSystemService("input_method"))
                                .hideSoftInputFromWindow(addComputerManually.inputText.getWindowToken(), 0);
                    }
                } else {
                    handled = AddComputerManually.handleDone(addComputerManually);
                }

                return handled;
            default:
                
                HosInputIPAddressDialog hostInputIpAddressDialog = ((HosInputIPAddressDialog) this.callback);

                // Every branch here returns false, so the action is reported as not consumed and
                // default handling still applies.
                if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getAction() != KeyEvent.ACTION_DOWN || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                        ((InputMethodManager) v.getContext().getSystemService("input_method"))
                                .hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                } else {
                    int defaultMode = HosInputIPAddressDialog.defaultMode;
                }

                return false;

        }

    }//onEditorAction()

}
