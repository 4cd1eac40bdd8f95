/*
 * Routes one callback argument to one of several static handlers, chosen by the integer callback
 * code given at construction. Each branch casts target and param to the types its handler expects,
 * so a mismatched pair throws ClassCastException when the callback is invoked.
 */
package com.quavetro.platform.landscape.game

import com.quavetro.platform.landscape.macro.GeneralFragment
import com.quavetro.platform.landscape.mapper.BindGameActivity
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel
import com.quavetro.platform.original.landscape.view.OGeneralFragment
import com.quavetro.platform.ui.model.HostDetail

/**
 * One-argument callback that forwards its argument, together with [target],
 * to the handler selected by [callback].
 */
class SwitchAction(
    val target: Any?,
    val callback: Int
) : Function1<Any?, Any?> {
    /**
     * Returns whatever the chosen handler returns; codes 0 to 4 each have their own handler, and
     * every other code, negative ones included, goes to OGeneralFragment.onResetResult.
     */
    override fun invoke(param: Any?): Any? {
        return when (callback) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                AllGameActivity.onTypeListLoaded(target as AllGameActivity, param as List<Nothing>)
            }
            1 -> {
                // This is the one non-nullable cast, so a null param fails here instead of
                // reaching the handler.
                val detail = param as HostDetail
                MainHostFragment.onHostDetailLoaded(target as MainHostFragment, detail)
            }
            2 -> {
                val result = param as Int?
                GeneralFragment.onResetResult(target as GeneralFragment, result)
            }
            3 -> {
                val grant = param as Int?
                BindGameActivity.onPermissionStatus(target as BindGameActivity, grant)
            }
            4 -> {
                val time = param as Long?
                GameMainViewModel.onTimeoutElapsed(target as GameMainViewModel, time)
            }
            else -> {
                val result = param as Int?
                OGeneralFragment.onResetResult(target as OGeneralFragment, result)
            }
        }
    }
}
