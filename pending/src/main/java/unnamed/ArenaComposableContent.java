/*
 * Packages a fragment and all the arguments of its arenaBottomSheet call as a (Composer, int)
 * function, the shape Compose uses to run a composable again. The constructor freezes fourteen
 * values. Each invoke casts the first argument to Composer and ignores the second. It then calls
 * arenaBottomSheet on the stored fragment with the stored values and two change-flag words made
 * from the last two fields, and returns Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ArenaComposableContent implements Function2 {

    public final ArenaFragment fragment;
    public final boolean enabled;
    public final int position;
    public final long timeMillis;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final ArenaViewState.Ready.DownloadState downloadState;
    public final Integer count;
    public final int index;
    /**
     * Whatever the names suggest, invoke uses badgeCount and badgeCount2 only as the raw inputs to
     * updateChangedFlags, which yield the two change-flag words passed to arenaBottomSheet.
     */
    public final int badgeCount;
    public final int badgeCount2;

    public ArenaComposableContent(ArenaFragment fragment, boolean enabled, int position, long timeMillis, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, ArenaViewState.Ready.DownloadState downloadState, Integer count, int index, int badgeCount, int badgeCount2) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.position = position;
        this.timeMillis = timeMillis;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.downloadState = downloadState;
        this.count = count;
        this.index = index;
        this.badgeCount = badgeCount;
        this.badgeCount2 = badgeCount2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ArenaFragment arenaFragment = this.fragment;
        boolean enabled = this.enabled;
        int position = this.position;
        long timeMillis = this.timeMillis;
        Function0 firstAction = this.firstAction;
        Function0 secondAction = this.secondAction;
        Function0 thirdAction = this.thirdAction;
        Function0 fourthAction = this.fourthAction;
        Function0 fifthAction = this.fifthAction;
        ArenaViewState.Ready.DownloadState downloadState = this.downloadState;
        Integer count = this.count;
        int index = this.index;
        // ORing in 1 sets the lowest bit, which the Compose flag encoding uses to force the call
        // to run, so a stored 0 becomes 1 before updateChangedFlags adjusts the packed bits. The
        // second word gets no forced bit.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.badgeCount | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.badgeCount2);
        ArenaFragment.Companion companion = ArenaFragment.Companion;
        arenaFragment.arenaBottomSheet(enabled, position, timeMillis, firstAction, secondAction, thirdAction, fourthAction, fifthAction, downloadState, count, index, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
