/*
 * Lists name strings as rows, each showing its name and reporting a click through the one listener
 * with the row position and the name.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemBindGameAppLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.view.MineConstraintLayout

/**
 * 需要搜索的游戏平台
 *
 */
class BindGameAppAdapter(private val mContext: Context, dataList: List<String>?) : BaseAdapter<String>() {
    /**
     * Only one listener is kept; addOnItemClickListener replaces any earlier one, and clicks do
     * nothing while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, name: String)

        fun change(position: Int, img: String, flag: Boolean)
    }

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Binding needs dataList set; a null list makes the !! throw.
            val info = dataList!![position]
            holder.tvGameName.text = info
            // Focus changes are deliberately ignored
            holder.itemLayout.onFocusChangeListener = View.OnFocusChangeListener { _: View?, _: Boolean -> }
            // The click reports the position and name taken at this bind; a recycled row gets a
            // new listener on its next bind, replacing this one.
            holder.itemLayout.setOnClickListener { _: View? ->
                itemClickListener?.onItemClick(
                    position,
                    info
                )
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout whatever viewType is.
        return ViewHolder(ItemBindGameAppLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false).root)
    }

    /**
     * Views are looked up once per holder, so later binds reuse them without searching the view
     * tree.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView = itemView.findViewById(R.id.ivInfo)
        var ivState: ImageView = itemView.findViewById(R.id.ivState)
        var tvGameName: TextView = itemView.findViewById(R.id.tvGameName)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
    }
}
