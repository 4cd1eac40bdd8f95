/*
 * Lists RecommendSetting entries on top of BaseEmptyAdapter. A view type of 0 gives the empty
 * placeholder holder, and other types give a tile with a name and a status icon. Clicks go to one
 * optional listener, and focus replaces the static name with a marquee copy.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding
import com.quavetro.platform.databinding.ItemMapperRecommendLandBinding
import com.quavetro.platform.ui.base.BaseEmptyAdapter
import com.quavetro.platform.ui.model.RecommendSetting
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

/**
 * The list parameter is non-null here, but binding still reads the base field with !!.
 */
class MapperRecommendAdapter(private val mContext: Context, dataList: List<RecommendSetting>) :
    BaseEmptyAdapter<RecommendSetting>() {

    init {
        this.dataList = dataList
    }

    private var itemClickListener: OnItemClickListener? = null

    fun addOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A view type of 0 selects the empty layout, and any other value builds a
        // MapperViewHolder.
        if (viewType == 0) {
            val itemBinding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false)
            return EmptyViewHolder(itemBinding.root)
        }

        val itemBinding = ItemMapperRecommendLandBinding.inflate(LayoutInflater.from(mContext),parent,false)
        return MapperViewHolder(itemBinding.root)
    }

    class MapperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.configName)
        var iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
        var tvMarqueeConfigName: MarqueeTextView = itemView.findViewById(R.id.tvMarqueeConfigName)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty placeholder holders are skipped because they are not MapperViewHolder.
        if (holder is MapperViewHolder) {
            val setting = dataList!![position]
            holder.nameView.text = setting.name
            // Only a success value of exactly 1 shows icon_success; 0, negatives or any other
            // number show icon_download.
            if (setting.success == 1) {
                holder.iconImage.setImageResource(R.drawable.icon_success)
            } else {
                holder.iconImage.setImageResource(R.drawable.icon_download)
            }

            // The captured position and setting are those of the latest bind for this holder.
            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, setting)
            }
            // Gaining focus shows the marquee with the name and hides the plain label, and losing
            // focus swaps them back.
            holder.itemLayout.setOnFocusChangeListener { _, hasFocus ->
                holder.tvMarqueeConfigName.visibility = if (hasFocus) View.VISIBLE else View.GONE
                holder.nameView.visibility = if (hasFocus) View.GONE else View.VISIBLE
                if (hasFocus) {
                    holder.tvMarqueeConfigName.setText(setting.name)
                }
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, config: RecommendSetting)
    }
}
