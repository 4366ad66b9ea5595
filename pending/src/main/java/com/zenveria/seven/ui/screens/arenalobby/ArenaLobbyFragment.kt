/*
 * Shows one arena's lobby feed in a scrolling list, with a sticky footer for writing comments,
 * reactions and reports on entries, and optional countdown timers tied to a league end time.
 * onCreate gives the view model its database managers, its UI callbacks and the arguments, then
 * subscribes it to the event bus and starts the first fetch. onCreateView inflates the main layout
 * and the footer. onViewCreated builds the list adapter and maps each LiveData state from the view
 * model onto the list, the footer and the empty or error view. The fragment keeps the two view
 * bindings and three timer jobs; onResume restarts the timers, and onDestroy undoes the event-bus
 * subscription made in onCreate.
 */
package com.zenveria.seven.ui.screens.arenalobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesLobbyBinding
import com.zenveria.seven.databinding.ViewLobbyStickyFooterBinding
import com.zenveria.seven.model.data.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.entities.Activity
import com.zenveria.seven.model.entities.LobbyActivity
import com.zenveria.seven.model.repositories.achievements.local.AchievementManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ext.setPaddings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ArenaLobbyFragment : BrowsableBaseFragment() {

    /**
     * Assigned in onCreateView, so any read before that point, including from a view model
     * callback, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentLeaguesLobbyBinding
    /**
     * Resolved lazily through Koin on first access and scoped to this fragment, so the same
     * instance keeps its dependencies across view recreation.
     */
    internal val viewModel by viewModel<ArenaLobbyViewModel>()
    /**
     * Set in onCreateView once the footer is attached; every later use goes through safe calls, so
     * footer updates are skipped while it is null.
     */
    internal var footerBinding: ViewLobbyStickyFooterBinding? = null
    /**
     * Each of the three jobs is kept so onResume can cancel the previous coroutine before starting
     * a new one; otherwise every resume would add another copy of the same timer.
     */
    private var endTimestampJob: Job? = null
    private var secondaryTimerJob: Job? = null
    private var tertiaryTimerJob: Job? = null


    /**
     * Argument keys; both values are read back in onCreate with -1 as the missing-value default.
     */
    companion object {
        private const val ARG_LEAGUES_END_TIMESTAMP = "ARG_LEAGUES_END_TIMESTAMP"
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        /**
         * When leaguesEndTimestamp is null, bundleOf stores null under its key. Bundle.getLong
         * then returns the default -1, and onCreate turns that into null. Example: newInstance(42)
         * leaves viewModel.leaguesEndTimestamp null, so onResume starts no timers.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            arenaId: Long,
            leaguesEndTimestamp: Long? = null
        ) = ArenaLobbyFragment().apply {
            arguments = bundleOf(
                ARG_LEAGUES_END_TIMESTAMP to leaguesEndTimestamp,
                ARG_ARENA_ID to arenaId
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All dependencies and callbacks are assigned before subscribeToEventBus and fetchAllData
        // run at the end of onCreate, so they are already in place when those calls start.
        viewModel.apiCoordinator = this.apiCoordinator
        viewModel.achievementManager = AchievementManager.newInstance(this.realm)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(this.realm)
        viewModel.workoutManager = WorkoutManager.newInstance(this.realm)
        // The lambda calls requireContext each time it runs, so it throws if the view model calls
        // it after the fragment has detached.
        viewModel.hasConnectivity = { AndroidUtils.hasConnectivity(this.requireContext()) }
        // Both report outcomes go to the toast helpers below, which show nothing unless the
        // fragment is valid and resumed.
        viewModel.onShowReportCompleteDialog = object : ArenaLobbyViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                showReportCompleteToast(reportType)
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                showReportFailureToast(isConnectivityIssue)
            }

        }

        // A stored timestamp of exactly -1 is also treated as absent, because takeIf cannot tell
        // it apart from the default.
        val leaguesEndTimestamp = arguments?.getLong(ARG_LEAGUES_END_TIMESTAMP, -1).takeIf { it != -1L }
        viewModel.leaguesEndTimestamp = leaguesEndTimestamp

        // Each failure switches to the main dispatcher through lifecycleScope, so the view model
        // may call it from any thread. Both cases show the same no-internet toast.
        viewModel.showReactionFailed = object : ArenaLobbyViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                }
            }
        }
        // Position 0 holds the most recent entry; the footer's scroll button uses the same index.
        viewModel.scrollToLatestMessage = {
            binding.lobbyItems.smoothScrollToPosition(0)
        }
        viewModel.analyticsController = AnalyticsController.instance
        // requireArguments throws if the fragment was created without arguments; a missing arena
        // id gives -1.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1)
        // -1 marks a missing arena id
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
        }
        // Paired with unsubscribeFromEventBus in onDestroy, so the subscription lasts for the
        // fragment's whole lifetime, not just its view's.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(arenaId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent; setupWithBaseView wraps its root, and the view
        // it returns is what this method hands back to the framework.
        binding = FragmentLeaguesLobbyBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)

        // The footer is inflated separately and added as a sticky footer rather than inside the
        // list. Its bottom padding equals the navigation bar height when one is present, otherwise
        // 0, so the comment field stays above the bar.
        with (ViewLobbyStickyFooterBinding.inflate(inflater)) {
            val navigationBarHeight =
                if (FullScreenUtils.hasNavigationBar(requireActivity())) FullScreenUtils.getNavigationBarHeight(resources) else 0
            root.setPaddings(bottom = navigationBarHeight)
            addStickyFooterView(root)
            footerBinding = this
        }

        toggleStickyFooterView(true)
        followKeyboardHeight(view)

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    override fun onPause() {
        super.onPause()
        // Runs on pause so the keyboard opened for the comment field does not stay up after
        // leaving the screen.
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()

        // Posting defers the work until the view has been laid out. It then applies the theme from
        // the latest leaderboard data, if there is any.
        view?.post {
            lifecycleScope.launch {
                viewModel.leaderBoardViewState.getDataValue()?.lobbyThemeWrapper?.let { lobbyThemeWrapper ->
                    setupWithLocalTheme(lobbyThemeWrapper)
                }
            }
        }

        // Timers run only when a league end time was passed. Each job is cancelled and relaunched
        // on the IO dispatcher with that timestamp.
        viewModel.leaguesEndTimestamp?.let {
            endTimestampJob?.cancel()
            endTimestampJob = lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startExitTimer(it)
            }

            secondaryTimerJob?.cancel()
            secondaryTimerJob = lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startClosingInCountdown(it)
            }

            tertiaryTimerJob?.cancel()
            tertiaryTimerJob = lifecycleScope.launch(Dispatchers.IO) {
                viewModel.startLobbyRefresh(it)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.lobbyItems) {
            // A new WorkoutManager is created over the fragment's realm for each lookup; a workout
            // that is not stored locally gives an empty name.
            val getWorkoutNameUseCase = LobbyItemsAdapter.GetWorkoutNameUseCase { workoutRemoteId ->
                WorkoutManager.newInstance(realm)
                    .getWorkoutByBackendId(workoutRemoteId)
                    ?.name
                    ?: ""
            }
            // The adapter works with LobbyActivity; the cast assumes every item on this screen is
            // an ArenaLobbyActivity, and any other subtype would throw ClassCastException.
            val onLobbyItemLongClickListener = LobbyItemsAdapter.OnLobbyItemLongClickListener { lobbyActivity, canBeHidden ->
                showReactionDialog(lobbyActivity as ArenaLobbyActivity, canBeHidden)
            }
            val getAchievementFromRemoteUseCase = LobbyItemsAdapter.GetAchievementFromRemoteUseCase { remoteAchievement ->
                AchievementManager
                    .newInstance(realm)
                    .getAchievementByBackendId(remoteAchievement.backendId)
            }
            // Opens the feed detail for the tapped entry, passing its id and the leagues-lobby
            // referrer as string arguments.
            val onLobbyItemClickListener = LobbyItemsAdapter.OnLobbyItemClickListener { lobbyActivity ->
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.FEED_DETAIL_BY_ID,
                    arrayOf(lobbyActivity.id.toString(), Referrer.LEAGUES_LOBBY.value)
                )
            }
            // A double tap toggles the user's reaction. If one exists, even a non-like, it is
            // removed; otherwise a LIKE is added.
            val onLobbyItemDoubleClickListener = LobbyItemsAdapter.OnLobbyItemDoubleClickListener { lobbyActivity ->
                if (lobbyActivity.userReactionType != null) {
                    viewModel.deleteReaction(lobbyActivity as ArenaLobbyActivity)
                } else {
                    viewModel.addReaction(lobbyActivity as ArenaLobbyActivity, ROReactionType.LIKE)
                }
            }
            val onReactionBadgeClickListener = LobbyItemsAdapter.OnReactionBadgeClickListener { lobbyActivity ->
                showReactionsSheet(lobbyActivity as ArenaLobbyActivity)
            }
            // shouldDisplayResult is false; the adapter receives the current user from the local
            // realm and comment actions tagged with the arena-lobby referrer.
            val commentsActionsUseCase = CommentsActionsUseCaseImpl(requireContext(), Referrer.ARENA_LOBBY)
            adapter = LobbyItemsAdapter(
                shouldDisplayResult = false,
                getWorkoutNameUseCase = getWorkoutNameUseCase,
                onLobbyItemLongClickListener = onLobbyItemLongClickListener,
                getAchievementFromRemoteUseCase = getAchievementFromRemoteUseCase,
                onLobbyItemClickListener = onLobbyItemClickListener,
                onLobbyItemDoubleClickListener = onLobbyItemDoubleClickListener,
                onReactionBadgeClickListener = onReactionBadgeClickListener,
                commentsActionsUseCase = commentsActionsUseCase,
                currentUser = UserManager.newInstance(realm).currentUser
            )

        }

        footerBinding?.scrollToMostRecent?.setOnClickListener {
            binding.lobbyItems.smoothScrollToPosition(0)
        }

        // Copied into a local val so the compiler can smart-cast the mutable property to non-null
        // inside the block.
        val footer = footerBinding
        if (footer != null) {
            with(footer.addCommentView) {
                // Footer input events go straight to the view model; typed @-queries come back as
                // suggestions through the profilesSuggestions observer below.
                sendListener = { comment ->
                    viewModel.sendComment(comment)
                }
                onReplyDismissedListener = {
                    viewModel.onDismissReply()
                }
                onTryAgainClickListener = {
                    viewModel.refreshData()
                }
                usernameTypingListener = { query ->
                    viewModel.onAddCommentUsernameTyping(query)
                }
            }
        }

        // Maps the comment state to the footer field: HIDDEN removes it, INITIAL resets it and
        // clears any reply banner, LOADING shows it as sending.
        viewModel.arenaLobbyCommentViewState.observe(viewLifecycleOwner) { arenaLobbyCommentViewState ->
            when (arenaLobbyCommentViewState) {
                ArenaLobbyCommentViewState.HIDDEN -> {
                    footerBinding?.addCommentView?.visibility = GONE
                }
                ArenaLobbyCommentViewState.INITIAL -> {
                    with(footerBinding?.addCommentView) {
                        this?.visibility = VISIBLE
                        this?.setState(AddCommentView.State.INITIAL)
                        this?.hideReplyingToComment()
                    }
                }
                ArenaLobbyCommentViewState.LOADING -> {
                    footerBinding?.addCommentView?.visibility = VISIBLE
                    footerBinding?.addCommentView?.setState(AddCommentView.State.SENDING)
                }
                is ArenaLobbyCommentViewState.REPLYING -> {
                    with(footerBinding?.addCommentView) {
                        this?.visibility = VISIBLE
                        this?.setState(AddCommentView.State.WRITING)
                        this?.showReplyingToComment(
                            arenaLobbyCommentViewState.replyingText,
                            arenaLobbyCommentViewState.replyingTo.username
                        )
                        this?.focusEditText(true)
                    }
                }
                // On a send error, the toast appears and the field returns to WRITING, so the user
                // can retry.
                ArenaLobbyCommentViewState.ERROR -> {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                    footerBinding?.addCommentView?.visibility = VISIBLE
                    footerBinding?.addCommentView?.setState(AddCommentView.State.WRITING)
                }
            }
        }

        // Connection states become a status bar in the footer. Only ERROR adds a try-again action,
        // which goes through onTryAgainClickListener to refreshData. Any other state leaves the
        // bar unchanged.
        viewModel.lobbyConnectionState.observe(viewLifecycleOwner) { state ->
            when (state) {
                LobbyConnectionState.CONNECTED -> {
                    footerBinding?.addCommentView?.hideStatusBar()
                }
                LobbyConnectionState.CONNECTING -> {
                    footerBinding?.addCommentView?.setStatusBar(getString(R.string.connecting), false, false)
                }
                LobbyConnectionState.RECONNECTING -> {
                    footerBinding?.addCommentView?.setStatusBar(getString(R.string.lobby_offline_reconnecting), false, false)
                }
                LobbyConnectionState.ERROR -> {
                    footerBinding?.addCommentView?.setStatusBar(getString(R.string.could_not_connect), showTryAgain = true, showErrorIcon = true)
                }
                else -> {}
            }
        }

        viewModel.profilesSuggestions.observe(viewLifecycleOwner) {
            footerBinding?.addCommentView?.setSuggestedUsers(it.suggestedProfiles)
        }

        // LOADING, EMPTY and ERROR each clear the scroll listeners and hide the jump button. A
        // listener left over from an earlier READY state still holds that state's list and could
        // otherwise call loadMoreItems.
        viewModel.arenaLobbyViewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ArenaLobbyViewState.LOADING -> {
                    with(binding) {
                        progressBar.visibility = VISIBLE
                        lobbyItems.visibility = GONE
                        comicView.visibility = GONE
                        lobbyItems.clearOnScrollListeners()
                    }
                    footerBinding?.scrollToMostRecent?.hide()
                }
                ArenaLobbyViewState.EMPTY -> {
                    with(binding) {
                        progressBar.visibility = GONE
                        lobbyItems.visibility = GONE
                        comicView.visibility = VISIBLE
                        with(comicView) {
                            titleText = getString(R.string.no_activity_friend_title)
                            descriptionText = "${getString(R.string.boost_the_group)} 🙌"
                            buttonText = null
                        }
                        lobbyItems.clearOnScrollListeners()
                    }
                    footerBinding?.scrollToMostRecent?.hide()
                }
                ArenaLobbyViewState.ERROR -> {
                    with(binding) {
                        progressBar.visibility = GONE
                        lobbyItems.visibility = GONE
                        comicView.visibility = VISIBLE
                        with(comicView) {
                            imageRes = R.drawable.friends_nointernet
                            titleText = getString(R.string.no_internet_connection_title)
                            descriptionText = getString(R.string.no_internet_connection_desc)
                            buttonText = getString(R.string.retry)
                            // Retry reloads through refreshData; the next LOADING or READY state
                            // then replaces this view.
                            buttonClickListener = { viewModel.refreshData() }
                        }
                        lobbyItems.clearOnScrollListeners()
                    }
                    footerBinding?.scrollToMostRecent?.hide()
                }
                is ArenaLobbyViewState.READY -> {
                    with(binding) {
                        progressBar.visibility = GONE
                        lobbyItems.visibility = VISIBLE
                        comicView.visibility = GONE
                        (lobbyItems.adapter as LobbyItemsAdapter).run {
                            // Replaces the whole data set and rebinds every row, so no per-item
                            // diff is computed.
                            setData(state.lobbyActivities, state.hasMoreItemsToLoad)
                            notifyDataSetChanged()
                        }
                    }
                    // Posted so the scroll runs after the new data has been laid out. A visible
                    // jump button means the user has scrolled away from the newest entry, so the
                    // position is left alone.
                    view.post {
                        // Only jump to the newest item while the user has not scrolled away from it
                        val scrollToMostRecent = footerBinding?.scrollToMostRecent
                        if (scrollToMostRecent != null && scrollToMostRecent.visibility != VISIBLE) {
                            binding.lobbyItems.smoothScrollToPosition(0)
                        }
                    }
                    binding.lobbyItems.run {
                        // Removes the listener of the previous READY state before adding a new
                        // one, so only one listener is active and it reads the current state's
                        // list and hasMoreItemsToLoad.
                        clearOnScrollListeners()
                        addOnScrollListener(
                            object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                                    // Any first visible index above 0 means the newest entry is
                                    // off screen, so the jump button is shown.
                                    if (layoutManager.findFirstVisibleItemPosition() > 0) {
                                        footerBinding?.scrollToMostRecent?.show()
                                    } else {
                                        footerBinding?.scrollToMostRecent?.hide()
                                    }
                                    // Pages in more items when the last visible row reaches the
                                    // last loaded one. Example: with 20 activities loaded, a last
                                    // visible index of 19 meets 19 >= 19 and calls loadMoreItems.
                                    if (state.hasMoreItemsToLoad &&
                                        layoutManager.findLastVisibleItemPosition() >= state.lobbyActivities.size - 1
                                    ) {
                                        viewModel.loadMoreItems()
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Opens the reaction list for this entry, keyed by its arenaFeedId and with deletion allowed.
     */
    private fun showReactionsSheet(lobbyActivity: ArenaLobbyActivity) {
        baseActivity.openBottomSheet(
            FriendsFollowingFollowersFragment.newInstanceForArenaLobbyActivityReactions(
                lobbyActivityId = lobbyActivity.arenaFeedId,
                canDeleteReactions = true
            )
        )
    }

    private fun showReactionDialog(lobbyActivity: ArenaLobbyActivity, canBeHidden: Boolean) {
        // If user blocked, they cannot react. Silently stop.
        if (lobbyActivity.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED) {
            return
        }

        // Comment entries pass their comment resource to the dialog; other entries get a dialog
        // built from just the current reaction and the hide flag.
        val commentReactionDialog: CommentReactionDialog =
            if (lobbyActivity.activity is Activity.CommentActivity) {
                CommentReactionDialog.newInstance(
                    (lobbyActivity.activity as Activity.CommentActivity).resource,
                    ROReactionType.getForRemoteValue(lobbyActivity.userReactionType),
                    canBeHidden
                )
            } else {
                CommentReactionDialog.newInstance(
                    ROReactionType.getForRemoteValue(lobbyActivity.userReactionType),
                    canBeHidden
                )
            }.apply {
                onReplyClickListener = {
                    viewModel.onReplying(lobbyActivity)
                }
                onMoreClickListener = {
                    showCommentOptions(lobbyActivity)
                }
                onHideClickListener = {
                    viewModel.onHideActivity(lobbyActivity)
                }
                // A null selection means the user removed their reaction, so it is deleted rather
                // than replaced.
                onReactionSelectedListener = { reaction ->
                    if (reaction != null) {
                        viewModel.addReaction(lobbyActivity, reaction)
                    } else {
                        viewModel.deleteReaction(lobbyActivity)
                    }
                }
            }
        // The dialog is shown first; after that it is subscribed to the activity's touch events.
        commentReactionDialog
            .show(parentFragmentManager, null)
        commentReactionDialog.subscribeToActivityTouchEvent( baseActivity)
    }

    /**
     * Does nothing for entries that are not comments. Whether the options are for the user's own
     * comment or someone else's depends on the comment profile's isMe flag; a missing profile
     * counts as someone else's.
     */
    private fun showCommentOptions(lobbyActivity: LobbyActivity) {
        ( lobbyActivity.activity as? Activity.CommentActivity )?.resource?.let { resource ->
            val dialog: ReportCommentBottomSheetDialog = ReportCommentBottomSheetDialog.newInstance(
                if (resource.profile?.isMe == true) ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT else ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT,
                resource
            )
            // Deleting casts back to ArenaLobbyActivity, so this path also expects only arena
            // entries.
            dialog.onActionDeleteListener = {
                viewModel.onDeleteActivity(lobbyActivity as ArenaLobbyActivity)
            }

            dialog.setOnActionReportListener() { reportReason: ROReportReason, comment: ROComment ->
                viewModel.onReportComment(reportReason, comment)
            }

            dialog.show(parentFragmentManager, null)
        }
    }

    /**
     * The confirmation is dropped if the report finishes while the fragment is not resumed,
     * because a toast needs a live, resumed screen.
     */
    private fun showReportCompleteToast(reportType: ROReportType) {
        if (isValidAndResumed) {
            SevenToast.newInstance(baseActivity, lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(reportType.getReportedMessage(baseActivity))
                .setSubtitle(getString(R.string.report_thank_you_feedback))
                .show()
        }
    }

    /**
     * A connectivity failure gets the no-internet toast; any other failure gets the generic error
     * toast. Both are skipped unless the fragment is resumed.
     */
    private fun showReportFailureToast(isConnectivityIssue: Boolean) {
        if (isValidAndResumed) {
            if (isConnectivityIssue) {
                SevenToast.newInstance(baseActivity, lifecycle)
                    .showNoInternetConnectionToast()
            } else {
                SevenToast.newInstance(baseActivity, lifecycle)
                    .showGenericErrorToast()
            }
        }
    }
}
