/*
 * Implements a one-argument function whose behaviour is picked by a byte tag, so a single class
 * can serve as many different callbacks. Five captured values are fixed at construction, and
 * invoke casts them to whatever types the selected branch expects. Each id from 0 through 12 has
 * its own branch, and any other value runs the cursor-drawing branch. Depending on the branch, the
 * work registers or launches something and returns a dispose handle, builds a state object, binds
 * a view holder, emits lazy-list items, or draws. The secondary constructors reorder their
 * parameters into the slots that specific branches read.
 */
package unnamed

import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.`ActivityResultRegistryKt$rememberLauncherForActivityResult$lambda$4$0$$inlined$onDispose$1`
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.MouseWheelScrollingLogic
import androidx.compose.foundation.gestures.MouseWheelScrollingLogicKt
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.DefaultCursorThickness
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.internal.CalendarMonth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.media3.common.PlayerPool
import androidx.media3.ui.compose.lifecycle.`PlayerKt$rememberPooledPlayer$lambda$8$lambda$7$$inlined$onDispose$1`
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation3.runtime.`DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`
import com.google.accompanist.pager.PagerState
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.legacy.model.plans.WeekDay
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersItemBodyLambda
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersItemContentLambda
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersItemKeyLambda
import com.zenveria.seven.legacy.ui.screens.friendsofothers.FriendsOfOthersScreenSingletons
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCase
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import com.zenveria.seven.legacy.ui.screens.plantab.ScrollToDayLambda
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Single-argument lambda shared by several call sites: [id] selects the body that
 * [invoke] runs and [arg0]..[arg4] hold the values that body captured.
 */
class DispatchingLambda4(
    arg0: Any?,
    arg1: Any?,
    arg2: Any?,
    arg3: Any?,
    arg4: Any?,
    id: Byte,
) : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke. If id does not match the types stored in arg0..arg4, nothing
     * fails at construction; the cast in invoke throws ClassCastException instead.
     */
    val id: Byte = id
    val arg0: Any? = arg0
    val arg1: Any? = arg1
    val arg2: Any? = arg2
    val arg3: Any? = arg3
    val arg4: Any? = arg4

    /**
     * Stores testTag in arg2 and properties in arg3, swapping their parameter order, because
     * branch 3 reads them from those slots; id is fixed at 3.
     */
    constructor(
        layout: PopupLayout,
        onDismissRequest: Function0<*>,
        properties: PopupProperties,
        testTag: String,
        layoutDirection: LayoutDirection,
    ) : this(layout, onDismissRequest, testTag, properties, layoutDirection, 3)

    // The fourth argument is kept in arg4 and the fifth in arg3.
    constructor(
        arg0: Any?,
        arg1: Any?,
        arg2: Any?,
        state: State<*>,
        state1: State<*>,
        id: Byte,
    ) : this(arg0, arg1, arg2, state1 as Any?, state as Any?, id)

    /**
     * Moves state to arg4 and shifts ready, pagerState and onDaySelected down into arg1..arg3,
     * matching what branch 11 reads; id is fixed at 11.
     */
    constructor(
        scope: CoroutineScope,
        state: State<*>,
        ready: PlanTabViewState.Ready,
        pagerState: PagerState,
        onDaySelected: Function1<*, *>,
    ) : this(scope, ready, pagerState, onDaySelected, state, 11)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        when (id.toInt()) {
            0 -> {
                // Registers a launcher under key, stores it in the holder so later launches go
                // through it, and returns a dispose handle built from that same holder.
                val holder = arg0 as ActivityResultLauncherHolder<Any?>
                val registry = arg1 as ActivityResultRegistry
                val key = arg2 as String
                val contract = arg3 as ActivityResultContract<Any?, Any?>
                val state = arg4 as State<*>
                // The callback wraps the State rather than a captured value, so it reads whatever
                // the state holds when a result arrives.
                holder.launcher = registry.register(key, contract, MergedCallback(state, 3))
                return `ActivityResultRegistryKt$rememberLauncherForActivityResult$lambda$4$0$$inlined$onDispose$1`(holder)
            }
            // The input becomes the initial value, and the five captured values are passed
            // positionally, so their slot order must match the constructor's parameter order.
            1 -> return AnchoredDraggableState(
                input,
                arg0 as (Float) -> Float,
                arg1 as () -> Float,
                arg2 as AnimationSpec<Float>,
                arg3 as DecayAnimationSpec<Float>,
                arg4 as (Any?) -> Boolean,
            )
            2 -> {
                val value = arg0 as TextFieldValue
                // Only the adapter's textInputModifierNode is used; the adapter itself is not
                // passed on.
                val adapter: LegacyPlatformTextInputServiceAdapter = arg1 as AndroidLegacyPlatformTextInputServiceAdapter
                val options = arg2 as ImeOptions
                val function = arg3 as Function1<Any?, Unit>
                val function1 = arg4 as Function1<Any?, Unit>
                (input as LegacyTextInputMethodRequest)
                    .startInput(value, adapter.textInputModifierNode, options, function, function1)
                return Unit
            }
            3 -> {
                val layout = arg0 as PopupLayout
                val function = arg1 as () -> Unit
                val properties = arg3 as PopupProperties
                val testTag = arg2 as String
                val direction = arg4 as LayoutDirection
                // The popup is shown and then given the current dismiss callback, properties, test
                // tag and direction; the returned handle keeps a reference to the layout.
                layout.show()
                layout.updateParameters(function, properties, testTag, direction)
                return `AndroidPopup_androidKt$Popup$lambda$3$0$$inlined$onDispose$1`(layout)
            }
            4 -> {
                // The input is an Int that is handed to the launched coroutine together with the
                // list state, range and month.
                val scope = arg0 as CoroutineScope
                val state = arg1 as MutableState<Boolean>
                val listState = arg2 as LazyListState
                val range = arg3 as IntRange
                val month = arg4 as CalendarMonth
                val intValue = input as Int
                // Flips the boolean state by reading it through one accessor and writing the
                // negation through the other, so true becomes false and false becomes true.
                DatePickerKt.`_access$DatePickerContent$lambda$27`(
                    state,
                    !DatePickerKt.`_access$DatePickerContent$lambda$26`(state),
                )
                // The launch returns at once, so the coroutine's work on listState runs after
                // invoke has returned Unit.
                scope.launch(block = MergedSuspendLambda(listState, intValue, range, month, null, 2))
                return Unit
            }
            // Ignores the input. When this object was built through the two-State constructor,
            // arg4 holds that constructor's first State and arg3 its second, so reading them in
            // this order restores the caller's original order.
            5 -> {
                val set = arg1 as Set<*>
                val set1 = arg2 as Set<*>
                val state = arg4 as State<*>
                val state1 = arg3 as State<*>
                return `DecoratedNavEntriesKt$PrepareBackStack$lambda$2$0$0$$inlined$onDispose$1`(
                    arg0, set, set1, state, state1,
                )
            }
            6 -> {
                val list = arg0 as List<*>
                val function = arg1 as Function2<*, *, *>
                val profile = arg2 as ROProfile
                val function1 = arg3 as Function2<*, *, *>
                val function2 = arg4 as Function1<*, *>
                // The input must be a LazyListScope. Two fixed items are emitted first, then one
                // item per list element with null keys. An empty list still yields the two fixed
                // items.
                val scope = input as LazyListScope
                scope.item(
                    null,
                    null,
                    composableLambdaInstance(-1899338458, true, MergedComposableLambda(function, 2)),
                )
                scope.item(null, null, FriendsOfOthersScreenSingletons.staticItemContent)
                val contentType = FriendsOfOthersItemKeyLambda.INSTANCE
                scope.items(
                    list.size,
                    null,
                    FriendsOfOthersItemContentLambda(contentType, list),
                    composableLambdaInstance(
                        802480018,
                        true,
                        FriendsOfOthersItemBodyLambda(list, profile, function1, function2),
                    ),
                )
                return Unit
            }
            7 -> {
                // Binds a lobby achievement row, with the input LobbyActivity as the first bind
                // argument and the captured Achievement as the second.
                val holder = arg0 as LobbyItemsAdapter.ViewHolder.LobbyItemAchievementViewHolder
                val achievement = arg1 as Achievement
                val listener = arg2 as LobbyItemsAdapter.OnLobbyItemClickListener
                val listener1 = arg3 as LobbyItemsAdapter.OnReactionBadgeClickListener
                val commentsActions = arg4 as CommentsActionsUseCase
                val activity = input as LobbyActivity
                holder.bind(activity, achievement, listener, listener1, commentsActions)
                return Unit
            }
            8 -> {
                // Same shape as branch 7, but the captured ExternalSessionActivity takes the
                // second bind position.
                val holder = arg0 as LobbyItemsAdapter.ViewHolder.LobbyItemExternalSessionViewHolder
                val activity = arg1 as Activity.ExternalSessionActivity
                val listener = arg2 as LobbyItemsAdapter.OnLobbyItemClickListener
                val listener1 = arg3 as LobbyItemsAdapter.OnReactionBadgeClickListener
                val commentsActions = arg4 as CommentsActionsUseCase
                val activity1 = input as LobbyActivity
                holder.bind(activity1, activity, listener, listener1, commentsActions)
                return Unit
            }
            // The input is compared against the newly computed target. The four Ref objects are
            // shared with the caller, which observes the updated accumulated delta, target and
            // continue flag after each call.
            9 -> {
                val logic = arg0 as MouseWheelScrollingLogic
                val accumulated = arg1 as Ref.ObjectRef<ScrollDelta>
                val targetValue = arg2 as Ref.FloatRef
                val scrollingLogic = arg3 as ScrollingLogic
                val continueScroll = arg4 as Ref.BooleanRef
                val floatValue = input as Float
                // A null sum means there is no pending delta: nothing is updated, and the branch
                // returns false.
                val delta = MouseWheelScrollingLogic.`access$sumOrNull`(logic, logic.g)
                if (delta != null) {
                    MouseWheelScrollingLogic.`_access$trackVelocity`(logic, delta)
                    // The delta accumulates across calls in the shared ref, and the target is
                    // derived from the running total, not from this single delta.
                    val sum = accumulated.element.plus(delta)
                    accumulated.element = sum
                    targetValue.element = scrollingLogic.toSingleAxisDeltaFromAngle(
                        scrollingLogic.reverseIfNeeded(sum.value),
                    )
                    // For example, a target of 120 with an input of 100 tests a remaining delta of
                    // 20; scrolling continues only if that difference is not treated as low.
                    continueScroll.element =
                        !MouseWheelScrollingLogicKt.`_access$isLowScrollingDelta`(targetValue.element - floatValue)
                }
                return delta != null
            }
            10 -> {
                // The input entry is always flagged as found, even when it is not in the entries
                // list.
                val entryFound = arg0 as Ref.BooleanRef
                val entries = arg1 as ArrayList<NavBackStackEntry>
                val position = arg2 as Ref.IntRef
                val impl = arg3 as NavControllerImpl
                val bundle = arg4 as Bundle?
                val entry = input as NavBackStackEntry
                entryFound.element = true
                // Slices entries from the shared position through the found index, inclusive, and
                // then advances position past it. With position 0 and the entry at index 2, the
                // slice holds indices 0..2 and position becomes 3; a next entry at index 4 then
                // yields indices 3..4. Entries must arrive in increasing index order, because an
                // index below position minus one makes subList throw.
                val indexOf = entries.indexOf(entry)
                val list1: List<NavBackStackEntry>
                if (indexOf != -1) {
                    val element = position.element
                    val end = indexOf + 1
                    list1 = entries.subList(element, end)
                    position.element = end
                } else {
                    // If the entry is absent, an empty slice is passed and position stays
                    // unchanged.
                    list1 = emptyList()
                }
                impl.a(entry.destination, bundle, entry, list1)
                return Unit
            }
            11 -> {
                val scope = arg0 as CoroutineScope
                val state = arg4 as State<*>
                val ready = arg1 as PlanTabViewState.Ready
                val pagerState = arg2 as PagerState
                val function = arg3 as Function1<*, *>
                val day = input as WeekDay
                // The input day is handed to the scroll coroutine, which runs asynchronously;
                // invoke returns immediately.
                scope.launch(block = ScrollToDayLambda(state, day, ready, pagerState, function, null))
                return Unit
            }
            12 -> {
                val scope = arg0 as CoroutineScope
                val pool = arg1 as PlayerPool
                val state = arg2 as MutableState<*>
                val state1 = arg4 as State<*>
                val state2 = arg3 as State<*>
                // One fresh ref is shared by the loader coroutine and the returned dispose handle,
                // so whatever the loader stores in it is visible to the handle. The handle also
                // receives the job, the pool and both states.
                val ref = Ref.ObjectRef<Any?>()
                val job: Job = scope.launch(block = PooledPlayerLoader(pool, ref, state, state1, null))
                return `PlayerKt$rememberPooledPlayer$lambda$8$lambda$7$$inlined$onDispose$1`(
                    job, ref, pool, state2, state,
                )
            }
            else -> {
                val cursorAnimation = arg0 as CursorAnimationState
                val mapping = arg1 as OffsetMapping
                val value = arg2 as TextFieldValue
                val textFieldState = arg3 as LegacyTextFieldState
                val brush = arg4 as Brush
                val scope = input as ContentDrawScope
                // Draws the field content first so the cursor appears on top of it. A cursor alpha
                // of exactly zero skips all further work.
                scope.drawContent()
                val cursorAlpha = cursorAnimation.cursorAlpha
                if (cursorAlpha != 0f) {
                    // Maps the selection start through the offset mapping, so the cursor is
                    // positioned in transformed text. If there is no layout result, a zero rect
                    // places the cursor at the top left with no height.
                    val originalToTransformed = mapping.originalToTransformed(value.selection.start)
                    val layoutResult: TextLayoutResultProxy? = textFieldState.layoutResult
                    val cursorRect = layoutResult?.value?.getCursorRect(originalToTransformed)
                        ?: Rect(0f, 0f, 0f, 0f)
                    // Converts the thickness to pixels using the scope's density and floors it,
                    // with a floor of 1. For example, 5.25 px becomes 5, and 0.6 px becomes 1.
                    val thickness = floor(with(scope) { DefaultCursorThickness.toPx() }).coerceAtLeast(1f)
                    val left = cursorRect.left
                    val half = thickness / 2f
                    // Clamps the line's centre to the range [half, width − half] so the whole
                    // stroke stays inside the bounds. With a thickness of 2, left at 99.3 and
                    // width 100, 100.3 is capped to 99. If width is smaller than the thickness,
                    // the lower bound wins.
                    val clampedX = (left + half).coerceAtMost(scope.size.width - half).coerceAtLeast(half)
                    // Odd widths are centred on a half pixel so the line stays pixel-aligned.
                    val x = if (thickness.toInt() % 2 == 1) {
                        // With a thickness of 1, a left of 10.2 gives a clamped value of 10.7,
                        // which becomes 10.5; even thicknesses round to the nearest whole pixel
                        // instead.
                        floor(clampedX) + 0.5f
                    } else {
                        round(clampedX)
                    }
                    val start = Offset(x, cursorRect.top)
                    scope.drawLine(
                        brush,
                        start,
                        Offset(x, cursorRect.bottom),
                        strokeWidth = thickness,
                        alpha = cursorAlpha,
                    )
                }
                return Unit
            }
        }
    }
}
