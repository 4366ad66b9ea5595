package unnamed

import android.text.InputType
import android.view.View
import androidx.collection.ScatterSet
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.gestures.ScrollingLogic2D
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.composer.gapbuffer.SlotTable
import androidx.compose.runtime.composer.gapbuffer.asGapAnchor
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.d
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Constraints
import androidx.media3.common.Player
import androidx.media3.ui.compose.state.SeekBackButtonState
import androidx.media3.ui.compose.state.SeekForwardButtonState
import androidx.media3.ui.compose.state.ShuffleButtonState
import androidx.paging.TransformablePage
import androidx.recyclerview.widget.DefaultItemAnimator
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
import com.zenveria.seven.legacy.service.fit.BodyDetailsData
import com.zenveria.seven.legacy.ui.screens.selectplan.SelectPlanFragment
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeFragment
import com.zenveria.seven.legacy.ui.screens.settingsaboutperigee.SettingsAboutPerigeeLayoutManager
import com.zenveria.seven.ui.screens.settingsaboutperigee.SettingsAboutPerigeeViewModel
import com.zenveria.seven.ui.screens.settingsaboutseven.BlogPostsAdapter
import com.zenveria.seven.ui.screens.settingsbodydetails.SettingsBodyDetailsFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalFragment
import com.zenveria.seven.legacy.ui.screens.settingsinterval.SettingsIntervalViewModel
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsFragment
import com.zenveria.seven.legacy.ui.screens.settingssounds.SettingsSoundsViewModel
import com.zenveria.seven.util.UnitLocale
import kotlinx.serialization.KSerializer
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.option.viewModelScopeFactory

/** Single-argument callback that runs one of several small handlers, chosen by [kind], on [receiver]. */
class DispatchingFunction(@JvmField val receiver: Any?, @JvmField val kind: Byte) : (Any?) -> Any? {
    /**
     * The meaning of p1 depends on kind, and each branch casts both receiver and p1 without
     * checking. If the kind does not match the receiver's type, the call throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0.toByte() -> {
                val m = receiver as Measurable
                with(p1 as Placeable.PlacementScope) { m.measure(Constraints.fixed(0, 0)).place(0, 0) }
            }
            1.toByte() -> (receiver as SaveableStateHolder2).let { holder ->
                holder.registry?.canBeSaved(p1 as Any) ?: true
            }
            2.toByte() -> (receiver as SaveableStateHolder).removeState(p1 as Any)
            3.toByte() -> {
                val table = receiver as ScatterSet<Any>
                // A set that contains itself prints "(this)" for that element instead of calling
                // its own toString again, which would recurse without end.
                if (p1 === table) "(this)" else p1.toString()
            }
            4.toByte() -> {
                // Fractions of a pixel are carried between calls in g, so slow drags still add up
                // to whole-pixel moves.
                val state = receiver as ScrollState
                val delta = p1 as Float
                // Example: value 10, g 0.3, delta 2.4 and max 100 give absolute 12.7, which is not
                // clamped. Consumed is 2.7, it rounds to 3, the new value is 13 and g becomes
                // -0.3.
                val absolute = delta + state.value + state.g
                val newValue = absolute.coerceIn(0f, state.maxValue.toFloat())
                // Example of clamping: value 98, g 0, delta 5 and max 100 give absolute 103,
                // clamped to 100. Consumed is 2, so only 2 is reported.
                val changed = absolute != newValue
                val consumed = newValue - state.value
                val deltaToConsume = Math.round(consumed)
                state.a.intValue = state.value + deltaToConsume
                state.g = consumed - deltaToConsume
                // When nothing was clamped, the full incoming delta is reported as consumed, even
                // though only the rounded amount moved the value. The remainder waits in g.
                if (changed) consumed else delta
            }
            5.toByte() -> {
                (receiver as NestedScrollScope).scrollByWithOverscroll((p1 as DragEvent.DragDelta).delta, NestedScrollSource.UserInput)
                Unit
            }
            6.toByte() -> {
                val st = receiver as ScrollingLogic
                val delta = p1 as Offset
                st.b(st.k, delta, st.j)
            }
            7.toByte() -> {
                val logic = receiver as ScrollingLogic2D
                var availableDelta = p1 as Offset
                val source = logic.g
                val dispatcher = logic.h
                // Order matters. The parent gets first claim on the delta, then this scroller
                // takes what remains, then the parent gets the leftover after the scroll. Each
                // step sees only what earlier steps left.
                val preConsumedByParentDelta = logic.d.dispatchPreScroll(availableDelta, source)
                availableDelta -= preConsumedByParentDelta
                val consumedBySchedulerDelta = dispatcher.scrollBy(availableDelta)
                availableDelta -= consumedBySchedulerDelta
                val consumedByParentDelta = logic.d.dispatchPostScroll(consumedBySchedulerDelta, availableDelta, source)
                // Example: available (0,10). The parent pre-consumes 3, the scroller takes 5 and
                // the parent post-consumes 2, so (0,10) is reported as used.
                preConsumedByParentDelta + consumedBySchedulerDelta + consumedByParentDelta
            }
            8.toByte() -> {
                val controller = receiver as SecureTextFieldController
                // Only losing focus triggers hide on d. Gaining focus does nothing here.
                if (!(p1 as FocusState).isFocused) controller.d.hide()
                Unit
            }
            9.toByte() -> when {
                else -> {
                    val state = receiver as SeekBackButtonState
                    val player = state.a
                    // The enabled state and seek increment are both refreshed from the player in a
                    // single call.
                    state.b.value = player.isCommandAvailable(Player.COMMAND_SEEK_BACK)
                    state.c.longValue = player.seekBackIncrement
                    Unit
                }
            }
            10.toByte() -> when {
                else -> {
                    val state = receiver as SeekForwardButtonState
                    val player = state.a
                    state.b.value = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
                    state.c.longValue = player.seekForwardIncrement
                    Unit
                }
            }
            11.toByte() -> (receiver as SelectPlanFragment).viewModel.value.selectPlan(p1 as ROPlanType)
            12.toByte() -> {
                val change = p1 as PointerInputChange
                // The change is consumed only when the observer accepted the extended drag, so
                // unhandled moves stay visible to other pointer handlers.
                if ((receiver as MouseSelectionObserver).onExtendDrag(change.position)) change.consume()
                Unit
            }
            13.toByte() -> with(p1 as SemanticsPropertyReceiver) { role = receiver as Role }
            14.toByte() -> {
                val range = receiver as IntRange
                val page = p1 as TransformablePage<*>
                // The page matches if any of its original offsets lie in the range. A page with no
                // offsets never matches.
                page.originalPageOffsets.any { range.contains(it) }
            }
            // A null p1 is never an instance, so it yields false.
            15.toByte() -> (receiver as Class<*>).isInstance(p1)
            16.toByte() -> {
                val element = p1
                // A null element is handed to failOnNull together with the sequence. Non-null
                // elements pass through unchanged.
                if (element == null) failOnNull(receiver as Sequence<*>, "null element found in ")
                element
            }
            // Membership uses equals, so a null p1 matches a null entry.
            17.toByte() -> p1 in receiver as Array<*>
            18.toByte() -> when {
                else -> {
                    val serializer = receiver as KSerializer<*>
                    serializer
                }
            }
            19.toByte() -> {
                val frag = receiver as SettingsAboutPerigeeFragment
                val data = p1 as SettingsAboutPerigeeViewModel.BlogPostData?
                if (data != null) {
                    val blogPosts = data.blogPosts
                    if (blogPosts != null) {
                        frag.binding.comicView.visibility = View.GONE
                        frag.binding.blogPosts.visibility = View.VISIBLE
                        frag.binding.loadMore.visibility = View.VISIBLE
                        // The layout manager, animator and adapter are built only on the first
                        // non-null list. Later lists replace the adapter's data in place.
                        if (frag.binding.blogPosts.adapter == null) {
                            frag.binding.blogPosts.layoutManager = SettingsAboutPerigeeLayoutManager(frag.context)
                            frag.binding.blogPosts.itemAnimator = DefaultItemAnimator()
                            frag.binding.blogPosts.adapter = BlogPostsAdapter(blogPosts, BackPressedDispatchAdapter(frag, 28.toByte()))
                            (frag.binding.blogPosts.adapter as BlogPostsAdapter).setAnimationsDefault()
                        } else {
                            (frag.binding.blogPosts.adapter as BlogPostsAdapter).let { adapter ->
                                var oldSize = adapter.blogPosts.size
                                adapter.blogPosts = blogPosts
                                val newSize = blogPosts.size
                                if (oldSize <= newSize) {
                                    do {
                                        adapter.notifyItemInserted(oldSize - 1)
                                    } while (oldSize++ != newSize)
                                }
                            }
                        }
                    }
                }
                // This runs after the block above, so it overrides the VISIBLE set there. It also
                // runs when data is null, which hides the button.
                frag.binding.loadMore.visibility = if (data?.showLoadMore == true) View.VISIBLE else View.GONE
                Unit
            }
            20.toByte() -> when {
                else -> {
                    val frag = receiver as SettingsBodyDetailsFragment
                    val details = p1 as BodyDetailsData
                    // Each missing detail becomes an empty string, so a field is cleared rather
                    // than left holding an old value.
                    val dob = details.dateOfBirthLocalized ?: ""
                    val s = details.gender?.let {
                        val genderArray = frag.baseActivity.resources.getStringArray(R.array.genders)
                        // FEMALE always maps to index 0. Any other gender maps to 1 only while
                        // genderFlag is set, and to 0 otherwise.
                        genderArray[if (it == BodyDetailsData.Gender.FEMALE) 0
                        else if (SettingsBodyDetailsFragment.genderFlag) 1 else 0]
                    } ?: ""
                    val w = details.weight?.toLocalizedString(
                        frag.requireContext(),
                        frag.requireContext().run(UnitLocale::getPreferredWeightUnits)
                    ) ?: ""
                    val h = details.height?.toLocalizedString(
                        frag.requireContext(),
                        frag.requireContext().run(UnitLocale::getPreferredHeightUnits)
                    ) ?: ""
                    frag.binding.dateOfBirthTextInput.setText(dob)
                    frag.binding.sexTextInput.setText(s)
                    frag.binding.weightTextInput.setText(w)
                    frag.binding.heightTextInput.setText(h)
                    // Each field gets TYPE_NULL and no key listener, so no keyboard or typed input
                    // reaches it. Editing goes only through the touch listener.
                    frag.binding.dateOfBirthTextInput.inputType = InputType.TYPE_NULL
                    frag.binding.dateOfBirthTextInput.setKeyListener(null)
                    // Each touch listener captures this details instance. A later emission
                    // installs new listeners with the newer data.
                    frag.binding.dateOfBirthTextInput.setOnTouchListener(BodyDetailsTouchListener(frag, details, 0.toByte()))
                    frag.binding.sexTextInput.inputType = InputType.TYPE_NULL
                    frag.binding.sexTextInput.setKeyListener(null)
                    frag.binding.sexTextInput.setOnTouchListener(BodyDetailsTouchListener(frag, details, 1.toByte()))
                    frag.binding.weightTextInput.inputType = InputType.TYPE_NULL
                    frag.binding.weightTextInput.setKeyListener(null)
                    frag.binding.weightTextInput.setOnTouchListener(BodyDetailsTouchListener(frag, details, 2.toByte()))
                    frag.binding.heightTextInput.inputType = InputType.TYPE_NULL
                    frag.binding.heightTextInput.setKeyListener(null)
                    frag.binding.heightTextInput.setOnTouchListener(BodyDetailsTouchListener(frag, details, 3.toByte()))
                }
            }
            21.toByte() -> {
                val frag = receiver as SettingsIntervalFragment
                val data = p1 as SettingsIntervalViewModel.IntervalData?
                if (data != null) {
                    frag.binding.countdownInterval.text1.text = frag.getString(R.string.countdown)
                    // The seconds values are formatted through the unit_seconds string resource.
                    frag.binding.countdownInterval.text2.text = frag.getString(R.string.unit_seconds, data.countDownTime)
                    frag.binding.countdownInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 0.toByte()))
                    frag.binding.exerciseInterval.text1.text = frag.getString(R.string.exercise)
                    frag.binding.exerciseInterval.text2.text = frag.getString(R.string.unit_seconds, data.exerciseTime)
                    frag.binding.exerciseInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 1.toByte()))
                    frag.binding.restInterval.text1.text = frag.getString(R.string.rest)
                    frag.binding.restInterval.text2.text = frag.getString(R.string.unit_seconds, data.restTime)
                    frag.binding.restInterval.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 2.toByte()))
                    // Reset to defaults needs no interval data, so its listener holds only the
                    // fragment.
                    frag.binding.resetToDefaultsBtn.setOnClickListener(ViewClickDispatcher(frag, 18.toByte()))
                    frag.binding.pauseTime.text1.text = frag.getString(R.string.pause_time)
                    frag.binding.pauseTime.text2.text = frag.getString(R.string.unit_seconds, data.pauseTime)
                    frag.binding.pauseTime.contentHolder.setOnClickListener(IntervalClickListener(frag, data, 3.toByte()))
                    frag.binding.doubleTime.setupView(R.string.double_time, data.doubleTime, IntervalToggleListener(frag, 0.toByte()))
                    frag.binding.randomize.setupView(R.string.randomize, data.randomize, IntervalToggleListener(frag, 1.toByte()))
                }
                Unit
            }
            22.toByte() -> {
                val frag = receiver as SettingsSoundsFragment
                val data = p1 as SettingsSoundsViewModel.SoundsData?
                if (data != null) {
                    // The checked state is set before the change listener is attached, so setting
                    // it here does not trigger the new listener.
                    frag.binding.tapSounds.switchItem.isChecked = data.tapSoundsOn
                    frag.binding.tapSounds.itemHolder.setOnClickListener(SoundsToggleClickListener(frag, 2.toByte()))
                    // Each switch gets its own click dispatcher kind, separate from the kind used
                    // for the row's click. Rows and switches do not share listeners.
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
                Unit
            }
            23.toByte() -> {
                p1 as KoinApplication
                // The logger and Android context are set on the application before any module is
                // loaded.
                p1.androidLogger()
                p1.androidContext(receiver as SevenApplication)
                p1.options(viewModelScopeFactory())
                // All modules are registered in one call.
                p1.modules(appModule, coreModule, dataModule, domainModule, networkModule, legacyViewModelModule, legacyManagerModule, legacyUseCaseModule, legacyCoreModules)
                Unit
            }
            24.toByte() -> {
                val state = receiver as TextFieldState
                p1 as String
                // The whole current text is replaced, so an empty p1 clears the field.
                state.edit { replace(0, length, p1) }
            }
            25.toByte() -> with(receiver as ShadowGraphicsLayerElement) {
                with(p1 as GraphicsLayerScope) {
                    // Elevation is converted to pixels with the layer scope's density when the
                    // layer is updated, not when the element is created.
                    shadowElevation = h.toPx()
                    shape = i
                    clip = j
                    ambientShadowColor = k
                    spotShadowColor = l
                }
            }
            26.toByte() -> when {
                else -> {
                    val state = receiver as ShuffleButtonState
                    val player = state.a
                    // The enabled state follows whether the player currently allows setting
                    // shuffle mode.
                    state.b.value = player.isCommandAvailable(Player.COMMAND_SET_SHUFFLE_MODE)
                    state.c.value = player.shuffleModeEnabled
                    Unit
                }
            }
            // Every listed layer property is copied onto the scope on each call, so a property
            // left out here would keep its previous or default value.
            27.toByte() -> with(receiver as d) {
                with(p1 as GraphicsLayerScope) {
                    scaleX = u
                    scaleY = v
                    alpha = w
                    translationX = x
                    translationY = y
                    shadowElevation = z
                    rotationX = A
                    rotationY = B
                    rotationZ = C
                    cameraDistance = D
                    transformOrigin = E
                    shape = F
                    clip = G
                    renderEffect = H
                    ambientShadowColor = I
                    spotShadowColor = J
                    compositingStrategy = K
                    blendMode = L
                    colorFilter = M
                    setOutsets(N)
                }
            }
            28.toByte() -> when {
                else -> (receiver as SingleSubscriptionFlowManager).let { manager ->
                    manager.watch(manager.channel, p1)
                    Unit
                }
            }
            else -> (receiver as SlotTable).anchorIndex((p1 as MovableContentStateReference).anchor.asGapAnchor())
        }
    }
}
