/*
 * Shows a list of platforms as rows with a name and a remote icon, and reports a tap on a row to
 * one registered listener. The caller's list is stored in the base adapter's dataList at
 * construction. onCreateViewHolder inflates each row from its binding, and onBindViewHolder fills
 * it in, so dataList must have an entry for every position that is bound.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemSelectPlatformLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.PlatformBean
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MineConstraintLayout

/**
 * 功能：平台选择
 */
class SelectGamePlatformAdapter(
    private val mContext: Context,
    dataList: List<PlatformBean>?
) : BaseAdapter<PlatformBean>() {
    init {
        this.dataList = dataList
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, platformBean: PlatformBean)
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * This replaces any earlier listener rather than adding one, and clicks made before a listener
     * is set are dropped.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemSelectPlatformLayoutBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        ).root
        return GameRecommendViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val bean = dataList.get(position)
            // The first row asks for focus on every bind, so focus lands there when the list first
            // shows and again whenever that row is rebound.
            if (position == 0) {
                holder.itemLayout.requestFocus()
            }
            holder.tvTitle.text = bean.name

            // The icon address is the OSS host followed directly by the avatar path, with nothing
            // added between them. For example, host "h/" and avatar "a.png" load "h/a.png".
            Glide.with(mContext)
                .load(String.format("%s%s", AppUtil.getOssHost(), bean.avatar))
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivIcon)

            // The lambda keeps the position and bean from this bind, so a click reports the values
            // the row was last bound with.
            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, bean)
            }
        }
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
    }
}
