/*
 * Draws a tab row's secondary indicator as a composable lambda. invoke takes the indicator scope,
 * the Composer and the changed flags, and works out whether the scope changed. It then either
 * skips to the group end or places TabRowDefaults' secondary indicator at the offset of tab
 * tabIndex.
 */
package unnamed;

import androidx.compose.material3.TabIndicatorScope;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SecondaryTabIndicator implements Function3 {
    public final int tabIndex;

    public SecondaryTabIndicator(int idx) {
        tabIndex = idx;
    }

    @Override
    public final Object invoke(Object tabPositions, Object c, Object flags) {
        TabIndicatorScope tabPositions2 = (TabIndicatorScope) tabPositions;
        Composer composer = (Composer) c;
        int changed = ((Number) flags).intValue();
        // With neither 0x2 nor 0x4 set, the scope's state is unknown, so the composer is asked,
        // comparing by instance when 0x8 is set; the result records 4 (changed) or 2 (same).
        if ((changed & 0x6) == 0) {
            int scopeChanged = ((changed & 0x8) == 0 ? composer.changed(tabPositions2) : composer.changedInstance(tabPositions2)) ? 4 : 2;
            changed |= scopeChanged;
        }
        // Skipping is allowed only when the bits under 0x13 equal 18, that is 0x2 and 0x10 set and
        // 0x1 clear; changed = 18 skips, while changed = 4 runs the body.
        if (!composer.shouldExecute((changed & 0x13) != 18, changed & 0x1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(959948692, changed, -1, "androidx.compose.material3.SecondaryTabRow.<anonymous> (TabRow.kt:207)");
            }
            TabRowDefaults.INSTANCE.SecondaryIndicator_9IZ8Weo(tabPositions2.tabIndicatorOffset(Modifier.Companion, tabIndex, false), 0.0f, 0L, composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
