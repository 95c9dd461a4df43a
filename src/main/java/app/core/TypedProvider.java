/*
 * Interface that extends NoArgFunction of T and adds no methods.
 */
package app.core;

public interface TypedProvider<T> extends NoArgFunction<T> {
}
