/*
 * Keeps a long total that many threads can add to by spreading updates between a shared base value
 * and a table of cells, each changed by compare-and-swap. add tries base first, then the calling
 * thread's cell, and it creates, fills or doubles the table while holding busy as a spin lock. sum
 * adds base and every cell, the Number methods and toString convert that sum, and serialization
 * stores only the sum.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public final class StripedCounter extends NumericAccumulatorBase implements Serializable, LongAccumulator2 {
   private static final long serialVersionUID = 7249069246863182397L;

   public StripedCounter() {
   }

   /**
    * Must read in the order writeObject wrote, default fields then the sum; the restored counter
    * keeps its whole total in base with no cells, and busy starts cleared.
    */
   private void readObject(ObjectInputStream objIn) throws IOException, ClassNotFoundException {
      objIn.defaultReadObject();
      this.busy = 0;
      this.cells = null;
      this.base = objIn.readLong();
   }

   private void writeObject(ObjectOutputStream objOut) throws IOException {
      objOut.defaultWriteObject();
      // The sum is not an atomic snapshot, so adds racing with serialization may be missed.
      objOut.writeLong(this.sum());
   }

   @Override
   public void increment() {
      this.add(1L);
   }

   // Tries the base value first, then a per-thread cell; on contention the cell table is created or doubled.
   @Override
   public void add(long amount) {
      // Without a table, one compare-and-swap on base finishes the add; a failed one means
      // contention and moves on to the cells.
      Cell[] cells = this.cells;
      if (cells == null) {
         long base = this.base;
         if (unsafe.compareAndSwapLong(this, baseOffset, base, base + amount)) {
            return;
         }
      }

      ThreadLocal hashes = threadHash;
      int[] hashHolder = (int[])hashes.get();
      boolean uncontended;
      if (hashHolder != null && cells != null) {
         int length = cells.length;
         if (length >= 1) {
            // Masking with length - 1 works because the length is always a power of two, starting
            // at 2 and only ever doubling.
            Cell cell = cells[length - 1 & hashHolder[0]];
            if (cell != null) {
               long value = cell.value;
               uncontended = Cell.unsafe.compareAndSwapLong(cell, Cell.valueOffset, value, value + amount);
               if (uncontended) {
                  return;
               }
            } else {
               uncontended = true;
            }
         } else {
            uncontended = true;
         }
      } else {
         uncontended = true;
      }

      int hash;
      if (hashHolder == null) {
         hashHolder = new int[1];
         hashes.set(hashHolder);
         // A zero hash becomes 1 because the xorshift step below maps 0 to 0, which would pin the
         // thread to one slot.
         hash = random.nextInt();
         if (hash == 0) {
            hash = 1;
         }

         hashHolder[0] = hash;
      } else {
         hash = hashHolder[0];
      }

      while (true) {
         boolean collide = false;

         while (true) {
            Cell[] current = this.cells;
            if (current != null) {
               int length = current.length;
               if (length > 0) {
                  Cell cell = current[length - 1 & hash];
                  if (cell == null) {
                     if (this.busy == 0) {
                        Cell created = new Cell(amount);
                        if (this.busy == 0 && unsafe.compareAndSwapInt(this, busyOffset, 0, 1)) {
                           boolean stored;
                           try {
                              Cell[] table = this.cells;
                              if (table != null) {
                                 int size = table.length;
                                 if (size > 0) {
                                    size--;
                                    int slot = size & hash;
                                    // Rechecked under the lock because another thread may have
                                    // filled the slot; if so, the loop retries.
                                    if (table[slot] == null) {
                                       table[slot] = created;
                                       stored = true;
                                    } else {
                                       stored = false;
                                    }
                                 } else {
                                    stored = false;
                                 }
                              } else {
                                 stored = false;
                              }
                           } finally {
                              this.busy = 0;
                           }

                           if (stored) {
                              return;
                           }

                           continue;
                        }
                     }

                     collide = false;
                  } else if (!uncontended) {
                     uncontended = true;
                  } else {
                     long value = cell.value;
                     if (Cell.unsafe.compareAndSwapLong(cell, Cell.valueOffset, value, value + amount)) {
                        return;
                     }

                     // The table grows only below maxCells and while no other thread has replaced
                     // it; the first failure just sets collide, and a second one on the same table
                     // doubles it.
                     if (length < maxCells && this.cells == current) {
                        if (!collide) {
                           collide = true;
                        } else if (this.busy == 0 && unsafe.compareAndSwapInt(this, busyOffset, 0, 1)) {
                           try {
                              if (this.cells == current) {
                                 // Cells keep their indexes; for example, length 2 becomes 4, and
                                 // hash 6 now maps to slot 2 instead of slot 0.
                                 Cell[] grown = new Cell[length << 1];
                                 for (int index = 0; index < length; index++) {
                                    grown[index] = current[index];
                                 }

                                 this.cells = grown;
                              }
                           } finally {
                              this.busy = 0;
                           }

                           break;
                        }
                     } else {
                        collide = false;
                     }
                  }

                  // Xorshift rehash stored for later adds by this thread; for example, hash 1
                  // gives 8193, then 8193, then 270369, which is slot 1 of a two-cell table.
                  int mixed = hash << 13 ^ hash;
                  int shifted = mixed ^ mixed >>> 17;
                  hash = hashHolder[0] = shifted ^ shifted << 5;
                  continue;
               }
            }

            // With no usable table, one thread builds a two-cell table holding this amount; a
            // thread that cannot take the lock falls back to base, so each pass still tries an
            // add.
            if (this.busy == 0 && this.cells == current && unsafe.compareAndSwapInt(this, busyOffset, 0, 1)) {
               boolean initialized;
               try {
                  if (this.cells == current) {
                     Cell[] table = new Cell[2];
                     table[hash & 1] = new Cell(amount);
                     this.cells = table;
                     initialized = true;
                  } else {
                     initialized = false;
                  }
               } finally {
                  this.busy = 0;
               }

               if (initialized) {
                  return;
               }
            } else {
               long base = this.base;
               if (unsafe.compareAndSwapLong(this, baseOffset, base, base + amount)) {
                  return;
               }
            }
         }
      }
   }

   @Override
   public double doubleValue() {
      return (double)this.sum();
   }

   @Override
   public float floatValue() {
      return (float)this.sum();
   }

   @Override
   public int intValue() {
      // Casts truncate, so a sum of 2^32 + 5 gives 5.
      return (int)this.sum();
   }

   @Override
   public long longValue() {
      return this.sum();
   }

   /**
    * Reads base and the table reference once and adds each non-null cell, so concurrent adds may
    * be missed; overflow wraps as ordinary long addition.
    */
   @Override
   public long sum() {
      long base = this.base;
      Cell[] cells = this.cells;
      long sum = base;
      if (cells != null) {
         int index = 0;

         while (true) {
            sum = base;
            if (index >= cells.length) {
               break;
            }

            Cell cell = cells[index];
            sum = base;
            if (cell != null) {
               sum = base + cell.value;
            }

            index++;
            base = sum;
         }
      }

      return sum;
   }

   @Override
   public String toString() {
      return Long.toString(this.sum());
   }
}
