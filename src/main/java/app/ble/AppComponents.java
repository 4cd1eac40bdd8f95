/*
 * Builds the app's whole object graph once, in the constructor, starting from a ContextHolder
 * around the given Context. Each provider is built from ones created before it, many of them
 * wrapped by Providers.provide. The last step hands fifteen of them to a RootComponent, exposed as
 * rootComponent. The fields are final, so the order of assignments is the order of dependencies:
 * moving a line above one of its inputs will not compile.
 */
package app.ble;

import android.content.Context;

import androidx.appcompat.app.q0_2;

import app.client.AlertFactory;
import app.core.TaggedHolder;
import app.device.ComponentProvider;
import app.device.DeviceFactory;
import app.engine.EngineFactory;
import app.factory.Factory;
import app.inject.ContextHolder;
import app.inject.Providers;
import app.keys.KeyPool;
import app.mapping.Mapper;
import app.pair.ProviderPair;
import app.pool.Pool;
import app.provide.Provider;
import app.providers.ProviderFactory;
import app.refs.RefMapDefaults;
import app.runtime.RuntimeHolder;
import app.service.CompositeProvider;
import app.service.ServiceAdapter;
import app.service.ServiceFactory;
import app.shared.MultiTypeHolder;
import app.tasks.MultiTypeHandler;

import com.ss.android.ttvecamera.s_2;

public final class AppComponents {

  public final Context appContext;

  public final Provider rootComponent;

  public final ContextHolder contextHolder;
  public final Provider adapterProvider;
  public final Provider clientProvider;
  public final ProbeSupplier permissionProbe;
  public final Provider sdkProbe;
  public final ProviderFactory bleConfig;

  public final MultiTypeHandler serviceFinder;

  public final Provider lockProvider;

  public final Provider deviceProvider;
  public final ServiceFactory writerProvider;
  public final kotlinx.coroutines.flow.h eventFlow;
  public final kotlinx.coroutines.flow.h stateFlow;
  public final ServiceFactory readerProvider;
  public final Pool cacheRegistry;


  public final ComponentProvider engineSource;

  public final Provider schedulersProvider;

  public final Provider sessionProvider;

  public final Provider stateProvider;
  public final Provider alertProvider;
  public final RuntimeHolder retrieverProvider;



  public final RuntimeHolder binderProvider;
  public final Provider wifiProvider;
  public final Provider dispatcherProvider;
  public final Provider threadPoolProvider;
  public final Provider executorProvider;
  public final RuntimeHolder connectProvider;
  public final RuntimeHolder scanProvider;
  public final CompositeProvider holder;

  /**
   * This initialiser runs before the constructor body, so the field already points at this object
   * while the fields below are being set.
   */
  public final AppComponents self = AppComponents.this;
  public final KeyPool bufferCache;

  public AppComponents(Context context) {
    appContext = context;
    contextHolder = new ContextHolder(context);
    bleConfig = new ProviderFactory(new EngineFactory(
        contextHolder, 1), 24, new ServiceFactory(
        contextHolder, 2), false);
    adapterProvider = Providers.provide(new EngineFactory(contextHolder, 0));
    // Despite this field's name, ProbeSupplier variant 1 reports the target SDK version; the
    // BLUETOOTH_SCAN flag check is sdkProbe below (variant 0).
    permissionProbe = new ProbeSupplier(contextHolder, 1);
    sdkProbe = Providers.provide(new ProbeSupplier(contextHolder, 0));
    clientProvider =
        Providers.provide(
            new MultiTypeHolder(
                27, adapterProvider, new ProviderPair(permissionProbe, 15, sdkProbe, false)));

    Factory contextFactory = new Factory(contextHolder, 6);
    // scanProvider and connectProvider share bleConfig, clientProvider and contextFactory; one of
    // them also takes the target-SDK probe and the other the scan-flag probe.
    scanProvider =
        new RuntimeHolder(
            13,
            bleConfig,
            clientProvider,
            permissionProbe,
            contextFactory);
    connectProvider =
        new RuntimeHolder(
            14,
            bleConfig,
            clientProvider,
            contextFactory,
            sdkProbe);
    readerProvider = new ServiceFactory(contextHolder, 1);
    serviceFinder =
        new MultiTypeHandler(
            readerProvider, 23);

    // This one Pool instance is passed into many pieces below and into every DeviceSession through
    // parent.cacheRegistry, so they all hold the same instance.
    cacheRegistry = new Pool(10);

    // The SharedCaches pools are static, so every AppComponents in the process shares them. This
    // provider wraps keyCache, and lockProvider and sessionProvider below wrap bufferCache and
    // pendingCache.
    schedulersProvider = Providers.provide(SharedCaches.keyCache);

    deviceProvider = Providers.provide(new ServiceAdapter(schedulersProvider, 2));

    alertProvider = Providers.provide(new AlertFactory(deviceProvider, 1));

    writerProvider = new ServiceFactory(contextHolder, 3);

    stateFlow = new kotlinx.coroutines.flow.h(17, scanProvider, connectProvider);
    ProviderFactory stateFactory = new ProviderFactory(contextHolder, 25, stateFlow, false);
    Mapper stateMapper = new Mapper(stateFactory, 6);
    retrieverProvider = new RuntimeHolder(12, cacheRegistry, writerProvider, stateMapper, stateFlow);
    Provider lockSource = Providers.provide(RefMapDefaults.sharedLock);
    // The Mapper receives this object while later fields such as engineSource and rootComponent
    // are still null, so it must not read them during construction.
    Mapper componentMapper = new Mapper(this, 7);
    wifiProvider = Providers.provide(new MultiTypeHolder(4, lockSource, componentMapper));

    executorProvider = Providers.provide(new s_2(21));

    Provider scheduler = Providers.provide(new s_2(20));
    threadPoolProvider =
        Providers.provide(
            new ProviderFactory(executorProvider, 18, scheduler, false));
    // auxPool is shared by the dispatch holder and by both DeviceFactory instances.
    Pool auxPool = new Pool(8);
    q0_2 dispatchHolder =
        new q0_2(
            cacheRegistry, 23, threadPoolProvider, auxPool);

    // Unlike the static pools, this KeyPool belongs to one instance; both device factories and
    // binderProvider share it.
    bufferCache = new KeyPool(8);
    // The two factories take identical arguments apart from the final 0 or 1.
    DeviceFactory primaryFactory =
        new DeviceFactory(
            cacheRegistry, threadPoolProvider, auxPool, bufferCache, 0);

    DeviceFactory secondaryFactory =
        new DeviceFactory(
            cacheRegistry, threadPoolProvider, auxPool, bufferCache, 1);

    dispatcherProvider =
        Providers.provide(
            new TaggedHolder(
                dispatchHolder, 12, primaryFactory, secondaryFactory));

    // flowHolder feeds both flowHandler and eventFlow, so the two work on the same holder.
    MultiTypeHolder flowHolder =
        new MultiTypeHolder(21, cacheRegistry, stateFlow);
    MultiTypeHandler flowHandler =
        new MultiTypeHandler(flowHolder, 18);
    eventFlow = new kotlinx.coroutines.flow.h(18, flowHolder, flowHandler);

    engineSource = new ComponentProvider(wifiProvider);
    lockProvider = Providers.provide(SharedCaches.bufferCache);
    sessionProvider = Providers.provide(SharedCaches.pendingCache);
    holder =
        new CompositeProvider(
            schedulersProvider, lockProvider, sessionProvider, 1);

    // binderProvider reuses the cacheRegistry, bufferCache and threadPoolProvider instances that
    // the device factories also hold.
    binderProvider =
        new RuntimeHolder(9, cacheRegistry, bufferCache, threadPoolProvider, engineSource);
    Factory probeFactory = new Factory(permissionProbe, 7);
    stateProvider = Providers.provide(new MultiTypeHolder(26, adapterProvider, probeFactory));

    rootComponent =
        Providers.provide(
            new RootComponent(
                serviceFinder,
                cacheRegistry,
                alertProvider,
                writerProvider,
                stateFlow,
                retrieverProvider,
                wifiProvider,
                dispatcherProvider,
                eventFlow,
                engineSource,
                deviceProvider,
                holder,
                binderProvider,
                clientProvider,
                stateProvider));
  }
}
