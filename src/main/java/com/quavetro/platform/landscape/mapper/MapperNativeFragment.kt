/*
 * Shows the user's mapper configurations as a horizontal, focus-navigable list backed by
 * MapperViewModel, and drives every action on a chosen configuration through a chain of dialogs.
 * Picking an item stores it in currentConfig and opens an action dialog; each button dismisses
 * that dialog and then asks the view model to do the work. The view model answers through LiveData
 * (native, result, permission, updateConfig), and the companion handlers turn those answers into
 * toasts, list reloads, further dialogs or activity launches. Only one dialog is kept at a time in
 * windowSweetDialog, and one tooltip popup in popup.
 */
package com.quavetro.platform.landscape.mapper

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding
import com.quavetro.platform.databinding.DialogShareDownloadLayoutBinding
import com.quavetro.platform.databinding.DialogTipHintLayoutBinding
import com.quavetro.platform.databinding.FragmentMapperNativeLandBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.MapperNativeAdapter
import com.quavetro.platform.landscape.macro.ConfigActivity
import com.quavetro.platform.landscape.viewmodel.MapperViewModel
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.view.MapperActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapperNativeFragment : BaseFragment() {

    /**
     * Assigned in onBinderView; every helper below reads it, so none may run before onBinderView.
     */
    private lateinit var binding: FragmentMapperNativeLandBinding
    /**
     * Holds at most one tooltip: showTipHint dismisses the old one before replacing it, and
     * onHintDismiss closes it when the action dialog closes.
     */
    private var popup: PopupWindow? = null
    private lateinit var viewModel: MapperViewModel
    /**
     * The configuration the user last picked, set by onConfigSelected, requestFloatPermission and
     * requestOverlayPermission. It is kept after the dialogs close, so later asynchronous answers
     * (result code 10, permission codes 1 and 3, and the bind-app result) act on it.
     */
    private var currentConfig: MapperConfig? = null
    /**
     * One slot shared by the hint, unbind, delete and edit dialogs. Each show method dismisses a
     * showing dialog first and also hands the new one to the host BaseActivity. onRenameConfirm
     * and onAddConfirm close the edit dialog through this field.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Registered as a property initializer so registration happens while the fragment is
     * constructed, which the Activity Result API requires, before the fragment is created.
     */
    private val macroConfigResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result from MapperActivity, launched by startNativeActivity.
            onMacroConfigResult(this, it)
        }
    private val bindAppResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Result from BindGameActivity, launched by startBindAppActivity.
            onBindAppResult(this, it)
        }


    override fun onBinderView(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapperNativeLandBinding.inflate(
            inflater!!, container, false
        )
        // The view model is scoped to this fragment, not to its view. initView runs only after
        // both binding and viewModel are assigned because it uses both.
        viewModel = ViewModelProvider(this)[MapperViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }


    override fun hideLoading() {
        closeLoading()
    }

    /**
     * EventBus delivers this on the main thread. A null event, or any event while the application
     * reports no connection, is ignored; only events with isRefresh set reload the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        if (!GMacroApplication.getInstance().isConnect) {
            return
        }
        event?.let {
            if (it.isRefresh) {
                refresh()
            }
        }
    }

    /**
     * 初始化mapper的view
     */
    fun initView() {
        val manager = LinearLayoutManager(requireContext())
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.mapperRecycler.layoutManager = manager
        // The adapter starts empty. Items arrive only through the viewModel.native observer below,
        // via onMacroListChanged.
        val adapter = MapperNativeAdapter(requireContext(), ArrayList())
        binding.mapperRecycler.adapter = adapter
        adapter.addOnItemClickListener { position, mapperConfig ->
            onConfigSelected(this@MapperNativeFragment, position, mapperConfig)
        }
        binding.mapperRecycler.setTopView(binding.addConfig)
        binding.addConfig.setTopView(binding.addConfig)
        // Every observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is registered again on the next onBinderView.
        viewModel.native.observe(
            viewLifecycleOwner
        ) {
          onMacroListChanged(adapter, this@MapperNativeFragment, it)
        }
        viewModel.result.observe(viewLifecycleOwner) {
            handleResultCode(this@MapperNativeFragment, it)
        }
        viewModel.permission.observe(viewLifecycleOwner) {
            handlePermissionResult(this@MapperNativeFragment, it)
        }
        // Each emitted configuration opens MapperActivity; startNativeActivity skips a null value.
        viewModel.updateConfig.observe(viewLifecycleOwner) {
            this@MapperNativeFragment.startNativeActivity(it)
        }
        binding.addConfig.setOnClickListener { v -> onAddClick(this, v) }
        // Loading starts only after all observers are in place.
        viewModel.initMapperConfig()
    }


    /**
     * Each resume reloads the list. If the handle mode equals the mapping-screen value, it is
     * switched to the macro-screen value. Focus links are posted so they are set after the next
     * layout pass.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            refresh()
            if (AppUtil.getHandleMode() == ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)) {
                viewModel.switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN))
            }
            binding.root.post { updateFocusLinks(this) }
        }
    }

    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }



    /**
     * Builds the action dialog for one configuration. Inside let, it is the new dialog and this is
     * the fragment. Each button's focus shows a tooltip, and each click goes to a companion
     * handler that dismisses this dialog before acting.
     */
    private fun showHintDialog(config: MapperConfig) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog!!.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = this.windowSweetDialog
        windowSweetDialog?.let {
            val llBinding = DialogMacroFunLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext(),
                )
            )
            // Example: with an empty packageName, the open-game button is hidden and the bind icon
            // is shown. With a package set, the button is visible and the unpair icon is used.
            llBinding.openGame.visibility =
                if (TextUtils.isEmpty(config.packageName)) View.GONE else View.VISIBLE
            // The upload button appears only when AppUtil.isOperator() is true.
            llBinding.uploadMacro.visibility =  if(AppUtil.isOperator()) View.VISIBLE else View.GONE
            llBinding.shapeImg.setImageResource(
                if (TextUtils.isEmpty(config.packageName)
                ) R.drawable.icon_macro_bind else R.drawable.icon_unpair_item
            )
            llBinding.openGame.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showOpenGameTip(this, llBinding, v, hasFocus)
            }
            llBinding.openGame.setOnClickListener { v ->
                requestOverlayPermission(config, this, it, v)
            }
            llBinding.openMacro.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showOpenMacroTip(this, llBinding, v, hasFocus)
            }
            llBinding.openMacro.setOnClickListener { v ->
                requestFloatPermission(config, this, it, v)
            }
            llBinding.uploadMacro.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showUploadTip(this, llBinding, v, hasFocus)
            }
            llBinding.uploadMacro.setOnClickListener { v ->
                onDefaultClick(config, this, it, v)
            }
            llBinding.shareMacro.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showBindTipHint(this, llBinding, config, v, hasFocus)
            }
            llBinding.shareMacro.setOnClickListener { v ->
                onBindAppClick(this, config, it, v)
            }
            llBinding.editMacro.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showEditTip(this, llBinding, v, hasFocus)
            }
            llBinding.editMacro.setOnClickListener { v ->
                onEditClick(config, this, it, v)
            }
            llBinding.delMacro.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                showDelTip(this, llBinding, v, hasFocus)
            }
            llBinding.delMacro.setOnClickListener { v ->
                onDeleteClick(config, this, it, v)
            }
            // Closing the dialog also closes any tooltip, so the tooltip does not outlive it.
            it.setOnDismissListener { dialog -> onHintDismiss(this, dialog) }
            it.setCancelable(true)
            it.setContentView(llBinding.root)
            it.show()
            // Posted so requestFocus runs after show() has laid the dialog out, giving the
            // open-macro button the first focus.
            llBinding.openMacro.post { focusOpenMacro(llBinding) }
        }
    }



    /**
     * Puts a tooltip below the anchor view and centres it horizontally. The content is measured
     * with UNSPECIFIED first, so its natural width is known before the popup exists.
     */
    private fun showTipHint(view: View, info: String) {
        if (popup != null) {
            popup?.dismiss()
        }
        val bindding = DialogTipHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        bindding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val contentWidth = bindding.root.measuredWidth
        val popImgWidth = view.measuredWidth
        popup = PopupWindow(
            bindding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        bindding.tvTitle.text = info
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Example: content 200px wide and anchor 80px gives x = 60, and the -60 offset puts both
        // centres at 100px from the anchor's left edge. If the content is narrower than the
        // anchor, x is negative and the popup shifts right. Integer division drops an odd pixel.
        val x = (contentWidth - popImgWidth) / 2
        popup?.showAsDropDown(view, -x, 0)
    }

    /**
     * Asks the user to confirm unbinding the game from the configuration; cancel only closes the
     * dialog.
     */
    private fun showUnBindDialog(config: MapperConfig) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog!!.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = this.windowSweetDialog
        windowSweetDialog?.let {
            val binding = DialogLandscapeHintLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            // Here it is the dialog, while this in the confirm listener is the fragment.
            binding.btnCancel.setOnClickListener { v -> dismissUnBindDialog(it, v) }
            binding.tvTitle.visibility = View.GONE
            binding.iconView.setImageResource(R.drawable.icon_connect_error)
            binding.tvContent.text = getString(R.string.setting_game_unbind)
            binding.btnConfirm.setOnClickListener { v -> confirmUnbind(this, config, it, v) }
            it.setContentView(binding.root)
            it.setCancelable(true)
            it.show()
        }

    }

    /**
     * 显示删除弹窗
     */
    private fun showDelDialog(config: MapperConfig) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog!!.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = this.windowSweetDialog
        windowSweetDialog?.let {
            val binding = DialogLandscapeHintLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            binding.btnCancel.setOnClickListener { v -> dismissDelDialog(it, v) }

            binding.tvTitle.visibility = View.GONE
            binding.iconView.setImageResource(R.drawable.icon_del_macro)
            binding.tvContent.text = getString(R.string.setting_delete)
            binding.btnConfirm.setOnClickListener { v -> onDeleteConfirm(this, config, it, v) }
            it.setContentView(binding.root)
            it.setCancelable(true)
            it.show()
        }
    }

    /**
     * One dialog serves two flows. A non-null config means rename, with its current name
     * prefilled. A null config means add a new one, which is opened only by result code 12.
     */
    private fun showEditNameDialog(config: MapperConfig?) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog!!.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = this.windowSweetDialog
        windowSweetDialog?.let { dialog ->
            val binding = DialogShareDownloadLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            binding.btnCancel.setOnClickListener { v -> dismissEditDialog(dialog, v) }
            config?.let {
                binding.tvTitle.text = getString(R.string.config_rename)
                binding.inputTextEdit.setText(config.name)
                binding.btnConfirm.setOnClickListener { v -> onRenameConfirm(this, binding, config, v) }
            } ?: run {
                binding.tvTitle.text = getString(R.string.setting_add_config)
                binding.btnConfirm.setOnClickListener { v -> onAddConfirm(this, binding, v) }
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }
    }


    /**
     * Reloading is asynchronous: the list comes back through viewModel.native and
     * onMacroListChanged.
     */
    fun refresh() {
        viewModel.getNativeMapList()
    }

    /**
     * A null config does nothing. An empty packageName shows a bind-first toast, and a package
     * that AppUtil.checkPackInfo rejects shows an install toast. Otherwise AppUtil.openGame is
     * given the failure text to show.
     */
    private fun openGameApp(configInfo: MapperConfig?) {
        configInfo?.let {
            val mGameId = it.packageName
            if (TextUtils.isEmpty(mGameId)) {
                ToastUtil.showShort(requireContext(), getString(R.string.setting_game_bind))
                return
            }
            if (!AppUtil.checkPackInfo(requireActivity(), mGameId)) {
                ToastUtil.showShort(requireContext(), getString(R.string.setting_game_install))
                return
            }
            AppUtil.openGame(requireContext(), it, getString(R.string.setting_game_fail))
        }
    }

    /**
     * The picked app comes back in onBindAppResult, which writes it into currentConfig, not into
     * any config passed here.
     */
    private fun startBindAppActivity() {
        val intent = Intent()
        intent.setClass(requireContext(), BindGameActivity::class.java)
        bindAppResultLauncher.launch(intent)
    }

    /**
     * MapperActivity receives the configuration id as the "configId" extra. A RESULT_OK return
     * reloads the list.
     */
    private fun startNativeActivity(mapperConfig: MapperConfig?) {
        if (mapperConfig == null) {
            return
        }
        val intent = Intent()
        intent.putExtra("configId", mapperConfig.id)
        intent.setClass(requireContext(), MapperActivity::class.java)
        macroConfigResultLauncher.launch(intent)
    }








    companion object {
        @JvmStatic
        fun onConfigSelected(
            fragment: MapperNativeFragment,
            position: Int,
            config: MapperConfig,
        ) {
            // Stored before the dialog opens so that later asynchronous answers act on this
            // configuration. The position argument is not used.
            fragment.currentConfig = config
            fragment.showHintDialog(config)
        }

        @JvmStatic
        fun handleResultCode(fragment: MapperNativeFragment, code: Int?) {
            when (code) {
                -2 -> {
                    fragment.showFail(fragment.getString(R.string.config_maxCount))
                }
                -1 -> ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.setting_add_error)
                )
                1 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_name_success)
                    )
                    fragment.refresh()
                }
                2 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_name_fail)
                    )
                }
                3 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.config_delete_success)
                    )
                    fragment.refresh()
                }
                4 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.config_delete_fail)
                    )
                }
                5 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.config_up_config_success)
                    )
                    fragment.refresh()
                }
                6 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_error)
                    )
                    fragment.refresh()
                }
                7 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.setting_add_success)
                    )
                    fragment.refresh()
                }
                10 -> {
                    fragment.viewModel.switchHandleMode(ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN))
                    fragment.openGameApp(fragment.currentConfig)
                }
                11 -> {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.setting_game_fail)
                    )
                }
                12 -> {
                    fragment.showEditNameDialog(null)
                }
            }
        }

        @JvmStatic
        fun handlePermissionResult(fragment: MapperNativeFragment, code: Int?) {
            if (code == -1) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.permission_float_failed)
                )
            }
            if (code == 1 && fragment.currentConfig != null) {
                fragment.viewModel.updateConfig(fragment.currentConfig, 1)
            }
            if (code == 2) {
                fragment.viewModel.openAppPermission()
            }
            if (code == 3 && fragment.currentConfig != null) {
                // Mode 0 is promoted to 1 and any other mode is kept, for example 0 becomes 1 and
                // 2 stays 2. A config promoted here is then refused by onDeleteClick.
                val currentMode = fragment.currentConfig!!.mode
                val configMode = if (currentMode == 0) 1 else currentMode
                fragment.currentConfig!!.mode = configMode
                fragment.viewModel.updateConfig(fragment.currentConfig, 2)
            }
            if (code == 4) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.permission_float_failed)
                )
            }
        }

        /**
         * The view argument of these three dismiss helpers is unused; each only closes the dialog
         * it was bound to.
         */
        @JvmStatic
        fun dismissUnBindDialog(currentDialog: MacroDialog, view: View) {
            currentDialog.dismiss()
        }

        @JvmStatic
        fun dismissEditDialog(currentDialog: MacroDialog, view: View) {
            currentDialog.dismiss()
        }

        @JvmStatic
        fun dismissDelDialog(currentDialog: MacroDialog, view: View) {
            currentDialog.dismiss()
        }
        @JvmStatic
        fun onBindAppClick(
            fragment: MapperNativeFragment,
            currentConfig: MapperConfig,
            currentDialog: MacroDialog,
            view: View
        ) {
            // Same test on packageName as the tooltip in showBindTipHint. An empty name opens the
            // app picker; otherwise the unbind confirmation opens.
            currentDialog.dismiss()
            if (TextUtils.isEmpty(currentConfig.packageName)) {
                fragment.startBindAppActivity()
            } else {
                fragment.showUnBindDialog(currentConfig)
            }
        }

        @JvmStatic
        fun confirmUnbind(
            fragment: MapperNativeFragment,
            currentConfig: MapperConfig,
            currentDialog: MacroDialog,
            view: View
        ) {
            // Both fields are cleared to empty strings on the list's own object before saving with
            // flag 0. Success or failure comes back through the result LiveData.
            currentConfig.gameName = ""
            currentConfig.packageName = ""
            fragment.viewModel.updateConfig(currentConfig, 0)
            currentDialog.dismiss()
        }

        @JvmStatic
        fun onRenameConfirm(
            fragment: MapperNativeFragment,
            binding: DialogShareDownloadLayoutBinding,
            currentConfig: MapperConfig,
            view: View
        ) {
            // An empty name or one longer than 20 characters shows a toast and returns with the
            // dialog still open, so the user can correct it. Length counts UTF-16 units, so 20 is
            // accepted and 21 is rejected.
            val newName = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (newName.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            // Closes the edit dialog through the shared field before the configuration is changed
            // and saved.
            fragment.windowSweetDialog!!.dismiss()
            // The name is set on the list's object before the update request, so it changes
            // locally even if saving later fails.
            currentConfig.name = newName
            fragment.viewModel.updateConfig(currentConfig, 0)
        }

        @JvmStatic
        fun onShareDownloadClick(binding: DialogShareDownloadLayoutBinding, fragment: MapperNativeFragment, view: View) =
            onAddConfirm(fragment, binding, view)

        /**
         * Uses the same 1 to 20 character check as rename, then builds a fresh configuration with
         * mode 0 and passes false to addMapperConfig.
         */
        private fun onAddConfirm(
            fragment: MapperNativeFragment,
            binding: DialogShareDownloadLayoutBinding,
            view: View
        ) {
            val newName = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(newName)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (newName.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            val mConfig = MapperConfig()
            mConfig.name = newName
            mConfig.mode = 0
            fragment.viewModel.addMapperConfig(mConfig, false)
        }

        @JvmStatic
        fun requestFloatPermission(
            currentConfig: MapperConfig,
            fragment: MapperNativeFragment,
            currentDialog: MacroDialog,
            view: View
        ) {
            // Open-macro path: remembers the configuration and asks for permission with 1. The
            // answer arrives through handlePermissionResult.
            currentDialog.dismiss()
            fragment.currentConfig = currentConfig
            fragment.viewModel.windowAlertPermission(1)
        }

        @JvmStatic
        fun requestOverlayPermission(
            currentConfig: MapperConfig,
            fragment: MapperNativeFragment,
            currentDialog: MacroDialog,
            view: View
        ) {
            // Open-game path: same as requestFloatPermission but asks with 2.
            currentDialog.dismiss()
            fragment.currentConfig = currentConfig
            fragment.viewModel.windowAlertPermission(2)
        }

        @JvmStatic
        fun onDefaultClick(
            currentConfig: MapperConfig,
            fragment: MapperNativeFragment,
            currentDialog: MacroDialog,
            view: View
        ) {
            currentDialog.dismiss()
            // Upload path: the configuration goes straight to mapperDefault with no confirmation.
            fragment.viewModel.mapperDefault(currentConfig)
        }

        @JvmStatic
        fun onDeleteClick(
            currentConfig: MapperConfig,
            fragment: MapperNativeFragment,
            currentDialog: MacroDialog,
            view: View
        ) {
            currentDialog.dismiss()
            // Configurations in mode 1 cannot be deleted: a toast replaces the confirmation
            // dialog.
            if (1 == currentConfig.mode) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.setting_not_delete)
                )
            } else {
                fragment.showDelDialog(currentConfig)
            }
        }

        @JvmStatic
        fun onEditClick(
            currentConfig: MapperConfig,
            fragment: MapperNativeFragment,
            currentDialog: MacroDialog,
            view: View
        ) {
            currentDialog.dismiss()
            fragment.showEditNameDialog(currentConfig)
        }

        @JvmStatic
        fun onDeleteConfirm(
            fragment: MapperNativeFragment,
            currentConfig: MapperConfig,
            currentDialog: MacroDialog,
            view: View
        ) {
            currentDialog.dismiss()
            fragment.viewModel.deleteConfig(currentConfig)
        }

        @JvmStatic
        fun onAddClick(fragment: MapperNativeFragment, view: View) {
            // The add button does not open the dialog itself. It only asks for the configuration
            // count, and handleResultCode opens the add dialog on 12 or reports the limit on -2.
            fragment.viewModel.macroConfigCount()
        }

        @JvmStatic
        fun updateFocusLinks(fragment: MapperNativeFragment) {
            // The host activity must be a ConfigActivity, or the cast below throws. Called from a
            // posted runnable in onResume.
            fragment.binding.mapperRecycler.setLeftView(fragment.lastFocusableView)
            fragment.binding.addConfig.setRootView(fragment.lastFocusableView)
            val activity = fragment.requireActivity() as ConfigActivity
            activity.setNextRightView(2, fragment.binding.addConfig)
        }


        @JvmStatic
        fun onMacroListChanged(
            adapter: MapperNativeAdapter,
            fragment: MapperNativeFragment,
            it: List<MapperConfig>,
        ) {
            // The count is logged only for a non-empty list. The adapter and the list's total
            // always receive the new data, even when it is empty.
            if (it.isNotEmpty()) {
                AnalyticsManager.getInstance().logMacroNumber(it.size, 1, "")
            }
            adapter.refreshAdapterData(it)
            fragment.binding.mapperRecycler.setTotalNum(it.size)
            // The 300 ms delay gives the RecyclerView time to lay out its children before
            // updateAddButtonAnchor reads child 0.
            fragment.binding.mapperRecycler.postDelayed(
                { updateAddButtonAnchor(adapter, fragment) }, 300L
            )
        }

        private fun focusOpenMacro(binding: DialogMacroFunLayoutBinding, ) {
            binding.openMacro.requestFocus()
        }

        /**
         * With items and at least one attached child, the add button's down link points to that
         * child. With an empty list, the link is cleared and the button is tagged "end". With
         * items but no children laid out yet, nothing changes.
         */
        private fun updateAddButtonAnchor(adapter: MapperNativeAdapter, fragment: MapperNativeFragment) {
            val size = adapter.dataList.size
            if (size > 0) {
                val recyclerView = fragment.binding.mapperRecycler
                if (recyclerView.childCount > 0) {
                    // getChildAt(0) is the first attached child, which after scrolling may not be
                    // adapter position 0.
                    val v = recyclerView.getChildAt(0)
                    if (v != null) {
                        fragment.binding.addConfig.setDownView(v)
                    }
                }
            } else {
                fragment.binding.addConfig.setDownView(null)
                fragment.binding.addConfig.setItemTag("end")
            }
        }

        @JvmStatic
        fun showOpenMacroTip(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean,
        ) {
            // Only gaining focus shows a tooltip. Losing focus leaves it up until the next tooltip
            // replaces it or the dialog closes. The other tip handlers follow the same rule.
            if (hasFocus) {
                fragment.showTipHint(
                    binding.openMacro, fragment.getString(R.string.macro_open)
                )
            }
        }

        @JvmStatic
        fun showEditTip(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.showTipHint(
                    binding.editMacro, fragment.getString(R.string.macro_edit_name)
                )
            }
        }

        @JvmStatic
        fun showDelTip(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.showTipHint(
                    binding.delMacro, fragment.getString(R.string.macro_del)
                )
            }
        }

        @JvmStatic
        fun showBindTipHint(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            config: MapperConfig,
            view: View,
            hasFocus: Boolean,
        ) {
            // The text follows the same packageName test as onBindAppClick: the bind wording when
            // it is empty, the unbind wording otherwise.
            if (hasFocus) {
                val unBindInfo = fragment.getString(R.string.macro_unbind_app)
                val bindInfo = fragment.getString(R.string.macro_bind_app)
                fragment.showTipHint(
                    binding.shareMacro, if (TextUtils.isEmpty(config.packageName)) bindInfo else unBindInfo
                )
            }
        }

        @JvmStatic
        fun showUploadTip(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.showTipHint(binding.uploadMacro, fragment.getString(R.string.macro_update))
            }
        }

        @JvmStatic
        fun showOpenGameTip(
            fragment: MapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean,
        ) {
            if (hasFocus) {
                fragment.showTipHint(
                    binding.openGame, fragment.getString(R.string.macro_open_game)
                )
            }
        }

        @JvmStatic
        fun onMacroConfigResult(fragment: MapperNativeFragment, it: ActivityResult) {
            // Only RESULT_OK reloads; a cancelled MapperActivity leaves the list as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                fragment.refresh()
            }
        }

        @JvmStatic
        fun onBindAppResult(fragment: MapperNativeFragment, it: ActivityResult) {
            if (it.resultCode == Activity.RESULT_OK) {
                // Saves only if the result is RESULT_OK, currentConfig is set, and the returned
                // AppInfo and its info are non-null. Otherwise nothing changes. The game name is
                // the label loaded through the PackageManager, and the configuration is saved with
                // flag 0.
                val app = it.data?.getParcelableExtra("app") as AppInfo?
                fragment.currentConfig?.let { cfg ->
                    app?.info?.let { applicationInfo ->
                        cfg.gameName = applicationInfo.loadLabel(fragment.requireContext().packageManager).toString()
                        cfg.packageName = applicationInfo.packageName
                        fragment.viewModel.updateConfig(cfg, 0)
                    }
                }
            }
        }

        /**
         * Runs when the action dialog closes. It closes the tooltip only if one exists and is
         * still showing.
         */
        private fun onHintDismiss(fragment: MapperNativeFragment, dialog: DialogInterface) {
            fragment.popup?.let {
                if (fragment.popup!!.isShowing) {
                    it.dismiss()
                }
            }
        }
    }
}
