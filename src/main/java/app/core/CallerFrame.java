package app.core;

/**
 * A frame in a chain of callers that can report its own stack trace element.
 */
public interface CallerFrame {
    /**
     * Calling this repeatedly walks up the chain of callers.
     */
    CallerFrame getCallerFrame();

    StackTraceElement getStackTraceElement();
}
