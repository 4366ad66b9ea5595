/*
 * Stores finished workout session summaries through WorkoutSessionSevenManager, which it opens on
 * a default Realm instance, then sends analytics events and, when Google Fit is enabled, queues a
 * Fit session and submits the pending queue. Both public entry points do their work on a new
 * background thread and return at once. The handheld path stores one summary unless the manager
 * already reports a session with the same start time. The wearable path drains the summary list
 * kept in AppPreferences, skips start times repeated within that list, stores each entry through
 * the private helper, clears the list and notifies DataChangeManager once. Each store step closes
 * the manager's Realm in a finally block, even after a logged exception.
 */
package com.zenveria.seven.model.data.wssummary;

import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.data.simpletypes.STHeartRateSummary;
import com.zenveria.seven.model.data.simpletypes.STWorkout;
import com.zenveria.seven.model.data.simpletypes.STWorkoutRetriever;
import com.zenveria.seven.model.data.simpletypes.STWorkoutSessionSummary;
import com.zenveria.seven.model.datamanager.DataChangeManager;
import com.zenveria.seven.service.analytics.AnalyticsController;
import com.zenveria.seven.service.analytics.events.AnalyticsEventCircuitFinished;
import com.zenveria.seven.service.analytics.events.AnalyticsEventWorkoutComplete;
import com.zenveria.seven.service.fit.PendingFitSession;
import com.zenveria.seven.service.fit.PendingFitSessionHandler;
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity;
import com.zenveria.seven.util.CommonUtils;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles insertion of workout session summary. Summary is either inserted at the end of workout, or in case the
 * workout was done on wearables, when the summary object is received by a handheld.
 */

public class WSSummaryHandler {

    private static final String TAG = WSSummaryHandler.class.getSimpleName();

    /**
     * Passed as the notify flag of addWorkoutSession; the wearable path passes false and instead
     * calls DataChangeManager.onSevenWorkoutRecorded itself, once after the whole batch.
     */
    private static final boolean HANDHELD_NOTIFY_DATA_CHANGE_MANAGER_SINGLE = true;
    private static final boolean WEARABLE_NOTIFY_DATA_CHANGE_MANAGER_SINGLE = false;

    /**
     * Inserts a single session received from a wearable.
     */
    private static void insertWearableWorkoutSession(STWorkoutSessionSummary workoutSessionSummary, BaseActivity context, boolean isFromWearables) {

        WorkoutSessionSevenManager workoutSessionSevenManager = null;
        try {
            // The manager is built on a fresh default Realm instance; the finally block below
            // closes it through closeRealmInstance.
            workoutSessionSevenManager = WorkoutSessionSevenManager.getInstance(Realm.getDefaultInstance());
            WorkoutSessionSeven newWorkoutSession = workoutSessionSevenManager.createWorkoutSessionSeven(
                    workoutSessionSummary, WorkoutSessionSeven.Source.WEARABLE, WorkoutSessionSeven.DeviceOs.ANDROID);
            workoutSessionSevenManager.addWorkoutSession(newWorkoutSession, WEARABLE_NOTIFY_DATA_CHANGE_MANAGER_SINGLE);

            if (newWorkoutSession == null) {   //nothing was created, return immediately
                return;
            }

            // The last argument is true here and false in the handheld path, which tells the two
            // origins apart in the workout-complete event.
            AnalyticsController.getInstance().sendEvent(new AnalyticsEventWorkoutComplete(context, workoutSessionSummary.getWsConfig().getCircuits(), true));

            // The only caller shown passes isFromWearables as true, so here the Fit step depends
            // on the Google Fit preference alone.
            if (AppPreferences.getInstance(context).isGoogleFitEnabled() && isFromWearables) {
                // Adding the session to FIT
                STWorkout stWorkout = STWorkoutRetriever.getSTWorkoutById(context, workoutSessionSummary.getWsConfig().getWorkoutId());
                STHeartRateSummary stHeartRateSummary = new STHeartRateSummary(workoutSessionSummary);
                // The Fit session takes its name from the workout found by the config's workout
                // id, or "Custom Workout" when that lookup returns null.
                PendingFitSessionHandler.addFitPendingSession(context, new PendingFitSession(workoutSessionSummary.getWorkoutStartTime(), workoutSessionSummary.getWorkoutEndTime(), workoutSessionSummary.getActiveCalories(), stHeartRateSummary.getAverageHeartRate(), stHeartRateSummary.getMinHeartRate(), stHeartRateSummary.getMaxHeartRate(), (stWorkout != null) ? stWorkout.getName() : "Custom Workout"));
                // After the new session is queued, the whole pending list from preferences is
                // handed over with the activity's Fit client, so sessions queued earlier are
                // submitted along with it.
                PendingFitSessionHandler.insertPendingSessions(context, context.getGoogleFitClient(), AppPreferences.getInstance(context).getPendingFitSessions());
            }
        }
        catch (Exception exception) {
            // The exception is logged and not rethrown, so one failing summary does not end the
            // caller's loop over the batch.
            ErrorHandler.logError(exception, TAG, true);
        }
        finally {
            if (workoutSessionSevenManager != null) workoutSessionSevenManager.closeRealmInstance();
        }
    }


    /**
     * Used to insert workout data from a handheld device
     */
    public static void insertWorkoutSessionFromHandheld(final BaseActivity context, final STWorkoutSessionSummary workoutSessionSummary) {

        // The work runs off the calling thread and nothing reports completion, so callers must not
        // expect the session to be stored when this method returns.
        new Thread() {
            @Override
            public void run() {
                WorkoutSessionSevenManager workoutSessionSevenManager = null;
                try {
                    workoutSessionSevenManager = WorkoutSessionSevenManager.getInstance(Realm.getDefaultInstance());
                    
                    // The start time is the duplicate key; a summary delivered twice is stored
                    // only once.
                    if (workoutSessionSevenManager.getSessionWithTimestamp(workoutSessionSummary.getWorkoutStartTime(), true) != null) {
                        Log.d(TAG, "session already exists. Skipping");
                        return;
                    }

                    // The source is PHONE or TABLET depending on CommonUtils.isPhone for the
                    // current device.
                    WorkoutSessionSeven workoutSessionSeven = workoutSessionSevenManager.createWorkoutSessionSeven(workoutSessionSummary,
                            CommonUtils.isPhone(context) ? WorkoutSessionSeven.Source.PHONE : WorkoutSessionSeven.Source.TABLET,
                            WorkoutSessionSeven.DeviceOs.ANDROID);

                    workoutSessionSevenManager.addWorkoutSession(workoutSessionSeven, HANDHELD_NOTIFY_DATA_CHANGE_MANAGER_SINGLE);

                    if (workoutSessionSeven == null) {   //nothing was created, return immediately.
                        return;
                    }

                    // The handheld path sends a circuit-finished event before the workout-complete
                    // event; the wearable path sends only the latter.
                    AnalyticsController.getInstance().sendEvent(new AnalyticsEventCircuitFinished());
                    AnalyticsController.getInstance().sendEvent(new AnalyticsEventWorkoutComplete(context, workoutSessionSummary.getWsConfig().getCircuits(), false));

                    if (AppPreferences.getInstance(context).isGoogleFitEnabled()) {
                        // The name comes from the workout linked to the stored session, with
                        // "Custom Workout" when none is linked.
                        String workoutName = (workoutSessionSeven.getWorkout() != null) ? workoutSessionSeven.getWorkout().getName() : "Custom Workout";

                        // Adding the session to FIT

                        STHeartRateSummary stHeartRateSummary = new STHeartRateSummary(workoutSessionSummary);
                        PendingFitSession pendingFitSession =  new PendingFitSession(workoutSessionSummary.getWorkoutStartTime(), workoutSessionSummary.getWorkoutEndTime(), workoutSessionSummary.getActiveCalories(), stHeartRateSummary.getAverageHeartRate(), stHeartRateSummary.getMinHeartRate(), stHeartRateSummary.getMaxHeartRate(), workoutName);
                        PendingFitSessionHandler.addFitPendingSession(context, pendingFitSession);
                        PendingFitSessionHandler.insertPendingSessions(context, context.getGoogleFitClient(), AppPreferences.getInstance(context).getPendingFitSessions());
                    }
                }
                catch (Exception exception) {
                    ErrorHandler.logError(exception, TAG, true);
                }
                finally {
                    if (workoutSessionSevenManager != null) workoutSessionSevenManager.closeRealmInstance();
                }

            }
        }.start();

    }


    /**
     * Inserts the list of STWorkoutSessionSummary received from Wear and stored in AppPreferences, then clears it.
     */
    public static void insertWorkoutSessionFromWearables(final BaseActivity context) {

        new Thread() {
            @Override
            public void run() {
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                // Wearable summaries build up in preferences until this drain runs.
                List<STWorkoutSessionSummary> workoutSessionSummaries = appPreferences.getWorkoutSessionSummaries();
                // With an empty list nothing is stored, the list is not rewritten and
                // DataChangeManager is not notified.
                if (!workoutSessionSummaries.isEmpty()) {

                    // Start times seen so far in this batch, compared by value. For start times
                    // 1000, 2000, 1000 the third entry is skipped; contains is a linear scan per
                    // entry.
                    List<Long> startTimesList = new ArrayList<>();

                    for (STWorkoutSessionSummary wsSummary : workoutSessionSummaries) {
                        if (startTimesList.contains(wsSummary.getWorkoutStartTime())) {
                            Log.d(TAG, "duplicate found in the list. Skipping insert");
                            continue;
                        }
                        startTimesList.add(wsSummary.getWorkoutStartTime());

                        // Each insert catches its own exceptions, so a failed entry does not stop
                        // the rest of the loop.
                        insertWearableWorkoutSession(wsSummary, context, true);
                    }
                    // The list is cleared after the loop even if some inserts failed, so failed
                    // summaries are not retried from here.
                    appPreferences.setWorkoutSessionSummaries(null);

                    DataChangeManager dataChangeManager = DataChangeManager.getInstance();
                    // One notification covers the whole batch, matching the false flag the
                    // wearable inserts pass to addWorkoutSession.
                    dataChangeManager.onSevenWorkoutRecorded();
                }
            }
        }.start();
    }
}
