package app.tasks;

import android.app.ActivityManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.util.AppLauncher;
import com.limelight.PcView;
import com.limelight.R;
import app.pc.App;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.utils.CacheHelper;

import java.io.File;

/**
 * kind 0 removes the host and its local data; any other value asks the host to quit its running app.
 */
public final class PcViewRunnable implements Runnable {
    public final int kind;
    public final ComputerListItem host;
    public final PcView view;

    public PcViewRunnable(PcView view, ComputerListItem host, int kind) {
        this.kind = kind;
        this.view = view;
        this.host = host;
    }
    
    @Override
    public final void run() {
	switch (kind) {
        	case 0:
			// Without the manager binder nothing is removed; only a toast is shown.
			if (view.managerBinder == null) {
			    Toast.makeText(view, view.getResources().getString(R.string.error_manager_not_running), Toast.LENGTH_LONG).show();
			    break;
			}

			final ComputerDetails computer = host.details;

			view.managerBinder.removeComputer(computer);

			// Delete the cached box art of this computer
			File cacheDir = view.getCacheDir();
			((ActivityManager) view.getSystemService("activity")).isLowRamDevice();
			// Box art lives in cache/boxart/<uuid>; a missing folder yields null and nothing is
			// deleted.
			File[] appFiles = CacheHelper.openPath(false, cacheDir, "boxart", computer.uuid).listFiles();
			if (appFiles != null) {
			    for (File appFile : appFiles) {
				// Only direct entries are deleted; a non-empty subfolder fails silently.
				appFile.delete();
			    }
			}

			// Forget the hidden apps of this computer
			view.getSharedPreferences("HiddenApps", Context.MODE_PRIVATE).edit().remove(computer.uuid).apply();

			// Remove UI
			for (int i = 0; i < view.computerAdapter.getCount(); i++) {
       			    // Only the first matching item is removed, and the loop stops right after, so
       			    // index shifts don't matter.
       			    ComputerListItem hostItem = (ComputerListItem) view.computerAdapter.getItem(i);
			    if (computer.equals(hostItem.details)) {
       				// Make sure we drop this host from shortcuts
				view.shortcutHelper.disableShortcut(computer, view.getResources().getString(R.string.scut_deleted_pc));
				view.computerAdapter.removeComputer(hostItem);
				view.computerAdapter.notifyDataSetChanged();
				// Removing the last host shows the empty state.
				if (view.computerAdapter.getCount() == 0) {
				    // Show the empty state view
					view.emptyStateView.setVisibility(View.VISIBLE);
				}
				break;
			    }
                    }
	    	    break;
		default:
			// Quits through a placeholder App named "app" with id 0.
			AppLauncher.quitApp(null, this.view, this.view.managerBinder, host.details, new App("app", 0, false));
        }
    }
}
