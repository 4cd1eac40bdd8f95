package app.tasks;

import com.limelight.AppView;

import app.util.AppLauncher;

/**
 * Runs an action for an {@link AppHolder} of an {@link AppView}.
 * <ul>
 *   <li>kind 0 - starts the app</li>
 *   <li>any other kind - marks the view, then hands the app to
 *       {@code AppLauncher.quitApp} with a follow-up callback</li>
 * </ul>
 */
public final class AppViewTask implements Runnable {

    // Selects which body this task runs.
    public final int kind;
    // The AppView the action runs on
    public final AppView view;
    // The clicked-on AppHolder
    public final AppHolder holder;

    /**
     * Kind 0 starts the app. Any other kind quits it first.
     */
    public AppViewTask(AppView view, AppHolder holder, int kind) {
        this.kind = kind;
        this.view = view;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Uses the view's computer and binder as they are when this runs, not when the
                // task was made.
                AppLauncher.startApp(view, holder.app, view.computer, view.managerBinder);
                return;

            default:
                // Set before quitApp. DispatchRunnable kind 2 is the follow-up run after the quit.
                view.appLaunchPending = true;
                AppLauncher.quitApp(
                        new DispatchRunnable(this, 2),
                                view, view.managerBinder, view.computer, holder.app);
                return;
        }
    }
}
