/*
 * Declares a single no-argument reset operation with no result.
 */
package app.core;

public interface Resettable<IT, SL> {
    void reset();
}
