/*
 * Keeps the interval part of the stored workout configuration and republishes it as LiveData after
 * every change. Each mutator reads the config from AppPreferences, changes one or more fields,
 * saves it and then calls publishIntervalData. That method builds a fresh snapshot from a new read
 * and posts it. Interval edits also send analytics events: the reset path uses the
 * analyticsController field, which must be assigned first, while the other interval branches use
 * the AnalyticsController singleton.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinterval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.IntervalSettingChanged
import com.zenveria.seven.service.analytics.events.settings.IntervalsResetTapped

class SettingsIntervalViewModel(private val preferences: AppPreferences): ViewModel() {

    /**
     * Assigned from outside after construction; only the RESET branch reads it, and reading it
     * before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var analyticsController: AnalyticsController
    /**
     * Private mutable source behind the read-only intervalData, so only this class can publish new
     * snapshots.
     */
    private val mutableIntervalData = MutableLiveData<IntervalData>()
    val intervalData: LiveData<IntervalData> = mutableIntervalData

    enum class IntervalType {
        COUNTDOWN,
        EXERCISE,
        REST,
        PAUSE,
        RESET
    }

    /**
     * Immutable snapshot of the config's interval fields; as a data class, two snapshots compare
     * equal when all six values match.
     */
    data class IntervalData(  val countDownTime: Int,
                              val exerciseTime: Int,
                              val restTime: Int,
                              val pauseTime: Int,
                              val doubleTime: Boolean,
                              val randomize: Boolean)

    private fun publishIntervalData() {
        /**
         * Reads the config anew rather than taking a caller's copy, so every mutator shares this
         * single publishing path after saving.
         */
        val wsConfig = preferences.getWSConfig()
        val model = IntervalData(
            wsConfig.intervalCountdown,
            wsConfig.intervalExercise,
            wsConfig.intervalRest,
            wsConfig.switchSidesPauseTime,
            wsConfig.isDoubleSwitchSides,
            wsConfig.isRandomize
        )
        /**
         * postValue may be called from any thread; if several posts happen before the main thread
         * runs, observers only receive the last one.
         */
        mutableIntervalData.postValue(model)
    }

    fun fetchAllData() {
        publishIntervalData()
    }

    /**
     * Same read, change, save and publish sequence as the interval setters, but it sends no
     * analytics event.
     */
    fun onDoubleTimeChanged(on: Boolean){
        val wsConfig = preferences.getWSConfig()
        wsConfig.isDoubleSwitchSides = on
        preferences.saveWSConfig(wsConfig)
        publishIntervalData()
    }

    /**
     * newTime is stored as given with no range check here. For RESET it is ignored, which is why
     * the fragment passes 0.
     */
    fun onIntervalChanged(intervalType: IntervalType, newTime: Int) {

        val wsConfig = preferences.getWSConfig()

        // Every branch saves before the publish below, because publishIntervalData reads the
        // config from preferences again.
        when(intervalType){
            IntervalType.COUNTDOWN -> {
                wsConfig.intervalCountdown = newTime
                preferences.saveWSConfig(wsConfig)
                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.COUNTDOWN))
            }
            IntervalType.EXERCISE -> {
                wsConfig.intervalExercise = newTime
                preferences.saveWSConfig(wsConfig)
                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.EXERCISE))
            }
            IntervalType.REST -> {
                wsConfig.intervalRest = newTime
                preferences.saveWSConfig(wsConfig)
                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.REST))
            }
            IntervalType.PAUSE -> {
                wsConfig.switchSidesPauseTime = newTime
                preferences.saveWSConfig(wsConfig)
                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.PAUSE_TIME))
            }
            // Reset sets countdown, exercise, rest and pause to 3, 30, 10 and 3 seconds, but
            // leaves double-time and randomize unchanged.
            IntervalType.RESET -> {
                analyticsController.sendEvent(IntervalsResetTapped())
                // Default intervals
                wsConfig.intervalCountdown = 3
                wsConfig.intervalExercise = 30
                wsConfig.intervalRest = 10
                wsConfig.switchSidesPauseTime = 3
                preferences.saveWSConfig(wsConfig)
            }
        }

        // Runs for every type, so observers get a new snapshot even when the chosen value equals
        // the old one.
        publishIntervalData()
    }

    /**
     * Follows the same read, change, save and publish order as onDoubleTimeChanged and also sends
     * no analytics event.
     */
    fun onRandomizeChanged(on: Boolean){
        val wsConfig = preferences.getWSConfig()
        wsConfig.isRandomize = on
        preferences.saveWSConfig(wsConfig)
        publishIntervalData()
    }
}
