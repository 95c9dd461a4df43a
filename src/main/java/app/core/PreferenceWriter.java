/*
 * Runnable that stores one string under one key in the SharedPreferences held by the preference
 * cache. Before writing, it makes sure the cache is initialized. Each step that touches cache
 * state is wrapped so that a throwable is recorded against PreferenceCache by the crash shield
 * instead of escaping, and a step is skipped once the shield has recorded that class. Any
 * remaining failure is recorded against this runnable.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PreferenceWriter implements Runnable {
    public final String key;
    public final String value;

    public PreferenceWriter(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    @Override
    public final void run() {
        if (CrashShield.isRecorded(this)) {
            return;
        }
        try {
            PreferenceCache instance = PreferenceCache.INSTANCE;
            boolean cacheRecorded = CrashShield.isRecorded(PreferenceCache.class);
            SharedPreferences sharedPreferences = null;
            AtomicBoolean initialized;
            // Every access to the cache is guarded separately by the crash shield
            if (!cacheRecorded) {
                try {
                    initialized = PreferenceCache.initialized;
                } catch (Throwable th) {
                    CrashShield.recordCrash(th, PreferenceCache.class);
                    initialized = null;
                }
            } else {
                initialized = null;
            }
            // Initialization runs only when the flag reads false and the cache has not been
            // recorded as crashed.
            if (!initialized.get()) {
                PreferenceCache cache = PreferenceCache.INSTANCE;
                if (!CrashShield.isRecorded(PreferenceCache.class)) {
                    try {
                        cache.initialize();
                    } catch (Throwable th) {
                        CrashShield.recordCrash(th, PreferenceCache.class);
                    }
                }
            }
            PreferenceCache cache = PreferenceCache.INSTANCE;
            if (!CrashShield.isRecorded(PreferenceCache.class)) {
                try {
                    SharedPreferences preferences = PreferenceCache.sharedPreferences;
                    // An unset preferences field becomes an uninitialized-property error, which
                    // the surrounding catch records against the cache.
                    if (preferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    sharedPreferences = preferences;
                } catch (Throwable th) {
                    CrashShield.recordCrash(th, PreferenceCache.class);
                }
            }
            // apply updates the in-memory map at once and writes to disk asynchronously, using
            // whichever SharedPreferences was obtained above.
            sharedPreferences.edit().putString(this.key, this.value).apply();
        } catch (Throwable th) {
            CrashShield.recordCrash(th, this);
        }
    }
}
