/*
 * Context-menu hook that ignores the menu it is given. Instead it asks the PcActivity in
 * holder.target to open the context menu for the view stored at construction.
 */
package app.tasks;

import android.view.ContextMenu;
import android.view.View;

import com.limelight.PcActivity;
import app.binder.proxy.ProxyHolder;

public final class ContextMenuListener implements View.OnCreateContextMenuListener {
    public final ProxyHolder holder;
    public final View view;

    public ContextMenuListener(ProxyHolder holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        ((PcActivity) holder.target).openContextMenu(view);
    }
}
