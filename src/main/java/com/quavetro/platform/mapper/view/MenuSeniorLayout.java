/*
 * Builds a full-screen panel where the user picks a trigger type for one key on the mapping board,
 * adjusts that type's settings, and saves the result through the BoardSettingLayout it was given.
 * After construction, initView must run: it inflates the layout, fills a main list and a sub-list
 * from MenuManager.initNormalMenus, and preselects the entry that matches the key's current type.
 * Picking a sub-entry calls showContentView, which records the type in keyType and fills the
 * content area with a radius/sensitivity panel, a text description or a macro panel. The confirm
 * button runs obtainMapperConfig, which reads keyType, seniorEvent, touchType and terminalKey and
 * writes them to the key's NormalMapping or to a MapperDefine.
 */
package com.quavetro.platform.mapper.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuMacroLayoutBinding;
import com.quavetro.platform.databinding.MenuSeniorBarLayoutBinding;
import com.quavetro.platform.databinding.MenuSeniorLayoutBinding;
import com.quavetro.platform.databinding.MenuSeniorTextLayoutBinding;
import com.quavetro.platform.manager.MenuManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.mapper.model.SeniorEvent;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.ui.adapter.ItemAttributeAdapter;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 *高级菜单设置
 */
@SuppressLint({"InflateParams","ClickableViewAccessibility"})
public class MenuSeniorLayout extends FastenView implements View.OnTouchListener  {

    /**初始化布局**/
    private MenuSeniorLayoutBinding binding = null;
    /**绑定宏的布局**/
    private MenuMacroLayoutBinding macroLayoutBinding;
    // Context wrapped by ScreenUtil.attachBaseContext; every inflate and adapter in this class
    // uses it.
    private final Context mContext;
    // Key being edited, set by initView; most methods below read it, so they need initView to have
    // run first.
    private KeyView keyView;
    /**触发类型**/
    private int keyType = 1;
    // Touch type of the selected type-7 entry, held here while the key has no MapperDefine;
    // updateLayoutKeyView overwrites it from an existing define.
    private int touchType = 0;
    // End key code picked in the macro panel; modifyMenuView hides the end row when it is 0.
    private long terminalKey=0L;
    /**父类提供控件点击属性**/
    private BoardSettingLayout settingLayout;
    /**半径、灵敏度view映射类**/
    private SeniorEvent seniorEvent;
    /**宏view的右侧子列表**/
    private ItemAttributeAdapter subItemAdapter;

    //宽高
    private int viewWidth;
    // Real display size, used as the size of the root content view.
    private int viewHeight;


    // Sets only the context, so settingLayout stays null and both size fields stay 0.
    private MenuSeniorLayout(Context context) {
        super(context);
        this.mContext= ScreenUtil.attachBaseContext(context);
    }

    @SuppressLint("DefaultLocale")
    public MenuSeniorLayout(Context context, BoardSettingLayout settingLayout) {
        super(context);
        this.mContext= ScreenUtil.attachBaseContext(context);
        this.settingLayout=settingLayout;

        // getRealMetrics reports the full physical display, including system bar areas, so the
        // panel covers the whole screen.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(dm);
        viewWidth=dm.widthPixels;
        viewHeight=dm.heightPixels;
        setBackgroundColor(0x00000000);
        // onTouch always returns true, so touches that reach this view are consumed here.
        setOnTouchListener(this);
    }

    public void initView(KeyView keyView){
        if(keyView == null){
            // On a null key nothing is inflated and binding stays null.
            return;
        }
        this.keyView = keyView;
        binding = MenuSeniorLayoutBinding.inflate(LayoutInflater.from(mContext));
        bindingView(keyView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.menuRecycler.setLayoutManager(layoutManager);
        // The main adapter starts with its own menu list; initAllData builds a second list and,
        // once it finds a match, updateSeniorView refreshes this adapter with that second list.
        ItemAttributeAdapter itemAdapter = new ItemAttributeAdapter(mContext, MenuManager.initNormalMenus(mContext));
        binding.menuRecycler.setAdapter(itemAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        binding.subRecycler.setLayoutManager(layoutManager1);
        subItemAdapter = new ItemAttributeAdapter(mContext, new ArrayList<>());
        binding.subRecycler.setAdapter(subItemAdapter);

        // Clicking a main entry loads its children into the sub-list and shows the first child;
        // clicking a sub-entry shows its content panel.
        itemAdapter.addOnItemClickListener(menu -> loadItemNotify(menu,subItemAdapter));
        subItemAdapter.addOnItemClickListener(this::showContentView);
        // Runs after both adapters and click listeners are set, because updateSeniorView refreshes
        // both adapters.
        initAllData(itemAdapter, subItemAdapter);
        // Places the root at 0,0 with the full display width and height.
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(viewWidth, viewHeight, 0,0);
        addView(binding.getRoot(), params);
    }

    /**
     * 绑定view
     * @param keyView 按键view
     */
    private void bindingView(KeyView keyView){
        KeyMapping keyMapping = keyView.getKeyMapping();
        // Type 32 always shows the generic button icon together with the key name; for other
        // types, an image of -1 means the name is shown as text instead of an icon.
        if(32 == keyMapping.getType()){
            binding.ivKeyIcon.setVisibility(View.VISIBLE);
            binding.ivKeyIcon.setImageResource(R.mipmap.icon_button);
            binding.tvKeyName.setText(keyMapping.getName());
        }else{
            int image = keyMapping.getImage();
            if (-1 == image){
                binding.ivKeyIcon.setVisibility(View.GONE);
                binding.tvKeyName.setVisibility(View.VISIBLE);
                binding.tvKeyName.setText(keyMapping.getName());
            }else{
                binding.tvKeyName.setVisibility(View.GONE);
                binding.ivKeyIcon.setVisibility(View.VISIBLE);
                binding.ivKeyIcon.setImageResource(image);
            }
        }
        int number = keyView.getNumber();
        // A key number of 0 hides the number badge.
        if(0 == number){
            binding.tvNumber.setVisibility(View.GONE);
        }else{
            binding.tvNumber.setVisibility(View.VISIBLE);
            binding.tvNumber.setText(String.valueOf(number));
        }
        // Close asks settingLayout for menu 5 without saving anything; confirm saves through
        // obtainMapperConfig.
        binding.ivClosed.setOnClickListener(view -> settingLayout.modifyShowMenu(5, null));
        binding.ivConfirm.setOnClickListener(view -> obtainMapperConfig());
    }

    /**
     * 初始化数据
     * @param itemAdapter 主列表
     * @param subItemAdapter 子列表
     */
    private void initAllData(ItemAttributeAdapter itemAdapter, ItemAttributeAdapter subItemAdapter){
        // Checks every sub-entry of every main entry: an entry whose type equals the key's type
        // becomes the current one, and an entry with any other type is unchecked.
        KeyMapping keyMapping = keyView.getKeyMapping();
        int type = keyMapping.getType();
        List<AttributeMenu> normalMenus = MenuManager.initNormalMenus(mContext);

        for (AttributeMenu normalMenu : normalMenus) {
            if (normalMenu == null) {continue;}
            List<AttributeMenu> attributeMenus = normalMenu.getAttributeMenus();

            for (AttributeMenu attributeMenu : attributeMenus) {
                if (attributeMenu == null) continue;
                int attributeType = attributeMenu.getType();

                if (type == attributeType){
                    // Several type-7 entries share the same type, so the one chosen is the entry
                    // whose attribute equals the define's touch type. For example, a key with no
                    // define uses touch type 0, which selects the type-7 entry with attribute 0.
                    if(7 == attributeType){
                        MapperDefine define = settingLayout.getDefineByCode(keyMapping.getCode());

                        int tempType = 0;
                        if (define != null) {
                            tempType = define.getTouchType();
                        }

                        if (tempType == attributeMenu.getAttribute()) {
                            attributeMenu.setChecked(true);
                            updateSeniorView(normalMenus, normalMenu, attributeMenu, itemAdapter, subItemAdapter);
                        }
                    }else{
                        attributeMenu.setChecked(true);
                        // If several entries match the key's type, each one calls updateSeniorView
                        // in turn, and the last one ends up checked and shown.
                        updateSeniorView(normalMenus, normalMenu, attributeMenu, itemAdapter, subItemAdapter);
                    }
                } else{
                    attributeMenu.setChecked(false);
                }
            }
        }
    }

    /**
     * 初始化条目
     * @param normalMenus 条目列表
     */
    private void initDefaultView(List<AttributeMenu> normalMenus){
        // A null or empty list leaves the checks and the content area unchanged.
        if (normalMenus == null || normalMenus.isEmpty()) {return;}

        for (int j = 0; j < normalMenus.size(); j++) {
            AttributeMenu attributeMenu = normalMenus.get(j);
            if (attributeMenu == null) {continue;}

            // Only index 0 is checked and shown. If index 0 is null, the other entries are
            // unchecked and nothing is shown.
            attributeMenu.setChecked(j == 0);

            if (j == 0) {
                showContentView(attributeMenu);
            }
        }
    }

    // Uses equals to make normalMenu the only checked main entry and attributeMenu the only
    // checked sub-entry across all menus. When it finds that sub-entry, it shows its content and
    // loads the sub-list with its siblings.
    private void updateSeniorView(List<AttributeMenu> normalMenus, AttributeMenu normalMenu, AttributeMenu attributeMenu, ItemAttributeAdapter itemAdapter, ItemAttributeAdapter subAdapter){
        if (normalMenu == null || attributeMenu == null) {return;}

        for (AttributeMenu menu : normalMenus) {
            if (menu == null) {continue;}

            boolean isCurrent = menu.equals(normalMenu);
            menu.setChecked(isCurrent);

            List<AttributeMenu> attributeMenus = menu.getAttributeMenus();

            for (AttributeMenu tempAttributeMenu : attributeMenus) {
                if (tempAttributeMenu == null) {continue;}

                boolean current = tempAttributeMenu.equals(attributeMenu);
                tempAttributeMenu.setChecked(current);

                if (current) {
                    showContentView(tempAttributeMenu);
                    subAdapter.refreshAdapterData(attributeMenus);
                }
            }
        }

        // Refreshes the main list after the loop so that every check change appears together.
        itemAdapter.refreshAdapterData(normalMenus);
    }

    /**
     * 加载条目的子条目
     * @param attributeMenu 菜单
     */
    private void loadItemNotify(AttributeMenu attributeMenu, ItemAttributeAdapter itemAdapter) {
        // The adapter passed in is the sub-list adapter (see initView), not the main one.
        List<AttributeMenu> attributeMenus = attributeMenu.getAttributeMenus();
        initDefaultView(attributeMenus);
        itemAdapter.refreshAdapterData(attributeMenus);
    }

    /**
     * 显示选项view
     * @param attributeMenu 菜单
     */
    public void showContentView(AttributeMenu attributeMenu){
        // Clears the area first so only one content panel is ever shown.
        binding.contentLayout.removeAllViews();
        // keyType is recorded even when it matches none of the branches below; in that case the
        // area stays empty, and the type is still saved on confirm.
        keyType = attributeMenu.getType();

        if(2 == keyType || 4 == keyType || 3 == keyType || 6 == keyType){
            menuViewRadius(attributeMenu);
        }else if(1 == keyType || 16 == keyType || 5 == keyType){
            MenuSeniorTextLayoutBinding textBinding = MenuSeniorTextLayoutBinding.inflate(LayoutInflater.from(mContext));
            textBinding.tvContent.setText(attributeMenu.getContent());
            binding.contentLayout.addView(textBinding.getRoot());
        }else if(7 == keyType){
            KeyMapping keyMapping = keyView.getKeyMapping();
            MapperDefine define = settingLayout.getDefineByCode(keyMapping.getCode());
            // With an existing define, the touch type is written straight to settingLayout.
            // Without one, it is held in touchType until confirm creates a define.
            if (define != null) {
                define.setTouchType(attributeMenu.getAttribute());
                settingLayout.setMapperDefine(keyMapping.getCode(), define);
            } else {
                touchType=attributeMenu.getAttribute();
            }
            // For an existing define, updateLayoutKeyView then reloads touchType from the value
            // just stored.
            macroMenuView(attributeMenu);
        }
    }

    /**
     * 宏
     * @param attributeMenu 菜单
     */
    private void macroMenuView(AttributeMenu attributeMenu){
        // A new binding is made on each call, and the field then points at the newest macro panel.
        macroLayoutBinding = MenuMacroLayoutBinding.inflate(LayoutInflater.from(mContext));
        macroLayoutBinding.tvContent.setText(attributeMenu.getContent());
        updateLayoutKeyView();
        // The lambda reads terminalKey and touchType when clicked, so it passes their values at
        // that moment.
        macroLayoutBinding.tvEdit.setOnClickListener(view -> settingLayout.showMacroView(keyView,terminalKey,touchType));
        macroLayoutBinding.ivAdd.setOnClickListener(view -> {
            // Add opens a key board tied to this panel and registers a callback with
            // settingLayout. When a key code arrives, the board hides, the end row appears and the
            // code is recorded.
            MenuBoardLayout menuBoardLayout=new MenuBoardLayout(mContext);
            menuBoardLayout.setLayoutView(this);
            menuBoardLayout.show();
            /**终止键处理**/
            if(null!=settingLayout) settingLayout.inputKeyBoard(keyCode -> {
                menuBoardLayout.hide();
                macroLayoutBinding.endLayout.setVisibility(View.VISIBLE);
                modifyMenuView(keyCode);
            });
        });
        binding.contentLayout.addView(macroLayoutBinding.getRoot());
    }

    private void modifyMenuView(long keyCode) {
        // The code is stored before the lookup, so a code with no SettingEvent is still kept and
        // saved even though its icon and name stay unchanged.
        terminalKey=keyCode;
        macroLayoutBinding.endLayout.setVisibility(0L == keyCode ? View.GONE : View.VISIBLE);
        SettingEvent settingEvent = NormalManager.getSettingEvent(keyCode);
        if(null==settingEvent) return;
        int image = settingEvent.getIcon();
        // An icon of -1 shows the event name as text instead of an image.
        if (-1 == image){
            macroLayoutBinding.ivKeyIcon.setVisibility(View.GONE);
            macroLayoutBinding.tvKeyName.setVisibility(View.VISIBLE);
            macroLayoutBinding.tvKeyName.setText(settingEvent.getName());
        }else {
            macroLayoutBinding.ivKeyIcon.setVisibility(View.VISIBLE);
            macroLayoutBinding.tvKeyName.setVisibility(View.GONE);
            macroLayoutBinding.ivKeyIcon.setImageResource(image);
        }
    }

    /**
     * keyview节点
     */
    public void updateLayoutKeyView(){
        // Does nothing until a macro panel exists.
        if(null==macroLayoutBinding) return;
        KeyMapping keyMapping = keyView.getKeyMapping();
        MapperDefine define;
        int number=0;
        if (settingLayout != null)
            define = settingLayout.getDefineByCode(keyMapping.getCode());
        else
            define = null;

        // Without a define, touchType and the end key are left as they are, and the macro count
        // shows 0.
        if (define != null) {
            touchType = define.getTouchType();
            modifyMenuView(define.getEndKeyData());
            List<Button> definePrivate = define.getButtonList();
            if (definePrivate != null && !definePrivate.isEmpty()){
                // The macro count is the number of buttons in the define; a null or empty list
                // shows 0.
                number=definePrivate.size();
            }
            if (subItemAdapter != null) {
                List<AttributeMenu> dataList = subItemAdapter.getDataList();
                int tempType = define.getTouchType();
                // Compares only the attribute, not the type. For example, with touch type 1, each
                // listed entry with attribute 1 becomes checked and the rest are unchecked.
                for (AttributeMenu attributeMenu : dataList) {
                    if (attributeMenu == null) continue;

                    if (attributeMenu.getAttribute() == tempType) {
                        attributeMenu.setChecked(true);
                    } else {
                        attributeMenu.setChecked(false);
                    }
                }
                subItemAdapter.refreshAdapterData(dataList);
            }
        }
        macroLayoutBinding.tvMacroNumber.setText(String.valueOf(number));
    }

    /**
     * 半径轴
     * @param attributeMenu 菜单
     */
    private void menuViewRadius(AttributeMenu attributeMenu){
        MenuSeniorBarLayoutBinding sensitivityRadiusBinding = MenuSeniorBarLayoutBinding.inflate(LayoutInflater.from(mContext));
        sensitivityRadiusBinding.tvContent.setText(attributeMenu.getContent());
        KeyMapping keyMapping = keyView.getKeyMapping();

        // When keyMapping is null, the method returns before adding anything, so the content area
        // stays empty.
        if(null == keyMapping){
            return;
        }

        // A new SeniorEvent is made on each call, so changes made on an earlier bar panel are
        // dropped.
        seniorEvent = new SeniorEvent();

        // If the entry's type is the key's stored type, the panel starts from the stored values;
        // otherwise it starts at radius 0x96 (150) and sensitivity 3.
        if(attributeMenu.getType() == keyMapping.getType()){
            seniorEvent.setRadius(keyMapping.getRadius());
            seniorEvent.setSensitivity(keyMapping.getSensitivity());
        }else{
            seniorEvent.setRadius(0x96);
            seniorEvent.setSensitivity(3);
        }

        sensitivityRadiusBinding.sbRadiusValue.setOnSeekBarChangeListener(new MenuSeniorRadiusSeekListener(this, sensitivityRadiusBinding));

        // setMin needs API 26. Below that level, the bar's minimum stays at 0, while the minus
        // button still stops at 50.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sensitivityRadiusBinding.sbRadiusValue.setMin(50);
        }
        sensitivityRadiusBinding.sbRadiusValue.setMax(250);
        // setProgress also calls the seek listener's onProgressChanged, which fills in the value
        // label.
        sensitivityRadiusBinding.sbRadiusValue.setProgress(seniorEvent.getRadius());

        // Each press moves the radius by 1 within 50..250 and updates both the bar and
        // seniorEvent. At 50, minus does nothing; at 250, plus does nothing.
        sensitivityRadiusBinding.ivRadiusMin.setOnClickListener(view -> {
            int radius = seniorEvent.getRadius();
            if (50 >= radius) {
                return;
            }
            radius -= 1;
            sensitivityRadiusBinding.sbRadiusValue.setProgress(radius);
            seniorEvent.setRadius(radius);
        });
        sensitivityRadiusBinding.ivRadiusAdd.setOnClickListener(view -> {
            int radius = seniorEvent.getRadius();
            if (250 <= radius) {
                return;
            }
            radius += 1;
            sensitivityRadiusBinding.sbRadiusValue.setProgress(radius);
            seniorEvent.setRadius(radius);
        });

        sensitivityRadiusBinding.sbSensitivityValue.setOnSeekBarChangeListener(new MenuSeniorSensitivitySeekListener(this, sensitivityRadiusBinding));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sensitivityRadiusBinding.sbSensitivityValue.setMin(1);
        }
        sensitivityRadiusBinding.sbSensitivityValue.setMax(5);
        sensitivityRadiusBinding.sbSensitivityValue.setProgress(seniorEvent.getSensitivity());

        // Sensitivity works the same way within 1..5; for example, from 5, plus does nothing.
        sensitivityRadiusBinding.ivSensitivityMin.setOnClickListener(view -> {
            int sensitivity = seniorEvent.getSensitivity();
            if (1 >= sensitivity) {
                return;
            }

            sensitivity -= 1;
            sensitivityRadiusBinding.sbSensitivityValue.setProgress(sensitivity);
            seniorEvent.setSensitivity(sensitivity);
        });

        sensitivityRadiusBinding.ivSensitivityAdd.setOnClickListener(view -> {
            int sensitivity = seniorEvent.getSensitivity();
            if (5 <= sensitivity) {
                return;
            }

            sensitivity += 1;
            sensitivityRadiusBinding.sbSensitivityValue.setProgress(sensitivity);
            seniorEvent.setSensitivity(sensitivity);
        });

        binding.contentLayout.addView(sensitivityRadiusBinding.getRoot());
    }

    /**
     * 获取对应映射
     */
    public void obtainMapperConfig() {
        KeyMapping keyMapping = keyView.getKeyMapping();
        // For keys that are not a NormalMapping, nothing is saved and the panel stays open.
        if (!(keyMapping instanceof NormalMapping)) {
            return;
        }
        NormalMapping normalMapping = (NormalMapping) keyMapping;

        if (2 == keyType || 4 == keyType || 3 == keyType || 6 == keyType) {
            // Radius and sensitivity are copied only for bar types, and only if a bar panel was
            // built.
            if (seniorEvent != null) {
                normalMapping.setRadius(seniorEvent.getRadius());
                normalMapping.setSensitivity(seniorEvent.getSensitivity());
            }
        }

        long code = keyMapping.getCode();

        if(7 == keyType){
            MapperDefine mapperDefine = settingLayout.getDefineByCode(code);
            if(null == mapperDefine){
                mapperDefine = new MapperDefine();
            }

            List<Button> definePrivateList = mapperDefine.getButtonList();
            // A define with no buttons, whether existing or new, shows a notice and returns
            // without saving or closing.
            if(null == definePrivateList || definePrivateList.isEmpty()){
                NotificationView notificationView=new NotificationView(mContext);
                notificationView.setText(mContext.getString(R.string.menu_macro_number));
                return;
            }

            System.out.println("touchType == "+touchType);

            // Type, touch type and end key are all written before the define is stored under the
            // key code.
            normalMapping.setType(keyType);
            mapperDefine.setTouchType(touchType);
            mapperDefine.setEndKeyData(terminalKey);

            settingLayout.setMapperDefine(code, mapperDefine);
        }else {
            normalMapping.setType(keyType);
            // Any other type removes the macro define stored for this code.
            settingLayout.removeMapperDefine(keyMapping.getCode());
        }

        // After saving, asks for menu 4, whereas close asks for menu 5.
        if(null!=settingLayout) settingLayout.modifyShowMenu(4,null);
    }

    // Accessor for the seek listeners. It returns null until menuViewRadius has run.
    public static SeniorEvent getSeniorEvent(MenuSeniorLayout seniorLayout) {
        return seniorLayout.seniorEvent;
    }

    // Performs the same steps as the inputKeyBoard callback; it needs the macro panel to exist,
    // because macroLayoutBinding is read directly.
    public static void onTerminalKeySelected(MenuSeniorLayout seniorLayout, MenuBoardLayout menuBoardLayout, int keyCode) {
        menuBoardLayout.hide();
        seniorLayout.macroLayoutBinding.endLayout.setVisibility(View.VISIBLE);
        seniorLayout.modifyMenuView(keyCode);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    // Only tells settingLayout to stop key input; it does not call the parent hide.
    @Override
    public void hide() {
        if(null != settingLayout) settingLayout.terminalKeyBoard();
    }
}
