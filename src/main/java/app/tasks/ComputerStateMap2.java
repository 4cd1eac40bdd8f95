/*
 * Holds a table from each ComputerDetails.State ordinal to a small case number for use in switch
 * statements: ONLINE is 1, OFFLINE is 2 and UNKNOWN is 3, and states without an entry stay 0.
 */
package app.tasks;

import com.limelight.nvstream.http.ComputerDetails;

public abstract class ComputerStateMap2 {
    public static final int[] $SwitchMap$com$limelight$nvstream$http$ComputerDetails$State = new int[ComputerDetails.State.values().length];

    static {
        try {
            // A constant that is missing at runtime throws NoSuchFieldError, and catching it
            // leaves that slot at 0 instead of failing class initialization.
            $SwitchMap$com$limelight$nvstream$http$ComputerDetails$State[ComputerDetails.State.ONLINE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$limelight$nvstream$http$ComputerDetails$State[ComputerDetails.State.OFFLINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$limelight$nvstream$http$ComputerDetails$State[ComputerDetails.State.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
