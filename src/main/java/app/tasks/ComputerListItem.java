package app.tasks;

import com.limelight.nvstream.http.ComputerDetails;

/**
 * One cell of the PC grid: the computer it shows.
 */
public final class ComputerListItem {
    public ComputerDetails details;
}
