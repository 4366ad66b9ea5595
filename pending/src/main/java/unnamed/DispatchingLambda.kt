/*
 * Packs many unrelated callbacks into one class. Two captured values and a kind byte pick the
 * branch of invoke that runs, and that branch casts the values to its own types. Some branches
 * only cause a side effect and return Unit. Others return a computed Boolean, Rect,
 * AnnotatedString or list. A caller must pair each kind with values of the expected types, because
 * a mismatch is only caught when invoke casts them, as a ClassCastException.
 */
package unnamed

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.accessibility.AccessibilityManager

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.PasswordVisibilitySetting
import androidx.compose.foundation.text.SplitVisibilitySettings
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.AnchoredDragScope
import androidx.compose.material3.internal.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawCacheModifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.toRect
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.BackwardsCompatNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.platform.ScrollObservationScope
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsNodeWithAdjustedBounds
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.toSize
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.room.RoomDatabase
import androidx.window.embedding.ActivityEmbeddingController
import androidx.work.impl.Schedulers
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.BaseConstraintController

import coil3.fetch.Fetcher

import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaJoined
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingFragment
import com.zenveria.seven.legacy.ui.screens.arenawaiting.ArenaWaitingViewState

import java.io.IOException
import java.util.UUID

import kotlin.jvm.internal.Ref
import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

import okhttp3.internal.dns.DnsQuery

import se.zenveria.android.billing.SubscriptionType

/**
 * first and second are the captured operands and kind selects the branch, so all three must be
 * chosen together at construction.
 */
class DispatchingLambda(
    val first: Any?,
    val second: Any?,
    val kind: Byte,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val h = first
        val i = second
        // Only kinds 0 through 28 have their own branch; any other byte value, including
        // negatives, falls through to the final list-building branch.
        return when (kind.toInt()) {
            0 -> { (h as AccessibilityManagerListener).unregister(i as AccessibilityManager); Unit }
            1 -> { (h as ActivityEmbeddingController).a.removeEmbeddedActivityWindowInfoCallbackForActivity(i as WindowInfoChannelConsumer); Unit }
            2 -> AllWorkoutsFragmentLegacy.isWorkoutFavourite(h as AllWorkoutsFragmentLegacy, i as RealmWorkout)
            // A NaN anchor position skips both the drag and the reset of state.m, but state.b(i)
            // still runs either way.
            3 -> {
                val state = h as AnchoredDraggableState<Any?>
                val dragScope: AnchoredDragScope = state.o
                val positionOf = state.anchors.positionOf(i)
                if (!positionOf.isNaN()) {
                    dragScope.dragTo(positionOf)
                    state.m.value = null
                }
                state.b(i)
                Unit
            }
            4 -> AndroidComposeView.d(h as AndroidComposeView, i as KeyEvent)
            5 -> AndroidComposeView.f(h as AndroidComposeView, i as MotionEvent)
            // Any Exception thrown by the function goes to the handler instead of propagating, and
            // the branch still returns Unit; Errors are not caught and still propagate.
            6 -> {
                val function = h as () -> Any?
                val handler = i as RootForTest.UncaughtExceptionHandler
                try {
                    function()
                } catch (t: Exception) {
                    handler.onUncaughtException(t)
                }
                Unit
            }
            // Works out how far each scroll axis moved since the last observation. An axis with no
            // range or no recorded old value counts as 0.
            7 -> {
                val observation = h as ScrollObservationScope
                val impl = i as AndroidComposeViewAccessibilityDelegateCompat
                val horizontalScrollAxisRange: ScrollAxisRange? = observation.horizontalScrollAxisRange
                val verticalScrollAxisRange: ScrollAxisRange? = observation.verticalScrollAxisRange
                val oldXValue = observation.oldXValue
                val oldYValue = observation.oldYValue
                // Example: oldXValue 10 and a current horizontal value of 25 give deltaX 15, so
                // the update block below runs.
                val deltaX = if (horizontalScrollAxisRange != null && oldXValue != null) {
                    horizontalScrollAxisRange.value() - oldXValue
                } else {
                    0.0f
                }
                val deltaY = if (verticalScrollAxisRange != null && oldYValue != null) {
                    verticalScrollAxisRange.value() - oldYValue
                } else {
                    0.0f
                }
                // Runs only when something moved. It refreshes screen bounds for the node infos in
                // v and w, looked up by t and u, then invalidates j. After that it records the new
                // ranges for the scrolled node and passes that node's layout node to l.
                if (deltaX != 0.0f || deltaY != 0.0f) {
                    val virtualViewId = impl.p(observation.semanticsNodeId)
                    val bounds = impl.h().get(impl.t) as SemanticsNodeWithAdjustedBounds?
                    if (bounds != null) {
                        try {
                            val nodeInfo: AccessibilityNodeInfoCompat? = impl.v
                            nodeInfo?.setBoundsInScreen(impl.b(bounds))
                        } catch (e: IllegalStateException) {
                            // Updating these bounds is best-effort.
                        }
                    }
                    val bounds1 = impl.h().get(impl.u) as SemanticsNodeWithAdjustedBounds?
                    if (bounds1 != null) {
                        try {
                            val nodeInfo: AccessibilityNodeInfoCompat? = impl.w
                            nodeInfo?.setBoundsInScreen(impl.b(bounds1))
                        } catch (e: IllegalStateException) {
                            // Updating these bounds is best-effort.
                        }
                    }
                    impl.j.invalidate()
                    val bounds2 = impl.h().get(virtualViewId) as SemanticsNodeWithAdjustedBounds?
                    if (bounds2 != null) {
                        val semanticsNode: SemanticsNode? = bounds2.semanticsNode
                        if (semanticsNode != null) {
                            val layoutNode: LayoutNode? = semanticsNode.layoutNode
                            if (layoutNode != null) {
                                // Ranges are stored only when the scrolled node is still in the
                                // map and has a layout node.
                                if (horizontalScrollAxisRange != null) {
                                    impl.y.set(virtualViewId, horizontalScrollAxisRange)
                                }
                                if (verticalScrollAxisRange != null) {
                                    impl.z.set(virtualViewId, verticalScrollAxisRange)
                                }
                                impl.l(layoutNode)
                            }
                        }
                    }
                }
                // Old values are updated even when nothing moved, so the next observation measures
                // from the current position. An axis without a range keeps its previous old value.
                if (horizontalScrollAxisRange != null) {
                    observation.oldXValue = horizontalScrollAxisRange.value()
                }
                if (verticalScrollAxisRange != null) {
                    observation.oldYValue = verticalScrollAxisRange.value()
                }
                Unit
            }
            // The SecurityException becomes the cause of a new IOException, so the callback's
            // failure path always receives an IOException.
            8 -> { (h as DnsQuery.Callback).onFailure(IOException(i as SecurityException)); Unit }
            // Evaluates the function now and writes its result into the shared reference, so other
            // holders of the same ObjectRef see it after invoke returns.
            9 -> { (h as Ref.ObjectRef<Any?>).element = (i as () -> Any?)(); Unit }
            10 -> {
                val channel: SendChannel<Any?> = h as Channel<Any?>
                // trySend neither suspends nor throws. If the channel is full or closed, the value
                // is dropped, because the returned result is ignored.
                channel.trySend(i)
                Unit
            }
            11 -> { (h as Channel<Any?>).trySend(i as RoundedCornerShape); Unit }
            12 -> {
                val scope = h as CoroutineScope
                val state = i as MutableState<Any?>
                // Returns as soon as the coroutine is launched, without waiting for it to run.
                scope.launch(block = StateLaunchLambda(state, null, 3))
                Unit
            }
            13 -> {
                val fragment = h as ArenaWaitingFragment
                val ready = i as ArenaWaitingViewState.Ready
                fragment.getViewModel().joinArena()
                val instance = AnalyticsController.Companion.getInstance()
                // The reported count is one more than the ready state's value, so arenasJoined 2
                // is sent as 3.
                val arenasJoined = ready.arenasJoined + 1
                val status: ArenaJoined.SubscriptionStatus
                // Non-members are FREE. Members are TRIAL only when an active subscription type
                // exists and has a trial; otherwise they are PURCHASED, which includes a member
                // with no active type found.
                if (!MembershipStatus.isUserMember()) {
                    status = ArenaJoined.SubscriptionStatus.FREE
                } else {
                    val activeSubscriptionType: SubscriptionType? = MembershipStatus.getActiveSubscriptionType()
                    status = if (activeSubscriptionType != null && activeSubscriptionType.hasTrial) {
                        ArenaJoined.SubscriptionStatus.TRIAL
                    } else {
                        ArenaJoined.SubscriptionStatus.PURCHASED
                    }
                }
                instance.sendEvent(ArenaJoined(arenasJoined, status))
                Unit
            }
            14 -> { (h as CallbackHolder).callback = i as () -> Any?; Unit }
            15 -> {
                val node = h as ShapeOutlineNode
                val scope: DrawScope = i as ContentDrawScope
                // The outline is rebuilt from the current draw size and layout direction on every
                // call, and the draw scope also serves as the density.
                node.outline = node.shape.createOutline(scope.size, scope.layoutDirection, scope)
                Unit
            }
            16 -> {
                val element = h as Modifier.Element
                (element as DrawCacheModifier).onBuildCache(i as BackwardsCompatNode)
                Unit
            }
            17 -> {
                val controller = h as BaseConstraintController<Any?>
                val listener = i as ConstraintListener<Any?>
                controller.a.removeListener(listener)
                Unit
            }
            18 -> {
                val setting = h as PasswordVisibilitySetting
                val state = i as MutableState<Any?>
                // Writes a fresh pair of both flags on every call, so readers see touch and
                // physical visibility updated together.
                state.value = SplitVisibilitySettings(setting.shouldShowTouchInput(), setting.shouldShowPhysicalInput())
                Unit
            }
            19 -> {
                val value = h as TextFieldValue
                val state = i as MutableState<TextFieldValue>
                // Writes only when selection or composition differ. A value that differs only in
                // its text is not written.
                if (value.selection != state.value.selection || value.composition != state.value.composition) {
                    state.value = value
                }
                Unit
            }
            20 -> {
                val info = h as WindowInfo
                val state = i as State<Boolean>
                // True only when the captured flag is true and the window has focus. Because of
                // short-circuiting, isWindowFocused is read only when the flag is true.
                state.value && info.isWindowFocused
            }
            21 -> {
                val scope = h as TextLinkScope?
                var string = i as AnnotatedString
                // Prefers the text produced by the scope's annotators and falls back to the given
                // string when the scope is null or returns null.
                if (scope != null) {
                    val annotated: AnnotatedString? = scope.applyAnnotators()
                    if (annotated != null) {
                        string = annotated
                    }
                }
                string
            }
            22 -> {
                val scope = h as CoroutineScope
                val state = i as TooltipState
                scope.launch(block = TooltipLaunchLambda(state, null, 0))
                // Returns true right after launching the tooltip coroutine.
                true
            }
            23 -> {
                val function = h as (() -> Any?)?
                var coordinates: LayoutCoordinates? = i as LayoutCoordinates
                // A Rect from the function takes priority. Otherwise a detached node gives null
                // and an attached one gives a rect at the origin with the node's size; for
                // example, size 100x40 gives Rect(0, 0, 100, 40).
                if (function != null) {
                    val provided = function() as Rect?
                    if (provided != null) {
                        return provided
                    }
                }
                if (!coordinates!!.isAttached) {
                    coordinates = null
                }
                var rect: Rect? = null
                if (coordinates != null) {
                    rect = coordinates.size.toSize().toRect()
                }
                rect
            }
            24 -> BrowsableBaseFragment.onActionMenuItemSelected(h as BrowsableBaseFragment.ActionMenuItem, i as MutableState<Boolean>)
            25 -> BrowsableBaseFragment.onSearchFieldAction(h as TextFieldState, i as BrowsableBaseFragment)
            26 -> {
                val node = h as GraphicsNode
                node.onBuildDrawCache.invoke(i as CacheDrawScope)
                Unit
            }
            27 -> {
                val impl = h as WorkManagerImpl
                val uuid = i as UUID
                val workDatabase: RoomDatabase = impl.workDatabase
                // runInTransaction is synchronous, so the kind-18 runnable's database work is
                // committed before Schedulers.schedule runs with the current configuration,
                // database and schedulers.
                workDatabase.runInTransaction(DispatchingRunnable(impl, uuid, 18))
                Schedulers.schedule(impl.configuration, impl.workDatabase, impl.schedulers)
                Unit
            }
            28 -> {
                val item = h as ClickableAppBarItem
                val state = i as AppBarMenuState
                // The item's action runs before the menu is dismissed.
                item.a.invoke()
                state.dismiss()
                Unit
            }
            else -> ListFactory.listOf((h as Fetcher.Factory<*>) to (i as KClass<*>))
        }
    }
}
