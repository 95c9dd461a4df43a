/*
 * Value object that counts as equal to another only when both host and name match. The KeyOptions
 * argument to the constructor is not stored and has no effect on equality or hashing.
 */
package app.core;

import androidx.annotation.NonNull;

public class CacheKey2 {

    @NonNull
    public final Host host;

    @NonNull
    public final String name;

    public CacheKey2(Host host, @NonNull String name, KeyOptions KeyOptions) {
        this.host = host;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof CacheKey2)) {
            return false;
        }

        CacheKey2 key = (CacheKey2) other;

        // Differing hash codes rule out equality early, before the two field comparisons run.
        if (this.hashCode() != key.hashCode()) {
            return false;
        }

        if (!host.equals(key.host)) {
            return false;
        }

        if (!name.equals(key.name)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The sum of the two hashes wraps on int overflow and stays consistent with equals,
        // because both use the same two fields.
        int result = host.hashCode();
        result = result + name.hashCode();
        return result;
    }
}
