// Stand-in for com.lxj.xpopup.widget.PhotoViewContainer of XPopup (JitPack only, no registry serves it); field names are XPopup's own.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import com.lxj.xpopup.core.ImageViewerPopupView;

/**
 * Holds the image pager viewPager, which dragHelper drags vertically. Dragged further than HideTopThreshold it dismisses the
 * viewer dragChangeListener; maxOffset is the largest vertical offset.
 */
public class PhotoViewContainer extends FrameLayout {
    public ViewDragHelper dragHelper;
    public View viewPager;
    public int HideTopThreshold;
    public int maxOffset;
    public ImageViewerPopupView dragChangeListener;

    public PhotoViewContainer(Context context) {
        super(context);
    }
}
