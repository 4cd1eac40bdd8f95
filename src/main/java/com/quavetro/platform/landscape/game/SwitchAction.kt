package com.quavetro.platform.landscape.game

import com.quavetro.platform.landscape.macro.GeneralFragment
import com.quavetro.platform.landscape.mapper.BindGameActivity
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel
import com.quavetro.platform.original.landscape.view.OGeneralFragment
import com.quavetro.platform.ui.model.HostDetail

import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection

import storage.DateRecordStore

/**
 * One-argument callback that forwards its argument, together with [target],
 * to the handler selected by [callback].
 */
class SwitchAction(
    val target: Any?,
    val callback: Int
) : Function1<Any?, Any?> {
    /**
     * callback picks the handler and target is cast to that handler's owner type. Kinds 2 to 5
     * pass nullable values through unchanged.
     */
    override fun invoke(param: Any?): Any? {
        return when (callback) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                AllGameActivity.onTypeListLoaded(target as AllGameActivity, param as List<Nothing>)
            }
            1 -> {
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
            5 -> {
                val result = param as Int?
                OGeneralFragment.onResetResult(target as OGeneralFragment, result)
            }
            6 -> {
                // Keeps only today's entry in every date set, drops the others and stores how many remain
                val data = param as androidx.datastore.preferences.core.MutablePreferences
                val manager = target as DateRecordStore
                // Example: with three date sets where only one holds today, that set takes the set
                // branch and count becomes 1. The other two take the remove branch.
                var count = 0L
                for ((k, v) in data.asMap()) {
                    // Entries that are not sets are left alone, and that includes the stored count
                    // itself.
                    if (v is Set<*>) {
                        val key = k as androidx.datastore.preferences.core.Preferences.Key<Set<String>>
                        @Suppress("UNCHECKED_CAST")
                        val dates = v as Set<String>
                        // Today is recomputed for each entry, so a run that crosses midnight can
                        // test entries against different days.
                        val today = manager.formatDate(System.currentTimeMillis())
                        if (dates.contains(today)) {
                            data[key] = setOf(today)
                            count++
                        } else {
                            data.remove(key)
                        }
                    }
                }
                val globalKey = DateRecordStore.COUNT_KEY
                // When no set matched, COUNT_KEY is removed instead of being given 0.
                if (count == 0L) data.remove(globalKey) else data[globalKey] = count
                null
            }
            else -> {
                val newBind = param as KTypeProjection
                TypeReference.a(target as TypeReference, newBind)
            }
        }
    }
}
