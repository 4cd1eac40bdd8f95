// Stand-in for the ViewHolder class com.lxj.easyadapter.ViewHolder of EasyAdapter (XPopup's adapter library, JitPack only).
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one item view. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
