/*
 * Binder exposing ComputerManagerService's list of polled computers to its clients. Every method
 * that walks pollingTuples synchronizes on that list, so lookups, state changes, removal and
 * polling startup never interleave on it. startPolling dereferences discoveryBinder, which
 * waitForService blocks on until it is set.
 */
package app.computers;

import app.tagged.TaggedWrapper;
import app.tasks.AppLog;
import app.tasks.BackgroundTask;

import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.SystemClock;

import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class ComputerManagerBinder extends Binder {
   public final ComputerManagerService service;

   public ComputerManagerBinder(ComputerManagerService service) {
      this.service = service;
   }

   /**
    * Linear scan returning the first match's details, or null when none matches; a null uuid
    * throws NullPointerException once the list is non-empty.
    */
   public final ComputerDetails findComputer(String uuid) {
      synchronized(this.service.pollingTuples) {
         Iterator iterator = this.service.pollingTuples.iterator();

         PollEntry entry;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            entry = (PollEntry)iterator.next();
         } while(!uuid.equals(entry.details.uuid));

         return entry.details;
      }
   }

   public final String getServerName() {
      return this.service.serviceInfo.serviceName;
   }

   /**
    * Marks every entry with this uuid, not only the first, holding each entry's own lock around
    * the write.
    */
   public final void markUnknown(String uuid) {
      synchronized(this.service.pollingTuples) {
         Iterator iterator = this.service.pollingTuples.iterator();

         while(iterator.hasNext()) {
            PollEntry entry = (PollEntry)iterator.next();
            if (uuid.equals(entry.details.uuid)) {
               synchronized(entry.lock) {
                  entry.details.state = ComputerDetails.State.UNKNOWN;
               }
            }
         }

      }
   }

   /**
    * Does nothing unless dbRefCount is nonzero; the count is raised before the row is deleted, and
    * releaseDatabase is called after the list is updated.
    */
   public final void removeComputer(ComputerDetails computer) {
      ComputerManagerService managerService = this.service;
      AtomicInteger refCount = managerService.dbRefCount;
      if (refCount.get() != 0) {
         refCount.incrementAndGet();
         TaggedWrapper dbWrapper = managerService.dbManager;
         ((SQLiteDatabase)dbWrapper.value).delete("Computers", "UUID=?", new String[]{computer.uuid});
         synchronized(managerService.pollingTuples) {
            Iterator iterator = managerService.pollingTuples.iterator();

            while(iterator.hasNext()) {
               PollEntry entry = (PollEntry)iterator.next();
               if (entry.details.uuid.equals(computer.uuid)) {
                  BackgroundTask pollThread = entry.pollThread;
                  if (pollThread != null) {
                     pollThread.interrupt();
                     entry.pollThread = null;
                  }

                  // Removing through the list mid-iteration works only because the loop breaks at
                  // once; advancing the iterator afterwards would throw
                  // ConcurrentModificationException.
                  managerService.pollingTuples.remove(entry);
                  break;
               }
            }
         }

         managerService.releaseDatabase();
      }

   }

   public final void startPolling(ComputerListener listener) {
      ComputerManagerService managerService = this.service;
      managerService.pollingActive = true;
      managerService.listener = listener;
      managerService.discoveryBinder.owner.discoveryAgent.startDiscovery();
      synchronized(this.service.pollingTuples) {
         // An empty list still yields one callback, with null, so the listener hears that nothing
         // is tracked.
         if (this.service.pollingTuples.isEmpty()) {
            listener.onComputerChanged(null);
         }

         Iterator iterator = this.service.pollingTuples.iterator();

         while(iterator.hasNext()) {
            PollEntry entry = (PollEntry)iterator.next();
            // Stale entries are reset before being reported, e.g. lastPollTime 10000 and now 45000
            // gives 35000 ms, over the 30000 limit.
            if (SystemClock.elapsedRealtime() - entry.lastPollTime > 30000L) {
               StringBuilder message = new StringBuilder();
               message.append("Timing out polled state for ");
               message.append(entry.details.name);
               AppLog.logInfo(message.toString());
               entry.details.state = ComputerDetails.State.UNKNOWN;
            }

            listener.onComputerChanged(entry.details);
            // A thread is created only for entries without one, so repeated calls start no
            // duplicates.
            if (entry.pollThread == null) {
               BackgroundTask pollThread = this.service.createPollingThread(entry);
               entry.pollThread = pollThread;
               pollThread.start();
            }
         }

      }
   }

   /**
    * Rechecks discoveryBinder after each wake-up or one-second timeout; on interruption it
    * restores the flag and returns, possibly with discoveryBinder still null.
    */
   public final void waitForService() {
      synchronized(this.service.discoveryLock) {
         try {
            while(true) {
               ComputerManagerService managerService = this.service;
               if (managerService.discoveryBinder != null) {
                  break;
               }

               managerService.discoveryLock.wait(1000L);
            }
         } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
         }
      }
   }
}
