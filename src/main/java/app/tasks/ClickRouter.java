/*
 * Routes a View click to one of many screens by an integer action code fixed at construction,
 * casting the stored target to the type that code expects. Most codes forward the target and the
 * clicked view to a static handler of that type. Codes 0 and 1 act on the target directly. Code 2
 * is attached to the add-device row by DeviceListAdapter, and it builds and shows a bottom dialog
 * for entering a host IP address. A target of the wrong type for its code fails with
 * ClassCastException on click.
 */
package app.tasks;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.binder.proxy.ProxyHolder;

import com.quavetro.platform.landscape.adapter.ItemCardLandAdapter;
import com.quavetro.platform.landscape.game.AppGameDetailActivity;
import com.quavetro.platform.landscape.game.MainAppGameFragment;
import com.quavetro.platform.landscape.game.RecommendGameFragment;
import com.quavetro.platform.landscape.macro.MacroSeniorActivity;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.mapper.view.MacroDefinitionSettingMenu;
import com.quavetro.platform.mapper.view.MenuBoardLayout;
import com.quavetro.platform.original.landscape.view.OMacroSeniorActivity;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.original.portrait.view.OSeniorMappingFragment;
import com.quavetro.platform.original.portrait.view.OSeniorRockerFragment;
import com.quavetro.platform.original.portrait.view.OSeniorTriggerFragment;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.adapter.CloudPageAdapter;
import com.quavetro.platform.ui.adapter.GamePageAdapter;
import com.quavetro.platform.ui.adapter.ItemCardAdapter;
import com.quavetro.platform.ui.adapter.NewsBannerAdapter;
import com.quavetro.platform.ui.view.fragment.CommunityFragment;
import com.quavetro.platform.ui.view.fragment.ShoppingFragment;
import com.quavetro.platform.ui.view.game.CloudActivity;
import com.quavetro.platform.ui.view.game.GameActivity;
import com.limelight.AppView;
import com.limelight.HostGameActivity;
import com.limelight.PcActivity;
import com.limelight.R;

import databinding.DialogBinding;

public final class ClickRouter implements View.OnClickListener {
	public final int action;
	/**
	 * Typed as Object because each action casts it differently; its runtime type must match the
	 * case its action selects.
	 */
	public final Object target;

	public ClickRouter(Object target, int action) {
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		// The value 1 is the ClickDispatcher action for the confirm button.
		int confirmAction = 1;
		// Codes with no case of their own, such as 3 to 6 or anything above 28, fall to the
		// default branch and treat the target as a GameActivity.
		switch (this.action) {
			case 0:
				((AppView) target).onBackPressed();
				break;
			case 1:
				((HostGameActivity) target).finish();
				break;
			case 2:
				// The host activity is reached through the adapter's activityRef; when that
				// reference has not been set, the click does nothing.
				ProxyHolder proxyHolder = ((DeviceListAdapter) target).activityRef;
				if (proxyHolder != null) {
					PcActivity pcActivity = (PcActivity) proxyHolder.target;
					Dialog dialog = pcActivity.ipDialog;
					// Any earlier dialog is dismissed before the field is replaced, so a second
					// tap cannot leave an unreferenced dialog on screen with nothing able to close
					// it.
					if (dialog != null) {
						dialog.dismiss();
					}
					pcActivity.ipDialog = new Dialog(pcActivity, R.style.BottomWindowView);
					DialogBinding binding = DialogBinding.bind(LayoutInflater.from(pcActivity).inflate(R.layout.dialog_input_service_ip_address_layout, null, false));
					// Cancel (action 3) and close (action 4) both land in PcActionListener's
					// default branch, which dismisses ipDialog.
					binding.cancelText.setOnClickListener(new PcActionListener(pcActivity, 3));
					binding.closeIcon.setOnClickListener(new PcActionListener(pcActivity, 4));
					EditText editText = binding.ipInput;
					// IME_ACTION_DONE is the action the editor action listener handles.
					editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
					editText.setOnEditorActionListener(new EditorActionListener(pcActivity, binding));
					binding.confirmText.setOnClickListener(new ClickDispatcher(confirmAction, pcActivity, binding));
					TextView textView = binding.helpText;
					// helpText may be null in this binding, so its link listener (action 0) is
					// attached only when the view exists.
					if (textView != null) {
						textView.setOnClickListener(new PcActionListener(pcActivity, 0));
					}
					pcActivity.ipDialog.setContentView(binding.root);
					Window window = pcActivity.ipDialog.getWindow();
					// BOTTOM anchors the sheet to the bottom edge.
					window.setGravity(Gravity.BOTTOM);
					WindowManager.LayoutParams attributes = window.getAttributes();
					attributes.x = 0;
					attributes.y = 0;
					// The dialog spans the full display width, e.g. 1080 pixels on a
					// 1080-pixel-wide screen, with no offset from its bottom anchor.
					attributes.width = pcActivity.getResources().getDisplayMetrics().widthPixels;
					// Measuring with spec 0, which is MeasureSpec.UNSPECIFIED with size 0, lets
					// the root report its natural height, and the next line uses that as the
					// window height.
					binding.root.measure(0, 0);
					attributes.height = binding.root.getMeasuredHeight();
					attributes.alpha = 8.0f;
					// With cancel disabled, back presses and outside touches leave the dialog
					// open; the shown ways to dismiss it are the cancel and close buttons.
					pcActivity.ipDialog.setCancelable(false);
					window.setAttributes(attributes);
					pcActivity.ipDialog.show();
					break;
				}
				break;
			case 7:
				ItemCardLandAdapter.invokeCardClick((ItemCardLandAdapter) target, view);
				break;
			case 8:
				AppGameDetailActivity.onBackClick((AppGameDetailActivity) target, view);
				break;
			case 9:
				MainAppGameFragment.openAllGames((MainAppGameFragment) target, view);
				break;
			case 10:
				RecommendGameFragment.openAllGames((RecommendGameFragment) target, view);
				break;
			case 11:
				MacroSeniorActivity.onRecordClick((MacroSeniorActivity) target, view);
				break;
			case 12:
				MapperNativeFragment.onAddClick((MapperNativeFragment) target, view);
				break;
			case 13:
				MacroDefinitionSettingMenu.handleViewClick((MacroDefinitionSettingMenu) target, view);
				break;
			case 14:
				MenuBoardLayout.handleViewClick((MenuBoardLayout) target, view);
				break;
			case 15:
				OMacroSeniorActivity.onRecordClicked((OMacroSeniorActivity) target, view);
				break;
			case 16:
				OMapperNativeFragment.onAddConfigClick((OMapperNativeFragment) target, view);
				break;
			case 17:
				OKeyTestActivity.onBackClick((OKeyTestActivity) target, view);
				break;
			case 18:
				OSeniorMappingFragment.dismissButtonDialog((OSeniorMappingFragment) target, view);
				break;
			case 19:
				OSeniorRockerFragment.onSpinnerClicked((OSeniorRockerFragment) target, view);
				break;
			case 20:
				OSeniorTriggerFragment.onCurveClicked((OSeniorTriggerFragment) target, view);
				break;
			case 21:
				KeyBoardService.onAIFloatViewClick((KeyBoardService) target, view);
				break;
			case 22:
				CloudPageAdapter.handleMoreClick((CloudPageAdapter) target, view);
				break;
			case 23:
				GamePageAdapter.handleMoreClick((GamePageAdapter) target, view);
				break;
			case 24:
				ItemCardAdapter.handleBackClick((ItemCardAdapter) target, view);
				break;
			case 25:
				NewsBannerAdapter.onBannerMoreClicked((NewsBannerAdapter) target, view);
				break;
			case 26:
				CommunityFragment.reloadWebView((CommunityFragment) target, view);
				break;
			case 27:
				ShoppingFragment.onRefreshClick((ShoppingFragment) target, view);
				break;
			case 28:
				CloudActivity.handleBackClick((CloudActivity) target, view);
				break;
			default:
				GameActivity.invokeOnBackClick((GameActivity) target, view);
				break;
		}
	}
}
