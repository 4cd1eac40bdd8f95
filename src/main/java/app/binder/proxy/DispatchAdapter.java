/*
 * Bridges callbacks from several listener interfaces to static handlers elsewhere in the app, so
 * one object can serve as many callback types. The final mode field is fixed at construction and
 * chooses the handler only in complete(), message() and msg(). Every other callback ignores mode
 * and always forwards to the same handler. Callers therefore create one instance per role, passing
 * the mode that matches the handler they need.
 */
package app.binder.proxy;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.quavetro.platform.landscape.game.GameMainActivity;
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel;
import com.quavetro.platform.landscape.viewmodel.GeneralViewModel;
import com.quavetro.platform.mapper.inner.FirmwareCallBack;
import com.quavetro.platform.mapper.inner.MapperNoCallback;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.view.MenuJoystickLayout;
import com.quavetro.platform.original.landscape.viewmodel.OGeneralViewModel;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.adapter.ItemAttributeAdapter;
import com.quavetro.platform.ui.adapter.ItemLanguageAdapter;
import com.quavetro.platform.ui.base.BaseActivity;
import com.quavetro.platform.ui.model.LanguageMode;
import com.quavetro.platform.ui.view.BluetoothDeviceActivity;
import com.quavetro.platform.ui.view.MainActivity;
import com.quavetro.platform.ui.view.fragment.ConnectingFragment;
import com.quavetro.platform.ui.view.user.LanguageActivity;
import com.quavetro.platform.ui.viewmodel.ManagerViewModel;
import com.quavetro.platform.view.RecordView;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.QueryRecordKeyRsp;
import com.talneno.platform.listener.LogMessageListener;
import com.talneno.platform.listener.MessageCallBack;
import com.talneno.platform.listener.OnMessageCallback;

public final class DispatchAdapter implements MessageCallBack, OnMessageCallback, ItemAttributeAdapter.OnItemClickListener, LogMessageListener, RecordView.OnClickListener, FirmwareCallBack, MapperNoCallback, OnApplyWindowInsetsListener, ActivityResultCallback, ItemLanguageAdapter.OnItemClickListener {

	/**
	 * Selects the branch in the switch-based callbacks. Values a switch does not name fall to its
	 * default, so one value can mean different things per method: mode 8 reaches startBleService
	 * in complete() but the ManagerViewModel handler in message().
	 */
	public final int mode;

	public DispatchAdapter(int mode) {
		this.mode = mode;
	}

	@Override
	public final void onActivityResult(Object result) {
		// The untyped result is cast to ActivityResult, so this adapter only works where the
		// launcher delivers that type; anything else throws ClassCastException.
		MainActivity.onInstallResult((ActivityResult) result);
	}

	@Override
	public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
		return BaseActivity.applyWindowInsets(view, insets);
	}

	@Override
	public final void complete() {
		// Mode 8 starts the game screen's BLE service and 19 messages the Bluetooth device
		// screen's service. Any other mode, including 9 to 13, reports to ConnectingFragment.
		switch (this.mode) {
			case 8:
				GameMainActivity.startBleService();
				break;
			case 19:
				BluetoothDeviceActivity.sendBleServiceMessage();
				break;
			default:
				ConnectingFragment.onConnectCallback();
				break;
		}
	}

	@Override
	public final void message(int status, BaseRsp baseRsp) {
		// The cast comes before the switch, so every mode expects a QueryRecordKeyRsp; a response
		// of another BaseRsp subtype fails here before reaching any handler.
		QueryRecordKeyRsp queryRecordKeyRsp = (QueryRecordKeyRsp) baseRsp;
		switch (this.mode) {
			case 9:
				GameMainViewModel.onRecordKeyResult(status, queryRecordKeyRsp);
				break;
			case 10:
				GeneralViewModel.handleRecordKeyResult(status, queryRecordKeyRsp);
				break;
			case 12:
				OGeneralViewModel.onRecordKeyResult(status, queryRecordKeyRsp);
				break;
			default:
				ManagerViewModel.onRecordKeyResult(status, queryRecordKeyRsp);
				break;
		}
	}

	@Override
	public final void msg(String tag, String message) {
		// Mode 13 routes log lines to the USB logger; every other mode uses the Bluetooth one.
		switch (this.mode) {
			case 13:
				KeyBoardService.logUsbMessage(tag, message);
				break;
			default:
				KeyBoardService.logBluetoothMessage(tag, message);
				break;
		}
	}

	@Override
	public final void stopRecord() {
		KeyBoardService.stopScreenRecord();
	}

	@Override
	public final void success(boolean success) {
		KeyBoardService.handleFirmwareResult(success);
	}

	@Override
	public final void complete(int code) {
		KeyBoardService.postModeEvent(code);
	}

	@Override
	public final void onItemClick(AttributeMenu attributeMenu) {
		MenuJoystickLayout.onMenuItemSelected(attributeMenu);
	}

	@Override
	public final void onItemClick(LanguageMode languageMode) {
		LanguageActivity.onLanguageSelected(languageMode);
	}
}
