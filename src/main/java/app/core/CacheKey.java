/*
 * Value object that pairs an optional label with an optional CacheKey2 and is created through the
 * mutable Builder. equals and hashCode use the same two fields, so keys that are equal always hash
 * the same.
 */
package app.core;

import androidx.annotation.Nullable;

/**
 * An immutable object composed of a nullable String label and a nullable key object. Two CacheKeys are equal only
 * if both their labels and their keys are equal.
 */
public class CacheKey {
    @Nullable
    public final String mLabel;

    @Nullable
    public final CacheKey2 mKey;

    private CacheKey(String mLabel, CacheKey2 mKey) {
        this.mLabel = mLabel;
        this.mKey = mKey;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CacheKey)) {
            return false;
        }
        CacheKey cacheKey = (CacheKey) o;
        // Hash codes are compared first to reject quickly. Equal fields always give equal sums, so
        // no true match is lost.
        if (this.hashCode() != cacheKey.hashCode()) {
            return false;
        }
        if ((mLabel == null && cacheKey.mLabel != null)
            || (mLabel != null && !mLabel.equals(cacheKey.mLabel))) {
            return false;
        }
        // Two null keys match. Otherwise this key must be non-null and equal to the other key.
        if ((mKey != null || cacheKey.mKey != null)
            && (mKey == null || !mKey.equals(cacheKey.mKey))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the sum of the field hashes, with 0 for a null field. A swapped label and
        // key can give the same sum, which is why equals still compares each field.
        int result = 0;
        if (mLabel != null) {
            result += mLabel.hashCode();
        }
        if (mKey != null) {
            result += mKey.hashCode();
        }
        return result;
    }

    public static class Builder {
        @Nullable
        public String mLabel;

        @Nullable
        public CacheKey2 mKey;

        /**
         * Each call makes a new CacheKey from the Builder's current fields. Later reassignments on
         * the Builder do not change keys already built.
         */
        public CacheKey build() {
            return new CacheKey(mLabel, mKey);
        }
    }
}
