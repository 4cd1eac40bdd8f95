/*
 * Forwards rating-bar changes to the detail-rating handler of one of five vibrate fragments chosen
 * by kind, together with an EquipmentDetail captured at construction. The fragment is stored as
 * BaseFragment and cast to its concrete type in the matching branch, so the kind must agree with
 * the fragment's real class. The bar, the rating and the fromUser flag pass through untouched.
 */
package com.quavetro.platform.landscape.macro;

import android.widget.RatingBar;

import com.quavetro.platform.original.landscape.view.OSeniorVibrateLandFragment;
import com.quavetro.platform.original.portrait.view.OSeniorVibrateFragment;
import com.quavetro.platform.ui.base.BaseFragment;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.view.macro.fragment.SeniorVibrateFragment;
import com.quavetro.platform.ui.view.macro.fragment.SimpleVibrateFragment;

/** One-line relay: rating listener delegating to a captured fragment method with a captured detail. */
public final class VibrateDetailRatingDispatcher implements RatingBar.OnRatingBarChangeListener {
    public final int kind;
    public final BaseFragment fragment;
    /**
     * Captured once, and the same reference is handed to the handler on every rating event.
     */
    public final EquipmentDetail detail;

    public VibrateDetailRatingDispatcher(BaseFragment fragment, EquipmentDetail detail, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.detail = detail;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (kind) {
            // Kinds 0 to 3 go to SeniorVibrateLandFragment, OSeniorVibrateLandFragment,
            // OSeniorVibrateFragment and SeniorVibrateFragment in that order. Any other value
            // casts the fragment to SimpleVibrateFragment.
            case 0: SeniorVibrateLandFragment.onDetailRatingChanged((SeniorVibrateLandFragment) this.fragment, this.detail, ratingBar, rating, fromUser); break;
            case 1: OSeniorVibrateLandFragment.onDetailRatingChanged((OSeniorVibrateLandFragment) this.fragment, this.detail, ratingBar, rating, fromUser); break;
            case 2: OSeniorVibrateFragment.onDetailRatingChanged((OSeniorVibrateFragment) this.fragment, this.detail, ratingBar, rating, fromUser); break;
            case 3: SeniorVibrateFragment.onDetailRatingChanged((SeniorVibrateFragment) this.fragment, this.detail, ratingBar, rating, fromUser); break;
            default: SimpleVibrateFragment.onDetailRatingChanged((SimpleVibrateFragment) this.fragment, this.detail, ratingBar, rating, fromUser); break;
        }
    }
}
