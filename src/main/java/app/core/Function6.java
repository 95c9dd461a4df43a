package app.core;


import kotlin.Function;
/**
 * A six-argument function.
 *
 * @param <P1> the type of the first argument to the function
 * @param <P2> the type of the second argument to the function
 * @param <P3> the type of the third argument to the function
 * @param <P4> the type of the fourth argument to the function
 * @param <P5> the type of the fifth argument to the function
 * @param <P6> the type of the sixth argument to the function
 * @param <R> the return type of the function
 */
public interface Function6<P1, P2, P3, P4, P5, P6, R> extends Function<R> {
    /**
     * Invokes the function with the specified arguments.
     *
     * @param p1 the first argument of the function
     * @param p2 the second argument of the function
     * @param p3 the third argument of the function
     * @param p4 the fourth argument of the function
     * @param p5 the fifth argument of the function
     * @param p6 the sixth argument of the function
     * @return the result of the function invocation
     */
    R invoke(P1 p1, P2 p2, P3 p3, P4 p4, P5 p5, P6 p6);
}
