/*
 * Format directive for the minutes-of-hour part of a UTC offset, configured only by its padding.
 * The padding sets the arguments passed to the unsigned-int directive base and decides equality,
 * hashing and the builder-code text.
 */
package unnamed;

import kotlinx.datetime.format.DateTimeFormatKt;
import kotlinx.datetime.format.Padding;
import kotlinx.datetime.format.UtcOffsetMinuteOfHourDirective$WhenMappings;
import kotlinx.datetime.internal.format.UnsignedIntFieldFormatDirective;

public final class OffsetMinuteOfHourDirective extends UnsignedIntFieldFormatDirective {
   public final Padding padding;

   public OffsetMinuteOfHourDirective(Padding padding) {
      // ZERO padding passes 2 and no space value, SPACE passes 1 with a space value of 2, and any
      // other padding passes 1 and null.
      super(OffsetFields.minutesOfHour, padding == Padding.ZERO ? 2 : 1, padding == Padding.SPACE ? Integer.valueOf(2) : null);
      this.padding = padding;
   }

   @Override
   public boolean equals(Object other) {
      if (other instanceof OffsetMinuteOfHourDirective) {
         Padding otherPadding = ((OffsetMinuteOfHourDirective)other).padding;
         return this.padding == otherPadding ? true : false;
      } else {
         return false;
      }
   }

   @Override
   public String getBuilderRepresentation() {
      switch (UtcOffsetMinuteOfHourDirective$WhenMappings.$EnumSwitchMapping$0[this.padding.ordinal()]) {
         case 1:
            return "offsetMinutesOfHour()";
         default:
            return "offsetMinutesOfHour(" + DateTimeFormatKt.toKotlinCode(this.padding) + ")";
      }
   }

   @Override
   public int hashCode() {
      // equals and hashCode both use only padding, so they stay consistent.
      return this.padding.hashCode();
   }
}
