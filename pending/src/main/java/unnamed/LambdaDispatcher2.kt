/*
 * Implements one two-argument function object whose behaviour is picked by a byte code fixed at
 * construction, so a single class can act as many unrelated callbacks: composable content bodies,
 * scroll and pointer handlers, future-to-coroutine bridges, paging hint routing, a flow-layout
 * measure step and a view drag. Each call casts the stored target and both arguments to the types
 * its branch expects, does that branch's work and returns Unit or a branch-specific value. The
 * only state read is the two constructor values plus whatever the target holds. A kind that does
 * not match the target or argument types fails with a ClassCastException at call time, not at
 * construction.
 */
package unnamed

import android.graphics.RectF

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.gestures.AbstractScrollableNode
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.ContextualFlowItemIterator
import androidx.compose.foundation.layout.FlowLayoutOverflow
import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.OrientationIndependentConstraints
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.breakDownItems
import androidx.compose.foundation.layout.k
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.hasSelection
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.TextKt
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.adaptive.layout.DragToResizeState
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldOverrideScope
import androidx.compose.material3.adaptive.layout.ThreePaneScaffoldValue
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.Updater
import androidx.compose.runtime.composer.RememberManager
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropStartTransferScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.toSize
import androidx.paging.LoadType
import androidx.paging.ViewportHint
import androidx.paging.shouldPrioritizeOver

import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView
import com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderViewKt
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorView
import com.zenveria.seven.legacy.ui.customview.instructor.InstructorViewKt
import com.zenveria.seven.legacy.ui.customview.livesession.LiveSessionFloatingAvatarView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.fragment.duel.DuelsFragment
import com.zenveria.seven.legacy.ui.fragment.friends.refactor_compose.FriendsCompareAchievementsScreenKt
import com.zenveria.seven.legacy.ui.screens.addexternalworkoutdetails.AddExternalWorkoutDetailsFragment
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsScreenKt
import com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsViewModel
import com.zenveria.seven.legacy.ui.screens.friends.RequestsItemType
import com.zenveria.seven.util.UnitLocale

import java.util.concurrent.CompletionException

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch

/** Two-argument lambdas of several call sites, selected by [kind]. */
class LambdaDispatcher2(
    val target: Any,
    val kind: Byte,
) : Function2<Any?, Any?, Any?> {

    /**
     * Codes 0 through 28 have their own branches, and every other byte value, negative ones
     * included, falls into the final else branch. Casts use `as`, so a null or wrongly typed
     * argument throws. A null argument is accepted only where a branch casts to a nullable type
     * (14, 22, 24, 25), leaves the argument uncast, or ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind.toInt()) {

            0 -> {  // AbstractComposeView content
                val s = target as AbstractComposeView
                val x1 = p1 as Composer
                val x2 = p2 as Int
                // The low two bits of the changed mask control skipping. For x2 = 2, (2 and 3) ==
                // 2, so the first argument is false and the second is 0, and the composer may
                // skip. For x2 = 3 or 0 the first argument is true and the body runs. The else
                // branch must call skipToGroupEnd so the composer's slot position stays in step
                // with the group it did not execute.
                if (x1.shouldExecute((x2 and 0b11) != 0b10, x2 and 0b01)) {
                    // Start and end are each guarded by the same check, so trace events are
                    // emitted only while tracing is active and stay paired around the content
                    // call.
                    if (isTraceInProgress()) {
                        traceEventStart(1003123809, x2, -1,
                            "androidx.compose.ui.platform.AbstractComposeView.ensureCompositionCreated.<anonymous>.<anonymous> (ComposeView.android.kt:334)")
                    }
                    s.Content(x1, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    x1.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val dispatchScroll = target as AbstractScrollableNode
                val f1 = p1 as Float
                val f2 = p2 as Float
                // The scroll work is launched on the node's own scope, and true is returned at
                // once. The returned value neither waits for nor reflects the outcome of the
                // launched coroutine.
                dispatchScroll.coroutineScope.launch(block = ScrollDeltaLambda(dispatchScroll, f1, f2, null))
                true
            }

            2 -> {
                val s = target as AddExternalWorkoutDetailsFragment
                val distance = p1 as UnitLocale.Distance
                val distanceUnit = p2 as UnitLocale.Units
                // requireContext throws if the fragment is not attached, and in that case neither
                // the preference nor the view model's distance changes. Otherwise the preferred
                // unit is saved before the distance is updated.
                val requireContext = s.requireContext()
                UnitLocale.setPreferredDistanceUnits(requireContext, distanceUnit)
                s.getViewModel().updateDistance(distance)
                Unit
            }

            3 -> {
                val containsInclusive = target as TextInclusionStrategy
                val containerRect = p1 as RectF
                val currentRect = p2 as RectF
                // Both Android RectF values are converted to Compose Rect before the strategy
                // compares them, with the container first and the current rect second. The
                // strategy's Boolean is returned unchanged.
                containsInclusive.isIncluded(containerRect.toComposeRect(), currentRect.toComposeRect())
            }

            4 -> {  // keeps the saved id only while it still has a selection
                val filter = target as SelectionRegistrar
                // The first argument is never read, so the result depends only on the id in p2 and
                // the registrar. For example, id 5 with no selection yields null.
                val selectableId = p2 as Long
                if (filter.hasSelection(selectableId)) selectableId else null
            }

            5 -> {
                // Delegates entirely; whatever the static function returns becomes this call's
                // result.
                BrowsableBaseFragment.`factory$lambda$2$lambda$1`(
                    target as BrowsableBaseFragment.ActionMenuItem,
                    p1 as Composer,
                    p2 as Int,
                )
            }

            6 -> {
                val updateTargetPage = target as CarouselPagerState
                val s = p1 as ScrollScope
                val i = p2 as Int
                // Forwards the scroll scope and page index to the carousel state. Unit is returned
                // no matter what updateTargetPage does.
                updateTargetPage.updateTargetPage(s, i)
                Unit
            }

            7 -> {  // ChallengeHeaderView content
                val s = target as ChallengeHeaderView
                val composer = p1 as Composer
                val i = p2 as Int
                // Same skip rule as branch 0: a changed value of 2 may let the composer skip, and
                // any other value runs MyView.
                if (composer.shouldExecute((i and 0b11) != 0b10, i and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1922434808, i, -1,
                            "com.zenveria.seven.legacy.ui.customview.challenge.ChallengeHeaderView.Content.<anonymous> (ChallengeHeaderView.kt:45)")
                    }
                    // The image, colours and title are read from the view while composing. A later
                    // change to those properties appears only once this content composes again.
                    ChallengeHeaderViewKt.MyView(s.image, s.startColor, s.endColor, s.titleText, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            8 -> {
                val onPointerEvent = target as ClockDialNode
                // Only the offset is used and p1 is ignored. The tap handling runs in a coroutine
                // on the node's scope, and the branch returns Unit without waiting for it.
                val it = p2 as Offset
                onPointerEvent.coroutineScope.launch(block = ClockDialTapHandler(onPointerEvent, it, null, 0.toByte()))
                Unit
            }

            9 -> {
                val showTextMenu = target as CoroutineScope
                val requestRect = p1 as TextFieldSelectionState
                val itemsAsProvided = p2 as TextContextMenuItems
                // Starting UNDISPATCHED runs the new coroutine on the calling thread until its
                // first suspension point. The menu action therefore begins before launch returns
                // instead of waiting for the dispatcher.
                showTextMenu.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ContextMenuItemsAction(
                        itemsAsProvided,
                        requestRect,
                        null,
                        3.toByte(),
                    ),
                )
                Unit
            }

            10 -> {  // folds one element into the materialized modifier chain
                val materialize = target as Composer
                val any = p1 as Modifier
                // p1 acts as the accumulated modifier and p2 as the element being added to it.
                var result: Modifier = p2 as Modifier.Element
                // For a ComposedModifier, the factory runs with the Modifier companion as
                // receiver, the current composer and changed 0, and its output goes through
                // ComposedModifierKt.a with the same composer before being appended. Any other
                // element is appended unchanged; for example, accumulator A and plain element E
                // give A.then(E).
                if (result is ComposedModifier) {
                    val factory = result.factory
                    result = ComposedModifierKt.a(
                        materialize,
                        (factory as Function3<Modifier, Composer, Int, Modifier>).invoke(Modifier, materialize, 0),
                    )
                }
                // The accumulator stays on the left, so elements keep the order in which they were
                // folded in.
                any.then(result)
            }

            11 -> {
                // Only p2 is read; p1 is ignored.
                val forgetOrAbandon = target as RememberManager
                val value = p2
                // The three checks are independent ifs, so a value implementing several of these
                // types gets every matching treatment, in the order releasing, forgetting,
                // release. A value matching none is left alone.
                if (value is ComposeNodeLifecycleCallback) {
                    forgetOrAbandon.releasing(value)
                }
                if (value is RememberObserverHolder) {
                    forgetOrAbandon.forgetting(value)
                }
                if (value is RecomposeScopeImpl) {
                    value.release()
                }
                Unit
            }

            12 -> {  // CustomWorkoutsScreen preview
                val f = target as CustomWorkoutsViewModel.CustomWorkoutsData
                val composer = p1 as Composer
                val i = p2 as Int
                if (composer.shouldExecute((i and 0b11) != 0b10, i and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(91651296, i, -1,
                            "com.zenveria.seven.legacy.ui.screens.customworkouts.CustomWorkoutsScreen_Preview.<anonymous> (CustomWorkoutsScreen.kt:295)")
                    }
                    // Each rememberedValue call reads the next slot. The three reads must
                    // therefore stay in this order, each followed by its own updateRememberedValue
                    // on first composition. Reordering or dropping one would give a later read
                    // another callback's slot. On recomposition each read returns the stored
                    // instance, so the screen receives the same three objects every time.
                    var callback = composer.rememberedValue()
                    if (callback === Composer.Empty) {
                        // Created only while the slot still holds Composer.Empty, which is on the
                        // first composition of this group.
                        callback = NoArgLambdas(9.toByte())
                        composer.updateRememberedValue(callback)
                    }
                    var itemCallback = composer.rememberedValue()
                    if (itemCallback === Composer.Empty) {
                        itemCallback = TwoArgLambdas(29.toByte())
                        composer.updateRememberedValue(itemCallback)
                    }
                    var finalCallback = composer.rememberedValue()
                    if (finalCallback === Composer.Empty) {
                        finalCallback = NoArgLambdas(8.toByte())
                        composer.updateRememberedValue(finalCallback)
                    }
                    // The screen receives the preview data, the three remembered callbacks in slot
                    // order and null for the next parameter. The flag arguments are passed exactly
                    // as written.
                    CustomWorkoutsScreenKt.CustomWorkoutsScreen(
                        f,
                        callback as Function0<*>,
                        itemCallback as Function2<*, *, *>,
                        finalCallback as Function0<*>,
                        null,
                        composer,
                        CustomWorkoutsViewModel.CustomWorkoutsData.`$stable` or 0xdb0,
                        16,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            13 -> {
                // Both arguments are ignored; the target itself is the result.
                target as FiniteAnimationSpec<Any?>
            }

            14 -> {
                val DateRangePickerDefaults = target as DateRangePickerState
                // Either bound may be null and is passed to setSelection as is.
                val start = p1 as Long?
                val end = p2 as Long?
                try {
                    // An IllegalArgumentException from setSelection is caught, so a rejected pair
                    // never leaves this call. The branch still returns Unit, and any other
                    // exception type propagates.
                    DateRangePickerDefaults.setSelection(start, end)
                } catch (e: IllegalArgumentException) {
                    // IGNORE
                }
                Unit
            }

            15 -> {  // label of a text context menu item
                val item = target as TextContextMenuItem
                val c = p1 as Composer
                val changed = p2 as Int
                // The replace group opened here must be closed by endReplaceGroup before
                // returning, and the trace pair sits inside it. The label read in between is the
                // branch's return value, so it reflects what the item holds at this composition.
                c.startReplaceGroup(666084174)
                if (isTraceInProgress()) {
                    traceEventStart(666084174, changed, -1,
                        "androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:144)")
                }
                val label = item.label
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                c.endReplaceGroup()
                label
            }

            16 -> {  // pane expansion drag handle
                val scope = target as ThreePaneScaffoldOverrideScope
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-1040725425, changed, -1,
                            "androidx.compose.material3.adaptive.layout.DefaultThreePaneScaffoldOverride.ThreePaneScaffold.<anonymous> (ThreePaneScaffold.kt:246)")
                    }
                    // Null and non-null handles open replace groups under different keys.
                    // Switching between having and lacking a handle therefore makes the composer
                    // treat the content as a different group. The single endReplaceGroup closes
                    // whichever group was opened.
                    val dragHandle = scope.paneExpansionDragHandle
                    if (dragHandle == null) {
                        composer.startReplaceGroup(1117801240)
                    } else {
                        composer.startReplaceGroup(590247433)
                        // The handle receives the scope's paneExpansionState, the current composer
                        // and changed 0.
                        dragHandle.invoke(scope.paneExpansionState, composer, 0)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            17 -> {  // scrim of a levitated primary pane
                val value = target as ThreePaneScaffoldValue
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2077735826, changed, -1,
                            "androidx.compose.material3.adaptive.layout.DefaultThreePaneScaffoldOverride.ThreePaneScaffold.<anonymous> (ThreePaneScaffold.kt:249)")
                    }
                    // A scrim is shown only when the primary pane's adapted value is Levitated and
                    // carries a non-null scrim. Any other adapted value, or a Levitated one
                    // without a scrim, takes the empty group. As in branch 16, each outcome has
                    // its own group key.
                    val scrim = (value.primary as? PaneAdaptedValue.Levitated)?.scrim
                    if (scrim == null) {
                        composer.startReplaceGroup(-1569812260)
                    } else {
                        composer.startReplaceGroup(-1990301755)
                        scrim.invoke(composer, 0)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            18 -> {
                val startTransfer = target as DragAndDropSourceNode
                val next = p1 as DragAndDropStartTransferScope
                val offset = p2 as Offset
                // When y returns null for this offset, no transfer starts and Unit is returned.
                // Otherwise the result is passed on together with z converted through toSize, and
                // w.
                val data = startTransfer.y.invoke(offset)
                if (data != null) {
                    next.startDragAndDropTransfer(data, startTransfer.z.toSize(), startTransfer.w)
                }
                Unit
            }

            19 -> {
                val trackPointerInput = target as DragToResizeState
                val delta = p1 as Float
                // Only the first argument is forwarded; p2 is ignored.
                trackPointerInput.b(delta)
                Unit
            }

            20 -> {
                // Delegates; the static function's result is returned unchanged.
                DuelsFragment.`setupFragment$lambda$6$lambda$4`(target as DuelsFragment, p1 as Composer, p2 as Int)
            }

            21 -> {  // contextual flow layout measure
                val measure = target as k
                val scope = p1 as SubcomposeMeasureScope
                val result: MeasureResult
                val constraints = p2 as Constraints
                // The overflow state read here is the same object that is updated and passed to
                // breakDownItems below.
                val flowLayoutOverflowState = measure.j
                val itemCount = measure.g
                // Any of these conditions produces an empty 0 by 0 layout: an item count of 0 or
                // less, h or i equal to 0, or a max height of 0 while the overflow type is not
                // Visible. For example, count 3, h 1, i 1, maxHeight 0 with Visible overflow does
                // not take this path and is measured normally.
                if (itemCount <= 0 || measure.h == 0 || measure.i == 0 || (
                        constraints.maxHeight == 0 &&
                            flowLayoutOverflowState.type != FlowLayoutOverflow.OverflowType.Visible
                        )
                ) {
                    result = scope.layout(
                        0,
                        0,
                        placementBlock = OneArgLambdas(3.toByte()),
                    )
                } else {
                    // The iterator covers exactly itemCount items and measures them through a
                    // FlowItemMeasurer built from the scope and this policy object.
                    val contextualFlowItemIterator = ContextualFlowItemIterator(
                        itemCount,
                        FlowItemMeasurer(scope, measure),
                    )
                    // The count is assigned before the state is handed to setOverflowMeasurables
                    // and breakDownItems, so both receive a state holding the current item count.
                    flowLayoutOverflowState.itemCount = itemCount
                    flowLayoutOverflowState.setOverflowMeasurables(
                        measure,
                        constraints,
                        FlowItemMeasurer(measure, scope),
                    )
                    // The constraints are wrapped as orientation-independent: Horizontal when
                    // measure.a is true, Vertical otherwise. The same overflow state goes along
                    // with them, and the MeasureResult from breakDownItems is returned unchanged.
                    result = scope.breakDownItems(
                        measure,
                        contextualFlowItemIterator,
                        measure.d,
                        measure.f,
                        OrientationIndependentConstraints(
                            constraints,
                            if (measure.a) {
                                LayoutOrientation.Horizontal
                            } else {
                                LayoutOrientation.Vertical
                            },
                        ),
                        measure.i,
                        measure.h,
                        flowLayoutOverflowState,
                    )
                }
                result
            }

            22 -> {
                val `$scrollBehavior` = target as TopAppBarScrollBehavior
                val `$composer` = p1 as Composer?
                val `$changed` = p2 as Int
                // The composer is cast to a nullable type and passed through as is, together with
                // the changed flags.
                FriendsCompareAchievementsScreenKt.`callTopAppBarLambda`(`$scrollBehavior`, `$composer`, `$changed`)
            }

            23 -> {  // friends requests toolbar title
                val s = target as RequestsItemType
                val composer1 = p1 as Composer
                val p2Changed = p2 as Int
                if (composer1.shouldExecute((p2Changed and 0b11) != 0b10, p2Changed and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-54631073, p2Changed, -1,
                            "com.zenveria.seven.legacy.ui.screens.friendsrequests.FriendsRequestsFragment.Toolbar.<anonymous> (FriendsRequestsFragment.kt:154)")
                    }
                    // RECEIVED and SENT map to fixed titles. Any other value ends invoke early
                    // with null, before Text is called.
                    val localContentColor = when (s) {
                        RequestsItemType.RECEIVED -> "Friends Requests"
                        RequestsItemType.SENT -> "Sent Requests"
                        else -> {
                            ActivityFallbackHelper.unmatchedBranch()
                            return null
                        }
                    }
                    TextKt.`Text-Nvy7gAk`(
                        localContentColor,
                        null,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer1,
                        0,
                        0,
                        262142,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer1.skipToGroupEnd()
                }
                Unit
            }

            24 -> {  // forwards a future's outcome to the deferred
                // Both arguments are read: p1 is the result to deliver and p2 the failure, which
                // may be null.
                val deferred = target as CompletableDeferred<Any?>
                val res = p1
                val ex = p2 as Throwable?
                try {
                    // A null throwable completes the deferred with the result, even when that
                    // result is itself null. A CompletionException is unwrapped to its cause; for
                    // example, one wrapping an IllegalStateException fails the deferred with the
                    // IllegalStateException. When the cause is null, the exception itself is used.
                    if (ex == null) {
                        deferred.complete(res)
                    } else {
                        val cs = ex as? CompletionException
                        deferred.completeExceptionally(cs?.cause ?: ex)
                    }
                } catch (e: Throwable) {
                    // A throwable raised by complete or completeExceptionally is reported through
                    // handleCoroutineException with an empty context and does not reach the
                    // caller. In that case the branch yields Unit instead of the Boolean the
                    // completion calls return.
                    handleCoroutineException(EmptyCoroutineContext, e)
                    Unit
                }
            }

            25 -> {
                // Only p2 is read; p1 is ignored.
                val job = target as Job
                val ex = p2 as Throwable?
                var cause: CancellationException? = null
                if (ex != null) {
                    // A CancellationException is used as the cause directly. Any other throwable
                    // is wrapped in a new CancellationException that keeps it as the cause; an
                    // IOException, for example, becomes a CancellationException whose cause is
                    // that IOException. A null throwable cancels the job with a null cause.
                    cause = ex as? CancellationException
                    if (cause == null) cause = CancellationException("CompletableFuture was completed exceptionally", ex)
                }
                job.cancel(cause)
                Unit
            }

            26 -> {  // offers the hint to the prepend and append states
                val hint = target as ViewportHint
                val prependState = p1 as HintState
                val appendState = p2 as HintState
                // Prepend and append are checked separately, so one hint can replace both stored
                // hints, either one, or neither. Each state's value is set before tryEmit, so the
                // stored hint already matches what the flow emits.
                if (hint.shouldPrioritizeOver(prependState.value, LoadType.PREPEND)) {
                    prependState.value = hint
                    prependState.flow.tryEmit(hint)
                }
                if (hint.shouldPrioritizeOver(appendState.value, LoadType.APPEND)) {
                    appendState.value = hint
                    appendState.flow.tryEmit(hint)
                }
                Unit
            }

            27 -> {  // InstructorView content
                val s = target as InstructorView
                val composer = p1 as Composer
                val i = p2 as Int
                if (composer.shouldExecute((i and 0b11) != 0b10, i and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-2048042118, i, -1,
                            "com.zenveria.seven.legacy.ui.customview.instructor.InstructorView.Content.<anonymous> (InstructorView.kt:39)")
                    }
                    // The instructor view fills the maximum size offered. Its image, colours and
                    // bounded size are read from the view while composing, and the flag arguments
                    // are passed as written.
                    val arg5 = SizeKt.`fillMaxSize$default`(Modifier, 0.0f, 1, null)
                    InstructorViewKt.`MyInstructorView-oilTxCY`(
                        s.image,
                        s.startColor,
                        s.endColor,
                        s.boundedSize,
                        arg5,
                        composer,
                        24576,
                        0,
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            28 -> {  // each content lambda in its own virtual layout node
                val `$this$fastForEach` = target as List<Function2<Composer, Int, Unit>>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 0b11) != 0b10, changed and 0b01)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1271844412, changed, -1,
                            "androidx.compose.ui.layout.combineAsVirtualLayouts.<anonymous> (Layout.kt:180)")
                    }
                    // The list is walked by index with its size read once before the loop.
                    val size = `$this$fastForEach`.size
                    for (index in 0 until size) {
                        val item = `$this$fastForEach`[index]
                        // Each node's composite key hash is read from the composer before the node
                        // is started. It is stored on the node through SetCompositeKeyHash after
                        // the node is created or reused.
                        val hashCode = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0).hashCode()
                        val virtualConstructor = ComposeUiNode.VirtualConstructor
                        // A null applier calls invalidApplier before any node is started.
                        if (composer.applier == null) {
                            ComposablesKt.invalidApplier()
                        }
                        // The order is: startReusableNode, then createNode while inserting or
                        // useNode while recomposing, then the content, then endNode. The content's
                        // own nodes become children of this virtual node, and each start must meet
                        // its endNode or the composer's groups fall out of step. For example,
                        // three lambdas give three sibling virtual nodes, each holding one
                        // lambda's output.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(virtualConstructor)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                        // Each content lambda receives changed 0, so skipping inside it is left to
                        // its own group.
                        item.invoke(composer, 0)
                        composer.endNode()
                    }
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {  // drags the floating avatar by the given deltas
                val floatingAvatar = target as LiveSessionFloatingAvatarView
                val x = p1 as Float
                val y = p2 as Float
                val view = floatingAvatar.draggableView
                // Without a draggable view nothing moves. Otherwise both deltas are added to the
                // current position; for example, x at 120 with a delta of -20 becomes 100.
                if (view != null) {
                    view.x += x
                    view.y += y
                }
                Unit
            }
        }
    }
}
