/*
 * Supplies PcActivity's host list to a RecyclerView and chooses an add-device row or a host row
 * for each entry. onCreateViewHolder inflates the matching layout and checks its required
 * children. onBindViewHolder paints a host's name, online state, pairing state and loading state.
 * Click listeners send host taps to ClickDispatcher action 0 and add-row taps to ClickRouter
 * action 2. That add-row path reads activityRef, so the field must be set for the IP dialog to
 * open.
 */
package app.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binder.proxy.ProxyHolder;

import androidx.viewbinding.ViewBindings;
import com.limelight.PcActivity;
import com.limelight.R;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.PairingManager;

import java.util.ArrayList;


/**
 * Lists ComputerDetails items. An entry with itemType -1 renders as the add-device row, and every other
 * entry renders as a host row.
 */
public final class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * ClickRouter casts this holder's target to PcActivity. It stays null unless set from outside,
	 * and while it is null the add-device click is ignored.
	 */
	public ProxyHolder activityRef;

	public final PcActivity activity;

	/**
	 * Raw list of ComputerDetails, read in place by position; it may be null.
	 */
	public final ArrayList devices;

	public DeviceListAdapter(PcActivity pcActivity, ArrayList arrayList) {
		this.activity = pcActivity;
		this.devices = arrayList;
	}

	@Override
	public final int getItemCount() {
		ArrayList arrayList = this.devices;
		// A null or empty list yields zero rows, so the position-based methods below are never
		// called for it.
		if (arrayList == null || arrayList.isEmpty()) {
			return 0;
		}
		return arrayList.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// View type 0 is the add-device row and 1 is a host row; onCreateViewHolder relies on this
		// mapping.
		return -1 == ((ComputerDetails) this.devices.get(position)).itemType ? 0 : 1;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof DeviceViewHolder) {
			DeviceViewHolder deviceViewHolder = (DeviceViewHolder) holder;
			ComputerDetails computerDetails = (ComputerDetails) this.devices.get(position);
			deviceViewHolder.icon.setImageResource(R.mipmap.icon_host_device);
			deviceViewHolder.nameText.setText(computerDetails.name);
			// Any state other than ONLINE, e.g. OFFLINE or UNKNOWN, is dimmed to 0.4 alpha.
			deviceViewHolder.icon.setAlpha(computerDetails.state == ComputerDetails.State.ONLINE ? 1.0f : 0.4f);
			deviceViewHolder.nameText.setAlpha(computerDetails.state == ComputerDetails.State.ONLINE ? 1.0f : 0.4f);
			// The spinner shows only while the state is UNKNOWN. Being INVISIBLE, the spinner
			// keeps its space in the layout.
			deviceViewHolder.progressBar.setVisibility(computerDetails.state == ComputerDetails.State.UNKNOWN ? View.VISIBLE : View.INVISIBLE);
			ImageView imageView = deviceViewHolder.statusIcon;
			// The status icon and the host logo are never shown together. Offline shows a dimmed
			// offline mark, online but unpaired shows a full-alpha lock, and every other case
			// shows the logo alone. Because holders are recycled, each branch sets the visibility
			// of both views.
			if (computerDetails.state == ComputerDetails.State.OFFLINE) {
				imageView.setImageResource(R.drawable.ic_pc_offline);
				imageView.setAlpha(0.4f);
				imageView.setVisibility(View.VISIBLE);
				deviceViewHolder.icon.setVisibility(View.GONE);
			} else {
				if (computerDetails.state == ComputerDetails.State.ONLINE && computerDetails.pairState == PairingManager.PairState.NOT_PAIRED) {
					imageView.setImageResource(R.drawable.ic_lock);
					imageView.setAlpha(1.0f);
					imageView.setVisibility(View.VISIBLE);
					deviceViewHolder.icon.setVisibility(View.GONE);
				} else {
					imageView.setVisibility(View.GONE);
					deviceViewHolder.icon.setVisibility(View.VISIBLE);
				}
			}
			// A new listener is created on each bind and carries the entry now at this position,
			// so a recycled row never reports the host it showed before.
			holder.itemView.setOnClickListener(new ClickDispatcher(0, this, computerDetails));
			return;
		}
		if (holder instanceof ConstraintViewHolder) {
			((ConstraintViewHolder) holder).constraintLayout.setOnClickListener(new ClickRouter(this, 2));
		}
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		PcActivity pcActivity = this.activity;
		// A ConstraintViewHolder is returned only for view type 0; every other type is built as a
		// host row.
		if (viewType == 0) {
			View inflate = LayoutInflater.from(pcActivity).inflate(R.layout.add_device_item, viewGroup, false);
			// id follows each required child as it is checked, so the thrown message names the
			// first missing one, e.g. R.id.tv_name when only that view is absent.
			int id = R.id.ll_logo;
			if (((RelativeLayout) ViewBindings.findChildViewById(inflate, id)) != null) {
				id = R.id.tv_name;
				if (((TextView) ViewBindings.findChildViewById(inflate, id)) != null) {
					ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
					ConstraintViewHolder constraintViewHolder = new ConstraintViewHolder(constraintLayout);
					constraintViewHolder.constraintLayout = (ConstraintLayout) constraintLayout.findViewById(R.id.addLayout);
					return constraintViewHolder;
				}
			}
			throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
		}
		View hostRow = LayoutInflater.from(pcActivity).inflate(R.layout.pc_device_item, viewGroup, false);
		int id = R.id.gridOverlay;
		if (((ImageView) ViewBindings.findChildViewById(hostRow, id)) != null) {
			id = R.id.grid_spinner;
			if (((ProgressBar) ViewBindings.findChildViewById(hostRow, id)) != null) {
				id = R.id.iv_logo;
				if (((ImageView) ViewBindings.findChildViewById(hostRow, id)) != null) {
					id = R.id.ll_logo;
					if (((RelativeLayout) ViewBindings.findChildViewById(hostRow, id)) != null) {
						id = R.id.tv_name;
						if (((TextView) ViewBindings.findChildViewById(hostRow, id)) != null) {
							ConstraintLayout hostLayout = (ConstraintLayout) hostRow;
							DeviceViewHolder deviceViewHolder = new DeviceViewHolder(hostLayout);
							deviceViewHolder.icon = (ImageView) hostLayout.findViewById(R.id.iv_logo);
							deviceViewHolder.nameText = (TextView) hostLayout.findViewById(R.id.tv_name);
							deviceViewHolder.progressBar = (ProgressBar) hostLayout.findViewById(R.id.grid_spinner);
							deviceViewHolder.statusIcon = (ImageView) hostLayout.findViewById(R.id.gridOverlay);
							return deviceViewHolder;
						}
					}
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(hostRow.getResources().getResourceName(id)));
	}
}
