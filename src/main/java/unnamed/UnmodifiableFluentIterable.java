/*
 * Wraps an Iterable as a FluentIterable whose iterators throw UnsupportedOperationException on
 * remove, while toString shows the wrapped iterable.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class UnmodifiableFluentIterable extends FluentIterable {

  public final Iterable iterable;

  public UnmodifiableFluentIterable(Iterable delegate) {
    this.iterable = delegate;
  }

  @Override
  public Iterator iterator() {
    // Each call gets a fresh iterator from the wrapped iterable.
    return Iterators.unmodifiableIterator(this.iterable.iterator());
  }

  @Override
  public String toString() {
    return this.iterable.toString();
  }
}
