/*
 * Routes WebViewActivity clicks by kind: 0 goes to the back handler and any other value goes to
 * reload. Each handler is called with the activity and the clicked view.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

// Clics sur l'ecran WebView : retour et rechargement.
public final class WebViewClickListener implements View.OnClickListener {
    public final int kind;
    public final WebViewActivity activity;

    public WebViewClickListener(WebViewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: WebViewActivity.dispatchBackClick(this.activity, view); return;
            default: WebViewActivity.dispatchReloadClick(this.activity, view); return;
        }
    }
}
