/*
 * Shows locally saved devices in a horizontal list and hands every device action to the parent
 * DeviceFragment. HistoricalViewModel supplies the devices through equipmentList LiveData, which
 * refreshes the adapter. getLocalEquipments is requested again on each resume and on
 * reLoadConnect, once onBinderView has created the view model. A tapped device is converted with
 * DBConfigHelper.transformDB and passed to the parent's connectingDevice. Each action casts
 * parentFragment to DeviceFragment, so the fragment must be nested inside one.
 */
package com.quavetro.platform.ui.view.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.FragmentHistoricalBinding
import com.quavetro.platform.db.database.DBConfigHelper
import com.quavetro.platform.db.entity.Equipment
import com.quavetro.platform.ui.adapter.ItemHistoricalAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.viewmodel.HistoricalViewModel
import com.quavetro.platform.util.BluetoothUtil

class HistoricalFragment : BaseFragment(), BaseView {
    private lateinit var viewModel: HistoricalViewModel
    private lateinit var binding: FragmentHistoricalBinding
    /**
     * Read by reconnectDevice and replaced with a fresh copy in setHistorical.
     */
    private var equipmentList: MutableList<Equipment> = mutableListOf()

    /**
     * 添加
     */
    private fun addEquipment() {
        val deviceFragment = this.parentFragment as DeviceFragment
        deviceFragment.addEquipmentAction()
    }

    /**
     * 尝试连接
     */
    private fun connecting(equipment: Equipment) {
        val deviceFragment = this.parentFragment as DeviceFragment
        deviceFragment.connectingDevice(DBConfigHelper.transformDB(equipment))
    }

    private fun initView() {
        // The help icon is hidden, so its matterAction listener runs only if the icon is shown
        // again.
        this.binding.topLine.ivHelp.visibility = View.GONE
        this.binding.topLine.ivAddDevice.setOnClickListener { addEquipment() }
        this.binding.topLine.ivHelp.setOnClickListener { matterAction() }
        this.binding.recHistorical.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        val adapter = ItemHistoricalAdapter(requireActivity(), mutableListOf())
        this.binding.recHistorical.adapter = adapter
        adapter.addOnItemClickListener { position -> onEquipmentClick(adapter, position) }
        this.viewModel.equipmentList.observe(viewLifecycleOwner) {
            refreshHistoricalList(adapter, it)
        }
        val text = resources.getString(R.string.device_turnConnect)
        // Applies specialStyle only to the first place the device_bluetooth text occurs in the
        // hint. If that word starts at index 10 and is 9 characters long, the span covers 10 to
        // 19.
        val spannableString = SpannableString(text)
        val bluetooth = resources.getString(R.string.device_bluetooth)
        val index = text.indexOf(bluetooth)
        spannableString.setSpan(
            TextAppearanceSpan(context, R.style.specialStyle),
            index,
            (index + bluetooth.length),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.binding.tvBluetooth.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * 点击历史设备后尝试连接
     */
    private fun onEquipmentClick(adapter: ItemHistoricalAdapter, position: Int) {
        val dataList = adapter.dataList
        // A null or empty list, or a null entry, is ignored; otherwise the device at the tapped
        // position is connected.
        if (dataList != null && dataList.isNotEmpty()) {
            val equipment = dataList[position]
            if (equipment != null) {
                this.connecting(equipment)
            }
        }
    }

    private fun refreshHistoricalList(
        adapter: ItemHistoricalAdapter,
        data: MutableList<Equipment>
    ) {
        adapter.refreshAdapterData(data)
        Gson().toJson(data)
    }

    /**
     * 跳转到 Matter 添加设备
     */
    private fun matterAction() {
        val deviceFragment = this.parentFragment as DeviceFragment
        deviceFragment.hrefMatterAction()
    }

    private fun reconnectDevice() {
        // Goes through the saved devices in order and calls connecting for each one that has a
        // btName and for which a search by that name returns a non-empty result. Several matches
        // each trigger their own connect request.
        for (equipment in this.equipmentList) {
            val btName = equipment.btName
            if (TextUtils.isEmpty(btName)) {
                continue
            }
            val searchBluetoothDevice = BluetoothUtil.searchBluetoothDevice(requireContext(), btName)
            if (TextUtils.isEmpty(searchBluetoothDevice)) {
                continue
            }
            this.connecting(equipment)
        }
    }

    private fun setHistorical(equipmentList: List<Equipment>) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach
        // equipmentList.
        this.equipmentList = equipmentList.toMutableList()
        this.reconnectDevice()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check keeps a call made before onBinderView from throwing on the unset
        // lateinit view model.
        if (this::viewModel.isInitialized) {
            this.viewModel.getLocalEquipments()
        }
    }

    fun reLoadConnect() {
        // Public entry point for reloading the devices, with the same guard as onResume.
        if (this::viewModel.isInitialized) {
            this.viewModel.getLocalEquipments()
        }
    }

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHistoricalBinding.inflate(inflater, container, false)
        this.viewModel = ViewModelProvider(this)[HistoricalViewModel::class.java]
        viewModel.attachView(this)
        this.initView()
        return binding.root
    }

    /**
     * This screen has no loading indicator, so both callbacks do nothing.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    companion object {
        @JvmStatic
        fun onHistoricalItemClick(fragment: HistoricalFragment, adapter: ItemHistoricalAdapter, position: Int) {
            fragment.onEquipmentClick(adapter, position)
        }
    }
}
