/*
 * Wraps a set so that each forwarded operation first checks a condition. While the condition
 * holds, calls go to the wrapped set; otherwise the supplied message goes to
 * Failures.throwIllegalState. The factory rejects null arguments.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.ForwardingSet;

import java.util.Set;

public final class ConditionalSet<E> extends ForwardingSet<E> {
   public final Set<E> set;
   public final Supplier<Boolean> condition;
   public final Supplier<String> messageSupplier;

   public ConditionalSet(Set<E> set, Supplier<Boolean> condition, Supplier<String> messageSupplier) {
      this.set = set;
      this.condition = condition;
      this.messageSupplier = messageSupplier;
   }

   public static final <E> ConditionalSet<E> of(Set<E> set, Supplier<Boolean> condition, Supplier<String> messageSupplier) {
      return new ConditionalSet<E>(Preconditions.checkNotNull(set), Preconditions.checkNotNull(condition), Preconditions.checkNotNull(messageSupplier));
   }

   /**
    * The message supplier is only called when the condition is false, so the message is never
    * built on the normal path.
    */
   @Override
   public final Set<E> delegate() {
      Set<E> result;
      if ((Boolean)this.condition.get()) {
         result = this.set;
      } else {
         Failures.throwIllegalState((String)this.messageSupplier.get());
         result = null;
      }

      return result;
   }

   /**
    * Reads the wrapped set directly without checking the condition.
    */
   @Override
   public final int hashCode() {
      return this.set.hashCode();
   }
}
