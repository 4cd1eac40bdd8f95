/*
 * Glide target that shows a loaded image and resizes its ImageView so the image keeps its aspect
 * ratio at the view's current width.
 */
package com.quavetro.platform.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public class Transformation extends ImageViewTarget<Drawable> {

    private final ImageView target ;

    public Transformation(ImageView target) {
        super(target);
        this.target = target ;
    }

    @Override
    public void setResource(Drawable resource) {
        if (resource == null) {
            return ;
        }
        // The resource must be a BitmapDrawable, or this cast throws.
        BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
        Bitmap bitmap = bitmapDrawable.getBitmap();
        target.setImageBitmap(bitmap);
        //设置高度
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int viewWidth = target.getWidth();
        // The 0.1 factors cancel, giving bitmapHeight * viewWidth / bitmapWidth: a 1000x500 bitmap
        // in a 360px-wide view gives 180. A view not yet laid out has width 0 and gets height 0.
        int viewHeight = (int)(bitmapHeight * ((float)(viewWidth*0.1) / (float)(bitmapWidth*0.1)));
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = viewHeight;
        target.setLayoutParams(layoutParams);
    }

}
