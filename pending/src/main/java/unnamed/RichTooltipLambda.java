/*
 * Replays a rich-tooltip composable call with the arguments captured at construction, acting as a
 * two-argument function that receives a Composer and an integer. The kind byte picks the target: 0
 * routes to TooltipKt.RichTooltip_ZuUcA3Q, and any other value routes to
 * Tooltip_androidKt.RichTooltip. Both targets receive the other fourteen captured values in the
 * same order, with the composer inserted before the three flag words. All fields are final and set
 * once, so every invocation reissues the same call.
 */
package unnamed;

import androidx.compose.material3.RichTooltipColors;
import androidx.compose.material3.TooltipKt;
import androidx.compose.material3.TooltipScope;
import androidx.compose.material3.Tooltip_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RichTooltipLambda implements Function2 {
    public final byte kind;
    public final TooltipScope scope;
    public final Modifier modifier;
    public final Function2 firstContent;
    public final Function2 secondContent;
    public final long packedSize;
    public final float primaryDimension;
    public final Shape shape;
    public final RichTooltipColors colors;
    public final float secondaryDimension;
    public final float tertiaryDimension;
    public final Function2 lastContent;
    public final int changedFlags;
    public final int moreChangedFlags;
    public final int defaultsMask;

    /**
     * The kind byte comes last in the parameter list but is stored first. The remaining parameters
     * follow the order in which invoke passes them on, so reordering them here would shift values
     * into the wrong slots of the tooltip call.
     */
    public RichTooltipLambda(TooltipScope tooltipScope, Modifier modifier, Function2 function2, Function2 function22, long j, float f, Shape shape, RichTooltipColors richTooltipColors, float f2, float f3, Function2 function23, int i2, int i3, int i4, byte b) {
        this.kind = b;
        this.scope = tooltipScope;
        this.modifier = modifier;
        this.firstContent = function2;
        this.secondContent = function22;
        this.packedSize = j;
        this.primaryDimension = f;
        this.shape = shape;
        this.colors = richTooltipColors;
        this.secondaryDimension = f2;
        this.tertiaryDimension = f3;
        this.lastContent = function23;
        this.changedFlags = i2;
        this.moreChangedFlags = i3;
        this.defaultsMask = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        // The integer argument is cast to Integer and its value discarded, so passing any other
        // type throws ClassCastException before either tooltip is called.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                float f = TooltipKt.a;
                unit = Unit.INSTANCE;
                // Only the first flag word has its low bit set before updateChangedFlags. For
                // example, a captured changedFlags of 4 becomes 5 before conversion. The second
                // flag word is converted without that bit, and defaultsMask is passed unchanged.
                TooltipKt.RichTooltip_ZuUcA3Q(this.scope, this.modifier, this.firstContent, this.secondContent, this.packedSize, this.primaryDimension, this.shape, this.colors, this.secondaryDimension, this.tertiaryDimension, this.lastContent, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.moreChangedFlags), this.defaultsMask);
                return unit;
            // This branch covers every kind other than 0, negative byte values included.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                unit = Unit.INSTANCE;
                Tooltip_androidKt.RichTooltip(this.scope, this.modifier, this.firstContent, this.secondContent, this.packedSize, this.primaryDimension, this.shape, this.colors, this.secondaryDimension, this.tertiaryDimension, this.lastContent, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.moreChangedFlags), this.defaultsMask);
                return unit;
        }
    }
}
