/*
 * Shows a partly transparent window overlay with one KeyView per key mapping of a MapperConfig.
 * setMapperConfig drops the current key views, then addKeyViews converts each NormalMapping and
 * JoyStickMapping position using the config's stored width and height, stamps the screen size into
 * the config, and passes the mappings to AddDisViewsVisitor. addKeyView builds a KeyView at a
 * given position, files it under its mapping code and adds it as a child. setShown attaches or
 * detaches this view through the inherited windowManager, with isShown preventing a repeated add
 * or remove.
 */
package com.quavetro.platform.mapper.view;

import android.content.Context;
import android.view.WindowManager;

import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.MenuConstant;
import com.quavetro.platform.mapper.controller.AddDisViewsVisitor;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoardDisplayLayout extends ScreenAbsoluteView {
    
    /**
     * Key views grouped by mapping code; more than one view may share a code, so each code maps to
     * a list.
     */
    private final Map<Long, List<KeyView>> keyViewMap = new HashMap<>();
    
    /**
     * True while this view is attached to the window manager; setShown reads and updates it.
     */
    private boolean isShown = false;
    
    private MapperConfig mapperConfig;
    
    public BoardDisplayLayout(Context context){
        super(context);
        // 初始化BaseContext
        ScreenUtil.attachBaseContext(context);
    }
    
    /**
     * Used as the computeIfAbsent factory; the code argument is ignored, so each new code gets a
     * fresh empty list.
     */
    public static List createKeyViewList(Long l) {
        return newKeyViewList(l);
    }
    
    private void addKeyViews() {
        // With no config there is nothing to add, so setMapperConfig(null) only clears the
        // existing views.
        if (mapperConfig == null) {
            return;
        }
        measure(0, 0);
        // Must run before the visitor so mapping positions are already converted when views are
        // placed.
        redefine(mapperConfig);
        
        new AddDisViewsVisitor().addKeyViews(this, 0,0,mapperConfig.getMappers());
        
    }
    
    private static List newKeyViewList(Long l) {
        return new ArrayList<>();
    }
    
    private void redefine(MapperConfig config) {
        if (config == null) {
            return;
        }
        for (KeyMapping keyMapping : config.getMappers()) {
            if (keyMapping == null) {
                continue;
            }
            if(keyMapping instanceof NormalMapping) {
                NormalMapping nm = ((NormalMapping) keyMapping);
                // Converts using the config's current width and height, which are still the values
                // the config arrived with at this point.
                nm.setPosition(ButtonUtil.conversion(nm.getPosition(), config.getWidth(), config.getHeight()));
            } else if(keyMapping instanceof JoyStickMapping) {
                JoyStickMapping jm = ((JoyStickMapping) keyMapping);
                jm.setPosition(ButtonUtil.conversion(jm.getPosition(), config.getWidth(), config.getHeight()));
            }
        }
        // Overwritten only after the loop so the loop above uses the old dimensions; running
        // redefine again on the same config would convert using the screen size instead.
        config.setWidth(ScreenUtil.getScreenWidth());
        config.setHeight(ScreenUtil.getScreenHeight());
    }
    
    public void addKeyView(KeyMapping keyMapping, int width, int height, int startX, int startY) {
        
        // The chosen size is used for both width and height, so every key view here is square.
        int size = MenuConstant.NORMAL_SIZE;
        long code = keyMapping.getCode();
        // rocker keys use the larger size
        if (code == 262144L || code == 524288L) {
            size = MenuConstant.SPECIAL_SIZE;
        }
        // Uses the platform AbsoluteLayout.LayoutParams, the type KeyView.init takes; startX and
        // startY become its x and y.
        android.widget.AbsoluteLayout.LayoutParams layoutParams =
            new android.widget.AbsoluteLayout.LayoutParams(size, size, startX, startY);
        KeyView keyView = new KeyView(mContext);
        // Passes no listener, so the key view's touch-down and touch-up skip the menu calls.
        keyView.init(BoardDisplayLayout.this, layoutParams, null, keyMapping, -1);
        
        this.keyViewMap.computeIfAbsent(keyMapping.getCode(), BoardDisplayLayout::createKeyViewList)
            .add(keyView);
        addView(keyView, layoutParams);
    }
    
    /**
     * Flattens all groups into a new list; order across codes follows HashMap iteration, not the
     * order views were added.
     */
    public List<KeyView> getKeyViewList() {
        List<KeyView> resultList = new ArrayList<>();
        for (List<KeyView> v: keyViewMap.values()) {
            resultList.addAll(v);
        }
        return resultList;
    }
    
    /**
     * Only views tracked in keyViewMap are removed; any other child stays, and the map is emptied
     * afterwards.
     */
    public void removeAllKeyViews() {
        List<KeyView> list = getKeyViewList();
        for (KeyView v: list) {
            removeView(v);
        }
        keyViewMap.clear();
    }
    
    /**
     * Stores the config first because addKeyViews reads the field, then rebuilds the views from
     * scratch.
     */
    public void setMapperConfig(MapperConfig config) {
        this.mapperConfig = config;
        removeAllKeyViews();
        addKeyViews();
    }
    
    /**
     * Returns early when the requested state already holds, so the window manager never receives a
     * second add or remove from here.
     */
    public void setShown(boolean isShow){
        if(isShow && this.isShown){
            return;
        }
        if(!isShow && !this.isShown){
            return;
        }
        
        if(!isShow) {
            windowManager.removeView(this);
            this.isShown = false;
            return;
        }
        
        // Edits the inherited layoutParams object itself, so the flags and alpha set here stay on
        // it for later use.
        WindowManager.LayoutParams params = layoutParams;
        params.flags = 1336;
        params.alpha = 0.78F;
        windowManager.addView(this, params);
        this.isShown = true;
    }
}
