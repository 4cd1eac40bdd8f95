/*
 * Routes a click to ImageCropActivity's crop handler when type is 0, and to its back handler for
 * any other type.
 */
package com.quavetro.platform.ui.view;

import android.view.View;

public final class ImageCropClickListener implements View.OnClickListener {
    public final int type;
    public final ImageCropActivity activity;

    public ImageCropClickListener(ImageCropActivity imageCropActivity, int i) {
        this.type = i;
        this.activity = imageCropActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ImageCropActivity.onCropClick(this.activity, view);
                return;
            // Back is the fallback branch, so every type except 0 reaches it.
            default:
                ImageCropActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
