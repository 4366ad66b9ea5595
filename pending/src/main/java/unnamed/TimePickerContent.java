/*
 * Calls one of the Material 3 time picker layouts as a two-argument lambda that receives a
 * Composer and an Integer. Mode 0 calls VerticalTimePicker and any other mode calls
 * HorizontalTimePicker. Both pass the stored state, modifier, colors, enabled flag and extraFlags
 * together with the supplied Composer and a flags value derived from the stored changed mask.
 */
package unnamed;

import androidx.compose.material3.AnalogTimePickerState;
import androidx.compose.material3.TimePickerColors;
import androidx.compose.material3.TimePickerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TimePickerContent implements Function2 {
   public final AnalogTimePickerState state;
   public final Modifier modifier;
   public final TimePickerColors colors;
   public final boolean enabled;
   /**
    * The changed mask captured at construction, rather than the Integer argument, is the basis of
    * the flags passed to the picker.
    */
   public final int changed;
   public final int extraFlags;
   public final byte mode;

   public TimePickerContent(AnalogTimePickerState state, Modifier modifier, TimePickerColors colors, boolean enabled, int changed, int extraFlags, byte mode) {
      this.mode = mode;
      this.state = state;
      this.modifier = modifier;
      this.colors = colors;
      this.enabled = enabled;
      this.changed = changed;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      byte mode = this.mode;
      int changed = this.changed;

      switch(mode) {
      case 0: {
         Composer composer = (Composer)obj;
         ((Integer)obj2).intValue();
         // Reading this static field initializes TimePickerKt if it is not initialized yet; the
         // value itself is discarded.
         float ignored = TimePickerKt.a;
         // OR-ing 1 sets the lowest bit of the mask before updateChangedFlags runs; for example, a
         // stored changed value of 6 becomes 7.
         int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         TimePickerKt.VerticalTimePicker(this.state, this.modifier, this.colors, this.enabled, composer, flags, this.extraFlags);
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)obj;
         ((Integer)obj2).intValue();
         float ignored = TimePickerKt.a;
         int flags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
         TimePickerKt.HorizontalTimePicker(this.state, this.modifier, this.colors, this.enabled, composer, flags, this.extraFlags);
         return Unit.INSTANCE;
      }
      }
   }
}
