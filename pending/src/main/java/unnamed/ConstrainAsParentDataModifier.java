/*
 * Compose modifier that hands a constraint-layout reference and its constraint block to the layout
 * as parent data. Each modifyParentData call creates a fresh ConstrainAsParentData and ignores the
 * density and any incoming parent data.
 */
package unnamed;

import androidx.compose.ui.layout.ParentDataModifier;
import androidx.compose.ui.platform.InspectableValueKt;
import androidx.compose.ui.platform.InspectorValueInfo;
import androidx.compose.ui.unit.Density;
import androidx.constraintlayout.compose.ConstrainedLayoutReference;
import androidx.constraintlayout.compose.ConstraintLayoutScope$ConstrainAsModifier$special$$inlined$debugInspectorInfo$1;

import kotlin.jvm.functions.Function1;

public final class ConstrainAsParentDataModifier extends InspectorValueInfo implements ParentDataModifier {
    public final Function1 block;
    public final ConstrainedLayoutReference reference;

    public ConstrainAsParentDataModifier(ConstrainedLayoutReference constrainedLayoutReference, Function1 function1) {
        // Inspector info is built only when debug inspection is enabled, so normal runs avoid
        // allocating it.
        super(InspectableValueKt.isDebugInspectorInfoEnabled() ? new ConstraintLayoutScope$ConstrainAsModifier$special$$inlined$debugInspectorInfo$1(constrainedLayoutReference, function1) : InspectableValueKt.getNoInspectorInfo());
        this.reference = constrainedLayoutReference;
        this.block = function1;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and the hash depend only on the block, compared by identity, so two modifiers
        // that share one block are equal whatever their references.
        ConstrainAsParentDataModifier constrainAsParentDataModifier = obj instanceof ConstrainAsParentDataModifier ? (ConstrainAsParentDataModifier) obj : null;
        return this.block == (constrainAsParentDataModifier != null ? constrainAsParentDataModifier.block : null);
    }

    @Override
    public final int hashCode() {
        return this.block.hashCode();
    }

    @Override
    public final Object modifyParentData(Density density, Object obj) {
        return new ConstrainAsParentData(this.reference, this.block);
    }
}
