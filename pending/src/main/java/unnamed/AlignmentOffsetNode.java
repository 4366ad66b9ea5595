/*
 * Layout modifier node that measures its child through the shared alignment-line offset routine,
 * handing it the node's alignment line and its x and y offsets.
 */
package unnamed;

import androidx.compose.foundation.layout.AlignmentLineKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.AlignmentLine;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutModifierNode;

public final class AlignmentOffsetNode extends Modifier.Node implements LayoutModifierNode {
    /**
     * Public and mutable; measure reads all three fields on every call, so changes apply from the
     * next measurement on.
     */
    public AlignmentLine alignmentLine;
    public float offsetX;
    public float offsetY;

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope scope, Measurable measurable, long constraints) {
        MeasureResult result = AlignmentLineKt._access$alignmentLineOffsetMeasure_tjqqzMA(scope, this.alignmentLine, this.offsetX, this.offsetY, measurable, constraints);
        return result;
    }
}
