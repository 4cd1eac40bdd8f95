/*
 * Device management screen: shows the current equipment's name, logo and battery level, and hosts
 * two tabbed pages, recommended and local configs, in a ViewPager2. Battery readings and
 * add-config result codes arrive as observed view model values, and the result codes lead to a
 * name-entry dialog, a toast, or a reload of the local page. The dialog reference is shared by the
 * dialog builder, the static confirm helper and onDestroy, which dismisses it. Help and add-device
 * taps go to the parent, which must be a DeviceFragment. Device info is redrawn when a ChangeEvent
 * with isRefresh set is delivered.
 */
package com.quavetro.platform.ui.view.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.tabs.TabLayout
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogSettingLayoutBinding
import com.quavetro.platform.databinding.FragmentMapperSettingBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.event.ConfigRefreshEvent
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.view.ManagerActivity
import com.quavetro.platform.ui.view.mapper.fragment.MapperNativeFragment
import com.quavetro.platform.ui.view.mapper.fragment.MapperRecommendFragment
import com.quavetro.platform.ui.viewmodel.MapperSettingViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.GlideRoundTransform
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.manager.BleMoreManager

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

public class MapperSettingFragment : BaseFragment() {
    private lateinit var binding: FragmentMapperSettingBinding
    /**
     * Holds at most one config-name dialog; a new one replaces and dismisses the previous.
     */
    private var windowSweetDialog: MacroDialog?  = null
    private lateinit var viewModel: MapperSettingViewModel
    /**
     * Filled in initTabLayout; index 0 is the recommend page and index 1 the local page, matching
     * the tab order.
     */
    private lateinit var fragmentList: MutableList<BaseFragment>

    override fun onBinderView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMapperSettingBinding.inflate(inflater,container,false)
        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val canonicalName = MapperSettingViewModel::class.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same default-style key as the other screens, scoped to this fragment's store, so the
        // view model persists across configuration changes.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", MapperSettingViewModel::class.java)
        viewModel.attachView(this)
        associationBluetooth()
        initView()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes an open name dialog so it does not outlive the fragment.
        windowSweetDialog?.dismiss()
    }

    /**
     * Runs on the main thread because it touches views; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(changeEvent: ChangeEvent?) {
        changeEvent?: return
        if (changeEvent.isRefresh) {
            setDevicesInfo()
        }
    }


    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    override fun onPause() {
        super.onPause()
        // The guard avoids an UninitializedPropertyAccessException if this runs before
        // onBinderView has set the view model.
        if (this::viewModel.isInitialized) {
            viewModel.stopBatteryDispose()
        }
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, restarting the battery work each time the screen comes back to the
        // foreground.
        if (this::viewModel.isInitialized) {
            viewModel.syncBatteryDispose()
        }
    }

    private fun initView(){

        binding.topLine.ivAddDevice.setOnClickListener(View.OnClickListener{view:View? ->
            addEquipment()
        })

        binding.topLine.tvTitle.setText(R.string.device_management)
        binding.topLine.ivHelp.setOnClickListener(View.OnClickListener{
            matterAction()
        })
        setDevicesInfo()

        binding.refreshDevice.setOnClickListener(View.OnClickListener{view->
            GMacroApplication.getInstance().changeEquipment()
            EventBus.getDefault().post(ConfigRefreshEvent(true))
        })

        binding.additionLayout.setOnClickListener(View.OnClickListener{view->
            viewModel.macroConfigCount()
        })

        // Battery is shown as a percentage, e.g. electricity 75 gives "75%"; lowElectricity and
        // charging count as true only when exactly 1, so 0 or any other value reads as false.
        viewModel.observerBattery().observe(viewLifecycleOwner,Observer {
            val electricity = it.getElectricity()
            binding.tvBattery.setText(electricity.toString() + "%")
            binding.bvBattery.setPower(electricity)
            binding.bvBattery.setLowBattery(1 == it.lowElectricity)
            binding.bvBattery.setChargeBattery(1 == it.charging)
        })

        // Result codes: -2 means the config limit was reached, 2 asks for a name, -1 means the add
        // or a config query failed, 1 means the add succeeded. Any other value is ignored.
        viewModel.getResultCode().observe(viewLifecycleOwner,Observer {
            if (-2 == it){
                showFail(getString(R.string.config_maxCount))
                return@Observer
            }
            if (2 == it){
                showWindowSweetDialog()
                return@Observer
            }

            if (-1 == it){
                ToastUtil.showShort(requireContext(),getString(R.string.setting_add_error))
                return@Observer
            }

            if (1 == it){
                refresh()
                ToastUtil.showShort(requireContext(),getString(R.string.setting_add_success))
                return@Observer
            }
        })
        // Tabs and pages are set up after the observers, and the permission check is the last step
        // of view setup.
        initTabLayout()
        viewModel.windowAlertPermission()
    }

    private fun matterAction() {
        // The parent must be a DeviceFragment; any other or missing parent makes the cast throw.
        var parent = getParentFragment()
        (parent as DeviceFragment).hrefMatterAction()
    }


    private fun initFragment():MutableList<BaseFragment>{
        var fragmentList = mutableListOf<BaseFragment>()
        fragmentList.add(MapperRecommendFragment())
        fragmentList.add(MapperNativeFragment())
        return fragmentList
    }

    /**
     * Exactly two tabs are added, and getItemCount reads the tab count, so the pager has two pages
     * that must line up with fragmentList.
     */
    private fun initTabLayout(){
        var tab0 = binding.mainLayout.newTab()
        tab0.setText(R.string.config_recommend)
        binding.mainLayout.addTab(tab0)

        var tab1 = binding.mainLayout.newTab()
        tab1.setText(R.string.config_local)
        binding.mainLayout.addTab(tab1)

        var fragmentList = initFragment()
        this.fragmentList = fragmentList

        // The adapter hands out the prebuilt page instances from the list instead of creating new
        // ones per call.
        binding.viewPager.adapter = object : FragmentStateAdapter(getChildFragmentManager(), lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getItemCount(): Int {
                return binding.mainLayout.tabCount
            }
        }

        // Swiping is disabled so pages change only through tab selection; nothing updates the tab
        // when the page changes, so this keeps them in sync.
        binding.viewPager.setUserInputEnabled(false)

        binding.mainLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

    }

    private fun addEquipment() {
        // Same precondition as matterAction: the parent must be a DeviceFragment or the cast
        // throws.
        var parent = getParentFragment()
        (parent as DeviceFragment).addEquipmentAction()
    }


    private fun showWindowSweetDialog() {
        // Any earlier dialog is dismissed first so two name dialogs never stack.
        windowSweetDialog?.dismiss()
        // This local binding shadows the fragment's field, so inside the listeners it refers to
        // the dialog's views.
        val binding = DialogSettingLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.setting_add_config)
        binding.tvCancel.setOnClickListener(View.OnClickListener{
            windowSweetDialog?.dismiss()
        })
        binding.tvConfirm.setOnClickListener(View.OnClickListener{
            val text = binding.inputTextEdit.getText().toString()
            // Names must be 1 to 20 characters: an empty entry or, for example, a 21-character one
            // shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort(requireContext(),getString(R.string.config_name_empty))
                return@OnClickListener
            }
            if (text.length > 20) {
                ToastUtil.showShort(requireContext(),getString(R.string.config_name_maxLength))
                return@OnClickListener
            }
            windowSweetDialog?.dismiss()

            // A new config is created with the entered name and mode 0; the view model's result
            // code then reports success or failure.
            val mapperConfig = MapperConfig()
            mapperConfig.setName(text)
            mapperConfig.setMode(0)
            viewModel.addMapperConfig(mapperConfig,false)
        })
        // Not cancelable, so only Cancel or a valid Confirm closes it.
        windowSweetDialog?.setCancelable(false)
        windowSweetDialog?.setContentView(binding.getRoot())
        windowSweetDialog?.show()
    }


    private fun setDevicesInfo(){
        // With no current equipment the method returns early and leaves whatever was shown before.
        val equipment = GMacroApplication.getInstance().currentEquipment?: run {
            return
        }

        BleMoreManager.getInstance().setMac(equipment.getMac())

        // Falls back to the Bluetooth name when the stored name is empty.
        val name = if (TextUtils.isEmpty(equipment.name)) equipment.btName else equipment.name
        binding.tvDeviceName.text = name
        val requestOptions = RequestOptions()
            .centerCrop()
            .transform(GlideRoundTransform(16))

        val ossHost = AppUtil.getOssHost()
        // The value is either a drawable resource id or a string path, hence the Any type; the
        // host and logo are joined directly with no separator added.
        val imgUrl: Any = if (TextUtils.isEmpty(equipment.logo)) R.mipmap.icon_img_fail
        else ossHost+equipment.logo

        Glide.with(this).load(imgUrl)
            .placeholder(R.mipmap.icon_img_loading)
            .error(R.mipmap.icon_img_fail)
            .apply(requestOptions).into(binding.ivDeviceHead)
        // The listener captures this equipment snapshot and is replaced on every refresh, so the
        // opened ManagerActivity always gets the latest one.
        binding.layoutDevice.setOnClickListener(View.OnClickListener{view: View ->
            val intent = Intent(requireContext(),ManagerActivity::class.java)
            intent.putExtra("equipment",equipment)
            startActivity(intent)
        })
    }

    private fun refresh(){
        val currentItem = binding.viewPager.getCurrentItem()
        // The shown page is looked up by the tag the pager adapter gives it, since saved pages are
        // restored as new instances after a configuration change.
        val baseFragment = getChildFragmentManager().findFragmentByTag("f$currentItem")
        if (baseFragment is MapperNativeFragment) {
            baseFragment.refresh()
        }
    }

    companion object {
        /**
         * Applies the same 1-to-20 character name check as the dialog's confirm listener, then
         * dismisses the fragment's dialog and adds a mode-0 config.
         */
        @JvmStatic
        fun onSettingDialogClick(fragment: MapperSettingFragment, inflate: DialogSettingLayoutBinding, view: View) {
            val text = inflate.inputTextEdit.getText().toString()
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (text.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            fragment.windowSweetDialog?.dismiss()

            val mapperConfig = MapperConfig()
            mapperConfig.setName(text)
            mapperConfig.setMode(0)
            fragment.viewModel.addMapperConfig(mapperConfig, false)
        }

        @JvmStatic
        fun onEquipmentDetailClick(fragment: MapperSettingFragment, equipment: EquipmentDetail, view: View) {
            val intent = Intent(fragment.requireContext(), ManagerActivity::class.java)
            intent.putExtra("equipment", equipment)
            fragment.startActivity(intent)
        }
    }
}
