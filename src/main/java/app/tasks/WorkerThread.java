package app.tasks;

import com.limelight.preferences.AddComputerManually;

/**
 * Worker thread whose body kind selects; target must have the type the case casts it to.
 */
public final class WorkerThread extends Thread {
    public final Object target;
    public final int kind;

    public WorkerThread(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4: // com.limelight.preferences.AddComputerManually - its add thread
                AddComputerManually.runAddThread((AddComputerManually) target);
                return;
        }
    }
}
