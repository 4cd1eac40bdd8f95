package app.tasks;

import android.app.Activity;
import android.widget.Toast;

import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.limelight.PcActivity;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.ttvecamera.f1_2;
import com.ss.android.ttvecamera.v_2;

import k8.ComputerDetails;
import j3.PayResult;
import g3.PayInterceptorContext;
import n2.PayLogger;

/**
 * kind decides the casts of target, payload and extra; the two camera constructors set kinds 1 and
 * 2.
 */
public final class DeferredCall implements Runnable {
    public final Object target;
    public final Object payload;
    public final Object extra;
    public final boolean flag;
    public final int kind;

    public DeferredCall(Object obj, String payload, boolean quiet, Object extra, int kind) {
        this.kind = kind;
        this.target = obj;
        this.payload = payload;
        this.flag = quiet;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
		case 0:
			PcActivity PcActivity = (PcActivity) target;
			String message = (String) payload;
			// A null message skips the toast but the computer list is still updated.
			if (message != null) {
		    		Toast.makeText(PcActivity, message, Toast.LENGTH_LONG).show();
			}

			// flag true updates only the computer in extra; false refreshes all computers.
			if (flag) {
		    		PcActivity.updateComputer((ComputerDetails) extra, true, false);
			} else {
		    		PcActivity.refreshComputers();
			}
			break;
		case 1:
			f1_2 callback = (f1_2) this.extra;
			((TECameraServer) target).queryZoomAbility(((v_2) payload), callback, this.flag);
			break;
		case 2:
			((TECameraServer) target).setWhileBalance(((v_2) this.extra), this.flag, ((String) payload));
			break;
        	// Any other kind runs h5Pay on target, logs the result code and hands the result to
        	// the H5PayCallback in extra.
        	default:
        		// PayTask run
        		Activity activity = PayTask.a((PayTask) target);
        		String url = ((String) payload);
        		PayResult h5Pay = ((PayTask) target).h5Pay(new PayInterceptorContext(activity, url, "payInterceptorWithUrl"), url, this.flag);
        		PayLogger.log("mspl", "inc finished: " + h5Pay.resultCode);
        		((H5PayCallback) this.extra).onPayResult(h5Pay);
        }
    }

    /**
     * The boolean parameter is stored as flag and passed last to queryZoomAbility.
     */
    public DeferredCall(TECameraServer captureSession, v_2 captureSessionCallback, f1_2 callback, boolean kind) {
        this.kind = 1;
        this.target = captureSession;
        this.payload = captureSessionCallback;
        this.extra = callback;
        this.flag = kind;
    }

    /**
     * The callback goes into extra and the value into payload; setWhileBalance gets them as
     * (extra, flag, payload).
     */
    public DeferredCall(TECameraServer captureSession, v_2 callback, boolean kind, String whitebalanceValue) {
        this.kind = 2;
        this.target = captureSession;
        this.extra = callback;
        this.flag = kind;
        this.payload = whitebalanceValue;
    }
}
