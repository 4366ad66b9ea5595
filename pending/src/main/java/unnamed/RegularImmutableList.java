/*
 * Exposes an object array as an indexed view whose size is the array length; get reads the array
 * directly. EMPTY wraps a zero-length array.
 */
package unnamed;

public final class RegularImmutableList extends AbstractIndexedView {
   public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0]);
   public final Object[] elements;

   public RegularImmutableList(Object[] elements) {
      super(elements.length, 0);
      this.elements = elements;
   }

   @Override
   public final Object get(int index) {
      return this.elements[index];
   }
}
