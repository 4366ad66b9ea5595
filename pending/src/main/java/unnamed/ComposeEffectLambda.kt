/*
 * Implements several single-argument callbacks used by Compose UI: a disposable lifecycle effect,
 * a player effect, pager and snackbar semantics, a focus reaction, a placement block and a
 * graphics-layer block. A constructor stores two captured values and a flag. invoke casts them,
 * and its input, to the types that case expects, so a caller that pairs the wrong kind with the
 * wrong values fails with a ClassCastException. Nothing is mutated on this object after
 * construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.RailPredictiveBackState
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.d
import androidx.compose.material3.e
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.pageDown
import androidx.compose.ui.semantics.pageLeft
import androidx.compose.ui.semantics.pageRight
import androidx.compose.ui.semantics.pageUp
import androidx.compose.ui.semantics.paneTitle
import androidx.media3.common.Player
import androidx.navigation.NavBackStackEntry
import com.zenveria.seven.legacy.service.notifications.reminder.ReminderPreferences
import com.zenveria.seven.legacy.ui.compose.components.PlayerDisposable
import com.zenveria.seven.legacy.ui.compose.components.PlayerListener
import com.zenveria.seven.legacy.ui.screens.settingsnotifications.SettingsNotificationsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// Several single-argument lambdas share this class; caseKind selects which body runs.
class ComposeEffectLambda : (Any?) -> Any? {
    @JvmField
    val caseKind: Byte

    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val flag: Boolean

    /**
     * Fixes the kind at 7, which no explicit case matches. This object therefore always runs the
     * else branch, the predictive-back graphics-layer block.
     */
    constructor(first: Animatable<*, *>, second: RailPredictiveBackState, flag: Boolean) {
        this.caseKind = 7
        this.first = first
        this.second = second
        this.flag = flag
    }

    /**
     * This constructor and the next differ only in parameter order. Both leave the kind to the
     * caller.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, caseKind: Byte) {
        this.caseKind = caseKind
        this.first = first
        this.flag = flag
        this.second = second
    }

    constructor(flag: Boolean, first: Any?, second: Any?, caseKind: Byte) {
        this.caseKind = caseKind
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun invoke(input: Any?): Any? {
        when (this.caseKind.toInt()) {
            // The observer is added when the effect starts and removed in onDispose. The entry's
            // lifecycle therefore never keeps an observer after the effect leaves composition.
            0 -> {
                val entry = this.first as NavBackStackEntry
                val entries = this.second as List<NavBackStackEntry>
                val scope = input as DisposableEffectScope
                val observer = BackStackEntryObserver(this.flag, entries, entry)
                entry.lifecycle.addObserver(observer)
                return scope.onDispose {
                    entry.lifecycle.removeObserver(observer)
                }
            }

            // The listener is attached only if a player is present at effect time.
            // setPlayWhenReady reads the state again, so each step acts on whatever player the
            // state holds at that moment.
            1 -> {
                val listenerState = this.first as MutableState<*>
                val playerState = this.second as MutableState<*>
                val listener = PlayerListener(listenerState)
                val player = playerState.value as Player?
                if (player != null) {
                    player.addListener(listener)
                }
                val currentPlayer = playerState.value as Player?
                if (currentPlayer != null) {
                    currentPlayer.setPlayWhenReady(this.flag)
                }

                // Cleanup is delegated to PlayerDisposable, which is given both the listener and
                // the player state.
                return PlayerDisposable(listener, playerState)
            }

            // A true flag registers vertical page actions, and a false flag registers horizontal
            // ones. The integer codes 0 to 3 keep the four scroll actions distinct.
            2 -> {
                val pagerState = this.first as PagerState
                val scope = this.second as CoroutineScope
                val receiver = input as SemanticsPropertyReceiver
                if (this.flag) {
                    receiver.pageUp(action = PagerScrollAction(pagerState, scope, 0))
                    receiver.pageDown(action = PagerScrollAction(pagerState, scope, 1))
                } else {
                    receiver.pageLeft(action = PagerScrollAction(pagerState, scope, 2))
                    receiver.pageRight(action = PagerScrollAction(pagerState, scope, 3))
                }

                return Unit
            }

            3 -> {
                val scope = this.first as CoroutineScope
                val searchBarState = this.second as SearchBarState
                val focusState = input as FocusState
                // A coroutine is launched only when focus is gained and the flag is set. Losing
                // focus, or a false flag, does nothing.
                if (focusState.isFocused && this.flag) {
                    scope.launch(block = SearchBarStateCoroutine(searchBarState, null, 1))
                    return Unit
                }

                return Unit
            }

            // Places the child at the origin with a z-index taken from the state, plus 5 when the
            // flag is set. For example, a state value of 1.0 with the flag true gives 6.0.
            4 -> {
                val zIndexState = this.first as State<*>
                val placeable = this.second as Placeable
                val scope = input as Placeable.PlacementScope
                val extraZIndex: Float
                if (this.flag) {
                    extraZIndex = 5.0F
                } else {
                    extraZIndex = 0.0F
                }

                with(scope) {
                    placeable.place(0, 0, (zIndexState.value as Number).toFloat() + extraZIndex)
                }

                return Unit
            }

            5 -> {
                val changedRef = this.first as Ref.BooleanRef
                val viewModel = this.second as SettingsNotificationsViewModel
                val preferences = input as ReminderPreferences
                val changed: Boolean
                // Records whether the new setting differs from the stored one before overwriting
                // it. For example, stored true and flag false sets changedRef to true. The snooze
                // is cleared whether or not the value changed.
                if (preferences.isWorkoutNotificationsEnabled != this.flag) {
                    changed = true
                } else {
                    changed = false
                }

                changedRef.element = changed
                viewModel.preferences.clearPrimaryWorkoutSnooze()
                preferences.isWorkoutNotificationsEnabled = this.flag
                return Unit
            }

            6 -> {
                val title = this.first as String
                val snackbarData = this.second as SnackbarData
                val receiver = input as SemanticsPropertyReceiver
                // The live region is set only when the flag is true. The dismiss action and pane
                // title are always applied.
                if (this.flag) {
                    receiver.liveRegion = LiveRegionMode.Polite
                }

                receiver.dismiss(action = SnackbarDismissAction(snackbarData, 0))
                receiver.paneTitle = title
                return Unit
            }

            else -> {
                val animatable = this.first as Animatable<*, *>
                val backState = this.second as RailPredictiveBackState
                val scope = input as GraphicsLayerScope
                val progress = (animatable.value as Number).toFloat()
                // Zero or negative progress returns without touching the layer, so the layer keeps
                // its existing scale and origin.
                if (progress <= 0.0F) {
                    return Unit
                } else {
                    val scaleBase = d(scope, progress, backState.swipeEdgeMatchesRail)
                    val scaleTarget = e(scope, progress)
                    val scaleX: Float
                    // scaleX is e's result divided by d's result, falling back to 1 when the
                    // divisor is 0 to avoid an infinite or NaN scale.
                    if (scaleBase == 0.0F) {
                        scaleX = 1.0F
                    } else {
                        scaleX = scaleTarget / scaleBase
                    }

                    scope.scaleX = scaleX
                    val pivotX: Float
                    // Pivots on the left edge when the flag is true and on the right edge
                    // otherwise, always centred vertically.
                    if (this.flag) {
                        pivotX = 0.0F
                    } else {
                        pivotX = 1.0F
                    }

                    scope.transformOrigin = TransformOrigin(pivotX, 0.5F)
                    return Unit
                }
            }
        }
    }
}
