/*
 * Immutable boolean flag with value equality; FALSE is a shared instance for the disabled case.
 */
package app.core;

import androidx.annotation.Nullable;

public final class FlagValue {

    public static final FlagValue FALSE = new FlagValue(false);

    /**
     * Whether this flag is enabled.
     */
    public final boolean enabled;

    public FlagValue(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class comparison, so only another FlagValue can ever be equal.
        if (obj == null || FlagValue.class != obj.getClass()) {
            return false;
        }
        FlagValue that = (FlagValue) obj;
        return this.enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        // True maps to 0 and false to 1, which stays consistent with equals because equal flags
        // share the same enabled value.
        return (enabled ? 0 : 1);
    }
}
