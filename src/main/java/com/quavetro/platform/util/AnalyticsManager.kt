/*
 * Sends app usage events to Firebase Analytics through one shared instance. Each public log method
 * checks its inputs and returns early on blank strings, unset timestamps or negative durations. It
 * then packs the values as string entries into a Bundle and passes that to logEvent with a
 * constant from EventName. logEvent and setAnalyticsEnabled act only in the main process, which is
 * found by matching the current pid and package name against the running processes. The
 * FirebaseAnalytics handle is created lazily, so Firebase is untouched until a call passes that
 * process check.
 */
package com.quavetro.platform.util

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetro.platform.GMacroApplication
import com.quavetro.platform.ui.model.EquipmentDetail
import com.quavetro.platform.ui.model.MacroPageTime

class AnalyticsManager private constructor() {

    /**
     * Built on first access, which only happens after the main-process check has passed in
     * logEvent or setAnalyticsEnabled.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(GMacroApplication.getInstance())
    }

    companion object {
        /**
         * Volatile so that a thread reading INSTANCE outside the lock sees a fully constructed
         * instance.
         */
        @Volatile
        private var INSTANCE: AnalyticsManager? = null

        @JvmStatic
        fun getInstance(): AnalyticsManager {
            // Double-checked creation: once INSTANCE is set, the lock is skipped. Inside the lock,
            // the second check stops two threads that both saw null from each creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AnalyticsManager().also { INSTANCE = it }
            }
        }
    }

    /**
     * 检测是否是主进程
     */
    private fun isMainProcess(): Boolean {
        val context = GMacroApplication.getInstance()
        val myPid = android.os.Process.myPid()
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val runningAppProcesses = activityManager.runningAppProcesses
        // A null or empty process list yields false, so events are dropped in that case too.
        if (runningAppProcesses.isNullOrEmpty()) return false
        for (processInfo in runningAppProcesses) {
            // Both the pid and the name must match. A secondary process of the same app has a name
            // other than the package name and gets false.
            if (processInfo.pid == myPid && processInfo.processName == context.packageName) {
                return true
            }
        }
        return false
    }

    private fun logEvent(
        eventName: EventName,
        bundle: Bundle? = null
    ) {
        // Every event passes through this gate, and the check queries the activity manager again
        // on each call.
        if (!isMainProcess()) return
        // A null bundle with a blank event name is dropped. Every caller in this class passes a
        // bundle, so this branch does not trigger from them.
        if (bundle == null && eventName.value.isBlank()) {
            return
        }
        firebaseAnalytics.logEvent(
            eventName.value,
            bundle
        )
    }

    /**
     * 记录应用停留时长（秒）
     * isNormal 为 true 表示应用正常退出，false 表示应用被强制关闭。
     */
    fun logAppStay(
        start: Long,  // 开始时间戳（秒）
        isNormal: Boolean  // 是否正常退出应用
    ) {
        // 计算停留时长（秒）
        val stayDurationInSeconds = System.currentTimeMillis() / 1000 - start
        // start is in seconds, so the current milliseconds are divided by 1000 first. For example,
        // start 1000 and a clock of 1,005,500 ms give 1005 - 1000 = 5. A start in the future gives
        // a negative value and drops the event.
        if (stayDurationInSeconds < 0) {
            return
        }
        // Both values are stored as strings: the duration in whole seconds, and the exit kind as
        // "1" or "0".
        val bundle = Bundle().apply {
            // 记录停留时长（秒）
            putString("second", stayDurationInSeconds.toString())
            // 记录退出方式：1-正常退出，0-强制关闭
            putString("isNormal", if (isNormal) "1" else "0")
        }
        logEvent(
            EventName.APP_STAY,
            bundle
        )
    }

    /**
     * 记录竖屏停留时长（秒）
     */
    fun logVerticalStay(
        start: Long, // 开始时间戳（秒）
    ) {
        // Same seconds arithmetic as logAppStay, and a negative result is dropped the same way.
        val stayDurationInSeconds = System.currentTimeMillis() / 1000 - start
        if (stayDurationInSeconds < 0) {
            return
        }
        val bundle = Bundle().apply {
            // 记录停留时长（秒）
            putString("second", stayDurationInSeconds.toString())
        }
        logEvent(
            EventName.VERTICAL_STAY,
            bundle
        )
    }

    /**
     * 记录绑定的游戏及其配置，参数为空时不上报
     */
    fun logBindApp(
        name: String,
        config: String
    ) {
        // A blank game name or a blank config skips the event entirely.
        if (name.isBlank() || name.take(100) == null) {
            return
        }
        if (config.isBlank() || config.take(100) == null) {
            return
        }
        val bundle = Bundle().apply {
            putString("game", name)
            putString("config", config)
        }
        logEvent(
            EventName.BIND_APP,
            bundle
        )
    }

    /**
     * 记录蓝牙内容的停留时长（秒）
     */
    fun logBleContentStay(
        startTime: Long, // 开始时间戳（秒）
    ) {
        // startTime is in seconds. A negative duration means the start lies after the current
        // time, and nothing is logged.
        val stayDurationInSeconds = System.currentTimeMillis() / 1000 - startTime
        if (stayDurationInSeconds < 0) {
            return
        }
        val bundle = Bundle().apply {
            // 记录停留时长（秒）
            putString("second", stayDurationInSeconds.toString())
        }
        logEvent(
            EventName.BLE_CONTENT_STAY,
            bundle
        )
    }

    /**
     * 记录蓝牙模式选择
     */
    fun logBleMode(
        mode: Int
    ) {
        val bundle = Bundle().apply {
            putString("mode", mode.toString())
            // "reduce" is always sent as "0", whatever the mode is.
            putString("reduce", "0")
        }
        logEvent(
            EventName.BLE_MODE,
            bundle
        )
    }


    /**
     * 游戏元素点击事件
     */
    fun logGameElementClick(
        value: String,
        name: String
    ) {
        // Both value and name must be non-blank, or nothing is logged.
        if (value.isBlank() || value.take(100) == null) {
            return
        }
        if (name.isBlank() || name.take(100) == null) {
            return
        }
        val bundle = Bundle().apply {
            putString("value", value)
            putString("name", name)
        }
        logEvent(
            EventName.GAME_ELEMENT_CLICK,
            bundle
        )
    }

    /**
     * 宏数量统计
     * @param value Int 数值
     * @param mode Int 模式
     * @param name String 名称，为空时上报"未绑定"
     */
    fun logMacroNumber(
        value: Int,
        mode: Int,
        name: String
    ) {
        val bundle = Bundle()
        bundle.putString("value", value.toString())
        bundle.putString("mode", mode.toString())
        // Unlike the other loggers, a blank name is not rejected. It is replaced with the "未绑定"
        // placeholder, so this event is always sent from the main process.
        bundle.putString("name", name.ifBlank {
            "未绑定"
        })
        logEvent(
            EventName.MACRO_NUMBER,
            bundle
        )
    }

    /**
     * 宏下载统计
     * @param mode：mode
     * @param type：type
     * @param name：name
     */
    fun logMacroDown(
        mode: Int,
        type: Int,
        name: String
    ) {
        // Only the name is checked; mode and type are sent as decimal strings with no range check.
        if (name.isBlank() || name.take(100) == null) {
            return
        }
        val bundle = Bundle().apply {
            putString("mode", mode.toString())
            putString("type", type.toString())
            putString("name", name)
        }
        logEvent(
            EventName.MACRO_DOWN,
            bundle
        )
    }


    /**
     * 宏页面停留时长
     * type：竖屏为 0，其余为 1
     */
    fun logMacroPageStay(pageTime: MacroPageTime) {
        // A zero or negative timestamp counts as unset and drops the event. The duration comes
        // from the two stored timestamps rather than the clock, so startTime 100 and endTime 160
        // give "second" = "60".
        if (pageTime.startTime <= 0 || pageTime.endTime <= 0) {
            return
        }
        // name is asserted non-null with !!, so a null name throws NullPointerException rather
        // than returning quietly.
        if (pageTime.name!!.isBlank() || pageTime.name!!.take(100) == null) {
            return
        }

        // Orientation is read when the event is logged, not when the page was entered. Portrait
        // maps to 0 and any other value maps to 1.
        val option =
            if (AppUtil.getRotation() == Configuration.ORIENTATION_PORTRAIT) {
                0
            } else {
                1
            }
        val spendTime = pageTime.endTime - pageTime.startTime
        // An end before the start yields a negative span and drops the event.
        if (spendTime < 0) {
            return
        }
        val bundle = Bundle().apply {
            putString("value", pageTime.name)
            putString("type", option.toString())
            putString("second", spendTime.toString())
        }

        logEvent(
            EventName.MACRO_PAGE_STAY,
            bundle
        )
    }

    /**
     * AI 聊天发送次数，每次上报计数 1
     * @param userId：用户 id
     */
    fun logChatAI(
        userId: String,
        count: Int
    ) {
        if (userId.isBlank() || userId.take(100) == null) {
            return
        }
        val bundle = Bundle().apply {
            putString("userId", userId)
            // The reported count is the literal "1", so each call records a single send.
            putString("count", "1")
        }
        logEvent(
            EventName.CHAT,
            bundle
        )
    }


    /**
     * 上报蓝牙设备信息，任一字段为空时不上报
     */
    fun logBleInfo(bleInfo: EquipmentDetail) {
        // A device without handleInfo is skipped silently, as is one with a null mac, name or
        // any of the four version fields.
        bleInfo.handleInfo ?: return
        val mac = bleInfo.mac ?: return
        // Blank values end the call just as nulls do, so only a fully filled device record is
        // logged.
        if (mac.isBlank() || mac.take(100) == null) {
            return
        }
        val name = bleInfo.name ?: return
        if (name.isBlank() || name.take(100) == null) {
            return
        }
        val project = bleInfo.handleInfo?.project ?: return
        if (project.isBlank() || project.take(100) == null) {
            return
        }
        val hardwareVersion = bleInfo.handleInfo?.hardwareVersion ?: return
        if (hardwareVersion.isBlank() || hardwareVersion.take(
                100
            ) == null
        ) {
            return
        }
        val firmwareVersion = bleInfo.handleInfo?.firmwareVersion ?: return
        if (firmwareVersion.isBlank() || firmwareVersion.take(
                100
            ) == null
        ) {
            return
        }
        val agreementVersion = bleInfo.handleInfo?.agreementVersion ?: return
        if (agreementVersion.isBlank() || agreementVersion.take(
                100
            ) == null
        ) {
            return
        }
        // The bundle keys differ from the model's property names: project becomes "hardware_type"
        // and agreementVersion becomes "protocol_version".
        val bundle = Bundle().apply {
            putString("hardware_type", bleInfo.handleInfo?.project)
            putString(
                "hardware_version",
                bleInfo.handleInfo?.hardwareVersion
            )
            putString(
                "firmware_version",
                bleInfo.handleInfo?.firmwareVersion
            )
            putString(
                "protocol_version",
                bleInfo.handleInfo?.agreementVersion
            )
            putString("mac_address", bleInfo.mac)
            putString(
                "device_name", bleInfo.name
            )
        }
        logEvent(
            EventName.BLE_INFO,
            bundle
        )
    }

    /**
     * 上报用户语言
     */
    fun logUserLanguage(language: String) {
        if (language.isBlank() || language.take(100) == null) {
            return
        }
        val bundle = Bundle().apply {
            putString("value", language)
        }
        logEvent(
            EventName.USER_LANGUAGE,
            bundle
        )
    }

    /**
     * 上报用户信息（性别、手机、邮箱），未设置时上报"未绑定"
     */
    fun logUserInfo() {
        // Without a locally stored user, nothing is sent.
        val userinfo = AppUtil.getLocalUser() ?: return

        val bundle = Bundle().apply {
            // sex goes through toString with no placeholder, so its raw value is reported.
            putString(
                "gender",
                userinfo.sex.toString()
            )

            // Helper scoped to this apply block: null or blank becomes "未绑定", so phone and email
            // are always present in the bundle.
            fun validate(value: String?, defaultValue: String = "未绑定"): String {
                return if (value.isNullOrBlank()) defaultValue else value
            }

            putString("phone", validate(userinfo.phone))
            putString("email", validate(userinfo.email))
        }

        logEvent(
            EventName.USER_INFO,
            bundle
        )
    }

    /**
     * value is the exact name Firebase receives. It is not always the lowercase form of the
     * constant; for example, BLE_CONTENT_STAY logs "bleContent_stay" and CHAT logs "chat_count".
     */
    enum class EventName(val value: String) {
        BLE_INFO("ble_info"),
        USER_LANGUAGE("user_language"),
        USER_INFO("user_info"),
        APP_STAY("app_stay"),
        VERTICAL_STAY("vertical_stay"),
        BLE_CONTENT_STAY("bleContent_stay"),
        GAME_ELEMENT_CLICK("game_element_click"),
        BLE_MODE("ble_mode"),

        MACRO_DOWN("macro_down"),

        BIND_APP("bind_app"),
        MACRO_NUMBER("macro_number"),

        MACRO_PAGE_STAY("macro_page_stay"),

        COMMUNITY_POST("community_post"),
        COMMUNITY_PAGE_STAY("community_page_stay"),
        COMMUNITY_MACRO_DOWN("community_macro_down"),

        CHAT("chat_count")
    }

    enum class MacroPageName(val value: String) {
        MACRO("macro"),
        TRUBO("trubo"),
        TRIGGER("trigger"),
        JOYSTICK("joystick"),
        MAPPING("mapping"),
        VIBRATION("vibration"),
        LIGHT("light"),
        SOMATOSENSORY("somatosensory")
    }

    enum class GameEntranceName(val value: String) {

        NEWS("news"),
        DETAIL("detail"),
        DOWN("down"),
        STREAMING("streaming"),
        CLOUD("cloud")
    }

    /**
     * Collection is only toggled from the main process; calls in other processes change nothing.
     * The flag is set on the shared FirebaseAnalytics instance.
     */
    fun setAnalyticsEnabled(enabled: Boolean) {
        if (isMainProcess()) {
            firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
        }
    }

    fun logCommunityPost(
        type: String,
        language: String
    ) {
        // Both language and type must be non-blank before the event is built.
        if (language.isBlank() || language.take(100) == null) {
            return
        }
        if (type.isBlank() || type.take(100) == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("type", type.toString())
        bundle.putString("language", language)
        logEvent(EventName.COMMUNITY_POST, bundle)
    }

    fun logCommunityPageStay(
        id: Int,
        start: Long
    ) {
        // A negative id or a non-positive start is rejected before the clock is read. start is in
        // seconds, as in the other stay loggers.
        if (id < 0) {
            return
        }
        if (start <= 0) {
            return
        }
        // For example, start 2000 and a clock of 2,030,000 ms give "second" = "30".
        val stayDurationInSeconds = System.currentTimeMillis() / 1000 - start
        if (stayDurationInSeconds < 0) {
            return
        }
        val bundle = Bundle()
        bundle.putString("value", id.toString())
        bundle.putString("second", stayDurationInSeconds.toString())
        logEvent(EventName.COMMUNITY_PAGE_STAY, bundle)
    }

    fun logCommunityMacroDown(
        postId: String,
        mode: Int,
        name: String
    ) {
        // Only name is validated; postId is sent as given. "type" is fixed at "2" for this event.
        if (name.isBlank() || name.take(100) == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("value", postId)
        bundle.putString("mode", mode.toString())
        bundle.putString("type", "2")
        bundle.putString("name", name)
        logEvent(EventName.COMMUNITY_MACRO_DOWN, bundle)
    }


}
