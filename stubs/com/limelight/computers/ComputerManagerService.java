// Stand-in for the streaming client's computer manager service. It keeps the PCs added by address
// in a local database and polls them: a PC is online while its address takes a TCP connection.
package com.limelight.computers;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;

import com.limelight.nvstream.http.ComputerDetails;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import app.computers.ComputerListener;
import app.computers.ComputerManagerBinder;
import app.computers.NamedService;
import app.computers.PollEntry;
import app.tagged.TaggedWrapper;
import app.tasks.BackgroundTask;

public class ComputerManagerService extends Service {
    // The PC's HTTP port, polled when the address names none
    private static final int HTTP_PORT = 47989;
    private static final int POLL_TIMEOUT_MS = 3000;

    // The PCs the manager knows, each with its poller. Lock it to read or change the list.
    public final LinkedList<PollEntry> pollingTuples = new LinkedList<>();
    public ComputerListener listener;
    public boolean pollingActive;

    // Set once the service is created; waitForService waits for it under discoveryLock.
    public DiscoveryBinder discoveryBinder;
    public final Object discoveryLock = new Object();
    public final DiscoveryAgent discoveryAgent = new DiscoveryAgent();

    public final Object managerRefLock = new Object();
    public Object managerRef;

    // serviceName is this client's unique id.
    public NamedService serviceInfo;

    // The database stays open while dbRefCount is above zero.
    public final AtomicInteger dbRefCount = new AtomicInteger(0);
    public TaggedWrapper dbManager;

    /**
     * Binder of the discovery part; owner is the service whose agent looks for PCs.
     */
    public static final class DiscoveryBinder extends Binder {
        public final ComputerManagerService owner;

        public DiscoveryBinder(ComputerManagerService owner) {
            this.owner = owner;
        }
    }

    /**
     * Looks for PCs on the network. The stand-in sends nothing, so it finds none.
     */
    public static final class DiscoveryAgent {
        public volatile boolean discovering;

        public void startDiscovery() {
            discovering = true;
        }

        public void stopDiscovery() {
            discovering = false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        serviceInfo = new NamedService();
        serviceInfo.serviceName = getUniqueId();

        SQLiteDatabase db = openOrCreateDatabase("computers.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS Computers(UUID TEXT PRIMARY KEY, ComputerName TEXT NOT NULL)");
        dbManager = new TaggedWrapper(db, 0);
        dbRefCount.set(1);

        // Load the PCs added before
        try (Cursor c = db.query("Computers", new String[]{"UUID", "ComputerName"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                ComputerDetails details = new ComputerDetails();
                details.uuid = c.getString(0);
                details.name = c.getString(1);
                details.manualAddress = details.name;
                pollingTuples.add(new PollEntry(details));
            }
        }

        synchronized (discoveryLock) {
            discoveryBinder = new DiscoveryBinder(this);
            discoveryLock.notifyAll();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ComputerManagerBinder(this);
    }

    /**
     * Stops polling and discovery once the last client has unbound.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        pollingActive = false;
        discoveryAgent.stopDiscovery();
        synchronized (pollingTuples) {
            for (PollEntry entry : pollingTuples) {
                if (entry.pollThread != null) {
                    entry.pollThread.interrupt();
                    entry.pollThread = null;
                }
            }
        }
        listener = null;
        return false;
    }

    @Override
    public void onDestroy() {
        releaseDatabase();
        super.onDestroy();
    }

    /**
     * Drops one database reference and closes the database with the last one.
     */
    public void releaseDatabase() {
        if (dbRefCount.decrementAndGet() == 0) {
            ((SQLiteDatabase) dbManager.value).close();
        }
    }

    public BackgroundTask createPollingThread(PollEntry entry) {
        BackgroundTask thread = new BackgroundTask(5, this, entry);
        thread.setName("Polling thread for " + entry.details.name);
        return thread;
    }

    /**
     * Polls one PC and reports a changed state to the listener: the PC is online when its address
     * takes a TCP connection. Returns whether it did.
     */
    public boolean pollComputer(ComputerDetails details, boolean newPc, int failedAttempts) {
        InetSocketAddress address = socketAddress(details.manualAddress);
        boolean online = false;
        if (address != null && !address.isUnresolved()) {
            try (Socket socket = new Socket()) {
                socket.connect(address, POLL_TIMEOUT_MS);
                online = true;
            } catch (IOException e) {
                // not reachable: offline
            }
        }
        ComputerDetails.State state = online ? ComputerDetails.State.ONLINE : ComputerDetails.State.OFFLINE;
        if (details.state != state) {
            details.state = state;
            ComputerListener listener = this.listener;
            if (listener != null) {
                listener.onComputerChanged(details);
            }
        }
        return online;
    }

    /**
     * The address typed for a PC, host or host:port (the HTTP port when none is given), resolved;
     * null when it names no host.
     */
    private static InetSocketAddress socketAddress(String address) {
        try {
            URI uri = new URI("http://" + address);
            if (uri.getHost() == null || uri.getHost().isEmpty()) {
                return null;
            }
            return new InetSocketAddress(uri.getHost(), uri.getPort() == -1 ? HTTP_PORT : uri.getPort());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Adds the PC at this address, stores it and starts polling it while polling is on. Returns
     * the known PC when the address was added before, and null, adding nothing, when the address
     * can't be resolved.
     */
    public ComputerDetails addComputer(String address) {
        InetSocketAddress resolved = socketAddress(address);
        if (resolved == null || resolved.isUnresolved()) {
            return null;
        }
        ComputerDetails details = new ComputerDetails();
        // The PC is not asked for its uuid, so one is made from the address.
        details.uuid = UUID.nameUUIDFromBytes(address.toLowerCase(Locale.ROOT).getBytes()).toString();
        details.name = address;
        details.manualAddress = address;

        PollEntry entry;
        synchronized (pollingTuples) {
            Iterator<PollEntry> iterator = pollingTuples.iterator();
            while (iterator.hasNext()) {
                PollEntry existing = iterator.next();
                if (details.uuid.equals(existing.details.uuid)) {
                    return existing.details;
                }
            }
            entry = new PollEntry(details);
            pollingTuples.add(entry);
        }

        if (dbRefCount.get() != 0) {
            dbRefCount.incrementAndGet();
            ContentValues values = new ContentValues();
            values.put("UUID", details.uuid);
            values.put("ComputerName", details.name);
            ((SQLiteDatabase) dbManager.value).insertWithOnConflict("Computers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            releaseDatabase();
        }

        ComputerListener listener = this.listener;
        if (listener != null) {
            listener.onComputerChanged(details);
        }
        if (pollingActive) {
            synchronized (pollingTuples) {
                if (entry.pollThread == null) {
                    entry.pollThread = createPollingThread(entry);
                    entry.pollThread.start();
                }
            }
        }
        return details;
    }

    // A random id made on first use and kept in the preferences
    private String getUniqueId() {
        SharedPreferences prefs = getSharedPreferences("ComputerManager", Context.MODE_PRIVATE);
        String id = prefs.getString("UniqueId", null);
        if (id == null) {
            id = String.format(Locale.ROOT, "%016x", new SecureRandom().nextLong());
            prefs.edit().putString("UniqueId", id).apply();
        }
        return id;
    }
}
