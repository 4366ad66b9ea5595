/*
 * Holds the state of a screen for logging a manually entered external workout, and saves that
 * workout. fetchAllData fills two LiveData streams. The header holds how many Seven-origin
 * workouts already have the same activity name. The editable details are prefilled from the last
 * workout with that name. Each update method copies the current details with one field changed,
 * and saveWorkout builds a session from both, stores it, sends an analytics event and moves the
 * Google Fit sync write mark. The two lateinit collaborators must be assigned before fetchAllData,
 * and fetchAllData must run before any update or save, which otherwise do nothing or return null.
 */
package com.zenveria.seven.ui.screens.addexternalworkoutdetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivity
import com.zenveria.seven.model.data.remotemodel.enums.ROOrigin
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.ExternalWorkoutAdded
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.UnitLocale
import com.zenveria.seven.util.subtractMinutes
import java.util.Calendar
import java.util.Date

class AddExternalWorkoutDetailsViewModel(private val appPreferences: AppPreferences) : ViewModel() {
    /**
     * loggedCount is the number of earlier Seven-origin workouts whose activity name equals
     * activityName exactly.
     */
    data class HeaderData(
        val activity: ROActivity,
        val activityName: String?,
        val loggedCount: Int,
    )

    /**
     * distance is null when the activity is neither Other nor one whose hasDistance is true; date
     * is the start time, and date and duration updates move it earlier so that start plus duration
     * is not after now.
     */
    data class DetailsData(
        val activity: ROActivity,
        val date: Calendar,
        val durationInSeconds: Int,
        val distance: UnitLocale.Distance?,
        val note: String?,
    )

    private val mutableHeaderData = MutableLiveData<HeaderData>()
    val headerData: LiveData<HeaderData> = mutableHeaderData

    private val mutableDetailsData = MutableLiveData<DetailsData>()
    val detailsData: LiveData<DetailsData> = mutableDetailsData

    /**
     * Kept from fetchAllData only to tag the analytics event in saveWorkout, falling back to
     * Referrer.NONE.
     */
    private var referrer: Referrer? = null

    fun fetchAllData(activity: ROActivity, activityName: String, referrer: Referrer) {
        this.referrer = referrer
        loadHeaderData(activity, activityName)
        loadDetailsData(activity, activityName)
    }

    /**
     * Moves the chosen start earlier when start plus duration would end in the future, subtracting
     * the whole overrun minutes plus one; e.g. a start 30 s ago with a 120 s duration overruns by
     * 90 s, so 1 + 1 = 2 minutes are subtracted. The passed Calendar itself is changed and then
     * stored.
     */
    fun updateDate(updatedDate: Calendar) {
        val detailsData = detailsData.value ?: return

        val nowTimestamp = Date().time
        val endTimestamp = updatedDate.timeInMillis + detailsData.durationInSeconds * 1000
        val overrunSeconds = (endTimestamp - nowTimestamp) / 1000
        if (overrunSeconds > 0) {
            val overrunMinutes = (overrunSeconds / 60).toInt()
            updatedDate.subtractMinutes(overrunMinutes + 1)
        }

        mutableDetailsData.value = detailsData.copy(date = updatedDate)
    }

    /**
     * Applies the same overrun rule as updateDate to the stored start with the new duration; e.g.
     * a start of now with 3600 s overruns by 60 minutes, so the start moves back 61 minutes.
     */
    fun updateDuration(updatedDurationInSeconds: Int) {
        val detailsData = detailsData.value ?: return

        val nowTimestamp = Date().time
        val endTimestamp = detailsData.date.timeInMillis + updatedDurationInSeconds * 1000
        val overrunSeconds = (endTimestamp - nowTimestamp) / 1000
        val updatedDate: Calendar = detailsData.date
        if (overrunSeconds > 0) {
            val overrunMinutes = (overrunSeconds / 60).toInt()
            updatedDate.subtractMinutes(overrunMinutes + 1)
        }

        mutableDetailsData.value = detailsData.copy(durationInSeconds = updatedDurationInSeconds, date = updatedDate)
    }

    fun updateDistance(updatedDistance: UnitLocale.Distance) {
        val detailsData = detailsData.value ?: return
        mutableDetailsData.value = detailsData.copy(distance = updatedDistance)
    }

    fun updateNote(updatedNote: String?) {
        val detailsData = detailsData.value ?: return
        mutableDetailsData.value = detailsData.copy(note = updatedNote)
    }

    /**
     * Assigned from outside; loadHeaderData, loadDetailsData and saveWorkout all call it, so it
     * must be set before fetchAllData.
     */
    lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    lateinit var analyticsController: AnalyticsController

    fun saveWorkout(context: Context, editedActivityName: String?, activityNote: String?): Int? {
        // Without loaded data nothing is saved and null is returned.
        val detailsData = detailsData.value ?: return null
        val headerData = headerData.value ?: return null

        // Name precedence: the edited name, trimmed, if not blank; else the header's name; else
        // the activity's localized name from resources.
        val activityName: String = editedActivityName?.takeIf { it.isNotBlank() }?.trim() ?: headerData.activityName ?: context.resources.getString(headerData.activity.info.nameResString)

        BaseActivity.hideAchievementToastsDuringWorkout = true

        // A missing distance is stored as 0 meters.
        val workout = workoutSessionExternalManager.createWorkoutSessionExternal(
            detailsData.date.timeInMillis,
            detailsData.durationInSeconds,
            detailsData.distance?.meters ?: 0L,
            null,
            null,
            ROOrigin.Seven,
            "se.zenveria.android.seven",
            "Seven",
            activityName,
            headerData.activity,
            activityNote,
        )

        workoutSessionExternalManager.addWorkoutSessionExternal(workout, true)

        analyticsController.sendEvent(
            ExternalWorkoutAdded(
                ExternalWorkoutAdded.Source.MANUAL,
                null,
                headerData.activity,
                referrer ?: Referrer.NONE,
                activityName,
            )
        )

        // Move the Google Fit sync write mark to just before this workout
        appPreferences.lastGoogleFitSyncWrite = workout.workoutSession.timestamp - 1

        return workout.id
    }

    private fun loadHeaderData(activity: ROActivity, activityName: String) {
        // Counts only earlier workouts with Seven origin whose activity name matches exactly.
        val loggedCount = workoutSessionExternalManager.getAllWithSevenOrigin(false).count {
            it.activityName == activityName
        }

        val headerData = HeaderData(activity = activity, activityName = activityName, loggedCount = loggedCount)
        mutableHeaderData.value = headerData
    }

    private fun loadDetailsData(activity: ROActivity, activityName: String) {

        val lastWorkoutSession = workoutSessionExternalManager.getLastWorkoutSessionWithName(activityName)

        // With no previous workout of this name, distance and duration both default to 0.
        val lastDistance = lastWorkoutSession?.distance ?: 0f

        // The stored distance is divided by 1000 into the kilometre value handed to
        // UnitLocale.Distance.
        val lastDistanceKm = lastDistance / 1000f
        val lastMeasuredDistance = UnitLocale.Distance(lastDistanceKm)

        val lastDurationInSeconds = lastWorkoutSession?.workoutSession?.durationTotal ?: 0


        val date = Calendar.getInstance()

        // Move the start back so the last-used duration does not end in the future
        val nowTimestamp = Date().time
        val endTimestamp = date.timeInMillis + lastDurationInSeconds * 1000
        val overrunSeconds = (endTimestamp - nowTimestamp) / 1000
        if (overrunSeconds > 0) {
            val overrunMinutes = (overrunSeconds / 60).toInt()
            date.subtractMinutes(overrunMinutes + 1)
        }

        // Only Other and activities whose hasDistance is true get the last distance prefilled; the
        // rest get null, which saveWorkout stores as 0 meters.
        val defaultDistance = when {
            activity == ROActivity.Other || activity.hasDistance() -> {
                lastMeasuredDistance
            }
            else -> null
        }

        val detailsData = DetailsData(
            activity = activity,
            date = date,
            durationInSeconds = lastDurationInSeconds,
            distance = defaultDistance,
            note = null,
        )

        mutableDetailsData.value = detailsData
    }
}
