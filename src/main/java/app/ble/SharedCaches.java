/*
 * Static pools, created once at class initialisation and shared across the process. The class is
 * abstract and holds only these fields, and AppComponents wraps three of them in providers.
 */
package app.ble;

import app.buffer.BufferPool;
import app.keys.KeyPool;
import app.maps.MapPool;
import app.objects.ObjectPool;
import app.pool.Pool;
import app.values.ValuePool;

public abstract class SharedCaches {

    public static final BufferPool bufferCache = new BufferPool();
    public static final KeyPool keyCache = new KeyPool(20);
    public static final MapPool mapCache = new MapPool(20);
    public static final Pool pendingCache = new Pool(20);
    public static final ValuePool valueCache = new ValuePool(20);
    public static final ObjectPool poolCache = new ObjectPool(21);
    public static final com.apm.lite.d_2 queueCache = new com.apm.lite.d_2(21);
}
