/*
 * A floating recording control shown as an application overlay window at the top centre of the
 * screen, built from a LinearLayout that wraps an inflated control binding. Tapping the record
 * area stops a running recording or opens StartRecordActivity so that a recording can be started.
 * startRecord and stopRecord switch the icon and the elapsed-time chronometer, and stopRecord also
 * tells the stop listener. show and hide check isVisible, so the layout is added to or removed
 * from the inherited windowManager at most once per cycle.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ScreenRecordControlViewBinding;
import com.quavetro.platform.mapper.view.ScreenAbsoluteView;
import com.quavetro.platform.ui.view.game.StartRecordActivity;

public class RecordView extends ScreenAbsoluteView {

    /**
     * True from startRecord until stopRecord; the click handlers use it to choose between stopping
     * and starting.
     */
    private boolean running;
    /**
     * Tracks whether mLayout is attached to the window manager, so a repeated show or hide does
     * nothing.
     */
    private boolean isVisible;
    private final LinearLayout mLayout;

    private ScreenRecordControlViewBinding myFloatingView;
    public RecordView.OnClickListener onClickListener;

    public RecordView(Context context) {
        super(context);

        mLayout = new LinearLayout(context);
        mLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        // TYPE_APPLICATION_OVERLAY windows need the overlay permission. FLAG_NOT_FOCUSABLE lets
        // key input keep going to the windows behind, and TRANSLUCENT keeps the areas that are not
        // drawn see-through.
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // Kept in the inherited field so that show can pass the same parameters to addView.
        this.layoutParams = params;

        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.x = 0;
        params.y = 0;

        myFloatingView = ScreenRecordControlViewBinding.inflate(LayoutInflater.from(context));
        // Starts in the idle state: start icon and hidden timer until startRecord is called.
        myFloatingView.ivState.setImageResource(R.mipmap.icon_screen_record_start);
        myFloatingView.tvTime.setVisibility(View.GONE);

        myFloatingView.llRecord.setOnClickListener(v -> {
            if(isRunning()) {
                stopRecord();
            } else {
                Intent intent = new Intent(context, StartRecordActivity.class);
                // NEW_TASK is required to start an activity from a context that is not an
                // Activity, such as the one that owns an overlay.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // 添加ControlView
        mLayout.addView(myFloatingView.getRoot());
    }

    /**
     * Static form of the same branching as the click listener, for callers that hold a RecordView
     * and a context.
     */
    public static void onRecordClick(RecordView recordView, Context context, View v) {
        if(recordView.isRunning()) {
            recordView.stopRecord();
        } else {
            Intent intent = new Intent(context, StartRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void setStopOnClickListener(RecordView.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void startRecord() {
        this.running = true;
        myFloatingView.ivState.setImageResource(R.mipmap.icon_screen_record_stop);
        // The base is set to the current elapsedRealtime so the chronometer counts up from zero
        // each time a recording starts.
        myFloatingView.tvTime.setBase(SystemClock.elapsedRealtime());
        myFloatingView.tvTime.setVisibility(View.VISIBLE);
        myFloatingView.tvTime.start();
    }

    public void stopRecord() {
        myFloatingView.tvTime.stop();
        myFloatingView.tvTime.setVisibility(View.GONE);
        myFloatingView.ivState.setImageResource(R.mipmap.icon_screen_record_start);
        // running is cleared before the callback, so a listener that calls isRunning sees false.
        this.running = false;
        if(onClickListener != null) {
            onClickListener.stopRecord();
        }
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void show() {
        if (isVisible) return;
        // isVisible is set only after addView returns, so it stays false if adding the window
        // throws.
        windowManager.addView(mLayout, layoutParams);
        isVisible = true;
    }

    @Override
    public void hide() {
        if (windowManager != null && isVisible) {
            windowManager.removeView(mLayout);
            isVisible = false;
        }
    }

    /**
     * Reports whether the overlay is attached, not the visibility of this view itself.
     */
    @Override
    public boolean isShown() {
        return isVisible;
    }

    public interface OnClickListener {
        void stopRecord();
    }
}
