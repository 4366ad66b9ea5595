/*
 * Captures every argument of a plain tooltip call so that invoke can repeat it with a new
 * Composer. The constructor stores the tooltip scope, modifier, two shapes, elevations, colors,
 * maximum width, content and flags. invoke passes them back to TooltipKt.PlainTooltip_gv3ox5I in
 * the same order, adding the Composer from its first argument.
 */
package unnamed;

import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlainTooltipContent implements Function2 {
    public final long $containerColor;
    public final Shape $containerShape;
    public final long $contentColor;
    public final Function2 $content;
    public final int $defaultFlags;
    public final float $maxWidth;
    public final Modifier $modifier;
    public final Shape $shape;
    public final float $shadowElevation;
    public final TooltipScope $this_PlainTooltip;
    public final float $tonalElevation;
    public final int $$changed;

    /**
     * Parameter order matters: j is the content color and j2 the container color, and f is the
     * tonal elevation while f2 and f3 are the shadow elevation and maximum width. Swapping any
     * pair still compiles but changes the tooltip.
     */
    public PlainTooltipContent(TooltipScope tooltipScope, Modifier modifier, Shape shape, float f, Shape shape2, long j, long j2, float f2, float f3, Function2 function2, int i, int i2) {
        this.$this_PlainTooltip = tooltipScope;
        this.$modifier = modifier;
        this.$shape = shape;
        this.$tonalElevation = f;
        this.$containerShape = shape2;
        this.$contentColor = j;
        this.$containerColor = j2;
        this.$shadowElevation = f2;
        this.$maxWidth = f3;
        this.$content = function2;
        this.$$changed = i;
        this.$defaultFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        float f = TooltipKt.a;
        TooltipScope tooltipScope = this.$this_PlainTooltip;
        Modifier modifier = this.$modifier;
        Shape shape = this.$shape;
        float f2 = this.$tonalElevation;
        Shape shape2 = this.$containerShape;
        long j = this.$contentColor;
        long j2 = this.$containerColor;
        float f3 = this.$shadowElevation;
        float f4 = this.$maxWidth;
        Function2 function2 = this.$content;
        // The second argument is read only as a Number and ignored. The captured change flags get
        // bit 0 set before updateChangedFlags, while the default flags pass through unchanged.
        TooltipKt.PlainTooltip_gv3ox5I(tooltipScope, modifier, shape, f2, shape2, j, j2, f3, f4, function2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$defaultFlags);
        return Unit.INSTANCE;
    }
}
