// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (firebase-analytics), which no registry serves.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the logged events in memory, in the order they were logged. While collection is disabled,
 * events are dropped.
 */
public final class FirebaseAnalytics {
    private static volatile FirebaseAnalytics instance;

    private final List<Event> events = new ArrayList<>();
    private boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    /** One instance per process. */
    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            synchronized (FirebaseAnalytics.class) {
                if (instance == null) {
                    instance = new FirebaseAnalytics();
                }
            }
        }
        return instance;
    }

    /** The parameters are copied, so later changes to the caller's bundle are not recorded. */
    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (!collectionEnabled) {
                return;
            }
            events.add(new Event(name, params == null ? null : new Bundle(params), System.currentTimeMillis()));
        }
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        synchronized (events) {
            collectionEnabled = enabled;
        }
    }

    private static final class Event {
        final String name;
        final Bundle params;
        final long timestamp;

        Event(String name, Bundle params, long timestamp) {
            this.name = name;
            this.params = params;
            this.timestamp = timestamp;
        }
    }
}
