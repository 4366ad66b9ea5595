/*
 * Captures every argument of a FlowRow or FlowColumn call so that Compose can re-run that layout
 * later as a (Composer, Int) function. Each of the two constructors fixes the kind: the one taking
 * row types stores 1, the one taking column types stores 0, and invoke dispatches on that value.
 * The fields whose types differ between the two layouts, the cross-axis alignment and the
 * overflow, are kept under wider types and cast back in the matching branch.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.CrossAxisAlignment;
import androidx.compose.foundation.layout.FlowColumnOverflow;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.foundation.layout.FlowLayoutOverflow;
import androidx.compose.foundation.layout.FlowRowOverflow;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class FlowLayoutContent implements Function2 {
    public final byte kind;
    public final Modifier modifier;
    /**
     * Holds an Alignment.Vertical for a row or an Alignment.Horizontal for a column, which is why
     * it is typed Object.
     */
    public final Object itemAlignment;
    public final int defaultFlags;
    public final int maxItemsInEachLine;
    public final int maxLines;
    /**
     * Declared as the shared FlowLayoutOverflow type. Each branch casts it back to
     * FlowColumnOverflow or FlowRowOverflow.
     */
    public final FlowLayoutOverflow overflow;
    public final Function3 content;
    public final Arrangement.Horizontal horizontalArrangement;
    public final Arrangement.Vertical verticalArrangement;
    public final int changed;

    public FlowLayoutContent(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement, Alignment.Vertical itemAlignment, int maxItemsInEachLine, int maxLines, FlowRowOverflow overflow, Function3 content, int changed, int defaultFlags) {
        this.kind = (byte) 1;
        this.modifier = modifier;
        this.horizontalArrangement = horizontalArrangement;
        this.verticalArrangement = verticalArrangement;
        this.itemAlignment = itemAlignment;
        this.maxItemsInEachLine = maxItemsInEachLine;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The vertical arrangement comes first here, the reverse of the row constructor, matching the
     * argument order of the FlowColumn call in invoke.
     */
    public FlowLayoutContent(Modifier modifier, Arrangement.Vertical verticalArrangement, Arrangement.Horizontal horizontalArrangement, Alignment.Horizontal itemAlignment, int maxItemsInEachLine, int maxLines, FlowColumnOverflow overflow, Function3 content, int changed, int defaultFlags) {
        this.kind = (byte) 0;
        this.modifier = modifier;
        this.verticalArrangement = verticalArrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.itemAlignment = itemAlignment;
        this.maxItemsInEachLine = maxItemsInEachLine;
        this.maxLines = maxLines;
        this.overflow = overflow;
        this.content = content;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                // Both branches unbox the second argument without passing it on, so a null or
                // non-Integer value fails early.
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CrossAxisAlignment crossAxisAlignment = FlowLayoutKt.a;
                // Passes changed | 1 through updateChangedFlags, so a stored 0 reaches FlowColumn
                // as the result for 1. defaultFlags goes through unchanged.
                FlowLayoutKt.FlowColumn(this.modifier, this.verticalArrangement, this.horizontalArrangement, (Alignment.Horizontal) this.itemAlignment, this.maxItemsInEachLine, this.maxLines, (FlowColumnOverflow) this.overflow, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 lands here, so only the column constructor's 0 avoids FlowRow.
            // The arrangements are passed horizontal first, the reverse of the column branch.
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                CrossAxisAlignment crossAxisAlignment2 = FlowLayoutKt.a;
                FlowLayoutKt.FlowRow(this.modifier, this.horizontalArrangement, this.verticalArrangement, (Alignment.Vertical) this.itemAlignment, this.maxItemsInEachLine, this.maxLines, (FlowRowOverflow) this.overflow, this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
                return Unit.INSTANCE;
        }
    }
}
