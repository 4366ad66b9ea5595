/*
 * Composable content for the activity-moved bottom sheet, split into two levels by the byte.
 * Variant 0 wraps the content in the app theme and supplies, as the theme's child, a remembered
 * lambda of this same class with variant 1. Variant 1 draws the dialog's MainContent. Both levels
 * skip when the composer allows it, and emit trace events only while a trace is in progress.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog;
import com.zenveria.seven.ui.compose.theme.ComposeThemeKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityMovedSheetContent implements Function2 {
    public final byte variant;
    public final ActivityMovedBottomSheetDialog dialog;

    public ActivityMovedSheetContent(ActivityMovedBottomSheetDialog activityMovedBottomSheetDialog, byte variant) {
        this.variant = variant;
        this.dialog = activityMovedBottomSheetDialog;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte variant = this.variant;
        boolean z2 = true;
        ActivityMovedBottomSheetDialog activityMovedBottomSheetDialog = this.dialog;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (variant) {
            case 0:
                ActivityMovedBottomSheetDialog.Companion companion = ActivityMovedBottomSheetDialog.Companion;
                // (intValue & 3) == 2 marks the case where the composer may skip this group; bit 0
                // of intValue is passed along as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-92513556, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog.onCreateView.<anonymous>.<anonymous> (ActivityMovedBottomSheetDialog.kt:71)");
                    }
                    // rememberComposableLambda keeps one lambda instance across recompositions
                    // under a fixed key, so the variant 1 child is not rebuilt each time.
                    ComposeThemeKt.SevenTheme(null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-937792224, true, new ActivityMovedSheetContent(activityMovedBottomSheetDialog, (byte) 1), composer, 54), composer, 384, 3);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // When skipping, the group's earlier output is kept unchanged.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                ActivityMovedBottomSheetDialog.Companion companion2 = ActivityMovedBottomSheetDialog.Companion;
                // z2 is always true here, so this is the same check as in variant 0.
                if (composer.shouldExecute((intValue & 3) == 2 ? false : z2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-937792224, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.activitymoved.ActivityMovedBottomSheetDialog.onCreateView.<anonymous>.<anonymous>.<anonymous> (ActivityMovedBottomSheetDialog.kt:72)");
                    }
                    // 0 is passed as MainContent's change mask.
                    activityMovedBottomSheetDialog.MainContent(composer, 0);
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
