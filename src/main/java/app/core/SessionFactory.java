/*
 * Single-method factory that builds a Session from an OperationContext.
 */
package app.core;

public interface SessionFactory {
    Session create(OperationContext operationContext);
}
