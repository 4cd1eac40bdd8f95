/*
 * Draggable view that displays one KeyMapping as an icon or a name, with an optional number badge.
 * init hands the parent, position and a DispatchCallback to MovableView, records the start
 * position and inflates the content from the mapping. During a drag, touch-down hides the
 * listener's menu, each move records the position from layoutParams, and touch-up shows the menu
 * again. Clicks reach the listener through the static dispatchClick, which calls onClickView with
 * this view.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ViewButtonBinding;
import com.quavetro.platform.http.DispatchCallback;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.inner.KeyViewListener;

public class KeyView extends MovableView {
    private final Context mContext;
    
    private KeyViewListener listener;
    
    private KeyMapping keyMapping;
    
    private int number;
    
    /**
     * Last known top-left position; set in init and replaced on each move.
     */
    private Point point;
    
    public KeyView(Context context) {
        super(context);
        mContext = context;
    }
    
    /**
     * The event is passed on but not used by handleClick.
     */
    public static void dispatchClick(KeyView object, KeyViewListener listener, MotionEvent event) {
        object.handleClick(listener, event);
    }
    
    private void imageShow(TextView tv) {
        String name = this.keyMapping.getName();
        int imageId = this.keyMapping.getImage();
        ImageSpan imageSpan = new ImageSpan(this.mContext, imageId);
        SpannableString spannableString = new SpannableString(name);
        String tag = name.contains("left") ? "left" : "";
        int index = name.indexOf(tag);
        spannableString.setSpan(imageSpan, index, index + tag.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString, TextView.BufferType.SPANNABLE);
    }
    
    private void initView(KeyMapping keyMapping) {
        LayoutInflater inflater = LayoutInflater.from(this.mContext);
        // Inflates with attachToParent true, so the button layout becomes a child of this view.
        ViewButtonBinding binding = ViewButtonBinding.inflate(inflater, this, true);
        // Joystick mappings always show the fixed button icon plus the name; tvKeyName keeps its
        // inflated visibility in this branch.
        if (MenuConstant.TYPE_JOYSTICK == keyMapping.getType()) {
            binding.ivKeyIcon.setVisibility(View.VISIBLE);
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_button);
            binding.tvKeyName.setText(keyMapping.getName());
        } else {
            int iconResId = keyMapping.getImage();
            // An image id of -1 means no icon, so the name text is shown instead.
            if (-1 == iconResId) {
                binding.ivKeyIcon.setVisibility(View.GONE);
                binding.tvKeyName.setVisibility(View.VISIBLE);
                binding.tvKeyName.setText(keyMapping.getName());
            } else {
                binding.tvKeyName.setVisibility(View.GONE);
                binding.ivKeyIcon.setVisibility(View.VISIBLE);
                binding.ivKeyIcon.setImageResource(iconResId);
            }
        }
        
        // A flag of -2 selects 12 sp text, any other flag 16 sp (one-argument setTextSize uses
        // sp).
        int size = (-2 == keyMapping.getFlag()) ? 12 : 16;
        binding.tvKeyName.setTextSize(size);
        // Reads the field, not init's number argument, so a badge shows only if setNumber ran
        // before init; a value of 0 hides it and any other value, negatives included, is shown as
        // text.
        if (this.number == 0) {
            binding.tvNumber.setVisibility(View.GONE);
        } else {
            binding.tvNumber.setVisibility(View.VISIBLE);
            binding.tvNumber.setText(String.valueOf(this.number));
        }
    }
    
    private void handleClick(KeyViewListener listener, MotionEvent event) {
        if (listener != null) {
            listener.onClickView(this);
        }
    }
    
    public KeyMapping getKeyMapping() {
        return this.keyMapping;
    }
    
    public int getNumber() {
        return this.number;
    }
    
    public Point getPoint() {
        return this.point;
    }
    
    /**
     * The number argument goes only to MovableView.init; it does not change this view's number
     * field.
     */
    public void init(ViewGroup parent, android.widget.AbsoluteLayout.LayoutParams layout,
                     KeyViewListener listener, KeyMapping keyMapping, int number) {
        // The listener is stored before super.init, so it is already in place for the touch
        // callbacks that read it.
        this.listener = listener;
        super.init(parent, layout, new DispatchCallback(9, this, listener), number);
        this.keyMapping = keyMapping;
        // The platform params' x and y give the starting position in the parent.
        this.point = new Point(layout.x, layout.y);
        initView(keyMapping);
    }
    
    @Override
    public void onActionDown(MotionEvent event) {
        if (this.listener != null) {
            this.listener.hideMenu();
        }
        invalidate();
    }
    
    @Override
    public void onActionMove(MotionEvent event) {
        // Builds a new Point each time, so a Point returned earlier by getPoint keeps the old
        // position.
        this.point = new Point(this.layoutParams.x, this.layoutParams.y);
    }
    
    @Override
    public void onActionUp(MotionEvent event) {
        if (this.listener != null) {
            this.listener.showMenu();
        }
        invalidate();
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    
    /**
     * Only swaps the stored mapping; the icon and text inflated in init stay as they are.
     */
    public void setKeyMapping(KeyMapping keyMapping) {
        this.keyMapping = keyMapping;
    }
    
    public void setNumber(int number) {
        this.number = number;
    }
}
