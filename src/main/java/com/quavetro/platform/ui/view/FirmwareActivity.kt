/*
 * Lists firmware updates for every device the application holds and runs their upgrades. onCreate
 * copies the devices from the application, then initView queries each device's firmware one at a
 * time through the view model; each LiveData result replaces the matching entry and triggers the
 * next query until the list is shown. Tapping upgrade requests storage permission, shows a confirm
 * dialog, then firmwareUpgrade builds devMap, submits FirmwareUpgradeTask jobs to a two-thread
 * pool and shows a progress dialog. The task callbacks hop to the UI thread and share devMap, nun
 * and the dialog views to choose a progress pane, chain a second device and close the dialog once
 * every entry succeeds.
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

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityFirmwareBinding
import com.quavetro.platform.databinding.DialogUpgradeLayoutBinding
import com.quavetro.platform.databinding.DialogWarningLayoutBinding
import com.quavetro.platform.inter.UpgradeMoreCallBack
import com.quavetro.platform.js.setTextWithSuffix
import com.quavetro.platform.task.FirmwareUpgradeTask
import com.quavetro.platform.ui.adapter.ItemFirmwareInfoAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.viewmodel.FirmwareViewModel
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.Transformation

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirmwareActivity : BaseActivity(), BaseView {
    private lateinit var binding: ActivityFirmwareBinding
    private lateinit var viewModel: FirmwareViewModel
    /**
     * Taken from the application in onCreate; initView dereferences it with !!, so it must be set
     * before this screen opens.
     */
    private var currentEquipment: EquipmentDetail? = null
    private var infoAdapter: ItemFirmwareInfoAdapter? = null
    /**
     * Position of the next device to query; queryHandleInfo moves it forward before each request
     * so the LiveData observer can continue the chain.
     */
    private var macroIndex = 0
    private var equipmentList = ArrayList<EquipmentDetail>()
    private var windowSweetDialog: MacroDialog? = null
    /**
     * Keyed by project, with true once that project's upgrade has succeeded. Its size counts
     * distinct projects that have firmware, not devices, and the progress dialog and callbacks
     * branch on that size.
     */
    private val devMap = HashMap<String, Boolean>()
    /**
     * Number of projects whose upgrade has succeeded in the current run, compared against
     * devMap.size to decide when the run is over.
     */
    private var nun = 0
    private var executorService: ExecutorService? = null
    private var mUpgradeDialog: Dialog? = null

    private fun firmwareUpgrade() {
        // This flag is cleared again in upgradeSuccess after the last project, in upgradeFail and
        // in onDestroy.
        GMacroApplication.getInstance().isUpgrade = true
        // On Android Q and later only downloads matched by the "upgrade_" name are removed; on
        // older versions the whole download directory is deleted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppUtil.delDownloadFileByName("upgrade_")
        } else {
            AppUtil.deleteDownloadDirectory()
        }
        // Only devices with pending firmware get an entry, each starting as not yet upgraded.
        devMap.clear()
        for (equipmentDetail in equipmentList) {
            if (equipmentDetail.firmware == null) continue
            devMap[equipmentDetail.project] = false
        }
        nun = 0
        // shutdown lets tasks already submitted to the old pool finish while the new pool takes
        // the new run.
        executorService?.shutdown()
        // Two threads let two devices download and upgrade at the same time in the non-chained
        // branch.
        executorService = Executors.newFixedThreadPool(2)
        if (equipmentList.isEmpty()) return
        if (devMap.size == 2) {
            // With two devices only the first starts here; the second follows after the first succeeds
            val equipmentDetail0 = equipmentList[0]
            equipmentDetail0.num = 1
            startDownload(equipmentDetail0)
        } else {
            for (i in equipmentList.indices) {
                val equipmentDetail = equipmentList[i]
                // num is the 1-based list position, which the dialog and callbacks use to choose
                // the left pane (1) or the right pane (any other value).
                equipmentDetail.num = i + 1
                startDownload(equipmentDetail)
            }
        }
        // The dialog reads devMap.size and each device's num to choose panes, so both must be set
        // before this call.
        showUpgradeDialog()

    }

    /**
     * These views belong to the latest upgrade dialog; showUpgradeDialog assigns them and the task
     * callbacks write progress into them, so they stay null until the first dialog is built.
     */
    private var mProgressBar: ProgressBar? = null
    private var mTextProgress: TextView? = null
    private var rightProgressBar: ProgressBar? = null
    private var rightTextProgress: TextView? = null
    private var tvContent: TextView? = null
    private var tvRightContent: TextView? = null


    private fun initView() {
        binding.topLine.tvTitle.setText(R.string.device_firmware)
        binding.topLine.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.topLine.actionIcon.visibility = View.VISIBLE
        binding.topLine.ivAction.setImageResource(R.mipmap.icon_firmware)
        binding.topLine.actionIcon.setOnClickListener {
            val intent = Intent(this, FirmwareListActivity::class.java)
            intent.putParcelableArrayListExtra("handle", equipmentList)
            startActivity(intent)
        }

        // The logo path is appended to the storage host; an empty logo loads the bundled default
        // icon instead.
        val ossUrl = AppUtil.getOssHost()
        Glide.with(this)
            .load(
                if (TextUtils.isEmpty(
                        currentEquipment!!.logo
                    )
                ) R.mipmap.icon_default else ossUrl + currentEquipment!!.logo
            )
            .placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default)
            .into(Transformation(binding.ivHandleIcon))

        // Falls back to the Bluetooth name when the device has no display name.
        binding.tvHandleName.text =
            if (TextUtils.isEmpty(currentEquipment!!.name)) currentEquipment!!.btName else currentEquipment!!.name

        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.rvContent.layoutManager = layoutManager
        // The adapter starts empty and is filled only after every device has been queried.
        infoAdapter = ItemFirmwareInfoAdapter(this, ArrayList<EquipmentDetail>())
        binding.rvContent.adapter = infoAdapter
        viewModel.equipmentLiveData().observe(this, firmLiveData)
        viewModel.permission.observe(this, permissionsObserver)
        binding.tvUpgrade.setOnClickListener {
            viewModel.storagePermissions()
        }
        // The button stays disabled, labelled as up to date, until setVersionInfo finds at least
        // one device with firmware.
        binding.tvUpgrade.isEnabled = false
        binding.tvUpgrade.setText(R.string.firmware_latest)
        // Starts the query chain at the first device; each observed result calls queryHandleInfo
        // again with the advanced index.
        macroIndex = 0
        queryHandleInfo(macroIndex)
    }

    private val firmLiveData: Observer<EquipmentDetail> = Observer {
        onEquipmentUpdated(it)
    }

    /**
     * Replaces the entry whose mac matches the result. If none matches, the list is unchanged but
     * the chain still moves to the next device.
     */
    private fun onEquipmentUpdated(detail: EquipmentDetail) {
        for (index in equipmentList.indices) {
            if (equipmentList[index].mac.equals(detail.mac)) {
                equipmentList[index] = detail
                break
            }
        }
        queryHandleInfo(macroIndex)
    }

    /**
     * A value of 1 means storage permission was granted and leads to the confirm dialog; any other
     * value only shows a toast.
     */
    private val permissionsObserver = Observer { integer: Int ->
        if (1 == integer) {
            showWindowSweetDialog()
        } else {
            ToastUtil.showShort(this, getString(R.string.permission_storage))
        }
    }


    /**
     * Example with two devices: index 0 sets macroIndex to 1 and requests device 0; its result
     * calls this with 1, setting macroIndex to 2; the next result calls it with 2, which is past
     * the end, so the adapter is refreshed and the version info is set.
     */
    private fun queryHandleInfo(index: Int) {
        if (equipmentList.isEmpty()) return
        if (index >= equipmentList.size) {
            infoAdapter!!.refreshAdapterData(equipmentList)
            setVersionInfo()
            return
        }
        val equipmentDetail = equipmentList[index]
        macroIndex = index + 1
        viewModel.getHandleFirmware(equipmentDetail)
    }

    /**
     * Joins the firmware descriptions of all devices that have firmware, one per line. isLastest
     * stays true only when no device has firmware, which hides the notes and disables the button.
     */
    private fun setVersionInfo() {
        var isLastest = true
        val stringBuilder = StringBuilder()
        for (equipmentDetail in equipmentList) {
            if (equipmentDetail.firmware == null) continue
            if (stringBuilder.isEmpty()) {
                stringBuilder.append(equipmentDetail.firmware.describe)
            } else {
                stringBuilder.append("\n")
                stringBuilder.append(equipmentDetail.firmware.describe)
            }
            isLastest = false
        }
        binding.line.visibility = if (isLastest) View.GONE else View.VISIBLE
        binding.tvHandleNote.visibility = if (isLastest) View.GONE else View.VISIBLE
        binding.tvNoteRemark.visibility = if (isLastest) View.GONE else View.VISIBLE
        binding.tvNoteRemark.text = stringBuilder.toString()
        binding.tvUpgrade.isEnabled = !isLastest
        binding.tvUpgrade.setText(if (isLastest) R.string.firmware_latest else R.string.firmware_upgrade)
    }

    @SuppressLint("StringFormatInvalid")
    private fun showUpgradeDialog() {
        // Any earlier upgrade dialog is dismissed first, so the stored progress views always
        // belong to the dialog on screen.
        mUpgradeDialog?.dismiss()
        mUpgradeDialog = Dialog(this, R.style.BottomWindowView)
        val binding = DialogUpgradeLayoutBinding.inflate(LayoutInflater.from(this))
        mProgressBar = binding.pbProgress
        mTextProgress = binding.tvProgress
        rightProgressBar = binding.pbProgressRight
        rightTextProgress = binding.tvProgressRight
        tvContent = binding.tvContent
        tvRightContent = binding.tvContentRight
        // The right pane appears only when more than one project is being upgraded.
        binding.rightLayout.visibility = if (devMap.size > 1) View.VISIBLE else View.GONE
        val string = getString(R.string.firmware_downloading)
        // The device with num 1 names the left pane and every other device writes the right pane,
        // so with three or more projects the right pane shows the last of them.
        if (devMap.size > 1) {
            for (equipmentDetail in equipmentList) {
                if (equipmentDetail.num == 1) {
                    binding.tvContent.text =
                        String.format(string, equipmentDetail!!.btName)
                } else {
                    binding.tvContentRight.text =
                        String.format(string, equipmentDetail!!.btName)
                }
            }

        } else {
            binding.tvContent.text =
                String.format(string, "")
        }
        mUpgradeDialog?.setContentView(binding.root)
        val dialogWindow = mUpgradeDialog?.window
        // The dialog sits at the bottom of the screen and spans the full screen width.
        dialogWindow!!.setGravity(Gravity.BOTTOM)
        val params = dialogWindow.attributes
        params.x = 0
        params.y = 0
        params.width = resources.displayMetrics.widthPixels

        // 测量对话框布局
        binding.root.measure(0, 0)
        // measure(0, 0) passes unspecified specs, so the height is the layout's natural content
        // height.
        params.height = binding.root.measuredHeight
        params.alpha = 8f
        // The dialog cannot be dismissed by the user; only the callbacks or onDestroy close it.
        mUpgradeDialog?.setCancelable(false)
        dialogWindow.attributes = params
        mUpgradeDialog?.show()
    }

    /**
     * Confirming is the only path into firmwareUpgrade; cancel just closes the dialog.
     */
    private fun showWindowSweetDialog() {
        windowSweetDialog?.dismiss()
        val binding = DialogWarningLayoutBinding.inflate(LayoutInflater.from(this))
        windowSweetDialog = MacroDialog(this)
        binding.tvContent.setText(getString(R.string.firmware_update))
        binding.tvCancel.setOnClickListener {
            windowSweetDialog!!.dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            windowSweetDialog!!.dismiss()
            firmwareUpgrade()
        }
        windowSweetDialog!!.setCancelable(false)
        windowSweetDialog!!.setContentView(binding.root)
        windowSweetDialog!!.show()
    }

    /**
     * Builds a callback bound to this device and submits it to the pool. The task calls back on a
     * worker thread, so every UI change is posted with runOnUiThread.
     */
    private fun startDownload(bean: EquipmentDetail) {
        val callBack = object : UpgradeMoreCallBack {
            override fun onDownloadStart(bean: EquipmentDetail) {

            }

            @SuppressLint("StringFormatInvalid")
            override fun onDownloadSuccess(detail: EquipmentDetail) {
                runOnUiThread {
                    val string = getString(R.string.firmware_upgrading)
                    // A device with isMultiHandle 0 is labelled by name in the left pane.
                    // Otherwise the Bluetooth name is used, and with several projects detail.num
                    // picks the pane.
                    if (bean.isMultiHandle == 0) {
                        tvContent?.setText(String.format(string, bean.name))
                    } else {
                        if (devMap.size == 1) {
                            tvContent?.setText(String.format(string, bean.btName))
                        } else {
                            if (detail.num == 1) {
                                tvContent?.setText(String.format(string, bean.btName))
                            } else {
                                tvRightContent?.setText(String.format(string, bean.btName))
                            }
                        }
                    }

                }
            }

            override fun onDownloadFail(bean: EquipmentDetail, error: Throwable) {
                runOnUiThread {
                    mUpgradeDialog?.dismiss()
                    ToastUtil.showShort(
                        this@FirmwareActivity, R.string.firmware_download_fail
                    )
                }
            }

            // Download progress goes to the left pane for a single project; otherwise the device's
            // num picks the pane.
            override fun onDownloadProgress(bean: EquipmentDetail, progress: Int, total: Long) {
                runOnUiThread {
                    if (devMap.size == 1) {
                        mProgressBar?.progress = progress
                        setTextWithSuffix(progress, " %", mTextProgress!!)
                    } else {
                        if (bean.num == 1) {
                            mProgressBar?.progress = progress
                            setTextWithSuffix(progress, " %", mTextProgress!!)
                        } else {
                            rightProgressBar?.progress = progress
                            setTextWithSuffix(progress, " %", rightTextProgress!!)
                        }
                    }

                }
            }

            override fun upgradeProgress(bean: EquipmentDetail, current: Int, total: Int) {
                // Returning early for a total of 0 avoids dividing by zero. Example: current 37 of
                // total 150 gives 3700 / 150 = 24 with integer division.
                if (total == 0) return
                runOnUiThread {
                    val progress = current * 100 / total
                    if (devMap.size == 1) {
                        mProgressBar?.progress = progress
                        setTextWithSuffix(progress, " %", mTextProgress!!)
                    } else {
                        if (bean.num == 1) {
                            mProgressBar?.progress = progress
                            setTextWithSuffix(progress, " %", mTextProgress!!)
                        } else {
                            rightProgressBar?.progress = progress
                            setTextWithSuffix(progress, " %", rightTextProgress!!)
                        }
                    }

                }
            }

            override fun upgradeSuccess(bean: EquipmentDetail) {


                runOnUiThread {
                    val string = getString(R.string.firmware_upgrade_success)
                    val message =
                        (if (bean.isMultiHandle == 1) bean.btName else bean.name) + string
                    ToastUtil.showShort(this@FirmwareActivity, message)

                    // Only the first success for a project counts, so repeated callbacks for it do
                    // not raise nun twice. bean.project must already be a key in devMap for the !!
                    // to hold.
                    if (!devMap[bean.project]!!) {
                        nun++
                        devMap[bean.project] = true
                        // Example with two projects: the first success makes nun 1, which is below
                        // 2, so every other device (different mac) is given num 2 and started in
                        // the right pane. The second success makes nun 2 and starts nothing.
                        if (devMap.size == 2 && nun < devMap.size) {
                            for (equipmentDetail in equipmentList) {
                                if (bean.mac.equals(equipmentDetail.mac)) continue
                                equipmentDetail.num = 2
                                startDownload(equipmentDetail)
                            }
                        }
                    }
                    LogUtils.getInstance()
                        .i(
                            TAG,
                            "升级成功 successNun = $nun devMap.size() = ${devMap.size}"
                        )
                    // The dialog stays open until every project has succeeded; with one of two
                    // done the block returns here.
                    if (nun < devMap.size) {
                        return@runOnUiThread
                    }
                    GMacroApplication.getInstance().isUpgrade = false
                    mUpgradeDialog?.dismiss()
                }
            }

            // Any upgrade failure ends the whole run: the flag is cleared and the dialog closed,
            // even if another device is still running.
            override fun upgradeFail(bean: EquipmentDetail, error: Int) {
                runOnUiThread {
                    val string = getString(R.string.firmware_upgrade_fail)
                    val message =
                        (if (bean.isMultiHandle == 1) bean.btName else bean.name) + string
                    ToastUtil.showShort(this@FirmwareActivity, message)
                    GMacroApplication.getInstance().isUpgrade = false
                    mUpgradeDialog?.dismiss()
                }
            }

        }
        // The pool must already exist, since firmwareUpgrade creates it before any call here.
        executorService!!.submit(FirmwareUpgradeTask(callBack, bean))
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    /**
     * The view model is created before initView because initView observes its LiveData, and
     * equipmentList is filled first because the query chain reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFirmwareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this)[FirmwareViewModel::class.java]
        viewModel.attachView(this)
        associationBluetooth()
        currentEquipment = GMacroApplication.getInstance().currentEquipment
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        initView()
    }

    /**
     * Closes any open upgrade dialog, clears the upgrading flag and shuts down the pool; running
     * tasks are not interrupted.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mUpgradeDialog != null && mUpgradeDialog!!.isShowing) {
            mUpgradeDialog!!.dismiss()
        }
        GMacroApplication.getInstance().isUpgrade = false
        if (executorService != null) {
            executorService!!.shutdown()
        }
    }

    companion object {
        private const val TAG = "FirmwareActivity"
    }

    /**
     * Errors reported through this view are ignored on this screen.
     */
    override fun onError(chars: Throwable?, action: String?) {

    }
}
