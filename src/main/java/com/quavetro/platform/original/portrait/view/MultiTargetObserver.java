/*
 * Forwards LiveData updates to a handler on the screen or adapter that registered for them, so one
 * Observer type serves many unrelated screens. An instance holds the receiver (target) and a
 * selector (kind). onChanged casts the emitted value to the type that kind expects (a List, an
 * Integer, a model object or a response) and calls the matching method with the receiver alongside
 * it. Because the class implements the raw Observer interface, the value's type is not checked
 * until the cast inside onChanged.
 */
package com.quavetro.platform.original.portrait.view;

import androidx.lifecycle.Observer;

import com.quavetro.platform.original.portrait.adapter.ItemOKeyTestAdapter;
import com.quavetro.platform.ui.adapter.ItemHistoricalAdapter;
import com.quavetro.platform.ui.adapter.ItemMRecommendAdapter;
import com.quavetro.platform.ui.adapter.ItemMatterAdapter;
import com.quavetro.platform.ui.adapter.ItemSRecommendAdapter;
import com.quavetro.platform.ui.model.GameInfo;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.fragment.CommunityFragment;
import com.quavetro.platform.ui.view.fragment.HistoricalFragment;
import com.quavetro.platform.ui.view.game.ClassicActivity;
import com.quavetro.platform.ui.view.game.GameActivity;
import com.quavetro.platform.ui.view.game.LatestNewsActivity;
import com.quavetro.platform.ui.view.game.SearchResultActivity;
import com.quavetro.platform.ui.view.game.StartRecordActivity;
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleKinectFragment;
import com.quavetro.platform.ui.view.mapper.fragment.MapperRecommendFragment;
import com.quavetro.platform.ui.view.user.BindActivity;
import com.quavetro.platform.ui.view.user.CompleteActivity;
import com.quavetro.platform.ui.view.user.FeedbackActivity;
import com.quavetro.platform.ui.view.user.FindActivity;
import com.quavetro.platform.ui.view.user.LoginOutActivity;
import com.quavetro.platform.ui.view.user.ModifyClearActivity;
import com.quavetro.platform.ui.view.user.ModifyPasswdActivity;
import com.quavetro.platform.ui.view.user.PasswordActivity;
import com.talneno.platform.kr.response.KinectMappingModeRsp;

import java.util.List;

public final class MultiTargetObserver implements Observer {
    /**
     * Picks the handler. 0 to 20 are mapped one by one, and every other value, including
     * negatives, falls to the PasswordActivity case.
     */
    public final int kind;
    /**
     * Receiver of the update; its class must match kind, e.g. an ItemHistoricalAdapter for kind 4
     * rather than a HistoricalFragment.
     */
    public final Object target;

    public MultiTargetObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast on the emitted value throws ClassCastException if a LiveData of one type is
        // observed with another type's kind. A null value passes every cast and reaches the
        // handler as null.
        switch (this.kind) {
            // Kinds 0 and 5 call the adapter's own instance method to replace its list. The other
            // kinds call static helpers that take the receiver as the first argument.
            case 0:
                ((ItemOKeyTestAdapter) this.target).refreshAdapterData((List) obj);
                return;
            case 1:
                ItemMRecommendAdapter.onRecommendConfigChanged((ItemMRecommendAdapter) this.target, (RecommendConfig) obj);
                return;
            case 2:
                ItemSRecommendAdapter.onRecommendSettingChanged((ItemSRecommendAdapter) this.target, (RecommendSetting) obj);
                return;
            // Kinds 3, 9, 10, 11, 13, 16, 18, 19 and 20 all carry an Integer status, whose meaning
            // is decided by each receiver.
            case 3:
                CommunityFragment.onCommunityStateChanged((CommunityFragment) this.target, (Integer) obj);
                return;
            // The helper is declared on HistoricalFragment, but the object handed to it is the
            // adapter.
            case 4:
                HistoricalFragment.refreshHistoricalData((ItemHistoricalAdapter) this.target, (List) obj);
                return;
            case 5:
                ((ItemMatterAdapter) this.target).refreshAdapterData((List) obj);
                return;
            case 6:
                ClassicActivity.onClassicListChanged((ClassicActivity) this.target, (List) obj);
                return;
            case 7:
                GameActivity.onGameInfoChanged((GameActivity) this.target, (GameInfo) obj);
                return;
            case 8:
                LatestNewsActivity.onNewsListChanged((LatestNewsActivity) this.target, (List) obj);
                return;
            case 9:
                SearchResultActivity.onSearchStateChanged((SearchResultActivity) this.target, (Integer) obj);
                return;
            case 10:
                StartRecordActivity.onRecordStateChanged((StartRecordActivity) this.target, (Integer) obj);
                return;
            case 11:
                ConfigRecommendFragment.onRecommendStateChanged((ConfigRecommendFragment) this.target, (Integer) obj);
                return;
            case 12:
                SimpleKinectFragment.onMappingModeResult((SimpleKinectFragment) this.target, (KinectMappingModeRsp) obj);
                return;
            case 13:
                MapperRecommendFragment.onRecommendStateChanged((MapperRecommendFragment) this.target, (Integer) obj);
                return;
            case 14:
                BindActivity.onBindListChanged((BindActivity) this.target, (List) obj);
                return;
            case 15:
                CompleteActivity.onUserInfoChanged((CompleteActivity) this.target, (UserInfo) obj);
                return;
            case 16:
                FeedbackActivity.onFeedbackResult((FeedbackActivity) this.target, (Integer) obj);
                return;
            case 17:
                FindActivity.onFindListChanged((FindActivity) this.target, (List) obj);
                return;
            case 18:
                LoginOutActivity.onLogoutResult((LoginOutActivity) this.target, (Integer) obj);
                return;
            case 19:
                ModifyClearActivity.onModifyResult((ModifyClearActivity) this.target, (Integer) obj);
                return;
            case 20:
                ModifyPasswdActivity.onModifyResult((ModifyPasswdActivity) this.target, (Integer) obj);
                return;
            // Reached for kind 21 and any value above 20 or below 0. It expects a PasswordActivity
            // target and a UserInfo value, so a stray kind fails on the cast rather than being
            // ignored.
            default:
                PasswordActivity.onUserInfoChanged((PasswordActivity) this.target, (UserInfo) obj);
                return;
        }
    }
}
