/*
 * Moves completed workout sessions between the local Realm database and the sync backend in both
 * directions. The three getLocal methods collect sessions that SyncableManager reports as
 * unpushed, pending deletion or locally changed, skip those with no linked workout session or a
 * zero timestamp, and turn each one into a remote object through generateRO, which validates it
 * and clamps its values. onReadResult applies sessions sent by the server, matching them to local
 * rows by remote ID or start timestamp and writing in batches; a user with no workouts yet takes a
 * separate bulk-insert path. onWriteResult finishes a pushed change by applying the result or
 * removing the local row.
 */
package com.zenveria.seven.legacy.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.ExerciseSession;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.RODeviceOs;
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType;
import com.zenveria.seven.model.data.remotemodel.objects.ROExerciseSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.SevenSessionCreate;
import com.zenveria.seven.service.api.components.sync.commandtypes.SevenSessionDelete;
import com.zenveria.seven.service.api.components.sync.commandtypes.SevenSessionUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;

import timber.log.Timber;

public class ChangeProcessorWSSeven extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWSSeven.class.getSimpleName();

    /**
     * Lists are flushed once their size exceeds this value, so a single bulk write holds at most
     * 256 items.
     */
    private static final int BATCH_SIZE = 255;

    public ChangeProcessorWSSeven(ChangeProcessorCallbacks changeProcessorCallbacks){
        super(ChangeProcessorWSSeven.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.SevenSession;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {
        List<CommandObject> clientCreates = new ArrayList<>();
        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        List<WorkoutSessionSeven> workoutSessionSevenCreates = syncableManager.getAllUnPushed(WorkoutSessionSeven.class);

        for (WorkoutSessionSeven workoutSession : workoutSessionSevenCreates){
            // Sessions with no linked workout session or a zero timestamp are left out without an
            // error, so generateRO, which reads getWorkoutSession() directly, only sees linked
            // sessions.
            if (workoutSession.getWorkoutSession() != null && workoutSession.getWorkoutSession().getTimestamp() != 0) {
                // generateRO declares ValidationErrorException; nothing here catches it, so one
                // invalid session stops the whole list from being built.
                ROSevenWorkoutSession sessionRO = generateRO(workoutSession, realm);
                CommandObject sevenSessionCreate = new SevenSessionCreate(sessionRO,
                        workoutSession.getId(), workoutSession.getClass());
                clientCreates.add(sevenSessionCreate);
            }
        }
        return clientCreates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {
        List<CommandObject> clientDeletes = new ArrayList<>();
        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        List<WorkoutSessionSeven> workoutSessionSevenDeletes = syncableManager.getAllPendingForDelete(WorkoutSessionSeven.class);

        for (WorkoutSessionSeven workoutSession : workoutSessionSevenDeletes){
            if (workoutSession.getWorkoutSession() != null && workoutSession.getWorkoutSession().getTimestamp() != 0) {
                // Delete commands also carry a full remote object, so a session waiting to be
                // deleted still has to pass generateRO's validation.
                ROSevenWorkoutSession sessionRO = generateRO(workoutSession, realm);
                CommandObject sevenSessionCreate = new SevenSessionDelete(sessionRO,
                        workoutSession.getId(), workoutSession.getClass());
                clientDeletes.add(sevenSessionCreate);
            }
        }
        return clientDeletes;
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        List<CommandObject> clientUpdates = new ArrayList<>();
        SyncableManager syncableManager = SyncableManager.newInstance(realm);
        List<WorkoutSessionSeven> workoutSessionSevenEdits = syncableManager.getAllWithLocalChanges(WorkoutSessionSeven.class);

        for (WorkoutSessionSeven workoutSession : workoutSessionSevenEdits){
            if (workoutSession.getWorkoutSession() != null && workoutSession.getWorkoutSession().getTimestamp() != 0) {
                ROSevenWorkoutSession sessionRO = generateRO(workoutSession, realm);
                CommandObject sevenSessionCreate = new SevenSessionUpdate(sessionRO,
                        workoutSession.getId(), workoutSession.getClass());
                clientUpdates.add(sevenSessionCreate);
            }
        }
        return clientUpdates;
    }

    @Override
    public void onReadResult(JsonArray array, long backendTimestamp, CommandAction commandAction, Realm realm) {
        // Both managers work on the caller's Realm, so every write below uses the same database
        // instance.
        WorkoutSessionSevenManager sessionManager = WorkoutSessionSevenManager.newInstance(realm);
        SyncableManager syncManager = SyncableManager.newInstance(realm);

        // With no local workouts yet, create sessions in bulk
        if (commandAction == CommandAction.Create && !sessionManager.hasUserDoneAnyWorkout()) {
            insertIntoEmptyDatabase(array, backendTimestamp, sessionManager, syncManager);
            return;
        }

        // The pending lists hold entities between flushes; edits keep the local entity together
        // with the remote data that will overwrite it.
        List<WorkoutSessionSeven> sessionsToCreate = new ArrayList<>();
        List<WorkoutSessionSeven> sessionsToDelete = new ArrayList<>();
        List<Pair<WorkoutSessionSeven, ROSevenWorkoutSession>> sessionsToEdit = new ArrayList<>();
        boolean refreshView = false;
        int sessionsUpdated = 0;
        int duplicatesIgnored = 0;

        for (JsonElement jsonElement : array) {
            // Determine which object to write
            if (commandAction == CommandAction.Create) {
                ROSevenWorkoutSession sevenWorkoutSession = getGson().fromJson(jsonElement, ROSevenWorkoutSession.class);
                if (sevenWorkoutSession.getWorkoutBackendId() == null && !sevenWorkoutSession.isRandomWorkout()
                        && sevenWorkoutSession.getCustomWorkoutName() == null && sevenWorkoutSession.getChallenge() == null) {
                    // Sessions without any workout reference are skipped
                    Timber.d("Invalid workout. Skipping");
                    continue;
                }

                // If we already have it, simply update. It takes into account duplicates.
                WorkoutSessionSeven sessionToEdit = sessionManager.getWorkoutSessionSevenByRemoteId(sevenWorkoutSession.getRemoteId());
                if (sessionToEdit == null) {
                    if (sevenWorkoutSession.getStartedAt() == null) {
                        // Sessions without a start time are dropped, as in insertIntoEmptyDatabase
                        Timber.d("Session without start time. Skipping");
                        continue;
                    }
                    // A fallback match on start timestamp, for remote sessions whose remote ID is
                    // not yet stored locally.
                    sessionToEdit = sessionManager.getSessionWithTimestamp(sevenWorkoutSession.getStartedAt().getTimestamp(), false);
                }

                if (sessionToEdit != null) {
                    // The edit is only queued here and is applied later with backendTimestamp by
                    // updateWorkoutSessionsSevenFromSync.
                    sessionsToEdit.add(new Pair<>(sessionToEdit, sevenWorkoutSession));
                    sessionsUpdated++;
                    refreshView = true;
                    continue;
                } else {
                    // Builds the entity with a new syncable that holds the remote ID and the
                    // backend timestamp; it is only written through addWorkoutSessionsBulk when
                    // the pending list is flushed.
                    WorkoutSessionSeven workoutSessionSeven = sessionManager.createWorkoutSessionSeven(sevenWorkoutSession,
                            syncManager.getNewDefinedSyncable(sevenWorkoutSession.getRemoteId(), backendTimestamp));

                    // A pending session with the same remote ID or start time gets replaced
                    int duplicateTempIndex = findPendingDuplicate(sessionsToCreate, sevenWorkoutSession.getRemoteId(),
                            sevenWorkoutSession.getStartedAt().getTimestamp());
                    if (duplicateTempIndex >= 0) {
                        if (workoutSessionSeven != null) {
                            sessionsToCreate.set(duplicateTempIndex, workoutSessionSeven);
                        }
                        duplicatesIgnored++;
                        continue;
                    } else {
                        sessionsToCreate.add(workoutSessionSeven);
                    }
                }
            }

            // Updates never create rows: a remote ID that has no local session with a linked
            // workout session is only logged.
            if (commandAction == CommandAction.Update) {
                ROSevenWorkoutSession sevenWorkoutSession = getGson().fromJson(jsonElement, ROSevenWorkoutSession.class);
                WorkoutSessionSeven workoutSessionSevenToEdit = sessionManager.getWorkoutSessionSevenByRemoteId(sevenWorkoutSession.getRemoteId());

                if (workoutSessionSevenToEdit != null && workoutSessionSevenToEdit.getWorkoutSession() != null){
                    sessionsToEdit.add(new Pair<>(workoutSessionSevenToEdit, sevenWorkoutSession));
                    refreshView = true;
                } else {
                    Timber.d("Seven session meant to be edited does not exist, skipped");
                    continue;
                }
            }

            if (commandAction == CommandAction.Delete){
                // Delete payload elements are bare remote IDs, not session objects.
                long remoteIdToDelete = getGson().fromJson(jsonElement, long.class);
                WorkoutSessionSeven workoutSessionSevenToDelete = sessionManager.getWorkoutSessionSevenByRemoteId(remoteIdToDelete);
                if (workoutSessionSevenToDelete != null && workoutSessionSevenToDelete.getWorkoutSession() != null){
                    sessionsToDelete.add(workoutSessionSevenToDelete);
                } else {
                    Timber.d("Seven session meant to be deleted does not exist, skipped");
                    continue;
                }
            }

            // Every once in a while, write to the db so not everything is held in memory
            if (sessionsToDelete.size() > BATCH_SIZE) {
                deleteSessions(sessionManager, sessionsToDelete);
                sessionsToDelete.clear();
            }

            if (sessionsToCreate.size() > BATCH_SIZE) {
                processSessions(sessionManager, sessionsToCreate);
                sessionsToCreate.clear();
            }

            if (sessionsToEdit.size() > BATCH_SIZE) {
                sessionManager.updateWorkoutSessionsSevenFromSync(sessionsToEdit, backendTimestamp);
                sessionsToEdit.clear();
            }
        }

        // Process remaining
        sessionManager.updateWorkoutSessionsSevenFromSync(sessionsToEdit, backendTimestamp);
        if (sessionsUpdated > 0 || duplicatesIgnored > 0) {
            Timber.d("%d %s sessions already existed and were updated, %d were duplicates of sessions about to be inserted",
                    sessionsUpdated, commandAction, duplicatesIgnored);
        }
        deleteSessions(sessionManager, sessionsToDelete);
        processSessions(sessionManager, sessionsToCreate);

        // refreshView is set only by edits, because deleteSessions and processSessions already
        // send the callback on each non-empty flush.
        if (refreshView) {
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    /**
     * Returns the index of the first pending session that matches, first by remote ID and then by
     * a start timestamp within 1000 of the given one, or -1 if none matches. For example, pending
     * timestamps 5000 and 9000 with timestamp 5800 give index 0.
     */
    private static int findPendingDuplicate(List<WorkoutSessionSeven> pending, long remoteId, long timestamp) {
        // A remote ID of -1 skips the ID pass, so only the timestamp comparison can match.
        if (remoteId != -1) {
            for (int i = 0; i < pending.size(); i++) {
                WorkoutSessionSeven session = pending.get(i);

                if (session != null && session.getSyncable() != null && session.getSyncable().getRemoteId() == remoteId) {
                    return i;
                }
            }
        }

        for (int i = 0; i < pending.size(); i++) {
            WorkoutSessionSeven session = pending.get(i);

            if (session != null && session.getWorkoutSession() != null &&
                    Math.abs(session.getWorkoutSession().getTimestamp() - timestamp) <= 1000) {
                return i;
            }
        }

        return -1;
    }

    /**
     * An empty list skips both the bulk write and the callback, so the unconditional final call in
     * onReadResult does nothing when there is nothing left.
     */
    private void processSessions(WorkoutSessionSevenManager sessionManager, List<WorkoutSessionSeven> sessions) {
        if (!sessions.isEmpty()) {
            sessionManager.addWorkoutSessionsBulk(sessions, false);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    private void deleteSessions(WorkoutSessionSevenManager sessionManager, List<WorkoutSessionSeven> sessions) {
        if (!sessions.isEmpty()) {
            sessionManager.deleteBulkSessions(sessions);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    private void insertIntoEmptyDatabase(JsonArray array, long backendTimestamp, WorkoutSessionSevenManager sessionManager,
                                         SyncableManager syncManager) {
        // Sessions are keyed by their start timestamp, so duplicates in the remote data are discarded
        LinkedHashMap<Long, ROSevenWorkoutSession> sessionsMap = new LinkedHashMap<>();
        for (JsonElement jsonElement : array) {
            ROSevenWorkoutSession sevenWorkoutSession = getGson().fromJson(jsonElement, ROSevenWorkoutSession.class);

            if (sevenWorkoutSession.getWorkoutBackendId() == null && !sevenWorkoutSession.isRandomWorkout()
                    && sevenWorkoutSession.getCustomWorkoutName() == null && sevenWorkoutSession.getChallenge() == null) {
                // Sessions without any workout reference are skipped
                Timber.d("Invalid workout. Skipping");
                continue;
            }

            // Sessions with no start time are dropped. A later session with the same start
            // timestamp replaces the stored value but keeps the first one's position in insertion
            // order.
            if (sevenWorkoutSession.getStartedAt() != null) {
                sessionsMap.put(sevenWorkoutSession.getStartedAt().getTimestamp(), sevenWorkoutSession);
            }
        }

        // This count also includes invalid sessions and sessions without a start time. For
        // example, 10 elements with 2 invalid and 1 repeated timestamp leave 7 in the map and log
        // 3.
        int duplicatesOmitted = array.size() - sessionsMap.size();
        if (duplicatesOmitted > 0) {
            Timber.d("%d remote sessions were skipped as invalid or duplicates", duplicatesOmitted);
        }

        List<WorkoutSessionSeven> sessionsToCreate = new ArrayList<>();

        for (ROSevenWorkoutSession sevenWorkoutSession : sessionsMap.values()) {
            WorkoutSessionSeven workoutSessionSeven = sessionManager.createWorkoutSessionSeven(sevenWorkoutSession,
                    syncManager.getNewDefinedSyncable(sevenWorkoutSession.getRemoteId(), backendTimestamp));

            // A null result from createWorkoutSessionSeven is not queued.
            if (workoutSessionSeven != null) {
                sessionsToCreate.add(workoutSessionSeven);
            }

            if (sessionsToCreate.size() > BATCH_SIZE) {
                processSessions(sessionManager, sessionsToCreate);
                sessionsToCreate.clear();
            }
        }

        processSessions(sessionManager, sessionsToCreate);
    }

    /**
     * Collects every validation failure into one message and reports it with a single
     * throwValidationError call. It then lowers oversized rest and total durations, scaling
     * calories by the same ratio, and drops implausible calories, notes, exercise sessions and
     * heart rate before building the remote object.
     */
    private ROSevenWorkoutSession generateRO(WorkoutSessionSeven workoutSessionSeven, Realm realm) throws ValidationErrorException {
        int circuits = workoutSessionSeven.getCircuits();
        int workoutDuration = workoutSessionSeven.getDurationActive();
        int restDuration = workoutSessionSeven.getDurationRest();
        int caloriesBurned = workoutSessionSeven.getWorkoutSession().getCaloriesActive();
        String note = workoutSessionSeven.getWorkoutSession().getNote();

        // Messages are appended rather than reported one at a time, so one error names every
        // failed check.
        String validationMessage = "";

        if (circuits <= 0){
            validationMessage += "circuits must not be <= 0! ";
        }

        if (workoutDuration <= 0){
            validationMessage += "active duration must not be <= 0! ";
        }

        if (restDuration < 0){
            validationMessage += "rest duration duration must not be < 0! ";
        }

        if (workoutSessionSeven.getHeartBoostAchieved() < 0 ||
                workoutSessionSeven.getHeartBoostAchieved() > workoutSessionSeven.getHeartBoostAvailable()){
            validationMessage += "heart boost achieved validation error! ";
        }

        if (workoutSessionSeven.getHeartBoostAvailable() < 0) {
            validationMessage += " heart boost available must be >= 0!";
        }

        if (!validationMessage.isEmpty()) {
            throwValidationError(TAG, validationMessage, workoutSessionSeven, realm);
        }

        // Sometimes rest is much larger than actual workout time. Just change it up a little in such cases.
        final double TOLERANCE = 2.2;
        // Example: active 100 and rest 300 exceed 220, so rest becomes 100 / 3 = 33, the total
        // drops from 400 to 133, and 200 calories become 66.
        if (restDuration > workoutDuration * TOLERANCE) {
            final int NEW_WORKOUT_TOTAL_TIME_PERCENT = 3;
            int oldTotalDuration = workoutDuration + restDuration;
            // Rest becomes a third of the active time; the active time stays as it is.
            int adjustedRestDuration = workoutDuration / NEW_WORKOUT_TOTAL_TIME_PERCENT;
            int adjustedNewTotalDuration = workoutDuration + adjustedRestDuration;
            caloriesBurned = adjustCalories(oldTotalDuration, adjustedNewTotalDuration, caloriesBurned);

            restDuration = adjustedRestDuration;
        }

        int totalTime = workoutDuration + restDuration;

        // Sessions without exercise sessions whose total time exceeds the per-circuit maximum
        // get their durations and calories scaled down.
        final int SINGLE_CIRCUIT_MAX_DURATION = 1800;
        // Applies only to sessions without exercise sessions. Example: 2 circuits with total 4000
        // exceed 3600, so active becomes 5400 * 2 / 4 = 2700, rest becomes 3600 - 2700 = 900, and
        // calories are scaled by 3600 / 4000.
        if (totalTime > circuits * SINGLE_CIRCUIT_MAX_DURATION && (workoutSessionSeven.getExerciseSessions() == null || workoutSessionSeven.getExerciseSessions().isEmpty())) {
            int oldTotalDuration = totalTime;
            final int TOTAL_SEVEN_WORKOUT_DURATION = 5400;
            final int ADJUSTED_WORKOUT_DURATION = TOTAL_SEVEN_WORKOUT_DURATION * circuits / 4;
            final int ADJUSTED_REST_DURATION = circuits * SINGLE_CIRCUIT_MAX_DURATION - ADJUSTED_WORKOUT_DURATION;
            caloriesBurned = adjustCalories(oldTotalDuration, ADJUSTED_WORKOUT_DURATION + ADJUSTED_REST_DURATION, caloriesBurned);
            workoutDuration = ADJUSTED_WORKOUT_DURATION;
            restDuration = ADJUSTED_REST_DURATION;
        }

        // Make sure calories are never higher than the total time after all time adjustments.
        int totalTimeIncludingAdjustments = workoutDuration + restDuration;
        if (caloriesBurned > totalTimeIncludingAdjustments) {
            // Zero calories are later sent as null, so implausible calories are omitted rather
            // than capped.
            caloriesBurned = 0;
        }

        // A note is dropped if it is blank or longer than 150 characters; the length is measured
        // before trimming.
        if (note != null && (note.trim().length() == 0 || note.length() > 150)) {
            note = null;
        }

        List<ROExerciseSession> roExerciseSessions = new ArrayList<>();
        if (workoutSessionSeven.getExerciseSessions() != null) {
            for (ExerciseSession exerciseSession : workoutSessionSeven.getExerciseSessions()) {
                // Exercise sessions with a non-positive exercise ID, segment, duration or circuit
                // are left out instead of failing validation.
                if (exerciseSession.getExercise().getId() > 0
                        && exerciseSession.getSegment() > 0
                        && exerciseSession.getDuration() > 0
                        && exerciseSession.getCircuit() > 0) {
                    ROExerciseSession roExerciseSession = new ROExerciseSession(exerciseSession.getExercise().getId(),
                            maxSmallInt(exerciseSession.getSegment()),
                            maxSmallInt(exerciseSession.getDuration()),
                            exerciseSession.isHeartBoostAchieved(),
                            maxSmallInt(exerciseSession.getCircuit()),
                            exerciseSession.getHeartRateMinimum(),
                            exerciseSession.getHeartRateMaximum());
                    roExerciseSessions.add(roExerciseSession);
                }
            }
        }

        ROPlanType roPlanType = null;
        Integer roWorkoutId = null;
        Long customWorkoutId = null;
        String customWorkoutName = null;
        boolean freestyleRandom = false;

        // The first matching branch wins: a custom workout with a remote ID, then freestyle, then
        // a built-in workout with a backend ID, then custom IDs kept on the session itself;
        // everything else is sent as freestyle.
        RealmWorkout workout = workoutSessionSeven.getWorkout();
        if (workout != null && workout.isCustom() && workout.getSyncable() != null && workout.getSyncable().hasRemoteId()) {
            customWorkoutId = workout.getSyncable().getRemoteIdLong();
            customWorkoutName = workout.getCustomName();
        } else if (workout != null && workout.isFreestyle()) {
            freestyleRandom = true;
        } else if (workout != null && workout.getBackendId() != null) {
            roWorkoutId = workout.getBackendId();
            roPlanType = workoutSessionSeven.getRoPlan();
        } else if (workout == null && workoutSessionSeven.getCustomWorkoutId() != null && workoutSessionSeven.getCustomWorkoutName() != null) {
            // The Workout object no longer exists, but the session still holds the custom workout ID and name.
            customWorkoutId = workoutSessionSeven.getCustomWorkoutId();
            customWorkoutName = workoutSessionSeven.getCustomWorkoutName();
        } else {
            freestyleRandom = true;
        }

        // A blank custom workout name is replaced with an acceptable name
        if (customWorkoutName != null && customWorkoutName.trim().length() == 0) {
            customWorkoutName = SevenApplication.getAppContext().getString(R.string.workout_name);
        }

        // Only a plausible average heart rate is sent
        int averageHr = workoutSessionSeven.getWorkoutSession().getHeartRateAverage();
        
        ROSevenWorkoutSession sevenSessionRO = new ROSevenWorkoutSession(workoutSessionSeven.getSyncable().getRemoteIdLong(),
                maxSmallInt(circuits),
                maxSmallInt(workoutDuration),
                maxSmallInt(restDuration),
                maxSmallInt(workoutSessionSeven.getHeartBoostAchieved()), maxSmallInt(workoutSessionSeven.getHeartBoostAvailable()),
                (averageHr <= 0 || averageHr > 300 ? null : averageHr),
                caloriesBurned <= 0 ? null : maxSmallInt(caloriesBurned),
                roExerciseSessions,
                customWorkoutName,
                workoutSessionSeven.getArenaId(),
                workoutSessionSeven.getArenaDay(),
                roPlanType,
                roWorkoutId,
                customWorkoutId,
                workoutSessionSeven.getWorkoutSession().getSevenTimestamp().getRoDataTime(),
                workoutSessionSeven.getInstructor(),
                note,
                workoutSessionSeven.getSource(),
                RODeviceOs.Android,
                workoutSessionSeven.getUserDifficultyFeedback(),
                workoutSessionSeven.getPlanWeek(),
                freestyleRandom && workoutSessionSeven.getChallenge() == null,
                workoutSessionSeven.getChallenge(),
                workoutSessionSeven.getLiveSessionId(),
                null);
        return sevenSessionRO;
    }

    /**
     * Scales calories by the ratio of new to old duration in float, then truncates. For example,
     * 3600 / 4000 * 250 = 225.
     */
    private int adjustCalories(float oldTotalDuration, float newTotalDuration, float oldCalories) {
        return (int) (newTotalDuration / oldTotalDuration * oldCalories);
    }

    @Override
    public void onWriteResult(Mapper mapper, long backendTimestamp, long remoteId, CommandAction commandAction, Realm realm) {
        // Create and Update share the write-success handling. A confirmed Delete removes the local
        // row by the mapper's local ID.
        switch (commandAction) {
            case Create:
            case Update:
                applyWriteSuccess(mapper, backendTimestamp, remoteId, realm);
                break;
            case Delete:
                WorkoutSessionSevenManager manager = WorkoutSessionSevenManager.newInstance(realm);
                manager.deleteSingleSession(mapper.getLocalId());
                break;
        }
    }
}
