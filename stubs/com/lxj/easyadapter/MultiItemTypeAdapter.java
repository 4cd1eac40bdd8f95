// Stand-in for the adapter class com.lxj.easyadapter.MultiItemTypeAdapter of EasyAdapter (XPopup's adapter library, JitPack only).
package com.lxj.easyadapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter whose first positions hold the header views in mHeaderViews; item positions are counted after
 * them. mOnItemClickListener is told which item was clicked.
 */
public abstract class MultiItemTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final SparseArray<View> mHeaderViews = new SparseArray<>();
    public OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
