/*
 * Keeps WorkoutSessionSeven records in a Realm: builds them from remote ROSevenWorkoutSession
 * objects, stores, edits, queries, deletes and flags them for remote deletion. Deleting a session
 * also deletes its WorkoutSession, Syncable and exercise sessions by hand, always before the
 * session itself. Marking for deletion removes sessions that only exist locally, flags those with
 * a remote id, and then renumbers the days of every affected challenge through
 * resetChallengeWorkouts. Several methods open their own transaction, and some are called while
 * another one is already open. Changes are announced through DataChangeManager.
 */
package com.zenveria.seven.model.data.dbmanager;

import androidx.annotation.Nullable;

import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.SevenMonthChallengeDay;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.eventbus.DataChangeManager;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WorkoutSessionSevenManager extends DbManager {

    /**
     * The base class receives WorkoutSessionSeven.class along with the realm that all queries and
     * transactions below use.
     */
    private WorkoutSessionSevenManager(Realm realm) {
       super(realm, WorkoutSessionSeven.class);
    }

    public static WorkoutSessionSevenManager newInstance(Realm realm) {
        return new WorkoutSessionSevenManager(realm);
    }

    /**
     * Passes null for the realm, so the choice of realm is left to the DbManager constructor.
     */
    public static WorkoutSessionSevenManager newInstance() {
        return new WorkoutSessionSevenManager(null);

    }

    /**
     * Delete a single WorkoutSessionSeven and its related objects from the local store.
     */
    private boolean deleteSingleSession(WorkoutSessionSeven workoutSessionSeven) {
        // Read before anything else so that this method neither begins nor commits when a caller
        // already holds a transaction. That is what lets deleteBulkSessions and
        // markBulkSessionsForDeletion call it inside their own open transaction.
        boolean transactionActive = realm.isInTransaction();

        // A null session returns false without touching any transaction.
        if (workoutSessionSeven == null) return false;

        try {
            if (!transactionActive) realm.beginTransaction();
            // Related objects go first because, once the session is deleted, its managed getters
            // can no longer be read. Reversing the order would leave orphans or throw.
            if (workoutSessionSeven.getWorkoutSession() != null)
                workoutSessionSeven.getWorkoutSession().deleteFromRealm();
            if (workoutSessionSeven.getSyncable() != null)
                workoutSessionSeven.getSyncable().deleteFromRealm();
            if (workoutSessionSeven.getExerciseSessions() != null)
                workoutSessionSeven.getExerciseSessions().deleteAllFromRealm();

            workoutSessionSeven.deleteFromRealm();

            if (!transactionActive) realm.commitTransaction();
            return true;
        } catch (Exception ex) {
            // Failure handling is left to DbManager; the caller only sees false.
            handleTransactionError(ex);
            return false;
        }
    }

    /**
     * Runs the whole batch in one transaction and records the challenge id of each session so that
     * the challenge days can be renumbered afterwards. Sessions are not checked for null here, and
     * getSyncable() is expected to be non-null. An empty list still commits an empty transaction,
     * returns true and sends the change event.
     */
    private boolean markBulkSessionsForDeletion(List<WorkoutSessionSeven> _wsss) {
        boolean success = false;
        Set<Integer> chIds = new HashSet<>();

        if (_wsss == null) return false;

        try {
            realm.beginTransaction();

            for (WorkoutSessionSeven ss : _wsss) {

                if (ss.getChallenge() != null) chIds.add(ss.getChallenge().getChallengeId());

                // A remote id of -1 means the session never reached the server. It is deleted at
                // once, and deleteSingleSession sees the open transaction and leaves the commit to
                // this method.
                if (ss.getSyncable().getRemoteId() == -1L) {
                    //Session was only local? Delete!
                    deleteSingleSession(ss);
                } else {
                    //Session has a remoteId and might need deletion from server
                    ss.getSyncable().setPendingForRemoteDelete(true);
                    ss.getSyncable().setHasLocalChange(false); // no need to push changes if it is going to be deleted
                }
            }

            realm.commitTransaction();
            success = true;

        } catch (Exception ex) {
            handleTransactionError(ex);
        }
        //AfterMath
        for (int chId : chIds) {
            resetChallengeWorkouts(chId);
        }
        if (success) DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();

        return success;
    }

    /**
     * Adds a single WorkoutSessionSeven locally.
     */
    public void addWorkoutSession(WorkoutSessionSeven wss, boolean notify) {
        // Wraps the single session in a list so that it follows the same validation and notify
        // path as a batch.
        List<WorkoutSessionSeven> temp = new ArrayList<>();
        temp.add(wss);
        addWorkoutSessionsBulk(temp, notify);
    }

    /**
     * Builds and stores a session from only a circuit count and a time. Durations are derived per
     * circuit: 360 active plus 110 rest gives the 470 total, so 3 circuits give 1080 active, 330
     * rest and 1410 total. No change event is sent.
     */
    public void addWorkoutSessionSevenFromLegacy(int circuits, long timestamp) {
        // The same key becomes the session id and is passed to the WorkoutSession.
        // getCurrentDaysStreakForPlan later reads it back through getExtendedId to find this
        // record.
        int retId = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionSeven.class);
        WorkoutSession ws = WorkoutSessionManager.newInstance(realm).getConstructedSession(null, circuits * 470,
                null, new SevenTimeStamp(timestamp), WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION, retId, null);

        WorkoutSessionSeven wss = new WorkoutSessionSeven();
        wss.setId(retId);
        wss.setWorkoutSession(ws);
        wss.setCircuits(circuits);
        wss.setDurationActive(circuits * 360);
        wss.setDurationRest(circuits * 110);
        wss.setWorkout(null);
        wss.setExerciseSessions(null);
        wss.setPlan(null);
        Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();
        wss.setSyncable(syncable);

        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(wss);
            realm.commitTransaction();
        } catch (Exception ex) {
            handleTransactionError(ex);
        }
    }

    /**
     * Adds WorkoutSessionSevens locally.
     */
    public void addWorkoutSessionsBulk(List<WorkoutSessionSeven> wssList, boolean notify) {
        try {
            realm.beginTransaction();
            for (WorkoutSessionSeven wss : wssList) {
                if (wss != null && wss.getWorkoutSession() != null) {
                    // For a managed workout, adding to its session list stores the session through
                    // that relationship. Sessions without a workout are copied in directly, and an
                    // existing id is updated.
                    if (wss.getWorkout() != null) wss.getWorkout().getWorkoutSessionsSeven().add(wss);
                    else realm.copyToRealmOrUpdate(wss);
                }
            }
            realm.commitTransaction();

        } catch (Exception e) {
            handleTransactionError(e);
        }
        if (notify) DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();
    }

    /**
     * editWorkoutSessionSevenLocally overwrites note, calories and feedback together, so the
     * current note and feedback are passed back and only calories change. The sessions-changed
     * event fires even when no session has this id.
     */
    public void changeCalorieCountByLocalId(int wssId, int calories) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenById(wssId);
        if (wss != null && wss.getWorkoutSession() != null) {
            editWorkoutSessionSevenLocally(wss, wss.getWorkoutSession().getNote(), calories,
                    wss.getUserDifficultyFeedback(), false);
        }
        DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();
    }

    /**
     * Keeps the stored calories and feedback and replaces only the note; no extra sessions-changed
     * event is sent.
     */
    public void changeSessionNoteByRemoteId(long wssRemoteId, String note) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenByRemoteId(wssRemoteId);
        if (wss != null && wss.getWorkoutSession() != null) {
            editWorkoutSessionSevenLocally(wss, note, wss.getWorkoutSession().getCaloriesActive(),
                    wss.getUserDifficultyFeedback(), false);
        }
    }

    public WorkoutSessionSeven createWorkoutSessionSeven(ROSevenWorkoutSession roSevenWorkoutSession) {
        Syncable syncable = SyncableManager.newInstance(realm).getNewDefaultSyncable();
        return createWorkoutSessionSeven(roSevenWorkoutSession, syncable);
    }

    /**
     * Returns an unmanaged session, or null when total or active duration is below 15; nothing is
     * written to the realm here. The workout is looked up by backend id first, then custom remote
     * id, then custom local id, and stays null if none is given. getStartedAt, getInstructorVoice
     * and getExerciseSessions are read without null checks, so the remote object must supply them.
     */
    public WorkoutSessionSeven createWorkoutSessionSeven(ROSevenWorkoutSession roSevenWorkoutSession, Syncable syncable) {

        WorkoutSessionSeven wss = null;

        if (roSevenWorkoutSession.getTotalDuration() >= 15 && roSevenWorkoutSession.getActiveDuration() >= 15) {

            RealmWorkout workout = null;
            if (roSevenWorkoutSession.getWorkoutBackendId() != null)
                workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(roSevenWorkoutSession.getWorkoutBackendId());
            else if (roSevenWorkoutSession.getCustomWorkoutId() != null)
                workout = WorkoutManagerSync.newInstance(realm).getWorkoutByRemoteId(roSevenWorkoutSession.getCustomWorkoutId());
            else if (roSevenWorkoutSession.getCustomWorkoutLocalId() != null)
                workout = WorkoutManager.newInstance(realm).getWorkoutByLocalId(roSevenWorkoutSession.getCustomWorkoutLocalId());

            int retId = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionSeven.class);
            WorkoutSession workoutSession = WorkoutSessionManager.newInstance(realm).getConstructedSession(
                    roSevenWorkoutSession.getActiveCalories(),
                    roSevenWorkoutSession.getTotalDuration(),
                    roSevenWorkoutSession.getHeartRateAverage(),
                    roSevenWorkoutSession.getStartedAt().getSevenTimestamp(),
                    WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION,
                    retId,
                    roSevenWorkoutSession.getNote());

            //Create local copy
            wss = new WorkoutSessionSeven();
            wss.setId(retId);
            wss.setWorkoutSession(workoutSession);
            wss.setCircuits(roSevenWorkoutSession.getCircuits());
            wss.setDurationActive(roSevenWorkoutSession.getActiveDuration());
            wss.setDurationRest(roSevenWorkoutSession.getRestDuration());
            wss.setHeartBoostAchieved(roSevenWorkoutSession.getHeartBoostsAchieved());
            wss.setHeartBoostAvailable(roSevenWorkoutSession.getHeartBoostsAvailable());
            wss.setSource(roSevenWorkoutSession.getDeviceFamily());
            wss.setDeviceOs(roSevenWorkoutSession.getDeviceOs());
            wss.setWorkout(workout);
            wss.setCustomWorkoutName(roSevenWorkoutSession.getCustomWorkoutName());
            wss.setCustomWorkoutId(roSevenWorkoutSession.getCustomWorkoutId());
            wss.setArenaId(roSevenWorkoutSession.getArenaId());
            wss.setArenaDay(roSevenWorkoutSession.getArenaDay());
            wss.setInstructorId(roSevenWorkoutSession.getInstructorVoice().getInstructorId());
            wss.setUserDifficultyFeedback(roSevenWorkoutSession.getDifficultyFeedback());
            wss.setPlanWeek(roSevenWorkoutSession.getPlanWeek());
            wss.setLiveSessionId(roSevenWorkoutSession.getLiveSessionId());

            if (roSevenWorkoutSession.getPlan() != null)
                wss.setPlan(PlanManager.newInstance(realm).getPlanFromId(roSevenWorkoutSession.getPlan().getPlanId()));
            if (roSevenWorkoutSession.getChallenge() != null)
                wss.setChallenge(roSevenWorkoutSession.getChallenge());
            wss.setSyncable(syncable);

            //Add Exercises...
            RealmList<ExerciseSession> esList = new RealmList<>();
            ExerciseManager exMan = ExerciseManager.newInstance(realm);
            // Exercise sessions whose exercise id is not found locally are dropped, so the stored
            // list can be shorter than the remote one.
            for (ROExerciseSession roexS : roSevenWorkoutSession.getExerciseSessions()) {
                RealmExercise exercise = exMan.getExerciseById(roexS.getExerciseId());
                if (exercise != null) {
                    esList.add(new ExerciseSession(roexS, wss, exercise));
                }
            }
            wss.setExerciseSessions(esList);
        }
        return wss;
    }

    /**
     * Each nested deleteSingleSession sees this transaction as active and only deletes. Their
     * individual results are ignored, and no change event is sent.
     */
    public boolean deleteBulkSessions(List<WorkoutSessionSeven> wsss) {
        if (wsss == null) return false;

        try {
            realm.beginTransaction();

            for (WorkoutSessionSeven ss : wsss) {
                deleteSingleSession(ss);
            }

            realm.commitTransaction();

            return true;

        } catch (Exception ex) {
            handleTransactionError(ex);
        }
        return false;
    }

    /**
     * An unknown id yields a null session, which returns false.
     */
    public boolean deleteSingleSession(int wssId) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenById(wssId);
        return deleteSingleSession(wss);
    }

    public boolean deleteSingleSessionByRemoteId(long wssRemoteId) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenByRemoteId(wssRemoteId);
        return deleteSingleSession(wss);
    }

    public boolean didWorkoutWithInstructor(int insId) {
        // True if at least one session stored this instructor id.
        return realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").equalTo("instructorId", insId).count() > 0;
    }

    public boolean didWorkoutWithVoiceOverInstructor() {
        // Realm's between is inclusive, so ids 0 through 7 all count.
        return realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").between("instructorId", 0, 7).count() > 0;
    }

    /**
     * Chains the equality tests with or; ids (4, 9) match workout.id == 4 or workout.id == 9. Null
     * or empty input returns false without querying.
     */
    public boolean doesSessionExistWithWorkoutIds(int... ids) {
        if (ids == null || ids.length == 0) return false;

        RealmQuery<WorkoutSessionSeven> query = realm.where(WorkoutSessionSeven.class);
        for (int i = 0; i < ids.length; i++) {
            if (i > 0) query = query.or();
            query = query.equalTo("workout.id", ids[i]);
        }
        RealmResults<WorkoutSessionSeven> sevenSessions = query.findAll();
        return !sevenSessions.isEmpty();
    }

    /**
     * All three fields are overwritten, and a null note, calories or feedback clears the stored
     * value. A change from the server leaves hasLocalChange false and sends no event, while a
     * local edit sets it so that the sync pushes it.
     */
    public void editWorkoutSessionSevenLocally(WorkoutSessionSeven wss, @Nullable String note, @Nullable Integer calories,
                                               @Nullable RODifficultyFeedback feedback, boolean syncFromRemote) {
        if (wss == null || wss.getWorkoutSession() == null || wss.getSyncable() == null) return;

        try {
            realm.beginTransaction();
            wss.getWorkoutSession().setNote(note);
            wss.getWorkoutSession().setCaloriesActive(calories);
            wss.setUserDifficultyFeedback(feedback); // this may be null but then feedback is reset to null
            wss.getSyncable().setHasLocalChange(!syncFromRemote);

            realm.commitTransaction();
        } catch (Exception ex) {
            handleTransactionError(ex);
        }

        if (!syncFromRemote) { // no need to notify when the change comes from the server
            //Local change is saved and will be synced into remote store -> notify adapter and such
            DataChangeManager.getInstance().onWorkoutSessionsLocallyEdited();
        }
    }

    public RealmResults<WorkoutSessionSeven> getAll() {
        // Highest id first, so getLatestWorkoutSessionSeven takes the session with the largest id.
        return realm.where(WorkoutSessionSeven.class).sort("id", Sort.DESCENDING).findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllAfter(long timeMillis) {
        // The timestamp comparison is strict, and results come back in ascending id order.
        return realm.where(WorkoutSessionSeven.class).greaterThan("workoutSession.timestamp", timeMillis).sort("id", Sort.ASCENDING).findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllSessionsWithChallenges() {
        return realm.where(WorkoutSessionSeven.class)
                .isNotNull("challengeId")
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllSessionsWithChallengesWithId(int challengeId) {
        return realm.where(WorkoutSessionSeven.class)
                .equalTo("challengeId", challengeId)
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Compares the challengeId field with the argument, giving the same set as
     * getAllSessionsWithChallengesWithId for that value.
     */
    public RealmResults<WorkoutSessionSeven> getCompletedSessionsForChallengeLevel(int level){
        return realm.where(WorkoutSessionSeven.class)
                .isNotNull("challengeId")
                .equalTo("challengeId", level)
                .sort("id", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Walks the challenge days backwards from the last one, at most daysInARow days. A day counts
     * if any of its sessions is a seven session whose plan has this id, and the walk stops at the
     * first day that does not count. With 5 days and daysInARow 3, days 4, 3 and 2 are checked; if
     * day 3 fails, the streak is 1.
     */
    public int getCurrentDaysStreakForPlan(int id, int daysInARow) {
        List<SevenMonthChallengeDay> cDays = SevenMonthChallengeController.getInstance().getSevenMonthChallenge().getDays();
        if (cDays.size() == 0) return 0;

        int streak = 0;
        boolean alldone = true;

        WorkoutSessionManager wsMan = WorkoutSessionManager.newInstance(realm);

        for (int i = cDays.size() - 1; i >= cDays.size() - daysInARow; i--) {
            // Stops early when daysInARow exceeds the number of days; a daysInARow of 0 gives a
            // streak of 0.
            if (i < 0) break;

            alldone = false;
            for (int wsId : cDays.get(i).getWorkoutSessionIds()) {
                WorkoutSession ws = wsMan.getWorkoutSessionById(wsId);
                if (ws == null)
                    continue; //just in case the id points to a non-existing session - not needed but still checked
                if (ws.getSessionType() == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) {
                    // The extended id of a seven-type WorkoutSession is the WorkoutSessionSeven id
                    // (see the creation methods), so the result is used without a null check.
                    WorkoutSessionSeven wss = getWorkoutSessionSevenById(ws.getExtendedId());
                    if ( wss.getPlan() != null && wss.getPlan().getId() == id) {
                        alldone = true;
                        break;
                    }
                }
            }
            if (!alldone) break; // missed a day
            streak++;
        }
        return streak;
    }

    public int getDistinctNumberOfInstructors() {
        // Ids 0–7 together count as one instructor, and each distinct id above 7 counts
        // separately. Ids 2, 5, 9, 9 and 12 give 1 + 2 = 3, and negative ids are not counted.
        int count = didWorkoutWithVoiceOverInstructor() ? 1 : 0; //add one if user did workout with any voice over instructor
        count += realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").greaterThan("instructorId", 7).distinct("instructorId").count();
        return count;
    }

    public WorkoutSessionSeven getLatestDefinedWorkoutSessionSeven() {
        return getMostRecentDefinedSevenSessions();
    }

    public WorkoutSessionSeven getLatestWorkoutSessionSeven() {
        RealmResults<WorkoutSessionSeven> wssList = getAll();
        if (!wssList.isEmpty()) return wssList.first();
        return null;
    }

    @Nullable
    public WorkoutSessionSeven getLatestWorkoutSessionSevenForWorkoutId(int workoutId) {
        return realm.where(WorkoutSessionSeven.class).equalTo("workout.id", workoutId).sort("id", Sort.DESCENDING).findFirst();
    }

    public int getMaxPlanWeekLevel() {
        // With no sessions, or only null planWeek values, max returns null and the level defaults
        // to 1.
        Number maxLevel = realm.where(WorkoutSessionSeven.class).max("planWeek");
        int level = (maxLevel != null) ? maxLevel.intValue() : 1;
        return level;
    }

    /**
     * Picks the highest-id session whose workout's sevenId is set and is neither 0 nor 1.
     */
    public WorkoutSessionSeven getMostRecentDefinedSevenSessions() {
        return realm.where(WorkoutSessionSeven.class)
                .sort("id", Sort.DESCENDING)
                .notEqualTo("workout.sevenId", 1)
                .notEqualTo("workout.sevenId", 0)
                .isNotNull("workout.sevenId")
                .findFirst();
    }

    public int getNumOfPlanSessions() {
        // Only sessions that have both a planWeek and a plan are counted;
        // hasExactlyOnePlanChallengeSession uses the same filter.
        return realm.where(WorkoutSessionSeven.class).isNotNull("planWeek").isNotNull("plan").findAll().size();
    }

    public int getNumOfSessions() {
        RealmResults<WorkoutSessionSeven> wssList = getAll();
        return wssList.size();
    }

    public WorkoutSessionSeven getSessionWithTimestamp(long timestamp, boolean isExactTimeHourMinuteRequired) {
        // The query is built by WorkoutSessionManager for this class, so the cast matches the
        // queried type.
        return (WorkoutSessionSeven)WorkoutSessionManager.newInstance(realm).getSessionWithTimestampQuery(WorkoutSessionSeven.class, timestamp, isExactTimeHourMinuteRequired).findFirst();
    }

    public WorkoutSessionSeven getWorkoutSessionSevenById(int id) {
        return realm.where(WorkoutSessionSeven.class).equalTo("id", id).findFirst();
    }

    public WorkoutSessionSeven getWorkoutSessionSevenByRemoteId(long remoteId) {
        // Sessions that never synced share remote id -1, so passing -1 returns whichever of them
        // Realm finds first.
        return realm.where(WorkoutSessionSeven.class).equalTo("syncable.remoteId", remoteId).findFirst();
    }

    public boolean hasExactlyOnePlanChallengeSession() {
        return realm.where(WorkoutSessionSeven.class).isNotNull("plan").isNotNull("planWeek").findAll().size() == 1;
    }

    public boolean hasUserDoneAnyWorkout() {
        return getNumOfSessions() != 0;
    }

    public boolean isWorkoutCompleteForTheWeek(int workoutId, int week) {
        // A timestamp of 0 accepts any session with a positive timestamp.
        return isWorkoutCompleteForTheWeek(workoutId, week, 0);
    }

    public boolean isWorkoutCompleteForTheWeek(int workoutId, int week, long timestamp) {

        return realm.where(WorkoutSessionSeven.class).isNotNull("planWeek").isNotNull("plan")
                .equalTo("planWeek", week)
                .equalTo("workout.id", workoutId)
                .greaterThan("workoutSession.timestamp", timestamp)
                .count() > 0;
    }

    public boolean markBulkSessionsForDeletionByLocalId(List<Integer> wssIds) {
        List<WorkoutSessionSeven> wsss = new ArrayList<>();
        // Ids with no stored session are dropped; an empty result still runs
        // markBulkSessionsForDeletion and returns true.
        for (int id : wssIds) {
            WorkoutSessionSeven wss = getWorkoutSessionSevenById(id);
            if (wss != null) wsss.add(wss);
        }
        return markBulkSessionsForDeletion(wsss);
    }

    public boolean markBulkSessionsForDeletionByRemoteId(List<Long> wssRemoteIds) {
        List<WorkoutSessionSeven> wsss = new ArrayList<>();
        for (long id : wssRemoteIds) {
            WorkoutSessionSeven wss = getWorkoutSessionSevenByRemoteId(id);
            if (wss != null) wsss.add(wss);
        }
        return markBulkSessionsForDeletion(wsss);
    }

    public boolean markSingleSessionForDeletionByLocalId(int _wssId) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenById(_wssId);
        List<WorkoutSessionSeven> temp = new ArrayList<>();
        temp.add(wss);
        // When no session is found, the short-circuit returns false before
        // markBulkSessionsForDeletion runs, so the list holding null is never used.
        return wss != null && markBulkSessionsForDeletion(temp);
    }

    public boolean markSingleSessionForDeletionByRemoteId(long _remoteId) {
        WorkoutSessionSeven wss = getWorkoutSessionSevenByRemoteId(_remoteId);
        List<WorkoutSessionSeven> temp = new ArrayList<>();
        temp.add(wss);
        return wss != null && markBulkSessionsForDeletion(temp);
    }

    /**
     * The caller must own the transaction, and nothing is committed here. Related objects are
     * deleted by hand before each session, in the same order as deleteSingleSession.
     */
    public void removeAllSyncedData() {
        if (!realm.isInTransaction()) throw new IllegalStateException("Realm must be in transaction");

        RealmResults<WorkoutSessionSeven> toBeDeleted = SyncableManager.newInstance(realm).getAllSynced(WorkoutSessionSeven.class);
        for (WorkoutSessionSeven wss : toBeDeleted) {
            //Delete related objects manually
            if (wss.getWorkoutSession() != null)
                wss.getWorkoutSession().deleteFromRealm();
            if (wss.getSyncable() != null)
                wss.getSyncable().deleteFromRealm();
            if (wss.getExerciseSessions() != null)
                wss.getExerciseSessions().deleteAllFromRealm();
            wss.deleteFromRealm();
        }
    }

    public void removeAllWithPendingRemoteDelete() {
        // List contains all items marked as pending for remote delete; they are removed from local storage.
        List<WorkoutSessionSeven> toRemove = SyncableManager.newInstance(realm).getAllPendingForDelete(WorkoutSessionSeven.class);
        // Each deletion goes through deleteSingleSession, which opens and commits its own
        // transaction unless the caller already holds one. No change event is sent.
        for (WorkoutSessionSeven wss : toRemove) {
            deleteSingleSession(wss.getId());
        }
    }

    /**
     * Rewrites the challenge day and level of this challenge's sessions in ascending id order so
     * that they run from the starting values, skipping sessions flagged for remote delete. Each
     * rewrite runs its own executeTransaction, so this must be called outside a transaction.
     */
    public void resetChallengeWorkouts(int challengeId) {
        RealmResults<WorkoutSessionSeven> sessionSevens = getAllSessionsWithChallengesWithId(challengeId);
        ROChallenge resetChallenge = new ROChallenge(challengeId, 1, 1, ChallengeState.ACTIVE);

        for (WorkoutSessionSeven ss : sessionSevens) {
            if (ss.getSyncable().isPendingForRemoteDelete()) continue; //skip workout sessions marked for deletion
            ROChallenge originChallenge = ss.getChallenge();
            // Only sessions whose day or level differs from the expected values are rewritten and
            // marked as locally changed. For ids 10, 11 and 12 on days 1, 2 and 3 with 11 flagged,
            // session 12 is rewritten to the second day.
            if (originChallenge != null && (originChallenge.getDay() != resetChallenge.getDay() || originChallenge.getLevel() != resetChallenge.getLevel())) {
                realm.executeTransaction(realm1 -> {
                    ss.setChallenge(resetChallenge);
                    ss.getSyncable().setHasLocalChange(true);
                });
            }
            // Flagged sessions never reach this line, so they do not use up a day.
            resetChallenge.increaseDay();
        }
    }

}
