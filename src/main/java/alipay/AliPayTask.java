package alipay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.sdk.app.PayTask;
import com.quavetro.platform.ui.view.PayListener;

import java.util.Map;

import app.runtime.RuntimeHolder;

/**
 * Pays one Alipay order. It runs on the pay helper's executor, because payV2 blocks until Alipay
 * answers, and hands the answer to the helper's listener on the main thread.
 * The helper is the RuntimeHolder built for RobotWebActivity: primary is the activity, secondary
 * the PayListener and tertiary the main-thread Handler.
 */
public final class AliPayTask implements Runnable {
    private final RuntimeHolder payHelper;
    private final String orderInfo;

    public AliPayTask(RuntimeHolder payHelper, String orderInfo) {
        this.payHelper = payHelper;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask payTask = new PayTask((Activity) payHelper.primary);
        Map<String, String> rawResult = payTask.payV2(orderInfo, true);
        AliPayResult result = new AliPayResult(rawResult);
        PayListener listener = (PayListener) payHelper.secondary;
        ((Handler) payHelper.tertiary).post(() -> listener.onAliPayResult(result));
    }
}
