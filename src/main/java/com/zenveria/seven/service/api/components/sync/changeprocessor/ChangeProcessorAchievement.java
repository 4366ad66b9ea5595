/*
 * Turns local achievements into create, update and delete commands, and applies the server's
 * answers to them. AchievementManager queries decide which achievements go into each list. Every
 * command is built through generateRO, which rejects an achievement without a positive backend ID.
 * Confirmed creates and updates mark the Syncable through applyWriteSuccess, while confirmed
 * deletes are finalized through AchievementManager. Pulled creates and updates edit an existing
 * local achievement matched by backend ID. Pulled deletes arrive as bare numbers.
 */
package com.zenveria.seven.service.api.components.sync.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROAchievement;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.service.api.components.sync.CommandAction;
import com.zenveria.seven.service.api.components.sync.CommandType;
import com.zenveria.seven.service.api.components.sync.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.api.components.sync.commandtypes.AchievementCreate;
import com.zenveria.seven.service.api.components.sync.commandtypes.AchievementDelete;
import com.zenveria.seven.service.api.components.sync.commandtypes.AchievementUpdate;
import com.zenveria.seven.service.api.components.sync.endpoints.CommandObject;
import com.zenveria.seven.service.api.components.sync.mapper.Mapper;
import com.zenveria.seven.service.api.components.sync.exceptions.ValidationErrorException;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ChangeProcessorAchievement extends ChangeProcessor {

    private static final String TAG = ChangeProcessorAchievement.class.getSimpleName();

    public ChangeProcessorAchievement(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorAchievement.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Achievement;
    }

    /**
     * Requires a non-null backend ID greater than 0; for example, an ID of 0 makes
     * throwValidationError throw. The exception leaves the calling loop, so one bad achievement
     * fails the whole list.
     */
    private ROAchievement generateRO(Achievement achievement, Realm realm) throws ValidationErrorException {

        if(achievement.getBackendId()==null || achievement.getBackendId()<=0) {
            throwValidationError(TAG, "sevenId validation failure", achievement, realm);
        }

        return new ROAchievement(
                achievement.getSyncable().getRemoteIdLong(),
                achievement.getBackendId(),
                achievement.getUnlockedDateTime().getRoDataTime());
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();
        List<Achievement> achievements = AchievementManager.newInstance(realm).getAllUnpushedToSync();

        // Each command keeps the local ID and the entity class alongside the remote object, so the
        // write result can be routed back through the mapper's local ID.
        for(Achievement achievement : achievements){

            commands.add(
                    new AchievementCreate(generateRO(achievement, realm), achievement.getLocalId(), achievement.getClass())
            );

        }

        return commands;

    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();
        // Pending deletions are also built through generateRO, so they face the same backend ID
        // check as creates.
        List<Achievement> achievements = AchievementManager.newInstance(realm).getAllAchievementsPendingDeletion();

        for(Achievement achievement : achievements){

            commands.add(
                    new AchievementDelete(generateRO(achievement, realm), achievement.getLocalId(), achievement.getClass())
            );

        }

        return commands;

    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {
        List<CommandObject> commands = new ArrayList<>();
        List<Achievement> achievements = AchievementManager.newInstance(realm).getAllUnsyncedAchievements();

        for(Achievement achievement : achievements){

            commands.add(
                    new AchievementUpdate(generateRO(achievement, realm), achievement.getLocalId(), achievement.getClass())
            );

        }

        return commands;
    }

    @Override
    public void onWriteResult(Mapper mapper, long timestamp, long logEntry, CommandAction commandAction, Realm realm) {

        switch (commandAction) {
            case Create : {
                // Update remote identifiers for any syncable that have been pushed successfully
                applyWriteSuccess(mapper, timestamp, logEntry, realm);
                break;
            }
            case Update : {
                applyWriteSuccess(mapper, timestamp, logEntry, realm);
                break;
            }
            case Delete: {
                // On successful delete after a push, it is safe to delete locally
                AchievementManager.newInstance(realm).applyDeleteSuccess(mapper.getLocalId(), false);
                break;
            }
            default : {
                break;
            }
        }

    }

    @Override
    public void onReadResult(JsonArray jsonArray, long timeStamp, CommandAction commandAction, Realm realm) {
        AchievementManager achievementManager = AchievementManager.newInstance(realm);

        for(JsonElement roChallengeJsonElement : jsonArray) {

            if(commandAction == CommandAction.Create || commandAction == CommandAction.Update) {

                ROAchievement roAchievement = getGson().fromJson(roChallengeJsonElement, ROAchievement.class);

                // Pulled achievements are matched by backend ID, not remote ID. An element with no
                // local match is not inserted; nothing is changed for it.
                Achievement achievement = achievementManager.getAchievementByBackendId(roAchievement.getBackendId());

                if(achievement != null) {  // Achievement has local change tracking


                    // The call receives the local row to edit, the remote ID the server assigned,
                    // this read's time stamp, and the unlock time converted to the app's timestamp
                    // form.
                    achievementManager.editAchievementFromSync(
                            achievement.getLocalId(),
                            roAchievement.getRemoteId(),
                            timeStamp,
                            roAchievement.getAchievedAt().getSevenTimestamp());

                }

                // The listener fires once for each Create or Update element, even when no local
                // achievement matched.
                getChangeProcessorCallbacks().onAchievementsChanged();

            }

            if(commandAction == CommandAction.Delete) {

                // Delete elements are plain numbers rather than objects, so they are parsed
                // straight to a long ID.
                long sevenId = getGson().fromJson(roChallengeJsonElement, long.class);

                achievementManager.deleteAchievementFromSync(sevenId);

                getChangeProcessorCallbacks().onAchievementsChanged();

            }

        }

    }
}
