package app.computers;

import app.model.ComputerRecord;

/**
 * Receives computer updates; startPolling sends null when no computers are tracked.
 */
public interface ComputerListener {
   void onComputerChanged(ComputerRecord computer);
}
