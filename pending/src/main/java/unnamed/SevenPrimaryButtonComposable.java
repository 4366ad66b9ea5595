/*
 * Captures every argument of one primary-button call so the same call can be replayed through the
 * Function2 interface, where the composer and an int arrive as boxed objects. invoke recomputes
 * the changed flags and forwards all captured values, plus the current composer, to
 * SevenPrimaryButton_PQhSXEI.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SevenPrimaryButtonComposable implements Function2 {
    /**
     * Each field holds one constructor argument unchanged; changedFlags, changedFlags1 and
     * defaultFlags are bit masks handed back to the button at replay.
     */
    public final Function0 onClick;
    public final Painter iconPainter;
    public final PaddingValues padding;
    public final int defaultFlags;
    public final float iconSize;
    public final int changedFlags1;
    public final Modifier modifier;
    public final TextStyle textStyle;
    public final float iconSpacing;
    public final ImageVector icon;
    public final int changedFlags;
    public final int kind;
    public final boolean iconStart;
    public final boolean enabledWhenLoading;
    public final boolean loading;
    public final boolean iconVisible;
    public final boolean outlined;

    public SevenPrimaryButtonComposable(Modifier modifier,
                                 int kind,
                                 boolean outlined,
                                 boolean loading,
                                 ImageVector icon,
                                 Painter iconPainter,
                                 boolean iconVisible,
                                 boolean enabledWhenLoading,
                                 boolean iconStart,
                                 TextStyle textStyle,
                                 PaddingValues padding,
                                 float iconSize,
                                 float iconSpacing,
                                 Function0 onClick,
                                 int changedFlags,
                                 int changedFlags1,
                                 int defaultFlags) {
        super();
        this.modifier = modifier;
        this.kind = kind;
        this.outlined = outlined;
        this.loading = loading;
        this.icon = icon;
        this.iconPainter = iconPainter;
        this.iconVisible = iconVisible;
        this.enabledWhenLoading = enabledWhenLoading;
        this.iconStart = iconStart;
        this.textStyle = textStyle;
        this.padding = padding;
        this.iconSize = iconSize;
        this.iconSpacing = iconSpacing;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The int passed in by the caller is ignored, and the stored flags are used instead.
     */
    private void invoke(Composer composer, int ignoredChanged) {
        int changed, changed1, defaults;
        // Only the first flag word gets the low bit set, so a stored 0 becomes 1 before
        // updateChangedFlags. The second word is adjusted without it, and the default mask is
        // passed as stored.
        changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        defaults = this.defaultFlags;

        // Arguments must stay in this order, with the composer followed by the two changed words
        // and the default mask, to match the target's parameter list.
        SevenPrimaryButtonKt.SevenPrimaryButton_PQhSXEI(this.modifier, this.kind, this.outlined, this.loading, this.icon, this.iconPainter, this.iconVisible, this.enabledWhenLoading, this.iconStart, this.textStyle, this.padding, this.iconSize, this.iconSpacing, this.onClick, composer, changed, changed1, defaults);

    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or the cast or unboxing fails.
        invoke((Composer) p1, ((Integer) p2).intValue());
        return Unit.INSTANCE;
    }
}
