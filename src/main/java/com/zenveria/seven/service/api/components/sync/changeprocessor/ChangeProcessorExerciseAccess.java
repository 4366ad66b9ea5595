/*
 * Applies exercise access levels pulled from the server. All three local command lists are always
 * empty, so this processor never pushes anything of its own. A pulled Create or Update looks up
 * the exercise by backend ID and changes its access type using the remote ID, this read's time
 * stamp and the unlock time, if one is present. Pulled Delete elements are ignored. Create and
 * Update write results are passed to applyWriteSuccess.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.RealmExercise;
import com.zenveria.seven.legacy.core.database.source.dbmanager.ExerciseManagerSync;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExerciseAccess;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorExerciseAccess extends ChangeProcessor {

    private static final String TAG = ChangeProcessorExerciseAccess.class.getSimpleName();

    public ChangeProcessorExerciseAccess(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorExerciseAccess.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.ExerciseAccess;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        // Local updates of the exercise access level are not supported
        return new ArrayList<>();
    }

    @Override
    public void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm) {
        // Create and Update confirmations take the same path; Delete and any other action do
        // nothing.
        switch (commandAction) {
            case Create : {
                // Update remote identifiers for any syncable that have been pushed successfully
                applyWriteSuccess(mapper, timestamp, logEntry, realm);
                break;
            }
            case Update : {
                // Update remote identifiers for any syncable that have been pushed successfully
                applyWriteSuccess(mapper, timestamp, logEntry, realm);
                break;
            }
            case Delete : {
                // Deletion local is not supported
                break;
            }
            default : {
                break;
            }
        }
    }

    @Override
    public void onReadResult(JsonArray jsonArray, long timeStamp, CommandAction commandAction, Realm realm) {
        ExerciseManagerSync exerciseManagerSync = ExerciseManagerSync.newInstance(realm);
        for(JsonElement roExerciseAccessJsonElement : jsonArray) {
            // Delete is not handled on read, so for any other action the loop leaves every element
            // unprocessed.
            if(commandAction == CommandAction.Create || commandAction == CommandAction.Update) {
                ROExerciseAccess roExerciseAccess = getGson().fromJson(roExerciseAccessJsonElement, ROExerciseAccess.class);
                // An exercise that is not found locally is skipped without an error, but the
                // callback below still fires.
                RealmExercise exercise = exerciseManagerSync.getExerciseById(roExerciseAccess.getBackendId());
                if(exercise != null) {
                    // unlockedAt can be absent from the pulled element; null is passed through
                    // instead of being converted.
                    exerciseManagerSync.changeExerciseAccessType(exercise.getId(), roExerciseAccess.getRemoteId(), timeStamp, roExerciseAccess.getUnlockedAt()!=null?roExerciseAccess.getUnlockedAt().getSevenTimestamp():null);
                }
                getChangeProcessorCallbacks().onExerciseAccessChanged();
            }
        }
    }

}
