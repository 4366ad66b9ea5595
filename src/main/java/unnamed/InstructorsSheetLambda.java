/*
 * Composable content in two levels for an InstructorsFragmentBottomSheet. Variant 0 wraps a
 * remembered variant-1 instance in SevenTheme, and variant 1 draws the sheet through its
 * BottomSheet method. Each branch skips its body when shouldExecute refuses. Each emits trace
 * events only while tracing is in progress.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet;
import com.zenveria.seven.ui.compose.theme.ComposeThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InstructorsSheetLambda implements Function2 {
    public final byte variant;
    public final InstructorsFragmentBottomSheet sheet;

    public InstructorsSheetLambda(InstructorsFragmentBottomSheet sheet, byte variant) {
        this.variant = variant;
        this.sheet = sheet;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                InstructorsFragmentBottomSheet.Companion companion = InstructorsFragmentBottomSheet.Companion;
                boolean shouldRun;
                // Traced with numbers: changed 2 makes shouldRun false, so the composer may skip;
                // changed 0 or 3 makes it true. Bit 0 also reaches shouldExecute separately.
                if ((changed & 3) != 2) {
                    shouldRun = true;
                } else {
                    shouldRun = false;
                }

                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-410157089, changed, -1, "com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet.onCreateView.<anonymous>.<anonymous> (InstructorsFragmentBottomSheet.kt:34)");
                    }

                    // rememberComposableLambda keeps one composable lambda at this position across
                    // recompositions, under the same key that the variant-1 branch traces with.
                    Function2 content = (Function2) ComposableLambdaKt.rememberComposableLambda(
                            679412499, true, new InstructorsSheetLambda(this.sheet, (byte) 1), composer, 54
                    );
                    ComposeThemeKt.SevenTheme(null, null, content, composer, 384, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd keeps the content composed earlier instead of running the
                    // body again.
                    composer.skipToGroupEnd();
                }

                return Unit.INSTANCE;
            }
            // Reached for variant 1 and for any variant other than 0; it draws the sheet itself
            // with changed flags of 0.
            default: {
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                InstructorsFragmentBottomSheet.Companion companion = InstructorsFragmentBottomSheet.Companion;
                boolean shouldRun;
                if ((changed & 3) == 2) {
                    shouldRun = false;
                } else {
                    shouldRun = true;
                }

                if (composer.shouldExecute(shouldRun, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(679412499, changed, -1, "com.zenveria.seven.legacy.ui.screens.instructors.InstructorsFragmentBottomSheet.onCreateView.<anonymous>.<anonymous>.<anonymous> (InstructorsFragmentBottomSheet.kt:35)");
                    }

                    this.sheet.BottomSheet(composer, 0);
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
}
