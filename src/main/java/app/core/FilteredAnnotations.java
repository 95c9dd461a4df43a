/*
 * Presents a view of a delegate annotation container that exposes only annotations whose qualified
 * name satisfies predicate; lookups, emptiness and iteration all apply the same filter before or
 * instead of consulting the delegate.
 */
package app.core;


import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilteredAnnotations implements AnnotationContainer {
    public final AnnotationContainer delegate;
    public final Function1<FqName, Boolean> predicate;


    public FilteredAnnotations(AnnotationContainer delegate, Function1<? super FqName, Boolean> predicate) {
        this.delegate = delegate;
        this.predicate = (Function1<FqName, Boolean>) predicate;
    }

    @Override
    public boolean hasAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        // A rejected name gives false without asking the delegate, even if the delegate holds that
        // annotation.
        return predicate.invoke(fqName) ? delegate.hasAnnotation(fqName) : false;
    }

    public final boolean passesFilter(AnnotationInstance annotation) {
        FqName fqName = annotation.getFqName();
        // Annotations with no qualified name never pass, since predicate needs a name.
        return fqName != null && predicate.invoke(fqName);
    }

    @Override
    public AnnotationInstance findAnnotation(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        return predicate.invoke(fqName) ? delegate.findAnnotation(fqName) : null;
    }

    // Reports false as soon as any delegated annotation passes the filter
    @Override
    public boolean isEmpty() {
        Iterable<AnnotationInstance> annotations = delegate;
        // A delegate that is an empty Collection is reported empty without a scan; other iterables
        // are walked.
        if (annotations instanceof Collection && ((Collection<?>) annotations).isEmpty()) {
            return true;
        }
        for (AnnotationInstance annotation : annotations) {
            if (passesFilter(annotation)) {
                return false;
            }
        }
        return true;
    }


    @Override
    public Iterator<AnnotationInstance> iterator() {
        Iterable<AnnotationInstance> annotations = delegate;
        // Copies matches into a new list at call time, so the returned iterator does not see later
        // changes to the delegate.
        List<AnnotationInstance> destination = new ArrayList<>();
        for (AnnotationInstance annotation : annotations) {
            if (passesFilter(annotation)) {
                destination.add(annotation);
            }
        }
        return destination.iterator();
    }
}
