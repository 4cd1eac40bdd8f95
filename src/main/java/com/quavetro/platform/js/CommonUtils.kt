/*
 * Gathers small top-level helpers that Java code calls as static methods of CommonUtils, the class
 * name set by the JvmName annotation. They cover logging through several loggers, string
 * concatenation and formatting, TextView text setters, binding RxJava Singles to a fragment's
 * lifecycle, building ViewModelProviders, and filling lists and maps. Several helpers append to a
 * StringBuilder that the caller passes in, so that builder is changed and should already hold the
 * message prefix. Some return the KrCmdController or AnalyticsManager singleton, so the caller can
 * chain its next call after the logging or field update.
 */
@file:JvmName("CommonUtils")

package com.quavetro.platform.js

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.gson.Gson
import com.quavetro.platform.http.RxScheduler
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.model.JoystickPoint
import com.quavetro.platform.ui.model.MacroEvent
import com.quavetro.platform.ui.model.MacroPageTime
import com.quavetro.platform.util.AnalyticsManager
import com.quavetro.platform.util.LogUtils
import com.talneno.platform.controller.KrCmdController
import com.talneno.platform.kr.model.MacroPoint
import com.ss.bytertc.engine.utils.LogUtil
import com.tencent.mm.opensdk.utils.Log
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Single
import kotlin.reflect.KClass
import org.bouncycastle.asn1.ASN1ObjectIdentifier

/**
 * Divides the millisecond clock by value using integer division: at 5,250 ms and a value of 1000,
 * endTime becomes 5, and a value of 0 throws ArithmeticException.
 */
fun recordPageEndTime(value: Long, event: MacroPageTime): AnalyticsManager {
    event.endTime = System.currentTimeMillis() / value
    return AnalyticsManager.getInstance()
}

fun copyJoystickAxes(data: JoystickPoint, point: MacroPoint) {
    point.x_axis = data.xValue
    point.y_axis = data.yValue
}

/**
 * The whole builder content is logged, so any prefix already in it comes before the JSON, and a
 * new Gson instance serializes the event on each call.
 */
fun logMacroEventJson(event: MacroEvent, builder: StringBuilder, logInfo: LogUtils, label: String): KrCmdController {
    builder.append(Gson().toJson(event))
    logInfo.i(label, builder.toString())
    return KrCmdController.getInstance()
}

/**
 * Unlike bindLifecycle, the disposal point comes from RxScheduler.bindLifecycleDestroy applied to
 * the fragment's Lifecycle.
 */
fun <T : Any> bindLifecycleScheduler(owner: BaseFragment, single: Single<T>) =
    single.`as`(RxScheduler.bindLifecycleDestroy(owner.lifecycle))

/**
 * Disposes the subscription at the lifecycle event that ends the owner's current state.
 */
fun <T : Any> bindLifecycle(owner: BaseFragment, single: Single<T>) =
    single.`as`(AutoDispose.autoDisposable<T>(AndroidLifecycleScopeProvider.from(owner)))

/**
 * A null exception message is appended as the text null, so the log line still appears.
 */
fun logExceptionMessageError(exception: Exception, builder: StringBuilder, tag: String) {
    builder.append(exception.message)
    Log.e(tag, builder.toString())
}

/**
 * copyOf(count) trims or pads the arguments: with three args and a count of 2, only the first two
 * reach format, a larger count pads with nulls that %s prints as null, and a negative count
 * throws.
 */
fun formatCommandString(args: Array<Any?>, count: Int, format: String, expression: String): String {
    return String.format(format, *args.copyOf(count))
}

fun formatIntoTextView(args: Array<Any?>, count: Int, format: String, expression: String, view: TextView) {
    view.text = String.format(format, *args.copyOf(count))
}

/**
 * The result is the KClass view of modelClass, so String::class.java yields String::class.
 */
fun toKotlinClass(
    owner: Class<*>,
    ownerName: String,
    modelClass: Class<*>,
    firstName: String,
    secondName: String
): KClass<*> {
    return modelClass.kotlin
}

fun createViewModelProvider(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras, modelClass: Class<*>, name: String): ViewModelProvider {
    return ViewModelProvider(store, factory, extras)
}

fun createViewModelProviderWithExtras(
    checkedExtras: CreationExtras,
    name: String,
    store: ViewModelStore,
    factory: ViewModelProvider.Factory,
    extras: CreationExtras
): ViewModelProvider {
    return ViewModelProvider(store, factory, extras)
}

fun addFourMessageIds(first: Int, list: MutableList<Int>, second: Int, third: Int, fourth: Int) {
    list.add(first)
    list.add(second)
    list.add(third)
    list.add(fourth)
}

/**
 * Entries are set in order, so if both keys are equal, secondValue stays in the map.
 */
fun putTwoEntries(firstKey: Int, map: HashMap<Int, String>, firstValue: String, secondKey: Int, secondValue: String) {
    map[firstKey] = firstValue
    map[secondKey] = secondValue
}

fun setTextWithSuffix(value: Int, suffix: String, view: TextView) {
    view.text = "$value$suffix"
}

fun setIntText(view: TextView, value: Int) {
    view.text = value.toString()
}

fun logExceptionMessageRtc(exception: Exception, builder: StringBuilder, tag: String) {
    builder.append(exception.message)
    LogUtil.e(tag, builder.toString())
}

/**
 * Negative key codes wrap when converted: -1 becomes 4294967295, so adding it to 10u gives 9u,
 * because UInt addition wraps modulo 2^32.
 */
fun addValueToTotal(total: UInt, keyCode: Int): UInt {
    return total + keyCode.toUInt()
}

fun logExceptionMessageDebug(exception: Exception, builder: StringBuilder, tag: String) {
    builder.append(exception.message)
    LogUtil.d(tag, builder.toString())
}

fun appendExceptionMessage(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.message)
    return builder.toString()
}

/**
 * Unlike appendExceptionMessage, toString puts the exception class name first, giving
 * java.io.IOException: timeout rather than timeout.
 */
fun appendExceptionString(exception: Exception, builder: StringBuilder): String {
    builder.append(exception.toString())
    return builder.toString()
}

fun logInfoAndGetController(tag: String, message: String): KrCmdController {
    LogUtils.getInstance().i(tag, message)
    return KrCmdController.getInstance()
}

/**
 * Logs the command about to be sent and returns the controller, so the call chains into it.
 */
fun logInfoMessage(tag: String, message: String): KrCmdController {
    LogUtils.getInstance().i(tag, message)
    return KrCmdController.getInstance()
}

/**
 * Any list already stored under id is replaced, and the fresh list is returned so that items the
 * caller adds later show up in the map.
 */
fun <K, V> putNewMessageIdList(dto: MutableMap<K, ArrayList<V>>, id: K): ArrayList<V> {
    val list = ArrayList<V>()
    dto[id] = list
    return list
}

/**
 * The output order differs from the parameter order: a prefix of "x", times of 3 and a value of
 * "s" give "x3s".
 */
fun concatenateIntWithSuffix(times: Int, prefix: String, value: String): String =
    prefix + times + value

fun concatenateFour(first: String, second: String, third: String, fourth: String): String =
    StringBuilder(first).append(second).append(third).append(fourth).toString()

fun appendToPrefix(prefix: String, value: ASN1ObjectIdentifier): String =
    StringBuilder(prefix).append(value).toString()

fun wrapWithPrefixAndSuffix(prefix: String, value: ASN1ObjectIdentifier, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()


/**
 * The message is tag followed by prefix, logged with tagPrefix as the tag.
 */
fun logConcatenatedString(tag: String, prefix: String, logInfo: LogUtils, tagPrefix: String) {
    logInfo.i(tagPrefix, tag + prefix)
}

fun logConcatenatedIntWithTag(levelContentPrefix: String, id: Int, logInfo: LogUtils, tag: String) {
    logInfo.i(tag, levelContentPrefix + id)
}

/**
 * Logs a command's result: the prefix names the command, e.g. "setMacroTrigger code = 0".
 */
fun logResultCode(prefix: String, code: Int, logInfo: LogUtils, tag: String) {
    logInfo.i(tag, prefix + code)
}

fun logInfoWithCode(prefix: String, code: Int, logInfo: LogUtils, tag: String) {
    logInfo.i(tag, prefix + code)
}
