/*
 * Binds the activity_main layout by looking up three required children by id and returning an
 * instance that holds them along with the root. If a child is missing, bind instead throws a
 * NullPointerException naming the first absent id. inflate inflates the layout, optionally adds it
 * to a parent, and delegates to bind.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.quavetro.platform.R;

/**
 * 主界面
 **/

public final class ActivityMainBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the one root view for both
     * constructor arguments.
     */
    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final FragmentContainerView navFragmentContainer;

    @NonNull
    public final BottomNavigationView navView;

    @NonNull
    public final RadioButton tabEquipment;

    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout main,
            @NonNull FragmentContainerView navFragmentContainer,
            @NonNull BottomNavigationView navView, @NonNull RadioButton tabEquipment) {
        this.rootView = rootView;
        this.main = main;
        this.navFragmentContainer = navFragmentContainer;
        this.navView = navView;
        this.tabEquipment = tabEquipment;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout's root, not parent, is returned; adding it by
        // hand means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException even when every child exists.
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;

        int id;
        // Lookups run in the order fragment container, bottom navigation, tab button; the first
        // null breaks out with id still holding that view's id.
        missingId: {
            id = R.id.nav_fragment_container;
            FragmentContainerView navFragmentContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView,
                    id);
            if (navFragmentContainer == null) {
                break missingId;
            }

            id = R.id.nav_view;
            BottomNavigationView navView = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
            if (navView == null) {
                break missingId;
            }

            id = R.id.tab_equipment;
            RadioButton tabEquipment = (RadioButton) ViewBindings.findChildViewById(rootView, id);
            if (tabEquipment == null) {
                break missingId;
            }

            return new ActivityMainBinding((ConstraintLayout) rootView, rootView_,
                    navFragmentContainer, navView, tabEquipment);
        }
        // Reached only through a break, and turns the failing id into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
