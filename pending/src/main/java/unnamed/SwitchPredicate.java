/*
 * Adapts one of several target kinds to an androidx Predicate, chosen by mode. Mode 0 delegates to
 * a java.util.function.Predicate over ClipData.Item, modes 1 and 2 test equality with the target,
 * and mode 3 delegates to another Predicate's c. Any other mode tests a Uri against a UriMatcher.
 */
package unnamed;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.util.Predicate;

public final class SwitchPredicate implements Predicate {
   public final Object target;
   public final byte mode;

   public SwitchPredicate(Object target, byte mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final boolean test(Object obj) {
      byte mode = this.mode;
      Object target = this.target;
      switch(mode) {
      case 0:
         return ((java.util.function.Predicate)target).test((ClipData.Item)obj);
      case 1:
         return ((ComponentName)target).equals((ComponentName)obj);
      case 2:
         return target.equals(obj);
      case 3:
         return ((Predicate)target).c(obj);
      default:
         // UriMatcher.match returns -1 when no pattern matches, so any registered code counts as a
         // match.
         return ((UriMatcher)target).match((Uri)obj) != -1;
      }
   }
}
