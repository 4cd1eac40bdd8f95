/*
 * Shows ButtonSupport items as icons over a background image and marks the clicked item as
 * selected. Every bound holder is remembered. A click resets all of their backgrounds, highlights
 * the clicked holder and reports its adapter position to the single listener. Clicks change
 * nothing until a listener has been set.
 */
package com.quavetro.platform.original.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemHandleLandLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.view.MineFrameLayout

class ItemOHandleLandAdapter(private val mContext: Context, dataList: List<ButtonSupport>?) : BaseAdapter<ButtonSupport>() {

    private var itemClickListener: OnItemClickListener? = null
    /**
     * Holders are added on their first bind and never removed here, so the list holds every holder
     * created so far.
     */
    private val viewHolderList: MutableList<HandleViewHolder> = ArrayList()

    init {
        this.dataList = dataList
    }

    // Resets the selection background on every bound holder.
    private fun clearImageBack() {
        for (holder in viewHolderList) {
            holder.imageViewBack.setImageResource(R.mipmap.mapper_background)
        }
    }

    /**
     * Replaces any earlier listener, since only one is kept.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HandleViewHolder) {
            val support = dataList[position]
            if (null != support) {
                // Rebinding resets the background, so a recycled holder drops a selection it
                // showed for an earlier item.
                holder.imageViewBack.setImageResource(R.mipmap.mapper_background)
                holder.imageViewIcon.setImageResource(support.imageId)
            }

            holder.itemLayout.setOnClickListener {
                if (null != itemClickListener) {
                    clearImageBack()
                    holder.imageViewBack.setImageResource(R.mipmap.mapper_selected_background)
                    // adapterPosition is read at click time, so it gives the holder's current
                    // place, not the position it was bound at.
                    itemClickListener!!.onItemClick(holder.adapterPosition)
                }
            }

            if (!viewHolderList.contains(holder)) {
                viewHolderList.add(holder)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passes false for attachToParent because RecyclerView attaches the item view itself.
        val binding = ItemHandleLandLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return HandleViewHolder(binding.root)
    }

    class HandleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var imageViewBack: ImageView = itemView.findViewById(R.id.iv_keyBack)
        var imageViewIcon: ImageView = itemView.findViewById(R.id.iv_keyIcon)
        var itemLayout: MineFrameLayout = itemView.findViewById(R.id.itemLayout)
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
