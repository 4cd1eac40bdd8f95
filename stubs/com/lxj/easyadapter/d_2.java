// Stand-in for the shrunk ViewHolder class com.lxj.easyadapter.d_2 of EasyAdapter (XPopup's adapter library, JitPack only).
package com.lxj.easyadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one item view. */
public class d_2 extends RecyclerView.ViewHolder {
    public d_2(View itemView) {
        super(itemView);
    }
}
