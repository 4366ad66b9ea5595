/*
 * Exposes the elements of a p2 set as an indexed immutable list. get checks the index against
 * size, then returns set.k.a called with set.first() and that index.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SortedSetElementList extends ImmutableListBase {

   public final com.google.common.collect.p2 set;

   public SortedSetElementList(com.google.common.collect.p2 set) {
      super();
      this.set = set;
   }

   @Override
   public final Object get(int index) {
      // Throws IndexOutOfBoundsException for a negative index, or one at or past size, before the
      // set is touched.
      Preconditions.checkElementIndex(index, this.size());
      com.google.common.collect.p2 set = this.set;
      return set.k.a(set.first(), index);
   }

   @Override
   public Object writeReplace() {
      return super.writeReplace();
   }
}
