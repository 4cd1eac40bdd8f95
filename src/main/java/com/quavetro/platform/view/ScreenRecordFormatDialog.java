/*
 * A bottom popup that lets the user choose the recording format with a radio group. onCreate binds
 * the inflated content, checks the button that matches the stored AppUtil.getRecordFormat value,
 * and only then starts listening for changes. A change of choice dismisses the popup and reports
 * FORMAT_HEVC or FORMAT_H to the listener, while the close icon only dismisses.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogRecordFormatLayoutBinding;
import com.quavetro.platform.util.AppUtil;
import com.quavetro.platform.util.Constants;
import com.lxj.xpopup.core.BottomPopupView;

public class ScreenRecordFormatDialog extends BottomPopupView {

    private OnItemClickListener itemClickListener;
    private DialogRecordFormatLayoutBinding mLayoutBinding;

    public ScreenRecordFormatDialog(@NonNull Context mContext, OnItemClickListener itemClickListener) {
        super(mContext);
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_record_format_layout;
    }

    private void onFormatChecked(RadioGroup group, int checkedId) {
        // The popup is dismissed for any checked id; an id that matches neither button dismisses
        // it without calling the listener.
        dismiss();
        if (checkedId == R.id.rb_efficient) {
            if (itemClickListener != null) {
                itemClickListener.onClick(Constants.FORMAT_HEVC);
            }
        } else if (checkedId == R.id.rb_compatibility) {
            if (itemClickListener != null) {
                itemClickListener.onClick(Constants.FORMAT_H);
            }
        }
    }

    /**
     * Static forwarders, so code that holds the dialog can trigger the same handling from outside.
     */
    public static void onFormatChecked(ScreenRecordFormatDialog dialog, RadioGroup group, int checkedId) {
        dialog.onFormatChecked(group, checkedId);
    }

    public static void dismissOnClick(ScreenRecordFormatDialog dialog, View v) {
        dialog.dismiss();
    }

    @Override
    public void onCreate() {
        // Binds to the content that the popup inflated from getImplLayoutId, so the layout and the
        // binding must match.
        mLayoutBinding = DialogRecordFormatLayoutBinding.bind(getPopupContentView());

        mLayoutBinding.ivClose.setOnClickListener(v -> {
            dismiss();
        });

        int recordFormat = AppUtil.getRecordFormat();

        // Preselection happens before the listener is attached below, so restoring the stored
        // format neither dismisses the popup nor reports a choice.
        mLayoutBinding.rbEfficient.setChecked(recordFormat == Constants.FORMAT_HEVC);
        mLayoutBinding.rbCompatibility.setChecked(recordFormat == Constants.FORMAT_H);

        mLayoutBinding.rgFormat.setOnCheckedChangeListener((group, checkedId) -> onFormatChecked(group, checkedId));
    }

    public interface OnItemClickListener {
        void onClick(int record_format);
    }
}
