/*
 * Lets the user build a macro for one key on a transparent full-screen layer: copies of that key
 * are placed on screen, moved or deleted, and saved as the button list of a MapperDefine.
 * initViews must run first, and only after the three-argument constructor, because it reads
 * keyView and settingLayout and creates mapperDefine and the menu. The menu reports add, save,
 * cancel, trigger-mode and end-key actions through the listener methods here. Every placed KeyView
 * is kept in keyViewMap, grouped by key code, and count tracks how many there are. onSave turns
 * those views into Buttons, writes them into mapperDefine and passes the definition back to
 * settingLayout.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.WindowMacroActionLayoutBinding;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.controller.ScreenMappingVisitor;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.inner.KeyViewListener;
import com.quavetro.platform.mapper.model.Button;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MacroDefinitionSettingLayout extends FastenView implements MacroDefinitionSettingMenu.MacroDefinitionSettingMenuListener, KeyViewListener, View.OnTouchListener {
	/**
	 * 按键定义
	 */
	private MapperDefine mapperDefine;
	/**
	 * 按键设置页面
	 */
	private BoardSettingLayout settingLayout;
	/**
	 * 按键视图对象
	 */
	private KeyView keyView;
	/**
	 * 按键设置菜单
	 */
	private MacroDefinitionSettingMenu macroDefinitionSettingMenu;
	/**
	 * 按键属性设置页面
	 */
	private MacroDefinitionAttributeLayout attributeLayout;

	/**
	 * 加载view需要的width
	 */
	private int viewWidth;

	/**
	 * 加载view需要的height
	 */
	private int viewHeight;

	/**
	 * 按键元素
	 */
	private final Map<Long, List<KeyView>> keyViewMap = new HashMap<>();

	/**
	 * 宏定义按键数量，用于数量限制
	 */
	private int count = 0;

	/**
	 * Context wrapped by ScreenUtil.attachBaseContext; used to build every child view, popup and
	 * string here.
	 */
	private Context context;

	public MacroDefinitionSettingLayout(Context context) {
		super(context);
		this.context = ScreenUtil.attachBaseContext(context);
	}

	/**
	 * Sizes come from the real display metrics and are used to size the menu and attribute layers
	 * full-screen at (0,0); the touch listener returns true, so touches that reach this layer
	 * itself are consumed.
	 */
	public MacroDefinitionSettingLayout(Context context, BoardSettingLayout settingLayout, KeyView keyView) {
		super(context);
		this.context = ScreenUtil.attachBaseContext(context);
		this.keyView = keyView;
		this.settingLayout = settingLayout;
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getRealMetrics(metrics);
		viewWidth = metrics.widthPixels;
		viewHeight = metrics.heightPixels;
		setBackgroundColor(0x00000000);
		setOnTouchListener(this);
	}

	/**
	 * The key is ignored; as the computeIfAbsent factory it gives each new key code its own empty
	 * list.
	 */
	private static List<KeyView> createKeyViewList(Long key) {
		return new ArrayList<>();
	}

	/**
	 * 根据popupwindow是否显示在anchor上方切换显示上/下箭头，
	 * 并调整箭头的左边距，使箭头总是指向anchor的中间
	 */
	private void autoAdjustArrowPos(PopupWindow mPopupWindow, WindowMacroActionLayoutBinding binding, View anchor) {
		// Worked example: popup root at screen x 100, anchor at x 300 and 80 wide gives diffLeft
		// 200 and centre 240; a 20-wide arrow then gets left margin 230, so it points at the
		// anchor's middle.
		View ivTopArrow = binding.ivTopArrow;
		View ivDownArrow = binding.ivDownArrow;

		int[] location = new int[2];
		// The same array is reused for the anchor below, so the root's x is read out first.
		binding.getRoot().getLocationOnScreen(location);

		int rootViewLeftOnScreen = location[0];

		// 计算anchorView要在当前的popupView位于中心
		anchor.getLocationOnScreen(location);

		int anchorLeftOnScreen = location[0];
		int diffLeft = anchorLeftOnScreen - rootViewLeftOnScreen;
		int anchorWidth = anchor.getWidth();
		int centerAnchorLeft = diffLeft + anchorWidth / 2;
		int leftMargin = centerAnchorLeft - ivTopArrow.getWidth() / 2;

		// Only one arrow is visible: the down arrow when the popup sits above the anchor, the top
		// arrow otherwise. Both share the same margin.
		ivTopArrow.setVisibility(mPopupWindow.isAboveAnchor() ? View.INVISIBLE : View.VISIBLE);
		ivDownArrow.setVisibility(mPopupWindow.isAboveAnchor() ? View.VISIBLE : View.INVISIBLE);

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) ivTopArrow.getLayoutParams();
		param.setMargins(leftMargin, 0, 0, 0);

		RelativeLayout.LayoutParams downParam = (RelativeLayout.LayoutParams) ivDownArrow.getLayoutParams();
		downParam.setMargins(leftMargin, 0, 0, 0);

		ivTopArrow.setLayoutParams(param);
		ivDownArrow.setLayoutParams(downParam);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		return super.dispatchTouchEvent(event);
	}

	/*
	 * MacroSettingMenuListener callback,add按键
	 */
	@Override
	public void onAdd() {
		// 按键增加超出限制个数
		if (count >= 16) {
			// At 16 keys nothing is added; a NotificationView with the limit message is created
			// instead.
			NotificationView notificationView = new NotificationView(context);
			notificationView.setText(context.getString(R.string.error_macro_definitions_number_limit));
			return;
		}
		// The new count becomes the key's number, so added keys are numbered in creation order.
		this.count++;

		// 新按键放在屏幕中心
		int randomX = ScreenUtil.getScreenWidth() / 2;
		// These are centre coordinates; addKeyView is called with isPointer false, so it shifts
		// them back by half the button size.
		int randomY = ScreenUtil.getScreenHeight() / 2;

		KeyMapping selectedKeyMapping = keyView.getKeyMapping();
		if (selectedKeyMapping == null) {
			return;
		}

		// The new key copies the code, image and name of the key being defined, placed at screen
		// centre.
		NormalMapping newKeyMapping = new NormalMapping();
		newKeyMapping.setCode(selectedKeyMapping.getCode());
		newKeyMapping.setImage(selectedKeyMapping.getImage());
		newKeyMapping.setName(selectedKeyMapping.getName());
		newKeyMapping.setPosition(new Point(randomX, randomY));
		addKeyView(newKeyMapping, this.count, 0, randomX, randomY, false);
	}

	/*
	 * MacroSettingMenuListener callback,删除结束按键
	 */
	@Override
	public void onDelete() {
		// 0 is the "no end key" value; the menu's init skips showing an end key when it reads 0.
		mapperDefine.setEndKeyData(0L);
	}

	/*
	 * MacroSettingMenuListener callback,设置结束按键
	 */
	@Override
	public void onMacroTerminationKey() {
		// Linking the board to this layer means closing the board also calls hide here, which
		// closes the settingLayout keyboard.
		MenuBoardLayout menuBoardLayout = new MenuBoardLayout(context);
		menuBoardLayout.setLayoutView(this);
		menuBoardLayout.show();

		if (settingLayout != null) {
			// The picked number goes to onMacroTerminationKeySelected, which closes the board and
			// sets the end key.
			settingLayout.inputKeyBoard(number -> onMacroTerminationKeySelected(menuBoardLayout, number));
		}
	}

	/*
	 * MacroSettingMenuListener callback,取消按键
	 */
	@Override
	public void onCancel() {
		settingLayout.closeMacro();
	}

	/*
	 * MacroSettingMenuListener callback,保存按键设置
	 */
	@Override
	public void onSave() {
		// The on-screen keys are written into mapperDefine before the ButtonUtil check, so that
		// check sees the current keys; if it fails the layer stays open.
		List<KeyMapping> buttonsList = getScreenKeyMappings();

		setButtons(buttonsList);

		if (!ButtonUtil.isAddMacroAction(context, mapperDefine)) {
			return;
		}

		// settingLayout 获取设置按键，并对其按键进行赋值
		KeyMapping selectedKeyMapping = keyView.getKeyMapping();
		// The definition is stored under the code of the key being defined, then the macro layer
		// is closed.
		settingLayout.setMapperDefine(selectedKeyMapping.getCode(), mapperDefine);
		settingLayout.closeMacro();
	}

	/*
	 * MacroSettingMenuListener callback,设置触发模式
	 */
	@Override
	public void onTriggerMode(int position) {
		// position is the index into the menu's trigger-mode list.
		mapperDefine.setTouchType(position);
	}

	/*
	 * OnTouchListener callback
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

	/**
	 * set定义按键的buttons(设置按键)
	 * 
	 * @param list 按键信息
	 */
	private void setButtons(List<KeyMapping> list) {
		// Replaces the whole button list with one Button per on-screen key, in the order the list
		// gives.
		List<Button> buttons = new ArrayList<>();
		for (KeyMapping item : list) {
			buttons.add(item.getContent());
		}

		mapperDefine.setButtonList(buttons);
	}

	/**
	 * 初始化layout布局方法后加载数据方法
	 */
	public void initViews(Context context, long endKey, int touchType) {
		// Loads an existing definition for this key's code, or makes a new one; the endKey and
		// touchType passed in override the stored values either way.
		KeyMapping currentMapping = this.keyView.getKeyMapping();
		this.mapperDefine = this.settingLayout.getDefineByCode(currentMapping.getCode());
		if (mapperDefine == null) {
			// 如果没有保存过就新建定义
			mapperDefine = new MapperDefine();
			mapperDefine.setKeyData(currentMapping.getCode());
		}
		mapperDefine.setEndKeyData(endKey);
		mapperDefine.setTouchType(touchType);
		macroDefinitionSettingMenu = new MacroDefinitionSettingMenu(context);
		macroDefinitionSettingMenu.initView(this, mapperDefine);
		// The menu is added before the saved keys, so the key views are drawn above it.
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(this.viewWidth, this.viewHeight, 0, 0);
		addView(macroDefinitionSettingMenu, layoutParams);

		// 根据map设置按钮显示
		setMapperDefineInfo();
	}

	/**
	 * 关闭按键键盘
	 */
	@Override
	public void hide() {
		// Called when the MenuBoardLayout closes, through setLayoutView.
		if (settingLayout != null) {
			settingLayout.terminalKeyBoard();
		}
	}

	/**
	 * 根据设置，显示菜单项
	 */
	@Override
	public void showMenu() {
		if (macroDefinitionSettingMenu != null) {
			macroDefinitionSettingMenu.setVisibility(VISIBLE);
		}
	}

	/**
	 * 展示按键高级设置页面
	 */
	public void showAttributeLayout(KeyView keyView) {
		// A new attribute layer is built on each call and added on top of the other children.
		attributeLayout = new MacroDefinitionAttributeLayout(context, this);
		attributeLayout.initView(keyView);
		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(this.viewWidth, this.viewHeight, 0, 0);
		addView(attributeLayout, layoutParams);
	}

	/**
	 * 移除按键高级设置页面
	 */
	public void hideSeniorLayout() {
		if (attributeLayout != null) {
			removeView(attributeLayout);
		}
	}

	/**
	 * 根据设置，隐藏菜单项
	 */
	@Override
	public void hideMenu() {
		if (macroDefinitionSettingMenu != null) {
			macroDefinitionSettingMenu.setVisibility(GONE);
		}
	}

	/**
	 * 添加按键视图
	 */
	public void addKeyView(KeyMapping mapping, int number, int opacity, int leftX, int topY, boolean isPointer) {
		// With isPointer false, leftX and topY are the key's centre and are turned into its
		// top-left; with true they are used as the top-left. For example, if the size were 100,
		// centre (540, 960) gives top-left (490, 910).
		int buttonSize = MenuConstant.NORMAL_SIZE;
		int buttonTouchArea = MenuConstant.NORMAL_TOUCHED_SIZE;
		long code = mapping.getCode();
		// 这两个按键码使用特殊尺寸
		if (code == 262144L || code == 524288L) {
			buttonSize = MenuConstant.SPECIAL_SIZE;
			buttonTouchArea = MenuConstant.SPECIAL_TOUCHED_SIZE;
		}

		if (!isPointer) {
			leftX = leftX - buttonSize / 2;
			topY = topY - buttonSize / 2;
		}

		AbsoluteLayout.LayoutParams keyParams = new AbsoluteLayout.LayoutParams(buttonSize, buttonSize, leftX, topY);
		// The number is stored as the mapping's flag; setMapperDefineInfo reads it back from each
		// saved Button to restore numbering.
		mapping.setFlag(number);
		KeyView keyView = new KeyView(context);
		keyView.setNumber(number);
		keyView.init(this, keyParams, this, mapping, buttonTouchArea);

		// Several keys with the same code share one list, told apart by their number.
		keyViewMap.computeIfAbsent(mapping.getCode(), MacroDefinitionSettingLayout::createKeyViewList).add(keyView);
		addView(keyView, keyParams);
	}

	/**
	 * 设置结束按键
	 */
	public void addMenuEndKeyView(SettingEvent item) {
		// The chosen key becomes the end key only if ButtonUtil.checkMacroTerminationKey accepts
		// it against the key being defined; on rejection neither the menu nor mapperDefine
		// changes.
		if (item == null) {
			return;
		}

		KeyMapping currentMapping = keyView.getKeyMapping();
		if (currentMapping == null) {
			return;
		}

		String name = item.getName();
		KeyMapping selectedKeyMapping = ButtonUtil.createNewKeyMapping(item.getCode(), name);

		if (!ButtonUtil.checkMacroTerminationKey(context, selectedKeyMapping, currentMapping)) {
			return;
		}

		// 配置默认选择结束键
		macroDefinitionSettingMenu.setMacroTerminationKey(item);
		// 为保存做的动作
		mapperDefine.setEndKeyData(item.getCode());
	}

	/*
	 * KeyViewLister callback,显示按键操作菜单
	 */
	@Override
	public void onClickView(KeyView keyView) {
		showMenuWindow(keyView);
	}

	/**
	 * 在按键下方显示按键操作弹窗
	 */
	private void showMenuWindow(final KeyView keyView) {
		// Builds a popup with attribute and delete actions and shows it below the tapped key.
		final WindowMacroActionLayoutBinding binding = WindowMacroActionLayoutBinding.inflate(LayoutInflater.from(context));
		KeyMapping mapping = keyView.getKeyMapping();
		mapping.getCode();
		mapping.getType();
		View rootView = binding.getRoot();
		// Measured with no limits so the popup gets the content's own width and height.
		rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

		final PopupWindow popupWindow = new PopupWindow(rootView, rootView.getMeasuredWidth(), rootView.getMeasuredHeight(), false);

		binding.tvComputing.setOnClickListener(v -> showAttributeFromMenu(this, keyView, popupWindow, v));
		binding.tvDelete.setOnClickListener(v -> removeKeyViewFromMenu(this, keyView, popupWindow, v));

		// Positions and widths are only known after layout, so the arrow is placed in the first
		// layout pass and the listener then removes itself so it runs once.
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						autoAdjustArrowPos(popupWindow, binding, keyView);
						rootView.getViewTreeObserver()
								.removeOnGlobalLayoutListener(this);
					}
				});

		// 设置好参数之后再show
		popupWindow.setBackgroundDrawable(new ColorDrawable());
		// With a background set and outside touches allowed, a touch outside dismisses the
		// non-focusable popup.
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);
		// Clipping is off so the popup may extend past the screen edge near the border.
		popupWindow.setClippingEnabled(false);
		popupWindow.setFocusable(false);
		popupWindow.setTouchInterceptor(MacroDefinitionSettingLayout::onPopupTouch);
		popupWindow.showAsDropDown(keyView);
	}

	/**
	 * 弹窗触摸时触发点击，不拦截事件
	 */
	private static boolean onPopupTouch(View v, MotionEvent event) {
		// Each touch on the popup calls performClick, and returning false lets the touch still
		// reach the popup's own views.
		v.performClick();
		return false;
	}

	private static void showAttributeFromMenu(MacroDefinitionSettingLayout macroDefinitionSettingLayout, KeyView keyView, PopupWindow popupWindow, View v) {
		// 属性窗体
		macroDefinitionSettingLayout.showAttributeLayout(keyView);

		popupWindow.dismiss();
	}

	/**
	 * Deletes the key, renumbers the rest so numbers stay 1..n, then closes the popup.
	 */
	private static void removeKeyViewFromMenu(MacroDefinitionSettingLayout macroDefinitionSettingLayout, KeyView keyView, PopupWindow popupWindow, View v) {
		// 删除按键
		macroDefinitionSettingLayout.removeKeyView(keyView.getKeyMapping(), keyView.getNumber());
		// 重新排序
		macroDefinitionSettingLayout.updateKeyView();

		popupWindow.dismiss();
	}

	/**
	 * 重置按键View序号，更改为新序号
	 */
	public void updateKeyView() {
		// Each view is removed and re-added at its stored point with number i + 1; isPointer true
		// keeps that point as the top-left. The order follows getKeyViewList, so keys of one code
		// get consecutive numbers.
		List<KeyView> viewList =  getKeyViewList();
		keyViewMap.clear();
		for (int i = 0; i < viewList.size(); i++) {
			KeyView keyView = viewList.get(i);
			removeView(keyView);

			Point position = keyView.getPoint();
			KeyMapping keyMapping = keyView.getKeyMapping();
			addKeyView(keyMapping, (i + 1), 0, position.x, position.y, true);
		}
	}

	/**
	 * Flattens the per-code lists; the order of codes follows HashMap iteration.
	 */
	private List<KeyView> getKeyViewList() {
		List<KeyView> viewList = new ArrayList<>();
		Collection<List<KeyView>> viewCollection = keyViewMap.values();
		for (List<KeyView> keyViews : viewCollection) {
			viewList.addAll(keyViews);
		}
		return viewList;
	}


	/**
	 * 删除一个按键View
	 */
	private void removeKeyView(KeyMapping mapping, int number) {
		// Only the view with the matching code and number is removed, and count drops by one for
		// it.
		List<KeyView> keyViews = keyViewMap.get(mapping.getCode());
		if (keyViews == null) {
			return;
		}
		for (Iterator<KeyView> iterator = keyViews.iterator(); iterator
				.hasNext();) {
			KeyView keyView = iterator.next();
			if (keyView.getNumber() == number) {
				removeView(keyView);
				iterator.remove();
				// 标记减少一个
				this.count--;
			}
		}
	}

	/**
	 * 初始化显示数据方法
	 */
	private void setMapperDefineInfo() {
		// Each saved Button's first point is used as the key's top-left and its flag as its
		// number; count is then set to the number of buttons, so loaded keys count toward the
		// 16-key limit.
		List<Button> buttonsList = mapperDefine.getButtonList();
		if (buttonsList == null || buttonsList.isEmpty()) {
			return;
		}

		for (int i = 0; i < buttonsList.size(); i++) {
			Button button = buttonsList.get(i);
			Point rawPoint = button.getPointList().get(0);
			Point position = new Point(rawPoint.x, rawPoint.y);
			KeyMapping keyMapping = ButtonUtil.getKeyMapping(button);
			this.addKeyView(keyMapping, button.getFlag(), 0, position.x, position.y, true);
		}

		// 标记count
		this.count = buttonsList.size();
	}

	/**
	 * 得到所有添加的按键
	 * 
	 * @return List<KeyMapping> 当前所有按键
	 */
	private List<KeyMapping> getScreenKeyMappings() {
		ScreenMappingVisitor screenMappingVisitor = new ScreenMappingVisitor(keyViewMap);
		return screenMappingVisitor.getScreenKeyMappings();
	}

	/**
	 * Static bridge that forwards to onMacroTerminationKeySelected.
	 */
	public static void onMenuBoardComplete(MacroDefinitionSettingLayout layout, MenuBoardLayout menuBoardLayout, int number) {
		layout.onMacroTerminationKeySelected(menuBoardLayout, number);
	}

	/**
	 * 设置结束按键
	 */
	private void onMacroTerminationKeySelected(MenuBoardLayout menuBoardLayout, int number) {
		// 关闭定义库键盘
		menuBoardLayout.hide();

		// The board is hidden first, so it closes even when the number has no SettingEvent and
		// nothing is set.
		SettingEvent item = NormalManager.getSettingEvent(number);
		if (item == null) {
			return;
		}

		// 设置结束按键
		this.addMenuEndKeyView(item);
	}

}
