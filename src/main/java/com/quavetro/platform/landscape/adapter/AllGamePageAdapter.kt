/*
 * Shows games in pages. Each item is one page, whose list of games is laid out by a nested
 * AllGameAdapter in a four-column grid, and view type 0 gets an empty-result layout instead. Bound
 * page holders are remembered so that getViewHolder can return the holder now showing a given
 * page, and this record is reset whenever the data is refreshed. Clicks from a nested grid reach
 * the single outer listener with the page position added, while focus changes pass through
 * unchanged.
 */
package com.quavetro.platform.landscape.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R

/**
 * 游戏适配器
 */
class AllGamePageAdapter(
    private val mContext: Context,
    dataList: List<List<com.quavetro.platform.ui.model.GameInfo>>?
) : com.quavetro.platform.ui.base.BaseEmptyAdapter<List<com.quavetro.platform.ui.model.GameInfo>>() {

    /**
     * Holders in first-bind order; getViewHolder looks holders up by their current adapter
     * position.
     */
    private var recyclerViewHolder: MutableList<ViewHolder>
    /**
     * Only one listener is kept: each addOnItemClickListener call replaces it, and events are
     * dropped while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null

    init {
        recyclerViewHolder = ArrayList()
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets the empty layout wrapped in the base class's empty holder; any other type
        // gets a page.
        if (viewType == 0) {
            val emptyBinding =
                com.quavetro.platform.databinding.ItemSearchEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return com.quavetro.platform.ui.base.BaseEmptyAdapter.EmptyViewHolder(emptyBinding.root)
        }
        val binding = com.quavetro.platform.databinding.ItemAllGamePageLayoutBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is ViewHolder) {
            val gameInfoList = dataList[position] as List<com.quavetro.platform.ui.model.GameInfo>?
            if (!recyclerViewHolder.contains(holder)) {
                recyclerViewHolder.add(holder)
            }
            // A new grid manager and a new adapter are set on every bind, so the nested list
            // always shows this page's games, four per row.
            val gridLayoutManager = androidx.recyclerview.widget.GridLayoutManager(mContext, 4)
            holder.rvInfo.layoutManager = gridLayoutManager
            val adapter = AllGameAdapter(mContext, gameInfoList)
            holder.rvInfo.adapter = adapter
            adapter.addOnItemClickListener(object : AllGameAdapter.OnItemClickListener {
                override fun onItemClick(
                    childPosition: Int,
                    gameInfo: com.quavetro.platform.ui.model.GameInfo
                ) {
                    if (itemClickListener != null) {
                        // position is the page this bind was for and childPosition is the cell
                        // within it; for example, the third game on page 1 arrives as (1, 2,
                        // game).
                        itemClickListener!!.onItemClick(
                            position, childPosition, gameInfo
                        )
                    }
                }

                override fun onItemFocusChange(
                    gameInfo: com.quavetro.platform.ui.model.GameInfo,
                    hasFocus: Boolean
                ) {
                    if (itemClickListener != null) {
                        itemClickListener!!.onItemFocusChange(gameInfo, hasFocus)
                    }
                }
            })
        }
    }

    override fun refreshAdapterData(newDataList: List<List<com.quavetro.platform.ui.model.GameInfo>>?) {
        // The list is cleared before the new data goes in, so getViewHolder finds nothing until
        // pages are bound again.
        recyclerViewHolder.clear()
        super.refreshAdapterData(newDataList)
    }

    fun getViewHolder(position: Int): ViewHolder? {
        // A page with no bound holder, or a negative position, returns null.
        if (position >= 0) {
            // adapterPosition is NO_POSITION (-1) while a holder's position is unknown, for
            // example after removal, so such holders never match here.
            return recyclerViewHolder.firstOrNull { it.adapterPosition == position }
        }
        return null
    }

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            childPosition: Int,
            game: com.quavetro.platform.ui.model.GameInfo
        )

        fun onItemFocusChange(gameInfo: com.quavetro.platform.ui.model.GameInfo, hasFocus: Boolean)
    }

    class ViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        var rvInfo: androidx.recyclerview.widget.RecyclerView =
            itemView.findViewById<View?>(R.id.rvInfo) as androidx.recyclerview.widget.RecyclerView
    }
}
