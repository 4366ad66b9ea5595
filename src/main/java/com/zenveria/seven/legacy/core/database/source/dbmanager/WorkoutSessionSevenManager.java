/*
 * Stores and queries the app's Seven workout sessions in Realm, each a WorkoutSessionSeven linked
 * to a parent WorkoutSession, a Syncable, optional exercise sessions, a workout, a plan and a
 * challenge. Remote sessions flow through findWorkoutForSession and applySessionToSeven, either
 * into new unmanaged objects that addWorkoutSession persists or into existing ones during a sync
 * transaction. Deletion either removes every linked record at once or, for sessions that already
 * have a remote ID, only flags their Syncable for remote delete, after which the affected
 * challenges' day numbering is rebuilt. Some methods open their own transactions, some require the
 * caller's, and deleteSessionRecords works either way.
 */
package com.zenveria.seven.legacy.core.database.source.dbmanager;

import com.zenveria.seven.domain.model.SevenMonthChallengeDay;
import com.zenveria.seven.legacy.core.database.config.PrimaryKeyFactory;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.Syncable;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.base.DbManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODifficultyFeedback;
import com.zenveria.seven.model.data.remotemodel.enums.ChallengeState;
import com.zenveria.seven.model.data.remotemodel.objects.ROChallenge;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.legacy.model.challenge.LegacyProgressionCalculator;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.Pair;

import unnamed.LiveSessionCallbacks;
import unnamed.StateErrors;

public class WorkoutSessionSevenManager extends DbManager {

    /**
     * Hands the Realm and the managed entity class to DbManager, which supplies the realm field
     * and handleTransactionError used throughout.
     */
    public WorkoutSessionSevenManager(Realm realm) {
        super(realm, WorkoutSessionSeven.class);
    }

    /**
     * Passes a null Realm to the constructor; what DbManager does with it is decided there.
     */
    public static WorkoutSessionSevenManager newInstance() {
        return new WorkoutSessionSevenManager(null);
    }

    public static WorkoutSessionSevenManager newInstance(Realm activeRealm) {
        return new WorkoutSessionSevenManager(activeRealm);
    }

    /**
     * Copies the remote fields onto the session without opening a transaction, so a managed
     * session must already be in one. The plan is resolved from the remote plan's ID through
     * PlanManager and becomes null when the remote has none, while a null remote challenge leaves
     * the existing challenge untouched.
     */
    public final void applySessionToSeven(WorkoutSessionSeven workoutSessionSeven, ROSevenWorkoutSession remoteSession) {
        workoutSessionSeven.setCircuits(remoteSession.getCircuits());
        workoutSessionSeven.setDurationActive(remoteSession.getActiveDuration());
        workoutSessionSeven.setDurationRest(remoteSession.getRestDuration());
        workoutSessionSeven.setHeartBoostAchieved(remoteSession.getHeartBoostsAchieved());
        workoutSessionSeven.setHeartBoostAvailable(remoteSession.getHeartBoostsAvailable());
        workoutSessionSeven.setSource(remoteSession.getDeviceFamily());
        workoutSessionSeven.setDeviceOs(remoteSession.getDeviceOs());
        workoutSessionSeven.setCustomWorkoutName(remoteSession.getCustomWorkoutName());
        workoutSessionSeven.setCustomWorkoutId(remoteSession.getCustomWorkoutId());
        workoutSessionSeven.setArenaId(remoteSession.getArenaId());
        workoutSessionSeven.setArenaDay(remoteSession.getArenaDay());
        workoutSessionSeven.setInstructorId(remoteSession.getInstructorVoice().getInstructorId());
        workoutSessionSeven.setUserDifficultyFeedback(remoteSession.getDifficultyFeedback());
        workoutSessionSeven.setPlanWeek(remoteSession.getPlanWeek());
        workoutSessionSeven.setLiveSessionId(remoteSession.getLiveSessionId());
        workoutSessionSeven.setPlan(remoteSession.getPlan() != null ? PlanManager.newInstance(realm).getPlanFromId(remoteSession.getPlan().getPlanId().intValue()) : null);
        if (remoteSession.getChallenge() != null)
            workoutSessionSeven.setChallenge(remoteSession.getChallenge());
    }

    /**
     * Wraps the single session in a one-element list so it takes the same validation, transaction
     * and notification path as a bulk insert.
     */
    public void addWorkoutSession(WorkoutSessionSeven workoutSessionSeven, boolean notifyDataChanged) {
        List<WorkoutSessionSeven> newWorkoutSessionSevenList = new ArrayList<>();
        newWorkoutSessionSevenList.add(workoutSessionSeven);
        addWorkoutSessionsBulk(newWorkoutSessionSevenList, notifyDataChanged);
    }

    /**
     * Builds a session from only a circuit count and a start time, deriving every duration from
     * fixed per-circuit values: 360 active plus 110 rest gives the 470 total, so 3 circuits yield
     * 1410 total, 1080 active and 330 rest. The new session has no workout, exercise sessions or
     * plan, is written in its own transaction and fires no data-change event.
     */
    public void addWorkoutSessionSevenFromLegacy(int circuits, long timeStamp) {

        // The same key is used as the session's own ID and as the extended ID of the parent
        // WorkoutSession, which is how the parent points back to this record.
        int sevenSessionIdKey = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionSeven.class);
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
        WorkoutSession workoutSession = workoutSessionManager.getConstructedSession(null, circuits * 470, null, new SevenTimeStamp(timeStamp), WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION, sevenSessionIdKey, null);

        WorkoutSessionSeven workoutSessionSeven = new WorkoutSessionSeven();
        workoutSessionSeven.setId(sevenSessionIdKey);
        workoutSessionSeven.setWorkoutSession(workoutSession);
        workoutSessionSeven.setCircuits(circuits);
        workoutSessionSeven.setDurationActive(circuits * 360);
        workoutSessionSeven.setDurationRest(circuits * 110);
        workoutSessionSeven.setWorkout(null);
        workoutSessionSeven.setExerciseSessions(null);

        workoutSessionSeven.setPlan(null);

        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        Syncable syncable = syncableManager.getNewDefaultSyncable();
        workoutSessionSeven.setSyncable(syncable);

        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(workoutSessionSeven);
            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }
    }

    /**
     * Writes all sessions in one transaction, silently skipping null entries and entries without a
     * parent WorkoutSession. The notification flag is checked after the try block, so the event
     * fires even when the transaction failed.
     */
    public void addWorkoutSessionsBulk(List<WorkoutSessionSeven> workoutSessionSevenList, boolean notifyDataChanged) {

        try {
            realm.beginTransaction();

            for (WorkoutSessionSeven workoutSessionSeven : workoutSessionSevenList) {

                if (workoutSessionSeven == null)
                    continue;

                if (workoutSessionSeven.getWorkoutSession() == null)
                    continue;

                // A session with a workout is only appended to that workout's session list,
                // relying on Realm to store it through that relationship; only sessions without a
                // workout are copied directly.
                if (workoutSessionSeven.getWorkout() != null) {
                    workoutSessionSeven.getWorkout().getWorkoutSessionsSeven().add(workoutSessionSeven);
                } else {
                    realm.copyToRealmOrUpdate(workoutSessionSeven);
                }

            }

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }

        if (notifyDataChanged) {
            DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();
        }
    }

    /**
     * Requires an open transaction, since every setter here writes to managed objects;
     * updateWorkoutSessionsSevenFromSync provides one. Sessions lacking a parent session or
     * Syncable are ignored without error.
     */
    public final void updateFromRemoteSession(WorkoutSessionSeven workoutSessionSeven, ROSevenWorkoutSession remoteSevenSession, long syncVersion) {

        if (workoutSessionSeven == null || workoutSessionSeven.getWorkoutSession() == null || workoutSessionSeven.getSyncable() == null)
            return;

        // Edit parent workout session:
        RealmWorkout foundWorkout = findWorkoutForSession(remoteSevenSession);
        SevenTimeStamp sevenTimeStamp = remoteSevenSession.getStartedAt().getSevenTimestamp();
        WorkoutSession workoutSession = workoutSessionSeven.getWorkoutSession();
        workoutSession.setCaloriesActive(remoteSevenSession.getActiveCalories());
        workoutSession.setDurationTotal(remoteSevenSession.getTotalDuration());
        workoutSession.setHeartRateAverage(remoteSevenSession.getHeartRateAverage());
        workoutSession.setTimestamp(sevenTimeStamp.getTimestamp());
        workoutSession.setTimeZoneOffset(sevenTimeStamp.getOffset());
        // The local timestamp is the UTC timestamp shifted by the zone offset, so a timestamp of
        // 1000 with an offset of 3600 stores 4600.
        workoutSession.setTimestampLocal(sevenTimeStamp.getTimestamp() + sevenTimeStamp.getOffset());
        workoutSession.setNote(remoteSevenSession.getNote());
        // Apply remote session:
        applySessionToSeven(workoutSessionSeven, remoteSevenSession);

        RealmWorkout oldWorkout = workoutSessionSeven.getWorkout();

        // The workout is only reassigned when a workout was found and differs by local ID from the
        // current one; when no workout can be found the existing link is kept rather than cleared.
        if (foundWorkout != null && (oldWorkout == null || oldWorkout.getLocalId() != foundWorkout.getLocalId())) {
            // If the old workout still exists, remove this session from its list:
            if (oldWorkout != null)
                oldWorkout.getWorkoutSessionsSeven().remove(workoutSessionSeven);
            // Add to new workout
            foundWorkout.getWorkoutSessionsSeven().add(workoutSessionSeven);
            workoutSessionSeven.setWorkout(foundWorkout);
        }

        // Update Syncable:
        workoutSessionSeven.getSyncable().setRemoteId(remoteSevenSession.getRemoteId());
        workoutSessionSeven.getSyncable().setSyncVersion(syncVersion);
        workoutSessionSeven.getSyncable().setHasLocalChange(false);

    }

    /**
     * Works both standalone and inside a caller's transaction: it only begins and commits when
     * none was open, so markSessionsForDeletion and deleteBulkSessions can call it within their
     * own. Returns false for a null session or a failed delete.
     */
    public final boolean deleteSessionRecords(WorkoutSessionSeven workoutSessionSeven) {
        boolean wasAlreadyInTransaction = realm.isInTransaction();

        if (workoutSessionSeven == null)
            return false;

        try {
            if (!wasAlreadyInTransaction)
                realm.beginTransaction();

            if (workoutSessionSeven.getWorkoutSession() != null)
                workoutSessionSeven.getWorkoutSession().deleteFromRealm();
            if (workoutSessionSeven.getSyncable() != null)
                workoutSessionSeven.getSyncable().deleteFromRealm();
            if (workoutSessionSeven.getExerciseSessions() != null)
                workoutSessionSeven.getExerciseSessions().deleteAllFromRealm();

            // The session itself is deleted last because its linked records are read through it,
            // and a deleted Realm object can no longer be accessed.
            workoutSessionSeven.deleteFromRealm();

            if (!wasAlreadyInTransaction)
                realm.commitTransaction();

            return true;

        } catch (Exception e) {
            handleTransactionError(e);
            return false;
        }
    }

    /**
     * Keeps the current note and difficulty feedback and replaces only the calories, as a
     * non-silent edit that marks the session for upload. The seven-sessions event fires even when
     * no session matched the ID.
     */
    public void changeCalorieCountByLocalId(int localId, int caloriesActive) {

        WorkoutSessionSeven workoutSessionSeven = getWorkoutSessionSevenById(localId);

        if (workoutSessionSeven != null && workoutSessionSeven.getWorkoutSession() != null ) {
            editWorkoutSessionSevenLocally(workoutSessionSeven, workoutSessionSeven.getWorkoutSession().getNote(), caloriesActive,
                    workoutSessionSeven.getUserDifficultyFeedback(), false);
        }

        DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();
    }

    /**
     * Keeps the current calories and feedback and replaces only the note; unlike the calorie
     * change, it fires no seven-sessions event of its own beyond the local-edit event.
     */
    public void changeSessionNoteByRemoteId(long remoteId, String sessionNote) {
        WorkoutSessionSeven workoutSessionSeven = getWorkoutSessionSevenByRemoteId(remoteId);
        if (workoutSessionSeven != null && workoutSessionSeven.getWorkoutSession() != null) {
            editWorkoutSessionSevenLocally(workoutSessionSeven, sessionNote, workoutSessionSeven.getWorkoutSession().getCaloriesActive(),
                    workoutSessionSeven.getUserDifficultyFeedback(), false);
        }
    }

    /**
     * Gives the new session a fresh default Syncable from SyncableManager.
     */
    public WorkoutSessionSeven createWorkoutSessionSeven(ROSevenWorkoutSession remoteSevenSession) {
        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        Syncable syncable = syncableManager.getNewDefaultSyncable();
        return createWorkoutSessionSeven(remoteSevenSession, syncable);
    }

    /*
    Rejects a session whose total or active duration is less than 15.
     */
    public WorkoutSessionSeven createWorkoutSessionSeven(ROSevenWorkoutSession remoteSevenSession, Syncable syncable) {

        // If the total or active duration is under 15, then the session is invalid and not created:
        if (remoteSevenSession.getTotalDuration() < 15 || remoteSevenSession.getActiveDuration() < 15) {
            // A session with a total or active duration under 15 yields null, so callers must
            // handle a missing result.
            return null;
        }

        // Find the realm workout for this session:
        RealmWorkout foundWorkout = findWorkoutForSession(remoteSevenSession);
        // The returned session is unmanaged and only built in memory; it is stored once passed to
        // addWorkoutSession or addWorkoutSessionsBulk.
        int sevenSessionIdKey = (int) PrimaryKeyFactory.getInstance().nextKey(WorkoutSessionSeven.class);
        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
        WorkoutSession workoutSession = workoutSessionManager.getConstructedSession(remoteSevenSession.getActiveCalories(), remoteSevenSession.getTotalDuration(), remoteSevenSession.getHeartRateAverage(), remoteSevenSession.getStartedAt().getSevenTimestamp(), WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION, sevenSessionIdKey, remoteSevenSession.getNote());

        WorkoutSessionSeven workoutSessionSeven = new WorkoutSessionSeven();
        workoutSessionSeven.setId(sevenSessionIdKey);
        workoutSessionSeven.setWorkoutSession(workoutSession);
        workoutSessionSeven.setWorkout(foundWorkout);
        applySessionToSeven(workoutSessionSeven, remoteSevenSession);
        workoutSessionSeven.setSyncable(syncable);

        // Add the exercise sessions:
        ExerciseSession exerciseSession;
        RealmList<ExerciseSession> exerciseSessions = new RealmList<>();

        ExerciseManager exerciseManager = ExerciseManager.newInstance(realm);
        for (ROExerciseSession remoteExerciseSession : remoteSevenSession.getExerciseSessions()) {

            RealmExercise exercise = exerciseManager.getExerciseById(remoteExerciseSession.getExerciseId());

            // Exercise sessions whose exercise ID has no local exercise are dropped, so the stored
            // list can be shorter than the remote one.
            if (exercise != null) {
                exerciseSession = new ExerciseSession(remoteExerciseSession, workoutSessionSeven, exercise);
                exerciseSessions.add(exerciseSession);
            }
        }

        workoutSessionSeven.setExerciseSessions(exerciseSessions);

        return workoutSessionSeven;
    }

    /**
     * Collects challenge IDs before any record is deleted, because a deleted session can no longer
     * be read afterwards. Challenge renumbering runs after the commit since resetChallengeWorkouts
     * opens its own transactions, and it runs whether or not the commit succeeded; the change
     * event fires only on success.
     */
    public final boolean markSessionsForDeletion(ArrayList<WorkoutSessionSeven> workoutSessionSevens) {

        boolean success = false;
        HashSet<Integer> affectedChallenges = new HashSet<>();

        try {
            realm.beginTransaction();

            for (WorkoutSessionSeven workoutSessionSeven : workoutSessionSevens) {

                if (workoutSessionSeven.getChallenge() != null) {
                    affectedChallenges.add(workoutSessionSeven.getChallenge().getChallengeId());
                }

                // If no remote ID yet, then simply delete this session:
                if (workoutSessionSeven.getSyncable().getRemoteId() == -1) {
                    deleteSessionRecords(workoutSessionSeven);
                }
                // Otherwise, mark for deletion:
                else {
                    // Sessions the server knows are only flagged, leaving the records in place
                    // until removeAllWithPendingRemoteDelete clears them.
                    workoutSessionSeven.getSyncable().setPendingForRemoteDelete(true);
                    workoutSessionSeven.getSyncable().setHasLocalChange(false);
                }
            }

            realm.commitTransaction();
            success = true;

        } catch (Exception e) {
            handleTransactionError(e);
        }

        for (Integer adjustedChallengeId : affectedChallenges) {
            resetChallengeWorkouts(adjustedChallengeId);
        }

        if (success) {
            DataChangeManager.getInstance().onSevenWorkoutSessionsChanged();
            return true;
        }

        return false;
    }

    /**
     * Deletes every session in one transaction; null entries and individual failures only make
     * deleteSessionRecords return false, which is ignored, so true means the batch committed.
     */
    public boolean deleteBulkSessions(List<WorkoutSessionSeven> workoutSessionSevens) {

        if (workoutSessionSevens == null)
            return false;

        try {
            realm.beginTransaction();

            for (WorkoutSessionSeven workoutSessionSeven : workoutSessionSevens) {
                deleteSessionRecords(workoutSessionSeven);
            }

            realm.commitTransaction();
            return true;
        } catch (Exception e) {
            handleTransactionError(e);
        }

        return false;
    }

    /**
     * An unknown ID makes the lookup return null, which deleteSessionRecords turns into false.
     */
    public boolean deleteSingleSession(int workoutSessionSevenId) {
        return deleteSessionRecords(getWorkoutSessionSevenById(workoutSessionSevenId));
    }

    /**
     * An unset remote ID is rejected by the lookup itself, so the delete returns false.
     */
    public boolean deleteSingleSessionByRemoteId(long remoteId) {
        return deleteSessionRecords(getWorkoutSessionSevenByRemoteId(remoteId));
    }

    // Method determines whether a user has ever done a workout with the particular instructor.
    public boolean didWorkoutWithInstructor(int instructorId) {
        return realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").equalTo("instructorId", instructorId).count() > 0;
    }
    /**
     * Realm's between is inclusive, so this matches any session whose instructor ID is from 0 to
     * 7.
     */
    public boolean didWorkoutWithVoiceOverInstructor() {
        return realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").between("instructorId", 0, 7).count() > 0;
    }

    /*
        Returns whether a session exists for any of the given workout ids.
     */
    public boolean doesSessionExistWithWorkoutIds(int... sevenWorkoutIds) {

        if (sevenWorkoutIds == null || sevenWorkoutIds.length == 0)
            return false;

        RealmQuery<WorkoutSessionSeven> query = realm.where(WorkoutSessionSeven.class);

        for (int i = 0; i < sevenWorkoutIds.length; i++) {
            if (i > 0) {
                query = query.or();
            }
            query = query.equalTo("workout.id", sevenWorkoutIds[i]);
        }

        return !query.findAll().isEmpty();
    }

    /**
     * Tries the workout backend ID first, then the custom workout's remote ID, then its local ID,
     * and uses the first one present even when its lookup finds nothing; the result is null when
     * all three are absent.
     */
    public final RealmWorkout findWorkoutForSession(ROSevenWorkoutSession remoteSevenSession) {

        RealmWorkout workout = null;

        if (remoteSevenSession.getWorkoutBackendId() != null) {

            workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(remoteSevenSession.getWorkoutBackendId());

        } else if (remoteSevenSession.getCustomWorkoutId() != null) {

            workout = WorkoutManagerSync.newInstance(realm).getCustomWorkoutByRemoteId(remoteSevenSession.getCustomWorkoutId());

        } else if (remoteSevenSession.getCustomWorkoutLocalId() != null) { // If there is no remote ID, then check the local ID instead

            workout = WorkoutManager.newInstance(realm).getWorkoutByLocalId(remoteSevenSession.getCustomWorkoutLocalId().intValue());

        }

        return workout;
    }

    /**
     * Writes the note, calories and feedback in one transaction and sets hasLocalChange to the
     * inverse of silentChange, so a silent edit also clears an existing pending-upload flag. Only
     * non-silent edits fire the locally-edited event.
     */
    public void editWorkoutSessionSevenLocally(WorkoutSessionSeven workoutSessionSeven, String sessionNote, Integer totalCalories, RODifficultyFeedback userDifficultyFeedback, boolean silentChange) {

        if (workoutSessionSeven == null || workoutSessionSeven.getWorkoutSession() == null || workoutSessionSeven.getSyncable() == null)
            return;

        try {
            realm.beginTransaction();

            workoutSessionSeven.getWorkoutSession().setNote(sessionNote);
            workoutSessionSeven.getWorkoutSession().setCaloriesActive(totalCalories);
            workoutSessionSeven.setUserDifficultyFeedback(userDifficultyFeedback);
            workoutSessionSeven.getSyncable().setHasLocalChange(!silentChange);

            realm.commitTransaction();
        } catch (Exception e) {
            handleTransactionError(e);
        }

        if (!silentChange)
            DataChangeManager.getInstance().onWorkoutSessionsLocallyEdited();
    }

    /**
     * Sorted by descending ID, so the first element is the session with the highest ID, which
     * getLatestWorkoutSessionSeven relies on.
     */
    public RealmResults<WorkoutSessionSeven> getAll() {
        return realm.where(WorkoutSessionSeven.class).sort("id", Sort.DESCENDING).findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllAfter(long timeStamp) {
        // The comparison is strict, so a session exactly at the given timestamp is excluded;
        // results are in ascending ID order.
        return realm.where(WorkoutSessionSeven.class).greaterThan("workoutSession.timestamp", timeStamp).sort("id", Sort.ASCENDING).findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllSessionsWithChallenges() {
        return realm.where(WorkoutSessionSeven.class).isNotNull("challengeId").sort("id", Sort.ASCENDING).findAll();
    }

    public RealmResults<WorkoutSessionSeven> getAllSessionsWithChallengesWithId(int challengeId) {
        return realm.where(WorkoutSessionSeven.class).equalTo("challengeId", challengeId).sort("id", Sort.ASCENDING).findAll();
    }

    /**
     * Matches the challenge ID against the given level value rather than a separate level field.
     */
    public RealmResults<WorkoutSessionSeven> getCompletedSessionsForChallengeLevel(int requestLevel) {
        return realm.where(WorkoutSessionSeven.class).isNotNull("challengeId").equalTo("challengeId", requestLevel).sort("id", Sort.ASCENDING).findAll();
    }

    /**
     * All instructor IDs from 0 to 7 count together as one instructor, and each distinct ID above
     * 7 counts once; sessions with IDs 2, 5, 9, 12 and 12 give 1 plus 2, so 3.
     */
    public int getDistinctNumberOfInstructors() {
        long distinctInstructorCount = 0;

        if(didWorkoutWithVoiceOverInstructor()) distinctInstructorCount++;

       return (int) (realm.where(WorkoutSessionSeven.class).isNotNull("instructorId").greaterThan("instructorId", 7).distinct("instructorId").count() + distinctInstructorCount);
    }

    public WorkoutSessionSeven getLatestDefinedWorkoutSessionSeven() {
        return getMostRecentDefinedSevenSessions();
    }

    /**
     * Returns the highest-ID session, or null when none is stored.
     */
    public WorkoutSessionSeven getLatestWorkoutSessionSeven() {
        RealmResults<WorkoutSessionSeven> sevenDaySessions = getAll();

        if (!sevenDaySessions.isEmpty()) {
            return sevenDaySessions.first();
        }

        return null;
    }

    public WorkoutSessionSeven getLatestWorkoutSessionSevenForWorkoutId(int sevenWorkoutId) {
        return realm.where(WorkoutSessionSeven.class).equalTo("workout.id", sevenWorkoutId).sort("id", Sort.DESCENDING).findFirst();
    }

    /**
     * Walks the challenge days in order and counts consecutive days that hold at least one Seven
     * session for the given plan; a day without one resets the running streak. With a window of 3
     * and matches on days 1, 2, 4, 5 and 6, the streak reaches 2, resets on day 3 and returns 3 as
     * soon as day 6 is counted.
     */
    public int getMaxDaysStreakForPlan(int planId, int realCalendarWindowSize) {
        ArrayList<SevenMonthChallengeDay> sevenMonthChallengeDays = LegacyProgressionCalculator.getInstance().getSevenMonthChallenge().getDays();
        if (sevenMonthChallengeDays.isEmpty())
            return 0;

        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
        WorkoutSession workoutSession;
        WorkoutSessionSeven workoutSessionSeven;

        int bestStreak = 0;
        int currentStreak = 0;

        for (SevenMonthChallengeDay sevenMonthChallengeDay : sevenMonthChallengeDays) {
            boolean foundForDay = false;

            for (Integer workoutSessionId : sevenMonthChallengeDay.getWorkoutSessionIds()) {
                workoutSession = workoutSessionManager.getWorkoutSessionById(workoutSessionId);
                if (workoutSession != null && workoutSession.getSessionType() == WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION) {
                    workoutSessionSeven = getWorkoutSessionSevenById(workoutSession.getExtendedId());
                    if (workoutSessionSeven.getPlan() != null && workoutSessionSeven.getPlan().getId() == planId) {
                        currentStreak++;
                        foundForDay = true;
                        if (currentStreak > bestStreak) {
                            bestStreak = currentStreak;
                        }
                        if (bestStreak >= realCalendarWindowSize) {
                            return bestStreak;
                        }
                        // One matching session is enough for a day, so the inner loop stops to
                        // avoid counting the same day twice.
                        break;
                    }
                }

            }

            if (!foundForDay) {
                currentStreak = 0;
            }
        }

        return bestStreak;
    }

    public int getMaxPlanWeekLevel() {
        // Realm's max yields null when nothing has a plan week, which is reported as week 1.
        Number maxResult = realm.where(WorkoutSessionSeven.class).max("planWeek");
        if (maxResult != null) return maxResult.intValue();
        return 1;
    }

    /**
     * Returns the highest-ID session whose workout has a seven ID that is set and is neither 0 nor
     * 1; sessions without a workout are excluded by the null check on the link path.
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
        return realm.where(WorkoutSessionSeven.class).isNotNull("planWeek").isNotNull("plan").findAll().size();
    }

    public int getNumOfSessions() {
        return getAll().size();
    }

    /**
     * Delegates the timestamp query to WorkoutSessionManager, with local choosing which timestamp
     * field it compares, and returns the first match or null.
     */
    public WorkoutSessionSeven getSessionWithTimestamp(long timestamp, boolean local) {

        WorkoutSessionManager manager = WorkoutSessionManager.newInstance(realm);
        return manager.getSessionWithTimestampQuery(WorkoutSessionSeven.class, timestamp, local).findFirst();
    }

    public WorkoutSessionSeven getWorkoutSessionSevenById(int workoutSessionSevenId) {
        return realm.where(WorkoutSessionSeven.class).equalTo("id", workoutSessionSevenId).findFirst();
    }

    /**
     * Remote IDs that SyncableManager treats as unset return null without querying, so sessions
     * never uploaded are not matched by their placeholder ID.
     */
    public WorkoutSessionSeven getWorkoutSessionSevenByRemoteId(long workoutSessionRemoteId) {
        if (SyncableManager.isUnsetRemoteIdLookup(workoutSessionRemoteId))
            return null;

        return realm.where(WorkoutSessionSeven.class).equalTo("syncable.remoteId", workoutSessionRemoteId).findFirst();

    }

    /**
     * True only when exactly one session has both a plan and a plan week; zero or several give
     * false.
     */
    public boolean hasExactlyOnePlanChallengeSession() {

        return realm.where(WorkoutSessionSeven.class).isNotNull("plan").isNotNull("planWeek").findAll().size() == 1;

    }

    public boolean hasUserDoneAnyWorkout() {
        return getNumOfSessions() != 0;
    }

    public boolean isWorkoutCompleteForTheWeek(int workoutId, int planWeek) {
        // A calendar timestamp of 0 accepts any session with a positive timestamp, so this checks
        // the whole history.
        return isWorkoutCompleteForTheWeek(workoutId, planWeek, 0);
    }

    public boolean isWorkoutCompleteForTheWeek(int workoutId, int planWeek, long calendarTimestamp) {

        // Requires a plan, the given plan week and the given workout, and a session started
        // strictly after the calendar timestamp.
        return realm.where(WorkoutSessionSeven.class).isNotNull("planWeek").isNotNull("plan").equalTo("planWeek", planWeek).equalTo("workout.id", workoutId).greaterThan("workoutSession.timestamp", calendarTimestamp).count() > 0;
    }

    /**
     * IDs without a stored session are skipped; an empty result still goes through
     * markSessionsForDeletion, which commits an empty transaction and returns true.
     */
    public boolean markBulkSessionsForDeletionByLocalId(List<Integer> sessionLocalIds) {

        ArrayList<WorkoutSessionSeven> sevenSessions = new ArrayList<>();
        WorkoutSessionSeven sevenSession;

        for (Integer sessionLocalId : sessionLocalIds) {
            sevenSession = getWorkoutSessionSevenById(sessionLocalId);
            if (sevenSession != null)
                sevenSessions.add(sevenSession);
        }

        return markSessionsForDeletion(sevenSessions);
    }

    public boolean markBulkSessionsForDeletionByRemoteId(List<Long> sessionBackendIds) {

        ArrayList<WorkoutSessionSeven> sevenSessions = new ArrayList<>();
        WorkoutSessionSeven sevenSession;

        for (Long sessionBackendId : sessionBackendIds) {
            sevenSession = getWorkoutSessionSevenByRemoteId(sessionBackendId);
            if (sevenSession != null)
                sevenSessions.add(sevenSession);
        }

        return markSessionsForDeletion(sevenSessions);
    }

    public boolean markSingleSessionForDeletionByLocalId(int sevenSessionLocalId) {

        WorkoutSessionSeven sevenSession = getWorkoutSessionSevenById(sevenSessionLocalId);

        ArrayList<WorkoutSessionSeven> sevenSessions = new ArrayList<>();
        sevenSessions.add(sevenSession);

        // The null check comes first, so a missing session returns false without
        // markSessionsForDeletion ever seeing the null list entry.
        return sevenSession != null && markSessionsForDeletion(sevenSessions);
    }

    public boolean markSingleSessionForDeletionByRemoteId(long remoteId) {
        WorkoutSessionSeven sevenSession = getWorkoutSessionSevenByRemoteId(remoteId);

        ArrayList<WorkoutSessionSeven> sevenSessions = new ArrayList<>();
        sevenSessions.add(sevenSession);

        return sevenSession != null && markSessionsForDeletion(sevenSessions);
    }

    /**
     * Requires the caller's open transaction and reports an illegal state otherwise. Each synced
     * session is removed with all its linked records in the same order as deleteSessionRecords,
     * and no change event fires.
     */
    public void removeAllSyncedData() {
        if (realm.isInTransaction()) {
            RealmResults<WorkoutSessionSeven> toRemove = SyncableManager.newInstance(realm).getAllSynced(WorkoutSessionSeven.class);

            for (WorkoutSessionSeven sessionSeven : toRemove) {
                if (sessionSeven.getWorkoutSession() != null)
                    sessionSeven.getWorkoutSession().deleteFromRealm();
                if (sessionSeven.getSyncable() != null)
                    sessionSeven.getSyncable().deleteFromRealm();
                if (sessionSeven.getExerciseSessions() != null)
                    sessionSeven.getExerciseSessions().deleteAllFromRealm();

                sessionSeven.deleteFromRealm();
            }
        } else {
            StateErrors.throwIllegalState("Realm must be in transaction");
        }
    }

    /**
     * Each flagged session is deleted through deleteSingleSession, which opens its own transaction
     * per session unless the caller already holds one.
     */
    public void removeAllWithPendingRemoteDelete() {
        RealmResults<WorkoutSessionSeven> pendingDeleteSessionsSeven = SyncableManager.newInstance(realm).getAllPendingForDelete(WorkoutSessionSeven.class);

        for (WorkoutSessionSeven workoutSessionSeven: pendingDeleteSessionsSeven) {
            deleteSingleSession(workoutSessionSeven.getId());
        }
    }

    /**
     * Renumbers a challenge's sessions in ascending ID order from a template starting at level 1,
     * day 1, so the nth session not pending remote delete should be day n. Pending sessions are
     * skipped and do not use up a day: with sessions 10, 11 and 12 and session 11 pending, session
     * 10 gets day 1 and session 12 day 2.
     */
    public void resetChallengeWorkouts(int adjustedChallengeId) {

        RealmResults<WorkoutSessionSeven> playLevelSessions = getAllSessionsWithChallengesWithId(adjustedChallengeId);

        ROChallenge playLevelChallenge = new ROChallenge(adjustedChallengeId, 1, 1, ChallengeState.ACTIVE);
        ROChallenge adjustedRoChallenge;

        for (WorkoutSessionSeven playChallengeSession : playLevelSessions) {
            if (!playChallengeSession.getSyncable().isPendingForRemoteDelete()) {
                adjustedRoChallenge = playChallengeSession.getChallenge();

                // Only sessions whose stored day or level differs from the template are rewritten,
                // each in its own executeTransaction, so this must not be called while a
                // transaction is open.
                if (adjustedRoChallenge != null && (adjustedRoChallenge.getDay() != playLevelChallenge.getDay() || adjustedRoChallenge.getLevel() != playLevelChallenge.getLevel())) {
                    LiveSessionCallbacks forReset = new LiveSessionCallbacks(playChallengeSession, playLevelChallenge);
                    realm.executeTransaction(forReset);
                }

                playLevelChallenge.increaseDay();
            }
        }
    }

    /**
     * Applies every pair inside a single transaction with the same sync version, which
     * updateFromRemoteSession needs; an empty list returns before opening one, and no change event
     * is fired here.
     */
    public void updateWorkoutSessionsSevenFromSync(List<Pair<WorkoutSessionSeven, ROSevenWorkoutSession>> sevenWorkoutSessionUpdateList, long syncVersion) {

        if (sevenWorkoutSessionUpdateList.isEmpty())
            return;

        try {
            realm.beginTransaction();
            for (Pair<WorkoutSessionSeven, ROSevenWorkoutSession> sevenSessionUpdatePair : sevenWorkoutSessionUpdateList) {
                updateFromRemoteSession(sevenSessionUpdatePair.getFirst(), sevenSessionUpdatePair.getSecond(), syncVersion);
            }
            realm.commitTransaction();
        } catch (Exception e) {

            handleTransactionError(e);

        }

    }

}
