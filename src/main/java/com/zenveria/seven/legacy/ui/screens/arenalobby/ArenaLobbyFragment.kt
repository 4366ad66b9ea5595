/*
 * Shows an arena's lobby feed with a sticky comment footer, connecting a Koin-provided view model
 * to realm-backed managers and to toast and scroll callbacks. onCreate injects these collaborators
 * into the view model, reads the arena id and the optional end timestamp from the arguments, and
 * starts the fetch. onCreateView builds the base view and the footer, and onViewCreated installs
 * the list adapter, the footer listeners and the LiveData observers. The arenaLobbyViewState
 * stream decides which of the progress bar, list or comic view is visible, and each READY state
 * gets a fresh paging scroll listener. The event bus subscription lasts from onCreate to
 * onDestroy, and the end-timestamp jobs are relaunched on every resume.
 */
package com.zenveria.seven.legacy.ui.screens.arenalobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentLeaguesLobbyBinding
import com.zenveria.seven.databinding.ViewLobbyStickyFooterBinding
import com.zenveria.seven.legacy.core.data.repository.achievements.local.AchievementManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.arenalobby.ArenaLobbyViewState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyConnectionState
import com.zenveria.seven.ui.screens.leagueslobby.LobbyItemsAdapter
import com.zenveria.seven.ui.screens.livesessionwaitingroom.CommentsActionsUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.onboarding.FullScreenUtils
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.ext.setPaddings

import kotlin.jvm.JvmStatic
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.service.api.components.account.endpoints.ArenaLobbyActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.customview.comic.ComicView
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.dialog.CommentReactionDialog
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import unnamed.ArenaCommentListener
import unnamed.ArenaLobbyObserver
import unnamed.ClickDispatcher2

/**
 * The fragment owns the UI only; data, paging, reactions and comments go through viewModel, which
 * reaches back into the fragment through the callbacks set in onCreate.
 */
class ArenaLobbyFragment : BrowsableBaseFragment() {
    /**
     * Assigned in onCreateView, so any access before that throws; the observers and listeners that
     * use it are all set up afterwards.
     */
    internal lateinit var binding: FragmentLeaguesLobbyBinding
    /**
     * Nullable and read with safe calls, so footer updates do nothing if the footer was never
     * inflated.
     */
    internal var footerBinding: ViewLobbyStickyFooterBinding? = null

    internal val viewModel: ArenaLobbyViewModel by viewModel()

    /**
     * The three jobs are held in fields so each resume can cancel the previous one before
     * launching again, keeping one of each alive.
     */
    private var endTimeJob: Job? = null
    private var countdownJob: Job? = null
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apiCoordinator = apiCoordinator
        viewModel.achievementManager = AchievementManager.newInstance(realm)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        // requireContext runs on each call of the lambda, not at assignment, so the lambda works
        // only while the fragment is attached.
        viewModel.hasConnectivity = { AndroidUtils.hasConnectivity(requireContext()) }
        viewModel.onShowReportCompleteDialog = (object : ArenaLobbyViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                // The toast is skipped unless isValidAndResumed holds, so a late callback does not
                // show UI on a paused fragment.
                if (isValidAndResumed) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .setType(SevenToastType.TOAST_INFO)
                        .setTitle(reportType.getWrittenValue(baseActivity))
                        .setSubtitle(getString(R.string.report_thank_you_feedback))
                        .show()
                }
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                // A connectivity failure gets the no-internet toast; any other failure gets the
                // generic error toast, again only while valid and resumed.
                if (isValidAndResumed) if (isConnectivityIssue) {
                    SevenToast.newInstance(baseActivity, lifecycle).showNoInternetConnectionToast()
                } else {
                    SevenToast.newInstance(baseActivity, lifecycle).showGenericErrorToast()
                }
            }
        })
        // newInstance stores a null timestamp as a null bundle value, which getLong turns into the
        // -1 default; takeIf then maps -1 to null. For example, newInstance(5) yields null, and
        // newInstance(5, 1700) yields 1700.
        viewModel.leaguesEndTimestamp = arguments?.getLong(ARG_LEAGUES_END_TIMESTAMP, -1L).takeIf { it != -1L }
        viewModel.showReactionFailed = (object : ArenaLobbyViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                // The toast goes to the main dispatcher through lifecycleScope, so the callback
                // may fire on any thread, and a pending toast is dropped once the lifecycle is
                // destroyed.
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showNoInternetConnectionToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showGenericErrorToast()
                }
            }
        })
        // The view model triggers this scroll, for example after its own data changes, without
        // holding a reference to the RecyclerView.
        viewModel.scrollToLatestMessage = { scrollToLatestMessage() }
        viewModel.analyticsController = AnalyticsController.instance

        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from newInstance.
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)
        // -1 means no arena id was passed
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
        }
        // The subscription is paired with unsubscribeFromEventBus in onDestroy, not onDestroyView,
        // so it outlives view recreation.
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(arenaId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaguesLobbyBinding.inflate(inflater)
        val baseView = setupWithBaseView(binding.root)

        footerBinding = ViewLobbyStickyFooterBinding.inflate(inflater).apply {
            // The footer is padded by the navigation bar height only when the activity has one, so
            // the comment box sits above it; otherwise the padding is 0.
            root.setPaddings(
                bottom = if (FullScreenUtils.hasNavigationBar(requireActivity())) FullScreenUtils.getNavigationBarHeight(resources) else 0
            )
            addStickyFooterView(this.root)
        }
        // The footer is shown only after addStickyFooterView has attached it.
        toggleStickyFooterView(true)
        // Lets the base view track the keyboard height while comments are typed.
        followKeyboardHeight(baseView)
        return baseView
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.unsubscribeFromEventBus()
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden on pause so it is not left open over another screen.
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Posting defers the call until the view's message queue runs, after the current resume
        // work.
        view?.post {
            FullScreenUtils.closeSystemDialog(requireContext())
        }

        // Nothing is scheduled when no end timestamp was passed.
        viewModel.leaguesEndTimestamp?.let { endTime ->
            endTimeJob?.cancel()
            // delay waits endTime minus now, for example 30000 ms when the end is 30 s away; a
            // past end gives a non-positive value, and delay then returns at once.
            endTimeJob = lifecycleScope.launch(Dispatchers.IO) {
                val currentTime = System.currentTimeMillis()
                val delayMillis = endTime - currentTime
                delay(delayMillis)
            }
            countdownJob?.cancel()
            // Loops once per second until the wall clock passes endTime, then ends.
            countdownJob = lifecycleScope.launch(Dispatchers.IO) {
                while (endTime - System.currentTimeMillis() > 0) {
                    delay(1.seconds)
                }
            }
            refreshJob?.cancel()
            refreshJob = lifecycleScope.launch(Dispatchers.IO) {
                val currentTime = System.currentTimeMillis()
                val delayMillis = endTime - currentTime
                delay(delayMillis)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The casts in these listeners assume the adapter holds only ArenaLobbyActivity items.
        binding.lobbyItems.setAdapter(
            LobbyItemsAdapter(
                false,
                LobbyItemsAdapter.GetWorkoutNameUseCase { workoutRemoteId ->
                    WorkoutManager.newInstance(realm).getWorkoutByBackendId(workoutRemoteId)?.name ?: ""
                },
                LobbyItemsAdapter.OnLobbyItemLongClickListener { lobbyActivity, canBeHidden ->
                    showReactionDialog(lobbyActivity as ArenaLobbyActivity, canBeHidden)
                },
                LobbyItemsAdapter.GetAchievementFromRemoteUseCase { remoteAchievement ->
                    AchievementManager.newInstance(realm).getAchievementByBackendId(remoteAchievement.backendId)
                },
                LobbyItemsAdapter.OnLobbyItemClickListener { lobbyActivity ->
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.FEED_DETAIL_BY_ID,
                        lobbyActivity.id.toString(),
                        Referrer.LEAGUES_LOBBY.value
                    )
                },
                LobbyItemsAdapter.OnLobbyItemDoubleClickListener { lobbyActivity ->
                    if (lobbyActivity.userReactionType != null) {
                        viewModel.deleteReaction(lobbyActivity as ArenaLobbyActivity)
                    } else {
                        viewModel.addReaction(lobbyActivity as ArenaLobbyActivity, ROReactionType.LIKE)
                    }
                },
                LobbyItemsAdapter.OnReactionBadgeClickListener { lobbyActivity ->
                    baseActivity.openBottomSheet(
                        FriendsFollowingFollowersFragment.newInstanceForArenaLobbyActivityReactions(
                            lobbyActivityId = (lobbyActivity as ArenaLobbyActivity).arenaFeedId
                        )
                    )
                },
                CommentsActionsUseCaseImpl(requireContext(), Referrer.ARENA_LOBBY),
                UserManager.newInstance(realm).currentUser
            )
        )

        footerBinding?.scrollToMostRecent?.setOnClickListener(ClickDispatcher2(this, 3))
        footerBinding?.addCommentView?.apply {
            sendListener = AddCommentView.SendListener { comment ->
                viewModel.sendComment(comment)
                // The keyboard closes right after the comment is handed to the view model.
                AndroidUtils.hideKeyboard(context, footerBinding!!.root)
            }
            onReplyDismissedListener = AddCommentView.OnReplyDismissedListener { viewModel.onDismissReply() }
            // Try again triggers the same full refresh as the retry button in the error state.
            onTryAgainClickListener = AddCommentView.OnTryAgainClickListener { viewModel.refreshData() }
            // Each typed username prefix goes to the view model, which publishes matches through
            // profilesSuggestions.
            usernameTypingListener = AddCommentView.UsernameTypingListener { username -> viewModel.onAddCommentUsernameTyping(username) }
        }

        // Each observer object is built once and reused for every emission of its LiveData, and
        // all three are bound to viewLifecycleOwner.
        val commentObserver = ArenaLobbyObserver(this, 0)
        viewModel.arenaLobbyCommentViewState.observe(viewLifecycleOwner) { commentObserver(it) }
        val connectionObserver = ArenaLobbyObserver(this, 1)
        viewModel.lobbyConnectionState.observe(viewLifecycleOwner) { connectionObserver(it) }
        val suggestionsObserver = ArenaLobbyObserver(this, 2)
        viewModel.profilesSuggestions.observe(viewLifecycleOwner) { suggestionsObserver(it) }

        viewModel.arenaLobbyViewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                // The LOADING, EMPTY and ERROR states all clear scroll listeners and hide the jump
                // button, so the paging listener from an earlier READY state cannot call
                // fetchMoreItems while the list is hidden.
                ArenaLobbyViewState.LOADING -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.GONE
                    binding.lobbyItems.clearOnScrollListeners()
                    footerBinding?.scrollToMostRecent?.hide()
                }
                ArenaLobbyViewState.EMPTY -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.VISIBLE
                    with(binding.comicView) {
                        setTitleText(getString(R.string.no_activity_friend_title))
                        setDescriptionText("${getString(R.string.boost_the_group)} 🙌")
                        // The empty state passes null as the button text, unlike the error state,
                        // which sets a retry label.
                        setButtonText(null)
                    }
                    binding.lobbyItems.clearOnScrollListeners()
                    footerBinding?.scrollToMostRecent?.hide()
                }
                ArenaLobbyViewState.ERROR -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.GONE
                    binding.comicView.visibility = View.VISIBLE
                    with(binding.comicView) {
                        setImageRes(R.drawable.friends_nointernet)
                        setTitleText(getString(R.string.no_internet_connection_title))
                        setDescriptionText(getString(R.string.no_internet_connection_desc))
                        setButtonText(getString(R.string.retry))
                        // The listener is reassigned every time ERROR arrives, and retry calls
                        // refreshData.
                        buttonClickListener = ComicView.OnButtonClickListener { viewModel.refreshData() }
                    }
                    binding.lobbyItems.clearOnScrollListeners()
                    footerBinding?.scrollToMostRecent?.hide()
                }
                is ArenaLobbyViewState.READY -> {
                    binding.progressBar.visibility = View.GONE
                    binding.lobbyItems.visibility = View.VISIBLE
                    binding.comicView.visibility = View.GONE
                    (binding.lobbyItems.adapter as LobbyItemsAdapter).run {
                        setData(state.lobbyActivities, state.hasMoreItemsToLoad)
                        // After setData the whole list is rebound, with no item-level diff.
                        notifyDataSetChanged()
                    }
                    binding.lobbyItems.run {
                        // Clearing first keeps a single listener, bound to this state's paging flag.
                        clearOnScrollListeners()
                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                // Scroll events are ignored unless the list uses a
                                // LinearLayoutManager.
                                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                                // Position 0 is the newest item; past it the jump button shows.
                                if (layoutManager.findFirstVisibleItemPosition() > 0) {
                                    footerBinding?.scrollToMostRecent?.show()
                                } else {
                                    footerBinding?.scrollToMostRecent?.hide()
                                }
                                // Paging fires when the last visible position reaches the final
                                // loaded index: with 20 activities and position 19 visible, 19 >=
                                // 19 calls fetchMoreItems. The call repeats on each scroll
                                // callback while this holds, and hasMoreItemsToLoad is the value
                                // captured from this state.
                                if (state.hasMoreItemsToLoad &&
                                    layoutManager.findLastVisibleItemPosition() >= state.lobbyActivities.size - 1
                                ) {
                                    viewModel.fetchMoreItems()
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    private fun showReactionDialog(lobbyActivity: ArenaLobbyActivity, canBeHidden: Boolean) {
        // One listener serves the reply, more, hide and reaction callbacks of the dialog.
        val listener = ArenaCommentListener(this, lobbyActivity)
        // The dialog opens with the item's current reaction, mapped from its remote value, and
        // canBeHidden decides whether hiding is offered.
        CommentReactionDialog.newInstance(
            ROReactionType.getForRemoteValue(lobbyActivity.userReactionType),
            canBeHidden
        ).apply {
            onReplyClickListener = listener
            onMoreClickListener = listener
            onHideClickListener = listener
            onReactionSelectedListener = listener
            // The dialog receives the activity's touch events and is shown with no fragment tag.
            subscribeToActivityTouchEvent(baseActivity)
        }.show(baseActivity.supportFragmentManager, null)
    }

    private fun scrollToLatestMessage() {
        // Posting waits for pending layout, such as a setData rebind, before scrolling to position
        // 0, the newest item.
        binding.lobbyItems.post { binding.lobbyItems.smoothScrollToPosition(0) }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and onCreate; a change must match on both sides.
         */
        private const val ARG_LEAGUES_END_TIMESTAMP = "ARG_LEAGUES_END_TIMESTAMP"
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

        /**
         * JvmOverloads also generates a Java overload taking only arenaId, which leaves the end
         * timestamp null.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(arenaId: Long, leaguesEndTimestamp: Long? = null): ArenaLobbyFragment {
            return ArenaLobbyFragment().apply {
                arguments = bundleOf(
                    ARG_LEAGUES_END_TIMESTAMP to leaguesEndTimestamp,
                    ARG_ARENA_ID to arenaId
                )
            }
        }
    }
}
