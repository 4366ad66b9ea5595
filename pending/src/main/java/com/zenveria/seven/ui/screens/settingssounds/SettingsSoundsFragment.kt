/*
 * Shows five sound settings as switch rows and keeps them in step with a Koin-provided view model.
 * onCreate gives the view model the analytics controller and starts its data fetch, onCreateView
 * inflates the binding, and onViewCreated observes soundData so that each emission sets every
 * switch and rebinds its listeners. A row tap is routed to its switch, a switch click plays a tap
 * sound, and each checked change reports the item and its new state to onSwitchClicked. The
 * binding has to exist before the first emission, which the onCreateView then onViewCreated order
 * gives.
 */
package com.zenveria.seven.ui.screens.settingssounds

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsSoundsBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class SettingsSoundsFragment : BrowsableBaseFragment() {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSettingsSoundsBinding
    /**
     * Resolved lazily on first access, so the instance is created in onCreate.
     */
    private val viewModel by viewModel<SettingsSoundsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before fetchAllData starts, so the view model already holds the controller when
        // the fetch begins.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with the fragment's own layoutInflater and no parent; the base view that
        // setupWithBaseView wraps around this root is what gets returned.
        binding = FragmentSettingsSoundsBinding.inflate(layoutInflater)
        val v = setupWithBaseView(binding.root)
        title = getString(R.string.sounds)
        return v
    }

    override fun onResume() {
        super.onResume()
        // The title is set again on every resume, not only when the view is built.
        title = getString(R.string.sounds)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so observation ends with the view and a recreated view gets
        // one fresh observer.
        viewModel.soundData.observe(viewLifecycleOwner, Observer(::onSoundsDataChanged))
    }

    private fun onSoundsDataChanged(data: SettingsSoundsViewModel.SoundsData?) {
        // A null emission is ignored, and the switches keep whatever state they already show.
        data?.let {
            with(binding.tapSounds) {
                // The first emission sets isChecked before any checked listener exists, so nothing
                // reaches the view model. On a later emission the previous listener is still
                // attached, so a changed value fires onSwitchClicked.
                switchItem.isChecked = data.tapSoundsOn
                itemHolder.setOnClickListener(::onTapSoundsRowClick)
                switchItem.setOnClickListener(::onTapSoundsSwitchClick)
                switchItem.setOnCheckedChangeListener(::onTapSoundsSwitchChanged)
                image.setImageResource(R.drawable.icon_tap_sound)
                title.text = getString(R.string.tap_sounds)
            }
            with(binding.instructorSounds) {
                switchItem.isChecked = data.instructorSoundsOn
                itemHolder.setOnClickListener(::onInstructorRowClick)
                switchItem.setOnClickListener(::onInstructorSwitchClick)
                switchItem.setOnCheckedChangeListener(::onInstructorSwitchChanged)
                image.setImageResource(R.drawable.icon_instructor)
                title.text = getString(R.string.instructor)
            }
            with(binding.fadeMusic) {
                switchItem.isChecked = data.fadeMusicOn
                itemHolder.setOnClickListener(::onFadeMusicRowClick)
                switchItem.setOnClickListener(::onFadeMusicSwitchClick)
                switchItem.setOnCheckedChangeListener(::onFadeMusicSwitchChanged)
                image.setImageResource(R.drawable.icon_fade_music)
                title.text = getString(R.string.fade_music)
            }
            with(binding.vibration) {
                switchItem.isChecked = data.vibrationOn
                itemHolder.setOnClickListener(::onVibrationRowClick)
                switchItem.setOnClickListener(::onVibrationSwitchClick)
                switchItem.setOnCheckedChangeListener(::onVibrationSwitchChanged)
                image.setImageResource(R.drawable.icon_vibration)
                title.text = getString(R.string.vibration)
            }
            with(binding.whistleSounds) {
                switchItem.isChecked = data.whistleSoundsOn
                itemHolder.setOnClickListener(::onWhistleRowClick)
                switchItem.setOnClickListener(::onWhistleSwitchClick)
                switchItem.setOnCheckedChangeListener(::onWhistleSwitchChanged)
                image.setImageResource(R.drawable.icon_whistle)
                title.text = getString(R.string.whistle)
            }
        }
    }

    //=========================================== LISTENERS ============================================

    private fun onTapSoundsRowClick(v: View) {
        // performClick on a switch flips its checked state and runs its click listener, so tapping
        // the row plays the tap sound and reports the change just as tapping the switch does.
        binding.tapSounds.switchItem.performClick()
    }

    private fun onTapSoundsSwitchClick(v: View) {
        // Runs on every switch click, whether the switch is being turned on or off.
        SoundManager.getInstance().playTapSound()
    }

    private fun onTapSoundsSwitchChanged(v: CompoundButton, checked: Boolean) {
        // checked is the state after the toggle, so true means tap sounds were just enabled.
        viewModel.onSwitchClicked(SettingsSoundsViewModel.SoundItem.TAP_SOUNDS, checked)
    }

    private fun onInstructorRowClick(v: View) {
        // Same routing as the tap sounds row: the switch click plays the sound and the checked
        // change reaches the view model.
        binding.instructorSounds.switchItem.performClick()
    }

    private fun onInstructorSwitchClick(v: View) {
        SoundManager.getInstance().playTapSound()
    }

    private fun onInstructorSwitchChanged(v: CompoundButton, checked: Boolean) {
        // Each row passes its own SoundItem; swapping these constants would save a change under
        // the wrong setting.
        viewModel.onSwitchClicked(SettingsSoundsViewModel.SoundItem.INSTRUCTOR, checked)
    }

    private fun onFadeMusicRowClick(v: View) {
        binding.fadeMusic.switchItem.performClick()
    }

    private fun onFadeMusicSwitchClick(v: View) {
        SoundManager.getInstance().playTapSound()
    }

    private fun onFadeMusicSwitchChanged(v: CompoundButton, checked: Boolean) {
        viewModel.onSwitchClicked(SettingsSoundsViewModel.SoundItem.FADE_MUSIC, checked)
    }

    private fun onVibrationRowClick(v: View) {
        // Vibration follows the same row, click and change chain as the other four rows.
        binding.vibration.switchItem.performClick()
    }

    private fun onVibrationSwitchClick(v: View) {
        SoundManager.getInstance().playTapSound()
    }

    private fun onVibrationSwitchChanged(v: CompoundButton, checked: Boolean) {
        viewModel.onSwitchClicked(SettingsSoundsViewModel.SoundItem.VIBRATION, checked)
    }

    private fun onWhistleRowClick(v: View) {
        // A whistle row tap toggles its switch through this call.
        binding.whistleSounds.switchItem.performClick()
    }

    private fun onWhistleSwitchClick(v: View) {
        SoundManager.getInstance().playTapSound()
    }

    private fun onWhistleSwitchChanged(v: CompoundButton, checked: Boolean) {
        viewModel.onSwitchClicked(SettingsSoundsViewModel.SoundItem.WHISTLE, checked)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SettingsSoundsFragment {
            // Takes no arguments and sets no bundle; all state comes from the view model's fetch.
            return SettingsSoundsFragment()
        }
    }
}
