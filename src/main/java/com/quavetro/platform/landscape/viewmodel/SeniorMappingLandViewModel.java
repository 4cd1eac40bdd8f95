/*
 * Builds key-mapping lists in which each supported key starts mapped to itself with type 0, then
 * lays saved mappings over those lists by matching the original key code. The two initMacroMapping
 * overloads differ only in where the key codes come from: an int array in a support event, or
 * Adaptable values converted by AdaptableManager.
 */
package com.quavetro.platform.landscape.viewmodel;

import com.quavetro.platform.landscape.macro.SeniorMappingLandFragment;
import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MapperSupportEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SeniorMappingLandViewModel extends BaseViewModel<SeniorMappingLandFragment> {
    // Copies mapping and type from the saved mappings onto entries with the same original key.
    public List<MacroMapping> createShowMapping(List<MacroMapping> list, List<MacroMapping> savedList) {
        // A null or empty input yields a new empty list; otherwise the input list itself is
        // changed in place and returned, so the caller shares it.
        if (list == null || list.isEmpty()) {
            return new ArrayList();
        }
        if (savedList != null && !savedList.isEmpty()) {
            Iterator<MacroMapping> it = list.iterator();
            while (it.hasNext()) {
                MacroMapping next = it.next();
                if (next != null) {
                    // Every saved entry is checked, so if several share an original key the last
                    // one in savedList wins; entries with no saved match keep their current
                    // values.
                    for (MacroMapping macroMapping : savedList) {
                        if (macroMapping != null) {
                            int type = macroMapping.getType();
                            if (next.getOriginal() == macroMapping.getOriginal()) {
                                next.setMapping(macroMapping.getMapping());
                                next.setType(type);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    public List<MacroMapping> initMacroMapping(MapperSupportEvent mapperSupportEvent) {
        // Null, not an empty list, signals a missing support event or missing values, unlike
        // createShowMapping, which returns an empty list.
        if (mapperSupportEvent == null) {
            return null;
        }
        int[] values = mapperSupportEvent.getValues();
        if (values == null || values.length == 0) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (int value : values) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setMapping(value);
            macroMapping.setOriginal(value);
            macroMapping.setType(0);
            arrayList.add(macroMapping);
        }
        return arrayList;
    }

    public List<MacroMapping> initMacroMapping(List<Adaptable> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        for (Adaptable adaptable : list) {
            MacroMapping macroMapping = new MacroMapping();
            // Both fields get the same converted value, so each entry starts mapped to itself.
            macroMapping.setMapping(AdaptableManager.hexTextInteger(adaptable.getValue()));
            macroMapping.setOriginal(AdaptableManager.hexTextInteger(adaptable.getValue()));
            macroMapping.setType(0);
            arrayList.add(macroMapping);
        }
        return arrayList;
    }
}
