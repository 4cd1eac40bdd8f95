/*
 * Builds mapping lists for SimpleMappingFragment. initMacroMapping turns a device
 * MapperSupportEvent into identity entries. createShowMapping then overlays saved type-0 mappings
 * onto that list by original code.
 */
package com.quavetro.platform.ui.viewmodel.macro;

import com.quavetro.platform.ui.base.BaseViewModel;
import com.quavetro.platform.ui.view.macro.fragment.SimpleMappingFragment;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MapperSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class SimpleMappingViewModel extends BaseViewModel<SimpleMappingFragment> {

    /**
     * Mutates and returns the first list. Unlike SeniorMappingViewModel, show entries with a
     * nonzero type are skipped and only the mapping is copied, never the type. Example: show
     * [original 5, mapping 9, type 1] changes nothing, while type 0 sets the matching base entry's
     * mapping to 9.
     */
    public List<MacroMapping> createShowMapping(List<MacroMapping> macroMappingList, List<MacroMapping> macroMappingListShow) {
        if (macroMappingList == null || macroMappingList.isEmpty()) {
            return new ArrayList<>();
        }
        if (macroMappingListShow != null && !macroMappingListShow.isEmpty()) {
            for (MacroMapping macroMapping1 : macroMappingList) {
                if (macroMapping1 == null) {
                    continue;
                }
                for (MacroMapping macroMapping2 : macroMappingListShow) {
                    if (macroMapping2 == null || macroMapping2.getType() != 0) {
                        continue;
                    }
                    if (macroMapping1.getOriginal() == macroMapping2.getOriginal()) {
                        macroMapping1.setMapping(macroMapping2.getMapping());
                    }
                }
            }
        }
        return macroMappingList;
    }

    /**
     * Returns null for a null event or for missing or empty values. setType is never called, so
     * each entry keeps MacroMapping's default type.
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
                arrayList.add(macroMapping);
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }
}
