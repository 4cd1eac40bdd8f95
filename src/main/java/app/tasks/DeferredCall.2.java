// Piece of DeferredCall.java, left out of the build (src/build/excluded.txt; see README): the first commit's kinds 1
// and 2 with their two constructors, which drive the ByteDance camera SDK's camera server (TECameraServer and its shrunk
// callback types f1_2 and v_2 have no stand-in; the SDK is served by no registry), and its default kind, the Alipay
// SDK's H5 pay run (stubs/com/alipay, g3 and j3 stand in for PayTask, the callback, the result and the context; the
// Alipay SDK's shrunk logger n2.PayLogger has no stand-in). The code stands as the first commit has it.
package app.tasks;

import android.app.Activity;
import com.alipay.sdk.app.H5PayCallback;
import com.alipay.sdk.app.PayTask;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.ttvecamera.f1_2;
import com.ss.android.ttvecamera.v_2;
import j3.PayResult;
import g3.PayInterceptorContext;
import n2.PayLogger;

// public final void run(), switch (kind):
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

// class DeferredCall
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
