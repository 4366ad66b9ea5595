/*
 * Emits one piece of a dialog's composable content, chosen by the variant byte: 0 the positive
 * text button, 1 the optional secondary text button, 2 the optional title, and any other value the
 * body text. Each branch reads its data from the shared DialogModel and passes button labels to a
 * DialogButtonLambda. Each branch also follows the same Compose pattern: it asks the composer
 * whether the body must run, wraps the work in paired trace calls, and calls skipToGroupEnd when
 * the body is skipped.
 */
package unnamed;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.zenveria.seven.legacy.ui.dialog.DialogModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 positive button, 1 secondary button, 2 title, anything else
     * body text.
     */
    public final byte variant;
    /**
     * Source of the click handlers, the title and text resource ids, and the model handed on to
     * the button label lambdas.
     */
    public final DialogModel model;

    public DialogContentLambda(DialogModel dialogModel, byte b) {
        this.variant = b;
        this.model = dialogModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.variant;
        DialogModel model = this.model;
        Composer composer = (Composer) obj;
        // Compose changed bitmask: when its low two bits equal 2 the composer may skip the body,
        // and the else branch then calls skipToGroupEnd.
        int intValue = ((Integer) obj2).intValue();
        switch (b) {
            case 0:
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        // traceEventStart runs only while tracing is active, and the matching
                        // traceEventEnd below is guarded the same way, so starts and ends stay
                        // paired.
                        ComposerKt.traceEventStart(718045523, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.CustomDialog.<anonymous> (CustomDialog.kt:27)");
                    }
                    // The button's label comes from DialogButtonLambda variant 1, remembered under
                    // its own fixed key so it survives recomposition; the trailing ints go to
                    // TextButton unchanged.
                    ButtonKt.TextButton(model.getPositiveButton().getOnClick(), null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-350224330, true, new DialogButtonLambda(model, (byte) 1), composer, 54), composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping leaves the slots written by the last run in place instead of
                    // re-emitting them.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                if (composer.shouldExecute(true ^ ((intValue & 3) == 2), 1 & intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1189401873, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.CustomDialog.<anonymous> (CustomDialog.kt:32)");
                    }
                    // The secondary button is optional, so a null model value emits nothing.
                    if (model.getSecondaryButton() != null) {
                        // Each branch opens its own replace group with a distinct key, so toggling
                        // between present and absent replaces the group rather than misaligning
                        // slots; the absent branch is an empty group.
                        composer.startReplaceGroup(-8939298);
                        // The label comes from DialogButtonLambda variant 0, the counterpart of
                        // the positive button's variant 1.
                        ButtonKt.TextButton(model.getSecondaryButton().getOnClick(), null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1391332025, true, new DialogButtonLambda(model, (byte) 0), composer, 54), composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-8767279);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 2:
                if (composer.shouldExecute(!((intValue & 3) == 2), intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1660758223, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.CustomDialog.<anonymous> (CustomDialog.kt:19)");
                    }
                    // The title is a nullable boxed resource id, unboxed only after this check.
                    if (model.getTitle() != null) {
                        composer.startReplaceGroup(1919979691);
                        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(model.getTitle().intValue(), composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1920048883);
                        composer.endReplaceGroup();
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            // Catches every variant other than 0, 1 and 2; getText is passed to stringResource
            // with no null check.
            default:
                if (composer.shouldExecute(true ^ ((intValue & 3) == 2), 1 & intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1896436398, intValue, -1, "com.zenveria.seven.legacy.ui.dialog.CustomDialog.<anonymous> (CustomDialog.kt:24)");
                    }
                    TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(model.getText(), composer, 0), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142);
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
