package app.core;

import com.google.protobuf.ByteString;

import java.util.List;

/**
 * Extension of the {@link List} interface that can also take {@link ByteString} elements and hand out its items
 * un-typed.
 */
public interface ProtoList extends List {

    /** Gets an un-typed item from {@code position}. */
    Object getRaw(int position);

    /** Adds a {@link ByteString} to the list. */
    void add(ByteString element);

    /** Returns the underlying elements. */
    List<?> getUnderlyingElements();

    /** Returns a view of this list. */
    ProtoList getView();
}
