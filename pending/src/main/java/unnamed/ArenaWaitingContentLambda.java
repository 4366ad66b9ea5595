/*
 * Supplies the arena waiting screen's composable content as a function that takes a Composer and
 * its change flags. Kind 0 wraps the content in the app theme, and inside the theme it remembers a
 * second instance of this class with kind 1. Kind 1 draws the fragment's screen content. Both
 * kinds skip their body when the composer allows it, and they emit trace events only while tracing
 * is running.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment;
import com.zenveria.seven.ui.theme.SevenThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ArenaWaitingContentLambda implements Function2 {
    public final byte kind;
    public final ArenaWaitingFragment fragment;

    public ArenaWaitingContentLambda(ArenaWaitingFragment arenaWaitingFragment, byte kind) {
        this.kind = kind;
        this.fragment = arenaWaitingFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The first argument is false only when the low two bits of the flags are exactly
                // 2. For example, changed = 6 (binary 110) gives false, which lets the composer
                // skip, while changed = 1 gives true and forces the body to run.
                if (composer.shouldExecute((changed & 3) == 2 ? false : true, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(525678611, changed, -1, "com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaWaitingFragment.onCreateView.<anonymous>.<anonymous> (ArenaWaitingFragment.kt:130)");
                    }
                    // The nested lambda is remembered under its own key, so the same instance
                    // survives recomposition instead of a new one being built on each pass.
                    SevenThemeKt.SevenTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(2071312735, true, new ArenaWaitingContentLambda(this.fragment, (byte) 1), composer, 54), composer, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping jumps past this group, so the output produced earlier stays in
                    // place.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Every kind other than 0 takes this branch, which draws the screen content with
            // change flags of 0.
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                if (composer2.shouldExecute((changed2 & 3) == 2 ? false : true, changed2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2071312735, changed2, -1, "com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaWaitingFragment.onCreateView.<anonymous>.<anonymous>.<anonymous> (ArenaWaitingFragment.kt:131)");
                    }
                    this.fragment.ScreenContent(composer2, 0);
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
