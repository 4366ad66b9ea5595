/*
 * Interface for a counter that takes additions, can be reset, and reports its running total.
 */
package unnamed;

public interface LongAccumulator {
    void add(long l);

    void reset();

    long sum();
}
