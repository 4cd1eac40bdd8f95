/*
 * Carries what a grid item needs to react to focus changes and hands it, with the view and focus
 * flag, to a static handler on the owning fragment. The first constructor stores a
 * MainAppGameFragment and its item binding with type 0. The second stores a RecommendGameFragment
 * and its binding with type 1. Binding and fragment are kept as Object and BaseFragment, so
 * onFocusChange casts them back by type, and each pairing must stay as the constructors set it.
 * All fields are final, so each item needs its own listener carrying its own size, name, info,
 * span count and index.
 */
package com.quavetro.platform.landscape.game;

import android.view.View;
import android.widget.LinearLayout;

import com.quavetro.platform.databinding.ItemAppGameNewLayoutBinding;
import com.quavetro.platform.databinding.ItemGameRecommendLayoutTestBinding;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.GameInfo;

public final class GameItemFocusListener implements View.OnFocusChangeListener {
    public final int type;
    public final LinearLayout.LayoutParams layoutParams;
    public final BaseFragment fragment;
    /**
     * Held as Object because the two constructors take unrelated binding classes; the type field
     * records which one it is.
     */
    public final Object binding;
    public final int itemWidth;
    public final int itemHeight;
    public final GameInfo gameInfo;
    public final String gameName;
    public final int spanCount;
    public final int itemIndex;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                ItemAppGameNewLayoutBinding appGameBinding = (ItemAppGameNewLayoutBinding)this.binding;
                MainAppGameFragment mainAppGameFragment = (MainAppGameFragment)this.fragment;
                String name = this.gameName;
                GameInfo info = this.gameInfo;
                MainAppGameFragment.onItemFocusChange(appGameBinding, mainAppGameFragment, this.layoutParams, this.itemWidth, this.itemHeight, name, info, this.spanCount, this.itemIndex, view, hasFocus);
                return;
            }
        }
        // Reached for any type other than 0. This handler takes info before name, the opposite
        // order to the main-grid handler.
        ItemGameRecommendLayoutTestBinding recommendBinding = (ItemGameRecommendLayoutTestBinding)this.binding;
        RecommendGameFragment recommendGameFragment = (RecommendGameFragment)this.fragment;
        GameInfo info = this.gameInfo;
        String name = this.gameName;
        RecommendGameFragment.onItemFocusChanged(recommendBinding, recommendGameFragment, this.layoutParams, this.itemWidth, this.itemHeight, info, name, this.spanCount, this.itemIndex, view, hasFocus);
    }

    public GameItemFocusListener(ItemAppGameNewLayoutBinding binding, MainAppGameFragment fragment, LinearLayout.LayoutParams layoutParams, int itemWidth, int itemHeight, String gameName, GameInfo gameInfo, int spanCount, int itemIndex) {
        this.type = 0;
        this.binding = binding;
        this.fragment = fragment;
        this.layoutParams = layoutParams;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.gameName = gameName;
        this.gameInfo = gameInfo;
        this.spanCount = spanCount;
        this.itemIndex = itemIndex;
    }

    /**
     * gameInfo and gameName are swapped compared with the first constructor; the compiler tells
     * the two constructors apart by argument types.
     */
    public GameItemFocusListener(ItemGameRecommendLayoutTestBinding binding, RecommendGameFragment fragment, LinearLayout.LayoutParams layoutParams, int itemWidth, int itemHeight, GameInfo gameInfo, String gameName, int spanCount, int itemIndex) {
        this.type = 1;
        this.binding = binding;
        this.fragment = fragment;
        this.layoutParams = layoutParams;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.gameInfo = gameInfo;
        this.gameName = gameName;
        this.spanCount = spanCount;
        this.itemIndex = itemIndex;
    }
}
