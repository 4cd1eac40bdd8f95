/*
 * Bottom-sheet popup that lists the available screen-record modes and reports which one the user
 * taps. onCreate builds the list from MenuManager.initRecordMode, checks the entry whose id
 * matches the mode returned by AppUtil.getRecordMode, and hands the list to an
 * ItemRecordModeAdapter. The close icon only dismisses. An item tap dismisses and then passes the
 * chosen RecordVideo to the OnItemClickListener given to the constructor.
 */
package com.quavetro.platform.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quavetro.platform.R;
import com.quavetro.platform.databinding.DialogRecordModeLayoutBinding;
import com.quavetro.platform.manager.MenuManager;
import com.quavetro.platform.ui.adapter.ItemRecordModeAdapter;
import com.quavetro.platform.ui.model.RecordVideo;
import com.quavetro.platform.util.AppUtil;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.List;

public class ScreenRecordModeDialog extends BottomPopupView {

    private Context mContext ;
    private DialogRecordModeLayoutBinding mLayoutBinding ;
    private OnItemClickListener itemClickListener;

    public ScreenRecordModeDialog(@NonNull Context context, OnItemClickListener itemClickListener) {
        super(context);
        this.mContext = context ;
        this.itemClickListener = itemClickListener ;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_record_mode_layout ;
    }

    @Override
    public void onCreate() {
        mLayoutBinding = DialogRecordModeLayoutBinding.bind(getPopupContentView());

        mLayoutBinding.ivClose.setOnClickListener(this::dismissFromClose);

        // Set video list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLayoutBinding.rvVideo.setLayoutManager(linearLayoutManager);

        // Get Latest mode
        RecordVideo latestRecordMode = AppUtil.getRecordMode();
        // Application modes
        List<RecordVideo> recordModes = MenuManager.initRecordMode(mContext);
        // When no mode has been stored, the check flags are left as initRecordMode returned them;
        // otherwise only items whose id equals the stored id are checked and all others cleared.
        if (latestRecordMode != null) {
            for (RecordVideo video : recordModes) {
                video.setCheck(latestRecordMode.getId() == video.getId());
            }
        }
        ItemRecordModeAdapter itemRecordModeAdapter = new ItemRecordModeAdapter(mContext, recordModes);
        mLayoutBinding.rvVideo.setAdapter(itemRecordModeAdapter);
        itemRecordModeAdapter.addOnItemClickListener(this::selectVideo);
    }

    private void dismissFromClose(View v) {
        super.dismiss();
    }

    /**
     * Dismisses before notifying, so the listener runs while the popup is closing; without a
     * listener a tap just closes it.
     */
    private void selectVideo(RecordVideo recordVideo) {
        super.dismiss();
        if (itemClickListener != null) {
            itemClickListener.onClick(recordVideo);
        }
    }

    /**
     * These static entry points let code holding a dialog reference take the same close and select
     * paths as the on-screen controls.
     */
    public static void onCloseClick(ScreenRecordModeDialog dialog, View v) {
        dialog.dismissFromClose(v);
    }

    public static void onRecordModeItemClick(ScreenRecordModeDialog dialog, RecordVideo recordVideo) {
        dialog.selectVideo(recordVideo);
    }


    public interface OnItemClickListener {
        void onClick(RecordVideo recordVideo) ;
    }
}
