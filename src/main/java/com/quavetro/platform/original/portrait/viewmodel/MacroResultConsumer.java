/*
 * An RxJava Consumer that hands a result to OSeMacroViewModel: built with kind 0, it treats the
 * value as a loaded DataBean, and with any other kind, as the Throwable from a failed load.
 */
package com.quavetro.platform.original.portrait.viewmodel;

import com.quavetro.platform.http.base.DataBean;

import io.reactivex.functions.Consumer;

public final class MacroResultConsumer implements Consumer {
    // 0 handles the loaded data, anything else handles the error
    public final int kind;
    public final OSeMacroViewModel viewModel;

    public MacroResultConsumer(OSeMacroViewModel oSeMacroViewModel, int i) {
        this.kind = i;
        this.viewModel = oSeMacroViewModel;
    }

    @Override
    public final void accept(Object obj) {
        // The cast is checked only at run time, so pairing a kind with the wrong stream throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                OSeMacroViewModel.onDataLoaded(this.viewModel, (DataBean) obj);
                return;
            default:
                OSeMacroViewModel.onLoadError(this.viewModel, (Throwable) obj);
                return;
        }
    }
}
