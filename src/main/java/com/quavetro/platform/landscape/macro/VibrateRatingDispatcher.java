/*
 * Routes rating-bar changes to the onRatingChanged handler of one of five vibrate fragments picked
 * by kind, with the bar, the rating and the fromUser flag, but without any captured equipment
 * detail.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.RatingBar;

import com.quavetro.platform.original.landscape.view.OSeniorVibrateLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorVibrateFragment;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleVibrateFragment;

/** One-line relay: rating listener delegating to a captured fragment method. */
public final class VibrateRatingDispatcher implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    /**
     * Held as BaseFragment. The branch for the stored kind casts it, so a fragment of a different
     * class throws ClassCastException on the first rating change.
     */
    public final BaseFragment fragment;

    public VibrateRatingDispatcher(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (kind) {
            // The kind numbering matches VibrateDetailRatingDispatcher: 0 to 3 in the same
            // fragment order, and the default is SimpleVibrateFragment.
            case 0: SeniorVibrateLandFragment.onRatingChanged((SeniorVibrateLandFragment) this.fragment, ratingBar, rating, fromUser); break;
            case 1: OSeniorVibrateLandFragment.onRatingChanged((OSeniorVibrateLandFragment) this.fragment, ratingBar, rating, fromUser); break;
            case 2: OSeniorVibrateFragment.onRatingChanged((OSeniorVibrateFragment) this.fragment, ratingBar, rating, fromUser); break;
            case 3: SeniorVibrateFragment.onRatingChanged((SeniorVibrateFragment) this.fragment, ratingBar, rating, fromUser); break;
            default: SimpleVibrateFragment.onRatingChanged((SimpleVibrateFragment) this.fragment, ratingBar, rating, fromUser); break;
        }
    }
}
