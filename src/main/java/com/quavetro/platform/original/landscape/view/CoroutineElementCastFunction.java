/*
 * Adapts three unrelated single-argument operations to Kotlin's Function1, and the index fixed at
 * construction picks which one runs. Index 0 passes an unboxed int to OMacroSeniorActivity; the
 * other indices narrow a coroutine context element to a dispatcher type.
 */
package com.quavetro.platform.original.landscape.view;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

public final class CoroutineElementCastFunction implements Function1 {
    public final int index;

    public CoroutineElementCastFunction(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // Unboxing throws NullPointerException on a null argument and ClassCastException
                // on a non-Integer one.
                return OMacroSeniorActivity.onIgnoreIntEvent(((Integer) obj).intValue());
            case 1:
                // Returns the element only if it is a CoroutineDispatcher, and null otherwise, including for a
                // null element.
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
            // Every index other than 0 and 1 lands here, so a plain CoroutineDispatcher that is
            // not executor-backed yields null.
            default:
                CoroutineContext.Element element2 = (CoroutineContext.Element) obj;
                return element2 instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) element2 : null;
        }
    }
}
