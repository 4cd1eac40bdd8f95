/*
 * Binds the views of the activity_password layout, including a nested binding for an included
 * title layout, to final typed fields. inflate creates the tree and forwards its root to bind.
 * bind walks a fixed list of ids, casts each found view to its field type, and throws a
 * NullPointerException naming the first absent id. The topLine entry is not a plain view: bind
 * finds the included view and wraps it with TitleHomeLayoutBinding.bind, so its inner views are
 * reached through that binding.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityPasswordBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbDisclaimer;

    @NonNull
    public final ConstraintLayout main;

    /**
     * Typed as plain View, so bind accepts any view class for this id without a cast.
     */
    @NonNull
    public final View standardLine;

    /**
     * Built from the view found under the topLine id.
     */
    @NonNull
    public final TitleHomeLayoutBinding topLine;

    @NonNull
    public final TextView tvConfirmPassword;

    @NonNull
    public final TextView tvDisclaimer;

    @NonNull
    public final TextView tvPassword;

    @NonNull
    public final TextView tvSignIn;

    @NonNull
    public final EditText userConfirmPassword;

    @NonNull
    public final EditText userPassword;

    private ActivityPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbDisclaimer, @NonNull ConstraintLayout main,
            @NonNull View standardLine, @NonNull TitleHomeLayoutBinding topLine,
            @NonNull TextView tvConfirmPassword, @NonNull TextView tvDisclaimer,
            @NonNull TextView tvPassword, @NonNull TextView tvSignIn,
            @NonNull EditText userConfirmPassword, @NonNull EditText userPassword) {
        this.rootView = rootView;
        this.cbDisclaimer = cbDisclaimer;
        this.main = main;
        this.standardLine = standardLine;
        this.topLine = topLine;
        this.tvConfirmPassword = tvConfirmPassword;
        this.tvDisclaimer = tvDisclaimer;
        this.tvPassword = tvPassword;
        this.tvSignIn = tvSignIn;
        this.userConfirmPassword = userConfirmPassword;
        this.userPassword = userPassword;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout's own root comes back for bind. Attaching, if
        // asked, is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPasswordBinding bind(@NonNull View rootView) {
        int id;
        // Any break jumps to the throw after this block; id then holds the id that was not found.
        missingId: {
            id = R.id.cb_disclaimer;
            CheckBox cbDisclaimer = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (cbDisclaimer == null) {
                break missingId;
            }

            // main is the root itself, so it is taken without a lookup and cannot trigger the
            // exception.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.standardLine;
            View standardLine = ViewBindings.findChildViewById(rootView, id);
            if (standardLine == null) {
                break missingId;
            }

            id = R.id.topLine;
            // Only presence is checked here; the included view's own children are resolved by
            // TitleHomeLayoutBinding.bind next, which runs only after this null check passes.
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }
            TitleHomeLayoutBinding topLineBinding = TitleHomeLayoutBinding.bind(topLine);

            id = R.id.tv_confirm_password;
            TextView tvConfirmPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmPassword == null) {
                break missingId;
            }

            id = R.id.tv_disclaimer;
            TextView tvDisclaimer = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDisclaimer == null) {
                break missingId;
            }

            id = R.id.tv_password;
            TextView tvPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPassword == null) {
                break missingId;
            }

            id = R.id.tv_signIn;
            TextView tvSignIn = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSignIn == null) {
                break missingId;
            }

            id = R.id.user_confirm_password;
            EditText userConfirmPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userConfirmPassword == null) {
                break missingId;
            }

            id = R.id.user_password;
            EditText userPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (userPassword == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, giving main and getRoot() the
            // same ConstraintLayout.
            return new ActivityPasswordBinding((ConstraintLayout) rootView, cbDisclaimer, main,
                    standardLine, topLineBinding, tvConfirmPassword, tvDisclaimer, tvPassword,
                    tvSignIn, userConfirmPassword, userPassword);
        }
        // Example: if cb_disclaimer and standardLine exist but topLine does not, id equals
        // R.id.topLine at the break. getResourceName turns it into its resource name, and the
        // exception carries that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
