package app.ui.handlers;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayResultActivity;
import com.apm.lite.f_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.limelight.R;
import com.limelight.nvstream.jni.MoonBridge;
import com.limelight.preferences.AddComputerManually;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.File;

import app.crash.CrashMonitor;
import app.dialogs.DialogUtils;
import app.dialogs.ProgressDialog;
import app.drag.LoginOutResponseHandler;
import app.logging.Logger;
import app.refresh.FragmentStateListener;
import app.report.ReportState;
import app.runtime.RuntimeContext;
import app.scheduling.DelayedMessage;
import app.scheduling.MessageDispatcher;
import app.scheduling.TaskScheduler;
import app.sheet.BottomSheetStateHandler;
import app.text.TextRefresher;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs the action chosen by kind. target must have the type that kind casts it to, or a
     * ClassCastException is thrown. Kinds outside 0 to 10 fall through to the default.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                AddComputerManually manuallyActivity = (AddComputerManually) target;
                Resources r = manuallyActivity.getResources();
                Toast.makeText(manuallyActivity, r.getString(R.string.addpc_success), Toast.LENGTH_LONG).show();
                if(!manuallyActivity.isFinishing()) {
                    // Close the activity
                    manuallyActivity.finish();
                }
                
                break;
            case 1:
                TextRefresher holder = (TextRefresher) target;
                TextView tv = (TextView) holder.view;

                CharSequence charSequenceTv = tv.getText();
                // Reassigns the current text so the TextView applies it again; the content itself
                // does not change.
                tv.setText(charSequenceTv);
                break;
            case 2:
            
                Activity activity = (Activity) target;
                ProgressDialog dialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.nettest_title_waiting), activity.getResources().getString(R.string.nettest_text_waiting), false);
                // Blocks until the connectivity test returns, so the waiting dialog stays up for
                // the whole test. -1 means inconclusive, 0 success, anything else carries port
                // flags.
                int ret = MoonBridge.testClientConnectivity("android.conntest.moonlight-stream.org", 443, -1);
                dialog.dismiss();
                
                String result;
                if (ret == -1) {
                    result = activity.getResources().getString(R.string.nettest_text_inconclusive);
                } else if (ret == 0) {
                    result = activity.getResources().getString(R.string.nettest_text_success);
                } else {
                    // The failure text is followed by the flagged ports, separated by newlines.
                    result = org.bouncycastle.jcajce.provider.digest.a.o(activity.getResources().getString(R.string.nettest_text_failure)).append(MoonBridge.stringifyPortFlags(ret, "\n")).toString();
                }
                
                DialogUtils.show(activity,
                        activity.getResources().getString(R.string.nettest_title_done),
                        result, false);
                break;
            case 3:
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) target;
                FragmentStateListener onRefreshListener = refreshLayout.x2;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh(refreshLayout);
                } else {
                    refreshLayout.i(2000, false);
                }
                break;
            case 4:
                Logger.debug("Recheck uncaught exception handler.");

                // Reinstalls the handler at most three times, 30 seconds apart. Once recheckCount
                // reaches 3, nothing is rescheduled.
                if (((CrashMonitor) target).recheckCount < 3) {
                    ((CrashMonitor) target).recheckCount += 1;
                    ((CrashMonitor) target).installHandler();
                    TaskScheduler.getInstance().postDelayed(((CrashMonitor) target).recheckTask, 30000);
                }
                break;
            case 5:
               
                ((PayResultActivity) target).finish();
                break;
            case 6:
                PartShadowPopupView popupView = ((PartShadowPopupView) target);

                // getClass() throws NullPointerException if popupInfo is null; otherwise this case
                // always ends in IllegalArgumentException.
                popupView.popupInfo.getClass();
                throw new IllegalArgumentException("atView() must be called before show()\uff01");
            case 7:
               
                BottomSheetStateHandler bottomSheetOpenStateHandler = (BottomSheetStateHandler) target;
                bottomSheetOpenStateHandler.pending = false;
                LoginOutResponseHandler stateSettlingTracker = ((BottomSheetBehavior) bottomSheetOpenStateHandler.behavior).M;
                // While settle(true) returns true, the same target state is scheduled again and
                // not applied on this run.
                if (stateSettlingTracker != null && stateSettlingTracker.settle(true)) {
                    bottomSheetOpenStateHandler.schedule(bottomSheetOpenStateHandler.targetState);
                    break;
                }

                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetOpenStateHandler.behavior;
                if (bottomSheetBehavior.L == 2) {
                    bottomSheetBehavior.F(bottomSheetOpenStateHandler.targetState);
                }

                break;
            case 8:
                
                Activity payActivity = ((com.alipay.sdk.m.b0.d_2) target).a_3;
        
                payActivity.finish();
        
                break;
            case 9:
                
                View v = (View) target;
        
                v.setEnabled(true);
            
                break;
            case 10:
                
                String pmUrl = (String) target;

                String s2 = f_2.d().b = pmUrl;
                RuntimeContext runtimeContext = RuntimeContext.getInstance();
                try {
                    // Write failures are ignored, so ReportState.update() still runs after the new
                    // value has been assigned.
                    org.slf4j.helpers.f_2.h((File) runtimeContext.secondary, s2, false);
                } catch (Throwable ignored) {
                    // Writing the value is best effort
                }
                    
                ReportState.update();

                break;
            default:

                // All front-of-queue messages are sent before any delayed ones. A failed send is
                // swallowed, and the loop moves on to the next entry.
                while (!((MessageDispatcher) target).frontMessages.isEmpty()) {
                    if (((MessageDispatcher) target).handler != null) {
                        try {
                            ((MessageDispatcher) target).handler.sendMessageAtFrontOfQueue((Message) ((MessageDispatcher) target).frontMessages.poll());
                        } catch (Throwable ignored) {

                        }
                    }
                }

                while (!((MessageDispatcher) target).delayedMessages.isEmpty()) {
                    DelayedMessage delayed = (DelayedMessage) ((MessageDispatcher) target).delayedMessages.poll();

                    if (((MessageDispatcher) target).handler != null) {
                        try {
                            ((MessageDispatcher) target).handler.sendMessageAtTime(delayed.message, delayed.uptimeMillis);
                        } catch (Throwable ignored) {


                        }
                    }
                }
        }
    }

}
