/*
 * Runs a live controller key-test screen. In onCreate, each equipment in the application's map
 * gets a KeyTestTask on a two-thread pool, and the task's callback feeds handleData. handleData
 * works out whether a device is a single controller, a left half or a right half. It merges the
 * halves into the shared testModeEvent and hands the result to rockerAction, which draws the
 * sticks and then calls keyAction and barAction to repaint icons, adapter rows and trigger bars.
 * Reporting only key 2 arms a three-second close timer, and other input cancels it. onDestroy
 * tears down the timer, pool and listeners, then switches the handle mode.
 */
package com.quavetro.platform.original.landscape.view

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
import com.quavetro.platform.manager.FocusManager
import com.quavetro.platform.manager.NormalManager
import com.quavetro.platform.original.landscape.adapter.ItemOKeyTestLandAdapter
import com.quavetro.platform.original.landscape.viewmodel.OKeyTestViewLandModel
import com.quavetro.platform.task.KeyTestTask
import com.quavetro.platform.ui.base.BaseLandActivity
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.util.ModeUtil
import com.talneno.platform.controller.CommunicationManager
import com.talneno.platform.kr.model.DPadModeEvent
import com.quavetro.platform.ui.model.ButtonSupport
import com.talneno.platform.kr.model.TestModeEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class OKeyTestLandActivity : BaseLandActivity() {

    private lateinit var binding: ActivityKeyTestLandBinding
    private lateinit var testAdapter: ItemOKeyTestLandAdapter
    private lateinit var viewModel: OKeyTestViewLandModel
    /**
     * Snapshot of the application's equipment taken in onCreate; onDestroy walks the same list to
     * clear each mac's D-pad listener.
     */
    private val equipmentList = ArrayList<EquipmentDetail>()
    /**
     * Null until onCreate builds the pool, and startTest's safe call submits nothing while it is
     * null.
     */
    private var executorService: ExecutorService? = null

    // Per device mac: 0 = single controller, 1 = left half, 2 = right half
    private var sideByMac = HashMap<String, Int>()

    /**
     * Merged state for multi-handle devices, built from whichever half last reported; the sticks
     * start at 128, the value rockerAction treats as resting.
     */
    private val testModeEvent = TestModeEvent()

    /**
     * Last key list from the left half; replaced whole each time a left-side event arrives, as
     * rightKey is for the right half.
     */
    private val leftKey: MutableList<Long> = ArrayList()
    private val rightKey: MutableList<Long> = ArrayList()
    private var timeoutDisposable: Disposable? = null

    override fun setContentView(): View {
        binding = ActivityKeyTestLandBinding.inflate(layoutInflater)
        return binding.root
    }

    // Closes the screen if the key is held alone for 3 seconds
    @SuppressLint("AutoDispose")
    fun timeoutDispose() {
        // Disposing first means a repeat call restarts the three-second window instead of leaving
        // an older timer running.
        disTime()
        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[OKeyTestViewLandModel::class.java]
        viewModel.attachView(this)

        associationBluetooth()

        // The pool must exist before initView, whose startTest calls submit to it; in the other
        // order no test task would start.
        executorService = Executors.newFixedThreadPool(2)
        equipmentList.clear()
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)
        initView()
    }

    override fun onDestroy() {
        disTime()
        executorService?.shutdown()
        for (equipmentBean in equipmentList) {
            // Passing null per mac drops the D-pad key listener for every device in the snapshot.
            CommunicationManager.getInstance().registerDpKeyListener(equipmentBean.mac, null)
        }
        // Switches the handles back to the mode that ModeUtil gives for the macro screen as the
        // test screen closes.
        val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
        viewModel.switchHandleMode(switchScreen)
        viewModel.detachView()
        super.onDestroy()
    }

    private fun initView() {
        hideFunBar()
        showBtnBack(true, getString(R.string.device_beta))
        viewEmptyBg(true)
        setBtnTextB(true, "")

        testAdapter = ItemOKeyTestLandAdapter(this, ArrayList())
        // Four columns per row for the adapter's key list.
        binding.rvKey.layoutManager = GridLayoutManager(this, 4)
        binding.rvKey.setAdapter(testAdapter)
        binding.rvKey.setFocusable(false)
        binding.rvKey.setFocusableInTouchMode(false)
        // 128 is the stick centre; with all four axes at 128, both sticks draw at their default
        // until a side reports.
        testModeEvent.rightRockerYValue = 128
        testModeEvent.rightRockerXValue = 128
        testModeEvent.leftRockerXValue = 128
        testModeEvent.leftRockerYValue = 128
        for (equipmentDetail in equipmentList) {
            startTest(equipmentDetail)
        }
        // The observer is registered before getTestKey so the loaded key list reaches the adapter.
        viewModel.devKey.observe(this) {
            testAdapter.refreshAdapterData(it)
        }
        viewModel.getTestKey()
    }

    /**
     * Maps single-bit key values to their icons; keyAction looks each pressed value up here, and
     * the map is rebuilt on every call.
     */
    private fun keyImageViewList(): ArrayMap<Long, ImageView> {
        val buttonMap: ArrayMap<Long, ImageView> = ArrayMap()
        buttonMap[1L] = binding.ivKeyIconA
        buttonMap[2L] = binding.ivKeyIconB
        buttonMap[4L] = binding.ivKeyIconX
        buttonMap[8L] = binding.ivKeyIconY
        buttonMap[256L] = binding.ivKeyIconUp
        buttonMap[512L] = binding.ivKeyIconDown
        buttonMap[64L] = binding.ivKeyIconLeft
        buttonMap[128L] = binding.ivKeyIconRight
        buttonMap[4096L] = binding.ivKeyIconLB
        buttonMap[32768L] = binding.ivKeyIconRB
        buttonMap[16384L] = binding.ivKeyIconLS
        buttonMap[131072L] = binding.ivKeyIconRS
        return buttonMap
    }

    /**
     * Trigger key values 8192 and 65536 map to the LT and RT bars.
     */
    private fun barViewList(): ArrayMap<Long, ProgressBar> {
        val buttonMap: ArrayMap<Long, ProgressBar> = ArrayMap()
        buttonMap[8192L] = binding.pbLt
        buttonMap[65536L] = binding.pbRt
        return buttonMap
    }

    private fun clearBar() {
        for (progressBar in barViewList().values) {
            progressBar?.setProgress(0);
        }
    }

    private fun clearKeys() {
        for (imageView in keyImageViewList().values) {
            imageView?.setImageResource(R.mipmap.beta_button_unselected_land);
        }
        // Every adapter row is unselected with the "change" payload, so rows get a partial rebind
        // rather than a full one.
        for (i in testAdapter.dataList.indices) {
            val buttonSupport = testAdapter.dataList[i]
            buttonSupport.isSelect = false
            testAdapter.notifyItemChanged(i, "change")
        }
    }

    private fun disTime() {
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            timeoutDisposable!!.dispose()
        }
    }

    private fun startTest(equipmentBean: EquipmentDetail) {
        executorService?.submit(
            KeyTestTask(equipmentBean) { event, mac ->
                handleData(event, mac)
            }
        )
    }

    private fun dpDataHandle(dPadModeEvent: DPadModeEvent, mac: String) {
        handleData(FocusManager.dpDataToNormal(dPadModeEvent), mac)
    }

    /**
     * A null event is ignored; otherwise the event is tagged to a side, merged and drawn.
     */
    private fun handleData(keyEvent: TestModeEvent?, mac: String) {
        if (null == keyEvent) {
            return
        }
        println("测试按键 == " + Gson().toJson(keyEvent));

        val multiHandle = GMacroApplication.getInstance().currentEquipment.isMultiHandle
        // Multi-handle side inference. With no key value, a centred left stick and a moved right
        // stick, e.g. left (128,128) and right (140,128), gives side 2. A moved left stick gives
        // side 1. Both sticks centred leaves the mac's previous side, and a mac never seen keeps
        // side null and the event is dropped.
        if (multiHandle == 1) {
            val l_x = keyEvent.leftRockerXValue
            val l_y = keyEvent.leftRockerYValue
            val r_x = keyEvent.rightRockerXValue
            val r_y = keyEvent.rightRockerYValue

            if (keyEvent.keyValue == 0L) {
                if (l_x == 128 && l_y == 128) {
                    if (r_x != 128 || r_y != 128) {
                        sideByMac[mac] = 2
                    }
                } else {
                    sideByMac[mac] = 1
                }
            } else {
                // Only the first reported key decides the side; the loop breaks after one pass.
                val keys = keyEvent.keys
                if (null != keys && keys.isNotEmpty()) {
                    for (k in keys) {
                        sideByMac[mac] = if (NormalManager.isLeftDevice(k)) 1 else 2
                        break
                    }
                }
            }
        } else {
            // Single controllers get side 0, which matches neither branch below, so rockerAction
            // receives the raw event.
            sideByMac[mac] = 0
        }
        val side = sideByMac[mac]
        if (side != null) {
            when (side) {
                1 -> {
                    leftKey.clear()
                    leftKey.addAll(keyEvent.keys)
                    testModeEvent.leftRockerXValue = keyEvent.leftRockerXValue
                    testModeEvent.leftRockerYValue = keyEvent.leftRockerYValue
                    testModeEvent.leftKeyLTwoValue = keyEvent.leftKeyLTwoValue
                }

                2 -> {
                    rightKey.clear()
                    rightKey.addAll(keyEvent.keys)
                    testModeEvent.rightRockerXValue = keyEvent.rightRockerXValue
                    testModeEvent.rightRockerYValue = keyEvent.rightRockerYValue
                    testModeEvent.rightKeyRTwoValue = keyEvent.rightKeyRTwoValue
                }
            }

            // A fresh list of left keys followed by right keys, so a key held on one half stays
            // shown while the other half reports.
            val keys: MutableList<Long> = ArrayList()
            keys.addAll(leftKey)
            keys.addAll(rightKey)
            testModeEvent.keys = keys

            rockerAction(if (multiHandle == 1) testModeEvent else keyEvent)
        }
    }

    private fun rockerAction(keyEvent: TestModeEvent?) {
        if (keyEvent == null) {
            return
        }
        val l_r_x = keyEvent.leftRockerXValue
        val l_r_y = keyEvent.leftRockerYValue

        // Exactly 128 on both axes is drawn as resting. Otherwise the knob is offset from the
        // view's centre by value minus 128; x = 200 places it at centre x plus 72.
        if (l_r_x == 128 && l_r_y == 128) {
            binding.rockerLeft.setRockerDefault(
                R.mipmap.beta_left_unselected_land,
                R.mipmap.beta_unselected_land
            );
        } else {
            val centerPoint = binding.rockerLeft.getCenterPoint();
            val new_r_x = centerPoint.x + (l_r_x - 128);
            val new_r_y = centerPoint.y + (l_r_y - 128);
            binding.rockerLeft.setMoveRocker(
                new_r_x,
                new_r_y,
                R.mipmap.beta_left_selected_land,
                R.mipmap.beta_selected_land
            );
        }

        val r_r_x = keyEvent.rightRockerXValue
        val r_r_y = keyEvent.rightRockerYValue
        if (r_r_x == 128 && r_r_y == 128) {
            binding.rockerRight.setRockerDefault(
                R.mipmap.beta_right_unselected_land,
                R.mipmap.beta_unselected_land
            )
        } else {
            val centerPoint = binding.rockerRight.getCenterPoint();
            val new_r_x = centerPoint.x + (r_r_x - 128);
            val new_r_y = centerPoint.y + (r_r_y - 128);
            binding.rockerRight.setMoveRocker(
                new_r_x,
                new_r_y,
                R.mipmap.beta_right_selected_land,
                R.mipmap.beta_selected_land
            )
        }
        // Keys and trigger bars are redrawn after the sticks, from the same event.
        keyAction(keyEvent)
        barAction(keyEvent)
    }

    private fun barAction(keyEvent: TestModeEvent) {
        // Both bars are zeroed first, so a released trigger drops to empty; a pressed one shows
        // its analog value.
        clearBar()
        val keys: List<Long>? = keyEvent.keys
        if (null != keys && keys.isNotEmpty()) {
            for (k in keys) {
                if (k != null && k == 8192L) {
                    findViewById<ProgressBar>(R.id.pb_lt).setProgress(keyEvent.leftKeyLTwoValue)
                }
                if (k != null && k == 65536L) {
                    findViewById<ProgressBar>(R.id.pb_rt).setProgress(keyEvent.rightKeyRTwoValue)
                }
            }
        }
    }

    private fun keyAction(keyEvent: TestModeEvent) {
        // Every icon and row is reset first, so the screen shows only the keys in this event.
        clearKeys()
        val keys: List<Long>? = keyEvent.keys
        println("测试按键数 = " + Gson().toJson(keys));

        if (null != keys && keys.isNotEmpty()) {
            // An event whose only key is 2 restarts the countdown, so the screen closes three
            // seconds after the last such report if nothing else arrives.
            if (keys.size == 1 && keys[0] == 2L) {
                timeoutDispose()
            } else {
                // Any other key or combination cancels a pending close.
                disTime()
            }
            for (k in keys) {
                val imageView = keyImageViewList()[k]
                imageView?.setImageResource(R.mipmap.beta_button_selected_land)

                // The bit value is converted to a key code and matched against the adapter rows;
                // only the first matching row is selected for each key.
                val lastKeyCode = NormalManager.getLastKeyCode(k)
                for (index in testAdapter.dataList.indices) {
                    val buttonSupport = testAdapter.dataList[index]
                    if (buttonSupport.keyCode == lastKeyCode) {
                        buttonSupport.isSelect = true
                        testAdapter.notifyItemChanged(index, "change")
                        break
                    }
                }
            }
        }else{
            // A null or empty key list also cancels a pending close.
            disTime()
        }
    }

    companion object {
        /**
         * Static bridges so Java code can call into the activity and its private members.
         */
        @JvmStatic
        fun invokeCallback(callback: KeyTestLandCallback, value: Any?) {
            callback.invoke(value)
        }

        @JvmStatic
        fun finishActivity(activity: OKeyTestLandActivity, time: Long?): Any {
            activity.finish()
            return Unit
        }

        @JvmStatic
        fun refreshTestList(activity: OKeyTestLandActivity, list: List<ButtonSupport>): Any {
            activity.testAdapter.refreshAdapterData(list)
            return Unit
        }

        @JvmStatic
        fun handleMacData(activity: OKeyTestLandActivity, event: TestModeEvent?, mac: String) {
            activity.handleData(event, mac)
        }
    }
}
