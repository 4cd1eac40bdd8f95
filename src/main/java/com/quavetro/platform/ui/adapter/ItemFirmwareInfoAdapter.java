/*
 * Shows the version details from each EquipmentDetail's HandleInfo as four labelled lines:
 * firmware, project, hardware and agreement version. Each line joins a string-resource label with
 * the value. There is no click handling. Rows whose HandleInfo is null keep whatever text the
 * recycled cell already had.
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
import com.quavetro.platform.databinding.FirmwareItemLayoutBinding;
import com.quavetro.platform.ui.base.BaseAdapter;
import com.quavetro.platform.ui.model.EquipmentDetail;
import com.quavetro.platform.ui.model.HandleInfo;

import java.util.List;

public class ItemFirmwareInfoAdapter extends BaseAdapter<EquipmentDetail> {

    private final Context mContext;

    public ItemFirmwareInfoAdapter(Context mContext, List<EquipmentDetail> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FirmwareInfoViewHolder) {
            FirmwareInfoViewHolder viewHolder = (FirmwareInfoViewHolder) holder;

            // The list entry itself must be non-null; only a null HandleInfo is handled.
            HandleInfo handleInfo = dataList.get(position).getHandleInfo();
            if (handleInfo != null) {
                // Each line is the label, a space, then "V" and the value. A firmware version of
                // "2.0" shows the firmware_version string followed by " V2.0".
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
        // Rows are built from FirmwareItemLayoutBinding, and onBindViewHolder fills only holders
        // of this class's own FirmwareInfoViewHolder.
        FirmwareItemLayoutBinding binding = FirmwareItemLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false);
        return new FirmwareInfoViewHolder(binding.getRoot());
    }

    public static class FirmwareInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvHandleVersion;
        TextView tvProjectVersion;
        TextView tvHardwareVersion;
        TextView tvAgreementVersion;

        public FirmwareInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvHandleVersion = itemView.findViewById(R.id.tv_handleVersion);
            tvProjectVersion = itemView.findViewById(R.id.tv_projectVersion);
            tvHardwareVersion = itemView.findViewById(R.id.tv_hardwareVersion);
            tvAgreementVersion = itemView.findViewById(R.id.tv_agreementVersion);
        }
    }
}
