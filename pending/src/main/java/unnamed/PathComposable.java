/*
 * Holds every argument of a vector Path composable call so it can be repeated later with only a
 * Composer. Invoking it makes the call with the stored path data, fill and stroke brushes and
 * alphas, stroke width, cap, join and miter, and trim values. It returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.vector.VectorComposeKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PathComposable implements Function2 {
    /**
     * Change bitmask for the first group of parameters. It is passed on with bit 1 added.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Bitmask of which parameters take their defaults. It is passed through unchanged.
     */
    public final int $$default;
    public final Brush $fill;
    public final float $fillAlpha;
    public final int $fillType;
    public final String $name;
    public final List $pathData;
    public final Brush $stroke;
    public final float $strokeAlpha;
    public final int $strokeLineCap;
    public final int $strokeLineJoin;
    public final float $strokeLineMiter;
    public final float $strokeLineWidth;
    public final float $trimPathEnd;
    public final float $trimPathOffset;
    public final float $trimPathStart;

    /**
     * Parameters come in the same order that invoke passes them to Path_9cdaXJ4, so a reorder here
     * must be matched there.
     */
    public PathComposable(List list, int fillType, String str, Brush fill, float fillAlpha, Brush stroke, float strokeAlpha, float strokeLineWidth, int cap, int join, float strokeLineMiter, float trimPathStart, float trimPathEnd, float trimPathOffset, int changed, int changed1, int defaults) {
        this.$pathData = list;
        this.$fillType = fillType;
        this.$name = str;
        this.$fill = fill;
        this.$fillAlpha = fillAlpha;
        this.$stroke = stroke;
        this.$strokeAlpha = strokeAlpha;
        this.$strokeLineWidth = strokeLineWidth;
        this.$strokeLineCap = cap;
        this.$strokeLineJoin = join;
        this.$strokeLineMiter = strokeLineMiter;
        this.$trimPathStart = trimPathStart;
        this.$trimPathEnd = trimPathEnd;
        this.$trimPathOffset = trimPathOffset;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // ORing 1 into the first mask before updateChangedFlags forces this call to run rather
        // than skip. The second mask is updated without it.
        VectorComposeKt.Path_9cdaXJ4(this.$pathData, this.$fillType, this.$name, this.$fill, this.$fillAlpha, this.$stroke, this.$strokeAlpha, this.$strokeLineWidth, this.$strokeLineCap, this.$strokeLineJoin, this.$strokeLineMiter, this.$trimPathStart, this.$trimPathEnd, this.$trimPathOffset, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
