/*
 * Pushes the user's challenge progression to the server as one ProgressionUpdate command, and only
 * while a preference flag asks for it. getLocalUpdates builds an ROProgression snapshot. The
 * snapshot takes the unlocked achievement count and first session time from managers on the given
 * Realm. Streaks, workout counts, hearts and progress come from the SevenMonthChallengeController
 * singleton. The flag is the only state linking the two steps: it is read when commands are built
 * and cleared only when an Update write result comes back. Creates, deletes and read results
 * produce nothing.
 */
package com.zenveria.seven.service.sync.dataprocessors.changeprocessor;

import com.google.gson.JsonArray;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.challenge.SevenMonthChallenge;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.data.dbmanager.AchievementManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.sync.backend.endpoints.CommandObject;
import com.zenveria.seven.service.sync.dataprocessors.CommandAction;
import com.zenveria.seven.service.sync.dataprocessors.CommandType;
import com.zenveria.seven.service.sync.dataprocessors.changeprocessorcallbacks.ChangeProcessorCallbacks;
import com.zenveria.seven.service.sync.dataprocessors.commandtypes.ProgressionUpdate;
import com.zenveria.seven.service.sync.dataprocessors.exceptions.ValidationErrorException;
import com.zenveria.seven.service.sync.dataprocessors.mapper.Mapper;
import com.zenveria.seven.service.sync.dataprocessors.remoteresource.ROProgression;
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Progression is pushed as a single update snapshot while the preference flag is set. Read results
 * are ignored.
 */
public class ChangeProcessorProgression extends ChangeProcessor {


    //"YYYY-MM-DD"
    private static final String DATE_STRING_FORMAT = "yyyy-MM-dd";

    /**
     * The constructor is package-private, so only code in this package can create this processor.
     */
    ChangeProcessorProgression(ChangeProcessorCallbacks changeProcessorCallbacks) {
        super(ChangeProcessorProgression.class, changeProcessorCallbacks);
    }

    @Override
    public CommandType getCommandType() {
        // Unlike the other processors, this one returns no CommandType, so callers get null for
        // it.
        return null;
    }

    @Override
    public List<CommandObject> getLocalCreates(Realm realm) throws ValidationErrorException {
        // Progression is never created on the server from here.
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalDeletes(Realm realm) throws ValidationErrorException {
        // Progression is never deleted from here.
        return new ArrayList<>();
    }

    @Override
    public List<CommandObject> getLocalUpdates(Realm realm) throws ValidationErrorException {

        List<CommandObject> commands = new ArrayList<>();

        // The flag lives in application preferences rather than in the Realm, so its value does
        // not depend on which Realm is passed.
        AppPreferences appPreferences = AppPreferences.getInstance(SevenApplication.getAppContext());

        // At most one command is built per call. The flag stays set until an Update write result
        // clears it, so each call before that builds the command again.
        if (appPreferences.isProgressionPushNeeded()) {

            // Every challenge figure below is read from this one snapshot of the controller's
            // current challenge.
            SevenMonthChallenge challenge = SevenMonthChallengeController.getInstance().getSevenMonthChallenge();
            AchievementManager achievementManager = AchievementManager.getInstance(realm);
            WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.getInstance(realm);

            // Dates are formatted as yyyy-MM-dd, dropping the time of day. The five arguments
            // after the fourth are always null and zeros.
            ROProgression progression = new ROProgression(
                    achievementManager.getAllUnlockedAchievements().size(),
                    challenge.getConsecutiveSevenWorkoutDays(),
                    new SevenTimeStamp(workoutSessionManager.getFirstWorkoutSessionTimestamp()).getFormatted(DATE_STRING_FORMAT),
                    new SevenTimeStamp(challenge.getConsecutiveSevenWorkoutDaysStreakStart()).getFormatted(DATE_STRING_FORMAT),
                    null,
                    0,
                    0,
                    0,
                    0,
                    challenge.getWorkoutsCircuits(),
                    challenge.getWorkoutsCompleted(),
                    challenge.getTotalActiveTime(),
                    challenge.getConsecutiveSevenWorkoutDaysHighestStreak(),
                    new SevenTimeStamp(challenge.getLastChallengeStartTimestamp()).getFormatted(DATE_STRING_FORMAT),
                    challenge.getCurrentChallengeHearts(),
                    challenge.getProgressDays(),
                    challenge.getProgressMonths(),
                    challenge.getProgress() / 100.0f
            );

            // The last snapshot argument divides challenge progress by 100.0f, so a progress of 45
            // is sent as 0.45.
            commands.add(new ProgressionUpdate(progression));
        }

        // When the flag is not set, the list is empty and no progression is sent.
        return commands;
    }

    @Override
    public void onReadResult(JsonArray resultArray, long baseTimestamp, CommandAction commandAction, Realm realm) throws Exception {

    }

    @Override
    public void onWriteResult(Mapper mapper, long baseTimestamp, long pushTimestamp, CommandAction commandAction, Realm realm) {
        // Any other action leaves the flag set, so the next getLocalUpdates call builds the same
        // kind of command again.
        if (commandAction == CommandAction.Update) {
            // progression has been pushed, so no further push is pending
            AppPreferences.getInstance(SevenApplication.getAppContext()).setProgressionPushNeeded(false);
        }
    }
}
