/*
 * Binds the activity_matter_list layout. inflate() builds the tree and bind() resolves the root as
 * a ConstraintLayout, then a RecyclerView, the topLine view wrapped in a TitleHomeLayoutBinding,
 * and a plain divider-like View under view_line. The lookups run in that order and stop at the
 * first missing id, which is reported by name in a NullPointerException.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityMatterListBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    @NonNull
    public final RecyclerView recyclerMatter;

    @NonNull
    public final TitleHomeLayoutBinding topLine;

    /**
     * Typed as plain View, so any view class under view_line is accepted without a cast.
     */
    @NonNull
    public final View viewLine;

    private ActivityMatterListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main, @NonNull RecyclerView recyclerMatter,
            @NonNull TitleHomeLayoutBinding topLine, @NonNull View viewLine) {
        this.rootView = rootView;
        this.main = main;
        this.recyclerMatter = recyclerMatter;
        this.topLine = topLine;
        this.viewLine = viewLine;
    }

    @NonNull
    public static ActivityMatterListBinding bind(@NonNull View rootView) {
        // "id" holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            ConstraintLayout main = (ConstraintLayout) rootView;

            // Checked first, so if both this and topLine are absent, the error names
            // recyclerMatter.
            id = R.id.recyclerMatter;
            RecyclerView recyclerMatter = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerMatter == null) {
                break missingId;
            }

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }
            // The nested bind runs only after the null check, and the stored field is this wrapper
            // rather than the raw topLine view.
            TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is passed both as rootView and as main, so getRoot(), getRootLayout() and
            // main all return one object.
            return new ActivityMatterListBinding((ConstraintLayout) rootView, main, recyclerMatter, binding_topLine, viewLine);
        }
        // id still holds the last assigned lookup id, which is the one whose lookup returned null,
        // so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityMatterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatterListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens in the next step, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_matter_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
