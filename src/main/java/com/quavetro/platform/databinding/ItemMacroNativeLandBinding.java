/*
 * Holds typed references into item_macro_native_land: a MineConstraintLayout root with a name
 * label, an icon and a type label. Both inflate overloads finish in bind, which checks configName,
 * iconImage and tv_type in that order. It casts the root between the second and third lookups and
 * throws on the first failure. The returned binding exposes the root twice, through getRoot and as
 * itemLayout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;
import com.quavetro.platform.view.MineConstraintLayout;

public final class ItemMacroNativeLandBinding implements ViewBinding {
    @NonNull
    private final MineConstraintLayout rootView;

    @NonNull
    public final TextView configName;

    @NonNull
    public final ImageView iconImage;

    /**
     * Not a nested view: bind stores the root here.
     */
    @NonNull
    public final MineConstraintLayout itemLayout;

    @NonNull
    public final TextView tvType;

    private ItemMacroNativeLandBinding(@NonNull MineConstraintLayout rootView,
            @NonNull TextView configName, @NonNull ImageView iconImage,
            @NonNull MineConstraintLayout itemLayout, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.configName = configName;
        this.iconImage = iconImage;
        this.itemLayout = itemLayout;
        this.tvType = tvType;
    }

    @NonNull
    @Override
    public MineConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMacroNativeLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row with no parent to resolve its layout params against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMacroNativeLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_macro_native_land, parent, false);
        // Attaches only on request; a null parent with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMacroNativeLandBinding bind(@NonNull View rootView) {
        int id = R.id.configName;
        // looks up the child view by id, null when it is missing
        TextView configName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (configName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.iconImage;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast sits between lookups: a ViewGroup root of another type that holds configName
        // and iconImage throws ClassCastException before tv_type is checked.
        MineConstraintLayout root = (MineConstraintLayout) rootView;
        id = R.id.tv_type;
        TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvType == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // root and the cast rootView are the same object, so itemLayout and getRoot return one
        // view.
        return new ItemMacroNativeLandBinding((MineConstraintLayout) rootView, configName, iconImage,
                root, tvType);
    }
}
