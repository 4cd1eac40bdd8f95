/*
 * Edits one key's mapping attributes on a transparent, touch-absorbing overlay: a header showing
 * the key, a two-level menu of attribute types, a content area whose controls follow the chosen
 * type, and two timing sliders. initView must run before anything else, since it stores the key
 * and inflates the binding that every other method uses. First-level clicks fill the second-level
 * list and open its first entry; second-level clicks swap the content area and record the chosen
 * type. Edits collect in a TimeEvent and a per-screen SeniorEvent and reach the key's mapping only
 * through the confirm button; the close button hides without copying.
 */
package com.quavetro.platform.mapper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MacroDefinitionAttributeLayoutBinding;
import com.quavetro.platform.databinding.MenuRockerBarLayoutBinding;
import com.quavetro.platform.databinding.MenuScreenBarLayoutBinding;
import com.quavetro.platform.databinding.MenuSeniorTextLayoutBinding;
import com.quavetro.platform.js.CommonUtils;
import com.quavetro.platform.manager.MenuManager;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.SeniorEvent;
import com.quavetro.platform.mapper.model.TimeEvent;
import com.quavetro.platform.ui.adapter.ItemAttributesAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MacroDefinitionAttributeLayout extends FastenView implements View.OnTouchListener {

    /**
     * Context returned by ScreenUtil.attachBaseContext; used for inflating layouts and building
     * the menu lists, while the constructor reads the display through the unwrapped argument.
     */
    private final Context mContext;

    // 按钮View，用于配置相应的选中属性选项
    private KeyView keyView;

    //设置菜单对象
    private MacroDefinitionSettingLayout settingLayout;

    // 页面布局
    private MacroDefinitionAttributeLayoutBinding mBinding;

    // 按钮类型
    private int keyType = 1;

    // 页面宽度和高度
    private int viewWidth;
    /**
     * Real pixel size of the default display (getRealMetrics, so including areas under system
     * bars), set only in the constructor; initView sizes the inflated page to it.
     */
    private int viewHeight;

    // 当前选中的时间属性
    private TimeEvent timeEvent;

    // 当前选中的高级属性
    private SeniorEvent seniorEvent;

    /**
     * Suppresses the accessibility lint warning raised because a touch listener is set without a
     * matching performClick call.
     */
    @SuppressLint("ClickableViewAccessibility")
    public MacroDefinitionAttributeLayout(Context mContext, MacroDefinitionSettingLayout settingLayout) {
        super(mContext);
        this.mContext = ScreenUtil.attachBaseContext(mContext);
        this.settingLayout = settingLayout;
        DisplayMetrics metrics = new DisplayMetrics();
        // Here mContext is the constructor parameter, which shadows the field, so the window
        // service comes from the unwrapped context.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        viewWidth = metrics.widthPixels;
        viewHeight = metrics.heightPixels;
        // 设置背景透明
        this.setBackgroundColor(Color.TRANSPARENT);
        // 设置页面触摸事件
        this.setOnTouchListener(this);
    }



    // 初始化页面布局
    public void initView(KeyView keyView){
        //初始化参数
        if(keyView == null){
            // Without a key nothing is inflated, so mBinding stays null and none of the handlers
            // below are set up.
            return;
        }

        this.keyView = keyView;
        // Inflated without a parent; it is attached to this layout only at the end of initView,
        // with full-screen layout params.
        this.mBinding = MacroDefinitionAttributeLayoutBinding.inflate(LayoutInflater.from(mContext));
         // 选中的组件绑定到当前视图
        bindingView(keyView);

        // 设置一级菜单与二级菜单，与其他组件进行联动
        LinearLayoutManager menuLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        menuLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.menuRecycler.setLayoutManager(menuLayoutManager);
        // First-level entries; each entry's getAttributeMenus supplies the second-level items that
        // loadItemNotify hands to the sub adapter.
        List<AttributeMenu> menuList = MenuManager.initCustomMenus(mContext);
        ItemAttributesAdapter menuAdapter = new ItemAttributesAdapter(mContext, menuList);
        mBinding.menuRecycler.setAdapter(menuAdapter);

        LinearLayoutManager subLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        subLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.subRecycler.setLayoutManager(subLayoutManager);
        // The second-level list starts empty and is filled only by a first-level click or by
        // updateSeniorView during initAllData.
        ItemAttributesAdapter subAdapter = new ItemAttributesAdapter(mContext, new ArrayList<>());
        mBinding.subRecycler.setAdapter(subAdapter);

        // 一级菜单点击事件
        menuAdapter.addOnItemClickListener(menu -> onMenuSelectedAction(subAdapter, menu));
        // 二级菜单点击事件
        subAdapter.addOnItemClickListener(this::showContentView);

        // 初始化时查询所有的已存在的属性组合，遍历后选中对应的属性
        initAllData(menuAdapter, subAdapter);
        // 滑动条参数设置
        setMenuTimeView();

        // Positioned at the origin with the display's real width and height, so the page covers
        // the whole screen.
        AbsoluteLayout.LayoutParams map = new AbsoluteLayout.LayoutParams(viewWidth, viewHeight, 0, 0);
        addView(mBinding.getRoot(), map);

    }

    // 选中的组件绑定到当前视图
    private void bindingView(KeyView keyView){
        // The header shows a fixed button icon plus name for the joystick type, otherwise the
        // key's own image, or its name alone when there is no image.
        KeyMapping keyMapping = keyView.getKeyMapping();
        int imageResId;


        // 类型为32时直接显示按钮图标
        if (MenuConstant.TYPE_JOYSTICK == keyMapping.getType()){
            // On this branch tvKeyName's visibility is not changed, so it keeps whatever the
            // layout declares.
            imageResId = R.mipmap.icon_button;
            mBinding.ivKeyIcon.setVisibility(View.VISIBLE);
            mBinding.ivKeyIcon.setImageResource(imageResId);
            mBinding.tvKeyName.setText(keyMapping.getName());
        }else {
            imageResId = keyMapping.getImage();
            // -1 marks a mapping without an image resource, so only the name text is shown.
            if (-1 == imageResId) {
                mBinding.ivKeyIcon.setVisibility(View.GONE);
                mBinding.tvKeyName.setVisibility(View.VISIBLE);
                mBinding.tvKeyName.setText(keyMapping.getName());
            }else {
                mBinding.tvKeyName.setVisibility(View.GONE);
                mBinding.ivKeyIcon.setVisibility(View.VISIBLE);
                mBinding.ivKeyIcon.setImageResource(imageResId);
            }
        }
        // 绑定角标
        int number = keyView.getNumber();
        // A number of 0 hides the badge; any other value is shown as text.
        if (0 == number){
            mBinding.tvNumber.setVisibility(View.GONE);
        }else {
            mBinding.tvNumber.setVisibility(View.VISIBLE);
            mBinding.tvNumber.setText(String.valueOf(number));
        }

        // Close hides without touching the mapping; confirm (ivSelected) first copies the edits
        // through saveConfigAndHideAction.
        mBinding.ivClosed.setOnClickListener(this::hideSeniorLayoutAction);
        mBinding.ivSelected.setOnClickListener(this::saveConfigAndHideAction);
    }

    // 一级菜单选中后显示二级菜单数据
    private void onMenuSelectedAction(ItemAttributesAdapter adapter, AttributeMenu menu){
        loadItemNotify(menu, adapter);
    }

    /**
     * Static entry point with the same effect as a first-level click on the given layout.
     */
    public static void onMenuSelected(MacroDefinitionAttributeLayout layout, ItemAttributesAdapter adapter, AttributeMenu menu) {
        layout.onMenuSelectedAction(adapter, menu);
    }

    // 一级菜单选中之后展示默认值属性
    private void loadItemNotify(AttributeMenu menu, ItemAttributesAdapter adapter){
        // initDefaultView runs before the adapter refresh, so the first entry is already checked
        // and its content already showing when the list redraws.
        List<AttributeMenu> subMenus = menu.getAttributeMenus();
        initDefaultView(subMenus);
        adapter.refreshAdapterData(subMenus);
    }

    // 遍历所有菜单，选中与当前按钮类型一致的选项
    private void initAllData(ItemAttributesAdapter oneAdapter, ItemAttributesAdapter twoAdapter){
        // Runs from initView after mBinding and keyView are set, because a match leads to
        // showContentView, which fills mBinding.contentLayout.
        int currentType = keyView.getKeyMapping().getType();
        // A separate call to MenuManager.initCustomMenus; when a match is found updateSeniorView
        // hands this list to both adapters, so the lists on screen afterwards are the ones whose
        // checked flags were set here.
        List<AttributeMenu> itemMenus = MenuManager.initCustomMenus(mContext);
        for (AttributeMenu oneMenu : itemMenus) {
            if (null == oneMenu){
                continue;
            }
            List<AttributeMenu> subItems = oneMenu.getAttributeMenus();
            for (AttributeMenu twoMenu : subItems) {
                if (null == twoMenu){
                    continue;
                }
                // Matching is by numeric type. If several sub entries match, each match reruns
                // updateSeniorView and the last one decides what is checked and shown; with no
                // match the sub list stays empty and the content area blank.
                if (currentType == twoMenu.getType()){
                    twoMenu.setChecked(true);
                    // 对一级菜单与二级菜单进行绑定
                    updateSeniorView(itemMenus, oneMenu, twoMenu, oneAdapter, twoAdapter);
                }else {
                    twoMenu.setChecked(false);
                }
            }
        }
    }


    private void increaseRangeAction(MenuScreenBarLayoutBinding screenBinding, View v) {
        // Screen range steps by one within 0–126, the bounds the range bar gets. setProgress
        // updates the label through onProgressChanged but never reaches onStopTrackingTouch, so
        // the value is also written to seniorEvent here.
        int currentRadius = seniorEvent.getRadius();

        if (126 <= currentRadius) {
            return;
        }
        screenBinding.sbRangeValue.setProgress(++currentRadius);
        seniorEvent.setRadius(currentRadius);
    }

    private void decreaseRangeAction(MenuScreenBarLayoutBinding screenBinding, View v) {
        int currentRadius = seniorEvent.getRadius();
        if (0 >= currentRadius) {
            return;
        }
        screenBinding.sbRangeValue.setProgress(--currentRadius);
        seniorEvent.setRadius(currentRadius);
    }

    private void increaseSensitivityAction(MenuRockerBarLayoutBinding rockerBarLayoutBinding, View v) {
        // Sensitivity steps by one within 1–5, matching the sensitivity bar; e.g. at 4 a press
        // moves both the bar and the stored value to 5, and at 5 further presses do nothing.
        int currentSensitivity = seniorEvent.getSensitivity();

        if (5 <= currentSensitivity) {
            return;
        }
        rockerBarLayoutBinding.sbSensitivityValue.setProgress(++currentSensitivity);
        seniorEvent.setSensitivity(currentSensitivity);
    }

    private void decreaseSensitivityAction(MenuRockerBarLayoutBinding rockerBarLayoutBinding, View v) {
        // Stops at 1: from 2 a press gives 1, from 1 nothing changes.
        int currentSensitivity = seniorEvent.getSensitivity();
        if (1 >= currentSensitivity) {
            return;
        }
        rockerBarLayoutBinding.sbSensitivityValue.setProgress(--currentSensitivity);
        seniorEvent.setSensitivity(currentSensitivity);
    }

    private void increaseRadiusAction(MenuRockerBarLayoutBinding rockerBarLayoutBinding, View v) {
        // Joystick radius steps by one between 50 and 250, the same bounds set on sbRadiusValue in
        // menuViewJoystickRadius.
        int currentRadius = seniorEvent.getRadius();
        if (250 <= currentRadius) {
            return;
        }
        rockerBarLayoutBinding.sbRadiusValue.setProgress(++currentRadius);
        seniorEvent.setRadius(currentRadius);
    }

    private void decreaseRadiusAction(MenuRockerBarLayoutBinding rockerBarLayoutBinding, View v) {
        // At 51 a press gives 50; at 50 or below nothing changes.
        int currentRadius = seniorEvent.getRadius();
        if (50 >= currentRadius) {
            return;
        }
        rockerBarLayoutBinding.sbRadiusValue.setProgress(--currentRadius);
        seniorEvent.setRadius(currentRadius);
    }

    private void toggleOppositeAction(MenuRockerBarLayoutBinding rockerBarLayoutBinding, View v) {
        // The icon is picked from the value before the flip, so it shows the new state: opposite 1
        // shows the false icon and becomes 0; any other value shows the true icon.
        int imageRes = (1) == seniorEvent.getOpposite() ? R.mipmap.icon_reverse_false : R.mipmap.icon_reverse_true;
        rockerBarLayoutBinding.ivBox.setImageResource(imageRes);

        // Any non-zero value becomes 0 and 0 becomes 1, so repeated presses alternate between 0
        // and 1.
        seniorEvent.setOpposite((0 != seniorEvent.getOpposite()) ? 0 : 1);
    }

    // 间隔时间减少10ms
    private void decreaseIntervalAction(View v) {
        // Steps of 10 ms with a floor of 0: e.g. 25 gives 15, 5 gives 0, and at 0 nothing changes.
        // Both the bar and timeEvent are set because setProgress does not reach
        // onStopTrackingTouch.
        int interval = timeEvent.getInterval();
        if (0 >= interval) {
            return;
        }
        interval = Math.max(0, interval - 10);
        mBinding.sbLastValue.setProgress(interval);
        timeEvent.setInterval(interval);
    }

    // 间隔时间增加10ms
    private void increaseIntervalAction(View v) {
        int interval = timeEvent.getInterval();
        // Stops once the interval is at or above 6550, the bar's maximum; e.g. 6540 becomes 6550
        // and further presses do nothing.
        if (6550 <= interval) {
            return;
        }
        interval += 10;
        mBinding.sbLastValue.setProgress(interval);
        timeEvent.setInterval(interval);
    }

    // 持续时间减少10ms
    private void decreaseDuringAction(View v) {
        // Same 10 ms stepping and floor as the interval, applied to the duration bar and
        // timeEvent.setDuring.
        int during = timeEvent.getDuring();
        if (0 >= during) {
            return;
        }
        during = Math.max(0, during - 10);
        mBinding.sbCurrentValue.setProgress(during);
        timeEvent.setDuring(during);
    }

    // 持续时间增加10ms
    private void increaseDuringAction(View v) {
        int during = timeEvent.getDuring();
        if (6550 <= during) {
            return;
        }
        during += 10;
        mBinding.sbCurrentValue.setProgress(during);
        timeEvent.setDuring(during);
    }

    private void hideSeniorLayoutAction(View v) {
        // Delegates to the owning settings layout; no edits are copied into the mapping on this
        // path.
        settingLayout.hideSeniorLayout();
    }


    public void showContentView(AttributeMenu attributeMenu) {
        // Each call replaces the whole content area, so controls from the previously selected
        // entry are dropped.
        mBinding.contentLayout.removeAllViews();
        int menuType = attributeMenu.getType();
        // keyType is recorded before the branch and is what obtainMapperConfig writes as the
        // mapping type; it stays 1 if no entry was ever shown.
        this.keyType = menuType;
        // Tap and turbo show only the entry's description; every type other than these and the
        // three joystick types gets the screen range bar.
        if ((MenuConstant.TYPE_TAP == menuType) || (MenuConstant.TYPE_TURBO == menuType)) {

            //显示文字说明
            MenuSeniorTextLayoutBinding seniorTextLayoutBinding = MenuSeniorTextLayoutBinding.inflate(LayoutInflater.from(mContext));
            seniorTextLayoutBinding.tvContent.setText(attributeMenu.getContent());
            mBinding.contentLayout.addView(seniorTextLayoutBinding.getRoot());

        } else if ((MenuConstant.TYPE_BIND_LEFT_JOYSTICK == menuType) || (MenuConstant.TYPE_BIND_RIGHT_JOYSTICK == menuType) || (MenuConstant.TYPE_LEFT_ROCKER_MONOPOLIZES == menuType)) {

            //显示二级菜单,配置摇杆高级参数。
            menuViewJoystickRadius(attributeMenu);

        } else {
            //显示屏幕滑动半径
            menuViewScreenRadius(attributeMenu);
        }
    }


    // 配置摇杆按钮宏
    private void menuViewJoystickRadius(AttributeMenu attributeMenu) {
        // Inflated before the mapping check; if the key has no mapping the method returns before
        // adding it, leaving the content area empty and seniorEvent as it was.
        MenuRockerBarLayoutBinding rockerBarLayoutBinding = MenuRockerBarLayoutBinding.inflate(LayoutInflater.from(mContext));
        rockerBarLayoutBinding.tvContent.setText(attributeMenu.getContent());

        //拿到当前选中按钮
        KeyMapping keyMapping = keyView.getKeyMapping();
        if (keyMapping == null) {
            return;
        }

        // A fresh SeniorEvent per content screen drops unconfirmed edits from the entry shown
        // before. Values come from the mapping only when this entry's type is the key's current
        // type; otherwise 150, 3 and 0 are used, e.g. opening a different joystick entry starts
        // from radius 150.
        seniorEvent = new SeniorEvent();
        //如果二级菜单选中选项，直接将滑动条初始化为上次选中值
        if (attributeMenu.getType() == keyMapping.getType()) {
            seniorEvent.setRadius(keyMapping.getRadius());
            seniorEvent.setSensitivity(keyMapping.getSensitivity());
            seniorEvent.setOpposite(keyMapping.getOpposite());
            //否则默认值
        } else {
            seniorEvent.setRadius(150);
            seniorEvent.setSensitivity(3);
            seniorEvent.setOpposite(0);
        }

        //摇杆半径
        rockerBarLayoutBinding.sbRadiusValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label update is posted to the bar's queue and runs later on the UI thread;
                // the stored value changes only on release in onStopTrackingTouch, so a drag still
                // in progress leaves seniorEvent unchanged.
                seekBar.post(() -> rockerBarLayoutBinding.tvRadius.setText(String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seniorEvent.setRadius(seekBar.getProgress());
            }
        });
        // setMin exists only from API level 26 (O), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rockerBarLayoutBinding.sbRadiusValue.setMin(50);
        }
        // Max is set before setProgress because setProgress clamps to the current range; with the
        // default max of 100 a radius of 150 would be cut to 100.
        rockerBarLayoutBinding.sbRadiusValue.setMax(250);
        rockerBarLayoutBinding.sbRadiusValue.setProgress(seniorEvent.getRadius());
        rockerBarLayoutBinding.ivRadiusMin.setOnClickListener(v -> decreaseRadiusAction(rockerBarLayoutBinding, v));
        rockerBarLayoutBinding.ivRadiusAdd.setOnClickListener(v -> increaseRadiusAction(rockerBarLayoutBinding, v));


        //摇杆灵敏度
        rockerBarLayoutBinding.sbSensitivityValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.post(() -> rockerBarLayoutBinding.tvSensitivity.setText(String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seniorEvent.setSensitivity(seekBar.getProgress());
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            rockerBarLayoutBinding.sbSensitivityValue.setMin(1);
        }
        rockerBarLayoutBinding.sbSensitivityValue.setMax(5);
        rockerBarLayoutBinding.sbSensitivityValue.setProgress(seniorEvent.getSensitivity());
        rockerBarLayoutBinding.ivSensitivityMin.setOnClickListener(v -> decreaseSensitivityAction(rockerBarLayoutBinding, v));
        rockerBarLayoutBinding.ivSensitivityAdd.setOnClickListener(v -> increaseSensitivityAction(rockerBarLayoutBinding, v));


        // Initial icon from the loaded value: 0 shows the false icon and any other value the true
        // icon, matching what toggleOppositeAction shows after a flip.
        int imageRes = (0 == seniorEvent.getOpposite()) ? R.mipmap.icon_reverse_false : R.mipmap.icon_reverse_true;
        rockerBarLayoutBinding.ivBox.setImageResource(imageRes);

        rockerBarLayoutBinding.ivBox.setOnClickListener(v -> toggleOppositeAction(rockerBarLayoutBinding, v));

        mBinding.contentLayout.addView(rockerBarLayoutBinding.getRoot());
    }

    // 屏幕滑动半径
    private void menuViewScreenRadius(AttributeMenu attributeMenu){
        // Same pattern as the joystick screen but with one range bar; the swipe range is kept in
        // seniorEvent's radius field and sensitivity is fixed at 0, which obtainMapperConfig
        // stores as the swipe during.
        MenuScreenBarLayoutBinding screenBarLayoutBinding = MenuScreenBarLayoutBinding.inflate(LayoutInflater.from(mContext));
        screenBarLayoutBinding.tvContent.setText(attributeMenu.getContent());

        //拿到当前选中按钮
        KeyMapping keyMapping = keyView.getKeyMapping();
        if (keyMapping == null) {
            return;
        }
        seniorEvent = new SeniorEvent();
        //如果二级菜单选中选项，直接将滑动条初始化为上次选中值
        if (attributeMenu.getType() == keyMapping.getType()) {
            // The key's stored swipe range is loaded only when this entry is its current type;
            // otherwise the range starts at 63.
            seniorEvent.setRadius(keyMapping.getSwipeRange());
            seniorEvent.setSensitivity(0);
            //否则默认值
        } else {
            seniorEvent.setRadius(63);
            seniorEvent.setSensitivity(0);
        }

        screenBarLayoutBinding.sbRangeValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.post(() -> screenBarLayoutBinding.tvRange.setText(String.valueOf(progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // As with the joystick bars, the value is committed only on release.
                seniorEvent.setRadius(seekBar.getProgress());
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            screenBarLayoutBinding.sbRangeValue.setMin(0);
        }
        // 0–126 matches the limits in increaseRangeAction and decreaseRangeAction; set before
        // setProgress so a stored range above the default max of 100 is not clamped.
        screenBarLayoutBinding.sbRangeValue.setMax(126);
        screenBarLayoutBinding.sbRangeValue.setProgress(seniorEvent.getRadius());
        screenBarLayoutBinding.ivRangeMin.setOnClickListener(v -> decreaseRangeAction(screenBarLayoutBinding, v));
        screenBarLayoutBinding.ivRangeAdd.setOnClickListener(v -> increaseRangeAction(screenBarLayoutBinding, v));

        mBinding.contentLayout.addView(screenBarLayoutBinding.getRoot());
    }

    // 初始化默认展示的属性
    private void initDefaultView(List<AttributeMenu> subMenus){
        // A null or empty list returns without touching the content area, so the previous controls
        // stay visible.
        if ((subMenus == null) || subMenus.isEmpty()){
            return;
        }
        for (int i = 0; i < subMenus.size(); i++) {
            AttributeMenu subMenu = subMenus.get(i);
            if (subMenu == null){
                continue;
            }
            // Only index 0 is checked and shown; if the first entry is null it is skipped, so no
            // entry is checked or shown while the rest are unchecked.
            if (i == 0){
                subMenu.setChecked(true);
                showContentView(subMenu);
            }else {
                subMenu.setChecked(false);
            }
        }
    }

    private void saveConfigAndHideAction(View v){
        // The edits are copied first, then the layout is hidden through the settings layout.
        obtainMapperConfig();

        settingLayout.hideSeniorLayout();
    }


    //将上述设置绑定给keyview
    private void obtainMapperConfig() {
        KeyMapping keyMapping = keyView.getKeyMapping();
        // Only NormalMapping instances are updated; for other mappings nothing is copied, though
        // the caller still hides the layout.
        if (!(keyMapping instanceof NormalMapping)) {
            return;
        }

        NormalMapping normalMapping = (NormalMapping) keyMapping;
        //所选菜单给配置KeyType
        normalMapping.setType(this.keyType);

        // timeEvent is null only when setMenuTimeView found no mapping; otherwise both time values
        // are copied whatever type was chosen.
        if (this.timeEvent != null) {
            normalMapping.setInterval(this.timeEvent.getInterval());
            normalMapping.setDuring(this.timeEvent.getDuring());
        }

        //摇杆
        if ((2 == this.keyType) || (4 == this.keyType) || (9 == this.keyType)) {
            if (null != seniorEvent) {
                normalMapping.setRadius(this.seniorEvent.getRadius());
                normalMapping.setSensitivity(this.seniorEvent.getSensitivity());
                normalMapping.setOpposite(this.seniorEvent.getOpposite());
            }
            //屏幕滑动半径
        } else if ((21 == this.keyType) || (22 == this.keyType) ||
                (23 == this.keyType) || (24 == this.keyType) ||
                (25 == this.keyType) || (26 == this.keyType) ||
                (27 == this.keyType) || (28 == this.keyType)) {
            // For the screen types 21–28 the range and the sensitivity field become swipe range
            // and swipe during, and the joystick radius and sensitivity go back to 150 and 3.
            keyMapping.setSwipeRange(this.seniorEvent.getRadius());
            keyMapping.setSwipeDuring(this.seniorEvent.getSensitivity());
            // 初始化摇杆默认值
            keyMapping.setRadius(150);
            keyMapping.setSensitivity(3);
        }
        //更新配置
        keyView.setKeyMapping(normalMapping);
    }



    // 初始化时间属性
    private void setMenuTimeView() {
        //拿到当前选中按钮
        KeyMapping keyMapping = keyView.getKeyMapping();

        // Without a mapping timeEvent stays null, which obtainMapperConfig checks for.
        if (keyMapping == null) {
            return;
        }

        // Built once per initView from the mapping's stored interval and during; unlike
        // seniorEvent it is not rebuilt when the content area changes.
        timeEvent = new TimeEvent();


        //按下间隔时间赋值
        timeEvent.setInterval(keyMapping.getInterval());
        timeEvent.setDuring(keyMapping.getDuring());

        mBinding.sbLastValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        // CommonUtils.setTextWithSuffix labels the value with an ms suffix; posted
                        // to the bar's queue like the other labels.
                        CommonUtils.setTextWithSuffix(progress, "ms", mBinding.tvLastTime);
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Committed on release only; the plus and minus buttons write timeEvent directly.
                timeEvent.setInterval(seekBar.getProgress());
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.sbLastValue.setMin(0);
        }
        // 6550 is also the ceiling used by increaseIntervalAction; set before setProgress so
        // stored intervals above the default max of 100 are not clamped.
        mBinding.sbLastValue.setMax(6550);
        mBinding.sbLastValue.setProgress(timeEvent.getInterval());
        mBinding.ivLastMin.setOnClickListener(this::decreaseIntervalAction);
        mBinding.ivLastAdd.setOnClickListener(this::increaseIntervalAction);


        //当前值属性滑动条
        mBinding.sbCurrentValue.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.post(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtils.setTextWithSuffix(progress, "ms", mBinding.tvCurrentTime);
                    }
                });
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                timeEvent.setDuring(seekBar.getProgress());
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.sbCurrentValue.setMin(0);
        }
        mBinding.sbCurrentValue.setMax(6550);
        // The duration bar mirrors the interval bar: range 0–6550, ms label, commit on release.
        mBinding.sbCurrentValue.setProgress(timeEvent.getDuring());

        mBinding.ivCurrentMin.setOnClickListener(this::decreaseDuringAction);
        mBinding.ivCurrentAdd.setOnClickListener(this::increaseDuringAction);

    }

    private void updateSeniorView(List<AttributeMenu> oneMenus, AttributeMenu oneMenu, AttributeMenu twoMenu, ItemAttributesAdapter adapter, ItemAttributesAdapter subAdapter){
        // Null menus leave all checked flags and adapters untouched.
        if ((oneMenu == null) || (twoMenu == null)){
            return;
        }
        for (AttributeMenu menu : oneMenus) {
            if (null == menu){
                continue;
            }
            // Checked state follows AttributeMenu.equals, so the entries equal to oneMenu and
            // twoMenu end up checked and all others unchecked across the whole tree.
            menu.setChecked(menu.equals(oneMenu));
            List<AttributeMenu> subMenus = menu.getAttributeMenus();
            for (AttributeMenu subMenu : subMenus) {
                if (null == subMenu){
                    continue;
                }
                subMenu.setChecked(subMenu.equals(twoMenu));
                if (subMenu.equals(twoMenu)){
                    // For the matching entry the content area is rebuilt and the sub adapter gets
                    // that entry's sibling list; the first-level adapter is refreshed once after
                    // the loop.
                    showContentView(subMenu);
                    subAdapter.refreshAdapterData(subMenus);
                }
            }
        }
        adapter.refreshAdapterData(oneMenus);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true for every event, so touches landing on this view's transparent background
        // are consumed here and do not reach views beneath the overlay.
        return true;
    }


}
