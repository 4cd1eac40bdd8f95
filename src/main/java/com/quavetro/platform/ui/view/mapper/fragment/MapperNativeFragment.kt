/*
 * Shows the user's mapping configurations in a swipe-to-refresh list and turns item actions (bind
 * or unbind a game, rename, delete, start, upload) into view model calls. Actions that need a
 * permission or a game list first store their target in currentConfig and call the view model; the
 * LiveData observers registered in initView later read currentConfig back to update the config or
 * open its game. One MacroDialog slot is shared by the warning and rename dialogs, and the bottom
 * game picker has its own slot; both are dismissed in onDestroy. A config posted on mapperConfig
 * opens MapperActivity, and an OK result reloads the list.
 */
package com.quavetro.platform.ui.view.mapper.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogConfigLayoutBinding
import com.quavetro.platform.databinding.DialogGameLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.databinding.FragmentMappingBinding
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.adapter.ItemAppAdapter
import com.quavetro.platform.ui.adapter.ItemSNativeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.view.MapperActivity
import com.quavetro.platform.ui.viewmodel.mapper.NativeMapperViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ScreenUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.GridSpaceItemDecoration
import com.quavetro.platform.view.MacroDialog
import java.util.Locale

class MapperNativeFragment : BaseFragment() {

    private lateinit var binding: FragmentMappingBinding
    private lateinit var viewModel: NativeMapperViewModel

    /**
     * Target of the latest bind, start or row-click action; the permission and result-code
     * observers act on it later, so it must be set before the matching view model call.
     */
    private var currentConfig: MapperConfig? = null
    /**
     * Bottom-sheet game picker, kept apart from windowSweetDialog so a warning dialog does not
     * replace it.
     */
    private var bindGameDialog: Dialog? = null
    /**
     * The one slot shared by the delete, unbind, permission and rename dialogs; each show method
     * dismisses the previous occupant first, so at most one of them is open.
     */
    private var windowSweetDialog: MacroDialog? = null

    private lateinit var nativeAdapter: ItemSNativeAdapter

    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; results are handled in onMacroResult.
     */
    @JvmField
    val macroConfigResultLauncher = registerForActivityResult(StartActivityForResult()) { result -> onMacroResult(result) }

    /**
     * The binding and view model must both exist before initView, which wires the adapter to the
     * binding and observes the view model's LiveData.
     */
    override fun onBinderView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMappingBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[NativeMapperViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    /**
     * Calls getXiaomiPermission only when the permission checked here is defined on the device by
     * the package named below; if the permission is not defined, the lookup throws
     * NameNotFoundException, which is caught, and no request is made.
     */
    private fun checkXiaomiPermission() { //检查是否具有app列表权限
        try {
            val permissionInfo = GMacroApplication.getInstance().packageManager.getPermissionInfo(
                "com.android.permission.GET_INSTALLED_APPS",
                0
            )
            if (permissionInfo != null) {
                val packageName = permissionInfo.packageName
                if (packageName != null && packageName == "com.lbe.security.miui") {
                    viewModel.getXiaomiPermission()
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Sets up the list, its item callbacks and the refresh gesture, then subscribes to the view
     * model with viewLifecycleOwner so the observers end when the view is destroyed.
     */
    private fun initView() {
        binding.settingRecycler.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.settingRecycler.setHasFixedSize(true)
        nativeAdapter = ItemSNativeAdapter(requireContext(), ArrayList())
        binding.settingRecycler.adapter = nativeAdapter
        nativeAdapter.addOnItemClickListener(object : ItemSNativeAdapter.OnItemClickListener {
            override fun onItemBind(config: MapperConfig) {
                currentConfig = config
                checkAppListPermission()
            }

            override fun onItemDelete(config: MapperConfig) {
                // Configs with mode 1 are refused with a toast instead of opening the delete
                // dialog.
                if (1 == config.mode) {
                    ToastUtil.showShort(
                        requireContext(),
                        getString(R.string.setting_not_delete)
                    )
                    return
                }
                showDeleteSweetDialog(config)
            }

            override fun onItemEdit(config: MapperConfig) {
                showWindowSweetDialog(config)
            }

            override fun onItemStart(config: MapperConfig) {
                currentConfig = config
                viewModel.openAppPermission()
            }

            override fun onItemUnBind(config: MapperConfig) {
                showUnBindSweetDialog(config)
            }

            // The position indexes the adapter's current dataList, so this relies on the adapter
            // having been refreshed with the list on screen.
            override fun onItemClick(position: Int) {
                currentConfig = nativeAdapter.dataList[position]
                viewModel.windowAlertPermission()
            }

            override fun onItemUpload(config: MapperConfig) {
                viewModel.mapper_default(config)
            }
        })
        binding.swipeLayout.setOnRefreshListener { refresh() }
        binding.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )

        viewModel.configListLiveData().observe(viewLifecycleOwner) { list -> onConfigListChanged(list) }
        recyclerListener()
        viewModel.resultCode.observe(viewLifecycleOwner) { code -> onResultCode(code) }
        viewModel.permission.observe(viewLifecycleOwner) { state -> onPermissionState(state) }
        viewModel.mapperConfig.observe(viewLifecycleOwner) { config -> startNativeActivity(config) }
        viewModel.appInfoData.observe(viewLifecycleOwner) { list -> onGameListLoaded(list) }
    }

    /**
     * Stops the refresh spinner on every update; the count is sent to analytics only for a
     * non-empty list, e.g. a list of 3 logs 3, while an empty list just clears the adapter.
     */
    private fun onConfigListChanged(list: List<MapperConfig>) {
        binding.swipeLayout.isRefreshing = false
        if (list.isNotEmpty()) {
            AnalyticsManager.getInstance().logMacroNumber(list.size, 1, "")
        }
        nativeAdapter.refreshAdapterData(list)
    }

    /**
     * Maps view model result codes to feedback: 1 shows rename success and reloads, 3 shows delete
     * success and reloads, 5 shows upload success, 2, 4, 6 and 11 show failure toasts, and 10
     * opens the game of currentConfig. Other codes do nothing.
     */
    private fun onResultCode(integer: Int) {
        if (1 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_success))
            refresh()
            return
        }
        if (2 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_fail))
        }
        if (3 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_delete_success))
            refresh()
        }
        if (4 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_delete_fail))
        }
        if (5 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_up_config_success))
        }
        if (6 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_error))
        }
        if (10 == integer) { //打开游戏
            // Code 10 assumes an earlier action set currentConfig; a null value here throws.
            openGameApp(currentConfig!!)
        }
        if (11 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.setting_game_fail))
        }
    }

    /**
     * Handles permission states: 1 and 3 update currentConfig with flags 1 and 2, 2 and 4 report a
     * missing overlay permission, 10 continues the bind-game flow, and 11 to 13 open the matching
     * permission dialog.
     */
    private fun onPermissionState(integer: Int) {
        if (1 == integer) {
            if (null != currentConfig) {
                viewModel.updateConfig(currentConfig!!, 1)
            }
        }
        if (2 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.permission_float_failed))
        }
        if (3 == integer) { //执行映射
            if (null != currentConfig) {
                var mode = currentConfig!!.mode
                // Only mode 0 is promoted to 1 before updating; any other mode, e.g. 2, is kept
                // unchanged.
                mode = if (mode == 0) 1 else mode
                currentConfig!!.mode = mode
                viewModel.updateConfig(currentConfig!!, 2)
            }
        }
        if (4 == integer) {
            ToastUtil.showShort(requireContext(), getString(R.string.permission_float_failed))
        }
        if (10 == integer) { //绑定游戏
            val applicationInfos = AppUtil.getNoSystemPackage()
            // With zero or one non-system package visible, the app list is treated as blocked and
            // the user is sent to a permission page instead of the picker; for example, a device
            // whose manufacturer string contains one of the names below gets dialog 13, every
            // other device dialog 11.
            if (applicationInfos.isEmpty() || applicationInfos.size == 1) {
                val manufacturer = Build.MANUFACTURER
                if (manufacturer.lowercase(Locale.getDefault()).contains("huawei") ||
                    manufacturer.lowercase(Locale.getDefault()).contains("honor")
                ) {
                    showPermissionDialog(13)
                } else {
                    showPermissionDialog(11)
                }
                return
            }
            viewModel.canBindGameList()
        }
        if (11 == integer || 12 == integer || 13 == integer) {
            showPermissionDialog(integer)
        }
    }

    /**
     * An empty or null list shows nothing, so the picker never opens with no entries.
     */
    private fun onGameListLoaded(list: List<AppInfo?>?) {
        if (null == list || list.isEmpty()) return
        showBindGameDialog(list)
    }

    private fun onMacroResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }

    private fun dismissBindGameDialog(view: View) {
        bindGameDialog!!.dismiss()
    }

    /**
     * Without a checked entry the picker stays open with a toast; otherwise it closes and the
     * chosen app's label and package name are written into currentConfig and saved with flag 0.
     */
    private fun onBindGameConfirm(adapter: ItemAppAdapter, view: View) {
        val game = adapter.checkedInfo
        if (null == game) {
            ToastUtil.showShort(requireContext(), getString(R.string.setting_game_empty))
            return
        }
        bindGameDialog!!.dismiss()

        if (null != currentConfig) { //绑定游戏（更新配置）
            val info = game.info
            val appName = info.loadLabel(requireContext().packageManager).toString()
            currentConfig!!.gameName = appName
            currentConfig!!.packageName = info.packageName
            viewModel.updateConfig(currentConfig!!, 0)
        }
    }

    private fun onDeleteConfirm(config: MapperConfig, view: View) {
        viewModel.deleteConfig(config)
        windowSweetDialog!!.dismiss()
    }

    private fun dismissDeleteDialog(view: View) {
        windowSweetDialog!!.dismiss()
    }

    private fun dismissPermissionDialog(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * The dialog is dismissed first, then kind picks the settings page: 11 the generic app-details
     * page, 12 and 13 vendor-specific pages that fall back to generic pages when their activity
     * cannot be started.
     */
    private fun onPermissionConfirm(kind: Int, view: View) {
        windowSweetDialog!!.dismiss()
        if (kind == 11) {
            openGenericPermissionPage()
        }
        if (kind == 12) { //小米、红米
            startMiPermissionSet()
        }
        if (kind == 13) { //荣耀、华为
            openHuaweiPermissionPage()
        }
    }

    private fun dismissUnBindDialog(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Unbinding clears the game name and package to empty strings, which openGameApp later treats
     * as no game bound.
     */
    private fun onUnBindConfirm(config: MapperConfig?, view: View) { //解绑游戏（更新配置）
        if (null != config) {
            config.gameName = ""
            config.packageName = ""
        }
        viewModel.updateConfig(config, 0)
        windowSweetDialog!!.dismiss()
    }

    private fun dismissRenameDialog(view: View) {
        windowSweetDialog!!.dismiss()
    }

    /**
     * Invalid input returns before dismiss, so the dialog stays open for correction: an empty name
     * or one of 21 characters is refused, while 20 characters are accepted.
     */
    private fun onRenameConfirm(popupBinding: DialogConfigLayoutBinding, config: MapperConfig?, view: View){
        val inputText = popupBinding.inputTextEdit.text.toString()
        if (TextUtils.isEmpty(inputText)) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
            return
        }
        if (inputText.length > 20) {
            ToastUtil.showShort(requireContext(), getString(R.string.config_name_maxLength))
            return
        }
        windowSweetDialog!!.dismiss()
        config!!.name = inputText
        viewModel.updateConfig(config, 0)
    }

    /**
     * Checks run in order: an empty package asks the user to bind a game, a package that is not
     * installed asks to install it, and only then does AppUtil.openGame try to launch with a
     * failure message to show.
     */
    private fun openGameApp(config: MapperConfig) { //开启游戏
        val packname = config.packageName
        if (TextUtils.isEmpty(packname)) {
            ToastUtil.showShort(requireContext(), getString(R.string.setting_game_bind))
            return
        }
        if (!AppUtil.checkPackInfo(requireActivity(), packname)) {
            ToastUtil.showShort(requireContext(), getString(R.string.setting_game_install))
            return
        }
        AppUtil.openGame(requireContext(), config, getString(R.string.setting_game_fail))
    }

    private fun openGenericPermissionPage() { //普通跳转
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:${requireContext().packageName}"))
        startActivity(intent)
    }

    /**
     * Tries three pages in turn, each only if the previous startActivity throws: the vendor
     * permission manager, this app's details page, and finally the general application settings
     * list.
     */
    private fun openHuaweiPermissionPage() {
        var intent: Intent? = null
        try {
            intent = Intent()
            intent.setClassName(
                "com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"
            )
            startActivity(intent)
        } catch (e: Exception) {
            try {
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", requireContext().packageName, null)
                intent.setData(uri)
                startActivity(intent)
            } catch (e1: Exception) {
                intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                startActivity(intent)
            }
        }
    }

    /**
     * Any change of scroll state, including the start of a drag, tells the adapter to reset its
     * expanded rows.
     */
    private fun recyclerListener() {
        binding.settingRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                nativeAdapter?.resettingExpand()
            }
        })
    }

    /**
     * The config is captured in the confirm listener, so the delete acts on the row that opened
     * the dialog, not on currentConfig.
     */
    private fun showDeleteSweetDialog(config: MapperConfig) {
        windowSweetDialog?.dismiss()
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvContent.text = getString(R.string.setting_delete)
        binding.tvCancel.setOnClickListener { view -> dismissDeleteDialog(view) }
        binding.tvConfirm.setOnClickListener { view -> onDeleteConfirm(config, view) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * kind is only captured for onPermissionConfirm; the text is the same for every kind.
     */
    private fun showPermissionDialog(kind: Int) {
        windowSweetDialog?.dismiss()
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvContent.text = getString(R.string.open_app_list_permission)
        binding.tvConfirm.text = getString(R.string.open_permission_set)
        binding.tvCancel.setOnClickListener { view -> dismissPermissionDialog(view) }
        binding.tvConfirm.setOnClickListener { view -> onPermissionConfirm(kind, view) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    private fun showUnBindSweetDialog(config: MapperConfig?) {
        windowSweetDialog?.dismiss()
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvContent.text = getString(R.string.setting_game_unbind)
        binding.tvCancel.setOnClickListener { view -> dismissUnBindDialog(view) }
        binding.tvConfirm.setOnClickListener { view -> onUnBindConfirm(config, view) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * The edit field is pre-filled with the current name, and confirm passes this binding along so
     * onRenameConfirm reads the edited text.
     */
    private fun showWindowSweetDialog(config: MapperConfig) {
        windowSweetDialog?.dismiss()
        val binding = DialogConfigLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.config_rename)
        binding.inputTextEdit.setText(config.name)
        binding.tvCancel.setOnClickListener { view -> dismissRenameDialog(view) }
        binding.tvConfirm.setOnClickListener { view -> onRenameConfirm(binding, config, view) }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * If the vendor permission editor cannot be started, the generic app-details page is opened
     * instead.
     */
    private fun startMiPermissionSet() {
        try {
            val intent = Intent("miui.intent.action.APP_PERM_EDITOR")
            intent.setClassName(
                "com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"
            )
            intent.putExtra("extra_pkgname", requireContext().packageName)
            startActivity(intent)
        } catch (e: Exception) {
            openGenericPermissionPage()
        }
    }

    /**
     * Only the config id is passed to MapperActivity; launching through the registered launcher
     * routes its result to onMacroResult.
     */
    private fun startNativeActivity(config: MapperConfig?) {
        if (null == config) return
        val intent = Intent()
        intent.putExtra("configId", config.id)
        intent.setClass(requireContext(), MapperActivity::class.java)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * The manufacturer is matched case-insensitively as a substring, so any name containing the
     * checked text takes the first branch.
     */
    fun checkAppListPermission() {
        val manufacturer = Build.MANUFACTURER
        if (manufacturer.lowercase(Locale.getDefault()).contains("xiaomi")) {
            checkXiaomiPermission()
        } else {
            viewModel.getAppListPermission()
        }
    }

    /**
     * Dismissing both dialogs and dropping the references keeps their windows from outliving the
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != bindGameDialog) {
            bindGameDialog!!.dismiss()
            bindGameDialog = null
        }
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
            windowSweetDialog = null
        }
    }

    /**
     * Reloads on every resume, so changes made in other screens show up when returning.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * refresh is public, so the isInitialized guard keeps a call made before onBinderView from
     * throwing UninitializedPropertyAccessException.
     */
    fun refresh() {
        if (::viewModel.isInitialized) {
            viewModel.mapperInfoList()
        }
    }

    fun showBindGameDialog(list: List<AppInfo?>) {
        // A picker that is already showing is left as it is rather than stacked, so the list
        // passed to a second call is ignored.
        if (null != bindGameDialog && bindGameDialog!!.isShowing) return

        bindGameDialog = Dialog(requireContext(), R.style.BottomWindowView)
        val popupBinding = DialogGameLayoutBinding.inflate(layoutInflater)
        popupBinding.tvTitle.text = getString(R.string.setting_add_game)

        val layoutManager = GridLayoutManager(requireContext(), 4)
        popupBinding.gameRecycler.layoutManager = layoutManager
        popupBinding.gameRecycler.isNestedScrollingEnabled = true

        // Spacing matches the four-column grid set just above.
        val dividerItemDecoration = GridSpaceItemDecoration(4, 1, false)
        dividerItemDecoration.setNoShowSpace(0, 0)
        popupBinding.gameRecycler.addItemDecoration(dividerItemDecoration)

        val appAdapter = ItemAppAdapter(requireContext(), list)
        popupBinding.gameRecycler.adapter = appAdapter

        popupBinding.ivClose.setOnClickListener { view -> dismissBindGameDialog(view) }
        popupBinding.ivChecked.setOnClickListener { view -> onBindGameConfirm(appAdapter, view) }

        bindGameDialog!!.setContentView(popupBinding.root)
        //以下重新设置弹框的尺寸和位置
        val window = bindGameDialog!!.window
        window!!.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        // The window spans the full display width and half the screen height at the bottom, e.g. a
        // 2400-pixel screen gives a 1200-pixel picker.
        layoutParams.width = resources.displayMetrics.widthPixels
        popupBinding.root.measure(0, 0)
        layoutParams.height = (ScreenUtil.getScreenHeight() / 2).toFloat().toInt()
        //透明度
        layoutParams.alpha = 8f
        window.attributes = layoutParams
        bindGameDialog!!.setCancelable(false)
        bindGameDialog!!.show()
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    companion object {
        /**
         * Static entry point for callers without the instance method, such as Java code; it simply
         * forwards to the private confirm handler.
         */
        @JvmStatic
        fun onBindGameConfirm(fragment: MapperNativeFragment, adapter: ItemAppAdapter, view: View) {
            fragment.onBindGameConfirm(adapter, view)
        }
    }
}
