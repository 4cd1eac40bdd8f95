/*
 * Holds a table indexed by ComputerDetails.State ordinal, so code can switch on a fixed small
 * number instead of the enum. ONLINE maps to 1, OFFLINE to 2 and UNKNOWN to 3, and unlisted slots
 * stay 0. Each assignment has its own try, so a constant missing at run time leaves only its own
 * slot at 0.
 */
package app.tasks;

import com.limelight.nvstream.http.ComputerDetails;

public abstract class ComputerStateMap {
    public static final int[] $SwitchMap$com$limelight$nvstream$http$ComputerDetails$State = new int[ComputerDetails.State.values().length];

    static {
        try {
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
