package app.binder.proxy;

import com.quavetro.platform.inter.MsgCallBack;
import com.quavetro.platform.landscape.util.ADB;
import com.quavetro.platform.service.KeyBoardService;
import com.quavetro.platform.ui.base.BaseFragment;
import com.talneno.platform.kr.response.DPKeyEventRsp;

/**
 * The kind field selects which posted task runs: 23 handles a recorded key event on the service,
 * 24 ends the helper process with the given id over ADB, 25 closes a success dialog and completes
 * its callback.
 */
public final class LogWriteTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public LogWriteTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 23:
                KeyBoardService.handleRecordKeyEvent((KeyBoardService) this.target, (DPKeyEventRsp) this.arg);
                return;
            case 24:
                KeyBoardService.runExitProcess((ADB) this.target, (String) this.arg);
                return;
            default:
                BaseFragment.invokeSuccessCallback((BaseFragment) this.target, (MsgCallBack) this.arg);
                return;
        }
    }
}
