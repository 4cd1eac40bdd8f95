/*
 * Shows the same four version lines from each EquipmentDetail's HandleInfo as
 * ItemFirmwareInfoAdapter. It inflates FirmwareItemLandLayoutBinding instead and finds the
 * firmware-version line by the currentVersion id. There is no click handling. A null HandleInfo
 * leaves the recycled cell's text as it was.
 */
package com.quavetro.platform.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.FirmwareItemLandLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HandleInfo;

import java.util.List;

public class ItemFirmwareInfoLandAdapter extends BaseAdapter<EquipmentDetail> {

    private final Context mContext;

    public ItemFirmwareInfoLandAdapter(Context mContext, List<EquipmentDetail> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Qualified with this class's name so the check matches this adapter's own holder, not the
        // like-named one in ItemFirmwareInfoAdapter.
        if (holder instanceof ItemFirmwareInfoLandAdapter.FirmwareInfoViewHolder) {
            ItemFirmwareInfoLandAdapter.FirmwareInfoViewHolder viewHolder = (ItemFirmwareInfoLandAdapter.FirmwareInfoViewHolder) holder;

            // The list entry must be non-null; only a null HandleInfo is skipped.
            HandleInfo handleInfo = dataList.get(position).getHandleInfo();
            if (handleInfo != null) {
                // Each line is the label, then " V" and the value. A firmware version of "2.0"
                // shows the firmware_version string followed by " V2.0".
                viewHolder.tvHandleVersion.setText(mContext.getString(R.string.firmware_version) + " V" + handleInfo.getFirmwareVersion());
                // The project value gets no "V" prefix, only a space after the label.
                viewHolder.tvProjectVersion.setText(mContext.getString(R.string.project_version) + " " + handleInfo.getProject());
                viewHolder.tvHardwareVersion.setText(mContext.getString(R.string.hardware_version) + " V" + handleInfo.getHardwareVersion());
                viewHolder.tvAgreementVersion.setText(mContext.getString(R.string.agreement_version) + " V" + handleInfo.getAgreementVersion());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are built from FirmwareItemLandLayoutBinding, which must contain all four ids
        // looked up in FirmwareInfoViewHolder.
        FirmwareItemLandLayoutBinding binding = FirmwareItemLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new ItemFirmwareInfoLandAdapter.FirmwareInfoViewHolder(binding.getRoot());
    }

    public static class FirmwareInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvHandleVersion;
        TextView tvProjectVersion;
        TextView tvHardwareVersion;
        TextView tvAgreementVersion;

        public FirmwareInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            // In this layout the firmware-version line has the id currentVersion. The other three
            // ids are the same ones ItemFirmwareInfoAdapter uses.
            tvHandleVersion = itemView.findViewById(R.id.currentVersion);
            tvProjectVersion = itemView.findViewById(R.id.tv_projectVersion);
            tvHardwareVersion = itemView.findViewById(R.id.tv_hardwareVersion);
            tvAgreementVersion = itemView.findViewById(R.id.tv_agreementVersion);
        }
    }
}
