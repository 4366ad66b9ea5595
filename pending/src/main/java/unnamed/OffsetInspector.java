/*
 * Fills an InspectorInfo describing an offset or padding modifier from two Dp values. Mode 0 names
 * it absoluteOffset and mode 1 offset, both with x and y properties; any other mode names it
 * padding, with horizontal and vertical properties. The horizontal value goes through
 * StateFlags.putDpProperty, and the vertical value, boxed as a Dp, is set on the object that call
 * returns.
 */
package unnamed;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class OffsetInspector implements Function1 {
   public final float horizontal;
   public final float vertical;
   public final byte mode;

   public OffsetInspector(float horizontal, float vertical, byte mode) {
      this.mode = mode;
      this.horizontal = horizontal;
      this.vertical = vertical;
   }

   @Override
   public final Object invoke(Object o) {
      byte mode = this.mode;
      float horizontal = this.horizontal;
      float vertical = this.vertical;
      // A non-InspectorInfo argument throws ClassCastException; every mode returns Unit.INSTANCE.
      InspectorInfo info = (InspectorInfo)o;
      Object result;
      switch(mode) {
      case 0:
         info.setName("absoluteOffset");
         StateFlags.putDpProperty(horizontal, info.getProperties(), "x", info).set("y", Dp.box_impl(vertical));
         result = Unit.INSTANCE;
         break;
      case 1:
         info.setName("offset");
         StateFlags.putDpProperty(horizontal, info.getProperties(), "x", info).set("y", Dp.box_impl(vertical));
         result = Unit.INSTANCE;
         break;
      default:
         info.setName("padding");
         StateFlags.putDpProperty(horizontal, info.getProperties(), "horizontal", info).set("vertical", Dp.box_impl(vertical));
         result = Unit.INSTANCE;
      }

      return result;
   }
}
