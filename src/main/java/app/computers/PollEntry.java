package app.computers;

import app.model.ComputerRecord;
import app.tasks.BackgroundTask;

/**
 * A tracked computer and its poller. pollThread is null while no poller runs.
 */
public final class PollEntry {
   public long lastPollTime;
   public final ComputerRecord details;
   public BackgroundTask pollThread;
   public final Object lock;

   public PollEntry(ComputerRecord details) {
      this.details = details;
      this.pollThread = null;
      this.lock = new Object();
   }
}
