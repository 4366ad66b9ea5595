/*
 * Singleton LazyGridItemSpanScope whose two getters return static fields. Callers must set
 * maxCurrentLineSpan and maxLineSpan before span calculations read them, and every user shares the
 * same values.
 */
package unnamed;

import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;

public final class LazyGridSpanScope implements LazyGridItemSpanScope {
   public static final LazyGridSpanScope INSTANCE = new LazyGridSpanScope();
   public static int maxCurrentLineSpan;
   public static int maxLineSpan;

   @Override
   public final int getMaxCurrentLineSpan() {
      return maxCurrentLineSpan;
   }

   @Override
   public final int getMaxLineSpan() {
      return maxLineSpan;
   }
}
