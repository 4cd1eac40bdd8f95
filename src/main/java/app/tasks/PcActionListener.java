/*
 * Handles clicks on PcActivity's controls by action code: 0 opens the URI in the IP-address hint
 * string, 1 goes back, 2 closes the options dialog, and any other code closes the IP dialog.
 */
package app.tasks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.limelight.PcActivity;
import com.limelight.R;

public final class PcActionListener implements View.OnClickListener {
    public final int action;
    public final PcActivity activity;

    public PcActionListener(PcActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PcActivity pcActivity = this.activity;
        switch (this.action) {
            case 0:
                String helpLink = pcActivity.getString(R.string.host_service_ip_address_hint);
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(helpLink));
                // The link opens only when some activity can view it, so a device with no handler
                // does not get an ActivityNotFoundException.
                if (intent.resolveActivity(pcActivity.getPackageManager()) != null) {
                    pcActivity.startActivity(intent);
                }
                return;
            case 1:
                pcActivity.onBackPressed();
                return;
            case 2:
                pcActivity.optionsDialog.dismiss();
                return;
            // Codes 3 and 4 from the IP dialog's cancel and close buttons reach this branch.
            default:
                pcActivity.ipDialog.dismiss();
                return;
        }
    }
}
