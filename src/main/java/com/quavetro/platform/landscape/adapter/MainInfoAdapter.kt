/*
 * Shows community news items as image tiles with a caption and reports clicks and focus changes to
 * one optional listener set through addOnItemClickListener. Each tile's image URL is the host from
 * AppUtil.getOssHost() joined with the item's first avatar path, and Glide loads it. Binding
 * attaches click and focus listeners to the tile. When a tile gains focus it grows from the dp_160
 * by dp_90 size to dp_240 by dp_135, shows a marquee caption in place of the static one, and
 * passes the full image URL to change. When it loses focus it shrinks back and passes an empty
 * string. The item at position 0 asks for focus when it is bound.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemMainInfoLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.CommunityNews
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

/**
 * The list is stored in the base class field, and onBindViewHolder reads it with !!, so it must be
 * non-null by the time any row is bound.
 */
class MainInfoAdapter(private val mContext: Context, dataList: List<CommunityNews>?) :
    BaseAdapter<CommunityNews>() {

    init {
        this.dataList = dataList
    }

    /**
     * Only one listener is kept, so a later addOnItemClickListener call replaces the earlier one.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun addOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemMainInfoLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(itemBinding.root)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView = itemView.findViewById(R.id.ivInfo)
        var tvGameName: TextView = itemView.findViewById(R.id.tvGameName)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
        var tvMarqueeGameName: MarqueeTextView = itemView.findViewById(R.id.tvMarqueeGameName)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val pageInfo = dataList!![position]
            holder.tvGameName.text = pageInfo.content

            val hostUrl = AppUtil.getOssHost()
            // An empty avatar list gives an empty path, so the request URL is the host alone;
            // icon_game_loading shows while loading and icon_game_fail if the load fails.
            val logoUrl = if (pageInfo.avatar.isEmpty()) "" else pageInfo.avatar[0]
            Glide.with(mContext)
                .load(String.format("%s%s", hostUrl, logoUrl))
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)
            // The lambda captures position and pageInfo from this bind, so they stay fixed until
            // the holder is bound again.
            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, pageInfo)
            }

            // The cast needs itemLayout's parent to supply LinearLayout params; the same params
            // object is changed and then assigned back so that the new size is laid out.
            val layoutParams = holder.itemLayout.layoutParams as LinearLayout.LayoutParams
            // getDimension returns pixels and toInt truncates them; for example, 160dp at a
            // density of 1.5 gives 240px.
            val unSelectedWidth =
                mContext.resources.getDimension(R.dimen.dp_160).toInt()
            val unSelectedHeight = mContext.resources.getDimension(R.dimen.dp_90).toInt()
            val selectedWidth =
                mContext.resources.getDimension(R.dimen.dp_240).toInt()
            val selectedHeight =
                mContext.resources.getDimension(R.dimen.dp_135).toInt()

            holder.itemLayout.setOnFocusChangeListener { _, hasFocus ->
                holder.tvMarqueeGameName.visibility = if (hasFocus) View.VISIBLE else View.GONE
                holder.tvGameName.visibility = if (hasFocus) View.GONE else View.VISIBLE
                if (hasFocus) {
                    layoutParams.width = selectedWidth
                    layoutParams.height = selectedHeight
                    holder.itemLayout.layoutParams = layoutParams

                    // The URL passed here is built the same way as the one Glide loads, so the
                    // listener receives the image that the tile shows.
                    itemClickListener?.change(position,
                        String.format("%s%s", hostUrl, logoUrl), true)

                    holder.tvMarqueeGameName.setText(pageInfo.content)
                } else {
                    layoutParams.width = unSelectedWidth
                    layoutParams.height = unSelectedHeight
                    holder.itemLayout.layoutParams = layoutParams
                    // An empty image string together with false tells the listener that this tile
                    // lost focus.
                    itemClickListener?.change(position, "", false)
                }
            }

            // Focusing the first tile runs the focus listener above, which enlarges it and reports
            // its image.
            if (position == 0)
                holder.itemLayout.requestFocus()
        }
    }

    interface OnItemClickListener {
        fun change(position: Int, img: String, hasFocus: Boolean)
        fun onItemClick(position: Int, community: CommunityNews)
    }
}
