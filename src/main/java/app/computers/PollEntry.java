/*
 * Per-computer polling record: details, last poll time, the poll thread or null when none runs,
 * and a lock that markUnknown holds while changing state.
 */
package app.computers;

import app.tasks.BackgroundTask;

import com.limelight.nvstream.http.ComputerDetails;

public final class PollEntry {
   public long lastPollTime;
   public final ComputerDetails details;
   public BackgroundTask pollThread;
   public final Object lock;

   public PollEntry(ComputerDetails details) {
      this.details = details;
      this.pollThread = null;
      this.lock = new Object();
   }
}
