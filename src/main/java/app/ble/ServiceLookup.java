/*
 * Wraps the given list as is: the reference is stored, not copied.
 */
package app.ble;

import java.util.List;

public final class ServiceLookup {
  public final List services;

  public ServiceLookup(List services) {
    this.services = services;
  }
}
