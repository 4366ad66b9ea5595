/*
 * Renders the count as bold, centred text inside a Compose box badge, as a content lambda that
 * takes the scope, the Composer and the changed flags. The kind byte is fixed when the object is
 * built and picks how the font is sized: kind 0 scales the text to the box's maximum width, and
 * any other kind uses fixed sizes. Both paths take the text colour from the second element of
 * textColorPair, so that element must be a Color. Every call returns Unit.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Dp;

import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadgeKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ArenaBadgeTextContent implements Function3 {
    /**
     * 0 selects the sizing based on width; every other value selects the fixed-size branch.
     */
    public final byte kind;
    /**
     * The number drawn. Values of 10 and above get a smaller size so that two or more digits fit.
     */
    public final int count;
    public final Pair textColorPair;

    public ArenaBadgeTextContent(int currentPosition, Pair textColorPair, byte b) {
        this.kind = b;
        this.count = currentPosition;
        this.textColorPair = textColorPair;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                BoxWithConstraintsScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                scope.getClass();
                // If the caller left the change bits for the scope unset, the composer is asked
                // whether the scope changed, and 4 (changed) or 2 (unchanged) is recorded so the
                // check below can skip.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                // The body runs unless the flags report the scope unchanged and nothing forces a
                // recomposition; otherwise skipToGroupEnd keeps the previous output.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-826531043, intValue, -1, "com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge.<anonymous>.<anonymous> (ArenaBadge.kt:85)");
                    }
                    Modifier align = scope.align(Modifier.Companion_2, Alignment.Companion_2.getCenter());
                    String valueOf = String.valueOf(this.count);
                    float maxWidth;
                    float f;
                    // The divisor sets the text size relative to the badge width. With a maxWidth
                    // of 40 dp, a count of 7 gives 40 / 1.6 = 25 dp and a count of 12 gives 40 / 2
                    // = 20 dp, which dpToSp then converts to sp.
                    if (this.count >= 10) {
                        maxWidth = scope.getMaxWidth_D9Ej5fM();
                        f = 2.0f;
                    } else {
                        maxWidth = scope.getMaxWidth_D9Ej5fM();
                        f = 1.6f;
                    }
                    long fontSize = ArenaBadgeKt.dpToSp_8Feqmps(Dp.constructor_impl(maxWidth / f), composer, 0);
                    FontWeight w700 = FontWeight.Companion.getW700();
                    TextKt.Text_Nvy7gAk(valueOf, align, ((Color) this.textColorPair.getSecond()).unbox_impl(), null, fontSize, null, w700, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 261032);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
            default: {
                // The argument is cast to BoxWithConstraintsScope here as well, so a plain
                // BoxScope would fail the cast even though only align is used.
                BoxScope scope = (BoxWithConstraintsScope) scopeArg;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                scope.getClass();
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-484500595, intValue, -1, "com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge150.<anonymous>.<anonymous> (ArenaBadge.kt:124)");
                    }
                    Modifier align = scope.align(Modifier.Companion_2, Alignment.Companion_2.getCenter());
                    String valueOf = String.valueOf(this.count);
                    // These sizes do not depend on the width: 65 dp for counts below 10, including
                    // negative ones, and 55 dp for 10 and above, then converted to sp.
                    long fontSize = ArenaBadgeKt.dpToSp_8Feqmps(Dp.constructor_impl(this.count >= 10 ? 55.0f : 65.0f), composer, 0);
                    FontWeight w700 = FontWeight.Companion.getW700();
                    TextKt.Text_Nvy7gAk(valueOf, align, ((Color) this.textColorPair.getSecond()).unbox_impl(), null, fontSize, null, w700, null, 0L, null, TextAlign.box_impl(TextAlign.Companion.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 1572864, 0, 261032);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
