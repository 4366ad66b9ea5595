/*
 * Shows the summary screen for a finished arena, drawn with Compose inside a fragment. onCreate
 * reads the arena id from the arguments, asks the view model to load data for it and sends an
 * analytics event. The Compose tree observes the view model's LiveData state: it shows a spinner
 * while loading, then a gradient header and a body once the state is Ready. The body can show a
 * lobby button, a stats block and rows of avatars for finished and still-in-arena contestants.
 * Taps start WorkoutBrowsableActivity with an inner fragment type and string arguments built from
 * the arena.
 */
package com.zenveria.seven.legacy.ui.screens.arenacompleted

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
import com.zenveria.seven.legacy.model.entities.Arena
import com.zenveria.seven.legacy.model.entities.ArenaContestants
import com.zenveria.seven.legacy.model.entities.endOfArena
import com.zenveria.seven.legacy.model.entities.getDayDurationInS
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaSummaryViewed
import com.zenveria.seven.legacy.ui.customview.arena.LobbyButton
import com.zenveria.seven.ui.customview.profile.UserAvatar
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.compose.theme.planSettingsSectionTitle
import com.zenveria.seven.ui.compose.theme.textDarkPrimary
import com.zenveria.seven.ui.compose.theme.textLightSecondary
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewModel
import com.zenveria.seven.ui.screens.arenacompleted.ArenaCompletedViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Create it through newInstance so the arguments bundle exists, because onCreate calls
 * requireArguments, which throws when no arguments were set.
 */
class ArenaCompletedFragment : BrowsableBaseFragment() {

    companion object {
        /**
         * The same key is used to write the id in newInstance and to read it back in onCreate.
         */
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        @JvmStatic
        fun newInstance(
            arenaId: Long
        ) = ArenaCompletedFragment().apply {
            // The id is stored as a Long, which matches the getLong read in onCreate.
            arguments = bundleOf(
                ARG_ARENA_ID to arenaId
            )
        }
    }

    /**
     * Koin supplies this view model. fetchAllData, called in onCreate, feeds
     * arenaCompletedViewState, which ArenaCompletedScreen observes.
     */
    private val viewModel: ArenaCompletedViewModel by viewModel()

    /**
     * Opens the arena's contestants list on its finished tab.
     */
    private fun startAllFinishedContestantsBottomSheet(arena: Arena) {
        // This differs from startAllContestantsInArenaBottomSheet only in the first two flag
        // strings: here they are "true", "false", and there they are "false", "true". The third
        // flag is "false" in both.
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.ARENA_CONTESTANTS, true,
            arena.id.toString(), "true", "false", "false"
        )
    }

    /**
     * Opens the arena's contestants list on its still-in-arena tab.
     */
    private fun startAllContestantsInArenaBottomSheet(arena: Arena) {
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.ARENA_CONTESTANTS, true,
            arena.id.toString(), "false", "true", "false"
        )
    }

    /**
     * The lobby gets the arena id and, as a string, the arena end plus one day's duration.
     */
    private fun startRetryArena(arena: Arena) {
        // Unlike the two contestants launches, this passes false as the third argument. The last
        // string is a plain sum: for example, endOfArena 1000 plus a day duration of 86400 gives
        // "87400".
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.ARENA_LOBBY, false,
            arena.id.toString(), (arena.endOfArena + Arena.getDayDurationInS()).toString()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getLong returns the -1 default only when the key is missing, and in that case back
        // navigation is requested.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1)
        if(arenaId == -1L) {
            baseActivity.onBackPressed()
        }

        // Data is fetched here, not in onCreateView, so a rebuilt view does not start a new fetch.
        // It does run again whenever onCreate runs.
        viewModel.fetchAllData(arenaId)
        // The ArenaSummaryViewed event is sent each time onCreate runs.
        AnalyticsController.instance.sendEvent(ArenaSummaryViewed())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A ComposeView is returned as the fragment's root, so the whole screen is Compose
        // content.
        return ComposeView(requireContext()).apply {
            setContent {
                ArenaCompletedScreen()
            }
        }
    }

    @Composable
    private fun ArenaCompletedScreen() {
        // observeAsState yields null until the LiveData holds a value. Each new value triggers a
        // recomposition.
        val viewState = viewModel.arenaCompletedViewState.observeAsState().value

        // Three branches cover the states: Loading, Ready and not yet emitted (null).
        when (viewState) {
            ArenaCompletedViewState.Loading -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                ) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                }
            }

            is ArenaCompletedViewState.Ready -> {
                // Each lambda captures the arena of this Ready state. The users-beaten tap opens
                // the same finished tab as see-all-finished.
                ScreenReady(
                    state = viewState,
                    onSeeAllFinishedClick = { startAllFinishedContestantsBottomSheet(viewState.arena) },
                    onSeeAllInArenaClick = { startAllContestantsInArenaBottomSheet(viewState.arena) },
                    onUsersBeatenClick = { startAllFinishedContestantsBottomSheet(viewState.arena) }
                )
            }

            // Nothing is drawn before the first state arrives.
            null -> {

            }
        }
    }

    @Composable
    private fun ScreenReady(
        state: ArenaCompletedViewState.Ready,
        onSeeAllFinishedClick: () -> Unit,
        onSeeAllInArenaClick: () -> Unit,
        onUsersBeatenClick: () -> Unit,
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            Header()
            // The negative 24 dp offset moves the body up over the bottom of the 250 dp header.
            // Offset does not change the space the body takes in the Column.
            Body(
                modifier = Modifier.offset(y = -24.dp),
                state,
                onSeeAllFinishedClick,
                onSeeAllInArenaClick,
                onUsersBeatenClick
            )
        }
    }

    @Composable
    private fun Header() {
        // The gradient runs from orange at the top, through yellow halfway down, to white at the
        // bottom edge.
        Box(
            modifier = Modifier
                .height(250.dp)
                .fillMaxWidth()
                .background(
                    Brush.verticalGradient(
                        0.0f to Color(0xFFFC611F),
                        0.5f to Color(0xFFFFC34E),
                        1.0f to Color(0xFFFFFFFF)
                    )
                )
        ) {
            // The dots image is centred in the full header, behind the system-bar-padded box that
            // follows.
            Image(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .align(Alignment.Center),
                painter = painterResource(R.drawable.arena_gradient_dots),
                contentDescription = ""
            )
            // Inner box keeps the foreground content clear of the system bars
            Box(
                modifier = Modifier
                    .systemBarsPadding()
                    .align(Alignment.BottomCenter)
            ) {
                // zIndex 1 draws the close button above the large arena icon, which is declared
                // later in the same Box and scaled up. Clipping to a circle with a shadow gives a
                // round button that navigates back.
                Image(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(16.dp)
                        .size(36.dp)
                        .zIndex(1f)
                        .shadow(8.dp, CircleShape)
                        .clickable { baseActivity.onBackPressed() },
                    painter = painterResource(R.drawable.close),
                    contentDescription = "",
                )
                // The title hangs from the top centre of the inner box, pushed down 24 dp.
                Text(
                    modifier = Modifier.align(Alignment.TopCenter)
                        .offset(y = 24.dp),
                    text = stringResource(R.string.arena_completed),
                    color = MaterialTheme.colorScheme.textDarkPrimary,
                    style = MaterialTheme.typography.titleLarge
                )
                // scale 1.5 enlarges only the drawing, not the layout size, so the icon spills
                // past the inner box's bounds.
                Image(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxSize()
                        .scale(1.5f),
                    painter = painterResource(R.drawable.icon_arena_arena_large),
                    contentDescription = ""
                )
            }
        }
    }

    @Composable
    private fun Body(
        modifier: Modifier,
        state: ArenaCompletedViewState.Ready,
        onSeeAllFinishedClick: () -> Unit,
        onSeeAllInArenaClick: () -> Unit,
        onUsersBeatenClick: () -> Unit
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The lobby button appears only when the state allows a lobby. Its number adds both
            // lists: 3 current plus 5 finished shows 8.
            if(state.isLobbyAvailable) {
                LobbyButton(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 8.dp
                        ),
                    number = state.arena.currentContestants.size + state.arena.finishedContestants.size,
                    onClick = { startRetryArena(state.arena) }
                )
            }
            // The onSeeAllInArenaClick slot receives onUsersBeatenClick, so the users-beaten tile
            // opens the finished tab, not the in-arena tab.
            SectionStats(
                modifier = Modifier.padding(top = 48.dp),
                topFinishPercent = state.stats.topFinishPercent,
                usersBeaten = state.stats.usersBeaten,
                arenasCompleted = state.stats.arenasCompleted,
                caloriesBurned = state.stats.caloriesBurned,
                onSeeAllFinishedClick = onSeeAllFinishedClick,
                onSeeAllInArenaClick = onUsersBeatenClick
            )
            // If no one has finished, the finished section is skipped entirely, so no empty header
            // is shown.
            if(state.arena.finishedContestants.isNotEmpty()) {
                SectionContestantsFinished(
                    modifier = Modifier.padding(top = 48.dp),
                    contestants = state.arena.finishedContestants,
                    listener = onSeeAllFinishedClick
                )
            }
            // The in-arena section shows only while the arena has not ended and at least one
            // contestant is still inside.
            if(!state.hasEnded && !state.arena.currentContestants.isEmpty()) {
                SectionContestantsInArena(
                    modifier = Modifier.padding(top = 48.dp),
                    contestants = state.arena.currentContestants,
                    listener = onSeeAllInArenaClick
                )
            }
        }
    }

    /**
     * Two titled rows of two tiles each. Each tile has weight 1f, so the two tiles in a row share
     * its width equally.
     */
    @Composable
    fun SectionStats(
        modifier: Modifier,
        topFinishPercent: Int,
        usersBeaten: Int,
        arenasCompleted: Int,
        caloriesBurned: Int,
        onSeeAllFinishedClick: () -> Unit,
        onSeeAllInArenaClick: () -> Unit
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.your_stats),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // pluralStringResource picks the plural form from arenasCompleted and also passes
                // it as the format argument. The subtitle uses completed only above 1, so both 0
                // and 1 use completed_one.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        ),
                    iconId = R.drawable.icon_profile_menu_achievements,
                    title = pluralStringResource(
                        R.plurals.arenas,
                        arenasCompleted,
                        arenasCompleted
                    ),
                    subtitle = stringResource(
                        if(arenasCompleted > 1) R.string.completed
                        else R.string.completed_one
                    )
                )
                // At 0 calories the tile becomes fully transparent but keeps its weighted space,
                // so the arenas tile stays half width.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .alpha(if (caloriesBurned != 0) 1f else 0f)
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        ),
                    iconId = R.drawable.icon_arena_completed_calories,
                    title = stringResource(R.string.calories_count, caloriesBurned),
                    subtitle = stringResource(R.string.burned)
                )
            }
            Text(
                modifier = Modifier
                    .padding(
                        top = 48.dp
                    ),
                text = stringResource(R.string.contestants),
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 16.dp
                    ),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Clickable comes after padding, so the 8 dp side padding is not part of the tap
                // area.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        )
                        .clickable { onSeeAllFinishedClick() },
                    iconId = R.drawable.icon_arena_completed_finished,
                    title = stringResource(R.string.percentage_string, topFinishPercent),
                    subtitle = stringResource(R.string.finished)
                )
                // The users-beaten count is shown as a bare number, not a formatted resource.
                StatsItem(
                    modifier = Modifier
                        .weight(1f)
                        .padding(
                            start = 8.dp,
                            end = 8.dp
                        )
                        .clickable { onSeeAllInArenaClick() },
                    iconId = R.drawable.icon_arena_completed_usersbeaten,
                    title = usersBeaten.toString(),
                    subtitle = stringResource(R.string.users_beaten)
                )
            }
        }
    }

    /**
     * Lays out an icon followed by a title over a subtitle. The caller's modifier goes on the
     * outer Row, so a weight built in the caller's RowScope applies here.
     */
    @Composable
    private fun StatsItem(
        modifier: Modifier,
        @DrawableRes iconId: Int,
        title: String,
        subtitle: String,
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(iconId),
                contentDescription = ""
            )
            Column(
                modifier = Modifier.padding(
                    start = 16.dp
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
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

    @Composable
    private fun SectionContestantsFinished(
        modifier: Modifier,
        contestants: List<ArenaContestants>,
        listener: () -> Unit,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The plural form and the number shown both come from the list size: for example, 1
            // picks the one form and 7 the other form.
            val message = pluralStringResource(
                R.plurals.finished,
                contestants.size,
                contestants.size
            )
            Text(
                modifier = Modifier.padding(
                    bottom = 16.dp
                ),
                text = message,
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            // The whole avatar row is a single tap target that calls the listener, not one target
            // per avatar.
            AvatarsRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp
                    )
                    .clickable { listener() },
                profilePictures = contestants.map { it.profilePicture }
            )
        }
    }

    @Composable
    private fun SectionContestantsInArena(
        modifier: Modifier,
        contestants: List<ArenaContestants>,
        listener: () -> Unit,
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            horizontalAlignment = Alignment.Start
        ) {
            // Unlike the finished header, this is a plain string with the count as its format
            // argument, so it has no plural forms.
            val message = stringResource(
                R.string.in_arena,
                contestants.size
            )
            Text(
                modifier = Modifier.padding(
                    bottom = 16.dp
                ),
                text = message,
                style = MaterialTheme.typography.planSettingsSectionTitle
            )
            AvatarsRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp
                    )
                    .clickable { listener() },
                profilePictures = contestants.map { it.profilePicture }
            )
        }
    }

    @Composable
    fun AvatarsRow(
        modifier: Modifier,
        profilePictures: List<String?>
    ) {
        // Negative spacing of 12 dp makes each avatar overlap the one before it.
        LazyRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy((-12).dp)
        ) {
            // Items are keyed by position. zIndex is the list size minus the index, so with 3
            // pictures the values are 3, 2, 1, and earlier avatars draw above the ones they
            // overlap.
            itemsIndexed(
                items = profilePictures,
                key = { i, _ -> i },
                itemContent = { i, item ->
                    UserAvatar(
                        modifier = Modifier
                            .zIndex(profilePictures.size.toFloat() - i)
                            .size(44.dp),
                        imageName = item
                    )
                }
            )
        }
    }
}
