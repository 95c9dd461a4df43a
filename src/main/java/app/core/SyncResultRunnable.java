/*
 * Runs on another thread to compute one value into the shared AtomicReference, then wakes a thread
 * waiting on that reference. Mode 0 stores a String read through flag zzdy.L for the key from
 * p().l(). Any other mode stores a Boolean from g.n with zzdy.N. The waiting thread must lock the
 * same reference object and wait on it.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzaf;
import com.google.android.gms.measurement.internal.zzdx;
import com.google.android.gms.measurement.internal.zzdy;
import com.google.android.gms.measurement.internal.zzfv;
import com.google.android.gms.measurement.internal.zzia;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stores a measurement setting in the shared reference and wakes the thread waiting on it.
 */
public final class SyncResultRunnable implements Runnable {
    public final int mode;
    public final zzia owner;
    public final AtomicReference result;

    /**
     * Both branches assign the same fields, so mode matters only in run.
     */
    public SyncResultRunnable(zzia owner, AtomicReference result, int mode) {
        this.mode = mode;
        if (mode != 1) {
            this.owner = owner;
            this.result = result;
        } else {
            this.owner = owner;
            this.result = result;
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                synchronized (this.result) {
                    try {
                        AtomicReference<String> atomicReference = this.result;
                        zzfv measurement = owner.a;
                        zzaf config = measurement.g;
                        String key = measurement.p().l();
                        zzdx flag = zzdy.L;
                        Objects.requireNonNull(config);
                        // A null key passes null to the flag's a; otherwise the value looked up
                        // for that key is passed.
                        String value = key == null ? (String) flag.a(null) : (String) flag.a(config.c.d(key, flag.a));
                        atomicReference.set(value);
                    } finally {
                        // notify sits in finally so the waiter wakes even if computing the value
                        // throws, in which case the reference keeps its previous value.
                        this.result.notify();
                    }
                }
                return;
            default:
                synchronized (this.result) {
                    try {
                        this.result.set(Boolean.valueOf(this.owner.a.g.n(this.owner.a.p().l(), zzdy.N)));
                    } finally {
                        this.result.notify();
                    }
                }
                return;
        }
    }
}
