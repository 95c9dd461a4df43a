/*
 * Declares a single no-argument initialize callback with no result.
 */
package app.core;

public interface Initializer2 {
    void initialize();
}
