package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuListLayoutBinding;
import com.quavetro.platform.databinding.MenuTopicLayoutBinding;
import com.quavetro.platform.db.database.DBConfigHelper;
import com.quavetro.platform.db.entity.MapperInfo;
import com.quavetro.platform.landscape.macro.CheckedChangeDispatcher;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.MapperCallback;
import com.quavetro.platform.mapper.inner.OnClickLMenuListener;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.adapter.ItemMapperAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import app.tasks.CallbackDispatcher;

/**
 * Full-screen topic menu: lists the saved key layouts of the current device, and offers show/hide
 * of the key display, edit, cancel and use. The config chosen in the list is what edit and use
 * pass on; until one is chosen it is the config given to initView.
 */
public class MenuTopicLayout extends FastenView {
    private final Context mContext;
    private MenuTopicLayoutBinding binding;
    private OnClickLMenuListener menuListener;
    private MapperConfig selectConfig;
    private final int viewWidth;
    private final int viewHeight;

    public MenuTopicLayout(Context context) {
        super(context);
        mContext = ScreenUtil.attachBaseContext(context);
        // 获取屏幕真实宽高
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        viewWidth = dm.widthPixels;
        viewHeight = dm.heightPixels;
        setBackgroundColor(Color.TRANSPARENT);
    }

    public static void onConfigSelected(MenuTopicLayout layout, MapperConfig config) {
        layout.selectConfig = config;
        if (layout.menuListener != null) {
            layout.menuListener.select(config);
        }
    }

    public static void onEyeCheckedChanged(MenuTopicLayout layout, CompoundButton buttonView, boolean isChecked) {
        layout.binding.tvEye.setText(layout.mContext.getString(isChecked ? R.string.setting_hide : R.string.setting_show));
        if (layout.menuListener != null) {
            layout.menuListener.show(isChecked);
        }
    }

    /**
     * Tapping the row only flips the box; onEyeCheckedChanged reports the change.
     */
    public static void onEyeClick(MenuTopicLayout layout, View v) {
        layout.binding.cbEye.setChecked(!layout.binding.cbEye.isChecked());
    }

    public static void onEditClick(MenuTopicLayout layout, View v) {
        if (layout.menuListener != null) {
            layout.menuListener.edit(layout.selectConfig);
        }
    }

    public static void onCancelClick(MenuTopicLayout layout, View v) {
        if (layout.menuListener != null) {
            layout.menuListener.cancel();
        }
    }

    public static void onUsedClick(MenuTopicLayout layout, View v) {
        if (layout.menuListener != null) {
            layout.menuListener.used(layout.selectConfig);
        }
    }

    public void initView(MapperConfig config) {
        this.selectConfig = config;
        binding = MenuTopicLayoutBinding.inflate(LayoutInflater.from(mContext));

        KeyBoardService boardService = GMacroApplication.getInstance().getKeyBoardService();
        // The box starts at the service's current display state; the listener is attached after,
        // so setting it here reports nothing.
        boolean shown = boardService != null && boardService.isShowDisplayLayout;
        binding.cbEye.setChecked(shown);
        binding.tvEye.setText(mContext.getString(shown ? R.string.setting_hide : R.string.setting_show));
        binding.cbEye.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 4));
        binding.layoutEye.setOnClickListener(new MenuTopicClickListener(this, 0));
        binding.layoutEdit.setOnClickListener(new MenuTopicClickListener(this, 1));
        binding.layoutExit.setOnClickListener(new MenuTopicClickListener(this, 2));
        binding.layoutUsed.setOnClickListener(new MenuTopicClickListener(this, 3));

        initRecycler(boardService);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(viewWidth, viewHeight, 0, 0);
        addView(binding.getRoot(), params);
    }

    /**
     * Loads the device's layouts from the database; the one with the id of the current config
     * starts checked.
     */
    private void initRecycler(KeyBoardService boardService) {
        binding.layoutList.removeAllViews();
        MenuListLayoutBinding listBinding = MenuListLayoutBinding.inflate(LayoutInflater.from(mContext));
        listBinding.menuRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        List<MapperConfig> configs = new ArrayList<>();
        ItemMapperAdapter adapter = new ItemMapperAdapter(mContext, configs);
        adapter.addOnItemClickListener(new CallbackDispatcher(this, 0));
        listBinding.menuRecycler.setAdapter(adapter);
        binding.layoutList.addView(listBinding.getRoot());
        if (boardService == null) {
            return;
        }
        MapperVisitor.init(boardService).mapperInfoList(new MapperCallback<List<MapperInfo>>() {
            @Override
            public void success(List<MapperInfo> mapperInfos) {
                configs.clear();
                if (mapperInfos != null) {
                    for (MapperInfo info : mapperInfos) {
                        MapperConfig item = DBConfigHelper.transformDB(info);
                        item.setExpand(selectConfig != null && selectConfig.getId() == item.getId());
                        configs.add(item);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String message) {
            }
        });
    }

    public void setMenuListener(OnClickLMenuListener listener) {
        this.menuListener = listener;
    }
}
