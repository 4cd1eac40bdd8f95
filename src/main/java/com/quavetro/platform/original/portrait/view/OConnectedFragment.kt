/*
 * Shows the connected controller's name, picture and live battery level, and hosts two
 * configuration tabs, recommended and local, in a ViewPager2 whose swiping is off, so only tab
 * taps change pages. Button taps call OConnectedViewModel, and its LiveData answers come back to
 * the do* handlers. In the add flow, a config count below 50 leads to a new MacroConfig being
 * synced, and the synced config opens OSeniorMacroActivity through the result launcher; an OK
 * result refreshes the local tab. In the share flow, a share count below 50 opens a dialog that
 * takes an eight-character share code, and a successful download posts ConfigRefreshEvent. Battery
 * updates run only between onResume and onPause, and one dialog field serves every popup.
 */
package com.quavetro.platform.original.portrait.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.fragment.app.Fragment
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
import com.quavetro.platform.original.portrait.viewmodel.OConnectedViewModel
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.view.ManagerActivity
import com.quavetro.platform.ui.view.fragment.DeviceFragment
import com.quavetro.platform.ui.view.fragment.HistoricalFragment
import com.quavetro.platform.ui.view.macro.fragment.ConfigNativeFragment
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment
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

class OConnectedFragment : BaseFragment() {
    private var binding: FragmentConnectedBinding? = null
    private var viewModel: OConnectedViewModel? = null
    /**
     * Holds whichever popup is open, the share-code dialog or the addition dialog; opening either
     * one dismisses the previous one first, and onDestroy dismisses and clears it.
     */
    private var windowSweetDialog: MacroDialog? = null

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires; every result from the launched activity goes to
     * doMacroConfigResult.
     */
    @JvmField
    var macroConfigResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult -> doMacroConfigResult(result) }

    /**
     * Set by initTabLayout before the adapter is attached; its order must match the tabs, with
     * index 0 for recommended and index 1 for local.
     */
    private lateinit var fragmentList: List<BaseFragment>
    /**
     * A USB status of -1 makes the parent DeviceFragment replace this page with a
     * HistoricalFragment; the cast with !! requires this fragment to sit inside a DeviceFragment.
     */
    override fun connectUsbListener(event: UsbEvent) {
        super.connectUsbListener(event)
        if (-1 == event.status) {
            (parentFragment as DeviceFragment?)!!.showFragment(HistoricalFragment())
        }
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * The view model is attached before associationBluetooth and initView run, because initView
     * dereferences it with !! to register every observer.
     */
    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectedBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(this)
            .get(OConnectedViewModel::class.java)
        viewModel!!.attachView(this)
        associationBluetooth()
        initView()
        return binding!!.root

    }

    /**
     * Releases the binding, detaches the view model and dismisses any open dialog, so no popup
     * outlives the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        val viewModel = viewModel
        if (viewModel != null) {
            viewModel.detachView()
            this.viewModel = null
        }
        val windowSweetDialog = windowSweetDialog
        if (windowSweetDialog != null) {
            windowSweetDialog.dismiss()
            this.windowSweetDialog = null
        }
    }

    private fun initView() {
        binding!!.topLine.ivAddDevice.setOnClickListener { view: View -> doAddEquipmentClick(view) }
        binding!!.topLine.tvTitle.setText(R.string.device_management)
        binding!!.topLine.ivHelp.setOnClickListener { view: View -> doMatterClick(view) }
        setDevicesInfo()
        binding!!.additionLayout.setOnClickListener { view: View -> doAdditionConfigClick(view) }
        binding!!.downloadLayout.setOnClickListener { view: View -> doShareClick(view) }
        binding!!.refreshDevice
            .setOnClickListener { view: View -> doRefreshClick(view) }
        // Observers are bound to viewLifecycleOwner, so they stop receiving values once the view
        // is destroyed.
        viewModel!!.observerBattery()
            .observe(viewLifecycleOwner) { electricEvent: ElectricEvent -> doElectricEvent(electricEvent) }
        viewModel!!.resultStatus
            .observe(viewLifecycleOwner) { integer: Int -> doLoadResult(integer) }
        viewModel!!.shareCodeLiveData
            .observe(viewLifecycleOwner) { integer: Int -> doDownloadResult(integer) }
        viewModel!!.configCount
            .observe(viewLifecycleOwner) { integer: Int -> doConfigCountChanged(integer) }
        viewModel!!.shareCount
            .observe(viewLifecycleOwner) { integer: Int -> doShareCountChanged(integer) }
        initTabLayout()
    }

    private fun initTabLayout() {
        binding!!.mainLayout.addTab(binding!!.mainLayout.newTab().setText(R.string.config_recommend))
        binding!!.mainLayout.addTab(binding!!.mainLayout.newTab().setText(R.string.config_local))
        fragmentList = initFragment()
        // The item count follows the tab count, two here, so it stays equal to fragmentList's
        // size; createFragment returns the same stored instances rather than building new ones.
        binding!!.viewPager.setAdapter(object : FragmentStateAdapter(
            childFragmentManager,
            lifecycle
        )
        {
            override fun getItemCount(): Int {
                return binding!!.mainLayout.tabCount
            }

            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }
        })
        // With swiping off, pages change only through the tab listener below.
        binding!!.viewPager.setUserInputEnabled(false)
        binding!!.mainLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding!!.viewPager.currentItem = tab.position //主动更新ViewPager的指示器
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            }
        )

        // A config synced by the add flow arrives here and goes straight to the editor activity.
        viewModel!!.observeMacroConfig()
            .observe(viewLifecycleOwner) { macroConfig: MacroConfig ->
                doMacroConfigLoaded(macroConfig)
            }


    }

    /**
     * Records whether this config's rocker and trigger each have at least two points on both sides
     * before the editor opens, so the AppUtil flags describe the config being edited.
     */
    private fun doMacroConfigLoaded(macroConfig: MacroConfig) {
        val rocker = macroConfig.rocker
        val trigger = macroConfig.trigger
        AppUtil.setSupportRocker(getRocker(rocker))
        AppUtil.setSupportTrigger(getTrigger(trigger))
        startMacroActivity(OSeniorMacroActivity::class.java, macroConfig)
    }

    private fun doAddEquipmentClick(view: View) {
        addEquipment()
    }

    private fun addEquipment() {
        (parentFragment as DeviceFragment?)!!.addEquipmentAction()
    }

    private fun doMatterClick(view: View) {
        matterAction()
    }

    /**
     * The count comes back through configCount, and doConfigCountChanged decides whether a new
     * config may be made.
     */
    private fun doAdditionConfigClick(view: View) {
        viewModel!!.macroConfigCount(1)
    }

    /**
     * The share flow starts with a count check in the same way; the reply arrives through
     * shareCount in doShareCountChanged.
     */
    private fun doShareClick(view: View) {
        viewModel!!.shareConfigCount()
    }

    /**
     * The flag fields use 1 for true, so any other value clears the low-battery and charging
     * marks; a level of 35 shows as "35%".
     */
    private fun doElectricEvent(electricEvent: ElectricEvent) {
        val battery = electricEvent.electricity
        setTextWithSuffix(battery, "%", binding!!.tvBattery)
        binding!!.bvBattery.setPower(battery)
        binding!!.bvBattery.setLowBattery(1 == electricEvent.lowElectricity)
        binding!!.bvBattery.setChargeBattery(1 == electricEvent.charging)
    }

    /**
     * Only -2 shows the load-failure toast, but every result closes the loading indicator, so the
     * spinner does not stay up after a reply.
     */
    private fun doLoadResult(result: Int) {
        if (result == -2) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_load_fail))
        }
        closeLoading()
    }

    /**
     * 1 means the download succeeded and also posts ConfigRefreshEvent(true) so subscribers can
     * reload; 2 shows the failure toast; any other value is ignored.
     */
    private fun doDownloadResult(result: Int) {
        if (result == 1) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
            EventBus.getDefault().post(ConfigRefreshEvent(true))
        } else if (result == 2) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_download_fail))
        }
    }

    /**
     * 50 is the cap: a count of 49 still creates a config, while 50 or more only shows the
     * max-count error.
     */
    private fun doConfigCountChanged(count: Int) {
        if (count >= 50) {
            showFail(getString(R.string.config_maxCount))
            return
        }
        createConfiguration()
    }

    private fun doShareCountChanged(count: Int) {
        if (count >= 50) {
            showFail(getString(R.string.config_maxCount))
            return
        }
        showShareSweetDialog()
    }

    /**
     * Builds a config with pid and configMode both set to 1 and hands it to the view model, which
     * later emits it through observeMacroConfig.
     */
    private fun createConfiguration() {
        val macroConfig = MacroConfig()
        macroConfig.pid = 1
        macroConfig.configMode = 1
        viewModel!!.syncMacroConfig(macroConfig)
    }

    private fun doMacroConfigResult(result: ActivityResult) {
        // Only a ConfigNativeFragment page is refreshed, and other
        // pages are left unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
            // FragmentStateAdapter tags each page "f" plus its item id, which by default equals
            // the position, so the page at position 1 is found under "f1".
            val position = binding!!.viewPager.currentItem
            val baseFragment = childFragmentManager.findFragmentByTag("f$position")
            if (baseFragment is ConfigNativeFragment) {
                baseFragment.refresh()
            }
        }
        // -101 is handled apart from RESULT_OK: it only shows the load-failure toast and refreshes
        // no list.
        if (result.resultCode == -101) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_load_fail))
        }
    }

    /**
     * Position 0 is the recommended list and position 1 the local list, matching the tab order in
     * initTabLayout.
     */
    private fun initFragment(): List<BaseFragment> {
        val list: MutableList<BaseFragment> = ArrayList()
        list.add(ConfigRecommendFragment())
        list.add(OConfigNativeFragment())
        return list
    }

    /**
     * With no current equipment it returns early and leaves the header unchanged; otherwise it
     * points BleMoreManager at the device's MAC before filling in the header.
     */
    private fun setDevicesInfo() {
        val equipment = GMacroApplication.instance.currentEquipment ?: return
        BleMoreManager.getInstance().setMac(equipment.mac)
        // Multi-handle devices (isMultiHandle == 1) show btName and icon, and all others show name
        // and logo.
        val text =
            (if (equipment.isMultiHandle == 1) equipment.btName else equipment.name)
        binding!!.tvDeviceName.text = text
        //判断是否多台
        val equipmentNum = GMacroApplication.getInstance().equipmentNum
        // The switch-device button appears only when two or more devices are known.
        binding!!.refreshDevice
            .visibility = if (equipmentNum > 1) View.VISIBLE else View.GONE
        val options1: RequestOptions = RequestOptions()
            .centerCrop()
            .transform(
                GlideRoundTransform(16) //圆角
            )
        val HOST = AppUtil.getOssHost()
        @SuppressLint("CheckResult") val pic =
            if (equipment.isMultiHandle == 1) equipment.icon else equipment.logo
        // An empty picture path loads the failure image directly; otherwise the path is appended
        // to the host from AppUtil.getOssHost() to form the address.
        Glide.with(this)
            .load(if (TextUtils.isEmpty(pic)) R.mipmap.icon_img_fail else HOST + pic)
            .placeholder(
                R.mipmap.icon_img_loading
            )
            .error(R.mipmap.icon_img_fail)
            .apply(options1)
            .into(binding!!.ivDeviceHead)
        // The listener captures this equipment object, so it is rebound whenever setDevicesInfo
        // runs again, such as after a ChangeEvent.
        binding!!.layoutDevice
            .setOnClickListener { view: View -> doDeviceClick(equipment, view) }
    }

    /**
     * The EquipmentDetail goes in as the "equipment" extra, so ManagerActivity must read it under
     * that key.
     */
    private fun doDeviceClick(equipment: EquipmentDetail, view: View) {
        val intent = Intent(requireContext(), ManagerActivity::class.java)
        intent.putExtra("equipment", equipment)
        startActivity(intent)
    }

    /**
     * Because setCancelable(false) is set, neither back nor an outside touch closes the dialog;
     * only the cancel and confirm buttons do.
     */
    private fun showShareSweetDialog() {
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogShareLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.config_share_download)
        binding.tvCancel
            .setOnClickListener { view: View -> doShareCancelClick(view) }
        binding.tvConfirm
            .setOnClickListener { view: View -> doShareConfirmClick(binding, view) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun doShareCancelClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Checks run in order: an empty code shows the name-empty toast, and any length other than 8
     * shows the share-error toast, so a 7-character code fails. Only after both pass is the dialog
     * closed and the code sent; the outcome arrives in doDownloadResult.
     */
    private fun doShareConfirmClick(binding: DialogShareLayoutBinding, view: View) {
        //获取输入的内容
        val shareCode = binding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(shareCode)) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
            return
        }
        if (shareCode.length != 8) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_share_error))
            return
        }
        windowSweetDialog!!.dismiss()
        viewModel!!.shareConfiguration(shareCode)
    }

    /**
     * method is set to "insert" before the config goes into the intent; macroConfig must not be
     * null, or the !! throws.
     */
    private fun startMacroActivity(clazz: Class<*>, macroConfig: MacroConfig?) {
        val intent = Intent(context, clazz)
        macroConfig!!.method = "insert"
        intent.putExtra("macroConfig", macroConfig)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * Follows the same single-dialog pattern as the share dialog: picking any radio option closes
     * it and creates a config, whichever id was checked.
     */
    private fun showWindowSweetDialog() {
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogAdditionLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.ivClosed
            .setOnClickListener { view: View -> doAdditionCloseClick(view) }
        binding.radioAddition
            .setOnCheckedChangeListener { radioGroup: RadioGroup, i: Int ->
                doAdditionChecked(
                    radioGroup,
                    i
                )
            }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun doAdditionCloseClick(view: View) {
        windowSweetDialog!!.dismiss()
    }

    private fun doAdditionChecked(radioGroup: RadioGroup, checkedId: Int) {
        windowSweetDialog!!.dismiss()
        createConfiguration()
    }

    /**
     * True only when the rocker exists and both its left and right point lists hold at least two
     * points; for example, 3 left and 1 right gives false.
     */
    private fun getRocker(rocker: MacroRocker2?): Boolean {
        if (rocker == null) {
            return false
        }
        return (rocker.leftPointList != null && rocker.leftPointList.size >= 2 && rocker.rightPointList != null
            && rocker.rightPointList.size >= 2)
    }

    /**
     * Applies the same rule as getRocker to the trigger's point lists.
     */
    private fun getTrigger(trigger2: MacroTrigger2?): Boolean {
        if (trigger2 == null) {
            return false
        }
        return (trigger2.leftPointList != null
            && trigger2.leftPointList.size >= 2 && trigger2.rightPointList != null
            && trigger2.rightPointList.size >= 2)
    }

    /**
     * Delivered on the main thread, so setDevicesInfo can touch views; a null event or one with
     * isRefresh false is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        if (event == null) {
            return
        }
        if (event.isRefresh) {
            setDevicesInfo()
        }
    }

    /**
     * Battery updates stop on pause and restart in onResume, so they run only while the fragment
     * is in the foreground; the null-safe call covers a view model already cleared by onDestroy.
     */
    override fun onPause() {
        super.onPause()
        //停止电池信息的更新
        val viewModel = viewModel
        viewModel?.stopBatteryDispose()
    }

    override fun onResume() {
        super.onResume()
        //开启电池信息的更新
        val viewModel = viewModel
        viewModel?.syncBatteryDispose()
    }

    private fun matterAction() {
        (parentFragment as DeviceFragment?)!!.hrefMatterAction()
    }

    /**
     * Static wrappers let Java callers reach the private handlers; each one only forwards to the
     * instance method.
     */
    companion object {
        @JvmStatic
        fun handleActivityResult(fragment: OConnectedFragment, result: ActivityResult) = fragment.doMacroConfigResult(result)

        @JvmStatic
        fun onEquipmentDetailClick(fragment: OConnectedFragment, equipment: EquipmentDetail, view: View) = fragment.doDeviceClick(equipment, view)

        @JvmStatic
        fun onModeChecked(fragment: OConnectedFragment, radioGroup: RadioGroup, checkedId: Int) = fragment.doAdditionChecked(radioGroup, checkedId)

        @JvmStatic
        fun onShareDialogClick(fragment: OConnectedFragment, binding: DialogShareLayoutBinding, view: View) = fragment.doShareConfirmClick(binding, view)

        /**
         * Switches the application's current device and posts ConfigRefreshEvent(true) so config
         * lists reload; it uses no instance state.
         */
        private fun doRefreshClick(view: View) {
            //切换
            GMacroApplication.getInstance().changeEquipment()
            EventBus.getDefault().post(ConfigRefreshEvent(true))
        }
    }
}
