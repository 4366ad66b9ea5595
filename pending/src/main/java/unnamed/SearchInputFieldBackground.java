/*
 * Draws the container background of a search input field as a composable lambda that takes a
 * Composer and an integer of change flags. When the composer agrees to execute, it picks a
 * container color from the captured TextFieldColors using the two captured flags. It animates
 * changes to that color with the fast-effects motion value and emits an empty Box whose modifier
 * paints the animated color in the captured shape. Otherwise the group is skipped, and trace
 * events bracket the body only while tracing is active.
 */
package unnamed;

import androidx.compose.animation.SingleValueAnimationKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.material3.MotionSchemeKt;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.internal.TextFieldImplKt;
import androidx.compose.material3.tokens.MotionSchemeKeyTokens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchInputFieldBackground implements Function2 {
    public final TextFieldColors colors;
    /**
     * This flag and secondColorFlag are passed as the first and third arguments of containerColor,
     * with false fixed between them.
     */
    public final boolean firstColorFlag;
    public final boolean secondColorFlag;
    public final Shape shape;

    public SearchInputFieldBackground(TextFieldColors textFieldColors, boolean z, boolean z2, Shape shape) {
        this.colors = textFieldColors;
        this.firstColorFlag = z;
        this.secondColorFlag = z2;
        this.shape = shape;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The low two bits decide the first argument. Flags of 2 give (2 & 3) == 2, so it is false
        // and the low bit is 0. Flags of 3 give 3, so it is true and the low bit is 1.
        if (composer.shouldExecute((iIntValue & 3) != 2, iIntValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1551441816, iIntValue, -1, "androidx.compose.material3.SearchBarDefaults.InputField.<anonymous> (SearchBar.kt:1586)");
            }
            // Animated container color, read lazily by the background modifier
            State<Color> state = SingleValueAnimationKt.animateColorAsState_euL9pac(this.colors.containerColor_XeAY9LY$material3(this.firstColorFlag, false, this.secondColorFlag), MotionSchemeKt.value(MotionSchemeKeyTokens.FastEffects, composer, 6), null, null, composer, 0, 12);
            Modifier.Companion companion = Modifier.Companion;
            // The state object is wrapped here rather than having its value read, so the color is
            // not read during this composition pass.
            StateValueReference valueReference = new StateValueReference(state, State.class, "value", "getValue()Ljava/lang/Object;", 0, (byte) 6);
            BoxKt.Box(TextFieldImplKt.textFieldBackground(companion, new StateProducer(valueReference, (byte) 0), this.shape), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted Box and its animation state in place.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
