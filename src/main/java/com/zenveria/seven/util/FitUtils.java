package com.zenveria.seven.util;

import android.content.Context;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.fitness.result.SessionReadResponse;
import com.google.android.gms.tasks.Tasks;
import com.zenveria.seven.AppEvents;
import com.zenveria.seven.EventBus;
import com.zenveria.seven.app.SevenApplication;
import com.zenveria.seven.legacy.core.database.entity.WorkoutSession;
import com.zenveria.seven.model.preferences.AppPreferences;
import com.zenveria.seven.service.GoogleSignInManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Years;

/**
 * Google Fit helpers for reading body data and for recording and reading workouts.
 */

public class FitUtils {

    /**
     * Estimates the joules used during a workout from the user's gender, age and weight,
     * based on an estimated maximum heart rate.
     * @param minutes workout length in minutes.
     * @return joules used.
     */
    public static int getJoulesUsed(Context context, int minutes) {
        float jouleUsedPerMin;
        int gender = AppPreferences.getInstance(context).getGender();

        DateTime birthDate = AppPreferences.getInstance(context).getBirthDateCalendar();
        int weight = AppPreferences.getInstance(context).getWeightInKg();
        // Age counts whole years only, so someone a day short of 31 is treated as 30.
        int age = Years.yearsBetween(birthDate, DateTime.now()).getYears();
        // HRMax is assumed to be the highest possible heart rate
        float hrMax = 208 - 0.7f * age;
        // Gender code 1 takes the first coefficient set, and every other value takes the second.
        // Example: age 30 and 70 kg give hrMax 187, which gives about 82.85 in the bracket and
        // about 82848 J per minute.
        if(gender == 1) {
            jouleUsedPerMin = (float) (((0.2017f * age) + (0.1988f * weight) +
                    (0.6309f * hrMax) - 55.0969f) * 1000.0);
        } else {
            jouleUsedPerMin = (float) (((0.074f * age) - (0.1263f * weight) +
                    (0.4472f * hrMax) - 20.4022f) * 1000.0);
        }
        // The cast truncates toward zero. Continuing the example, 30 minutes gives about 2485452 J.
        return (int) (jouleUsedPerMin * minutes);
    }

    /**
     * Gets how many kJoules the user has used.
     * Just a helper method to divide joules by 1,000.
     *
     * @param minutes minutes.
     * @return kiloJoules.
     */
    public static int getKiloJoulesUsed(Context context, int minutes) {
        // This is integer division, so the remainder is dropped: 2485452 J gives 2485 kJ.
        return getJoulesUsed(context, minutes) / 1000;
    }

    /**
     * Kilojoules are divided by 4.186 to get calories.
     *
     * @param minutes minutes used workout.
     * @return calorie burned in the workout.
     */
    public static int getCaloriesUsed(Context context, int minutes) {
        // This works on the already truncated kilojoules: 2485 kJ gives 593.65, which is cut to 593.
        return (int) (getKiloJoulesUsed(context, minutes) / 4.186);
    }

    /**
     * Reads at most one weight and one height point from the past year. It blocks for up to a
     * minute, so call it off the main thread.
     */
    public static FitBody getWeight(Context context, GoogleSignInAccount account) throws Exception {
        Calendar yearBeforeCalendar = Calendar.getInstance();
        // Rolling the year field by -1 moves the window start one year back.
        yearBeforeCalendar.roll(Calendar.YEAR, -1);

        DataReadRequest readRequest = new DataReadRequest.Builder()
                .read(DataType.TYPE_WEIGHT)
                .read(DataType.TYPE_HEIGHT)
                .setTimeRange(yearBeforeCalendar.getTimeInMillis(), Calendar.getInstance()
                        .getTimeInMillis(), TimeUnit.MILLISECONDS)
                        .setLimit(1)
                        .enableServerQueries()
                .build();

        // Invoke the History API to fetch the data with the query
        DataReadResponse dataReadResult =
                Tasks.await(Fitness.getHistoryClient(context, account).readData(readRequest), 1, TimeUnit.MINUTES);
        // Both readings must exist in the window. An empty data point list makes get(0) throw.
        float heightValue = dataReadResult.getDataSet(DataType.TYPE_HEIGHT)
                .getDataPoints().get(0).getValue(Field.FIELD_HEIGHT).asFloat();
        float weightValue = dataReadResult.getDataSet(DataType.TYPE_WEIGHT)
                .getDataPoints().get(0).getValue(Field.FIELD_WEIGHT).asFloat();

        // The constructor takes weight first, then height.
        return new FitBody(weightValue, heightValue);
    }

    /**
     * Records a workout as a Google Fit session together with the calories it used.
     */
    public static void recordWorkout(final GoogleSignInAccount account,
                                     final WorkoutSession workoutSession,
                                     final int caloriesUsed) {
        // This blocks for up to a minute.
        SessionInsertRequest request = buildSessionInsertRequest(workoutSession, caloriesUsed);

        Log.i("FitUtils", "Inserting the session in the History API");
        // A failed or timed-out insert is only logged, and callers get no signal either way.
        try {
            Tasks.await(Fitness.getSessionsClient(SevenApplication.getAppContext(), account)
                    .insertSession(request), 1, TimeUnit.MINUTES);
            Log.i("FitUtils", "Session insert was successful!");
        } catch (Exception e) {
            Log.i("FitUtils", "There was a problem inserting the session: " + e.getMessage());
        }
    }

    /**
     * Attaches a single calories point to the session. The point spans the whole workout.
     */
    private static SessionInsertRequest buildSessionInsertRequest(WorkoutSession workoutSession,
                                                                  int caloriesUsed) {
        Log.i("FitUtils", "Creating a new session for a workout");

        // The stored session starts at its timestamp and lasts its total duration (seconds).
        long sessionStart = workoutSession.getTimestamp();
        long sessionEnd = sessionStart + 1000L * workoutSession.getDurationTotal();

        // Register calories to the session
        DataSource calsTrackingDataSource = new DataSource.Builder()
                .setAppPackageName(SevenApplication.getAppContext())
                .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                .setName("FitUtils - calories expended")
                .setType(DataSource.TYPE_RAW)
                .build();
        DataSet calsDataSet = DataSet.create(calsTrackingDataSource);
        DataPoint calsDataPoint = calsDataSet.createDataPoint();
        // This interval matches the session's start and end, so the point lies inside the session.
        calsDataPoint.setTimeInterval(sessionStart, sessionEnd, TimeUnit.MILLISECONDS);
        // The whole-number calorie count is stored as a float field.
        calsDataPoint.getValue(Field.FIELD_CALORIES).setFloat(caloriesUsed);
        calsDataSet.add(calsDataPoint);

        // Create a session with metadata
        Session session = new Session.Builder()
                .setName("Seven Workout")
                .setDescription("Seven Workout")
                .setIdentifier(UUID.randomUUID().toString())
                .setActivity("circuit_training")
                .setStartTime(sessionStart, TimeUnit.MILLISECONDS)
                .setEndTime(sessionEnd, TimeUnit.MILLISECONDS).build();

        // Build a session insert request
        SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                .setSession(session)
                .addDataSet(calsDataSet)
                .build();

        return insertRequest;
    }

    /**
     * Reads the sessions of all apps since the last Google Fit sync and, on success,
     * stores the new sync time.
     *
     * @param account the Google account connected to Google Fit
     */
    public static List<Session> readWorkouts(GoogleSignInAccount account) throws Exception {

        // The names are reversed relative to their use. This value is now and becomes the interval
        // end below.
        long sessionStartTime = Calendar.getInstance().getTimeInMillis();
        // This is the last stored sync time, and it becomes the interval start.
        long sessionEndTime = AppPreferences
                .getInstance(SevenApplication.getAppContext())
                .getLastGoogleFitSyncRead();

        SessionReadRequest sessionReadRequest = new SessionReadRequest.Builder()
                .setTimeInterval(sessionEndTime, sessionStartTime, TimeUnit.MILLISECONDS)
                .readSessionsFromAllApps()
                .read(DataType.AGGREGATE_STEP_COUNT_DELTA)
                .build();


        SessionReadResponse sessionReadResult =
                Tasks.await(Fitness.getSessionsClient(SevenApplication.getAppContext(), account)
                        .readSession(sessionReadRequest), 1, TimeUnit.MINUTES);

        // On failure the sync time is left unchanged, so the next call reads the same window
        // again.
        if (!sessionReadResult.getStatus().isSuccess()) {
            Log.i("FitUtils", "There was a problem reading sessions: " +
                    sessionReadResult.getStatus().getStatusMessage());
            return new ArrayList<>();
        } else {
            Log.i("FitUtils", "Session read was successful. Number of returned sessions is: "
                    + sessionReadResult.getSessions().size());
            // The sync time advances only after a successful read.
            AppPreferences
                    .getInstance(SevenApplication.getAppContext())
                    .setLastGoogleFitSyncRead(Calendar.getInstance().getTimeInMillis());
            return sessionReadResult.getSessions();
        }
    }

    /**
     * Reads on a background thread, then handles the result on the UI thread. onSuccess skips the
     * handler when the read throws. The catch only sees exceptions raised while scheduling, not
     * those inside the task.
     */
    public static void readWorkoutsAsync(final GoogleSignInAccount client) {
        try {
            Task.callInBackground(new Callable<List<Session>>() {
                @Override
                public List<Session> call() throws Exception {
                    return loadWorkouts();
                }

                public List<Session> loadWorkouts() throws Exception {
                    return readWorkouts(client);
                }
            }).onSuccess(new Continuation<List<Session>, Void>() {
                @Override
                public Void then(Task<List<Session>> task) throws Exception {
                    return handleSessions(task);
                }

                public Void handleSessions(Task<List<Session>> task) {
                    task.getResult();
                    List<Session> sessions = task.getResult();
                    for (Session session : sessions) {
                        // Only sessions of at least 7 minutes from other apps count as workouts
                        if (getSessionMinutes(session) >= 7 &&
                                !session.getAppPackageName().equals(SevenApplication.getAppContext()
                                        .getPackageName())) {
                            // The event carries the session's start time.
                            Date workoutDate = new Date(session.getStartTime(TimeUnit.MILLISECONDS));
                            EventBus.post(new AppEvents.OnExternalWorkoutLoggedEvent(workoutDate));
                        }
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is truncated to whole minutes, so 6 min 59 s counts as 6 and fails the 7-minute
     * check.
     */
    static int getSessionMinutes(Session session) {
        long start = session.getStartTime(TimeUnit.MILLISECONDS);
        long end = session.getEndTime(TimeUnit.MILLISECONDS);
        return (int) ((end - start) / 1000 / 60);
    }

    /**
     * Resets the stored Google Fit state and disables Google Fit for the app.
     */
    public static void disableFit(GoogleSignInManager googleSignInManager) {
        // Reset state to force a reading of Google Fit
        AppPreferences
                .getInstance(SevenApplication.getAppContext())
                .setHasReadBodyInfoFromGoogleFit(false);
        // Reset the read request (time at which the last read was completed)
        AppPreferences
                .getInstance(SevenApplication.getAppContext())
                .clearLastGoogleFitSyncRead();
        // Revoke access and disconnect app
        try {
            // The preferences above are reset first, so they stay cleared even if this call
            // throws.
            googleSignInManager.disconnectFromGoogleFit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
