/*
 * Item-click callback for ItemAttributeAdapter that hands the tapped AttributeMenu to the stored
 * MenuSeniorLayout, either through the static onMenuSelected handler or through the instance
 * method showContentView.
 */
package com.quavetro.platform.mapper.view;

import com.quavetro.platform.mapper.model.AttributeMenu;
import com.quavetro.platform.ui.adapter.ItemAttributeAdapter;

/**
 * 菜单高级项点击回调（多模式）
 * 0: 选中菜单项
 * 1: 显示内容视图
 */
public final class MenuSeniorItemClickListener implements ItemAttributeAdapter.OnItemClickListener {
    public final int mode;
    public final MenuSeniorLayout layout;

    public MenuSeniorItemClickListener(MenuSeniorLayout layout, int mode) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AttributeMenu menu) {
        switch (mode) {
            case 0: MenuSeniorLayout.onMenuSelected(layout, menu); break;
            // Any mode other than 0 shows the content view.
            default: layout.showContentView(menu); break;
        }
    }
}
