// Piece of app/ui/handlers/DispatchRunnable.java, left out of the build (src/build/excluded.txt; see README): the first
// commit's kinds that name classes missing from the tree. Kind 1 reapplies a TextView's text (its holder, TextRefresher,
// is not in the tree); kinds 4 and 10 and the default kind are copies of the APM crash SDK (its crash-handler recheck,
// its report URL, its message queue), which no registry serves; kind 8 finishes the Alipay SDK's pay activity through
// its shrunk class `com.alipay.sdk.m.b0.d_2`, which has no stand-in. The code stands as the first commit has it.
package app.ui.handlers;

import android.app.Activity;
import android.os.Message;
import android.widget.TextView;
import com.apm.lite.f_2;
import java.io.File;
import app.crash.CrashMonitor;
import app.logging.Logger;
import app.report.ReportState;
import app.runtime.RuntimeContext;
import app.scheduling.DelayedMessage;
import app.scheduling.MessageDispatcher;
import app.scheduling.TaskScheduler;
import app.text.TextRefresher;

// public final void run(), switch (kind):
            case 1:
                TextRefresher holder = (TextRefresher) target;
                TextView tv = (TextView) holder.view;

                CharSequence charSequenceTv = tv.getText();
                // Reassigns the current text so the TextView applies it again; the content itself
                // does not change.
                tv.setText(charSequenceTv);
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
            case 8:
                
                Activity payActivity = ((com.alipay.sdk.m.b0.d_2) target).a_3;
        
                payActivity.finish();
        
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
                    Message front = (Message) ((MessageDispatcher) target).frontMessages.poll();

                    if (((MessageDispatcher) target).handler != null) {
                        try {
                            ((MessageDispatcher) target).handler.sendMessageAtFrontOfQueue(front);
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
