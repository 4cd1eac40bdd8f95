/*
 * Forwards clicks from the new lighting editor to five static handlers on
 * OSeniorLightingNewLandFragment, chosen by the id stored at construction.
 */
package com.quavetro.platform.original.landscape.view;

import android.view.View;

public final class NewLightingClickListener implements View.OnClickListener {
    public NewLightingClickListener(OSeniorLightingNewLandFragment oSeniorLightingNewLandFragment, int id) {
        this.id = id;
        this.fragment = oSeniorLightingNewLandFragment;
    }

    public final int id;
    public final OSeniorLightingNewLandFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 3 pick save-and-push, save, lamp selection and small mode. Any other id, not
        // only 4, runs the color-confirm handler.
        switch (this.id) {
            case 0:
                OSeniorLightingNewLandFragment.onSaveAndPushClick(this.fragment, view);
                return;
            case 1:
                OSeniorLightingNewLandFragment.onSaveClick(this.fragment, view);
                return;
            case 2:
                OSeniorLightingNewLandFragment.onSelectLampClick(this.fragment, view);
                return;
            case 3:
                OSeniorLightingNewLandFragment.onSmallModeClick(this.fragment, view);
                return;
            default:
                OSeniorLightingNewLandFragment.onColorConfirmClick(this.fragment, view);
                return;
        }
    }
}
