/*
 * Shows the interval settings screen: the countdown, exercise, rest and pause durations plus the
 * double-time and randomize switches, all filled from the view model's intervalData. A row click
 * records its IntervalType in intervalType and opens a SeekBarDialog with this fragment as
 * listener. When the dialog reports a value, onSeekBarSet forwards it to the view model together
 * with that stored type. The switches skip the dialog and write to the view model straight away.
 * binding must be assigned in onCreateView before the observer started in onViewCreated calls
 * bindIntervalData.
 */
package com.zenveria.seven.ui.screens.settingsinterval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentSettingsIntervalsBinding
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.ui.dialog.SeekBarDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.settingsinterval.SettingsIntervalViewModel.IntervalData
import com.zenveria.seven.ui.screens.settingsinterval.SettingsIntervalViewModel.IntervalType
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsIntervalFragment : BrowsableBaseFragment(), SeekBarDialog.OnSeekBarDialogListener {
    private val viewModel: SettingsIntervalViewModel by viewModel()

    /**
     * Remembers which row opened the current dialog until onSeekBarSet reads it; each click
     * overwrites it, RESET included, and while it is still null a set value is dropped.
     */
    private var intervalType: IntervalType? = null

    /**
     * Assigned in onCreateView; bindIntervalData reads it, so data must not be bound before the
     * view exists.
     */
    private lateinit var binding: FragmentSettingsIntervalsBinding

    companion object {
        @JvmStatic
        fun newInstance(): SettingsIntervalFragment {
            return SettingsIntervalFragment()
        }

        /**
         * A null emission leaves the views untouched. Each non-null emission rewrites every label
         * and replaces every click listener, so the current value a later click passes to the
         * dialog comes from the latest emission. For example, after exercise changes from 30 to
         * 45, the next exercise click passes 45.
         */
        private fun bindIntervalData(fragment: SettingsIntervalFragment, data: IntervalData?) {
            data?.let {
                fragment.binding.countdownInterval.text1.text = fragment.getString(R.string.countdown)
                fragment.binding.countdownInterval.text2.text = fragment.getString(R.string.unit_seconds, it.countDownTime)
                fragment.binding.countdownInterval.contentHolder.setOnClickListener { _ -> onCountdownClick(fragment, it) }

                fragment.binding.exerciseInterval.text1.text = fragment.getString(R.string.exercise)
                fragment.binding.exerciseInterval.text2.text = fragment.getString(R.string.unit_seconds, it.exerciseTime)
                fragment.binding.exerciseInterval.contentHolder.setOnClickListener { _ -> onExerciseClick(fragment, it) }

                fragment.binding.restInterval.text1.text = fragment.getString(R.string.rest)
                fragment.binding.restInterval.text2.text = fragment.getString(R.string.unit_seconds, it.restTime)
                fragment.binding.restInterval.contentHolder.setOnClickListener { _ -> onRestClick(fragment, it) }

                fragment.binding.resetToDefaultsBtn.setOnClickListener { _ -> onResetClick(fragment) }

                fragment.binding.pauseTime.text1.text = fragment.getString(R.string.pause_time)
                fragment.binding.pauseTime.text2.text = fragment.getString(R.string.unit_seconds, it.pauseTime)
                fragment.binding.pauseTime.contentHolder.setOnClickListener { _ -> onPauseClick(fragment, it) }

                // The switch callbacks play a tap sound and send the new state to the view model;
                // no dialog is involved.
                fragment.binding.doubleTime.setupView(R.string.double_time, it.doubleTime) { isChecked->
                    onDoubleTimeToggled(fragment, isChecked)
                }

                fragment.binding.randomize.setupView(R.string.randomize, it.randomize) { isChecked->
                    onRandomizeToggled(fragment, isChecked)
                }
            }
        }

        private fun onCountdownClick(fragment: SettingsIntervalFragment, data: IntervalData) {
            fragment.onSettingsItemClick(IntervalType.COUNTDOWN, data.countDownTime)
        }

        private fun onExerciseClick(fragment: SettingsIntervalFragment, data: IntervalData) {
            fragment.onSettingsItemClick(IntervalType.EXERCISE, data.exerciseTime)
        }

        private fun onRestClick(fragment: SettingsIntervalFragment, data: IntervalData) {
            fragment.onSettingsItemClick(IntervalType.REST, data.restTime)
        }

        private fun onPauseClick(fragment: SettingsIntervalFragment, data: IntervalData) {
            fragment.onSettingsItemClick(IntervalType.PAUSE, data.pauseTime)
        }

        private fun onResetClick(fragment: SettingsIntervalFragment) {
            // The 0 is never shown to the user, because RESET opens no dialog.
            fragment.onSettingsItemClick(IntervalType.RESET, 0)
        }

        private fun onDoubleTimeToggled(fragment: SettingsIntervalFragment, isChecked: Boolean) {
            SoundManager.getInstance().playTapSound()
            fragment.viewModel.onDoubleTimeChanged(isChecked)
        }

        private fun onRandomizeToggled(fragment: SettingsIntervalFragment, isChecked: Boolean) {
            SoundManager.getInstance().playTapSound()
            fragment.viewModel.onRandomizeChanged(isChecked)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The analytics controller is assigned before the first view-model call made here.
        viewModel.analyticsController = AnalyticsController.instance

        // Runs in onCreate, so it happens once per fragment instance rather than again each time
        // the view is recreated.
        viewModel.fetchAllData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSettingsIntervalsBinding.inflate(layoutInflater)

        val view = setupWithBaseView(binding.root)

        title = getString(R.string.intervals)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, not only when the view is created.
        title = getString(R.string.intervals)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not touch a binding whose views are gone.
        viewModel.intervalData.observe(
            viewLifecycleOwner,
            Observer { data -> bindIntervalData(this, data) })
    }

    /**
     * Moving the seek bar changes nothing; only the value confirmed through onSeekBarSet is
     * applied.
     */
    override fun onSeekBarChanged(value: Int) {

    }

    override fun onSeekBarSet(value: Int) {
        intervalType?.let { viewModel.onIntervalChanged(it, value) }
    }

    fun onSettingsItemClick(type: IntervalType, currentInterval: Int) {
        SoundManager.getInstance().playTapSound()
        intervalType = type

        // Each duration type gets its own title and numeric arguments; for example, exercise
        // passes 15, 90, 5 where countdown and pause pass 3, 10, 1.
        when (type) {
            IntervalType.COUNTDOWN -> SeekBarDialog.newInstance(getString(R.string.countdown), 3, 10, 1, currentInterval, getString(R.string.unit_seconds), null)
            IntervalType.EXERCISE -> SeekBarDialog.newInstance(getString(R.string.exercise), 15, 90, 5,  currentInterval, getString(R.string.unit_seconds), null)
            IntervalType.REST -> SeekBarDialog.newInstance(getString(R.string.rest), 5, 30, 1, currentInterval, getString(R.string.unit_seconds), null)
            IntervalType.PAUSE -> SeekBarDialog.newInstance(getString(R.string.pause_time), 3, 10, 1, currentInterval, getString(R.string.unit_seconds), null)
            IntervalType.RESET -> {
                // Reset is applied directly, no dialog is shown
                viewModel.onIntervalChanged(IntervalType.RESET, 0)

                // Returning null makes the ?.let below skip the dialog step.
                null
            }
        }?.let {
            // The listener is registered before show, so the confirmed value comes back to this
            // fragment's onSeekBarSet.
            it.setOnSeekBarDialogListener(this)
            it.show(requireFragmentManager(), "")
        }
    }
}
