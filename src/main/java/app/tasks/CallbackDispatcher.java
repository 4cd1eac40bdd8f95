/*
 * Implements many listener interfaces in one object and forwards each callback to a static or
 * instance handler on the delegate. For interfaces with several possible targets, the int kind
 * picks which handler is called. The delegate is cast to that handler's type on every call, so
 * kind and delegate must be paired correctly at construction, or a ClassCastException appears only
 * when the callback fires. Any kind a switch does not list falls to its default branch rather than
 * being ignored. Callbacks with a single possible target ignore kind entirely.
 */
package app.tasks;

import com.quavetro.platform.GMacroApplication;
import com.quavetro.platform.js.JsBridge;
import com.quavetro.platform.landscape.adapter.MacroLandRecommendAdapter;
import com.quavetro.platform.landscape.adapter.MapperRecommendAdapter;
import com.quavetro.platform.landscape.game.MainAppGameFragment;
import com.quavetro.platform.landscape.game.MainHostFragment;
import com.quavetro.platform.landscape.game.MainInfoFragment;
import com.quavetro.platform.landscape.game.RecommendGameFragment;
import com.quavetro.platform.landscape.macro.KeyTestLandActivity;
import com.quavetro.platform.landscape.macro.MacroRecommendFragment;
import com.quavetro.platform.landscape.macro.SeniorLightingLandFragment;
import com.quavetro.platform.landscape.macro.SeniorMacroMoreLandFragment;
import com.quavetro.platform.landscape.mapper.BindGameActivity;
import com.quavetro.platform.landscape.mapper.MapperRecommendFragment;
import com.quavetro.platform.landscape.viewmodel.BindGameViewModel;
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel;
import com.quavetro.platform.landscape.viewmodel.GeneralViewModel;
import com.quavetro.platform.landscape.viewmodel.SeniorMacroMoreLandViewModel;
import com.quavetro.platform.landscape.viewmodel.SeniorVibrateLandViewModel;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.mapper.inner.SettingModeCallback;
import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.model.SettingEvent;
import com.quavetro.platform.mapper.view.MacroDefinitionAttributeLayout;
import com.quavetro.platform.mapper.view.MenuEditLayout;
import com.quavetro.platform.mapper.view.MenuTopicLayout;
import com.quavetro.platform.original.landscape.view.OKeyTestLandActivity;
import com.quavetro.platform.original.landscape.view.OMacroRecommendFragment;
import com.quavetro.platform.original.landscape.view.OMapperRecommendFragment;
import com.quavetro.platform.original.landscape.view.OSeniorLightingLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.landscape.viewmodel.OGeneralViewModel;
import com.quavetro.platform.original.portrait.adapter.OItemButtonMoreAdapter;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.ItemAttributesAdapter;
import com.quavetro.platform.ui.adapter.ItemButtonMoreAdapter;
import com.quavetro.platform.ui.adapter.ItemEventTouchHelper;
import com.quavetro.platform.ui.adapter.ItemMapperAdapter;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.util.GlobalExceptionHandler;
import com.quavetro.platform.view.AllGameRecyclerView;
import com.quavetro.platform.view.ColorPickerView;
import com.quavetro.platform.view.GameMainRecyclerView;
import com.quavetro.platform.view.MainConstraintLayout;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;
import com.limelight.PcActivity;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.PairingManager;
import app.computers.ComputerListener;

import java.util.List;

public final class CallbackDispatcher implements ComputerListener, GlobalExceptionHandler.OnCrashListener, ExplainReasonCallback, MainConstraintLayout.FocusChangeListener, GameMainRecyclerView.FocusChangeListener, KeyTestTask.KeyTestTaskListener, MacroLandRecommendAdapter.OnItemClickListener, ColorPickerView.OnColorChangedListener, ItemButtonMoreAdapter.OnItemClickListener, AllGameRecyclerView.FocusChangeDirection, MapperRecommendAdapter.OnItemClickListener, OnMessageCallback, OnEscalationListener, ItemAttributesAdapter.OnItemClickListener, ItemEventTouchHelper.ItemTouchListener, ItemMapperAdapter.OnItemClickListener, OItemButtonMoreAdapter.OnItemClickListener {
    // Selects which target the shared callbacks are forwarded to.
    public final int kind;
    /**
     * Receiver of every forwarded call. Its runtime type must match the branch that kind selects
     * for each interface this instance is registered under.
     */
    public final Object delegate;

    /**
     * Neither argument is checked here, so a mismatched kind and delegate pair is accepted
     * silently.
     */
    public CallbackDispatcher(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public void onExplainReason(ExplainScope requestBuilder, List deniedList) {
        // Kind 4 goes to JsBridge, 15 to BindGameViewModel, and anything else to
        // GameMainViewModel. For example, kind 9 would cast the delegate to GameMainViewModel.
        switch (this.kind) {
            case 4:
                JsBridge.invokePermissionRationale((JsBridge) this.delegate, requestBuilder, deniedList);
                break;
            case 15:
                BindGameViewModel.showPermissionExplanation((BindGameViewModel) this.delegate, requestBuilder, deniedList);
                break;
            default:
                GameMainViewModel.onPermissionExplained((GameMainViewModel) this.delegate, requestBuilder, deniedList);
                break;
        }
    }

    @Override
    public void callback(TestModeEvent event, String mac) {
        // Only kind 9 targets KeyTestLandActivity. Every other kind expects an
        // OKeyTestLandActivity delegate and passes the same event and mac through.
        switch (this.kind) {
            case 9:
                KeyTestLandActivity.startTestHandler((KeyTestLandActivity) this.delegate, event, mac);
                break;
            default:
                OKeyTestLandActivity.handleMacData((OKeyTestLandActivity) this.delegate, event, mac);
                break;
        }
    }

    @Override
    public void direction(int direction) {
        // Kinds 5 through 8 map to the four main-screen fragments, each receiving the raw
        // direction int. Any other kind casts the delegate to BindGameActivity.
        switch (this.kind) {
            case 5:
                MainAppGameFragment.handleFocusKey((MainAppGameFragment) this.delegate, direction);
                break;
            case 6:
                MainHostFragment.onFocusMove((MainHostFragment) this.delegate, direction);
                break;
            case 7:
                MainInfoFragment.onFocusMove((MainInfoFragment) this.delegate, direction);
                break;
            case 8:
                RecommendGameFragment.handleKeyCode((RecommendGameFragment) this.delegate, direction);
                break;
            default:
                BindGameActivity.onPageKey((BindGameActivity) this.delegate, direction);
                break;
        }
    }

    /**
     * Ignores kind. The delegate must be a MenuEditLayout, which receives the keys array and event
     * unchanged.
     */
    @Override
    public void hide(int[] keys, SettingEvent event) {
        MenuEditLayout.onKeyViewCreate((MenuEditLayout) this.delegate, keys, event);
    }

    /**
     * Nothing happens while activity.freezeUpdates is set. The list update is posted to the UI thread even for
     * null details, while the extra call runs only for non-null details in the PAIRED state.
     */
    @Override
    public void onComputerChanged(ComputerDetails computerDetails) {
        // This callback is cast without consulting kind, so it assumes the delegate is a
        // PcActivity.
        PcActivity activity = (PcActivity) this.delegate;
        if (!activity.freezeUpdates) {
            // Selector 1 picks the runnable's behaviour. When called off the UI thread, this
            // update is queued, so it can run after the shortcut publish below, which runs on the
            // calling thread.
            activity.runOnUiThread(new ComputerUpdateRunnable(activity, computerDetails, 1));
            if (computerDetails != null && computerDetails.pairState == PairingManager.PairState.PAIRED) {
                // Both boolean flags are passed as false; unpaired and unknown-state computers get
                // no shortcut here.
                activity.shortcutHelper.publishShortcut(computerDetails, false, false);
            }
        }
    }

    @Override
    public void message(int action, BaseRsp response) {
        // Kind 17 goes to GeneralViewModel, 18 to SeniorMacroMoreLandViewModel, 19 to
        // SeniorVibrateLandViewModel, and anything else to OGeneralViewModel.
        switch (this.kind) {
            case 17:
                GeneralViewModel.handleFirmwareResetResult((GeneralViewModel) this.delegate, action, response);
                break;
            case 18:
                // Only this branch downcasts the response. Any BaseRsp that is not a
                // SupportMacroNumRsp reaching kind 18 throws ClassCastException.
                SeniorMacroMoreLandViewModel.updateMaxNum((SeniorMacroMoreLandViewModel) this.delegate, action, (SupportMacroNumRsp) response);
                break;
            case 19:
                SeniorVibrateLandViewModel.onVibrateResult((SeniorVibrateLandViewModel) this.delegate, action, response);
                break;
            default:
                OGeneralViewModel.onFirmwareResetResult((OGeneralViewModel) this.delegate, action, response);
                break;
        }
    }

    @Override
    public void onColorChanged(int color) {
        // Kind 11 uses SeniorLightingLandFragment, and any other kind uses
        // OSeniorLightingLandFragment. Both receive the same packed colour int through a static
        // applyRgbShowColor.
        switch (this.kind) {
            case 11:
                SeniorLightingLandFragment.applyRgbShowColor((SeniorLightingLandFragment) this.delegate, color);
                break;
            default:
                OSeniorLightingLandFragment.applyRgbShowColor((OSeniorLightingLandFragment) this.delegate, color);
                break;
        }
    }

    @Override
    public void onCrash(String threadName, Throwable throwable) {
        // Ignores kind. The delegate must be the GMacroApplication instance, which gets the thread
        // name and throwable as reported.
        GMacroApplication.handleCrash((GMacroApplication) this.delegate, threadName, throwable);
    }

    @Override
    public void onItemClick(int position, int itemText) {
        // Kind 12 calls the cycle-time handler on SeniorMacroMoreLandFragment. Every other kind
        // calls the button-action handler on OSeniorMacroMoreLandFragment with the same position
        // and item value.
        switch (this.kind) {
            case 12:
                SeniorMacroMoreLandFragment.onCycleTimeClicked((SeniorMacroMoreLandFragment) this.delegate, position, itemText);
                break;
            default:
                OSeniorMacroMoreLandFragment.onButtonActionClicked((OSeniorMacroMoreLandFragment) this.delegate, position, itemText);
                break;
        }
    }

    @Override
    public void message(EscalationRsp response) {
        // Ignores kind and casts to the SettingModeCallback interface, not a concrete class, so
        // any implementer works as the delegate.
        MapperVisitor.onSettingModeReceived((SettingModeCallback) this.delegate, response);
    }

    @Override
    public void onItemClick(int position, RecommendConfig recommendConfig) {
        // Kind 10 targets MacroRecommendFragment, and every other kind targets
        // OMacroRecommendFragment. Both take the position and the config.
        switch (this.kind) {
            case 10:
                MacroRecommendFragment.onRecommendItemClicked((MacroRecommendFragment) this.delegate, position, recommendConfig);
                break;
            default:
                OMacroRecommendFragment.onRecommendItemClicked((OMacroRecommendFragment) this.delegate, position, recommendConfig);
                break;
        }
    }

    @Override
    public void onItemClick(int position, RecommendSetting recommendSetting) {
        // Kind 14 calls an instance method that receives only the setting and drops position. The
        // default branch passes both to a static handler on OMapperRecommendFragment.
        switch (this.kind) {
            case 14:
                ((MapperRecommendFragment) this.delegate).onRecommendItemClick(recommendSetting);
                break;
            default:
                OMapperRecommendFragment.onRecommendConfigClicked((OMapperRecommendFragment) this.delegate, position, recommendSetting);
                break;
        }
    }

    /**
     * Ignores kind. The delegate must be a MacroDefinitionAttributeLayout, which shows content for
     * the chosen menu.
     */
    @Override
    public void onItemClick(AttributeMenu attributeMenu) {
        ((MacroDefinitionAttributeLayout) this.delegate).showContentView(attributeMenu);
    }

    /**
     * Ignores kind and hands the selected config to MenuTopicLayout's static handler.
     */
    @Override
    public void onItemClick(MapperConfig mapperConfig) {
        MenuTopicLayout.onConfigSelected((MenuTopicLayout) this.delegate, mapperConfig);
    }
}
