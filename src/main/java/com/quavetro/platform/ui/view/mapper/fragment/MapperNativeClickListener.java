/*
 * Routes a click to the dialog-dismiss handler of MapperNativeFragment that the type picks: bind
 * game, unbind, permission, delete or rename.
 */
package com.quavetro.platform.ui.view.mapper.fragment;

import android.view.View;

public final class MapperNativeClickListener implements View.OnClickListener {
    public final MapperNativeFragment fragment;
    public final int type;

    public MapperNativeClickListener(MapperNativeFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: MapperNativeFragment.dismissBindGameDialog(fragment, v); break;
            case 1: MapperNativeFragment.dismissUnBindDialog(fragment, v); break;
            case 2: MapperNativeFragment.dismissPermissionDialog(fragment, v); break;
            case 3: MapperNativeFragment.dismissDeleteDialog(fragment, v); break;
            // Types from 4 upward, and any negative type, dismiss the rename dialog.
            default: MapperNativeFragment.dismissRenameDialog(fragment, v); break;
        }
    }
}
