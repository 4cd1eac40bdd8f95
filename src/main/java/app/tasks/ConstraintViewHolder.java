package app.tasks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.g2;

/**
 * The constructor does not set constraintLayout, so it stays null until it is assigned.
 */
public final class ConstraintViewHolder extends g2 {
    public ConstraintLayout constraintLayout;

    public ConstraintViewHolder(View view) {
        super(view);
    }
}
