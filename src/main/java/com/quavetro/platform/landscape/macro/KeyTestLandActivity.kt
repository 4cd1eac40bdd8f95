/*
 * Landscape screen that shows live controller input for each device in the application's equipment
 * map. onCreate snapshots the map, submits one KeyTestTask per device to a two-thread pool, and
 * each task's callback feeds handleData. When multi-handle is on, handleData works out whether a
 * device is the left or right half and merges its keys and sticks into one shared TestModeEvent.
 * rockerAction then redraws both sticks, keyAction lights icons and grid rows, and barAction fills
 * the trigger bars. Holding B alone arms a 3-second timer that finishes the activity, and
 * onDestroy cancels that timer, stops the pool, clears the key listeners and switches handle mode
 * back.
 */
package com.quavetro.platform.landscape.macro

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.ArrayMap
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityKeyTestLandBinding
import com.quavetro.platform.landscape.viewmodel.KeyTestViewLandModel
import com.quavetro.platform.manager.FocusManager
import com.quavetro.platform.manager.NormalManager
import com.quavetro.platform.task.KeyTestTask
import com.quavetro.platform.ui.adapter.ItemKeyTestLandAdapter
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.ButtonSupport
import com.quavetro.platform.ui.model.EquipmentDetail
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
 * 蓝牙按键测试
 */
class KeyTestLandActivity : BaseLandActivity() {

    private lateinit var viewModel: KeyTestViewLandModel
    private lateinit var binding: ActivityKeyTestLandBinding
    /**
     * Combined state of both controller halves, rebuilt by handleData and drawn by rockerAction;
     * its sticks start at centre 128 in initView.
     */
    private val testModeEvent = TestModeEvent()
    private lateinit var testAdapter: ItemKeyTestLandAdapter
    /**
     * Created in onCreate and shut down in onDestroy; startTest uses ?. so a null pool skips the
     * submit.
     */
    private var executorService: ExecutorService? = null
    /**
     * Snapshot taken once in onCreate, so devices added to the map later are neither tested nor
     * unregistered.
     */
    private val equipmentList = ArrayList<EquipmentDetail>()
    /**
     * Pending exit timer; disTime disposes it but leaves the field set.
     */
    private var timeoutDisposable: Disposable? = null
    /**
     * Device mac to side: 1 left, 2 right, 0 single device; a mac stays absent until a stick or
     * key identifies it.
     */
    private var sideByMac: HashMap<String, Int> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[KeyTestViewLandModel::class.java]
        viewModel.attachView(this)
        associationBluetooth()
        // Must exist before initView, whose startTest calls submit to this pool.
        executorService = Executors.newFixedThreadPool(2)
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)

        initView()
    }

    override fun onDestroy() {
        // Cancel the exit timer first so it cannot call finish during teardown.
        disTime()
        executorService?.shutdown()
        // Passing null as the listener clears the dp key listener for each device tested.
        equipmentList.forEach {
            CommunicationManager.getInstance().registerDpKeyListener(it.mac, null)
        }
        // Restores the handle mode for the macro screen on the way out.
        val screen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
        viewModel.switchHandleMode(screen)
        viewModel.detachView()
        super.onDestroy()
    }

    override fun setContentView(): View {
        binding = ActivityKeyTestLandBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * 监听超时
     */
    @SuppressLint("AutoDispose")
    fun timeoutDispose() {
        // Cancels the previous timer, so only one is ever pending and each call restarts the full
        // 3 seconds.
        disTime()
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finish() }
    }

    private fun disTime() {
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            timeoutDisposable!!.dispose()
        }
    }

    /**
     * Latest key list from each half; each event replaces its side's list wholesale instead of
     * appending.
     */
    private val leftKey: MutableList<Long?> = ArrayList()
    private val rightKey: MutableList<Long?> = ArrayList()

    //左或者右设备
    private fun dpDataHandle(dp: DPadModeEvent, mac: String) {
        // Converts a d-pad event with FocusManager.dpDataToNormal and sends it through the same
        // path under the same mac.
        handleData(FocusManager.dpDataToNormal(dp), mac)
    }

    private fun handleData(keyEvent: TestModeEvent?, mac: String) {
        if (keyEvent == null) {
            return
        }
        println("测试按键 == " + Gson().toJson(keyEvent))

        //0 单设备测试
        val multiHandle = GMacroApplication.getInstance().getCurrentEquipment().isMultiHandle
        // Only value 1 splits input into left and right halves; any other value marks the device
        // as side 0 and draws its event unchanged.
        if (multiHandle == 1) {
            val leftX = keyEvent.leftRockerXValue
            val leftY = keyEvent.leftRockerYValue
            val rightX = keyEvent.rightRockerXValue
            val rightY = keyEvent.rightRockerYValue

            // No button pressed, so the side comes from a stick leaving centre 128, e.g. leftX 200
            // with leftY 128 gives side 1. With both sticks centred the earlier side is kept.
            if (keyEvent.keyValue == 0L) {
                //判断 摇杆 是左手柄还是右手柄
                if (leftX != 128 || leftY != 128) sideByMac[mac] = 1 else  //左手柄
                    if (rightX != 128 || rightY != 128) sideByMac[mac] =
                        2 //右手柄
            } else {
                //按键
                val keys = keyEvent.keys
                // Only the first key decides the side, through NormalManager.isLeftDevice.
                if (keys != null && keys.isNotEmpty()) {
                    for (k in keys) {
                        sideByMac[mac] = if (NormalManager.isLeftDevice(k)) 1 else 2//右手柄
                        break
                    }
                }
            }
        }else{
            sideByMac[mac] = 0
        }

        // An unidentified device draws nothing. Side 0 matches neither branch, so the shared
        // event's keys and sticks are left as they are.
        when (sideByMac[mac]) {
            null -> return

            1 -> {
                leftKey.clear()
                val keys = keyEvent.keys
                leftKey.addAll(keys)
                testModeEvent.leftRockerXValue = keyEvent.leftRockerXValue
                testModeEvent.leftRockerYValue = keyEvent.leftRockerYValue
                testModeEvent.leftKeyLTwoValue = keyEvent.leftKeyLTwoValue
            }

            2 -> {
                rightKey.clear()
                val keys = keyEvent.keys
                rightKey.addAll(keys)
                testModeEvent.rightRockerXValue = keyEvent.rightRockerXValue
                testModeEvent.rightRockerYValue = keyEvent.rightRockerYValue
                testModeEvent.rightKeyRTwoValue = keyEvent.rightKeyRTwoValue
            }
        }
        // Left and right keys are joined so presses on both halves light up together.
        val allKey: MutableList<Long?> = ArrayList()
        allKey.addAll(leftKey)
        allKey.addAll(rightKey)
        testModeEvent.keys = allKey

        // Single-device mode draws the raw event, and the merged event is used only for
        // multi-handle.
        val realModeEvent: TestModeEvent? = if (multiHandle == 1) testModeEvent else keyEvent
        rockerAction(realModeEvent)
    }

    private fun initView() {
        hideFunBar()
        showBtnBack(true, getString(R.string.device_beta))
        viewEmptyBg(true)
        setBtnTextB(true, "")
        // 初始化键盘
        testAdapter = ItemKeyTestLandAdapter(this, ArrayList<ButtonSupport>())
        // Grid of 4 columns for the key list rows.
        binding.rvKey.layoutManager = GridLayoutManager(this, 4)
        binding.rvKey.adapter = testAdapter
        binding.rvKey.isFocusable = false //不可获取焦点
        binding.rvKey.isFocusableInTouchMode = false // 设置触摸的时候不可获取焦点
        // Centre value 128 makes rockerAction draw both sticks at rest until real input arrives.
        testModeEvent.rightRockerYValue = 128
        testModeEvent.rightRockerXValue = 128
        testModeEvent.leftRockerXValue = 128
        testModeEvent.leftRockerYValue = 128
        // One background test per device in the snapshot.
        for (equipmentBean in equipmentList) {
            startTest(equipmentBean)
        }
        viewModel.getDevKey().observe(this) { list ->
            testAdapter.refreshAdapterData(list)
        }
        viewModel.initKeyView()
    }

    /**
     * Maps key values as they appear in TestModeEvent.keys to icon views. It is rebuilt on each
     * call, and keys missing here get no icon.
     */
    private fun keyImageViewList(): ArrayMap<Long?, ImageView?> {
        val map = ArrayMap<Long?, ImageView?>()
        map[1L] = binding.ivKeyIconA
        map[2L] = binding.ivKeyIconB
        map[4L] = binding.ivKeyIconX
        map[8L] = binding.ivKeyIconY
        map[256L] = binding.ivKeyIconUp
        map[512L] = binding.ivKeyIconDown
        map[64L] = binding.ivKeyIconLeft
        map[128L] = binding.ivKeyIconRight
        map[4096L] = binding.ivKeyIconLB
        map[32768L] = binding.ivKeyIconRB
        map[16384L] = binding.ivKeyIconLS
        map[131072L] = binding.ivKeyIconRS
        return map
    }

    /**
     * Only the two trigger key values map to progress bars.
     */
    private fun barViewList(): ArrayMap<Long?, ProgressBar?> {
        val map = ArrayMap<Long?, ProgressBar?>()
        map[8192L] = binding.pbLt
        map[65536L] = binding.pbRt
        return map
    }

    /**
     * Each stick's offset from its view's centre point is value minus 128, e.g. X 200 and Y 100
     * move the knob 72 right and 28 up.
     */
    private fun rockerAction(keyEvent: TestModeEvent?) {
        if (null == keyEvent) return
        //方向摇杆左
        val leftRockerXValue = keyEvent.leftRockerXValue
        val leftRockerYValue = keyEvent.leftRockerYValue
        // Only exactly 128/128 counts as rest, and any other value draws the selected images.
        if (leftRockerXValue == 128 && leftRockerYValue == 128) {
            binding.rockerLeft.setRockerDefault(
                R.mipmap.beta_left_unselected_land,
                R.mipmap.beta_unselected_land
            )
        } else {
            val con = binding.rockerLeft.centerPoint
            val x = con.x + (leftRockerXValue - 128)
            val y = con.y + (leftRockerYValue - 128)
            binding.rockerLeft.setMoveRocker(
                x,
                y,
                R.mipmap.beta_left_selected_land,
                R.mipmap.beta_selected_land
            )
        }
        //方向摇杆右
        val rightRockerXValue = keyEvent.rightRockerXValue
        val rightRockerYValue = keyEvent.rightRockerYValue
        if (rightRockerXValue == 128 && rightRockerYValue == 128) {
            binding.rockerRight.setRockerDefault(
                R.mipmap.beta_right_unselected_land,
                R.mipmap.beta_unselected_land
            )
        } else {
            val con = binding.rockerRight.centerPoint
            val x = con.x + (rightRockerXValue - 128)
            val y = con.y + (rightRockerYValue - 128)
            binding.rockerRight.setMoveRocker(
                x,
                y,
                R.mipmap.beta_right_selected_land,
                R.mipmap.beta_selected_land
            )
        }
        // Both calls clear their views first, so each event fully replaces the previous
        // highlights.
        keyAction(keyEvent)
        barAction(keyEvent)
    }

    private fun clearKeys() {
        //清除键盘点亮
        val keyViewList = keyImageViewList()
        for (imageView in keyViewList.values) {
            imageView?.setImageResource(R.mipmap.beta_button_unselected_land)
        }
        // Deselects every adapter row and notifies with the "change" payload so each row updates
        // without a full rebind.
        val adapterList = testAdapter.dataList
        for (i in adapterList.indices) {
            adapterList[i].setSelect(false)
            testAdapter.notifyItemChanged(i, "change")
        }
    }

    private fun clearBar() {
        //清除扳机进度
        val barViewList = barViewList()
        for (progressBar in barViewList.values) {
            progressBar?.progress = 0
        }
    }

    private fun barAction(keyEvent: TestModeEvent) {
        // Bars reset to 0 on every event, so a released trigger empties its bar.
        clearBar()
        val keys: MutableList<Long?>? = keyEvent.keys
        if (keys == null || keys.isEmpty()) {
            return
        }
        for (key in keys) {
            if (key != null && key == 8192L) {
                // Bar level comes from the trigger's analog value, not just its presence in keys.
                findViewById<ProgressBar>(R.id.pb_lt).progress = keyEvent.leftKeyLTwoValue
            }
            if (key == 65536L) {
                findViewById<ProgressBar>(R.id.pb_rt).progress = keyEvent.rightKeyRTwoValue
            }
        }
    }

    private fun keyAction(keyEvent: TestModeEvent) {
        clearKeys()
        //方向、功能按钮
        val keys = keyEvent.keys
        println("测试按键数 = " + Gson().toJson(keys))
        if (keys != null && keys.isNotEmpty()) {
            // Holding B alone starts the exit countdown. Any other key, a second key or no key
            // cancels it.
            //单独按住 B 键 3 秒后退出
            if (keys.size == 1 && keys[0] == 2L) {
                // Each B-only event restarts the 3-second timer, so the exit happens 3 seconds
                // after the last such event arrives.
                timeoutDispose()
            } else {
                disTime()
            }
            for (key in keys) {
                // Keys without an icon in keyImageViewList are skipped here but can still select a
                // grid row below.
                val imageView: ImageView? = keyImageViewList()[key]
                imageView?.setImageResource(R.mipmap.beta_button_selected_land)
                // The grid rows use key codes from NormalManager.getLastKeyCode, and only the
                // first row with a matching code is selected.
                val keyCode = NormalManager.getLastKeyCode(key)
                val adapterList = testAdapter.dataList
                for (i in adapterList.indices) {
                    val bean = adapterList[i]
                    if (bean.keyCode == keyCode) {
                        bean.setSelect(true)
                        testAdapter.notifyItemChanged(i, "change")
                        break
                    }
                }
            }
        } else {
            // Releasing all keys cancels the B exit countdown.
            disTime()
        }
    }

    private fun startTest(equipmentBean: EquipmentDetail) {
        // The task's callback receives an event and the device mac and routes both into
        // handleData.
        executorService?.submit(KeyTestTask(equipmentBean) { event, mac ->
            handleData(event, mac)
        })
    }

    companion object {
        @JvmStatic
        fun timeoutInvoke(dispatcher: KeyTestInvokeDispatcher, value: Any?) {
            // Forwards the value to the dispatcher unchanged.
            dispatcher.invoke(value)
        }

        @JvmStatic
        fun onTimerTick(activity: KeyTestLandActivity, time: Long?): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun onKeysChanged(activity: KeyTestLandActivity, list: List<ButtonSupport>): Any {
            activity.testAdapter.refreshAdapterData(list)
            return Unit
        }

        @JvmStatic
        fun startTestHandler(activity: KeyTestLandActivity, event: TestModeEvent?, mac: String) {
            activity.handleData(event, mac)
        }
    }
}
