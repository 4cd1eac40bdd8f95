/*
 * Holds typed references into item_language_layout, a RelativeLayout row with a CheckBox and a
 * name label. inflate builds the tree and defers to bind, which looks up cb_check first, then
 * casts the root, then looks up tv_name. The first failure stops construction, so no half-filled
 * binding is returned. rootLayout and the private root are the same RelativeLayout.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ItemLanguageLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox cbCheck;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView tvName;

    private ItemLanguageLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox cbCheck, @NonNull RelativeLayout rootLayout,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cbCheck = cbCheck;
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent but with attach off keeps the layout params right while leaving
        // attachment to attachToParent.
        View root = inflater.inflate(R.layout.item_language_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.cb_check;
        // looks up the child view by id, null when it is missing
        CheckBox cbCheck = (CheckBox) ViewBindings.findChildViewById(rootView, id);
        // Because this check comes before the cast, a wrong root without cb_check reports the
        // missing id rather than a ClassCastException.
        if (cbCheck == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        RelativeLayout root = (RelativeLayout) rootView;
        // The id variable is reused so each error message names the lookup that actually failed.
        id = R.id.tv_name;
        TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is passed twice: once as the ViewBinding root and once as rootLayout.
        return new ItemLanguageLayoutBinding((RelativeLayout) rootView, cbCheck, root, tvName);
    }
}
