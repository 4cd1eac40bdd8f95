/*
 * Wraps the item_card_layout tree in an object with its FrameLayout root and three CardView
 * children as fields. Callers use inflate, which builds the tree and forwards it to bind, or call
 * bind on an existing tree. bind resolves the cards in a fixed order and throws on the first
 * missing one instead of returning a partly filled instance.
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

public final class ItemCardLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView cardLast;

    @NonNull
    public final CardView cvTarget;

    @NonNull
    public final CardView cvTargetBack;

    private ItemCardLayoutBinding(@NonNull FrameLayout rootView,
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
    public static ItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // The view is inflated without attaching so that bind gets the layout's root rather
            // than parent. When attachToParent is true the view is then added to parent, which
            // must be non-null.
            View rootView = inflater.inflate(R.layout.item_card_layout, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemCardLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it pointing at the card not found, for
        // example R.id.cv_target when card_Last exists but cv_target does not.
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

            return new ItemCardLayoutBinding((FrameLayout) rootView, cardLast, cvTarget,
                    cvTargetBack);
        }
        // getResourceName turns that id into its resource name for the message, so the exception
        // identifies the missing card.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
