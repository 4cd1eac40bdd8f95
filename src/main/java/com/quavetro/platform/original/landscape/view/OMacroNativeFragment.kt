/*
 * Shows the user's macro configurations as a horizontal list and lets the user create, download by
 * share code, rename, share, delete, upload an image for, or open each one in the editor. Clicks
 * mostly call MacroViewModel, and the LiveData observers registered in initView react to its
 * answers: they show dialogs, show toasts, reload the list, or launch OMacroSeniorActivity.
 * windowSweetDialog is the one slot for the current dialog and popup holds the current tip, so
 * each new dialog or tip replaces the old one. uploadMacroConfig carries the chosen config through
 * the permission, gallery and crop steps. binding and viewModel are lateinit and are set in
 * onBinderView before initView runs.
 */
package com.quavetro.platform.original.landscape.view

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.DialogMacroFunLayoutBinding
import com.quavetro.platform.databinding.DialogMacroShareLayoutBinding
import com.quavetro.platform.databinding.DialogShareDownloadLayoutBinding
import com.quavetro.platform.databinding.DialogTipHintLayoutBinding
import com.quavetro.platform.databinding.FragmentMacroNativeLandBinding
import com.quavetro.platform.databinding.PopupPaltformLayoutBinding
import com.quavetro.platform.event.ChangeEvent
import com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter
import com.quavetro.platform.landscape.adapter.PopupGeneralAdapter
import com.quavetro.platform.landscape.model.GeneralBean
import com.quavetro.platform.landscape.viewmodel.MacroViewModel
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.view.ImageCropActivity
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.talneno.platform.kr.model.MacroRocker2
import com.talneno.platform.kr.model.MacroTrigger2

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OMacroNativeFragment : BaseFragment() {
    private lateinit var binding: FragmentMacroNativeLandBinding
    private lateinit var viewModel: MacroViewModel
    /**
     * The current tip popup. showTipHint dismisses it before replacing it, and closing the item
     * action dialog dismisses it too.
     */
    private var popup: PopupWindow? = null
    /**
     * Only one dialog is tracked at a time. Each show* method dismisses a showing dialog, creates
     * a new MacroDialog, and also hands it to the host BaseActivity's macroDialog. The companion
     * helpers dereference it with !!, so a dialog must have been created first.
     */
    private var windowSweetDialog: MacroDialog? = null

    /**
     * Returns from the editor activity. Only RESULT_OK reloads the list; any other result leaves
     * the list as it is.
     */
    private val macroConfigResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refresh()
        }
    }


    /**
     * Builds a fresh MacroConfig with pid 1 and configMode 1 and passes it to
     * viewModel.syncMacroConfig. It is called from the complexity popup and from the
     * addConfigCount observer when the count is under the limit.
     */
    fun createConfiguration() {
        val macroConfig = MacroConfig()
        macroConfig.pid = 1
        macroConfig.configMode = 1
        viewModel.syncMacroConfig(macroConfig)
    }

    /**
     * A gallery pick goes on to cropping only when the result is RESULT_OK and carries a non-null
     * Intent.
     */
    private val galleryResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data
            if (data != null) {
                startImageZoom(data)
            }
        }
    }

    /**
     * The crop step returns the image path in the "path" extra. The upload also needs
     * uploadMacroConfig, which the upload button sets. If the data, the config or the path is
     * missing, nothing is uploaded.
     */
    private val cropResultLauncher = registerForActivityResult(StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data ?: return@registerForActivityResult
            val imgPath = data.getStringExtra("path")
            val macroConfig = uploadMacroConfig ?: return@registerForActivityResult
            if (imgPath != null) {
                viewModel.imageUpload(macroConfig, imgPath)
            }
        }
    }
    /**
     * Written only by the upload button in showHintDialog and read only by cropResultLauncher.
     * Nothing here clears it, so the last config chosen for upload stays in place.
     */
    private var uploadMacroConfig: MacroConfig? = null

    // Supported only when both sides hold at least two points
    private fun getRocker(macroRocker: MacroRocker2?): Boolean {
        if (macroRocker == null) {
            return false
        }
        // Example: a left list of 3 points with a right list of 1 point gives false, while 2 and 2
        // gives true.
        return macroRocker.leftPointList != null && macroRocker.leftPointList.size >= 2
                && macroRocker.rightPointList != null && macroRocker.rightPointList.size >= 2
    }

    /**
     * Applies the same rule as getRocker to the trigger lists: a null trigger, or either side null
     * or under two points, counts as unsupported.
     */
    private fun getTrigger(macroTrigger: MacroTrigger2?): Boolean {
        if (macroTrigger == null) {
            return false
        }
        return macroTrigger.leftPointList != null && macroTrigger.leftPointList.size >= 2
                && macroTrigger.rightPointList != null && macroTrigger.rightPointList.size >= 2
    }


    /**
     * Offers two complexity entries, with ids 1 (difficult) and 0 (easy). Picking either entry
     * dismisses the popup and calls createConfiguration.
     */
    private fun showComplexityPopupWindow() {
        val list = ArrayList<GeneralBean>()
        list.add(GeneralBean(1, getString(R.string.text_difficult)))
        list.add(GeneralBean(0, getString(R.string.text_easily)))
        val infoBinding = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        // Measuring with 0, 0 (unspecified) gives the layout's natural width for the popup. The
        // height is fixed at 400 px.
        infoBinding.root.measure(0, 0)
        val popupWidth = infoBinding.root.measuredWidth
        val popupWindow = PopupWindow(infoBinding.root, popupWidth, 400, false)
        val adapter = PopupGeneralAdapter(
            requireContext(), list
        )
        val linearLayoutManager = LinearLayoutManager(requireContext())
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        infoBinding.rvInfo.layoutManager = linearLayoutManager
        infoBinding.rvInfo.adapter = adapter


        adapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, bean: GeneralBean) {
                popupWindow.dismiss()
                createConfiguration()
            }
        })
        // A background drawable is set together with isOutsideTouchable so that a touch outside
        // dismisses the popup. isFocusable is false, so focus stays on the fragment's views.
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.isFocusable = false
        popupWindow.showAsDropDown(binding.addConfig)
    }


    /**
     * Asks the user to confirm deleting a config. Confirm calls viewModel.deleteConfig, and the
     * outcome comes back as result code 3 or 4 in initView.
     */
    private fun showDelDialog(macroConfig: MacroConfig) {
        // Without this dismiss, replacing the reference would leave the old dialog on screen with
        // nothing tracking it.
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let { dialog ->
            val binding: DialogLandscapeHintLayoutBinding =
                DialogLandscapeHintLayoutBinding.inflate(
                    LayoutInflater.from(
                        requireContext()
                    )
                )
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
            binding.tvTitle.visibility = View.GONE
            binding.iconView.setImageResource(R.drawable.icon_del_macro)
            binding.tvContent.text = getString(R.string.config_delete)
            binding.btnConfirm.setOnClickListener {
                dialog.dismiss()
                viewModel.deleteConfig(macroConfig)
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    /**
     * Shows the action dialog for a tapped list item. Every button first dismisses the dialog,
     * then acts: open calls updateConfig(config, true), upload starts the image chain, share calls
     * shareConfiguration, edit opens the rename dialog, and delete opens the delete confirmation.
     * Giving a button focus shows its tip under it.
     */
    private fun showHintDialog(macroConfig: MacroConfig) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let { dialog ->
            val binding: DialogMacroFunLayoutBinding =
                DialogMacroFunLayoutBinding.inflate(
                    LayoutInflater.from(
                        requireContext()
                    )
                )
            binding.openMacro.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showTipHint(binding.openMacro, getString(R.string.macro_open))
                    }
                }
            binding.openMacro.setOnClickListener {
                dialog.dismiss()
                viewModel.updateConfig(macroConfig, true)
            }
            // The upload action appears only when AppUtil.isOperator() returns true.
            binding.uploadMacro.visibility =
                if (AppUtil.isOperator()) View.VISIBLE else View.GONE
            binding.uploadMacro.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showTipHint(binding.uploadMacro, getString(R.string.macro_update))
                    }
                }
            binding.uploadMacro.setOnClickListener {
                dialog.dismiss()
                uploadMacroConfig = macroConfig
                // Starts the chain: the permission observer opens the gallery, the gallery result
                // goes to cropping, and the crop result calls imageUpload with the config stored
                // just above.
                viewModel.storagePermissions()
            }
            binding.shareMacro.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showTipHint(binding.shareMacro, getString(R.string.macro_share))
                    }
                }
            binding.shareMacro.setOnClickListener {
                dialog.dismiss()
                viewModel.shareConfiguration(macroConfig)
            }
            binding.editMacro.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showTipHint(binding.editMacro, getString(R.string.macro_edit_name))
                    }
                }
            binding.editMacro.setOnClickListener {
                dialog.dismiss()
                showShareDownloadDialog(macroConfig)
            }
            binding.delMacro.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showTipHint(binding.delMacro, getString(R.string.macro_del))
                    }
                }
            binding.delMacro.setOnClickListener {
                dialog.dismiss()
                showDelDialog(macroConfig)
            }
            // Tip popups are anchored to this dialog's buttons, so closing the dialog closes any
            // tip that is still showing.
            dialog.setOnDismissListener {
                if (popup != null && popup!!.isShowing) {
                    popup?.dismiss()
                }
            }
            dialog.setCancelable(true)
            dialog.setContentView(binding.root)
            dialog.show()
            // Posted so that the focus request runs after the dialog's views are attached. Gaining
            // focus here also shows the open tip first.
            binding.openMacro.post { binding.openMacro.requestFocus() }
        }
    }

    /**
     * Shows a share code with a copy action. Cancel and confirm both only dismiss the dialog.
     */
    private fun showShareDialog(info: String) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let { dialog ->
            val binding: DialogMacroShareLayoutBinding = DialogMacroShareLayoutBinding.inflate(
                LayoutInflater.from(
                    requireContext()
                )
            )
            binding.tvShareCode.text = info
            // The code text cannot take focus, so focus starts on the copy row.
            binding.tvShareCode.isFocusable = false
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
            binding.btnConfirm.setOnClickListener { dialog.dismiss() }
            binding.copyLayout.requestFocus()
            binding.copyLayout.setOnClickListener {
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clipData = ClipData.newPlainText("label", info)
                clipboardManager.setPrimaryClip(clipData)
                ToastUtil.showShort(requireContext(), getString(R.string.config_shareCode_copy_success))
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    /**
     * Has two modes. A non-null config opens a rename form; null opens a form for downloading by
     * share code.
     */
    private fun showShareDownloadDialog(configUpdate: MacroConfig?) {
        if (windowSweetDialog != null && windowSweetDialog!!.isShowing) {
            windowSweetDialog?.dismiss()
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let { dialog ->
            val binding: DialogShareDownloadLayoutBinding =
                DialogShareDownloadLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.btnCancel.setOnClickListener { dialog.dismiss() }
            if (configUpdate != null) {
                binding.tvTitle.text = getString(R.string.config_rename)
                binding.inputTextEdit.setText(configUpdate.name)
                binding.btnConfirm.setOnClickListener {
                    val name = binding.inputTextEdit.text.toString()
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
                        return@setOnClickListener
                    }
                    // A name must be 1 to 20 characters. For example, "abc" passes and a
                    // 21-character name shows the max-length toast.
                    if (name.length > 20) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_maxLength))
                        return@setOnClickListener
                    }
                    windowSweetDialog!!.dismiss()
                    // Changes the passed config in place before it is sent to updateConfig. The
                    // outcome arrives as result code 1 or 2.
                    configUpdate.name = name
                    viewModel.updateConfig(configUpdate, false)
                }
            } else {
                binding.tvTitle.text = getString(R.string.config_share_download)
                binding.inputTextEdit.setHint(getString(R.string.config_share_hint))
                binding.btnConfirm.setOnClickListener {
                    val shareCode = binding.inputTextEdit.text.toString()
                    if (TextUtils.isEmpty(shareCode)) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
                        return@setOnClickListener
                    }
                    // The share code must be exactly 8 characters. For example, a 7-character code
                    // shows the share error toast, and an empty one shows the name-empty toast.
                    if (shareCode.length != 8) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_share_error))
                        return@setOnClickListener
                    }
                    windowSweetDialog!!.dismiss()
                    viewModel.downloadShareConfig(shareCode)
                }
            }
            dialog.setContentView(binding.root)
            dialog.setCancelable(true)
            dialog.show()
        }
    }

    /**
     * Centres a tip under the view. The offset is (popupWidth - viewWidth) / 2. For example, a 200
     * px popup under a 120 px button gives an offset of 40, so the popup shifts 40 px left. A
     * popup narrower than the view gives a negative offset and shifts right.
     */
    private fun showTipHint(view: View, info: String) {
        popup?.dismiss()
        val infoBinding = DialogTipHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        infoBinding.root.measure(0, 0)
        val popupWidth = infoBinding.root.measuredWidth
        val viewWidth = view.measuredWidth
        popup = PopupWindow(
            infoBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        infoBinding.tvTitle.text = info
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val offset = (popupWidth - viewWidth) / 2
        popup?.showAsDropDown(view, -offset, 0)
    }


    /**
     * Reuses the gallery result Intent, together with its picked data, and points it at
     * ImageCropActivity instead.
     */
    private fun startImageZoom(data: Intent) {
        data.setClass(requireContext(), ImageCropActivity::class.java)
        cropResultLauncher.launch(data)
    }

    /**
     * New configs are sent with method "insert" under the "macroConfig" extra. The method is set
     * on the passed object itself.
     */
    private fun startMacroActivity(clazz: Class<*>, macroConfig: MacroConfig) {
        val intent = Intent(context, clazz)
        macroConfig.method = "insert"
        intent.putExtra("macroConfig", macroConfig)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * Existing configs open in the same editor with method "update"; a null config does nothing.
     */
    private fun startNativeActivity(macroConfig: MacroConfig?) {
        macroConfig ?: return
        macroConfig.method = "update"
        val intent = Intent()
        intent.putExtra("macroConfig", macroConfig)
        intent.setClass(requireContext(), OMacroSeniorActivity::class.java)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * Asks any app that offers content for a single item of an image type.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        galleryResultLauncher.launch(intent)
    }

    /**
     * Depends on binding and viewModel already being set. Every observer is tied to
     * viewLifecycleOwner, so they stop when the view is destroyed.
     */
    fun initView() {
        val layoutManager = LinearLayoutManager(requireContext())
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.macroRecycler.layoutManager = layoutManager
        val adapter = MacroLandNativeAdapter(requireContext(), ArrayList())
        binding.macroRecycler.adapter = adapter

        adapter.addOnItemClickListener { _, config ->
            showHintDialog(config)
        }
        binding.macroRecycler.setTopView(binding.configDownload)
        binding.addConfig.setTopView(binding.addConfig)
        binding.configDownload.setTopView(binding.configDownload)

        // Each list update logs the count when it is non-empty, replaces the adapter data, and
        // passes the total to macroRecycler. The 300 ms delay lets the recycler create child views
        // before the first child is linked under both buttons. When the list is empty, the links
        // are cleared and both buttons are tagged "end".
        viewModel.config.observe(viewLifecycleOwner) { macroConfigs ->
            if (macroConfigs.isNotEmpty()) {
                AnalyticsManager.getInstance().logMacroNumber(macroConfigs.size, 0, "")
            }
            adapter.refreshAdapterData(macroConfigs)
            binding.macroRecycler.setTotalNum(macroConfigs.size)
            binding.macroRecycler.postDelayed({
                if (adapter.dataList.size > 0) {
                    if (binding.macroRecycler.childCount > 0) {
                        val childAt1 =
                            binding.macroRecycler.getChildAt(0)
                        if (childAt1 != null) {
                            binding.addConfig.setDownView(childAt1)
                            binding.configDownload.setDownView(childAt1)
                        }
                    }
                } else {
                    binding.addConfig.setDownView(null)
                    binding.configDownload.setDownView(null)
                    binding.addConfig.setItemTag("end")
                    binding.configDownload.setItemTag("end")
                }
            }, 300L)
        }
        // A null code means sharing failed, so only a toast is shown.
        viewModel.shareCode.observe(viewLifecycleOwner) {
            if (it != null) {
                showShareDialog(it)
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.config_share_fail))
            }
        }
        // The codes map to toasts by their strings: -2 is a load failure (which also closes
        // loading), 1 and 2 are rename success and failure, 3 and 4 are delete success and
        // failure, 5 is upload success, 6 is an error, and 7 is download success. Codes 1, 3, 5, 6
        // and 7 reload the list; any other value is ignored.
        viewModel.result.observe(viewLifecycleOwner) {
            when (it) {
                -2 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_load_fail))
                    closeLoading()
                }
                1 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_name_success))
                    refresh()
                }
                2 -> ToastUtil.showShort(requireContext(), getString(R.string.config_name_fail))
                3 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_delete_success))
                    refresh()
                }
                4 -> ToastUtil.showShort(requireContext(), getString(R.string.config_delete_fail))
                5 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_up_config_success))
                    refresh()
                }
                6 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_error))
                    refresh()
                }
                7 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
                    refresh()
                }
            }
        }
        // Only the value 1 opens the gallery; any other value shows the storage permission toast.
        viewModel.permission.observe(viewLifecycleOwner) {
            if (it == 1) {
                openGallery()
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.permission_storage))
            }
        }
        // The limit is 50 configs. For example, 49 opens the download dialog, and 50 or more shows
        // the max-count failure.
        viewModel.configCount.observe(viewLifecycleOwner) {
            if (it >= 50) {
                showFail(getString(R.string.config_maxCount))
            } else {
                showShareDownloadDialog(null)
            }
        }
        // Uses the same limit of 50 for adding: under the limit it calls createConfiguration.
        viewModel.addConfigCount.observe(viewLifecycleOwner) {
            if (it >= 50) {
                showFail(getString(R.string.config_maxCount))
            } else {
                createConfiguration()
            }
        }
        // A config returned for editing opens the editor in update mode.
        viewModel.updateConfig.observe(viewLifecycleOwner) {
            startNativeActivity(it)
        }
        // Sets the global rocker and trigger support flags from this config before the editor
        // opens. The !! means a null value here would throw.
        viewModel.macroConfig.observe(viewLifecycleOwner) {
            AppUtil.setSupportRocker(getRocker(it!!.rocker))
            AppUtil.setSupportTrigger(getTrigger(it.trigger))
            startMacroActivity(OMacroSeniorActivity::class.java, it)
        }

        // Both buttons check the config count first. The download button passes 2 and the add
        // button passes 1, and the answers come back through the count observers above.
        binding.configDownload.setOnClickListener { viewModel.configConfigCount(2) }
        binding.addConfig.setOnClickListener { viewModel.configConfigCount(1) }
    }

    /**
     * The order matters here: binding and viewModel must be assigned before initView reads them.
     */
    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMacroNativeLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MacroViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    /**
     * Runs on the main thread. Events are ignored while the application reports it is not
     * connected; otherwise the list reloads only when isRefresh is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(changeEvent: ChangeEvent?) {
        if (!GMacroApplication.getInstance().isConnect) {
            return
        }
        if (changeEvent != null && changeEvent.isRefresh) {
            refresh()
        }
    }


    /**
     * Reloads the list on every resume. The posted block waits for the view to be laid out before
     * linking focus neighbours. It also casts the host to OConfigActivity, so the fragment must be
     * hosted there.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null) {
            refresh()
            val rootView = binding.root
            rootView.post {
                binding.macroRecycler.setLeftView(lastFocusableView)
                binding.configDownload.setRootView(lastFocusableView)
                (requireActivity() as OConfigActivity).setNextRightView(0, binding.configDownload)
            }
        }
    }

    /**
     * Only requests the data. The list itself arrives later through the config observer in
     * initView.
     */
    fun refresh() {
        viewModel.macroInfoList()
    }


    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }

    companion object {
        @JvmStatic
        fun onShareDownloadConfirm(binding: DialogShareDownloadLayoutBinding, fragment: OMacroNativeFragment, configUpdate: MacroConfig, view: View) {
            val name = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (name.length > 20) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            configUpdate.name = name
            fragment.viewModel.updateConfig(configUpdate, false)
        }

        @JvmStatic
        fun onShareDownloadClick(binding: DialogShareDownloadLayoutBinding, fragment: OMacroNativeFragment, view: View) {
            val shareCode = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(shareCode)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (shareCode.length != 8) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_share_error))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            fragment.viewModel.downloadShareConfig(shareCode)
        }

        @JvmStatic
        fun onTextClick(fragment: OMacroNativeFragment, info: String, view: View) {
            val clipboardManager =
                fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", info))
            ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_shareCode_copy_success))
        }

        @JvmStatic
        fun restoreFocus(fragment: OMacroNativeFragment) {
            fragment.binding.macroRecycler.setLeftView(fragment.lastFocusableView)
            fragment.binding.configDownload.setRootView(fragment.lastFocusableView)
            (fragment.requireActivity() as OConfigActivity).setNextRightView(0, fragment.binding.configDownload)
        }
    }
}
