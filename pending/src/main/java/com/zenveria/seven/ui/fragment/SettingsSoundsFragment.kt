/*
 * Builds a settings screen of five on/off switches for sound-related options, each showing and
 * editing one boolean in the stored wsConfig. getAdapterData reads wsConfig and makes one
 * SettingsSwitchItem per option, each with a string tag and a callback to onSettingsSwitchChange.
 * onCreateView inflates the layout, binds the recycler view, sets the toolbar title and refreshes
 * the list. When a switch flips, its tag decides which config field editWsConfig writes and which
 * typed analytics event is sent, and a general change event follows.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenveria.seven.R
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.preferences.editWsConfig
import com.zenveria.seven.service.analytics.events.settings.SoundSettingChanged
import com.zenveria.seven.service.analytics.events.settings.SoundSettingTypeChanged
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.SettingsSwitchItem
import com.zenveria.seven.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.ui.view.SettingsSwitchItemView
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.viewutils.Spacing

class SettingsSoundsFragment : BaseRecyclerFragment(), SettingsSwitchItemView.SwitchChangeListener {

    /**
     * These tags are the only link between a switch row and the config field it edits, so each
     * value must be unique and must match a branch in onSettingsSwitchChange.
     */
    companion object {
        private const val TAG_TAP_SOUNDS_SWITCH = "TAG_TAP_SOUNDS_SWITCH"
        private const val TAG_INSTRUCTOR_SWITCH = "TAG_INSTRUCTOR_SWITCH"
        private const val TAG_FADE_MUSIC_SWITCH = "TAG_FADE_MUSIC_SWITCH"
        private const val TAG_VIBRATION_SWITCH = "TAG_VIBRATION_SWITCH"
        private const val TAG_WHISTLE_SWITCH = "TAG_WHISTLE_SWITCH"
    }

    /**
     * Reads wsConfig once, so every switch starts from the same snapshot of the stored values. The
     * order of the adds is the order the rows appear on screen.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        val ret = mutableListOf<AdapterItem<*>>()

        val wsConfig = AppPreferences.getInstance(activity).wsConfig

        // Only this first row gets a top margin, and every row gets a bottom margin of Spacing.M.
        // That puts M of space above the list and between each pair of rows.
        ret.add(
            SettingsSwitchItem(
                R.string.tap_sounds,
                R.drawable.icon_tap_sound,
                wsConfig.isTapSoundsOn,
                TAG_TAP_SOUNDS_SWITCH,
                ::onSettingsSwitchChange
            )
                .withSideMargins(getSpacing(Spacing.S))
                .withTopMargin(getSpacing(Spacing.M))
                .withBottomMargin(getSpacing(Spacing.M))
        )
        ret.add(
            SettingsSwitchItem(
                R.string.instructor,
                R.drawable.icon_instructor,
                wsConfig.isInstructorVoiceOn,
                TAG_INSTRUCTOR_SWITCH,
                ::onSettingsSwitchChange
            )
                .withSideMargins(getSpacing(Spacing.S))
                .withBottomMargin(getSpacing(Spacing.M))
        )
        ret.add(
            SettingsSwitchItem(
                R.string.fade_music,
                R.drawable.icon_fade_music,
                wsConfig.isFadeMusicOn,
                TAG_FADE_MUSIC_SWITCH,
                ::onSettingsSwitchChange
            )
                .withSideMargins(getSpacing(Spacing.S))
                .withBottomMargin(getSpacing(Spacing.M))
        )
        ret.add(
            SettingsSwitchItem(
                R.string.vibration,
                R.drawable.icon_vibration,
                wsConfig.isVibrationOn,
                TAG_VIBRATION_SWITCH,
                ::onSettingsSwitchChange
            )
                .withSideMargins(getSpacing(Spacing.S))
                .withBottomMargin(getSpacing(Spacing.M))
        )
        ret.add(
            SettingsSwitchItem(
                R.string.whistle,
                R.drawable.icon_whistle,
                wsConfig.isWhistleOn,
                TAG_WHISTLE_SWITCH,
                ::onSettingsSwitchChange
            )
                .withSideMargins(getSpacing(Spacing.S))
                .withBottomMargin(getSpacing(Spacing.M))
        )

        return ret
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v =
            setupWithBaseView(inflater, container, R.layout.fragment_recycler_view)
        // The recycler view comes from the layout that was just inflated, and it is assigned
        // before the list is refreshed.
        recyclerView = v.findViewById<SevenRecyclerView>(R.id.recycler_view)
        sevenAppBarLayout.changeToolbarTitle(getString(R.string.sounds))

        refreshRecyclerView()

        return v
    }

    /**
     * The tag comes from the item that fired the callback. For example, turning the whistle switch
     * off writes isWhistleOn = false, then sends SoundSettingTypeChanged(false, WHISTLE), then
     * SoundSettingChanged(false), so one toggle yields two events. A tag with no matching branch
     * writes nothing but still sends the general event.
     */
    override fun onSettingsSwitchChange(tag: String, switchState: Boolean) {
        when (tag) {
            TAG_TAP_SOUNDS_SWITCH -> {
                // editWsConfig applies the block to the stored config, so only the field set
                // inside the block changes.
                appPreferences.editWsConfig {
                    isTapSoundsOn = switchState
                }
                analyticsController.sendEvent(SoundSettingTypeChanged(switchState, SoundSettingTypeChanged.SoundType.TAP_SOUNDS))
            }
            TAG_INSTRUCTOR_SWITCH -> {
                appPreferences.editWsConfig {
                    isInstructorVoiceOn = switchState
                }
                analyticsController.sendEvent(SoundSettingTypeChanged(switchState, SoundSettingTypeChanged.SoundType.INSTRUCTOR))
            }
            TAG_FADE_MUSIC_SWITCH -> {
                appPreferences.editWsConfig {
                    isFadeMusicOn = switchState
                }
                analyticsController.sendEvent(SoundSettingTypeChanged(switchState, SoundSettingTypeChanged.SoundType.FADE_MUSIC))
            }
            TAG_VIBRATION_SWITCH -> {
                appPreferences.editWsConfig {
                    isVibrationOn = switchState
                }
                analyticsController.sendEvent(SoundSettingTypeChanged(switchState, SoundSettingTypeChanged.SoundType.VIBRATION))
            }
            TAG_WHISTLE_SWITCH -> {
                appPreferences.editWsConfig {
                    isWhistleOn = switchState
                }
                analyticsController.sendEvent(SoundSettingTypeChanged(switchState, SoundSettingTypeChanged.SoundType.WHISTLE))
            }
        }
        // Because this call sits outside the when, it runs for every toggle whatever the tag, and
        // always after the typed event.
        analyticsController.sendEvent(SoundSettingChanged(switchState))
    }
}
