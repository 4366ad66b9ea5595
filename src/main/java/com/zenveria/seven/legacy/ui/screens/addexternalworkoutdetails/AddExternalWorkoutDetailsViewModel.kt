/*
 * Backs the screen for manually logging an external workout, and fetchAllData must run first. It
 * fills a header with the activity, its name and how many sessions with that name are already
 * logged. It also fills editable details, prefilled from the last session with that name. Each
 * update method replaces the details LiveData with a copy that has one field changed. Date and
 * duration changes move the start earlier when the workout would otherwise end after the current
 * time. saveWorkout reads both LiveData values, builds and stores the session, sends an analytics
 * event and returns the new id.
 */
package com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.network.model.enums.ROActivity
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
import javax.inject.Inject

class AddExternalWorkoutDetailsViewModel @Inject constructor(
    private val appPreferences: AppPreferences
): ViewModel() {
    data class HeaderData(
        val activity: ROActivity,
        val activityName: String?,
        val loggedCount: Int
    )

    data class DetailsData(
        val activity: ROActivity,
        val date: Calendar,
        val durationInSeconds: Int,
        val distance: UnitLocale.Distance?,
        val note: String?
    )

    private val mutableHeaderData = MutableLiveData<HeaderData>()
    val headerData: LiveData<HeaderData> = mutableHeaderData

    private val mutableDetailsData = MutableLiveData<DetailsData>()
    val detailsData: LiveData<DetailsData> = mutableDetailsData

    /**
     * Set by fetchAllData and attached to the analytics event in saveWorkout, which uses
     * Referrer.NONE if this is still null.
     */
    private var referrer: Referrer? = null
    @Inject lateinit var workoutSessionExternalManager: WorkoutSessionExternalManager
    @Inject lateinit var analyticsController: AnalyticsController

    fun fetchAllData(activity: ROActivity, activityName: String, referrer: Referrer) {
        this.referrer = referrer

        // Counts sessions from getAllWithSevenOrigin(false) whose name matches exactly, so a name
        // that differs in case or spacing is not counted.
        val loggedCount = workoutSessionExternalManager.getAllWithSevenOrigin(
            false
        ).count {
            it.activityName == activityName
        }

        mutableHeaderData.value = HeaderData(
            activity,
            activityName,
            loggedCount
        )

        // Other always gets a distance field, whatever its hasDistance() reports.
        val hasDistance = activity == ROActivity.Other || activity.hasDistance()
        val lastWorkout = workoutSessionExternalManager.getLastWorkoutSessionWithName(activityName)
        // With no earlier session of this name, the prefilled distance and duration are both zero.
        val lastDistance = UnitLocale.Distance((lastWorkout?.distance ?: 0L) / 1000f)
        val lastDuration = lastWorkout?.workoutSession?.durationTotal ?: 0
        val currentDate = Calendar.getInstance()
        val newEndMillis = currentDate.timeInMillis + (lastDuration * 1000)
        val overMillis = newEndMillis - Date().time
        val overSeconds = overMillis / 1000
        // Example: a last duration of 3600 seconds with the start at now gives overSeconds of
        // about 3600, so 3600/60+1 = 61 minutes are subtracted. Integer division rounds down, and
        // the extra minute keeps the end at or before now.
        if (overSeconds > 0) {
            currentDate.subtractMinutes((overSeconds / 60).toInt() + 1)
            // Move the start back so the workout does not end in the future
        }

        mutableDetailsData.value = DetailsData(
            activity,
            currentDate,
            lastDuration,
            if (hasDistance) lastDistance else null,
            null
        )
    }

    fun saveWorkout(context: Context, editedActivityName: String?, activityNote: String?): Int? {
        // Both values exist only after fetchAllData has run, so an earlier call returns null
        // without storing anything.
        val data = detailsData.value ?: return null
        val headerData = headerData.value ?: return null
        // A blank or null edited name falls back to the header name, then to the activity's
        // localized name resource; any other edited name is trimmed.
        val activityName = if (editedActivityName.isNullOrBlank()) {
            headerData.activityName ?: context.resources.getString(headerData.activity.getInfo().nameResString)
        } else {
            editedActivityName.trim()
        }
        BaseActivity.hideAchievementToastsDuringWorkout = true

        val externalWorkout = workoutSessionExternalManager.createWorkoutSessionExternal(
            data.date.timeInMillis,
            data.durationInSeconds,
            data.distance?.meters?.toLong() ?: 0L,
            null,
            null,
            ROOrigin.Seven,
            "se.zenveria.android.seven",
            "Seven",
            activityName,
            headerData.activity,
            activityNote,
        )

        workoutSessionExternalManager.addWorkoutSessionExternal(externalWorkout, true)

        analyticsController.sendEvent(
            ExternalWorkoutAdded(
                ExternalWorkoutAdded.Source.MANUAL,
                null,
                headerData.activity,
                referrer ?: Referrer.NONE,
                activityName
            )
        )

        appPreferences.setLastGoogleFitSyncWrite(externalWorkout.workoutSession.timestamp-1)
        return externalWorkout.id
    }

    fun updateDate(updatedDate: Calendar) {
        detailsData.value?.let {
            val newEndMillis = updatedDate.timeInMillis + (it.durationInSeconds * 1000)
            val overMillis = newEndMillis - Date().time
            val overSeconds = overMillis / 1000
            if (overSeconds > 0) {
                updatedDate.subtractMinutes((overSeconds / 60).toInt() + 1)
                // Move the start back so the workout does not end in the future
            }

            // Applies the same end-before-now shift as fetchAllData to the caller's Calendar,
            // which then becomes the stored date.
            val newData = it.copy(date = updatedDate)
            mutableDetailsData.setValue(newData)
        }
    }

    /**
     * Stores the given distance even for an activity whose prefilled distance was null.
     */
    fun updateDistance(updatedDistance: UnitLocale.Distance) {
        detailsData.value?.let {
            val newData = it.copy(distance = updatedDistance)
            mutableDetailsData.setValue(newData)
        }
    }

    fun updateDuration(updatedDurationInSeconds: Int) {
        detailsData.value?.let { it ->
            val newEndMillis = it.date.timeInMillis + (updatedDurationInSeconds * 1000)
            val overMillis = newEndMillis - Date().time
            val overSeconds = overMillis / 1000
            // This is the Calendar object already held in the current details, so any shift
            // changes that object directly before the copy is made.
            val updatedDate = it.date
            if (overSeconds > 0) {
                updatedDate.subtractMinutes((overSeconds / 60).toInt() + 1)
                // Move the start back so the workout does not end in the future
            }

            val newData = it.copy(
                date = updatedDate,
                durationInSeconds = updatedDurationInSeconds
            )
            mutableDetailsData.setValue(newData)
        }
    }

    fun updateNote(updatedNote: String?) {
        detailsData.value?.let {
            val newData = it.copy(note = updatedNote)
            mutableDetailsData.setValue(newData)
        }
    }
}
