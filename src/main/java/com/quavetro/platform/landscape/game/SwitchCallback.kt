/*
 * Routes one callback argument to a handler picked by kind and passes target and context along
 * with it. Most branches hand a handler an adapter, the screen that owns it and the new list or
 * item. Every cast is unchecked, so a kind whose target or context has the wrong type fails with
 * ClassCastException at invoke time. The when result is cast to the erased R without a check, so a
 * return type that does not match the chosen handler's result fails only where the caller uses it.
 */
package com.quavetro.platform.landscape.game

import com.quavetro.platform.landscape.adapter.AllGamePageAdapter
import com.quavetro.platform.landscape.adapter.BindAppPageAdapter
import com.quavetro.platform.landscape.adapter.GameImgAdapter
import com.quavetro.platform.landscape.adapter.MacroLandNativeAdapter
import com.quavetro.platform.landscape.adapter.MapperNativeAdapter
import com.quavetro.platform.landscape.macro.MacroNativeFragment
import com.quavetro.platform.landscape.mapper.BindGameActivity
import com.quavetro.platform.landscape.mapper.MapperNativeFragment
import com.quavetro.platform.original.landscape.view.OMacroNativeFragment
import com.quavetro.platform.original.landscape.view.OMapperNativeFragment
import com.quavetro.platform.ui.model.GameInfo

import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`

import kotlinx.coroutines.sync.Mutex

/**
 * One-argument callback that forwards its argument, together with [target] and [context],
 * to the handler selected by [kind].
 */
class SwitchCallback<P1, R>(val kind: Int, val target: Any?, val context: Any?) :
    Function1<P1, R> {
    override fun invoke(p1: P1): R {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                AllGameActivity.onGameListLoaded(target as AllGamePageAdapter, context as AllGameActivity, p1 as List<GameInfo>)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                AppGameDetailActivity.bindGameInfo(target as GameImgAdapter, context as AppGameDetailActivity, p1 as GameInfo)
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                MacroNativeFragment.onMacroConfigsChanged(target as MacroLandNativeAdapter, context as MacroNativeFragment, p1 as List<Nothing>)
            }
            3 -> {
                // Kind 3 is the one branch with the order reversed: target is the activity and
                // context is the adapter.
                @Suppress("UNCHECKED_CAST")
                BindGameActivity.onAppListLoaded(target as BindGameActivity, context as BindAppPageAdapter, p1 as List<Nothing>)
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                MapperNativeFragment.onMacroListChanged(target as MapperNativeAdapter, context as MapperNativeFragment, p1 as List<Nothing>)
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                OMacroNativeFragment.onMacroListChanged(target as MacroLandNativeAdapter, context as OMacroNativeFragment, p1 as List<Nothing>)
            }
            6 -> {
                @Suppress("UNCHECKED_CAST")
                OMapperNativeFragment.onMapperListLoaded(target as MapperNativeAdapter, context as OMapperNativeFragment, p1 as List<Nothing>)
            }
            7 -> {
                // Kind 7 releases the Mutex held in target with a null owner, so the lock must be
                // held at this point, because unlocking an unlocked Mutex throws
                // IllegalStateException; p1 has to be a Throwable or the cast throws.
                val err = p1 as Throwable
                (target as Mutex).unlock(null)
                Unit
            }
            else -> {
                // Any kind outside 0 to 7 passes target as a Ref.BooleanRef, with context and p1
                // unchanged, to a on SequencesKt___SequencesKt$minus$1.
                `SequencesKt___SequencesKt$minus$1`.a(target as Ref.BooleanRef, context, p1)
            }
        } as R
    }
}
