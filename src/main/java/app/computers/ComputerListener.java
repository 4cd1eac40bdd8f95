/*
 * Receives changed computer details; startPolling sends null when none are tracked.
 */
package app.computers;

import com.limelight.nvstream.http.ComputerDetails;

public interface ComputerListener {
   void onComputerChanged(ComputerDetails computer);
}
