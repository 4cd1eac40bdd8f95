/*
 * Binds the activity_matter layout. inflate() builds the tree and bind() resolves the root as a
 * ConstraintLayout, the topLine view wrapped in a TitleHomeLayoutBinding, and a WebView under
 * wv_content. A missing child id makes bind() throw a NullPointerException that names that id, and
 * a root of another class throws ClassCastException.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityMatterBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout main;

    /**
     * Holds the nested binding built from the view under R.id.topLine, not that view itself.
     */
    @NonNull
    public final TitleHomeLayoutBinding topLine;

    @NonNull
    public final WebView wvContent;

    private ActivityMatterBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout main, @NonNull TitleHomeLayoutBinding topLine,
            @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.main = main;
        this.topLine = topLine;
        this.wvContent = wvContent;
    }

    @NonNull
    public static ActivityMatterBinding bind(@NonNull View rootView) {
        // "id" holds the view being looked up, so a missing one can be reported by name
        int id;
        missingId: {
            // The root cast comes before any id is assigned, so a wrong root class fails here with
            // ClassCastException before any lookup runs.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.topLine;
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }
            // Wraps the found view so its children are reached through TitleHomeLayoutBinding.
            TitleHomeLayoutBinding binding_topLine = TitleHomeLayoutBinding.bind(topLine);

            id = R.id.wv_content;
            // A view under wv_content that is not a WebView fails this cast and never reaches the
            // missing-view message.
            WebView wvContent = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            return new ActivityMatterBinding((ConstraintLayout) rootView, main, binding_topLine, wvContent);
        }
        // Reached only through a break, so id names whichever of topLine or wv_content was not
        // found first.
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
    public static ActivityMatterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMatterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent only for layout params, then attaches manually when asked; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_matter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
