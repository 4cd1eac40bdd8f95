/*
 * Holds a RecyclerView row view plus a constraintLayout field that the constructor leaves null for
 * callers to set.
 */
package app.tasks;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintViewHolder extends RecyclerView.ViewHolder {
    public ConstraintLayout constraintLayout;

    public ConstraintViewHolder(View view) {
        super(view);
    }
}
