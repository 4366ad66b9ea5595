/*
 * Composable content lambda with three bodies picked by mode: mode 1 draws a snackbar's text
 * action button, mode 0 wraps button content in the theme's large label style and a content color,
 * and any other mode draws a text field decoration from a color, a style and inner content.
 * Compose calls invoke with a Composer and a changed-flags int. Each body skips itself when the
 * flags allow it, brackets its work in optional trace events and returns Unit. What first and
 * second hold depends on mode.
 */
package unnamed;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SnackbarData;
import androidx.compose.material3.internal.ProvideContentColorTextStyleKt;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeContentLambda3 implements Function2 {

    /**
     * Chooses the body in invoke: 0 for button content, 1 for the snackbar action, any other value
     * for the text field decoration.
     */
    public final byte mode;
    /**
     * Passed to every body: the action button's content color in mode 1, the provided content
     * color in mode 0 and the decoration color otherwise.
     */
    public final long contentColor;
    /**
     * Mode 1 expects a SnackbarData, mode 0 a PaddingValues and other modes a TextStyle; any other
     * type fails with ClassCastException in invoke.
     */
    public final Object first;
    /**
     * Mode 1 expects the label String, mode 0 a Function3 for the inner content and other modes a
     * Function2 for the inner content.
     */
    public final Object second;

    public ComposeContentLambda3(byte mode, long color, Object first, Object second) {
        this.mode = mode;
        this.contentColor = color;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (mode) {
            case 1:
                Composer composer = (Composer) o;
                int intValue = ((Number) o2).intValue();
                // The value 2 in the low two bits marks the arguments as unchanged, and
                // shouldExecute may then return false and skip the body. Flags 2 give (false, 0);
                // flags 3 give (true, 1) and run the body.
                if (composer.shouldExecute((intValue & 3) != 2 ? true : false, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1378313599, intValue, -1, "androidx.compose.material3.Snackbar.<anonymous> (Snackbar.kt:211)");
                    }
                    // Builds text-button colors around contentColor so the action label takes the
                    // snackbar's action color.
                    ButtonColors colors = ButtonDefaults.INSTANCE.textButtonColors_ro_MJ88(0L, this.contentColor, 0L, 0L, composer, 24576, 13);
                    boolean changed = composer.changed((SnackbarData) this.first);
                    Object rememberedValue = composer.rememberedValue();
                    // The click action is rebuilt only when the snackbar data changed or nothing
                    // has been remembered yet, so recomposing with the same data reuses one
                    // instance.
                    if (changed || rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new ButtonClickAction((SnackbarData) this.first, (byte) 1);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The label is a remembered composable lambda that shows the string held in
                    // second.
                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, colors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(521110564, true, new TextLabelContent2((String) this.second, (byte) 2), composer, 54), composer, 805306368, 494);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping keeps the UI this group emitted earlier.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) o;
                int intValue2 = ((Number) o2).intValue();
                if (composer2.shouldExecute((intValue2 & 3) != 2 ? true : false, intValue2 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(837168720, intValue2, -1, "androidx.compose.material3.internal.CommonDecorationBox.<anonymous>.<anonymous>.<anonymous> (TextFieldImpl.kt:218)");
                    }
                    long color = this.contentColor;
                    // Hands the decoration to the text field helper with contentColor, the style
                    // in first and the content in second.
                    TextFieldImplKt._access$Decoration_3J_VO9M(color, (TextStyle) this.first, (Function2) this.second, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 0:
                Composer composer3 = (Composer) o;
                int intValue3 = ((Number) o2).intValue();
                if (composer3.shouldExecute((intValue3 & 3) != 2 ? true : false, intValue3 & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-535639973, intValue3, -1, "androidx.compose.material3.Button.<anonymous> (Button.kt:138)");
                    }
                    // Reads the large label style from the current theme's typography.
                    TextStyle labelLarge = MaterialTheme.INSTANCE.getTypography(composer3, 6).getLabelLarge();
                    long textColor = this.contentColor;
                    // Provides contentColor and that style to a remembered inner lambda, which
                    // lays out second's content with the padding in first.
                    ProvideContentColorTextStyleKt.ProvideContentColorTextStyle_3J_VO9M(textColor, labelLarge, (Function2) ComposableLambdaKt.rememberComposableLambda(417635459, true, new PaddingContent((PaddingValues) this.first, (Function3) this.second), composer3, 54), composer3, 384);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
