/*
 * Function adapter that casts its input to Exception and returns null, so any error becomes a null
 * result.
 */
package app.core;

import com.google.android.gms.internal.ads.zzfln;

/**
 * Maps any exception to null.
 */
public final class ErrorToNullFunction implements zzfln {
    public ErrorToNullFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        Exception exc = (Exception) obj;
        return null;
    }
}
