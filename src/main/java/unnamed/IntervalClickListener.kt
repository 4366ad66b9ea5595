package unnamed

import android.view.View
import com.zenveria.seven.legacy.ui.customview.settings.SettingsSmallSwitchItemView
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel.IntervalType
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Tap on one interval row of [fragment]: kind 0 countdown, 1 exercise, 2 rest, any other pause.
 * The dialog opens at the row's current value from [data].
 */
class IntervalClickListener(
    private val fragment: SettingsIntervalFragment,
    private val data: SettingsIntervalViewModel.IntervalData,
    private val kind: Byte,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind.toInt()) {
            0 -> fragment.onSettingsItemClick(IntervalType.COUNTDOWN, data.countDownTime)
            1 -> fragment.onSettingsItemClick(IntervalType.EXERCISE, data.exerciseTime)
            2 -> fragment.onSettingsItemClick(IntervalType.REST, data.restTime)
            else -> fragment.onSettingsItemClick(IntervalType.PAUSE, data.pauseTime)
        }
    }
}

/** Switch of [fragment]: kind 0 double time, any other randomize; the change goes to its view model. */
class IntervalToggleListener(
    private val fragment: SettingsIntervalFragment,
    private val kind: Byte,
) : SettingsSmallSwitchItemView.SwitchChangeListener {
    override fun onSettingsSwitchChange(switchState: Boolean) {
        val viewModel = fragment.viewModel<SettingsIntervalViewModel>().value
        if (kind.toInt() == 0) viewModel.onDoubleTimeChanged(switchState) else viewModel.onRandomizeChanged(switchState)
    }
}
