/*
 * Shows the waiting screen before an arena starts, as Compose UI hosted in a fragment. onCreate
 * reads the arena id from the arguments and gives the view model an API coordinator and a login
 * handler. It then subscribes the view model to the event bus and starts the fetch; onDestroy
 * unsubscribes. The ComposeView built in onCreateView observes the view model's view-state
 * LiveData and shows a spinner or the ready screen, or navigates when the state asks to open the
 * arena or leave. Lifecycle callbacks pass a resumed flag and activity results on to the view
 * model.
 */
package com.zenveria.seven.ui.screens.arenawaiting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.People
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.os.bundleOf
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenveria.seven.R
import com.zenveria.seven.model.purchases.MembershipStatus
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.arena.ArenaJoined
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.compose.extensions.LightStatusBarEffect
import com.zenveria.seven.ui.compose.theme.SevenTheme
import com.zenveria.seven.ui.compose.theme.surface0
import com.zenveria.seven.ui.compose.theme.textDarkPrimary
import com.zenveria.seven.legacy.ui.customview.common.SevenPrimaryButton
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.JOINED
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.JOINING
import com.zenveria.seven.ui.screens.arenawaiting.ArenaJoiningStatus.NOT_JOINED
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.Loading
import com.zenveria.seven.ui.screens.arenawaiting.ArenaWaitingViewState.Ready
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.LoginHandler
import com.zenveria.seven.ui.viewutils.SevenClubInfoStarter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.rounded.Close

/**
 * Create it through newInstance, so that its arguments carry the arena id that onCreate requires.
 */
class ArenaWaitingFragment : BrowsableBaseFragment() {

    /**
     * Resolved lazily through Koin's viewModel delegate, so it is scoped to this fragment.
     */
    val viewModel: ArenaWaitingViewModel by viewModel()

    /**
     * Tonal button shown in the body only for free-trial users; the click is handed back to the
     * caller, which opens the club info page.
     */
    @Composable
    private fun showFreeUserBadge(
        modifier: Modifier = Modifier,
        onClick: () -> Unit = {},
    ) {
        FilledTonalButton(
            onClick = onClick,
            modifier = modifier
                .padding(8.dp),
        ) {
        }
    }

    /**
     * Draws the Ready state as three layers inside a BoxWithConstraints: the header on top, the
     * scrolling gradient body beneath it, and the join button pinned to the bottom. The callbacks
     * are supplied by showArenaWaitingScreen.
     */
    @Composable
    private fun showScreenReady(
        ready: Ready,
        onBackClick: () -> Unit = {},
        onOpenClubClick: () -> Unit = {},
        onJoinClick: () -> Unit = {},
    ) {
        // Set when the join button is pressed; remembered without keys, so it stays true across
        // recompositions while this composable remains in the tree.
        var clicked by remember {
            mutableStateOf(false)
        }
        // Keyed on the joining status ordinal, so it is recomputed only when the status changes,
        // not when clicked changes. Example: press join, which sets clicked, and the status then
        // moves NOT_JOINED to JOINING to JOINED; at JOINED the recompute yields true. If the
        // screen opens already JOINED, clicked is false and the value stays false.
        val showFreeUserBadge by remember(ready.joiningStatus.ordinal) {
            mutableStateOf(ready.joiningStatus == JOINED && clicked)
        }
        LightStatusBarEffect()
        BoxWithConstraints {
            // Height of the incoming constraints, used below as the basis for the body's minimum
            // height.
            val screenHeight = maxHeight
            // zIndex 1 keeps the header and its back button drawn above the scrolling body that
            // follows in the same box.
            Box(
                modifier = Modifier
                    .zIndex(1f)
                    .systemBarsPadding()
                    .padding(
                        top = 8.dp,
                        end = 16.dp,
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                showHeader(
                    participants = ready.participants,
                    onBackClick = onBackClick,
                )
            }

            // The gradient sits inside the scroll modifier, so it moves with the content. It comes
            // before systemBarsPadding, so it also fills the area behind the system bars.
            Box(
                contentAlignment = Alignment.TopStart,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .background(
                        brush = Brush.verticalGradient(
                            0F to Color(0xFFFC611F),
                            0.17F to Color(0xFFFFC34E),
                            0.35F to Color(0xFFFFFFFF),
                        ),
                    )
                    .systemBarsPadding()
            ) {
                Image(
                    painter = painterResource(id = R.drawable.arena_gradient_dots),
                    contentDescription = "",
                )
                // Minimum height is the available height minus 80 dp, e.g. 800 dp gives 720 dp.
                // With SpaceBetween this pushes the footer toward the bottom when the content is
                // short, while taller content still scrolls.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = screenHeight - 40.dp - 40.dp)
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp,
                            bottom = 32.dp,
                        ),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // showBadge starts the fireworks after a join; isInFreeTrial decides whether
                    // the trial badge is drawn.
                    showBody(
                        isInFreeTrial = ready.isInFreeTrial,
                        onClick = onOpenClubClick,
                        showBadge = showFreeUserBadge
                    )
                    showFooter(ready.hasStarted, ready.remainingSeconds)
                }
            }

            // Read once, so the label, loading and enabled expressions below all use the same
            // status.
            val status = ready.joiningStatus
            SevenPrimaryButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(
                        start = 16.dp,
                        top = 8.dp,
                        end = 16.dp,
                        bottom = 16.dp,
                    ),
                textRes = when (status) {
                    // While JOINING the label stays the same and the loading flag shows progress.
                    NOT_JOINED,
                    JOINING,
                        -> R.string.join_arena

                    // Once joined, the label changes and enabled is false, which blocks a second
                    // join.
                    JOINED,
                        -> R.string.arena_joined
                },
                loading = status == JOINING,
                enabled = status != JOINED,
                onClick = {
                    onJoinClick()
                    clicked = true
                },
            )
        }
    }

    /**
     * Body content: the fireworks animation behind the large arena icon, the title and
     * description, and the optional free-trial badge.
     */
    @Composable
    private fun showBody(
        modifier: Modifier = Modifier,
        isInFreeTrial: Boolean,
        onClick: () -> Unit,
        showBadge: Boolean,
    ) {
        val coroutineScope = rememberCoroutineScope()
        // Starts true; a tap on the icon turns it off and back on to restart the animation.
        var playFireworks by remember { mutableStateOf(true) }
        BoxWithConstraints {
            Column(
                modifier = modifier,
                horizontalAlignment = CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                Box(
                    contentAlignment = Alignment.Center,
                ) {
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.RawRes(R.raw.lottie_arena_fireworks)
                    )
                    // Plays only while showBadge and playFireworks are both true; the 32 dp upward
                    // offset positions the burst above the icon's centre.
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier.offset(y = (-32).dp),
                        isPlaying = showBadge && playFireworks,
                    )
                    // Clickable with no indication, so a tap shows no ripple and only restarts the
                    // fireworks.
                    Image(
                        painter = painterResource(id = R.drawable.icon_arena_arena_large),
                        contentDescription = "",
                        modifier = Modifier.clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {
                                // Briefly stops the fireworks so they play again
                                coroutineScope.launch {
                                    playFireworks = false
                                    // The pause gives a frame in which isPlaying is false before
                                    // it becomes true again; two writes with no gap could land in
                                    // the same frame and the animation would not see the change.
                                    delay(20L)
                                    playFireworks = true
                                }
                            },
                        )
                    )
                }
                Text(
                    text = stringResource(id = R.string.arena),
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                Text(
                    text = stringResource(id = R.string.arena_description),
                    modifier = Modifier.padding(
                        top = 8.dp,
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The badge takes part in the layout only for free-trial users.
                if (isInFreeTrial) {
                    showFreeUserBadge(
                        modifier = Modifier.padding(
                            top = 16.dp,
                        ),
                        onClick = onClick,
                    )
                }
            }
        }
    }

    /**
     * Footer: a heading that depends on whether the arena has started, then a countdown built from
     * remainingSeconds.
     */
    @Composable
    private fun showFooter(hasStarted: Boolean, remainingSeconds: Long) {
        Column(
            modifier = Modifier.padding(
                bottom = 32.dp,
            ),
            horizontalAlignment = CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // true selects the remaining-time label and false the starting-in label; uppercasing
            // uses the current locale, so case rules follow the user's language.
            Text(
                text = when (hasStarted) {
                    true -> stringResource(id = R.string.remaining_time)
                    else -> stringResource(id = R.string.starting_in_simple)
                }.toUpperCase(Locale.current),
                modifier = Modifier.padding(
                    bottom = 24.dp,
                ),
                style = MaterialTheme.typography.titleMedium,
            )
            // Receives remainingSeconds from the current Ready state, so it changes only when the
            // view model emits a new state.
            ArenaCountdown(
                modifier = Modifier.padding(
                    bottom = 32.dp,
                ),
                seconds = remainingSeconds,
            )
        }
    }

    /**
     * Header: a round back button at the top end and, when there are several participants, a row
     * with their count.
     */
    @Composable
    private fun showHeader(
        participants: Int,
        onBackClick: () -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A fixed 36 dp circle aligned to the end; the press goes to onBackClick, which the
            // screen binds to the activity's back press.
            FilledIconButton(
                onClick = { onBackClick() },
                modifier = Modifier
                    .size(36.dp)
                    .align(Alignment.End)
                    .padding(
                        top = 8.dp,
                        end = 8.dp,
                    ),
                shape = CircleShape,
                colors = IconButtonDefaults.filledIconButtonColors(
                    containerColor = MaterialTheme.colorScheme.surface0,
                    contentColor = Color(0xFFFC611F),
                ),
            ) {
            }
            // With zero or one participant the count row is left out entirely.
            if (participants > 1) {
                // The 24 dp upward offset pulls the row into the space beside the back button
                // instead of leaving it below.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .offset(y = (-24).dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        imageVector = Icons.Filled.People,
                        contentDescription = "",
                        tint = Color.White,
                    )
                    // participants serves both as the plural quantity and as the format argument;
                    // e.g. 5 selects the matching plural form and fills in 5.
                    Text(
                        text = pluralStringResource(id = R.plurals.contestants_count, participants, participants),
                        modifier = Modifier.padding(start = 4.dp),
                        color = MaterialTheme.colorScheme.textDarkPrimary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
        }
    }

    /**
     * Root composable: maps each observed view state to UI or to a navigation action.
     */
    @Composable
    private fun showArenaWaitingScreen() {
        // observeAsState returns null until the LiveData holds a value, which the null branch
        // covers.
        val viewState by viewModel.arenaWaitingViewState.observeAsState()
        when (val state = viewState) {
            // Loading shows a progress indicator centred on the whole screen.
            Loading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                    )
                }
            }

            null -> {
                //show nothing
            }

            is Ready -> {
                // Joining both asks the view model to join and sends an analytics event;
                // arenasJoined is reported as the count in state plus one, so this join is
                // included.
                showScreenReady(
                    ready = state,
                    onBackClick = { baseActivity.onBackPressed() },
                    onOpenClubClick = {
                        SevenClubInfoStarter.openSevenClubInfoPage(baseActivity, Referrer.ARENA)
                    },
                    onJoinClick = {
                        viewModel.joinArena()
                        AnalyticsController.instance
                            .sendEvent(
                                ArenaJoined(
                                    arenasJoined = state.arenasJoined + 1,
                                    subscriptionStatus = when {
                                        // A member whose active subscription type has hasTrial
                                        // true is reported as TRIAL. Any other member, including
                                        // one whose type or flag is null, is PURCHASED, and a
                                        // non-member is FREE.
                                        MembershipStatus.isUserMember() -> when (MembershipStatus.getActiveSubscriptionType()?.hasTrial) {
                                            true -> ArenaJoined.SubscriptionStatus.TRIAL
                                            else -> ArenaJoined.SubscriptionStatus.PURCHASED
                                        }
                                        else -> ArenaJoined.SubscriptionStatus.FREE
                                    }
                                )
                            )
                    },
                )
            }

            is ArenaWaitingViewState.GoToArenaScreen -> {
                // Opens the arena inner fragment, passing the arena id as a string together with
                // "AUTOMATIC" as the extra arguments.
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.ARENA,
                    false,
                    -1,
                    true,
                    *arrayOf(
                        state.arenaId.toString(),
                        "AUTOMATIC",
                    ),
                )
            }

            is ArenaWaitingViewState.ExitScreen -> {
                // The exit state leaves the screen through the activity's back press.
                baseActivity.onBackPressed()
            }
        }
    }

    /**
     * The view model gets its coordinator and login handler before it subscribes and fetches,
     * because both later calls run after this setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // -1 is the default when the argument is missing.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1)
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
        }
        // Coordinator obtained from the fragment's context and handed to the view model.
        val apiC = ApiCoordinator.getInstance(context)
        viewModel.apiCoordinator = apiC
        // The login handler is bound to the hosting activity; both listener callbacks do nothing
        // here.
        viewModel.loginHandler = LoginHandler(baseActivity, object : LoginHandler.LoginHandlerListener {
            override fun onTokenRequesting() {
            }

            override fun onLoginFail() {
            }
        })
        // Paired with the unsubscribe call in onDestroy, so the subscription lasts for the
        // fragment's lifetime.
        viewModel.subscribeToEventBus()
        // Starts loading for this arena; the results reach the UI through arenaWaitingViewState.
        viewModel.fetchAllData(arenaId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A new ComposeView is built on each onCreateView; SevenTheme supplies the MaterialTheme
        // values that the composables above read.
        val composeView = ComposeView(
            context = requireContext()
        )
        composeView.setContent {
            SevenTheme {
                showArenaWaitingScreen()
            }
        }
        return composeView
    }

    /**
     * Ends the event-bus subscription opened in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    /**
     * The flag is true from onResume until the next onStart or onStop sets it back to false.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setResumed(true)
    }

    /**
     * The flag is set false at start, so only onResume marks the screen as resumed.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setResumed(false)
    }

    /**
     * The flag is cleared once the fragment is no longer visible.
     */
    override fun onStop() {
        super.onStop()
        viewModel.setResumed(false)
    }

    /**
     * Activity results routed to this fragment are passed to the view model without change.
     */
    override fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onPassedActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Bundle key shared by newInstance, which writes the id, and onCreate, which reads it.
         */
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        @JvmStatic
        fun newInstance(arenaId: Long) = ArenaWaitingFragment().apply {
            arguments = bundleOf(
                ARG_ARENA_ID to arenaId,
            )
        }
    }
}

/**
 * Text from free_for_days with 3 as its format argument; as a RowScope extension it can be called
 * only inside a Row.
 */
@Composable
private fun RowScope.freeForDaysLabel() {
    Text(stringResource(R.string.free_for_days, 3))
}

/**
 * Close icon that fills its container, inset by 2 dp on each side.
 */
@Composable
private fun closeIcon() {
    Icon(
        imageVector = Icons.Rounded.Close,
        contentDescription = "",
        modifier = Modifier
            .fillMaxSize()
            .padding(2.dp),
    )
}
