/*
 * Replays one of four composable calls on recomposition. The constructor stores a modifier, three
 * ints and a mode byte. invoke receives the Composer as its first argument and uses mode to pick
 * the target composable, which int slot carries the changed flags and where the other ints go.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadgeKt;
import com.zenveria.seven.legacy.ui.customview.profile.ProfileDuelsKt;
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostFragmentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DuelProgressRecomposer
implements Function2 {
    /**
     * Chooses the call in invoke: 0 calls ArenaBadge, 1 calls ArenaBadge150, 2 calls the
     * lost-arena body, and any other value calls UsersDuelProgress.
     */
    public final byte mode;
    public final int first;
    public final int second;
    public final Modifier modifier;
    public final int third;

    /**
     * Stores the same five fields as the other constructor; only the parameter order differs, so
     * callers can pass the ints before the modifier.
     */
    public DuelProgressRecomposer(int first, int second, Modifier modifier, int third, byte mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.third = third;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        switch (this.mode) {
            case 0: {
                // In modes 0 and 1, second holds the changed flags; OR-ing 1 sets their lowest bit
                // before Compose's updateChangedFlags adjusts them, and third goes out as the last
                // argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
                ArenaBadgeKt.ArenaBadge(this.modifier, this.first, composer, flags, this.third);
                return Unit.INSTANCE;
            }
            case 1: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.second | 1);
                ArenaBadgeKt.ArenaBadge150(this.modifier, this.first, composer, flags, this.third);
                return Unit.INSTANCE;
            }
            case 2: {
                // In mode 2 and the default case, the roles swap: third holds the changed flags
                // and second is passed through unchanged as the fourth argument.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.third | 1);
                ArenaLostFragmentKt.body(this.first, this.modifier, composer, this.second, flags);
                return Unit.INSTANCE;
            }
            default: {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.third | 1);
                ProfileDuelsKt.UsersDuelProgress(this.first, this.modifier, composer, this.second, flags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the modifier first; otherwise it is identical to the constructor above.
     */
    public DuelProgressRecomposer(Modifier modifier, int first, int second, int third, byte mode) {
        this.mode = mode;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
