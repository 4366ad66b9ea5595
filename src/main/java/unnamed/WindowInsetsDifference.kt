/*
 * Insets that subtract one WindowInsets from another side by side, never going below zero. Each
 * getter queries both operands with the same density and layout direction at call time, so later
 * changes in either operand are reflected.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

public class WindowInsetsDifference(base: WindowInsets, excluded: WindowInsets) : WindowInsets {
   @JvmField public final val base: WindowInsets
   @JvmField public final val excluded: WindowInsets

   init {
      this.base = base;
      this.excluded = excluded;
   }

   /**
    * Equality is order-sensitive: base matches base and excluded matches excluded, so a minus b
    * generally differs from b minus a.
    */
   public override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true;
      } else if (other !is WindowInsetsDifference) {
         return false;
      } else {
         val difference: WindowInsetsDifference = other;
         return difference.base == this.base && difference.excluded == this.excluded;
      }
   }

   public override fun getBottom(density: Density): Int {
      // The result is clamped at 0, so a base bottom of 48 and an excluded bottom of 60 give -12,
      // which is reported as 0.
      return (this.base.getBottom(density) - this.excluded.getBottom(density)).coerceAtLeast(0);
   }

   public override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
      return (this.base.getLeft(density, layoutDirection) - this.excluded.getLeft(density, layoutDirection)).coerceAtLeast(0);
   }

   public override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
      return (this.base.getRight(density, layoutDirection) - this.excluded.getRight(density, layoutDirection)).coerceAtLeast(0);
   }

   public override fun getTop(density: Density): Int {
      return (this.base.getTop(density) - this.excluded.getTop(density)).coerceAtLeast(0);
   }

   /**
    * Agrees with equals by hashing both operands in the same fixed order.
    */
   public override fun hashCode(): Int {
      return this.base.hashCode() * 31 + this.excluded.hashCode();
   }

   public override fun toString(): String {
      return "($base - $excluded)";
   }
}
