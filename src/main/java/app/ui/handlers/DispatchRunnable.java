/*
 * Runs one of several UI actions on a stored target, chosen by the kind code given at
 * construction, and each case casts target to the type its action needs. Kind 0 confirms an added
 * computer and closes its screen, and 2 runs a network connectivity test and reports the outcome
 * in a dialog. Kind 5 closes a payment result screen, 6 throws, and 9 re-enables a view. Any other
 * kind does nothing.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.limelight.R;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.preferences.AddComputerManually;
import com.lxj.xpopup.impl.PartShadowPopupView;

import app.dialogs.DialogUtils;
import app.dialogs.ProgressDialog;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs the action chosen by kind. target must have the type that kind casts it to, or a
     * ClassCastException is thrown.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AddComputerManually manuallyActivity = (AddComputerManually) target;
                Resources r = manuallyActivity.getResources();
                Toast.makeText(manuallyActivity, r.getString(R.string.addpc_success), Toast.LENGTH_LONG).show();
                // The toast is shown either way, but finish is skipped when the activity is
                // already finishing, so it is not called a second time.
                if(!manuallyActivity.isFinishing()) {
                    // Close the activity
                    manuallyActivity.finish();
                }
                
                break;
            case 2:
            
                Activity activity = (Activity) target;
                ProgressDialog dialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.nettest_title_waiting), activity.getResources().getString(R.string.nettest_text_waiting), false);
                int ret = MoonBridge.testClientConnectivity("android.conntest.moonlight-stream.org", 443, -1);
                // The progress dialog is dismissed before any result dialog is shown, whatever the
                // test returned.
                dialog.dismiss();
                
                String result;
                // A return of -1 is reported as inconclusive and 0 as success; any other value is
                // treated as port flags and listed one per line after the failure text.
                if (ret == -1) {
                    result = activity.getResources().getString(R.string.nettest_text_inconclusive);
                } else if (ret == 0) {
                    result = activity.getResources().getString(R.string.nettest_text_success);
                } else {
                    result = new StringBuilder(activity.getResources().getString(R.string.nettest_text_failure)).append(MoonBridge.stringifyPortFlags(ret, "\n")).toString();
                }
                
                DialogUtils.displayDialog(activity,
                        activity.getResources().getString(R.string.nettest_title_done),
                        result, false);
                break;
            case 5:
               
                ((PayResultActivity) target).finish();
                break;
            case 6:
                PartShadowPopupView popupView = ((PartShadowPopupView) target);

                // getClass throws NullPointerException when popupInfo is null; otherwise the next
                // line throws IllegalArgumentException, so this kind never returns normally.
                popupView.popupInfo.getClass();
                throw new IllegalArgumentException("atView() must be called before show()\uff01");
            case 9:
                
                View v = (View) target;
        
                v.setEnabled(true);
            
                break;
        }
    }

}
