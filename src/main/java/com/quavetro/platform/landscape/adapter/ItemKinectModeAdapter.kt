/*
 * Lists Kinect mapping modes as text tiles and tracks which one is selected. A full bind sets the
 * name, the selected state and a click handler. A tap first calls rush to clear the mode currently
 * selected, then passes the bound position and mode to the listener. rush posts the "change"
 * payload, so the payload overload only updates the selected state of that one tile.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemKinectModeLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.KinectMappingMode
import com.quavetro.platform.view.MineConstraintLayout

/**
 * Kinect映射模式适配器
 */
class ItemKinectModeAdapter(private val mContext: Context, dataList: List<KinectMappingMode>?) :
    BaseAdapter<KinectMappingMode?>() {
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemKinectModeLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding.getRoot())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only a first payload equal to "change" triggers this partial refresh; other payloads
        // skip it.
        if (payloads.isNotEmpty() && payloads[0] == "change" && holder is ViewHolder) {
            // Entries are dereferenced with !!, so a null mode throws here.
            val keyData: KinectMappingMode = dataList[position]!!
            holder.tvTitle.setSelected(keyData.select)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val keyData: KinectMappingMode = dataList[position]!!

            holder.tvTitle.text = keyData.name
            holder.tvTitle.setSelected(keyData.select)

            // The handler keeps the position and mode from this bind; the listener runs only after
            // rush has cleared the old selection.
            holder.itemLayout.setOnClickListener { v: View? ->
                rush()

                if (this.itemClickListener != null) {
                    this.itemClickListener!!.onItemClick(position, keyData)
                }
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, keyData: KinectMappingMode)
    }

    /**
     * 取消当前选中项并刷新该项
     */
    private fun rush() {
        // Example: with three modes where mode 0 has isSelect true, mode 0 gets select set to
        // false and notifyItemChanged(0, "change") redraws it; an empty list or no match changes
        // nothing.
        val size = dataList.size
        for (i in 0 until size) {
            val data = dataList[i]!!
            if (data.isSelect) {
                data.select = false
                notifyItemChanged(i, "change")
                // Stops at the first match, so at most one mode is cleared per tap.
                break
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_key)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
    }
}
