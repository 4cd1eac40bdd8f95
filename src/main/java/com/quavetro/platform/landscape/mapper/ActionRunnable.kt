/*
 * Packs a target object and an integer code into one Runnable, so a single class can stand in for
 * many unrelated deferred callbacks. The first constructor stores any target with any code, and
 * the second always yields code 26 with a Violation as the target. run() switches on the code,
 * casts target to the type that code expects, and either calls a member on it or passes it to a
 * helper on that type. Both fields are fixed at construction, so an instance takes the same branch
 * every time it runs.
 */
package com.quavetro.platform.landscape.mapper

import androidx.fragment.app.strictmode.Violation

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
import com.quavetro.platform.util.LogUtils
import com.ss.bytertc.audio.device.hwearback.ovm.OVMAuthManager
import com.ss.bytertc.engine.utils.TextureHelper
import com.ss.bytertc.engine.video.IVideoFrame

/**
 * Runs one of several deferred actions on [target], selected by [action].
 */
class ActionRunnable : Runnable {
    /**
     * Selects the branch in run(): 0 through 21 and 26 each map to a fixed handler, and any other
     * value does nothing.
     */
    @JvmField
    val action: Int
    /**
     * The object each branch acts on; its required type depends on action. Only case 18 accepts
     * null, and the other handled cases throw on a null or wrongly typed target.
     */
    @JvmField
    val target: Any?

    constructor(target: Any?, action: Int) {
        this.action = action
        this.target = target
    }

    /**
     * Builds the rethrowing variant: action is forced to 26 and the violation becomes the target,
     * so run() throws it later.
     */
    constructor(s: String, violation: Violation) {
        action = 26
        target = violation
    }


    override fun run() {
        // Each branch casts target only when it runs, so a code paired with the wrong kind of
        // target fails here with a cast exception, not when the instance is built.
        when (action) {
            0 -> {
                // Cases 0 through 4 hand target to a helper named on its class instead of calling
                // a member of target directly.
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
            // Cases 5, 13, 15 and 21 call a member directly on the cast target.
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
                AreaFragment.dispatchFocusFirstItem((target as AreaFragment))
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
            // Code 26 rethrows the stored Violation on whichever thread executes this Runnable, so
            // the failure surfaces there rather than where the instance was created.
            26 -> throw (target as Violation)
        }
    }
}
