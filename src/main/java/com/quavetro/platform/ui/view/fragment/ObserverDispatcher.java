/*
 * Serves as a shared LiveData observer for several unrelated screens, each paired with a helper
 * object such as an adapter or callback. Construction fixes a type, the owning screen and that
 * extra object. On each change the switch casts all three to what the chosen static handler needs
 * and calls it. Nothing checks the pairing up front, so a mismatch only shows up as
 * ClassCastException on the first update.
 */
package com.quavetro.platform.ui.view.fragment;

import androidx.lifecycle.Observer;

import com.quavetro.platform.http.base.ListDataBean;
import com.quavetro.platform.inter.MacroCallBack;
import com.quavetro.platform.ui.adapter.ItemGameAdapter;
import com.quavetro.platform.ui.adapter.ItemMRecommendAdapter;
import com.quavetro.platform.ui.adapter.ItemSRecommendAdapter;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.model.UserInfo;
import com.quavetro.platform.ui.view.game.SearchResultActivity;
import com.quavetro.platform.ui.view.game.fragment.ClassicFragment;
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity;
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment;
import com.quavetro.platform.ui.view.mapper.fragment.MapperRecommendFragment;
import com.quavetro.platform.ui.view.user.BindActivity;

import java.util.List;

public final class ObserverDispatcher implements Observer<Object> {
    public final int type;
    /**
     * Declared as Object so one class can hold fragments and activities alike. Its real type must
     * match the type selector.
     */
    public final Object owner;
    /**
     * The second argument for the handler: an adapter, a MacroCallBack, an EquipmentDetail or a
     * UserInfo, depending on type.
     */
    public final Object extra;

    public ObserverDispatcher(int type, Object owner, Object extra) {
        this.type = type;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0:
                ConnectingFragment.onEquipmentResult((ConnectingFragment) this.owner, (EquipmentDetail) this.extra, (Integer) obj);
                return;
            case 1:
                SearchResultActivity.onSearchResult((SearchResultActivity) this.owner, (ItemGameAdapter) this.extra, (ListDataBean) obj);
                return;
            case 2:
                ClassicFragment.onGameListLoaded((ClassicFragment) this.owner, (ItemGameAdapter) this.extra, (ListDataBean) obj);
                return;
            case 3:
                SimpleMacroActivity.onMacroConfigLoaded((SimpleMacroActivity) this.owner, (MacroCallBack) this.extra, (MacroConfig) obj);
                return;
            case 4:
                // For example, type 4 needs a ConfigRecommendFragment owner, an
                // ItemMRecommendAdapter extra and a List value. Type 5 has the same shape with the
                // mapper classes.
                ConfigRecommendFragment.onRecommendMacroLoaded((ConfigRecommendFragment) this.owner, (ItemMRecommendAdapter) this.extra, (List) obj);
                return;
            case 5:
                MapperRecommendFragment.onRecommendMapperLoaded((MapperRecommendFragment) this.owner, (ItemSRecommendAdapter) this.extra, (List) obj);
                return;
            // Type 6, or any unmatched type, goes to BindActivity and expects a UserInfo extra and
            // an Integer value.
            default:
                BindActivity.onBindResult((BindActivity) this.owner, (UserInfo) this.extra, (Integer) obj);
                return;
        }
    }
}
