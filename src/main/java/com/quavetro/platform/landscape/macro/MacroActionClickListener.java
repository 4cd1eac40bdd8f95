/*
 * Lets one View.OnClickListener class stand in for sixteen click handlers from the macro, mapper
 * and config screens. Each instance stores a type code and up to three objects. On a click it
 * casts those objects to what one static handler needs and passes them on, together with the
 * clicked view. Types 0 to 14 each select a handler, and every other value falls to the mapper
 * rename handler in ui.view.mapper.fragment. Nothing is checked at construction, so a wrong
 * pairing of type and arguments only shows up when the view is clicked.
 */
package com.quavetro.platform.landscape.macro;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quavetro.platform.databinding.DialogConfigLayoutBinding;
import com.quavetro.platform.databinding.DialogShareCodeLayoutBinding;
import com.quavetro.platform.databinding.DialogShareDownloadLayoutBinding;
import com.quavetro.platform.event.MacroEvent;
import com.quavetro.platform.landscape.mapper.MapperNativeFragment;
import com.quavetro.platform.mapper.event.KeyMapping;
import com.quavetro.platform.mapper.model.MapperConfig;
import com.quavetro.platform.mapper.view.BoardSettingLayout;
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment;
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment;
import com.quavetro.platform.original.landscape.view.OSelectLampPositionLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.portrait.view.OConfigNativeFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.ui.model.MacroConfig;
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;

import java.util.List;

/**
 * All four fields are final and public and are set once in the constructor, so an instance never
 * changes which handler it calls.
 */
public final class MacroActionClickListener implements View.OnClickListener {
    // Selects the handler that clicks are forwarded to.
    public final int type;
    /**
     * Holds the handler's first argument. For the rename types 0, 3, 5 and 6 this is a
     * DialogShareDownloadLayoutBinding rather than the fragment, and the fragment then arrives in
     * firstArg.
     */
    public final Object target;
    /**
     * Holds the second argument: the fragment for types 0, 3, 5 and 6, the share code String for
     * types 9 and 12, an ImageView for types 2, 8, 11 and 14, and a List for types 1 and 7.
     */
    public final Object firstArg;
    /**
     * Holds the third argument, usually the model the handler acts on, such as a MacroConfig,
     * MapperConfig or MacroEvent, or the PopupWindow for type 4.
     */
    public final Object secondArg;

    /**
     * Parameters come in the order target, type, first, second, which differs from the field
     * order. A caller that mixes them up hands each handler the wrong objects.
     */
    public MacroActionClickListener(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void onClick(View view) {
        // A cast runs only when its case is taken, so a mismatched object throws
        // ClassCastException on click; a null field passes any cast and reaches the handler as
        // null.
        switch (this.type) {
            case 0:
                MacroNativeFragment.onRenameConfirmClicked((DialogShareDownloadLayoutBinding) this.target, (MacroNativeFragment) this.firstArg, (MacroConfig) this.secondArg, view);
                return;
            case 1:
                // The List casts are raw, so element types are not checked here. A list holding
                // the wrong element type fails only where the handler reads it.
                SelectLampPositionLandFragment.onSelectionConfirmClick((SelectLampPositionLandFragment) this.target, (List) this.firstArg, (List) this.secondArg, view);
                return;
            case 2:
                SeniorMacroMoreLandFragment.onDirectionImageClick((SeniorMacroMoreLandFragment) this.target, (ImageView) this.firstArg, (MacroEvent) this.secondArg, view);
                return;
            case 3:
                MapperNativeFragment.onRenameConfirm((DialogShareDownloadLayoutBinding) this.target, (MapperNativeFragment) this.firstArg, (MapperConfig) this.secondArg, view);
                return;
            case 4:
                BoardSettingLayout.onDeleteClick((BoardSettingLayout) this.target, (KeyMapping) this.firstArg, (PopupWindow) this.secondArg, view);
                return;
            case 5:
                OMacroNativeFragment.onShareDownloadConfirm((DialogShareDownloadLayoutBinding) this.target, (OMacroNativeFragment) this.firstArg, (MacroConfig) this.secondArg, view);
                return;
            case 6:
                OMapperNativeFragment.onRenameConfirmClick((DialogShareDownloadLayoutBinding) this.target, (OMapperNativeFragment) this.firstArg, (MapperConfig) this.secondArg, view);
                return;
            case 7:
                OSelectLampPositionLandFragment.onSelectionConfirmClick((OSelectLampPositionLandFragment) this.target, (List) this.firstArg, (List) this.secondArg, view);
                return;
            case 8:
                OSeniorMacroMoreLandFragment.onDirectionImageClick((OSeniorMacroMoreLandFragment) this.target, (ImageView) this.firstArg, (MacroEvent) this.secondArg, view);
                return;
            case 9:
                OConfigNativeFragment.onCopyShareCodeClick((OConfigNativeFragment) this.target, (String) this.firstArg, (DialogShareCodeLayoutBinding) this.secondArg, view);
                return;
            case 10:
                OConfigNativeFragment.onRenameConfirmClick((OConfigNativeFragment) this.target, (DialogConfigLayoutBinding) this.firstArg, (MacroConfig) this.secondArg, view);
                return;
            case 11:
                OSeniorMacroMoreFragment.onDirectionImageClick((OSeniorMacroMoreFragment) this.target, (ImageView) this.firstArg, (MacroEvent) this.secondArg, view);
                return;
            case 12:
                ConfigNativeFragment.onCopyShareCodeClick((ConfigNativeFragment) this.target, (String) this.firstArg, (DialogShareCodeLayoutBinding) this.secondArg, view);
                return;
            case 13:
                ConfigNativeFragment.onRenameConfirmClick((ConfigNativeFragment) this.target, (DialogConfigLayoutBinding) this.firstArg, (MacroConfig) this.secondArg, view);
                return;
            case 14:
                SeniorMacroMoreFragment.onDirectionImageClick((SeniorMacroMoreFragment) this.target, (ImageView) this.firstArg, (MacroEvent) this.secondArg, view);
                return;
            // Any type above 14, or any negative type, ends up here. This handler's class shares
            // its simple name with the imported landscape MapperNativeFragment, so it is written
            // with its full name.
            default:
                com.quavetro.platform.ui.view.mapper.fragment.MapperNativeFragment.onRenameConfirm((com.quavetro.platform.ui.view.mapper.fragment.MapperNativeFragment) this.target, (DialogConfigLayoutBinding) this.firstArg, (MapperConfig) this.secondArg, view);
                return;
        }
    }
}
