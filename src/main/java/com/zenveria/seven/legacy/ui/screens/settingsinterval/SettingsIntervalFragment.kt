/*
 * Shows the interval settings screen and links its taps to the view model. On creation it gives
 * the view model an analytics controller and asks it to publish the stored intervals. Once the
 * view exists, it observes the published data and passes each value to a DispatchingFunction.
 * Tapping an item stores its type and opens a seek bar dialog. When a value is set, the dialog
 * calls back onSeekBarSet, which sends the stored type and the value to the view model, while
 * reset skips the dialog and applies the defaults at once.
 */
package com.zenveria.seven.legacy.ui.screens.settingsinterval

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentSettingsIntervalsBinding
import com.zenveria.seven.SoundManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.ui.dialog.SeekBarDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DispatchingFunction

class SettingsIntervalFragment : BrowsableBaseFragment(), SeekBarDialog.OnSeekBarDialogListener {

    /**
     * Resolved lazily through Koin on first access, which here happens in onCreate.
     */
    private val viewModel by viewModel<SettingsIntervalViewModel>()
    internal lateinit var binding: FragmentSettingsIntervalsBinding

    /**
     * Remembers which item opened the current dialog; it is null until the first tap, and
     * onSeekBarSet drops values while it is null.
     */
    private var intervalType: SettingsIntervalViewModel.IntervalType? = null

    companion object {
        @JvmStatic
        fun newInstance(): SettingsIntervalFragment {
            return SettingsIntervalFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before any reset, because the view model's RESET branch sends its event
        // through this field rather than through the singleton.
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.fetchAllData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsIntervalsBinding.inflate(layoutInflater)
        val v = setupWithBaseView(binding.root)
        title = getString(R.string.intervals)
        return v
    }

    override fun onResume() {
        super.onResume()
        title = getString(R.string.intervals)
    }

    override fun onSeekBarChanged(value: Int) {

    }

    /**
     * The dialog result carries no type of its own, so the type stored by the last tap decides
     * which interval the value changes.
     */
    override fun onSeekBarSet(value: Int) {
        val type = intervalType
        type?.let {
            viewModel.onIntervalChanged(it, value)
        }
    }

    fun onSettingsItemClick(type: SettingsIntervalViewModel.IntervalType, currentInterval: Int){
        SoundManager.getInstance().playTapSound()

        // Stored before the dialog opens so that the later onSeekBarSet callback knows which
        // setting the chosen value belongs to.
        intervalType = type

        var dialog: SeekBarDialog? = null

        dialog = when (type) {
            // Each timed type gets its own fixed numbers together with the current value and a
            // seconds label, so the limits live only here and not in the view model.
            SettingsIntervalViewModel.IntervalType.COUNTDOWN -> SeekBarDialog.newInstance(getString(R.string.exercise), 3, 10, 1, currentInterval, getString(R.string.unit_seconds), null)
            SettingsIntervalViewModel.IntervalType.EXERCISE -> SeekBarDialog.newInstance(getString(R.string.exercise), 15, 90, 5, currentInterval, getString(R.string.unit_seconds), null)
            SettingsIntervalViewModel.IntervalType.REST -> SeekBarDialog.newInstance(getString(R.string.rest), 5, 30, 1, currentInterval, getString(R.string.unit_seconds), null)
            SettingsIntervalViewModel.IntervalType.RESET -> {
                // Reset needs no dialog; it applies the defaults right away
                viewModel.onIntervalChanged(SettingsIntervalViewModel.IntervalType.RESET, 0)
                null
            }
            SettingsIntervalViewModel.IntervalType.PAUSE -> SeekBarDialog.newInstance(getString(R.string.pause_time), 3, 10, 1, currentInterval, getString(R.string.unit_seconds), null)
        }

        // Only the reset branch leaves this null, so no dialog appears for it; registering this
        // fragment as listener is what routes the chosen value back to onSeekBarSet.
        dialog?.let{
            it.setOnSeekBarDialogListener(this)
            it.show(requireFragmentManager(), "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, and a
        // recreated view gets the latest value again.
        viewModel.intervalData.observe(viewLifecycleOwner, Observer {
            DispatchingFunction(this, 21).invoke(it)
        })
    }
}
