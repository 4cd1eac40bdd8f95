/*
 * Shows pages of apps, each page a list of AppInfo laid out as a six-column grid by a nested
 * BindAppAdapter. A click in any grid is passed up to this adapter's one listener with the page
 * position and the position inside the page. Holders are remembered as they bind so getViewHolder
 * can reach a page's grid, and refreshAdapterData empties that record before the base class takes
 * the new data.
 */
package com.quavetro.platform.landscape.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemBindGamePageLayoutBinding
import com.quavetro.platform.databinding.ItemSearchEmptyLayoutBinding
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.ui.base.BaseEmptyAdapter

/**
 * 应用游戏Page
 *
 */
class BindAppPageAdapter(private val mContext: Context, dataList: List<List<AppInfo>>?) : BaseEmptyAdapter<List<AppInfo>>() {

    /**
     * Only one listener is kept; clicks are dropped while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null
    /**
     * Holders in first-bind order; getViewHolder(n) looks holders up by their current adapter
     * position.
     */
    private var recyclerViewHolder: MutableList<ViewHolder> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(position: Int, childPosition: Int, game: AppInfo)
    }

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvInfo: RecyclerView = itemView.findViewById(R.id.rvInfo)
    }

    /**
     * Negative positions give null; otherwise the result is also null when no remembered holder
     * sits at that position.
     */
    fun getViewHolder(position: Int): ViewHolder? {
        return if (position >= 0) {
            recyclerViewHolder.firstOrNull { it.adapterPosition == position }
        } else {
            null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is ViewHolder) {
            val list= dataList!![position]
            // Recycled holders bind again for other pages, so this check keeps each holder listed
            // once.
            if(!recyclerViewHolder.contains(holder)){
                recyclerViewHolder.add(holder)
            }
            // Rebuilt on every bind; with 6 columns a page of 8 apps fills one row and two cells
            // of the next.
            val manager = GridLayoutManager(mContext, 6)
            holder.rvInfo.layoutManager = manager
            val childAdapter = BindAppAdapter(mContext, list)
            holder.rvInfo.adapter = childAdapter
            childAdapter.addOnItemClickListener(object : BindAppAdapter.OnItemClickListener {
                override fun onItemClick(childPosition: Int, appInfo: AppInfo) {
                    // position comes from this bind, so it is the page index the holder was last
                    // bound with.
                    itemClickListener?.onItemClick(position, childPosition, appInfo)
                }
            })

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            EmptyViewHolder(ItemSearchEmptyLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false).root)
        } else {
            ViewHolder(ItemBindGamePageLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false).root)
        }

    }

    override fun refreshAdapterData(newDataList: List<List<AppInfo>>?) {
        recyclerViewHolder.clear()
        super.refreshAdapterData(newDataList)
    }
}
