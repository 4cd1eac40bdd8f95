/*
 * Shows the user's stored macro configurations in a RecyclerView and handles editing, renaming,
 * deleting, sharing and image upload for each one through a NativeConfigViewModel. Data travels in
 * a loop: refresh() calls macroInfoList() on the view model, the list comes back through
 * configListLiveData, and onConfigListChanged puts it in the adapter. Action results come back
 * through resultCode, and success codes start another refresh. The rename, delete and share
 * dialogs all use the single windowSweetDialog field. The upload path runs in order: storage
 * permission, gallery pick, crop activity, then imageUpload with the config saved in
 * uploadMacroConfig.
 */
package com.quavetro.platform.ui.view.macro.fragment

import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogConfigLayoutBinding
import com.quavetro.platform.databinding.DialogShareCodeLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.databinding.FragmentConfigurationBinding
import com.quavetro.platform.event.ConfigRefreshEvent
import com.quavetro.platform.ui.adapter.ItemMNativeAdapter
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.MacroConfig
import com.quavetro.platform.ui.view.ImageCropActivity
import com.quavetro.platform.ui.view.macro.SeniorMacroActivity
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.NativeConfigViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ConfigNativeFragment : BaseFragment() {

    /**
     * Set in onBinderView. Every later access uses !!, so code that touches it must run after the
     * view has been created.
     */
    private var binding: FragmentConfigurationBinding? = null
    private var nativeAdapter: ItemMNativeAdapter? = null
    /**
     * The rename, delete and share dialogs all share this one field. Each show method dismisses
     * the previous dialog before replacing it, and the dismiss helpers use !! on the assumption
     * that one has been shown.
     */
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Obtained in onBinderView before initView runs, because initView subscribes to this view
     * model's LiveData right away.
     */
    private var viewModel: NativeConfigViewModel? = null

    /**
     * Holds the config across the gallery and crop round trips, because the launcher callbacks
     * only receive an ActivityResult. It stays null if a crop result arrives without an earlier
     * onItemUpload in this instance.
     */
    private var uploadMacroConfig: MacroConfig? = null

    /**
     * Sets up the adapter, touch and scroll listeners and LiveData observers, then starts the
     * first load. Both binding and viewModel must already be set.
     */
    private fun initView() {
        binding!!.configRecycler.layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding!!.configRecycler.setHasFixedSize(true)
        // The adapter starts with an empty list and is filled later by onConfigListChanged.
        nativeAdapter = ItemMNativeAdapter(requireContext(), ArrayList())
        binding!!.configRecycler.adapter = nativeAdapter
        nativeAdapter!!.addOnItemClickListener(object : ItemMNativeAdapter.OnItemClickListener {
            override fun onItemEdit(config: MacroConfig) { openWindowDialog(this@ConfigNativeFragment, config) }
            override fun onItemDelete(config: MacroConfig) { openDeleteDialog(this@ConfigNativeFragment, config) }
            override fun onItemShare(config: MacroConfig) { viewModel!!.shareConfiguration(config) }
            override fun onItemClick(position: Int) {
                // Looks up the config by adapter position and casts it, so the position must be
                // valid in the adapter's current dataList.
                val macroConfig = nativeAdapter!!.dataList[position] as MacroConfig
                println("ConfigNativeFragment = ${Gson().toJson(macroConfig.positionInfoList)}")
                // Passes true here, while the rename path passes false.
                viewModel!!.updateConfig(macroConfig, true)
            }

            override fun onItemUpload(config: MacroConfig) {
                // The config is stored before the permission request because the crop result
                // arrives much later and needs it. The permission answer comes back through the
                // permission LiveData.
                setUploadMacroConfig(this@ConfigNativeFragment, config)
                viewModel!!.storagePermissions()
            }
        })
        binding!!.swipeLayout.setOnRefreshListener { refresh() }
        binding!!.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // The observers are tied to viewLifecycleOwner, so they stop delivering once the
        // fragment's view is destroyed.
        viewModel!!.configListLiveData().observe(viewLifecycleOwner) { onConfigListChanged(this, it) }
        viewModel!!.shareCodeLiveData.observe(viewLifecycleOwner) { onShareCodeResult(this, it) }
        recyclerListener()
        viewModel!!.resultCode.observe(viewLifecycleOwner) { onConfigResult(this, it) }
        // The config emitted here opens the matching editor activity through startNativeActivity.
        viewModel!!.macroConfig.observe(viewLifecycleOwner) { macroConfig -> startNativeActivity(macroConfig) }
        viewModel!!.permission.observe(viewLifecycleOwner) { onStoragePermissionResult(this, it) }
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding!!.configRecycler)
        // The first load happens here; later reloads come from pull-to-refresh, success result
        // codes and ConfigRefreshEvent.
        refresh()
    }

    /**
     * Zero drag flags and LEFT as the only swipe direction mean rows can't be reordered and can
     * only be swiped left.
     */
    private var itemTouchHelperCallback: ItemTouchHelper.Callback = object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
        override fun onMove(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            return false
        }

        // A swipe doesn't remove the row. It sets isExpand and rebinds the row with
        // notifyItemChanged, so the item stays in the list.
        override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {
            val position = holder.adapterPosition
            // With no data there is nothing to mark, but the row is still rebound so the swiped
            // view snaps back.
            if (nativeAdapter!!.dataList == null || nativeAdapter!!.dataList.isEmpty()) {
                nativeAdapter!!.notifyItemChanged(position)
                return
            }
            (nativeAdapter!!.dataList[position]!! as MacroConfig).isExpand = true
            nativeAdapter!!.notifyItemChanged(position)
        }
    }

    private fun recyclerListener() {
        binding!!.configRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any change in scroll state, including the start of a drag, calls resettingExpand on
            // the adapter.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (nativeAdapter != null) {
                    nativeAdapter!!.resettingExpand()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * A confirmation dialog for deletion. Cancellation is turned off, so it closes only through
     * its cancel or confirm buttons.
     */
    private fun showDeleteSweetDialog(config: MacroConfig) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()
        val defaultDialogBinding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        defaultDialogBinding.tvContent.text = getString(R.string.config_delete)
        defaultDialogBinding.tvCancel.setOnClickListener {
            onWindowDialogDismiss(this@ConfigNativeFragment,it)
        }
        defaultDialogBinding.tvConfirm.setOnClickListener {
            confirmDeleteConfig(this@ConfigNativeFragment,config,it)
        }

        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(defaultDialogBinding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Shows the share code. The copy button only appears after a long press on the code, and
     * copying hides it again.
     */
    private fun showShareSweetDialog(shareCode: String) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()
        val dialogBinding = DialogShareCodeLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog (requireContext())
        dialogBinding.ivClosed.setOnClickListener { dismissShareDialog(this,it) }
        dialogBinding.tvShareCode.text = shareCode
        dialogBinding.tvShareCode.setOnLongClickListener {
            onShareCodeLongClick(dialogBinding,it)
        }
        dialogBinding.tvShareCodeCopy.setOnClickListener {
            copyShareCode(this@ConfigNativeFragment,shareCode,dialogBinding,it)
        }

        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(dialogBinding.root)
        windowSweetDialog!!.show()
    }

    /**
     * A rename dialog pre-filled with the config's current name. Input is checked in
     * onRenameConfirm.
     */
    private fun showWindowSweetDialog(config: MacroConfig) {
        if (windowSweetDialog != null) windowSweetDialog!!.dismiss()
        val inflateBinding = DialogConfigLayoutBinding.inflate(LayoutInflater.from(requireContext()))
        windowSweetDialog = MacroDialog(requireContext())
        inflateBinding.tvTitle.text = getString(R.string.config_rename)
        inflateBinding.inputTextEdit.setText(config.name)
        inflateBinding.tvCancel.setOnClickListener {
            onWindowDialogDismiss(this@ConfigNativeFragment,it)
        }

        inflateBinding.tvConfirm.setOnClickListener {
            onRenameConfirm(this@ConfigNativeFragment,inflateBinding,config,it)
        }

        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(inflateBinding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Result launchers are registered in field initializers because the Activity Result API
     * requires registration before the fragment is created.
     */
    private val macroConfigResultLauncher = registerForActivityResult(StartActivityForResult()) { onMacroActivityResult(this,it) }

    private val galleryResultLauncher = registerForActivityResult(StartActivityForResult()) { onImagePicked(this,it) }

    private val cropResultLauncher = registerForActivityResult(StartActivityForResult()) { onImageUploadResult(this,it) }

    //跳转相册
    private fun openGallery() {
        val intentGallery = Intent(Intent.ACTION_GET_CONTENT)
        intentGallery.type = "image/*"
        galleryResultLauncher.launch(intentGallery)
    }

    //跳转裁剪页面
    private fun startImageZoom(data: Intent) {
        // Reuses the gallery result intent, which carries the picked content URI, and points it at
        // ImageCropActivity so the crop screen gets the same data.
        data.setClass(requireContext(), ImageCropActivity::class.java)
        cropResultLauncher.launch(data)
    }

    private fun startNativeActivity(config: MacroConfig?) {
        // Null configs emitted by the LiveData are ignored.
        config ?: return
        val configMode = config.configMode
        // Changes the config in place before it is put into the intent, so the editor receives
        // method "update".
        config.method = "update"
        val intent = Intent()
        intent.putExtra("macroConfig", config)
        // A configMode of 1 opens SeniorMacroActivity. Any other value, such as 0 or 2, opens
        // SimpleMacroActivity.
        if (1 == configMode) intent.setClass(
            requireContext(),
            SeniorMacroActivity::class.java
        )
        else intent.setClass(requireContext(), SimpleMacroActivity::class.java)
        macroConfigResultLauncher.launch(intent)
    }

    override fun onBinderView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        binding = FragmentConfigurationBinding.inflate(layoutInflater, viewGroup, false)
        // The view model is scoped to this fragment's own ViewModelStore, so it isn't shared with
        // the host activity.
        viewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(NativeConfigViewModel::class.java)
        // Attached before initView so the view model has this fragment before any requests are
        // made. The loading and error overrides below are empty.
        viewModel!!.attachView(this)
        initView()
        return binding!!.root
    }

    /**
     * Runs on the main thread because refresh leads to UI updates. Events with isRefresh false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConfigRefreshEvent?) {
        if (event == null) return
        if (event.isRefresh) {
            refresh()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        // Dismissed here so a dialog built with the fragment's context doesn't stay on screen
        // after the view is gone.
        windowSweetDialog?.dismiss()
        windowSweetDialog = null
        super.onDestroyView()
    }

    fun refresh() {
        // Returns without doing anything if called before onBinderView has created the view model.
        // The result arrives through configListLiveData.
        if (viewModel == null) return
        viewModel!!.macroInfoList()
    }

    override fun hideLoading() {}

    override fun onError(e: Throwable?, s: String?) {}

    override fun showLoading() {}

    /**
     * Static helpers that take the fragment as an explicit parameter. Listeners and launcher
     * callbacks call into them, and they use !! on the fragment's fields, so they expect the view
     * to exist.
     */
    companion object {
        @JvmStatic
        fun confirmDeleteConfig(fragment: ConfigNativeFragment, config: MacroConfig, view: View) {
            fragment.viewModel!!.deleteConfig(config)
            fragment.windowSweetDialog!!.dismiss()
        }

        @JvmStatic
        fun launchNativeActivity(fragment: ConfigNativeFragment, config: MacroConfig?) {
            fragment.startNativeActivity(config)
        }

        @JvmStatic
        fun onShareCodeResult(fragment: ConfigNativeFragment, shareCode: String) {
            // An empty or null-equivalent share code is treated as a failure: a toast is shown and
            // no dialog opens.
            if (TextUtils.isEmpty(shareCode)) { ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_share_fail)); return }
            fragment.showShareSweetDialog(shareCode)
        }

        @JvmStatic
        fun onImagePicked(fragment: ConfigNativeFragment, result: ActivityResult) {
            // A cancelled pick or a missing result intent ends the upload flow without a message.
            if (result.resultCode != RESULT_OK || result.data == null) return
            fragment.startImageZoom(result.data!!)
        }

        @JvmStatic
        fun onWindowDialogDismiss(fragment: ConfigNativeFragment, view: View) {
            fragment.windowSweetDialog!!.dismiss()
        }

        @JvmStatic
        fun onStoragePermissionResult(fragment: ConfigNativeFragment, permission: Int) {
            // Only the value 1 opens the gallery. Any other value shows the storage permission
            // toast.
            if (permission == 1) fragment.openGallery()
            else ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.permission_storage))
        }

        @JvmStatic
        fun dismissShareDialog(fragment: ConfigNativeFragment, view: View) {
            fragment.windowSweetDialog!!.dismiss()
        }

        @JvmStatic
        fun onConfigListChanged(fragment: ConfigNativeFragment, list: MutableList<MacroConfig>) {
            // Stops the refresh spinner for every delivery, whether it came from a pull gesture or
            // a programmatic refresh.
            fragment.binding!!.swipeLayout.isRefreshing = false
            // Analytics are logged only for non-empty lists; for example, three configs logs 3.
            if (list.isNotEmpty()) { AnalyticsManager.getInstance().logMacroNumber(list.size, 0, "") }
            fragment.nativeAdapter!!.refreshAdapterData(list)
        }

        @JvmStatic
        fun onShareCodeLongClick(dialogBinding: DialogShareCodeLayoutBinding, it: View): Boolean {
            // Returning true consumes the long press, so no regular click follows it.
            dialogBinding.tvShareCodeCopy.visibility = View.VISIBLE
            return true
        }

        @JvmStatic
        fun onConfigResult(fragment: ConfigNativeFragment, resultCode: Int) {
            // Codes 1, 3, 5 and 6 show a toast and reload the list. Codes 2 and 4 only show a
            // toast. Any other code is ignored.
            when (resultCode) {
                1 -> {
                    ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_success))
                    fragment.refresh()
                }
                2 -> ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_fail))
                3 -> {
                    ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_delete_success))
                    fragment.refresh()
                }
                4 -> ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_delete_fail))
                5 -> {
                    ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_up_config_success))
                    fragment.refresh()
                }
                6 -> {
                    ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_error))
                    fragment.refresh()
                }
            }
        }

        @JvmStatic
        fun onRenameConfirm(
            fragment: ConfigNativeFragment,
            inflateBinding: DialogConfigLayoutBinding,
            config: MacroConfig,
            it: View
        ) {
            // If validation fails, the method returns before the dismiss call, so the dialog stays
            // open for another try.
            val text = inflateBinding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(text)) {
                ToastUtil.showShort(
                    fragment.requireContext(),
                    fragment.getString(R.string.config_name_empty)
                )
                return
            }
            // The limit is 20 characters: a 20-character name is accepted, while a 21-character
            // name shows the max-length toast.
            if (text.length > 20) {
                ToastUtil.showShort(
                    fragment.requireContext(),
                    fragment.getString(R.string.config_name_maxLength)
                )
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            // The name is changed on the existing config object, and that object is then passed to
            // updateConfig with false.
            config.name = text
            fragment.viewModel!!.updateConfig(config, false)
        }

        @JvmStatic
        fun onImageUploadResult(fragment: ConfigNativeFragment, result: ActivityResult) {
            if (result.resultCode != RESULT_OK || result.data == null) return
            // The "path" extra comes from the crop activity and may be null. It is sent with the
            // saved uploadMacroConfig.
            val path = result.data!!.getStringExtra("path")
            fragment.viewModel!!.imageUpload(fragment.uploadMacroConfig,path)

        }

        @JvmStatic
        fun onMacroActivityResult(fragment: ConfigNativeFragment, result: ActivityResult) {
            // Only a RESULT_OK result from the editor reloads the list; a cancelled editor leaves
            // it unchanged.
            if (result.resultCode == RESULT_OK) {
                fragment.refresh()
            }

        }

        @JvmStatic
        fun copyShareCode(fragment: ConfigNativeFragment, shareCode: String, dialogBinding: DialogShareCodeLayoutBinding, it: View) {
            val clipboard =
                fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies the code as plain text, then hides the copy button, so copying again needs
            // another long press.
            val clip = ClipData.newPlainText("label", shareCode)
            clipboard.setPrimaryClip(clip)
            dialogBinding.tvShareCodeCopy.visibility = View.GONE
            ToastUtil.showShort(
                fragment.requireContext(),
                fragment.getString(R.string.config_shareCode_copy_success)
            )
        }

        @JvmStatic
        fun dismissDeleteDialog(fragment: ConfigNativeFragment, it: View) {
            fragment.windowSweetDialog!!.dismiss()
        }

        @JvmStatic
        fun getNativeAdapter(fragment: ConfigNativeFragment): ItemMNativeAdapter? {
            return fragment.nativeAdapter
        }

        @JvmStatic
        fun getViewModel(fragment: ConfigNativeFragment): NativeConfigViewModel? {
            return fragment.viewModel
        }

        @JvmStatic
        fun setUploadMacroConfig(fragment: ConfigNativeFragment, config:MacroConfig) {
            fragment.uploadMacroConfig = config
        }

        @JvmStatic
        fun openDeleteDialog(fragment: ConfigNativeFragment, config: MacroConfig) {
            fragment.showDeleteSweetDialog(config)
        }

        @JvmStatic
        fun openWindowDialog(fragment: ConfigNativeFragment, config: MacroConfig) {
            fragment.showWindowSweetDialog(config)
        }
    }
}
