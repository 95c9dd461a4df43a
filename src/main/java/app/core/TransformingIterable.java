/*
 * Maps a Kotlin Sequence lazily. Each iterator() call makes a TransformingIterator that opens its
 * own iterator on the source, and each next() applies the transform to one source element at that
 * moment. Nothing is cached, so every pass over the sequence runs the source and the transform
 * again. Removal is refused because the view is read-only.
 */
package app.core;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformingIterable<T, R> implements Sequence<R> {

    public final Sequence<T> source;

    public final Function1<T, R> transform;

    public TransformingIterable(Sequence<? extends T> sequence, Function1<? super T, ? extends R> transformation) {
        super();
        // The unchecked casts only widen the generic types, which erasure makes harmless at run
        // time.
        source = (Sequence<T>) sequence;
        transform = (Function1<T, R>) transformation;
    }

    @Override
    public Iterator<R> iterator() {
        return new TransformingIterator<>(this);
    }

    public static final class TransformingIterator<T, R> implements Iterator<R>, KMappedMarker {

        public final Iterator<T> sourceIterator;

        public final TransformingIterable<T, R> transformable;

        public TransformingIterator(TransformingIterable<T, R> iterable) {
            super();
            transformable = iterable;
            // The source iterator is opened at construction, so two iterators from one sequence
            // keep separate positions.
            sourceIterator = iterable.source.iterator();
        }

        @Override
        public boolean hasNext() {
            return sourceIterator.hasNext();
        }

        @Override
        public R next() {
            // The transform runs once per next() call; an exhausted source throws from its own
            // next() before the transform is invoked.
            return transformable.transform.invoke(sourceIterator.next());
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
