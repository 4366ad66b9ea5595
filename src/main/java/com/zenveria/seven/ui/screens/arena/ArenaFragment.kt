/*
 * Hosts the arena challenge screen as a fragment whose whole view is a Compose tree. onCreate
 * gives the ArenaViewModel its managers and user id, onResume asks it to fetch the arena named by
 * the arguments, and ArenaScreen observes the resulting LiveData state to pick a spinner, the
 * ready screen, a result screen, an exit or an error view. The ready screen lays a staggered grid
 * of contestant tiles over a gradient and hides eliminated contestants one by one. It then slides
 * up a sheet with today's workout card, a first-day sheet or an elimination overlay. The grid
 * places contestants from its center outwards, and computeBracketLayout slides survivors
 * diagonally into freed cells, returning per-tile offsets and the final placement. The
 * hasFetchedData field is shared by onResume and ArenaScreen, so a result screen starts once and
 * no new fetch follows it.
 */
package com.zenveria.seven.ui.screens.arena

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.legacy.model.entities.currentDay
import com.zenveria.seven.legacy.model.entities.endOfArena
import com.zenveria.seven.legacy.model.entities.getDaysCount
import com.zenveria.seven.legacy.model.entities.workoutIdForToday
import com.zenveria.seven.legacy.model.eventbus.DataChangeManager
import com.zenveria.seven.legacy.model.util.WorkoutStartHandler
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaContestantsViewed
import com.zenveria.seven.service.analytics.events.arena.ArenaViewed
import com.zenveria.seven.service.analytics.events.misc.LobbyTapped
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewModel
import com.zenveria.seven.legacy.ui.screens.arena.ArenaViewState
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.legacy.ui.customview.arena.ArenaBadge
import com.zenveria.seven.legacy.ui.customview.arena.Checkmark
import com.zenveria.seven.legacy.ui.customview.arena.LobbyButton
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.arenalost.ArenaLostScreenReady
import com.zenveria.seven.ui.screens.arenawaiting.ArenaCountdown
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import com.zenveria.seven.util.isOdd
import kotlin.jvm.JvmStatic
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenveria.seven.legacy.ui.screens.onboarding.OnboardingViewModel

class ArenaFragment : BrowsableBaseFragment() {

    var isHandled: Boolean = false

    /**
     * Fragment-scoped ArenaViewModel from Koin. onCreate sets its managers, user id and event bus
     * subscription, and because onCreate runs before onResume in the fragment lifecycle, these are
     * in place when fetchAllData is called.
     */
    private val viewModel: ArenaViewModel by viewModel()

    val shape = GenericShape { size, direction -> diamondOutline(size, direction) }

    // Pixel offset built from the two animated dp values
    private fun Density.avatarOffset(xState: State<Float>, yState: State<Float>): IntOffset {
        val x = xState.value.dp.roundToPx()
        return IntOffset(x, yState.value.dp.roundToPx())
    }

    /**
     * Draws the contestant's profile picture centered at maxWidth / 2.4. GridItem calls it inside
     * a BoxWithConstraints one cell wide, so a 72dp wide cell gives a 30dp avatar.
     */
    @Composable
    private fun BoxWithConstraintsScope.renderAvatar(contestants: ArenaContestants) {
        UserAvatar(
            Modifier
                .align(Alignment.Center)
                .size(maxWidth / 2.4f),
            contestants.profilePicture
        )
    }

    // Places the content shifted down by the part of its height that is not yet revealed
    private fun MeasureScope.revealLayout(fraction: Float, measurable: Measurable, constraints: Constraints): MeasureResult {
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            // The layout keeps the full measured size, so neighbours do not move; only the
            // placement shifts. For a 400px tall sheet, fraction 1 places it at y 0, fraction 0.25
            // at y 300 and fraction 0 at y 400, its whole height below its slot.
            placeable.placeRelative(IntOffset(0, (placeable.height * (1.0f - fraction)).toInt()))
        }
    }

    /**
     * Root composable set by onCreateView; every state of the screen is composed inside
     * SevenTheme.
     */
    @Composable
    private fun ArenaContent() {
        SevenTheme {
            ArenaScreen()
        }
    }

    /**
     * Bound through onSeventh to the start workout button of the not-done card. The cast needs a
     * Ready state and throws otherwise; ArenaScreen builds this callback only in its Ready branch,
     * where the state is Ready.
     */
    private fun onStartWorkoutClick(state: ArenaViewState) {
        viewModel.startWorkout((state as ArenaViewState.Ready).arena, baseActivity)
    }

    /**
     * Bound through onEighth to the button shown while the download state is DOWNLOADING; it only
     * builds and shows the dialog.
     */
    private fun showDownloadingDialog() {
        ConfirmationDialog.newInstance(context)
            .setTitleText(resources.getString(R.string.downloading))
            .setContentText(resources.getString(R.string.exercises_still_downloading))
            .setPositiveButton(resources.getString(R.string.ok))
            .showDialog()
    }

    /**
     * Bound through onNinth to the onUnlockClick of both workout cards, so every unlock action
     * opens the club info page with the ARENA referrer.
     */
    private fun openSevenClubInfo() {
        SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.ARENA)
    }

    /**
     * Bound through onTenth to the lobby button. The tap is logged before the activity starts, and
     * the arena id and its end value are passed as positional strings.
     */
    private fun openLobby(state: ArenaViewState) {
        AnalyticsController.instance.sendEvent(LobbyTapped(LobbyTapped.LobbyType.Arena))
        val ctx = context
        val ready = state as ArenaViewState.Ready
        WorkoutBrowsableActivity.startActivity(
            ctx,
            InnerFragmentType.ARENA_LOBBY,
            false,
            ready.arena.id.toString(),
            ready.arena.endOfArena.toString()
        )
    }

    /**
     * Bound through onEleventh to the continue button of the first-day sheet. That sheet collapses
     * only once a state arrives whose showFirstDayBottomSheet is false, because BottomSheet's
     * expanded flag follows that field.
     */
    private fun dismissFirstDayBottomSheet() {
        viewModel.dismissFirstDayBottomSheet()
    }

    /**
     * Bound through onTwelfth to a tap anywhere on the contestants grid. The view event is logged
     * first, then the arena id and three fixed flags follow as positional strings.
     */
    private fun openContestants(state: ArenaViewState) {
        AnalyticsController.instance.sendEvent(ArenaContestantsViewed())
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_CONTESTANTS,
            true,
            (state as ArenaViewState.Ready).arena.id.toString(),
            "true",
            "true",
            "false"
        )
    }

    /**
     * Bound through onThirteenth to a tap on either workout card. A finished day opens the
     * exercise list of today's workout and sends -1 when there is no workout id for today.
     * Otherwise the workout is loaded and opened as an arena workout for the current day.
     */
    private fun onWorkoutClick(state: ArenaViewState) {
        val ready = state as ArenaViewState.Ready
        if (ready.arena.didDailyWorkout) {
            WorkoutBrowsableActivity.startActivity(
                context,
                InnerFragmentType.EXERCISES_LIST,
                (ready.arena.workoutIdForToday ?: -1).toString()
            )
        } else {
            // Loaded synchronously on the calling thread from this fragment's realm.
            val workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(ready.arena.workoutIdForToday)
            // When currentDay is null the click does nothing, because the arena workout is opened
            // with a day number.
            ready.arena.currentDay?.let { day ->
                baseActivity.openArenaWorkout(workout, Referrer.ARENA, day, ready.arena.id, false)
            }
        }
    }

    /**
     * Called by the retry button of the Error view, with the activity handed to the view model.
     */
    private fun refreshData() {
        viewModel.refreshData(baseActivity)
    }

    // Drag handle shown above the bottom sheet content
    @Composable
    private fun BottomSheetColumn(content: @Composable () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // A 12dp gap, then a 40 by 4dp rounded grey bar, with the sheet's own content
            // following right below, all centered horizontally.
            Spacer(Modifier.height(12.dp))
            Box(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(4.dp)
                    .width(40.dp)
                    .background(Color(0xFFD1D1D6))
                    .padding(8.dp)
            )
            content()
        }
    }

    companion object {
        /**
         * Argument keys written by newInstance and read back in onResume.
         */
        const val ARG_ARENA_ID = "ARG_ARENA_ID"
        const val ARG_ARENA_VIEWED_REFERER = "ARG_ARENA_VIEWED_REFERER"

        // Factory method for creating instances of ArenaFragment
        @JvmStatic
        fun newInstance(arenaId: Long, referer: ArenaViewed.Referer): ArenaFragment {
            val fragment = ArenaFragment()
            // The id is stored as a Long, matching getLong in onResume. The referer is stored by
            // its enum name, and onResume rebuilds it with valueOf, which throws for any string
            // that is not a constant name.
            fragment.arguments = bundleOf(
                ARG_ARENA_ID to arenaId,
                ARG_ARENA_VIEWED_REFERER to referer.name
            )
            return fragment
        }
    }

    @Composable
    fun completedIcon(modifier: Modifier = Modifier, dayNumber: Int) {
    }

    /**
     * Card shown while today's workout is not done. It has a header with the arena icon and day X
     * of Arena.getDaysCount(), a divider, the day description, a countdown, one action button and
     * a free days badge or a spacer. A tap on the card outside the buttons calls onArenaCardClick.
     */
    @Composable
    fun ArenaCardWorkoutNotDone(
        modifier: Modifier = Modifier,
        dayNumber: Int,
        countdownMillis: Long,
        onDownloadingClick: () -> Unit,
        onStartClick: () -> Unit,
        onUnlockClick: () -> Unit,
        onArenaCardClick: () -> Unit,
        downloadState: ArenaViewState.Ready.DownloadState,
        daysLeft: Int?,
    ) {
        ElevatedCard(onClick = { onArenaCardClick() }, modifier = modifier) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 0.dp, end = 12.dp, bottom = 8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .align(Alignment.Start)
                        .offset(x = (-4).dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(R.drawable.icon_arena_arena_small),
                        contentDescription = "",
                        modifier = Modifier
                            .size(100.dp)
                            .offset(y = 4.dp),
                    )
                    Column(modifier = Modifier.padding(start = 4.dp, end = 16.dp)) {
                        Text(
                            text = stringResource(R.string.arena),
                            fontWeight = FontWeight.Medium,
                            style = MaterialTheme.typography.titleLarge,
                        )
                        // Filled with dayNumber and the total from Arena.getDaysCount() as its two
                        // format arguments.
                        Text(
                            text = stringResource(R.string.challenge_day_completed, dayNumber, Arena.getDaysCount()),
                            modifier = Modifier.padding(top = 2.dp),
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }
                Divider(
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
                    color = Color(0x4DC6C6C8),
                )
                Text(
                    text = stringResource(R.string.arena_day_description),
                    modifier = Modifier.padding(start = 8.dp, top = 20.dp, end = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Receives countdownMillis, which ArenaBottomSheet fills with the ready state's
                // remainingSeconds.
                ArenaCountdown(
                    Modifier.padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 24.dp),
                    countdownMillis,
                )
                // Picks one action button. A daysLeft of 0 or below shows unlock instead of the
                // workout button. Null or a positive count falls through to the download state, so
                // daysLeft 2 with DOWNLOADED shows start workout.
                if (daysLeft != null && daysLeft <= 0) {
                    SevenPrimaryButton(
                        Modifier.padding(top = 16.dp),
                        R.string.unlock,
                        iconStart = painterResource(R.drawable.ic_lock_open),
                        onClick = onUnlockClick,
                    )
                } else {
                    // DOWNLOADING shows a button that opens the downloading dialog, and DOWNLOADED
                    // shows the start workout button.
                    when (downloadState) {
                        ArenaViewState.Ready.DownloadState.DOWNLOADING -> SevenPrimaryButton(
                            Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                            R.string.downloading_dots,
                            true,
                            onClick = onDownloadingClick,
                        )
                        ArenaViewState.Ready.DownloadState.DOWNLOADED -> SevenPrimaryButton(
                            Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp),
                            R.string.start_workout,
                            onClick = onStartClick,
                        )
                    }
                }
                // Any non-null daysLeft, 0 and negatives included, adds the badge; without it a
                // 16dp spacer keeps the card's bottom spacing.
                if (daysLeft != null) {
                    freeUserBadge(Modifier.padding(top = 20.dp), daysLeft, onUnlockClick)
                } else {
                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }

    @Composable
    fun freeUserBadge(modifier: Modifier = Modifier, daysLeft: Int, onUnlockClick: () -> Unit) {
    }

    /**
     * Lays out contestants as a horizontally scrolling row of columns, each rowCount cells tall
     * and filled from the middle outwards. It derives the cell size from gridHeight, builds the
     * grid, runs computeBracketLayout when either step flag is set, and draws each column with
     * contestantsColumn. doFirstStep slides tiles by the computed offsets, showBracket switches to
     * the final placement with no animation, and losingContestants are hidden.
     */
    @Composable
    private fun BoxWithConstraintsScope.contestantsGridContent(
        gridHeight: Dp,
        rowCount: Int,
        contestants: List<ArenaContestants>,
        doFirstStep: Boolean,
        doSecondStep: Boolean,
        losingContestants: List<ArenaContestants>,
        listState: LazyListState,
        showBracket: Boolean,
    ) {
        // Dividing by rowCount - 1 requires rowCount above 1; ArenaReady passes 4 or 6. A 400dp
        // gridHeight with rowCount 6 gives 80dp tall, 72dp wide cells, and any change of
        // gridHeight animates over one second.
        val cellSize = gridHeight.value / (rowCount - 1)
        val cellHeight by animateDpAsState(cellSize.dp, tween(1000))
        val cellWidth by animateDpAsState((cellSize * 0.9).dp, tween(1000))

        // Start index of each of the first ten columns, ordered from the middle column outwards
        val columnStarts = remember(rowCount) {
            (0 until 9).map { (if (it.isOdd) (10 - it) / 2 else (it + 10) / 2) * rowCount }.distinct()
        }
        // Rows of a column, ordered from the middle row outwards
        val rowOrder = remember(rowCount) {
            (0 until rowCount - 2).map { if (it.isOdd) (rowCount - it) / 2 else (it + rowCount) / 2 }.distinct()
        }
        // Worked example for rowCount 6: columnStarts holds columns 5, 4, 6, 3, 7, 2, 8, 1, 9,
        // each times 6, and rowOrder holds rows 3, 2, 4, 1. centerIndices therefore has 36 cells,
        // starting with row 3 of each listed column. Column 0 and the first and last row of every
        // column are never center cells, so they fill only through the fallback below. The grid is
        // rebuilt only when contestants or rowCount change.
        val grid = remember(contestants, rowCount) {
            // At least rowCount * 10 cells, so ten full columns always exist, and never fewer
            // cells than contestants, so everyone gets one. For 63 contestants and rowCount 6 the
            // list has 63 cells.
            val cells = arrayOfNulls<ArenaContestants>(contestants.size.coerceAtLeast(rowCount * 10)).toMutableList()
            // Every index is below rowCount * 10, because listed columns reach at most 9 and rows
            // at most rowCount - 2, so these writes stay inside the list. The indices are also
            // distinct, since each row is smaller than rowCount.
            val centerIndices = rowOrder.flatMap { row -> columnStarts.map { it + row } }
            // Fill the cells from the center outwards, the rest go into the first free cells
            contestants.take(centerIndices.size).forEachIndexed { index, contestant ->
                cells[centerIndices[index]] = contestant
            }
            // With 40 contestants and rowCount 6, the 4 left over go to the first free cells,
            // indices 0 to 3, which are the top of column 0.
            contestants.drop(centerIndices.size).forEach { contestant ->
                val freeIndex = cells.indexOfFirst { it == null }
                // The list has at least as many cells as contestants and the center writes never
                // overlap, so a free cell is always found and this check never skips anyone.
                if (freeIndex != -1) {
                    cells[freeIndex] = contestant
                }
            }
            // Splits the flat list into columns of rowCount cells. The last column is shorter when
            // the cell count is not a multiple, so 63 cells give ten columns of 6 and one of 3.
            cells.chunked(rowCount)
        }
        // Recomputed whenever a step flag, the grid, the losers or the animated cell size changes,
        // so it reruns on every frame of a cell size animation. With both steps off it returns no
        // offsets and the unchanged grid. contestantsColumn reads offsets only while doFirstStep
        // is set, so the empty list is never indexed.
        val bracket = remember(doFirstStep, doSecondStep, grid, losingContestants, cellHeight, cellWidth) {
            if (!doFirstStep && !doSecondStep) {
                Pair(emptyList<Nothing>(), grid)
            } else {
                computeBracketLayout(grid, losingContestants, cellHeight.value, cellWidth.value, doSecondStep)
            }
        }
        // The row is cellWidth wider than the available width, and the negative spacing overlaps
        // columns by half a cell, placing neighbours cellWidth / 2 apart. A required width above
        // the constraint is centered, so the row runs half a cell past each edge.
        LazyRow(
            modifier = Modifier.requiredWidth(maxWidth + cellWidth),
            state = listState,
            horizontalArrangement = Arrangement.spacedBy(-cellWidth / 2),
        ) {
            // showBracket draws the final placement from computeBracketLayout. Otherwise the
            // original grid is drawn, and any movement comes from the per-tile offsets.
            val columns = if (showBracket) bracket.second else grid
            itemsIndexed(columns) { index, column ->
                contestantsColumn(
                    index,
                    column,
                    cellHeight,
                    rowCount,
                    cellWidth,
                    losingContestants,
                    showBracket,
                    doFirstStep,
                    bracket,
                )
            }
        }
    }

    // One column of the grid; odd columns are shifted up by half a cell
    @Composable
    private fun contestantsColumn(
        index: Int,
        column: List<ArenaContestants?>,
        cellHeight: Dp,
        rowCount: Int,
        cellWidth: Dp,
        losingContestants: List<ArenaContestants>,
        showBracket: Boolean,
        doFirstStep: Boolean,
        bracket: Pair<List<List<Pair<Dp, Dp>>>, List<List<ArenaContestants?>>>,
    ) {
        // Each column is rowCount cells tall whatever its constraints. Odd columns move up half a
        // cell, and together with the half-cell horizontal overlap this makes the staggered
        // pattern that the diagonal steps of computeBracketLayout rely on.
        Column(
            modifier = Modifier
                .requiredHeight(cellHeight * rowCount)
                .offset(y = if (index % 2 == 0) 0.dp else -(cellHeight / 2)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Losers stay in their cells but are drawn invisible, so the remaining tiles do not
            // jump. Animation is off while the bracket is shown, so the switch to the final
            // placement is instant. Offsets apply only while doFirstStep runs on the original
            // grid.
            column.forEachIndexed { rowIndex, contestant ->
                when (contestant) {
                    // An empty cell still takes a full cell, so the rows of all columns stay
                    // aligned.
                    null -> Box(modifier = Modifier.width(cellWidth).height(cellHeight))
                    else -> GridItem(
                        modifier = Modifier.width(cellWidth).height(cellHeight),
                        contestants = contestant,
                        visible = !losingContestants.contains(contestant),
                        animate = !showBracket,
                        offset = if (showBracket || !doFirstStep) 0.dp to 0.dp else bracket.first[index][rowIndex]
                    )
                }
            }
        }
    }

    // Diamond outline for a GenericShape through the midpoints of the bounds' edges
    private fun Path.diamondOutline(size: Size, layoutDirection: LayoutDirection) {
        // The corners go top, right, bottom, left; layoutDirection is not read, so the shape is
        // the same in right-to-left layouts.
        moveTo(size.width / 2f, 0f)
        lineTo(size.width, size.height / 2f)
        lineTo(size.width / 2f, size.height)
        lineTo(0f, size.height / 2f)
        close()
    }

    /**
     * The count both chooses the plural form and fills its argument.
     */
    @Composable
    private fun freeUserBadgeContent(freeDaysLeft: Int) {
        Text(
            text = pluralStringResource(
                R.plurals.free_days_left,
                freeDaysLeft,
                freeDaysLeft
            ),
            modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
        )
    }

    /**
     * Maps the ready state onto ArenaBottomSheet. onStartWorkout goes to the start button,
     * onBoostContestant to the downloading button, onDevLockPlay to unlock, onDevUnlockPlay to the
     * lobby button and onDevRemoveAchievements to the card tap.
     */
    @Composable
    private fun arenaReadyContent(
        ready: ArenaViewState.Ready,
        onStartWorkout: () -> Unit,
        onBoostContestant: () -> Unit,
        onDevLockPlay: () -> Unit,
        onDevUnlockPlay: () -> Unit,
        onDevRemoveAchievements: () -> Unit,
    ) {
        val arena = ready.arena
        // A null currentDay is shown as day 0, and the lobby count is the sum of the sizes of both
        // contestant lists.
        ArenaBottomSheet(
            isWorkoutDone = arena.didDailyWorkout,
            dayIndex = arena.currentDay ?: 0,
            remainingSeconds = ready.remainingSeconds,
            onStartClick = onStartWorkout,
            onDownloadingClick = onBoostContestant,
            onUnlockClick = onDevLockPlay,
            onLobbyClick = onDevUnlockPlay,
            onWorkoutClick = onDevRemoveAchievements,
            downloadState = ready.workoutDownloadState,
            freeDaysLeft = ready.freeDaysLeft,
            contestantsCount = (arena.currentContestants + arena.finishedContestants).size,
        )
    }

    @Composable
    private fun arenaReadyDismissContent(onDismissFirstDayBottomSheet: () -> Unit) {
        firstDayBottomSheet(
            onContinueClick = onDismissFirstDayBottomSheet
        )
    }

    /**
     * Computes where survivors slide to fill the cells freed by losers. Losers are cleared first.
     * Step 1 then repeats passes until nothing moves, and step 2 does the same in the mirrored
     * direction when doSecondStep is set. Each move goes to a neighbouring list with a half-cell
     * diagonal offset, added at the contestant's cell in the input grid. The result holds these
     * offsets, shaped like the input, and the final placement.
     */
    fun computeBracketLayout(
        paddedContestantsColumn: List<List<ArenaContestants?>>,
        losingContestants: List<ArenaContestants>,
        cellHeight: Float,
        cellWidth: Float,
        doSecondStep: Boolean
    ): Pair<List<List<Pair<Dp, Dp>>>, List<List<ArenaContestants?>>> {
        // maxRows counts the outer lists, which are drawn as columns, and maxColumns counts the
        // cells of the first one, so a 10 by 6 grid gives 10 and 6. An empty grid returns at once
        // with no offsets.
        val maxRows = paddedContestantsColumn.size
        val maxColumns = paddedContestantsColumn.firstOrNull()?.size ?: return Pair(emptyList(), paddedContestantsColumn)

        // Losers become null here, which frees the cells survivors move into; membership is
        // decided by equality.
        var updatedContestantColumns = paddedContestantsColumn.map { row ->
            row.map{ contestant ->
                if (contestant in losingContestants){
                    null
                } else {
                    contestant
                }
            }.toMutableList()
        }

        // Offsets start at zero for every cell. They keep the shape of the input grid and are
        // indexed by original position throughout.
        var allOffsetsColumns = updatedContestantColumns.map { row ->
            row.map {
                Pair(0.dp, 0.dp)
            }.toMutableList()
        }

        //Step 1

        var hasMovement = true
        // Passes repeat until one moves nothing. A contestant moved into the next list can be
        // visited again later in the same pass, so it may take several steps in one pass.
        while (hasMovement){
            hasMovement = false
            var previousRowSparsity = 0
            updatedContestantColumns.forEachIndexed { rowIndex, contestantsRow ->
                val columnWindow = ceil((maxRows-previousRowSparsity).toFloat() / maxRows * maxColumns)
                contestantsRow.forEachIndexed { columnIndex, contestant ->
                    if (contestant != null) {
                        var offsetX = 0.dp
                        var offsetY = 0.dp
                        if (columnIndex < columnWindow) {
                            // offset right if the next one is empty
                            val nextColumn = rowIndex + 1
                            // From an even list the target is the next index, and from an odd list
                            // the same index, because odd columns are drawn half a cell higher.
                            // Either way the tile ends half a cell right and half a cell down, so
                            // for 72 by 80dp cells a move adds 36dp and 40dp. The last list has no
                            // next one, so getOrNull skips it.
                            updatedContestantColumns.getOrNull(nextColumn)?.let { nextRow ->
                                val nextColIndex = if (rowIndex%2 == 0) {
                                    columnIndex + 1
                                } else {
                                    columnIndex
                                }
                                // The target must lie inside this list's window and inside the
                                // next list, which may be the shorter last one, and it must be
                                // empty.
                                if (nextColIndex < columnWindow && nextColIndex < nextRow.size && nextRow[nextColIndex] == null) {
                                    //it's empty, move this thing to the right
                                    updatedContestantColumns[rowIndex][columnIndex] = null
                                    updatedContestantColumns[nextColumn][nextColIndex] = contestant
                                    offsetX += (0f + cellWidth/2f).dp
                                    offsetY += (0f + cellHeight/2f).dp
                                    hasMovement = true
                                }
                                // This runs whether or not the tile moved and adds zero when it
                                // did not. The tile is found by its position in the unchanged
                                // input grid, so all its moves add up in one cell.
                                val newPosition = Pair(offsetX, offsetY)
                                val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                    row.contains(contestant)
                                }
                                val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                    column == contestant
                                }
                                val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                            }

                        } else {
                            // offset left if the previous one is empty
                            val previousColumn = rowIndex - 1
                            // Beyond the window a tile looks at the previous list: the same index
                            // from an even list and one less from an odd one. That lands half a
                            // cell left and half a cell up, so both offsets shrink by half a cell.
                            // The first list has no previous one, so getOrNull skips it.
                            updatedContestantColumns.getOrNull(previousColumn)?.let { previousRow ->
                                val previousColIndex = if (rowIndex%2 == 0) {
                                    columnIndex
                                } else {
                                    columnIndex - 1
                                }
                                // The target index must lie above this list's window, and the cell
                                // must be empty.
                                if (previousColIndex > columnWindow && previousRow[previousColIndex] == null) {
                                    //it's empty, move this to left
                                    updatedContestantColumns[rowIndex][columnIndex] = null
                                    updatedContestantColumns[previousColumn][previousColIndex] = contestant
                                    offsetX -= (0f + cellWidth/2f).dp
                                    offsetY -= (0f + cellHeight/2f).dp
                                    hasMovement = true
                                }
                                val newPosition = Pair(offsetX, offsetY)
                                val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                    row.contains(contestant)
                                }
                                val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                    column == contestant
                                }
                                val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                            }
                        }
                    }
                }
                // The window is derived from the list's position, so this counter always equals
                // rowIndex.
                previousRowSparsity++
            }
        }

        // Step 2 mirrors step 1. Its window grows from the first list to the last: 0, 1, 2, 2, 3,
        // 3, 4, 5, 5, 6 for 10 lists of 6. Tiles inside it move down-left, and tiles beyond it
        // move up-right.
        if (doSecondStep) {
            //Step 2
            var hasMovement = true

            // It starts from step 1's placement and adds to the same offsets, so a tile's final
            // offset is the sum of both steps.
            while (hasMovement) {
                hasMovement = false
                var previousRowSparsity = 0
                updatedContestantColumns.forEachIndexed { rowIndex, contestantsRow ->
                    val columnWindow =
                        ceil(maxColumns - (maxRows - previousRowSparsity).toFloat() / maxRows * maxColumns)
                    contestantsRow.forEachIndexed { columnIndex, contestant ->
                        if (contestant != null) {
                            var offsetX = 0.dp
                            var offsetY = 0.dp
                            if (columnIndex < columnWindow) {
                                // offset left if the previous one is empty
                                val previousColumn = rowIndex - 1
                                // Inside the window a tile looks at the previous list: the next
                                // index from an even list and the same index from an odd one. That
                                // lands half a cell left and half a cell down, so x shrinks and y
                                // grows by half a cell.
                                updatedContestantColumns.getOrNull(previousColumn)?.let { previousRow ->
                                    val previousColIndex = if (rowIndex%2 == 0) {
                                        columnIndex + 1
                                    } else {
                                        columnIndex
                                    }
                                    // The target index must be below the window, which also keeps
                                    // it inside the previous list, since only the last list can be
                                    // shorter than maxColumns.
                                    if (previousColIndex < columnWindow && previousRow[previousColIndex] == null) {
                                        //it's empty, move this to left
                                        updatedContestantColumns[rowIndex][columnIndex] = null
                                        updatedContestantColumns[previousColumn][previousColIndex] = contestant
                                        offsetX -= (0f + cellWidth/2f).dp
                                        offsetY += (0f + cellHeight/2f).dp
                                        hasMovement = true
                                    }
                                    val newPosition = Pair(offsetX, offsetY)
                                    val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                        row.contains(contestant)
                                    }
                                    val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                        column == contestant
                                    }
                                    val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                    val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                    allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                                }

                            } else {
                                // offset right if the next one is empty
                                val nextColumn = rowIndex + 1
                                // Beyond the window a tile looks at the next list: the same index
                                // from an even list and one less from an odd one. That lands half
                                // a cell right and half a cell up.
                                updatedContestantColumns.getOrNull(nextColumn)?.let { nextRow ->
                                    val nextColIndex = if (rowIndex%2 == 0) {
                                        columnIndex
                                    } else {
                                        columnIndex - 1
                                    }
                                    // The target index must be above the window, and the cell must
                                    // be empty.
                                    if (nextColIndex > columnWindow && nextRow[nextColIndex] == null) {
                                        //it's empty, move this to right
                                        updatedContestantColumns[rowIndex][columnIndex] = null
                                        updatedContestantColumns[nextColumn][nextColIndex] = contestant
                                        offsetX += (0f + cellWidth/2f).dp
                                        offsetY -= (0f + cellHeight/2f).dp
                                        hasMovement = true
                                    }
                                    val newPosition = Pair(offsetX, offsetY)
                                    val newRowIndex = paddedContestantsColumn.indexOfFirst { row ->
                                        row.contains(contestant)
                                    }
                                    val newColumnIndex = paddedContestantsColumn[newRowIndex].indexOfFirst { column ->
                                        column == contestant
                                    }
                                    val previousPosition = allOffsetsColumns[newRowIndex][newColumnIndex]
                                    val updatedCombinedOffset = Pair(previousPosition.first+newPosition.first,previousPosition.second+newPosition.second)
                                    allOffsetsColumns[newRowIndex][newColumnIndex] = updatedCombinedOffset
                                }
                            }
                        }
                    }
                    previousRowSparsity++
                }
            }
        }

        // First come the offsets per cell of the input grid, which GridItem animates while the
        // original grid is shown. Second comes the final placement, drawn directly when
        // showBracket is set.
        return Pair(allOffsetsColumns, updatedContestantColumns)
    }


    /**
     * Wraps revealLayout as a modifier; BottomSheet feeds it an animated value between 0 and 1.
     */
    fun Modifier.offsetLayout(
        expandedRatio: Float
    ) = layout { measurable, constraints ->
        revealLayout(expandedRatio, measurable, constraints)
    }

    /**
     * Chooses the view for each arenaViewState value. Won and lost start their result screens
     * once, Exit closes the fragment and Error offers a retry.
     */
    @Composable
    fun ArenaScreen() {
        // observeAsState yields null until the LiveData delivers a value, and null composes
        // nothing.
        val result = viewModel.arenaViewState.observeAsState().value

        when (result) {
            null -> Unit
            ArenaViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }
            is ArenaViewState.Ready -> {
                // Each callback is remembered with the fragment as a key, and also the state when
                // it uses it, so the same lambda instances are passed while the state stays
                // unchanged. The mapping is: seventh starts the workout, eighth shows the
                // downloading dialog, ninth opens club info, tenth the lobby, eleventh dismisses
                // the first-day sheet, twelfth opens the contestants list and thirteenth handles a
                // workout card tap.
                ArenaReady(
                    result,
                    remember(this, result) {
                        { onStartWorkoutClick(result) }
                    },
                    remember(this) {
                        { showDownloadingDialog() }
                    },
                    remember(this) {
                        { openSevenClubInfo() }
                    },
                    remember(this, result) {
                        { openLobby(result) }
                    },
                    remember(this) {
                        { dismissFirstDayBottomSheet() }
                    },
                    remember(this, result) {
                        { openContestants(result) }
                    },
                    remember(result, this) {
                        { onWorkoutClick(result) }
                    }
                )
            }
            is ArenaViewState.GoToArenaWonScreen -> {
                // The first composition of this state sets hasFetchedData and starts the completed
                // screen. When the branch is composed again afterwards, the effect runs
                // pauseCoroutine on the IO dispatcher and then closes the fragment. Once the flag
                // is set, onResume stops fetching.
                if (hasFetchedData) {
                    LaunchedEffect(Unit) {
                        // withContext returns to the effect's own context before onBackPressed
                        // runs.
                        withContext(Dispatchers.IO) {
                            pauseCoroutine()
                        }
                        baseActivity.onBackPressed()
                    }
                } else {
                    hasFetchedData = true
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA_COMPLETED,
                        false,
                        result.arenaId.toString()
                    )
                }
            }
            is ArenaViewState.GoToArenaLostScreen -> {
                // Same once-only pattern as the won state. The lost screen gets the day, the
                // number of users beaten and the personal best flag as strings.
                if (hasFetchedData) {
                    LaunchedEffect(Unit) {
                        withContext(Dispatchers.IO) {
                            pauseCoroutine()
                        }
                        baseActivity.onBackPressed()
                    }
                } else {
                    hasFetchedData = true
                    WorkoutBrowsableActivity.startActivity(
                        context,
                        InnerFragmentType.ARENA_LOST,
                        true,
                        result.day.toString(),
                        result.userBeaten.toString(),
                        result.isPersonalBest.toString()
                    )
                }
            }
            // Exit closes the fragment directly from composition.
            ArenaViewState.Exit -> {
                baseActivity.onBackPressed()
            }
            ArenaViewState.Error -> {
                // Retry reloads through refreshData.
                Error {
                    refreshData()
                }
            }
        }
    }

    /**
     * A sheet aligned to the bottom of the given BoxScope that slides in over one second. Expanded
     * animates the reveal fraction to 1 and collapsed to 0, and revealLayout turns that into a
     * downward shift of up to the full height. ArenaReady uses it for the first-day sheet.
     */
    @Composable
    fun BottomSheet(
        boxScope: BoxScope,
        modifier: Modifier = Modifier,
        expanded: Boolean = false,
        content: @Composable () -> Unit
    ) {
        val animatedFloat: State<Float> = animateFloatAsState(
            targetValue = if (expanded) 1F else 0F,
            animationSpec = tween(durationMillis = 1000)
        )

        // The BoxScope is passed in because align exists only inside that scope. Alignment comes
        // before the shift, so the sheet is pushed down from the bottom edge.
        val newModifier =
            with(boxScope) {
                modifier.align(Alignment.BottomCenter)
            }.offsetLayout(animatedFloat.value)

        // Clipped to 28dp top corners before the white background is drawn, so the background
        // follows the rounded shape.
        Surface(
            modifier = newModifier
                .clip(
                    RoundedCornerShape(
                        topStart = 28.dp,
                        topEnd = 28.dp
                    )
                )
                .background(Color.White)
        ) {
            BottomSheetColumn(
                content = content
            )
        }
    }

    /**
     * The sheet body has the lobby button on top. Below it is either the done card, filling the
     * remaining height, or the not-done card in a vertical scroll. The whole column is pulled 24dp
     * up. On the last day, where dayIndex equals Arena.getDaysCount(), hideNextWorkout removes the
     * countdown to a next workout.
     */
    @Composable
    fun ArenaBottomSheet(
        isWorkoutDone: Boolean,
        dayIndex: Int,
        remainingSeconds: Long,
        onStartClick: () -> Unit,
        onDownloadingClick: () -> Unit,
        onUnlockClick: () -> Unit,
        onLobbyClick: () -> Unit,
        onWorkoutClick: () -> Unit,
        downloadState: ArenaViewState.Ready.DownloadState,
        freeDaysLeft: Int? = null,
        contestantsCount: Int,
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
                .offset(y = (-24).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LobbyButton(
                Modifier.padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                contestantsCount,
                onLobbyClick
            )

            if (isWorkoutDone) {
                ArenaCardWorkoutDone(
                    modifier = Modifier.weight(1f, true)
                        .padding(start = 20.dp, end = 20.dp, bottom = 8.dp),
                    day = dayIndex,
                    time = remainingSeconds,
                    badgeCount = freeDaysLeft,
                    hideNextWorkout = dayIndex == Arena.getDaysCount(),
                    onBadgeClick = onUnlockClick,
                    onCardClick = onWorkoutClick
                )

            } else {
                // The not-done card scrolls inside this Box so it stays reachable when it is
                // taller than the sheet.
                Box(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                ) {
                    ArenaCardWorkoutNotDone(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp),
                        dayNumber = dayIndex,
                        countdownMillis = remainingSeconds,
                        onStartClick = onStartClick,
                        onDownloadingClick = onDownloadingClick,
                        onUnlockClick = onUnlockClick,
                        onArenaCardClick = onWorkoutClick,
                        downloadState = downloadState,
                        daysLeft = freeDaysLeft,
                    )
                }
            }
        }
    }

    /**
     * A sheet of a fixed sheetHeight in dp, aligned to the bottom of the enclosing Box, with an
     * 8dp shade strip above its white content.
     */
    @Composable
    fun BoxScope.BottomSheetWithTopShade(
        modifier: Modifier = Modifier,
        isVisible: Boolean = false,
        sheetHeight: Float,
        content: @Composable () -> Unit,
    ) {
        // The sheet slides up into place when visible and drops below its height otherwise.
        val animateShift = animateDpAsState(
            targetValue = if (isVisible) {
                sheetHeight.dp
            } else {
                -24.dp
            },
            animationSpec = tween(1_000)
        )
        // Visible gives a shift of 0. Hidden gives sheetHeight + 24dp, so a 600dp sheet sits 624dp
        // down, fully below its slot, and the change animates over one second.
        val bottomSheetShift = sheetHeight.dp - animateShift.value

        Column(
            modifier = modifier
                .requiredHeight(sheetHeight.dp)
                .offset(y = bottomSheetShift)
                .align(Alignment.BottomCenter)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The shade strip is a vertical gradient from transparent to a translucent black,
            // dimmed further by alpha 0.2.
            Box(
                modifier = Modifier.height(8.dp)
                    .fillMaxWidth()
                    .background(
                        brush = Brush.verticalGradient(
                            0f to Color.Transparent,
                            1f to Color(0x66000000),
                        ),
                        alpha = 0.2f
                    )
            ) {}
            Box(
                modifier = Modifier.background(Color.White)
            ) {
                content()
            }
        }
    }

    /**
     * Card for a finished day. The upper part takes all spare height and calls onCardClick without
     * a ripple. It shows the completed badge, the day, a completed label and, for a non-null
     * badgeCount, the free days badge. The lower part shows the countdown to the next workout
     * unless hideNextWorkout is set.
     */
    @Composable
    fun ArenaCardWorkoutDone(
        modifier: Modifier = Modifier,
        day: Int,
        time: Long,
        badgeCount: Int? = null,
        hideNextWorkout: Boolean,
        onBadgeClick: () -> Unit,
        onCardClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .padding(start = 16.dp, end = 16.dp)
                .scrollable(
                    state = rememberScrollState(),
                    orientation = Orientation.Vertical
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onCardClick() }
                    ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CompletedIcon(modifier = Modifier.size(112.dp), day = day)
                Text(
                    text = stringResource(R.string.arena_day, day),
                    fontWeight = FontWeight.Medium,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(top = 12.dp)
                )
                Text(
                    text = stringResource(R.string.completed_one),
                    style = MaterialTheme.typography.bodyLarge,
                    modifier = Modifier.padding(top = 8.dp)
                )
                if (badgeCount != null) {
                    freeUserBadge(
                        modifier = Modifier.padding(top = 8.dp),
                        daysLeft = badgeCount,
                        onUnlockClick = onBadgeClick
                    )
                }
            }

            if (!hideNextWorkout) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // Upper-cased with the current locale's rules.
                    Text(
                        text = stringResource(R.string.next_workout_in).toUpperCase(Locale.current),
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                    // time carries the ready state's remainingSeconds.
                    ArenaCountdown(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            bottom = 16.dp
                        ),
                        seconds = time
                    )
                }
            }
        }
    }



    /**
     * The day badge with a 36dp checkmark at its bottom-end corner, raised 2dp.
     */
    @Composable
    fun CompletedIcon(
        modifier: Modifier = Modifier,
        day: Int
    ) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            ArenaBadge(modifier = modifier.fillMaxSize(), count = day)
            Checkmark(
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.BottomEnd)
                    .offset(y = (-2).dp)
            )
        }
    }

    /**
     * A pill showing the number of remaining contestants, scaled by a pulse. The effect restarts
     * on every change of index or count, so each elimination starts a new
     * ArenaFragmentPulseAnimation on the same Animatable, which begins at scale 1.
     */
    @Composable
    fun ContestantsBadge(modifier: Modifier = Modifier, index: Int, count: Int) {
        val scale = remember { Animatable(1f) }
        LaunchedEffect(index, count) {
            ArenaFragmentPulseAnimation(index, count, scale)
        }

        ElevatedCard(
            modifier = modifier
                .padding(8.dp)
                .scale(scale.value),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFF4F9FD))
        ) {
            // index both chooses the plural form and is the number shown.
            Text(
                text = pluralStringResource(R.plurals.contestants_count, index, index),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }

    /**
     * Drives the ready screen in order. The elimination reveal runs first. Then the workout sheet
     * appears and, for an eliminated user, the overlay fades in. The grid, badge and first-day
     * sheet follow from the state's flags.
     */
    @Composable
    fun ArenaReady(
        state: ArenaViewState.Ready,
        onSeventh: () -> Unit = {},
        onEighth: () -> Unit = {},
        onNinth: () -> Unit = {},
        onTenth: () -> Unit = {},
        onEleventh: () -> Unit = {},
        onTwelfth: () -> Unit = {},
        onThirteenth: () -> Unit = {}
    ) {
        val configuration = LocalConfiguration.current

        // The sheet starts visible only when neither the contestants drop-off nor the first-day
        // sheet is pending; otherwise the effect below shows it after the reveal.
        var showSheet by remember { mutableStateOf(!state.showContestantsDropOff && !state.showFirstDayBottomSheet) }
        var eliminationRevealComplete by remember { mutableStateOf(false) }
        // Fades the elimination overlay from 0 to 1 over two seconds once
        // eliminationRevealComplete is set.
        var showJumbotron = animateFloatAsState(targetValue = if (eliminationRevealComplete) 1f else 0f, animationSpec = tween(durationMillis = 2000))
        // Losers revealed so far. The grid hides these, and the badge subtracts their count from
        // the total.
        val shuffledContestants = remember { mutableStateOf(emptyList<ArenaContestants>()) }
        var showDetails by remember { mutableStateOf(false) }
        var showFreeUserBanner by remember { mutableStateOf(false) }
        var arenaIsLocked by remember { mutableStateOf(false) }

        // Restarts when the losers or the first-day flag change. Losers are appended one every
        // 800ms, so 5 losers take 4 seconds. Then the sheet is shown unless the first-day sheet is
        // up, and an eliminated user gets the overlay 1125ms later.
        LaunchedEffect(state.losingContestants, state.showFirstDayBottomSheet) {
            for (losers in state.losingContestants) {
                delay(800)
                shuffledContestants.value = shuffledContestants.value + losers
            }

            if (!state.showFirstDayBottomSheet) {
                showSheet = true
            }

            if (state.userEliminated != null) {
                delay(1125)
                eliminationRevealComplete = true
            }
        }

        // The overlay sits above everything with zIndex 1. Its empty click handler, which has no
        // indication, takes the taps, so nothing beneath reacts.
        if (eliminationRevealComplete) {
            Box(
                modifier = Modifier
                    .alpha(showJumbotron.value)
                    .zIndex(1f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { }
                    )
            ) {
                // Without elimination data nothing further is composed
                val userEliminated = state.userEliminated ?: return
                ArenaLostScreenReady(
                    arenaDay = userEliminated.day,
                    contestantsBeaten = userEliminated.contestantsBeaten,
                    highScore = userEliminated.isPersonalBest,
                    topAlpha = 0.9f
                ) {
                    // Closing the overlay goes through the activity's back dispatcher.
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }

        Box(
            modifier = Modifier
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFFFB800),
                            Color(0xFFFD7D21)
                        ),
                    )
                )
        ) {
            // The grid's height is a quarter of the screen while the sheet is shown and the whole
            // screen otherwise, animated over a second. On an 800dp screen that is 200dp or 800dp.
            val spacerHeight by animateDpAsState(
                targetValue = if (showSheet)
                    (configuration.screenHeightDp * 0.25).dp
                else
                    configuration.screenHeightDp.dp,
                animationSpec = tween(durationMillis = 1000)
            )

            Image(
                painter = painterResource(R.drawable.close),
                contentDescription = stringResource(R.string.close),
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .size(36.dp)
                    .zIndex(1f)
                    .shadow(8.dp, CircleShape)
                    .clickable {
                        activity?.onBackPressedDispatcher?.onBackPressed()
                    }
            )

            // The cell size comes from maxHeight, not the grid's own height: half the screen with
            // the sheet and the whole screen without it. Screens under 600dp tall get 4 cells per
            // column and others 6, so an 800dp screen with the sheet gets 400 / 5 = 80dp cells.
            // The grid is lifted 100dp while the first-day sheet is up.
            ContestantsGrid(
                modifier = Modifier
                    .height(spacerHeight)
                    .offset(y = if (state.showFirstDayBottomSheet) (-100).dp else 0.dp),
                maxHeight = if (showSheet)
                    (configuration.screenHeightDp * 0.5).dp
                else
                    configuration.screenHeightDp.dp,
                columns = if (configuration.screenHeightDp.dp < 600.dp) 4 else 6,
                contestants = state.currentAndLosingContestants,
                contributions = shuffledContestants.value,
                onClick = onTwelfth,
                shouldScrollToBottom = showDetails,
                shouldShowFreeUserWarning = showFreeUserBanner,
                arenaIsLocked
            )

            // The remaining-count badge is shown only while the sheet is hidden and no first-day
            // sheet is up. For 50 contestants with 3 revealed it shows 47.
            if (!showSheet && !state.showFirstDayBottomSheet) {
                ContestantsBadge(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 24.dp),
                    index = state.currentAndLosingContestants.size - shuffledContestants.value.size,
                    count = state.currentAndLosingContestants.size
                )
            }

            // The workout sheet is 75% of the screen tall, nudged 32dp down and kept above the
            // navigation bar.
            BottomSheetWithTopShade(
                modifier = Modifier
                    .offset(y = 32.dp)
                    .navigationBarsPadding(),
                isVisible = showSheet,
                sheetHeight = configuration.screenHeightDp * 0.75f,
                content = {
                    arenaReadyContent(
                        ready = state,
                        onStartWorkout = onSeventh,
                        onBoostContestant = onEighth,
                        onDevLockPlay = onNinth,
                        onDevUnlockPlay = onTenth,
                        onDevRemoveAchievements = onThirteenth
                    )
                }
            )

            // The first-day sheet is drawn last, so it covers the workout sheet, and it is
            // expanded exactly while the state's showFirstDayBottomSheet is true.
            BottomSheet(
                this,
                modifier = Modifier
                    .offset(y = 32.dp)
                    .navigationBarsPadding(),
                expanded = state.showFirstDayBottomSheet,
                content = {
                    arenaReadyDismissContent(
                        onDismissFirstDayBottomSheet = onEleventh
                    )
                }
            )
        }
    }

    private val arenaViewModel: ArenaViewModel by activityViewModel()
    private val onboardingViewModel: OnboardingViewModel by activityViewModel()

    /**
     * Wraps contestantsGridContent in a clickable BoxWithConstraints and maps its own flags.
     * shouldScrollToBottom runs the first step, shouldShowFreeUserWarning the second, and
     * arenaIsLocked shows the bracket.
     */
    @Composable
    fun ContestantsGrid(
        modifier: Modifier = Modifier,
        maxHeight: Dp,
        columns: Int,
        contestants: List<ArenaContestants>,
        contributions: List<ArenaContestants>,
        onClick: () -> Unit,
        shouldScrollToBottom: Boolean,
        shouldShowFreeUserWarning: Boolean,
        arenaIsLocked: Boolean
    ) {

        val lazyListState = rememberLazyListState()

        // Keyed on columns, so the list jumps back to its first item only when the number of
        // rows changes, not on every recomposition.
        LaunchedEffect(columns) {
            lazyListState.scrollToItem(0)
        }

        // This shadows the modifier parameter so the click handler reaches the Box. A null
        // indication draws no ripple, and the remembered interaction source survives
        // recomposition.
        val modifier = modifier.clickable(remember { MutableInteractionSource() }, null) {
            onClick()
        }

        // BoxWithConstraints supplies the maxWidth that contestantsGridContent uses for the row's
        // required width.
        BoxWithConstraints(modifier = modifier) {
            contestantsGridContent(
                gridHeight = maxHeight,
                rowCount = columns,
                contestants = contestants,
                doFirstStep = shouldScrollToBottom,
                doSecondStep = shouldShowFreeUserWarning,
                losingContestants = contributions,
                listState = lazyListState,
                showBracket = arenaIsLocked
            )
        }
    }

    /**
     * The error view is centered between the system bars, with a warning icon, a message and a
     * retry button that calls onRetryClicked.
     */
    @Composable
    fun Error(onRetryClicked: () -> Unit = {}) {
        Box(modifier = Modifier.systemBarsPadding(), contentAlignment = Alignment.TopStart) {
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.toast_warning),
                    contentDescription = ""
                )

                Text(
                    text = stringResource(id = R.string.couldnt_load),
                    modifier = Modifier.padding(top = 8.dp)
                )

                SevenPrimaryButton(modifier = Modifier.padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp
                ), textRes = R.string.retry, onClick = { onRetryClicked() })
            }
        }
    }

    // Set once a result screen has been started; on the next composition the fragment closes instead
    @JvmField
    var hasFetchedData: Boolean = false

    /**
     * Explains the arena on its first day with two icon rows and a continue button. Without an
     * argument, continue closes the fragment; ArenaReady passes the dismiss callback instead.
     */
    @Composable
    fun firstDayBottomSheet(onContinueClick: () -> Unit = { baseActivity.onBackPressed() }) =
        Column(
            modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.arena_started),
                style = MaterialTheme.typography.titleLarge
            )
            Column(horizontalAlignment = Alignment.Start) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_arena_started_survive),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(R.string.arena_survive_the_challenge),
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.icon_arena_started_time),
                        tint = MaterialTheme.colorScheme.primary,
                        contentDescription = ""
                    )
                    Text(
                        text = stringResource(R.string.arena_complete_each_arena),
                        modifier = Modifier.padding(start = 8.dp),
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            SevenPrimaryButton(
                modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 40.dp),
                textRes = R.string.continue_title,
                onClick = onContinueClick
            )
        }

    /**
     * Gives the view model its collaborators, taken from this fragment's realm or from shared
     * instances, before onResume fetches any data. A user without a remote id gets an empty user
     * id. The event bus subscription made here is released in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        viewModel.workoutStartHandler = WorkoutStartHandler.newInstance(
            context,
            realm
        )
        viewModel.userId = UserManager.newInstance(realm).currentUser.remoteId ?: ""
        viewModel.dataChangeManager = DataChangeManager.instance
        viewModel.analyticsController = AnalyticsController.instance
        viewModel.subscribeToEventBus()
    }

    /**
     * The whole view is a ComposeView running ArenaContent, with no inflated layout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            ArenaContent()
        }
    }

    /**
     * Pairs with subscribeToEventBus in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    /**
     * Fetches on every resume until a result screen has been started.
     */
    override fun onResume() {
        super.onResume()
        if (hasFetchedData) return

        // A missing arena id reads as the default -1 and closes the fragment without fetching.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
            return
        }

        // The referer defaults to ARENA_CARD when absent, and valueOf throws for a string that is
        // not a Referer name.
        viewModel.fetchAllData(
            arenaId = arenaId,
            baseActivity = baseActivity,
            referer = ArenaViewed.Referer.valueOf(
                requireArguments().getString(ARG_ARENA_VIEWED_REFERER) ?: ArenaViewed.Referer.ARENA_CARD.name
            )
        )
    }

    /**
     * A plain rectangle over the full bounds, used by GridItem for both the border and the clip.
     */
    val arenaShape: GenericShape = GenericShape { size, _ ->
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
    }

    /**
     * A pill clipped to 36dp corners that shows count and calls onClick on tap. The padding lies
     * outside the clip and the click area.
     */
    @Composable
    fun FreeUserBadge(
        modifier: Modifier = Modifier,
        count: Int,
        onClick: () -> Unit = {}
    ){
        Surface(
            modifier = modifier
                .padding(8.dp)
                .clip(RoundedCornerShape(36.dp))
                .clickable{
                    onClick()
                },
            color = Color(0xFFF5F9FD)
        ) {
            Text(text = count.toString())
        }
    }

    /**
     * One contestant tile. Visibility drives the scale, not the alpha, so a hidden tile shrinks to
     * 0 over 750ms. With animate false, changes of visibility and offset take effect at once. The
     * offset moves toward the values from computeBracketLayout.
     */
    @Composable
    fun GridItem(
        modifier: Modifier = Modifier,
        contestants: ArenaContestants,
        visible: Boolean = true,
        animate: Boolean = true,
        offset: Pair<Dp, Dp>,
    ){
        val animatedAlpha by animateFloatAsState(
            targetValue = if (visible) 1f else 0f,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        val animatedX = animateFloatAsState(
            targetValue = offset.first.value,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        val animatedY = animateFloatAsState(
            targetValue = offset.second.value,
            animationSpec = tween(
                durationMillis = if(animate) 750 else 0,
                easing = FastOutLinearInEasing)
        )

        // Converts the animated dp offsets into pixels for the offset modifier
        val offsetLambda = remember(animatedX, animatedY) {
            { density: Density ->
                with(density) {
                    IntOffset(animatedX.value.dp.roundToPx(), animatedY.value.dp.roundToPx())
                }
            }
        }

        // The lambda form of offset reads the animated values while placing, so the tile moves
        // without recomposing. Scale and offset come before border and clip, so the outline
        // shrinks and moves with the tile.
        BoxWithConstraints(
            modifier = modifier
                .fillMaxSize()
                .scale(animatedAlpha)
                .offset(offsetLambda)
                .border(1.dp, Color(0xFFE0E0E0), arenaShape)
                .clip(arenaShape)
                .background(Color.White)
        ){
            // The avatar is sized from this box's maxWidth, which is one cell wide.
            renderAvatar(contestants)
        }
    }
}
