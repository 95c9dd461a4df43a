/*
 * No-argument function returning T; adds no members to NoArgFunction.
 */
package app.core;

public interface Thunk<T> extends NoArgFunction<T> {
}
