/*
 * Deletes workout sessions by marking them for deletion through the seven and external session
 * managers, using the Realm given at construction. For a single feed item, initDeleteProcedure
 * shows a confirmation dialog whose positive button marks the item and notifies the listener only
 * when marking succeeded. For a full reset, initDeleteAllSessionsProcedure shows a dialog whose
 * positive button calls the listener's deleteAllWorkouts, while deleteAllWorkoutSessions marks
 * every stored session in batches. resetDataAffectedByWorkoutDeletion relocks a fixed set of
 * achievements, flags the progression for push and asks the challenge controller to update
 * progress.
 */
package com.zenveria.seven.ui.viewutils;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.zenveria.seven.R;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.model.challenge.SevenMonthChallengeController;
import com.zenveria.seven.model.challenge.UpdateCaller;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType;
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityFeed;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession;
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager;
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class WorkoutSessionDeleteHandler {

    /********************************************************************************************
     * Static listener definitions
     ********************************************************************************************/

    public interface DeletionListener {
        /**
         * Called on a confirmed reset; the dialog code here deletes nothing itself and leaves that
         * to the listener.
         */
        void deleteAllWorkouts();
    }

    public interface DeletedConfirmedListener {
        /**
         * Called only after the feed's session was marked for deletion successfully.
         */
        void onSessionMarkedForDeletion();
    }

    /********************************************************************************************
     * Member Variables
     ********************************************************************************************/

    public Context context;
    /**
     * markFeedForDeletion and deleteAllWorkoutSessions return false when this Realm is null or
     * closed.
     */
    public Realm realm;

    /********************************************************************************************
     * Constructor
     ********************************************************************************************/

    public WorkoutSessionDeleteHandler(Context context, Realm realm) {
        this.context = context;
        this.realm = realm;
    }

    public static WorkoutSessionDeleteHandler newInstance(Context context, Realm realm) {
        return new WorkoutSessionDeleteHandler(context, realm);
    }

    /********************************************************************************************
     * Inline logic
     ********************************************************************************************/

    public static void handleResetConfirmation(final DeletionListener listener, String buttonText, ConfirmationDialog.ButtonType buttonType) {
        // Only the positive button triggers the reset; any other button type is ignored.
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            listener.deleteAllWorkouts();
        }
    }

    public final boolean markFeedForDeletion(ROActivityFeed feed) {
        if (realm == null || realm.isClosed()) {
            return false;
        }

        if (feed == null) {
            return false;
        }

        // The feed type selects the manager, and the session is parsed from the feed resource with
        // a new Gson; a null parse result falls through to the final false.
        if (feed.getType() == ROActivityType.WORKOUT_SESSION_SEVEN) {
            ROSevenWorkoutSession sevenWorkoutSession = feed.getResourceSevenWorkoutSession(new Gson());
            if (sevenWorkoutSession != null) {
                // The result is whatever the manager reports for marking the session with that
                // remote id.
                return WorkoutSessionSevenManager.newInstance(realm).markSingleSessionForDeletionByRemoteId(sevenWorkoutSession.getRemoteId());
            }
        }

        if (feed.getType() == ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            ROExternalWorkoutSession externalWorkoutSession = feed.getResourceExternalWorkoutSession(new Gson());
            if (externalWorkoutSession != null) {
                return WorkoutSessionExternalManager.newInstance(realm).markSingleSessionForDeletionByRemoteId(externalWorkoutSession.getRemoteId());
            }
        }

        // Reached for any other feed type or when the resource could not be parsed.
        return false;
    }

    private void handleDeleteConfirmation(ROActivityFeed activityFeed, final DeletedConfirmedListener listener, String buttonText, ConfirmationDialog.ButtonType buttonType) {
        if (buttonType == ConfirmationDialog.ButtonType.POSITIVE) {
            // The listener is told only when marking succeeded, and a null listener is allowed.
            boolean deleted = markFeedForDeletion(activityFeed);
            if (deleted) {
                if (listener != null) {
                    listener.onSessionMarkedForDeletion();
                }
            }
        }
    }

    /**
     * Returns true only when every stored session has a known type and both final bulk marks
     * succeed.
     */
    public boolean deleteAllWorkoutSessions() {
        if (realm == null || realm.isClosed()) return false;

        WorkoutSessionManager workoutSessionManager = WorkoutSessionManager.newInstance(realm);
        RealmResults<WorkoutSession> realmResults = workoutSessionManager.getAllWorkoutSessionsOrderedByDate();

        boolean allTypesKnown = true;

        List<Integer> sevenSessionIds = new ArrayList<>();
        List<Integer> externalSessionIds = new ArrayList<>();

        for (WorkoutSession session : realmResults) {
            if (session.getSessionType().equals(WorkoutSession.SessionType.SEVEN_WORKOUT_SESSION)) {
                sevenSessionIds.add(session.getExtendedId());

            } else if (session.getSessionType().equals(WorkoutSession.SessionType.EXTERNAL_WORKOUT_SESSION)) {
                externalSessionIds.add(session.getExtendedId());

            } else {
                // An unknown type does not stop the loop, so known sessions keep being collected
                // and batches flushed.
                allTypesKnown = false;
            }

            // Once a list holds 256 ids it is marked in bulk and cleared, so each bulk call gets
            // at most 256 ids and their results are not checked. Example: 600 seven sessions flush
            // at the 256th and 512th, leaving 88 for the final call.
            if (sevenSessionIds.size() > 255) {
                WorkoutSessionSevenManager sevenManager = WorkoutSessionSevenManager.newInstance(realm);
                sevenManager.markBulkSessionsForDeletionByLocalId(sevenSessionIds);
                sevenSessionIds.clear();
            }

            if (externalSessionIds.size() > 255) {
                WorkoutSessionExternalManager externalManager = WorkoutSessionExternalManager.newInstance(realm);
                externalManager.markBulkSessionsForDeletionByLocalId(externalSessionIds);
                externalSessionIds.clear();
            }
        }

        // With any unknown type the remaining ids are never marked, but batches flushed in the
        // loop stay marked even though the method returns false.
        if (allTypesKnown) {
            WorkoutSessionSevenManager sevenManager = WorkoutSessionSevenManager.newInstance(realm);
            boolean sevenSuccess = sevenManager.markBulkSessionsForDeletionByLocalId(sevenSessionIds);
            // The external ids are not marked when marking the seven ids fails.
            if (!sevenSuccess) return false;

            WorkoutSessionExternalManager externalManager = WorkoutSessionExternalManager.newInstance(realm);
            boolean externalSuccess = externalManager.markBulkSessionsForDeletionByLocalId(externalSessionIds);

            return sevenSuccess && externalSuccess;

        } else {
            return false;
        }
    }

    /********************************************************************************************
     * Dialog triggers
     ********************************************************************************************/

    public void initDeleteAllSessionsProcedure(final DeletionListener listener) {
        // The reset dialog uses a custom content view with the reset alert image, title and
        // description.
        ConfirmationDialog.newInstance(context)
                .setCustomContentContentView(R.drawable.alert_reset, R.string.reset_workouts, R.string.reset_workouts_desc)
                .setPositiveButton(context.getString(R.string.reset))
                .setNegativeButton(context.getString(R.string.cancel))
                .setButtonListener((buttonText, buttonType) -> {
                    handleResetConfirmation(listener, buttonText, buttonType);
                })
                .showDialog();
    }

    public void initDeleteProcedure(ROActivityFeed activityFeed, final DeletedConfirmedListener confirmedListener) {
        ConfirmationDialog.newInstance(context)
                .setTitleText(context.getString(R.string.delete_this_workout_session))
                .setPositiveButton(context.getString(R.string.delete))
                .setNegativeButton(context.getString(R.string.cancel))
                .setButtonListener((buttonText, buttonType) -> {
                    // The feed item is captured by the lambda, so it is marked only when the user
                    // confirms.
                    handleDeleteConfirmation(activityFeed, confirmedListener, buttonText, buttonType);
                })
                .setContentTextVisibility(View.GONE)
                .showDialog();
    }

    /********************************************************************************************
     * Additional logic
     ********************************************************************************************/

    public void resetDataAffectedByWorkoutDeletion() {
        // Lock the rewarded achievements affected by workout deletion

        List<Integer> ids = new ArrayList<>();
        ids.add(12);
        ids.add(10);

        // The achievement manager uses this handler's Realm to lock the achievements with the ids
        // listed above.
        AchievementManager achievementManager = AchievementManager.newInstance(realm);
        achievementManager.lockAllUnlockedAchievements(ids);

        // Flag progression for push and update challenge progress
        AppPreferences.getInstance(SevenApplication.getAppContext()).setProgressionPushNeeded(true);
        // The caller tag tells the challenge controller that the update comes from a workout
        // reset.
        SevenMonthChallengeController.getInstance().updateProgress(UpdateCaller.CALLER_WORKOUTS_RESET);
    }
}
