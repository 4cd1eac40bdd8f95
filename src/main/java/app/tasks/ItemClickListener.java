package app.tasks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.k0_2;
import androidx.appcompat.widget.z1_2;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.limelight.AppView;
import com.limelight.PcView;
import com.limelight.nvstream.http.ComputerDetails$State;
import com.limelight.nvstream.http.PairingManager$PairState;

import app.http.ComputerDetails;
import app.util.AppLauncher;

/**
 * {@link AdapterView.OnItemClickListener} shared by several owners;
 * {@code kind} selects the owner type:
 * <ul>
 *   <li>0 - {@code com.limelight.AppView}</li>
 *   <li>1 - {@code com.limelight.PcView}</li>
 *   <li>2 - {@code androidx.appcompat.widget.k0_2}</li>
 *   <li>any other - {@code com.google.android.material.textfield.MaterialAutoCompleteTextView}</li>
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
                AppView s = (AppView) owner;
                AppHolder holder = (AppHolder) s.appGridAdapter.getItem(position);

                // Any non-zero clickMode opens the context menu instead of launching.
                if (s.clickMode != 0)
                    s.openContextMenu(view);
                else
                    AppLauncher.startApp(s, holder.app, s.computer, s.managerBinder);
                return;

            case 1: // com.limelight.PcView
                PcView pcView = (PcView) owner;
                ComputerDetails computer = ((ComputerListItem)
                        pcView.pcGridAdapter.getItem(position)).details;

                // Checked first, so an offline PC that is paired still gets the context menu.
                if (computer.state == ComputerDetails$State.UNKNOWN
                        ||
                        computer.state == ComputerDetails$State.OFFLINE) {
                    // Open the context menu if a PC is offline or its state is unknown
                    pcView.openContextMenu(view);
                } else if (computer.pairState == PairingManager$PairState.PAIRED) {
                    // Open the app list if paired
                    pcView.openAppList(computer, false, false);
                } else {
                    // Start pairing if not paired yet
                    pcView.startPairing(computer);
                }
                return;

            case 2: // androidx.appcompat.widget.k0_2
                k0_2 dropdown = (k0_2) owner;
                // Select the item, forward the click, then dismiss the dropdown
                dropdown.O.setSelection(position);
                if (dropdown.O.getOnItemClickListener() != null) {
                    dropdown.O.performItemClick(view, position, dropdown.E.getItemId(position));
                }
                dropdown.dismiss();
                return;

            default: // com.google.android.material.textfield.MaterialAutoCompleteTextView
                MaterialAutoCompleteTextView textView = (MaterialAutoCompleteTextView) owner;
                Object listItem;
                // A negative position means no row was given. The popup's selected item is used if
                // it is showing, otherwise null.
                if (position < 0) {
                    z1_2 popup = textView.e;
                    listItem = !popup.z.isShowing() ? null : popup.c.getSelectedItem();
                } else {
                    listItem = textView.getAdapter().getItem(position);
                }
                MaterialAutoCompleteTextView.a(textView, listItem);
                AdapterView.OnItemClickListener userListener = textView.getOnItemClickListener();
                z1_2 listPopup = textView.e;
                if (userListener != null) {
                    // Fall back to the popup's selection when no valid item was given
                    if (view == null || position < 0) {
                        view = !listPopup.z.isShowing() ? null : listPopup.c.getSelectedView();
                        position = !listPopup.z.isShowing() ? -1 : listPopup.c.getSelectedItemPosition();
                        id = !listPopup.z.isShowing() ? Long.MIN_VALUE : listPopup.c.getSelectedItemId();
                    }
                    userListener.onItemClick(listPopup.c, view, position, id);
                }
                // Dismissed whether or not a listener exists.
                listPopup.dismiss();
        }
    }
}
