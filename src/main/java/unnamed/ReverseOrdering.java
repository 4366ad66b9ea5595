/*
 * Inverts a Guava Ordering by swapping the arguments of every comparison, so compare(a, b) equals
 * forward.compare(b, a). The min and max overloads delegate to the opposite extreme of the forward
 * ordering instead of comparing here. reverse returns the forward ordering itself, so reversing
 * twice gives back the original object. Equality, hashing and toString all derive from the wrapped
 * ordering.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.io.Serializable;
import java.util.Iterator;

public final class ReverseOrdering<T> extends Ordering<T> implements Serializable {
   public final Ordering<? super T> forward;
   private static final long serialVersionUID = 0L;

   public ReverseOrdering(Ordering<? super T> forward) {
      // A null ordering fails here with NullPointerException rather than at the first comparison.
      this.forward = Preconditions.checkNotNull(forward);
   }

   public int compare(T a, T b) {
      return this.forward.compare(b, a);
   }

   @SuppressWarnings("unchecked")
   public <S extends T> Ordering<S> reverse() {
      return (Ordering<S>) this.forward;
   }

   public <E extends T> E min(E a, E b) {
      return this.forward.max(a, b);
   }

   public <E extends T> E min(E a, E b, E c, E... rest) {
      return this.forward.max(a, b, c, rest);
   }

   public <E extends T> E max(E a, E b) {
      return this.forward.min(a, b);
   }

   public <E extends T> E max(E a, E b, E c, E... rest) {
      return this.forward.min(a, b, c, rest);
   }

   public <E extends T> E min(Iterator<E> iterator) {
      return this.forward.max(iterator);
   }

   public <E extends T> E min(Iterable<E> iterable) {
      return this.forward.max(iterable);
   }

   public <E extends T> E max(Iterator<E> iterator) {
      return this.forward.min(iterator);
   }

   public <E extends T> E max(Iterable<E> iterable) {
      return this.forward.min(iterable);
   }

   public int hashCode() {
      // The hash is negated so it differs from the forward ordering's hash; 7 becomes -7.
      return -this.forward.hashCode();
   }

   public boolean equals(Object object) {
      if (object == this) {
         return true;
      } else if (object instanceof ReverseOrdering) {
         ReverseOrdering<?> that = (ReverseOrdering)object;
         // Two reversals are equal exactly when their forward orderings are equal.
         return this.forward.equals(that.forward);
      } else {
         return false;
      }
   }

   public String toString() {
      return this.forward + ".reverse()";
   }
}
