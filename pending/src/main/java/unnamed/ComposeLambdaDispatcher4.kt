/*
 * Runs one of many small behaviours through a single two-argument function object, chosen by the
 * kind byte and working on three captured values. Each invocation casts the captured values and
 * the two call arguments to the types its branch expects. Composable branches pass the incoming
 * Composer and change flags through invokeComposable. Other branches write state, compute
 * staggered-grid slots, measure a tab row, handle drags and scrolling, or hand off to static
 * handlers on fragments and activities. The secondary constructor fixes kind 13 and puts its three
 * arguments into the captured slots.
 */
package unnamed

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.Image
import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuColumnBuilder
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.HorizontalTextPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TabPosition
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeViewContext
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.fastFold
import androidx.compose.ui.util.fastMap
import androidx.navigation.NavBackStackEntry
import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey
import com.zenveria.seven.legacy.core.database.entity.RealmWorkout
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.ui.activity.compose.ComposeNavigationActivity
import com.zenveria.seven.legacy.ui.activity.compose.Navigator
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutCardAdapter
import com.zenveria.seven.ui.adapter.recycler.item.WorkoutClickListener
import com.zenveria.seven.legacy.ui.adapter.recycler.item.WorkoutType
import com.zenveria.seven.legacy.ui.compose.components.`ComposableSingletons$ExerciseDetailBottomSheetKt`
import com.zenveria.seven.legacy.ui.compose.components.SevenButton
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenCenterAlignedTopAppBar
import com.zenveria.seven.legacy.ui.compose.components.topbar.header.SevenHeaderImageTopAppBar
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.onboarding.OnboardingRemindersView
import com.zenveria.seven.legacy.ui.customview.workout.CommonWorkout
import com.zenveria.seven.legacy.ui.fragment.allWorkouts.AllWorkoutsFragmentLegacy
import com.zenveria.seven.legacy.ui.fragment.scheduleWorkouts.ScheduleWorkoutsFragment
import com.zenveria.seven.legacy.ui.screens.allworkouts.components.`ComposableSingletons$SevenSearchBarKt`
import com.zenveria.seven.legacy.ui.screens.profiletab.component.ProfileActivityFeedItem
import com.zenveria.seven.legacy.ui.screens.workoutcategorydetails.state.WorkoutCategoryDetailsUiState
import com.zenveria.seven.legacy.ui.screens.workoutdetails.ConfigItemModel
import com.zenveria.seven.legacy.ui.screens.workoutdetails.WorkoutDetailsUiState
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import se.zenveria.android.billing.SkuDurationType
import se.zenveria.android.billing.SubscriptionType

/**
 * Two-argument lambda shared by several call sites; [kind] selects the body that runs and
 * [first], [second] and [third] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher4(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Byte,
) : Function2<Any?, Any?, Any?> {
    /**
     * Builds the tab-row measure policy (kind 13); the divider goes into first, the indicator into
     * second and the tabs content into third, whatever order the arguments are written in.
     */
    constructor(third: Function2<*, *, *>, first: Function2<*, *, *>, second: Function3<*, *, *, *>) :
        this(first, second, third, 13.toByte())

    /**
     * A kind outside 0 to 21 falls to the else branch; a captured value or argument of the wrong
     * type fails with ClassCastException at its cast. The result is Unit for composable and state
     * branches, slots for kinds 7 and 8, a measure result for kind 13, and the handler's return
     * value for the delegating kinds.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? = when (kind.toInt()) {
        // Kind 0 renders a feed item, passing the captured map and content slot through unchanged.
        0 -> invokeComposable(p0 as Composer, p1 as Int) {
            (first as FeedItemData).ProfileActivityFeedItem(second as Map<*, *>, third as @Composable () -> Unit)
        }
        // Kind 1 forwards p0 as an Int and p1 as a Boolean, together with the captured manager,
        // workout and fragment, to a static fragment handler.
        1 -> AllWorkoutsFragmentLegacy.onWorkoutFavouriteToggled(first as WorkoutManager, second as RealmWorkout, third as AllWorkoutsFragmentLegacy, p0 as Int, p1 as Boolean)
        // Kind 2 wraps content in a Box that reports its global position into the captured
        // MutableState.
        2 -> invokeComposable(p0 as Composer, p1 as Int) {
            val state = second as MutableState<*>
            val content = third as @Composable () -> Unit
            // The position callback is remembered without keys, so the lambda built on first
            // composition keeps its state reference across recompositions; propagateMinConstraints
            // hands the Box's minimum size on to the content.
            Box(
                modifier = (first as Modifier).onGloballyPositioned(
                    remember { MutableStateLambda(state, 0) } as (LayoutCoordinates) -> Unit,
                ),
                propagateMinConstraints = true,
            ) {
                content()
            }
        }
        // Kind 3 passes the back stack, navigator and activity, plus the composer and flags, to
        // the activity's navigation content.
        3 -> ComposeNavigationActivity.navigationContent(first as NavBackStack<NavKey>, second as Navigator, third as ComposeNavigationActivity, p0 as Composer, p1 as Int)
        4 -> invokeComposable(p0 as Composer, p1 as Int) {
            // Kind 4 builds a context-menu column from the captured modifier, colours and
            // menu-building block.
            ContextMenuColumnBuilder(
                first as Modifier,
                second as ContextMenuColors,
                third as ContextMenuScope.() -> Unit,
            )
        }
        // Kind 5 draws a header row: an icon button on the left and a position title next to it.
        5 -> invokeComposable(p0 as Composer, p1 as Int) {
            val function = first as () -> Unit
            val list = second as List<*>
            val state = third as MutableIntState
            Row(
                modifier = Modifier.fillMaxWidth().padding(SevenSpacing.small),
                horizontalArrangement = Arrangement.spacedBy(SevenSpacing.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Keyed on the callback, so the click lambda is rebuilt only when a different
                // function is captured.
                IconButton(
                    onClick = remember(function) { ActionLambda(function, 16) } as () -> Unit,
                    content = `ComposableSingletons$ExerciseDetailBottomSheetKt`.`lambda$612859654`,
                )
                // Reading intValue here makes the row recompose when the index changes; with index
                // 2 and a list of 5 the string receives 2 and 5 as its arguments.
                Text(
                    text = stringResource(
                        com.zenveria.seven.R.string.title_one_of,
                        state.intValue,
                        list.size,
                    ),
                    style = MaterialTheme.typography.titleLarge,
                )
            }
        }
        // Kind 6 stores both selections before calling the callback, so any code the callback
        // triggers that reads these states already sees the new subscription and duration.
        6 -> {
            val function = first as (SubscriptionType) -> Unit
            val subscriptionState = second as MutableState<SubscriptionType>
            val durationState = third as MutableState<SkuDurationType>
            val subscriptionType = p0 as SubscriptionType
            val durationType = p1 as SkuDurationType
            subscriptionState.value = subscriptionType
            durationState.value = durationType
            function(subscriptionType)
            Unit
        }
        // Kind 7 computes column slots for a vertically scrolling staggered grid: each column's
        // width and its x position inside the padded width.
        7 -> {
            val contentPadding = first as PaddingValues
            val cells = second as StaggeredGridCells
            val horizontalArrangement = third as Arrangement.Horizontal
            val density = p0 as Density
            val constraints = p1 as Constraints
            // Column sizes are split from a finite width, so an unbounded maxWidth throws
            // IllegalArgumentException with this message instead of producing slots.
            require(constraints.maxWidth != Constraints.Infinity) {
                "LazyVerticalStaggeredGrid's width should be bound by parent."
            }
            // The start and end paddings are added together, so their sum is the same in either
            // direction; the arrangement below also runs left to right.
            val direction = LayoutDirection.Ltr
            val startPadding = contentPadding.calculateStartPadding(direction)
            val horizontalPadding = contentPadding.calculateEndPadding(direction) + startPadding
            // Example: maxWidth 1080 px with 16 dp padding on each side at density 3 removes 96
            // px, leaving 984 px for cells and spacing.
            val availableWidth = constraints.maxWidth - with(density) { horizontalPadding.roundToPx() }
            val sizes = with(cells) {
                density.calculateCrossAxisCellSizes(
                    availableWidth,
                    with(density) { horizontalArrangement.spacing.roundToPx() },
                )
            }
            // Sized to match the cell sizes; arrange fills each entry with the offset of the cell
            // at the same index.
            val positions = IntArray(sizes.size)
            with(horizontalArrangement) { density.arrange(availableWidth, sizes, direction, positions) }
            LazyStaggeredGridSlots(positions, sizes)
        }
        // Kind 8 is the horizontal-grid counterpart: rows are split from the height left after top
        // and bottom padding, and a vertical arrangement needs no layout direction.
        8 -> {
            val contentPadding = first as PaddingValues
            val cells = second as StaggeredGridCells
            val verticalArrangement = third as Arrangement.Vertical
            val density = p0 as Density
            val constraints = p1 as Constraints
            require(constraints.maxHeight != Constraints.Infinity) {
                "LazyHorizontalStaggeredGrid's height should be bound by parent."
            }
            val topPadding = contentPadding.calculateTopPadding()
            val verticalPadding = contentPadding.calculateBottomPadding() + topPadding
            val availableHeight = constraints.maxHeight - with(density) { verticalPadding.roundToPx() }
            val sizes = with(cells) {
                density.calculateCrossAxisCellSizes(
                    availableHeight,
                    with(density) { verticalArrangement.spacing.roundToPx() },
                )
            }
            val positions = IntArray(sizes.size)
            with(verticalArrangement) { density.arrange(availableHeight, sizes, positions) }
            LazyStaggeredGridSlots(positions, sizes)
        }
        // Kind 9 starts a seek on the captured transition state with p0 as the float value; the
        // Job is discarded and Unit returns at once without waiting for the seek.
        9 -> {
            (first as CoroutineScope).launch(
                block = TransitionSeekBlock(p0 as Float, second as SeekableTransitionState<*>, third as NavBackStackEntry, null) as suspend CoroutineScope.() -> Unit,
            )
            Unit
        }
        // Kind 10 forwards two Int arguments with the fragment, reminders view and object
        // reference to the fragment's time handler.
        10 -> ScheduleWorkoutsFragment.onTimeSelected(first as ScheduleWorkoutsFragment, second as OnboardingRemindersView, third as Ref.ObjectRef<*>, p0 as Int, p1 as Int)
        // Kind 11 treats p0 as a running total and previous as the part of it already consumed, so
        // only the difference is scrolled each call.
        11 -> {
            val previous = first as Ref.FloatRef
            val logic = second as ScrollingLogic
            val scope = third as NestedScrollScope
            val value = p0 as Float
            // Scroll by the change since the last call and keep track of what was consumed.
            val consumed = with(logic) {
                // The delta is reversed into scroll space and the consumed result reversed back,
                // so previous stays in the same sign convention as value.
                scope.scrollBy((value - previous.element).reverseIfNeeded().toOffset(), NestedScrollSource.UserInput)
                    .toFloat()
                    .reverseIfNeeded()
            }
            // Example: previous 10 and value 25 give a delta of 15; if 12 is consumed previous
            // becomes 22, and a later call with 25 tries only the remaining 3.
            previous.element += consumed
            Unit
        }
        // Kind 12 renders a collapsed search input bound to the captured TextFieldState, with
        // clear and action callbacks built into its icons.
        12 -> invokeComposable(p0 as Composer, p1 as Int) {
            val state = first as TextFieldState
            val onClear = second as () -> Unit
            val onAction = third as () -> Unit
            // The query is read from the state on every composition; the change handler is keyed
            // on the state, and the search and expansion handlers are built once because they
            // capture nothing.
            SearchBarDefaults.InputField(
                query = state.text.toString(),
                onQueryChange = remember(state) { TextFieldStateLambda(state, 24) } as (String) -> Unit,
                onSearch = remember { StatelessLambda(11) } as (String) -> Unit,
                expanded = false,
                onExpandedChange = remember { StatelessLambda(12) } as (Boolean) -> Unit,
                placeholder = `ComposableSingletons$SevenSearchBarKt`.`lambda$-1092433413`,
                leadingIcon = rememberComposableLambda(-1577378662, true, ActionComposableLambda(onClear, 9)) as @Composable () -> Unit,
                trailingIcon = rememberComposableLambda(-2062323911, true, TextFieldActionLambda(state, onAction, 16)) as @Composable () -> Unit,
            )
        }
        // Kind 13 measures a fixed tab row where every tab receives an equal share of the maximum
        // width.
        13 -> {
            val tabs = third as @Composable () -> Unit
            val divider = first as @Composable () -> Unit
            val indicator = second as @Composable (List<TabPosition>) -> Unit
            val scope = p0 as SubcomposeMeasureScope
            val looseConstraints = p1 as Constraints
            // Example: 1080 px over 4 tabs gives 270 px each; 1000 px over 3 gives 333 px with 1
            // px unused, since the division is on integers.
            val layoutWidth = looseConstraints.maxWidth
            val tabMeasurables = scope.subcompose(TabSlots.Tabs, tabs)
            val tabCount = tabMeasurables.size
            val tabWidth = Ref.IntRef()
            // With no tabs the width stays 0, the fold below returns 0 and the row is laid out
            // with zero height.
            if (tabCount > 0) {
                tabWidth.element = layoutWidth / tabCount
            }
            // The row height is the tallest tab's intrinsic height at the shared tab width.
            val tabRowHeight = tabMeasurables.fastFold(0) { max, curr ->
                maxOf(curr.maxIntrinsicHeight(tabWidth.element), max)
            }
            // Every tab is measured to exactly the tab width and row height, so all tabs share one
            // size.
            val tabPlaceables = tabMeasurables.fastMap {
                it.measure(
                    looseConstraints.copy(
                        minWidth = tabWidth.element,
                        maxWidth = tabWidth.element,
                        minHeight = tabRowHeight,
                        maxHeight = tabRowHeight,
                    ),
                )
            }
            val tabPositions = List(tabCount) { index ->
                with(scope) {
                    // The content width is the tab's intrinsic width, capped at the tab width,
                    // minus text padding on both sides, and never below 24 dp.
                    val contentWidth = maxOf(
                        minOf(tabMeasurables[index].maxIntrinsicWidth(tabRowHeight), tabWidth.element).toDp() -
                            HorizontalTextPadding * 2,
                        24.dp,
                    )
                    // Each tab's left edge is its index times the tab width, giving the indicator
                    // a position for every tab.
                    TabPosition(tabWidth.element.toDp() * index, tabWidth.element.toDp(), contentWidth)
                }
            }
            // The row takes the full maximum width and the computed height; the placement block
            // receives the placeables, slots, positions and sizes it needs to position the
            // content.
            scope.layout(
                layoutWidth,
                tabRowHeight,
                placementBlock = TabRowPlacement(tabPlaceables, scope, divider, tabWidth, looseConstraints, tabRowHeight, indicator, tabPositions, layoutWidth) as Placeable.PlacementScope.() -> Unit,
            )
        }
        // Kind 14 follows a cursor-handle drag: the total drag offset is kept packed in a LongRef
        // between calls and added to the packed start point.
        14 -> {
            val cursorDragDelta = first as Ref.LongRef
            val state = second as TextFieldSelectionState
            val cursorDragStart = third as Ref.LongRef
            val change = p0 as PointerInputChange
            val dragAmount = p1 as Offset
            // Example: a stored delta of (5, 0) plus a drag of (3, 2) gives (8, 2), which is
            // stored back and added to the start point.
            val delta = Offset(cursorDragDelta.element) + dragAmount
            cursorDragDelta.element = delta.packedValue
            state.updateHandleDragging(Handle.Cursor, Offset(cursorDragStart.element) + delta)
            // The pointer change is consumed and haptic feedback requested only when the cursor
            // placement call returns true; otherwise the drag passes on unconsumed.
            if (state.placeCursorAtNearestOffset(state.handleDragPosition)) {
                change.consume()
                state.l?.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            }
            Unit
        }
        // Kind 15 draws a full-width continue button padded above the navigation bar.
        15 -> invokeComposable(p0 as Composer, p1 as Int) {
            val pagerState = first as PagerState
            val scope = second as CoroutineScope
            val function = third as () -> Unit
            val modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = SevenSpacing.standard)
                .padding(bottom = SevenSpacing.XXXLarge)
                .fillMaxWidth()
            val text = stringResource(com.zenveria.seven.R.string.continue_title)
            // Keyed on pager state, scope and callback, so the click handler is rebuilt whenever
            // any of the three changes.
            val onClick = remember(pagerState, scope, function) {
                PagerScopeLambda(pagerState, scope, function, 6)
            } as () -> Unit
            SevenButton(text, onClick, modifier)
        }
        // Kind 16 shows a common-workout card with its custom thumbnail and the small icon
        // resolved through the holder's context.
        16 -> invokeComposable(p0 as Composer, p1 as Int) {
            val workout = first as WorkoutType.TypeCommonWorkout
            val holder = second as WorkoutCardAdapter.WorkoutCardViewHolder
            val listener = third as WorkoutClickListener
            val customIcon = workout.commonWorkout.customIcon
            val name = workout.name
            val icon = workout.commonWorkout.getIconSmallResId(holder.itemView.context)
            CommonWorkout(
                thumbnail = customIcon,
                iconId = icon,
                title = name,
                onClick = remember(listener, workout) { WorkoutClickLambda(listener, workout, 3) } as () -> Unit,
            )
        }
        // Kind 17 casts the type to TypeWorkout, so any other WorkoutType subtype throws
        // ClassCastException here.
        17 -> invokeComposable(p0 as Composer, p1 as Int) {
            val type = first as WorkoutType
            val holder = second as WorkoutCardAdapter.WorkoutCardViewHolder
            val listener = third as WorkoutClickListener
            val name = type.name
            // The large icon variant is resolved through the view holder's context.
            val icon = (type as WorkoutType.TypeWorkout).workout.getIconResId(holder.itemView.context, WorkoutIconType.ICON_LARGE)
            CommonWorkout(
                iconId = icon,
                title = name,
                onClick = remember(listener, type) { WorkoutClickLambda(listener, type, 2) } as () -> Unit,
            )
        }
        // Kind 18 draws the category header bar from the UI state, with the cover image and the
        // back callback.
        18 -> invokeComposable(p0 as Composer, p1 as Int) {
            val behavior = first as TopAppBarScrollBehavior
            val state = second as WorkoutCategoryDetailsUiState
            val function = third as () -> Unit
            val workoutCategory = state.workoutCategory
            // The context is needed inside the remembered block to turn colour resource ids into
            // Color values.
            val context = LocalContext.current
            // Gradient from the category's non-zero colour resources, or null when it has none.
            val gradientColors = remember(workoutCategory) {
                listOfNotNull(
                    workoutCategory.startColor.takeIf { it != 0 },
                    workoutCategory.endColor.takeIf { it != 0 },
                ).takeIf { it.isNotEmpty() }?.map { Color(context.getColor(it)) }
            }
            // A null gradient list is passed through as is when the category defines no colours.
            SevenHeaderImageTopAppBar(
                behavior,
                gradientColors,
                painterResource(state.workoutCategory.detailCover),
                function,
            )
        }
        // Kind 19 shows a config item's icon tinted from a State, so reading value here recomposes
        // the image when the colour changes.
        19 -> invokeComposable(p0 as Composer, p1 as Int) {
            Image(
                painterResource((first as ConfigItemModel).icon),
                second as String?,
                colorFilter = ColorFilter.tint((third as State<Color>).value),
            )
        }
        // Kind 20 shows a centred top bar titled from the header model, linked to the list state
        // and scroll behaviour.
        20 -> invokeComposable(p0 as Composer, p1 as Int) {
            SevenCenterAlignedTopAppBar(
                (first as WorkoutDetailsUiState).headerModel.title,
                true,
                listState = second as LazyListState,
                scrollBehavior = third as TopAppBarScrollBehavior,
            )
        }
        // Kind 21 shows the workouts top bar, with action content built from the captured
        // function.
        21 -> invokeComposable(p0 as Composer, p1 as Int) {
            val listState = first as LazyListState
            val behavior = second as TopAppBarScrollBehavior
            val function = third as Function1<*, *>
            SevenCenterAlignedTopAppBar(
                stringResource(com.zenveria.seven.R.string.workouts),
                actions = rememberComposableLambda(1683064365, true, FunctionComposableLambda(function, 6)) as @Composable RowScope.() -> Unit,
                listState = listState,
                scrollBehavior = behavior,
            )
        }
        else -> invokeComposable(p0 as Composer, p1 as Int) {
            // The else branch covers every kind outside 0 to 21: it starts two effects, created
            // once per composition object and restarted when the owner changes, then provides the
            // context's composition locals to the content.
            val composition = first as AnimationData
            val context = second as ComposeViewContext
            val content = third as @Composable () -> Unit
            val owner = composition.owner
            LaunchedEffect(owner, remember(composition) { CompositionEffect(composition, null, 0) } as suspend CoroutineScope.() -> Unit)
            LaunchedEffect(owner, remember(composition) { CompositionEffect(composition, null, 1) } as suspend CoroutineScope.() -> Unit)
            context.ProvideCompositionLocals(owner, content)
        }
    }
}

/** Runs a composable body with the composer and change flags this lambda was invoked with. */
@Suppress("UNCHECKED_CAST")
private fun invokeComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
