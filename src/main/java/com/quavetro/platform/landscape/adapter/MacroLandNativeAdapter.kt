/*
 * Lists locally stored macro configurations. Each tile shows the macro's name and a difficulty
 * label. onCreateViewHolder inflates an empty-state layout for view type 0 and a macro tile for
 * any other type. onBindViewHolder fills only the macro tiles and leaves the empty holder
 * untouched. A tap on a macro tile passes its bound position and config to the listener set by
 * addOnItemClickListener.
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
import com.quavetro.platform.databinding.ItemMacroNativeLandBinding
import com.quavetro.platform.ui.base.BaseEmptyAdapter
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.view.MineConstraintLayout

/**
 * 宏本地内容适配器
 */
class MacroLandNativeAdapter constructor(
    private val mContext: Context,
    dataList: List<MacroConfig>?
) :
    BaseEmptyAdapter<MacroConfig>() {
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 gets the empty-state holder, which onBindViewHolder never fills because it
        // handles only MapperViewHolder.
        if (viewType == 0) {
            val binding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return BaseEmptyAdapter.EmptyViewHolder(binding.getRoot())
        }
        val binding = ItemMacroNativeLandBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MapperViewHolder(binding.getRoot())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MapperViewHolder) {
            val config = dataList[position]

            holder.nameView.text = config.name

            // configMode 0 gives the easy text and background; any other value, for example 1 or
            // -1, gives the difficult ones.
            if (config.configMode == 0) {
                holder.tvType.text = mContext.getString(R.string.text_easily)
                holder.tvType.setBackgroundResource(R.drawable.shape_easily_background)
            } else {
                holder.tvType.text = mContext.getString(R.string.text_difficult)
                holder.tvType.setBackgroundResource(R.drawable.shape_difficult_background)
            }

            // INVISIBLE hides the label but keeps the space it takes up in the tile layout, unlike
            // GONE.
            holder.tvType.setVisibility(View.INVISIBLE)

            // With no listener set, a tap does nothing. position and config are those captured at
            // this bind.
            holder.itemLayout.setOnClickListener { v: View? ->
                if (this.itemClickListener != null) {
                    this.itemClickListener!!.onItemClick(position, config)
                }
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, config: MacroConfig)
    }

    /**
     * Holds the tile's views, looked up once by id when the holder is created so later binds do
     * not search again.
     */
    class MapperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.configName)
        var iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
        var tvType: TextView = itemView.findViewById(R.id.tv_type)
    }
}
