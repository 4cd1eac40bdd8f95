/*
 * Four fixed power states, each with a display label. Only ON counts as enabled, so the two
 * transitional states report false, and toString returns the label.
 */
package app.ble;

public final class PowerState {

    public static final PowerState ON = new PowerState(true,"STATE_ON");
    public static final PowerState OFF = new PowerState(false,"STATE_OFF");
    public static final PowerState TURNING_ON = new PowerState(false, "STATE_TURNING_ON");
    public static final PowerState TURNING_OFF = new PowerState(false, "STATE_TURNING_OFF");

    public final boolean enabled;

  public final String label;

  public PowerState(boolean isEnabled, String label) {
    this.enabled = isEnabled;
    this.label = label;
  }

  @Override
  public final String toString() {
    return this.label;
  }
}
