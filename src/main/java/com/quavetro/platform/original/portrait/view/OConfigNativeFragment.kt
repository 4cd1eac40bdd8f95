/*
 * Lists the user's macro configurations from NativeConfigViewModel in a pull-to-refresh
 * RecyclerView and sends each row action (open, rename, delete, share, image upload) to that view
 * model. The view model answers through LiveData: the config list, a share code, numeric result
 * codes, a config to open and a permission outcome. The fragment turns these into toasts, dialogs,
 * activity launches and list reloads. An image upload runs through several steps: the row's config
 * is stored, storage permission is requested, the gallery opens, the picked image is cropped, and
 * then the cropped path is uploaded. The rename, delete and share dialogs share one dialog field,
 * and each one dismisses whatever dialog was showing before it.
 */
package com.quavetro.platform.original.portrait.view

import android.app.Activity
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
import androidx.activity.result.contract.ActivityResultContracts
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
import com.quavetro.platform.ui.view.macro.SimpleMacroActivity
import com.quavetro.platform.ui.viewmodel.macro.NativeConfigViewModel
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OConfigNativeFragment : BaseFragment() {

    private lateinit var binding: FragmentConfigurationBinding
    private lateinit var viewModel: NativeConfigViewModel
    private lateinit var nativeAdapter: ItemMNativeAdapter
    /**
     * Holds the row whose upload was requested, from onItemUpload until the crop result arrives.
     * If no upload was started from a row it stays null, and imageUpload then receives null.
     */
    private var uploadMacroConfig: MacroConfig? = null

    /**
     * Holds the one dialog currently shown. Each show method dismisses the previous dialog before
     * replacing it, and every click handler force-unwraps this field, so a handler may only run
     * while its dialog is assigned.
     */
    private var windowSweetDialog: MacroDialog? = null

    // Swiping an item marks it expanded instead of removing it
    val itemTouchHelperCallback = object : ItemTouchHelper.SimpleCallback(0, 4)
    {
        // The callback was built with drag directions 0, so drags never start, and returning false
        // leaves the row order unchanged.
        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean
        {
            return false
        }

        // Both branches call notifyItemChanged so the swiped row is rebound and slides back into
        // view instead of staying swiped off the screen.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int)
        {
            var position = viewHolder.adapterPosition
            // A swipe on an empty list only rebinds the row; otherwise the position is read as a
            // MacroConfig and flagged as expanded.
            if (nativeAdapter.dataList != null && !nativeAdapter.dataList
                    .isEmpty()
            )
            {
                val macroConfig: MacroConfig =
                    nativeAdapter.dataList[position] as MacroConfig
                macroConfig.setExpand(true)
                nativeAdapter.notifyItemChanged(position)
            } else
            {
                nativeAdapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * A picked image is passed straight on to cropping.
     */
    private val galleryResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK)
            {
                val intent = result.data ?: return@registerForActivityResult
                startImageZoom(data = intent)
            }
        }

    /**
     * The crop activity returns the file path in the "path" extra. That path is uploaded together
     * with the config stored by onItemUpload.
     */
    private val cropResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK)
            {
                val intent = result.data ?: return@registerForActivityResult
                val imagePath = intent.getStringExtra("path")
                viewModel.imageUpload(uploadMacroConfig, imagePath)
            }
        }

    /**
     * An OK result from either editor activity means the config may have changed, so the list is
     * reloaded.
     */
    private val macroConfigResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK)
            {
                refresh()
            }
        }

    /**
     * The view model must be created and attached before initView runs, because initView observes
     * its LiveData and calls refresh, which does nothing until viewModel is initialized.
     */
    override fun onBinderView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = FragmentConfigurationBinding
            .inflate(inflater, container, false)
        viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[NativeConfigViewModel::class.java]
        viewModel.attachView(this)
        initView()
        return binding.root
    }

    private fun initView()
    {
        val layoutManager = LinearLayoutManager(context)
        // 1 is LinearLayoutManager.VERTICAL.
        layoutManager.orientation = 1
        binding.configRecycler.layoutManager = layoutManager
        binding.configRecycler.setHasFixedSize(true)
        // The adapter starts empty; the configListLiveData observer fills it.
        nativeAdapter = ItemMNativeAdapter(requireContext(), ArrayList())
        binding.configRecycler.adapter = nativeAdapter
        nativeAdapter.addOnItemClickListener(object : ItemMNativeAdapter.OnItemClickListener
        {
            // Logs the row's position info as JSON to standard output, then asks the view model to
            // update the config with the flag true. A rename from the dialog passes false instead.
            override fun onItemClick(position: Int)
            {
                val macroConfig =
                    nativeAdapter.dataList[position] as MacroConfig
                System.out.println(
                    "ConfigNativeFragment = " + Gson()
                        .toJson(macroConfig.getPositionInfoList())
                )
                viewModel.updateConfig(macroConfig, true)
            }

            override fun onItemDelete(macroConfig: MacroConfig)
            {
                showDeleteSweetDialog(macroConfig)
            }

            override fun onItemEdit(macroConfig: MacroConfig)
            {
                showWindowSweetDialog(macroConfig)
            }

            override fun onItemShare(macroConfig: MacroConfig)
            {
                viewModel.shareConfiguration(macroConfig)
            }

            override fun onItemUpload(macroConfig: MacroConfig)
            {
                // The config is stored before the permission request because the gallery and crop
                // steps that follow carry only the image, not the row.
                uploadMacroConfig = macroConfig
                viewModel.storagePermissions()
            }
        })
        binding.swipeLayout.setOnRefreshListener { refresh() }
        binding.swipeLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Each emission stops the refresh spinner and replaces the adapter's data. Analytics
        // receives the count only when the list is not empty.
        viewModel.configListLiveData().observe(
            viewLifecycleOwner
        )
        { data: List<MacroConfig> ->
            if (data.isNotEmpty())
            {
                AnalyticsManager.getInstance().logMacroNumber(data.size, 0, "")
            }
            binding.swipeLayout.isRefreshing = false
            nativeAdapter.refreshAdapterData(data)
        }
        // A null or empty share code counts as a failed share and shows a toast instead of the
        // dialog.
        viewModel.shareCodeLiveData.observe(viewLifecycleOwner) { shareCode ->
            if (TextUtils.isEmpty(shareCode))
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_share_fail)
                )
                return@observe
            }
            showShareSweetDialog(shareCode)
        }
        recyclerListener()
        // Codes 1 and 2 report a rename result, 3 and 4 a delete result, 5 an upload success and 6
        // an error. Codes 1, 3, 5 and 6 also reload the list, 2 and 4 only show a toast, and any
        // other value is ignored.
        viewModel.resultCode.observe(viewLifecycleOwner)
        { resultCode: Int ->
            if (resultCode == 1)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_name_success)
                )
                refresh()
            }
            if (resultCode == 2)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_name_fail)
                )
            }
            if (resultCode == 3)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_delete_success)
                )
                refresh()
            }
            if (resultCode == 4)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_delete_fail)
                )
            }
            if (resultCode == 5)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_up_config_success)
                )
                refresh()
            }
            if (resultCode == 6)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_error)
                )
                refresh()
            }
        }
        // Each emitted config opens its editor; startNativeActivity ignores null values.
        viewModel.macroConfig.observe(viewLifecycleOwner)
        { macroConfig ->
            startNativeActivity(macroConfig)
        }
        // Only the value 1 opens the gallery; any other value shows the storage permission toast.
        viewModel.permission.observe(viewLifecycleOwner)
        { item: Int ->
            if (item == 1)
            {
                openGallery()
            } else
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.permission_storage)
                )
            }
        }
        ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(binding.configRecycler)
        // This is the first load of the list once all observers are registered.
        refresh()
    }

    private fun openGallery()
    {
        val intent = Intent("android.intent.action.GET_CONTENT")
        intent.type = "image/*"
        galleryResultLauncher.launch(intent)
    }

    /**
     * Every scroll state change (dragging, settling, idle) calls resettingExpand on the adapter.
     * Scrolling the list therefore acts on the expanded flag that a swipe sets.
     */
    private fun recyclerListener()
    {
        binding.configRecycler
            .addOnScrollListener(object : RecyclerView.OnScrollListener()
            {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                )
                {
                    super.onScrolled(recyclerView, dx, dy)
                }

                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int
                )
                {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (nativeAdapter != null)
                    {
                        nativeAdapter.resettingExpand()
                    }
                }
            })
    }

    /**
     * Loading and error callbacks from the base class are left empty, so this screen shows no
     * progress or error UI through them.
     */
    override fun showLoading()
    {
    }

    override fun hideLoading()
    {
    }

    override fun onError(throwable: Throwable?, errorMessage: String?)
    {
    }

    /**
     * EventBus delivers this on the main thread. A null event or one whose isRefresh returns false
     * changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ConfigRefreshEvent?)
    {
        if (event == null)
        {
            return
        }
        if (event.isRefresh())
        {
            refresh()
        }
    }

    override fun onResume()
    {
        super.onResume()
    }

    /**
     * Calls arriving before onBinderView has assigned viewModel are dropped. After that,
     * macroInfoList reloads the data, and the list comes back through configListLiveData.
     */
    fun refresh()
    {
        if (::viewModel.isInitialized)
        {
            viewModel.macroInfoList()
        }
    }

    /**
     * Not cancelable, so only Cancel or Confirm closes it. Confirm asks for the delete and closes
     * the dialog; result codes 3 or 4 report the outcome.
     */
    private fun showDeleteSweetDialog(macroConfig: MacroConfig)
    {
        if (windowSweetDialog != null)
        {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogWarningLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvContent.text = getString(R.string.config_delete)
        binding.tvCancel.setOnClickListener {
            windowSweetDialog!!.dismiss()
        }
        binding.tvConfirm.setOnClickListener()
        {
            viewModel.deleteConfig(macroConfig!!)
            windowSweetDialog!!.dismiss()
        }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * The copy button appears only after a long press on the code. Tapping it puts the code on the
     * clipboard as plain text, hides the button again and shows a toast.
     */
    private fun showShareSweetDialog(shareCode: String)
    {
        if (windowSweetDialog != null)
        {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogShareCodeLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        windowSweetDialog = MacroDialog(requireContext())
        binding.ivClosed.setOnClickListener {
            windowSweetDialog!!.dismiss()
        }
        binding.tvShareCode.text = shareCode
        binding.tvShareCode.setOnLongClickListener {
            binding.tvShareCodeCopy.visibility = View.VISIBLE
            true
        }
        binding.tvShareCodeCopy.setOnClickListener {
            val cmb = requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("label", shareCode))
            binding.tvShareCodeCopy.visibility = View.GONE
            ToastUtil.showShort(
                requireContext(),
                getString(R.string.config_shareCode_copy_success)
            )
        }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Confirm rejects an empty name or one longer than 20 characters and keeps the dialog open.
     * For example, 21 characters fails and 20 passes. An accepted name is written into the config
     * object before updateConfig(false) runs, and result code 1 or 2 reports the outcome.
     */
    private fun showWindowSweetDialog(macroConfig: MacroConfig)
    {
        if (windowSweetDialog != null)
        {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogConfigLayoutBinding.inflate(
            LayoutInflater.from(requireContext())
        )
        windowSweetDialog = MacroDialog(requireContext())
        binding.tvTitle.text = getString(R.string.config_rename)
        binding.inputTextEdit.setText(macroConfig.getName())
        binding.tvCancel.setOnClickListener { windowSweetDialog!!.dismiss() }
        binding.tvConfirm.setOnClickListener {
            val name = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(name))
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_name_empty)
                )
                return@setOnClickListener
            }
            if (name.length > 20)
            {
                ToastUtil.showShort(
                    requireContext(),
                    getString(R.string.config_name_maxLength)
                )
                return@setOnClickListener
            }
            windowSweetDialog!!.dismiss()
            macroConfig.setName(name)
            viewModel.updateConfig(macroConfig, false)
        }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Reuses the gallery's result Intent and only changes its target class, so everything the
     * picker returned is passed on to ImageCropActivity.
     */
    private fun startImageZoom(data: Intent)
    {
        data.setClass(requireContext(), ImageCropActivity::class.java)
        cropResultLauncher.launch(data)
    }

    /**
     * Marks the config with method "update" before sending it. configMode 1 opens
     * OSeniorMacroActivity and every other mode opens SimpleMacroActivity. The result returns
     * through macroConfigResultLauncher.
     */
    private fun startNativeActivity(macroConfig: MacroConfig?)
    {
        if (macroConfig == null)
        {
            return
        }
        val configMode = macroConfig.getConfigMode()
        macroConfig.setMethod("update")
        val intent = Intent()
        intent.putExtra("macroConfig", macroConfig)
        if (configMode == 1)
        {
            intent.setClass(requireContext(), OSeniorMacroActivity::class.java)
        } else
        {
            intent.setClass(
                requireContext(),
                SimpleMacroActivity::class.java
            )
        }
        macroConfigResultLauncher.launch(intent)
    }

    /**
     * Static versions of the dialog click logic. They take the fragment explicitly and reach its
     * private viewModel and windowSweetDialog. Each one that dismisses the dialog requires
     * windowSweetDialog to be non-null.
     */
    companion object {
        @JvmStatic
        fun onMacroConfigClick(fragment: OConfigNativeFragment, macroConfig: MacroConfig, view: View)
        {
            fragment.viewModel.deleteConfig(macroConfig)
            fragment.windowSweetDialog!!.dismiss()
        }

        @JvmStatic
        fun onCopyShareCodeClick(fragment: OConfigNativeFragment, shareCode: String, binding: DialogShareCodeLayoutBinding, view: View)
        {
            val cmb = fragment.requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("label", shareCode))
            binding.tvShareCodeCopy.visibility = View.GONE
            ToastUtil.showShort(
                fragment.requireContext(),
                fragment.getString(R.string.config_shareCode_copy_success)
            )
        }

        /**
         * Applies the same empty and 20-character checks as the rename dialog and returns early on
         * failure, leaving the dialog open.
         */
        @JvmStatic
        fun onRenameConfirmClick(fragment: OConfigNativeFragment, binding: DialogConfigLayoutBinding, macroConfig: MacroConfig, view: View)
        {
            val name = binding.inputTextEdit.text.toString()
            if (TextUtils.isEmpty(name))
            {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_empty))
                return
            }
            if (name.length > 20)
            {
                ToastUtil.showShort(fragment.requireContext(), fragment.getString(R.string.config_name_maxLength))
                return
            }
            fragment.windowSweetDialog!!.dismiss()
            macroConfig.setName(name)
            fragment.viewModel.updateConfig(macroConfig, false)
        }
    }
}
