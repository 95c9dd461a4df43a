package app.core;

import android.media.DeniedByServerException;
import android.media.NotProvisionedException;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Helper class to check the type of exceptions thrown by DRM APIs.
 */
@RequiresApi(18)
public final class DrmExceptions {

    /** Check if the passed throwable is a DeniedByServerException. */
    @DoNotInline
    public static boolean isDeniedByServer(@Nullable Throwable throwable) {
        // instanceof is false for null, so null input returns false.
        return throwable instanceof DeniedByServerException;
    }

    /** Check if the passed throwable is a NotProvisionedException. */
    @DoNotInline
    public static boolean isNotProvisioned(@Nullable Throwable throwable) {
        // @DoNotInline keeps these framework exception references inside this class instead of in
        // the callers.
        return throwable instanceof NotProvisionedException;
    }
}
