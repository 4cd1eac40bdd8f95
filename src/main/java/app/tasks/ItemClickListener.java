package app.tasks;

import android.view.View;
import android.widget.AdapterView;

import com.limelight.AppView;
import com.limelight.PcView;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.PairingManager;

import app.util.AppLauncher;

/**
 * {@link AdapterView.OnItemClickListener} shared by several owners;
 * {@code kind} selects the owner type:
 * <ul>
 *   <li>0 - {@code com.limelight.AppView}</li>
 *   <li>1 - {@code com.limelight.PcView}</li>
 * </ul>
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {

    public final int kind;
    public final Object owner;

    /**
     * owner must be of the type that kind selects, or onItemClick throws ClassCastException.
     */
    public ItemClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: // com.limelight.AppView
                AppView appView = (AppView) owner;
                AppHolder holder = (AppHolder) appView.appGridAdapter.getItem(position);

                // Any non-zero clickMode opens the context menu instead of launching.
                if (appView.clickMode != 0)
                    appView.openContextMenu(view);
                else
                    AppLauncher.startApp(appView, holder.app, appView.computer, appView.managerBinder);
                return;

            case 1: // com.limelight.PcView
                PcView pcView = (PcView) owner;
                ComputerDetails computer = ((ComputerListItem)
                        pcView.pcGridAdapter.getItem(position)).details;

                // Checked first, so an offline PC that is paired still gets the context menu.
                if (computer.state == ComputerDetails.State.UNKNOWN
                        ||
                        computer.state == ComputerDetails.State.OFFLINE) {
                    // Open the context menu if a PC is offline or its state is unknown
                    pcView.openContextMenu(view);
                } else if (computer.pairState == PairingManager.PairState.PAIRED) {
                    // Open the app list if paired
                    pcView.openAppList(computer, false, false);
                } else {
                    // Start pairing if not paired yet
                    pcView.startPairing(computer);
                }
                return;
        }
    }
}
