/*
 * Drives a landscape screen that checks each connected handle for newer firmware and then
 * downloads and flashes it. On creation the handles are copied from the application's equipment
 * map, and their firmware is fetched one handle at a time: each result from the view model's
 * firmware LiveData replaces the handle with the same mac and starts the query for the next index,
 * until the last one fills both lists and the version text. An upgrade begins only after the
 * permission LiveData emits a flag and the user confirms a hint dialog; flag 1 upgrades every
 * handle with new firmware and flag 2 upgrades one chosen history entry. The progress dialog is
 * built before any download is submitted, because the task callbacks write into its bars and
 * texts, and devMap and nun track finished projects so the dialog closes once all are done.
 */
package com.quavetro.platform.landscape.macro

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityFirmwareUpgradeBinding
import com.quavetro.platform.databinding.DialogLandscapeHintLayoutBinding
import com.quavetro.platform.databinding.DialogUpgradeFirmwareLayoutBinding
import com.quavetro.platform.inter.UpgradeMoreCallBack
import com.quavetro.platform.landscape.adapter.FirmwareUpgradeLandAdapter
import com.quavetro.platform.landscape.viewmodel.FirmwareUpgradeViewModel
import com.quavetro.platform.task.FirmwareUpgradeTask
import com.quavetro.platform.ui.adapter.ItemFirmwareInfoLandAdapter
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.LogUtils
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.MacroDialog
import com.quavetro.platform.view.UpgradeProgressBar
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirmwareUpgradeActivity : BaseLandActivity() {
    private lateinit var viewModel: FirmwareUpgradeViewModel
    val TAG = "FirmwareUpgradeActivity"
    private var historyAdapter: FirmwareUpgradeLandAdapter? = null
    private var executorService: ExecutorService? = null
    /**
     * Left bar of the progress dialog, replaced on each showUpgradeDialog call; the callbacks
     * dereference it with !!, so it must be set before any download reports progress.
     */
    var mProgressBar: UpgradeProgressBar? = null
    /**
     * Right bar, used only when two projects are being upgraded and the reporting device has num
     * other than 1.
     */
    var rightProgressBar: UpgradeProgressBar? = null

    var windowSweetDialog: MacroDialog? = null
    var tvContent: TextView? = null
    var tvRightContent: TextView? = null

    /**
     * Number of projects whose upgrade succeeded in the current run; reset to 0 by firmwareUpgrade
     * and compared with devMap.size to decide when the dialog closes.
     */
    var nun = 0

    val equipmentList: ArrayList<EquipmentDetail> = ArrayList()
    /**
     * Stays true until setVersionInfo finds a handle with firmware, and nothing here sets it back
     * to true.
     */
    private var latest = true
    private var expandLatest = false
    /**
     * Maps each project being upgraded to whether its upgrade has succeeded; its size also picks
     * the one- or two-bar layout and routes callbacks to the left or right views.
     */
    val devMap = mutableMapOf<String, Boolean>()

    private var infoAdapter: ItemFirmwareInfoLandAdapter? = null

    /**
     * Handle picked from the history list, kept until the permission result arrives and consumed
     * by flag 2 in firmwareUpgrade.
     */
    private var equipment: EquipmentDetail? = null

    private lateinit var binding: ActivityFirmwareUpgradeBinding

    override fun setContentView(): View {
        binding = ActivityFirmwareUpgradeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    private fun clickListener() {
        binding.latestVersionLayout.setOnClickListener {
            expandLatest = !expandLatest
            setDrawablesBounds()
            // When no newer firmware exists only the arrow flips, and the details panel and focus
            // path are left unchanged.
            if (latest) return@setOnClickListener

            if (expandLatest) {
                // Moving down from the header reaches the upgrade button only while the panel that
                // holds it is open; -1 clears that link when it closes.
                binding.latestVersionLayout.nextFocusDownId = binding.btnUpgrade.id
            } else {
                binding.latestVersionLayout.nextFocusDownId = -1
            }

            binding.latestInfoLayout.visibility = if (expandLatest) View.VISIBLE else View.GONE
        }

        binding.btnUpgrade.setOnClickListener {
            // The flag travels through the view model and comes back in the permission observer,
            // which opens the hint dialog with it.
            viewModel.storagePermissions(1)
        }
    }

    /**
     * flag 1 upgrades every handle that has a firmware entry and flag 2 upgrades only the stored
     * history handle; isUpgrade is set here and cleared by every ending path in the callbacks and
     * in onDestroy.
     */
    private fun firmwareUpgrade(flag: Int) {
        GMacroApplication.getInstance().isUpgrade = true
        // 清除缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AppUtil.delDownloadFileByName(
                "upgrade_"
            )
        } else {
            AppUtil.deleteDownloadDirectory()
        }

        // Handles that share a project collapse into one devMap key, so the map size counts
        // projects, not handles.
        if (flag == 1) {
            devMap.clear()
            for (equipment in equipmentList) {
                if (equipment.firmware != null) {
                    val project = equipment.project
                    devMap[project] = false
                }
            }
        }

        // Must run after devMap is filled, since the dialog reads its size to choose between one
        // and two bars, and before startDownload, since the callbacks write into the views it
        // stores.
        showUpgradeDialog(flag)

        nun = 0
        if (flag == 2) {
            LogUtils.getInstance().d(
                TAG,
                "下载历史版本 = ${Gson().toJson(equipment)}"
            )
            equipment?.let {
                devMap.clear()
                devMap[it.project] = false
                it.num = 1
                startDownload(it, flag)
            }
            return
        }

        if (equipmentList.isEmpty()) return

        when {
            // With two projects only the first handle starts now; the second is started from
            // upgradeSuccess after the first finishes, so the two flashes run one after the other.
            devMap.size == 2 -> {
                val equipment = equipmentList[0]
                equipment.num = 1
                startDownload(equipment, flag)
            }

            else -> {
                // num comes from the list position, so for [A without firmware, B with firmware] B
                // gets num 2; because devMap.size is then 1, its progress still goes to the left
                // bar.
                equipmentList.forEachIndexed { index, equipment ->
                    if (equipment.firmware == null) return@forEachIndexed
                    equipment.num = index + 1
                    startDownload(equipment, flag)
                }
            }
        }
    }

    /**
     * Wraps the handle in a FirmwareUpgradeTask and runs it on the two-thread pool; each callback
     * posts its view work through runOnUiThread, and the task is skipped once the executor is
     * null.
     */
    fun startDownload(bean: EquipmentDetail, flag: Int) {
        val callBack = object : UpgradeMoreCallBack {
            override fun onDownloadStart(equipmentBean: EquipmentDetail) {

            }

            @SuppressLint("StringFormatInvalid")
            override fun onDownloadSuccess(equipmentBean: EquipmentDetail) {
                runOnUiThread {
                    LogUtils.getInstance().d(
                        TAG,
                        "下载成功 = ${Gson().toJson(bean)}"
                    )
                    val tips = getString(R.string.firmware_upgrading)
                    // A single-handle device is labelled by name and always uses the left text;
                    // multi-handle devices use btName and may go to the right text.
                    if (equipmentBean.isMultiHandle == 0) {
                        tvContent?.text = String.format(tips, equipmentBean.name)
                        return@runOnUiThread
                    }

                    if (devMap.size == 1) {
                        tvContent?.text = String.format(tips, equipmentBean.btName)
                    } else {
                        // This branch reads num from the handle passed to startDownload, while the
                        // progress callbacks read it from the handle the task reports.
                        if (bean.num == 1) {
                            tvContent?.text = String.format(tips, equipmentBean.btName)
                        } else {
                            tvRightContent?.text = String.format(tips, equipmentBean.btName)
                        }
                    }
                }
            }

            override fun onDownloadProgress(
                equipmentBean: EquipmentDetail, progress: Int, total: Long
            ) {
                runOnUiThread {
                    if (devMap.size == 1) {
                        mProgressBar!!.setProgress(progress)
                    } else {
                        if (equipmentBean.num == 1) {
                            mProgressBar!!.setProgress(progress)
                        } else {
                            rightProgressBar!!.setProgress(progress)
                        }
                    }
                }
            }

            override fun onDownloadFail(equipmentBean: EquipmentDetail, throwable: Throwable) {

                runOnUiThread {
                    // A failed download clears the busy flag and closes the whole dialog, even
                    // when another handle's task was started.
                    GMacroApplication.getInstance().isUpgrade = false
                    windowSweetDialog?.dismiss()
                    ToastUtil.showShort(this@FirmwareUpgradeActivity, R.string.firmware_download_fail)
                }
            }

            override fun upgradeProgress(
                equipmentBean: EquipmentDetail, current: Int, total: Int
            ) {
                // Returning early avoids dividing by zero; otherwise integer math truncates, so
                // current 37 of total 120 gives 3700 / 120 = 30 percent.
                if (total == 0) return

                runOnUiThread {
                    val percentage = current * 100 / total

                    if (devMap.size == 1) {
                        mProgressBar!!.setProgress(percentage)
                    } else {
                        if (equipmentBean.num == 1) {
                            mProgressBar!!.setProgress(percentage)
                        } else {
                            rightProgressBar!!.setProgress(percentage)
                        }
                    }
                }
            }

            override fun upgradeSuccess(equipmentBean: EquipmentDetail) {
                runOnUiThread {
                    val tips = getString(R.string.firmware_upgrade_success)
                    val branchName =
                        if (equipmentBean.isMultiHandle == 1) equipmentBean.btName else equipmentBean.name
                    val message = String.format(
                        "%s%s", branchName, tips
                    )
                    ToastUtil.showShort(this@FirmwareUpgradeActivity, message)
                    //单手柄
                    if (flag == 2) {
                        GMacroApplication.getInstance().isUpgrade = false
                        windowSweetDialog?.dismiss()
                        return@runOnUiThread
                    }


                    // Relies on the project being a devMap key, as firmwareUpgrade put it there
                    // for flag 1; a repeated success for the same project leaves nun unchanged.
                    val completed = devMap[equipmentBean.project]!!
                    if (!completed) {
                        nun += 1
                        devMap[equipmentBean.project] = true
                        // With two entries, the first success starts every device with a different
                        // mac as number 2, so it reports to the right bar and text. Nothing starts
                        // once nun has reached devMap.size.
                        if (devMap.size == 2 && nun < devMap.size) {
                            for (equipment in equipmentList) {
                                if (equipmentBean.mac != equipment.mac) {
                                    equipment.num = 2
                                    startDownload(equipment, flag)
                                }
                            }
                        }
                    }

                    // For two projects: the first success gives nun 1 and starts the second
                    // handle, and the second success gives nun 2, which equals the map size and
                    // closes the dialog.
                    if (nun < devMap.size) return@runOnUiThread
                    GMacroApplication.getInstance().isUpgrade = false
                    windowSweetDialog?.dismiss()
                }
            }

            // Any upgrade failure ends the whole run and closes the dialog, whatever the state of
            // other handles.
            override fun upgradeFail(equipmentBean: EquipmentDetail, error: Int) {
                runOnUiThread {
                    val tips = getString(R.string.firmware_upgrade_fail)
                    val branchName =
                        if (equipmentBean.isMultiHandle == 1) equipmentBean.btName else equipmentBean.name
                    val message = String.format(
                        "%s%s", branchName, tips
                    )
                    ToastUtil.showShort(this@FirmwareUpgradeActivity, message)
                    GMacroApplication.getInstance().isUpgrade = false
                    windowSweetDialog?.dismiss()
                }
            }
        }
        // With a pool of two threads at most two tasks run at once; more submissions wait in the
        // queue.
        executorService?.submit(FirmwareUpgradeTask(callBack, bean))
    }

    private fun initView() {
        hideFunBar()
        showBtnBack(true, getString(R.string.firmware_upgrade_land))
        viewEmptyBg(true)

        setBtnTextA(true, getString(R.string.btn_yes))
        setBtnTextB(true, getString(R.string.back))

        binding.latestVersionLayout.requestFocus()
        binding.latestVersionLayout.setTopView(binding.latestVersionLayout)

        val equipment = GMacroApplication.getInstance().currentEquipment
        val host = AppUtil.getOssHost()
        // An empty logo path loads the default icon directly; otherwise the logo path is joined to
        // the storage host, and the same icon stands in while loading or on error.
        Glide.with(this).load(
            if (TextUtils.isEmpty(equipment.logo)) R.mipmap.icon_default else String.format(
                "%s%s", host, equipment.logo
            )
        ).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default)
            .into(binding.ivHandle)

        binding.rvContent.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        infoAdapter = ItemFirmwareInfoLandAdapter(this, ArrayList())
        binding.rvContent.adapter = infoAdapter

        // Both lists are made non-focusable so remote or key focus moves between the header, the
        // upgrade button and the list items rather than the list itself.
        binding.rvContent.isFocusable = false
        binding.rvContent.isFocusableInTouchMode = false

        historyAdapter = FirmwareUpgradeLandAdapter(this, ArrayList())
        binding.rvHistory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvHistory.adapter = historyAdapter

        binding.rvHistory.isFocusable = false
        binding.rvHistory.isFocusableInTouchMode = false

        historyAdapter?.addOnItemClickListener(object :
            FirmwareUpgradeLandAdapter.OnItemClickListener {
            override fun onItemClick(equipment: EquipmentDetail) {
                this@FirmwareUpgradeActivity.equipment = equipment
                viewModel.storagePermissions(2)
            }


            // Moving up from the history list goes to the upgrade button only when it is on
            // screen, meaning newer firmware exists and the panel is expanded; otherwise focus
            // returns to the header.
            override fun onClickUp() {
                if (latest || !expandLatest) {
                    binding.latestVersionLayout.requestFocus()
                } else {
                    binding.btnUpgrade.requestFocus()
                }
            }
        })


        // Each result replaces the handle with the same mac, then queryHandleInfo asks for the
        // next index, so the requests form a chain that runs one at a time.
        viewModel.firmware.observe(this) {
            val itemCount = equipmentList.size
            for (position in 0 until itemCount) {
                val item = equipmentList[position]
                if (item.mac == it.mac) {
                    equipmentList[position] = it
                    break
                }
            }

            queryHandleInfo(macroIndex)
        }

        // The emitted value is the flag that was passed to storagePermissions, and -1 means
        // storage permission was refused.
        viewModel.permission.observe(this) {
            if (it != -1) {
                showHintDialog(it)
            } else {
                ToastUtil.showShort(this, getString(R.string.permission_storage))
            }
        }

        // Starts the firmware query chain at the first handle.
        macroIndex = 0
        queryHandleInfo(macroIndex)
    }

    private var macroIndex = 0

    /**
     * Sends one firmware request per call and advances macroIndex first, so the observer continues
     * with the next handle; once the index passes the end it fills both adapters and the version
     * text, and an empty list does nothing.
     */
    private fun queryHandleInfo(index: Int) {
        if (equipmentList.isEmpty()) return

        if (index >= equipmentList.size) {
            infoAdapter?.refreshAdapterData(equipmentList)
            historyAdapter?.refreshAdapterData(equipmentList)
            setVersionInfo()
            return
        }

        val equipment = equipmentList[index]
        macroIndex = index + 1

        viewModel.getHandleFirmware(equipment)
    }

    private fun setDrawablesBounds() {
        // The arrow points up while the details panel is expanded and down while it is collapsed.
        val dropDown = getDrawable(R.drawable.icon_arrow_drop_down)
        val dropUp = getDrawable(R.drawable.icon_arrow_drop_up)
        val icon = getDrawable(R.drawable.icon_latest_version)
        binding.latestVersion.setCompoundDrawablesWithIntrinsicBounds(
            icon, null, if (expandLatest) dropUp else dropDown, null
        )
    }


    /**
     * Joins the describe text of every handle that has firmware, one per line, and clears latest
     * if at least one exists; handles without firmware add nothing.
     */
    private fun setVersionInfo() {
        val strBuilder = StringBuilder()
        LogUtils.getInstance().d(
            TAG,
            "设备信息 = ${Gson().toJson(equipmentList)}"
        )
        equipmentList.forEach {
            val firmware = it.firmware
            if (firmware != null) {
                latest = false
                if (strBuilder.isEmpty()) {
                    strBuilder.append(firmware.describe)
                } else {
                    strBuilder.append("\n").append(firmware.describe)
                }
            }
        }

        LogUtils.getInstance().i(TAG, "当前固件是否为最新版本 = $latest")
        binding.tvVersionDes.text = strBuilder.toString()

        binding.tvVersionDes.isFocusable = false
        binding.tvVersionDes.isFocusableInTouchMode = false
    }

    /**
     * Shows the confirm dialog that starts the upgrade for the given flag; any dialog still open
     * in macroDialog is closed first, so only one is shown.
     */
    private fun showHintDialog(equipmentFlag: Int) {
        macroDialog?.dismiss()
        val dialog = MacroDialog(this)
        macroDialog = dialog

        val layoutBinding: DialogLandscapeHintLayoutBinding =
            DialogLandscapeHintLayoutBinding.inflate(LayoutInflater.from(this))

        layoutBinding.btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        layoutBinding.tvTitle.visibility = View.GONE
        layoutBinding.iconView.setImageResource(R.drawable.icon_upgrade_dialog)
        layoutBinding.tvContent.text = getString(R.string.firmware_upgrade_land_hint)
        layoutBinding.btnConfirm.setOnClickListener {
            dialog.dismiss()
            firmwareUpgrade(equipmentFlag)
        }

        dialog.run {
            setCancelable(true)
            setContentView(layoutBinding.root)
            show()
        }
    }

    /**
     * Builds a new non-cancelable progress dialog and stores its bars and texts in fields for the
     * callbacks; the progress text is set early and then replaced with the downloading text in
     * every branch.
     */
    private fun showUpgradeDialog(flag: Int) {
        windowSweetDialog?.dismiss()
        windowSweetDialog = MacroDialog(this)

        val layoutBinding = DialogUpgradeFirmwareLayoutBinding.inflate(LayoutInflater.from(this))
        layoutBinding.tvContent.text = getString(R.string.firmware_upgrading)

        mProgressBar = layoutBinding.progressBar
        rightProgressBar = layoutBinding.progressBarRight
        tvContent = layoutBinding.tvContent
        tvRightContent = layoutBinding.tvContentRight

        val tips = getString(R.string.firmware_downloading)
        if (flag == 1) {
            layoutBinding.progressBarRight.visibility =
                if (devMap.size > 1) View.VISIBLE else View.GONE
            layoutBinding.tvContentRight.visibility =
                if (devMap.size > 1) View.VISIBLE else View.GONE

            when {
                devMap.size > 1 -> {
                    // The first handle writes the left text and each later one writes the right
                    // text, so with more than two handles the last one's name is shown.
                    equipmentList.forEachIndexed { index, equipment ->
                        // 如果是第一个手柄
                        if (index == 0) {
                            layoutBinding.tvContent.text = String.format(tips, equipment.btName)
                        } else {
                            layoutBinding.tvContentRight.text = String.format(tips, equipment.btName)
                        }
                    }
                }

                else -> {
                    // With one project the downloading text is shown without a device name.
                    layoutBinding.tvContent.text = String.format(tips, "")
                }
            }
        } else {
            layoutBinding.progressBarRight.visibility = View.GONE
            layoutBinding.tvContentRight.visibility = View.GONE
            layoutBinding.tvContent.text = String.format(tips, "")
        }

        windowSweetDialog?.run {
            setCancelable(false)
            setContentView(layoutBinding.root)
            show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is attached before the handles are loaded, so initView can observe it and
        // start the first firmware query.
        viewModel = ViewModelProvider(this)[FirmwareUpgradeViewModel::class.java]
        viewModel.attachView(this)
        associationBluetooth()

        equipmentList.clear()
        // The list is a copy of the map's values taken once here; later map changes do not reach
        // this screen.
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)

        executorService = Executors.newFixedThreadPool(2)
        initView()
        clickListener()
    }

    /**
     * shutdown lets tasks already submitted keep running but accepts no new ones, and the busy
     * flag and dialog are cleared so nothing is left showing an upgrade.
     */
    override fun onDestroy() {
        super.onDestroy()
        GMacroApplication.getInstance().isUpgrade = false
        windowSweetDialog?.dismiss()
        executorService?.shutdown()
    }
}
