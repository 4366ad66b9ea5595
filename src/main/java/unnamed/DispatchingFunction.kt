/*
 * Routes many small one-argument callbacks through a single function type: a captured receiver
 * plus a kind byte pick which handler runs on the argument passed to invoke. Handlers cover
 * Compose layout placement, saveable state removal, set element formatting, plan selection,
 * semantics roles, type and array membership checks, binding settings screens to view model data,
 * Koin startup, and replacing text field contents. Every handler casts both the receiver and the
 * argument, so the creator of each instance must pair the kind with the matching receiver type.
 */
package unnamed

import androidx.collection.ScatterSet
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Constraints
import com.zenveria.seven.R
import com.zenveria.seven.app.SevenApplication
import com.zenveria.seven.appModule
import com.zenveria.seven.core.di.coreModule
import com.zenveria.seven.data.di.dataModule
import com.zenveria.seven.data.di.networkModule
import com.zenveria.seven.domain.di.domainModule
import com.zenveria.seven.legacy.core.common.di.legacyCoreModules
import com.zenveria.seven.model.data.remotemodel.enums.ROPlanType
import com.zenveria.seven.legacy.di.legacyManagerModule
import com.zenveria.seven.legacy.di.legacyUseCaseModule
import com.zenveria.seven.legacy.di.legacyViewModelModule
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel
import kotlinx.serialization.KSerializer
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.option.viewModelScopeFactory

/** Single-argument callback that runs one of several small handlers, chosen by [kind], on [receiver]. */
class DispatchingFunction(@JvmField val receiver: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * The kind is fixed at construction, so one instance always runs the same branch, and a wrong
     * receiver or argument type surfaces as a cast exception only when invoked.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                // Measures the receiver with fixed zero-by-zero constraints and places it at the
                // origin, inside the placement scope passed as the argument.
                val m = receiver as Measurable
                with(p1 as Placeable.PlacementScope) { m.measure(Constraints.fixed(0, 0)).place(0, 0) }
            }
            // The cast to non-null Any means a null key throws instead of being passed on; the
            // branch returns removeState's result.
            2.toByte() -> (receiver as SaveableStateHolder).removeState(p1 as Any)
            3.toByte() -> {
                val table = receiver as ScatterSet<Any>
                // Returns "(this)" when the element is the set itself, so formatting a set that
                // contains itself does not recurse back into the set's own string form.
                if (p1 === table) "(this)" else p1.toString()
            }
            // Hands the chosen plan straight to the fragment's view model; the fragment keeps no
            // copy of the selection.
            11.toByte() -> (receiver as SelectPlanFragment).viewModel.selectPlan(p1 as ROPlanType)
            // Sets the captured role on whatever semantics receiver the modifier supplies, so one
            // instance can be reused for every node it decorates.
            13.toByte() -> with(p1 as SemanticsPropertyReceiver) { role = receiver as Role }
            // Returns a Boolean; null is never an instance, so a null argument yields false.
            15.toByte() -> (receiver as Class<*>).isInstance(p1)
            // Array membership compares elements with equals, so a null argument matches a null
            // element.
            17.toByte() -> p1 in receiver as Array<*>
            18.toByte() -> when {
                else -> {
                    // The argument is ignored; the branch just returns the captured serializer.
                    val serializer = receiver as KSerializer<*>
                    serializer
                }
            }
            21.toByte() -> {
                val frag = receiver as SettingsIntervalFragment
                // A null value leaves every view untouched, so earlier bindings stay as they were.
                val data = p1 as SettingsIntervalViewModel.IntervalData?
                if (data != null) {
                    // Each interval row gets a label, a seconds value and its own click listener;
                    // the kind bytes 0 to 3 keep those listeners apart, so renumbering must stay
                    // in step with the listener class.
                    frag.binding.countdownInterval.text1.text = frag.getString(R.string.countdown)
                    frag.binding.countdownInterval.text2.text = frag.getString(R.string.unit_seconds, data.countDownTime)
                    frag.binding.countdownInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 0.toByte()))
                    frag.binding.exerciseInterval.text1.text = frag.getString(R.string.exercise)
                    frag.binding.exerciseInterval.text2.text = frag.getString(R.string.unit_seconds, data.exerciseTime)
                    frag.binding.exerciseInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 1.toByte()))
                    frag.binding.restInterval.text1.text = frag.getString(R.string.rest)
                    frag.binding.restInterval.text2.text = frag.getString(R.string.unit_seconds, data.restTime)
                    frag.binding.restInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 2.toByte()))
                    // The reset button takes its listener from a different dispatcher, keyed by
                    // kind 18.
                    frag.binding.resetToDefaultsBtn.setOnClickListener(ViewClickDispatcher(frag, 18.toByte()))
                    frag.binding.pauseTime.text1.text = frag.getString(R.string.pause_time)
                    frag.binding.pauseTime.text2.text = frag.getString(R.string.unit_seconds, data.pauseTime)
                    frag.binding.pauseTime.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 3.toByte()))
                    // Toggle rows use setupView with their own listener kinds 0 and 1 rather than
                    // a click listener.
                    frag.binding.doubleTime.setupView(R.string.double_time, data.doubleTime, IntervalToggleListener(frag, 0.toByte()))
                    frag.binding.randomize.setupView(R.string.randomize, data.randomize, IntervalToggleListener(frag, 1.toByte()))
                }
                // Always returns Unit, whether or not data arrived.
                Unit
            }
            22.toByte() -> {
                val frag = receiver as SettingsSoundsFragment
                // As with intervals, null data leaves the screen unchanged.
                val data = p1 as SettingsSoundsViewModel.SoundsData?
                if (data != null) {
                    // The checked state is set here, before the checked-change listener below is
                    // attached to this switch.
                    frag.binding.tapSounds.switchItem.isChecked = data.tapSoundsOn
                    frag.binding.tapSounds.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 2.toByte()))
                    // Each row wires three listeners: the whole row, the switch click and the
                    // checked change. Their kind bytes do not follow row order (tap sounds uses 2,
                    // 21 and 4), so each value must stay paired with its row.
                    frag.binding.tapSounds.switchItem.setOnClickListener(ClickDispatcher3(21.toByte()))
                    frag.binding.tapSounds.switchItem.setOnCheckedChangeListener(SoundSwitchListener(frag, 4.toByte()))
                    frag.binding.tapSounds.image.setImageResource(R.drawable.icon_tap_sound)
                    frag.binding.tapSounds.title.text = frag.getString(R.string.tap_sounds)
                    frag.binding.instructorSounds.switchItem.isChecked = data.instructorSoundsOn
                    frag.binding.instructorSounds.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 4.toByte()))
                    frag.binding.instructorSounds.switchItem.setOnClickListener(ClickDispatcher3(17.toByte()))
                    frag.binding.instructorSounds.switchItem.setOnCheckedChangeListener(SoundSwitchListener(frag, 0.toByte()))
                    frag.binding.instructorSounds.image.setImageResource(R.drawable.icon_instructor)
                    frag.binding.instructorSounds.title.text = frag.getString(R.string.instructor)
                    frag.binding.fadeMusic.switchItem.isChecked = data.fadeMusicOn
                    frag.binding.fadeMusic.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 0.toByte()))
                    frag.binding.fadeMusic.switchItem.setOnClickListener(ClickDispatcher3(18.toByte()))
                    frag.binding.fadeMusic.switchItem.setOnCheckedChangeListener(SoundSwitchListener(frag, 1.toByte()))
                    frag.binding.fadeMusic.image.setImageResource(R.drawable.icon_fade_music)
                    frag.binding.fadeMusic.title.text = frag.getString(R.string.fade_music)
                    frag.binding.vibration.switchItem.isChecked = data.vibrationOn
                    frag.binding.vibration.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 1.toByte()))
                    frag.binding.vibration.switchItem.setOnClickListener(ClickDispatcher3(19.toByte()))
                    frag.binding.vibration.switchItem.setOnCheckedChangeListener(SoundSwitchListener(frag, 2.toByte()))
                    frag.binding.vibration.image.setImageResource(R.drawable.icon_vibration)
                    frag.binding.vibration.title.text = frag.getString(R.string.vibration)
                    frag.binding.whistleSounds.switchItem.isChecked = data.whistleSoundsOn
                    frag.binding.whistleSounds.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 3.toByte()))
                    frag.binding.whistleSounds.switchItem.setOnClickListener(ClickDispatcher3(20.toByte()))
                    frag.binding.whistleSounds.switchItem.setOnCheckedChangeListener(SoundSwitchListener(frag, 3.toByte()))
                    frag.binding.whistleSounds.image.setImageResource(R.drawable.icon_whistle)
                    frag.binding.whistleSounds.title.text = frag.getString(R.string.whistle)
                }
                // Returns Unit regardless of whether data was present.
                Unit
            }
            23.toByte() -> {
                // Used as a Koin start block: the argument is the application being configured and
                // the receiver supplies the Android context.
                p1 as KoinApplication
                p1.androidLogger()
                p1.androidContext(receiver as SevenApplication)
                // Options and context are set before modules are loaded in the next call.
                p1.options(viewModelScopeFactory())
                // All nine modules are loaded in one call; a module left out of this list is never
                // registered.
                p1.modules(appModule, coreModule, dataModule, domainModule, networkModule, legacyViewModelModule, legacyManagerModule, legacyUseCaseModule, legacyCoreModules)
                Unit
            }
            24.toByte() -> {
                // Replaces the whole text, range 0 to the current length, with the argument inside
                // one edit, so an empty string clears the field and existing text of any length is
                // dropped.
                val state = receiver as TextFieldState
                p1 as String
                state.edit { replace(0, length, p1) }
            }
            else -> UnreachableBranch.noWhenBranchMatched()
        }
    }
}
