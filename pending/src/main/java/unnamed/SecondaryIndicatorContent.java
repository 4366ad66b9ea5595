/*
 * Composable indicator for a tab row that draws TabRowDefaults' secondary indicator, offset to the
 * tab at the stored index. invoke first records in the changed flags whether the indicator scope
 * changed. It then either draws the indicator or skips to the end of the group when the composer
 * allows. Trace events wrap the drawing only while tracing is on.
 */
package unnamed;

import androidx.compose.material3.TabIndicatorScope;
import androidx.compose.material3.TabRowDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SecondaryIndicatorContent implements Function3 {
    public final int tabIndex;

    public SecondaryIndicatorContent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        TabIndicatorScope scope = (TabIndicatorScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When bits 1 and 2 are both clear, the scope's state is unknown, so it is checked and 4
        // (changed) or 2 (unchanged) is ORed in; bit 3 chooses changedInstance over changed.
        if ((6 & changed) == 0) {
            changed |= ((changed & 8) == 0 ? composer.changed((Object) scope) : composer.changedInstance(scope)) ? 4 : 2;
        }
        // 19 masks bits 0, 1 and 4, so the first argument is false only at 18: an unchanged scope
        // (2) plus bit 4, with bit 0 clear.
        if (composer.shouldExecute((19 & changed) != 18, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(407893741, changed, -1, "androidx.compose.material3.SecondaryScrollableTabRow.<anonymous> (TabRow.kt:1229)");
            }
            TabRowDefaults.INSTANCE.SecondaryIndicator_9IZ8Weo(scope.tabIndicatorOffset(Modifier.Companion, this.tabIndex, false), 0.0f, 0L, composer, 3072, 6);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
