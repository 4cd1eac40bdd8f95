/*
 * Builds the mapping lists that SeniorMappingFragment shows. The initMacroMapping overloads create
 * identity entries, where mapping equals original and type is 0, from either a device
 * MapperSupportEvent or a list of Adaptable hex values. createShowMapping then overlays saved
 * mappings onto such a list by matching original codes. No state is kept between calls.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.manager.AdaptableManager;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.model.Adaptable;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMappingFragment;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MapperSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class SeniorMappingViewModel extends BaseViewModel<SeniorMappingFragment> {
    /**
     * Mutates and returns the first list itself. For each base entry, every show entry with the
     * same original copies its mapping and type into it; if several match, the last one wins.
     * Example: base [original 5, mapping 5, type 0] with show [original 5, mapping 9, type 2]
     * becomes [5, 9, 2].
     */
    public List<MacroMapping> createShowMapping(List<MacroMapping> macroMappingList, List<MacroMapping> macroMappingListShow) {
        // A null or empty base yields a new empty list, while a null or empty show list returns
        // the base untouched.
        if (macroMappingList == null || macroMappingList.isEmpty()) {
            return new ArrayList<>();
        }
        if (macroMappingListShow != null && !macroMappingListShow.isEmpty()) {
            for (MacroMapping macroMapping1 : macroMappingList) {
                if (macroMapping1 == null) {
                    continue;
                }
                for (MacroMapping macroMapping2 : macroMappingListShow) {
                    if (macroMapping2 == null) {
                        continue;
                    }
                    int type = macroMapping2.getType();
                    if (macroMapping1.getOriginal() == macroMapping2.getOriginal()) {
                        macroMapping1.setMapping(macroMapping2.getMapping());
                        macroMapping1.setType(type);
                    }
                }
            }
        }
        return macroMappingList;
    }

    /**
     * Returns null, not an empty list, for a null event or for missing or empty values, so callers
     * must null-check.
     */
    public List<MacroMapping> initMacroMapping(MapperSupportEvent info) {
        ArrayList<MacroMapping> arrayList;
        if (info == null) {
            return null;
        }
        int[] values = info.getValues();
        if (values != null && values.length != 0) {
            arrayList = new ArrayList<>();
            for (int original : values) {
                MacroMapping macroMapping = new MacroMapping();
                macroMapping.setMapping(original);
                macroMapping.setOriginal(original);
                macroMapping.setType(0);
                arrayList.add(macroMapping);
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    /**
     * Also returns null for null or empty input. Each value is parsed once for the mapping and
     * once for the original with AdaptableManager.hexTextInteger, so both start equal.
     */
    public List<MacroMapping> initMacroMapping(List<Adaptable> list) {
        ArrayList<MacroMapping> arrayList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (Adaptable adaptable : list) {
            MacroMapping macroMapping = new MacroMapping();
            macroMapping.setMapping(AdaptableManager.hexTextInteger(adaptable.getValue()));
            macroMapping.setOriginal(AdaptableManager.hexTextInteger(adaptable.getValue()));
            macroMapping.setType(0);
            arrayList.add(macroMapping);
        }
        return arrayList;
    }
}
