// Stand-in for the streaming client's description of one host PC. Only the fields the app's
// code reads are kept; only the state comes from the PC (whether it answers the manager's poll).
package com.limelight.nvstream.http;

import java.util.Objects;

public class ComputerDetails {
    public enum State {
        ONLINE, OFFLINE, UNKNOWN
    }

    // Stays UNKNOWN until the computer manager has looked at the PC.
    public State state = State.UNKNOWN;
    public PairingManager.PairState pairState = PairingManager.PairState.NOT_PAIRED;
    public String name;
    public String uuid;
    // The address the user typed when adding the PC by hand.
    public String manualAddress;
    // -1 marks the add-PC row of the PC list; PCs keep 0.
    public int itemType;
    // Id of the app the PC is streaming; 0 while none runs.
    public int runningGameId;

    public ComputerDetails() {
    }

    // Two details describe the same PC when their uuids are equal.
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ComputerDetails)) {
            return false;
        }
        return Objects.equals(uuid, ((ComputerDetails) o).uuid);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(uuid);
    }

    @Override
    public String toString() {
        return name;
    }
}
