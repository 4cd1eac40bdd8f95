/*
 * Lists the game's small modes as named rows, shows a select icon on the selected or focused row,
 * and reports a tap to one registered listener. The full bind gives focus to a row whose bean is
 * selected and links the icon to focus changes. A "change" payload refreshes only the icon, using
 * the bean's isSelect. Selection is stored in the beans, and this adapter only reads it.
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
import com.quavetro.platform.databinding.ItemGameCloudPlatformBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.LightSmallMode
import com.quavetro.platform.view.MineLinearLayout

/**
 * 游戏小模式
 */
class SmallModeAdapter(private val mContext: Context, dataList: List<LightSmallMode>) : BaseAdapter<LightSmallMode>() {
    init {
        this.dataList = dataList
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: LightSmallMode)
    }

    private var itemClickListener: OnItemClickListener? = null

    /**
     * Only the latest listener is kept, and clicks are ignored until one is set.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = ItemGameCloudPlatformBinding.inflate(
            LayoutInflater.from(mContext),
            parent,
            false
        ).root
        return GameRecommendViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val bean = dataList[position]
            // Each selected bean requests focus when it is bound, so if several are selected,
            // focus ends on whichever one is bound last.
            if (bean.isSelect) {
                holder.itemLayout.requestFocus()
                holder.ivSelect.visibility = View.VISIBLE
            } else {
                holder.ivSelect.visibility = View.INVISIBLE
            }
            holder.tvTitle.text = bean.name

            // After this point the icon follows focus instead of isSelect. Losing focus hides the
            // icon even on the selected row until that row is bound again.
            holder.itemLayout.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    holder.ivSelect.visibility = View.VISIBLE
                } else {
                    holder.ivSelect.visibility = View.INVISIBLE
                }
            }

            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, bean)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        if (payloads.isNotEmpty()) {
            val payload = payloads[0]
            // Only the first payload is checked. For "change", a selected bean shows the icon, and
            // any other bean uses GONE instead of the INVISIBLE used in the full bind, so the
            // hidden icon no longer takes up space.
            if (payload == "change") {
                if (holder is GameRecommendViewHolder) {
                    val mode = dataList[position]
                    holder.ivSelect.visibility = if (mode.isSelect) View.VISIBLE else View.GONE
                }
            }
        }
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_name)
        var itemLayout: MineLinearLayout = itemView.findViewById(R.id.itemLayout)
    }
}
