/*
 * Combines ValueFlow and ValueSink into one interface without adding members.
 */
package app.core;

public interface SharedValueFlow<T> extends ValueFlow<T>, ValueSink {
}
