/*
 * Singleton predicate that accepts only the integers 0 through 4 inclusive; negatives and values
 * of 5 or more are rejected.
 */
package app.core;

import com.google.android.gms.internal.ads.zzgge;

public final class ValidModeChecker implements zzgge {
    public static final zzgge INSTANCE = new ValidModeChecker();

    @Override // com.google.android.gms.internal.ads.zzgge
    public final boolean d(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
