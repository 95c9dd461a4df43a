/*
 * Immutable pair of a required ClassifierType and a boolean; a null type throws at construction.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class TypedFlag {
    public final ClassifierType type;
    public final boolean value;

    public TypedFlag(ClassifierType classifierType, boolean z) {
        Intrinsics.checkNotNullParameter(classifierType, "type");
        this.type = classifierType;
        this.value = z;
    }
}
