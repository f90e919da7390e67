// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here).
// It keeps the user id and custom keys in memory, as the real one attaches them to crash
// reports; it reports nothing.
package com.google.firebase.crashlytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        this.userId = id;
    }

    /** The real one sends the exception as a non-fatal report; this one prints it. */
    public void recordException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
