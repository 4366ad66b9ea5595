/*
 * Reads workouts recorded after a stored cutoff time from the local Realm database, turns each
 * into a PendingFitSession, and inserts each one as a Google Fit session on a background thread.
 * recordWorkouts is the entry point: it gathers native workouts and external workouts not sourced
 * from Google Fit, then insertPendingSessions starts a thread that builds one SessionInsertRequest
 * per session and queues it on the Sessions client. Results come back through the two listener
 * classes to a WorkoutFitInsertCallback. That callback moves the last-write time in AppPreferences
 * forward to the current time on success and back to just before the failed workout on failure. A
 * sign-in failure message marks the batch for revoking Google sign-in access, and the stored
 * last-write time is the state that links one run to the next.
 */
package com.zenveria.seven.service.fit;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.FitnessActivities;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.zenveria.seven.R;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionExternal;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSessionSeven;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager;
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager;
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.model.realm.DatabaseConfig;
import com.zenveria.seven.util.ErrorHandler;
import com.zenveria.seven.util.Log;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Builds Google Fit sessions from workouts recorded after the last successful write and inserts
 * them.
 */
public class FitDataWriter {

    /**
     * Tag passed to every log call and error report in this class.
     */
    private static final String TAG = "FitDataWriter";
    /**
     * Used as the fallback session name and as the description of every inserted session.
     */
    private static final String SESSION_NAME = "Seven Workout";

    /**
     * Create and return a {@link SessionInsertRequest} for a pending workout session.
     */
    private static SessionInsertRequest insertFitnessSession(Context context, PendingFitSession session) {
        Log.d(TAG, "Creating a new session for a workout");

        // A null or empty name falls back to the fixed session name.
        String sessionName = session.getSessionName() == null || session.getSessionName().isEmpty() ? SESSION_NAME : session.getSessionName();

        // Stays null when the calorie branch is skipped, and the null check before the request is
        // built decides whether a data set is attached.
        DataSet caloriesDataSet = null;
        // Calories are attached only when positive. Zero, which is also what a missing value
        // becomes, sends the session without a calorie data set.
        if (session.getActiveCalories() > 0) {
        // Create a data source
            DataSource calorieDataSource =
                    new DataSource.Builder()
                            .setAppPackageName(context)
                            .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                            .setType(DataSource.TYPE_RAW)
                            .build();

        // Create a data set
            DataSet.Builder builderCal = DataSet.builder(calorieDataSource);

            DataPoint.Builder calDataPointBuilder = DataPoint.builder(calorieDataSource);
            // The calorie point spans the same interval as the session built below.
            calDataPointBuilder.setTimeInterval(session.getSessionStartTimestamp(), session.getSessionEndTimestamp(), TimeUnit.MILLISECONDS);
            // The active calories go in unchanged as one point, so 250 calories becomes a single
            // point of 250 covering the whole workout.
            calDataPointBuilder.setField(Field.FIELD_CALORIES, session.getActiveCalories());

            builderCal.add(calDataPointBuilder.build());
            caloriesDataSet = builderCal.build();
        }

        // Null here means the request is built without an aggregate heart-rate point.
        DataPoint heartRateSummaryDp = null;
        // The heart-rate summary is added only when all three values exceed 10 bpm. Missing values
        // become 0, so the summary is skipped.
        if (session.getAverageHeartRate() > 10 && session.getMinHeartRate() > 10 && session.getMaxHeartRate() > 10) {
            DataSource heartDataSource = new DataSource.Builder()
                    .setAppPackageName(context)
                    .setDataType(DataType.AGGREGATE_HEART_RATE_SUMMARY)
                    .setType(DataSource.TYPE_RAW)
                    .build();

            // A single aggregate summary point carries average, minimum and maximum over the full
            // session interval instead of individual samples.
            DataPoint dp = DataPoint.builder(heartDataSource)
                    .setTimeInterval(session.getSessionStartTimestamp(), session.getSessionEndTimestamp(), TimeUnit.MILLISECONDS)
                    .setField(Field.FIELD_AVERAGE, session.getAverageHeartRate())
                    .setField(Field.FIELD_MIN, session.getMinHeartRate())
                    .setField(Field.FIELD_MAX, session.getMaxHeartRate())
                    .build();
            heartRateSummaryDp = dp;
        }


        // Create a session with metadata about the activity.
        Session session2 = new Session.Builder()
                .setName(sessionName)
                .setDescription(SESSION_NAME)
                .setIdentifier(UUID.randomUUID().toString())
                .setActivity(FitnessActivities.CIRCUIT_TRAINING)
                .setStartTime(session.getSessionStartTimestamp(), TimeUnit.MILLISECONDS)
                .setEndTime(session.getSessionEndTimestamp(), TimeUnit.MILLISECONDS)
                .build();

        // The session metadata is always sent, and each optional part is added only when its
        // branch above produced it. A workout with no calories and no usable heart rate is
        // therefore inserted as bare session metadata.
        SessionInsertRequest.Builder sesBuilder = new SessionInsertRequest.Builder()
                .setSession(session2);
        if (caloriesDataSet != null) {
            sesBuilder = sesBuilder.addDataSet(caloriesDataSet);
        }
        if (heartRateSummaryDp != null) {
            sesBuilder = sesBuilder.addAggregateDataPoint(heartRateSummaryDp);
        }

        return sesBuilder.build();
    }

    /**
     * Checks the inputs, then hands the work off so the caller gets control back at once while the
     * requests are built and queued elsewhere.
     */
    private static void insertPendingSessions(Context context, GoogleSignInAccount googleAccount, List<PendingFitSession> pendingFitSessions) {
        Log.d(TAG, "has " + (pendingFitSessions != null ? pendingFitSessions.size() : 0) + " pending fit sessions to insert");
        // With nothing to insert, this returns without starting a thread.
        if (context == null
                || pendingFitSessions == null
                || pendingFitSessions.isEmpty()
                || googleAccount == null
            ) {
            return;
        }

        Log.d(TAG, "started inserting pending fit sessions");

        // A plain thread keeps the building and queueing loop off the caller's thread. Nothing
        // joins it, so the caller has no way to wait for the inserts to finish.
        Thread insertPendingFitSessions = new Thread(){
            @Override
            public void run() {
                insertPendingSessionsThread(context, googleAccount, pendingFitSessions);
            }
        };
        insertPendingFitSessions.start();
    }

    /**
     * Queues one insert per pending session, with shared flags read and written by the callbacks,
     * then checks whether access should be revoked.
     */
    private static void insertPendingSessionsThread(Context context, GoogleSignInAccount googleAccount, List<PendingFitSession> pendingFitSessions) {
        // A single-element array lets the anonymous callback set a flag in this method's scope.
        final Boolean[] revokePermissions = new Boolean[]{false};
        // Once any failure has been reported, later successes no longer move the last-write time
        // forward, so the cutoff rolled back by that failure is kept.
        final boolean[] anyFailed = new boolean[]{false};
        for (final PendingFitSession fitSession : pendingFitSessions) {
            try{
                // This returns once the request is queued, and results arrive through the
                // callback.
                insertWorkoutToFit(context, googleAccount, fitSession, new WorkoutFitInsertCallback() {
                    @Override
                    public void onSessionInsertSuccess(PendingFitSession fitSession) {
                        // successful insertion of fit session, so track time
                        if (!anyFailed[0]) {
                            // Moves the cutoff to now, so the next recordWorkouts call collects
                            // only workouts recorded after this write.
                            AppPreferences.getInstance(context).setLastGoogleFitSyncWrite(System.currentTimeMillis());
                        }
                    }

                    @Override
                    public void onSessionInsertFailure(PendingFitSession fitSession, FailureReason reason) {
                        anyFailed[0] = true;
                        AppPreferences prefs = AppPreferences.getInstance(context);
                        // Rolls the cutoff back to just before the failed workout so it is
                        // collected again on the next run. For example, a stored 5000 and a failed
                        // start of 3000 gives 2999. A stored 2000 stays 2000, because min keeps
                        // the earlier value.
                        prefs.setLastGoogleFitSyncWrite(Math.min(prefs.getLastGoogleFitSyncWrite(), fitSession.getSessionStartTimestamp() - 1));
                        if (reason == FailureReason.USER_NOT_SIGNED_IN) {
                            // Read by the revocation check after the loop.
                            revokePermissions[0] = true;
                        }
                    }
                });
            } catch (Exception e) {
                // A failure to build or queue one session does not stop the rest.
                ErrorHandler.logError(e, TAG, true);
            }
        }

        try {
            // revoke the permissions if the user has not signed in
            if (revokePermissions[0] == true) {
                // Revokes the access granted under the default sign-in options. The returned task
                // is not observed, so only an exception thrown by the call itself reaches the
                // catch below.
                GoogleSignIn.getClient(context,
                        new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .build()).revokeAccess();
            }
        } catch (Exception e) {
            ErrorHandler.logError(e, TAG, true);
        }
    }

    /**
     * Receives the outcome for one pending session. The listener classes below route each
     * request's success or failure to the matching method.
     */
    public interface WorkoutFitInsertCallback {
        void onSessionInsertSuccess(PendingFitSession fitSession);
        void onSessionInsertFailure(PendingFitSession fitSession, FailureReason reason);
    }

    /**
     * Builds the request for one session and queues it for the given account without waiting for
     * the result.
     */
    private static void insertWorkoutToFit(Context context, GoogleSignInAccount googleAccount, PendingFitSession fitSession, WorkoutFitInsertCallback callback) {
        // Without an account no request is made and the callback is never invoked.
        if (googleAccount == null) return;

        // Setup request
        SessionInsertRequest insertRequest = insertFitnessSession(context, fitSession);

        Log.d(TAG, "Inserting the session in the Sessions API");
        Fitness.getSessionsClient(context, googleAccount)
                .insertSession(insertRequest)
                .addOnSuccessListener(new SessionInsertSuccessListener(callback, fitSession))
                .addOnFailureListener(new SessionInsertFailureListener(callback, fitSession));
    }

    /**
     * Keeps the session and callback together so a result is reported against the workout that
     * produced it.
     */
    static class SessionInsertSuccessListener implements OnSuccessListener<Void> {
        PendingFitSession session;
        WorkoutFitInsertCallback callback;
        SessionInsertSuccessListener(WorkoutFitInsertCallback cb, PendingFitSession sesh) {
            this.session = sesh;
            this.callback = cb;
        }
        @Override
        public void onSuccess(Void aVoid) {
            notifySessionInsertSuccess(callback, session, aVoid);
        }
    }

    /**
     * With a null callback the result is only logged. The Void result value is never used.
     */
    private static void notifySessionInsertSuccess(WorkoutFitInsertCallback callback, PendingFitSession session, Void aVoid) {
        Log.i(TAG, "Session insert was successful!");
        if (callback != null) {
            callback.onSessionInsertSuccess(session);
        }
    }

    /**
     * Same pairing as the success listener, for the failure path.
     */
    static class SessionInsertFailureListener implements OnFailureListener {
        PendingFitSession session;
        WorkoutFitInsertCallback callback;
        SessionInsertFailureListener(WorkoutFitInsertCallback cb, PendingFitSession sesh) {
            this.session = sesh;
            this.callback = cb;
        }

        @Override
        public void onFailure(Exception e) {
            notifySessionInsertFailure(callback, session, e);
        }
    }

    /**
     * Classifies the failure by the text of its message and forwards the result. Only the sign-in
     * message skips error reporting.
     */
    private static void notifySessionInsertFailure(WorkoutFitInsertCallback callback, PendingFitSession session, Exception e) {
        FailureReason failureReason = FailureReason.UNDEFINED;
        // Matches the text of the status-4 sign-in message. Any other wording counts as UNDEFINED
        // and is logged.
        if (e.getMessage() != null && e.getMessage().contains("4: The user must be signed in to make this API call")) {
            // The user is no longer signed in
            failureReason =FailureReason.USER_NOT_SIGNED_IN;
        } else {
            ErrorHandler.logError(new Exception("There was a problem inserting the session: " +
                    e.getLocalizedMessage()), TAG, true);
        }
        if (callback != null) {
            callback.onSessionInsertFailure(session, failureReason);
        }
    }


    /**
     * Collects local workouts recorded after the last successful Fit write and hands them to a
     * background insert.
     */
    public static void recordWorkouts(Context context, GoogleSignInAccount googleAccount) {
        // This default Realm instance backs all three managers queried below.
        Realm realm = DatabaseConfig.getDefaultRealm();

        // Last-write time in milliseconds. It serves as the lower bound for both workout queries.
        long lastRecorded = AppPreferences.getInstance(context).getLastGoogleFitSyncWrite();
        // 0 means no write has succeeded yet, so start from the first recorded workout.
        if (lastRecorded == 0) {
            lastRecorded = WorkoutSessionManager.newInstance(realm).getFirstWorkoutSessionTimestamp();
            if (lastRecorded == 0) return; // there are no workouts
        }

        List<PendingFitSession> pendingFitSessions = new ArrayList<>();

        // native workouts
        for (WorkoutSessionSeven sessionSeven : WorkoutSessionSevenManager.newInstance(realm).getAllAfter(lastRecorded)) {
            // Native entries without a linked workout session are skipped, since the start time,
            // duration and calories come from it.
            WorkoutSession session = sessionSeven.getWorkoutSession();
            if (session == null) continue;

            // The end is the start plus the duration, read as seconds and converted to
            // milliseconds, with a 60-second floor. A 45-second workout starting at 1,000,000 ends
            // at 1,060,000, and a 300-second one ends at 1,300,000. The name is the linked
            // workout's name if there is one, then the custom name, then the localized
            // custom-workout string.
            PendingFitSession fitSession = new PendingFitSession(
                    session.getTimestamp(),
                    session.getTimestamp() + (1000L * (Math.max(session.getDurationTotal(), 60))),
                    session.getCaloriesActive(),
                    sessionSeven.getHeartRateAverage(),
                    sessionSeven.getHeartRateMin(),
                    sessionSeven.getHeartRateMax(),
                    sessionSeven.getWorkout() != null ? sessionSeven.getWorkout().getName() : (sessionSeven.getCustomWorkoutName() != null ? sessionSeven.getCustomWorkoutName() : context.getString(R.string.custom_workout))
            );
            pendingFitSessions.add(fitSession);
        }

        // external workouts
        for (WorkoutSessionExternal sessionExternal : WorkoutSessionExternalManager.newInstance(realm).getAllAfter(lastRecorded)) {
            // Sessions that came from Google Fit are already there
            if (sessionExternal.getSourceId() == ROOrigin.GoogleFit) continue;

            WorkoutSession session = sessionExternal.getWorkoutSession();

            // Uses the same end-time rule, but the average heart rate fills the average, minimum
            // and maximum fields. The summary is therefore added only when that one average
            // exceeds 10. The name is the activity name when an activity type is set, and
            // otherwise the custom-workout string.
            PendingFitSession fitSession = new PendingFitSession(
                    session.getTimestamp(),
                    session.getTimestamp() + (1000L * (Math.max(session.getDurationTotal(), 60))),
                    session.getCaloriesActive(),
                    session.getHeartRateAverage(),
                    session.getHeartRateAverage(),
                    session.getHeartRateAverage(),
                    sessionExternal.getActivityType() != null ? sessionExternal.getActivityName() : context.getString(R.string.custom_workout)
            );
            pendingFitSessions.add(fitSession);
        }

        // Native workouts were added first, so their inserts are queued before the external ones.
        FitDataWriter.insertPendingSessions(context, googleAccount, pendingFitSessions);
    }

}
