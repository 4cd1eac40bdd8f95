/*
 * Shows host entries as image cards in a RecyclerView and enlarges whichever card has focus. The
 * entry whose id equals Constants.HOST_PC_ID loads its local avatar. Other entries load the OSS
 * host followed by their avatar path. Focus changes resize the card and report to one optional
 * listener through change or changeImg, and clicks go to onItemClick. The card at position 0
 * requests focus each time it is bound.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemMainHostLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.HostData
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.Constants
import com.quavetro.platform.view.MineConstraintLayout

class MainHostAdapter(private val mContext: Context, dataList: List<HostData>?) :
    BaseAdapter<HostData>() {

    /**
     * Holds at most one listener, and a later addOnItemClickListener call replaces it.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }


    init {
        this.dataList = dataList
    }

    /**
     * change carries a remote image URL, and changeImg carries the PC entry's local avatar value.
     * On focus, one of the two is called with isFocus true. On blur, only change is called.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, hostData: HostData)
        fun change(position: Int, img: String, isFocus: Boolean)
        fun changeImg(img: Int, isFocus: Boolean)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ivInfo: ShapeableImageView
        var tvGameName: TextView
        var itemLayout: MineConstraintLayout

        init {
            ivInfo = itemView.findViewById(R.id.ivInfo)
            tvGameName = itemView.findViewById(R.id.tvGameName)
            itemLayout = itemView.findViewById(R.id.itemLayout)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            ItemMainHostLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return ViewHolder(binding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            val hostData = dataList[position]
            holder.tvGameName.text = hostData.name
            val ossHost = AppUtil.getOssHost()
            // For the PC entry, the local avatar value is handed to Glide unchanged; every other
            // entry gets a URL string.
            val avatar = if (Constants.HOST_PC_ID == hostData.id) {
                hostData.locAvatar
            } else {
                java.lang.String.format("%s%s", ossHost, hostData.avatar)
            }
            Glide.with(mContext)
                .load(
                    avatar
                )
                .placeholder(R.mipmap.icon_game_loading)
                .error(R.mipmap.icon_game_fail)
                .into(holder.ivInfo)

            holder.itemLayout.run {
                // 初始宽高
                val layoutParams = this.layoutParams as LinearLayout.LayoutParams
                // getDimension returns pixels as a float, and toInt drops the fraction. The cast
                // above needs the card's parent to use LinearLayout.LayoutParams.
                val dp160 = mContext.resources.getDimension(R.dimen.dp_160).toInt()
                val dp90 = mContext.resources.getDimension(R.dimen.dp_90).toInt()
                // 放大宽高
                val dp240 = mContext.resources.getDimension(R.dimen.dp_240).toInt()
                // Both sizes are 16:9 (160:90 and 240:135), so focus scales the card 1.5 times in
                // each direction.
                val dp135 = mContext.resources.getDimension(R.dimen.dp_135).toInt()

                this.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        layoutParams.run {
                            width = dp240
                            height = dp135
                        }
                        // The same params object is changed in place and assigned back so the card
                        // lays out again at the new size.
                        holder.itemLayout.layoutParams = layoutParams
                        if (Constants.HOST_PC_ID == hostData.id) {
                            itemClickListener?.changeImg(hostData.locAvatar, true)
                        } else {
                            itemClickListener?.change(
                                position,
                                java.lang.String.format("%s%s", ossHost, hostData.avatar),
                                true
                            )
                        }
                    } else {

                        layoutParams.run {
                            width = dp160
                            height = dp90
                        }
                        holder.itemLayout.layoutParams = layoutParams
                        // Blur always reports through change with isFocus false, the PC entry
                        // included.
                        itemClickListener?.change(position, "", false)
                    }
                }
                holder.itemLayout.setOnClickListener {
                    itemClickListener?.onItemClick(position, hostData)
                }

            }

            // The focus listener is already registered, so when this card gains focus it enlarges
            // and notifies the listener like any other card.
            if (position == 0) {
                holder.itemLayout.requestFocus()
            }
        }
    }
}
