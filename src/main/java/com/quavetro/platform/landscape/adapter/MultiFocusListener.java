/*
 * Stores three untyped values at construction. On each focus change it casts them to the types
 * that kind's callback expects, then calls it with the view and focus flag. Kinds 0 and 1 are
 * adapter item callbacks that take the holder in target and the adapter in extra. Kind 2 and any
 * other value go to a fragment held in target, with a dialog binding in item and a MapperConfig in
 * extra.
 */
package com.quavetro.platform.landscape.adapter;

import android.content.pm.ApplicationInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.ui.model.GameInfo;

/**
 * Focus listener that forwards to one of several callbacks, chosen by {@code kind}.
 */
public final class MultiFocusListener implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;
    public final Object item;
    public final Object extra;

    /**
     * No type check happens here, so a value that doesn't match kind surfaces as
     * ClassCastException at the first focus change.
     */
    public MultiFocusListener(Object target, int kind, Object item, Object extra) {
        this.kind = kind;
        this.target = target;
        this.item = item;
        this.extra = extra;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0:
                AllGameAdapter.dispatchItemFocusChange((RecyclerView.ViewHolder) target, (GameInfo) item, (AllGameAdapter) extra, v, hasFocus);
                break;
            case 1:
                BindAppAdapter.applyLabelFocus((RecyclerView.ViewHolder) target, (ApplicationInfo) item, (BindAppAdapter) extra, v, hasFocus);
                break;
            case 2:
                MapperNativeFragment.showBindTipHint((MapperNativeFragment) target, (DialogMacroFunLayoutBinding) item, (MapperConfig) extra, v, hasFocus);
                break;
            default:
                OMapperNativeFragment.onShareMacroFocusChange((OMapperNativeFragment) target, (DialogMacroFunLayoutBinding) item, (MapperConfig) extra, v, hasFocus);
                break;
        }
    }
}
