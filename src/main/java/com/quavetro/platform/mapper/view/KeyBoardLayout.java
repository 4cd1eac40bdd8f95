/*
 * Manages the two overlays used by a KeyBoardService: a BoardDisplayLayout that shows mapped keys
 * and a BoardSettingLayout used for editing. Each layout is created lazily on first use with the
 * service as its Context and then reused. The setting layout can open with either the edit menu or
 * the topic menu, each after loading the given config. hide clears and hides the setting layout,
 * then clears and detaches the display layout.
 */
package com.quavetro.platform.mapper.view;

import android.view.ViewGroup;

import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.service.KeyBoardService;

public class KeyBoardLayout {
    private BoardDisplayLayout displayLayout;
    private BoardSettingLayout operateLayout;
    
    /**
     * The service is the Context handed to each layout it creates.
     */
    private final KeyBoardService mContext;
    
    public KeyBoardLayout(KeyBoardService keyBoardService){
        this.mContext = keyBoardService;
    }
    
    public void hide(){
        ViewGroup operateLayout = this.operateLayout;
        if(operateLayout != null){
            // Clears the setting layout's children before hiding it, so the next show rebuilds its
            // menu through initEditMenu or initTopicMenu.
            operateLayout.removeAllViews();
            this.operateLayout.hide();
        }
        this.hideDisplayLayout();
    }
    
    public void hideDisplayLayout(){
        if(this.displayLayout != null){
            // Key views are removed even when the overlay is not shown; setShown(false) then
            // returns without touching the window manager.
            this.displayLayout.removeAllKeyViews();
            this.displayLayout.setShown(false);
        }
    }
    
    public void setDisplayView(MapperConfig config) {
        if(displayLayout == null){
            displayLayout = new BoardDisplayLayout(mContext);
        }
        // Loading the config rebuilds the key views before the overlay is attached.
        displayLayout.setMapperConfig(config);
        displayLayout.setShown(true);
    }
    
    public void showMapperModel(MapperConfig config){
        if(operateLayout == null){
            operateLayout = new BoardSettingLayout(mContext);
        }
        operateLayout.setMapperConfig(config);
        // Loads the config before building the edit menu and shows the layout only after the menu
        // exists; showSettingView follows the same order with the topic menu.
        operateLayout.initEditMenu(true);
        operateLayout.show();
    }
    
    public void showSettingView(MapperConfig mapperConfig) {
        if(operateLayout == null){
            operateLayout = new BoardSettingLayout(mContext);
        }
        operateLayout.setMapperConfig(mapperConfig);
        operateLayout.initTopicMenu();
        operateLayout.show();
    }
    
}
