/*
 * Packs many small behaviours into one two-argument function object, and a byte chosen at
 * construction picks which one runs on each call. The constructor stores two captured values in
 * first and second. Each call supplies two more values in p1 and p2. In the composable branches,
 * p1 and p2 are the Composer and the change flags, which runComposable forwards to the content
 * lambda. The other branches treat p1 and p2 as plain event arguments: player events, scroll
 * offsets, menu builders or click data. Every branch returns Unit except branch 13, which returns
 * encoded saved state.
 */
package unnamed

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Scroll2DScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionHandle
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.addPlatformTextContextMenuItems
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.RenderVectorGroup
import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorGroup
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.ComposableInvoker
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastForEach
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.ui.compose.state.PresentationState
import androidx.savedstate.serialization.SavedStateConfiguration
import androidx.savedstate.serialization.encodeToSavedState
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.legacy.model.entities.ArenaPreview
import com.zenveria.seven.legacy.model.instructor.Instructor
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.PlanWorkoutTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.base.BaseActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenActionItem
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenCenterAlignedTopAppBar
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBar
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabFragment
import com.zenveria.seven.legacy.ui.screens.plantab.PlanTabViewState
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.legacy.ui.screens.workouttab.WorkoutTabViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.compose.theme.destructiveAction
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.KSerializer

/**
 * The pair (first, second) is fixed for the object's lifetime, so reusing one instance always
 * repeats the same behaviour with the same captured values. Each branch casts first and second to
 * its own types, so a mismatched pair fails with a ClassCastException on the first call.
 */
class ComposeLambda2(val first: Any?, val second: Any?, val branch: Byte) : (Any?, Any?) -> Any? {

    // Runs composable content with the composer and change flags this function was called with.
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * Dispatch happens on every call with no cached state of its own. Any state that must survive
     * between calls lives in the captured objects, such as the Ref holders or PresentationState.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every byte outside 0 to 21, negative values included, falls through to the else branch
        // rather than failing.
        when (branch.toInt()) {
            // Renders one label inside a column. Here first must be the enclosing ColumnScope and
            // second an optional Instructor.
            0 -> {
                val columnScope = first as ColumnScope
                val instructor = second as Instructor?
                runComposable(p1, p2) {
                    // The voice_over string is shown whenever instructor?.name evaluates to null.
                    // with(columnScope) is what makes weight available, so the text fills leftover
                    // column space before the 8.dp end padding.
                    Text(
                        text = instructor?.name ?: stringResource(id = com.zenveria.seven.R.string.voice_over),
                        modifier = with(columnScope) { Modifier.weight(1.0f) }.padding(end = 8.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }

            // Handles a tap on a workout in the plan list. p1 is the tapped RealmWorkout and p2
            // says whether the tapped day is a rest day.
            1 -> {
                val readyState = first as PlanTabViewState.Ready
                val planTabFragment = second as PlanTabFragment
                val workout = p1 as RealmWorkout
                val isRestDay = p2 as Boolean
                // The analytics event is sent first and unconditionally, so it is recorded even
                // when the navigation below is skipped.
                AnalyticsController.getInstance().sendEvent(PlanWorkoutTapped(
                        PlanWorkoutTapped.Location.PlanList,
                        workout.name,
                        readyState.planWeekNumber,
                    ))
                (planTabFragment.activity as? BaseActivity)?.let {
                    // Navigation happens only when the fragment's activity is a BaseActivity. The
                    // plan id goes along only on non-rest days: with isRestDay true the argument
                    // is null, otherwise it is readyState.plan.id as a string.
                    WorkoutBrowsableActivity.startActivity(
                        it,
                        InnerFragmentType.WORKOUT_DETAILS,
                        true,
                        "${workout.localId}",
                        if (isRestDay) null else "${readyState.plan.id}",
                        Referrer.PLAN_CARD.value,
                        null,
                        null,
                        null,
                    )
                }
            }

            // Renders one dialog button from a callback in first and dialog state in second.
            2 -> {
                val onConfirm = first as () -> Unit
                val dialogState = second as MutableState<*>
                runComposable(p1, p2) {
                    // The click lambda is remembered with onConfirm as its only key. A different
                    // dialogState passed with the same onConfirm keeps the lambda built from the
                    // earlier state.
                    TextButton(
                        onClick = remember(onConfirm) { StateCallbackLambdas(onConfirm, dialogState, 3) },
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colorScheme.destructiveAction,
                        ),
                    ) {
                        Text(stringResource(id = com.zenveria.seven.R.string.cancel))
                    }
                }
            }

            // Reacts to player events. first is the PresentationState to update, second is the
            // captured Player, p1 is the player reporting events and p2 is the event set. Only the
            // video-size and playback-state checks read p1; the period logic below reads the
            // captured player.
            3 -> {
                val presentationState = first as PresentationState
                val player = second as Player
                val player2 = p1 as Player
                val events = p2 as Player.Events
                val events2 = events
                val player3 = player2
                // Three nested conditions must all hold before field a is updated: event 25 is
                // present, the video size is not VideoSize.UNKNOWN, and the playback state is not
                // 1.
                if (events2.contains(25)) {
                    if (player3.videoSize != VideoSize.UNKNOWN) {
                        if (player3.playbackState != 1) {
                            presentationState.a.value =
                                PresentationState.a(player)
                        }
                    }
                }
                // When event 26 is present, b is reset to false regardless of the other flags.
                if (events2.contains(26)) {
                    presentationState.b.value = false
                }
                // The labelled run block lets the inner return@periodUpdate leave only this block.
                // The method still reaches its final return Unit.
                if (events2.contains(2)) run periodUpdate@{
                    // Without command 17 the timeline counts as empty, so e is cleared just as it
                    // would be for a real empty timeline.
                    val timeline = if (player.isCommandAvailable(17)) {
                        player.currentTimeline
                    } else {
                        Timeline.EMPTY
                    }
                    if (timeline.isEmpty) {
                        presentationState.e = null
                    } else {
                        val period = Timeline.Period()
                        // Passing true to getPeriod fills in the period uid, which is then stored
                        // in e. This path runs only when command 30 is available and the current
                        // tracks are non-empty.
                        if (player.isCommandAvailable(30) && player.currentTracks.isEmpty.not()) {
                            val currentPeriod =
                                timeline.getPeriod(player.currentPeriodIndex, period, true)
                            presentationState.e = currentPeriod.uid
                        } else {
                            // A stored uid is kept only if the timeline still contains it and its
                            // period's window index equals the current media item index; otherwise
                            // e becomes null. When e is already null, nothing here changes.
                            presentationState.e?.let { uid ->
                                val indexOfPeriod = timeline.getIndexOfPeriod(uid)
                                if (indexOfPeriod != -1 && player.currentMediaItemIndex == timeline.getPeriod(indexOfPeriod, period).windowIndex) {
                                    // The stored period still belongs to the current item, so nothing changes.
                                    return@periodUpdate
                                }
                                presentationState.e = null
                            }
                        }
                    }
                    // Runs after every path of this block except the early return, so e is settled
                    // before b(player) is called.
                    presentationState.b(player)
                }
            }

            // Calls a composable chosen at runtime. ComposableInvoker looks up the method by class
            // name and method name and invokes it with the current composer.
            4 -> {
                val className = first as String
                val methodName = second as String
                runComposable(p1, p2) {
                    ComposableInvoker.invokeComposable(
                        className,
                        methodName,
                        currentComposer,
                    )
                }
            }

            // Shows a play floating action button. The click lambda is remembered with the
            // parameters array as its key, and an array key compares by reference. Passing a new
            // array with the same contents therefore rebuilds the lambda, while a new index state
            // alone does not.
            5 -> {
                val parameters = first as Array<Any?>
                val index = second as MutableIntState
                runComposable(p1, p2) {
                    ExtendedFloatingActionButton(
                        onClick = remember(parameters) { IntStateLambdas(index, parameters, 20) },
                    ) {
                        Icon(imageVector = Icons.Default.PlayArrow, contentDescription = null)
                    }
                }
            }

            // Renders one selectable option row. The check icon appears only when the option
            // equals the value in expandedOption.
            6 -> {
                val option = first as UserActivityOptions
                val expandedOption = second as MutableState<UserActivityOptions>
                runComposable(p1, p2) {
                    Row(
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start,
                    ) {
                        Text(
                            text = stringResource(id = option.stringResId),
                            fontWeight = FontWeight.Normal,
                        )
                        if (expandedOption.value == option) {
                            // The weighted spacer takes all remaining row width, which pushes the
                            // check icon to the trailing edge. This happens only in the expanded
                            // case; otherwise the text stands alone at the start.
                            Spacer(modifier = Modifier.weight(1f))
                            Icon(
                                painter = painterResource(id = com.zenveria.seven.R.drawable.ic_check_tint),
                                contentDescription = stringResource(id = option.stringResId),
                                tint = MaterialTheme.colorScheme.primary,
                                modifier = Modifier.padding(start = 16.dp),
                            )
                        }
                    }
                }
            }

            // Builds a top app bar whose only action is a settings item. The item's click callback
            // is remembered and rebuilt only when onSettingsClick changes.
            7 -> {
                val onSettingsClick = first as Function1<*, *>
                val scrollBehavior = second as TopAppBarScrollBehavior?
                runComposable(p1, p2) {
                    // The action list is an immutable persistent list with a single item, so the
                    // bar shows exactly one action.
                    SevenTopAppBar(
                        actionItems = persistentListOf(
                            SevenActionItem(
                                contentDescriptionStringResId = com.zenveria.seven.R.string.settings,
                                iconResId = com.zenveria.seven.R.drawable.ic_settings,
                                onClick = remember(onSettingsClick) { CallbackLambdas(onSettingsClick, 22) },
                            ),
                        ),
                        scrollBehavior = scrollBehavior,
                    )
                }
            }

            // Builds the centred quick start app bar with the badge always on. The bar is tied to
            // the given list state and the optional scroll behaviour.
            8 -> {
                val lazyListState = first as LazyListState
                val topAppBarScrollBehavior = second as TopAppBarScrollBehavior?
                runComposable(p1, p2) {
                    SevenCenterAlignedTopAppBar(
                        title = stringResource(id = com.zenveria.seven.R.string.quick_start_title),
                        showBadge = true,
                        lazyListState = lazyListState,
                        scrollBehavior = topAppBarScrollBehavior,
                    )
                }
            }

            // Scrolls step by step toward a running total. p1 is the total distance requested so
            // far, and floatRef holds how much has been consumed so far, so the holder must start
            // at 0 and be shared by every call of one drag or animation. Example: element 10 and
            // value 25 ask scrollBy for 15; if 12 is consumed, element becomes 22, and a later
            // value of 30 asks for 8.
            9 -> {
                val floatRef = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val value = p1 as Float
                val previousConsumed = floatRef.element
                val newOffset = value - previousConsumed
                val consumed = scrollScope.scrollBy(newOffset)
                floatRef.element = previousConsumed + consumed
            }

            // This is the two-axis form of branch 9, keeping the consumed total in a Long.
            // Example: a stored consumed (3, 4) and a requested total (10, 4) make scrollBy
            // receive (7, 0); if it consumes (5, 0), the stored total becomes (8, 4).
            10 -> {
                val longRef = first as Ref.LongRef
                val scrollScope = second as Scroll2DScope
                val offset = p1 as Offset
                // The ref holds the offset consumed so far in Offset's packed form.
                val previousConsumed = Offset(unpackFloat1(longRef.element), unpackFloat2(longRef.element))
                val newOffset = offset - previousConsumed
                val consumed = scrollScope.scrollBy(newOffset)
                val total = previousConsumed + consumed
                longRef.element = packFloats(total.x, total.y)
            }

            // This follows the same running-total scheme as branch 10, but goes through the nested
            // scroll scope and reports every step as user input. Parent and child scrollables can
            // therefore consume part of each step before the stored total is updated.
            11 -> {
                val longRef = first as Ref.LongRef
                val nestedScrollScope = second as NestedScrollScope
                val offset = p1 as Offset
                // The ref holds the offset consumed so far in Offset's packed form.
                val previousConsumed = Offset(unpackFloat1(longRef.element), unpackFloat2(longRef.element))
                val newOffset = offset - previousConsumed
                val consumed = nestedScrollScope.scrollBy(newOffset, NestedScrollSource.UserInput)
                val total = previousConsumed + consumed
                longRef.element = packFloats(total.x, total.y)
            }

            // Draws the wrapped content, then adds selection handles on top. Handles appear only
            // in touch mode, with focus, for a selection that is not trivially collapsed, and only
            // when a selection exists.
            12 -> {
                val content = first as @Composable () -> Unit
                val selectionManager = second as SelectionManager
                runComposable(p1, p2) {
                    content()
                    if (selectionManager.isInTouchMode) {
                        if (selectionManager.hasFocus) {
                            if (!selectionManager.isTriviallyCollapsedSelection()) {
                                selectionManager.selection?.let { currentSelection ->
                                    listOf(true, false).fastForEach { isStart ->
                                        val observer = remember(isStart) { selectionManager.handleDragObserver(isStart) }
                                        // The loop always visits start then end in the same order,
                                        // so each remember call keeps its slot across
                                        // recompositions. The provider is built with code 0 for
                                        // the start handle and 1 for the end handle.
                                        val positionProvider = remember(isStart) {
                                            if (isStart) SelectionManagerLambdas(selectionManager, 0) else SelectionManagerLambdas(selectionManager, 1)
                                        }
                                        // Direction and line height are read fresh on every
                                        // composition, so the handles follow changes in the
                                        // selection without rebuilding the remembered observer.
                                        val direction = if (isStart) currentSelection.start.direction else currentSelection.end.direction
                                        val lineHeight = if (isStart) selectionManager.startHandleLineHeight else selectionManager.endHandleLineHeight
                                        // pointerInput is keyed on the observer, so its gesture
                                        // handling restarts only when a different observer is
                                        // remembered for that handle.
                                        SelectionHandle(
                                            HandleOffsetProvider(positionProvider),
                                            isStart,
                                            direction,
                                            currentSelection.handlesCrossed,
                                            lineHeight = lineHeight,
                                            modifier = Modifier.pointerInput(
                                                observer,
                                                remember(observer) { DragObserverLambdas(observer, 0) },
                                            ),
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Encodes p2 into saved state with the captured serializer and configuration. p1 is
            // ignored, and this is the one branch whose result is returned instead of Unit.
            13 -> {
                val serializer = first as KSerializer<Any?>
                val configuration = second as SavedStateConfiguration
                return encodeToSavedState(
                    serializer,
                    p2,
                    configuration,
                )
            }

            // Fades a download control in and out according to showDownloadButton. The inner
            // content receives both the instructor data and the click callback.
            14 -> {
                val instructorData = first as SettingsInstructorGenderViewModel.InstructorData
                val onDownloadClick = second as () -> Unit
                runComposable(p1, p2) {
                    AnimatedVisibility(
                        visible = instructorData.showDownloadButton,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = rememberComposableLambda(
                            -1323304262,
                            true,
                            ContentLambdas(instructorData, onDownloadClick, 24),
                        ) as @Composable AnimatedVisibilityScope.() -> Unit,
                    )
                }
            }

            // Fades the given title in and out, driven by the Boolean held in the captured State.
            // Reading visibilityState.value during composition makes this content recompose when
            // the state changes.
            15 -> {
                val visibilityState = first as State<Boolean>
                val title = second as String
                runComposable(p1, p2) {
                    AnimatedVisibility(
                        visible = visibilityState.value,
                        enter = fadeIn(),
                        exit = fadeOut(),
                        content = rememberComposableLambda(
                            1136250171,
                            true,
                            TextContentLambdas(title, 6),
                        ) as @Composable AnimatedVisibilityScope.() -> Unit,
                    )
                }
            }

            // Shows a clear button only while the search text has at least one character. With
            // empty text, nothing is emitted.
            16 -> {
                val searchBarState = first as TextFieldState
                val onClick = second as () -> Unit
                runComposable(p1, p2) {
                    if (searchBarState.text.length > 0) {
                        IconButton(
                            onClick = onClick,
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            }

            // Adds platform menu items for the older text field selection manager. The latest
            // selection is converted through offsetMapping to transformed-text offsets so it
            // matches visualText. When no selection has been recorded, value is null; when no
            // transformed text exists, visualText is null.
            17 -> {
                val item = first as TextFieldSelectionManager
                val coroutineScope = second as CoroutineScope
                val textContextMenuScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val editable = item.editable
                val visualText = item.transformedText?.text
                val value = item.latestSelection?.let { textRange ->
                    TextRange(
                        item.offsetMapping.originalToTransformed(textRange.start),
                        item.offsetMapping.originalToTransformed(textRange.end),
                    )
                }
                addPlatformTextContextMenuItems(
                    textContextMenuScope,
                    context,
                    editable,
                    visualText,
                    value,
                    item.platformSelectionBehaviors,
                    ContextMenuLambdas(item, coroutineScope, context, 6),
                )
            }

            // Adds platform menu items for the newer text field state. Its visual text and
            // selection are already in visual coordinates, so no offset mapping is applied here.
            18 -> {
                val itemState = first as TextFieldSelectionState
                val coroutineScope = second as CoroutineScope
                val textContextMenuRow = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                addPlatformTextContextMenuItems(
                    textContextMenuRow,
                    context,
                    itemState.editable,
                    itemState.textFieldState.visualText.text,
                    itemState.textFieldState.visualText.selection,
                    itemState.platformSelectionBehaviors,
                    ContextMenuLambdas(itemState, coroutineScope, context, 9),
                )
            }

            // Renders one vector group, passing through the map of per-name config overrides.
            19 -> {
                val vectorGroup = first as VectorGroup
                val configs = second as Map<String, VectorConfig>
                runComposable(p1, p2) {
                    RenderVectorGroup(
                        vectorGroup,
                        configs,
                    )
                }
            }

            // Renders a plain icon from a vector. A null content description leaves the icon
            // without an accessibility label.
            20 -> {
                val imageVector = first as ImageVector
                val contentDescription = second as String?
                runComposable(p1, p2) {
                    Icon(
                        imageVector = imageVector,
                        contentDescription = contentDescription,
                    )
                }
            }

            // Forwards an arena card tap to the view model. When activity is null, the tap is
            // ignored.
            21 -> {
                val activity = first as BaseActivity?
                val workoutTab = second as WorkoutTabViewModel
                val activeWorkouts = p1 as List<Nothing>
                val arenaState = p2 as ArenaPreview.PreviousArena
                if (activity != null) {
                    workoutTab.onArenaStateClick(
                        activeWorkouts,
                        arenaState,
                        activity,
                    )
                }
            }

            else -> {
                // Handles every branch value not listed above, and forwards the challenge tap
                // together with the quick-access flag.
                val workoutTab = first as WorkoutTabViewModel
                val context = second as Context
                val challengeType = p1 as ThirtyDayChallengeType
                val isQuickAccess = p2 as Boolean
                workoutTab.onChallengeClick(
                    challengeType,
                    context,
                    isQuickAccess,
                )
            }
        }
        // Every branch except 13 ends here, so callers of composable and event branches receive
        // Unit.
        return Unit
    }
}
