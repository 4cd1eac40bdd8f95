/*
 * Binds a list of games to grid cells, each showing a name, a logo loaded with Glide and a nested
 * list of platform icons. Clicks and focus changes on a cell go through private handlers to one
 * optional listener. The click handler passes on the bound position and game, and the focus
 * handler passes on the game and its focus state. When a cell gains focus its plain name is
 * swapped for a scrolling marquee name, and it is swapped back when focus leaves.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R

/**
 * 游戏适配器
 */
class AllGameAdapter(
    private val mContext: Context,
    dataList: List<com.quavetro.platform.ui.model.GameInfo>?
) : com.quavetro.platform.ui.base.BaseAdapter<com.quavetro.platform.ui.model.GameInfo>() {

    /**
     * Only one listener is kept: a later addOnItemClickListener replaces the earlier one, and
     * while it is null all click and focus events are dropped.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Hands the initial list to the base class's dataList, which onBindViewHolder indexes by
     * position.
     */
    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = com.quavetro.platform.databinding.ItemAllGameLayoutBinding.inflate(
            android.view.LayoutInflater.from(mContext), parent, false
        )
        return GameRecommendViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val info = dataList[position]
            holder.tvGameName.text = info.name
            // The URL is the OSS host and the logo joined with nothing between them; for example,
            // host H/ and logo a.png give H/a.png. A placeholder shows while loading, and a fail
            // icon shows if the load errors.
            com.bumptech.glide.Glide.with(mContext)
                .load(String.format("%s%s", com.quavetro.platform.util.AppUtil.getOssHost(), info.logo))
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)
            // A fresh icon adapter is built on every bind, so a recycled cell never keeps the
            // previous game's platforms.
            val adapter = PlatformIconAdapter(mContext, info.platformList)
            holder.iconLayout.adapter = adapter
            // The click handler captures the position and game of this particular bind.
            holder.itemLayout.setOnClickListener { onClickListener(position, info) }
            holder.itemLayout.setOnFocusChangeListener { view, hasFocus ->
                onFocusChangeListener(
                    holder, info, view, hasFocus
                )
            }
        }
    }

    private fun onClickListener(position: Int, gameInfo: com.quavetro.platform.ui.model.GameInfo) {
        if (itemClickListener != null) {
            itemClickListener!!.onItemClick(position, gameInfo)
        }
    }

    private fun onFocusChangeListener(
        holder: RecyclerView.ViewHolder,
        gameInfo: com.quavetro.platform.ui.model.GameInfo,
        view: android.view.View,
        hasFocus: Boolean
    ) {
        // This cast holds because the handler is only attached in onBindViewHolder, after the
        // holder has been checked to be a GameRecommendViewHolder.
        val viewHolder = holder as GameRecommendViewHolder
        viewHolder.tvMarqueeGameName.visibility =
            if (hasFocus) android.view.View.VISIBLE else android.view.View.GONE
        viewHolder.tvGameName.visibility =
            if (hasFocus) android.view.View.GONE else android.view.View.VISIBLE
        if (hasFocus) {
            // Text is set only when focus is gained; the hidden marquee keeps its old text after
            // focus leaves.
            viewHolder.tvMarqueeGameName.setText(gameInfo.name)
        }
        if (itemClickListener != null) {
            itemClickListener!!.onItemFocusChange(gameInfo, hasFocus)
        }
    }

    class GameRecommendViewHolder(itemView: android.view.View) :
        RecyclerView.ViewHolder(itemView) {
        var ivInfo: com.google.android.material.imageview.ShapeableImageView
        var tvGameName: android.widget.TextView
        var itemLayout: com.quavetro.platform.view.MineConstraintLayout
        var tvMarqueeGameName: com.quavetro.platform.view.MarqueeTextView
        var iconLayout: androidx.recyclerview.widget.RecyclerView

        /**
         * Each lookup is cast to a non-null type, so a layout that lacks one of these ids fails
         * here, when the holder is created.
         */
        init {
            ivInfo =
                itemView.findViewById<View?>(R.id.ivInfo) as com.google.android.material.imageview.ShapeableImageView
            tvGameName = itemView.findViewById<View?>(R.id.tvGameName) as android.widget.TextView
            itemLayout =
                itemView.findViewById<View?>(R.id.itemLayout) as com.quavetro.platform.view.MineConstraintLayout
            tvMarqueeGameName =
                itemView.findViewById<View?>(R.id.tvMarqueeGameName) as com.quavetro.platform.view.MarqueeTextView
            iconLayout =
                itemView.findViewById<View?>(R.id.iconLayout) as androidx.recyclerview.widget.RecyclerView
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, gameInfo: com.quavetro.platform.ui.model.GameInfo)
        fun onItemFocusChange(gameInfo: com.quavetro.platform.ui.model.GameInfo, hasFocus: Boolean)
    }
}
