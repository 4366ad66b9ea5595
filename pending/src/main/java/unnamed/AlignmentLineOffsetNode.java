/*
 * Layout modifier node that measures its child through the foundation library's alignment-line
 * offset measurement. It passes the stored alignment line, the before and after distances and the
 * incoming constraints. The distances are held as packed TextUnit longs and are turned into Dp
 * with the scope's density on each measure.
 */
package unnamed;

import androidx.compose.foundation.layout.AlignmentLineKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

public final class AlignmentLineOffsetNode extends Modifier.Node implements LayoutModifierNode {
   public AlignmentLine alignmentLine;
   public long before;
   public long after;

   @Override
   public MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
      // A distance whose TextUnit raw type is 0 is passed as Dp.Unspecified rather than being
      // converted.
      return AlignmentLineKt._access$alignmentLineOffsetMeasure_tjqqzMA(
         scope,
         this.alignmentLine,
         TextUnit.getRawType_impl(this.before) == 0L ? Dp.Companion.getUnspecified_D9Ej5fM() : scope.toDp_GaN1DYA(this.before),
         TextUnit.getRawType_impl(this.after) == 0L ? Dp.Companion.getUnspecified_D9Ej5fM() : scope.toDp_GaN1DYA(this.after),
         measurable,
         constraints
      );
   }
}
