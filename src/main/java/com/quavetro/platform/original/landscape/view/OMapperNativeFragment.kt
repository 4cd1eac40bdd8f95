/*
 * Shows the user's native mapper configurations in a horizontal list and runs the actions on them
 * through dialogs, while a MapperViewModel does the loading, saving and permission checks.
 * onBinderView builds the binding and view model, then initView wires the adapter and subscribes
 * to the view model's LiveData streams; onResume and ChangeEvent messages request the list again.
 * Tapping an item stores it as currentConfig and opens an action dialog. Each action either calls
 * the view model directly or first asks for a window permission, whose numeric answer comes back
 * on the permission stream and is applied to currentConfig. Codes on the result stream become
 * toasts, a list reload, a game launch or the add dialog, and two activity-result launchers reload
 * or rebind a config when the launched screens return RESULT_OK.
 */
package com.quavetro.platform.original.landscape.view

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
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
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
import com.quavetro.platform.landscape.mapper.BindGameActivity
import com.quavetro.platform.landscape.viewmodel.MapperViewModel
import com.quavetro.platform.mapper.model.AppInfo
import com.quavetro.platform.mapper.model.MapperConfig
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.view.MapperActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import java.util.ArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OMapperNativeFragment : BaseFragment() {
    /**
     * The config the user last chose from the list. Permission answers, the bind-app result and
     * result code 10 all act on it, so it must be set before the view model is asked for a window
     * permission.
     */
    private var currentConfig: MapperConfig? = null
    private lateinit var viewModel: MapperViewModel
    private lateinit var binding: FragmentMapperNativeLandBinding
    /**
     * Only one dialog is shown at a time: each show*Dialog method dismisses any showing dialog and
     * replaces this reference, and the name-confirm handlers dismiss the dialog through this
     * field.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Tooltip shown beside the focused button in the action dialog; it is replaced on each focus
     * gain and closed when that dialog is dismissed.
     */
    private var popup: PopupWindow? = null
    /**
     * Registered while the fragment is constructed, as the activity result API requires
     * registration before the fragment is created; a RESULT_OK from the mapper editor reloads the
     * list.
     */
    private val macroConfigResultLauncher =
        registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }
    /**
     * Receives the result of the bind-game screen; on RESULT_OK the chosen app's label and package
     * are written into currentConfig and saved with updateConfig(…, 0).
     */
    private val bindAppResultLauncher =
        registerForActivityResult(
            StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Missing data or a missing "app" extra gives null here, and a null AppInfo or
                // info leaves the config unchanged.
                val appInfo: AppInfo? = data?.getParcelableExtra("app")
                currentConfig?.let {
                    val info = appInfo?.info
                    if (null != info) {
                        // The label comes from the package manager, so the stored game name is the
                        // installed app's display name.
                        val gName = info.loadLabel(requireContext().packageManager)
                        it.gameName = gName.toString()
                        it.packageName = info.packageName
                        viewModel.updateConfig(it, 0)
                    }
                }
            }
        }

    /**
     * The binding is inflated first because initView and the observers use it. The view model is
     * scoped to this fragment and attached to it before initView triggers the first load.
     */
    override fun onBinderView(
        inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentMapperNativeLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MapperViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }


    /**
     * EventBus calls this on the main thread. Nothing happens while the application reports no
     * connection; otherwise an event with isRefresh set reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changeEvent: ChangeEvent?) {
        if (!GMacroApplication.instance.isConnect()) {
            return
        }
        if (changeEvent != null && changeEvent.isRefresh) {
            refresh()
        }
    }

    /**
     * Reloads the list on every resume. If the handle mode currently equals the mapping-screen
     * value, it switches the mode to the macro-screen value, which undoes the switch made before a
     * game launch.
     */
    override fun onResume() {
        super.onResume()
        if (null != activity) {
            refresh()
            if (AppUtil.getHandleMode() == ModeUtil.getSwitchScreen(
                    ModeUtil.MAPPING_SCREEN
                )
            ) {
                val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
                viewModel.switchHandleMode(switchScreen)
            }
            // Wire focus navigation once the layout is attached
            binding.root.post {
                // Runs after layout so that the recycler and add button are attached.
                // lastFocusableView links both back to the previous focus target, and the host
                // OConfigActivity receives the add button under index 2 as its right-hand
                // neighbour.
                binding.mapperRecycler.setLeftView(lastFocusableView)
                binding.addConfig.setRootView(lastFocusableView)
                (requireActivity() as OConfigActivity).setNextRightView(2, binding.addConfig)
            }

        }
    }

    /**
     * Sets up the horizontal list with an empty adapter, which onMapperListLoaded later fills. It
     * routes item taps, view-model streams and the add button to the companion handlers, and calls
     * initMapperConfig only after all observers are registered.
     */
    fun initView() {
        //recycler配置
        binding.mapperRecycler.layoutManager = LinearLayoutManager(requireContext()).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        // Starts empty; data arrives only through the native stream.
        val nativeAdapter = MapperNativeAdapter(requireContext(), ArrayList())
        binding.mapperRecycler.adapter = nativeAdapter


        //recycler点击事件
        nativeAdapter.addOnItemClickListener { position, config ->
            onConfigItemClick(this, position, config)
        }
        binding.mapperRecycler.topView = binding.addConfig
        //数据变化
        binding.addConfig.setTopView(binding.addConfig)
        viewModel.native.observe(viewLifecycleOwner) { list ->
            onMapperListLoaded(nativeAdapter, this, list)
        }
        //页面请求结果
        viewModel.result.observe(viewLifecycleOwner) { code -> onNativeCodeChanged(this, code) }
        // Permission answers are applied to currentConfig; onConfigCountChanged handles each code.
        viewModel.permission.observe(viewLifecycleOwner) { code -> onConfigCountChanged(this, code) }
        // When the view model emits a config to edit, the mapper editor is launched for it.
        viewModel.updateConfig.observe(viewLifecycleOwner) { config -> onStartNativeActivity(this, config) }
        // Tapping the add button does not open the name dialog directly: macroConfigCount runs
        // first, and the dialog opens only when code 12 arrives on the result stream.
        binding.addConfig.setOnClickListener { viewModel.macroConfigCount() }
        viewModel.initMapperConfig()
    }


    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * Only requests the list; the adapter updates later, when the native stream emits.
     */
    fun refresh() {
        viewModel.getNativeMapList()
    }

    /**
     * A null config does nothing. An empty package name shows the bind-first toast, and a failed
     * checkPackInfo shows the install toast, so AppUtil.openGame runs only for a bound package
     * that passes that check.
     */
    private fun openGameApp(configInfo: MapperConfig?) {
        configInfo?.let {
            val packageName = it.packageName
            if (TextUtils.isEmpty(packageName)) {
                ToastUtil.showShort(requireContext(), getString(R.string.setting_game_bind))
                return
            }
            if (!AppUtil.checkPackInfo(requireActivity(), packageName)) {
                ToastUtil.showShort(requireContext(), getString(R.string.setting_game_install))
                return
            }
            AppUtil.openGame(requireContext(), it, getString(R.string.setting_game_fail))
        }
    }

    /**
     * Confirmation step before deleting: cancel only closes the dialog, while confirm closes it
     * and asks the view model to delete the config.
     */
    private fun showDelDialog(config: MapperConfig) {
        windowSweetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        val landscapeHintLayoutBinding =
            DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // The let captures this new dialog, so the buttons dismiss this instance even if
        // windowSweetDialog is replaced later.
        windowSweetDialog?.let {

            landscapeHintLayoutBinding.btnCancel.setOnClickListener { view ->
                onDelCancelClick(it, view)
            }
            landscapeHintLayoutBinding.tvTitle.visibility = View.GONE
            landscapeHintLayoutBinding.iconView.setImageResource(R.drawable.icon_del_macro)
            landscapeHintLayoutBinding.tvContent.text = getString(R.string.setting_delete)
            landscapeHintLayoutBinding.btnConfirm.setOnClickListener { view ->
                onDelConfirmClick(it, this, config, view)
            }

            it.setContentView(landscapeHintLayoutBinding.root)
            it.setCancelable(true)
            it.show()
        }
    }

    /**
     * Shared rename and add dialog. A non-null config fills in its current name and confirms
     * through onRenameConfirmClick; null shows the add title and confirms through
     * onAddConfigConfirm. The dialog is also stored in the host BaseActivity's macroDialog.
     */
    private fun showEditNameDialog(config: MapperConfig?) {
        windowSweetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let {
            val shareDialogLayoutBinding = DialogShareDownloadLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            shareDialogLayoutBinding.btnCancel.setOnClickListener { view ->
                onEditNameCancelClick(it, view)
            }
            if (null != config) {
                shareDialogLayoutBinding.tvTitle.text = getString(R.string.config_rename)
                shareDialogLayoutBinding.inputTextEdit.setText(config.name)
                shareDialogLayoutBinding.btnConfirm.setOnClickListener { view ->
                    onRenameConfirmClick(shareDialogLayoutBinding, this, config, view)
                }
            } else {
                shareDialogLayoutBinding.tvTitle.text = getString(R.string.setting_add_config)
                shareDialogLayoutBinding.btnConfirm.setOnClickListener { view ->
                    onAddConfigConfirm(shareDialogLayoutBinding, this, view)
                }
            }
            it.setContentView(shareDialogLayoutBinding.root)
            it.setCancelable(true)
            it.show()
        }

    }

    /**
     * Action dialog for one config. Open game is hidden when no package is bound, upload appears
     * only when AppUtil.isOperator() is true, and the bind or unbind choice is made by whether
     * packageName is empty. Each button shows a tooltip when it gains focus and closes the dialog
     * before acting on a click.
     */
    private fun showHintDialog(config: MapperConfig) {
        windowSweetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        val macroFunLayoutBinding = DialogMacroFunLayoutBinding.inflate(
            LayoutInflater.from(
                requireContext()
            )
        )
        windowSweetDialog?.let { dialog ->
            macroFunLayoutBinding.openGame.visibility =
                if (TextUtils.isEmpty(config.packageName)) View.GONE else View.VISIBLE
            macroFunLayoutBinding.uploadMacro.visibility = if (AppUtil.isOperator()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            //操作配置的还是绑定解绑
            macroFunLayoutBinding.shapeImg.setImageResource(
                if (TextUtils.isEmpty(config.packageName)) {
                    R.drawable.icon_macro_bind
                } else {
                    R.drawable.icon_unpair_item
                }
            )
            macroFunLayoutBinding.openGame.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onOpenGameFocusChange(this, macroFunLayoutBinding, view, hasFocus)
                }
            macroFunLayoutBinding.openGame.setOnClickListener { view ->
                onOpenGamePermissionClick(config, this, dialog, view)
            }
            macroFunLayoutBinding.openMacro.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onOpenMacroFocusChange(this, macroFunLayoutBinding, view, hasFocus)
                }
            macroFunLayoutBinding.openMacro.setOnClickListener { view ->
                onOpenMacroPermissionClick(config, this, dialog, view)
            }
            macroFunLayoutBinding.uploadMacro.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onUploadMacroFocusChange(this, macroFunLayoutBinding, view, hasFocus)
                }
            macroFunLayoutBinding.uploadMacro.setOnClickListener { view ->
                onMapperDefaultClick(config, this, dialog, view)
            }
            macroFunLayoutBinding.shareMacro.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onShareMacroFocusChange(this, macroFunLayoutBinding, config, view, hasFocus)
                }
            macroFunLayoutBinding.shareMacro.setOnClickListener { view ->
                onShareMacroClick(config, this, dialog, view)
            }
            macroFunLayoutBinding.editMacro.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onEditMacroFocusChange(this, macroFunLayoutBinding, view, hasFocus)
                }
            macroFunLayoutBinding.editMacro.setOnClickListener { view ->
                onEditMacroClick(config, this, dialog, view)
            }
            macroFunLayoutBinding.delMacro.onFocusChangeListener =
                View.OnFocusChangeListener { view, hasFocus ->
                    onDelMacroFocusChange(this, macroFunLayoutBinding, view, hasFocus)
                }
            macroFunLayoutBinding.delMacro.setOnClickListener { view ->
                onDeleteMacroClick(config, this, dialog, view)
            }
            // Dismissing the dialog also closes any tooltip, which would otherwise stay on screen
            // after its anchor is gone.
            dialog.setOnDismissListener { dialogInterface -> onHintDismiss(this, dialogInterface) }
            dialog.setCancelable(true)
            dialog.setContentView(macroFunLayoutBinding.root)
            dialog.show()
            // Focus is requested after the dialog has been shown and laid out, so openMacro starts
            // focused and its focus listener shows its tooltip.
            macroFunLayoutBinding.openMacro.post {
                onOpenMacroFocusRequest(macroFunLayoutBinding)
            }
        }
    }

    /**
     * Measures the tooltip with no size limit to learn its width, then shifts it left by half the
     * width difference so it is centred under the anchor. Example: a 200 px tooltip under an 80 px
     * button gives offsetX 60 and an x offset of -60. A tooltip narrower than its button gives a
     * negative offsetX and shifts right instead.
     */
    private fun showTipHint(view: View, info: String) {
        if (null != popup) {
            popup?.dismiss()
        }
        val inflate = DialogTipHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        inflate.root.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val popupWidth = inflate.root.measuredWidth
        val viewWidth = view.measuredWidth
        popup = PopupWindow(
            inflate.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        inflate.tvTitle.text = info
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val offsetX = (popupWidth - viewWidth) / 2
        popup?.showAsDropDown(view, -offsetX, 0)
    }

    /**
     * Confirmation step before clearing the bound game: confirm empties gameName and packageName
     * and saves with updateConfig(…, 0).
     */
    private fun showUnBindDialog(config: MapperConfig) {
        windowSweetDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        val landscapeHintLayoutBinding =
            DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog?.let {

            landscapeHintLayoutBinding.btnCancel.setOnClickListener { view ->
                onUnBindCancelClick(it, view)
            }
            landscapeHintLayoutBinding.tvTitle.visibility = View.GONE
            landscapeHintLayoutBinding.iconView.setImageResource(R.drawable.icon_connect_error)
            landscapeHintLayoutBinding.tvContent.text = getString(R.string.setting_game_unbind)
            landscapeHintLayoutBinding.btnConfirm.setOnClickListener { view ->
                onUnBindConfirmClick(config, this, it, view)
            }

            it.setContentView(landscapeHintLayoutBinding.root)
            it.setCancelable(true)
            it.show()
        }
    }

    /**
     * The result arrives in bindAppResultLauncher, which writes into currentConfig, so
     * currentConfig must hold the config being bound; onConfigItemClick sets it before the action
     * dialog opens.
     */
    private fun startBindAppActivity() {
        val intent = Intent()
        intent.setClass(requireContext(), BindGameActivity::class.java)
        bindAppResultLauncher.launch(intent)
    }

    /**
     * Passes only the config id. The editor's RESULT_OK reloads the list through
     * macroConfigResultLauncher, and a null config is ignored.
     */
    private fun startNativeActivity(configInfo: MapperConfig?) {
        if (null == configInfo) {
            return
        }
        val intent = Intent()
        intent.putExtra("configId", configInfo.id)
        intent.setClass(requireContext(), MapperActivity::class.java)
        macroConfigResultLauncher.launch(intent)
    }


    /**
     * These handlers take the fragment as a parameter and reach its private members, which Kotlin
     * lets a companion object do.
     */
    companion object {
        @JvmStatic
        fun onAddConfigClick(fragment: OMapperNativeFragment, view: View) = fragment.viewModel.macroConfigCount()

        @JvmStatic
        fun onResumeRefresh(fragment: OMapperNativeFragment) {
            // Repeats the focus wiring that onResume posts after layout, so the recycler and add
            // button should already be attached when this is called.
            fragment.binding.mapperRecycler.setLeftView(fragment.lastFocusableView)
            fragment.binding.addConfig.setRootView(fragment.lastFocusableView)
            (fragment.requireActivity() as OConfigActivity).setNextRightView(2, fragment.binding.addConfig)
        }

        @JvmStatic
        fun onShareDownloadClick(shareDialogLayoutBinding: DialogShareDownloadLayoutBinding, fragment: OMapperNativeFragment, view: View) =
            onAddConfigConfirm(shareDialogLayoutBinding, fragment, view)

        internal fun onUnBindCancelClick(
            dialog: MacroDialog, view: View
        ) {
            dialog.dismiss()
        }

        /**
         * Handles permission answers. -1 and 4 show the float-permission failure toast, 1 saves
         * currentConfig with updateConfig(…, 1), 2 calls openAppPermission, and 3 sets a mode of 0
         * to 1 and then saves with updateConfig(…, 2). Null and other values do nothing, and codes
         * 1 and 3 also do nothing while currentConfig is null.
         */
        internal fun onConfigCountChanged(
            fragment: OMapperNativeFragment, integer: Int?
        ) {
            if (integer != null && -1 == integer) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.permission_float_failed)
                )
            }
            if (integer != null && 1 == integer && null != fragment.currentConfig) {
                fragment.viewModel.updateConfig(fragment.currentConfig, 1)
            }
            if (integer != null && 2 == integer) {
                fragment.viewModel.openAppPermission()
            }
            if (integer != null && 3 == integer) {
                fragment.currentConfig?.let {
                    // Example: mode 0 becomes 1; mode 1 or any other value is kept unchanged.
                    it.mode = if (it.mode == 0) 1 else it.mode
                    fragment.viewModel.updateConfig(fragment.currentConfig, 2)
                }
            }
            if (integer != null && 4 == integer) {
                ToastUtil.showShort(
                    fragment.requireContext(), fragment.getString(R.string.permission_float_failed)
                )
            }
        }

        /**
         * Logs the count only when the list is not empty, then passes the list to the adapter and
         * its size to the recycler. After 300 ms it rewires focus, which gives the recycler time
         * to lay out the new children.
         */
        internal fun onMapperListLoaded(
            adapter: MapperNativeAdapter, fragment: OMapperNativeFragment, list: List<MapperConfig>
        ) {
            if (list.isNotEmpty()) {
                AnalyticsManager.getInstance().logMacroNumber(list.size, 1, "")
            }
            adapter.refreshAdapterData(list)
            fragment.binding.mapperRecycler.setTotalNum(list.size)
            fragment.binding.mapperRecycler.postDelayed(
                {
                    onAdapterDataRefresh(adapter, fragment)
                }, 300
            )


        }

        internal fun onOpenGameFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean
        ) {
            // Each *FocusChange handler shows a tooltip anchored on its own button only when that
            // button gains focus. Losing focus leaves the tooltip until the next one replaces it
            // or the dialog closes.
            if (hasFocus) {
                fragment.showTipHint(binding.openGame, fragment.getString(R.string.macro_open_game))
            }
        }

        internal fun onDelMacroFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                fragment.showTipHint(binding.delMacro, fragment.getString(R.string.macro_del))
            }
        }

        internal fun onDeleteMacroClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            // The action dialog closes first. A config whose mode is 1 cannot be deleted and only
            // gets a toast; any other mode goes on to the confirmation dialog.
            dialog.dismiss()
            if (1 == config.mode) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.setting_not_delete))
                return
            }
            fragment.showDelDialog(config)
        }

        internal fun onDelConfirmClick(
            dialog: MacroDialog,
            fragment: OMapperNativeFragment,
            config: MapperConfig,
            view: View
        ) {
            dialog.dismiss()
            fragment.viewModel.deleteConfig(config)
        }

        internal fun onHintDismiss(
            fragment: OMapperNativeFragment, dialogInterface: DialogInterface
        ) {
            fragment.popup?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }

        /**
         * Bridge from the updateConfig stream; startNativeActivity drops null configs.
         */
        internal fun onStartNativeActivity(
            fragment: OMapperNativeFragment, config: MapperConfig?
        ) {
            fragment.startNativeActivity(config)
        }

        /**
         * Rejects an empty name and a name longer than 20 characters with a toast and leaves the
         * dialog open for correction. Example: 21 characters fails and exactly 20 passes. A valid
         * name closes the dialog through windowSweetDialog and adds a new config with mode 0.
         */
        internal fun onAddConfigConfirm(
            shareDialogLayoutBinding: DialogShareDownloadLayoutBinding,
            fragment: OMapperNativeFragment,
            view: View
        ) {
            var name = shareDialogLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (name.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            // Uses the stored dialog rather than a captured one; it is the dialog that
            // showEditNameDialog has just set.
            fragment.windowSweetDialog!!.dismiss()
            val mapperConfig = MapperConfig()
            mapperConfig.name = name
            mapperConfig.mode = 0
            fragment.viewModel.addMapperConfig(mapperConfig, false)
        }

        /**
         * Stores the config before requesting permission with argument 1, because the answer
         * arrives later on the permission stream and onConfigCountChanged applies it to
         * currentConfig.
         */
        internal fun onOpenMacroPermissionClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            dialog.dismiss()
            fragment.currentConfig = config
            fragment.viewModel.windowAlertPermission(1)
        }

        internal fun onUnBindConfirmClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            // Empty strings mark the config as unbound, which is the state the action dialog tests
            // with TextUtils.isEmpty.
            config.gameName = ""
            config.packageName = ""
            fragment.viewModel.updateConfig(config, 0)
            dialog.dismiss()
        }

        internal fun onUploadMacroFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                fragment.showTipHint(binding.uploadMacro, fragment.getString(R.string.macro_update))
            }
        }

        internal fun onConfigItemClick(
            fragment: OMapperNativeFragment, position: Int, config: MapperConfig
        ) {
            // Sets currentConfig before the dialog opens, so later permission answers and the
            // bind-app result apply to this item.
            fragment.currentConfig = config
            fragment.showHintDialog(config)
        }

        internal fun onDelCancelClick(
            dialog: MacroDialog, view: View
        ) {
            dialog.dismiss()
        }

        internal fun onShareMacroFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            config: MapperConfig,
            view: View,
            hasFocus: Boolean,
        ) {
            // The tooltip text uses the same test as the click: an empty package name offers
            // binding, otherwise unbinding.
            if (hasFocus) {
                val unbindText = fragment.getString(R.string.macro_unbind_app)
                val bindText = fragment.getString(R.string.macro_bind_app)
                fragment.showTipHint(
                    binding.shareMacro, if (TextUtils.isEmpty(config.packageName)) bindText else unbindText
                )
            }
        }

        /**
         * Same as onOpenMacroPermissionClick except that it requests with argument 2; the game
         * itself is launched when result code 10 arrives, using currentConfig.
         */
        internal fun onOpenGamePermissionClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            dialog.dismiss()
            fragment.currentConfig = config
            fragment.viewModel.windowAlertPermission(2)
        }

        internal fun onEditNameCancelClick(
            dialog: MacroDialog, view: View
        ) {
            dialog.dismiss()
        }

        internal fun onEditMacroFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                fragment.showTipHint(binding.editMacro, fragment.getString(R.string.macro_edit_name))
            }
        }

        /**
         * When the adapter has items, down focus from the add button goes to the recycler's first
         * child, if one is laid out; a non-empty list with no children leaves the previous down
         * view in place. When it has none, down focus is cleared and the button is tagged "end".
         */
        internal fun onAdapterDataRefresh(
            nativeAdapter: MapperNativeAdapter, fragment: OMapperNativeFragment
        ) {
            if (nativeAdapter.dataList.size > 0) {
                if (fragment.binding.mapperRecycler.childCount > 0) {
                    val childAt = fragment.binding.mapperRecycler.getChildAt(0)
                    if (null != childAt) {
                        fragment.binding.addConfig.setDownView(childAt)
                    }
                }
            } else {
                fragment.binding.addConfig.setDownView(null)
                fragment.binding.addConfig.setItemTag("end")
            }
        }

        @JvmStatic @JvmName("onRenameConfirmClick")
        internal fun onRenameConfirmClick(
            shareDialogLayoutBinding: DialogShareDownloadLayoutBinding,
            fragment: OMapperNativeFragment,
            config: MapperConfig,
            view: View
        ) {
            var name = shareDialogLayoutBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (name.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            config.name = name
            fragment.viewModel.updateConfig(config, 0)
        }

        /**
         * Wired to the upload button, which appears only for operators; it closes the dialog and
         * calls mapperDefault.
         */
        internal fun onMapperDefaultClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            dialog.dismiss()
            fragment.viewModel.mapperDefault(config)
        }

        /**
         * Maps each result code to feedback. -2 shows a failure with the max-count message; -1, 2,
         * 4 and 11 only show a toast; 1, 3, 5, 6 and 7 show a toast and reload the list; 10
         * switches to the mapping-screen mode and opens currentConfig's game; 12 opens the add
         * dialog. Null and other codes do nothing.
         */
        internal fun onNativeCodeChanged(fragment: OMapperNativeFragment, integer: Int?) {
            if (integer != null) {
                if (-2 == integer) {
                    fragment.showFail(fragment.getString(R.string.config_maxCount))
                } else if (-1 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.setting_add_error)
                    )
                } else if (1 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_name_success)
                    )
                    fragment.refresh()
                } else if (2 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_name_fail)
                    )
                } else if (3 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_delete_success)
                    )
                    fragment.refresh()
                } else if (4 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_delete_fail)
                    )
                } else if (5 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(),
                        fragment.getString(R.string.config_up_config_success)
                    )
                    fragment.refresh()
                } else if (6 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.config_error)
                    )
                    fragment.refresh()
                } else if (7 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.setting_add_success)
                    )
                    fragment.refresh()
                } else if (11 == integer) {
                    ToastUtil.showShort(
                        fragment.requireContext(), fragment.getString(R.string.setting_game_fail)
                    )
                } else if (10 == integer) {
                    // The mode switches before the launch; when the fragment resumes while the
                    // mode still equals mapping, onResume switches it back to the macro-screen
                    // value.
                    val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
                    fragment.viewModel.switchHandleMode(switchScreen)
                    fragment.openGameApp(fragment.currentConfig)
                } else if (12 == integer) {
                    // A null config makes showEditNameDialog show the add form.
                    fragment.showEditNameDialog(null)
                }
            }
        }

        internal fun onEditMacroClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            dialog.dismiss()
            fragment.showEditNameDialog(config)
        }

        internal fun onOpenMacroFocusChange(
            fragment: OMapperNativeFragment,
            binding: DialogMacroFunLayoutBinding,
            view: View,
            hasFocus: Boolean
        ) {
            if (hasFocus) {
                fragment.showTipHint(binding.openMacro, fragment.getString(R.string.macro_open))
            }
        }

        /**
         * Unbound configs go to the bind-game screen, and bound ones go to the unbind
         * confirmation.
         */
        internal fun onShareMacroClick(
            config: MapperConfig,
            fragment: OMapperNativeFragment,
            dialog: MacroDialog,
            view: View
        ) {
            dialog.dismiss()
            if (TextUtils.isEmpty(config.packageName)) {
                fragment.startBindAppActivity()
            } else {
                fragment.showUnBindDialog(config)
            }
        }

        internal fun onOpenMacroFocusRequest(macroFunLayoutBinding: DialogMacroFunLayoutBinding) {
            macroFunLayoutBinding.openMacro.requestFocus()
        }

    }
}
