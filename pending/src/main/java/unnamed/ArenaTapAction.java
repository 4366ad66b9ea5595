/*
 * Runs one of four arena-screen tap actions against an arena fragment and the Ready view state it
 * captured; the variant byte fixed at construction picks which. Variant 0 and the default case
 * each send an analytics event and then open a screen through WorkoutBrowsableActivity. Variant 1
 * opens today's exercise list once the daily workout is done, and otherwise opens the arena
 * workout. Variant 2 hands the arena and base activity to the view model to start a workout. Every
 * branch reads the arena from the captured state.
 */
package unnamed;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.model.entities.Arena;
import com.zenveria.seven.legacy.model.entities.ArenaKt;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.arena.ArenaContestantsViewed;
import com.zenveria.seven.service.analytics.events.misc.LobbyTapped;
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.ui.activity.type.InnerFragmentType;
import com.zenveria.seven.ui.screens.arena.ArenaFragment;
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel;
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewState;
import com.zenveria.seven.ui.viewmodels.Referrer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ArenaTapAction implements Function0 {
    // Selects which arena action this instance runs.
    public final byte variant;
    public final ArenaFragment fragment;
    public final ArenaViewState.Ready state;

    /**
     * Takes the variant explicitly, so any of the four actions can be built here; the two-argument
     * constructor below covers variant 1 only.
     */
    public ArenaTapAction(ArenaFragment arenaFragment, ArenaViewState.Ready ready, byte b) {
        this.variant = b;
        this.fragment = arenaFragment;
        this.state = ready;
    }

    /**
     * Fixes the variant at 1, the daily-workout action; the argument order is the reverse of the
     * three-argument constructor.
     */
    public ArenaTapAction(ArenaViewState.Ready ready, ArenaFragment arenaFragment) {
        this.variant = 1;
        this.state = ready;
        this.fragment = arenaFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Any byte other than 0, 1 or 2, negative values included, falls through to the lobby
        // action.
        switch (this.variant) {
            case 0:
                ArenaFragment.Companion companion = ArenaFragment.Companion;
                AnalyticsController.Companion.getInstance().sendEvent(new ArenaContestantsViewed());
                // The contestants screen receives the arena id followed by three flag strings, all
                // as text, in the order shown.
                WorkoutBrowsableActivity.startActivity(this.fragment.getContext(), InnerFragmentType.ARENA_CONTESTANTS, true, new String[]{String.valueOf(this.state.getArena().getId()), "true", "true", "false"});
                return Unit.INSTANCE;
            case 1:
                ArenaFragment.Companion companion1 = ArenaFragment.Companion;
                // A finished daily workout leads to the read-only exercise list, and an unfinished
                // one leads into the workout itself.
                if (this.state.getArena().getDidDailyWorkout()) {
                    ArenaFragment arenaFragment = this.fragment;
                    Context context = arenaFragment.getContext();
                    InnerFragmentType innerFragmentType = InnerFragmentType.EXERCISES_LIST;
                    Integer workoutIdForToday = ArenaKt.getWorkoutIdForToday(this.state.getArena());
                    // The ternary avoids unboxing a null id: a missing id is passed as "-1", while
                    // id 42 is passed as "42".
                    WorkoutBrowsableActivity.startActivity(context, innerFragmentType, new String[]{String.valueOf(workoutIdForToday != null ? workoutIdForToday.intValue() : -1)});
                } else {
                    ArenaFragment arenaFragment2 = this.fragment;
                    WorkoutManager newInstance = WorkoutManager.newInstance(arenaFragment2.getRealm());
                    RealmWorkout workoutByBackendId = newInstance.getWorkoutByBackendId(ArenaKt.getWorkoutIdForToday(this.state.getArena()));
                    Number currentDay = ArenaKt.getCurrentDay(this.state.getArena());
                    // Without a current day the tap does nothing; when the day is known, the
                    // workout opens with Referrer.ARENA, that day and the arena id.
                    if (currentDay != null) {
                        arenaFragment2.getBaseActivity().openArenaWorkout(workoutByBackendId, Referrer.ARENA, currentDay.intValue(), this.state.getArena().getId(), false);
                    }
                }
                // Unit.INSTANCE fills Function0's return value, so callers get no result.
                return Unit.INSTANCE;
            case 2:
                ArenaFragment.Companion companion2 = ArenaFragment.Companion;
                ArenaViewModel arenaViewModel = this.fragment.getArenaViewModel();
                Arena arena = this.state.getArena();
                BaseActivity baseActivity = this.fragment.getBaseActivity();
                // Throws NullPointerException here if the fragment has no base activity, before
                // the view model is called.
                Objects.requireNonNull(baseActivity);
                arenaViewModel.startWorkout(arena, baseActivity);
                return Unit.INSTANCE;
            default:
                ArenaFragment.Companion companion3 = ArenaFragment.Companion;
                AnalyticsController.Companion.getInstance().sendEvent(new LobbyTapped(LobbyTapped.LobbyType.Arena));
                // The lobby receives the arena id and the arena's end value, both turned into
                // text.
                WorkoutBrowsableActivity.startActivity(this.fragment.getContext(), InnerFragmentType.ARENA_LOBBY, false, new String[]{String.valueOf(this.state.getArena().getId()), String.valueOf(ArenaKt.getEndOfArena(this.state.getArena()))});
                return Unit.INSTANCE;
        }
    }
}
