/*
 * Android network callback that, in mode 0, resets every polled computer when connectivity
 * changes: a newly available network marks each UNKNOWN, a lost network marks each OFFLINE. Each
 * change goes to the service's current listener, if one is set, while the pollingTuples lock is
 * held, so it cannot interleave with the binder's list operations. Any other mode makes both
 * callbacks do nothing.
 */
package app.computers;

import app.tasks.AppLog;

import android.net.ConnectivityManager;
import android.net.Network;

import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;

import java.util.Iterator;

/**
 * Mode 0 treats target as a ComputerManagerService and updates every polled computer directly.
 * (The other mode was a copy of Glide's connectivity monitor; Glide's own copy is the one that builds.)
 */
public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
   /**
    * Only 0 has behaviour; other values fall through both switches.
    */
   public final int mode;
   /**
    * Cast to ComputerManagerService in mode 0, so it must be one there.
    */
   public final Object target;

   public NetworkChangeCallback(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onAvailable(Network network) {
      switch(this.mode) {
      case 0:
         AppLog.logInfo("Resetting PC state for new available network");
         synchronized(((ComputerManagerService)this.target).pollingTuples) {
            Iterator iterator = ((ComputerManagerService)this.target).pollingTuples.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break;
               }

               ComputerDetails computer = ((PollEntry)iterator.next()).details;
               computer.state = ComputerDetails.State.UNKNOWN;
               // Read per computer, so a listener installed or cleared by startPolling mid-loop
               // applies to the remaining entries.
               ComputerListener listener = ((ComputerManagerService)this.target).listener;
               if (listener != null) {
                  listener.onComputerChanged(computer);
               }
            }
         }
         break;
      }

   }

   @Override
   public final void onLost(Network network) {
      switch(this.mode) {
      case 0:
         AppLog.logInfo("Offlining PCs due to network loss");
         synchronized(((ComputerManagerService)this.target).pollingTuples) {
            Iterator iterator = ((ComputerManagerService)this.target).pollingTuples.iterator();

            while(true) {
               if (!iterator.hasNext()) {
                  break;
               }

               ComputerDetails computer = ((PollEntry)iterator.next()).details;
               computer.state = ComputerDetails.State.OFFLINE;
               // A null listener means states still change but nobody is notified.
               ComputerListener listener = ((ComputerManagerService)this.target).listener;
               if (listener != null) {
                  listener.onComputerChanged(computer);
               }
            }
         }
         break;
      }

   }
}
