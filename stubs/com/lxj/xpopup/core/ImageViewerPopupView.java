// Stand-in for com.lxj.xpopup.core.ImageViewerPopupView of XPopup (JitPack only, no registry serves it).
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

/** A popup showing images full size. */
public abstract class ImageViewerPopupView extends BasePopupView {
    /** The page indicator, faded while an image is dragged away. */
    public View tv_pager_indicator;

    public ImageViewerPopupView(Context context) {
        super(context);
    }
}
