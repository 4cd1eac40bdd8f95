/*
 * Shows the saved macro configurations in a horizontal list and handles creating, editing,
 * renaming, sharing, downloading, deleting and uploading an image for each one. The fragment only
 * collects input and raises dialogs; work goes to MacroViewModel, and the fragment reacts to the
 * LiveData values it posts. Those values reopen dialogs, start the configuration activity, or show
 * a toast and call refresh to reload the list. One dialog at a time is kept in windowSweetDialog
 * and shared with the host activity. The small tip popup is kept in popup. Image upload runs as a
 * fixed chain: permission check, then gallery, then crop, then upload, with the target
 * configuration held in uploadMacroConfig across those steps.
 */
package com.quavetro.platform.landscape.macro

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
import androidx.activity.result.contract.ActivityResultContracts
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

class MacroNativeFragment : BaseFragment() {

    /**
     * Holds whichever dialog is currently open. Each show method dismisses it if it is showing and
     * then replaces it, so at most one dialog is referenced at a time.
     */
    private var windowSweetDialog: MacroDialog? = null

    private lateinit var binding: FragmentMacroNativeLandBinding
    /**
     * Assigned in onBinderView before initView registers its observers, so every observer and
     * click handler can use it.
     */
    private lateinit var viewModel: MacroViewModel
    /**
     * 用于跳转到具名的 [Activity] 的请求发起器
     */
    private val macroConfigResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Reloads the list only when the started activity returns RESULT_OK. A cancelled
                // edit leaves the list as it is.
                refresh()
            }
        }

    /**
     * 用于启动能够返回结果（特指相册的选取）的活动
     */
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A null result intent ends the chain here. Otherwise the gallery's own intent,
                // which carries the picked image, is passed on to the crop step.
                val data = result.data ?: return@registerForActivityResult
                startImageZoom(data)
            }
        }

    /**
     *  用于启动 [ImageCropActivity] 裁剪图片的请求发起器
     */
    private val cropResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data ?: return@registerForActivityResult
                // ImageCropActivity is expected to return the cropped file under the "path" extra.
                // If that extra is missing, or no configuration was stored when upload was chosen,
                // nothing is uploaded.
                val path = data.getStringExtra("path")
                val config = uploadMacroConfig
                if (config != null && path != null) {
                    viewModel.imageUpload(config, path)
                }
            }
        }


    private var popup: PopupWindow? = null
    /**
     * Mode copied into every configuration built by createConfiguration. It starts at 1 and is
     * never reassigned in this class.
     */
    private var configMode = 1




    // 用于上传图片时，记录当前的配置
    private var uploadMacroConfig: MacroConfig? = null



    /**
     * 从相册选取要裁剪的图片
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        galleryResultLauncher.launch(intent)
    }

    /**
     * 裁剪图片
     */
    private fun startImageZoom(intent: Intent) {
        // Reuses the gallery's result intent, so its data reaches the crop screen unchanged; only
        // the target component is replaced.
        intent.setClass(requireContext(), ImageCropActivity::class.java)
        cropResultLauncher.launch(intent)
    }

    /**
     * 创建配置
     */
    fun createConfiguration() {
        // Builds a configuration with pid 1 and the current configMode and hands it to the view
        // model. The fragment itself does not start any activity here.
        val config = MacroConfig()
        config.pid = 1
        config.configMode = configMode
        viewModel.syncMacroConfig(config)
    }

    /**
     * 验证摇杆宏的参数
     *
     * @param macroRocker: 要验证的引用 [MacroRocker2] 对象
     * @return 如果验证成功，返回 true；否则，返回 false
     */
    private fun getRocker(macroRocker: MacroRocker2?): Boolean {
        if (macroRocker == null) {
            return false
        }

        // Elvis binds tighter than >=, so a null list counts as size 0. For example, a left list
        // of 1 point and a right list of 3 points gives false && true, which is false.
        val isLeftRockerValid = macroRocker.leftPointList?.size ?: 0 >= 2

        val isRightRockerValid = macroRocker.rightPointList?.size ?: 0 >= 2

        return isLeftRockerValid && isRightRockerValid
    }


    /**
     * 验证触发器宏的参数
     *
     * @param macroTrigger: 要验证的引用 [MacroTrigger2] 对象
     * @return 如果验证成功，返回 true；否则，返回 false
     */
    private fun getTrigger(macroTrigger: MacroTrigger2?): Boolean {
        if (macroTrigger == null) {
            return false
        }

        // Same rule as the rocker check: both sides need at least two points, and a null list
        // counts as empty.
        val isLeftTriggerValid = macroTrigger.leftPointList?.size ?: 0 >= 2

        val isRightTriggerValid = macroTrigger.rightPointList?.size ?: 0 >= 2

        return isLeftTriggerValid && isRightTriggerValid
    }

    /**
     * 显示配置复杂性选择弹出窗口
     *
     * 此方法初始化并显示一个弹出窗口，其中包括
     * RecyclerView中不同复杂性的选项。
     * 点击其中一项后关闭弹出窗口并创建配置。
     *
     * @see PopupGeneralAdapter
     * @see PopupWindow
     *
     * @see GeneralBean
     */
    private fun showComplexityPopupWindow() {
        // 创建并配置复杂性配置列表
        // 用户可以通过此弹出窗口在这些选项之间选择
        val generalList = ArrayList<GeneralBean>()
        // Row order is hard-wired: first the entry with id 1, then the entry with id 0.
        generalList.add(GeneralBean(1, getString(R.string.text_difficult)))
        generalList.add(GeneralBean(0, getString(R.string.text_easily)))

        // 填充弹出窗口的布局
        val binding = PopupPaltformLayoutBinding.inflate(LayoutInflater.from(requireContext()))

        // 测量根视图以确定该视图的尺寸
        // 弹出布局
        binding.root.measure(0, 0)

        // 获取测量的宽度以配置弹出窗口
        // 尺寸
        val viewWidth = binding.root.measuredWidth

        // 初始化带有指定宽度的弹出窗口和
        // 固定高度
        val popupWindow =
            PopupWindow(binding.root, viewWidth, 400, false)

        // 配置“弹出窗口通用适配器”以显示配置
        // 选项并定义如何处理用户单击
        val popupAdapter = PopupGeneralAdapter(requireContext(), generalList)
        val mLayoutManager = LinearLayoutManager(requireContext())
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding.rvInfo.layoutManager = mLayoutManager
        binding.rvInfo.adapter = popupAdapter
        popupAdapter.addOnItemClickListener(object : PopupGeneralAdapter.OnItemClickListener {
            // Whichever row is clicked, the popup is closed and createConfiguration runs with the
            // fragment's configMode field.
            override fun onItemClick(position: Int, bean: GeneralBean) {
                // 取消弹出窗口
                popupWindow.dismiss()
                createConfiguration()
            }
        })

        // 配置弹出窗口行为
        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        // Not focusable, so key focus stays on the fragment's views while the popup is shown.
        popupWindow.isFocusable = false

        // 显示弹出窗口
        // 在“binding.addConfig”按钮下方
        popupWindow.showAsDropDown(this.binding.addConfig)
    }

    /**
     *  显示删除提示框
     */
    private fun showDelDialog(config: MacroConfig) {
        if (windowSweetDialog != null) {
            if (windowSweetDialog!!.isShowing) {
                windowSweetDialog!!.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let {
            val binding = DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.btnCancel.setOnClickListener { _ -> it.dismiss() }
            binding.tvTitle.visibility = View.GONE
            binding.iconView.setImageResource(R.drawable.icon_del_macro)
            binding.tvContent.text = getString(R.string.config_delete)
            binding.btnConfirm.setOnClickListener { _ ->
                it.dismiss()
                // The dialog is closed before the delete request. The outcome arrives later
                // through the result observer.
                viewModel.deleteConfig(config)
            }
            it.setContentView(binding.root)
            it.setCancelable(true)
            it.show()
        }
    }


    /**
     * 弹窗
     */
    private fun showHintDialog(config: MacroConfig) {
        if (windowSweetDialog != null) {
            if (windowSweetDialog!!.isShowing) {
                windowSweetDialog!!.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let {
            val binding =
                DialogMacroFunLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            // Each action button shows its tip popup when it gains focus, so moving focus across
            // the buttons moves the tip with it.
            binding.openMacro.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showTipHint(binding.openMacro, getString(R.string.macro_open))
                }
            }
            binding.openMacro.setOnClickListener { _ ->
                it.dismiss()
                viewModel.updateConfig(config, true)
            }
            // The upload action exists only when AppUtil.isOperator() is true. Otherwise it is
            // removed from the layout with GONE.
            if (AppUtil.isOperator()) {
                binding.uploadMacro.visibility = View.VISIBLE
            } else {
                binding.uploadMacro.visibility = View.GONE
            }
            binding.uploadMacro.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showTipHint(binding.uploadMacro, getString(R.string.macro_update))
                }
            }
            binding.uploadMacro.setOnClickListener { _ ->
                it.dismiss()
                // The target configuration must be stored before the permission request, because
                // the crop callback reads it several steps later.
                uploadMacroConfig = config
                // The answer comes back through the permission observer. A value of 1 opens the
                // gallery, and any other value shows a toast.
                viewModel.storagePermissions()
            }
            binding.shareMacro.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showTipHint(binding.shareMacro, getString(R.string.macro_share))
                }
            }
            binding.shareMacro.setOnClickListener { _ ->
                it.dismiss()
                viewModel.shareConfiguration(config)
            }
            binding.editMacro.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showTipHint(binding.editMacro, getString(R.string.macro_edit_name))
                }
            }
            binding.editMacro.setOnClickListener { _ ->
                it.dismiss()
                // Renaming reuses the share-download dialog. A non-null config switches that
                // dialog into rename mode.
                showShareDownloadDialog(config)
            }
            binding.delMacro.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showTipHint(binding.delMacro, getString(R.string.macro_del))
                }
            }
            binding.delMacro.setOnClickListener { _ ->
                it.dismiss()
                showDelDialog(config)
            }
            // 弹窗关闭时一并关闭提示框
            it.setOnDismissListener { _ ->
                if (popup != null && popup!!.isShowing) {
                    popup!!.dismiss()
                }
            }
            it.setCancelable(true)
            it.setContentView(binding.root)
            it.show()

            // Focus is requested after layout has been posted, so the first button's focus
            // listener fires and shows its tip.
            binding.openMacro.post { binding.openMacro.requestFocus() }
        }
    }


    /**
     *  分享码分享弹窗
     */
    private fun showShareDialog(shareCode: String) {
        if (windowSweetDialog != null) {
            if (windowSweetDialog!!.isShowing) {
                windowSweetDialog!!.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let {
            val binding =
                DialogMacroShareLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.tvShareCode.text = shareCode
            // The code text cannot take focus. The copy row takes focus instead, so a key press
            // copies the code.
            binding.tvShareCode.isFocusable = false
            binding.btnCancel.setOnClickListener { _ -> it.dismiss() }
            binding.btnConfirm.setOnClickListener { _ -> it.dismiss() }
            binding.copyLayout.requestFocus()
            binding.copyLayout.setOnClickListener { _ ->
                val clipboardManager =
                    requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Puts the share code on the clipboard as plain text under the label "label". The
                // dialog stays open afterwards.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("label", shareCode))
                ToastUtil.showShort(requireContext(), getString(R.string.config_shareCode_copy_success))
            }
            it.setContentView(binding.root)
            it.setCancelable(true)
            it.show()
        }
    }

    /**
     *  分享码下载弹窗
     *  未传入配置- 分享码下载
     *  传入配置- 改名
     */
    private fun showShareDownloadDialog(config: MacroConfig?) {
        if (windowSweetDialog != null) {
            if (windowSweetDialog!!.isShowing) {
                windowSweetDialog!!.dismiss()
            }
        }
        windowSweetDialog = MacroDialog(requireContext())
        (activity as BaseActivity).macroDialog = windowSweetDialog
        windowSweetDialog?.let {
            val binding =
                DialogShareDownloadLayoutBinding.inflate(LayoutInflater.from(requireContext()))
            binding.btnCancel.setOnClickListener { _ -> it.dismiss() }
            // A non-null config means rename mode. A null config means the user is entering a
            // share code to download.
            if (config != null) {
                binding.tvTitle.text = getString(R.string.config_rename)
                binding.inputTextEdit.setText(config!!.name)
                binding.btnConfirm.setOnClickListener { _ ->
                    val name = binding.inputTextEdit.text.toString()
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
                        return@setOnClickListener
                    }
                    // Names must have 1 to 20 characters. A 21-character name shows a toast and
                    // keeps the dialog open for another try.
                    if (name.length > 20) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_maxLength))
                        return@setOnClickListener
                    }
                    windowSweetDialog!!.dismiss()
                    // The in-memory config object is changed before the view model is asked to
                    // update it. The second argument is false here, while the open action passes
                    // true.
                    config.name = name
                    viewModel.updateConfig(config, false)
                }
            } else {
                binding.tvTitle.text = getString(R.string.config_share_download)
                binding.inputTextEdit.hint = getString(R.string.config_share_hint)
                binding.btnConfirm.setOnClickListener { _ ->
                    val shareCode = binding.inputTextEdit.text.toString()
                    if (TextUtils.isEmpty(shareCode)) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_name_empty))
                        return@setOnClickListener
                    }
                    // 分享码固定为 8 位
                    if (shareCode.length != 8) {
                        ToastUtil.showShort(requireContext(), getString(R.string.config_share_error))
                        return@setOnClickListener
                    }
                    windowSweetDialog!!.dismiss()
                    viewModel.downloadShareConfig(shareCode)
                }
            }
            it.setContentView(binding.root)
            it.setCancelable(true)
            it.show()
        }
    }

    /**
     * 提示弹出框
     */
    private fun showTipHint(view: View, info: String) {
        // Closes any earlier tip first, so only one tip popup is visible.
        popup?.dismiss()
        val dialogBinding =
            DialogTipHintLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        dialogBinding.root.measure(0, 0)
        val rootView = dialogBinding.root.measuredWidth
        val itemView = view.measuredWidth
        popup = PopupWindow(dialogBinding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialogBinding.tvTitle.text = info;
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val offsetY = 0
        // Centers the tip under the anchor view. For example, a tip 200 px wide over a 120 px
        // button gives offsetX 40, and the tip is shifted 40 px to the left.
        val offsetX = (rootView - itemView) / 2
        popup?.showAsDropDown(view, -offsetX, offsetY)
    }

    /**
     * 启动指定的 [Activity]，新建配置
     */
    private fun startMacroActivity(activity: Class<*>, macroConfig: MacroConfig) {
        val intent = Intent(context, activity)

        // Marks the configuration for insertion. startNativeActivity sets "update" instead, and
        // the receiving activity gets the value under the "macroConfig" extra.
        macroConfig.method = "insert"
        intent.putExtra("macroConfig", macroConfig)
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * 创建新的配置文件
     */
    private fun createEmptyConfig() {
        val config = MacroConfig()
        config.pid = 1
        // Uses configMode -1, while createConfiguration uses the field, which is 1. The
        // configuration goes straight to MacroSeniorActivity without passing through the view
        // model.
        config.configMode = -1
        startMacroActivity(MacroSeniorActivity::class.java, config)
    }


    /**
     * 启动配置界面并传递要更新的配置
     */
    private fun startNativeActivity(macroConfig: MacroConfig?) {
        // A null configuration from the view model is ignored and no screen opens.
        if (macroConfig == null) return
        val configMode: Int = macroConfig.configMode

        macroConfig.method = "update"
        val intent = Intent()
        intent.putExtra("macroConfig", macroConfig)
        // Both branches start MacroSeniorActivity, so the mode does not change which screen opens.
        if (1 == configMode) {
            intent.setClass(requireContext(), MacroSeniorActivity::class.java)
        } else {
            intent.setClass(requireContext(), MacroSeniorActivity::class.java)
        }
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * 刷新数据
     */
    fun refresh() {
        // The list arrives asynchronously through the config observer set up in initView.
        viewModel.macroInfoList()
    }

    override fun onBinderView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater is force-unwrapped, so the base class must pass a non-null one. The binding
        // must exist before initView uses it.
        binding = FragmentMacroNativeLandBinding.inflate(inflater!!, container, false)
        viewModel = ViewModelProvider(this)[MacroViewModel::class.java]

        // Attaches this fragment to the view model before any observer is registered.
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    /**
     * 初始化 --RecyclerView
     */
    fun initView() {
        // 设置 RecyclerView 横向布局
        val mLayoutManager = LinearLayoutManager(requireContext())
        mLayoutManager.orientation = RecyclerView.HORIZONTAL
        binding.macroRecycler.layoutManager = mLayoutManager
        // 配置适配器
        val adapter = MacroLandNativeAdapter(requireContext(), ArrayList())
        binding.macroRecycler.adapter = adapter
        // Tapping a list entry opens the actions dialog for that configuration.
        adapter.addOnItemClickListener { _, config ->
            showHintDialog(config)
        }

        // 焦点上方的视图
        binding.macroRecycler.setTopView(binding.configDownload)
        binding.addConfig.setTopView(binding.addConfig)
        binding.configDownload.setTopView(binding.configDownload)
        // 监听宏列表更新
        viewModel.config.observe(viewLifecycleOwner) { macroConfigs ->
            if (macroConfigs.isNotEmpty()) {
                // The count is logged only for a non-empty list.
                AnalyticsManager.getInstance().logMacroNumber(macroConfigs.size, 0, "")
            }
            adapter.refreshAdapterData(macroConfigs)
            binding.macroRecycler.setTotalNum(macroConfigs.size)
            // 更新适配器数据-更新 item 焦点
            binding.macroRecycler.postDelayed({
                val dataCount = adapter.dataList.size
                if (dataCount > 0) {
                    val recyclerView = binding.macroRecycler
                    if (recyclerView.childCount > 0) {
                        val firstChild = recyclerView.getChildAt(0)
                        if (firstChild != null) {
                            // Moving down from either button lands on the first visible row.
                            binding.addConfig.setDownView(firstChild)
                            binding.configDownload.setDownView(firstChild)
                        }
                    }
                } else {
                    // With no entries, the downward focus target is cleared and both buttons are
                    // tagged "end".
                    binding.addConfig.setDownView(null)
                    binding.configDownload.setDownView(null)
                    binding.addConfig.setItemTag("end")
                    binding.configDownload.setItemTag("end")
                }
            }, 300L)
        }
        // 解析分享码
        viewModel.shareCode.observe(viewLifecycleOwner) { shareCode ->
            if (shareCode != null) {
                showShareDialog(shareCode)
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.config_share_fail))
            }
        }
        // 操作是否成功
        viewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {

                2 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_name_fail))
                }

                -3 -> {
                    createEmptyConfig()
                }

                3 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_delete_success))
                    refresh()
                }

                4 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_delete_fail))
                }

                -2 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_load_fail))
                    closeLoading()
                }

                6 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_error))
                    refresh()
                }

                7 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_download_success))
                    refresh()
                }

                1 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_name_success))
                    refresh()
                }

                5 -> {
                    ToastUtil.showShort(requireContext(), getString(R.string.config_up_config_success))
                    refresh()
                }
            }
        }
        // 权限信息
        viewModel.permission.observe(viewLifecycleOwner) { permission ->
            if (1 == permission) {
                openGallery()
            } else {
                ToastUtil.showShort(requireContext(), getString(R.string.permission_storage))
            }
        }
        // 查看当前宏配置项的数量，未达上限时打开分享码下载弹窗
        viewModel.configCount.observe(viewLifecycleOwner) { count ->
            if (count >= 50) {
                showFail(getString(R.string.config_maxCount))
            } else {
                showShareDownloadDialog(null)
            }
        }
        // 添加一个宏配置项
        viewModel.addConfigCount.observe(viewLifecycleOwner) { count ->
            if (count >= 50) {
                showFail(getString(R.string.config_maxCount))
            } else {
                createConfiguration()
            }
        }
        // 更新宏配置信息
        viewModel.updateConfig.observe(viewLifecycleOwner) { config ->
            startNativeActivity(config)
        }
        // 添加一个宏配置 回调
        viewModel.macroConfig.observe(viewLifecycleOwner) { config ->
            startMacroActivity(MacroSeniorActivity::class.java, config!!)
        }
        // 分享码下载与添加配置按钮
        binding.configDownload.setOnClickListener { _ ->
            viewModel.configConfigCount(2)
        }
        binding.addConfig.setOnClickListener { _ ->
            viewModel.configConfigCount(1)
        }
    }


    override fun showLoading() {
        openLoading(getString(R.string.device_footer_loading))
    }

    override fun hideLoading() {
        closeLoading()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ChangeEvent?) {
        // Change events are ignored while the application reports no connection.
        if (!GMacroApplication.getInstance().isConnect()) {
            return
        }
        // Refreshes only when the event is present and asks for a refresh.
        if (event != null && event.isRefresh) {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, because an edited or downloaded configuration may have
        // changed it.
        activity?.let {
            refresh()
            // Posted so focus wiring runs after the view is laid out and the inherited
            // lastFocusableView is current.
            binding.root.post {
                // 焦点管理
                binding.macroRecycler.setLeftView(lastFocusableView)
                binding.configDownload.setRootView(lastFocusableView)
                // The host must be ConfigActivity, or this cast throws.
                val configActivity = requireActivity() as ConfigActivity
                configActivity.setNextRightView(
                    0,
                    binding.configDownload
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun onShareDownloadClick(binding: DialogShareDownloadLayoutBinding, fragment: MacroNativeFragment, view: View) {
            val shareCode = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(shareCode)) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            // 分享码固定为 8 位
            if (shareCode.length != 8) {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_share_error))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            fragment.viewModel.downloadShareConfig(shareCode)
        }

        @JvmStatic
        fun onTextClick(fragment: MacroNativeFragment, info: String, view: View) {
            val clipboardManager =
                fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("label", info))
            ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_shareCode_copy_success))
        }
    }
}
