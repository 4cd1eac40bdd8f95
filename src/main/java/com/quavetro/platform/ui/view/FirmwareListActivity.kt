/*
 * Lists firmware releases for devices passed in the "handle" intent extra and runs a
 * download-then-OTA upgrade for the chosen release. onCreate attaches the view model before
 * initView, which wires the observers and calls refreshHandleInfo to pick a device and request its
 * list. The list comes back through firmwareListData and is flagged against the device's version.
 * A tapped item stores pathUrl and asks for storage permission. The permission result clears old
 * downloads and opens a confirm dialog, whose confirm starts otaUpgrade; its callbacks drive a
 * bottom progress dialog.
 */
package com.quavetro.platform.ui.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityFirmwareListBinding
import com.quavetro.platform.databinding.DialogUpgradeLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.inter.UpgradeCallBack
import com.quavetro.platform.ui.adapter.ItemFirmwareAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.Firmware
import com.quavetro.platform.ui.viewmodel.FirmwareListViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FirmwareListActivity : BaseActivity(), BaseView {

    private var binding: ActivityFirmwareListBinding? = null
    private var viewModel: FirmwareListViewModel? = null
    /**
     * handleInfoList holds every device from the intent; handleInfo is the one currently shown,
     * chosen only in refreshHandleInfo and dereferenced with !! elsewhere.
     */
    private var handleInfoList: List<EquipmentDetail?>? = null
    private var handleInfo: EquipmentDetail? = null
    private var windowSweetDialog: MacroDialog? = null
    private var mUpgradeDialog: Dialog? = null
    private var mProgressBar: ProgressBar? = null
    private var mTextProgress: TextView? = null
    /**
     * Set by onItemClick and read when the permission result arrives; while it is empty,
     * permission results are ignored.
     */
    private var pathUrl: String? = null
    private lateinit var itemFirmwareAdapter: ItemFirmwareAdapter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirmwareListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[FirmwareListViewModel::class.java]
        // Attached before initView because the observers and refreshHandleInfo below use the view
        // model.
        viewModel!!.attachView(this)
        associationBluetooth()
        initView()
    }

    private fun initView() {
        val intent = intent
        if (null == intent) {
            finish()
            return
        }
        // An absent or empty list returns before any listener or request is set up, and unlike a
        // null intent the activity is not finished.
        handleInfoList = intent.getParcelableArrayListExtra("handle")
        if (null == handleInfoList || handleInfoList!!.isEmpty()) {
            return
        }

        LogUtils.getInstance().i("TAG", "handleInfoList = " + Gson().toJson(handleInfoList))

        binding!!.topLine.btnBack.setOnClickListener { onBackPressed() }
        // The switch-device icon is only shown when there is more than one device to switch to.
        val handleNumber = if (handleInfoList!!.size > 1) View.VISIBLE else View.GONE
        binding!!.topLine.actionIcon.visibility = handleNumber
        binding!!.topLine.actionIcon.setOnClickListener { refreshHandleInfo() }
        binding!!.topLine.ivAction.setImageResource(R.drawable.icon_change_dev)

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding!!.recFirmware.layoutManager = layoutManager
        itemFirmwareAdapter = ItemFirmwareAdapter(this, ArrayList())
        binding!!.recFirmware.adapter = itemFirmwareAdapter
        itemFirmwareAdapter.addOnItemClickListener { position -> onItemClick(position) }

        viewModel!!.firmwareListData.observe(this) { response: MutableList<Firmware?>? ->
            this.applyFirmwareList(
                response
            )
        }

        viewModel!!.permission.observe(this) { integer: Int ->
            this.handlePermissionResult(
                integer
            )
        }

        // On first run handleInfo is null, so this selects the first device in the list and
        // requests its firmware.
        refreshHandleInfo()
    }

    private fun onItemClick(position: Int) {
        val firmware = itemFirmwareAdapter.dataList[position] as Firmware?
        if (null == firmware) {
            return
        }
        if (TextUtils.isEmpty(firmware .url)) return
        // The firmware url is appended to the host from AppUtil; items with an empty url are
        // ignored.
        pathUrl = AppUtil.getOssHost() + firmware .url
        // The answer comes back asynchronously through the permission LiveData and lands in
        // handlePermissionResult.
        viewModel!!.storagePermissions()
    }

    private fun applyFirmwareList(list: MutableList<Firmware?>?) {
        if (null == list) return
        // handleInfo is set in refreshHandleInfo before getFirmwareList is called, so it is filled
        // by the time a list arrives.
        val version = handleInfo!!.handleInfo!!.firmwareVersion
        itemFirmwareAdapter.refreshAdapterData(reconfigurationList(version, list))
    }

    private fun handlePermissionResult(integer: Int) {
        if (TextUtils.isEmpty(pathUrl)) return
        // 1 means granted. From Android Q only earlier files named with the "upgrade_" prefix used
        // by getFileName are deleted; on older versions the whole download directory is cleared.
        if (1 == integer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppUtil.delDownloadFileByName("upgrade_")
            } else {
                AppUtil.deleteDownloadDirectory()
            }
            showWindowSweetDialog(pathUrl)
        } else {
            ToastUtil.showShort(this, getString(R.string.permission_storage))
        }
    }

    /**
     * Every error, whatever the action, is passed to verifyNetwork.
     */
    override fun onError(e: Throwable?, action: String?) {
        verifyNetwork()
    }

    /**
     * Flags, in place, the first entry whose version equals the device's firmware version and
     * returns the same list. With version "1.2" and entries 1.3, 1.2, 1.2, only the second gets
     * isLast. A null or empty version leaves the list unflagged.
     */
    private fun reconfigurationList(
        version: String?,
        be: MutableList<Firmware?>?
    ): MutableList<Firmware?>? {
        if (be == null) return ArrayList()
        if (TextUtils.isEmpty(version)) return be
        for (item in be) {
            if (null == item) continue
            if (version == item.version) {
                item.isLast = true
                break
            }
        }
        return be
    }


    @SuppressLint("StringFormatInvalid")
    private fun refreshHandleInfo() {
        var bean: EquipmentDetail?
        // Switch to the first device that differs from the current one
        for (info in handleInfoList!!) {
            // Skips entries with the same mac as the current device and takes the first that
            // differs. With devices A and B, A switches to B and B switches back to A. If every
            // mac matches, handleInfo stays as it is and the same list is requested again.
            if (!(null == handleInfo || handleInfo!!.mac != info!!.mac)) continue
            bean = info
            handleInfo = bean
            if (null != viewModel) {
                Gson().toJson(handleInfo)
                // The BLE OTA setup only runs when a different device has been selected.
                viewModel!!.initOtaBLE(handleInfo)
            }
            break
        }

        val text = getString(R.string.firmware_history)
        // Multi-handle devices (isMultiHandle == 1) are titled by btName, others by name, followed
        // by the firmware history text.
        val s = if (handleInfo!!.isMultiHandle == 1) handleInfo!!.btName else handleInfo!!.name
        binding!!.topLine.tvTitle.text = s + text

        // Fetched by project and hardware version; the result is delivered to applyFirmwareList.
        viewModel!!.getFirmwareList(
            handleInfo!!.handleInfo!!.project,
            handleInfo!!.handleInfo!!.hardwareVersion
        )
    }

    /**
     * Step 1 shows the downloading text and any other value the upgrading text. The previous
     * dialog is dismissed and the progress fields are pointed at the new dialog's widgets, so
     * later progress updates reach only the dialog on screen.
     */
    private fun showUpgradeDialog(step: Int) {
        if (null != mUpgradeDialog) {
            mUpgradeDialog!!.dismiss()
        }
        mUpgradeDialog = Dialog(this, R.style.BottomWindowView)
        val binding = DialogUpgradeLayoutBinding.inflate(LayoutInflater.from(this))

        if (1 == step) {
            binding!!.tvContent.text =
                String.format(getString(R.string.firmware_downloading), "")
        } else {
            binding!!.tvContent.text =
                String.format(getString(R.string.firmware_upgrading), "")
        }
        mProgressBar = binding!!.pbProgress
        mTextProgress = binding!!.tvProgress
        mUpgradeDialog!!.setContentView(binding!!.root)

        val window = mUpgradeDialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.width = resources.displayMetrics.widthPixels
        // Measuring with unspecified specs gives the layout's natural height, which then becomes
        // the window height.
        binding!!.root.measure(0, 0)
        params.height = binding!!.root.measuredHeight
        params.alpha = 8f
        // Not cancelable, so it stays until a success or failure callback or onDestroy dismisses
        // it.
        mUpgradeDialog!!.setCancelable(false)
        window.attributes = params
        mUpgradeDialog!!.show()
    }

    /**
     * Cancel only closes the dialog and leaves pathUrl set. Confirm closes it and then starts the
     * upgrade with the given url.
     */
    private fun showWindowSweetDialog(url: String?) {
        if (null != windowSweetDialog) {
            windowSweetDialog!!.dismiss()
        }
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))

        windowSweetDialog = MacroDialog(this)
        binding!!.tvContent.text = getString(R.string.firmware_change)
        binding!!.tvCancel.setOnClickListener { windowSweetDialog!!.dismiss() }
        binding!!.tvConfirm.setOnClickListener {
            windowSweetDialog!!.dismiss()
            upgradeListener(url)
        }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding!!.root)
        windowSweetDialog!!.show()
    }

    private fun upgradeListener(url: String?) {
        if (TextUtils.isEmpty(url)) return
        viewModel!!.otaUpgrade(url, object : UpgradeCallBack {
            // The dialog opens in download mode here and is replaced by upgrade mode in
            // onDownloadSuccess.
            override fun onDownloadStart() {
                showUpgradeDialog(1)
            }

            // downloaded is shown directly as a percentage and total is not used. Progress updates
            // are posted to the UI thread.
            override fun onDownloadProgress(downloaded: Int, total: Long) {
                runOnUiThread { this.updateDownloadProgress(downloaded) }
            }

            private fun updateDownloadProgress(progress: Int) {
                mProgressBar!!.progress = progress
                mTextProgress!!.text = progress.toString() + " %"
            }

            override fun onDownloadSuccess() {
                showUpgradeDialog(2)
            }

            override fun onDownloadFail(throwable: Throwable?) {
                if (mUpgradeDialog != null) {
                    mUpgradeDialog!!.dismiss()
                }
                ToastUtil.showShort(this@FirmwareListActivity, R.string.firmware_download_fail)
            }

            override fun upgradeProgress(index: Int, total: Int) {
                // A total of zero returns early because the percentage divides by total.
                if (total == 0) return
                runOnUiThread {
                    // Integer percentage: index 37 of total 150 gives 3700 / 150 = 24.
                    val progress = (index * 100 / total)
                    mProgressBar!!.progress = progress
                    mTextProgress!!.text = progress.toString() + " %"
                }
            }

            override fun upgradeSuccess() {
                if (mUpgradeDialog != null) {
                    mUpgradeDialog!!.dismiss()
                }
                ToastUtil.showShort(this@FirmwareListActivity, R.string.firmware_upgrade_success)
            }

            override fun upgradeFail(errorCode: Int) {
                if (mUpgradeDialog != null) {
                    mUpgradeDialog!!.dismiss()
                }
                ToastUtil.showShort(this@FirmwareListActivity, R.string.firmware_upgrade_fail)
            }
        })
    }

    /**
     * Builds "upgrade_" + btName + timestamp + ".bin". The prefix matches the one that
     * handlePermissionResult deletes on Android Q and later.
     */
    fun getFileName(): String {
        val df: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE)
        val time = df.format(Date())
        return "upgrade_" + handleInfo!!.btName + time + ".bin"
    }

    /**
     * No loading indicator is shown for view-model requests on this screen.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    /**
     * Detaches the view model and dismisses both dialogs so no window outlives the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        if (null != viewModel) {
            viewModel!!.detachView()
            viewModel = null
        }
        if (null != mUpgradeDialog) {
            mUpgradeDialog!!.dismiss()
        }
        if (windowSweetDialog != null) {
            windowSweetDialog!!.dismiss()
        }
    }

}
