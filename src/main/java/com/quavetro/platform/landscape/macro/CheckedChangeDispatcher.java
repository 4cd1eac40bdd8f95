/*
 * Routes checked-state changes from a CompoundButton to one of fifteen handlers spread over
 * landscape fragments, portrait fragments and menu layouts, so one listener class can serve many
 * owners. The constructor stores an owner object and an id. onCheckedChanged switches on that id,
 * casts the owner to the class that id belongs to, and passes on the button and its new checked
 * state. Instances share nothing beyond these two final fields, and the handler does the real
 * work.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.CompoundButton;

import com.quavetro.platform.mapper.view.MenuEditLayout;
import com.quavetro.platform.mapper.view.MenuTopicLayout;
import com.quavetro.platform.original.landscape.view.OSeniorKinectLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorLightingLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorLightingNewLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorKinectFragment;
import com.quavetro.platform.original.portrait.view.OSeniorLightingFragment;
import com.quavetro.platform.original.portrait.view.OSeniorLightingNewFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleKinectFragment;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    /**
     * Kept untyped so one class can hold any owner. Whoever creates the dispatcher must pair it
     * with the id whose case casts to the owner's class, or the cast throws ClassCastException
     * when the button changes.
     */
    public final Object target;

    public CheckedChangeDispatcher(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ids 0 to 14 each map to exactly one handler. Any other id matches no case, so the change
        // is dropped silently.
        switch (this.id) {
            case 0:
                SeniorKinectLandFragment.onSwapMotionChecked((SeniorKinectLandFragment) this.target, compoundButton, isChecked);
                break;
            case 1:
                // This lands in SeniorLightingLandFragment.dispatchSwapLightChecked, which stores
                // 1 or 0 as the light's open gate when a light is configured.
                SeniorLightingLandFragment.dispatchSwapLightChecked((SeniorLightingLandFragment) this.target, compoundButton, isChecked);
                break;
            case 2:
                SeniorLightingNewLandFragment.onSwapLightChanged((SeniorLightingNewLandFragment) this.target, compoundButton, isChecked);
                break;
            case 3:
                MenuEditLayout.onBoardCheckedChanged((MenuEditLayout) this.target, compoundButton, isChecked);
                break;
            case 4:
                MenuTopicLayout.onEyeCheckedChanged((MenuTopicLayout) this.target, compoundButton, isChecked);
                break;
            case 5:
                OSeniorKinectLandFragment.onSwapMotionChanged((OSeniorKinectLandFragment) this.target, compoundButton, isChecked);
                break;
            case 6:
                OSeniorLightingLandFragment.setSwapLightOpenGate((OSeniorLightingLandFragment) this.target, compoundButton, isChecked);
                break;
            case 7:
                OSeniorLightingNewLandFragment.onSwapLightToggled((OSeniorLightingNewLandFragment) this.target, compoundButton, isChecked);
                break;
            case 8:
                OSeniorKinectFragment.onMotionSwitchChanged((OSeniorKinectFragment) this.target, compoundButton, isChecked);
                break;
            case 9:
                OSeniorLightingFragment.onSwapLightChecked((OSeniorLightingFragment) this.target, compoundButton, isChecked);
                break;
            case 10:
                OSeniorLightingNewFragment.onSwapLightChecked((OSeniorLightingNewFragment) this.target, compoundButton, isChecked);
                break;
            case 11:
                ((SeniorKinectFragment) this.target).onSwapMotionChanged(compoundButton, isChecked);
                break;
            case 12:
                SeniorLightingFragment.onSwapLightChecked((SeniorLightingFragment) this.target, compoundButton, isChecked);
                break;
            case 13:
                SeniorLightingNewFragment.onSwapLightChecked((SeniorLightingNewFragment) this.target, compoundButton, isChecked);
                break;
            case 14:
                ((SimpleKinectFragment) this.target).onMotionSwitchChanged(compoundButton, isChecked);
                break;
        }
    }
}
