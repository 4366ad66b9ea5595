/*
 * Replays a composable call when Compose asks a recompose scope to run again. The constructor
 * captures the call's arguments and changed flags. invoke, given a Composer as p1, routes on
 * variant to one of five calls: a contestants badge on ArenaFragment, the infinite-list handler, a
 * player surface, the annual-offer prompt or a time-picker title. Each case casts target and arg,
 * sets bit 0x1 in one flag word, passes that word through updateChangedFlags and returns Unit. If
 * target or arg has the wrong type for the variant, a ClassCastException is thrown only when
 * invoke runs.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.TimePickerDialogDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.media3.common.Player;
import androidx.media3.ui.compose.PlayerSurfaceKt;

import com.zenveria.seven.legacy.ui.compose.extensions.ModifierExtensionsKt;
import com.zenveria.seven.legacy.ui.customview.prompts.PromptsAnnualOfferViewKt;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes one of several composables with the captured arguments and updated changed flags;
 * {@code variant} selects which one.
 */
public final class ComposableLambdaWrapper2 implements Function2 {
    /**
     * Picks the case in invoke: 0 through 3 have their own cases, and every other value, such as
     * 4, falls to the time-picker title.
     */
    public final byte variant;
    public final Object target;
    public final int param;
    public final Object arg;
    /**
     * These flag words are forwarded to the replayed call; which of the two gets bit 0x1 and
     * updateChangedFlags depends on the case.
     */
    public final int changedBits;
    public final int changedBits2;

    public ComposableLambdaWrapper2(Object target, int param, Object arg, int changedBits, int changedBits2, byte variant) {
        this.variant = variant;
        this.target = target;
        this.param = param;
        this.arg = arg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Sets the same fields as the first constructor, but types arg as a Modifier, which matches
     * the cases that cast arg to Modifier (0, 2 and default).
     */
    public ComposableLambdaWrapper2(Object target, Modifier arg, int param, int changedBits, int changedBits2, byte variant) {
        this.variant = variant;
        this.target = target;
        this.arg = arg;
        this.param = param;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes variant to 3, whose case casts both target and arg to Function0 and passes them as the
     * upgrade and continue callbacks.
     */
    public ComposableLambdaWrapper2(int param, Function0 target, Function0 arg, int changedBits, int changedBits2) {
        this.variant = 3;
        this.param = param;
        this.target = target;
        this.arg = arg;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                ArenaFragment arenaFragment = (ArenaFragment) target;
                Modifier modifier = (Modifier) arg;
                Composer c = (Composer) p1;
                p2 = (Integer) p2;
                // Unlike the other cases, the first flag word goes through unchanged, and the
                // second one gets bit 0x1 and updateChangedFlags.
                arenaFragment.contestantsBadge(param, modifier, c, changedBits, RecomposeScopeImplKt.updateChangedFlags(changedBits2 | 0x1));
                return Unit.INSTANCE;
            case 1:
                LazyListState lazyState = (LazyListState) target;
                Function0 onLoadNextPage = (Function0) arg;
                Composer c1 = (Composer) p1;
                p2 = ((Integer) p2).intValue();
                ModifierExtensionsKt.InfiniteListHandler(lazyState, param, onLoadNextPage, c1, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1), changedBits2);
                return Unit.INSTANCE;
            case 2:
                Player player = (Player) target;
                Modifier surfaceModifier = (Modifier) arg;
                Composer composer = (Composer) p1;
                p2 = ((Integer) p2).intValue();
                PlayerSurfaceKt.PlayerSurface(player, surfaceModifier, param, composer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1), changedBits2);
                return Unit.INSTANCE;
            case 3:
                Function0 onUpgradeClick = (Function0) target;
                Function0 onContinueClick = (Function0) arg;
                Composer bottomSheetComposer = (Composer) p1;
                p2 = ((Integer) p2).intValue();
                PromptsAnnualOfferViewKt.PromptsAnnualOfferView(param, onUpgradeClick, onContinueClick, bottomSheetComposer, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1), changedBits2);
                return Unit.INSTANCE;
            default:
                TimePickerDialogDefaults timePickerDialogDefaults = (TimePickerDialogDefaults) target;
                Modifier defaultModifier = (Modifier) arg;
                Composer composer2 = (Composer) p1;
                p2 = (Integer) p2;
                timePickerDialogDefaults.Title_pK_nZyw(param, defaultModifier, composer2, RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1), changedBits2);
                return Unit.INSTANCE;
        }
    }
}
