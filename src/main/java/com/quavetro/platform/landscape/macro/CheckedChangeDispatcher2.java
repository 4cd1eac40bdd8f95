/*
 * Routes a RadioGroup checked change to one of thirty static handlers, picked by an integer kind
 * set once at construction, and passes along the untyped target, the group and the newly checked
 * id. The kind values fall into runs: this package's landscape fragments, their O-prefixed
 * landscape counterparts, the O-prefixed portrait fragments, the ui portrait fragments, then three
 * user activities and a dialog. Only the kind and the target are stored. Each call hands the
 * captured target to the chosen handler as its first argument.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.RadioGroup;

import com.quavetro.platform.databinding.DialogGenderLayoutBinding;
import com.quavetro.platform.original.landscape.view.OSeniorKinectLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorLightingNewLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorMacroMoreLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorRockerLandFragment;
import com.quavetro.platform.original.landscape.view.OSeniorTriggerLandFragment;
import com.quavetro.platform.original.portrait.view.OConnectedFragment;
import com.quavetro.platform.original.portrait.view.OSeniorKinectFragment;
import com.quavetro.platform.original.portrait.view.OSeniorLightingNewFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroFragment;
import com.quavetro.platform.original.portrait.view.OSeniorMacroMoreFragment;
import com.quavetro.platform.original.portrait.view.OSeniorRockerFragment;
import com.quavetro.platform.original.portrait.view.OSeniorTriggerFragment;
import com.quavetro.platform.ui.view.fragment.ConnectedFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorKinectFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorLightingNewFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorMacroMoreFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorRockerFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorTriggerFragment;
import com.quavetro.platform.ui.view.user.LoginActivity;
import com.quavetro.platform.ui.view.user.PersonalActivity;
import com.quavetro.platform.ui.view.user.RegisterActivity;
import com.quavetro.platform.view.ScreenRecordFormatDialog;

/** One-line relay: checked-changed listener delegating to a captured fragment/target method. */
public final class CheckedChangeDispatcher2 implements RadioGroup.OnCheckedChangeListener {
    /**
     * Values 0 to 28 each map to exactly one handler, and every other value, including negatives,
     * reaches the screen-record format dialog handler.
     */
    public final int kind;
    /**
     * Held as Object because the branches need different types. It must be an instance of whatever
     * the chosen kind casts it to, or onCheckedChanged throws ClassCastException.
     */
    public final Object target;

    /**
     * The caller pairs target and kind, and nothing here checks that they agree, so a mismatch
     * only shows up at the first checked change.
     */
    public CheckedChangeDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (kind) {
            // Kinds 0 to 5 go to this package's landscape fragments in the order kinect, lighting,
            // macro, macro-more, rocker, trigger.
            case 0: SeniorKinectLandFragment.onModeChecked((SeniorKinectLandFragment) target, radioGroup, checkedId); break;
            case 1: SeniorLightingNewLandFragment.onModeChecked((SeniorLightingNewLandFragment) target, radioGroup, checkedId); break;
            case 2: SeniorMacroLandFragment.onModeChecked((SeniorMacroLandFragment) target, radioGroup, checkedId); break;
            case 3: SeniorMacroMoreLandFragment.onModeChecked((SeniorMacroMoreLandFragment) target, radioGroup, checkedId); break;
            case 4: SeniorRockerLandFragment.onModeChecked((SeniorRockerLandFragment) target, radioGroup, checkedId); break;
            case 5: SeniorTriggerLandFragment.onModeChecked((SeniorTriggerLandFragment) target, radioGroup, checkedId); break;
            // Kinds 6 to 11 repeat that same order for the O-prefixed landscape fragments.
            case 6: OSeniorKinectLandFragment.onModeChecked((OSeniorKinectLandFragment) target, radioGroup, checkedId); break;
            case 7: OSeniorLightingNewLandFragment.onModeChecked((OSeniorLightingNewLandFragment) target, radioGroup, checkedId); break;
            case 8: OSeniorMacroLandFragment.onModeChecked((OSeniorMacroLandFragment) target, radioGroup, checkedId); break;
            case 9: OSeniorMacroMoreLandFragment.onModeChecked((OSeniorMacroMoreLandFragment) target, radioGroup, checkedId); break;
            case 10: OSeniorRockerLandFragment.onModeChecked((OSeniorRockerLandFragment) target, radioGroup, checkedId); break;
            case 11: OSeniorTriggerLandFragment.onModeChecked((OSeniorTriggerLandFragment) target, radioGroup, checkedId); break;
            // Kinds 12 and 19 go to the two connected fragments. Each is followed by six portrait
            // senior fragments, 13 to 18 and 20 to 25, in the same kinect-to-trigger order.
            case 12: OConnectedFragment.onModeChecked((OConnectedFragment) target, radioGroup, checkedId); break;
            case 13: OSeniorKinectFragment.onModeChecked((OSeniorKinectFragment) target, radioGroup, checkedId); break;
            case 14: OSeniorLightingNewFragment.onModeChecked((OSeniorLightingNewFragment) target, radioGroup, checkedId); break;
            case 15: OSeniorMacroFragment.onModeChecked((OSeniorMacroFragment) target, radioGroup, checkedId); break;
            case 16: OSeniorMacroMoreFragment.onModeChecked((OSeniorMacroMoreFragment) target, radioGroup, checkedId); break;
            case 17: OSeniorRockerFragment.onModeChecked((OSeniorRockerFragment) target, radioGroup, checkedId); break;
            case 18: OSeniorTriggerFragment.onModeChecked((OSeniorTriggerFragment) target, radioGroup, checkedId); break;
            case 19: ConnectedFragment.onModeChecked((ConnectedFragment) target, radioGroup, checkedId); break;
            case 20: SeniorKinectFragment.onModeChecked((SeniorKinectFragment) target, radioGroup, checkedId); break;
            case 21: SeniorLightingNewFragment.onModeChecked((SeniorLightingNewFragment) target, radioGroup, checkedId); break;
            case 22: SeniorMacroFragment.onModeChecked((SeniorMacroFragment) target, radioGroup, checkedId); break;
            case 23: SeniorMacroMoreFragment.onModeChecked((SeniorMacroMoreFragment) target, radioGroup, checkedId); break;
            case 24: SeniorRockerFragment.onModeChecked((SeniorRockerFragment) target, radioGroup, checkedId); break;
            case 25: SeniorTriggerFragment.onModeChecked((SeniorTriggerFragment) target, radioGroup, checkedId); break;
            // Kinds 26 and 28 go to the login-type and register-type handlers, and each casts the
            // target to its own activity.
            case 26: LoginActivity.onLoginTypeChecked((LoginActivity) target, radioGroup, checkedId); break;
            // Kind 27 differs from the rest: the target is a DialogGenderLayoutBinding rather than
            // an activity, and PersonalActivity's gender handler receives that binding.
            case 27: PersonalActivity.onGenderChecked((DialogGenderLayoutBinding) target, radioGroup, checkedId); break;
            case 28: RegisterActivity.onRegisterTypeChecked((RegisterActivity) target, radioGroup, checkedId); break;
            // Because the format dialog sits in the default branch, any kind outside 0 to 28 casts
            // the target to ScreenRecordFormatDialog.
            default: ScreenRecordFormatDialog.onFormatChecked((ScreenRecordFormatDialog) target, radioGroup, checkedId); break;
        }
    }
}
