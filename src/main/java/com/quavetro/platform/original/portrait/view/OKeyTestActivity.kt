/*
 * Runs a live button test for every connected controller. Each equipment entry gets a KeyTestTask
 * on a two-thread pool. Every report reaches handleData, which in two-handle mode merges left and
 * right reports into one shared TestModeEvent. rockerAction then redraws both sticks and calls
 * keyAction and barAction to light icons, grid cells and trigger bars. A report whose only key is
 * 2 closes the screen after three seconds, and any other report cancels that timer. onDestroy
 * cancels the timer, shuts the pool, clears each device's dp key listener and switches the handle
 * mode back.
 */
package com.quavetro.platform.original.portrait.view

import android.view.View
import android.annotation.SuppressLint
import android.os.Bundle
import android.util.ArrayMap
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.ActivityKeyTestBinding
import com.quavetro.platform.manager.FocusManager
import com.quavetro.platform.manager.NormalManager
import com.quavetro.platform.original.portrait.adapter.ItemOKeyTestAdapter
import com.quavetro.platform.original.portrait.viewmodel.OKeyTestViewModel
import com.quavetro.platform.task.KeyTestTask
import com.quavetro.platform.ui.base.BaseActivity
import com.quavetro.platform.ui.base.BaseView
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

class OKeyTestActivity : BaseActivity(),BaseView {
    /**
     * Created in onCreate before initView, because initView submits the test tasks to it.
     */
    private lateinit var executorService: ExecutorService
    private var viewModel: OKeyTestViewModel? = null
    /**
     * Pending close timer set by timeoutDispose, or null or disposed when no close is pending.
     */
    var timeoutDisposable: Disposable? = null
    private lateinit var testAdapter: ItemOKeyTestAdapter

    private var binding: ActivityKeyTestBinding? = null

    private val equipmentList: ArrayList<EquipmentDetail> = ArrayList()

    /**
     * Side per controller MAC: 1 is left, 2 is right and 0 is single-handle mode. A MAC with no
     * entry has no known side yet, so handleData drops its reports.
     */
    private val sideByMac = HashMap<String?, Int>()

    /**
     * Merged event drawn in two-handle mode. It holds the latest left and right values, and
     * initView sets its sticks to 128, the rest value rockerAction checks for.
     */
    private val testModeEvent = TestModeEvent()

    /**
     * Latest key lists from the left and right controller, joined into testModeEvent.keys on each
     * report.
     */
    private val leftKey = ArrayList<Long>()
    private val rightKey = ArrayList<Long>()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityKeyTestBinding.inflate(layoutInflater)

        setContentView(binding!!.root)

        setApplyWindowInsets()




        viewModel = viewModels<OKeyTestViewModel> { defaultViewModelProviderFactory }.value
        viewModel!!.attachView(this)
        associationBluetooth()


        //创建一个线程池对象（控制要创建几个线程对象）
        executorService = Executors.newFixedThreadPool(2)
        equipmentList.clear()

        // Fill the list before initView, since initView starts one task per entry.
        equipmentList.addAll(GMacroApplication.getInstance().equipmentMap.values)

        initView()



    }

    private fun initView() {
        binding!!.topLine.btnBack.setOnClickListener {
             onBackPressed()
        }
        binding!!.topLine.tvTitle.text =getString(R.string.device_beta)

        // Starts empty and is replaced by setDataList when devKeyLiveData emits after getTestKey.
        testAdapter =ItemOKeyTestAdapter(this,ArrayList())


        // Stop the grid from taking controller focus, so key presses reach the test instead of
        // moving focus.
        binding!!.rvKey.layoutManager = GridLayoutManager(this, 4)
        binding!!.rvKey.adapter =testAdapter
        binding!!.rvKey.isFocusable = false //让recyclerview不拦截手柄按键
        binding!!.rvKey.isFocusableInTouchMode = false //让recyclerview不拦截手柄按键


        testModeEvent.leftRockerYValue = 128
        testModeEvent.leftRockerXValue = 128
        testModeEvent.rightRockerYValue = 128
        testModeEvent.rightRockerXValue = 128

        for (equipmentDetail in equipmentList) {

            startTest(equipmentDetail)
        }

        viewModel!!.devKeyLiveData.observe(this, testAdapter::setDataList)

        viewModel!!.getTestKey()

    }

    /**
     * The task hands each (event, mac) pair to handleData through this lambda.
     */
    private fun startTest(equipmentDetail: EquipmentDetail) {
        //把目标对象添加至线程池
        executorService.submit(KeyTestTask(equipmentDetail) { event, mac -> handleData(event, mac) })
    }


    /**
     * Clears every highlight, then relights only what this event holds. The event is never null
     * here because rockerAction returns on null first.
     */
    private fun keyAction(testModeEvent: TestModeEvent?) {
        clearKeys()

        Gson().toJson(testModeEvent)

        val keys = testModeEvent!!.keys


        // No key pressed: cancel any pending close.
        if (keys.isNullOrEmpty()){
            disTime()
            return
        }


        // Only key 2 held restarts the three-second close. timeoutDispose disposes the old timer
        // first, so the screen closes three seconds after the last such report.
        if (keys.size ==1 && keys[0] == 2L){
            //关闭页面
            timeoutDispose()
        }else{
            disTime()
        }




        for (keyCode in keys){
            // Codes with no icon in the map, such as the triggers 8192 and 65536, give null and
            // are skipped.
            keyImageViewList()[keyCode]?.setImageResource(R.mipmap.beta_button_selected)

            val lastKeyCode = NormalManager.getLastKeyCode(keyCode)
            //设置htlv列点亮
            for (i in 0 until testAdapter.dataList.size){
                val item = testAdapter.dataList[i] as ButtonSupport
                if (item.keyCode ==lastKeyCode){
                    item.isSelect = true
                    testAdapter.notifyItemChanged(i,"change")
                    break
                }
            }



        }
    }

    /**
     * Zeroes both bars first, so a released trigger drops to 0. Then it sets LT (8192) or RT
     * (65536) from the event's analogue value.
     */
    private fun barAction(testModeEvent: TestModeEvent?) {
        clearBar()

        val keys = testModeEvent!!.keys

        if (keys.isNullOrEmpty()){
            return
        }

        for (keyCode in keys){

            if (keyCode ==8192L ){
                binding!!.pbLt.progress = testModeEvent.leftKeyLTwoValue
            }
            if (keyCode ==65536L ){
                binding!!.pbRt.progress = testModeEvent.rightKeyRTwoValue
            }

        }

    }

    private fun clearBar() {
        barViewList().values.forEach { progressBar -> progressBar?.progress = 0 }
    }


    private fun clearKeys() {
        keyImageViewList().values.forEach { imageView -> imageView?.setImageResource(R.mipmap.beta_button_unselected) }

        for (i in 0 until testAdapter.dataList.size){
            (testAdapter.dataList[i] as ButtonSupport).isSelect = false
            testAdapter.notifyItemChanged(i,"change")
        }
    }


    /**
     * Drawing entry point: sticks first, then keys, then bars. A stick moves by its offset from
     * 128 in pixels from the view's centre. For example, X 200 and Y 128 give moveX = centre.x +
     * 72 and moveY = centre.y.
     */
    private fun rockerAction(testModeEvent: TestModeEvent?) {
        if (testModeEvent == null){
            return
        }

        //获取摇杆数据
        val leftRockerXValue = testModeEvent.leftRockerXValue
        val leftRockerYValue = testModeEvent.leftRockerYValue

        // Both axes at 128 means the stick is at rest, so it shows the default images.
        if (leftRockerXValue == 128 && leftRockerYValue == 128){
            binding!!.rockerLeft.setRockerDefault(R.mipmap.beta_left_unselected,R.mipmap.beta_unselected)
        }else{
            val pointLeft = binding!!.rockerLeft.centerPoint
            val moveX = pointLeft.x + (leftRockerXValue-128)
            val moveY = pointLeft.y + (leftRockerYValue-128)

            binding!!.rockerLeft.setMoveRocker(moveX,moveY,R.mipmap.beta_left_selected,R.mipmap.beta_selected)
        }

        val rightRockerXValue = testModeEvent.rightRockerXValue
        val rightRockerYValue = testModeEvent.rightRockerYValue

        if (rightRockerXValue == 128 && rightRockerYValue == 128){
            binding!!.rockerRight.setRockerDefault(R.mipmap.beta_right_unselected,R.mipmap.beta_unselected)
        }else{
            val pointRight = binding!!.rockerRight.centerPoint
            val moveX = pointRight.x + (rightRockerXValue-128)
            val moveY = pointRight.y + (rightRockerYValue-128)

            binding!!.rockerRight.setMoveRocker(moveX,moveY,R.mipmap.beta_right_selected,R.mipmap.beta_selected)
        }

        keyAction(testModeEvent)

        barAction(testModeEvent)

    }

    //因为是双手柄，所以这里要把左右手柄的数据合并
    private fun handleData(testModeEvent: TestModeEvent?,macAddress: String?) {
        if (testModeEvent == null){
            return
        }

        System.out.println("测试按键 == "+Gson().toJson(testModeEvent))

        // A value of 1 means two controllers, so each report has to be tied to a side.
        val isMultiHandler = GMacroApplication.getInstance().currentEquipment.isMultiHandle

        if (isMultiHandler ==1){
            val leftRockerXValue = testModeEvent.leftRockerXValue
            val leftRockerYValue = testModeEvent.leftRockerYValue
            val rightRockerXValue = testModeEvent.rightRockerXValue
            val rightRockerYValue = testModeEvent.rightRockerYValue
            // With no keys, the side comes from the sticks. A moved left stick means 1, and only a
            // moved right stick means 2. Both sticks at rest leave the stored side unchanged.
            if (testModeEvent.keyValue == 0L){
                if (leftRockerXValue == 128 && leftRockerYValue == 128){
                    if (rightRockerXValue != 128 || rightRockerYValue != 128){
                        sideByMac[macAddress] = 2
                    }
                }else{
                    sideByMac[macAddress] = 1
                }

            }else{
                val keys = testModeEvent.keys
                if (!keys.isNullOrEmpty()) {
                    // Only the first key decides the side, through NormalManager.isLeftDevice.
                    for (keyValue in keys) {
                        sideByMac[macAddress] =
                            if (NormalManager.isLeftDevice(keyValue)) 1 else 2
                        break
                    }
                }
            }

        }else{
            sideByMac[macAddress] = 0
        }

        // Drops the report while its MAC has no side yet. This happens with a first two-handle
        // report that has no keys and both sticks at rest.
        val status = sideByMac[macAddress] ?: return

        // Only the reporting side's keys, stick and trigger are replaced. The other side keeps its
        // last values, so the merged event shows both controllers.
        if (status == 1){
            leftKey.clear()
            leftKey.addAll(testModeEvent.keys)
            this.testModeEvent.leftRockerXValue = testModeEvent.leftRockerXValue
            this.testModeEvent.leftRockerYValue = testModeEvent.leftRockerYValue
            this.testModeEvent.leftKeyLTwoValue = testModeEvent.leftKeyLTwoValue

        }else if (status == 2){
            rightKey.clear()
            rightKey.addAll(testModeEvent.keys)
            this.testModeEvent.rightRockerXValue = testModeEvent.rightRockerXValue
            this.testModeEvent.rightRockerYValue = testModeEvent.rightRockerYValue
            this.testModeEvent.rightKeyRTwoValue = testModeEvent.rightKeyRTwoValue

        }

        // A new list each time, left keys then right keys. Status 0 changes neither list.
        val list = ArrayList<Long>()
        list.addAll(leftKey)
        list.addAll(rightKey)
        this.testModeEvent.keys = list

        // Single-handle mode draws the raw report directly.
        rockerAction(if (isMultiHandler == 1) this.testModeEvent else testModeEvent)



    }

    /**
     * Converts a d-pad event with FocusManager.dpDataToNormal and draws it like any other report.
     */
    private fun dpRockerAction(dPadModeEvent: DPadModeEvent) {
        rockerAction(FocusManager.dpDataToNormal(dPadModeEvent))
    }


    /**
     * Maps each key bit code to its icon. The map is rebuilt on every call from the current
     * binding.
     */
    private fun keyImageViewList(): ArrayMap<Long,ImageView?> {
        val keyImageViewMap = ArrayMap<Long, ImageView?>()

        keyImageViewMap[1L] = binding!!.ivKeyIconA
        keyImageViewMap[2L] = binding!!.ivKeyIconB
        keyImageViewMap[4L] = binding!!.ivKeyIconX
        keyImageViewMap[8L] = binding!!.ivKeyIconY

        keyImageViewMap[256L] = binding!!.ivKeyIconUp
        keyImageViewMap[512L] = binding!!.ivKeyIconDown
        keyImageViewMap[64L] = binding!!.ivKeyIconLeft
        keyImageViewMap[128L] = binding!!.ivKeyIconRight

        keyImageViewMap[4096L] = binding!!.ivKeyIconLB
        keyImageViewMap[32768L] = binding!!.ivKeyIconRB
        keyImageViewMap[16384L] = binding!!.ivKeyIconLS
        keyImageViewMap[131072L] = binding!!.ivKeyIconRS

        return keyImageViewMap
    }

    /**
     * Trigger bars, keyed by the same codes barAction checks.
     */
    private fun barViewList(): ArrayMap<Long, ProgressBar> {
        val progressHashmap = ArrayMap<Long, ProgressBar>()

        progressHashmap[8192L] = binding!!.pbLt
        progressHashmap[65536L] = binding!!.pbRt

        return progressHashmap
    }

    /**
     * Cancels any pending timer first, so at most one close is pending. The timer calls finish on
     * the main thread after three seconds.
     */
    @SuppressLint("AutoDispose")
    private fun timeoutDispose() {
        disTime()

        timeoutDisposable = Observable.timer(3, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                    finish()
            }

    }
    /**
     * Does nothing when no timer exists or it is already disposed.
     */
    private fun disTime() {
        if (timeoutDisposable != null && !timeoutDisposable!!.isDisposed) {
            timeoutDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the timer so a pending close cannot fire on a destroyed activity.
        disTime()
        binding = null
        //销毁线程池
        executorService.shutdown()

        for (equipment in equipmentList) {
            // Passing null removes each device's dp key listener.
            CommunicationManager.getInstance().registerDpKeyListener(equipment.mac, null)
        }


        // Restores the handle mode before detachView, since the switch goes through the view
        // model.
        if (viewModel != null){

            //根据设置模式恢复手柄模式
            if (ModeUtil.initSettingMode()){
                val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MAPPING_SCREEN)
                viewModel!!.switchHandleMode(switchScreen)
            }else{
                val switchScreen = ModeUtil.getSwitchScreen(ModeUtil.MACRO_SCREEN)
                viewModel!!.switchHandleMode(switchScreen)
            }


            viewModel!!.detachView()

        }
    }







    /**
     * Loading and error callbacks from the view model do nothing on this screen.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onError(e: Throwable?, action: String?) {

    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: OKeyTestActivity, view: View) = activity.onBackPressed()

        @JvmStatic
        fun onKeyTestEvent(activity: OKeyTestActivity, testModeEvent: TestModeEvent?, macAddress: String?) = activity.handleData(testModeEvent, macAddress)

        @JvmStatic
        fun onTimeout(activity: OKeyTestActivity, time: Long?) = activity.finish()
    }
}
