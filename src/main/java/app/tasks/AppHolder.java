/*
 * Wraps a required, non-null App together with two mutable flags, active and ready, and prints as
 * the app's name.
 */
package app.tasks;

import app.pc.App;

public final class AppHolder {
    public final App app;
    public boolean active;
    public boolean ready;

    public AppHolder(App app) {
        if (app == null) {
            throw new IllegalArgumentException("app must not be null");
        }
        this.app = app;
    }

    @Override
    public final String toString() { return this.app.name; }
}
