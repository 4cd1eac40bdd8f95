/*
 * Binds the item_card_land_layout tree to an object holding its FrameLayout root and three
 * CardView children found by id. inflate builds the tree from the layout resource and hands it to
 * bind. bind looks up card_Last, cv_target and cv_targetBack in that order and throws on the first
 * one absent, so a returned instance has all three set.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemCardLandLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardLast;

    @NonNull
    public final CardView cvTarget;

    @NonNull
    public final CardView cvTargetBack;

    private ItemCardLandLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull CardView cardLast,
            @NonNull CardView cvTarget,
            @NonNull CardView cvTargetBack) {
        this.rootView = rootView;
        this.cardLast = cardLast;
        this.cvTarget = cvTarget;
        this.cvTargetBack = cvTargetBack;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardLandLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardLandLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflating with attachToRoot false keeps the returned view as the layout's root for
            // bind. When attachToParent is true the view is added to parent afterwards, so parent
            // must then be non-null.
            View rootView = inflater.inflate(R.layout.item_card_land_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemCardLandLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, control jumps past this block with id set to that lookup's id. For
        // example, a missing cv_targetBack after the first two succeed yields an exception naming
        // cv_targetBack.
        missingId: {
            id = R.id.card_Last;
            CardView cardLast = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardLast == null) {
                break missingId;
            }

            id = R.id.cv_target;
            CardView cvTarget = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvTarget == null) {
                break missingId;
            }

            id = R.id.cv_targetBack;
            CardView cvTargetBack = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cvTargetBack == null) {
                break missingId;
            }

            // The FrameLayout cast of the root runs only once all three cards have been found.
            return new ItemCardLandLayoutBinding((FrameLayout) rootView, cardLast, cvTarget,
                    cvTargetBack);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
