/*
 * Builds a full-screen overlay menu for editing key mappings. initView inflates the binding and
 * wires the show/hide toggle and the exit and apply buttons. It then fills a six-column grid with
 * setting events obtained from the callback. Dragging a grid item through the item touch helper
 * reports a location and an event back through onKeyViewCreate. Each user action is forwarded to
 * the SettingEventCallback and is skipped while no callback is set. initView must run before
 * setLastView is called or initRecycler is called alone, because both use binding.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuEditLayoutBinding;
import com.quavetro.platform.databinding.MenuListLayoutBinding;
import com.quavetro.platform.mapper.inner.SettingEventCallback;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.ui.adapter.ItemEventTouchHelper;
import com.quavetro.platform.ui.adapter.ItemMenuAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuEditLayout extends FastenView {
    private final Context mContext;
    /**
     * Stays null until initView inflates it, and every method that touches views depends on it.
     */
    private MenuEditLayoutBinding binding = null;
    private SettingEventCallback eventCallback;
    /**
     * Starts as an empty list. Each initRecycler replaces it with the callback's list, and the
     * adapter and touch helper are given this same list object.
     */
    private List<SettingEvent> settingEvents = new ArrayList<>();
    private final int viewWidth;
    private final int viewHeight;

    private void onKeyViewCreate(final int[] location, final SettingEvent event) {
        // The callback is copied to a local so that the null check and the call use the same
        // reference.
        final SettingEventCallback callback = eventCallback;
        if (callback != null) callback.createKeyView(location, event);
    }

    private void onBoardToggleClick(final View v) {
        // Flipping the check box, rather than changing the views directly, routes the change
        // through onBoardCheckedChanged, so the label, background and content always follow the
        // box state.
        final boolean shown = !binding.cbBoard.isChecked();
        binding.cbBoard.setChecked(shown);
    }

    private void onBoardCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Checked means expanded: the menu background and content are shown and the label offers
        // hiding. Unchecked collapses the root to transparent with the content gone.
        if (isChecked) {
            binding.tvBoard.setText(mContext.getString(R.string.setting_hide));
            binding.layoutRoot.setBackgroundResource(R.drawable.shape_menu_background);
            binding.layoutContent.setVisibility(VISIBLE);
        } else {
            binding.tvBoard.setText(mContext.getString(R.string.setting_show));
            binding.layoutRoot.setBackgroundColor(Color.TRANSPARENT);
            binding.layoutContent.setVisibility(GONE);
        }
    }

    /**
     * These static forwarders let code that holds a layout reach the private handlers.
     */
    public static void onKeyViewCreate(final MenuEditLayout layout, final int[] location, final SettingEvent event) {
        layout.onKeyViewCreate(location, event);
    }

    public static void onBoardCheckedChanged(final MenuEditLayout layout, final CompoundButton buttonView, final boolean isChecked) {
        layout.onBoardCheckedChanged(buttonView, isChecked);
    }

    private void onCancelClick(final View v) {
        final SettingEventCallback callback = eventCallback;
        if (callback != null) callback.cancel();
    }

    private void onUsedClick(final View v) {
        final SettingEventCallback callback = eventCallback;
        if (callback != null) callback.used();
    }

    public MenuEditLayout(final Context context) {
        super(context);
        mContext = ScreenUtil.attachBaseContext(context);
        // 获取屏幕真实宽高
        final DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics measures the whole display, including the system bar areas, so the root
        // added in initView covers the full screen from 0,0.
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void initRecycler() {
        // Clearing first lets initRecycler be called again to rebuild the grid without stacking
        // old lists.
        binding.layoutList.removeAllViews();
        binding.layoutList.setVisibility(VISIBLE);

        final SettingEventCallback callback = eventCallback;
        // Without a callback the previous list is kept, which is the initial empty list on the
        // first build.
        if (callback != null) {
            settingEvents = callback.initSettingEvents();
        }
        final MenuListLayoutBinding viewBinding = MenuListLayoutBinding.inflate(LayoutInflater.from(mContext));

        // Six columns per row; for example, 14 events fill two full rows and leave two items on a
        // third.
        final GridLayoutManager manager = new GridLayoutManager(mContext, 6);
        viewBinding.menuRecycler.setLayoutManager(manager);
        viewBinding.menuRecycler.setNestedScrollingEnabled(true);

        final ItemMenuAdapter adapter = new ItemMenuAdapter(mContext, settingEvents);
        viewBinding.menuRecycler.setAdapter(adapter);

        // The touch helper shares the same list and adapter and reports a created key view through
        // onKeyViewCreate.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                new ItemEventTouchHelper(settingEvents, adapter, this::onKeyViewCreate));
        itemTouchHelper.attachToRecyclerView(viewBinding.menuRecycler);

        binding.layoutList.addView(viewBinding.getRoot());
    }

    public void initView() {
        binding = MenuEditLayoutBinding.inflate(LayoutInflater.from(mContext));

        binding.layoutBoard.setOnClickListener(this::onBoardToggleClick);
        // The listener is attached before setChecked(true) so that, if this changes the state, the
        // expanded look is applied at once.
        binding.cbBoard.setOnCheckedChangeListener(this::onBoardCheckedChanged);
        binding.cbBoard.setChecked(true);
        binding.layoutExit.setOnClickListener(this::onCancelClick);
        binding.layoutUsed.setOnClickListener(this::onUsedClick);

        // Runs after the binding exists because it adds into binding.layoutList. Set the callback
        // first, or the grid is built from an empty list.
        initRecycler();
        final AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(viewWidth, viewHeight, 0, 0);
        addView(binding.getRoot(), params);
    }

    public void refreshView(final List<SettingEvent> settingEvents) {
        this.settingEvents = settingEvents;
    }

    public void setEventCallback(final SettingEventCallback callback) {
        this.eventCallback = callback;
    }

    /**
     * Chooses between the save and apply labels; initView must have run first.
     */
    public void setLastView(final boolean lastView) {
        if (lastView) {
            binding.tvMenu.setText(mContext.getString(R.string.setting_save));
        } else {
            binding.tvMenu.setText(mContext.getString(R.string.setting_apply));
        }
    }
}
