/*
 * Declares an acceptance test for items and a lookup of Continuation rules.
 */
package app.core;


import kotlin.coroutines.Continuation;
public abstract class Filter<F> {

    public abstract boolean accept(F f);

    public abstract Continuation[] getRules(Object obj);
}
