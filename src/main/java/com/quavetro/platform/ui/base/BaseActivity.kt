/*
 * Base activity for the app's screens. onCreate registers each instance with the app-wide
 * ActivityManager stack and the default EventBus, and onDestroy undoes both. Gamepad input,
 * arriving as FocusEvent codes or as the A button key, becomes focus moves, clicks and back
 * presses, while Bluetooth, USB and mode events update app state and then reach subclass hooks.
 * When the top activity has called associationBluetooth, these events can relaunch the home
 * screen. Two MacroDialog fields are shared by the loading, success and failure dialogs, and
 * closeLoading dismisses both before a new one opens. The bottom area picker must be shown before
 * initViewPager fills its pager.
 */
package com.quavetro.platform.ui.base

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.Window
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.R
import com.quavetro.platform.databinding.DialogLoadingContentLayoutBinding
import com.quavetro.platform.databinding.DialogLoadingLayoutBinding
import com.quavetro.platform.databinding.DialogPromptLayoutBinding
import com.quavetro.platform.databinding.DialogSelectAreaLayoutBinding
import com.quavetro.platform.databinding.DialogSuccessfulLayoutBinding
import com.quavetro.platform.event.BluetoothEvent
import com.quavetro.platform.event.ModeEvent
import com.quavetro.platform.event.UsbEvent
import com.quavetro.platform.landscape.game.GameMainActivity
import com.quavetro.platform.manager.ActivityManager
import com.quavetro.platform.manager.LanguageManager
import com.quavetro.platform.ui.model.AreaBean
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.FocusEvent
import com.quavetro.platform.ui.view.MainActivity
import com.quavetro.platform.ui.view.user.AreaFragment
import com.quavetro.platform.ui.view.user.AreaPagerAdapter
import com.quavetro.platform.util.AppUtil
import com.quavetro.platform.util.BluetoothUtil
import com.quavetro.platform.util.ModeUtil
import com.quavetro.platform.util.ScreenUtil
import com.quavetro.platform.util.ToastUtil
import com.quavetro.platform.view.IndicatorView
import com.quavetro.platform.view.MacroDialog
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseActivity : AppCompatActivity(),
    BaseView {

    /**
     * Holds the success and failure prompts. While it is showing, it is also the dialog that
     * receives gamepad FocusEvent codes. loadingDialog holds only the spinner dialogs, and both
     * are created lazily and then reused.
     */
    var macroDialog: MacroDialog? = null
    protected var loadingDialog: MacroDialog? = null

    private  var indicator: IndicatorView?= null
    private var iconViewPager: ViewPager2?= null
    /**
     * Set only by associationBluetooth. reloadMainActivity acts only when the last activity on the
     * ActivityManager stack has this flag set.
     */
    private var isBluetooth = false

    /**
     * Read in onCreate, so a subclass must call setSwitchSc(false) before super.onCreate to avoid
     * being locked to portrait.
     */
    private var switchSc: Boolean = true

    fun setSwitchSc(switchSc: Boolean) {
        this.switchSc = switchSc
    }

    /**
     * 设置适配系统bar
     */
    open fun setApplyWindowInsets() {
        // Needs a view with id main in the content view, so call this after setContentView.
        val root = findViewById<View>(R.id.main)
        ViewCompat.setOnApplyWindowInsetsListener(root) { v: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // enableEdgeToEdge lets content draw behind the system bars, so the root is padded by
            // their insets. The insets are returned unconsumed so that children still receive
            // them.
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    open fun setOrientationSensor() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
    }

    /**
     * 设置选中的地区，由子类实现
     */
    open fun setAreaCode(areaBean: AreaBean?) {}

    fun associationBluetooth() {
        isBluetooth = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()

        // reloadMainActivity reads the last entry of this stack, and onDestroy removes this
        // instance from it.
        ActivityManager.getInstance().addActivity(this)

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        if (switchSc) {
            switchOrientation(true)
        }

        hideNavigationBar()


    }

    override fun onDestroy() {
        super.onDestroy()
        // Both dialogs and the area picker are dismissed so that none of them outlives the
        // activity's window.
        closeLoading()
        hideAreaCodeDialog()
        ActivityManager.getInstance().removeActivity(this)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a failed check clears the app-wide flag. A successful check leaves it as it was.
        if (!BluetoothUtil.connectBluetooth(this)) {
            GMacroApplication.getInstance().setBluetoothConnect(false)
        }
        Settings.canDrawOverlays(this)
    }

    override fun onError(e: Throwable?, msg: String?) {
        val errMsg = e!!.message
        // The toast always shows the generic error_interface string, and msg is not displayed.
        ToastUtil.showShort(this, getString(R.string.error_interface))
    }

    override fun showLoading() {
        openLoading()
    }

    override fun hideLoading() {
        closeLoading()
    }

    fun verifyNetwork() {
        if (!AppUtil.verifyNetwork()) {
            ToastUtil.showShort(this, R.string.app_network)
        }
    }

    open fun connectListener(bluetoothEvent: BluetoothEvent) {
    }

    open fun connectUsbListener(usbEvent: UsbEvent) {
    }

    /**
     * Dismisses the dialogs but keeps both instances, so later calls reuse them.
     */
    fun closeLoading() {
        if (macroDialog != null) {
            macroDialog!!.dismiss()
        }
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }

    fun openLoading() {
        // Closing first ensures that at most one of the two dialogs is visible. Each call inflates
        // a fresh layout into the reused dialog, and setCancelable(false) stops back or an outside
        // tap from dismissing it.
        closeLoading()
        if (loadingDialog == null) {
            loadingDialog = MacroDialog(this)
        }
        val loadingBinding = DialogLoadingLayoutBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setContentView(loadingBinding.root)
        loadingDialog!!.show()
    }

    fun openLoading(text: String?) {
        // Same flow as openLoading(), but uses the layout with a caption. A null text leaves the
        // caption empty.
        closeLoading()
        if (loadingDialog == null) {
            loadingDialog = MacroDialog(this)
        }
        val loadingBinding = DialogLoadingContentLayoutBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
        loadingBinding.tvLoading.text = text
        loadingDialog!!.setCancelable(false)
        loadingDialog!!.setContentView(loadingBinding.root)
        loadingDialog!!.show()
    }

    fun showSuccessful(text: String?) {
        closeLoading()
        if (macroDialog == null) {
            macroDialog = MacroDialog(this)
        }
        val loadingBinding = DialogSuccessfulLayoutBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
        loadingBinding.tvContent.text = text
        // Closes after 2000 ms. Only this dialog is dismissed, so a loading dialog opened within
        // that window stays open.
        loadingBinding.root.postDelayed({
            macroDialog?.dismiss()
        }, 2000)
        macroDialog!!.setCancelable(false)
        macroDialog!!.setContentView(loadingBinding.root)
        macroDialog!!.show()
    }

    fun showFail(text: String?) {
        // Mirrors showSuccessful with the prompt layout, including the 2000 ms auto-dismiss of
        // macroDialog.
        closeLoading()
        if (macroDialog == null) {
            macroDialog = MacroDialog(this)
        }
        val loadingBinding = DialogPromptLayoutBinding.inflate(
            LayoutInflater.from(
                this
            )
        )
        loadingBinding.tvContent.text = text
        loadingBinding.root.postDelayed({
            macroDialog?.dismiss()
        }, 2000)
        macroDialog!!.setCancelable(false)
        macroDialog!!.setContentView(loadingBinding.root)
        macroDialog!!.show()
    }

    private fun hideNavigationBar() {
        val decorView = window.decorView
        // With sticky immersive mode, an edge swipe shows the navigation bar only briefly before
        // it hides again.
        val uiOptions =
            (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.systemUiVisibility = uiOptions
    }


    @SuppressLint("SourceLockedOrientationActivity")
    fun switchOrientation(isPortrait: Boolean) {
        if (isPortrait) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }

    fun switchMode(handleMode: Int) {
        // Stores the new handle mode first, so a relaunched home screen reads the updated value.
        AppUtil.setHandleMode(handleMode)
        reloadMainActivity()
    }

    /**
     * Monitor the effect of key event response
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The A button clicks the focused view on key release and consumes that event. Its
        // ACTION_DOWN, and every other key, falls through to the normal dispatch.
        when (event.keyCode) {
            KeyEvent.KEYCODE_BUTTON_A -> {
                if (KeyEvent.ACTION_UP == event.action) {
                    val view: View? = this.currentFocus
                    if (view != null) {
                        view.performClick()
                    }

                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /***************************     gamepad event handling section         start        ***************************************/

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BluetoothEvent?) {
        // Dialogs are closed even when the event is null.
        closeLoading()
        if (event == null) return
        val status: Int = event.status
        // Status 2 sets the app-wide Bluetooth flag. Status -1 removes the device with the event's
        // mac, and once no devices remain it tries to relaunch home. Any other status only reaches
        // the hook.
        if (2 == status) {
            GMacroApplication.instance.setConnectBluetooth(true)
        } else if (-1 == status) {
            val currentEquipment: EquipmentDetail? = GMacroApplication.getInstance().currentEquipment
            if (currentEquipment != null) {
                currentEquipment.mac
                event.mac
            }
            GMacroApplication.instance.removeEquipment(event.mac)
            if (GMacroApplication.getInstance().equipmentNum == 0) {
                reloadMainActivity()
            }
        }
        // Subclasses see each non-null event after the app-wide state has been updated.
        connectListener(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UsbEvent?) {
        closeLoading()
        if (event == null) return
        // A USB status of -1 tries to relaunch home before the subclass hook runs.
        if (-1 == event.status) {
            reloadMainActivity()
        }
        connectUsbListener(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ModeEvent?) {
        if (event == null) return
        val keyCode: Int = event.mode
        // When ModeUtil.modifyScreenMode returns false, the mode is neither announced nor saved.
        if (!ModeUtil.modifyScreenMode(keyCode)) return
        modifyHandleMode(keyCode)
        switchMode(keyCode)
    }

    private fun modifyHandleMode(keyCode: Int) {
        val stringBuilder = StringBuilder(getString(R.string.mode_switch))
        // The codes 0, 64, 128 and 192 append the mapper label, and 4, 68, 132 and 196 append the
        // macro label. Any other code shows only the mode_switch prefix.
        when (keyCode) {
            0 -> stringBuilder.append(getString(R.string.mode_mapper))
            4 -> stringBuilder.append(getString(R.string.mode_macro))
            64 -> stringBuilder.append(getString(R.string.mode_mapper))
            68 -> stringBuilder.append(getString(R.string.mode_macro))
            128 -> stringBuilder.append(getString(R.string.mode_mapper))
            132 -> stringBuilder.append(getString(R.string.mode_macro))
            192 -> stringBuilder.append(getString(R.string.mode_mapper))
            196 -> stringBuilder.append(getString(R.string.mode_macro))
        }
        ToastUtil.showShort(this, stringBuilder.toString())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FocusEvent?) {
        if (event == null) return
        val keyCode: Int = event.keyCode
        // While macroDialog is showing, every code goes to the dialog and the activity's focus is
        // left alone.
        if (macroDialog != null && macroDialog!!.isShowing) {
            println()
            macroDialog!!.focusEvent(keyCode)
            return
        }
        val currentFocus: View? = this.currentFocus
        if (currentFocus == null) return
        // Codes 3, 5, 7 and 9 move focus up, down, left and right. Code 16 clicks the focused view
        // and 32 acts as back, and other codes are ignored. When no neighbour exists in the
        // requested direction, focus stays where it is.
        if (3 == keyCode) {
            val upView: View? = findNextFocusableView(currentFocus, View.FOCUS_UP)
            if (null != upView) {
                upView.requestFocus()
            }
        } else if (5 == keyCode) {
            val downView: View? = findNextFocusableView(currentFocus, View.FOCUS_DOWN)
            if (null != downView) {
                downView.requestFocus()
            }
        } else if (7 == keyCode) {
            val leftView: View? = findNextFocusableView(currentFocus, View.FOCUS_LEFT)
            if (null != leftView) {
                leftView.requestFocus()
            }
        } else if (9 == keyCode) {
            val rightView: View? = findNextFocusableView(currentFocus, View.FOCUS_RIGHT)
            if (null != rightView) {
                rightView.requestFocus()
            }
        } else if (16 == keyCode) {
            currentFocus.performClick()
        } else if (32 == keyCode) {
            onBackPressed()
        }
    }


    /******************************       gamepad event handling section         end                          ******************************************/
    /**
     * 最后一个页面关联蓝牙时，重新打开首页
     */
    private fun reloadMainActivity() {
        val lastActivity = ActivityManager.getInstance().getLastActivity()
        // Nothing happens unless the topmost tracked activity opted in through
        // associationBluetooth, even if this activity did.
        if (!lastActivity.isBluetooth) return
        ActivityManager.getInstance().removeLast()
        // At ROTATION_90 the game screen starts with CLEAR_TASK, which clears the whole task.
        // Otherwise MainActivity starts with NEW_TASK only, so existing activities remain
        // underneath it.
        if (AppUtil.getRotation() == Surface.ROTATION_90) {
            val intent = Intent(this, GameMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            val intent =
                Intent(
                    this,
                    MainActivity::class.java
                )
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // Wraps the base context with the stored language before any resources load, so getString
        // resolves in that language.
        val context =
            ScreenUtil.attachContext(newBase, AppUtil.getLanAtr())
        super.attachBaseContext(context)
    }

    @JvmField
    var mAreaCodeDialog: Dialog? = null

    private val iconFragmentList = ArrayList<AreaFragment>()
    fun showAreaDialog() {
        // A dialog that is already showing is kept. A dismissed one is replaced by a new Dialog
        // with fresh views.
        if (mAreaCodeDialog != null && mAreaCodeDialog!!.isShowing()) {
            return
        }
        mAreaCodeDialog = Dialog(this, R.style.BottomWindowView);
        val layoutBinding = DialogSelectAreaLayoutBinding.inflate(
            LayoutInflater.from(this)
        )
        layoutBinding.tvTitle.text = getString(R.string.user_select_area)

        iconViewPager = layoutBinding.viewpager
        iconViewPager?.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT)
        indicator = layoutBinding.indicator
        mAreaCodeDialog!!.setContentView(layoutBinding.root)
        val window: Window = mAreaCodeDialog!!.getWindow()
        window.setGravity(Gravity.BOTTOM)
        val layoutParams = window.attributes
        layoutParams.x = 0
        layoutParams.y = 0
        // The picker spans the full screen width and is pinned to the bottom.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels
        // measure(0, 0) passes UNSPECIFIED in both directions, which yields the layout's natural
        // height. The window height is that value plus three times dp_116 plus dp_32. For example,
        // 200 px + 3 × 300 px + 80 px = 1180 px.
        layoutBinding.root.measure(0,0)
        val count = 3
        layoutParams.height =
            layoutBinding.root.measuredHeight + this.resources.getDimension(R.dimen.dp_116).toInt() * count + this.resources.getDimension(R.dimen.dp_32).toInt()
        layoutParams.alpha = 8f
        window.attributes = layoutParams
        mAreaCodeDialog!!.show();
    }

    /**
     * 初始化 Fragment
     * parameters Map<Int, List<AreaBean>>: area集合
     * param currentItem 选择当前地区item
     */
    fun initViewPager(areaList: Map<Int, List<AreaBean?>?>, currentItem: Int){
        // Builds one fragment for each non-null list, in the map's iteration order. If every list
        // is null or the map is empty, a single empty fragment keeps the pager from having no
        // pages.
        iconFragmentList.clear()
        for (l in areaList.values) {
            if (l == null) continue
            createFragment(l)
        }
        if (iconFragmentList.isEmpty()) {
            createFragment(ArrayList())
        }
        val pagerAdapter = AreaPagerAdapter(
            this, iconFragmentList
        )

        // Returns without binding when showAreaDialog has not set up the pager yet.
        if (iconViewPager == null) return

        iconViewPager?.setAdapter(pagerAdapter)
        iconViewPager?.setFocusable(false)
        // ViewPager2's only child is its internal RecyclerView. Making it unfocusable keeps
        // gamepad focus search from stopping on the pager container.
        for (i in 0 until iconViewPager!!.childCount){
            val child = iconViewPager?.getChildAt(i) as RecyclerView
            child.clearFocus()
            child.setFocusable(false)
        }
        indicator!!.attachToViewPager(iconViewPager!!)
        // Jumps without animation. ViewPager2 clamps an out-of-range index to the first or last
        // page.
        iconViewPager!!.setCurrentItem(currentItem, false)
    }

    private fun createFragment(areaList: List<AreaBean?>){
        val fragment = AreaFragment()
        val list = Bundle()
        // putParcelableArrayList needs an ArrayList, so the list is copied and stored under the
        // key "param".
        list.putParcelableArrayList("param", ArrayList(areaList))
        fragment.setArguments(list)
        iconFragmentList.add(fragment)
    }

    /**
     * 通过AssetManager获取资产目录
     */
    private fun loadJSONFromAsset(context: Context): String? {
        var json: String? = null

        // Reads the whole data.json asset as UTF-8. Any IOException, including a missing asset,
        // makes the method return null.
        try {
            //1.获取Asset资产管理器
            val assetManager: AssetManager = context.getAssets()

            val the: String = "data.json"
            //2.打开文件输入流
            val inputStream: InputStream =
                assetManager.open(the) // assets文件夹下的json文件名

            //3.字节流转字符串
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, StandardCharsets.UTF_8)
        } catch (ex: IOException) {
            ex.printStackTrace()
            return null
        }
        return json
    }

    /**
     * 获取地区Code下的国家
     */
    open fun getAreaCodeInfo(code: String): String? {
        // Parses the asset into AreaBean entries, sorts them by lowercase region, and returns the
        // first entry whose code matches. When several entries share a code, the one whose region
        // sorts first wins. The result is "abbr code", for example "US 1", or an empty string when
        // nothing matches.
        val jsonStr = loadJSONFromAsset(this)
        val gson = Gson()
        val data = gson.fromJson<MutableList<AreaBean?>>(
            jsonStr,
            object : TypeToken<MutableList<AreaBean?>?>() {
            }.type
        )

        Collections.sort(data, object : Comparator<AreaBean?> {
            override fun compare(o1: AreaBean?, o2: AreaBean?): Int {
                val s1 = o1!!.region.lowercase(Locale.getDefault())
                val s2 = o2!!.region.lowercase(Locale.getDefault())
                return s1.compareTo(s2)
            }
        })

        var d: AreaBean? = null
        for (date in data) {
            if (date == null) continue
            if (date.code == code) {
                d = date
                break
            }
        }

        if (d == null) return ""
        return d.abbr + " " + d.code
    }

    /**
     * 查询默认地区
     *
     */
    open fun findDefaultAreaBean(list: List<AreaBean?>?): AreaBean? {
        // A null or empty list gives null. Otherwise the entry whose abbr equals the language
        // default is returned, and with no match the first element is the fallback. For example,
        // with default abbr "FR" and list [DE, FR], FR is returned, while [DE, IT] returns DE.
        if (list == null || list.isEmpty()) return null
        val ak: String? = LanguageManager.getDefaultAreaAbbr()
        for (areaBean in list) {
            if (areaBean!!.abbr == ak) return areaBean
        }
        return list.get(0)
    }

    /**
     * 隐藏区服弹出框
     */
    fun hideAreaCodeDialog(){
        // Only dismisses the dialog. The next showAreaDialog builds a new one anyway.
        if (mAreaCodeDialog != null)
            mAreaCodeDialog!!.dismiss()
    }

    companion object {

        @JvmStatic
        fun findNextFocusableView(input: View?, direction: Int): View? {
            // Returns null when focusSearch finds nothing or returns the same view, so callers
            // leave focus unchanged.
            val next = input!!.focusSearch(direction)
            return if (next != null && next !== input) {
                next
            } else null
        }

        @JvmStatic
        fun applyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            return insets
        }
    }
}
