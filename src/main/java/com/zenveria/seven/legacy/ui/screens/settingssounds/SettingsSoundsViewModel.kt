/*
 * Holds the five sound on/off flags stored in the preferences' wsConfig. fetchAllData copies them
 * into a SoundsData snapshot published through soundData, and onSwitchClicked writes one changed
 * flag back, saves the config and sends an analytics event. onSwitchClicked does not republish
 * soundData, so observers see a change only after fetchAllData runs again.
 */
package com.zenveria.seven.legacy.ui.screens.settingssounds

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.settings.SoundSettingTypeChanged
import com.zenveria.seven.service.analytics.events.settings.SoundSettingTypeChanged.SoundType

class SettingsSoundsViewModel(
    private val preferences: AppPreferences
) : ViewModel() {

    private val mutableSoundData = MutableLiveData<SoundsData>()
    val soundData = mutableSoundData as LiveData<SoundsData>
    /**
     * Must be set by the caller before onSwitchClicked is used, because every branch of that
     * method reads it and reading it unset throws.
     */
    lateinit var analyticsController: AnalyticsController

    fun fetchAllData() {
        // Read once so all five flags come from the same config object.
        val config = preferences.wsConfig
        val soundsData = SoundsData(
            config.isTapSoundsOn,
            config.isInstructorVoiceOn,
            config.isFadeMusicOn,
            config.isVibrationOn,
            config.isWhistleOn
        )
        // postValue can be called from any thread; the value reaches observers later on the main
        // thread, and if two are posted before that, only the last is delivered.
        mutableSoundData.postValue(soundsData)
    }

    /**
     * Each branch sets the flag named after the item, saves the config, then reports the new value
     * with the SoundType of the same name; the when is exhaustive over SoundItem.
     */
    fun onSwitchClicked(item: SoundItem, on: Boolean) = when (item) {
        SoundItem.TAP_SOUNDS -> {
            // Saving inside apply passes the just-modified config object itself to saveWSConfig.
            preferences.wsConfig.apply {
                isTapSoundsOn = on
                preferences.saveWSConfig(this)
            }
            analyticsController.sendEvent(
                SoundSettingTypeChanged(
                    on,
                    SoundType.TAP_SOUNDS
                )
            )
        }
        SoundItem.INSTRUCTOR -> {
            preferences.wsConfig.apply {
                isInstructorVoiceOn = on
                preferences.saveWSConfig(this)
            }
            analyticsController.sendEvent(
                SoundSettingTypeChanged(
                    on,
                    SoundType.INSTRUCTOR
                )
            )
        }
        SoundItem.FADE_MUSIC -> {
            preferences.wsConfig.apply {
                isFadeMusicOn = on
                preferences.saveWSConfig(this)
            }
            analyticsController.sendEvent(
                SoundSettingTypeChanged(
                    on,
                    SoundType.FADE_MUSIC
                )
            )
        }
        SoundItem.VIBRATION -> {
            preferences.wsConfig.apply {
                isVibrationOn = on
                preferences.saveWSConfig(this)
            }
            analyticsController.sendEvent(
                SoundSettingTypeChanged(
                    on,
                    SoundType.VIBRATION
                )
            )
        }
        SoundItem.WHISTLE -> {
            preferences.wsConfig.apply {
                isWhistleOn = on
                preferences.saveWSConfig(this)
            }
            analyticsController.sendEvent(
                SoundSettingTypeChanged(
                    on,
                    SoundType.WHISTLE
                )
            )
        }
    }

    data class SoundsData (
        val tapSoundsOn: Boolean,
        val instructorSoundsOn: Boolean,
        val fadeMusicOn: Boolean,
        val vibrationOn: Boolean,
        val whistleSoundsOn: Boolean
    )

    enum class SoundItem {
        TAP_SOUNDS, INSTRUCTOR, FADE_MUSIC, VIBRATION, WHISTLE
    }
}
