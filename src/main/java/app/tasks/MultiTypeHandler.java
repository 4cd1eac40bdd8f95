/*
 * One class serving many unrelated callback interfaces, each instance playing the role chosen by
 * its constructor through kind and target. Methods that switch on kind branch on it; the rest cast
 * target straight to the type they expect, so each instance only works for the methods that match
 * how it was built. The roles include a key agreement whose failure message names X448, copying a
 * stream into a file, finishing a billing result activity, counting crashes in preferences,
 * building Rx singles for a Bluetooth GATT connection, and writing length-prefixed big-endian data
 * into a byte stream. For the agreement, init must store the private key before b is called.
 */
package app.tasks;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.c1_2;
import androidx.room.EmptyResultSetException;

import app.binder.proxy.ProxyHolder;

import bd.j1_2;
import bd.k1_2;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.limelight.HostGameActivity;
import com.limelight.binding.video.CrashListener;
import com.polidea.rxandroidble2.RxBleConnection$RxBleConnectionState;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public class MultiTypeHandler implements CrashListener, c1_2, androidx.appcompat.view.menu.m_2, SingleOnSubscribe,
        androidx.activity.result.b_2, com.google.android.material.button.a, u6.c_2, p1.b_2, h4.t_2, b4.a,
        Predicate<Long>, org.bouncycastle.crypto.y_2 {

    /**
     * Branch selector for methods that switch on it; b, c, e, notifyCrash, test, zza, getFactory
     * and the write methods ignore it and cast target directly.
     */
    public final int kind;
    /**
     * The only mutable state; every method reads its working object from here, and init replaces
     * it.
     */
    public Object target;

    /**
     * target starts null here.
     */
    public MultiTypeHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    private final void handleMenu(androidx.appcompat.view.menu.o_2 menu) {
    }

    /**
     * Throws UnsupportedClassVersionError on API level 29 (Q) and above; on older releases it
     * returns normally.
     */
    public static void ensureBelowApi29() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            throw new UnsupportedClassVersionError("This function can only be used for API Level < 29.");
        }
    }


    /**
     * Kind 16, with a target built from the context.
     */
    public MultiTypeHandler(Context context) {
        this.kind = 16;
        this.target = new b3.a(context, 1);
    }

    @Override
    public boolean a(androidx.appcompat.view.menu.o_2 menu, MenuItem item) {
        // Kind 2 always reports false.
        boolean handled = false;
        switch (kind) {
            case 2:
                break;
            default:
                int ignored = NavigationBarView.f;
                com.google.android.material.navigation.i_2 listener = ((BottomNavigationView) target).e;
                // True only when a listener exists and rejects the item; an accepting listener, or
                // no listener at all, gives false.
                if (listener != null && !listener.onNavigationItemSelected(item)) {
                    handled = true;
                }
                break;
        }

        return handled;
    }

    /**
     * Kind 13; the provider becomes target.
     */
    public MultiTypeHandler(LinearLayout layout, m3.a provider) {
        this.kind = 13;
        this.target = provider;
    }

    public MultiTypeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public MultiTypeHandler(int kind) {
        this.kind = kind;
        // Each kind gets its own target: kind 27 gets k0.i_2 on API 26 and above and k0.h below,
        // both given this; kind 19 gets h4.b0_2(7); kind 21 gets the byte stream used by the write
        // methods; kind 22 gets ProxyHolder(16); every other kind gets an AtomicInteger starting
        // at 0.
        switch (kind) {
            case 27:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.target = new k0.i_2(this);
                } else {
                    this.target = new k0.h(this);
                }
                break;
            case 19:
                this.target = new h4.b0_2(7);
                break;
            case 21:
                this.target = new ByteArrayOutputStream();
                break;
            case 22:
                this.target = new ProxyHolder(16);
                break;
            default:
                this.target = new AtomicInteger(0);
                break;
        }
    }

    @Override
    public void b(org.bouncycastle.crypto.h parameters, byte[] out, int outOffset) {
        // Needs init to have stored the private key in target; 56 bytes are taken from each key.
        j1_2 privateKey = (j1_2) this.target;
        k1_2 publicKey = (k1_2) parameters;
        // Throws NullPointerException when target is null, that is when init never ran.
        privateKey.getClass();
        byte[] publicBytes = new byte[56];
        System.arraycopy(publicKey.b, 0, publicBytes, 0, 56);
        int[] scalar = new int[14];

        int index;
        // Packs the first 56 private-key bytes into 14 little-endian words, so bytes 01 02 03 04
        // give 0x04030201; the top byte needs no mask because shifting it by 24 pushes its
        // sign-extended bits out of the int.
        for (index = 0; index < 14; ++index) {
            int offset = index * 4;
            byte[] keyBytes = privateKey.b;
            int word = keyBytes[offset] & 255;
            ++offset;
            word |= (keyBytes[offset] & 255) << 8;
            ++offset;
            word |= (keyBytes[offset] & 255) << 16;
            scalar[index] = keyBytes[offset + 1] << 24 | word;
        }

        int lowWord = scalar[0];
        // Clears bits 0 and 1 of the 448-bit scalar and sets bit 447, the top bit of word 13.
        scalar[0] = -4 & lowWord;
        scalar[13] = scalar[13] | Integer.MIN_VALUE;
        int[] u = new int[16];
        // Eight calls move through the 56 public bytes 7 at a time, advancing 2 slots in the
        // 16-int array u each time.
        ie.a.p(0, 0, publicBytes, u);
        ie.a.p(7, 2, publicBytes, u);
        ie.a.p(14, 4, publicBytes, u);
        ie.a.p(21, 6, publicBytes, u);
        ie.a.p(28, 8, publicBytes, u);
        ie.a.p(35, 10, publicBytes, u);
        ie.a.p(42, 12, publicBytes, u);
        ie.a.p(49, 14, publicBytes, u);
        int[] x3 = new int[16];
        // x3 is derived from u; z3 and x2 start with word 0 set to 1, and z2 starts at zero.
        ie.a.i(0, 0, u, x3);
        int[] z3 = new int[16];
        z3[0] = z3[0] | 1;
        int[] x2 = new int[16];
        x2[0] = x2[0] | 1;
        int[] z2 = new int[16];
        int[] t1 = new int[16];
        int[] t2 = new int[16];
        // index is decremented before each read, so the loop reads bits 446 down to 1; swap starts
        // at 1, matching bit 447, which the mask above always sets.
        index = 447;
        int swap = 1;

        int currentBit;
        // Montgomery ladder over the scalar bits
        while (true) {
            ie.a.b(x2, z2, t1);
            ie.a.O(x2, z2, x2);
            ie.a.b(x3, z3, z2);
            ie.a.O(x3, z3, x3);
            ie.a.D(t1, x3, t1);
            ie.a.D(x2, z2, x2);
            ie.a.M(z2, z2);
            ie.a.M(x3, x3);
            ie.a.O(z2, x3, t2);
            ie.a.A(39082, t2, z3);
            ie.a.b(z3, x3, z3);
            ie.a.D(z3, t2, z3);
            ie.a.D(x3, z2, x3);
            ie.a.O(t1, x2, z2);
            ie.a.b(t1, x2, x2);
            ie.a.M(x2, x2);
            ie.a.M(z2, z2);
            ie.a.D(z2, u, z2);
            --index;
            currentBit = scalar[index >>> 5] >>> (index & 31) & 1;
            // swap becomes the bit just read XOR the previous bit, so it is 1 only when they
            // differ: bits 1 then 0 give 1, bits 1 then 1 give 0; the same value goes to ie.a.k
            // for both the x and the z arrays.
            swap ^= currentBit;
            ie.a.k(swap, x3, x2);
            ie.a.k(swap, z3, z2);
            // The exit comes right after bit 1 is read, before swap is reassigned.
            if (index < 2) {
                break;
            }
            swap = currentBit;
        }

        // Bits 0 and 1 are always cleared, so two fixed rounds on x3 and z3 follow without reading
        // any bits.
        for (index = 0; index < 2; ++index) {
            int[] sum = new int[16];
            int[] difference = new int[16];
            ie.a.b(x3, z3, sum);
            ie.a.O(x3, z3, difference);
            ie.a.M(sum, sum);
            ie.a.M(difference, difference);
            ie.a.D(sum, difference, x3);
            ie.a.O(sum, difference, sum);
            ie.a.A(39082, sum, z3);
            ie.a.b(z3, difference, z3);
            ie.a.D(z3, sum, z3);
        }

        ie.a.x(z3, z3);
        ie.a.D(x3, z3, x3);
        ie.a.I(1, x3);
        ie.a.I(-1, x3);
        ie.a.q(outOffset, out, x3);
        int accumulated = 0;

        // ORs the 56 output bytes together; if all are zero an IllegalStateException is thrown,
        // and the zero bytes stay in out.
        for (index = 0; index < 56; ++index) {
            accumulated |= out[outOffset + index];
        }

        if (accumulated == 0) {
            throw new IllegalStateException("X448 agreement failed");
        }
    }

    @Override
    public boolean c(Object data, File file, b4.h options) {
        InputStream input = (InputStream) data;
        // Borrows a 65536-byte array from target; the finally block passes the same array to
        // target's g on success and on failure alike.
        byte[] buf = (byte[]) ((e4.g) target).c(65536, byte[].class);
        OutputStream outputStream = null;
        boolean success = false;
        try {
            outputStream = new FileOutputStream(file);
            int read;
            // Reads until -1; the input stream is left open for the caller.
            while ((read = input.read(buf)) != -1) {
                outputStream.write(buf, 0, read);
            }
            // Closing inside the try counts a failed close as failure; the close in finally covers
            // paths where writing threw, and closing a FileOutputStream a second time has no
            // further effect.
            outputStream.close();
            success = true;
        } catch (IOException e) {
            // ignored, reported as failure
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // Ignored.
                }
            }
            ((e4.g) target).g(buf);
        }
        // True only when every chunk was written and close succeeded; a path that cannot be opened
        // throws FileNotFoundException, an IOException, so the result is false.
        return success;
    }

    @Override
    public void d(androidx.appcompat.view.menu.o_2 menuBuilder) {
        switch (kind) {
            case 2:
                androidx.appcompat.app.n0_2 owner = (androidx.appcompat.app.n0_2) target;
                // Only kind 2 acts: a true p() closes the panel, otherwise the panel is opened
                // only if onPreparePanel returns true.
                boolean showing = owner.a.a.p();
                androidx.appcompat.app.z_2 callback = owner.b;
                if (showing) {
                    callback.onPanelClosed(108, menuBuilder);
                } else if (callback.onPreparePanel(0, null, menuBuilder)) {
                    callback.onMenuOpened(108, menuBuilder);
                }
                break;
        }
    }

    @Override
    public Object get() {
            // Every branch calls target's get first, but only kind 14 uses the result, wrapping it
            // in d9.s_2 with 0; kind 18 also calls the static m6.f_2.j.
            switch (kind) {
                case 14:
                    d9.r_2 value = (d9.r_2) ((m6.f_2) target).get();
                    return new d9.s_2(value, 0);
                case 18:
                    ((m3.a) target).get();
                    m6.f_2.j();
                    return new g9.n_2();

                default:
                    ((d9.e_2) target).get();
                    return new m6.f_2(10);
            }

    }

    @Override
    public void e(Object result) {
        int responseCode = 0;
        ActivityResult activityResult = (ActivityResult) result;
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) target;
        activity.getClass();
        Intent intent = activityResult.b;
        // A null intent gives null extras.
        Bundle extras = intent == null ? null : intent.getExtras();
        int resultCode = activityResult.a;
        // For a non-OK activity result, extras are created if missing and tagged with an error
        // reason and details before they are sent.
        if (resultCode != Activity.RESULT_OK) {
            if (extras == null) {
                extras = new Bundle();
            }
            zzc.zzo("ProxyBillingActivityV2", "External offer flow finished with resultCode: " + resultCode);
            extras.putInt("INTERNAL_LOG_ERROR_REASON", zzjd.ERROR_IN_ACTIVITY_RESULT.zza());
            extras.putString("INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                    "External offer flow finished with error resultCode: " + resultCode);
        }
        // The billing response code is read from the intent whatever the activity result code was.
        responseCode = zzc.zzi(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.h;
        // With a receiver, the code and extras go to it, and extras can be null for an OK result
        // whose intent had none; without one, the result is only logged.
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, extras);
        } else {
            zzc.zzo("ProxyBillingActivityV2", "External offer flow result receiver is null");
        }
        if (responseCode != BillingClient.BillingResponseCode.OK) {
            zzc.zzo("ProxyBillingActivityV2",
                    "External offer flow finished with billing responseCode: " + responseCode);
        }
        // Runs on every path, including when there is no receiver.
        activity.finish();
    }

    @Override
    public void init(org.bouncycastle.crypto.h parameters) {
        // The cast throws ClassCastException for any other parameter type; b relies on the key
        // stored here.
        target = (j1_2) parameters;
        ((org.bouncycastle.crypto.j_2) org.bouncycastle.crypto.m_2.e.get()).getClass();
    }

    public k0.g createSlot(int position) {
        return null;
    }

    @Override
    public void notifyCrash(Exception e) {
        HostGameActivity activity = (HostGameActivity) target;
        // Reads CrashCount, defaulting to 0, and stores it plus one, so the first crash stores 1;
        // commit writes synchronously, so the count is saved before the method returns.
        int crashCount = activity.prefs.getInt("CrashCount", 0);
        activity.prefs.edit().putInt("CrashCount", crashCount + 1).commit();
        activity.clearEnterAnimationRequested = true;
    }

    public boolean onUnhandledCommand(int id, int action, Bundle arguments) {
        return false;
    }

    public k0.g getFallbackSlot(int position) {
        return null;
    }

    public la.a getFactory(Class aClass) {
        // Looks the class up as an exact key; an absent class yields null, and a value that is not
        // la.a throws ClassCastException.
        return (la.a) ((Map) target).get(aClass);
    }

    @Override
    public boolean test(Long tick) throws Exception {
        // The tick is ignored; the predicate passes while target's b() is false.
        return !((i9.o_2) target).b();
    }

    @Override
    public void subscribe(SingleEmitter singleEmitter) throws Exception {
        switch (kind) {
            case 6:
                // Kind 6: the callable's value is emitted; EmptyResultSetException goes to
                // tryOnError, and other exceptions leave subscribe, which Single.create reports as
                // errors.
                try {
                    singleEmitter.onSuccess(((Callable) target).call());
                } catch (EmptyResultSetException e) {
                    singleEmitter.tryOnError(e);
                }
                break;
            default:
                f9.d_2 operation = (f9.d_2) target;
                operation.getClass();
                // Other kinds: the operation's callable runs only after connectionCallback.e,
                // delayed 0 seconds on scheduler a, emits a value that passes the filter; the
                // result is merged with the first item of connectionCallback.c.c, and whichever
                // single arrives first is taken.
                Single single = Single.fromCallable(new f9.c_2(operation, 1));
                d9.g0_2 connectionCallback = operation.c;
                connectionCallback.getClass();
                Single call = single.delaySubscription(
                        connectionCallback.e.delay(0L,
                                        TimeUnit.SECONDS,
                                        connectionCallback.a)
                                .filter(new com.ss.android.ttvecamera.s_2(8)))
                        .mergeWith(connectionCallback.c.c.firstOrError())
                        .firstOrError();
                DisposableSingleObserver subscribeWith = (DisposableSingleObserver) call.subscribeWith(new i9.l(singleEmitter, 0));
                // Registering the observer means that disposing the emitter also disposes the
                // subscription.
                singleEmitter.setDisposable(subscribeWith);

                // The result chain is already subscribed, and CONNECTING is published, before
                // connectGatt is called.
                operation.g.a.accept(RxBleConnection$RxBleConnectionState.CONNECTING);

                b3.a contextHolder = operation.b;
                BluetoothDevice bluetoothDevice = operation.a;
                d9.f0 gattCallback = connectionCallback.r;
                b9.k_2.e("Connecting without reflection");
                // operation.f is passed as the autoConnect flag, with gattCallback receiving the
                // connection events.
                BluetoothGatt bluetoothGatt = bluetoothDevice.connectGatt(contextHolder.b, operation.f, gattCallback, 2);
                AtomicReference<BluetoothGatt> atomicReference = operation.d.a;

                // Store the new GATT unless another one has already been set
                while (!atomicReference.compareAndSet(null, bluetoothGatt)) {
                    if (atomicReference.get() != null) {
                        break;
                    }
                }
        }
    }

    @Override
    public int p() {
        // Matches the 56 bytes that b writes and checks.
        return 56;
    }

    @Override
    public h4.s_2 l(h4.y_2 factory) {
        // Kind 19 wraps its h4.b0_2 target; any other kind requires a ProxyHolder target, as the
        // kind 22 constructor supplies, or the cast throws.
        switch (kind) {
            case 19:
                return new h4.c_2((h4.b0_2) target, 1);
            default:
                return new i4.a((ProxyHolder) target);
        }
    }

    @Override
    public Object zza() {
        return ((com.google.android.play.core.appupdate.g) target).b;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 15:
                // A fixed description in which both log settings print Integer.MAX_VALUE and the
                // logger is target.
                return "LoggerSetup{" +
                        "logLevel=" + 2147483647 +
                        ", macAddressLogSetting=" + 2147483647 +
                        ", uuidLogSetting=" + 2147483647 +
                        ", shouldLogAttributeValues=" + false +
                        ", shouldLogScannedPeripherals=" + true +
                        ", logger=" + (com.ss.android.ttvecamera.s_2) target +
                        '}';
            default:
                return super.toString();
        }
    }

    /**
     * Writes big-endian, high byte first: 0x01020304 becomes 01 02 03 04, and 258 becomes 00 00 01
     * 02.
     */
    public void writeInt(int value) {
        ((ByteArrayOutputStream) target).write(value >>> 24 & 255);
        ((ByteArrayOutputStream) target).write(value >>> 16 & 255);
        ((ByteArrayOutputStream) target).write(value >>> 8 & 255);
        ((ByteArrayOutputStream) target).write(value >>> 0 & 255);
    }

    public void writeBigInteger(BigInteger value) {
        // toByteArray gives the minimal big-endian two's-complement form, so 255 becomes 00 FF and
        // the stream receives 00 00 00 02 00 FF, while -1 becomes the single byte FF.
        writeBytes(value.toByteArray());
    }

    public void writeBytes(byte[] bytes) {
        // A 4-byte length prefix, then the bytes; a null array throws NullPointerException before
        // anything is written.
        writeInt(bytes.length);

        try {
            ((ByteArrayOutputStream) target).write(bytes);
        } catch (IOException e) {
            // Turns the checked IOException declared by write(byte[]) into an unchecked one.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public MultiTypeHandler(lf.k_2 params, byte[][] publicKeys) {
        this.kind = 28;
        // Checks run in a fixed order: params, then every key for null, then the key count, then
        // each key's length, so a null key is reported even when the count is also wrong.
        if (params == null) {
            throw new NullPointerException("params == null");
        } else {
            for (int i = 0; i < publicKeys.length; ++i) {
                if (publicKeys[i] == null) {
                    throw new NullPointerException("publicKey byte array == null");
                }
            }

            // The count must equal params.c: with params.c of 4 and 3 non-null keys, this throws
            // "wrong publicKey size".
            if (publicKeys.length != params.c) {
                throw new IllegalArgumentException("wrong publicKey size");
            } else {
                int i = 0;

                while (i < publicKeys.length) {
                    // Each key's byte length must equal params.a.
                    if (publicKeys[i].length != params.a) {
                        throw new IllegalArgumentException("wrong publicKey format");
                    }

                    ++i;
                }

                // Reached only after every check passes.
                this.target = com.bumptech.glide.c_2.g(publicKeys);
            }
        }
    }
}
