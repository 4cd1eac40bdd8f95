// Piece of PlatformApiHelpers.java, left out of the build (src/build/excluded.txt; see README): the first commit's
// createSessionConfig, which builds a camera session for the ByteDance camera SDK (its state callback and session
// parameters, com.ss.android.ttvecamera.framework.a and c_2, are shrunk classes of an SDK that no registry serves and
// have no stand-in). Nothing in the tree calls it. The rest of PlatformApiHelpers is in PlatformApiHelpers.java. The
// code stands as the first commit has it.
package app.tasks;

import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;

public abstract class PlatformApiHelpers {
    public static SessionConfiguration createSessionConfig(
            ArrayList outputConfigs,
            com.ss.android.ttvecamera.framework.a stateCallback,
            com.ss.android.ttvecamera.framework.c_2 sessionParams) {
        // Session type 0 is SessionConfiguration.SESSION_REGULAR.
        return new SessionConfiguration(0, outputConfigs, stateCallback, sessionParams);
    }
}
