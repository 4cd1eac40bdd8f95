/*
 * Lists Kinect keys as text tiles whose enabled and selected states come from each KinectKeyData.
 * A full bind sets the name, both states and a click handler. A tap first runs rush to clear the
 * entry currently selected, then hands the bound position and data to the listener. rush marks its
 * refresh with the "change" payload, so the payload overload updates only the enabled and selected
 * flags of that tile rather than its text or handler.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemKinectKeyLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.KinectKeyData
import com.quavetro.platform.view.MineConstraintLayout

/**
 * Kinect按钮适配器
 */
class ItemKinectKeyAdapter(private val mContext: Context, dataList: List<KinectKeyData>?) :
    BaseAdapter<KinectKeyData?>() {
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemKinectKeyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding.getRoot())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        // Only the first payload is checked, and any other value skips this partial refresh.
        if (payloads.isNotEmpty() && payloads[0] == "change" && holder is ViewHolder) {
            // Entries are dereferenced with !!, so a null item throws here.
            val keyData: KinectKeyData = dataList[position]!!

            holder.tvTitle.setEnabled(keyData.isEnable)
            holder.tvTitle.setSelected(keyData.select)
            holder.itemLayout.setEnabled(keyData.isEnable)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val keyData: KinectKeyData = dataList[position]!!

            holder.tvTitle.text = keyData.name
            holder.tvTitle.setEnabled(keyData.isEnable)
            holder.tvTitle.setSelected(keyData.select)
            holder.itemLayout.setEnabled(keyData.isEnable)

            // position and keyData are the values captured at this bind, not looked up again at
            // click time.
            holder.itemLayout.setOnClickListener { v: View? ->
                rush()

                if (this.itemClickListener != null) {
                    this.itemClickListener!!.onItemClick(position, keyData)
                }
            }
        }
    }

    /**
     * 取消当前选中项并刷新该项
     */
    private fun rush() {
        // Example: with four items where item 2 has isSelect true, item 2 gets select set to
        // false, notifyItemChanged(2, "change") refreshes only that tile, and the loop ends; with
        // an empty list or no match nothing happens.
        val size = dataList.size
        for (i in 0 until size) {
            val data = dataList[i]!!
            if (data.isSelect) {
                data.select = false
                notifyItemChanged(i, "change")
                // Stopping at the first match means at most one entry is cleared per tap.
                break
            }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(position: Int, keyData: KinectKeyData)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView = itemView.findViewById(R.id.tv_key)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
    }
}
