/*
 * Restart lambda that re-invokes Material3 SegmentedButton with the arguments captured at
 * construction, so Compose can recompose that button alone. id 0 treats the scope as a
 * single-choice row and onClick as a Function0; any other id treats them as a multi-choice row and
 * a Function1 checked-change callback. Both paths replay the stored masks through
 * RecomposeScopeImplKt.updateChangedFlags and return Unit.
 */
package unnamed;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.MultiChoiceSegmentedButtonRowScope;
import androidx.compose.material3.SegmentedButtonColors;
import androidx.compose.material3.SegmentedButtonKt;
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SegmentedButtonContent implements Function2 {
    /**
     * Chooses the row kind; scope and onClick must have the matching types or the casts in invoke
     * throw ClassCastException.
     */
    public final byte id;
    public final boolean selected;
    public final Function onClick;
    public final Shape shape;
    public final Modifier modifier;
    public final boolean enabled;
    public final RowScope scope;
    public final SegmentedButtonColors colors;
    public final BorderStroke border;
    public final MutableInteractionSource interactionSource;
    public final Function2 icon;
    public final Function2 label;
    /**
     * changed and changed1 hold the caller's changed bit masks and defaults the mask of parameters
     * left at their defaults; invoke passes them on as they were captured, apart from the bit set
     * on the first.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SegmentedButtonContent(RowScope scope, boolean selected, Function onClick, Shape shape, Modifier modifier, boolean enabled, SegmentedButtonColors colors, BorderStroke border, MutableInteractionSource interactionSource, Function2 icon, Function2 label, int changed, int changed1, int defaults, byte id) {
        this.id = id;
        this.scope = scope;
        this.selected = selected;
        this.onClick = onClick;
        this.shape = shape;
        this.modifier = modifier;
        this.enabled = enabled;
        this.colors = colors;
        this.border = border;
        this.interactionSource = interactionSource;
        this.icon = icon;
        this.label = label;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function function = this.onClick;
        RowScope rowScope = this.scope;
        switch (this.id) {
            case 0: {
                SingleChoiceSegmentedButtonRowScope singleChoiceSegmentedButtonRowScope = (SingleChoiceSegmentedButtonRowScope) rowScope;
                int changedFlags = this.changed;
                Function0 onClickAction = (Function0) function;
                Shape shape = this.shape;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                SegmentedButtonColors segmentedButtonColors = this.colors;
                BorderStroke borderStroke = this.border;
                MutableInteractionSource mutableInteractionSource = this.interactionSource;
                Function2 iconContent = this.icon;
                Function2 labelContent = this.label;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float ignored = SegmentedButtonKt.a;
                // Bit 0 is set on the first mask before updateChangedFlags adjusts it; the second
                // mask is adjusted without that bit and defaults is passed as is.
                SegmentedButtonKt.SegmentedButton(singleChoiceSegmentedButtonRowScope, this.selected, onClickAction, shape, modifier, enabled, segmentedButtonColors, borderStroke, mutableInteractionSource, iconContent, labelContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                MultiChoiceSegmentedButtonRowScope multiChoiceSegmentedButtonRowScope = (MultiChoiceSegmentedButtonRowScope) rowScope;
                int changedFlags = this.changed;
                // In the multi-choice row the callback receives the new checked state, so it is
                // cast to Function1 rather than Function0.
                Function1 onCheckedChange = (Function1) function;
                Shape shape = this.shape;
                Modifier modifier = this.modifier;
                boolean enabled = this.enabled;
                SegmentedButtonColors segmentedButtonColors = this.colors;
                BorderStroke borderStroke = this.border;
                MutableInteractionSource mutableInteractionSource = this.interactionSource;
                Function2 iconContent = this.icon;
                Function2 labelContent = this.label;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float ignored = SegmentedButtonKt.a;
                // Same argument order as the single-choice call, so the two branches must be kept
                // in step when a parameter is added or moved.
                SegmentedButtonKt.SegmentedButton(multiChoiceSegmentedButtonRowScope, this.selected, onCheckedChange, shape, modifier, enabled, segmentedButtonColors, borderStroke, mutableInteractionSource, iconContent, labelContent, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
