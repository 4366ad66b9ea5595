/*
 * Imports workout sessions recorded by other apps from Google Fit into the external workout store.
 * readWorkoutsAsync starts a coroutine on the IO dispatcher that calls readWorkouts. readWorkouts
 * blocks on a Fit session query, then makes three blocking history reads per accepted session for
 * heart rate, distance and calories, and wraps the results in SessionWithExtras. The coroutine
 * then writes each session whose start time is not already stored through
 * WorkoutSessionExternalManager. The last successful read time in AppPreferences is the state
 * carried between runs and sets where the next query window starts.
 */
package com.zenveria.seven.service.fit

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.data.Session
import com.google.android.gms.fitness.request.DataReadRequest
import com.google.android.gms.fitness.request.SessionReadRequest
import com.google.android.gms.fitness.result.SessionReadResponse
import com.google.android.gms.tasks.Tasks
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.realm.DatabaseConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.ExternalWorkoutAdded
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.AverageFloat
import com.zenveria.seven.util.ErrorHandler
import com.zenveria.seven.util.Log
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Methods to read in the workouts of other apps through the GoogleFit API (via GoogleSignIn methods)
 */
class FitDataReader {

    /**
     * Pairs a Fit session with values computed from separate history reads over the session's own
     * time span; the fields stay zero until readWorkouts fills them.
     */
    class SessionWithExtras(val session: Session) {

        /**
         * Zero when no matching heart-rate samples were found; readWorkoutsAsync stores null
         * instead of any non-positive value.
         */
        var heartRateAverage: Int = 0
        /**
         * Metres after normalizeDistance, so zero also covers totals too slow for the session's
         * duration.
         */
        var distance: Long = 0
        var calories: Int = 0
    }

    /**
     * Both callbacks are invoked from the IO coroutine in readWorkoutsAsync, not from the main
     * thread.
     */
    interface OnFitReadCompleteListener {

        /**
         * True only if at least one session was actually written to the external store during this
         * run.
         */
        fun onFitDataReadSuccess(insertedNewWorkouts: Boolean)

        fun onFitDataReadFailure()
    }

    /**
     * Blocks the calling thread for up to one minute on a history read of one DataType over the
     * given millisecond range and returns the points of the first data set. Tasks.await throws on
     * timeout, on task failure or when called on the main thread, and the exception reaches the
     * catch in readWorkoutsAsync.
     */
    private fun getExternalData(
        account: GoogleSignInAccount,
        context: Context,
        startTime: Long,
        endTime: Long,
        type: DataType
    ): List<DataPoint> {
        val readRequest = DataReadRequest.Builder()
            .read(type)
            .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
            .build()

        val readDataTask = Fitness.getHistoryClient(context, account).readData(readRequest)
        val response = Tasks.await(readDataTask, 1, TimeUnit.MINUTES)

        return response.dataSets[0].dataPoints
    }

    /**
     * Since we are merging custom data types for calories, heart rate and pace
     * We may have data being merged across two different applications within the
     * googlefit data store.
     */
    private fun isSameSource(session: Session?, data: DataPoint?) =
        session != null &&
                session.appPackageName != null &&
                data != null &&
                data.originalDataSource.appPackageName != null &&
                (session.appPackageName == data.originalDataSource.appPackageName
                        || data.originalDataSource.appPackageName == "com.google.android.gms")

    /**
     * Drops distances that are too small for the duration to be reasonable.
     */
    private fun normalizeDistance(duration: Long, distance: Float): Long {
        // Duration is in seconds and is divided as a Long into whole minutes. Example: 600 s and
        // 1500 m give 10 minutes and 150 m/min, so the distance is kept; 1200 s and 100 m give 5
        // m/min, so the result is 0. readWorkouts only passes sessions of at least 420 s, so the
        // divisor is at least 7.
        val distancePerMinute = distance / (duration / 60)
        return if (distancePerMinute > 10) distance.toLong() //Greater than 10 meters per minute
        else 0
    }

    /**
     * Reads the workouts from seven days before the last read up to now.
     * Calculates the heart rate, distance and calories of each workout using
     * the appropriate `DataType` calls
     */
    private fun readWorkouts(account: GoogleSignInAccount, context: Context): List<SessionWithExtras> {

        val appPreferences = AppPreferences.getInstance(context)
        val endTimestamp = System.currentTimeMillis()
        // The stored last-read time is capped at now, so a value later than the current clock
        // cannot push the window into the future.
        var startTimeStampBase: Long =
            appPreferences.lastGoogleFitSyncRead.coerceAtMost(System.currentTimeMillis())

        // Zero means no earlier successful read; the earliest stored workout of this app is used
        // instead, and now if there is none.
        if (startTimeStampBase == 0L) {
            startTimeStampBase =
                WorkoutSessionManager.newInstance(DatabaseConfig.getDefaultRealm()).firstWorkoutSessionTimestamp
            if (startTimeStampBase == 0L) startTimeStampBase = System.currentTimeMillis()
        }

        // The window starts seven days before the base, so sessions timed up to a week before the
        // previous read are returned again. Repeats are dropped later by start time in
        // readWorkoutsAsync. excludePackage keeps this app's own sessions out of the query.
        val readRequest = SessionReadRequest.Builder()
            .setTimeInterval(
                startTimeStampBase - TimeUnit.DAYS.toMillis(7),
                endTimestamp,
                TimeUnit.MILLISECONDS
            )
            .readSessionsFromAllApps()
            .excludePackage(context.packageName)
            .read(DataType.AGGREGATE_ACTIVITY_SUMMARY)
            .build()

        val taskSession = Fitness.getSessionsClient(context, account).readSession(readRequest)
        // Blocks for up to one minute; a timeout or failed task throws rather than returning a
        // status.
        val sessionResult: SessionReadResponse = Tasks.await(taskSession, 1, TimeUnit.MINUTES)

        if (!sessionResult.status.isSuccess) {

            // For status code 5000, Fit is disabled for the account instead of logging an error;
            // an exception from that call is logged as non-fatal.
            if (sessionResult.status.statusCode == 5000) {
                try {
                    Fitness.getConfigClient(context, account).disableFit() //Disconnect
                } catch (e: Exception) {
                    ErrorHandler.logNonFatalError(
                        "There was a problem reading sessions: ${sessionResult.status.statusMessage} " +
                                "and disconnecting from the account ${e.message}", TAG, true
                    )
                }
            } else {
                ErrorHandler.logError(
                    "There was a problem reading sessions: ${sessionResult.status.statusMessage}",
                    TAG,
                    true
                )
            }

            // The sync timestamp is not updated on this path, so the next run queries the same
            // window again.
            return arrayListOf()
        }

        Log.d(TAG, "Session read was successful. Number of returned sessions is: ${sessionResult.sessions.size}")

        //Successful
        appPreferences.lastGoogleFitSyncRead = endTimestamp

        // lastGoogleFitSyncRead was already advanced above, before these per-session reads. If one
        // of them throws, the next window still starts later, and only the seven-day overlap
        // covers those sessions again.
        val sessionsWithExtras = mutableListOf<SessionWithExtras>()
        for (session in sessionResult.sessions) {

            val dStart = session.getStartTime(TimeUnit.MILLISECONDS)
            val dEnd = session.getEndTime(TimeUnit.MILLISECONDS)
            // Whole seconds, truncated; sessions under 7 × 60 = 420 s are skipped below, together
            // with unknown activities and this app's own package.
            val seconds = getDurationForSessionInSeconds(session)

            //Not one of the allowed workout types, too short, or tracked by this app itself
            if (ROActivity.getActivityFromFitString(session.activity) == null || seconds < 7 * 60
                || (session.appPackageName != null && session.appPackageName == context.packageName)
            ) {
                Log.d(TAG, "Session ignored: ${session.activity}")
                ErrorHandler.logNonFatalError(
                    "Google Fit Session ignored: ${session.activity}, with Duration: $seconds, with Package name: ${session.appPackageName}",
                    TAG,
                    true
                )
                continue
            }

            //Calculate current workout extras based on complementary data during workout time span
            val avgHeartRate = AverageFloat()

            // Each accepted session costs three blocking history reads, each allowed up to a
            // minute.
            val heartDataList =
                getExternalData(account, context, dStart, dEnd, DataType.TYPE_HEART_RATE_BPM)
            for (data in heartDataList) {
                // Samples from a different app over the same time span are dropped so that
                // overlapping sessions do not mix their values.
                if (!isSameSource(session, data)) continue

                val rate = (data.getValue(Field.FIELD_BPM)).asFloat()
                avgHeartRate.add(rate)
            }

            /**
             * We need to calculate the distance.
             */
            //TODO there is no difference between walk, moving, run, etc... meaning in some occasions this information
            //shall be false
            var distanceMetres = 0f

            val distanceDataList =
                getExternalData(account, context, dStart, dEnd, DataType.AGGREGATE_DISTANCE_DELTA)
            for (data in distanceDataList) {
                if (!isSameSource(session, data)) continue

                val distance = (data.getValue(Field.FIELD_DISTANCE)).asFloat()
                // Distance points are deltas, so they are summed into a total for the session.
                distanceMetres += distance
            }

            val caloriesDataList =
                getExternalData(account, context, dStart, dEnd, DataType.AGGREGATE_CALORIES_EXPENDED)
            var calories = 0f
            for (data in caloriesDataList) {
                if (!isSameSource(session, data)) continue

                calories += (data.getValue(Field.FIELD_CALORIES)).asFloat()
            }

            val sWithExtra = SessionWithExtras(session)
            // toInt truncates the average, e.g. 142.8 bpm is stored as 142.
            sWithExtra.heartRateAverage = avgHeartRate.average.toInt()
            sWithExtra.distance = normalizeDistance(seconds.toLong(), distanceMetres)
            sWithExtra.calories = calories.toInt()

            sessionsWithExtras.add(sWithExtra)
        }

        return sessionsWithExtras
    }

    /**
     * Reads the workouts of other apps on a background thread, saves the new ones
     * and then notifies the listener.
     */
    fun readWorkoutsAsync(
        account: GoogleSignInAccount,
        context: Context,
        listener: OnFitReadCompleteListener?
    ) {
        // The coroutine is not bound to any lifecycle scope and runs independently of the caller.
        GlobalScope.launch(Dispatchers.IO) {
            // Read the recent workouts of the other apps
            val sessionsWithExtras: List<SessionWithExtras>
            try {
                // Exceptions here, such as await timeouts, lead to the failure callback. A
                // non-success session status instead returns an empty list and ends in
                // onFitDataReadSuccess(false).
                sessionsWithExtras = readWorkouts(account, context)
            } catch (e: Exception) {
                Log.e(TAG, e.message)
                listener?.onFitDataReadFailure()
                return@launch
            }

            //Save the data directly onto the externaldb
            var insertedNewWorkouts = false
            // The manager is closed in the finally block whether or not saving throws.
            val workoutManager = WorkoutSessionExternalManager.newInstance()
            try {
                for (sessionWithExtra in sessionsWithExtras) {

                    // Duplicates are checked by the session's start time in milliseconds only.
                    if (workoutManager.doesSessionExist(
                            sessionWithExtra.session.getStartTime(TimeUnit.MILLISECONDS),
                            false
                        )
                    ) {
                        Log.d(TAG, "handling session that was already inserted. Skipping")
                        continue
                    }

                    // readWorkouts already dropped sessions with unknown activities, so this
                    // continue only guards against a null result.
                    val activity =
                        ROActivity.getActivityFromFitString(sessionWithExtra.session.activity)
                            ?: continue

                    val workoutSessionExternal = workoutManager.createWorkoutSessionExternal(
                        sessionWithExtra.session.getStartTime(TimeUnit.MILLISECONDS),
                        getDurationForSessionInSeconds(sessionWithExtra.session),
                        sessionWithExtra.distance,
                        sessionWithExtra.calories,
                        if (sessionWithExtra.heartRateAverage > 0) sessionWithExtra.heartRateAverage else null,
                        ROOrigin.GoogleFit,
                        sessionWithExtra.session.appPackageName,
                        AndroidUtils.getApplicationNameFromPackage(sessionWithExtra.session.appPackageName),
                        sessionWithExtra.session.name,
                        activity,
                        sessionWithExtra.session.description
                    )

                    workoutManager.addWorkoutSessionExternal(workoutSessionExternal, false)
                    AnalyticsController.getInstance().sendEvent(
                        ExternalWorkoutAdded(
                            ExternalWorkoutAdded.Source.GOOGLE_FIT,
                            sessionWithExtra.session.activity,
                            activity,
                            Referrer.IMPORTED,
                            null
                        )
                    )
                    insertedNewWorkouts = true
                }
            } catch (e: Exception) {
                // An exception stops the loop, but the success callback below still runs,
                // reporting whether any workout was inserted before the failure.
                ErrorHandler.logError(e, TAG, false)
            } finally {
                workoutManager.closeRealmInstance()
            }

            //Done
            listener?.onFitDataReadSuccess(insertedNewWorkouts)
        }
    }

    companion object {
        private val TAG = FitDataReader::class.java.simpleName

        /**
         * Milliseconds are divided by 1000 as Longs, truncating, e.g. 1,800,999 ms becomes 1800 s.
         */
        private fun getDurationForSessionInSeconds(session: Session): Int {
            val dStart = session.getStartTime(TimeUnit.MILLISECONDS)
            val dEnd = session.getEndTime(TimeUnit.MILLISECONDS)
            return ((dEnd - dStart) / 1000).toInt()
        }
    }
}
