/*
 * A RecyclerView adapter for a popup list of GeneralBean options, using the same row layout as the
 * game platform popup. In a full bind, a selected option takes focus and shows its marker. A focus
 * listener then keeps the marker in step with focus, and each click reports the option's position
 * and bean to one optional listener. A partial rebind carrying the payload "change" skips
 * everything except the marker, which it sets from isSelect.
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
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.view.MineLinearLayout

class PopupGeneralAdapter(
    private val mContext: Context, dataList: List<GeneralBean>
) : BaseAdapter<GeneralBean>() {

    /**
     * Starts as null. Clicks on rows are dropped until addOnItemClickListener has been called.
     */
    private var itemClickListener: OnItemClickListener? = null

    /**
     * Setting a second listener overwrites the first one.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    init {
        // Unlike the other adapters here, the constructor takes a non-null list, which is kept in
        // the inherited dataList.
        this.dataList = dataList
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
            val generalBean: GeneralBean = dataList[position]

            // requestFocus makes the selected option the focused row after binding, and the marker
            // is made visible on this line without waiting for the focus listener.
            if (generalBean.isSelect()) {
                holder.itemLayout.requestFocus()
                holder.ivSelect.setVisibility(View.VISIBLE)
            } else {
                // Hidden with INVISIBLE so the row keeps its width and the name stays in place.
                holder.ivSelect.setVisibility(View.INVISIBLE)
            }
            holder.tvTitle.setText(generalBean.getName())

            // Each bind attaches a new focus listener in place of the old one. From then on,
            // gaining or losing focus shows or hides the marker, whatever isSelect says.
            holder.itemLayout.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    holder.ivSelect.setVisibility(View.VISIBLE)
                } else {
                    holder.ivSelect.setVisibility(View.INVISIBLE)
                }
            })

            // 条目点击
            holder.itemLayout.setOnClickListener(View.OnClickListener { itemClickListener?.onItemClick(position, generalBean) })
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, bean: GeneralBean)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>
    ) {
        // Calls the superclass version first. Nothing else happens unless the first payload equals
        // "change".
        super.onBindViewHolder(holder, position, payloads)
        if (!payloads.isEmpty()) {
            if (payloads[0] == "change") {
                if (holder is GameRecommendViewHolder) {
                    val generalBean: GeneralBean = dataList[position]
                    // An unselected marker is set to GONE here, while the full bind uses
                    // INVISIBLE, so the row's layout can differ depending on which bind ran last.
                    holder.ivSelect.setVisibility(
                        if (generalBean.isSelect()) View.VISIBLE else View.GONE
                    )
                }
            }
        }
    }
}
