/*
 * Each time a child asks for a context menu, records that child's view, adapter position and item
 * id. getContextMenuInfo then returns that record, so menu handlers receive an
 * AdapterContextMenuInfo.
 */
package com.limelight.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 使用RecyclerView无法获得上下文菜单信息 ContextMenuInfo
 * 所以继承并重写了Context相关方法
 */
public class RecyclerViewWithContextMenu extends RecyclerView {
    public AdapterView.AdapterContextMenuInfo contextMenuInfo;

    public RecyclerViewWithContextMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean showContextMenuForChild(View view) {
        final int position = getChildAdapterPosition(view);
        final long id = getChildItemId(view);
        // Set before calling super, so the info is already in place while the menu is built;
        // before the first request, getContextMenuInfo returns null.
        contextMenuInfo = new AdapterView.AdapterContextMenuInfo(view, position, id);
        return super.showContextMenuForChild(view);
    }

    @Override
    public AdapterView.AdapterContextMenuInfo getContextMenuInfo() {
        return contextMenuInfo;
    }
}
