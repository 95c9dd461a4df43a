/*
 * A GenericArrayType value whose equality, hash and type name all derive from its component type
 * alone.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

/**
 * A {@link GenericArrayType} with a given component type.
 */
public final class GenericArrayTypeImpl implements GenericArrayType, Type {
    public final Type componentType;

    public GenericArrayTypeImpl(Type elementType) {
        // A null component type is rejected here, so the public final field is never null
        // afterwards.
        Intrinsics.checkNotNullParameter(elementType, "elementType");
        this.componentType = elementType;
    }

    @Override
    public Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public boolean equals(Object other) {
        // Equal to any GenericArrayType implementation with an equal component type, not just to
        // this class.
        return other instanceof GenericArrayType && Intrinsics.areEqual(this.componentType, ((GenericArrayType) other).getGenericComponentType());
    }

    @Override
    public String getTypeName() {
        // A String component gives java.lang.String[]; a nested array component adds one [] per
        // level.
        return this.componentType.getTypeName() + "[]";
    }

    @Override
    public int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public String toString() {
        return this.getTypeName();
    }
}
