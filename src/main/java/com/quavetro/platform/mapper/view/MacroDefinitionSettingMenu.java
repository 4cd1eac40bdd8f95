/*
 * Shows the macro editing toolbar as a transparent full-screen panel and passes its add, end-key,
 * delete, cancel, save and trigger-mode actions to a MacroDefinitionSettingMenuListener. initView
 * must run before setMacroTerminationKey, clearMacroTerminationKey or any trigger-mode change,
 * because those use binding, which initView creates. The three trigger modes are built in the
 * constructor; picking one marks it selected, updates the icon and label, collapses the list and
 * notifies the listener with its index. The end-key area switches between an empty placeholder
 * (llKey) and the chosen key with a delete icon.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.MenuMacroDefinitionSettingBinding;
import com.quavetro.platform.manager.NormalManager;
import com.quavetro.platform.mapper.model.MapperDefine;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.ui.adapter.TriggerModeListAdapter;
import com.quavetro.platform.ui.model.TriggerMode;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * KeyView按键定义菜单
 */
public class MacroDefinitionSettingMenu extends FastenView {
	/**
	 * 加载view需要的面板width
	 */
	private int viewWidth;
	/**
	 * 加载view需要的面板height
	 */
	private int viewHeight;

	/**
	 * A mode's index in this list is the touch type stored in MapperDefine and sent to
	 * onTriggerMode.
	 */
	private List<TriggerMode> triggerModeList = new ArrayList<>();

	private TriggerModeListAdapter modeListAdapter;

	/**
	 * Tracks whether lvMode is showing; each toggle flips this flag and the list visibility
	 * together, so they must start in agreement.
	 */
	private boolean isListViewShown = false;

	private MenuMacroDefinitionSettingBinding binding;

	private final Context mContext;

	public MacroDefinitionSettingMenu(Context context) {
		super(context);
		mContext = ScreenUtil.attachBaseContext(context);
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getRealMetrics(metrics);
		viewWidth = metrics.widthPixels;
		viewHeight = metrics.heightPixels;
		//透明背景
		setBackgroundColor(0x00000000);
		initTriggerModeList();
	}

	/*
	 * 点击添加按钮事件
	 */
	private static void onAddClick(MacroDefinitionSettingMenuListener listener, View view) {
		if (listener != null) {
			listener.onAdd();
		}
	}

	/*
	 * 点击设置结束按键事件
	 */
	private static void onMacroTerminationKeyClick(MacroDefinitionSettingMenuListener listener, View view) {
		if (listener != null) {
			listener.onMacroTerminationKey();
		}
	}

	/*
	 * 点击删除按键图标事件
	 */
	private void onDeleteClick(MacroDefinitionSettingMenuListener listener, View view) {
		// The end-key display is reset first, then the listener clears the stored end key.
		clearMacroTerminationKey();
		listener.onDelete();
	}

	/*
	 * 点击触发模式事件
	 */
	private void onTriggerModeClick(View view) {
		onTriggerModeViewClicked();
	}

	/**
	 * Static bridge to onDeleteClick.
	 */
	public static void onSettingMenuClick(MacroDefinitionSettingMenu menu, MacroDefinitionSettingMenuListener listener, View view) {
		menu.onDeleteClick(listener, view);
	}

	/**
	 * Static bridge to onTriggerModeClick.
	 */
	public static void handleViewClick(MacroDefinitionSettingMenu menu, View view) {
		menu.onTriggerModeClick(view);
	}

	/**
	 * 点击工具栏取消事件
	 */
	private static void onCancelClick(MacroDefinitionSettingMenuListener listener, View view) {
		if (listener != null) {
			listener.onCancel();
		}
	}

	/**
	 * 点击工具栏保存事件
	 */
	private static void onSaveClick(MacroDefinitionSettingMenuListener listener, View view) {
		if (listener != null) {
			listener.onSave();
		}
	}

	/**
	 * 初始化结束键参数方法
	 */
	private void init(MapperDefine mapper) {
		// The trigger mode is applied before the end-key checks, so it is set even when there is
		// no end key. An end key of 0, or a code NormalManager cannot resolve, leaves the
		// placeholder showing.
		if (mapper == null) {
			return;
		}
		//设置触发模式
		setTriggerMode(mapper.getTouchType());
		if (mapper.getEndKeyData() == 0L) {
			return;
		}

		SettingEvent settingEvent = NormalManager.getSettingEvent(mapper.getEndKeyData());
		if (settingEvent == null) {
			return;
		}
		setMacroTerminationKey(settingEvent);
	}

	/**
	 * 设置触发模式list
	 */
	private void initTriggerModeList() {
		triggerModeList.clear();
		// Order sets the index meaning: pressed, release, cycle.
		triggerModeList.add(new TriggerMode(mContext.getString(R.string.menu_second_stage_pressed), R.mipmap.icon_macro_press_true));
		triggerModeList.add(new TriggerMode(mContext.getString(R.string.menu_second_stage_release), R.mipmap.icon_macro_press_true));
		triggerModeList.add(new TriggerMode(mContext.getString(R.string.menu_second_stage_cycle), R.mipmap.icon_macro_press_true));
	}

	/**
	 * 点击触发模式列表展开按钮
	 */
	private void onTriggerModeViewClicked() {
		if (isListViewShown) {
			binding.lvMode.setVisibility(GONE);
		} else {
			binding.lvMode.setVisibility(VISIBLE);
		}

		isListViewShown = !isListViewShown;
	}

	/**
	 * 设置触发类型方法
	 */
	private void setTriggerMode(int position) {
		// position must be 0 to 2. For position 1, only the second mode is marked selected, and
		// its icon and name go to the header.
		TriggerMode trigger = triggerModeList.get(position);
		for (TriggerMode trigger1 : triggerModeList) {
			trigger1.setSelect(false);
		}

		trigger.setSelect(true);
		// The adapter shares triggerModeList, so the changed selection flags appear once it is
		// notified.
		if (modeListAdapter != null) {
			modeListAdapter.notifyDataSetChanged();
		}

		binding.ivTriggerMode.setImageResource(trigger.getResId());
		binding.tvTriggerMode.setText(trigger.getName());
	}

	/**
	 * 初始化layout布局方法后加载数据方法
	 */
	public void initView(MacroDefinitionSettingMenuListener listener, MapperDefine mapper) {
		// Wires every toolbar action to the listener, adds the toolbar full-screen, sets up the
		// mode list, then applies the mapper's stored values.
		binding = MenuMacroDefinitionSettingBinding.inflate(LayoutInflater.from(mContext));
		// 添加按钮点击事件,即创建一个新的快捷键
		binding.llAdd.setOnClickListener(v -> onAddClick(listener, v));

		// 设置结束按键点击事件
		binding.rlMacroTerminationKey.setOnClickListener(v -> onMacroTerminationKeyClick(listener, v));

		// 删除图标隐藏
		binding.ivDelete.setVisibility(GONE);
		// 删除按钮点击事件
		binding.ivDelete.setOnClickListener(v -> onDeleteClick(listener, v));

		binding.llTriggerMode.setOnClickListener(this::onTriggerModeClick);

		// 退出按钮点击事件和功能，结束功能动作
		binding.layoutExit.setOnClickListener(v -> onCancelClick(listener, v));

		// 此处图标，按键操作进行保存
		binding.layoutUsed.setOnClickListener(v -> onSaveClick(listener, v));

		AbsoluteLayout.LayoutParams layoutParams = new AbsoluteLayout.LayoutParams(this.viewWidth, this.viewHeight, 0, 0);
		// add到屏幕上
		addView(binding.getRoot(), layoutParams);

		modeListAdapter = new TriggerModeListAdapter(mContext, triggerModeList);
		binding.lvMode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setTriggerMode(position);
				// 设置完触发模式直接将列表收回
				onTriggerModeViewClicked();

				// The listener hears about the change after the panel has already been updated.
				listener.onTriggerMode(position);
			}
		});
		binding.lvMode.setAdapter(modeListAdapter);
		// Runs last because setTriggerMode needs both binding and the adapter.
		init(mapper);
	}

	/**
	 * 清除结束键样式，恢复为未设置状态
	 */
	public void clearMacroTerminationKey() {
		// Shows the empty end-key placeholder again and hides the chosen key and its delete icon.
		binding.llKey.setVisibility(VISIBLE);
		binding.endLayout.setVisibility(GONE);
		binding.ivDelete.setVisibility(GONE);
	}

	/**
	 * 设置右上角结束事件图标方法
	 */
	public void setMacroTerminationKey(SettingEvent item) {
		if (item == null) {
			return;
		}

		binding.ivDelete.setVisibility(VISIBLE);
		binding.endLayout.setVisibility(VISIBLE);
		binding.llKey.setVisibility(GONE);

		// 无图标时直接使用名字，否则使用图标
		int resId = item.getIcon();
		// An icon of -1 means the key has no image, so its name is shown instead.
		if (-1 == resId) {
			binding.ivKeyIcon.setVisibility(GONE);
			binding.tvKeyName.setVisibility(VISIBLE);
			binding.tvKeyName.setText(item.getName());
		} else {
			// 图标
			binding.ivKeyIcon.setVisibility(VISIBLE);
			binding.tvKeyName.setVisibility(GONE);
			binding.ivKeyIcon.setImageResource(resId);
		}
	}


	/**
	 * MacroSettingMenuListener，实现点击事件动作监听
	 */
	public interface MacroDefinitionSettingMenuListener {
		/**
		 * add按键
		 */
		void onAdd();

		/**
		 * 删除结束键
		 */
		void onDelete();

		/**
		 * 设置结束键
		 */
		void onMacroTerminationKey();

		/**
		 * 取消按键
		 */
		void onCancel();

		/**
		 * 保存按键设置
		 */
		void onSave();

		/**
		 * 设置触发模式
		 */
		void onTriggerMode(int position);
	}
}
