/*
 * Syncs in-app workout sessions with the backend as the SevenSession command type. getLocalCreates
 * validates each unpushed local session. generateRO then converts it, with its exercise sessions,
 * plan and workout, into a create payload. No local updates or deletes are produced. onReadResult
 * acts only on Create results: it links remote sessions to local ones that share a start
 * timestamp, or rebuilds new ones through a summary object. It then bulk-inserts them and fires
 * one change callback. onWriteResult acts only on creates, through the base class's
 * applyWriteSuccess.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.ExerciseManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.core.database.entity.simpletypes.STExercise;
import com.zenveria.seven.model.data.simpletypes.STExerciseSession;
import com.zenveria.seven.model.data.simpletypes.STWorkoutRetriever;
import com.zenveria.seven.model.data.simpletypes.STWorkoutSessionSummary;
import com.zenveria.seven.model.workoutsession.WSConfig;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.SevenSessionCreate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROSevenWorkoutSession;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;
import com.zenveria.seven.service.api.components.sync.remoteresource.datatypes.ExerciseSession;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceFamily;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.enums.DeviceOs;
import com.zenveria.seven.service.api.components.sync.remoteresource.enums.Plan;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorWSSeven extends ChangeProcessor {

    private static final String TAG = ChangeProcessorWSSeven.class.getSimpleName();

    public ChangeProcessorWSSeven(ChangeProcessorCallbacks callbacks) {
        super(ChangeProcessorWSSeven.class, callbacks);
    }

    /**
     * Checks the session before conversion, and each failed rule appends its own text to msg, so
     * several failures are reported together. For example, circuits 0 together with heart boost
     * achieved 5 of 3 available puts both texts into the one message passed to
     * throwValidationError.
     */
    private ROSevenWorkoutSession generateRO(WorkoutSessionSeven local) throws ValidationErrorException{

        //check relation basic validation:
        String msg = "";
        if(local.getCircuits() <=0 ) msg += " circuits must not be <= 0! ";
        // Rest duration must not be negative. A session with zero rest is valid.
        if(local.getDurationActive() <= 0 || local.getDurationRest() < 0 ) msg += "active duration must not be <= 0! ";
        // Heart boost achieved must lie between 0 and the available count, so 3 of 3 passes while
        // 4 of 3 and -1 fail.
        if(local.getHeartBoostAchieved() < 0 || local.getHeartBoostAchieved() > local.getHeartBoostAvailable()) msg += "heart boost achieved validation error! ";
        if(local.getHeartBoostAvailable() < 0) msg += " heart boost available must be >= 0!";


        if(!msg.isEmpty()) throwValidationError(TAG, msg);

        List<ExerciseSession> exerciseSessions = new ArrayList<>();

        // Exercise sessions with a non-positive exercise id, segment, duration or circuit are left
        // out of the payload; they do not fail validation for the whole session.
        if(local.getExerciseSessions() != null) {
            for (com.zenveria.seven.model.data.core.ExerciseSession es : local.getExerciseSessions()) {
                if(es.getExercise().getId() <= 0 || es.getSegment() <= 0 || es.getDuration() <= 0 || es.getCircuit() <= 0){
                    continue;
                }

                exerciseSessions.add(new ExerciseSession(es.getExercise().getId(), maxSmallInt(es.getSegment()),
                        maxSmallInt(es.getDuration()), es.isHeartBoostAchieved(), maxSmallInt(es.getCircuit()), es.getHeartRateMinimum(), es.getHeartRateMaximum()));
            }
        }

        // A missing plan is looked up as local id -1.
        Plan plan = Plan.getFromLocalId((local.getPlan() == null) ? -1 : local.getPlan().getId());

        RealmWorkout workout = (local.getWorkout() == null) ? null : local.getWorkout();
        // Only a predefined workout sends its seven id; custom and random workouts send null here.
        // A custom workout sends its name instead, and a random one sets the final flag to true.
        Integer workoutId = (workout == null || workout.isCustom() || workout.isRandom()) ? null : workout.getSevenId();

        // Heart rate averages outside 1 to 300 and non-positive active calories are sent as null.
        // The device family is derived from the local source, and the device OS is always Android.
        return new ROSevenWorkoutSession(
                local.getSyncable().getRemoteIdLong(),
                maxSmallInt(local.getCircuits()),
                maxSmallInt(local.getDurationActive()),
                maxSmallInt(local.getDurationRest()),
                maxSmallInt(local.getWorkoutSession().getDurationTotal()),
                maxSmallInt(local.getHeartBoostAchieved()),
                maxSmallInt(local.getHeartBoostAvailable()),
                (local.getHeartRateAverage() <= 0 || local.getHeartRateAverage() > 300) ? null : local.getHeartRateAverage(),
                (local.getWorkoutSession().getCaloriesActive() <= 0 ) ? null : maxSmallInt(local.getWorkoutSession().getCaloriesActive()),
                exerciseSessions,
                (workout == null || !workout.isCustom()) ? null : workout.getName(),
                plan,
                workoutId,
                new DateTime(local.getWorkoutSession().getDate(), local.getWorkoutSession().getTimeZoneOffset()),
                DeviceFamily.getDeviceFamilyByLocalSource(local.getSourceEnum()),
                DeviceOs.Android,
                (workout == null || !workout.isRandom()) ? false : true
        );
    }


    @Override
    public CommandType getCommandType() {
        return CommandType.SevenSession;
    }

    /**
     * A ValidationErrorException raised by generateRO for one session leaves this loop, so no
     * command list is returned for the other sessions either.
     */
    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commandCreates = new ArrayList<>();

        for (WorkoutSessionSeven wss : SyncableManager.getInstance(realm).getAllUnPushed(WorkoutSessionSeven.class)) {
            commandCreates.add(new SevenSessionCreate(generateRO(wss), wss.getId(), wss.getClass()));
        }

        return commandCreates;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        // Seven sessions are pushed only as creates, so deletes and updates are always empty.
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    /**
     * Every element is parsed into ROSevenWorkoutSession before the action is checked, but only
     * Create results change anything. Elements for any other action are parsed and then ignored.
     */
    @Override
    public void onReadResult(JsonArray commandReadResults, long legacy, CommandAction action, Realm realm) throws Exception{

        List<WorkoutSessionSeven> addItems = new ArrayList<>();

        WorkoutSessionSevenManager workoutSessionSevenManager = WorkoutSessionSevenManager.getInstance(realm);
        SyncableManager syncableManager = SyncableManager.getInstance(realm);
        ExerciseManager exerciseManager = ExerciseManager.getInstance(realm);
        WorkoutManager workoutManager = WorkoutManager.getInstance(realm);

        for (JsonElement data : commandReadResults) {

            ROSevenWorkoutSession remote = getGson().fromJson(data, ROSevenWorkoutSession.class);

            if (action == CommandAction.Create) {

                // A remote id that already exists locally, or a missing start time, skips the
                // element, so reading the same results again does not insert twice.
                if (syncableManager.doesObjectExist(WorkoutSessionSeven.class, remote.getRemoteId())) {
                    Log.d("ChangeProcessorWS7", "Duplicate found, adding prevented");
                    continue;
                }

                if (remote.getStartedAt() == null) {
                    Log.d("ChangeProcessorWS7", "Session without start time, adding prevented");
                    continue;
                }

                WorkoutSessionSeven session = workoutSessionSevenManager.getSessionWithTimestamp(remote.getStartedAt().getTimestamp(), false);
                // A local session with the same start timestamp is taken to be this remote
                // session, and it only receives the remote id.
                if (session != null) {
                    syncableManager.updateSyncableRemoteId(session.getSyncable(), remote.getRemoteId(), legacy);
                } else {

                    //Transforming exercise sessions
                    List<STExerciseSession> exerciseSessions = new ArrayList<>();
                    if (remote.getExerciseSessions() != null) {
                        for (ExerciseSession e : remote.getExerciseSessions()) {
                            // Each remote exercise entry is resolved to a local exercise by its id
                            // and converted to a simple type for the summary.
                            STExercise stExercise = STWorkoutRetriever.getSTExerciseFromExercise(exerciseManager.getExerciseById(e.getExerciseId()));
                            exerciseSessions.add(new STExerciseSession(e.getDuration(), e.getCircuit(), e.getSegment(), e.getMinHeartRate(),
                                    e.getMaxHeartRate(), e.isHeartBoostAchieved(), stExercise));
                        }
                    }

                    //Prepare config obj
                    RealmWorkout workout = workoutManager.getWorkoutBySevenId(remote.getWorkoutId());
                    // A workout seven id with no local match gives workout id -1. The plan id is
                    // derived from the remote plan value.
                    WSConfig wsConfig = new WSConfig();

                    wsConfig.setWorkoutAndPlanId((workout != null) ? workout.getId() : -1, Plan.getIdFromPlanValue(remote.getPlan()));
                    // The summary built next sets the end time to the start timestamp plus total
                    // duration times 1000. For example, a start of 1000000 with a total duration
                    // of 60 gives 1060000.
                    wsConfig.setCircuits(remote.getCircuits());

                    //Prepare summary obj
                    STWorkoutSessionSummary stWorkoutSessionSummary = new STWorkoutSessionSummary(exerciseSessions, wsConfig, remote.getTotalDuration(),
                            remote.getRestDuration(), remote.getActiveDuration(), remote.getStartedAt().getTimestamp() + (remote.getTotalDuration() * 1000),
                            remote.getStartedAt().getTimestamp(), remote.getActiveCalories(), remote.getHeartRateAverage(), remote.getHeartBoostAchieved(), remote.getHeartBoostAvailable());

                    //Enums for source and device OS
                    WorkoutSessionSeven.Source source = DeviceFamily.getSourceByDeviceFamilyCode(remote.getDeviceFamily());
                    // The source and device OS enums are mapped back from the remote device family
                    // and OS codes.
                    WorkoutSessionSeven.DeviceOs deviceOs = DeviceOs.getDeviceOsByRemoteCode(remote.getDeviceOs());

                    //Create data object and add to bulk list
                    addItems.add(workoutSessionSevenManager.createWorkoutSessionSeven(
                            stWorkoutSessionSummary,
                            SyncableManager.getInstance(realm).getNewDefinedSyncable(remote.getRemoteId(), legacy),
                            new SevenTimeStamp(remote.getStartedAt().getTimestamp(), remote.getStartedAt().getTimezoneShort(), remote.getStartedAt().getOffset()),
                            source,
                            deviceOs
                    ));
                }

            }
        }

        //add valid sessions
        if (!addItems.isEmpty()) {
            // The bulk insert and change callback run once, and only when at least one new session
            // was built. Linking existing sessions alone does not notify.
            workoutSessionSevenManager.addWorkoutSessionsBulk(addItems, false);
            getChangeProcessorCallbacks().onWorkoutSessionChanges();
        }
    }

    @Override
    public void onWriteResult(Mapper resultMapper, long timeStamp, long legacy, CommandAction action, Realm realm) {

        // Only creates are finished here, through applyWriteSuccess; every other action leaves
        // local data untouched.
        if (action == CommandAction.Create) {
            applyWriteSuccess(resultMapper, timeStamp, legacy, realm);
        }
    }

}
