/*
 * Supplies a graph search with a callable descriptor's neighbors, which are the collection
 * returned by d(). When useOriginal is set, the descriptor is first replaced by the result of its
 * a().
 */
package app.core;

import java.util.Collection;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public final class DescriptorNeighbors<N> implements GraphSearch.Neighbors {

    /**
     * When true, neighbors are read from the descriptor returned by a() rather than from the one
     * passed in.
     */
    public final boolean useOriginal;

    /*
     * Returns direct parents in the 'overriddenDescriptors' hierarchy.
     */
    @Override
    public Iterable getNeighbors(Object current) {
        CallableMemberDescriptor descriptor = (CallableMemberDescriptor) current;
        if (this.useOriginal && descriptor != null) {
            descriptor = descriptor.a();
        }
        Collection overriddenDescriptors;
        // A null descriptor yields an empty list instead of null, so callers can always iterate
        // the result.
        if (descriptor == null) {
            overriddenDescriptors = EmptyList.INSTANCE;
        } else {
            overriddenDescriptors = descriptor.d();
        }
        return overriddenDescriptors;
    }

    public DescriptorNeighbors(boolean useOriginal) {
        this.useOriginal = useOriginal;
    }
}
