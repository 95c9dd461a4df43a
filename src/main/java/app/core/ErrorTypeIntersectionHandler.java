/*
 * Singleton TypeMappingHandler for descriptors that should never hold intersection types. Every
 * lookup method returns null and recordType does nothing. reportIntersectionType always throws an
 * AssertionError whose message includes the offending collection, so reaching it signals an
 * unexpected descriptor state rather than a recoverable case.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;

import kotlin.collections.CollectionsKt___CollectionsKt;

public final class ErrorTypeIntersectionHandler implements TypeMappingHandler {
    public static final ErrorTypeIntersectionHandler INSTANCE = new ErrorTypeIntersectionHandler();

    @Override
    public ClassifierType getErasedType(ClassifierType classifierType) {
        return null;
    }

    @Override
    public String getTypeString(ClassDescriptor classDescriptor) {
        return null;
    }

    @Override
    public Object getDefaultValue(ClassDescriptor classDescriptor) {
        return null;
    }

    @Override
    public String getTypeLabel(ClassDescriptor classDescriptor) {
        return null;
    }

    @Override
    public void recordType(ClassifierType classifierType, ClassDescriptor classDescriptor) {
    }

    @Override
    public ClassifierType reportIntersectionType(Collection types) {
        // A null collection fails here, before any message is built.
        Intrinsics.checkNotNullParameter(types, "types");
        throw new AssertionError(Intrinsics.stringPlus("There should be no intersection type in existing descriptors, but found: ", CollectionsKt___CollectionsKt.k0(types, null, null, null, 0, null, null, 63)));
    }
}
