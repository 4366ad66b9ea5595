/*
 * Hosts the leagues lobby, a list of league activity items with a comment footer, and wires it to
 * a LeaguesLobbyViewModel. onCreate gives the view model its managers and callbacks, subscribes it
 * to the event bus and starts the first fetch; onDestroy unsubscribes. onCreateView inflates the
 * list and a sticky footer. onViewCreated attaches the adapter and observers that map the view
 * model's states onto the footer, the list and an empty or error view. onResume restarts three
 * coroutines keyed to the league end timestamp. Long-press dialogs and a scroll listener send
 * reactions, replies, reports and paging requests back to the view model.
 */
package com.zenveria.seven.ui.screens.leagueslobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesLobbyBinding
import com.zenveria.seven.databinding.ViewLobbyStickyFooterBinding
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.legacy.model.entities.Activity
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.components.account.endpoints.LeagueLobbyActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyCommentViewState
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenveria.seven.legacy.ui.customview.comic.ComicView

class LeaguesLobbyFragment : BrowsableBaseFragment() {
    /**
     * Resolved through Koin and marked internal so LobbyScrollListener can request more items
     * through it.
     */
    internal val viewModel: LeaguesLobbyViewModel by viewModel()
    internal lateinit var binding: FragmentLeaguesLobbyBinding
    /**
     * Null until onCreateView inflates the footer; every use goes through a safe call, so an event
     * that arrives before that does nothing.
     */
    internal var stickyFooterBinding: ViewLobbyStickyFooterBinding? = null

    /**
     * Each job is cancelled and replaced in onResume, so a resume never leaves a second copy of a
     * loop running.
     */
    private var refreshJob: Job? = null
    private var commentsJob: Job? = null
    private var scrollJob: Job? = null

    companion object {
        @JvmStatic
        fun newInstance(leaguesEndTimestamp: Long): LeaguesLobbyFragment {
            val fragment = LeaguesLobbyFragment()
            val args = bundleOf("ARG_LEAGUES_END_TIMESTAMP" to leaguesEndTimestamp)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * The view model is fully wired here, before any view exists, so that fetchAllData can begin
     * loading while the layout is still being inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.apply {
            apiCoordinator = ApiCoordinator.getInstance(requireContext())
            achievementManager = AchievementManager.newInstance(realm)
            workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
            workoutManager = WorkoutManager.newInstance(realm)
            // This is a lambda, so connectivity is checked each time the view model asks;
            // requireContext throws if that happens while the fragment is detached.
            hasConnectivity = { AndroidUtils.hasConnectivity(requireContext()) }

            onShowReportCompleteDialog = object : LeaguesLobbyViewModel.OnShowReportCompleteDialog {
                override fun showReportCompleteDialog(reportType: ROReportType) {
                    showReportCompleteToast(reportType)
                }

                override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                    showReportFailureToast(isConnectivityIssue)
                }
            }
            // This is null only when no arguments bundle exists; a bundle without the key yields
            // 0L. onResume starts its timers only for a non-null value.
            leaguesEndTimestamp = arguments?.getLong("ARG_LEAGUES_END_TIMESTAMP")
            // Both callbacks switch to the main dispatcher before showing a toast, and they skip
            // it when the fragment has no context.
            showReactionFailed = object : LeaguesLobbyViewModel.ShowReactionFailed {
                override fun showReactionNotAdded() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        context?.let {
                            SevenToast.newInstance(it, lifecycle).showNoInternetConnectionToast()
                        }
                    }
                }

                override fun showReactionNotDeleted() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        context?.let {
                            SevenToast.newInstance(it, lifecycle).showNoInternetConnectionToast()
                        }
                    }
                }
            }
            // Position 0 is treated as the latest message here, by the footer button and by the
            // READY handler; binding must be inflated before the view model calls this.
            scrollToLatestMessage = { binding.lobbyItems.smoothScrollToPosition(0) }
            analyticsController = AnalyticsController.instance
            // This is paired with unsubscribeFromEventBus in onDestroy, so the subscription lasts
            // for the whole fragment lifetime and not only the view's.
            subscribeToEventBus()
            fetchAllData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLeaguesLobbyBinding.inflate(inflater)
        // The list layout is wrapped by the base fragment's view, and the returned wrapper is the
        // root handed back to the framework.
        val view = setupWithBaseView(binding.root)

        val stickyFooterBinding = ViewLobbyStickyFooterBinding.inflate(inflater)
        addStickyFooterView(stickyFooterBinding.root)
        // The field is assigned only after the footer has been added, so observers never see a
        // footer that is not yet attached.
        this.stickyFooterBinding = stickyFooterBinding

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
        // The keyboard is hidden on pause so that it does not linger over the next screen.
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()

        title = getString(R.string.lobby)

        // All three loops take the same end timestamp, and each runs on the IO dispatcher inside
        // lifecycleScope. They are not stopped on pause; they end when a later resume replaces
        // them or when the scope is cancelled.
        viewModel.leaguesEndTimestamp?.let { leaguesEndTimestamp ->
            refreshJob?.cancel()
            refreshJob = lifecycleScope.launch(Dispatchers.IO) {
                autoCloseDelay(leaguesEndTimestamp)
            }

            commentsJob?.cancel()
            commentsJob = lifecycleScope.launch(Dispatchers.IO) {
                countdownTicker(leaguesEndTimestamp)
            }

            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch(Dispatchers.IO) {
                lobbyItemsRefresher(leaguesEndTimestamp)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callbacks below cast items to LeagueLobbyActivity, so this adapter must only hold
        // that type, or a ClassCastException is thrown.
        binding.lobbyItems.adapter = LobbyItemsAdapter(
            false,
            getWorkoutNameUseCase = { id ->
                WorkoutManager.newInstance(realm).getWorkoutByBackendId(id)?.name ?: ""
            },
            onLobbyItemLongClickListener = { lobbyActivity, canBeHidden ->
                showReactionDialog(lobbyActivity as LeagueLobbyActivity, canBeHidden)
            },
            getAchievementFromRemoteUseCase = { roAchievement ->
                AchievementManager.newInstance(realm).getAchievementByBackendId(roAchievement.backendId)
            },
            onLobbyItemClickListener = { lobbyActivity ->
                WorkoutBrowsableActivity.startActivity(
                    getBaseActivity(),
                    InnerFragmentType.FEED_DETAIL_BY_ID,
                    lobbyActivity.id.toString(),
                    Referrer.LEAGUES_LOBBY.value
                )
            },
            onLobbyItemDoubleClickListener = { lobbyActivity ->
                if (lobbyActivity.userReactionType != null) {
                    viewModel.deleteReaction(lobbyActivity as LeagueLobbyActivity)
                } else {
                    viewModel.addReaction(lobbyActivity as LeagueLobbyActivity, ROReactionType.LIKE)
                }
            },
            onReactionBadgeClickListener = { lobbyActivity ->
                openReactionsSheet(lobbyActivity as LeagueLobbyActivity)
            },
            commentsActionsUseCase = CommentsActionsUseCaseImpl(requireContext(), Referrer.LEAGUES_LOBBY),
            currentUser = UserManager.newInstance(realm).currentUser
        )

        // This jumps to position 0, the same target the view model uses for the latest message.
        stickyFooterBinding?.scrollToMostRecent?.setOnClickListener {
            binding.lobbyItems.smoothScrollToPosition(0)
        }
        stickyFooterBinding?.addCommentView?.apply {
            this.sendListener = AddCommentView.SendListener { text ->
                viewModel.sendComment(text)
            }
            this.onReplyDismissedListener = AddCommentView.OnReplyDismissedListener {
                viewModel.onDismissReply()
            }
            this.onTryAgainClickListener = AddCommentView.OnTryAgainClickListener {
                viewModel.fetchAllData()
            }
            this.usernameTypingListener = AddCommentView.UsernameTypingListener { username ->
                viewModel.onAddCommentUsernameTyping(username)
            }
        }

        // This maps the comment-sending state onto the footer. LOADING shows the sending state,
        // INITIAL resets the view and drops any reply header, and HIDDEN removes the input
        // entirely.
        viewModel.getLeaguesLobbyCommentViewState().observe(viewLifecycleOwner) { state ->
            when (state) {
                LeaguesLobbyCommentViewState.LOADING -> {
                    stickyFooterBinding?.run {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.setState(AddCommentView.State.SENDING)
                    }
                }

                LeaguesLobbyCommentViewState.INITIAL -> {
                    stickyFooterBinding?.run {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.setState(AddCommentView.State.INITIAL)
                        addCommentView.hideReplyingToComment()
                    }
                }

                LeaguesLobbyCommentViewState.HIDDEN -> {
                    stickyFooterBinding?.addCommentView?.visibility = View.GONE
                }
                // A failed send shows the no-internet toast and returns the input to WRITING so
                // the user can send again.
                LeaguesLobbyCommentViewState.ERROR -> {
                    SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                    stickyFooterBinding?.run {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.setState(AddCommentView.State.WRITING)
                    }
                }
                is LeaguesLobbyCommentViewState.REPLYING -> {
                    stickyFooterBinding?.run {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.setState(AddCommentView.State.WRITING)
                        addCommentView.showReplyingToComment(state.replyingText, state.replyingTo.username)
                        addCommentView.focusEditText(true)
                    }
                }
            }
        }

        // This drives only the status bar above the comment input. CONNECTED clears it, and only
        // ERROR offers the try-again action, which re-runs fetchAllData.
        viewModel.getLobbyConnectionState().observe(viewLifecycleOwner) { state ->
            when (state) {
                LobbyConnectionState.CONNECTED -> {
                    stickyFooterBinding?.addCommentView?.hideStatusBar()
                }
                LobbyConnectionState.CONNECTING -> {
                    stickyFooterBinding?.addCommentView?.setStatusBar(
                        message = getString(R.string.connecting),
                        showTryAgain = false,
                        showErrorIcon = false
                    )
                }
                LobbyConnectionState.RECONNECTING -> {
                    stickyFooterBinding?.addCommentView?.setStatusBar(
                        message = getString(R.string.lobby_offline_reconnecting),
                        showTryAgain = false,
                        showErrorIcon = false
                    )
                }
                LobbyConnectionState.ERROR -> {
                    stickyFooterBinding?.addCommentView?.setStatusBar(
                        message = getString(R.string.could_not_connect),
                        showTryAgain = true,
                        showErrorIcon = true
                    )
                }
                // The branch exists because the LiveData value may be null, for example before
                // anything is posted.
                null -> {
                    // do nothing
                }
            }
        }

        // Suggestions come from onAddCommentUsernameTyping, which the footer calls as a username
        // is typed.
        viewModel.profilesSuggestions.observe(viewLifecycleOwner) { suggestion ->
            stickyFooterBinding?.addCommentView?.setSuggestedUsers(suggestion.suggestedProfiles)
        }

        // Each state other than READY removes the scroll listeners and hides the scroll-to-recent
        // button, so paging cannot be triggered against a list that is not on screen.
        viewModel.getLeaguesLobbyViewState().observe(viewLifecycleOwner) { state ->
            when (state) {
                LeaguesLobbyViewState.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.GONE

                    binding.lobbyItems.clearOnScrollListeners()
                    stickyFooterBinding?.scrollToMostRecent?.hide()
                }

                LeaguesLobbyViewState.EMPTY -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.VISIBLE
                    binding.comicView.apply {
                        this.setTitleText(getString(R.string.no_activity_friend_title))
                        this.setDescriptionText("${getString(R.string.boost_the_group)} \uD83D\uDE4C")
                        // No button text is passed because the empty state, unlike ERROR, sets no
                        // button action.
                        this.setButtonText(null)
                    }

                    binding.lobbyItems.clearOnScrollListeners()
                    stickyFooterBinding?.scrollToMostRecent?.hide()
                }

                LeaguesLobbyViewState.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.VISIBLE
                    binding.comicView.apply {
                        this.setImageRes(R.drawable.friends_nointernet)
                        this.setTitleText(getString(R.string.no_internet_connection_title))
                        this.setDescriptionText(getString(R.string.no_internet_connection_desc))
                        this.setButtonText(getString(R.string.retry))
                        // Retry repeats the same full fetch that onCreate starts.
                        this.buttonClickListener = ComicView.OnButtonClickListener {
                            viewModel.fetchAllData()
                        }
                    }

                    binding.lobbyItems.clearOnScrollListeners()
                    stickyFooterBinding?.scrollToMostRecent?.hide()
                }

                is LeaguesLobbyViewState.READY -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.VISIBLE
                    binding.comicView.visibility = View.GONE

                    // The cast is safe because onViewCreated installs this adapter before any
                    // observer can fire.
                    val lobbyItemsAdapter =
                        binding.lobbyItems.adapter as LobbyItemsAdapter

                    lobbyItemsAdapter.setData(state.lobbyActivities, state.hasMoreItemsToLoad)
                    // A full notify is used because setData replaces the whole list rather than
                    // reporting which items changed.
                    lobbyItemsAdapter.notifyDataSetChanged()

                    // This is posted so it runs after the new data has been laid out. It jumps to
                    // the newest item only while the scroll-to-recent button is hidden, meaning
                    // the user has not scrolled away; otherwise their position is kept.
                    view.post {
                        val scroller = stickyFooterBinding?.scrollToMostRecent ?: return@post

                        if (!scroller.isVisible) {
                            binding.lobbyItems.smoothScrollToPosition(0)
                        }
                    }

                    binding.lobbyItems.clearOnScrollListeners()
                    // A fresh listener is bound to this exact READY snapshot, so its
                    // hasMoreItemsToLoad and item list match what is displayed.
                    binding.lobbyItems.addOnScrollListener(LobbyScrollListener(this, state))
                }
            }
        }
    }

    /**
     * The reactions list is opened as a bottom sheet keyed by the item's leagueFeedId.
     */
    fun openReactionsSheet(lobbyActivity: LeagueLobbyActivity) {
        val sheet = FriendsFollowingFollowersFragment.newInstanceForLeagueLobbyActivityReactions(
            lobbyActivity.leagueFeedId,
            true
        )

        getBaseActivity().openBottomSheet(sheet)
    }

    /**
     * It returns without showing anything unless the item is a CommentActivity with a resource. A
     * comment whose profile is the current user gets the own-comment variant; a comment whose
     * profile is null is treated as someone else's.
     */
    fun showReportDialog(lobbyActivity: LeagueLobbyActivity) {
        val activity = lobbyActivity.activity as? Activity.CommentActivity
        val resource = activity?.resource ?: return

        val profile = resource.profile
        val dialogState =
            if (profile != null && profile.isMe()) {
                ReportCommentBottomSheetDialog.DialogState.OWN_COMMENT
            } else {
                ReportCommentBottomSheetDialog.DialogState.OTHER_COMMENT
            }

        val dialog = ReportCommentBottomSheetDialog
            .newInstance(dialogState, resource)
            .apply {
                // Deletion is routed through the lobby item, not through the comment the dialog
                // passes back.
                onActionDeleteListener = ReportCommentBottomSheetDialog.OnActionDeleteListener { comment ->
                    viewModel.onDeleteActivity(lobbyActivity)
                }
                onActionReportListener = ReportCommentBottomSheetDialog.OnActionReportListener { reportReason, comment ->
                    viewModel.onReportComment(reportReason, comment)
                }
            }

        dialog.show(parentFragmentManager, null)
    }

    /**
     * No dialog opens for items from blocked profiles. Comment items pass their resource to the
     * dialog; every other item uses the overload without one. In both cases the user's current
     * reaction is converted from its remote value.
     */
    fun showReactionDialog(lobbyActivity: LeagueLobbyActivity, canBeHidden: Boolean) {
        val isBlocked = lobbyActivity.profile.connection.connectionStatus == ROConnectionStatus.BLOCKED
        if (isBlocked) {
            return
        }

        val dialog = if (lobbyActivity.activity is Activity.CommentActivity) {
            val activity = lobbyActivity.activity as Activity.CommentActivity
            CommentReactionDialog.newInstance(
                activity.resource,
                ROReactionType.getForRemoteValue(lobbyActivity.userReactionType),
                canBeHidden
            )
        } else {
            CommentReactionDialog.newInstance(
                ROReactionType.getForRemoteValue(lobbyActivity.userReactionType),
                canBeHidden
            )
        }
        dialog.apply {
            onReplyClickListener = CommentReactionDialog.OnReplyClickListener {
                viewModel.onReplying(lobbyActivity)
            }
            onMoreClickListener = CommentReactionDialog.OnMoreClickListener {
                showReportDialog(lobbyActivity)
            }
            onHideClickListener = CommentReactionDialog.OnHideClickListener {
                viewModel.onHideActivity(lobbyActivity)
            }
            // A null selection means the reaction was cleared, so it is deleted rather than added.
            onReactionSelectedListener = CommentReactionDialog.OnReactionSelectedListener { reactionType ->
                if (reactionType != null) {
                    viewModel.addReaction(lobbyActivity, reactionType)
                } else {
                    viewModel.deleteReaction(lobbyActivity)
                }
            }
        }

        dialog.show(parentFragmentManager, null)

        val baseActivity = getBaseActivity()
        // This subscription is made after show, once the dialog has been handed to the fragment
        // manager.
        dialog.subscribeToActivityTouchEvent(baseActivity)
    }

    /**
     * These toasts appear only while the fragment is valid and resumed; a report result that
     * arrives in the background is dropped.
     */
    private fun showReportCompleteToast(reportType: ROReportType) {
        if (isValidAndResumed()) {
            SevenToast.newInstance(getBaseActivity(), lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(reportType.getWrittenValue(getBaseActivity()))
                .setSubtitle(getString(R.string.report_thank_you_feedback))
                .show()
        }
    }

    /**
     * The connectivity flag decides between the no-internet toast and the generic error toast.
     */
    private fun showReportFailureToast(isConnectivityIssue: Boolean) {
        if (isValidAndResumed()) {
            if (isConnectivityIssue) {
                SevenToast.newInstance(getBaseActivity(), lifecycle).showNoInternetConnectionToast()
            } else {
                SevenToast.newInstance(getBaseActivity(), lifecycle).showGenericErrorToast()
            }
        }
    }

    /**
     * It holds the fragment and the READY state it was created for. It requests paging at the end
     * of the list and shows the scroll-to-recent button everywhere else.
     */
    private class LobbyScrollListener(
        private val fragment: LeaguesLobbyFragment,
        private val state: LeaguesLobbyViewState.READY
    ) : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val scroller = fragment.stickyFooterBinding?.scrollToMostRecent ?: return
            // canScrollVertically(1) is false once the list cannot move further in the positive
            // direction, which is its end. Paging applies only when more items exist and the list
            // is not empty.
            if (!recyclerView.canScrollVertically(1)
                && state.hasMoreItemsToLoad
                && state.lobbyActivities.isNotEmpty()
            ) {
                if (scroller.isVisible) {
                    scroller.visibility = View.GONE
                }

                // The button was just set to GONE or was already hidden, so isShown is false here
                // and fetchMoreItems is requested.
                if (!scroller.isShown) {
                    fragment.viewModel.fetchMoreItems()
                }
            } else {
                // Anywhere away from the end, or when there is nothing more to load, the button is
                // shown so the user can return to position 0.
                if (!scroller.isVisible) {
                    scroller.visibility = View.VISIBLE
                }
            }
        }
    }
}
