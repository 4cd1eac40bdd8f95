/*
 * Runs the device-management screen for the currently selected equipment: it shows its name, icon
 * and battery state, hosts two config tabs in a ViewPager2, and starts creating or downloading
 * macro configs through ConnectedViewModel. onBinderView attaches the view model, calls
 * associationBluetooth, then initView, which wires click handlers and LiveData observers before
 * building the tabs. A click asks the view model for a count; the observer checks the limit and
 * either opens a dialog or asks for a new config, which comes back through observeMacroConfig and
 * opens SeniorMacroActivity. That activity's result refreshes the local config tab. Both dialogs
 * share the windowSweetDialog field, so at most one is kept open.
 */
package com.quavetro.platform.ui.view.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogAdditionLayoutBinding
import com.quavetro.platform.databinding.DialogShareLayoutBinding
import com.quavetro.platform.databinding.FragmentConnectedBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.event.ConfigRefreshEvent
import com.quavetro.platform.event.UsbEvent
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.view.ManagerActivity
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment
import com.quavetro.platform.ui.viewmodel.ConnectedViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.GlideRoundTransform
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.ElectricEvent
import com.talneno.platform.kr.model.MacroRocker2
import com.talneno.platform.kr.model.MacroTrigger2
import com.talneno.platform.manager.BleMoreManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class ConnectedFragment : BaseFragment() {
    private var binding: FragmentConnectedBinding? = null
    private var viewModel: ConnectedViewModel? = null
    /**
     * Holds the tab pages in tab order: index 0 is the recommended list and index 1 is the local
     * list; the pager adapter and handleActivityResult both index into it by page position.
     */
    private lateinit var fragmentList: List<BaseFragment>
    /**
     * Shared by the share dialog and the addition dialog; each show method dismisses whatever it
     * still holds before replacing it, and onDestroy dismisses it.
     */
    private var windowSweetDialog: MacroDialog? = null

    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConnectedBinding.inflate(inflater, container, false)

        // Scoped to this fragment's own viewModelStore, so the view model lives as long as the
        // fragment rather than the host activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(ConnectedViewModel::class.java)

        // Attached before initView registers any observers; detachView in onDestroy undoes this.
        viewModel!!.attachView(this)
        associationBluetooth()
        initView()
        return binding!!.root
    }


    private fun initView() {

        binding!!.topLine.ivAddDevice.setOnClickListener { onAddDeviceClick(it) }
        binding!!.topLine.tvTitle.setText(R.string.device_management)
        binding!!.topLine.ivHelp.setOnClickListener { onMatterClick(it) }

        setDevicesInfo()

        binding!!.additionLayout.setOnClickListener { onConfigCountClick(it) }

        binding!!.downloadLayout.setOnClickListener { onShareCountClick(it) }

        binding!!.refreshDevice.setOnClickListener { onRefreshDeviceClick(it) }
        // Observers use viewLifecycleOwner, so no callback reaches a view whose binding has
        // already been torn down.
        viewModel!!.observerBattery().observe(viewLifecycleOwner) { onBatteryEvent(it) }
        viewModel!!.resultStatus.observe(viewLifecycleOwner) { onConfigLoadResult(it) }
        viewModel!!.shareCodeLiveData.observe(viewLifecycleOwner) { onDownloadResult(it) }
        viewModel!!.configCount.observe(viewLifecycleOwner) { onConfigCountChanged(it) }
        viewModel!!.shareCount.observe(viewLifecycleOwner) { onShareCountChanged(it) }

        initTabLayout()


    }

    private fun initTabLayout() {
        var tab: TabLayout.Tab = binding!!.mainLayout.newTab()
        tab.setText(R.string.config_recommend)
        binding!!.mainLayout.addTab(tab)
        tab = binding!!.mainLayout.newTab()
        tab.setText(R.string.config_local)
        binding!!.mainLayout.addTab(tab)

        fragmentList = initFragment()

        // The adapter hands out the prebuilt instances from fragmentList, and its item count
        // follows the tab count, so the two tabs and the two list entries must stay in step.
        binding!!.viewPager.setAdapter(object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return binding!!.mainLayout.getTabCount()
            }
        })

        // Swiping is disabled, so the page changes only when a tab is selected.
        binding!!.viewPager.setUserInputEnabled(false)

        binding!!.mainLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding!!.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })
        // Every MacroConfig the view model emits here opens the macro editor, which is how
        // createConfiguration's request ends up in SeniorMacroActivity.
        viewModel!!.observeMacroConfig().observe(viewLifecycleOwner) { startMacroActivity(it) }
    }




    private fun initFragment(): List<BaseFragment> {
        val fragmentList = ArrayList<BaseFragment>()
        fragmentList.add(ConfigRecommendFragment())
        fragmentList.add(ConfigNativeFragment())

        return fragmentList
    }

    private fun onAddDeviceClick(view: View) {
        addEquipment()
    }

    private fun onMatterClick(view: View) {
        matterAction()
    }

    private fun onConfigCountClick(view: View) {
        // The answer arrives through configCount and is handled in onConfigCountChanged.
        viewModel!!.macroConfigCount(1)
    }

    private fun onShareCountClick(view: View) {
        // The answer arrives through shareCount and is handled in onShareCountChanged.
        viewModel!!.shareConfigCount()
    }

    private fun onRefreshDeviceClick(view: View) {
        // Switches the application's current equipment, then posts a refresh event so that
        // subscribers reload their configs.
        GMacroApplication.getInstance().changeEquipment()
        EventBus.getDefault().post(ConfigRefreshEvent(true))
    }

    private fun onBatteryEvent(it: ElectricEvent) {
        // Only the value 1 counts as true for lowElectricity and charging; any other value reads
        // as false. For example, electricity 45 is shown as "45%" and drawn at that level.
        val isLowBattery: Boolean = 1 == it.lowElectricity
        val isCharging = 1 == it.charging
        val power = it.electricity

        setTextWithSuffix(power,"%",binding!!.tvBattery)
        binding!!.bvBattery.setPower(power)
        binding!!.bvBattery.setLowBattery(isLowBattery)
        binding!!.bvBattery.setChargeBattery(isCharging)
    }

    /**
     * The loading indicator is closed for every status. -2 shows a load failure and -3 opens the
     * editor with an empty config; any other value needs no further action.
     */
    private fun onConfigLoadResult(it: Int) {
        closeLoading()
        if (-2 == it) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_load_fail))
        }
        if (-3 == it) {
            createEmptyConfig()
        }
    }

    /**
     * 1 means the shared config was downloaded, so the lists are told to refresh; 2 means it
     * failed; other values are ignored.
     */
    private fun onDownloadResult(it: Int) {
        if (1 == it) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
            EventBus.getDefault().post(ConfigRefreshEvent(true))
            return
        }


        if (2 == it) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_download_fail))
            return
        }
    }

    /**
     * A count of 49 still creates a config, while 50 or more shows the limit message instead.
     */
    private fun onConfigCountChanged(it: Int) {

        // 配置数量已达上限
        if (it >= 50) {
            showFail(getString(R.string.config_maxCount))
            return
        }
        createConfiguration()


    }

    /**
     * The share download obeys the same limit of 50 as local creation, because a downloaded config
     * also adds to the stored configs.
     */
    private fun onShareCountChanged(it: Int) {

        if (it >= 50) {
            showFail(getString(R.string.config_maxCount))
            return
        }
        showShareSweetDialog()
    }

    /**
     * Registered as a property initializer, so registration happens while the fragment is
     * constructed, as the Activity Result API requires. Results go to handleActivityResult with
     * this fragment.
     */
    val macroConfigResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> handleActivityResult(this, result) }

    private fun onDeviceInfoClick(equipmentDetail:EquipmentDetail,view: View) {
        val intent = Intent(requireContext(), ManagerActivity::class.java)
        intent.putExtra("equipment", equipmentDetail)
        startActivity(intent)
    }

    private fun onShareDialogCancelClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * The share code must be exactly 8 characters. An empty field shows the name-empty message,
     * and "abc" shows the share error. The dialog closes only for a valid code, and the outcome
     * returns through shareCodeLiveData.
     */
    private fun onShareConfirmClick(dialogBinding:DialogShareLayoutBinding, view: View) {
        val etContent = dialogBinding.inputTextEdit.getText().toString()

        if (TextUtils.isEmpty(etContent)) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
            return
        }
        if (etContent.length != 8) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_share_error))
            return
        }
        windowSweetDialog!!.dismiss()
        viewModel!!.shareConfiguration(etContent)
    }

    private fun onWindowCloseClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Any change of the checked item closes the dialog and creates a config; the group and
     * checkedId are not used.
     */
    private fun onAdditionCheckedChanged(group: RadioGroup,checkedId: Int) {
        windowSweetDialog!!.dismiss()
        createConfiguration()
    }

    private fun setDevicesInfo() {
        // When no equipment is selected, the method returns before touching any view, so the
        // title, icon and click listener keep their previous state.
        val currentEquipment = GMacroApplication.instance.getCurrentEquipment() ?: return
        BleMoreManager.getInstance().setMac(currentEquipment.mac)
        // A multi-handle device is shown by its Bluetooth name and icon; any other device uses its
        // name and logo.
        val isMultiHandle = currentEquipment.isMultiHandle == 1
        val title = if (isMultiHandle) currentEquipment.btName else currentEquipment.name
        binding!!.tvDeviceName.setText(title)
        val equipmentNum = GMacroApplication.getInstance().equipmentNum
        // The refresh button, which switches to another device, appears only when more than one
        // equipment is known.
        binding!!.refreshDevice.setVisibility(if (equipmentNum > 1) View.VISIBLE else View.GONE)
        val options = RequestOptions().centerCrop()
            .transform(GlideRoundTransform(16))

        val ossHost = AppUtil.getOssHost()
        val icon = if (isMultiHandle) currentEquipment.icon else currentEquipment.logo


        // The stored icon is a path appended to the OSS host; an empty path loads the failure
        // image directly instead of requesting the bare host.
        Glide.with(this).load( if (TextUtils.isEmpty(icon)
            ) R.mipmap.icon_img_fail else ossHost + icon
        ).placeholder(R.mipmap.icon_img_loading).error(R.mipmap.icon_img_fail).apply(options)
            .into(binding!!.ivDeviceHead)
        // The listener captures the equipment read above, so it is set again whenever a
        // ChangeEvent refresh calls this method.
        binding!!.layoutDevice.setOnClickListener { view ->
            onDeviceInfoClick(currentEquipment,view)
        }
    }

    /**
     * Shows the share-code dialog; it cannot be cancelled from outside, so only the cancel and
     * confirm buttons close it.
     */
    private fun showShareSweetDialog() {
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
        }

        val dialogBinding = DialogShareLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        dialogBinding.tvTitle.setText(this.getString(R.string.config_share_download))
        dialogBinding.tvCancel.setOnClickListener{onShareDialogCancelClick(it)}
        dialogBinding.tvConfirm.setOnClickListener{onShareConfirmClick(dialogBinding,it)}
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }


    /**
     * Shows the addition dialog in the shared slot; only the close icon or a radio selection
     * dismisses it.
     */
    private fun showWindowSweetDialog() {
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
        }
        val dialogBinding = DialogAdditionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        dialogBinding.ivClosed.setOnClickListener{onWindowCloseClick(it)}
        dialogBinding.radioAddition.setOnCheckedChangeListener{group, checkedId -> onAdditionCheckedChanged(group, checkedId)}
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }


    /**
     * Builds a request with pid 1 and config mode 1. The view model's reply comes back through
     * observeMacroConfig rather than being opened here.
     */
    private fun createConfiguration() {
        val macroConfig = MacroConfig()
        macroConfig.setPid(1)
        macroConfig.setConfigMode(1)
        viewModel!!.syncMacroConfig(macroConfig)
    }

    /**
     * Mode -1 marks an empty config. It skips the view model and opens the editor immediately when
     * loading reports -3.
     */
    private fun createEmptyConfig() {
        val macroConfig = MacroConfig()
        macroConfig.setPid(1)
        macroConfig.setConfigMode(-1)
        startMacroActivity(macroConfig)
    }

    private fun startMacroActivity(macroConfig: MacroConfig) {
        val intent = Intent(getContext(), SeniorMacroActivity::class.java)
        // Every config launched from here is marked as an insert, overwriting any method it
        // already carried.
        macroConfig.setMethod("insert")
        intent.putExtra("macroConfig", macroConfig)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * Requires the parent to be a DeviceFragment; any other parent makes the cast or the non-null
     * assertion throw.
     */
    private fun addEquipment() {
        (getParentFragment() as DeviceFragment?)!!.addEquipmentAction()
    }

    private fun matterAction() {
        (getParentFragment() as DeviceFragment?)!!.hrefMatterAction()
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun connectUsbListener(event: UsbEvent) {
        super.connectUsbListener(event)
        // A USB status of -1 makes the parent replace this screen with HistoricalFragment.
        if (-1 == event.status) {
            (getParentFragment() as DeviceFragment).showFragment(HistoricalFragment())
        }
    }


    /**
     * Battery updates run only while the fragment is resumed and are stopped again in onPause.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.syncBatteryDispose()
    }

    override fun onPause() {
        super.onPause()
        viewModel?.stopBatteryDispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is dropped before the view model is detached and any open dialog is
        // dismissed, so nothing keeps the views after destruction.
        binding = null
        if (null != viewModel) {
            viewModel!!.detachView()
            viewModel = null
        }
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }


    /**
     * [ChangeEvent] 的回调
     *
     * @param event ChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        if (null == event) {
            return
        }
        // Only events that ask for a refresh re-read the current device; other ChangeEvents are
        // ignored.
        if (event.isRefresh) {

            setDevicesInfo()
        }
    }

    /**
     * 检查摇杆映射的左右点列表是否均至少包含两个点
     *
     * @param macroRockerMap 摇杆映射对象
     * @return true满足，false不满足
     */
    private fun getRocker(macroRockerMap:MacroRocker2?): Boolean {
        if (macroRockerMap == null) {
            return false
        }
        if (macroRockerMap.leftPointList == null || macroRockerMap.leftPointList!!.size < 2) {
            return false
        }
        return if (macroRockerMap.rightPointList == null || macroRockerMap.rightPointList!!.size < 2) {
            false
        } else true
    }

    /**
     * 检查扳机映射的左右点列表是否均至少包含两个点
     *
     * @param macroTriggerMap 扳机映射对象
     * @return true满足，false不满足
     */
    private fun getTrigger(macroTriggerMap:MacroTrigger2?): Boolean {
        if (macroTriggerMap == null) {
            return false
        }
        if (macroTriggerMap.leftPointList == null || macroTriggerMap.leftPointList!!.size < 2) {
            return false
        }
        return if (macroTriggerMap.rightPointList == null || macroTriggerMap.rightPointList!!.size < 2) {
            false
        } else true
    }




    /**
     * Static entry points that take the fragment explicitly and forward to its private handlers.
     */
    companion object {
        @JvmStatic
        fun handleActivityResult(fragment: ConnectedFragment, result: ActivityResult) {
            // On RESULT_OK the visible page is found by the tag "f" plus its position, which
            // FragmentStateAdapter gives pages whose item id is their position. For example, page
            // 1 is looked up as "f1", and if no fragment has that tag the prebuilt list entry is
            // used. Only the local config page is refreshed.
            if (result.resultCode == RESULT_OK) {
                val position = fragment.binding!!.viewPager.getCurrentItem()
                val baseFragment = fragment.childFragmentManager.findFragmentByTag("f$position") ?: fragment.fragmentList[position]
                if (baseFragment is ConfigNativeFragment) {
                    baseFragment.refresh()
                }
            }
            // -101 is an activity-defined result code that reports the config could not be loaded.
            if (result.resultCode == -101) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_load_fail))
            }
        }

        @JvmStatic
        fun onModeChecked(fragment: ConnectedFragment, group: RadioGroup, checkedId: Int) {
            fragment.onAdditionCheckedChanged(group, checkedId)
        }

        @JvmStatic
        fun onEquipmentDetailClick(fragment: ConnectedFragment, equipmentDetail: EquipmentDetail, view: View) {
            fragment.onDeviceInfoClick(equipmentDetail, view)
        }

        @JvmStatic
        fun onShareDialogClick(fragment: ConnectedFragment, dialogBinding: DialogShareLayoutBinding, view: View) {
            fragment.onShareConfirmClick(dialogBinding, view)
        }
    }
}
