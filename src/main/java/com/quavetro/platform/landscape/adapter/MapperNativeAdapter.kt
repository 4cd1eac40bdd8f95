/*
 * Lists MapperConfig entries on top of BaseEmptyAdapter. A view type of 0 inflates the empty
 * layout with its EmptyViewHolder, and any other type inflates a mapper tile. Each tile shows the
 * config name and an icon chosen by whether packageName is empty. Clicks pass the position and
 * config to the optional listener, and focus swaps the static name for a marquee copy.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemEmptyLayoutBinding
import com.quavetro.platform.databinding.ItemMapperNativeLandBinding
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.base.BaseEmptyAdapter
import com.quavetro.platform.view.MarqueeTextView
import com.quavetro.platform.view.MineConstraintLayout

/**
 * Binding reads dataList with !!, so a null list must not reach binding for mapper rows.
 */
class MapperNativeAdapter(private val mContext: Context, dataList: List<MapperConfig>?) :
    BaseEmptyAdapter<MapperConfig>() {

    init {
        this.dataList = dataList
    }

    private var itemClickListener: OnItemClickListener? = null

    fun addOnItemClickListener(itemClickListener: OnItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is the empty placeholder, and every other type falls through to the mapper tile
        // below.
        if (viewType == 0) {
            val itemBinding = ItemEmptyLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
            return EmptyViewHolder(itemBinding.root)
        }

        val itemBinding =
            ItemMapperNativeLandBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return MapperViewHolder(itemBinding.root)
    }

    class MapperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nameView: TextView = itemView.findViewById(R.id.configName)
        var iconImage: ImageView = itemView.findViewById(R.id.iconImage)
        var itemLayout: MineConstraintLayout = itemView.findViewById(R.id.itemLayout)
        var tvMarqueeConfigName: MarqueeTextView = itemView.findViewById(R.id.tvMarqueeConfigName)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty-layout holders fail this check and get no binding.
        if (holder is MapperViewHolder) {
            val mapperConfig = dataList!![position]
            holder.nameView.text = mapperConfig.name
            val packageName: String? = mapperConfig.packageName

            // A null or empty packageName shows icon_macro_bind; any non-empty value shows
            // icon_unpair_item.
            val resourceId = if (TextUtils.isEmpty(packageName))
                R.drawable.icon_macro_bind else R.drawable.icon_unpair_item
            holder.iconImage.setImageResource(resourceId)

            holder.itemLayout.setOnClickListener {
                itemClickListener?.onItemClick(position, mapperConfig)
            }

            // On focus the marquee view shows and takes the name, while the plain name hides;
            // losing focus reverses only the visibility.
            holder.itemLayout.setOnFocusChangeListener { _, hasFocus ->
                holder.tvMarqueeConfigName.visibility = if (hasFocus) View.VISIBLE else View.GONE
                holder.nameView.visibility = if (hasFocus) View.GONE else View.VISIBLE
                if (hasFocus) {
                    holder.tvMarqueeConfigName.setText(mapperConfig.name)
                }
            }
        }
    }

    /**
     * As a fun interface it can be given as a lambda to addOnItemClickListener.
     */
    fun interface OnItemClickListener {
        fun onItemClick(position: Int, config: MapperConfig)
    }
}
