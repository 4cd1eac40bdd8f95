/*
 * Builds and merges MacroMapping lists for the mapping screen. initMacroMapping turns each value
 * of a MapperSupportEvent into an entry that maps to itself, and createShowMapping then overlays a
 * second list onto the displayed one by matching original values.
 */
package com.quavetro.platform.original.landscape.viewmodel;

import com.quavetro.platform.original.landscape.view.OSeniorMappingLandFragment;
import com.quavetro.platform.ui.base.BaseViewModel;
import com.talneno.platform.kr.model.MacroMapping;
import com.talneno.platform.kr.model.MapperSupportEvent;

import java.util.ArrayList;
import java.util.List;

public class OSeniorMappingLandViewModel extends BaseViewModel<OSeniorMappingLandFragment> {

    /**
     * Updates showList in place and returns that same list; a null or empty showList yields a new
     * empty list, and a null or empty mappingList leaves showList as it was. The inner loop does
     * not stop at a match, so when several entries share an original, the last one's mapping and
     * type win.
     */
    public List<MacroMapping> createShowMapping(List<MacroMapping> showList, List<MacroMapping> mappingList) {
        if (showList != null && !showList.isEmpty()) {
            if (mappingList != null && !mappingList.isEmpty()) {
                for (MacroMapping showMapping : showList) {
                    if (showMapping == null) {
                        continue;
                    }

                    for (MacroMapping mapping : mappingList) {
                        if (mapping == null) {
                            continue;
                        }

                        int type = mapping.getType();
                        if (showMapping.getOriginal() == mapping.getOriginal()) {
                            showMapping.setMapping(mapping.getMapping());
                            showMapping.setType(type);
                        }
                    }
                }
            }

            return showList;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Each value maps to itself with type 0; for example, values {5, 9} give 5 to 5 and 9 to 9. A
     * null event, or null or empty values, returns null rather than an empty list.
     */
    public List<MacroMapping> initMacroMapping(MapperSupportEvent val) {
        if (val == null) {
            return null;
        } else {
            int[] values = val.getValues();
            if (values != null && values.length != 0) {
                ArrayList<MacroMapping> mappings = new ArrayList<>();

                for (int value : values) {
                    MacroMapping mapping = new MacroMapping();
                    mapping.setMapping(value);
                    mapping.setOriginal(value);
                    mapping.setType(0);
                    mappings.add(mapping);
                }

                return mappings;
            } else {
                return null;
            }
        }
    }
}
