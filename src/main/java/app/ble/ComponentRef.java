/*
 * Keeps a reference to an AppComponents graph for code that takes a ClientComponentProvider.
 */
package app.ble;

import app.client.ClientComponentProvider;

public final class ComponentRef implements ClientComponentProvider {
  public final AppComponents component;

  public ComponentRef(AppComponents component) {
    this.component = component;
  }
}
