/*
 * Composable body for an expanded full-screen search bar, run with the predictive-back state, a
 * Composer and a changed mask. It works out whether the back state changed, and when nothing did
 * it skips the whole group. Otherwise it lays out the full-screen bar around a FocusRequester that
 * persists across recompositions. It then starts two effects: one runs a single time with that
 * requester, and the other restarts whenever the bar's target value changes and also takes the
 * keyboard controller.
 */
package unnamed;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.SearchBarColors;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SearchBarValue;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ExpandedSearchBarContent implements Function3 {
    public final SearchBarState searchBarState;
    public final Modifier modifier;
    public final Shape shape;
    public final SearchBarColors colors;
    public final float elevation;
    public final float tonalElevation;
    public final Function2 windowInsetsProvider;
    public final Function3 content;
    public final Function2 searchBarContent;

    public ExpandedSearchBarContent(SearchBarState searchBarState, Modifier modifier, Shape shape, SearchBarColors searchBarColors, float f, float f2, Function2 function2, Function3 function3, Function2 function22) {
        this.searchBarState = searchBarState;
        this.modifier = modifier;
        this.shape = shape;
        this.colors = searchBarColors;
        this.elevation = f;
        this.tonalElevation = f2;
        this.windowInsetsProvider = function2;
        this.content = function3;
        this.searchBarContent = function22;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        PredictiveBackState predictiveBackState = (PredictiveBackState) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 1 and 2 (mask 6) are both zero, the caller gave no verdict on the state, so it
        // is compared here: bit 8 selects instance comparison, and the result writes 4 for changed
        // or 2 for unchanged. For example, 0 with a changed state becomes 4.
        if ((intValue & 6) == 0) {
            intValue |= ((intValue & 8) == 0 ? composer.changed(predictiveBackState) : composer.changedInstance(predictiveBackState)) ? 4 : 2;
        }
        // The body is skipped only when the masked bits equal 18, that is, the state reports
        // unchanged (2) with bit 16 set and the low bit clear. A value of 20 (changed plus 16)
        // masks to 16 and runs.
        if (!composer.shouldExecute((intValue & 19) != 18, intValue & 1)) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and traceEventEnd below are each guarded by the same check, so they stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(625093617, intValue, -1, "androidx.compose.material3.ExpandedFullScreenSearchBar.<anonymous> (SearchBar.kt:362)");
            }
            Object rememberedValue = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion_2;
            // The FocusRequester is created only when the slot is empty, so the same instance
            // survives recompositions and is shared by the layout lambda and the effect.
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FocusRequester();
                composer.updateRememberedValue(rememberedValue);
            }
            FocusRequester focusRequester = (FocusRequester) rememberedValue;
            // The shift moves the state's change bits from bits 1–2 into bits 4–6, the slot of the
            // second parameter. For example, intValue 4 gives 32, OR 384, so 416. The insets are
            // fetched anew on each run by invoking the provider with this composer and 0.
            SearchBarKt._access$FullScreenSearchBarLayout_EQC0FA8(this.searchBarState, predictiveBackState, ComposableLambdaKt.rememberComposableLambda(-2142632188, true, new FocusRequesterContent(focusRequester, this.searchBarContent), composer, 54), this.modifier, this.shape, this.colors, this.elevation, this.tonalElevation, (WindowInsets) this.windowInsetsProvider.invoke(composer, 0), this.content, composer, (intValue << 3) & 112 | 384);
            Unit unit = Unit.INSTANCE;
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                // Remembered with no keys and launched under the Unit key, so this effect starts
                // once when the group enters composition.
                rememberedValue2 = new FocusRequesterEffect(focusRequester, null, (byte) 1);
                composer.updateRememberedValue(rememberedValue2);
            }
            EffectsKt.LaunchedEffect(unit, (Function2) rememberedValue2, composer, 6);
            SoftwareKeyboardController softwareKeyboardController = composer.consume(CompositionLocalsKt.getLocalSoftwareKeyboardController());
            SearchBarState searchBarState = this.searchBarState;
            SearchBarValue targetValue = searchBarState.getTargetValue();
            boolean changed = composer.changed(searchBarState) | composer.changed(softwareKeyboardController);
            Object rememberedValue3 = composer.rememberedValue();
            // The effect lambda is rebuilt when the state or the keyboard controller changes, so
            // it never keeps an old reference. Keying the launch on targetValue restarts it on
            // each target change.
            if (changed || rememberedValue3 == companion.getEmpty()) {
                rememberedValue3 = new SearchBarHideKeyboardEffect(searchBarState, softwareKeyboardController, null, (byte) 1);
                composer.updateRememberedValue(rememberedValue3);
            }
            EffectsKt.LaunchedEffect(targetValue, (Function2) rememberedValue3, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
