/*
 * Acts as an RxJava Consumer that routes each emitted item to one of seven static callbacks in
 * different classes, chosen by the action code fixed at construction. The stored target goes in as
 * the first argument and the item as the second. The item is cast to Long or Throwable in the
 * branches that expect those types.
 */
package com.quavetro.platform.landscape.macro;

import com.quavetro.platform.landscape.game.SwitchAction;
import com.quavetro.platform.landscape.viewmodel.GameMainViewModel;
import com.quavetro.platform.mapper.controller.MapperVisitor;
import com.quavetro.platform.original.landscape.view.KeyTestLandCallback;
import com.quavetro.platform.original.landscape.view.OKeyTestLandActivity;
import com.quavetro.platform.original.portrait.view.OKeyTestActivity;
import com.quavetro.platform.ui.viewmodel.CommunityViewModel;
import com.talneno.platform.manager.USBManager;

import io.reactivex.functions.Consumer;

public final class DispatchConsumer implements Consumer {
    public final int action;
    /**
     * Held as a plain Object and cast in each branch, so the caller must pair it with the matching
     * action code or accept throws ClassCastException.
     */
    public final Object target;

    public DispatchConsumer(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object item) {
        // Codes 0 to 6 are handled and there is no default branch, so any other action value makes
        // accept return without calling anything. Branches 2, 4 and 6 cast the item to Long and
        // branch 5 casts it to Throwable. Branches 0, 1 and 3 pass it on as a plain Object.
        switch (this.action) {
            case 0:
                KeyTestLandActivity.timeoutInvoke((KeyTestInvokeDispatcher) this.target, item);
                return;
            case 1:
                GameMainViewModel.invokeFunction((SwitchAction) this.target, item);
                return;
            case 2:
                MapperVisitor.onTimeoutElapsed((MapperVisitor) this.target, (Long) item);
                return;
            case 3:
                OKeyTestLandActivity.invokeCallback((KeyTestLandCallback) this.target, item);
                return;
            case 4:
                OKeyTestActivity.onTimeout((OKeyTestActivity) this.target, (Long) item);
                return;
            case 5:
                CommunityViewModel.onNativeConfigError((CommunityViewModel) this.target, (Throwable) item);
                return;
            case 6:
                USBManager.dispatchTimeoutDispose((USBManager) this.target, (Long) item);
                return;
        }
    }
}
