/*
 * Wraps a Runnable and, depending on the priority code, runs it plainly, runs it after lowering
 * the current thread's priority, or runs it with exceptions caught and reported.
 */
package app.binder.proxy;

import android.os.Process;

import logging.AppLogger;

public final class PriorityRunnable implements Runnable {
    public final int priority;
    public final Runnable task;

    public PriorityRunnable(Runnable runnable, int i) {
        this.priority = i;
        this.task = runnable;
    }

    @Override
    public final void run() {
        switch (this.priority) {
            case 0:
                this.task.run();
                return;
            case 1:
                // The thread priority is changed before the task and never restored, so it stays
                // in effect on that thread for later work.
                Process.setThreadPriority(10);
                this.task.run();
                return;
            default:
                try {
                    this.task.run();
                    return;
                } catch (Exception unused) {
                    AppLogger.report("Executor");
                    return;
                }
        }
    }

    @Override
    public final String toString() {
        switch (this.priority) {
            case 0:
                return this.task.toString();
            default:
                return super.toString();
        }
    }
}
