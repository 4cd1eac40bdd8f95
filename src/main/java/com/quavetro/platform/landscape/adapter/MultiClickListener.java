package com.quavetro.platform.landscape.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.view.user.CompleteActivity;
import com.quavetro.platform.ui.view.user.ModifyClearActivity;
import com.quavetro.platform.ui.view.user.PasswordActivity;

/**
 * Click listener that forwards to one of several callbacks, chosen by {@code kind}.
 */
public final class MultiClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * kind comes last here, unlike in the focus listeners. For kind 0, first must be a RecyclerView.ViewHolder and
     * second to fourth Drawables. For every other kind, all four must be Strings. Wrong types fail
     * only on click, with ClassCastException.
     */
    public MultiClickListener(Object target, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                FirmwareUpgradeLandAdapter.onHistoryToggle((EquipmentDetail) target, (RecyclerView.ViewHolder) first, (Drawable) second, (Drawable) third, (Drawable) fourth, v);
                break;
            case 1:
                CompleteActivity.onSignInClick((CompleteActivity) target, (String) first, (String) second, (String) third, (String) fourth, v);
                break;
            case 2:
                ModifyClearActivity.onSubmitClick((ModifyClearActivity) target, (String) first, (String) second, (String) third, (String) fourth, v);
                break;
            // Any kind other than 0, 1 or 2 reaches PasswordActivity.
            default:
                PasswordActivity.onSignInClicked((PasswordActivity) target, (String) first, (String) second, (String) third, (String) fourth, v);
                break;
        }
    }
}
