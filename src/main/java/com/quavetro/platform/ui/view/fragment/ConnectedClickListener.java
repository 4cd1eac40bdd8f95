/*
 * Routes clicks from several views of ConnectedFragment to its static handlers, so one listener
 * class serves six buttons. The int passed at construction picks the handler for the life of the
 * instance, and each click forwards the fragment and the clicked view.
 */
package com.quavetro.platform.ui.view.fragment;

import android.view.View;

public final class ConnectedClickListener implements View.OnClickListener {
    /**
     * Selector fixed at construction: 0 mode, 1 setting, 2 macro, 3 mapper, 4 disconnect. Any
     * other value, for example 5 or -1, goes to the help handler.
     */
    public final int type;
    public final ConnectedFragment fragment;

    public ConnectedClickListener(ConnectedFragment connectedFragment, int type) {
        this.type = type;
        this.fragment = connectedFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ConnectedFragment.onModeClick(this.fragment, view);
                return;
            case 1:
                ConnectedFragment.onSettingClick(this.fragment, view);
                return;
            case 2:
                ConnectedFragment.onMacroClick(this.fragment, view);
                return;
            case 3:
                ConnectedFragment.onMapperClick(this.fragment, view);
                return;
            case 4:
                ConnectedFragment.onDisconnectClick(this.fragment, view);
                return;
            default:
                ConnectedFragment.onHelpClick(this.fragment, view);
                return;
        }
    }
}
