/*
 * Declares a resource that can be released and asked whether it already has been.
 */
package app.core;

public interface Disposable {
    boolean isDisposed();
    void dispose();
}
