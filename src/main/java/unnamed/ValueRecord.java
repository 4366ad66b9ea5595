/*
 * Immutable holder of a long, a string and a flag; the constructor takes the long first.
 */
package unnamed;

public final class ValueRecord {
   public final String text;
   public final boolean flag;
   public final long number;

   public ValueRecord(long number, String text, boolean flag) {
      this.text = text;
      this.flag = flag;
      this.number = number;
   }
}
