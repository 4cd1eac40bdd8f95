/*
 * Sends MouseActivity clicks to one of two static handlers by kind, 0 for back and any other value
 * for select. Each handler receives the activity and the clicked view.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur l'ecran de la souris : retour et selection.
public final class MouseClickListener implements View.OnClickListener {
    public final int kind;
    public final MouseActivity activity;

    public MouseClickListener(MouseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: MouseActivity.dispatchBackClick(this.activity, view); return;
            default: MouseActivity.dispatchSelectClick(this.activity, view); return;
        }
    }
}
