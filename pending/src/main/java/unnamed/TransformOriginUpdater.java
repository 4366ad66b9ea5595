/*
 * Implements Kotlin Function2 three ways, chosen by the kind byte. Kinds 0 and 1 take two IntRect
 * values, compute a menu transform origin from them with MenuKt.calculateTransformOrigin and store
 * the boxed result in the shared MutableState, so readers of that state see the new origin. Any
 * other kind is a composable body that draws a TextButton whose click handler is a
 * StateUpdateLambda built on the same state.
 */
package unnamed;

import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.MenuKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.window.PopupProperties;

import com.zenveria.seven.legacy.ui.screens.plantab.ComposableSingletons$PlanTabFragmentKt;
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TransformOriginUpdater implements Function2 {

    public final byte kind;
    public final MutableState state;

    public TransformOriginUpdater(MutableState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value, Object second) {
        switch (kind) {
            case 0: {
                IntRect parentBounds = (IntRect) value;
                IntRect anchorBounds = (IntRect) second;
                PopupProperties properties = AndroidMenu_androidKt.a;

                state.setValue(TransformOrigin.box_impl(MenuKt.calculateTransformOrigin(parentBounds, anchorBounds)));
                return Unit.INSTANCE;
            }
            case 1: {
                IntRect anchorBounds = (IntRect) value;
                IntRect popupContentBounds = (IntRect) second;
                state.setValue(TransformOrigin.box_impl(MenuKt.calculateTransformOrigin(anchorBounds, popupContentBounds)));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                int changed = (Integer) second;

                PlanTabFragment.Companion companion = PlanTabFragment.Companion_2;
                // The low bits of changed let Compose skip this body when its inputs are
                // unchanged; in that case skipToGroupEnd below keeps the composition in step
                // instead of emitting the button.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-312912745, changed, -1, "com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment.WorkoutNotDoneHeader.<anonymous> (PlanTabFragment.kt:1186)");
                    }

                    Object rememberedValue = composer.rememberedValue();
                    // The click lambda is created once and cached in the composition, so
                    // recompositions reuse the same instance rather than handing TextButton a new
                    // parameter each time.
                    if (rememberedValue == Composer.Companion_2.getEmpty()) {
                        rememberedValue = new StateUpdateLambda(state, (byte) 16);
                        composer.updateRememberedValue(rememberedValue);
                    }

                    ButtonKt.TextButton((Function0) rememberedValue, null, false, null, null, null, null, null, null, ComposableSingletons$PlanTabFragmentKt.INSTANCE.getLambda$_1687113964$app(), composer, 805306374, 510);

                    // traceEventEnd runs only while tracing is active, matching the
                    // traceEventStart above.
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
