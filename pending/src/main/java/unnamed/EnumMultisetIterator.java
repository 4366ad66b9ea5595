/*
 * Walks the index positions of an EnumMultiset and yields only those whose entry in its k array is
 * positive; subclasses turn an index into the returned element. next moves past the index it
 * returns. remove resets lastIndex to -1, so a second remove without a next in between passes
 * false to checkRemove.
 */
package unnamed;

import com.google.common.collect.EnumMultiset;

import java.util.Iterator;

public abstract class EnumMultisetIterator<T> implements Iterator<T> {
   public final EnumMultiset multiset;
   public int index;
   public int lastIndex;

   public EnumMultisetIterator(EnumMultiset multiset) {
      this.multiset = multiset;
      this.index = 0;
      this.lastIndex = -1;
   }

   public abstract T getElement(int index);

   @Override
   public final boolean hasNext() {
      // Skipping is done here, so repeated hasNext calls stop at the same index, and next relies
      // on this call to land on a positive entry.
      while(this.index < this.multiset.j.length && this.multiset.k[this.index] <= 0) {
         ++this.index;
      }

      boolean found;
      if (this.index < this.multiset.j.length) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final T next() {
      if (this.hasNext()) {
         T result = this.getElement(this.index);
         this.lastIndex = this.index;
         ++this.index;
         return result;
      }
      UnreachableBranch.noSuchElement();
      return null;
   }

   @Override
   public final void remove() {
      AtomicHelperBase.checkRemove(this.lastIndex >= 0);
      EnumMultiset target = this.multiset;
      int[] counts = target.k;
      int removeIndex = this.lastIndex;
      int count = counts[removeIndex];
      // For a positive count, l drops by one and m by that count before the slot is zeroed; a
      // count of 3 lowers m by 3.
      if (count > 0) {
         --target.l;
         target.m -= (long)count;
         counts[removeIndex] = 0;
      }

      this.lastIndex = -1;
   }
}
