/*
 * Binds the item_bluetooth_device tree to an object exposing its ConstraintLayout root and two
 * text views. inflate creates the tree and passes it to bind, which resolves tvName and then
 * tv_state under the root and stops at the first one missing. The itemLayout field is the root
 * itself, so getRoot() and itemLayout return the same view.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemBluetoothDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvState;

    private ItemBluetoothDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout itemLayout,
            @NonNull TextView tvName,
            @NonNull TextView tvState) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.tvName = tvName;
        this.tvState = tvState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
            // parent, if given, only supplies layout params here. The view is added to it below
            // when attachToParent is true, which needs a non-null parent.
            View rootView = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
            if (attachToParent) {
          parent.addView(rootView);
        }
        return bind(rootView);
    }

    @NonNull
    public static ItemBluetoothDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out leaves id at the lookup that failed: if tvName is found and tv_state is
        // not, the message names tv_state.
        missingId: {
            // The root is cast before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException ahead of the missing-view check.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvState == null) {
                break missingId;
            }

            return new ItemBluetoothDeviceBinding((ConstraintLayout) rootView, itemLayout, tvName,
                    tvState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
