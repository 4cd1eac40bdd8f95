/*
 * Lists app entries as rows with an icon and a label, both loaded through PackageManager from each
 * item's info, plus a check box that mirrors the item's isCheck flag. Clicking a row sends its
 * position and item to the registered listener. Focus swaps the plain label for a marquee label
 * holding the same text, so exactly one of the two is visible at a time.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemBindAppLayoutBinding
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

class BindAppAdapter(
    private val mContext: Context,
    dataList: List<AppInfo>?
) : BaseAdapter<AppInfo>() {

    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameRecommendViewHolder(
            ItemBindAppLayoutBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is GameRecommendViewHolder) return
        // The !! throws NullPointerException if the list was null when a row is bound.
        val gameBean = dataList!![position]
        // When info is null, the icon and label are cleared; check state and listeners are still
        // bound for this item.
        val info = gameBean.info

        holder.ivInfo.setImageDrawable(info?.loadIcon(mContext.packageManager))
        holder.tvGameName.text = info?.loadLabel(mContext.packageManager)
        // The box is set from isCheck on every bind and nothing here writes isCheck, so a change
        // to the flag shows only once the row is bound again.
        holder.cbCheck.isChecked = gameBean.isCheck

        holder.itemLayout.setOnClickListener {
            itemClickListener?.onItemClick(position, gameBean)
        }

        holder.itemLayout.setOnFocusChangeListener { view, hasFocus ->
            holder.tvMarqueeGameName.visibility = if (hasFocus) View.VISIBLE else View.GONE
            holder.tvGameName.visibility = if (hasFocus) View.GONE else View.VISIBLE
            if (hasFocus) {
                // The label is loaded again each time the row gains focus. With no info, it falls
                // back to an empty string rather than null.
                holder.tvMarqueeGameName.setText(info?.loadLabel(mContext.packageManager)?.toString() ?: "")
            }
        }
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView
        var cbCheck: CheckBox
        var tvGameName: TextView
        var itemLayout: MineConstraintLayout
        var tvMarqueeGameName: MarqueeTextView

        init {
            ivInfo = itemView.findViewById(R.id.ivInfo)
            cbCheck = itemView.findViewById(R.id.cb_check)
            tvGameName = itemView.findViewById(R.id.tvGameName)
            itemLayout = itemView.findViewById(R.id.itemLayout)
            tvMarqueeGameName = itemView.findViewById(R.id.tvMarqueeGameName)
        }
    }

    /**
     * Set through addOnItemClickListener. Only the latest listener is kept, and clicks are dropped
     * while none is set.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, appInfo: AppInfo)
    }
}
