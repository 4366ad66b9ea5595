/*
 * Composable column content that shows a plural-aware contestants count. The text is padded 16 dp
 * horizontally and 8 dp vertically and is coloured with the theme's primary colour. invoke takes
 * the column scope, a Composer and a changed-flags integer. It either emits the text or, when the
 * composer says the work may be skipped, skips to the end of the group. Trace events wrap the body
 * only while a trace is in progress.
 */
package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Dp;

import com.zenveria.seven.R;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ContestantsCountText implements Function3 {
    /**
     * Used both as the quantity that selects the plural form and as the single format argument.
     */
    public final int participantsCount;

    public ContestantsCountText(int participantsCount) {
        this.participantsCount = participantsCount;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        ArenaFragment.Companion companion = ArenaFragment.Companion;
        // The first argument is false only when bit 4 is set and bit 0 is clear: changed 16 gives
        // false, while 17 or 0 give true.
        if (composer.shouldExecute((changed & 17) != 16, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(878007341, changed, -1, "com.zenveria.seven.legacy.ui.screens.arena.ArenaFragment.ContestantsBadge.<anonymous> (ArenaFragment.kt:969)");
            }
            String pluralStringResource = StringResources_androidKt.pluralStringResource(R.plurals.contestants_count, this.participantsCount, new Object[]{this.participantsCount}, composer, 0);
            Modifier padding = PaddingKt.padding_qDBjuR0(Modifier.Companion, Dp.constructor_impl(16.0f), Dp.constructor_impl(8.0f), Dp.constructor_impl(16.0f), Dp.constructor_impl(8.0f));
            TextKt.Text_Nvy7gAk(pluralStringResource, padding, MaterialTheme.INSTANCE.getColorScheme(composer, 6).getPrimary_0d7_KjU(), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 262136);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted text in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
