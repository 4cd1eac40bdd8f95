/*
 * Lets one small object stand in for many listener interfaces, forwarding each callback to the
 * object held in target. Every interface method reads the same type field, but each method has its
 * own numbering. For example, type 6 styles a SeniorMacroActivity tab in onConfigureTab and calls
 * OSeniorMacroMoreFragment in onItemClick(int, int). Methods with a single handler ignore type.
 * Every branch casts target to one concrete class, so a caller must pair each target with the
 * right type and the interface the instance is registered for.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quavetro.platform.inter.LoginCallBack;
import com.quavetro.platform.original.portrait.adapter.OItemButtonMoreAdapter;
import com.quavetro.platform.original.portrait.view.OConnectedFragment;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.original.portrait.view.OSeniorLightingFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroActivity;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.original.portrait.viewmodel.OConnectedViewModel;
import com.quavetro.platform.original.portrait.viewmodel.OSeniorMacroMoreViewModel;
import com.quavetro.platform.original.portrait.viewmodel.OSeniorVibrateViewModel;
import com.quavetro.platform.task.KeyTestTask;
import com.quavetro.platform.ui.adapter.CloudPageAdapter;
import com.quavetro.platform.ui.adapter.HostPageAdapter;
import com.quavetro.platform.ui.adapter.ItemAreaAdapter;
import com.quavetro.platform.ui.adapter.ItemBanner2Adapter;
import com.quavetro.platform.ui.adapter.ItemBannerAdapter;
import com.quavetro.platform.ui.adapter.ItemButtonMoreAdapter;
import com.quavetro.platform.ui.adapter.ItemCloudPlatformAdapter;
import com.quavetro.platform.ui.adapter.ItemHostAdapter;
import com.quavetro.platform.ui.adapter.ItemMappingAdapter;
import com.quavetro.platform.ui.adapter.ItemNewsBannerAdapter;
import com.quavetro.platform.ui.adapter.ItemSeniorKinectModeAdapter;
import com.quavetro.platform.ui.adapter.NewsBannerAdapter;
import com.quavetro.platform.ui.model.AreaBean;
import com.quavetro.platform.ui.model.CloudPlatformData;
import com.quavetro.platform.ui.model.CommunityNews;
import com.quavetro.platform.ui.model.HostData;
import com.quavetro.platform.ui.model.KinectMappingMode;
import com.quavetro.platform.ui.view.fragment.CommunityFragment;
import com.quavetro.platform.ui.view.fragment.ConnectedFragment;
import com.quavetro.platform.ui.view.fragment.DeviceFragment;
import com.quavetro.platform.ui.view.game.StartRecordActivity;
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity;
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleKinectFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment;
import com.quavetro.platform.ui.view.mapper.fragment.MapperRecommendFragment;
import com.quavetro.platform.ui.view.user.AreaFragment;
import com.quavetro.platform.ui.view.user.FindActivity;
import com.quavetro.platform.ui.view.user.ForgetActivity;
import com.quavetro.platform.ui.view.user.HtmlViewActivity;
import com.quavetro.platform.ui.view.user.InvitationActivity;
import com.quavetro.platform.view.ColorPickerView;
import com.talneno.platform.kr.model.TestModeEvent;
import com.talneno.platform.kr.response.BaseRsp;
import com.talneno.platform.kr.response.EscalationRsp;
import com.talneno.platform.kr.response.SupportMacroNumRsp;
import com.talneno.platform.listener.OnEscalationListener;
import com.talneno.platform.listener.OnMessageCallback;

import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Shared listener that forwards each callback to {@code target}; {@code type} selects which
 * target class and handler are used.
 */
public final class ViewDispatchListener implements OnMessageCallback,
        KeyTestTask.KeyTestTaskListener, ActivityResultCallback,
        ItemMappingAdapter.OnItemClickListener, ItemAreaAdapter.OnItemClickListener,
        ItemSeniorKinectModeAdapter.OnItemClickListener, ItemButtonMoreAdapter.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, LoginCallBack, ItemBannerAdapter.BannerItemClickListener, ItemNewsBannerAdapter.OnItemClickListener,
        ItemCloudPlatformAdapter.OnItemClickListener, ItemHostAdapter.OnItemClickListener, TabLayoutMediator.TabConfigurationStrategy,
        OItemButtonMoreAdapter.OnItemClickListener, OnEscalationListener, ColorPickerView.OnColorChangedListener {
    /**
     * Fixed at construction. Each switch compares it against its own case values, and any value
     * not listed falls to that method's default branch.
     */
    public final int type;
    /**
     * Held as Object so one class can serve fragments, activities, adapters and view models. Each
     * branch casts it, and a target that does not match the type throws ClassCastException when
     * the callback fires.
     */
    public final Object target;

    public ViewDispatchListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void message(int code, BaseRsp rsp) {
        // Types 0 and 8 cast the response to SupportMacroNumRsp, for the landscape and the
        // portrait macro-more view model. Type 1 and any other value pass the raw response to a
        // vibrate view model: the landscape one for 1, the portrait one otherwise.
        switch (type) {
            case 0:
                OSeniorMacroMoreLandViewModel.dispatchMaxNum((OSeniorMacroMoreLandViewModel) target, code, (SupportMacroNumRsp) rsp);
                break;
            case 1:
                OSeniorVibrateLandViewModel.onVibrateResponse((OSeniorVibrateLandViewModel) target, code, rsp);
                break;
            case 8:
                OSeniorMacroMoreViewModel.onMaxNumResponse((OSeniorMacroMoreViewModel) target, code, (SupportMacroNumRsp) rsp);
                break;
            case 9:
            default:
                OSeniorVibrateViewModel.onVibrateResponse((OSeniorVibrateViewModel) target, code, rsp);
                break;
        }
    }

    @Override
    public void onActivityResult(Object arg) {
        // ActivityResultCallback is implemented without a type parameter, so the argument arrives
        // as Object and each branch casts it to ActivityResult. Types 2, 15, 26, 27 and 28 use
        // static handlers. Type 16 goes to DeviceFragment, 17 to StartRecordActivity, and 29 or
        // any unlisted value to InvitationActivity.
        switch (type) {
            case 2:
                OConnectedFragment.handleActivityResult((OConnectedFragment) target, (ActivityResult) arg);
                break;
            case 15:
                ConnectedFragment.handleActivityResult((ConnectedFragment) target, (ActivityResult) arg);
                break;
            case 16:
                ((DeviceFragment) target).onBluetoothResult((ActivityResult) arg);
                break;
            case 17:
                ((StartRecordActivity) target).onScreenCaptureResult((ActivityResult) arg);
                break;
            case 26:
                FindActivity.handleActivityResult((FindActivity) target, (ActivityResult) arg);
                break;
            case 27:
                ForgetActivity.handleActivityResult((ForgetActivity) target, (ActivityResult) arg);
                break;
            case 28:
                HtmlViewActivity.handleActivityResult((HtmlViewActivity) target, (ActivityResult) arg);
                break;
            case 29:
            default:
                ((InvitationActivity) target).onActivityResult((ActivityResult) arg);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Calls recommendList on ConfigRecommendFragment for type 19, and on
        // MapperRecommendFragment for 20 or any other value.
        switch (type) {
            case 19:
                ((ConfigRecommendFragment) target).recommendList();
                break;
            case 20:
            default:
                ((MapperRecommendFragment) target).recommendList();
                break;
        }
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        // TabLayoutMediator calls this once for each tab position when it attaches. Type 5 uses
        // OSeniorMacroActivity's static handler; any other type styles the tab through
        // SeniorMacroActivity.
        switch (type) {
            case 5:
                OSeniorMacroActivity.onConfigureTab((OSeniorMacroActivity) target, tab, position);
                break;
            case 6:
            default:
                ((SeniorMacroActivity) target).styleTab(tab, position);
                break;
        }
    }

    /**
     * Key-test events ignore type and always go to OKeyTestActivity, so this interface works only
     * with that target.
     */
    @Override
    public void callback(TestModeEvent event, String keyName) {
        OKeyTestActivity.onKeyTestEvent((OKeyTestActivity) target, event, keyName);
    }

    /**
     * Login completion also ignores type and needs a CommunityFragment target.
     */
    @Override
    public void complete(String name) {
        CommunityFragment.onLoginComplete((CommunityFragment) target, name);
    }

    @Override
    public void onColorChanged(int color) {
        // Only type 4 sends colour changes to OSeniorLightingFragment. Every other value,
        // including values meant for other interfaces, calls setRGBShowColor on
        // SeniorLightingFragment.
        switch (type) {
            case 4:
                OSeniorLightingFragment.onColorSelected((OSeniorLightingFragment) target, color);
                break;
            default:
                ((SeniorLightingFragment) target).setRGBShowColor(color);
                break;
        }
    }

    /**
     * This is the OnEscalationListener overload, told apart from message(int, BaseRsp) by its
     * parameter list. It ignores type and needs an OConnectedViewModel target.
     */
    @Override
    public void message(EscalationRsp rsp) {
        OConnectedViewModel.onEscalation((OConnectedViewModel) target, rsp);
    }

    @Override
    public void onItemClick(int position) {
        // Type 12 forwards the click to an ItemBanner2Adapter target. Type 13 and any other value
        // call showButtonSweetDialog on SimpleMappingFragment.
        switch (type) {
            case 12:
                ((ItemBanner2Adapter) target).handleBannerClick(position);
                break;
            case 13:
            default:
                ((SimpleMappingFragment) target).showButtonSweetDialog(position);
                break;
        }
    }

    @Override
    public void onItemClick(int position, int type1) {
        // The second argument is named type1 so it does not hide the type field that picks the
        // branch. Type 6 goes to the portrait OSeniorMacroMoreFragment; 7 or any other value goes
        // to SeniorMacroMoreFragment.
        switch (type) {
            case 6:
                OSeniorMacroMoreFragment.onButtonMoreItemClick((OSeniorMacroMoreFragment) target, position, type1);
                break;
            case 7:
            default:
                SeniorMacroMoreFragment.onButtonMoreItemClick((SeniorMacroMoreFragment) target, position, type1);
                break;
        }
    }

    /**
     * The remaining onItemClick overloads differ only in parameter type, and the adapter's
     * interface decides which one is called. Each ignores type and has one valid target class.
     */
    @Override
    public void onItemClick(int position, KinectMappingMode mode) {
        ((SimpleKinectFragment) target).onModeSelected(position, mode);
    }

    /**
     * Passes the chosen AreaBean to AreaFragment's static dispatcher.
     */
    @Override
    public void onItemClick(AreaBean bean) {
        AreaFragment.dispatchAreaSelected((AreaFragment) target, bean);
    }

    /**
     * Needs a CloudPageAdapter target and passes the clicked CloudPlatformData through unchanged.
     */
    @Override
    public void onItemClick(CloudPlatformData data) {
        ((CloudPageAdapter) target).dispatchItemCloudClick(data);
    }

    @Override
    public void onItemClick(CommunityNews news) {
        ((NewsBannerAdapter) target).notifyNewsClicked(news);
    }

    /**
     * Needs a HostPageAdapter target and forwards the clicked HostData.
     */
    @Override
    public void onItemClick(HostData data) {
        ((HostPageAdapter) target).dispatchItemClick(data);
    }
}
