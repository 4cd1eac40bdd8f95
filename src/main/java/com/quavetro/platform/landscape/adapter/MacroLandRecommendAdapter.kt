/*
 * Fills a RecyclerView with recommended configuration rows, or an empty placeholder row. The
 * constructor list goes into the base class's dataList, which onBindViewHolder indexes by
 * position. Each row shows the name, a status icon and a Glide-loaded logo, reports clicks to one
 * optional listener, and swaps the plain name for a marquee copy while focused.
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
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding
import com.quavetro.platform.databinding.ItemMacroRecommendLandBinding
import com.quavetro.platform.ui.base.BaseEmptyAdapter
import com.quavetro.platform.ui.model.RecommendConfig
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

class MacroLandRecommendAdapter(
    private val mContext: Context,
    dataList: List<RecommendConfig>?
) : BaseEmptyAdapter<RecommendConfig>() {

    /**
     * Holds at most one listener: addOnItemClickListener replaces any earlier one, and while it is
     * null clicks do nothing.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, config: RecommendConfig)
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    init {
        // Assigns the dataList inherited from BaseEmptyAdapter, so binding reads the list passed
        // to the constructor.
        this.dataList = dataList
    }

    class MapperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView
        var iconImage: ImageView
        var ivInfo: ImageView
        var itemLayout: MineConstraintLayout
        var tvMarqueeConfigName: MarqueeTextView

        init {
            nameView = itemView.findViewById(R.id.configName)
            iconImage = itemView.findViewById(R.id.iconImage)
            ivInfo = itemView.findViewById(R.id.ivInfo)
            itemLayout = itemView.findViewById(R.id.itemLayout)
            tvMarqueeConfigName = itemView.findViewById(R.id.tvMarqueeConfigName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 gets the empty layout; any other value gets a recommendation row.
        return if (viewType == 0) {
            val binding =
                ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
            BaseEmptyAdapter.EmptyViewHolder(binding.root)
        } else {
            val binding = ItemMacroRecommendLandBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            )
            MapperViewHolder(binding.root)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only recommendation rows are filled; the empty holder stays as inflated.
        if (holder is MapperViewHolder) {
            val recommendConfig = dataList[position]
            holder.nameView.text = recommendConfig.name
            // Only a success value of exactly 1 shows the success icon; every other value shows
            // the download icon.
            if (recommendConfig.success == 1) {
                holder.iconImage.setImageResource(R.drawable.icon_success)
            } else {
                holder.iconImage.setImageResource(R.drawable.icon_download)
            }
            // The URL is the OSS host followed directly by the logo path with no separator, so
            // host X and logo Y give XY.
            Glide.with(mContext)
                .load(String.format("%s%s", AppUtil.getOssHost(), recommendConfig.logo))
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)
            // Passes the position and config captured at this bind.
            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, recommendConfig)
            }
            // Focus shows the marquee and hides the static name, and blur reverses this. The
            // marquee text is set only on focus, from the item bound at that time.
            holder.itemLayout.setOnFocusChangeListener { _, hasFocus ->
                holder.tvMarqueeConfigName.visibility = if (hasFocus) View.VISIBLE else View.GONE
                holder.nameView.visibility = if (hasFocus) View.GONE else View.VISIBLE
                if (hasFocus) {
                    holder.tvMarqueeConfigName.setText(recommendConfig.name)
                }
            }
        }
    }
}
