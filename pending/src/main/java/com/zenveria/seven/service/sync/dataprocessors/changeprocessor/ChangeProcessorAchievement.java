/*
 * Turns locally changed achievements into create commands and applies the server's answers to
 * them. Each command holds an ROAchievement snapshot built by generateRO, which rejects an
 * achievement without a positive sevenId. Create read results are parsed with the inherited Gson,
 * matched to local rows by sevenId and marked rewarded, and each one fires the unlock callback.
 * Create write results go through the base class's applyWriteSuccess, which picks
 * AchievementManager because this class passes its own Class to the constructor. All reads and
 * writes use the Realm handed in by the caller.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.zenveria.seven.legacy.core.database.entity.Achievement;
import com.zenveria.seven.model.data.dbmanager.AchievementManager;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.AchievementCreate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROAchievement;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.datatypes.DateTime;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Achievements sync only as creates; deletes and updates are always empty.
 */
public class ChangeProcessorAchievement extends ChangeProcessor {

    /**
     * The simple class name is used as the tag of every validation error thrown here.
     */
    private static final String TAG = ChangeProcessorAchievement.class.getSimpleName();

    public ChangeProcessorAchievement(ChangeProcessorCallbacks changeProcessorCallbacks) {
        // This Class argument is what makes applyWriteSuccess look the record up through
        // AchievementManager; passing any other class would select a different manager or none.
        super(ChangeProcessorAchievement.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        return CommandType.Achievement;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();

        // The manager is bound to the Realm passed in, so the query sees that Realm's state.
        AchievementManager achievementManager = AchievementManager.getInstance(realm);

        // Every achievement with local changes is sent as a create. One invalid sevenId throws and
        // aborts the whole list.
        List<Achievement> allWithLocalChanges = achievementManager.getAllWithLocalChangesToSync();

        for (Achievement achievement : allWithLocalChanges) {
            // generateRO runs before add, so an invalid achievement adds no command; its exception
            // leaves this method and the partly built list is dropped.
            commands.add(new AchievementCreate(generateRO(achievement), achievement.getId(), achievement.getClass()));
        }

        return commands;
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) {
        return new ArrayList<>();
    }

    @Override
    public void onReadResult(JsonArray resultArray, long baseTimestamp, CommandAction commandAction, Realm realm) throws Exception {

        AchievementManager achievementManager = AchievementManager.getInstance(realm);

        // Results for any action other than Create are ignored.
        for (JsonElement je : resultArray) {

            // The action test sits inside the loop, so for any other action the loop still walks
            // every element but does nothing.
            if (commandAction == CommandAction.Create) {

                // The shared Gson instance from the base class parses each element into the remote
                // object type.
                ROAchievement achievement = getGson().fromJson(je, ROAchievement.class);

                // Server results are matched to local achievements by sevenId, not by remote id.
                // If nothing matches, nothing is stored.
                Achievement localAchievement = achievementManager.getAchievementBySevenId(achievement.getSevenId());

                if (localAchievement != null) {
                    // The stored values are the local id, the server's remote id, baseTimestamp
                    // and the server's achievedAt time, not the local unlock date.
                    achievementManager.setAchievementRewarded(
                            localAchievement.getId(),
                            achievement.getRemoteId(),
                            baseTimestamp,
                            achievement.getAchievedAt().getTimestamp()
                    );
                }

                // The callback fires for every created result, including ones with no matching
                // local achievement.
                getChangeProcessorCallbacks().onAchievementUnlocked();
            }
        }
    }

    @Override
    public void onWriteResult(Mapper mapper, long baseTimestamp, long pushTimestamp, CommandAction commandAction, Realm realm) {
        // Only Create write results update the syncable, which matches this processor only ever
        // sending creates.
        if (commandAction == CommandAction.Create) {
            applyWriteSuccess(mapper, baseTimestamp, pushTimestamp, realm);
        }
    }

    /**
     * sevenId must be non-null and greater than 0, otherwise ValidationErrorException is thrown.
     */
    private ROAchievement generateRO(Achievement achievement) throws ValidationErrorException {

        // achievedAt is built before the sevenId check and is simply dropped when that check
        // throws.
        DateTime achievedAt = new DateTime(achievement.getUnlockedDate());

        if (achievement.getSevenId() == null || achievement.getSevenId() <= 0) {
            throwValidationError(TAG, "sevenId validation failure");
        }

        // The remote id is read from the achievement's own syncable, so the snapshot carries
        // whatever remote id is stored locally.
        return new ROAchievement(
                achievement.getSyncable().getRemoteIdLong(),
                achievement.getSevenId(),
                achievedAt);

    }

}
