/*
 * Describes a serializable Kotlin LinkedHashMap by its key and value descriptors under a fixed
 * serial name.
 */
package app.core;

public final class LinkedHashMapDescriptor extends MapLikeDescriptor {
    public LinkedHashMapDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
        super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
    }
}
