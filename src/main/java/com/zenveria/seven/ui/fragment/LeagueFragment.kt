/*
 * Shows the user's current league as a pull-to-refresh list whose contents depend on the shared
 * LeagueStateChecker state. League data comes from onLeagueAcquired, or from the cached league in
 * onResume, and is stored in LeagueUtils.leagueResource. calculateParticipants splits it into
 * promotion, regular and demotion groups, and getAdapterData turns those groups into adapter rows.
 * State changes reach the fragment through onCurrentStateUpdated, which rebuilds the list and
 * either updates the header title or hands over to LeagueStateFragment for states without a table.
 * A one-second timer, started in onCreateView and cancelled in onDestroy, drives the header
 * countdown and periodic re-fetches while results are being calculated.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeague
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueParticipant
import com.zenveria.seven.model.data.remotemodel.objects.ROLeagueType
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROLeagueType as LegacyLeagueType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.helpers.LeagueErrorType
import com.zenveria.seven.app.MainActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.FooterItem
import com.zenveria.seven.ui.adapter.recycler.item.LeagueCalculatingHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.LeagueHeaderItem
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileItem
import com.zenveria.seven.ui.adapter.recycler.item.LeagueProfileSectionItem
import com.zenveria.seven.ui.adapter.recycler.item.ProgressBarItem
import com.zenveria.seven.ui.dialog.LeagueBadgeDialog
import com.zenveria.seven.legacy.ui.fragment.base.BaseRecyclerFragment
import com.zenveria.seven.legacy.ui.customview.common.SevenRecyclerView
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.LeagueStateChecker
import com.zenveria.seven.legacy.ui.viewutils.LeagueUtils
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.DateTimeUtils
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class LeagueFragment : BaseRecyclerFragment(),
    ApiUiEventBus.LeagueErrorListener,
    ApiUiEventBus.LeagueAcquiredListener,
    ApiUiEventBus.SyncCompleteListener,
    ApiUiEventBus.ConnectionErrorListener,
    LeagueProfileItem.LeagueProfileItemListener,
    LeagueStateChecker.LeagueStateCheckerListener,
    LeagueHeaderItem.LeagueHeaderItemListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created once by startTimerIfNeeded and cancelled and cleared in onDestroy; null means no
     * timer is running.
     */
    private var timer: Timer? = null

    override val showToolbar: Boolean = false

    /**
     * Defines the ranking group for display purposes in the UI
     */
    enum class LeagueRankingGroup {
        PROMOTION,
        REGULAR,
        DEMOTION
    }

    /**
     * Participants of the current league, split by ranking group
     */
    private var promotionParticipants = listOf<ROLeagueParticipant>()
    private var demotionParticipants = listOf<ROLeagueParticipant>()
    private var regularParticipants = listOf<ROLeagueParticipant>()

    /**
     * Items to be displayed in the adapter
     */
    private val headerItem = LeagueHeaderItem()

    /**
     * Read once in onCreate and used to choose between the demo league and the real one wherever
     * the league resource is read.
     */
    private var isInDemoMode = false

    /**
     * Set in onCreateView and used as the height of the top spacer row in the list layouts; it
     * stays 0 if the theme attribute does not resolve.
     */
    private var defaultToolbarHeight = 0

    /**
     * Needs LeagueUtils.leagueResource to be set first, which updateLeague does; with no league
     * the three lists keep their previous values. Example with 30 participants in rank order,
     * where ranks 4, 29 and 30 have zero workouts: promotion is ranks 1, 2, 3 and 5; the zero list
     * is 4, 29 and 30; demotion is the last five of the rest (26 to 30) plus 4, 29 and 30,
     * deduplicated by profile id to 26, 27, 28, 29, 30 and 4; regular is ranks 6 to 25.
     */
    private fun calculateParticipants() {
        LeagueUtils.getLeagueResource(isInDemoMode)?.let { league ->
            promotionParticipants = if (league.leagueType == LegacyLeagueType.MASTER) {
                listOf()
            } else {
                league.participants.take(5).filter {
                    it.workoutCount != 0
                }
            }

            val zeroParticipants = league.participants.filter {
                it.workoutCount == 0
            }

            // In IRON only zero-workout participants are demoted; elsewhere they join the bottom
            // five, and distinctBy keeps anyone who is in both sets only once.
            demotionParticipants = if (league.leagueType == LegacyLeagueType.IRON) {
                zeroParticipants
            } else {
                (league.participants
                    .minus(promotionParticipants).takeLast(5) + zeroParticipants)
                    .distinctBy { it.profile.id }
            }

            // Everyone left after removing both groups, in the original order; minus matches by
            // equality, not by profile id.
            regularParticipants = league.participants
                .minus(demotionParticipants).minus(promotionParticipants)
        }
    }

    /**
     * Null until the first timer tick in the calculating state; updateCurrentState resets it to
     * null for any other state.
     */
    private var lastFetchInCalculatingState: Date? = null
    /**
     * Seconds between GET_LEAGUE requests while leagues are being calculated.
     */
    private val fetchRetryDelayInCalculatingState = 20

    /**
     * The first call only stamps the time, so no request goes out right away. With the 20 s delay,
     * a stamp at t=0 lets the ticks up to t=20 s pass; the tick at t=21 s sends GET_LEAGUE and
     * restamps, because 0 + 20000 < 21000 ms.
     */
    private fun fetchDuringCalculatingIfNeeded() {
        val now = Date()

        lastFetchInCalculatingState?.also {
            if (it.time + (fetchRetryDelayInCalculatingState * 1000) < now.time) {
                lastFetchInCalculatingState = now
                ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.GET_LEAGUE)
            }
        } ?: kotlin.run {
            lastFetchInCalculatingState = now
        }
    }

    /**
     * The null check keeps a single timer across view recreations, because the timer is started in
     * onCreateView but only cancelled in onDestroy.
     */
    private fun startTimerIfNeeded() {
        if (timer == null) {
            timer = Timer()
            // Fires at once and then every 1000 ms.
            timer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    // A TimerTask runs on the timer's own thread, so the work is posted to the
                    // main looper before it touches views or state; ticks that arrive while the
                    // fragment is not resumed are ignored.
                    Handler(Looper.getMainLooper()).post {
                        if (isResumed) {
                            when (LeagueStateChecker.currentState) {
                                LeagueStateChecker.LeagueState.SHOW_LEAGUES -> updateCountdownInHeader()
                                LeagueStateChecker.LeagueState.CALCULATING_LEAGUES -> fetchDuringCalculatingIfNeeded()
                                else -> {} // Do nothing
                            }
                        }
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * endsAtTimestamp is treated as seconds and compared with the current epoch time in seconds.
     * For example, an end 3600 s away gives secondsLeft 3600 for the countdown text.
     */
    private fun updateCountdownInHeader() {
        LeagueUtils.getLeagueResource(isInDemoMode)?.let { league ->
            val secondsLeft = (league.endsAtTimestamp.toInt() - (Date().time / 1000L).toInt())
            // Updating the header text needs a context, but the state switch below still happens
            // when the fragment is detached.
            context?.also {
                headerItem.updateCountdown(
                    DateTimeUtils.getCountdownFromTimestamp(
                        it,
                        secondsLeft
                    )
                )
            }

            // Once the end has passed, the shared state becomes CALCULATING_LEAGUES, after which
            // the timer stops updating the countdown and starts the retry fetches instead.
            if (secondsLeft < 0) {
                LeagueStateChecker.currentState = LeagueStateChecker.LeagueState.CALCULATING_LEAGUES
            }
        }
    }

    /**
     * Applies a state to what this fragment shows; it is called from onCurrentStateUpdated and
     * onResume.
     */
    private fun updateCurrentState(state: LeagueStateChecker.LeagueState) {
        when (state) {
            LeagueStateChecker.LeagueState.NO_ACCOUNT,
            LeagueStateChecker.LeagueState.OPTED_OUT,
            LeagueStateChecker.LeagueState.START_WORKOUT,
            LeagueStateChecker.LeagueState.NEW_LEAGUE_INFO -> {
                // States without a league table replace this fragment in fragment_container with
                // LeagueStateFragment. It receives the league type (IRON when no league is
                // loaded), the end time and the previous league data, with legacy types converted
                // by enum name. The isAdded check keeps the activity's fragment manager from being
                // used while detached.
                if (isAdded) {
                    val leagueFrag = LeagueStateFragment.newInstance(
                        state,
                        LeagueUtils.getLeagueResource(isInDemoMode)?.leagueType?.let { ROLeagueType.valueOf(it.name) } ?: ROLeagueType.IRON,
                        LeagueUtils.getLeagueResource(isInDemoMode)?.endsAtTimestamp,
                        LeagueUtils.getLeagueResource(isInDemoMode)?.previousLeagueType?.let { ROLeagueType.valueOf(it.name) },
                        LeagueUtils.getLeagueResource(isInDemoMode)?.previousLeagueRank,
                    )

                    baseActivity.supportFragmentManager.beginTransaction().apply {
                        replace(R.id.fragment_container, leagueFrag)
                    }.commit()
                }
            }
            LeagueStateChecker.LeagueState.SHOW_LEAGUES -> {
                headerItem.updateTitle(
                    LeagueUtils.getLeagueResource(isInDemoMode)?.leagueType?.localizedStringValue ?: getString(
                        R.string.leagues
                    )
                )
            }
            LeagueStateChecker.LeagueState.CALCULATING_LEAGUES,
            LeagueStateChecker.LeagueState.INITIAL -> {
                headerItem.updateTitle("")
            }
            else -> Unit
        }

        // Leaving the calculating state clears the retry stamp, so the next calculating phase
        // again waits the full delay before its first fetch.
        if (state != LeagueStateChecker.LeagueState.CALCULATING_LEAGUES) {
            lastFetchInCalculatingState = null
        }
    }

    /**
     * Subscribed in onCreate and unsubscribed in onDestroy with this same array, so both calls
     * must keep using it.
     */
    private val apiEventTypes = arrayOf(
        ApiEventType.LEAGUES_ACQUIRED,
        ApiEventType.LEAGUES_ERROR,
        ApiEventType.CONNECTION_ERROR
    )

    /**
     * Order matters here: the league resource must be stored before calculateParticipants and the
     * header read it, and the list is rebuilt before LeagueStateChecker is updated with login,
     * participation and the league.
     */
    private fun updateLeague(league: ROLeague) {
        // Stop the refresh animation here
        view?.let {
            it.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }

        // In demo mode the received league is ignored and the default demo league is shown
        // instead.
        LeagueUtils.leagueResource = if (isInDemoMode) DemoDataLoader.getDefaultLeague() else league
        calculateParticipants()
        // In demo mode the header gets no unlocked league types.
        headerItem.updateLeagueHeader(
            if (isInDemoMode) listOf() else LeagueUtils.getUnlockedLeagueTypes().map { ROLeagueType.valueOf(it.name) },
            LeagueUtils.getLeagueResource(isInDemoMode)?.leagueType?.let { ROLeagueType.valueOf(it.name) }
        )

        refreshRecyclerView()

        LeagueStateChecker.updateState(
            AppPreferences.getInstance(context).isUserLoggedInToApi,
            UserManager.newInstance().currentUser.isLeagueParticipant,
            null,
            LeagueUtils.getLeagueResource(isInDemoMode)
        )
    }

    /**
     * Builds the rows for the shared LeagueStateChecker state; each branch returns its own list.
     */
    override fun getAdapterData(): List<AdapterItem<*>> {
        return when (LeagueStateChecker.currentState) {
            LeagueStateChecker.LeagueState.INITIAL -> {
                // In the INITIAL state a spinner is shown when online; offline, a no-internet
                // comic appears below a toolbar-height spacer. onConnectionError rebuilds the list
                // so this check runs again.
                if (AndroidUtils.hasConnectivity(context)) {
                    mutableListOf(
                        ProgressBarItem(android.R.attr.progressBarStyleLarge).withMargins(0, getSpacing(Spacing.XL) * 2, 0, 0)
                    )
                } else {
                    listOf(
                        EmptyItem().withHeight(defaultToolbarHeight),
                        ComicItem()
                            .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_m))
                            .withImageResource(R.drawable.friends_nointernet)
                            .withImageResource(R.drawable.friends_nointernet)
                            .withTitleText(getString(R.string.no_internet_connection_title))
                            .withDescriptionText(getString(R.string.no_internet_connection_desc))
                    )
                }
            }
            LeagueStateChecker.LeagueState.CALCULATING_LEAGUES -> {
                // The return inside apply leaves getAdapterData with toAdd directly; the empty
                // list only serves as a base to copy.
                listOf<AdapterItem<*>>().apply {
                    // Add spacer item
                    val toAdd = this.toMutableList().apply {
                        // Spacer item
                        add(
                            EmptyItem().withHeight(defaultToolbarHeight)
                        )

                        // Header
                        add(
                            LeagueCalculatingHeaderItem()
                        )

                        // Thirty placeholder rows with no participant: ranks 1 to 5 promoted, 6 to
                        // 25 regular and 26 to 30 demoted, with a divider after rank 5 and another
                        // before rank 26.
                        addAll((1 until 6).toList().map {
                            LeagueProfileItem(it, LeagueRankingGroup.PROMOTION)
                        })

                        // Section Promotion item
                        add(
                            LeagueProfileSectionItem(LeagueRankingGroup.PROMOTION)
                        )

                        addAll((6 until 26).toList().map {
                            LeagueProfileItem(it, LeagueRankingGroup.REGULAR)
                        })

                        // Section Demotion item
                        add(
                            LeagueProfileSectionItem(LeagueRankingGroup.DEMOTION)
                        )

                        addAll((26 until 31).toList().map {
                            LeagueProfileItem(it, LeagueRankingGroup.DEMOTION)
                        })

                        // Adding empty item to get space below the league
                        val scrollListSpacerItem = EmptyItem()
                        // The bottom spacer adds the activity's notification area height so the
                        // last rows can scroll clear of it; the cast requires the host to be
                        // MainActivity.
                        val notificationAreaHeight = (requireActivity() as MainActivity).notificationAreaHeight
                        add(
                            scrollListSpacerItem.withHeight(getSpacing(Spacing.S) + notificationAreaHeight)
                        )
                    }
                    return toAdd
                }
            }
            LeagueStateChecker.LeagueState.SHOW_LEAGUES -> {
                listOf<AdapterItem<*>>().apply {

                    if (LeagueUtils.getLeagueResource(isInDemoMode)?.participants.isNullOrEmpty()) {
                        mutableListOf(
                            ProgressBarItem(android.R.attr.progressBarStyleLarge).withMargins(0, getSpacing(Spacing.XL) * 2, 0, 0)
                        )
                    }

                    // Add spacer item
                    val toAdd = this.toMutableList().apply {
                        // Spacer item
                        add(
                            EmptyItem().withHeight(defaultToolbarHeight)
                        )

                        // Title and countdown are refreshed on every rebuild, so the header row
                        // carries current values.
                        headerItem.updateTitle(
                            LeagueUtils.getLeagueResource(isInDemoMode)?.leagueType?.localizedStringValue
                                ?: getString(R.string.leagues)
                        )
                        add(headerItem)
                        updateCountdownInHeader()

                        // For the promotion section
                        addAll(promotionParticipants.mapIndexed { index, leagueParticipant ->
                            LeagueProfileItem(
                                index + 1, LeagueRankingGroup.PROMOTION, leagueParticipant, this@LeagueFragment
                            )
                        })

                        // Ranks continue across sections: with 4 promoted, 20 regular and 6
                        // demoted participants, the rows are numbered 1 to 4, 5 to 24 and 25 to
                        // 30. A divider follows the promotion group, and one precedes the demotion
                        // group, only when that group has members.
                        if (promotionParticipants.isNotEmpty()) {
                            add(
                                LeagueProfileSectionItem(LeagueRankingGroup.PROMOTION)
                            )
                        }

                        // For the regular section
                        addAll(regularParticipants.mapIndexed { index, leagueParticipant ->
                            LeagueProfileItem(
                                (index + 1) + promotionParticipants.size, LeagueRankingGroup.REGULAR,
                                leagueParticipant, this@LeagueFragment
                            )
                        })

                        if (demotionParticipants.isNotEmpty()) {
                            add(
                                LeagueProfileSectionItem(LeagueRankingGroup.DEMOTION)
                            )
                        }

                        // For the demotion section
                        addAll(demotionParticipants.mapIndexed { index, leagueParticipant ->
                            LeagueProfileItem(
                                (index + 1) + (promotionParticipants.size + regularParticipants.size),
                                LeagueRankingGroup.DEMOTION, leagueParticipant, this@LeagueFragment
                            )
                        })

                        // Add footer
                        add(
                            FooterItem()
                                .withLabel(
                                    getString(R.string.league_footer)
                                )
                                .withBottomPadding(getSpacing(Spacing.S))
                                .withTopPadding(getSpacing(Spacing.DP16))
                        )


                        // Adding empty item to get space below the league
                        val scrollListSpacerItem = EmptyItem()
                        val notificationAreaHeight = (requireActivity() as MainActivity).notificationAreaHeight
                        add(
                            scrollListSpacerItem.withHeight(getSpacing(Spacing.S) + notificationAreaHeight)
                        )
                    }
                    return toAdd
                }
            }
            LeagueStateChecker.LeagueState.NO_ACCOUNT,
            LeagueStateChecker.LeagueState.OPTED_OUT,
            LeagueStateChecker.LeagueState.START_WORKOUT,
            LeagueStateChecker.LeagueState.NEW_LEAGUE_INFO -> {
                // LeagueStateFragment shows these states by replacing this fragment, so in the
                // meantime only a spinner is listed.
                mutableListOf(
                    ProgressBarItem(android.R.attr.progressBarStyleLarge).withMargins(0, getSpacing(Spacing.XL) * 2, 0, 0)
                )
            }
        }
    }

    /**
     * The event bus subscription here is paired with the unsubscribe in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isInDemoMode = AppPreferences.getInstance(context).isInDemonstrationMode
        ApiCoordinator.getInstance(context).apiUiEventBus.subscribeToEvents(
            this, *apiEventTypes
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_refreshable_recycler_view, container, false)
        val view = setupWithBaseView(contentView)

        setRecyclerView(contentView.findViewById<SevenRecyclerView>(R.id.recyclerView))

        recyclerView.isVerticalScrollBarEnabled = false

        // The toolbar is hidden (showToolbar), so spacer rows of defaultToolbarHeight keep the
        // content below the status bar and action bar area.

        // Set status bar color the same as background
        baseActivity.window.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.background_main_tabs)

        // Pull-to-refresh goes to onRefresh, which requests GET_LEAGUE; the spinner is stopped in
        // updateLeague, onLeagueError and onConnectionError.
        contentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        contentView.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setColorSchemeColors(
            ContextCompat.getColor(requireActivity(), R.color.text_color_accent)
        )

        headerItem.listener = this

        // Registers on the shared LeagueStateChecker so that state changes call
        // onCurrentStateUpdated.
        LeagueStateChecker.listener = this

        val defaultToolbar = TypedValue()
        context?.also { context ->
            if (context.theme.resolveAttribute(
                    android.R.attr.actionBarSize, defaultToolbar, true
                )
            ) {
                // The spacer height is the theme's action bar size plus the status bar height.
                defaultToolbarHeight =
                    TypedValue.complexToDimensionPixelSize(
                        defaultToolbar.data, requireContext().resources.displayMetrics
                    ) + AndroidUtils.getStatusBarHeight(resources)
            }
        }

        startTimerIfNeeded()

        return view
    }

    /**
     * Rebuilds the list, sending only the changed rows, then applies the title, the fragment swap
     * or the retry-stamp reset for the new state.
     */
    override fun onCurrentStateUpdated(state: LeagueStateChecker.LeagueState) {
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
        updateCurrentState(state)
    }

    /**
     * Cancelling here stops the timer that onCreateView started; clearing the field lets a later
     * startTimerIfNeeded create a new one.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        ApiCoordinator.getInstance(context).apiUiEventBus.unsubscribeFromEvents(
            this, *apiEventTypes
        )
        super.onDestroy()
    }

    /**
     * The league is cached in preferences so onResume can show it before the next fetch completes.
     */
    override fun onLeagueAcquired(league: ROLeague) {
        AppPreferences.getInstance(context).cachedLeague = league
        updateLeague(league)
    }

    override fun onLeagueError(errorType: LeagueErrorType) {
        // Stop the refresh animation here in case of error
        view?.let {
            it.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }
        // Passes the error and no league, so LeagueStateChecker picks the state from login,
        // participation and the error.
        LeagueStateChecker.updateState(
            AppPreferences.getInstance(context).isUserLoggedInToApi,
            UserManager.newInstance().currentUser.isLeagueParticipant,
            errorType,
            null
        )
    }

    /**
     * Opens the participant's profile, tagged with the leagues referrer.
     */
    override fun onLeagueItemClicked(participant: ROLeagueParticipant) {
        WorkoutBrowsableActivity.startActivity(
            context, InnerFragmentType.OTHERS_PROFILE,
            participant.profile.id, participant.profile.toString(), Referrer.LEAGUES.value
        )
    }

    override fun onRefresh() {
        ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.GET_LEAGUE)
    }

    override fun onResume() {
        super.onResume()

        // Demo mode always shows the league table; the state is applied to the view first and then
        // stored as the shared state.
        if (AppPreferences.getInstance(context).isInDemonstrationMode) {
            val stateToSet = LeagueStateChecker.LeagueState.SHOW_LEAGUES
            updateCurrentState(stateToSet)
            LeagueStateChecker.currentState = stateToSet
        } else {
            // Outside demo mode each branch first applies the state held so far. It then records
            // NO_ACCOUNT or OPTED_OUT, or, for a logged-in participant, leaves the state to
            // LeagueStateChecker through updateLeague.
            if (!AppPreferences.getInstance(context).isUserLoggedInToApi) {
                updateCurrentState(LeagueStateChecker.currentState)
                LeagueStateChecker.currentState = LeagueStateChecker.LeagueState.NO_ACCOUNT
            } else if (!UserManager.newInstance().currentUser.isLeagueParticipant) {
                updateCurrentState(LeagueStateChecker.currentState)
                LeagueStateChecker.currentState = LeagueStateChecker.LeagueState.OPTED_OUT
            } else {
                updateCurrentState(LeagueStateChecker.currentState)

                // A cached league is shown at once, then GET_LEAGUE asks for a fresh one, which is
                // handled by onLeagueAcquired through the LEAGUES_ACQUIRED subscription.
                AppPreferences.getInstance(context).cachedLeague?.also {
                    updateLeague(it)
                }

                ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.GET_LEAGUE)
            }
        }
    }

    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        // Fetch league info while the start workout state is shown
        if (LeagueStateChecker.currentState == LeagueStateChecker.LeagueState.START_WORKOUT) {
            ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.GET_LEAGUE)
        }
    }

    /**
     * Jumps straight to the first row.
     */
    override fun scrollToTop(smooth: Boolean) {
        recyclerView?.scrollToPosition(0)
    }

    override fun onBadgeClicked() {
        LeagueBadgeDialog().show(baseActivity.supportFragmentManager, null)
    }

    override fun onConnectionError(requestServerError: RequestServerError?, requestName: String?) {
        // Stop the refresh animation here
        view?.let {
            it.findViewById<SwipeRefreshLayout?>(R.id.swipe_refresh_layout)?.isRefreshing = false
        }

        // Rebuilding lets the INITIAL state switch to the no-internet rows when connectivity is
        // gone.
        refreshRecyclerView()
    }
}
