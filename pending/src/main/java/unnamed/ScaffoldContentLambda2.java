/*
 * Holds the arguments of one scaffold call and replays that call when Compose invokes it with a
 * Composer and a changed value. The first constructor fixes the variant at 0 and captures the
 * arguments for NavDisplay. The second takes the variant and captures the arguments for
 * ThreePaneScaffold. invoke switches on the variant, casts each generic slot back to the type its
 * constructor stored, and passes on the stored flags.
 */
package unnamed;

import androidx.compose.animation.SizeTransform;
import androidx.compose.material3.adaptive.layout.PaneExpansionState;
import androidx.compose.material3.adaptive.layout.PaneScaffoldDirective;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldHorizontalOrder;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldKt;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldState;
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation3.scene.SceneStrategy;
import androidx.navigation3.ui.NavDisplayKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class ScaffoldContentLambda2 implements Function2 {
    /**
     * 0 selects NavDisplay, 1 selects ThreePaneScaffold with a ThreePaneScaffoldValue in second,
     * and any other value selects ThreePaneScaffold with a ThreePaneScaffoldState there.
     */
    public final byte variant;
    public final Modifier modifier;
    /**
     * The slots first to eighth mean different things for each constructor; first is the entry
     * list under variant 0 but the PaneScaffoldDirective otherwise, so every cast in invoke
     * depends on the variant.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Function fifth;
    public final Object sixth;
    public final Function seventh;
    public final Function eighth;
    /**
     * flags goes through updateChangedFlags with bit 0 set; flags2 reaches the target call
     * unchanged.
     */
    public final int flags;
    public final int flags2;

    public ScaffoldContentLambda2(List entries, Modifier modifier, Alignment alignment, SceneStrategy strategy, SizeTransform transform, Function1 first, Function1 second, Function2 third, Function0 onBack, int flags, int flags2) {
        this.variant = 0;
        this.first = entries;
        this.modifier = modifier;
        this.second = alignment;
        this.third = strategy;
        this.fourth = transform;
        this.fifth = first;
        this.sixth = second;
        this.seventh = third;
        this.eighth = onBack;
        this.flags = flags;
        this.flags2 = flags2;
    }

    /**
     * scaffoldState is typed Object because invoke casts it to ThreePaneScaffoldValue for variant
     * 1 and to ThreePaneScaffoldState for other non-zero variants. The variant passed here must
     * not be 0, because the NavDisplay branch would cast these slots to types they do not hold.
     */
    public ScaffoldContentLambda2(Modifier modifier, PaneScaffoldDirective directive, Object scaffoldState, ThreePaneScaffoldHorizontalOrder order, Function3 firstPane, Function3 secondPane, PaneExpansionState expansionState, Function4 paneExpansionDragHandle, Function3 thirdPane, int flags, int flags2, byte variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.first = directive;
        this.second = scaffoldState;
        this.third = order;
        this.fourth = firstPane;
        this.fifth = secondPane;
        this.sixth = expansionState;
        this.seventh = paneExpansionDragHandle;
        this.eighth = thirdPane;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        ProvidableCompositionLocal compositionLocal;
        switch (this.variant) {
            case 0:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Under this variant, fifth and sixth hold the two Function1 values, seventh the
                // Function2 and eighth the Function0 back callback.
                NavDisplayKt.NavDisplay((List) this.first, this.modifier, (Alignment) this.second, (SceneStrategy) this.third, (SizeTransform) this.fourth, (Function1) this.fifth, (Function1) this.sixth, (Function2) this.seventh, (Function0) this.eighth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
                break;
            case 1:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                compositionLocal = ThreePaneScaffoldKt.a;
                ThreePaneScaffoldKt.ThreePaneScaffold(this.modifier, (PaneScaffoldDirective) this.first, (ThreePaneScaffoldValue) this.second, (ThreePaneScaffoldHorizontalOrder) this.third, (Function3) this.fourth, (Function3) this.fifth, (PaneExpansionState) this.sixth, (Function4) this.seventh, (Function3) this.eighth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
                break;
            // Covers every variant other than 0 and 1; it differs from the case above only in
            // casting second to ThreePaneScaffoldState, which picks the other ThreePaneScaffold
            // overload.
            default:
                composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                compositionLocal = ThreePaneScaffoldKt.a;
                ThreePaneScaffoldKt.ThreePaneScaffold(this.modifier, (PaneScaffoldDirective) this.first, (ThreePaneScaffoldState) this.second, (ThreePaneScaffoldHorizontalOrder) this.third, (Function3) this.fourth, (Function3) this.fifth, (PaneExpansionState) this.sixth, (Function4) this.seventh, (Function3) this.eighth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.flags2);
        }

        return Unit.INSTANCE;
    }
}
