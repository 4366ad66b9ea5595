/*
 * Composable lambda that renders a sticky header item for a lazy grid when kind is 0 and for a
 * lazy list otherwise, calling the captured content with the item scope, the captured int and the
 * Composer. Both branches follow one pattern: fill in the scope's change bits if the caller left
 * them unknown, skip the body when shouldExecute declines, and wrap the content call in trace
 * events while tracing is on.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class StickyHeaderContent implements Function3 {
    public final byte kind;
    public final Function4 content;
    /**
     * Boxed and passed to content as its second argument on every invocation.
     */
    public final int key;

    public StickyHeaderContent(Function4 function4, int i, byte b) {
        this.kind = b;
        this.content = function4;
        this.key = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue;
        switch (this.kind) {
            case 0:
                LazyGridItemScope lazyGridItemScope = (LazyGridItemScope) obj;
                Composer composer = (Composer) obj2;
                intValue = ((Integer) obj3).intValue();
                // Mask 6 holds the scope's change state; when it is zero the state is unknown, so
                // composer.changed sets 4 for changed or 2 for unchanged.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(lazyGridItemScope) ? 4 : 2;
                }
                // The first argument is false only when the bits under mask 19 equal 18, that is 2
                // and 16 set with 1 clear; e.g. 18 passes false while 20 (changed scope) passes
                // true.
                if (composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(46791243, intValue, -1, "androidx.compose.foundation.lazy.grid.LazyGridIntervalContent.stickyHeader.<anonymous> (LazyGridIntervalContent.kt:88)");
                    }
                    // Only the scope's change bits (mask 14) are forwarded, as content's bits for
                    // its first parameter.
                    this.content.invoke(lazyGridItemScope, Integer.valueOf(this.key), composer, Integer.valueOf(intValue & 14));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When the body does not run, skipping to the group end keeps what this group
                    // produced last time.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // The list branch repeats the grid logic with LazyItemScope and its own trace key.
            default:
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer2 = (Composer) obj2;
                intValue = ((Integer) obj3).intValue();
                if ((intValue & 6) == 0) {
                    intValue |= composer2.changed(lazyItemScope) ? 4 : 2;
                }
                if (composer2.shouldExecute((intValue & 19) != 18, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1588696110, intValue, -1, "androidx.compose.foundation.lazy.LazyListIntervalContent.stickyHeader.<anonymous> (LazyListIntervalContent.kt:70)");
                    }
                    this.content.invoke(lazyItemScope, Integer.valueOf(this.key), composer2, Integer.valueOf(intValue & 14));
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
