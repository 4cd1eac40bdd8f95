/*
 * A RecyclerView adapter for a popup list of ClassicGame entries, each row showing a name and a
 * selection marker. A full bind gives focus to the row whose game is selected, and it adds a focus
 * listener so the marker follows whichever row has focus. Clicks go to the one OnItemClickListener
 * registered through addOnItemClickListener. A partial rebind with the payload "change" only
 * refreshes the marker from isSelect.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemGameCloudPlatformBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.ClassicGame
import com.quavetro.platform.view.MineLinearLayout

class PopupGamePlatformAdapter(
    private val mContext: Context, dataList: List<ClassicGame>?
) : BaseAdapter<ClassicGame>() {

    /**
     * Only one listener is kept. Clicks that happen before one is registered are ignored, because
     * of the safe call.
     */
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    /**
     * Each call replaces the listener set by the previous call, rather than adding another.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class GameRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivSelect: ImageView = itemView.findViewById(R.id.ivSelect)
        var tvTitle: TextView = itemView.findViewById(R.id.tv_name)
        var itemLayout: MineLinearLayout = itemView.findViewById(R.id.itemLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewBinding = ItemGameCloudPlatformBinding.inflate(
            LayoutInflater.from(mContext), parent, false
        )
        return GameRecommendViewHolder(itemViewBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GameRecommendViewHolder) {
            val game = dataList[position]

            // The selected row asks for focus as soon as it is bound, and its marker is also shown
            // directly, so it does not rely on the focus listener set below.
            if (game.isSelect) {
                holder.itemLayout.requestFocus()
                holder.ivSelect.setVisibility(View.VISIBLE)
            } else {
                // INVISIBLE keeps the marker's space in the layout, so the title does not move
                // when the marker is hidden.
                holder.ivSelect.setVisibility(View.INVISIBLE)
            }
            holder.tvTitle.setText(game.getName())
            // After this, focus rather than isSelect drives the marker, so moving focus away from
            // the selected row hides its marker.
            holder.itemLayout.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    holder.ivSelect.setVisibility(View.VISIBLE)
                } else {
                    holder.ivSelect.setVisibility(View.INVISIBLE)
                }
            }

            // 条目点击
            holder.itemLayout.setOnClickListener(View.OnClickListener {
                // The position and game passed here are the values captured when this row was last
                // fully bound.
                itemClickListener?.onItemClick(position, game)
            })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, gameInfo: ClassicGame)
    }


    /**
     * The superclass version runs first. After that, only the first payload is looked at, and only
     * the exact string "change" causes any update.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
        super.onBindViewHolder(holder, position, payloads)
        if (!payloads.isEmpty()) {
            if (payloads[0] == "change") {
                if (holder is GameRecommendViewHolder) {
                    val generalBean: ClassicGame = dataList[position]
                    // In this path an unselected marker becomes GONE, which gives up its space,
                    // unlike the INVISIBLE used in the full bind.
                    holder.ivSelect.setVisibility(
                        if (generalBean.isSelect) View.VISIBLE else View.GONE
                    )
                }
            }
        }
    }
}
