package wxpay;

import android.content.Context;

import com.quavetro.platform.ui.view.PayListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat API and the listener of the payment now in progress. RobotWebActivity
 * starts payments through it, and WXPayEntryActivity takes WeChat's answer from it.
 */
public final class PayStateHolder {
    private static volatile PayStateHolder instance;

    /**
     * WeChat's API. It is created without an app id, because the id arrives with each order and is
     * registered when that order is paid.
     */
    public final IWXAPI api;

    /**
     * Listener of the payment waiting for WeChat's answer, or null when none waits.
     * WXPayEntryActivity delivers the answer to it and clears it.
     */
    public PayListener robotWebHolder;

    private PayStateHolder(Context context) {
        this.api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static PayStateHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (PayStateHolder.class) {
                if (instance == null) {
                    instance = new PayStateHolder(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same holder as getInstance; the name used where WeChat's answer is received.
     */
    public static PayStateHolder from(Context context) {
        return getInstance(context);
    }

    /**
     * Registers the order's app id and hands the request to WeChat. The answer comes later through
     * WXPayEntryActivity. When WeChat cannot be opened, the listener is told at once that the
     * payment failed, so the page does not wait for an answer that never comes.
     */
    public void pay(PayReq payReq, PayListener listener) {
        robotWebHolder = listener;
        api.registerApp(payReq.appId);
        if (!api.sendReq(payReq)) {
            robotWebHolder = null;
            PayResult result = new PayResult();
            result.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
            listener.onWXPayResult(result);
        }
    }
}
