/*
 * Holds one host row's four child views; all four start null and are filled by DeviceListAdapter
 * right after construction.
 */
package app.tasks;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {

	public ImageView icon;

	public TextView nameText;

	public ProgressBar progressBar;

	public ImageView statusIcon;

	public DeviceViewHolder(View view) {
		super(view);
	}
}
