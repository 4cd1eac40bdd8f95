/*
 * An amount and its TimeUnit; ComponentAdapter keeps one as timeoutSpec.
 */
package app.ble;

import java.util.concurrent.TimeUnit;

public final class Timeout {

  public final TimeUnit unit;
  public final long value;

  public Timeout(long value, TimeUnit unit) {
    this.unit = unit;
    this.value = value;
  }
}
