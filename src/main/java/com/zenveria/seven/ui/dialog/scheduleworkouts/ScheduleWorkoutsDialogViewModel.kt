/*
 * Backs the schedule-workouts dialog. It exposes a view state that starts as Ready, records in
 * AppPreferences that the dialog has been shown, and on schedule opens WorkoutBrowsableActivity
 * with the schedule-workouts inner fragment type. AppPreferences arrives through the constructor,
 * while purchaseManager and analyticsController are lateinit and must be assigned before they are
 * read.
 */
package com.zenveria.seven.ui.dialog.scheduleworkouts

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.data.dbmanager.SubscriptionPurchaseManager
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class ScheduleWorkoutsDialogViewModel (val appPreferences: AppPreferences): ViewModel() {

    lateinit var purchaseManager: SubscriptionPurchaseManager

    private val mutableViewState = MutableLiveData<ScheduleWorkoutsViewState>(ScheduleWorkoutsViewState.Ready)
    /**
     * Read-only view of mutableViewState, so observers cannot push states and only this class can
     * change it.
     */
    val scheduleWorkoutsViewState: LiveData<ScheduleWorkoutsViewState> get() = mutableViewState

    val dismiss = MutableLiveData(false)

    private val scope = CoroutineScope(Job() + Dispatchers.Default)
    lateinit var analyticsController: AnalyticsController

    fun setDialogShown() {
        appPreferences.setScheduleDialogShown(true)
    }

    fun notNowClicked() {
    }

    fun scheduleClicked(context: Context) {
        WorkoutBrowsableActivity.startActivity(context, InnerFragmentType.DEBUG_WORKOUT_COMPLETE_SCHEDULE_WORKOUTS, true)
    }
}
