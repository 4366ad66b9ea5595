/*
 * Backs an interval settings screen: each handler reads the stored workout config, changes one or
 * more fields, saves it, then posts a fresh IntervalData built from the saved values, so observers
 * see what was persisted. analyticsController must be assigned before a RESET, while the
 * per-interval events go through the shared AnalyticsController.instance.
 */
package com.zenveria.seven.ui.screens.settingsinterval

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.IntervalSettingChanged
import com.zenveria.seven.service.analytics.events.settings.IntervalsResetTapped

class SettingsIntervalViewModel(
    private val appPreferences: AppPreferences
): ViewModel() {

    /**
     * Flat copy of the config fields the screen shows; pauseTime maps to switchSidesPauseTime and
     * doubleTime to isDoubleSwitchSides.
     */
    data class IntervalData(
        val countDownTime: Int,
        val exerciseTime: Int,
        val restTime: Int,
        val pauseTime: Int,
        val doubleTime: Boolean,
        val randomize: Boolean
    )

    private val mutableIntervalData: MutableLiveData<IntervalData> = MutableLiveData()

    val intervalData: LiveData<IntervalData> = mutableIntervalData

    lateinit var analyticsController: AnalyticsController

    /**
     * postValue hands the value to the main thread, so handlers can be called off it; the values
     * are read fresh from preferences each time.
     */
    private fun postIntervalData() {
        val wsConfig = appPreferences.wsConfig

        mutableIntervalData.postValue(IntervalData(
            countDownTime = wsConfig.intervalCountdown,
            exerciseTime = wsConfig.intervalExercise,
            restTime = wsConfig.intervalRest,
            pauseTime = wsConfig.switchSidesPauseTime,
            doubleTime = wsConfig.isDoubleSwitchSides,
            randomize = wsConfig.isRandomize
        ))
    }

    fun fetchAllData() {
        postIntervalData()
    }

    fun onDoubleTimeChanged(on: Boolean) {
        val wsConfig = appPreferences.wsConfig
        wsConfig.isDoubleSwitchSides = on
        appPreferences.saveWSConfig(wsConfig)

        postIntervalData()
    }

    /**
     * newTime is stored as given, with no range check; for RESET it is ignored.
     */
    fun onIntervalChanged(intervalType: IntervalType, newTime: Int) {
        val wsConfig = appPreferences.wsConfig

        when (intervalType) {
            IntervalType.COUNTDOWN -> {
                wsConfig.intervalCountdown = newTime
                appPreferences.saveWSConfig(wsConfig)

                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.COUNTDOWN))
            }
            IntervalType.EXERCISE -> {
                wsConfig.intervalExercise = newTime
                appPreferences.saveWSConfig(wsConfig)

                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.EXERCISE))
            }
            IntervalType.REST -> {
                wsConfig.intervalRest = newTime
                appPreferences.saveWSConfig(wsConfig)

                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.REST))
            }
            IntervalType.PAUSE -> {
                wsConfig.switchSidesPauseTime = newTime
                appPreferences.saveWSConfig(wsConfig)

                AnalyticsController.instance.sendEvent(IntervalSettingChanged(IntervalSettingChanged.IntervalType.PAUSE_TIME))
            }
            // Restores countdown 3, exercise 30, rest 10 and pause 3 in one save; doubleTime and
            // randomize keep their values. The reset event is sent before the values change,
            // through the injected controller.
            IntervalType.RESET -> {
                analyticsController.sendEvent(IntervalsResetTapped())

                wsConfig.intervalCountdown = 3
                wsConfig.intervalExercise = 30
                wsConfig.intervalRest = 10
                wsConfig.switchSidesPauseTime = 3

                appPreferences.saveWSConfig(wsConfig)
            }
        }

        // Runs after every branch, including RESET, so the screen refreshes once per change.
        postIntervalData()
    }

    fun onRandomizeChanged(on: Boolean) {
        val wsConfig = appPreferences.wsConfig
        wsConfig.isRandomize = on
        appPreferences.saveWSConfig(wsConfig)

        postIntervalData()
    }

    /**
     * RESET is a command, not a field: it rewrites four intervals at once.
     */
    enum class IntervalType {
        COUNTDOWN,
        EXERCISE,
        REST,
        PAUSE,
        RESET
    }
}
