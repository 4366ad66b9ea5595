/*
 * Finds the user's current plan week and the workouts scheduled, completed and still pending in
 * it, reading plan, fitness level and plan days from the stored workout-session config. The week
 * number comes from the progression use case resolved through Koin, and most methods fetch it
 * again on each call, so results follow whatever week that use case reports at that moment.
 * Completion checks go through the workout session manager, and completed workouts are counted
 * from the later of install time and the plan's last reset. The Realm given at construction may be
 * null; it is passed on to DbManager and to every manager created here.
 */
package com.zenveria.seven.model.plans;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenveria.seven.domain.usecase.GetProgressionUseCase;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.source.dbmanager.CurrentPlanManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.resource.PlanScheduleCategoryManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.legacy.model.workoutsession.WSConfig;
import com.zenveria.seven.util.CommonUtils;

import io.realm.Realm;
import org.koin.java.KoinJavaComponent;
import io.realm.RealmList;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PlanWeekDataManager extends DbManager {

    /**
     * Used to read the workout-session config from preferences and the app's install timestamp.
     */
    private Context context;

    public PlanWeekDataManager(Context context, @Nullable Realm realm) {
        super(realm, RealmWorkout.class);
        this.context = context;
    }

    public static PlanWeekDataManager newInstance(Context context) {
        return new PlanWeekDataManager(context, null);
    }

    public static PlanWeekDataManager newInstance(Context context, Realm realm) {
        return new PlanWeekDataManager(context, realm);
    }




    /**
     * Workouts are open in week 1 or earlier, or at any week for a member.
     */
    public boolean areWorkoutsUnlockedInPlan() {
        return getCurrentWeekInPlan() <= 1 || MembershipStatus.isUserMember();
    }

    public RealmList<RealmWorkout> getAllWorkoutsForPlanOnCurrentWeek() {
        WSConfig config = AppPreferences.getInstance(context).getWSConfig();

        RealmList<RealmWorkout> workouts = PlanScheduleCategoryManager.getAllWorkoutsForPlanID(realm, context, config.getPlan(), config.getFitnessLevel(), getCurrentWeekInPlan());

        // A null schedule result becomes an empty list, so callers can iterate without a null
        // check.
        return workouts != null ? workouts : new RealmList<RealmWorkout>();
    }

    public RealmList<RealmWorkout> getCompletedWorkoutsOnCurrentWeek() {
        RealmList<RealmWorkout> completedWorkouts = new RealmList<>();

        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm);
        CurrentPlanManager currentPlanManager = new CurrentPlanManager(realm);

        // A missing last reset counts as 0, so the install timestamp then sets the lower bound.
        Long lastResetTimeStamp = currentPlanManager.getCurrentPlan().getLastReset();
        lastResetTimeStamp = lastResetTimeStamp == null ? 0 : lastResetTimeStamp;
        int currentWeek = getCurrentWeekInPlan();

        for (RealmWorkout workout : getAllWorkoutsForPlanOnCurrentWeek()) {
            // The reset stamp is multiplied by 1000 before it is compared with the install
            // timestamp, and the later of the two is where counting starts; for example, a reset
            // of 5 becomes 5000 and wins over an install time of 4000.
            if (workout != null &&
                    workoutSessionSevenManager.isWorkoutCompleteForTheWeek(workout.getLocalId(),
                    currentWeek, Math.max(CommonUtils.getInstalledAtTimestamp(context), lastResetTimeStamp * 1000))) {

                completedWorkouts.add(workout);
            }
        }

        return completedWorkouts;
    }

    public int getCurrentWeekInPlan() {
        // The current program keeps the plan week in its progression (the earlier challenge
        // controller is no longer recalculated).
        return KoinJavaComponent.<GetProgressionUseCase>get(GetProgressionUseCase.class).invoke().getPlanWeek();
    }

    /**
     * Best next workout available on the current plan week.
     * @return The next workout if any or Workout with ID 1 if all workout are done.
     */
    public RealmWorkout getNextWorkoutInPlan() {
        return getNextWorkoutInPlan(0);
    }

    /**
     * Best next workout available on the current plan week.
     * @param lookAheadDays Minimum calendar day of an incomplete workout to return it right away.
     * @return The next workout if any or Workout with ID 1 if all workout are done.
     */
    @Nullable
    public RealmWorkout getNextWorkoutInPlan(int lookAheadDays) {
        //get the current week in plan. Get all workouts for the current week and plan days.
        int currentWeekInPlan = getCurrentWeekInPlan();
        WorkoutSessionSevenManager workoutSessionManager = WorkoutSessionSevenManager.newInstance(realm);

        WSConfig wsConfig = AppPreferences.getInstance(context).getWSConfig();

        List<Integer> planDays = PlanDaysUtils.getEnabledDaysOnly(wsConfig.getPlanDays());

        RealmList<RealmWorkout> workoutsForPlanOnCurrentWeek = getWorkoutsForPlanOnCurrentWeek();

        // Lines the upcoming workouts up with the last plan days: with 5 enabled days and 3
        // workouts the offset is 2, so the workouts map to planDays[2], [3] and [4].
        int dayMappingOffset = planDays.size() - workoutsForPlanOnCurrentWeek.size();
        int numCompletedWorkouts = getNumCompletedWorkoutsOnCurrentWeek();

        // In week 1 with nothing completed, the first upcoming workout is returned without
        // checking whether it is complete.
        if (currentWeekInPlan == 1 && numCompletedWorkouts == 0) {
            if (workoutsForPlanOnCurrentWeek.size() > 0) {
                return workoutsForPlanOnCurrentWeek.get(0);
            }
        } else {
            int i = 0;
            RealmWorkout firstIncompleteWorkout = null;
            for (RealmWorkout workout : workoutsForPlanOnCurrentWeek) {
                int workoutCalendarDay = 0;
                // A workout with no matching plan day gets day value 0, which only passes the
                // check below when lookAheadDays is 0 or less.
                if (planDays.size() > dayMappingOffset + i) {
                    workoutCalendarDay = planDays.get(dayMappingOffset + i);
                }
                i++;

                if (workout != null && !workoutSessionManager.isWorkoutCompleteForTheWeek(workout.getLocalId(), currentWeekInPlan)) {
                    // Day values are Calendar day constants, so lookAheadDays is compared against
                    // those; workouts below it are not returned at once, and the most recent such
                    // incomplete workout is kept as the fallback.
                    if (workoutCalendarDay >= lookAheadDays) {
                        return workout;
                    } else {
                        firstIncompleteWorkout = workout;
                    }
                }
            }

            if (firstIncompleteWorkout != null) {
                return firstIncompleteWorkout;
            }
        }

        // Reached when no incomplete workout was found, or in week 1 with an empty list; returns
        // the workout whose local id is 1.
        return WorkoutManager.newInstance(realm).getWorkoutByLocalId(1);
    }

    public int getNumCompletedWorkoutsOnCurrentWeek() {
        return getCompletedWorkoutsOnCurrentWeek().size();
    }

    public int getNumWorkoutsOnCurrentWeek(Boolean ignoreInstallWeek) {
        CurrentPlanManager currentPlanManager = new CurrentPlanManager(realm);
        RealmList<Integer> overriddenWorkoutDays = currentPlanManager.getCurrentPlan().getOverriddenWorkoutDays();

        int out = 0;
        // Each entry equal to 1 counts as one workout day.
        for (Integer numWorkouts : overriddenWorkoutDays) {
            if (numWorkouts == 1) {
                out++;
            }
        }

        if (ignoreInstallWeek) {
            return out;
        }

        Calendar installDate = Calendar.getInstance();
        installDate.setTime(new Date(CommonUtils.getInstalledAtTimestamp(context)));
        // The week is the install week only when both week of year and year match today; otherwise
        // the full count is returned.
        if (installDate.get(Calendar.WEEK_OF_YEAR) != Calendar.getInstance().get(Calendar.WEEK_OF_YEAR) ||
                installDate.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            return out;
        }

        // In the install week, workout days before the install day are not counted
        WeekDay installDay = WeekDay.fromCalendarInt(installDate.get(Calendar.DAY_OF_WEEK));
        // Workout days whose index comes before the install day's zero-based index are subtracted;
        // installing on index 3 with workout days at indexes 0, 2 and 4 gives 3 − 2 = 1.
        for (int i = 0; i < overriddenWorkoutDays.size(); i++) {
            if (overriddenWorkoutDays.get(i) == 1 && i < installDay.toZeroStartingIndex()) {
                out--;
            }
        }

        // Keeps the result from going negative.
        if (out <= -1) {
            out = 0;
        }

        return out;
    }

    public RealmList<RealmWorkout> getWorkoutsForPlanOnCurrentWeek() {
        WSConfig config = AppPreferences.getInstance(context).getWSConfig();

        // Unlike the all-workouts lookup, this one passes the enabled plan days to the
        // upcoming-workouts query.
        RealmList<RealmWorkout> workouts = PlanScheduleCategoryManager.getUpcomingWorkoutsForPlanID(realm, context, config.getPlan(), config.getFitnessLevel(), config.getPlanDays(), getCurrentWeekInPlan());

        return workouts != null ? workouts : new RealmList<RealmWorkout>();
    }

    public RealmList<RealmWorkout> getWorkoutsForPlanOnNextWeeks(int nextWeeks) {
        WSConfig config = AppPreferences.getInstance(context).getWSConfig();
        // Looks ahead nextWeeks weeks from the current one; unlike the current-week method, a null
        // result is returned as is.
        return PlanScheduleCategoryManager.getUpcomingWorkoutsForPlanID(realm, context, config.getPlan(), config.getFitnessLevel(), config.getPlanDays(), getCurrentWeekInPlan() + nextWeeks);
    }

    public boolean isFirstWorkoutInTheCurrentPlan(RealmWorkout workout) {
        RealmList<RealmWorkout> currentWeekWorkouts = getWorkoutsForPlanOnCurrentWeek();
        RealmWorkout first = currentWeekWorkouts.isEmpty() ? null : currentWeekWorkouts.first();

        if (first == null) {
            return false;
        }

        // Matches by local id rather than object identity, so the passed workout must not be null.
        return first.getLocalId() == workout.getLocalId();
    }

    public boolean isWorkoutComplete(RealmWorkout workout) {
        // Rebuilds the completed list on each call, so every check queries the sessions again.
        return getCompletedWorkoutsOnCurrentWeek().contains(workout);
    }

}
