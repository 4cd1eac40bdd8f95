/*
 * Bundles many unrelated jobs into one class: an integer kind and two untyped slots, primary and
 * secondary, are set by a constructor, and each method casts the slots to the types it needs, so a
 * method called on an instance whose slots hold other types fails its casts. The jobs include
 * uploading and pruning daily log files, recording seen log paths in SQLite, Kyber decapsulation,
 * a discrete-log signature scheme, elliptic-curve precomputation, factories chosen by kind in get,
 * hex digest cache keys, persisting installation data as JSON, billing event logging and queuing
 * observable operations. The only per-instance state is the two slots, and several methods replace
 * them (init, openDatabase, getDataFile and the response-code log overloads), so call order
 * matters. init must run before b or d, and operation and isDuplicate open the database themselves
 * on first use.
 */
package app.shared;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.q0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.c_2;

import appcontext.ContextHolder;

import ble.DeviceConnector;
import ble.Logger;

import bluetooth.BluetoothAdapterWrapper;
import bluetooth.ConnectPermissionChecker;
import bluetooth.PermissionContext;
import bluetooth.ScanPermissionChecker;

import cachekeys.CacheKey;

import checks.KeySizeCheck;

import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.android.billingclient.api.z_2;
import com.bumptech.glide.d_2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zziu;
import com.google.android.gms.internal.play_billing.zziw;
import com.google.android.gms.internal.play_billing.zzja;
import com.google.android.gms.internal.play_billing.zzjp;
import com.google.android.gms.internal.play_billing.zzjr;
import com.google.android.gms.internal.play_billing.zzjz;
import com.google.android.gms.internal.play_billing.zzkf;
import com.google.android.gms.internal.play_billing.zzkh;
import com.google.android.gms.internal.play_billing.zzkn;
import com.google.android.material.internal.q_2;
import com.google.firebase.installations.local.PersistedInstallation;
import com.limelight.R;
import com.limelight.utils.RecyclerViewWithContextMenu;

import common.Utils;

import components.Component;

import connection.ConnectionSetup;
import connection.ScanConfigProvider;

import curves.Curve;
import curves.FixedPointInfo;
import curves.LookupTable;
import curves.Point;
import curves.PreCompCallback;
import curves.PreCompInfo;

import decoder.DecodeCallbacks;

import destinations.CctDestination;

import di.InstanceProvider;
import di.Provider;

import digestpool.PoolableDigest;

import digests.Sha3Digest;
import digests.ShakeDigest;

import ecparams.CurveHolder;

import encoding.Encoding;

import engine.IndCpa;
import engine.KeyParameters;
import engine.KyberEngine;
import engine.KyberParameters;
import engine.KyberPrivateKey;
import engine.Polynomial;

import gatt.GattClient;

import graphics.Insets;

import holder.Holder;

import imaging.ExceptionCatcher;
import imaging.Hex;
import imaging.KeyCache;

import installations.InstallationEntry;
import installations.InstallationEntryBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposables;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;

import logging.LogConstants;

import logstore.LogStore;

import multiplier.ScaledPointInfo;

import numeric.BigIntegers;
import numeric.ByteArrays;

import operations.ConnectionOperation;

import org.bouncycastle.crypto.h;
import org.bouncycastle.crypto.n_2;
import org.json.JSONException;
import org.json.JSONObject;

import params.DomainParameters;
import params.PrivateKeyParameters;
import params.PublicKeyParameters;
import params.RandomizedParameters;

import permissions.ScanPermissionsProvider;

import platform.AppInstance;

import pool.BitmapPool;

import pooling.DigestPool;

import pools.FactoryPools;

import providers.CachedProvider;

import requirements.ConnectPermissionsProvider;

import scan.ScanConfig;

import scheduling.CancelAction;
import scheduling.OperationQueue;
import scheduling.QueueEntry;

import scope.ScopedProvider;

import storage.Store;
import storage.StoreConfig;
import storage.StoreConfigProvider;

import symmetric.SymmetricPrimitives;

import tasks.QueueOperation;

import text.StringUtils;

import timing.Scheduler;

import transport.TransportContext;
import transport.TransportRuntime;

import upload.Uploader;

public final class MultiTypeHolder implements Provider, h, z_2, OnApplyWindowInsetsListener, PreCompCallback, Component, n_2, ObservableOnSubscribe, DecodeCallbacks {
    /**
     * Declared volatile so that getInstance's double-checked locking hands out an instance only
     * after its constructor has finished.
     */
    public static volatile MultiTypeHolder instance;
    /**
     * Chooses the branch taken by get, precompute and toString; the dedicated constructors fix it,
     * for example 1 for Kyber, 7 for billing logging, 11, 18 for the key cache and 28 for
     * installation storage.
     */
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Leaves both slots null; for the singleton, openDatabase fills them later.
     */
    public MultiTypeHolder(int kind) {
        this.kind = kind;
    }

    public static MultiTypeHolder getInstance() {
        // The unsynchronized first check skips locking once the singleton exists, and the second
        // check inside the lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (MultiTypeHolder.class) {
                if (instance == null) {
                    instance = new MultiTypeHolder(0);
                }
            }
        }
        return instance;
    }

    // Uploads the newest log file that is not today's and deletes the older ones
    public static void uploadOldLogs(MultiTypeHolder logHolder) {
        try {
            // Holding this holder's monitor keeps the scan, upload and deletes from overlapping
            // with synchronized methods on the same instance, such as openDatabase.
            synchronized (logHolder) {
                File logDir = (File) logHolder.primary;
                if (logDir != null) {
                    upload: {
                        // Nothing happens when the directory is missing, is not a directory or is
                        // empty.
                        if (logDir.exists() && ((File) logHolder.primary).isDirectory() && ((File) logHolder.primary).list().length != 0) {
                            ArrayList names = new ArrayList<>();
                            String[] files = ((File) logHolder.primary).list();
                            int index = 0;
                            for (String file : files) {
                                names.add(file);
                            }
                            // Names in the yyyyMMdd.log form sort in chronological order as
                            // strings, so the last name is the newest file.
                            Collections.sort(names);
                            String latest = (String) names.get(names.size() - 1);
                            // deleteCount is an exclusive end index into the sorted list: files
                            // before it are deleted after the upload attempt.
                            int deleteCount = names.size();
                            Date now = Calendar.getInstance().getTime();
                            // Today's file is still being written, so the file before it becomes
                            // the candidate and is no longer counted among those to delete.
                            if (latest.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
                                // If today's file is the only one, there is nothing older to
                                // upload or delete.
                                if (names.size() < 2) {
                                    break upload;
                                }
                                latest = (String) names.get(names.size() - 2);
                                deleteCount--;
                            }
                            String content = Utils.readFile(((File) logHolder.primary).getAbsolutePath(), latest);
                            JSONObject object = new JSONObject();
                            String payload;
                            // A failure while building the JSON leaves an empty payload, which
                            // counts as a failed upload below.
                            build: {
                                try {
                                    object.put("type", "id");
                                    object.put("error", content);
                                } catch (Exception e) {
                                    payload = "";
                                    break build;
                                }
                                payload = object.toString();
                            }
                            ((LogStore) (Uploader) logHolder.secondary).getClass();
                            // The upload service comes from the static LogStore.uploader holder; a
                            // null service also counts as a failed upload.
                            Holder uploader = LogStore.uploader;
                            uploader.getClass();
                            boolean uploaded;
                            if (!StringUtils.isEmpty(payload)) {
                                BugTrackMessageService service = (BugTrackMessageService) uploader.first;
                                if (service != null) {
                                    String response;
                                    try {
                                        // Any throwable from the service becomes a null response,
                                        // which is treated as a failure instead of stopping the
                                        // cleanup.
                                        response = service.logCollect(StringUtils.encode(payload));
                                    } catch (Throwable e) {
                                        response = null;
                                    }
                                    if (!StringUtils.isEmpty(response)) {
                                        // The response must carry a boolean "success" key; a
                                        // missing key makes JSONObject throw, and the outer catch
                                        // rethrows that unchecked with no files deleted.
                                        uploaded = (Boolean) new JSONObject(response).get("success");
                                    } else {
                                        uploaded = false;
                                    }
                                } else {
                                    uploaded = false;
                                }
                            } else {
                                uploaded = false;
                            }
                            // A failed upload keeps the uploaded candidate for a later attempt
                            if (!uploaded) {
                                deleteCount--;
                            }
                            // Example with files A, B and today's T: the candidate is B and
                            // deleteCount is 2, so a successful upload deletes A and B and a
                            // failed one deletes only A. With A, B and C and no file for today, C
                            // is uploaded and success deletes all three.
                            for (; index < deleteCount; index++) {
                                String name = (String) names.get(index);
                                new File((File) logHolder.primary, name).delete();
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves the method without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up each required child view in turn, reassigning id before each lookup so the
     * exception below names the first view that is missing. Only the back button and the title are
     * kept, in a kind 12 holder.
     */
    public static MultiTypeHolder bind(View view) {
        int id = R.id.actionIcon;
        if ((FrameLayout) d_2.m(id, view) != null) {
            id = R.id.btn_back;
            ImageView backButton = (ImageView) d_2.m(id, view);
            if (backButton != null) {
                id = R.id.iv_Action;
                if ((ImageView) d_2.m(id, view) != null) {
                    id = R.id.title_bg;
                    if ((RelativeLayout) d_2.m(id, view) != null) {
                        id = R.id.tv_title;
                        TextView title = (TextView) d_2.m(id, view);
                        if (title != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            return new MultiTypeHolder(12, backButton, title);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onObtainBounds() {
        com.bumptech.glide.load.resource.bitmap.a stream = (com.bumptech.glide.load.resource.bitmap.a) this.primary;
        synchronized (stream) {
            stream.c = stream.a.length;
        }
    }

    /**
     * Signs with the private key set by init(true, ...). The message bytes are reversed before
     * being read as an unsigned integer m. A nonce k is drawn below q, and the result is r = (g^k
     * mod p) mod q and s = (k·m + x·r) mod q.
     */
    @Override
    public BigInteger[] b(byte[] message) {
        byte[] reversed = ByteArrays.reverse(message);
        BigInteger m = new BigInteger(1, reversed);
        DomainParameters domain = (DomainParameters) ((KeyParameters) this.primary).parameters;
        BigInteger k;
        BigInteger q;
        // A draw of q's bit length can reach 2^bits − 1, which may be at least q, so such values
        // are drawn again; for q = 11 (4 bits), draws of 11 to 15 are rejected.
        do {
            k = BigIntegers.createRandom(domain.q.bitLength(), (SecureRandom) secondary);
            q = domain.q;
        } while (k.compareTo(q) >= 0);
        BigInteger[] signature = new BigInteger[2];
        BigInteger r = signature[0] = domain.generator.modPow(k, domain.p).mod(q);
        signature[1] = k.multiply(m).add(((PrivateKeyParameters) (KeyParameters) this.primary).x.multiply(r)).mod(q);
        return signature;
    }

    @Override
    public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        try {
            IOException exception = ((ExceptionCatcher) secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    pool.put(bitmap);
                }
                throw exception;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean d(BigInteger r, BigInteger s, byte[] message) {
        byte[] reversed = ByteArrays.reverse(message);
        BigInteger m = new BigInteger(1, reversed);
        DomainParameters domain = (DomainParameters) ((KeyParameters) this.primary).parameters;
        BigInteger zero = BigInteger.valueOf(0L);
        if (zero.compareTo(r) < 0 && domain.q.compareTo(r) > 0 && zero.compareTo(s) < 0) {
            BigInteger q = domain.q;
            if (q.compareTo(s) > 0) {
                // For prime q this is Fermat's inverse of m: with q = 7 and m = 3, v = 3^5 mod 7 =
                // 5, and 3·5 mod 7 = 1.
                BigInteger v = m.modPow(q.subtract(new BigInteger("2")), q);
                BigInteger z1 = s.multiply(v).mod(q);
                BigInteger z2 = q.subtract(r).multiply(v).mod(q);
                BigInteger generator = domain.generator;
                BigInteger p = domain.p;
                return generator.modPow(z1, p).multiply(((PublicKeyParameters) (KeyParameters) this.primary).y.modPow(z2, p)).mod(p).mod(q)
                        .equals(r);
            }
        }
        return false;
    }

    /**
     * A failed open is only logged and leaves secondary as it was, while primary is still set to a
     * new LogStore, so later calls do not try to open the database again.
     */
    public synchronized void openDatabase(Context context) {
        try {
            secondary = new LogDatabaseHelper(context, "npth_log.db", null, 1).getWritableDatabase();
        } catch (Throwable e) {
            Utils.logError();
        }
        primary = new LogStore(13);
    }

    /**
     * Records the path entry.c with the insertion time entry.b unless the store already holds that
     * path, then trims the table. Paths already present cause neither an insert nor a trim.
     */
    public synchronized void operation(c_2 entry) {
        // The database is opened lazily on the first call.
        if ((LogStore) this.primary == null) {
            openDatabase(com.apm.lite.f_2.a);
        }
        LogStore store = (LogStore) this.primary;
        if (store != null) {
            SQLiteDatabase database = (SQLiteDatabase) secondary;
            if (!store.contains(database, (String) entry.c)) {
                if (database != null) {
                    try {
                        ContentValues values = new ContentValues();
                        values.put("path", (String) entry.c);
                        values.put("insert_time", Long.valueOf(entry.b));
                        database.insert("duplicatelog", null, values);
                    } catch (Throwable e) {
                        Utils.logError();
                    }
                }
                try {
                    // Keeps the 500 rows with the newest insert_time and deletes at most the next
                    // 1000: with 520 rows, the 20 oldest go.
                    database.execSQL("delete from duplicatelog where _id in (select _id from duplicatelog order by insert_time desc limit 1000 offset 500)");
                } catch (Exception e) {
                    Utils.logError();
                }
            }
        }
    }

    @Override
    public Object get() {
        switch (kind) {
            case 3:
                {
                    // Kind 3 resolves a remote Bluetooth device from an address string and throws
                    // the shared NO_ADAPTER exception when no adapter exists.
                    String address = (String) ((InstanceProvider) this.primary).instance;
                    BluetoothAdapter adapter = ((BluetoothAdapterWrapper) ((ScopedProvider) secondary).get()).adapter;
                    if (adapter == null) {
                        throw BluetoothAdapterWrapper.NO_ADAPTER;
                    }
                    BluetoothDevice remoteDevice = adapter.getRemoteDevice(address);
                    Utils.checkNotNull(remoteDevice);
                    return remoteDevice;
                }
            case 4:
                {
                    GattClient client = (GattClient) ((CachedProvider) this.primary).get();
                    return new DeviceConnector(client, (Scheduler) secondary);
                }
            case 13:
                {
                    ScanConfig scanConfig = (ScanConfig) ((ScanConfigProvider) this.primary).get();
                    ((com.apm.lite.d_2) secondary).get();
                    return new ConnectionOperation();
                }
            case 19:
                {
                    Context appContext = (Context) ((ContextHolder) this.primary).value;
                    Object config = ((StoreConfigProvider) secondary).get();
                    return new Store(appContext, (StoreConfig) config);
                }
            case 21:
                {
                    ((ScopedProvider) this.primary).get();
                    ((kotlinx.coroutines.flow.h) secondary).get();
                    return new ConnectionSetup();
                }
            case 26:
                {
                    PermissionContext permissionContext = (PermissionContext) ((CachedProvider) this.primary).get();
                    String[][] permissions = (String[][]) ((ScanPermissionsProvider) secondary).get();
                    return new ScanPermissionChecker(permissionContext, permissions);
                }
            // Any kind not matched above, including those meant for other methods, builds a
            // ConnectPermissionChecker.
            default:
                {
                    PermissionContext permissionContext = (PermissionContext) ((CachedProvider) this.primary).get();
                    String[][] permissions = (String[][]) ((ConnectPermissionsProvider) secondary).get();
                    return new ConnectPermissionChecker(permissionContext, permissions);
                }
        }
    }

    @Override
    public BigInteger getOrder() {
        return ((DomainParameters) ((KeyParameters) primary).parameters).q;
    }

    @Override
    public PreCompInfo precompute(PreCompInfo existing) {
        switch (kind) {
            case 14:
                {
                    FixedPointInfo info;
                    if (existing instanceof FixedPointInfo) {
                        info = (FixedPointInfo) existing;
                    } else {
                        info = null;
                    }
                    Curve curve = (Curve) this.primary;
                    // Curves with a comb size above 250 get width 6 and a 64-entry table; others
                    // get width 5 and 32 entries.
                    int combSize = LookupTable.getCombSize(curve);
                    int width;
                    if (combSize > 250) {
                        width = 6;
                    } else {
                        width = 5;
                    }
                    int tableSize = 1 << width;
                    // An existing table at least as large as the one needed is returned as is,
                    // which avoids repeating the point arithmetic.
                    if (info != null) {
                        LookupTable table = info.lookupTable;
                        if (table != null && table.getSize() >= tableSize) {
                            return info;
                        }
                    }
                    // Ceiling division: with comb size 256 and width 6, step is 43, and 6 × 43 =
                    // 258 covers every bit.
                    int step = (combSize + width - 1) / width;
                    int pointCount = width + 1;
                    Point[] points = new Point[pointCount];
                    points[0] = (Point) secondary;
                    // points[i] is points[0] doubled i·step times, that is points[0]·2^(i·step),
                    // for i from 1 to width − 1.
                    for (int i = 1; i < width; i++) {
                        points[i] = points[i - 1].timesPow2(step);
                    }
                    // The last slot holds points[0] − points[1], which is stored as the offset of
                    // the result.
                    points[width] = points[0].subtract(points[1]);
                    // The inputs are normalized before they are combined into the table.
                    curve.normalizeAll(points, 0, pointCount, null);
                    Point[] lookup = new Point[tableSize];
                    lookup[0] = points[0];
                    // Each entry i becomes lookup[0] plus points[b] for every set bit b of i; for
                    // example lookup[2] = lookup[0] + points[1], then lookup[3] = lookup[2] +
                    // points[0].
                    for (int bit = width - 1; bit >= 0; bit--) {
                        Point power = points[bit];
                        int stride = 1 << bit;
                        for (int i = stride; i < tableSize; i += stride << 1) {
                            lookup[i] = lookup[i - stride].add(power);
                        }
                    }
                    curve.normalizeAll(lookup, 0, tableSize, null);
                    // A fresh info object gets its fields reset before being filled, so the object
                    // passed in is never changed.
                    info = new FixedPointInfo();
                    info.offset = null;
                    info.lookupTable = null;
                    info.width = -1;
                    info.lookupTable = curve.createLookupTable(lookup, tableSize);
                    info.offset = points[width];
                    info.width = width;
                    return info;
                }
            default:
                {
                    ScaledPointInfo info;
                    if (existing instanceof ScaledPointInfo) {
                        info = (ScaledPointInfo) existing;
                    } else {
                        info = null;
                    }
                    Holder owner = (Holder) this.primary;
                    // The scaled point is recomputed when there is no cached info, when it belongs
                    // to another owner or when its point is missing; otherwise the cached object
                    // is returned.
                    if (info == null || info.owner != owner || info.point == null) {
                        LookupTable table = (LookupTable) ((CurveHolder) owner.second).table;
                        Point scaled = ((Point) secondary).multiply(table);
                        info = new ScaledPointInfo();
                        info.owner = owner;
                        info.point = scaled;
                    }
                    return info;
                }
        }
    }

    @Override
    public void init(boolean forSigning, h parameters) {
        KeyParameters key;
        if (forSigning) {
            if (parameters instanceof RandomizedParameters) {
                RandomizedParameters randomized = (RandomizedParameters) parameters;
                secondary = randomized.random;
                primary = (PrivateKeyParameters) randomized.parameters;
            } else {
                secondary = org.bouncycastle.crypto.m_2.b();
                key = (PrivateKeyParameters) parameters;
                primary = key;
            }
        } else {
            key = (PublicKeyParameters) parameters;
            primary = key;
        }
        // Every key's modulus p goes through KeySizeCheck, whether signing or verifying.
        KeySizeCheck.check(((DomainParameters) ((KeyParameters) primary).parameters).p);
        ((org.bouncycastle.crypto.j_2) org.bouncycastle.crypto.m_2.e.get()).getClass();
    }

    /**
     * Opens the database on first use like operation does, and reports false when no store exists.
     */
    public synchronized boolean isDuplicate(String path) {
        if ((LogStore) this.primary == null) {
            openDatabase(com.apm.lite.f_2.a);
        }
        LogStore store = (LogStore) this.primary;
        if (store != null) {
            return store.contains((SQLiteDatabase) secondary, path);
        }
        return false;
    }

    /**
     * Kyber decapsulation. It decompresses the ciphertext vector u and polynomial v, computes v −
     * s·u to recover the 32-byte message, and hashes that message to get a key candidate and
     * re-encryption coins. It then re-encrypts and returns either the candidate or a key derived
     * from the secret key's last 32 bytes and the ciphertext, depending on whether the
     * re-encryption matches.
     */
    public byte[] decapsulate(byte[] cipherText) {
        byte[] secretKey = ((KyberPrivateKey) this.primary).getEncoded();
        KyberEngine kyber = (KyberEngine) secondary;
        kyber.getClass();
        byte[] buf = new byte[64];
        byte[] kr = new byte[64];
        int secretKeyLength = secretKey.length;
        // Everything after the IND-CPA secret key part of the encoded key is passed as the public
        // key for the re-encryption check.
        byte[] publicKey = ByteArrays.copyOfRange(secretKey, kyber.indCpaSecretKeyBytes, secretKeyLength);
        IndCpa indCpa;
        KyberEngine polyEngine;
        Polynomial bp = new Polynomial(polyEngine = (indCpa = kyber.indCpa).engine, 1);
        Polynomial skpv = new Polynomial(polyEngine, 1);
        short[] v = new short[256];
        Polynomial mp = new Polynomial(polyEngine, 0);
        int vecBytes = polyEngine.polyVecCompressedBytes;
        byte[] compressedVec = ByteArrays.copyOfRange(cipherText, 0, vecBytes);
        int k = bp.k;
        Polynomial[] vec = (Polynomial[]) bp.data;
        // Ten bits per coefficient: 256 × 10 / 8 = 320 bytes per polynomial, unpacked as 5 bytes
        // into 4 coefficients. Any other size must be the 11-bit case or the method throws.
        if (vecBytes == k * 320) {
            // 10-bit packed coefficients
            int offset = 0;
            for (int i = 0; i < k; i++) {
                for (int j = 0; j < 64; j++) {
                    int b0 = compressedVec[offset] & 0xff;
                    int b1 = compressedVec[offset + 1] & 0xff;
                    int b2 = compressedVec[offset + 2] & 0xff;
                    int b3 = compressedVec[offset + 3] & 0xff;
                    // The shifted neighbour bytes can leave extra high bits, which the 0x3ff mask
                    // below removes.
                    short[] t = {(short) (b0 | (short) (b1 << 8)), (short) (b1 >> 2 | (short) (b2 << 6)),
                            (short) ((short) (b3 << 4) | b2 >> 4),
                            (short) (b3 >> 6 | (short) ((compressedVec[offset + 4] & 0xff) << 2))};
                    offset += 5;
                    for (int n = 0; n < 4; n++) {
                        Polynomial poly = vec[i];
                        // Decompression rounds t·3329 / 2^10 to the nearest integer: t = 512 gives
                        // (512 × 3329 + 512) >> 10 = 1665.
                        short coefficient = (short) ((t[n] & 0x3ff) * 3329 + 512 >> 10);
                        ((short[]) poly.data)[j * 4 + n] = coefficient;
                    }
                }
            }
        } else {
            // Eleven bits per coefficient: 256 × 11 / 8 = 352 bytes per polynomial, unpacked as 11
            // bytes into 8 coefficients.
            if (vecBytes != k * 352) {
                throw new RuntimeException("Kyber PolyVecCompressedBytes neither 320 * KyberK or 352 * KyberK!");
            }
            // 11-bit packed coefficients
            int offset = 0;
            for (int i = 0; i < k; i++) {
                for (int j = 0; j < 32; j++) {
                    int b0 = compressedVec[offset] & 0xff;
                    int b1 = compressedVec[offset + 1] & 0xff;
                    int b2 = compressedVec[offset + 2] & 0xff;
                    int t3 = (short) (compressedVec[offset + 3] & 0xff) << 2 | b2 >> 6;
                    int b4 = compressedVec[offset + 4] & 0xff;
                    int b5 = compressedVec[offset + 5] & 0xff;
                    int b6 = compressedVec[offset + 6] & 0xff;
                    int t5 = b6 >> 7 | (short) (compressedVec[offset + 7] & 0xff) << 1;
                    int b8 = compressedVec[offset + 8] & 0xff;
                    int b9 = compressedVec[offset + 9] & 0xff;
                    short[] t = {(short) (b0 | (short) b1 << 8), (short) (b1 >> 3 | (short) b2 << 5),
                            (short) (t3 | (short) (b4 << 10)), (short) ((short) b5 << 7 | b4 >> 1),
                            (short) ((short) b6 << 4 | b5 >> 4), (short) ((short) (b8 << 9) | t5),
                            (short) ((short) b9 << 6 | b8 >> 2),
                            (short) (b9 >> 5 | (short) (compressedVec[offset + 10] & 0xff) << 3)};
                    offset += 11;
                    for (int n = 0; n < 8; n++) {
                        Polynomial poly = vec[i];
                        // The same rounding with 2^11: t = 1024 gives (1024 × 3329 + 1024) >> 11 =
                        // 1665.
                        short coefficient = (short) ((t[n] & 0x7ff) * 3329 + 1024 >> 11);
                        ((short[]) poly.data)[j * 8 + n] = coefficient;
                    }
                }
            }
        }
        // The bytes after the vector hold the compressed polynomial v.
        byte[] compressedPoly = ByteArrays.copyOfRange(cipherText, vecBytes, cipherText.length);
        int polyBytes = polyEngine.polyCompressedBytes;
        // Four bits per coefficient, low nibble first, two coefficients per byte; a nibble of 8
        // gives (8 × 3329 + 8) >> 4 = 1665.
        if (polyBytes == 128) {
            int offset = 0;
            for (int i = 0; i < 128; i++) {
                int index = i * 2;
                byte value = compressedPoly[offset];
                v[index] = (short) ((short) (value & 0xf) * 3329 + 8 >> 4);
                v[index + 1] = (short) ((short) ((value & 0xff) >> 4) * 3329 + 8 >> 4);
                offset++;
            }
        } else {
            // Five bits per coefficient: 5 bytes unpack into 8 coefficients, masked by 0x1f; a
            // value of 16 gives (16 × 3329 + 16) >> 5 = 1665.
            if (polyBytes != 160) {
                throw new RuntimeException("PolyCompressedBytes is neither 128 or 160!");
            }
            int offset = 0;
            for (int i = 0; i < 32; i++) {
                int b0 = compressedPoly[offset] & 0xff;
                int b1 = compressedPoly[offset + 1] & 0xff;
                int b2 = compressedPoly[offset + 2] & 0xff;
                int b3 = compressedPoly[offset + 3] & 0xff;
                int b4 = compressedPoly[offset + 4] & 0xff;
                byte[] t = {(byte) b0, (byte) (b0 >> 5 | b1 << 3), (byte) (b1 >> 2), (byte) (b1 >> 7 | b2 << 1),
                        (byte) (b2 >> 4 | b3 << 4), (byte) (b3 >> 1), (byte) (b3 >> 6 | b4 << 2), (byte) (b4 >> 3)};
                offset += 5;
                for (int n = 0; n < 8; n++) {
                    v[i * 8 + n] = (short) ((t[n] & 0x1f) * 3329 + 16 >> 5);
                }
            }
        }
        // u is moved into the NTT domain, multiplied pointwise by the secret vector, and
        // transformed back before being subtracted from v.
        skpv.fromBytes(secretKey);
        bp.ntt();
        Polynomial.pointwiseAccumulate(mp, skpv, bp, polyEngine);
        mp.invNtt();
        for (int i = 0; i < 256; i++) {
            short s = v[i];
            short[] coefficients = (short[]) mp.data;
            coefficients[i] = (short) (s - coefficients[i]);
        }
        // Reduction and then conditional subtraction of q bring each coefficient into its
        // canonical range before the bit test.
        mp.reduce();
        byte[] message = new byte[32];
        mp.conditionalSubQ();
        for (int i = 0; i < 32; i++) {
            message[i] = 0;
            for (int bit = 0; bit < 8; bit++) {
                short coefficient = ((short[]) mp.data)[i * 8 + bit];
                // The AND of (c − 2497) and (832 − c) has its sign bit set only when both are
                // negative, so the bit is 1 exactly for 833 ≤ c ≤ 2496. For c = 1664 both terms
                // are negative and the bit is 1; for c = 10 the second term is 822, so the bit is
                // 0.
                message[i] = (byte) ((byte) ((coefficient - 2497 & 832 - coefficient) >>> 31 << bit) | message[i]);
            }
        }
        // buf becomes the message followed by the 32 secret-key bytes that end 32 bytes before its
        // end.
        System.arraycopy(message, 0, buf, 0, 32);
        int skLength = kyber.secretKeyBytes;
        System.arraycopy(secretKey, skLength - 64, buf, 32, 32);
        SymmetricPrimitives primitives = kyber.symmetric;
        primitives.getClass();
        Sha3Digest hashG = (Sha3Digest) primitives.hashG;
        // Hashing buf with G fills kr: bytes 0 to 31 are the key candidate and bytes 32 to 63 are
        // the coins for re-encryption.
        hashG.update(0, 64, buf);
        hashG.doFinal(kr, 0);
        int cipherTextBytes = kyber.cipherTextBytes;
        int kdfInputLength = cipherTextBytes + 32;
        byte[] kdfInput = new byte[kdfInputLength];
        // The SHAKE input is the last 32 secret-key bytes followed by the ciphertext; its output
        // overwrites kdfInput, and the first 32 bytes become the rejection key.
        System.arraycopy(secretKey, skLength - 32, kdfInput, 0, 32);
        System.arraycopy(cipherText, 0, kdfInput, 32, cipherTextBytes);
        ShakeDigest kdf = (ShakeDigest) primitives.kdf;
        kdf.update(0, kdfInputLength, kdfInput);
        kdf.output(0, kdfInputLength, kdfInput);
        // Re-encryption check: a mismatching ciphertext yields the implicit-rejection key
        if (!ByteArrays.constantTimeEquals(cipherText, indCpa.encrypt(publicKey, ByteArrays.copyOfRange(buf, 0, 32), ByteArrays.copyOfRange(kr, 32, 64)))) {
            System.arraycopy(kdfInput, 0, kr, 0, 32);
        } else {
            System.arraycopy(kr, 0, kr, 0, 32);
        }
        // Only the first sessionKeyLength bytes of kr are returned.
        return ByteArrays.copyOfRange(kr, 0, kyber.sessionKeyLength);
    }

    /**
     * Works out the path PersistedInstallation.<persistence key>.json in the app's files directory
     * once, using double-checked locking on this, and reuses it afterwards; checkNotDeleted runs
     * before the app context is read.
     */
    public File getDataFile() {
        if ((File) primary == null) {
            synchronized (this) {
                if ((File) primary == null) {
                    AppInstance app = (AppInstance) secondary;
                    app.checkNotDeleted();
                    File filesDir = app.context.getFilesDir();
                    String name = "PersistedInstallation." + ((AppInstance) secondary).getPersistenceKey() + ".json";
                    primary = new File(filesDir, name);
                }
            }
        }
        return (File) primary;
    }

    /**
     * Maps a cache key to the hex form of its digest, memoized in the KeyCache held in primary.
     * Each access to the cache is locked on the cache itself, while hashing runs outside that
     * lock.
     */
    public String getSafeKey(CacheKey key) {
        String safeKey;
        synchronized ((KeyCache) this.primary) {
            safeKey = (String) ((KeyCache) this.primary).get(key);
        }
        if (safeKey == null) {
            // The digest comes from the pool and goes back in the finally block, so it is released
            // even if hashing throws.
            PoolableDigest container = (PoolableDigest) ((DigestPool) secondary).acquire();
            try {
                key.updateDiskCacheKey(container.messageDigest);
                byte[] hash = container.messageDigest.digest();
                char[] buffer = Hex.buffer;
                // The hex buffer is static and shared, so it is locked while it is filled and
                // copied into the string.
                synchronized (buffer) {
                    for (int i = 0; i < hash.length; i++) {
                        byte value = hash[i];
                        int index = i * 2;
                        char[] digits = Hex.hexChars;
                        // Each byte gives two characters, high nibble first: 0xA7 uses
                        // hexChars[10] and then hexChars[7].
                        buffer[index] = digits[(value & 0xff) >>> 4];
                        buffer[index + 1] = digits[value & 0xf];
                    }
                    safeKey = new String(buffer);
                }
            } finally {
                ((DigestPool) secondary).release(container);
            }
        }
        // The key is stored on every call, including cache hits, which puts the same value again.
        synchronized ((KeyCache) this.primary) {
            ((KeyCache) this.primary).put(key, safeKey);
            return safeKey;
        }
    }

    /**
     * Serializes the seven entry fields, with the status stored as its enum ordinal;
     * readInstallation maps it back with values()[index], so reordering the enum would change how
     * saved files are read.
     */
    public void writeInstallation(InstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            object.put("Status", entry.registrationStatus.ordinal());
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppInstance app = (AppInstance) secondary;
            app.checkNotDeleted();
            // Writing to a temporary file in the same directory and then renaming it means readers
            // of the data file see either the old content or the complete new content, never a
            // partial write.
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            try (FileOutputStream stream = new FileOutputStream(file)) {
                stream.write(object.toString().getBytes("UTF-8"));
            }
            // A failed rename becomes an IOException, which the catch below ignores like every
            // JSON or IO failure, so the caller gets no signal.
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e) {}
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        q_2 padding = new q_2();
        q_2 initial = (q_2) secondary;
        padding.a = initial.a;
        padding.b = initial.b;
        padding.c = initial.c;
        padding.d = initial.d;
        return ((com.google.android.material.internal.p_2) primary).b(view, insets, padding);
    }

    /**
     * Reads the data file in 16 KiB chunks and parses it as JSON. A missing file or bad JSON
     * yields an empty object, so every field takes its default: null strings, zero times and
     * ATTEMPT_MIGRATION status.
     */
    public InstallationEntry readInstallation() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e) {
            object = new JSONObject();
        }
        String fid = object.optString("Fid", null);
        PersistedInstallation.RegistrationStatus status = PersistedInstallation.RegistrationStatus.ATTEMPT_MIGRATION;
        int statusIndex = object.optInt("Status", status.ordinal());
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationTime = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresIn = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int defaultState = InstallationEntry.DEFAULT_STATE;
        InstallationEntryBuilder builder = new InstallationEntryBuilder();
        // Each long field is set together with its flag bit (2 for tokenCreationEpochInSecs, 1 for
        // expiresInSecs), first for the defaults and again for the values read.
        builder.tokenCreationEpochInSecs = 0L;
        builder.flags |= 2;
        builder.setRegistrationStatus(status);
        builder.expiresInSecs = 0L;
        builder.flags |= 1;
        builder.fid = fid;
        // The stored ordinal indexes the enum's values: 0 selects the first declared status.
        builder.setRegistrationStatus(PersistedInstallation.RegistrationStatus.values()[statusIndex]);
        builder.authToken = authToken;
        builder.refreshToken = refreshToken;
        builder.tokenCreationEpochInSecs = tokenCreationTime;
        byte flags = (byte) (builder.flags | 2);
        builder.expiresInSecs = expiresIn;
        builder.flags = (byte) (flags | 1);
        builder.fisError = fisError;
        return builder.build();
    }

    /**
     * Logs the failure with the stored billing info; every overload catches all throwables and
     * reports them under the BillingLogger tag instead of rethrowing.
     */
    public void log(zziw failure) {
        try {
            log(failure, (zzjr) primary);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * The response code is written into primary and kept for later entries, while the time, when
     * non-zero, is added only to the info sent with this entry.
     */
    public void log(zziw failure, int responseCode, long time) {
        try {
            zzjp infoBuilder = (zzjp) ((zzjr) primary).zzq();
            infoBuilder.zzc(responseCode);
            zzjr info = (zzjr) infoBuilder.zzi();
            primary = info;
            if (time != 0L) {
                zzjp timedBuilder = (zzjp) info.zzq();
                timedBuilder.zze(time);
                info = (zzjr) timedBuilder.zzi();
            }
            log(failure, info);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Copies the failure with the flag set in its details and sends it with the stored info,
     * timestamped when time is non-zero; primary is left unchanged.
     */
    public void log(zziw failure, long time, boolean flag) {
        try {
            zziu failureBuilder = (zziu) failure.zzq();
            zzjz detailsBuilder = (zzjz) failure.zze().zzq();
            detailsBuilder.zza(flag);
            failureBuilder.zzd(detailsBuilder);
            zziw updated = (zziw) failureBuilder.zzi();
            zzjr info;
            if (time == 0L) {
                info = (zzjr) this.primary;
            } else {
                zzjp infoBuilder = (zzjp) ((zzjr) this.primary).zzq();
                infoBuilder.zze(time);
                info = (zzjr) infoBuilder.zzi();
            }
            log(updated, info);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        QueueOperation operation;
        QueueEntry entry = new QueueEntry(operation = (QueueOperation) this.primary, emitter);
        emitter.setDisposable(Disposables.fromAction(new CancelAction(this, entry)));
        int level = LogConstants.level;
        // When level 3 logging is enabled, records the operation's class name and identity hash.
        if (Logger.isLoggable(3)) {
            Logger.log(3, null, "QUEUED   %s(%d)", operation.getClass().getSimpleName(), System.identityHashCode(operation));
        }
        ((PriorityBlockingQueue) ((OperationQueue) secondary).queue.items).add(entry);
    }

    /**
     * Combines the two overloads above: the response code is kept in primary, the flag is set on a
     * copy of the failure and the time applies only to this entry.
     */
    public void log(zziw failure, int responseCode, long time, boolean flag) {
        try {
            zzjp infoBuilder = (zzjp) ((zzjr) this.primary).zzq();
            infoBuilder.zzc(responseCode);
            this.primary = (zzjr) infoBuilder.zzi();
            zziu failureBuilder = (zziu) failure.zzq();
            zzjz detailsBuilder = (zzjz) failure.zze().zzq();
            detailsBuilder.zza(flag);
            failureBuilder.zzd(detailsBuilder);
            zziw updated = (zziw) failureBuilder.zzi();
            zzjr info;
            if (time == 0L) {
                info = (zzjr) this.primary;
            } else {
                zzjp timedBuilder = (zzjp) ((zzjr) this.primary).zzq();
                timedBuilder.zze(time);
                info = (zzjr) timedBuilder.zzi();
            }
            log(updated, info);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 2:
                return "Bounds{lower=" + (Insets) primary + " upper=" + (Insets) secondary + "}";
            case 9:
                return androidx.privacysandbox.ads.adservices.java.internal.a.r(new StringBuilder("RomInfo{name=")
                        .append((String) primary).append(", version="), (String) secondary, "}");
            default:
                return super.toString();
        }
    }

    /**
     * Sends an event entry built with the stored info through the transport in secondary.
     */
    public void log(zzkn event) {
        try {
            androidx.appcompat.app.m0_2 logTransport = (androidx.appcompat.app.m0_2) secondary;
            zzkf builder = zzkh.zza();
            builder.zzd((zzjr) primary);
            builder.zze(event);
            logTransport.h((zzkh) builder.zzi());
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Null failures are ignored; otherwise the info and failure are wrapped in one log entry and
     * sent through the transport in secondary.
     */
    public void log(zziw failure, zzjr info) {
        if (failure == null) {
            return;
        }
        try {
            zzkf builder = zzkh.zza();
            builder.zzd(info);
            builder.zza(failure);
            zzkh logEntry = (zzkh) builder.zzi();
            ((androidx.appcompat.app.m0_2) secondary).h(logEntry);
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * Same as the failure overload, but the entry carries a success record.
     */
    public void log(zzja success, zzjr info) {
        if (success == null) {
            return;
        }
        try {
            zzkf builder = zzkh.zza();
            builder.zzd(info);
            builder.zzb(success);
            ((androidx.appcompat.app.m0_2) secondary).h((zzkh) builder.zzi());
        } catch (Throwable e) {
            zzc.zzp("BillingLogger", "Unable to log.", e);
        }
    }

    /**
     * General constructor used by bind and others; the kind decides how later methods cast the two
     * slots.
     */
    public MultiTypeHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Rejects a null key, then builds a Kyber engine sized by the key's security parameter for
     * decapsulate to use.
     */
    public MultiTypeHolder(KyberPrivateKey privateKey) {
        kind = 1;
        if (privateKey == null) {
            throw new NullPointerException("'privateKey' cannot be null");
        }
        this.primary = privateKey;
        KyberParameters parameters = (KyberParameters) privateKey.parameters;
        secondary = new KyberEngine(parameters.securityParameter);
    }

    /**
     * The arguments come in a different order from the three-argument constructor; marker is not
     * stored.
     */
    public MultiTypeHolder(Object secondary, int kind, Object primary, boolean marker) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Sets up billing logging: it initializes the transport runtime, requires the factory to
     * support the "proto" encoding, and stores a transport for it in secondary, with the initial
     * billing info in primary.
     */
    public MultiTypeHolder(Context context, zzjr info) {
        kind = 7;
        androidx.appcompat.app.m0_2 logTransport = new androidx.appcompat.app.m0_2(1, false);
        try {
            TransportRuntime.initialize(context);
            q0_2 factory = TransportRuntime.getInstance().newFactory(CctDestination.INSTANCE);
            Encoding protoEncoding = new Encoding("proto");
            LogStore transformer = new LogStore(4);
            Set supported = (Set) factory.b;
            // An unsupported encoding throws here and lands in the catch below like any other
            // setup failure.
            if (!supported.contains(protoEncoding)) {
                throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.",
                        protoEncoding, supported));
            }
            logTransport.c = new q0_2((TransportContext) factory.c, protoEncoding, transformer, (TransportRuntime) factory.d);
        } catch (Throwable e) {
            // Any setup failure only sets field b on the transport holder and leaves c unset, so
            // the constructor itself never throws.
            logTransport.b = true;
        }
        secondary = logTransport;
        this.primary = info;
    }

    /**
     * Kind 18 for getSafeKey: a key cache built with 1000 and a thread-safe pool of 10 digest
     * holders.
     */
    public MultiTypeHolder() {
        kind = 18;
        primary = new KeyCache(1000L);
        secondary = FactoryPools.threadSafe(10, new com.apm.lite.d_2(8));
    }

    /**
     * Kind 11 keeps the list and the toolbar holder; the layout argument is not stored.
     */
    public MultiTypeHolder(ConstraintLayout layout, RecyclerViewWithContextMenu list, MultiTypeHolder toolbar) {
        kind = 11;
        this.primary = list;
        secondary = toolbar;
    }

    /**
     * Kind 28 for installation storage; primary stays null until getDataFile fills it.
     */
    public MultiTypeHolder(AppInstance app) {
        kind = 28;
        secondary = app;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable is thrown unchanged while the
        // compiler, which infers T as an unchecked type, asks for no throws clause; callers write
        // throw sneakyThrow(...) so the compiler knows control ends there.
        throw (T) thrown;
    }
}
