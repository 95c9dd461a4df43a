/*
 * Wraps a regex Matcher as a zzr, rejecting null at construction with NullPointerException.
 */
package app.core;

import com.google.android.gms.internal.firebase_auth_api.zzr;

import java.util.Objects;
import java.util.regex.Matcher;

public final class MatcherWrapper extends zzr {
    public final Matcher matcher;

    public MatcherWrapper(Matcher matcher) {
        this.matcher = (Matcher) Objects.requireNonNull(matcher);
    }
}
