/*
 * Combines a consumer of T1 and a producer of T2 in one type and adds no members.
 */
package app.core;

public interface ResultSource<T1,T2> extends ValueConsumer<T1>, ValueProducer<T2> {
}
