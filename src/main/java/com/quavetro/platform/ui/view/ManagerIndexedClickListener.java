/*
 * Captures an item position at construction in addition to the activity, so the mode dialog's
 * buttons act on that item. Kind 0 cancels and any other value confirms, and both handlers receive
 * the activity, the position and the view.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Confirm / Cancel du dialogue mode d'un item (index capture).
public final class ManagerIndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final ManagerActivity activity;
    public final int position;

    public ManagerIndexedClickListener(ManagerActivity activity, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: ManagerActivity.onModeCancel(this.activity, this.position, view); return;
            default: ManagerActivity.onModeConfirm(this.activity, this.position, view); return;
        }
    }
}
