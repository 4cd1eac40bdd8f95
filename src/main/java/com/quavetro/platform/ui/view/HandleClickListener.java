/*
 * Forwards clicks on the HandleActivity screen to a static handler picked by kind: 0 goes back and
 * every other value confirms. Each handler receives the activity and the clicked view.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur l'ecran de poignee : retour et confirmation.
public final class HandleClickListener implements View.OnClickListener {
    public final int kind;
    public final HandleActivity activity;

    public HandleClickListener(HandleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: HandleActivity.onBackClicked(this.activity, view); return;
            default: HandleActivity.onConfirmClicked(this.activity, view); return;
        }
    }
}
