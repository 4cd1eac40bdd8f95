/*
 * Builds the list of button mappings shown for editing. initMacroMapping starts from the device's
 * supported values and maps each one to itself with type 0. createShowMapping then lays saved
 * mappings over that list by matching original values.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.original.portrait.view.OSeniorMappingFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MapperSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class OSeniorMappingViewModel extends BaseViewModel<OSeniorMappingFragment> {

    /**
     * Changes macroMappings in place and returns it. When several saved entries share an original
     * value, the last one wins, and entries with no saved counterpart keep their identity mapping.
     * An empty first list gives a new empty list, and an empty saved list returns the first list
     * unchanged.
     */
    public List<MacroMapping> createShowMapping(List<MacroMapping> macroMappings, List<MacroMapping> originMappings) {
        if (macroMappings == null || macroMappings.isEmpty()) {
            return new ArrayList<>();
        }

        if (originMappings == null || originMappings.isEmpty()) {
            return macroMappings;
        }

        for (MacroMapping showMapping : macroMappings) {
            if (showMapping == null) {
                continue;
            }

            for (MacroMapping originMapping : originMappings) {
                if (originMapping == null) {
                    continue;
                }

                int type = originMapping.getType();
                if (showMapping.getOriginal() == originMapping.getOriginal()) {
                    showMapping.setMapping(originMapping.getMapping());
                    showMapping.setType(type);
                }
            }
        }

        return macroMappings;
    }


    /**
     * Returns null, not an empty list, for a null event or no values. Example: values [3, 7] give
     * the mappings 3 to 3 and 7 to 7, both with type 0.
     */
    public List<MacroMapping> initMacroMapping(MapperSupportEvent mapperSupportEvent) {
        if (mapperSupportEvent == null) {
            return null;
        }

        int[] originValues = mapperSupportEvent.getValues();
        if (originValues == null || originValues.length == 0) {
            return null;
        }

        List<MacroMapping> mappingList = new ArrayList<>();

        for (int id : originValues) {
            MacroMapping mapping = new MacroMapping();
            mapping.setMapping(id);
            mapping.setOriginal(id);
            mapping.setType(0);
            mappingList.add(mapping);
        }

        return mappingList;
    }

}
