/*
 * Lists firmware releases, showing each one's version with a V prefix, its description and its
 * publish date. A title block appears only above the first row. Tapping a row's download area
 * passes that Firmware to the single registered listener.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemHistoryVersionLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.Firmware
import com.quavetro.platform.view.MineFrameLayout

/**
 * The given list, which may be null, becomes the inherited dataList. Binding a row throws if that
 * list is still null.
 */
class HistoryVersionAdapter(private val mContext: Context, dataList: List<Firmware>?) :
    BaseAdapter<Firmware>() {

    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    /**
     * Replaces any earlier listener; with none set, download taps do nothing.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(firmware: Firmware)
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleLayout: LinearLayout = itemView.findViewById(R.id.titleLayout)
        var downloadLayout: MineFrameLayout = itemView.findViewById(R.id.downloadLayout)
        var tvVersion: TextView = itemView.findViewById(R.id.tv_version)
        var tvDes: TextView = itemView.findViewById(R.id.tvDes)
        var tvTime: TextView = itemView.findViewById(R.id.tvTime)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHistoryVersionLayoutBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        )
        return GameRecommendViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val firmware = dataList!![position]
            // A version of 1.2.0 is shown as V1.2.0.
            holder.tvVersion.text = String.format("V%s", firmware.version)
            holder.tvDes.text = firmware.describe
            holder.tvTime.text = firmware.publishDate
            // Row 0 shows the title and every other row hides it, so it appears once at the top.
            holder.titleLayout.visibility = if (position == 0) View.VISIBLE else View.GONE
            // The listener is read when the tap happens, so one registered after binding still
            // receives the Firmware.
            holder.downloadLayout.setOnClickListener { itemClickListener?.onItemClick(firmware) }
        }
    }

}
