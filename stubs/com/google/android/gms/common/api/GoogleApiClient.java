package com.google.android.gms.common.api;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Stand-in for Play-services' GoogleApiClient (play-services-base is not served here): every
 * client made registers itself, and getAllClients() gives those still alive.
 */
public abstract class GoogleApiClient {
    private static final Set<GoogleApiClient> ALL = Collections.newSetFromMap(new WeakHashMap<>());

    protected GoogleApiClient() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public static Set<GoogleApiClient> getAllClients() {
        synchronized (ALL) {
            return new HashSet<>(ALL);
        }
    }
}
