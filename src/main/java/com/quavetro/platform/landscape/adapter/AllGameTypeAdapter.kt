/*
 * Shows a list of ClassicGame entries as focusable rows, each carrying the game's name. A click on
 * a row sends its position and game to the one registered listener. A row gaining focus sends the
 * same callback, so moving focus across the list selects items as it goes. The first row also asks
 * for focus whenever it is bound.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemAllGameTypeLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.view.MineFrameLayout

class AllGameTypeAdapter(
    private val mContext: Context,
    dataList: List<ClassicGame>?
) : BaseAdapter<ClassicGame>() {

    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    /**
     * Only one listener is held. A later call replaces the earlier one, and while none is set,
     * clicks and focus changes do nothing.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolder(
            ItemAllGameTypeLayoutBinding.inflate(
                LayoutInflater.from(mContext),
                parent,
                false
            ).root
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder !is ViewHolder) return

        // The !! throws NullPointerException if the list was null when a row is bound.
        val gameBean = dataList!![position]
        if (position == 0) holder.itemLayout.requestFocus()
        holder.tvTitle.text = gameBean.name
        holder.itemLayout.setOnClickListener {
            itemClickListener?.onItemClick(position, gameBean)
        }
        // Gaining focus fires the same onItemClick as a click. Losing focus reports nothing.
        holder.itemLayout.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                itemClickListener?.onItemClick(position, gameBean)
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvTitle: TextView
        var itemLayout: MineFrameLayout

        init {
            tvTitle = itemView.findViewById(R.id.tvTitle)
            itemLayout = itemView.findViewById(R.id.itemLayout)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, type: ClassicGame)
    }
}
