/*
 * Builds an error message lazily through a Guava Supplier, so the text naming two nodes no longer
 * in the graph is only formatted when get is called. Both modes produce identical text.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class NodeNotInGraphMessage implements Supplier {
   public final Object first;
   public final Object second;
   public final byte mode;

   public NodeNotInGraphMessage(Object first, Object second, byte mode) {
      this.mode = mode;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object get() {
      byte mode = this.mode;
      Object second = this.second;
      Object first = this.first;
      switch(mode) {
      case 0:
         // %s formats each node with its toString, and a null node prints as "null" rather than
         // throwing.
         return String.format("Node %s or node %s that were used to generate this set are no longer in the graph.", first, second);
      default:
         return String.format("Node %s or node %s that were used to generate this set are no longer in the graph.", first, second);
      }
   }
}
