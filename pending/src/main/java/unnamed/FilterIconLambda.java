/*
 * Provides Compose content for two icons, chosen by classId. Case 0 draws a favorite icon, filled
 * when checked and outlined otherwise, tinted with the theme's primary color. Any other classId
 * draws an 18 dp check icon only when checked. Compose calls invoke with a Composer and an Integer
 * of change flags. Each branch either emits its content between optional trace markers or skips
 * the whole group when the composer reports nothing to redo.
 */
package unnamed;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FilterIconLambda implements Function2 {
    public final byte classId;
    public final boolean checked;

    public FilterIconLambda(byte b, boolean z) {
        this.classId = b;
        this.checked = z;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (this.classId) {
            case 0:
                // The body runs only when shouldExecute agrees, given whether the low two change
                // bits differ from 2. Otherwise skipToGroupEnd reuses what was emitted last time.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1555912111, intValue, -1, "com.zenveria.seven.legacy.ui.screens.allworkouts.FavoriteCheckBox.<anonymous> (AllWorkoutsScreen.kt:264)");
                    }
                    // The description string is read from resources on each run, so the icon's
                    // label follows the locale. The final 4 leaves the modifier at Icon's default.
                    IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(this.checked ? com.zenveria.seven.R.drawable.favorite_filled : com.zenveria.seven.R.drawable.favorite_border, composer, 0), StringResources_androidKt.stringResource(com.zenveria.seven.R.string.favorite, composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), composer, Painter.$stable, 4);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1738521696, intValue, -1, "com.zenveria.seven.legacy.ui.screens.quick_starter.component.filters.SevenFilterChip.<anonymous> (FilterChip.kt:32)");
                    }
                    // Each branch opens and closes its own replace group under a distinct key. The
                    // composer can then tell the checked and unchecked structures apart when
                    // checked flips.
                    if (this.checked) {
                        composer.startReplaceGroup(-710742113);
                        // The trailing 8 leaves the tint at Icon's default, so the 0L passed here
                        // is ignored. The 0x1b0 flags mark the null description and the fixed
                        // modifier as unchanging.
                        IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(com.zenveria.seven.R.drawable.ic_check_tint, composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl((float) 18)), 0L, composer, Painter.$stable | 0x1b0, 8);
                        composer.endReplaceGroup();
                    } else {
                        // The group is empty but still started and ended, so the group sequence
                        // stays balanced when no icon is shown.
                        composer.startReplaceGroup(-710523966);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
