/*
 * A RecyclerView adapter that lists SearchBluetoothDevice entries, each row showing the device
 * name and a connected or unconnected label. Rows are inflated from
 * ItemSelectBluetoothLayoutBinding, and their name, state and clickable layout views are cached in
 * a holder. Tapping a row hands the bound device to the single OnItemClickListener, if one has
 * been set.
 */
package com.quavetro.platform.landscape.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ItemSelectBluetoothLayoutBinding
import com.quavetro.platform.ui.base.BaseAdapter
import com.quavetro.platform.ui.model.SearchBluetoothDevice
import com.quavetro.platform.view.MineLinearLayout

class SelectBluetoothDevAdapter(private val mContext: Context, dataList: List<SearchBluetoothDevice>?) : BaseAdapter<SearchBluetoothDevice>() {

    /**
     * Holds at most one listener. Until one is set, clicks have no effect.
     */
    private var itemClickListener: OnItemClickListener? = null

    init {
        this.dataList = dataList
    }

    /**
     * A later call replaces the earlier listener.
     */
    fun addOnItemClickListener(listener: OnItemClickListener) {
        this.itemClickListener = listener
    }

    class SelectBluetoothDevViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var tvState: TextView = itemView.findViewById(R.id.tv_state)
        var itemLayout: MineLinearLayout = itemView.findViewById(R.id.itemLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemViewBinding = ItemSelectBluetoothLayoutBinding.inflate(LayoutInflater.from(mContext), parent, false)
        return SelectBluetoothDevViewHolder(itemViewBinding.root)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SelectBluetoothDevViewHolder) {
            val generalBean: SearchBluetoothDevice = dataList[position]
            holder.tvName.text = generalBean.getName()
            // Both labels are read from string resources on every bind, and isConnect chooses
            // between them. For example, a device with isConnect() true shows
            // bluetooth_device_connected.
            val unconnected = mContext.getString(R.string.bluetooth_device_unconnected)
            val connected = mContext.getString(R.string.bluetooth_device_connected)
            holder.tvState.setText(if (generalBean.isConnect()) connected else unconnected)
            // 条目点击
            holder.itemLayout.setOnClickListener(View.OnClickListener { itemClickListener?.onItemClick(generalBean) })
        }
    }

    interface OnItemClickListener {
        /**
         * This adapter's own callback type, which passes the clicked device alone.
         */
        fun onItemClick(device: SearchBluetoothDevice)
    }
}
