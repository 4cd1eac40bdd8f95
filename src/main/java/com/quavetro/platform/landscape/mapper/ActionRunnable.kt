package com.quavetro.platform.landscape.mapper

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Trace

import androidx.fragment.app.strictmode.Violation

import typeface.FontFileUtil
import typeface.TypefaceFactory

import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.quavetro.platform.landscape.adapter.BindAppPageAdapter
import com.quavetro.platform.mapper.view.NotificationView
import com.quavetro.platform.original.landscape.view.OCalibrateAndTestFragment
import com.quavetro.platform.original.landscape.view.OGeneralFragment
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment
import com.quavetro.platform.original.landscape.view.OMacroRecommendFragment
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment
import com.quavetro.platform.original.landscape.view.OMapperRecommendFragment
import com.quavetro.platform.service.KeyBoardService
import com.quavetro.platform.ui.base.BaseFragment
import com.quavetro.platform.ui.view.fragment.MineFragment
import com.quavetro.platform.ui.view.macro.fragment.ConfigRecommendFragment
import com.quavetro.platform.ui.view.user.AreaFragment
import com.quavetro.platform.ui.view.user.MultiCallbackAdapter
import com.quavetro.platform.util.LogUtils
import com.ss.bytertc.audio.device.hwearback.ovm.OVMAuthManager
import com.ss.bytertc.engine.utils.TextureHelper
import com.ss.bytertc.engine.video.IVideoFrame
import com.uber.autodispose.android.internal.MainThreadDisposable

import deferred.DeferredAction

import executor.TaskExecutor

import java.nio.MappedByteBuffer

import recreate.RecreateCallbacks
import recreate.RecreateHelper

import settling.SettleTracker

import task.TaskHost

import tracing.TraceUtil

import emoji.FontMetadataLoader
import emoji.MetadataReader
import emoji.GroupCheckListener

/**
 * Runs one of several deferred actions on [target], selected by [action].
 */
class ActionRunnable : Runnable {
    /**
     * Selects the branch in run(): 0 through 27 each map to a fixed handler, and any other value
     * treats target as an Activity to recreate.
     */
    @JvmField
    val action: Int
    /**
     * The runtime type must match what the selected branch casts it to, or run() throws. Only
     * action 18 accepts a null target.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, action: Int) {
        this.action = action
        this.target = target
    }

    /**
     * This constructor always selects action 26, so running it rethrows the violation.
     */
    constructor(s: String, violation: Violation) {
        action = 26
        target = violation
    }


    override fun run() {
        when (action) {
            0 -> {
                AdbPairActivity.onPairSucceeded((target as AdbPairActivity))
                return
            };
            1 -> {
                BindGameActivity.focusFirstChild((target as BindAppPageAdapter.ViewHolder))
                return
            };
            2 -> {
                BindGameActivity.focusRecyclerView((target as BindGameActivity))
                return
            };
            3 -> {
                MapperNativeFragment.updateFocusLinks(
                    (target as MapperNativeFragment)
                )
                return
            };
            4 -> {
                MapperRecommendFragment.restoreLeftFocus(
                    (target as MapperRecommendFragment)
                )
                return
            };
            5 -> {
                (target as NotificationView).hide()
                return
            };
            6 -> {
                OCalibrateAndTestFragment.runPosted(
                    (target as OCalibrateAndTestFragment)
                )
                return
            };
            7 -> {
                OGeneralFragment.applyFocusRoots((target as OGeneralFragment))
                return
            };
            8 -> {
                OMacroNativeFragment.restoreFocus(
                    (target as OMacroNativeFragment)
                )
                return
            };
            9 -> {
                OMacroRecommendFragment.restoreLeftFocus(
                    (target as OMacroRecommendFragment)
                )
                return
            };
            10 -> {
                OMapperNativeFragment.onResumeRefresh(
                    (target as OMapperNativeFragment)
                )
                return
            };
            11 -> {
                OMapperRecommendFragment.restoreLeftFocus(
                    (target as OMapperRecommendFragment)
                )
                return
            };
            12 -> {
                KeyBoardService.onBoardShown((target as KeyBoardService))
                return
            };
            13 -> {
                (target as BaseFragment).closeLoading()
                return
            };
            14 -> {
                MineFragment.doClearAppCache((target as MineFragment))
                return
            };
            15 -> {
                (target as ConfigRecommendFragment).closeLoading()
                return
            };
            16 -> {
                AreaFragment.focusFirstItem((target as AreaFragment))
                return
            };
            17 -> {
                LogUtils.clearLogFile((target as LogUtils))
                return
            };
            18 -> {
                (target as Runnable?)?.run()
                return
            };
            19 -> {
                OVMAuthManager.a(
                    (target as OVMAuthManager)
                )
                return
            };
            20 -> {
                TextureHelper.d((target as TextureHelper))
                return
            };
            21 -> {
                (target as IVideoFrame).releaseRef()
                return
            };
            22 -> {
                (target as MainThreadDisposable).onDispose()
                return
            };
            23 -> {
                val adapter1 = target as TaskHost
                (adapter1.executor as TaskExecutor).execute(MultiCallbackAdapter(adapter1, 19))
                return
            };
            24 -> {
                val adapter = (target as SettleTracker)
                // Cleared first, so another settle can be posted while this one is still running.
                adapter.posted = false
                val behavior = adapter.behavior as SideSheetBehavior<*>
                val dragHelper = behavior.i
                // While the drag helper is still settling, settleTo is called again. Once settling
                // has ended, behavior.s is applied only when behavior.h equals 2.
                if (dragHelper == null || !dragHelper.continueSettling(true)) {
                    if (behavior.h == 2) {
                        behavior.s(adapter.targetState)
                    }
                } else {
                    adapter.settleTo(adapter.targetState)
                }
                return
            };
            25 -> {
                val adapter = target as FontMetadataLoader
                // With no callback there is nobody to notify, so the font is not fetched at all.
                synchronized((adapter.lock)) {
                    if ((adapter.callback == null)) {
                        return
                    }
                }
                var e2: Throwable? = null
                try {
                    val fontInfo = adapter.fetchFont()
                    val resultCode: Int = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized((adapter.lock)) {}
                    }
                    // Any non-zero result code, including 2, is turned into a failure that reaches
                    // onFailed below.
                    if ((resultCode != 0)) {
                        throw RuntimeException(
                            ("fetchFonts result is not OK. ("
                                    + resultCode) + ")"
                        )
                    } else {
                        val repo: GroupCheckListener = try {
                            // Every beginSection is paired with an endSection in a finally block,
                            // so the trace sections stay balanced even when creating the typeface
                            // or reading metadata throws.
                            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                            TraceUtil.beginSection("TypefaceCompat.createFromFontInfo")
                            val typeface: Typeface? = try {
                                TypefaceFactory.impl.create(
                                    adapter.context,
                                    arrayOf(fontInfo),
                                    0
                                )
                            } finally {
                                Trace.endSection()
                            }
                            val buffer: MappedByteBuffer? = FontFileUtil.mapFile(
                                adapter.context,
                                fontInfo.uri
                            )
                            // A missing file mapping or typeface counts as a failure, not as an
                            // empty result.
                            if ((buffer == null || typeface == null)) {
                                throw RuntimeException("Unable to open file.")
                            }
                            try {
                                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                                GroupCheckListener(
                                    typeface,
                                    MetadataReader.read(buffer)
                                )
                            } finally {
                                Trace.endSection()
                            }
                        } finally {
                            Trace.endSection()
                        }
                        // The callback is read and invoked under the same lock as the null check
                        // above. cleanUp runs on both the success and failure paths.
                        synchronized((adapter.lock)) {
                            adapter.callback?.onLoaded(repo)
                        }
                        adapter.cleanUp()
                        return
                    }
                } catch (t: Throwable) {
                    // This catch covers the whole try, including the onLoaded call, so an error
                    // thrown there is also passed to onFailed.
                    e2 = t
                }
                synchronized((adapter.lock)) {
                    adapter.callback?.onFailed(e2)
                }
                adapter.cleanUp()
                return
            };
            // The violation is thrown on whichever thread runs this runnable.
            26 -> throw (target as Violation)
            27 -> {
                (target as CarouselLayoutManager).v()
                return
            };
            else -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    val sdk = Build.VERSION.SDK_INT
                    if ((sdk >= 28)) {
                        activity.recreate()
                    } else {
                        // On API 26 and 27 the activity is relaunched through the activity thread.
                        val needsRelaunch = (sdk == 26 || sdk == 27)
                        val relaunchMethod = RecreateHelper.relaunchMethod
                        var recreated = false
                        // The reflective path is taken only if the relaunch method exists when it
                        // is needed and a stop method or its fallback is available. Otherwise the
                        // plain recreate below is used.
                        if ((!needsRelaunch || relaunchMethod != null)
                            && ((RecreateHelper.stopMethod != null)
                                    || (RecreateHelper.fallbackStopMethod != null))
                        ) {
                            try {
                                val token: Any? = RecreateHelper.tokenField.get(activity)
                                // The activity thread is read only when a token was found, and
                                // both are required to proceed.
                                val activityThread: Any? =
                                    if (token != null) RecreateHelper.activityThreadField.get(activity) else null
                                if (token != null && activityThread != null) {
                                    val application = activity.getApplication()
                                    val listener = RecreateCallbacks(activity)
                                    // The listener is registered before the recreate so that it
                                    // observes the new lifecycle events.
                                    application.registerActivityLifecycleCallbacks(listener)
                                    val handler = RecreateHelper.mainHandler
                                    // This is posted to the main handler, so it runs only after
                                    // this call returns, not during the relaunch.
                                    handler.post(DeferredAction(1, listener, token))
                                    try {
                                        if (needsRelaunch) {
                                            relaunchMethod!!.invoke(
                                                activityThread, token, null, null, 0, false,
                                                null, null, false, false
                                            )
                                        } else {
                                            activity.recreate()
                                        }
                                        // Set only after the call returns normally, so a throw
                                        // leaves it false.
                                        recreated = true
                                    } finally {
                                        // Posting from finally queues this cleanup step whether or
                                        // not the relaunch throws.
                                        handler.post(DeferredAction(2, application, listener))
                                    }
                                }
                            } catch (t: Throwable) {
                                // Any reflection or invocation error falls back to the plain
                                // recreate below.
                                recreated = false
                            }
                        }
                        // The activity is still recreated when the reflective path was skipped or
                        // failed.
                        if (!recreated) {
                            activity.recreate()
                        }
                    }
                }
                return
            }
        }
    }
}
