package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.network.model.enums.ROAccessType;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.ROFitnessLevel;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.resource.SeasonalCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategory;
import com.zenveria.seven.model.data.resource.WorkoutCategoryManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.purchases.MembershipStatus;
import com.zenveria.seven.model.workoutsession.WorkoutSessionConfig;

import android.content.res.Resources;
import androidx.annotation.Nullable;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

/**
 * Workouts in the database. The local id decides the kind of workout: 0 is freestyle, 1 is the
 * default, 1 to 9999 is built-in, and 10000 or more with category 0 is custom.
 */
public class WorkoutManager extends DbManager {

    public static final int FREESTYLE_WORKOUT_ID = 0;
    public static final int DEFAULT_WORKOUT_ID = 1;
    public static final int CUSTOM_WORKOUT_MIN_ID = 10000;

    public WorkoutManager(Realm realm) {
        super(realm, RealmWorkout.class);
    }

    public static WorkoutManager newInstance() {
        return new WorkoutManager(null);
    }

    public static WorkoutManager newInstance(Realm realm) {
        return new WorkoutManager(realm);
    }

    public RealmWorkout getWorkoutByLocalId(int localId) {
        return realm.where(RealmWorkout.class).equalTo("id", localId).findFirst();
    }

    /**
     * The backend id is stored as sevenId. A null id finds nothing.
     */
    public RealmWorkout getWorkoutByBackendId(Integer backendId) {
        if (backendId == null) return null;
        return realm.where(RealmWorkout.class).equalTo("sevenId", backendId).findFirst();
    }

    /** The earlier name of getWorkoutByBackendId: the seven id is the backend id. */
    public RealmWorkout getWorkoutBySevenId(Integer sevenId) {
        return getWorkoutByBackendId(sevenId);
    }

    public RealmWorkout getWorkoutByRemoteId(long remoteId) {
        if (SyncableManager.isUnsetRemoteIdLookup(remoteId)) {
            return null;
        }
        return realm.where(RealmWorkout.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    public RealmWorkout getDefaultWorkout() {
        return getWorkoutByLocalId(DEFAULT_WORKOUT_ID);
    }

    /**
     * Every plan starts from the one default workout (local id 1, see RealmWorkout.isDefault).
     */
    public RealmWorkout getDefaultWorkoutBasedOnPlan(ROPlanType planType, ROFitnessLevel planLevel) {
        return getDefaultWorkout();
    }

    public RealmWorkout getFreestyleWorkout() {
        return getWorkoutByLocalId(FREESTYLE_WORKOUT_ID);
    }

    /**
     * Every workout, including locked, custom and freestyle ones.
     */
    public RealmResults<RealmWorkout> getAllWorkouts() {
        return realm.where(RealmWorkout.class).sort("id", Sort.ASCENDING).findAll();
    }

    /**
     * Workouts of the chosen kinds, custom workouts never included, ascending by id.
     */
    public RealmResults<RealmWorkout> getAllWorkouts(boolean includeFreestyle, boolean includeDefault, boolean includeBuiltIn) {
        return buildKindQuery(includeFreestyle, includeDefault, includeBuiltIn).sort("id", Sort.ASCENDING).findAll();
    }

    /**
     * Same kinds as getAllWorkouts, only the workouts the user can open.
     */
    public List<RealmWorkout> getAllUnlockedWorkouts(boolean includeFreestyle, boolean includeDefault, boolean includeBuiltIn) {
        List<RealmWorkout> unlocked = new ArrayList<>();
        boolean isMember = MembershipStatus.isUserMember(realm);
        for (RealmWorkout workout : getAllWorkouts(includeFreestyle, includeDefault, includeBuiltIn)) {
            if (isMember || isWorkoutUnlockedStatus(workout)) unlocked.add(workout);
        }
        return unlocked;
    }

    /**
     * Up to count workouts in random order, picked from the category workouts (no freestyle or
     * custom ones).
     */
    public List<RealmWorkout> getRandomWorkouts(int count) {
        List<RealmWorkout> workouts = new ArrayList<>(getWorkoutsForCategories(true));
        Collections.shuffle(workouts);
        return workouts.subList(0, Math.min(count, workouts.size()));
    }

    /**
     * Today's workout: one of the built-in workouts open without membership, a different one each
     * day of the year; the default workout when none is open.
     */
    public RealmWorkout getDailyWorkout() {
        List<RealmWorkout> open = new ArrayList<>();
        for (RealmWorkout workout : getAllWorkouts(false, true, true)) {
            if (isWorkoutUnlockedStatus(workout)) open.add(workout);
        }
        if (open.isEmpty()) return getDefaultWorkout();
        return open.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % open.size());
    }

    private RealmQuery<RealmWorkout> buildKindQuery(boolean includeFreestyle, boolean includeDefault, boolean includeBuiltIn) {
        RealmQuery<RealmWorkout> query = realm.where(RealmWorkout.class).lessThan("id", CUSTOM_WORKOUT_MIN_ID);
        if (!includeFreestyle) query = query.notEqualTo("id", FREESTYLE_WORKOUT_ID);
        if (!includeDefault) query = query.notEqualTo("id", DEFAULT_WORKOUT_ID);
        if (!includeBuiltIn) query = query.lessThanOrEqualTo("id", DEFAULT_WORKOUT_ID);
        return query;
    }

    /**
     * The workouts listed in the workout categories: with the flag, freestyle and custom workouts
     * are left out.
     */
    public RealmResults<RealmWorkout> getWorkoutsForCategories(boolean filterOutFreeStyleAndCustomWorkouts) {
        RealmQuery<RealmWorkout> query = realm.where(RealmWorkout.class);
        if (filterOutFreeStyleAndCustomWorkouts) {
            query = query.notEqualTo("id", FREESTYLE_WORKOUT_ID)
                    .beginGroup()
                        .lessThan("id", CUSTOM_WORKOUT_MIN_ID)
                        .or()
                        .notEqualTo("categoryId", 0)
                    .endGroup();
        }
        return query.sort("id", Sort.ASCENDING).findAll();
    }

    /**
     * The user's custom workouts, not those waiting for their remote delete, newest first.
     */
    public RealmResults<RealmWorkout> getAllCustomWorkouts() {
        return SyncableManager.ignorePendingForRemoteDelete(realm.where(RealmWorkout.class)
                .equalTo("categoryId", 0)
                .greaterThanOrEqualTo("id", CUSTOM_WORKOUT_MIN_ID))
                .sort("id", Sort.DESCENDING)
                .findAll();
    }

    /**
     * The workouts a category's details screen lists: the favourites, custom and unlocked
     * categories use their own queries above; any other category lists its workouts from
     * getWorkoutsForCategories by category id. The queries need no resources.
     */
    public List<RealmWorkout> getAllWorkoutsForCategoryDetails(int categoryId, Resources resources) {
        if (categoryId == WorkoutCategoryManager.Companion.getCATEGORY_FAVOURITES().getId()) {
            return getAllFavouriteWorkouts();
        }
        if (categoryId == WorkoutCategoryManager.Companion.getCATEGORY_MY_OWN().getId()) {
            return getAllCustomWorkouts();
        }
        if (categoryId == WorkoutCategoryManager.Companion.getCATEGORY_UNLOCKED_WORKOUTS().getId()) {
            return getAllUnlockedWorkouts(false, false, true);
        }
        List<RealmWorkout> workouts = new ArrayList<>();
        for (RealmWorkout workout : getWorkoutsForCategories(true)) {
            if (workout.getCategoryId() == categoryId) workouts.add(workout);
        }
        return workouts;
    }

    /**
     * The oldest learn tab's check of the selected workout (the oldest session config's): one the
     * database no longer holds, or a seasonal one the shown seasonal category leaves out, goes back
     * to the default workout, keeping circuits and instructor.
     */
    public void validateSelectedWorkout(Resources resources, AppPreferences preferences, @Nullable SeasonalCategory seasonalCategory) {
        WorkoutSessionConfig config = preferences.getWorkoutSessionConfig();
        RealmWorkout selected = getWorkoutByLocalId(config.getWorkoutId());
        boolean valid = selected != null;
        WorkoutCategory category = valid ? WorkoutCategoryManager.getCategoryById(selected.getCategoryId()) : null;
        if (category != null && category.isSeasonal()) {
            valid = false;
            if (seasonalCategory != null) {
                for (RealmWorkout w : seasonalCategory.getWorkouts()) {
                    if (w.getLocalId() == selected.getLocalId()) valid = true;
                }
            }
        }
        if (!valid) {
            preferences.saveWorkoutSessionConfig(new WorkoutSessionConfig(DEFAULT_WORKOUT_ID, config.getCircuits(), config.getInstructorId()));
        }
    }

    /**
     * Whether the user can open the workout: members open every workout, others those unlocked
     * for them (see isWorkoutUnlockedStatus).
     */
    public boolean isWorkoutUnlocked(RealmWorkout workout) {
        if (workout == null) return false;
        return MembershipStatus.isUserMember(realm) || isWorkoutUnlockedStatus(workout);
    }

    /**
     * The workout's own state, without membership: freestyle, default and custom workouts are
     * always open; others when their access type is anything but Locked.
     */
    public boolean isWorkoutUnlockedStatus(RealmWorkout workout) {
        if (workout == null) return false;
        if (workout.isFreestyle() || workout.isDefault() || workout.isCustom()) return true;
        return workout.getAccessType() != null && workout.getAccessType() != ROAccessType.Locked;
    }

    /**
     * True when a built-in workout besides the default one has been unlocked.
     */
    public boolean hasUnlockedWorkout() {
        for (RealmWorkout workout : getAllWorkouts(false, false, true)) {
            if (isWorkoutUnlockedStatus(workout)) return true;
        }
        return false;
    }

    public int getNumOfRewardedWorkouts() {
        return (int) realm.where(RealmWorkout.class)
                .equalTo("accessType", ROAccessType.Rewarded.getNativeValue())
                .count();
    }

    /**
     * Sets the workout Paid (owned) or Locked (not owned), with the time of the change. With
     * notifyForSync the change is pushed on the next sync.
     */
    public void setWorkoutPurchaseStatus(int workoutLocalId, boolean owned, boolean notifyForSync) {
        setWorkoutAccessType(workoutLocalId, owned ? ROAccessType.Paid : ROAccessType.Locked, notifyForSync);
    }

    public void unlockWorkoutByLocalId(int workoutLocalId) {
        setWorkoutAccessType(workoutLocalId, ROAccessType.Rewarded, true);
    }

    private void setWorkoutAccessType(int workoutLocalId, ROAccessType accessType, boolean notifyForSync) {
        try {
            realm.beginTransaction();
            RealmWorkout workout = getWorkoutByLocalId(workoutLocalId);
            // The default workout stays free.
            if (workout != null && !workout.isDefault()) {
                workout.setAccessType(accessType);
                workout.setAccessTimestamp(SevenTimeStamp.now());
                if (notifyForSync) markLocalChange(workout);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }
        if (notifyForSync) handleSyncPendingWriteScenario(workoutLocalId);
    }

    /**
     * A favourite keeps the time it was set; sync pushes the change when notifyForSync is set.
     */
    public void setWorkoutFavourite(RealmWorkout workout, boolean favourite, boolean notifyForSync) {
        if (workout == null) return;
        try {
            realm.beginTransaction();
            applyFavourite(workout, favourite, notifyForSync);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }
        if (notifyForSync) handleSyncPendingWriteScenario(workout.getLocalId());
    }

    /**
     * Several favourites in one transaction; only workouts whose state changes are written.
     */
    public void setWorkoutsFavourite(List<Pair<RealmWorkout, Boolean>> workouts, boolean notifyForSync) {
        try {
            realm.beginTransaction();
            for (Pair<RealmWorkout, Boolean> pair : workouts) {
                RealmWorkout workout = pair.getFirst();
                if (workout != null && workout.isValid() && workout.isFavourite() != pair.getSecond()) {
                    applyFavourite(workout, pair.getSecond(), notifyForSync);
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    private void applyFavourite(RealmWorkout workout, boolean favourite, boolean notifyForSync) {
        workout.setFavourite(favourite);
        workout.setFavouriteTimestamp(favourite ? SevenTimeStamp.now() : new SevenTimeStamp(0, 0));
        if (notifyForSync) markLocalChange(workout);
    }

    private void markLocalChange(RealmWorkout workout) {
        if (workout.getSyncable() != null) workout.getSyncable().setHasLocalChange(true);
    }

    /**
     * A new custom workout, not yet stored: the next free custom id, category 0, no exercises and
     * a new default syncable. saveWorkout stores it.
     */
    public RealmWorkout setupNewCustomWorkout() {
        Number maxId = realm.where(RealmWorkout.class).greaterThanOrEqualTo("id", CUSTOM_WORKOUT_MIN_ID).max("id");
        RealmWorkout workout = new RealmWorkout();
        workout.setLocalId(maxId == null ? CUSTOM_WORKOUT_MIN_ID : maxId.intValue() + 1);
        workout.setCategoryId(0);
        workout.setAccessType(ROAccessType.Custom);
        workout.setCreatedAtTimestamp(SevenTimeStamp.now());
        workout.setExercises(new RealmList<RealmExercise>());
        workout.setWorkoutSessionsSeven(new RealmList<WorkoutSessionSeven>());
        workout.setCustomIconUploaded(false);
        workout.setSyncable(SyncableManager.newInstance(realm).getNewDefaultSyncable());
        return workout;
    }

    /**
     * Stores the workout, replacing the row with the same id; the change is pushed on the next
     * sync.
     */
    public boolean saveWorkout(RealmWorkout workout) {
        return upsertWorkout(workout, false);
    }

    /**
     * Writes the workout in its own transaction. Workouts received from sync are stored as they
     * are; local edits are flagged for the next sync.
     */
    protected boolean upsertWorkout(RealmWorkout workout, boolean fromSync) {
        if (workout == null) return false;
        try {
            realm.beginTransaction();
            if (!fromSync) {
                if (workout.getSyncable() == null) {
                    workout.setSyncable(SyncableManager.newInstance(realm).getNewDefaultSyncable());
                }
                markLocalChange(workout);
            }
            realm.copyToRealmOrUpdate(workout);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return false;
        }
        if (!fromSync) handleSyncPendingWriteScenario(workout.getLocalId());
        // Open lists (the custom workouts, a workout's screen) reload on WORKOUTS_CHANGED.
        DataChangeManager.getInstance().onWorkoutDataSetChanged(false);
        return true;
    }

    /**
     * Adds or replaces the workouts in one transaction.
     */
    public void addWorkoutsBulk(List<RealmWorkout> workouts) {
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(workouts);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * A custom workout never pushed is deleted at once; a synced one waits for its remote delete.
     */
    public void markWorkoutForDeletion(int workoutLocalId) {
        RealmWorkout workout = getWorkoutByLocalId(workoutLocalId);
        if (workout == null) return;
        Syncable syncable = workout.getSyncable();
        if (syncable == null || !syncable.hasRemoteId()) {
            deleteWorkoutByLocalId(workoutLocalId);
            DataChangeManager.getInstance().onWorkoutDataSetChanged(false);
            return;
        }
        try {
            realm.beginTransaction();
            syncable.setPendingForRemoteDelete(true);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
            return;
        }
        handleSyncPendingWriteScenario(workoutLocalId);
        DataChangeManager.getInstance().onWorkoutDataSetChanged(false);
    }

    /**
     * Deletes the workout and its syncable; runs in the caller's transaction when one is open.
     */
    public void deleteWorkoutByLocalId(int workoutLocalId) {
        boolean ownTransaction = !realm.isInTransaction();
        try {
            if (ownTransaction) realm.beginTransaction();
            RealmWorkout workout = getWorkoutByLocalId(workoutLocalId);
            if (workout != null) {
                if (workout.getSyncable() != null) workout.getSyncable().deleteFromRealm();
                workout.deleteFromRealm();
            }
            if (ownTransaction) realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Built-in workouts that share the most exercises with the given one, same category first on
     * a tie, at most limit of them.
     */
    public RealmList<RealmWorkout> getSimilarWorkouts(RealmWorkout workout, int limit, boolean onlyUnlocked) {
        RealmList<RealmWorkout> similar = new RealmList<>();
        if (workout == null) return similar;

        Set<Integer> exerciseIds = new HashSet<>(workout.getExerciseIds());
        List<RealmWorkout> candidates = new ArrayList<>();
        List<Integer> scores = new ArrayList<>();
        for (RealmWorkout candidate : getAllWorkouts(false, true, true)) {
            if (candidate.getLocalId() == workout.getLocalId()) continue;
            if (onlyUnlocked && !isWorkoutUnlocked(candidate)) continue;
            int shared = 0;
            for (Integer id : new HashSet<>(candidate.getExerciseIds())) {
                if (exerciseIds.contains(id)) shared++;
            }
            int score = shared * 2 + (candidate.getCategoryId() == workout.getCategoryId() ? 1 : 0);
            if (score == 0) continue;
            int index = 0;
            while (index < scores.size() && scores.get(index) >= score) index++;
            candidates.add(index, candidate);
            scores.add(index, score);
        }
        for (int i = 0; i < candidates.size() && i < limit; i++) {
            similar.add(candidates.get(i));
        }
        return similar;
    }

    /**
     * The workouts the user marked as favourite, the most recently favoured first.
     */
    public RealmResults<RealmWorkout> getAllFavouriteWorkouts() {
        return realm.where(RealmWorkout.class).equalTo("favourite", true)
                .sort("favouriteDate", Sort.DESCENDING).findAll();
    }

    /**
     * The stored session of the challenge's day and level, the latest one if there are several.
     */
    public WorkoutSessionSeven getSessionForDay(ROChallenge challenge) {
        return realm.where(WorkoutSessionSeven.class)
                .equalTo("challengeId", challenge.getChallengeId())
                .equalTo("challengeDay", challenge.getDay())
                .equalTo("challengeLevel", challenge.getLevel())
                .sort("id", Sort.DESCENDING)
                .findFirst();
    }

    /**
     * Workouts the user owns: bought (Paid) or earned (Rewarded).
     */
    public int getNumOfPurchasedOrEarnedWorkouts() {
        return (int) realm.where(RealmWorkout.class)
                .beginGroup()
                    .equalTo("accessType", ROAccessType.Paid.getNativeValue())
                    .or()
                    .equalTo("accessType", ROAccessType.Rewarded.getNativeValue())
                .endGroup()
                .count();
    }

    /**
     * Rewarded workouts unlocked before the given time (the first stored session, in
     * milliseconds), i.e. earned by progress that was reset since.
     */
    public int getNumOfEarnedWorkoutsBeforeDataReset(long firstWorkoutSessionTimestamp) {
        int count = 0;
        for (RealmWorkout workout : realm.where(RealmWorkout.class)
                .equalTo("accessType", ROAccessType.Rewarded.getNativeValue()).findAll()) {
            if (workout.getAccessTimestamp().getTimestamp() < firstWorkoutSessionTimestamp) count++;
        }
        return count;
    }

    /**
     * Unlocks one locked built-in workout, picked at random, as a reward. Returns its id, or -1
     * when every workout is already unlocked.
     */
    public int unlockRandomWorkout() {
        List<Integer> lockedIds = new ArrayList<>();
        for (RealmWorkout workout : getAllWorkouts(false, false, true)) {
            if (!isWorkoutUnlockedStatus(workout)) lockedIds.add(workout.getLocalId());
        }
        if (lockedIds.isEmpty()) return -1;
        int workoutId = lockedIds.get((int) (Math.random() * lockedIds.size()));
        unlockWorkoutByLocalId(workoutId);
        return workoutId;
    }

    /**
     * Ids of the built-in workouts unlocked for the user (membership aside), for the watch.
     */
    public List<Integer> getUnlockedWorkoutIdsForWear() {
        List<Integer> ids = new ArrayList<>();
        for (RealmWorkout workout : getAllWorkouts(false, true, true)) {
            if (isWorkoutUnlockedStatus(workout)) ids.add(workout.getLocalId());
        }
        return ids;
    }

    /**
     * The workout of the latest stored Seven session, or null.
     */
    public RealmWorkout getMostRecentWorkoutSevenWorkout() {
        for (WorkoutSessionSeven session : realm.where(WorkoutSessionSeven.class).sort("id", Sort.DESCENDING).findAll()) {
            if (session.getSyncable() != null && session.getSyncable().isPendingForRemoteDelete()) continue;
            if (session.getWorkout() != null) return session.getWorkout();
        }
        return null;
    }

    /**
     * The 30-day challenges the user takes part in (see getAllChallenges).
     */
    public List<ROChallenge> getAllActiveChallenges() {
        return getAllChallenges();
    }

    /**
     * The joined challenge with the id, or the challenge at day 1, level 1 when it was never
     * joined.
     */
    public ROChallenge getActiveChallengeByIdOrDefault(int challengeId) {
        for (ROChallenge challenge : getAllChallenges()) {
            if (challenge.getChallengeId() == challengeId) return challenge;
        }
        return new ROChallenge(challengeId, 1, 1, ChallengeState.ACTIVE);
    }

    /**
     * The 30-day challenges the user takes part in, one per challenge id, each at the day and
     * level of its latest stored session, with that session's time as mostRecentTimestamp.
     */
    public List<ROChallenge> getAllChallenges() {
        List<ROChallenge> challenges = new ArrayList<>();
        for (WorkoutSessionSeven session : realm.where(WorkoutSessionSeven.class).sort("id", Sort.DESCENDING).findAll()) {
            if (session.getSyncable() != null && session.getSyncable().isPendingForRemoteDelete()) continue;
            ROChallenge challenge = session.getChallenge();
            if (challenge == null || challenges.contains(challenge)) continue;
            if (session.getWorkoutSession() != null) {
                challenge.setMostRecentTimestamp(session.getWorkoutSession().getTimestamp());
            }
            challenges.add(challenge);
        }
        return challenges;
    }
}
