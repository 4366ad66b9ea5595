/*
 * Exposes elements of five kinds of sources by index, chosen by the kind byte: cells of an
 * ArrayTable, list-element iterators over an ItemsList, iterators of an Iterable array,
 * ImmutableList elements, and CombinationSetView objects. The ImmutableList constructor fixes kind
 * 3 and passes the list's size as the first superclass argument.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ArrayTable;
import com.google.common.collect.ImmutableList;

import java.util.AbstractCollection;

public final class IndexedViewIterable extends AbstractIndexedView {

  public final byte kind;
  public final Object source;

  public IndexedViewIterable(Object source, int size, byte kind) {
    super(size, 0);
    this.kind = kind;
    this.source = source;
  }

  public IndexedViewIterable(int size, ImmutableList source) {
    super(source.size(), size);
    this.kind = 3;
    this.source = source;
  }

  @Override
  public Object get2(int index) {
    switch (kind) {
      case 0:
      {
        ArrayTable arrayTable = (ArrayTable)source;
        AbstractCollection abstractCollection = arrayTable.j;
        int numberOfColumns = abstractCollection.size();
        // Row-major split by the size of arrayTable.j: with size 3, index 7 becomes at(2, 1).
        return arrayTable.at(index / numberOfColumns, index % numberOfColumns);
      }
      case 1:
      {
        ItemsList itemsList = (ItemsList)source;
        // Throws IndexOutOfBoundsException before building the iterator when index is negative or
        // not below the item count.
        Preconditions.checkElementIndex(index, itemsList.items.size());
        return new ListElementIterator(itemsList, index);
      }
      case 2:
      {
        Iterable[] iterables = (Iterable[])((FluentIterableView)source).source;
        return iterables[index].iterator();
      }
      case 3:
      {
        ImmutableList immutableList = (ImmutableList)source;
        return immutableList.get(index);
      }
      default:
        return new CombinationSetView(((ImmutableSequence)source).elements, index);
    }
  }
}
