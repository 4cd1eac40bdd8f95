/*
 * Runs a full-screen editor over the screen where key mappings are shown as draggable KeyViews,
 * changed per key, and sent back through the keyboard service. initTopicMenu and initEditMenu ask
 * MapperVisitor.switchHandleMode for a mode, and mode 0 opens the topic menu or the edit menu;
 * both rebuild the key views from mapperConfig through refreshView. The layout keeps the placed
 * views in keyViewMap and the macros in mapperDefineMap, both keyed by mapping code, and
 * saveMapperConfig copies both back into mapperConfig before calling updateConfig. isMovable
 * controls whether physical key events add views and whether new views get a touch size.
 * setMapperConfig must be called before any view can be built.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.R;
import com.quavetro.platform.databinding.WindowBoardLayoutBinding;
import com.quavetro.platform.manager.ActivityManager;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.controller.AddKeyViewsVisitor;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.controller.ScreenMappingVisitor;
import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.inner.KeyViewListener;
import com.quavetro.platform.mapper.inner.MapperCallback;
import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.quavetro.platform.mapper.inner.OnClickLMenuListener;
import com.quavetro.platform.mapper.inner.SettingEventCallback;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.util.ModeUtil;
import com.quavetro.platform.util.ScreenUtil;
import com.talneno.platform.kr.model.MapModeEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself as both parent and KeyViewListener to every KeyView it creates, so taps arrive in
 * onClickView and the key views can call hideMenu and showMenu.
 */
public class BoardSettingLayout extends ScreenAbsoluteView implements KeyViewListener {
    /**
     * Fetched once from the application in the constructor; it may be null, so each use checks for
     * null first.
     */
    private final KeyBoardService mBoardService;
    /**
     * 菜单
     */
    private MenuEditLayout editLayout;
    /**
     * 高级设置
     */
    private MenuSeniorLayout seniorLayout;
    private MenuJoystickLayout joystickLayout;
    private MacroDefinitionSettingLayout macroEditLayout;

    private MenuTopicLayout topicLayout;
    /**
     * Views grouped by mapping code. addKeyView and addKeyBoardView append to a code's list,
     * removeKeyView drops the whole list, and ScreenMappingVisitor reads the map when saving.
     */
    private final Map<Long, List<KeyView>> keyViewMap = new HashMap<>();
    /**
     * Macros by key code, loaded from mapperConfig in refreshView and changed through
     * setMapperDefine and removeMapperDefine; saveMapperConfig sends a copy of it.
     */
    private final Map<Long, MapperDefine> mapperDefineMap = new HashMap<>();
    private MapperConfig mapperConfig;
    private NotificationView showView;
    private LoadingView loadingView;
    /**
     * Set by initEditMenu. It decides whether cancel in the edit menu closes the overlay and which
     * isLast value "used" passes to saveMapperConfig.
     */
    private boolean isEditable = false;
    //按键是否可以移动
    private boolean isMovable = false;
    /**
     * While set, a physical key press is passed to this callback instead of creating a key view;
     * inputKeyBoard sets it and terminalKeyBoard clears it.
     */
    private MapperNoCallback mapperNoCallback;

    public BoardSettingLayout(Context context) {
        super(context);
        // Replaces the inherited mContext with the wrapped context, so every view and string built
        // later uses it.
        mContext = ScreenUtil.attachBaseContext(context);
        mBoardService = GMacroApplication.getInstance().getKeyBoardService();
        showView = new NotificationView(mContext);
    }

    private void addKeyViews() {
        if (mapperConfig == null) {
            return;
        }
        // Measures first, then converts the stored coordinates to the current screen before the
        // visitor places the views with zero offset. The order matters, because the visitor reads
        // positions that redefine has already rewritten.
        measure(0, 0);
        redefine(mapperConfig);
        new AddKeyViewsVisitor().addKeyViews(this, 0, 0, mapperConfig.getMappers());
    }


    /**
     * Puts the popup's arrow under or over the centre of the anchor. Both positions are taken
     * relative to the popup root. For example, root at x=100, anchor at x=300 with width 80 and
     * arrow width 20 gives anchorLeft 200 and arrowLeft 200+40-10=230.
     */
    private void autoAdjustArrowPos(final PopupWindow popupWindow, final WindowBoardLayoutBinding binding, final View anchorView) {
        final View upArrow = binding.ivTopArrow;
        final View downArrow = binding.ivDownArrow;
        final int[] location = new int[2];
        binding.getRoot().getLocationOnScreen(location);
        int left = location[0];

        anchorView.getLocationOnScreen(location);
        int anchorLeft = location[0] - left;
        int arrowLeft = anchorLeft + anchorView.getWidth() / 2 - upArrow.getWidth() / 2;

        // Exactly one arrow is visible: the top arrow when the popup hangs below the anchor, the
        // bottom arrow when the window put it above.
        upArrow.setVisibility(popupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
        downArrow.setVisibility(popupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);

        RelativeLayout.LayoutParams topLayoutParams = (RelativeLayout.LayoutParams) upArrow.getLayoutParams();
        // Both arrows get the same left margin, so whichever one is visible points at the anchor.
        topLayoutParams.setMargins(arrowLeft, 0, 0, 0);

        RelativeLayout.LayoutParams downLayoutParams = (RelativeLayout.LayoutParams) downArrow.getLayoutParams();
        downLayoutParams.setMargins(arrowLeft, 0, 0, 0);

        upArrow.setLayoutParams(topLayoutParams);
        downArrow.setLayoutParams(downLayoutParams);
    }

    /**
     * 收集屏幕上的按键映射
     */
    private List<KeyMapping> getScreenKeyMappings() {
        return new ScreenMappingVisitor(keyViewMap).getScreenKeyMappings();
    }

    private void hideAllViews() {
        // Notifies the service's orientation listener before all children are removed and the
        // overlay is hidden.
        if (mBoardService != null) {
            mBoardService.orientationListener();
        }
        removeAllViews();
        hide();
    }

    private void hideEditLayout() {
        if (editLayout != null) {
            removeView(editLayout);
        }
    }

    private void hideLoading(LoadingView loadingView) {
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * 将高级设置面板移除
     */
    private void hideSeniorLayout() {
        // Removes both panels, because showSeniorMenu creates either a joystick panel or a senior
        // panel depending on the mapping type.
        if (seniorLayout != null) {
            removeView(seniorLayout);
        }
        if (joystickLayout != null) {
            removeView(joystickLayout);
        }
    }

    private void hideTopicLayout() {
        if (topicLayout != null) {
            removeView(topicLayout);
        }
    }

    /**
     * 初始化按键绑定
     */
    private List<SettingEvent> initEventList() {
        // Starts from the full setting list and removes each event whose code already has key
        // views, so the edit menu lists only keys that are not yet placed. At most one event is
        // removed per code, and the break right after remove ends the inner loop before its
        // iterator advances again.
        List<SettingEvent> list = NormalManager.initSettingList();
        if (keyViewMap != null && !keyViewMap.isEmpty()) {
            for (Long key : keyViewMap.keySet()) {
                for (SettingEvent event : list) {
                    if (key == event.getCode()) {
                        //移除已经添加的事件
                        list.remove(event);
                        break;
                    }
                }
            }
        }
        return list;
    }


    private void keyboardListener() {
        if (mBoardService == null) {
            return;
        }
        // Called from showEditMenu so that physical key presses reach onKeyboardEventReceived
        // while editing.
        MapperVisitor.init(mBoardService).registerSettingListener(this::onKeyboardEventReceived);
    }

    private void onEditMenuMode(int mode) {
        // Only mode 0 opens the menu; any other mode leaves the screen unchanged here.
        if (mode == 0) {
            showEditMenu();
        }
    }

    private void onTopicMenuMode(int mode) {
        if (mode == 0) {
            showTopicMenu();
        }
    }

    /**
     * 添加虚拟 keyBoard
     */
    private void onKeyboardEventReceived(MapModeEvent keyEvent) {
        //有拖动按键时
        if (isMovable) {
            // Events are ignored unless moving is enabled, which showEditMenu, refreshKey and
            // inputKeyBoard turn on. An event with no keys is also dropped.
            List<Long> keyList = keyEvent.getKeys();
            if (keyList.isEmpty()) {
                return;
            }
            if (mapperNoCallback != null) {
                long firstCode = keyList.get(0).longValue();
                // For the two codes 262144 and 524288 the callback is not completed, but the
                // method still returns, so no view is added either.
                if (firstCode != 262144L && firstCode != 524288L) {
                    mapperNoCallback.complete((int) firstCode);
                }
                return;
            }
            String key = "";
            // Builds the label from the last key back to the first, joined by "/", and skips codes
            // that have no SettingEvent. For example, keys [A, B] give "B/A". If no key is known,
            // the label stays empty.
            for (int i = keyList.size() - 1; i >= 0; i--) {
                SettingEvent event = NormalManager.getSettingEvent(keyList.get(i).longValue());
                if (event != null) {
                    if (TextUtils.isEmpty(key)) {
                        key = event.getName();
                    } else {
                        key = key + "/" + event.getName();
                    }
                }
            }
            // The view is keyed by the event's own key code, not by an entry of the key list. The
            // edit menu's list is then rebuilt so it matches the new set of placed keys.
            addKeyBoardView(keyEvent.getKeyCode(), key);
            editLayout.initRecycler();
        }
    }

    /**
     * Wired to the tvKeyCopy item of the popup. It replaces the tapped single key with a two-point
     * composed mapping.
     */
    private void applyComputingMapping(KeyView keyView, PopupWindow popupWindow, View parentView) {
        //由一个替换为一组复合变量
        specialMappingEvent(MenuConstant.TYPE_COMPOSED, keyView);
        popupWindow.dismiss();
    }

    /**
     * Wired to the tvComputing item of the popup. Type 3 of modifyShowMenu opens the per-key
     * settings panel for this view.
     */
    private void applyModifyMenu(KeyView keyView, PopupWindow popupWindow, View parentView) {
        modifyShowMenu(3, keyView);
        popupWindow.dismiss();
    }

    private void removeMappingView(KeyMapping keyMapping, PopupWindow popupWindow, View parentView) {
        // Removes every view with this code and its macro, then rebuilds the edit list so the key
        // is offered again.
        removeKeyView(keyMapping.getCode());
        if (editLayout != null) {
            editLayout.initRecycler();
        }
        popupWindow.dismiss();
    }

    /**
     * Static entry point for callers that hold a layout but not its private method.
     */
    public static void onDeleteClick(BoardSettingLayout layout, KeyMapping keyMapping, PopupWindow popupWindow, View parentView) {
        layout.removeMappingView(keyMapping, popupWindow, parentView);
    }

    /**
     * 设置框位置适配
     */
    private void redefine(MapperConfig mapperConfig) {

        // Rewrites, in place, every stored position in the config using its stored width and
        // height. This covers normal and joystick positions, each composed point and each macro
        // button centre. After that, the config's size is set to the current screen.
        if (mapperConfig == null) {
            return;
        }
        List<KeyMapping> list = mapperConfig.getMappers();
        for (KeyMapping mapping : list) {
            if (mapping == null) {
                continue;
            }
            if (mapping instanceof NormalMapping) {
                NormalMapping resetNormalMapper = (NormalMapping) mapping;
                Point point = ButtonUtil.conversion(resetNormalMapper.getPosition(),
                        mapperConfig.getWidth(),
                        mapperConfig.getHeight());
                resetNormalMapper.setPosition(point);
            } else if (mapping instanceof JoyStickMapping) {
                JoyStickMapping resetJoyStickMapper = (JoyStickMapping) mapping;
                Point point = ButtonUtil.conversion(resetJoyStickMapper.getPosition(),
                        mapperConfig.getWidth(),
                        mapperConfig.getHeight());
                resetJoyStickMapper.setPosition(point);
            } else if (mapping instanceof ComposedMapping) {
                ComposedMapping composedMapping = (ComposedMapping) mapping;
                // The converted points are written back into the array returned by getPoints, so
                // no new array is set on the mapping.
                Point[] points = composedMapping.getPoints();
                if (points != null && points.length != 0) {
                    for (int i = 0; i < points.length; i++) {
                        Point point = ButtonUtil.conversion(points[i],
                                mapperConfig.getWidth(),
                                mapperConfig.getHeight());
                        points[i] = point;
                    }
                }
            }
        }
        Map<Long, MapperDefine> defineMap = mapperConfig.getMacros();
        // Macro buttons are converted the same way. Their centre is split into x and y because
        // Button stores the two separately.
        for (Map.Entry<Long, MapperDefine> defineEntry : defineMap.entrySet()) {
            List<Button> buttons = defineEntry.getValue().getButtonList();
            if (buttons == null || buttons.isEmpty()) {
                continue;
            }
            for (Button button : buttons) {
                if (button == null) {
                    continue;
                }
                Point point = ButtonUtil.conversion(new Point(button.getCenterX(), button.getCenterY()),
                        mapperConfig.getWidth(),
                        mapperConfig.getHeight());
                button.setCenterX(point.x);
                button.setCenterY(point.y);
            }
        }
        // Recording the current screen size here means a later call converts from this size, and
        // saveMapperConfig stores positions against it too.
        mapperConfig.setWidth(ScreenUtil.getScreenWidth());
        mapperConfig.setHeight(ScreenUtil.getScreenHeight());
    }

    /**
     * 恢复 keyView 移动
     */
    private void refreshKey() {
        // Ends the per-key settings step: moving is enabled again, the settings panels are
        // removed, the edit menu is shown, and the views detached by modifyShowMenu type 3 are
        // attached again.
        isMovable = true;
        hideSeniorLayout();
        showMenu();
        showKeyView();
    }

    /**
     * 重新绘制新的配置
     */
    private void refreshView() {
        // Clears the old views and maps, then rebuilds the views from mapperConfig. Macros are
        // loaded only after that and only if a config exists, so with a null config both maps stay
        // empty.
        removeAllKeyViews();
        removeAllMap();
        addKeyViews();
        mapperDefineMap.clear();
        if (mapperConfig == null) {
            return;
        }
        mapperDefineMap.putAll(mapperConfig.getMacros());
    }

    private void removeAllMap() {
        keyViewMap.clear();
        mapperDefineMap.clear();
    }

    private void showEditMenu() {
        // Hides the service's movable view, turns on moving and keyboard input, and rebuilds the
        // keys before the edit menu is added on top of them.
        if (mBoardService != null) {
            mBoardService.hideMovableView();
        }
        isMovable = true;
        keyboardListener();
        refreshView();
        //编辑模式
        editLayout = new MenuEditLayout(mContext);
        editLayout.setEventCallback(new SettingEventCallback() {

            @Override
            public void cancel() {
                // When the overlay was opened for editing, cancel pops the last activity and
                // closes everything. Otherwise it goes back to the topic menu through
                // modifyShowMenu type 1.
                if (isEditable) {
                    ActivityManager.getInstance().removeLast();
                    removeAllViews();
                    hide();
                } else {
                    modifyShowMenu(1, null);
                }
            }

            @Override
            public void createKeyView(int[] pos, SettingEvent event) {
                if (event != null) {
                    // Mode 1 places a joystick mapping and any other mode places a normal mapping.
                    // Both take the code, icon, name and the dropped position from the event.
                    if (1 == event.getMode()) {
                        JoyStickMapping mapper = new JoyStickMapping();
                        mapper.setCode(event.getCode());
                        mapper.setImage(event.getIcon());
                        mapper.setName(event.getName());
                        mapper.setPosition(new Point(pos[0], pos[1]));
                        addKeyView(mapper, 0, 0, pos[0], pos[1]);
                    } else {
                        NormalMapping normalMapper = new NormalMapping();
                        normalMapper.setCode(event.getCode());
                        normalMapper.setImage(event.getIcon());
                        normalMapper.setName(event.getName());
                        normalMapper.setPosition(new Point(pos[0], pos[1]));
                        addKeyView(normalMapper, 0, 0, pos[0], pos[1]);
                    }
                }
            }

            @Override
            public List<SettingEvent> initSettingEvents() {
                return initEventList();
            }

            @Override
            public void used() {
                //修改并保存
                saveMapperConfig(!isEditable);
            }
        });
        editLayout.initView();
        editLayout.setLastView(isEditable);
        addView(editLayout, layoutParams);
    }

    /**
     * 通过left、top恢复位置
     */
    private void showKeyView() {
        // Attaches every tracked view again at its stored point. The special codes get
        // SPECIAL_SIZE and the rest get NORMAL_SIZE, as when they were created.
        int size;
        List<KeyView> list = getKeyViewList();
        for (KeyView view : list) {
            size = MenuConstant.NORMAL_SIZE;
            KeyMapping mapping = view.getKeyMapping();

            long code = mapping.getCode();
            if (code == 262144L || code == 524288L) {
                size = MenuConstant.SPECIAL_SIZE;
            }
            addView(view, new AbsoluteLayout.LayoutParams(size,
                    size, view.getPoint().x, view.getPoint().y
            ));
        }
    }

    /**
     * 弹出辅助菜单
     */
    private void showMenuWindow(final KeyView keyView) {
        final WindowBoardLayoutBinding binding = WindowBoardLayoutBinding.inflate(LayoutInflater.from(mContext));

        KeyMapping keyMapping = keyView.getKeyMapping();
        long code = keyMapping.getCode();
        int type = keyMapping.getType();
        // The copy item is shown only for non-composed mappings whose code is neither 262144 nor
        // 524288. The computing item is hidden only for composed mappings.
        if (type != MenuConstant.TYPE_COMPOSED &&
                code != 262144L &&
                code != 524288L
        ) {
            binding.tvKeyCopy.setVisibility(View.VISIBLE);
        } else {
            binding.tvKeyCopy.setVisibility(View.GONE);
        }
        binding.tvComputing.setVisibility(type != MenuConstant.TYPE_COMPOSED ? View.VISIBLE : View.GONE);
        View popupWindowView = binding.getRoot();
        // Measures without constraints to get the popup's natural size, which the PopupWindow then
        // takes as its fixed width and height.
        popupWindowView.measure(0, 0);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView, popupWindowView.getMeasuredWidth(),
                popupWindowView.getMeasuredHeight(), false);

        binding.tvKeyCopy.setOnClickListener(v -> applyComputingMapping(keyView, popupWindow, v));
        binding.tvComputing.setOnClickListener(v -> applyModifyMenu(keyView, popupWindow, v));
        binding.tvDelete.setOnClickListener(v -> removeMappingView(keyMapping, popupWindow, v));
        // The arrow can only be placed once the popup is laid out and its position is known. The
        // listener removes itself, so the adjustment runs once per popup.
        popupWindowView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                autoAdjustArrowPos(popupWindow, binding, keyView);
                popupWindowView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        // The interceptor performs a click and returns false, so the touch is still handled by the
        // popup as usual.
        popupWindow.setTouchInterceptor((View v, MotionEvent event) -> {
            v.performClick();
            return false;
        });
        popupWindow.showAsDropDown(keyView);
    }

    private void showSenior() {
        if (seniorLayout != null) {
            seniorLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 运算符替换为特殊宏
     */
    private void specialMappingEvent(int type, KeyView replaceView) {
        // Removes the old key's views and macro first, then rebuilds it as a composed mapping with
        // the same code, name, flag and image. Any type other than TYPE_COMPOSED only deletes the
        // key.
        if (replaceView == null) {
            return;
        }
        KeyMapping oldKeyMapper = replaceView.getKeyMapping();
        //删除旧按键
        removeKeyView(oldKeyMapper.getCode());

        if (MenuConstant.TYPE_COMPOSED == type) {
            //创建新对象
            ComposedMapping composedMapper = new ComposedMapping();
            composedMapper.setCode(oldKeyMapper.getCode());
            composedMapper.setName(oldKeyMapper.getName());
            composedMapper.setFlag(oldKeyMapper.getFlag());
            composedMapper.setImage(oldKeyMapper.getImage());
            ArrayList<Point> points = new ArrayList<>();
            //生成两个点
            points.add(replaceView.getPoint());
            // The second point sits one NORMAL_SIZE to the right at the same height. For a view at
            // (300, 400) the points are (300, 400) and (300 + NORMAL_SIZE, 400).
            Point point = new Point(replaceView.getPoint().x + MenuConstant.NORMAL_SIZE, replaceView.getPoint().y);
            points.add(point);

            composedMapper.setPointList(points);
            List<KeyMapping> mappings = new ArrayList<>();
            mappings.add(composedMapper);
            //将复合按键添加到 layout 上
            new AddKeyViewsVisitor().addKeyViews(this, 0, 0, mappings);

        }

    }

    /**
     * Places a key created from a physical key press. It is centred horizontally, with its centre
     * at two thirds of the screen height. On a 1920x1080 screen with size 100 this gives x =
     * 960-50 = 910 and y = 720-50 = 670. Unlike addKeyView, it always uses the movable touch size.
     */
    public void addKeyBoardView(long code, String item) {

        int size;
        int touchSize;
        if (code == 262144L || code == 524288L) {
            size = MenuConstant.SPECIAL_SIZE;
            touchSize = MenuConstant.SPECIAL_TOUCHED_SIZE;
        } else {
            size = MenuConstant.NORMAL_SIZE;
            touchSize = MenuConstant.NORMAL_TOUCHED_SIZE;
        }
        int width = ScreenUtil.getScreenWidth();
        int height = ScreenUtil.getScreenHeight();
        int x = (width / 2) - size / 2;
        int y = height * 2 / 3 - size / 2;
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, x, y);
        KeyMapping mapping = ButtonUtil.createNewKeyMapping(code, item);
        //移除已存在的同码按键后重新创建菜单View
        removeKeyView(code);
        KeyView keyView = new KeyView(mContext);
        keyView.init(this, params, this, mapping, touchSize);
        List<KeyView> views = keyViewMap.computeIfAbsent(mapping.getCode(), code1 -> new ArrayList<>());
        views.add(keyView);
        addView(keyView, params);
    }

    /**
     * 添加菜单 View
     */
    public void addKeyView(KeyMapping keyMapping, int moveX, int moveY, int x, int y) {
        int size;
        int touchSize;
        long code = keyMapping.getCode();
        if (code == 262144L || code == 524288L) {
            size = MenuConstant.SPECIAL_SIZE;
            touchSize = MenuConstant.SPECIAL_TOUCHED_SIZE;
        } else {
            size = MenuConstant.NORMAL_SIZE;
            touchSize = MenuConstant.NORMAL_TOUCHED_SIZE;
        }
        // A touch size of -1 is passed whenever moving is off, for example while the topic menu or
        // a settings panel is open.
        if (!isMovable) {
            touchSize = -1;
        }
        System.out.println("按键的坐标点：" + "=" + x + " 对应 " + "=" + y);
        AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(size, size, x, y);
        KeyView keyView = new KeyView(mContext);
        keyView.setNumber(moveX);
        keyView.init(this, params, this, keyMapping, touchSize);
        List<KeyView> views = keyViewMap.computeIfAbsent(keyMapping.getCode(), code1 -> new ArrayList<>());
        views.add(keyView);
        addView(keyView, params);
    }

    /**
     * 关闭宏 编辑，移除页面，并初始化数据
     */
    public void closeMacro() {
        // Reverses showMacroView: the senior panel becomes visible again, the macro editor is
        // removed, and the senior panel refreshes its key view.
        showSenior();
        if (macroEditLayout != null) {
            removeView(macroEditLayout);
        }

        if (seniorLayout != null) {
            seniorLayout.updateLayoutKeyView();
        }
    }

    public MapperDefine getDefineByCode(long coreCode) {
        // Returns null when no macro is stored for the code.
        return mapperDefineMap.get(coreCode);
    }

    public List<KeyView> getKeyViewList() {
        // Returns a new flat list on each call, so callers can remove views from the layout while
        // they go through it.
        List<KeyView> list = new ArrayList<>();
        for (List<KeyView> views : keyViewMap.values()) {
            list.addAll(views);
        }
        return list;
    }

    @Override
    public void hideMenu() {
        if (editLayout != null) {
            editLayout.setVisibility(GONE);
        }
    }

    /**
     * 收起高级设置
     */
    public void hideSenior() {
        if (seniorLayout != null) {
            seniorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化主菜单
     *
     * @param isLast 是否时编辑
     */
    public void initEditMenu(boolean isLast) {
        // The flag is stored before the mode switch, so the edit menu built in onEditMenuMode
        // already sees it.
        this.isEditable = isLast;
        int mode = ModeUtil.getSwitchScreen(ModeUtil.SETTING_SCREEN);
        MapperVisitor.init(mBoardService).switchHandleMode(mode, this::onEditMenuMode);
    }

    public void initTopicMenu() {
        int mode = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN);
        MapperVisitor.init(mBoardService).switchHandleMode(mode, this::onTopicMenuMode);
    }

    /**
     * 使用物理键盘输入
     */
    public void inputKeyBoard(MapperNoCallback mapperCallback) {
        isMovable = true;
        this.mapperNoCallback = mapperCallback;
    }

    /**
     * 根据类型显示宏设置
     */
    public void modifyShowMenu(int type, KeyView keyView) {
        // Type 1 goes from the edit menu to the topic menu. Type 2 goes from the topic menu to the
        // edit menu. Type 3 hides the keys and the edit menu and opens the panel for one key. Type
        // 5 restores the keys, and type 4 also saves without closing. Any other value does
        // nothing.
        switch (type) {
            case 1:
                hideEditLayout();
                initTopicMenu();
                break;
            case 2:
                hideTopicLayout();
                initEditMenu(false);
                break;
            case 3:
                if (keyView == null) {
                    return;
                }
                removeAllKeyViews();
                hideMenu();
                showSeniorMenu(keyView);
                break;
            case 5:
                refreshKey();
                break;
            case 4:
                //恢复并保存配置
                refreshKey();
                saveMapperConfig(false);
                break;
        }
    }

    @Override
    public void onClickView(KeyView view) {
        showMenuWindow(view);
    }


    public void removeAllKeyViews() {
        // Detaches the views from the layout only; keyViewMap keeps them, so showKeyView can
        // attach them again.
        List<KeyView> list = getKeyViewList();
        for (KeyView keyView : list) {
            removeView(keyView);
        }
    }

    public void removeKeyView(long keyCode) {
        // Stops at the first matching code. The map is changed only right before the break, so the
        // iteration does not continue after the change. A code with no views leaves its macro in
        // place.
        for (Map.Entry<Long, List<KeyView>> entry : keyViewMap.entrySet()) {
            if (entry == null) {
                return;
            }
            if (keyCode == entry.getKey()) {
                List<KeyView> keyViews = entry.getValue();
                for (KeyView keyView : keyViews) {
                    if (keyView == null) {
                        continue;
                    }
                    //进行移除
                    removeView(keyView);
                }
                keyViewMap.remove(keyCode);
                removeMapperDefine(keyCode);
                break;
            }
        }

    }

    public void removeMapperDefine(long keyCode) {
        mapperDefineMap.remove(keyCode);
    }

    /**
     * 保存配置信息
     */
    public void saveMapperConfig(boolean isLast) {
        // Does nothing when there is no service or config. Otherwise it stores the current screen
        // size, the mappings collected from the screen, the macros and the rotation before
        // sending.
        if (mBoardService == null) {
            return;
        }
        if (mapperConfig == null) {
            return;
        }
        mapperConfig.setWidth(ScreenUtil.getScreenWidth());
        mapperConfig.setHeight(ScreenUtil.getScreenHeight());
        mapperConfig.setMappers(getScreenKeyMappings());
        // Hands over a snapshot of the live macro map, not the map itself.
        mapperConfig.setMacros(new HashMap<>(mapperDefineMap));
        mapperConfig.setOrientation(ButtonUtil.getRotation(mContext));
        if (loadingView == null) {
            loadingView = new LoadingView(mContext);
        }
        // The loading view is created once and reused. Both callbacks hide it and reset the
        // visitor's loading flag.
        loadingView.show();
        MapperVisitor.init(mBoardService).updateConfig(mapperConfig, isLast, new MapperCallback<Integer>() {
            @Override
            public void error(String error) {
                hideLoading(loadingView);
                MapperVisitor.init(mBoardService).setLoading(false);
                if (showView == null) {
                    showView = new NotificationView(mContext);
                }
                System.out.println("error" + error);
                // Only the exact error string "emptyError" shows the empty-config message; any
                // other error shows the general send error.
                if ("emptyError".equals(error)) {
                    showView.setText(mContext.getString(R.string.setting_send_empty));
                } else {
                    showView.setText(mContext.getString(R.string.setting_send_error));
                }
            }

            @Override
            public void success(Integer integer) {
                hideLoading(loadingView);
                MapperVisitor.init(mBoardService).setLoading(false);
                if (showView == null) {
                    showView = new NotificationView(mContext);
                }
                // isLast false only confirms the save. isLast true shows the apply message and
                // closes the whole overlay.
                if (!isLast) {
                    showView.setText(mContext.getString(R.string.setting_config_save));
                } else {
                    showView.setText(mContext.getString(R.string.setting_config_apply));
                    hideAllViews();
                }

            }
        });
    }

    public void setMapperConfig(MapperConfig mapperConfig) {
        // Only stores the config; views and macros are rebuilt the next time refreshView runs.
        this.mapperConfig = mapperConfig;
    }

    public void setMapperDefine(long keyCode, MapperDefine define) {
        mapperDefineMap.put(keyCode, define);
    }

    /**
     * Hides the senior panel and opens the macro editor for the given view, code and index;
     * closeMacro reverses this.
     */
    public void showMacroView(KeyView keyView, long keyCode, int index) {
        hideSenior();
        macroEditLayout = new MacroDefinitionSettingLayout(mContext, this, keyView);
        macroEditLayout.initViews(mContext, keyCode, index);
        addView(macroEditLayout, layoutParams);
    }

    @Override
    public void showMenu() {
        if (editLayout != null) {
            editLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showSeniorMenu(KeyView keyView) {
        // Turns off moving while the panel is open. A joystick mapping gets the joystick panel and
        // any other mapping gets the senior panel.
        isMovable = false;
        if (keyView.getKeyMapping() instanceof JoyStickMapping) {
            joystickLayout = new MenuJoystickLayout(mContext, this);
            joystickLayout.initView(keyView);
            addView(joystickLayout, layoutParams);
        } else {
            seniorLayout = new MenuSeniorLayout(mContext, this);
            seniorLayout.initView(keyView);
            addView(seniorLayout, layoutParams);
        }
    }

    /**
     * 设置主题
     */
    public void showTopicMenu() {
        // Hides the service's movable view and turns off moving. The topic layout is added before
        // refreshView, so the key views are stacked above it.
        if (mBoardService != null) {
            mBoardService.hideMovableView();
        }
        isMovable = false;
        topicLayout = new MenuTopicLayout(mContext);
        topicLayout.initView(mapperConfig);
        addView(topicLayout, layoutParams);
        refreshView();
        topicLayout.setMenuListener(new OnClickLMenuListener() {
            @Override
            public void cancel() {
                hideAllViews();
            }

            /**
             * 进入编辑模式
             */
            @Override
            public void edit(MapperConfig config) {
                modifyShowMenu(2, null);
            }

            @Override
            public void select(MapperConfig config) {
                // Switching themes replaces the config and redraws its keys at once, without
                // saving.
                setMapperConfig(config);
                refreshView();
            }

            @Override
            public void show(boolean isChecked) {
                if (mBoardService != null) {
                    mBoardService.setShowDisplayLayout(isChecked);
                }
            }

            @Override
            public void used(MapperConfig config) {
                // Saves with isLast true, so a successful save applies the config and closes the
                // overlay.
                saveMapperConfig(true);
            }
        });
    }

    public void terminalKeyBoard() {
        // Reverses inputKeyBoard: moving is turned off and key presses no longer go to the
        // callback.
        isMovable = false;
        this.mapperNoCallback = null;
    }
}
