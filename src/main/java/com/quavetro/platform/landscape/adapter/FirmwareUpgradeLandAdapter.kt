/*
 * Shows one card per EquipmentDetail, with a header naming the device's firmware history and a
 * nested vertical list of its past versions from HistoryVersionAdapter. Tapping the header flips
 * the detail's isExpandHistory flag, which sets both the header arrow and whether the list is
 * shown. Picking a version stores that Firmware on the detail and hands the whole detail to the
 * listener, and a D-pad up press on the header is reported through onClickUp.
 */
package com.quavetro.platform.landscape.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemFirmwareUpgradeLandLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.Firmware
import com.quavetro.platform.view.MineLinearLayout

class FirmwareUpgradeLandAdapter(private val mContext: Context, dataList: List<EquipmentDetail>) :
    BaseAdapter<EquipmentDetail>() {

    private var itemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(equipment: EquipmentDetail)
        /**
         * Fired only on the key down of D-pad up while the header has the key events.
         */
        fun onClickUp()
    }

    init {
        this.dataList = dataList
    }

    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class FirmwareUpgradeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var historyLayout: MineLinearLayout = itemView.findViewById(R.id.historyLayout)
        var historyVersion: TextView = itemView.findViewById(R.id.historyVersion)
        var rvHistory: RecyclerView = itemView.findViewById(R.id.rv_history)

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FirmwareUpgradeViewHolder) {
            val data = dataList!![position]
            // With btName Pad the header reads the firmware_history text followed by (Pad).
            holder.historyVersion.text = String.format("%s(%s)",mContext.getString(R.string.firmware_history),data.btName)
            // A fresh child adapter and layout manager on each bind keep the nested list tied to
            // this detail's historyList.
            val historyVersionAdapter =
                HistoryVersionAdapter(mContext, data.historyList)
            val linearLayoutManager = LinearLayoutManager(mContext)
            linearLayoutManager.orientation = RecyclerView.VERTICAL
            holder.rvHistory.layoutManager = linearLayoutManager
            holder.rvHistory.adapter = historyVersionAdapter

            historyVersionAdapter.addOnItemClickListener(object :
                HistoryVersionAdapter.OnItemClickListener {
                override fun onItemClick(firmware: Firmware) {
                    // Stored before the callback so the listener can read the choice from
                    // data.firmware.
                    data.firmware = firmware
                    itemClickListener?.onItemClick(data)
                }
            })
            // Any of these may be null; a null drawable leaves that side of the header text empty.
            val drawableRight: Drawable? =
                mContext.getDrawable(R.drawable.icon_arrow_drop_down)
            val upDrawableRight: Drawable? = mContext.getDrawable(R.drawable.icon_arrow_drop_up)
            val image: Drawable? = mContext.getDrawable(R.drawable.icon_history_version)

            // Expansion state lives on the EquipmentDetail, not on the holder. The arrow drawable
            // and the list visibility are applied on bind and updated on click.
            fun showExpansion() {
                // History icon on the left, and on the right the up arrow when expanded or the
                // down arrow when collapsed.
                holder.historyVersion.setCompoundDrawablesWithIntrinsicBounds(
                    image,
                    null,
                    if (data.isExpandHistory) upDrawableRight else drawableRight, null
                )

                // GONE rather than INVISIBLE, so a collapsed list takes no space in the card.
                holder.rvHistory.visibility =
                    if (data.isExpandHistory) View.VISIBLE else View.GONE
            }
            // Applied on bind so a recycled holder shows this detail's state, not the state of the
            // detail it showed before.
            showExpansion()
            holder.historyLayout.setOnClickListener {
                data.isExpandHistory = !data.isExpandHistory
                showExpansion()
            }

            // Returning true consumes the D-pad up key down; its key up and all other keys return
            // false and keep their default handling.
            holder.historyLayout.setOnKeyListener { v, keyCode, event ->
                val action = event.action
                val keycode = keyCode

                when (keycode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        when (action) {
                            KeyEvent.ACTION_DOWN -> {
                                itemClickListener?.onClickUp()
                                true
                            }

                            else -> false
                        }

                    }

                    else -> false
                }

            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val mViewHolder = FirmwareUpgradeViewHolder(
            ItemFirmwareUpgradeLandLayoutBinding.inflate(LayoutInflater.from(mContext),parent,false).root
        )
        return mViewHolder
    }
}
