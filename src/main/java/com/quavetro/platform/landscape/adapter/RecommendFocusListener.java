/*
 * Pairs a view holder with one Parcelable item. On focus change it casts the item to the model
 * that kind's adapter callback needs: RecommendConfig for 0, MapperConfig for 1, RecommendSetting
 * for any other value.
 */
package com.quavetro.platform.landscape.adapter;

import android.os.Parcelable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.ui.model.RecommendConfig;
import com.quavetro.platform.ui.model.RecommendSetting;

/**
 * Focus listener for recommend and mapper items; {@code kind} selects the adapter callback.
 */
public final class RecommendFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final RecyclerView.ViewHolder holder;
    /**
     * Typed as Parcelable so that one field can hold all three models. The narrowing cast happens
     * only in onFocusChange, so a mismatched item fails there with ClassCastException.
     */
    public final Parcelable item;

    public RecommendFocusListener(RecyclerView.ViewHolder holder, Parcelable item, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                MacroLandRecommendAdapter.dispatchFocusChange(holder, (RecommendConfig) item, v, hasFocus);
                break;
            case 1:
                MapperNativeAdapter.handleFocusChange(holder, (MapperConfig) item, v, hasFocus);
                break;
            default:
                MapperRecommendAdapter.handleFocusChange(holder, (RecommendSetting) item, v, hasFocus);
                break;
        }
    }
}
