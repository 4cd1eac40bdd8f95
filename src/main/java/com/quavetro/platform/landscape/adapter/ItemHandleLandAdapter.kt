/*
 * Shows handle buttons as a list of icon tiles and highlights the one last tapped.
 * onCreateViewHolder inflates each tile. onBindViewHolder draws the normal background and the icon
 * through AdaptableManager, and records each bound holder in viewHolderList. A tap resets all
 * recorded tiles to the normal background, marks the tapped tile as selected and reports its
 * adapter position to the listener set by addOnItemClickListener.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemHandleLandLayoutBinding
import com.quavetro.platform.manager.AdaptableManager
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.Adaptable
import com.quavetro.platform.view.MineFrameLayout

/**
 * 手柄设备按钮适配器
 */
class ItemHandleLandAdapter(private val mContext: Context, dataList: List<Adaptable?>?) :
    BaseAdapter<Adaptable?>() {
    /**
     * Each distinct holder bound so far, kept so that clearImageBack can leave only one tile with
     * the selected background.
     */
    private val viewHolderList: MutableList<HandleViewHolder> = ArrayList()

    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    /**
     * Resets every recorded tile to the unselected background, including holders that are not on
     * screen at the moment.
     */
    private fun clearImageBack() {
        for (holder in viewHolderList) {
            holder.imageViewBack.setImageResource(R.mipmap.mapper_background)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemHandleLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return HandleViewHolder(binding.getRoot())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HandleViewHolder) {
            val adaptable = dataList[position]
            // A null item leaves the recycled tile's earlier background and icon as they were.
            if (adaptable != null) {
                holder.imageViewBack.setImageResource(R.mipmap.mapper_background)
                AdaptableManager.setImageView(mContext, holder.imageViewIcon, adaptable.value)
            }

            holder.itemLayout.setOnClickListener {
                // With no listener set, a tap changes nothing, not even the highlight.
                if (itemClickListener != null) {
                    clearImageBack()
                    holder.imageViewBack.setImageResource(R.mipmap.mapper_selected_background)
                    // The position is read when the click happens, so it reflects moves made after
                    // binding.
                    itemClickListener!!.onItemClick(holder.getAdapterPosition())
                }
            }

            // The contains check keeps a rebound holder from being recorded twice.
            if (!viewHolderList.contains(holder)) {
                viewHolderList.add(holder)
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    class HandleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageViewBack: ImageView = itemView.findViewById(R.id.iv_keyBack)
        var imageViewIcon: ImageView = itemView.findViewById(R.id.iv_keyIcon)
        var itemLayout: MineFrameLayout = itemView.findViewById(R.id.itemLayout)
    }


}
