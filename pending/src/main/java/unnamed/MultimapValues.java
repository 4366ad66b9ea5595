/*
 * Presents every value of an immutable multimap as one read-only collection. size and contains go
 * straight to the multimap, and iteration uses MultimapValuesIterator.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

public final class MultimapValues extends ImmutableCollection {
   private static final long serialVersionUID = 0L;
   /**
    * Transient, so default serialization does not write the multimap field.
    */
   public final transient ImmutableMultimap multimap;

   public MultimapValues(ImmutableMultimap multimap) {
      this.multimap = multimap;
   }

   /**
    * Chains the offset through each per-key value collection in turn. Each one starts where the
    * one before it stopped, and the offset the last one gives back is returned.
    */
   @Override
   public final int a(int offset, Object[] dst) {
      Iterator iterator = this.multimap.l.values().iterator();

      while(iterator.hasNext()) {
         offset = ((ImmutableCollection)iterator.next()).a(offset, dst);
      }

      return offset;
   }

   @Override
   public final boolean contains(Object value) {
      return this.multimap.containsValue(value);
   }

   @Override
   public final boolean e() {
      throw null;
   }

   @Override
   public final UnmodifiableIterator iterator() {
      return new MultimapValuesIterator(this.multimap);
   }

   @Override
   public final int size() {
      return this.multimap.size();
   }

   @Override
   public Object writeReplace() {
      return super.writeReplace();
   }
}
