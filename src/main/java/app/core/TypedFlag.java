package app.core;

public final class TypedFlag {
    public final ClassifierType type;
    public final boolean value;

    /**
     * Immutable pair of a classifier type and a boolean flag.
     */
    public TypedFlag(ClassifierType classifierType, boolean z) {
        Intrinsics.e(classifierType, "type");
        this.type = classifierType;
        this.value = z;
    }
}
