/*
 * Exposes a default Registry taken from RegistryHolder's singleton. It also declares a pluggable
 * equality test for pairs of TypeKey.
 */
package app.core;

import java.util.Objects;

public interface Registry {
    public final static Registry DEFAULT = createDefault();

    static Registry createDefault() {
        Objects.requireNonNull(RegistryHolder.Companion);
        return RegistryHolder.INSTANCE.registry;
    }

    public interface EqualityCheck {
        boolean areEqual(TypeKey typeKey, TypeKey key);
    }
}
