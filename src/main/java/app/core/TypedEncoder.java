/*
 * Firebase encoder interface for values of T, with the context type fixed to b.
 */
package app.core;

public interface TypedEncoder<T> extends com.google.firebase.encoders.a<T, com.google.firebase.encoders.b> {
}
