/*
 * Collects the seventeen views of the activity_persional layout into final typed fields, with a
 * LinearLayout as the root. Both inflate overloads inflate the layout and end in bind. bind looks
 * up each child by id in a fixed order and casts it to the field's exact class; on the first
 * missing id it throws a NullPointerException carrying that id's resource name. The included
 * topLine view is wrapped in a TitleHomeLayoutBinding so its inner views are reached through it,
 * and a returned binding has every field filled.
 */
package com.quavetro.platform.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBindings;
import com.quavetro.platform.R;

public final class ActivityPersionalBinding {
    /**
     * The LinearLayout given to bind, returned by getRoot and also stored as main.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The container fields mix RelativeLayout and FrameLayout; each must match the class used in
     * the layout, or its cast in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout emailLayout;

    @NonNull
    public final TextView emailTap;

    @NonNull
    public final FrameLayout genderLayout;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final FrameLayout logoutLayout;

    @NonNull
    public final LinearLayout main;

    @NonNull
    public final FrameLayout mobileLayout;

    @NonNull
    public final RelativeLayout nickNameLayout;

    @NonNull
    public final TextView nikeNameTap;

    @NonNull
    public final FrameLayout passwordLayout;

    /**
     * Holds a nested binding, not a view: bind builds it from the included view found under the
     * topLine id.
     */
    @NonNull
    public final TitleHomeLayoutBinding topLine;

    @NonNull
    public final TextView tvAvatar;

    @NonNull
    public final TextView tvEmail;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvNikeName;

    @NonNull
    public final TextView tvPhone;

    /**
     * Private; bind is the only caller and passes arguments only after every lookup has succeeded.
     */
    private ActivityPersionalBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout emailLayout, @NonNull TextView emailTap,
            @NonNull FrameLayout genderLayout, @NonNull ImageView ivHead,
            @NonNull FrameLayout logoutLayout, @NonNull LinearLayout main,
            @NonNull FrameLayout mobileLayout, @NonNull RelativeLayout nickNameLayout,
            @NonNull TextView nikeNameTap, @NonNull FrameLayout passwordLayout,
            @NonNull TitleHomeLayoutBinding topLine, @NonNull TextView tvAvatar,
            @NonNull TextView tvEmail, @NonNull TextView tvExit, @NonNull TextView tvGender,
            @NonNull TextView tvNikeName, @NonNull TextView tvPhone) {
        this.rootView = rootView;
        this.emailLayout = emailLayout;
        this.emailTap = emailTap;
        this.genderLayout = genderLayout;
        this.ivHead = ivHead;
        this.logoutLayout = logoutLayout;
        this.main = main;
        this.mobileLayout = mobileLayout;
        this.nickNameLayout = nickNameLayout;
        this.nikeNameTap = nikeNameTap;
        this.passwordLayout = passwordLayout;
        this.topLine = topLine;
        this.tvAvatar = tvAvatar;
        this.tvEmail = tvEmail;
        this.tvExit = tvExit;
        this.tvGender = tvGender;
        this.tvNikeName = tvNikeName;
        this.tvPhone = tvPhone;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersionalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout's own LinearLayout root, which
        // bind casts; the parent, if any, only supplies layout parameters.
        View root = inflater.inflate(R.layout.activity_persional, parent, false);
        // The root is attached by hand after inflation; parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersionalBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the code after the block can report which view
        // was missing.
        int id;
        // Each break exits here before the return, skipping construction; the binding is built
        // only if all sixteen child lookups succeed.
        missingId: {
            id = R.id.emailLayout;
            // findChildViewById returns null when no view with this id exists under rootView.
            RelativeLayout emailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.emailTap;
            TextView emailTap = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emailTap == null) {
                break missingId;
            }

            id = R.id.genderLayout;
            FrameLayout genderLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.iv_head;
            ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.logoutLayout;
            FrameLayout logoutLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (logoutLayout == null) {
                break missingId;
            }

            // The root doubles as main and needs no lookup; the cast fails if the layout root is
            // not a LinearLayout.
            LinearLayout main = (LinearLayout) rootView;

            id = R.id.mobileLayout;
            FrameLayout mobileLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mobileLayout == null) {
                break missingId;
            }

            id = R.id.nickNameLayout;
            RelativeLayout nickNameLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (nickNameLayout == null) {
                break missingId;
            }

            id = R.id.nikeNameTap;
            TextView nikeNameTap = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nikeNameTap == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            FrameLayout passwordLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            id = R.id.topLine;
            // Fetched as a plain View because it is only handed to TitleHomeLayoutBinding.bind
            // below, which runs after the null check.
            View topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }
            TitleHomeLayoutBinding topLineBinding = TitleHomeLayoutBinding.bind(topLine);

            id = R.id.tv_avatar;
            TextView tvAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAvatar == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextView tvEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }

            id = R.id.tv_exit;
            TextView tvExit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_gender;
            TextView tvGender = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGender == null) {
                break missingId;
            }

            id = R.id.tv_nikeName;
            TextView tvNikeName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNikeName == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPhone == null) {
                break missingId;
            }

            // rootView is cast once more for the private root field, so getRoot() and main refer
            // to the same LinearLayout.
            return new ActivityPersionalBinding((LinearLayout) rootView, emailLayout, emailTap,
                    genderLayout, ivHead, logoutLayout, main, mobileLayout, nickNameLayout,
                    nikeNameTap, passwordLayout, topLineBinding, tvAvatar, tvEmail, tvExit,
                    tvGender, tvNikeName, tvPhone);
        }
        // Example: with every view present except tv_gender, the break occurs after tv_exit
        // resolves and id equals R.id.tv_gender. The message then reads the prefix followed by
        // that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
