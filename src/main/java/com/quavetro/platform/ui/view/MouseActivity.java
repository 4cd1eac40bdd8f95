/*
 * Full-screen picker that lets the user tap one labelled TextView to choose a mouse key, then
 * returns that key to the caller. Every TextView in the layout shares one click handler, which
 * resets the previous highlight, looks up a Mouse by the view's tag through MouseManager and
 * highlights the match. Confirming puts the chosen key and the position received at launch into
 * the result Intent with type 1. Backing out returns without setting a result.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityMouseBinding;
import com.quavetro.platform.manager.MouseManager;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.Mouse;
import com.quavetro.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class MouseActivity extends BaseActivity implements BaseView, View.OnClickListener {

    /**
     * Assigned in onCreate; every later method assumes it is non-null.
     */
    private ActivityMouseBinding binding = null;
    /**
     * Highlighted views with their Mouse, kept so updateTextView can restore them. onClick clears
     * the map before adding, so it holds zero or one entry.
     */
    private final ArrayMap<TextView, Mouse> mouseHash = new ArrayMap<>();
    /**
     * Stays null until a tagged view maps to a known Mouse; onSelectClick will not finish while it
     * is null.
     */
    private Mouse selectMouse = null;
    /**
     * Taken from the launching Intent and echoed back unchanged in the result.
     */
    private int position = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window feature and flags go in before setContentView, because requesting a window
        // feature after content is added throws.
        screenFull();
        this.binding = ActivityMouseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        associationBluetooth();
        switchOrientation(false);

        initView();
    }

    public void screenFull() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN); // hide status bar
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable, String type) {

    }

    private void initView() {
        binding.ivBack.setOnClickListener(new MouseClickListener(this, 0));

        binding.ivChecked.setOnClickListener(new MouseClickListener(this, 1));

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0 when the extra is absent.
            position = intent.getIntExtra("position", 0);
        }

        // Every TextView at any depth gets this activity as its listener, replacing any listener
        // set earlier on the same view.
        var list = getTextViews(binding.main);
        for (var view : list) {
            if (view == null) continue;
            view.setOnClickListener(this);
        }

    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSelectClick(View view) {
        // Confirming with nothing chosen only shows a toast and keeps the screen open.
        if (selectMouse == null) {
            ToastUtil.showShort(this, getString(R.string.config_chose_button));
            return;
        }
        Intent intent = new Intent();
        // The caller receives type 1, the position it sent, and the key of the chosen Mouse.
        intent.putExtra("type", 1);
        intent.putExtra("position", position);
        intent.putExtra("keyCode", selectMouse.getKey());
        setResult(RESULT_OK, intent);
        finish();
    }

    // Entry points used by MouseClickListener.
    public static void dispatchBackClick(MouseActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchSelectClick(MouseActivity activity, View view) {
        activity.onSelectClick(view);
    }

    /**
     * Recurses into every ViewGroup, so TextViews come back in depth-first child order; a root
     * with no children yields an empty list.
     */
    public ArrayList<TextView> getTextViews(ViewGroup root) {
        ArrayList<TextView> textViews = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView) {
                textViews.add((TextView) child);
            }
            if (child instanceof ViewGroup) {
                textViews.addAll(getTextViews((ViewGroup) child));
            }
        }
        return textViews;
    }

    /**
     * Restores the default background and dimmed text colour on each highlighted view, then
     * forgets them.
     */
    private void updateTextView() {
        for (Map.Entry<TextView, Mouse> entry : mouseHash.entrySet()) {
            TextView view = entry.getKey();
            if (view != null) {
                view.setBackgroundResource(R.drawable.pressed_button_style_7);
                view.setTextColor(getColor(R.color.white_30));
            }
        }
        mouseHash.clear();
    }

    @Override
    public void onClick(View view) {
        // Clearing first means every tap drops the previous choice, even when the new view has no
        // tag or no matching Mouse.
        updateTextView();
        selectMouse = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            Object tag = textView.getTag();
            String keyName;
            if (tag != null) {
                keyName = tag.toString();
                System.out.println("keyName" + keyName);
                selectMouse = MouseManager.getMouse(keyName);
                // An unknown tag leaves selectMouse null and nothing highlighted, so confirming
                // afterwards shows the choose-button toast.
                if (selectMouse == null) return;
                mouseHash.put(textView, selectMouse);
                textView.setTextColor(getColor(R.color.dominant_1));
                textView.setBackgroundResource(R.drawable.shape_mouse_check_background);
            }
        }
    }
}
