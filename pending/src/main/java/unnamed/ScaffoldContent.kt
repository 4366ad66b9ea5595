/*
 * Acts as one three-argument function whose behaviour is chosen by kind when invoke runs, with
 * captured as the input of the chosen branch. Most branches read p1, p2 and p3 as a composable
 * scope receiver, the Composer and change flags, and run one of the private composables over
 * captured. Some branches are layout measure functions that take a MeasureScope, a Measurable and
 * Constraints. The rest are plain callbacks for text selection, starting a drag, or coroutine
 * select and mutex cancellation. The type captured must have depends on kind, so a mismatched pair
 * fails with a ClassCastException on the first invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.input.internal.CoreTextFieldSemanticsModifierNode
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.animatedSelectionMagnifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Message
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.constrain
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.rememberLifecycleOwner
import androidx.navigation3.fastAnyOrAny
import androidx.navigation3.runtime.NavEntry
import androidx.navigation3.scene.LocalCurrentScene
import androidx.navigation3.scene.LocalEntriesToExcludeFromCurrentScene
import androidx.navigation3.scene.OverlayScene
import androidx.navigation3.ui.LocalNavAnimatedContentScope
import com.zenveria.seven.R
import com.zenveria.seven.model.data.simpletypes.WorkoutIconType
import com.zenveria.seven.model.data.resource.WorkoutCategory
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.service.notifications.reminder.TimeOfDay
import com.zenveria.seven.ui.compose.components.ExerciseAnimation
import com.zenveria.seven.legacy.ui.compose.components.ExerciseImage
import com.zenveria.seven.legacy.ui.compose.components.ExerciseListItemModel
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenActionItem
import com.zenveria.seven.legacy.ui.compose.components.topbar.SevenTopAppBarPreviewData
import com.zenveria.seven.ui.compose.extensions.defaultHorizontalPadding
import com.zenveria.seven.ui.customview.profile.ProfileActionButtonSelector
import com.zenveria.seven.legacy.ui.customview.profile.ProfileHeaderCompose
import com.zenveria.seven.ui.customview.profile.ProfileHeaderModel
import com.zenveria.seven.ui.customview.profile.ProfilePrivateContent
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.customview.profile.iconSelector
import com.zenveria.seven.legacy.ui.customview.profile.tintIconColorSelector
import com.zenveria.seven.legacy.ui.customview.profile.tintTextColorSelector
import com.zenveria.seven.legacy.ui.customview.profile.titleSelector
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorState
import com.zenveria.seven.legacy.ui.screens.instructordetails.model.InstructorsDetailUiState
import com.zenveria.seven.legacy.ui.screens.notifications.NotificationScreen
import com.zenveria.seven.ui.screens.notifications.NotificationsFragment
import com.zenveria.seven.legacy.ui.screens.plantab.WorkoutDay
import com.zenveria.seven.legacy.ui.screens.profileothers.OthersProfileState
import com.zenveria.seven.legacy.ui.screens.settingsinstructorgender.SettingsInstructorGenderViewModel
import com.zenveria.seven.ui.theme.SevenSpacing
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance
import kotlinx.coroutines.sync.MutexImpl
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl
import kotlin.math.roundToInt

/**
 * Shared holder for several three-argument lambdas; [kind] selects the body that [invoke] runs
 * with the [captured] value.
 */
class ScaffoldContent(
    @JvmField val captured: Any?,
    @JvmField val kind: Byte,
) : Function3<Any?, Any?, Any?, Any?> {

    // Runs a composable lambda with the scope, composer and change flags handed to invoke.
    private fun <S, R> composeWith(scope: Any?, composer: Any?, changed: Any?, content: @Composable S.() -> R): Any? =
        (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, changed)

    /**
     * Wraps the entry in a shared element keyed by its contentKey only when a current scene exists
     * and is not an OverlayScene, so content can be matched across scenes; with no scene or an
     * overlay scene it renders the entry directly.
     */
    @Composable
    private fun sharedSceneContent(entry: NavEntry<*>) {
        // The captured value must be the SharedTransitionScope, which supplies both sharedElement
        // and rememberSharedContentState here.
        with(captured as SharedTransitionScope) {
            val currentScene = LocalCurrentScene.current
            if (currentScene != null && currentScene !is OverlayScene) {
                Box(
                    modifier = Modifier.sharedElement(
                        rememberSharedContentState(entry.contentKey),
                        LocalNavAnimatedContentScope.current,
                    ),
                ) {
                    entry.Content()
                }
            } else {
                entry.Content()
            }
        }
    }

    /**
     * Scopes saved state to entry.contentKey through the captured SaveableStateHolder, so
     * rememberSaveable values inside the entry are stored per key and restored when the same key
     * is composed again.
     */
    @Composable
    private fun saveStateContent(entry: NavEntry<*>) {
        val saveableStateHolder = captured as SaveableStateHolder
        saveableStateHolder.SaveableStateProvider(entry.contentKey) {
            entry.Content()
        }
    }

    /**
     * The captured map is a cache from content key to movable content, shared by every call made
     * with this instance, so an entry composed from a different call site reuses the same movable
     * content and keeps its state.
     */
    @Composable
    private fun movableSceneContent(entry: NavEntry<*>) {
        val movableContent = captured as MutableMap<Any, @Composable (@Composable () -> Unit) -> Unit>
        val contentKey = entry.contentKey
        val entryDecorSharedNavKeys = LocalEntriesToExcludeFromCurrentScene.current

        // Keys that LocalEntriesToExcludeFromCurrentScene lists render nothing from this call.
        if (!entryDecorSharedNavKeys.contains(contentKey)) {
            // key gives each content key its own remember slot, so the cache lookup runs once per
            // key; getOrPut reuses movable content that another call site already created, and a
            // duplicate key maps to that same instance.
            key(contentKey) {
                val sceneContent = remember {
                    movableContent.getOrPut(contentKey) {
                        movableContentOf<@Composable () -> Unit> { content -> content() }
                    }
                }
                sceneContent { entry.Content() }
            }
        }
    }

    /**
     * Returns the given modifier with an animated selection magnifier; the magnifier reports its
     * size through onSizeChanged, and the center lambda reads that size each time it runs, so the
     * latest size feeds the next center without rebuilding the lambda.
     */
    @Composable
    private fun selectionMagnifier(modifier: Modifier): Modifier =
        with(captured as SelectionManager) {
            val density = LocalDensity.current
            // Starts at IntSize.Zero until the magnifier first reports a size.
            var visibleSize by remember { mutableStateOf(IntSize.Zero) }
            val magnifierCenter =
                remember(this) {
                    {
                        getMagnifierCenter(visibleSize)
                    }
                }
            // Rebuilt when density changes so the dp to px conversion stays current, e.g. a 100.dp
            // by 40.dp size at density 2.0 becomes IntSize(200, 80).
            val onSizeChanged =
                remember(density) {
                    { size: DpSize ->
                        visibleSize = with(density) { IntSize(size.width.roundToPx(), size.height.roundToPx()) }
                    }
                }
            modifier.animatedSelectionMagnifier(magnifierCenter, onSizeChanged)
        }

    /**
     * Centers the avatar with a side of maxWidth / 2.4, e.g. a maxWidth of 240.dp gives a 100.dp
     * avatar.
     */
    @Composable
    private fun BoxWithConstraintsScope.contestantAvatar() {
        val contestants = captured as ArenaContestants
        UserAvatar(
            Modifier.align(Alignment.Center).size(maxWidth / 2.4f),
            contestants.profilePicture,
        )
    }

    /**
     * Gives the entry its own lifecycle owner, created with RESUMED while the entry appears in the
     * captured back stack and with CREATED otherwise; reading backStack.value during composition
     * makes a change to the list recompute that state.
     */
    @Composable
    private fun backStackAwareContent(entry: NavEntry<*>) {
        val backStack = captured as State<List<Any?>>
        // remember(entry) keeps one predicate per entry; the test uses equality, so an equal but
        // distinct item on the back stack also counts as present.
        val isCurrentEntry = remember(entry) { { item: Any? -> item == entry } }
        val lifecycleOwner = rememberLifecycleOwner(
            if (backStack.value.fastAnyOrAny(isCurrentEntry)) Lifecycle.State.RESUMED else Lifecycle.State.CREATED,
        )
        // Content inside the entry that reads LocalLifecycleOwner sees this per-entry owner
        // instead of the outer one.
        CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner) {
            entry.Content()
        }
    }

    /**
     * Lets a bottom bar collapse with scrolling by shrinking the reported height by the scroll
     * offset; with a null scroll behaviour the bar keeps its full measured height.
     */
    private fun MeasureScope.measureBottomAppBar(measurable: Measurable, constraints: Constraints): MeasureResult {
        val scrollBehavior = captured as BottomAppBarScrollBehavior?
        val placeable = measurable.measure(constraints)

        // The limit is the negative full height, so the offset may collapse the bar completely but
        // no further.
        scrollBehavior?.state?.let {
            it.heightOffsetLimit = -placeable.height.toFloat()
        }

        // E.g. an 80 px bar with offset -30 reports 50; with offset -100 the sum is -20 and is
        // coerced to 0 below.
        val height =
            placeable.height + (scrollBehavior?.state?.heightOffset ?: 0f)
        val layoutHeight = height.coerceAtLeast(0f).roundToInt()

        // The child keeps its full measured size and is placed at the top; only the height
        // reported to the parent shrinks.
        return layout(placeable.width, layoutHeight) {
            placeable.place(0, 0)
        }
    }

    /**
     * Pins the child's height to the single-line height kept in TextLayoutState; a value of 0.dp
     * leaves the maximum height unbounded, with a minimum of 0.
     */
    private fun MeasureScope.measureSingleLineField(measurable: Measurable, constraints: Constraints): MeasureResult {
        val textLayoutState = captured as TextLayoutState
        val singleLineHeight = textLayoutState.heightForSingleLineField
        val singleLineHeightPx = singleLineHeight.roundToPx()
        // constrain clamps the requested height into the incoming constraints, e.g. 20.dp at
        // density 2.0 asks for exactly 40 px, but an incoming maxHeight of 30 px reduces that to
        // 30.
        val placeable = measurable.measure(
            constraints.constrain(
                Constraints(
                    minHeight = singleLineHeightPx,
                    maxHeight = if (singleLineHeight == 0.dp) Constraints.Infinity else singleLineHeightPx,
                ),
            ),
        )
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * Moves the child vertically by the captured offset and changes the reported height by the
     * same amount.
     */
    private fun MeasureScope.measureWithOffset(measurable: Measurable, constraints: Constraints): MeasureResult {
        val offsetState = captured as VerticalOffsetState
        val placeable = measurable.measure(constraints)
        // E.g. for a 100 px child, offset -30.4 rounds to -30, giving height 70 with the child
        // placed at y = -30; offset -150 gives height 0; a positive offset moves the child down
        // and adds to the height.
        val offset = offsetState.offset.floatValue.roundToInt()
        val height = (placeable.height + offset).coerceAtLeast(0)
        return layout(placeable.width, height) {
            placeable.place(0, offset)
        }
    }

    /**
     * Handles a set-selection request: offsets in the transformed text are first mapped back to
     * the original text, and the result is true only when an enabled field gets a new selection
     * within the original text.
     */
    private fun setSelection(selectionStart: Int, selectionEnd: Int, relativeToOriginalText: Boolean): Boolean {
        val node = captured as CoreTextFieldSemanticsModifierNode
        var start = selectionStart
        var end = selectionEnd
        if (!relativeToOriginalText) {
            start = node.offsetMapping.transformedToOriginal(start)
        }
        if (!relativeToOriginalText) {
            end = node.offsetMapping.transformedToOriginal(end)
        }
        // A disabled field, or a selection equal to the current one, returns false without
        // touching selection mode.
        return if (node.enabled && (start != node.value.selection.start || end != node.value.selection.end)) {
            // E.g. for text of length 5, a request for 2..7 fails this check, leaves selection
            // mode and returns false with the value unchanged; start may be greater than end.
            if (minOf(start, end) >= 0 && maxOf(start, end) <= node.value.annotatedString.length) {
                // Selection mode is entered only for a non-collapsed range given in transformed
                // offsets; a collapsed range, or one given against the original text, leaves
                // selection mode.
                if (!relativeToOriginalText && start != end) {
                    node.manager.enterSelectionMode()
                } else {
                    node.manager.exitSelectionMode()
                }
                // The text is kept and only the range replaced, passed through onValueChange so
                // the field's owner receives it as a normal value update.
                node.state.onValueChange(TextFieldValue(node.value.annotatedString, TextRange(start, end)))
                true
            } else {
                node.manager.exitSelectionMode()
                false
            }
        } else {
            false
        }
    }

    /**
     * Shows the icon only when iconResId is not null, using the label text as its content
     * description, followed by the same label as text.
     */
    @Composable
    private fun downloadButtonLabel() {
        val state = captured as InstructorState
        val iconResId = state.iconResId
        if (iconResId != null) {
            Icon(
                painterResource(iconResId),
                stringResource(state.labelResId),
                Modifier.padding(end = SevenSpacing.xSmall),
            )
        }
        Text(
            text = stringResource(state.labelResId),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge,
        )
    }

    /**
     * Lays out a fixed 110.dp cell with the exercise image above its name; the name is centered
     * and cut to one line.
     */
    @Composable
    private fun exerciseItem() {
        val model = captured as ExerciseListItemModel
        Column(
            modifier = Modifier
                .size(110.dp)
                .padding(vertical = SevenSpacing.xSmall),
            verticalArrangement = Arrangement.spacedBy(SevenSpacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ExerciseImage(
                model.image,
                model.name,
                Modifier.padding(horizontal = SevenSpacing.standard),
                54.dp,
            )
            Text(
                text = model.name,
                modifier = Modifier.padding(horizontal = SevenSpacing.xxSmall),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }

    /**
     * Draws a full-width vertical gradient from the category's start color to its end color behind
     * its icon, then the title; in the Column scope the card and the title stack vertically.
     */
    @Composable
    private fun focusCategoryCard() {
        val category = captured as WorkoutCategory
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        listOf(colorResource(category.startColor), colorResource(category.endColor)),
                    ),
                ),
        ) {
            Image(
                painter = painterResource(category.icon),
                contentDescription = stringResource(category.title),
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillHeight,
            )
        }
        Text(
            text = stringResource(category.title),
            modifier = Modifier.padding(start = 10.dp, top = 6.dp, bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Reads visible.value during composition, so the spinner animates in or out whenever the
     * captured state changes.
     */
    @Composable
    private fun friendRequestsIndicator() {
        val visible = captured as State<Boolean>
        AnimatedVisibility(visible = visible.value) {
            CircularProgressIndicator()
        }
    }

    /**
     * Shows "-" while the state holds no instructor.
     */
    @Composable
    private fun instructorName() {
        val state = captured as InstructorsDetailUiState
        Text(
            text = state.instructor?.name ?: "-",
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    /**
     * Renders a message icon next to an uppercased label chosen by the captured count.
     */
    @Composable
    private fun lobbyButtonContent() {
        val contestantsCount = captured as Int?
        Icon(
            Icons.Outlined.Message,
            stringResource(R.string.lobby),
            Modifier
                .size(24.dp)
                .padding(top = 4.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // A positive count uses the plural form, e.g. 3 formats the contestants_count plural with
        // 3; zero uses the contestants string; null or a negative count falls back to the lobby
        // string.
        val label = if (contestantsCount != null && contestantsCount > 0) {
            pluralStringResource(R.plurals.contestants_count, contestantsCount, contestantsCount)
                .toUpperCase(Locale.current)
        } else if (contestantsCount != null && contestantsCount == 0) {
            stringResource(R.string.contestants).toUpperCase(Locale.current)
        } else {
            stringResource(R.string.lobby).toUpperCase(Locale.current)
        }
        Text(
            text = label,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Observes the fragment view model's LiveData as Compose state; notifications are passed on as
     * they are, including null, while a missing refreshing value counts as false.
     */
    @Composable
    private fun notificationsContent(paddingValues: PaddingValues) {
        val fragment = captured as NotificationsFragment
        val notifications = fragment.viewModel.notifications.observeAsState()
        val refreshing = fragment.viewModel.refreshing.observeAsState()
        NotificationScreen(
            notifications.value,
            refreshing.value ?: false,
            fragment,
            paddingValues,
        )
    }

    /**
     * Renders the header model with the default horizontal padding.
     */
    @Composable
    private fun profileHeader() {
        val item = captured as ProfileHeaderModel
        ProfileHeaderCompose(item, Modifier.defaultHorizontalPadding())
    }

    /**
     * The cast below requires the state to be OthersProfileState.Ready; a missing profile or first
     * name yields an empty name.
     */
    @Composable
    private fun privateProfileContent() {
        val state = captured as OthersProfileState
        ProfilePrivateContent(
            Modifier.fillMaxWidth(),
            (state as OthersProfileState.Ready).profile?.firstName ?: "",
        )
    }

    /**
     * Shows the reminder time in its notification text format at 16.sp.
     */
    @Composable
    private fun reminderTime() {
        val timeOfDay = captured as TimeOfDay
        Text(
            text = timeOfDay.formattedForNotificationText(),
            fontSize = 16.sp,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    /**
     * Shows the finished workout's medium icon, resolved with the current Context, followed by its
     * name.
     */
    @Composable
    private fun workoutDoneContent() {
        val done = captured as WorkoutDay.WorkoutState.Done
        Image(
            painter = painterResource(
                done.workout.getIconResId(LocalContext.current, WorkoutIconType.ICON_MEDIUM),
            ),
            contentDescription = "workout icon",
            modifier = Modifier.size(24.dp),
        )
        Text(
            text = done.workout.name,
            modifier = Modifier.padding(start = 8.dp),
        )
    }

    /**
     * The selector drives the icon, icon tint, title and text color; no icon is drawn when
     * iconSelector returns null, and no color filter is applied when the icon tint is null.
     */
    @Composable
    private fun profileActionButtonContent() {
        val selector = captured as ProfileActionButtonSelector
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val icon = iconSelector(selector)
            if (icon != null) {
                Image(
                    painter = painterResource(icon),
                    contentDescription = "Button Icon",
                    modifier = Modifier.size(22.dp),
                    colorFilter = tintIconColorSelector(selector)?.let { ColorFilter.tint(it) },
                )
            }
            Text(
                text = stringResource(titleSelector(selector)),
                color = tintTextColorSelector(selector),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge,
            )
        }
    }

    /**
     * Shows a preview heading above the exercise animation for the selected instructor gender,
     * drawn at half opacity while showDownloadButton is true.
     */
    @Composable
    private fun genderContent() {
        val instructorData = captured as SettingsInstructorGenderViewModel.InstructorData

        Text(
            text = stringResource(R.string.preview),
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        ExerciseAnimation(
            1,
            instructorData.selectedInstructorGender,
            true,
            Modifier
                .alpha(if (instructorData.showDownloadButton) 0.5f else 1f)
                .fillMaxSize(),
        )
    }

    /**
     * Each action's icon is wrapped in a button whose click does nothing.
     */
    @Composable
    private fun topBarActions() {
        val itemsData = captured as SevenTopAppBarPreviewData

        itemsData.actions.forEach { action ->
            IconButton(onClick = {}) {
                action.icon()
            }
        }
    }

    /**
     * Each action's icon is wrapped in a button wired to that action's onClick.
     */
    @Composable
    private fun topBarActionItems() {
        val items = captured as ImmutableList<SevenActionItem>

        items.forEach { action ->
            IconButton(onClick = action.onClick) {
                action.icon()
            }
        }
    }

    /**
     * Any kind without its own branch, including negative values, falls through to
     * sharedSceneContent; composable branches pass p1, p2 and p3 to composeWith unchanged as
     * receiver, Composer and change flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind.toInt()) {
            0 -> (p1 as MeasureScope).measureBottomAppBar(p2 as Measurable, p3 as Constraints)

            1 -> composeWith<BoxWithConstraintsScope, Unit>(p1, p2, p3) { contestantAvatar() }

            2 -> composeWith<NavEntry<*>, Unit>(p1, p2, p3) { backStackAwareContent(this) }

            3 -> (p1 as MeasureScope).measureSingleLineField(p2 as Measurable, p3 as Constraints)

            // Passes this fragment's action row to the fragment class's actionsContent with the
            // same receiver, composer and flags.
            4 -> BrowsableBaseFragment.actionsContent(
                captured as BrowsableBaseFragment<*, *>,
                p1 as RowScope,
                p2 as Composer,
                p3 as Int,
            )

            // The arguments are reordered: p3 goes first and p1 becomes the select instance, while
            // p2 is not used.
            5 -> ChannelCancellationHandler(p3, captured as BufferedChannel<*>, p1 as SelectInstance<*>, 1.toByte())

            // p1 and p2 are the selection bounds and p3 tells whether they refer to the original
            // text; the Boolean result is returned as is.
            6 -> setSelection(p1 as Int, p2 as Int, p3 as Boolean)

            7 -> composeWith<RowScope, Unit>(p1, p2, p3) { downloadButtonLabel() }

            8 -> {
                // The drag-and-drop transfer is requested at the pointer change's position; the
                // result is always Unit.
                val change = p1 as PointerInputChange
                (captured as DragAndDropStartDetectorScope).requestDragAndDropTransfer(change.position)
                Unit
            }

            9 -> (p1 as MeasureScope).measureWithOffset(p2 as Measurable, p3 as Constraints)

            10 -> composeWith<ColumnScope, Unit>(p1, p2, p3) { exerciseItem() }

            11 -> composeWith<ColumnScope, Unit>(p1, p2, p3) { focusCategoryCard() }

            12 -> composeWith<LazyItemScope, Unit>(p1, p2, p3) { friendRequestsIndicator() }

            13 -> composeWith<LazyItemScope, Unit>(p1, p2, p3) { instructorName() }

            14 -> composeWith<RowScope, Unit>(p1, p2, p3) { lobbyButtonContent() }

            // Only p2 reaches the handler; p1 and p3 are ignored.
            15 -> SelectCancellationHandler(captured as MutexImpl, p2, 12.toByte())

            16 -> composeWith<PaddingValues, Unit>(p1, p2, p3) { notificationsContent(this) }

            17 -> composeWith<LazyItemScope, Unit>(p1, p2, p3) { profileHeader() }

            18 -> composeWith<LazyItemScope, Unit>(p1, p2, p3) { privateProfileContent() }

            19 -> composeWith<RowScope, Unit>(p1, p2, p3) { reminderTime() }

            20 -> composeWith<RowScope, Unit>(p1, p2, p3) { workoutDoneContent() }

            21 -> composeWith<RowScope, Unit>(p1, p2, p3) { profileActionButtonContent() }

            22 -> composeWith<NavEntry<*>, Unit>(p1, p2, p3) { saveStateContent(this) }

            23 -> composeWith<NavEntry<*>, Unit>(p1, p2, p3) { movableSceneContent(this) }

            24 -> composeWith<Modifier, Modifier>(p1, p2, p3) { selectionMagnifier(this) }

            // Releases one permit of the captured semaphore or mutex, whatever the three arguments
            // are, and returns Unit.
            25 -> {
                (captured as SemaphoreAndMutexImpl).release()
                Unit
            }

            26 -> composeWith<AnimatedVisibilityScope, Unit>(p1, p2, p3) { genderContent() }

            27 -> composeWith<RowScope, Unit>(p1, p2, p3) { topBarActions() }

            28 -> composeWith<RowScope, Unit>(p1, p2, p3) { topBarActionItems() }

            else -> composeWith<NavEntry<*>, Unit>(p1, p2, p3) { sharedSceneContent(this) }
        }
}
