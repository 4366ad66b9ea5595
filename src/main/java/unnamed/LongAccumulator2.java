/*
 * Contract for a long counter that can add values, reset, and report its sum.
 */
package unnamed;

public interface LongAccumulator2 {
    void add(long value);

    void reset();

    long sum();
}
