/*
 * Single-method mapping from one untyped object to another, usable as a lambda.
 */
package unnamed;

public interface Mapper2 {
    Object apply(Object obj);
}
