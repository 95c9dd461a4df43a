package app.core;

/**
 * Subclasses decide for each item whether it passes and which rules apply.
 */
public abstract class Filter<F> {

    public abstract boolean accept(F f);

    public abstract Continuation2[] getRules(Object obj);
}
