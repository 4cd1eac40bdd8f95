/*
 * Binds rows inflated from the game main page layout and shows the up and down arrows only where
 * there is a neighbouring row to move to. The arrows are decided by the row's position against the
 * size of the inherited dataList, so the list must be set before any row is bound.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.GameMainPageLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.view.MineRecyclerView

/**
 * The given list, which may be null, becomes the inherited dataList.
 */
class GameMainPageAdapter(private val mContext: Context, dataList: MutableList<String>?) :
    BaseAdapter<String>() {

    init {
        this.dataList = dataList
    }

    class GameMainPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvInfo: MineRecyclerView = itemView.findViewById(R.id.rvInfo)
        var ivUp: ImageView = itemView.findViewById(R.id.ivUp)
        var ivDown: ImageView = itemView.findViewById(R.id.ivDown)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding = GameMainPageLayoutBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return GameMainPageViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameMainPageViewHolder) {
            // Only the first row hides the up arrow and only the last row hides the down arrow.
            // With three items, row 0 shows only down, row 2 shows only up and row 1 shows both; a
            // single item hides both.
            holder.ivUp.visibility = if (position == 0) View.GONE else View.VISIBLE
            // The `!!` throws if dataList is null when a row is bound.
            holder.ivDown.visibility =
                if (position == dataList!!.size - 1) View.GONE else View.VISIBLE
            val list = mutableListOf<String>()
            list.add("黑神话.悟空黑神话.悟空黑神话.悟空黑神话.悟空")
            list.add("黑神话.悟空")
            list.add("黑神话.悟空")
            list.add("黑神话.悟空")
            list.add("黑神话.悟空")
            list.add("黑神话.悟空")
            list.add("黑神话.悟空")
        }

    }
}
