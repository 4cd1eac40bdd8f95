/*
 * Full-screen picker for one keyboard key. initView finds every ImageView inside buttonLayout and
 * routes its clicks to onClick, which looks up a Keyboard by the view's tag, swaps the view to
 * that key's selected image and remembers the key in checkedBoard. imageKeyboard holds the
 * highlighted view so the next click can restore its default image first. Confirming returns type
 * 2, the incoming position and the chosen key's getKey value; with nothing chosen it only shows a
 * toast.
 */
package com.quavetro.platform.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.ActivityKeyboardBinding;
import com.quavetro.platform.manager.KeyboardManager;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.base.BaseView;
import com.quavetro.platform.ui.model.Keyboard;
import com.quavetro.platform.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class KeyboardActivity extends BaseActivity implements BaseView, View.OnClickListener {
    private ActivityKeyboardBinding binding = null;
    /**
     * After each click this holds at most one entry: the view currently showing its selected
     * image.
     */
    private final ArrayMap<ImageView, Keyboard> imageKeyboard = new ArrayMap<>();
    /**
     * Set on every tagged click, including to null when KeyboardManager finds no match for the
     * tag.
     */
    private Keyboard checkedBoard = null;
    /**
     * Echoed back unchanged in the result; 0 when the intent or extra is absent.
     */
    private int position = 0;

    private void initView() {
        binding.ivBack.setOnClickListener(view -> onBackClicked(view));
        binding.ivChecked.setOnClickListener(view -> onConfirmClicked(view));

        Intent intent = getIntent();
        if (intent != null) {
            position = intent.getIntExtra("position", 0);
        }
        ArrayList<ImageView> imageViews = getImageViews(binding.buttonLayout);
        for (View view : imageViews) {
            if (view == null) continue;
            view.setOnClickListener(this);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onConfirmClicked(View view) {
        if (checkedBoard == null) {
            ToastUtil.showShort(this, getString(R.string.config_chose_button));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        intent.putExtra("position", position);
        intent.putExtra("keyCode", checkedBoard.getKey());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Restores each highlighted view to its default image and then forgets it, so at most one key
     * looks selected.
     */
    private void updateImageView() {
        for (Map.Entry<ImageView, Keyboard> entry : imageKeyboard.entrySet()) {
            ImageView imageView = entry.getKey();
            Keyboard keyboard = entry.getValue();
            if (imageView == null) continue;
            imageView.setImageResource(keyboard.getDefaultImage());
        }
        imageKeyboard.clear();
    }

    /**
     * Walks the view tree depth first, adding an ImageView at any depth and recursing into every
     * ViewGroup child. Example: a layout holding one image plus a row of three images yields four
     * views, in child order.
     */
    public ArrayList<ImageView> getImageViews(ViewGroup viewRoot) {
        ArrayList<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < viewRoot.getChildCount(); i++) {
            View view = viewRoot.getChildAt(i);
            if (view instanceof ImageView) {
                imageViews.add((ImageView) view);
            }
            if (view instanceof ViewGroup) {
                imageViews.addAll(getImageViews((ViewGroup) view));
            }
        }
        return imageViews;
    }

    @Override
    public void onClick(View view) {
        // The old highlight is cleared before the tag is checked, so a click on an untagged image
        // leaves nothing highlighted while checkedBoard keeps its earlier key.
        updateImageView();
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Object value = imageView.getTag();
            if (value == null) {
                return;
            }
            // The tag's text is the lookup key for KeyboardManager.
            checkedBoard = KeyboardManager.getKeyboard(value.toString());
            if (checkedBoard == null) return;
            imageKeyboard.put(imageView, checkedBoard);
            imageView.setImageResource(checkedBoard.getSelectImage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so screenFull runs before
        // setContentView.
        screenFull();
        binding = ActivityKeyboardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setApplyWindowInsets();
        associationBluetooth();
        switchOrientation(false);
        initView();
    }

    public void screenFull() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * BaseView callbacks have no effect on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e, String msg) {

    }
}
