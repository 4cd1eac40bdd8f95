/*
 * Binds GameInfo entries to cards that grow when focused and report focus and clicks to one
 * optional listener. Each bind loads the logo with Glide from the OSS host plus the logo path and
 * gives the card a nested PlatformIconAdapter for the platform list. It also installs a focus
 * listener that resizes the card, swaps the plain name for a marquee name, and sends the
 * background URL through change(). Each bound holder is recorded once in recyclerViewHolder so
 * callers can fetch it by index. refreshAdapterData empties that record before reloading the data.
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
import com.quavetro.platform.databinding.ItemGameRecommendLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.GameInfo
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

class GameRecommendAdapter(private val mContext: Context, dataList: List<GameInfo>?) :
    BaseAdapter<GameInfo>() {

    /**
     * Only one listener is kept; clicks and focus changes are dropped while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Holders are stored in the order they were first bound since the last refresh.
     */
    private var recyclerViewHolder = mutableListOf<GameRecommendViewHolder>()

    init {
        this.dataList = dataList
    }

    fun getGameRecommendViewHolder(position: Int): GameRecommendViewHolder? {
        // Returns null for a negative index or one past the end; with three stored holders, index
        // 3 gives null.
        return if (recyclerViewHolder.size - 1 < position || position < 0) null else recyclerViewHolder[position]
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * change() receives the position, the background URL (empty when focus is lost) and the new
     * focus state; onItemClick() receives the clicked entry.
     */
    interface OnItemClickListener {
        fun change(position: Int, img: String, hasFocus: Boolean)
        fun onItemClick(position: Int, gameInfo: GameInfo)
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView = itemView.findViewById(R.id.ivInfo)
        var tvGameName: TextView = itemView.findViewById(R.id.tvGameName)
        var itemLayout = itemView.findViewById<MineConstraintLayout>(R.id.itemLayout)
        var tvMarqueeGameName: MarqueeTextView = itemView.findViewById(R.id.tvMarqueeGameName)
        var iconLayout: RecyclerView = itemView.findViewById(R.id.iconLayout)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemGameRecommendLayoutBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return GameRecommendViewHolder(binding.root)
    }

    override fun refreshAdapterData(newDataList: MutableList<GameInfo>?) {
        // Clearing first keeps holders from the old data out of the lookup list after the reload.
        recyclerViewHolder.clear()
        super.refreshAdapterData(newDataList)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val info = dataList!![position]
            holder.tvGameName.text = info?.name
            val ossHost = AppUtil.getOssHost()
            // The host and logo path are joined with no separator, so the host must carry any
            // needed slash. A placeholder shows while loading and the fail icon shows on error.
            Glide.with(mContext).load(String.format("%s%s", ossHost, info.logo))
                .placeholder(R.mipmap.icon_game_loading).error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)
            holder.iconLayout.adapter =
                PlatformIconAdapter(mContext, info.platformList)
            holder.itemLayout.setOnClickListener {
                // Uses the position captured at bind time, not the holder's current adapter
                // position.
                itemClickListener?.onItemClick(position, info)
            }
            // The cast throws ClassCastException unless the card sits directly in a LinearLayout.
            val params = holder.itemLayout.layoutParams as LinearLayout.LayoutParams
            // The dimension resources are converted to pixels and truncated to whole numbers. A
            // card is 160 by 90 dp unfocused and 240 by 135 dp focused.
            val defaultWidth = mContext.resources.getDimension(R.dimen.dp_160).toInt()
            val defaultHight = mContext.resources.getDimension(R.dimen.dp_90).toInt()
            val focusWidth = mContext.resources.getDimension(R.dimen.dp_240).toInt()
            val focusHight = mContext.resources.getDimension(R.dimen.dp_135).toInt()
            // Each bind replaces the previous focus listener, so a recycled holder reports only
            // its latest position.
            holder.itemLayout.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    holder.tvMarqueeGameName.visibility =
                        if (hasFocus) View.VISIBLE else View.GONE
                    holder.tvGameName.visibility =
                        if (hasFocus) View.GONE else View.VISIBLE
                    println("hasFocus = $hasFocus  position = $position")
                    // On gaining focus the same params object is enlarged and reapplied, and the
                    // marquee gets the name. The listener is then told the full background URL,
                    // built the same way as the logo URL.
                    if (hasFocus) {
                        params.width = focusWidth
                        params.height = focusHight
                        holder.itemLayout.layoutParams = params
                        holder.tvMarqueeGameName.setText(info?.name)
                        itemClickListener?.change(
                            position,
                            String.format("%s%s", ossHost, info?.background),
                            true
                        )
                    } else {
                        // On losing focus the default size is restored and the listener gets an
                        // empty URL with false.
                        params.width = defaultWidth
                        params.height = defaultHight
                        holder.itemLayout.layoutParams = params
                        itemClickListener?.change(position, "", false)

                    }
                }
            // Without this check a rebound holder would be added again and shift later indexes.
            if (!recyclerViewHolder.contains(holder)) {
                recyclerViewHolder.add(holder)
            }
        }
    }
}
