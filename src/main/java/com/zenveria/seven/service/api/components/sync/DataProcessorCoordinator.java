/*
 * Ties the sync pipeline together: one list of change processors is shared by a request builder,
 * which gathers local changes into read and write requests, and a response handler, which applies
 * server responses. It also owns a MapperHandler that holds the mappings built while a write
 * request is assembled, forwarding mapper add, remove and reset events to it. Each processor is
 * built with this coordinator as its callback target, and the callbacks set flags on a response
 * summary that handleReadResponse creates before parsing and then passes to DataChangeManager. A
 * few handle methods perform local Realm cleanups and swallow any failure.
 */
package com.zenveria.seven.service.api.components.sync;

import android.content.Context;

import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.legacy.core.database.source.dbmanager.HeartEventManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.SyncableManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessor;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorAccountDelete;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorAchievement;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorExerciseAccess;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorHeartEvent;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorPauseEvent;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorPlan;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorUser;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorWSExternal;
import com.zenveria.seven.legacy.service.api.components.sync.changeprocessor.ChangeProcessorWSSeven;
import com.zenveria.seven.legacy.service.api.components.sync.changeprocessor.ChangeProcessorWorkout;
import com.zenveria.seven.service.api.components.sync.changeprocessor.ChangeProcessorWorkoutAccess;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorResponseSummary;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncRead;
import com.zenveria.seven.service.api.components.sync.endpoints.RequestBuilderSyncWrite;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.mapper.MapperChangeListener;
import com.zenveria.seven.service.api.components.sync.mapper.MapperHandler;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class DataProcessorCoordinator implements MapperChangeListener, ChangeProcessorCallbacks {
    private MapperHandler mapperHandler;

    private RequestDataBuilder requestDataBuilder;
    private ResponseDataHandler responseDataHandler;

    /**
     * Null until handleReadResponse first runs, and replaced on each call; the callback methods
     * below write into it. Being volatile makes a newly assigned summary visible to other threads.
     */
    private volatile ChangeProcessorResponseSummary responseSummary;

    public DataProcessorCoordinator(Context context){
        this.mapperHandler = new MapperHandler();

        // The listener is registered before the builder is created, because the builder is handed
        // the handler's listener below.
        this.mapperHandler.setMappingChangeListener(this);

        // The same list instance goes to both the builder and the handler, and its order is the
        // order in which RequestDataBuilder asks for local changes, starting with account delete
        // and ending with plan.
        List<ChangeProcessor> processors = new ArrayList<>();
        processors.add(new ChangeProcessorAccountDelete(this));
        processors.add(new ChangeProcessorWorkout(this));
        processors.add(new ChangeProcessorWorkoutAccess(this));
        processors.add(new ChangeProcessorAchievement(this));
        processors.add(new ChangeProcessorHeartEvent(this));
        processors.add(new ChangeProcessorPauseEvent(this));
        processors.add(new ChangeProcessorUser(this));
        processors.add(new ChangeProcessorWSSeven(this));
        processors.add(new ChangeProcessorWSExternal(this));
        processors.add(new ChangeProcessorExerciseAccess(this));
        processors.add(new ChangeProcessorPlan(this));

        this.requestDataBuilder = new RequestDataBuilder(
                context,
                processors,
                mapperHandler.getMappingChangeListener()
        );
        this.responseDataHandler = new ResponseDataHandler(context, processors);
    }

    /*
     *  Implement MapperChangeListener
     */
    @Override
    public void onNewMapper(Mapper mapper) {
        // These three methods pass mapper events straight to MapperHandler and add no logic of
        // their own.
        this.mapperHandler.addMapper(mapper);
    }

    @Override
    public void onRemoveForUuid(String uuid) {
        this.mapperHandler.removeMapperWithUuid(uuid);
    }

    @Override
    public void onResetMapper() {
        this.mapperHandler.resetMapperList();
    }

    /*
     *  Getters
     */
    public MapperHandler getMapperHandler() {
        return mapperHandler;
    }

    public RequestBuilderSyncRead getReadRequest(){
        return this.requestDataBuilder.getReadRequest();
    }

    /**
     * Same as getReadRequest except that version 0 is sent in place of the stored sync version.
     */
    public RequestBuilderSyncRead getReadRequestFromZero(){
        return this.requestDataBuilder.getReadRequestFromZero();
    }

    public RequestBuilderSyncWrite getWriteRequest(){
        return this.requestDataBuilder.getWriteRequest();
    }

    /**
     * Adds one heart on a Realm opened just for this call. Any exception is ignored, and the Realm
     * is closed in finally if it is still open.
     */
    public void handleNotEnoughHearts(){
        Realm realm = DatabaseConfig.getDefaultRealm();

        try {
            HeartEventManager
                    .newInstance(realm)
                    .addHearts(1);

        } catch (Exception e){

        } finally {
            if(realm != null && !realm.isClosed()){
                realm.close();
            }
        }
    }

    /**
     * All three removals share one try, so if one of them throws, the later ones are skipped and
     * the error is ignored.
     */
    public void handlePendingDeleteResourceCleanup(){
        Realm realm = DatabaseConfig.getDefaultRealm();

        try {
            WorkoutManagerSync.newInstance(realm).removeAllWithPendingRemoteDelete();
            WorkoutSessionSevenManager.newInstance(realm).removeAllWithPendingRemoteDelete();
            WorkoutSessionExternalManager.newInstance(realm).removeAllWithPendingRemoteDelete();

        } catch (Exception e){

        } finally {
            if(realm != null && !realm.isClosed()){
                realm.close();
            }
        }
    }

    /**
     * The summary must be replaced before parsing so that flags set through callbacks during this
     * read land on it. It is handed to DataChangeManager whether or not the handler reported
     * success.
     */
    public boolean handleReadResponse(StringBuilder responseBuffer){
        // Set Up New Response Summary
        responseSummary = new ChangeProcessorResponseSummary();

        // Handle Sync Response
        boolean success = responseDataHandler.handleReadResponse(responseBuffer);

        // Notify Data Change Manager
        DataChangeManager.getInstance().onSyncDataReceived(responseSummary);

        return success;
    }

    /**
     * Failures are swallowed. The realm is closed only if the manager was created. Returns whether
     * there were synced achievements to reset, false when they were already cleaned up.
     */
    public boolean handleSyncedAchievementCleanup(){
        AchievementManager achievementManager = null;
        boolean cleanedUp = false;

        try {
            achievementManager = AchievementManager.newInstance();
            // The check runs before the reset, so it reports whether any synced achievements
            // existed. If the check throws, the method returns false; if only the reset throws, it
            // still returns true.
            cleanedUp = !SyncableManager.newInstance(achievementManager.realm).getAllSynced(Achievement.class).isEmpty();
            achievementManager.resetAllSyncedAchievements();
        } catch (Exception e){

        } finally {
            if(achievementManager != null){
                achievementManager.closeRealmInstance();
            }
        }
        return cleanedUp;
    }

    public void handleWorkoutAlreadyAchievedCleanup(){
        WorkoutManagerSync workoutManager = null;

        try {
            // Exceptions are swallowed, and the manager's Realm is closed only when newInstance
            // succeeded.
            workoutManager = WorkoutManagerSync.newInstance();
            // lockAllSyncedWorkouts needs the caller's transaction.
            workoutManager.realm.beginTransaction();
            workoutManager.lockAllSyncedWorkouts();
            workoutManager.realm.commitTransaction();
        } catch (Exception e){

        } finally {
            if(workoutManager != null){
                workoutManager.closeRealmInstance();
            }
        }
    }

    /**
     * A null buffer means there is no write response, and that counts as success. Otherwise the
     * handler is given mapperHandler, which holds the source object id, uuid, class and command
     * type of each command gathered for the write request.
     */
    public boolean handleWriteResponse(StringBuilder responseBuffer){
        if(responseBuffer == null){
            // No Write Response To Handle
            return true;
        }

        return responseDataHandler.handleWriteResponse(responseBuffer, mapperHandler);
    }

    @Override
    public void onAchievementsChanged() {
        // Each callback only sets a flag on the current summary. No flag is cleared here, so
        // repeated calls change nothing, and the flags are reset only when handleReadResponse
        // creates a new summary.
        responseSummary.setAchievementsDataChanged(true);
    }

    @Override
    public void onChallengePauseStatusChanged() {
        responseSummary.setChallengePauseStatusChanged(true);
    }

    @Override
    public void onCustomWorkoutsChanges() {
        responseSummary.setCustomWorkoutDataChanged(true);
    }

    @Override
    public void onExerciseAccessChanged() {
        responseSummary.setExerciseAccessChanged(true);
    }

    @Override
    public void onHeartsConsumed() {
        responseSummary.setHeartsConsumed(true);
    }

    @Override
    public void onUserDataChanged() {
        responseSummary.setUserDataChanged(true);
    }

    @Override
    public void onWorkoutAccessChanged() {
        responseSummary.setWorkoutAccessChanged(true);
    }

    @Override
    public void onWorkoutSessionChanges() {
        responseSummary.setWorkoutSessionsChanged(true);
    }
}
