/*
 * Rebuilds key mappings from the key views now on screen. getScreenKeyMappings sorts each view
 * list, points the keyView field at each view in turn and calls accept on its mapping. The visit
 * overloads then copy that mapping's settings into a new object placed at the view's current
 * point. Normal and joystick keys yield one mapping per view, while views sharing a composed code
 * merge into one mapping with one point per view. The result lists composed mappings first, then
 * normal ones, then joysticks.
 */
package com.quavetro.platform.mapper.controller;

import android.graphics.Point;

import com.quavetro.platform.mapper.ButtonUtil;
import com.quavetro.platform.mapper.event.ComposedMapping;
import com.quavetro.platform.mapper.event.JoyStickMapping;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.event.NormalMapping;
import com.quavetro.platform.mapper.inner.KeyMappingVisitor;
import com.quavetro.platform.mapper.view.KeyView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScreenMappingVisitor implements KeyMappingVisitor {

    /**
     * Keyed by code so views of one composed key gather into a single entry. HashMap gives the
     * composed entries no fixed order in the result.
     */
    private final Map<Long, ComposedMapping> composedMappings = new HashMap<>();
    private final List<NormalMapping> normalMappings = new ArrayList<>();
    private final List<JoyStickMapping> joyStickMappings = new ArrayList<>();

    private Map<Long, List<KeyView>> viewHashMap;
    /**
     * The view being visited; getScreenKeyMappings sets it before each accept so getPoint can read
     * it.
     */
    private KeyView keyView;

    public ScreenMappingVisitor(Map<Long, List<KeyView>> viewHashMap) {
        this.viewHashMap = viewHashMap;
    }

    /**
     * Falls back to (0, 0) when no view is current.
     */
    private Point getPoint() {
        return keyView == null ? new Point() : keyView.getPoint();
    }

    /**
     * Clearing first keeps a repeated call from returning entries left over from an earlier call.
     * The sort changes the lists held in the map in place.
     */
    public List<KeyMapping> getScreenKeyMappings() {
        composedMappings.clear();
        normalMappings.clear();
        joyStickMappings.clear();
        for (List<KeyView> value : viewHashMap.values()) {
            ButtonUtil.sortKeyViewList(value);
            for (KeyView keyView : value) {
                this.keyView = keyView;
                keyView.getKeyMapping().accept(this);
            }
        }
        List<KeyMapping> keys = new ArrayList<>();
        keys.addAll(composedMappings.values());
        keys.addAll(normalMappings);
        keys.addAll(joyStickMappings);
        return keys;
    }

    @Override
    public void visit(NormalMapping mapping) {
        NormalMapping temp = new NormalMapping();
        // The copy takes the view's point, not the mapping's stored position, so a key the user
        // moved is saved at its new place.
        temp.setPosition(getPoint());
        temp.setType(mapping.getType());
        temp.setCode(mapping.getCode());
        temp.setName(mapping.getName());
        temp.setImage(mapping.getImage());
        temp.setRadius(mapping.getRadius());
        temp.setSensitivity(mapping.getSensitivity());
        temp.setSwipeRange(mapping.getSwipeRange());
        temp.setSwipeDuring(mapping.getSwipeDuring());
        temp.setFlag(mapping.getFlag());
        temp.setInterval(mapping.getInterval());
        temp.setDuring(mapping.getDuring());
        temp.setOpposite(mapping.getOpposite());
        normalMappings.add(temp);
    }

    @Override
    public void visit(JoyStickMapping mapping) {
        JoyStickMapping temp = new JoyStickMapping();
        temp.setPosition(getPoint());
        temp.setRadius(mapping.getRadius());
        temp.setSensitivity(mapping.getSensitivity());
        temp.setCode(mapping.getCode());
        temp.setName(mapping.getName());
        temp.setImage(mapping.getImage());
        temp.setFlag(mapping.getFlag());
        temp.setInterval(mapping.getInterval());
        temp.setDuring(mapping.getDuring());
        temp.setOpposite(mapping.getOpposite());
        joyStickMappings.add(temp);
    }

    @Override
    public void visit(ComposedMapping mapping) {
        long code = mapping.getCode();
        // The first view with this code creates the merged mapping and copies its settings. Later
        // views with the same code only add their points, in sorted view order.
        ComposedMapping temp = composedMappings.get(code);
        if (temp == null) {
            temp = new ComposedMapping();
            temp.setCode(code);
            temp.setName(mapping.getName());
            temp.setImage(mapping.getImage());
            temp.setSwipeRange(mapping.getSwipeRange());
            temp.setSwipeDuring(mapping.getSwipeDuring());
            temp.setFlag(mapping.getFlag());
            temp.setInterval(mapping.getInterval());
            temp.setDuring(mapping.getDuring());
            temp.setOpposite(mapping.getOpposite());
            composedMappings.put(code, temp);
        }
        temp.addPoint(getPoint());
    }

}
