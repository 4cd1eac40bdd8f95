/*
 * Shows a live key test screen for connected controllers. One KeyTestTask per device in the
 * application's equipment map is submitted to a two-thread pool. Each report it delivers goes to
 * handleData, then to rockerAction, which moves the rocker views and hands off to keyAction and
 * barAction. In multi-handle mode, reports from separate left and right devices are merged into
 * the shared testModeEvent, and sideByMac remembers which side each MAC belongs to. Holding the
 * confirm key alone starts a three-second timer that closes the screen, and onDestroy clears each
 * device's DP key listener and switches the handle mode back.
 */
package com.quavetro.platform.ui.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityKeyTestBinding
import com.quavetro.platform.manager.FocusManager
import com.quavetro.platform.manager.NormalManager
import com.quavetro.platform.task.KeyTestTask
import com.quavetro.platform.ui.adapter.ItemKeyTestAdapter
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.viewmodel.KeyTestViewModel
import com.quavetro.platform.util.ModeUtil
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.kr.model.DPadModeEvent
import com.talneno.platform.kr.model.TestModeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 按键测试
 */
class KeyTestActivity : BaseActivity(), BaseView {

    /**
     * Fixed pool of two threads, created in onCreate. Each device's KeyTestTask is submitted here,
     * so with more than two devices the extra tasks wait in the pool's queue until a thread is
     * free.
     */
    private lateinit var executorService: ExecutorService

    private var viewModel: KeyTestViewModel? = null

    private var binding: ActivityKeyTestBinding? = null

    /**
     * Pending three-second finish timer started by timeoutDispose. disTime disposes it, and
     * onDestroy calls disTime as well.
     */
    var timeoutDisposable: Disposable? = null

    //设备列表
    private val equipmentList: ArrayList<EquipmentDetail> = arrayListOf()

    //0是整手柄模式，1是左手柄，2是右手柄
    private val sideByMac: HashMap<String, Int> = hashMapOf()

    //左右手柄的按键组合
    private val testModeEvent = TestModeEvent()

    //左手柄
    private val leftKey = arrayListOf<Long>()

    //右手柄
    private val rightKey = arrayListOf<Long>()

    /**
     * Adapter of the key grid. Its items are cast to ButtonSupport in clearKeys and keyAction, so
     * every item delivered through devKeyLiveData must be a ButtonSupport.
     */
    private lateinit var testAdapter: ItemKeyTestAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //viewBinding初始化
        binding = ActivityKeyTestBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setApplyWindowInsets()
        viewModel = ViewModelProvider(this).get(KeyTestViewModel::class.java)
        viewModel!!.attachView(this)
        associationBluetooth()
        // The pool must exist and equipmentList must be filled before initView, because initView
        // calls startTest for each device and executorService is lateinit.
        executorService = Executors.newFixedThreadPool(2)
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        //初始化UI
        initView()
    }

    //初始化UI
    private fun initView() {
        binding!!.topLine.btnBack.setOnClickListener { onBackPressed() }
        binding!!.topLine.tvTitle.text = getString(R.string.device_beta)
        testAdapter = ItemKeyTestAdapter(this, arrayListOf())
        binding!!.rvKey.layoutManager = GridLayoutManager(this, 4)
        binding!!.rvKey.adapter = testAdapter
        binding!!.rvKey.isFocusable = false
        binding!!.rvKey.isFocusableInTouchMode = false
        // Seed the merged event's rockers at 128, the value rockerAction treats as centered, so a
        // side that has not reported yet is drawn at rest.
        testModeEvent.rightRockerYValue = 128
        testModeEvent.rightRockerXValue = 128
        testModeEvent.leftRockerXValue = 128
        testModeEvent.leftRockerYValue = 128
        for (detail in equipmentList) {
            startTest(detail)
        }
        // The grid starts with an empty list and shows only what devKeyLiveData delivers.
        viewModel!!.devKeyLiveData.observe(this, testAdapter::setDataList)
        viewModel!!.initKeyView()
    }

    private fun dpRockerAction(data: DPadModeEvent) {
        val event = FocusManager.dpDataToNormal(data)
        rockerAction(event)
    }

    /**
     * Decides which side a report belongs to, stores that side's keys and analogue values, then
     * draws the result. In multi-handle mode a report with no keys is assigned by its rockers: a
     * left rocker off 128 gives side 1, otherwise a right rocker off 128 gives side 2, and two
     * centered rockers keep the MAC's earlier side. For example, keyValue 0 with left (128,128)
     * and right (200,128) sets side 2. With keys, only the first key decides, through
     * NormalManager.isLeftDevice. In single-handle mode every MAC is side 0.
     */
    private fun handleData(data: TestModeEvent?, mac: String) {
        data ?: return
        println("测试按键 == ${Gson().toJson(data)}")
        //多手柄模式 1：多手柄 0：单手柄
        val isMultiHandle = GMacroApplication.getInstance().currentEquipment.isMultiHandle
        if (isMultiHandle == 1) {//多手柄
            //左摇杆 X轴
            val leftRockerXValue: Int = data.leftRockerXValue
            //左摇杆 Y轴
            val leftRockerYValue: Int = data.leftRockerYValue
            //右摇杆 X轴
            val rightRockerXValue: Int = data.rightRockerXValue
            //右摇杆 Y轴
            val rightRockerYValue: Int = data.rightRockerYValue
            if (data.keyValue == 0L) {//无按键
                if (leftRockerXValue == 128 && leftRockerYValue == 128) {
                    if (rightRockerXValue != 128 || rightRockerYValue != 128)
                        sideByMac[mac] = 2
                } else {
                    sideByMac[mac] = 1
                }
            } else {
                val keys = data.keys
                if (!keys.isNullOrEmpty()) {
                    for (key in keys) {
                        sideByMac[mac] = if (NormalManager.isLeftDevice(key)) 1 else 2
                        break
                    }
                }
            }
        } else {//单手柄
            sideByMac[mac] = 0
        }
        // A MAC with no recorded side is dropped here and nothing is drawn. This happens in
        // multi-handle mode when its first report has no keys and both rockers centered.
        val value = sideByMac[mac] ?: return
        // Side 0 matches neither branch, so leftKey and rightKey keep whatever they held. Only the
        // multi-handle path uses the merged event below.
        when (value) {
            1 -> {//左手柄
                leftKey.clear()
                leftKey.addAll(data.keys)
                testModeEvent.leftRockerXValue = data.leftRockerXValue
                testModeEvent.leftRockerYValue = data.leftRockerYValue
                testModeEvent.leftKeyLTwoValue = data.leftKeyLTwoValue
            }

            2 -> {//右手柄
                rightKey.clear()
                rightKey.addAll(data.keys)
                testModeEvent.rightRockerXValue = data.rightRockerXValue
                testModeEvent.rightRockerYValue = data.rightRockerYValue
                testModeEvent.rightKeyRTwoValue = data.rightKeyRTwoValue
            }
        }
        // The merged key list holds each side's latest keys, left first. A side that stops
        // reporting keeps its last keys until its next report.
        val keys = ArrayList<Long>()
        keys.addAll(leftKey)
        keys.addAll(rightKey)
        testModeEvent.keys = keys
        // Single-handle reports are drawn exactly as received.
        val event = if (isMultiHandle == 1) testModeEvent else data
        rockerAction(event)
    }

    /**
     * 摇杆和按键处理
     */
    private fun rockerAction(data: TestModeEvent?) {
        data ?: return
        // 左摇杆 X轴
        val leftRockerXValue = data.leftRockerXValue
        // 左摇杆 Y轴
        val leftRockerYValue = data.leftRockerYValue
        //初始值左摇杆是128、128时
        if (leftRockerXValue == 128 && leftRockerYValue == 128) {
            // Only both axes at 128 count as centered. One axis off 128 is enough to draw the knob
            // moved and to use the selected images.
            binding!!.rockerLeft.setRockerDefault(
                R.mipmap.beta_left_unselected,
                R.mipmap.beta_unselected
            )
        } else {
            // Each axis is drawn as an offset from the view's center point equal to the raw value
            // minus 128. For example, X 200 and Y 100 place the knob 72 more on x and 28 less on y
            // than the center point.
            val point = binding!!.rockerLeft.centerPoint
            val x = point.x + (leftRockerXValue - 128)
            val y = point.y + (leftRockerYValue - 128)
            binding!!.rockerLeft.setMoveRocker(x, y, R.mipmap.beta_left_selected, R.mipmap.beta_selected)
        }
        // 右摇杆 X轴
        val rightRockerXValue = data.rightRockerXValue
        // 右摇杆 Y轴
        val rightRockerYValue = data.rightRockerYValue
        if (rightRockerXValue == 128 && rightRockerYValue == 128) {
            binding!!.rockerRight.setRockerDefault(
                R.mipmap.beta_right_unselected,
                R.mipmap.beta_unselected
            )
        } else {
            val point = binding!!.rockerRight.centerPoint
            val x = point.x + (rightRockerXValue - 128)
            val y = point.y + (rightRockerYValue - 128)
            binding!!.rockerRight.setMoveRocker(x, y, R.mipmap.beta_right_selected, R.mipmap.beta_selected)
        }
        //处理按键
        keyAction(data)
        //处理扳机
        barAction(data)
    }

    /**
     * Resets every key icon and grid item to unselected. keyAction calls this first on each
     * report, so only keys in the current report end up selected.
     */
    private fun clearKeys() {
        keyImageViewList().forEach {
            it.value?.setImageResource(R.mipmap.beta_button_unselected)
        }
        for (i in 0 until testAdapter.dataList.size) {
            (testAdapter.dataList[i] as ButtonSupport).isSelect = false
            testAdapter.notifyItemChanged(i, "change")
        }
    }

    /**
     * An empty key list, or two or more keys, cancels the finish timer. A report whose only key is
     * the confirm key restarts the timer. The screen therefore closes three seconds after the last
     * confirm-only report unless a release or a combination arrives first. Any other single key
     * leaves the timer as it is.
     */
    private fun keyAction(data: TestModeEvent) {
        clearKeys()
        Gson().toJson(data)
        val keys = data.keys
        if (keys.isNullOrEmpty()) {
            disTime()
            return
        }//重置按下的键
        if (keys.size == 1) {
            if (keys[0] == 0x00000002L) {//确认键
                timeoutDispose()
            }
        } else {
            disTime()
        }
        // Each key lights its icon if keyImageViewList has one. It also selects the first grid
        // item whose keyCode equals NormalManager.getLastKeyCode of that key.
        for (keyCode in keys) {
            keyImageViewList()[keyCode]?.setImageResource(R.mipmap.beta_button_selected)
            val lastKeyCode = NormalManager.getLastKeyCode(keyCode)
            for (i in 0 until testAdapter.dataList.size) {
                val support = testAdapter.dataList[i] as ButtonSupport
                if (support.keyCode == lastKeyCode) {
                    support.isSelect = true
                    testAdapter.notifyItemChanged(i, "change")
                    break
                }
            }
        }
    }

    /**
     * Both trigger bars are reset to 0 and then filled only when their key bit is present:
     * 0x00002000 (8192) for the left bar and 0x00010000 (65536) for the right. These are the same
     * keys that barViewList uses.
     */
    private fun barAction(data: TestModeEvent) {
        clearBar()
        val keys = data.keys
        if (keys.isNullOrEmpty()) return
        for (keyCode in keys) {
            if (keyCode == 0x00002000L) {
                binding!!.pbLt.progress = data.leftKeyLTwoValue
            }
            if (keyCode == 0x00010000L) {
                binding!!.pbRt.progress = data.rightKeyRTwoValue
            }
        }
    }

    /**
     * Builds a fresh map from key value to icon on every call. Key codes missing from the map have
     * no icon and show only in the grid.
     */
    private fun keyImageViewList(): ArrayMap<Long, ImageView> {
        val views = ArrayMap<Long, ImageView>()
        views[1] = binding!!.ivKeyIconA
        views[2] = binding!!.ivKeyIconB
        views[4] = binding!!.ivKeyIconX
        views[8] = binding!!.ivKeyIconY
        views[256] = binding!!.ivKeyIconUp
        views[512] = binding!!.ivKeyIconDown
        views[64] = binding!!.ivKeyIconLeft
        views[128] = binding!!.ivKeyIconRight
        views[4096] = binding!!.ivKeyIconLB
        views[32768] = binding!!.ivKeyIconRB
        views[16384] = binding!!.ivKeyIconLS
        views[131072] = binding!!.ivKeyIconRS
        return views
    }

    private fun barViewList(): ArrayMap<Long, ProgressBar> {
        val views = ArrayMap<Long, ProgressBar>()
        views[8192] = binding!!.pbLt
        views[65536] = binding!!.pbRt
        return views
    }

    private fun clearBar() {
        barViewList().forEach {
            it.value?.progress = 0
        }
    }

    /**
     * Any pending timer is disposed before a new one starts, so repeated confirm reports never
     * stack timers. When the three seconds pass, the activity is finished on the main thread.
     */
    @SuppressLint("AutoDispose")
    private fun timeoutDispose() {
        disTime()
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                finish()
            }
    }

    private fun disTime() {
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            timeoutDisposable!!.dispose()
        }
    }

    /**
     * Teardown disposes the timer, drops the binding, and shuts the pool down, which refuses new
     * tasks but lets submitted ones run. It then clears each device's DP key listener. Finally it
     * switches the handle mode to the mapping screen when ModeUtil.initSettingMode() is true,
     * otherwise to the macro screen, and detaches the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        disTime()
        binding = null
        executorService.shutdown()
        for (detail in equipmentList) {
            CommunicationManager.getInstance().registerDpKeyListener(detail.mac, null)
        }
        if (viewModel != null) {
            if (ModeUtil.initSettingMode()) {
                val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
                viewModel!!.switchHandleMode(switchScreen)
            } else {
                val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
                viewModel!!.switchHandleMode(switchScreen)
            }
            viewModel!!.detachView()
        }
    }

    /**
     * The task's callback passes each event and the MAC reported with it to handleData, and
     * sideByMac is keyed on that MAC.
     */
    private fun startTest(detail: EquipmentDetail) {
        executorService.submit(
            KeyTestTask(
                detail
            ) { event, mac -> handleData(event, mac) }
        )
    }

    override fun onError(throwable: Throwable?, threadName: String?) {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

}
