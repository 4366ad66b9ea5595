/*
 * Shows a summary screen for a finished arena, drawn with Compose inside a fragment. onCreate
 * reads the arena id from the arguments, asks the view model to fetch the data and sends an
 * analytics event. onCreateView hosts a ComposeView whose root observes the view model's LiveData:
 * Loading draws a spinner, and Ready draws a gradient header over a body of stats and contestant
 * avatar rows. Taps on stats, avatar rows and the lobby button start WorkoutBrowsableActivity with
 * a fragment type, the arena id and string arguments. The fragment must be built through
 * newInstance, because onCreate calls requireArguments.
 */
package com.zenveria.seven.ui.screens.arenacompleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import com.zenveria.seven.R
import com.zenveria.seven.model.entities.Arena
import com.zenveria.seven.model.entities.ArenaContestants
import com.zenveria.seven.legacy.model.entities.getDayDurationInS
import com.zenveria.seven.model.entities.endOfArena
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaSummaryViewed
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.textDarkPrimary
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.customview.arena.LobbyButton
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * All UI comes from the composable methods below, and each of them reads the same viewModel;
 * baseActivity, used to close the screen, is not declared in this class.
 */
class ArenaCompletedFragment : BrowsableBaseFragment() {

    /**
     * Koin's viewModel() delegate resolves the instance lazily on first access and scopes it to
     * this fragment, so onCreate and every composable share one instance even when the view is
     * rebuilt.
     */
    private val viewModel: ArenaCompletedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -1 marks a missing id. newInstance always puts a Long under ARG_ARENA_ID.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1)

        // If the id is missing, the screen is closed through the activity.
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
        }

        // onCreate runs again when the fragment is recreated, so the data is fetched again then.
        viewModel.fetchAllData(arenaId)

        // Sent on every onCreate, so a recreated fragment reports the view again.
        AnalyticsController.instance.sendEvent(ArenaSummaryViewed())
    }

    /**
     * Each call builds a new ComposeView. Because the state lives in the view model, a rebuilt
     * view starts from the LiveData's current value instead of fetching again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SevenTheme {
                    ArenaCompletedScreen()
                }
            }
        }
    }

    /**
     * Recomposes on every emission of arenaCompletedViewState. The Ready value is captured in each
     * click lambda, so the openers receive the same state that was drawn.
     */
    @Composable
    fun ArenaCompletedScreen() {
        // The value is null until the LiveData first emits. The null branch then draws nothing.
        val viewState: ArenaCompletedViewState? by viewModel.arenaCompletedViewState.observeAsState()

        when (val stateValue = viewState) {
            ArenaCompletedViewState.Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // align(Alignment.Center) on the child overrides the Box's TopStart
                    // contentAlignment, so the spinner sits in the middle of the whole screen.
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }
            is ArenaCompletedViewState.Ready -> {
                ScreenReady(
                    ready = stateValue,
                    onContestantsClick = { openContestantsList(stateValue) },
                    onCompletedClick = { openContestantsCompleted(stateValue) },
                    onBeatenClick = { openContestantsBeaten(stateValue) }
                )
            }
            null -> {
                //nothing to do
            }
        }
    }

    /**
     * Each contestants opener starts the same screen with three positional "true"/"false" strings.
     * Exactly one is "true": the second here, the first for completed, and the third for beaten.
     */
    private fun openContestantsList(state: ArenaCompletedViewState) {
        // The cast throws ClassCastException for any state other than Ready. These openers are
        // only called from lambdas built in the Ready branch, where the state is always Ready.
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_CONTESTANTS,
            true,
            (state as ArenaCompletedViewState.Ready).arena.id.toString(),
            "false",
            "true",
            "false"
        )
    }

    private fun openContestantsCompleted(state: ArenaCompletedViewState) {
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_CONTESTANTS,
            true,
            (state as ArenaCompletedViewState.Ready).arena.id.toString(),
            "true",
            "false",
            "false"
        )
    }

    private fun openContestantsBeaten(state: ArenaCompletedViewState) {
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_CONTESTANTS,
            true,
            (state as ArenaCompletedViewState.Ready).arena.id.toString(),
            "false",
            "false",
            "true"
        )
    }

    /**
     * Places the header above the body in one full-size column; the three callbacks are passed
     * through to Body unchanged.
     */
    @Composable
    fun ScreenReady(
        ready: ArenaCompletedViewState.Ready,
        onContestantsClick: () -> Unit = {},
        onCompletedClick: () -> Unit = {},
        onBeatenClick: () -> Unit = {}
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Header()
            // The -24dp offset moves the body up so its top overlaps the bottom of the header by
            // 24dp. offset changes only where the body is drawn, not the space the column reserves
            // for it.
            Body(
                modifier = Modifier.offset(y = (-24).dp),
                ready = ready,
                onContestantsClick,
                onCompletedClick,
                onBeatenClick
            )
        }
    }

    /**
     * Everything in the header lives inside one fixed 250dp box. The dots image is centred in it,
     * and the inner box carries the close button, title and arena icon.
     */
    @Composable
    fun Header() {
        // The 250dp gradient runs top to bottom through three colour stops at 0, 0.5 and 1.
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(
                    brush = Brush.verticalGradient(
                        0.0f to Color(0xFFFC611F),
                        0.5f to Color(0xFFFFC34E),
                        1.0f to Color(0xFFFFFFFF)
                    ),
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // An empty contentDescription is given to decorative images and icons.
            Image(
                painter = painterResource(id = R.drawable.arena_gradient_dots),
                contentDescription = "",
                modifier = Modifier.padding(top = 16.dp).align(Alignment.Center)
            )

            // systemBarsPadding keeps the close button and title clear of the system bars. The
            // inner box itself is pinned to the bottom of the 250dp header.
            Box(
                modifier = Modifier.systemBarsPadding().align(Alignment.BottomCenter),
                contentAlignment = Alignment.TopStart
            ) {
                // Later siblings in a Box draw on top. zIndex(1f) keeps the close button above the
                // large arena icon that is declared after it.
                Image(
                    painter = painterResource(id = R.drawable.close),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp)
                        .size(36.dp)
                        .zIndex(1f)
                        .shadow(8.dp, CircleShape)
                        .clickable(onClick = ::navigateBack)
                )

                // offset(y = 24.dp) shifts the title 24dp down from the top of the inner box
                // without changing the box's layout.
                Text(
                    text = stringResource(id = R.string.arena_completed),
                    modifier = Modifier.align(Alignment.TopCenter).offset(y = 24.dp),
                    color = MaterialTheme.colorScheme.textDarkPrimary,
                    style = MaterialTheme.typography.titleLarge
                )

                // fillMaxSize makes the icon fill the inner box, and scale(1.5f) enlarges the
                // drawing by half around its centre without changing layout. The icon can
                // therefore spill past the box edges.
                Image(
                    painter = painterResource(id = R.drawable.icon_arena_arena_large),
                    contentDescription = "",
                    modifier = Modifier.align(Alignment.BottomCenter).fillMaxSize().scale(1.5f)
                )
            }
        }
    }

    /**
     * Closing uses the activity's back handling rather than removing the fragment directly.
     */
    private fun navigateBack() {
        baseActivity.onBackPressed()
    }

    /**
     * Draws the optional lobby button, then the stats, then up to two avatar sections, each one
     * gated by the view state. The modifier it receives (the offset from ScreenReady) is applied
     * only to the outer column.
     */
    @Composable
    fun Body(
        modifier: Modifier = Modifier,
        ready: ArenaCompletedViewState.Ready,
        onContestantsClick: () -> Unit,
        onCompletedClick: () -> Unit,
        onBeatenClick: () -> Unit
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // LobbyButton appears only when the view model reports the lobby as available.
            if (ready.isLobbyAvailable) {
                // contestantsSizeAll counts both lists together; for example, 3 current plus 5
                // finished contestants gives 8.
                LobbyButton(
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                    contestantsSizeAll = ready.arena.currentContestants.size + ready.arena.finishedContestants.size,
                    onButtonClick = { startLobby(ready) }
                )
            }

            // Percentage taps go to onContestantsClick, which sets the second flag. Users-beaten
            // taps go to onBeatenClick, which sets the third flag.
            SectionStats(
                modifier = Modifier.padding(top = 48.dp),
                percentage = ready.stats.topFinishPercent,
                usersBeaten = ready.stats.usersBeaten,
                arenasCompleted = ready.stats.arenasCompleted,
                caloriesBurned = ready.stats.caloriesBurned,
                onPercentageClick = onContestantsClick,
                onUsersBeatenClick = onBeatenClick,
            )

            // An empty finished list hides the whole section, heading included.
            if (ready.arena.finishedContestants.isNotEmpty()) {
                SectionContestantsFinished(
                    modifier = Modifier.padding(top = 48.dp),
                    list = ready.arena.finishedContestants,
                    onClick = onContestantsClick
                )
            }

            // Contestants still in the arena are listed only while the arena has not ended.
            if (!ready.hasEnded && ready.arena.currentContestants.isNotEmpty()) {
                // This row is wired to onCompletedClick, so tapping contestants still in the arena
                // opens the list with the first flag set.
                SectionContestantsInArena(
                    modifier = Modifier.padding(top = 48.dp),
                    list = ready.arena.currentContestants,
                    onClick = onCompletedClick
                )
            }
        }
    }

    /**
     * Heading and avatar row for contestants who finished, shown only when Body finds the list
     * non-empty.
     */
    @Composable
    fun SectionContestantsFinished(
        modifier: Modifier = Modifier,
        list: MutableList<ArenaContestants>,
        onClick: () -> Unit
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)
        ) {
            // pluralStringResource uses list.size both to choose the quantity form and as the
            // format argument. For example, 4 selects the matching plural form and fills in 4.
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = pluralStringResource(R.plurals.finished, list.size, list.size),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            // clickable covers the whole row, so a tap anywhere on the avatars fires the same
            // onClick; no avatar has its own handler. The avatar strings come from profilePicture
            // and may be null.
            AvatarsRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .clickable(onClick = { onClick() }),
                avatars = list.map { it.profilePicture }
            )
        }
    }

    @Composable
    fun SectionContestantsInArena(
        modifier: Modifier = Modifier,
        list: MutableList<ArenaContestants>,
        onClick: () -> Unit
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)
        ) {
            // Unlike the finished heading, this one uses a plain string with list.size as its
            // format argument, so its wording does not change with the count.
            Text(
                modifier = Modifier.padding(bottom = 16.dp),
                text = stringResource(R.string.in_arena, list.size),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            AvatarsRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp)
                    .clickable(onClick = { onClick() }),
                avatars = list.map { it.profilePicture }
            )
        }
    }

    /**
     * The lobby gets the arena id and, as a string, the arena end plus one day's duration from
     * getDayDurationInS.
     */
    private fun startLobby(ready: ArenaCompletedViewState.Ready) {
        // The third argument is false here, where every contestant opener passes true. For
        // example, if endOfArena is 1000 and getDayDurationInS returns 86400, the last argument is
        // the string "87400".
        WorkoutBrowsableActivity.startActivity(
            context,
            InnerFragmentType.ARENA_LOBBY,
            false,
            ready.arena.id.toString(),
            (ready.arena.endOfArena + Arena.getDayDurationInS()).toString()
        )
    }

    /**
     * Builds two headed rows of two StatsItems each. weight(1f) on each item splits a row's width
     * in half whatever the text lengths.
     */
    @Composable
    fun SectionStats(
        modifier: Modifier = Modifier,
        percentage: Int,
        usersBeaten: Int,
        arenasCompleted: Int,
        caloriesBurned: Int,
        onPercentageClick: () -> Unit,
        onUsersBeatenClick: () -> Unit,
    ) {
        Column(
            modifier = modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp)
        ) {
            Text(
                text = stringResource(id = R.string.your_stats),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The plural picks the "arenas" form for the count. The subtitle uses
                // completed_one for 0 and 1, and completed only above 1.
                StatsItem(
                    modifier = Modifier.weight(1f).padding(start = 8.dp, end = 8.dp),
                    title = pluralStringResource(R.plurals.arenas, arenasCompleted, arenasCompleted),
                    subtitle = stringResource(
                        id = if (arenasCompleted > 1) R.string.completed else R.string.completed_one
                    ),
                    icon = R.drawable.icon_profile_menu_achievements
                )
                // alpha(0f) at zero calories hides the item but keeps its half of the row, so the
                // arenas item neither stretches nor moves. The item has no click handler, so the
                // hidden item does nothing when tapped.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (caloriesBurned == 0) 0f else 1f)
                        .padding(start = 8.dp, end = 8.dp),
                    title = stringResource(R.string.calories_count, caloriesBurned),
                    subtitle = stringResource(id = R.string.burned),
                    icon = R.drawable.icon_arena_completed_calories
                )
            }

            Text(
                modifier = Modifier.padding(top = 48.dp),
                text = stringResource(id = R.string.contestants),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )

            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Tapping the finish percentage opens the full contestants list, the same target
                // as the finished avatars row.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 8.dp)
                        .clickable(
                            onClick = { onPercentageClick() }
                        ),
                    title = stringResource(R.string.percentage_string, percentage),
                    subtitle = stringResource(id = R.string.finished),
                    icon = R.drawable.icon_arena_completed_finished
                )
                // Users beaten opens the list with only the third flag set.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp, end = 8.dp)
                        .clickable(onClick = { onUsersBeatenClick() }),
                    title = usersBeaten.toString(),
                    subtitle = stringResource(id = R.string.users_beaten),
                    icon = R.drawable.icon_arena_completed_usersbeaten
                )
            }
        }
    }

    /**
     * Shows the icon on the left with the title above the subtitle, centred vertically. Weight,
     * padding and click handling come only from the caller's modifier.
     */
    @Composable
    fun StatsItem(
        modifier: Modifier = Modifier,
        title: String,
        subtitle: String,
        @DrawableRes icon: Int
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no size modifier and is drawn at the drawable's own intrinsic size.
            Image(
                painter = painterResource(id = icon),
                contentDescription = ""
            )

            // Leaves a 16dp gap between the icon and the two text lines.
            Column(
                modifier = Modifier.padding(start = 16.dp)
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.planSettingsSectionTitle
                )

                Text(
                    text = subtitle,
                    color = MaterialTheme.colorScheme.textLightSecondary,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }

    /**
     * spacedBy(-12dp) shifts each avatar 12dp back over the previous one, so later avatars draw
     * over earlier ones. LazyRow composes only the visible items and scrolls the rest
     * horizontally.
     */
    @Composable
    fun AvatarsRow(
        modifier: Modifier = Modifier,
        avatars: List<String?>
    ) {
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy((-12).dp)
        ) {
            itemsIndexed(avatars) { index, avatar ->
                AvatarItem(
                    avoidNullAvatar = avatars.reversed().mapNotNull { it != null }.size + index == 1,
                    avatar = avatar,
                )
            }
        }
    }

    /**
     * Holds the argument key and the factory that onCreate relies on.
     */
    companion object {

        /**
         * The same key is used by newInstance to write the id and by onCreate to read it. If the
         * two sides used different keys, onCreate would get the -1 default.
         */
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        /**
         * The only shown way to set the arguments. A fragment built with the bare constructor has
         * null arguments, and requireArguments then throws in onCreate.
         */
        @JvmStatic
        fun newInstance(arenaId: Long): ArenaCompletedFragment {
            val fragment = ArenaCompletedFragment()
            // The id travels in the arguments bundle so it survives fragment recreation.
            fragment.arguments = bundleOf(ARG_ARENA_ID to arenaId)
            return fragment
        }
    }
}
