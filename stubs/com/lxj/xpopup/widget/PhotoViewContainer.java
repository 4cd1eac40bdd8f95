// Stand-in for com.lxj.xpopup.widget.PhotoViewContainer of XPopup (JitPack only, no registry serves it); field names are the shrunk ones the callers use.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Holds the image pager b, which a drags vertically. Dragged further than c it dismisses the
 * viewer e; d is the largest vertical offset.
 */
public class PhotoViewContainer extends FrameLayout {
    public ViewDragHelper a;
    public View b;
    public int c;
    public int d;
    public ImageViewerPopupView e;

    public PhotoViewContainer(Context context) {
        super(context);
    }
}
