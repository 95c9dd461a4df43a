/*
 * A long-valued counter: add and increment change the total that sum reports.
 */
package app.core;

public interface LongCounter {

    long sum();

    void add(long value);

    void increment();

}
