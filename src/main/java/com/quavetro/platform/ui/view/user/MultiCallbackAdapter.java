/*
 * Implements six callback interfaces in one class, so a single constructor can serve as an
 * activity-result callback, permission explainer, key-test listener, message callback, escalation
 * listener or item-click listener. The untyped target is cast on each call to the class that
 * method expects. Where an interface has several branches, type picks the branch. An instance
 * works only where its type and target class match the branch for the interface it is registered
 * under; otherwise the cast throws ClassCastException when the callback fires.
 */
package com.quavetro.platform.ui.view.user;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.ItemRecordModeAdapter;
import com.quavetro.platform.ui.model.RecordVideo;
import com.quavetro.platform.ui.viewmodel.ConnectedViewModel;
import com.quavetro.platform.ui.viewmodel.MainViewModel;
import com.quavetro.platform.ui.viewmodel.game.StartRecordViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SeniorMacroMoreViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SeniorVibrateViewModel;
import com.quavetro.platform.ui.viewmodel.macro.SimpleVibrateViewModel;
import com.quavetro.platform.view.ScreenRecordKeyDialog;
import com.quavetro.platform.view.ScreenRecordModeDialog;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;

import java.util.List;

public final class MultiCallbackAdapter implements ActivityResultCallback, OnEscalationListener, ExplainReasonCallback, OnMessageCallback, KeyTestTask.KeyTestTaskListener, ItemRecordModeAdapter.OnItemClickListener {
    /**
     * Type values are read per method, not globally. For example, 0 means LoginActivity for
     * results, while in onExplainReason 0 falls to StartRecordViewModel.
     */
    public final int type;
    /**
     * Held as Object because the handlers span activities, view models and dialogs; each method
     * casts it on use.
     */
    public final Object target;

    public MultiCallbackAdapter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List list) {
        // Only 6 reaches MainViewModel. Every other type, including the result-callback values 0
        // to 4, treats target as a StartRecordViewModel.
        switch (this.type) {
            case 6:
                MainViewModel.onPermissionExplain((MainViewModel) this.target, scope, list);
                return;
            default:
                ((StartRecordViewModel) this.target).explainPermissions(scope, list);
                return;
        }
    }

    @Override
    public void callback(TestModeEvent testModeEvent, String equipmentMac) {
        // Ignores type, so any instance registered as a key-test listener must hold a
        // ScreenRecordKeyDialog.
        ScreenRecordKeyDialog.handleKeyData((ScreenRecordKeyDialog) this.target, testModeEvent, equipmentMac);
    }

    /**
     * Types 0 to 3 pick the user activity, and any other value is handled as registration. result
     * must be an ActivityResult.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object result) {
        switch (this.type) {
            case 0:
                LoginActivity.onLoginResult((LoginActivity) this.target, (ActivityResult) result);
                return;
            case 1:
                ModifyAccountActivity.onModifyResult((ModifyAccountActivity) this.target, (ActivityResult) result);
                return;
            case 2:
                ModifyActivity.onModifyResult((ModifyActivity) this.target, (ActivityResult) result);
                return;
            case 3:
                ModifyUserActivity.onModifyResult((ModifyUserActivity) this.target, (ActivityResult) result);
                return;
            default:
                RegisterActivity.onRegisterResult((RegisterActivity) this.target, (ActivityResult) result);
                return;
        }
    }

    @Override
    public void message(int code, BaseRsp baseRsp) {
        // Type 8 expects a SupportMacroNumRsp and casts baseRsp down to it. Type 9 and any other
        // value pass the BaseRsp unchanged to the vibrate handlers.
        switch (this.type) {
            case 8:
                SeniorMacroMoreViewModel.onSupportMacroNumResult((SeniorMacroMoreViewModel) this.target, code, (SupportMacroNumRsp) baseRsp);
                return;
            case 9:
                SeniorVibrateViewModel.handleVibrateResult((SeniorVibrateViewModel) this.target, code, baseRsp);
                return;
            default:
                SimpleVibrateViewModel.handleVibrateResult((SimpleVibrateViewModel) this.target, code, baseRsp);
                return;
        }
    }

    @Override
    public void onItemClick(RecordVideo video) {
        // Ignores type and always treats target as a ScreenRecordModeDialog.
        ScreenRecordModeDialog.onRecordModeItemClick((ScreenRecordModeDialog) this.target, video);
    }

    @Override
    public void message(EscalationRsp escalationRsp) {
        // Also independent of type; the escalation response always goes to ConnectedViewModel.
        ConnectedViewModel.onBatteryEvent((ConnectedViewModel) this.target, escalationRsp);
    }
}
