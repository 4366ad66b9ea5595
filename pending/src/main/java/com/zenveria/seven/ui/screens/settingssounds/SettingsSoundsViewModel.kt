/*
 * Keeps the five workout-session sound toggles in the stored WSConfig and shows them to a settings
 * screen. fetchAllData reads the config once and posts a SoundsData snapshot through soundData.
 * onSwitchClicked reads the config again, changes one flag, saves it, then sends an analytics
 * event. The switch path never reposts soundData, so observers keep the older snapshot until
 * fetchAllData runs again.
 */
package com.zenveria.seven.ui.screens.settingssounds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.workoutsession.WSConfig
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.SoundSettingTypeChanged

class SettingsSoundsViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    /**
     * Must be assigned from outside before onSwitchClicked is called; otherwise the lateinit
     * access throws.
     */
    lateinit var analyticsController: AnalyticsController

    data class SoundsData(
        val tapSoundsOn: Boolean,
        val instructorSoundsOn: Boolean,
        val fadeMusicOn: Boolean,
        val vibrationOn: Boolean,
        val whistleSoundsOn: Boolean)

    private val mutableSoundData = MutableLiveData<SoundsData>()
    val soundData: LiveData<SoundsData> = mutableSoundData

    private fun loadSoundsData() {
        val workoutSessionConfig: WSConfig = appPreferences.wsConfig
        val tapSoundsOn = workoutSessionConfig.isTapSoundsOn
        val instructorVoiceOn = workoutSessionConfig.isInstructorVoiceOn
        val fadeMusicOn = workoutSessionConfig.isFadeMusicOn
        val vibrationOn = workoutSessionConfig.isVibrationOn
        val whistleOn = workoutSessionConfig.isWhistleOn
        // postValue can be called from any thread, and observers get the value later on the main
        // thread; if several posts land before that, only the last one is delivered.
        mutableSoundData.postValue(SoundsData(
            tapSoundsOn, instructorVoiceOn, fadeMusicOn, vibrationOn, whistleOn
        ))
    }

    fun fetchAllData() {
        loadSoundsData()
    }

    /**
     * Each constant has a matching SoundSettingTypeChanged.SoundType, which onSwitchClicked picks
     * by hand for the event.
     */
    enum class SoundItem {
        TAP_SOUNDS, INSTRUCTOR, FADE_MUSIC, VIBRATION, WHISTLE
    }

    /**
     * Each branch saves the whole config with only its own flag changed, so the other flags keep
     * what the stored config holds. The save comes before the analytics call, so the setting is
     * stored even if sending the event fails.
     */
    fun onSwitchClicked(item: SoundItem, on: Boolean) {
        when (item) {
            SoundItem.TAP_SOUNDS -> {
                appPreferences.wsConfig.also {
                    it.isTapSoundsOn = on
                    appPreferences.saveWSConfig(it)
                }
                analyticsController.sendEvent(
                    SoundSettingTypeChanged(on, SoundSettingTypeChanged.SoundType.TAP_SOUNDS)
                )
            }
            SoundItem.INSTRUCTOR -> {
                appPreferences.wsConfig.also {
                    it.isInstructorVoiceOn = on
                    appPreferences.saveWSConfig(it)
                }
                analyticsController.sendEvent(
                    SoundSettingTypeChanged(on, SoundSettingTypeChanged.SoundType.INSTRUCTOR)
                )
            }
            SoundItem.FADE_MUSIC -> {
                appPreferences.wsConfig.also {
                    it.isFadeMusicOn = on
                    appPreferences.saveWSConfig(it)
                }
                analyticsController.sendEvent(
                    SoundSettingTypeChanged(on, SoundSettingTypeChanged.SoundType.FADE_MUSIC)
                )
            }
            SoundItem.VIBRATION -> {
                appPreferences.wsConfig.also {
                    it.isVibrationOn = on
                    appPreferences.saveWSConfig(it)
                }
                analyticsController.sendEvent(
                    SoundSettingTypeChanged(on, SoundSettingTypeChanged.SoundType.VIBRATION)
                )
            }
            SoundItem.WHISTLE -> {
                appPreferences.wsConfig.also {
                    it.isWhistleOn = on
                    appPreferences.saveWSConfig(it)
                }
                analyticsController.sendEvent(
                    SoundSettingTypeChanged(on, SoundSettingTypeChanged.SoundType.WHISTLE)
                )
            }
        }
    }

}
