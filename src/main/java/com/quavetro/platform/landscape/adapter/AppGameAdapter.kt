/*
 * Shows games as rounded logo tiles, with Glide loading each image from the OSS host joined to the
 * game's logo path. A focused tile grows from the dp_80 size to the dp_100 size, shows its name
 * and the view1 overlay, and reports the game's background URL through change(). Losing focus
 * shrinks the tile, hides both views and reports an empty URL with false. Clicks go to onItemClick
 * with the bound position and game.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemAppGameLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class AppGameAdapter(
    private val mContext: Context,
    dataList: List<GameInfo>?
) : BaseAdapter<GameInfo>() {

    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemAppGameLayoutBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return
        val gameBean = dataList!![position]

        holder.tvGameName.setText(gameBean.name)
        // The host and the relative path are joined with no separator added, so host "h/" and logo
        // "a.png" give "h/a.png". The same join builds the background URL below.
        val ossHost = AppUtil.getOssHost()
        // Corner radius in pixels, taken from the dp_12 dimension and truncated to Int.
        val radius = mContext.resources.getDimension(R.dimen.dp_12).toInt()
        val draw = String.format("%s%s", ossHost, gameBean.logo)
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image. The
        // loading image shows while the load runs, and the fail image replaces it on error.
        Glide.with(mContext)
            .load(draw)
            .placeholder(R.mipmap.icon_game_loading)
            .error(R.mipmap.icon_game_fail)
            .transform(CenterCrop(), RoundedCorners(radius))
            .into(holder.ivInfo)

        // The cast requires itemLayout's parent to be a LinearLayout. The focus listener captures
        // this one params object and changes it in place.
        val layoutParams = holder.itemLayout.layoutParams as LinearLayout.LayoutParams
        val minWidth = mContext.resources.getDimension(R.dimen.dp_80).toInt()
        val minHeight = mContext.resources.getDimension(R.dimen.dp_80).toInt()
        val maxWidth = mContext.resources.getDimension(R.dimen.dp_100).toInt()
        val maxHeight = mContext.resources.getDimension(R.dimen.dp_100).toInt()
        holder.itemLayout.setOnFocusChangeListener { v, hasFocus ->
            holder.tvGameName.visibility = if (hasFocus) View.VISIBLE else View.GONE
            holder.view1.visibility = if (hasFocus) View.VISIBLE else View.GONE
            if (hasFocus) {
                layoutParams.width = maxWidth
                layoutParams.height = maxHeight
                // Assigning the changed params back is what makes the view lay itself out again at
                // the new size.
                holder.itemLayout.layoutParams = layoutParams
                itemClickListener?.change(
                    position,
                    String.format("%s%s", ossHost, gameBean.background),
                    true
                )
            } else {
                layoutParams.width = minWidth
                layoutParams.height = minHeight
                holder.itemLayout.layoutParams = layoutParams
                // An empty URL with false tells the listener that the tile lost focus.
                itemClickListener?.change(position, "", false)
            }
        }

        holder.itemLayout.setOnClickListener {
            itemClickListener?.onItemClick(position, gameBean)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView
        var view1: ShapeableImageView
        var tvGameName: MarqueeTextView
        var itemLayout: MineConstraintLayout

        init {
            ivInfo = itemView.findViewById(R.id.ivInfo)
            view1 = itemView.findViewById(R.id.view1)
            tvGameName = itemView.findViewById(R.id.tvGameName)
            itemLayout = itemView.findViewById(R.id.itemLayout)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, gameInfo: GameInfo)
        fun change(position: Int, img: String, isShow: Boolean)
    }
}
