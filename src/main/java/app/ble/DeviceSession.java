/*
 * Builds the per-device part of the graph for one device id. It reuses the parent AppComponents'
 * cache registry, alert provider, lock provider and state provider, so the parent must be fully
 * constructed first. getController obtains the controller from controllerProvider, which is built
 * from the session factory, the holder and both state providers.
 */
package app.ble;

import androidx.appcompat.app.q0_2;

import app.client.AlertFactory;
import app.client.DefaultStateHolder;
import app.client.DeviceController;
import app.factory.Factory;
import app.inject.ContextHolder;
import app.inject.Providers;
import app.provide.Provider;
import app.runtime.RuntimeHolder;
import app.shared.MultiTypeHolder;

public final class DeviceSession {
  public final ContextHolder keyProvider;
  public final AppComponents parent;
  public final MultiTypeHolder sessionFactory;
  public final q0_2 holder;
  public final Provider stateProvider;
  public final String deviceId;
  public final Provider controllerProvider;
  public final Provider enabledProvider;
  public final com.apm.lite.d_2 lockProvider;
  public final DeviceSession self = this;

  public DeviceSession(AppComponents parent, String deviceId) {
    this.parent = parent;
    this.deviceId = deviceId;
    // A null id throws here, so no provider is ever built around a missing id.
    if (deviceId == null) {
      throw new NullPointerException("instance cannot be null");
    }
    keyProvider = new ContextHolder(deviceId);
    sessionFactory = new MultiTypeHolder(3, keyProvider, parent.cacheRegistry);
    // The inner Factory receives this session before holder and the providers below are assigned.
    holder =
        new q0_2(
            parent.alertProvider, 9,
            new Factory(
               this, 8),
            parent.lockProvider);
    stateProvider = Providers.provide(DefaultStateHolder.defaultInstance);
    controllerProvider =
        Providers.provide(
            new RuntimeHolder(
                3,
                sessionFactory,
                holder,
                stateProvider,
                parent.stateProvider));
    enabledProvider = Providers.provide(new AlertFactory(stateProvider, 0));
    lockProvider = new com.apm.lite.d_2(3);
  }

  public final DeviceController getController() {
    // The provider's result is cast to DeviceController, so an object of any other type throws
    // ClassCastException here.
    return (DeviceController) controllerProvider.get();
  }
}
