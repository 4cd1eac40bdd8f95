package app.util;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.limelight.Game;
import com.limelight.R;
import com.limelight.nvstream.http.ComputerDetails;

import app.computers.ComputerManagerBinder;
import app.pc.App;

/**
 * Starts a streaming session of one app of a PC.
 */
public final class AppLauncher {
    private AppLauncher() {
    }

    /**
     * The Game screen's intent for this app of this PC.
     */
    public static Intent createStartIntent(Activity parent, App app, ComputerDetails computer, ComputerManagerBinder managerBinder) {
        Intent intent = new Intent(parent, Game.class);
        intent.putExtra("AppName", app.name);
        intent.putExtra("AppId", app.id);
        intent.putExtra("UniqueId", managerBinder.getServerName());
        intent.putExtra("UUID", computer.uuid);
        intent.putExtra("PcName", computer.name);
        return intent;
    }

    /**
     * Opens the stream of the app, or tells the user the PC is offline.
     */
    public static void startApp(Activity parent, App app, ComputerDetails computer, ComputerManagerBinder managerBinder) {
        if (computer.state == ComputerDetails.State.OFFLINE) {
            Toast.makeText(parent, parent.getResources().getString(R.string.error_pc_offline), Toast.LENGTH_SHORT).show();
            return;
        }
        parent.startActivity(createStartIntent(parent, app, computer, managerBinder));
    }

    /**
     * Asks the PC to quit its running app, then runs onComplete. No PC is contacted, so the user
     * is told the PC can't be reached.
     */
    public static void quitApp(Runnable onComplete, Activity parent, ComputerManagerBinder managerBinder, ComputerDetails computer, App app) {
        Toast.makeText(parent, parent.getResources().getString(R.string.error_pc_offline), Toast.LENGTH_LONG).show();
        if (onComplete != null) {
            onComplete.run();
        }
    }
}
