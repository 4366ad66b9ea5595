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

class ArenaLobbyFragment : BrowsableBaseFragment() {
    internal lateinit var binding: FragmentLeaguesLobbyBinding
    internal var footerBinding: ViewLobbyStickyFooterBinding? = null

    internal val viewModel: ArenaLobbyViewModel by viewModel()

    private var endTimeJob: Job? = null
    private var countdownJob: Job? = null
    private var refreshJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.apiCoordinator = apiCoordinator
        viewModel.achievementManager = AchievementManager.newInstance(realm)
        viewModel.workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm)
        viewModel.workoutManager = WorkoutManager.newInstance(realm)
        // The callback is ignored unless the fragment is valid and resumed, so no toast is shown
        // from the background.
        viewModel.hasConnectivity = {
            if (isValidAndResumed)
                showNoInternetConnection()
        }
        viewModel.setOnShowReportCompleteDialog(object : ArenaLobbyViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                if (isValidAndResumed) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .setType(SevenToastType.TOAST_INFO)
                        .setTitle(reportType.getReportedMessage(baseActivity))
                        .setSubtitle(getString(R.string.report_thank_you_feedback))
                        .show()
                }
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                if (isValidAndResumed) if (isConnectivityIssue) {
                    SevenToast.newInstance(baseActivity, lifecycle).showNoInternetConnectionToast()
                } else {
                    SevenToast.newInstance(baseActivity, lifecycle).showGenericErrorToast()
                }
            }
        })
        // A missing or null end timestamp comes back as the -1 default, and takeIf turns that into
        // null. Null tells the view model there is no arena end time, so the empty state, the
        // onResume timers and isWithinArena all follow the "no end time" path.
        viewModel.leaguesEndTimestamp = arguments?.getLong(ARG_LEAGUES_END_TIMESTAMP, -1L).takeIf { it != -1L }
        viewModel.setShowReactionFailed(object : ArenaLobbyViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                // Launching in lifecycleScope on Main shows the toast on the UI thread. The launch
                // is dropped if the fragment's lifecycle is already destroyed.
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
        viewModel.scrollToLatestMessage = { scrollToLatestMessage() }
        viewModel.analyticsController = AnalyticsController.instance

        // requireArguments throws if the fragment was created without arguments, so newInstance is
        // the expected entry point. The -1 default stands for "no arena id".
        val arenaId = requireArguments().getLong(ARG_ARENA_ID, -1L)
        // -1 means no arena id was passed
        if (arenaId == -1L) {
            baseActivity.onBackPressed()
        }
        viewModel.subscribeToEventBus()
        viewModel.fetchAllData(arenaId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLeaguesLobbyBinding.inflate(inflater)
        val baseView = setupWithBaseView(binding.root)

        // The footer is padded by the navigation bar height, when one exists, so the comment input
        // is not drawn under the system bar.
        footerBinding = ViewLobbyStickyFooterBinding.inflate(inflater).apply {
            root.setPaddings(
                bottom = if (FullScreenUtils.hasNavigationBar(requireActivity())) FullScreenUtils.getNavigationBarHeight(resources) else 0
            )
            addStickyFooterView(this.root)
        }
        toggleStickyFooterView(true)
        followKeyboardHeight(baseView)
        return baseView
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with subscribeToEventBus in onCreate, so the subscription spans the whole
        // fragment lifetime, not just its view.
        viewModel.unsubscribeFromEventBus()
    }

    override fun onPause() {
        super.onPause()
        AndroidUtils.hideKeyboard(context, binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Posted to the view so the system dialog is closed once the resumed view is attached.
        view?.post {
            FullScreenUtils.closeSystemDialog(requireContext())
        }

        // The timers run only when an end timestamp was given. Each previous job is cancelled
        // first, so repeated resumes do not stack duplicate coroutines. kotlinx delay returns at
        // once for a non-positive duration, so an end time already past finishes immediately.
        viewModel.getLeaguesEndTimestamp()?.let { endTime ->
            endTimeJob?.cancel()
            endTimeJob = lifecycleScope.launch(Dispatchers.IO) {
                val currentTime = System.currentTimeMillis()
                val delayMillis = endTime - currentTime
                delay(delayMillis)
            }
            countdownJob?.cancel()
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
        binding.lobbyItems.setAdapter(
            LobbyItemsAdapter(
                false,
                { comment -> viewModel.onReplyToContextComment(comment) },
                { comment -> viewModel.shareWorkoutSession(comment) },
                { comment -> viewModel.onQuickLikeUnlike(comment) },
                { comment, reason -> viewModel.onContextReport(realm, reason, comment) },
                { comment -> viewModel.onDeleteContextComment(comment) },
                { comment -> viewModel.viewEarnedBadge(comment) },
                CommentsActionsUseCaseImpl(requireContext(), Referrer.ARENA_LOBBY),
                UserManager.newInstance(realm).currentUser!!
            )
        )

        footerBinding?.scrollToMostRecent?.setOnClickListener { scrollToLatestMessage() }
        footerBinding?.addCommentView?.apply {
            setSendListener { comment ->
                viewModel.onSubmitComment(realm, comment)
                AndroidUtils.hideKeyboard(context, footerBinding!!.root)
            }
            setOnReplyDismissedListener { viewModel.onDismissReply() }
            setOnTryAgainClickListener { viewModel.onSubmitCommentRetry() }
            setUsernameTypingListener { username -> viewModel.onUserNameTyping(username) }
        }

        // Observers use viewLifecycleOwner so they are removed when the view is destroyed and
        // re-added with a new view.
        viewModel.arenaLobbyCommentViewState.observe(viewLifecycleOwner, Observer {
            footerBinding?.addCommentView?.setViewState(it)
        })

        viewModel.lobbyConnectionState.observe(viewLifecycleOwner, Observer {
            when (it) {
                // Commenting is allowed only while connected. Any other state leaves the enabled
                // flag as it was.
                LobbyConnectionState.CONNECTED -> footerBinding?.addCommentView?.isEnabled = true
                LobbyConnectionState.CONNECTING,
                LobbyConnectionState.RECONNECTING,
                LobbyConnectionState.ERROR -> footerBinding?.addCommentView?.isEnabled = false
                else -> Unit
            }
        })

        viewModel.profilesSuggestions.observe(viewLifecycleOwner, Observer { profilesSuggestions ->
            footerBinding!!.addCommentView.submitProfilesSuggestions(profilesSuggestions ?: emptyList())
        })

        viewModel.arenaLobbyViewState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                is ArenaLobbyViewState.READY -> {
                    toggleStickyFooterView(true)
                    binding.loader.hide()
                    binding.lobbyItems.isEnabled = true
                    binding.errorItemsEmpty.root.isVisible = false
                    binding.errorGeneric.root.isVisible = false
                    binding.arenaItems.isVisible = true

                    (binding.lobbyItems.adapter as LobbyItemsAdapter).submitItemsList(state.items)

                    binding.lobbyItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            val layoutManager = binding.lobbyItems.layoutManager as LinearLayoutManager
                            val visibleItemTopPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                            val visibleItemPosition = (binding.lobbyItems.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            if (state.hasMoreItemsToLoad && visibleItemPosition != -1) {
                                val adapter = binding.lobbyItems.adapter
                                // Paging triggers only when the last visible row is the adapter's
                                // final row. For example, with 20 items, position 19 calls
                                // fetchMoreItems. A -1 position means nothing is laid out yet, so
                                // it is skipped above.
                                if (adapter != null && visibleItemPosition >= adapter.itemCount - 1) {
                                    viewModel.fetchMoreItems()
                                }
                            }
                            // Position 0 is where scrollToLatestMessage scrolls. The jump button
                            // appears once the first fully visible row is the fifth item or later,
                            // and hides again near that end.
                            if (visibleItemTopPosition >= 4) {
                                footerBinding?.scrollToMostRecent?.show()
                            } else {
                                footerBinding?.scrollToMostRecent?.hide()
                            }
                        }
                    })
                }

                is ArenaLobbyViewState.ERROR_GENERIC -> {
                    toggleStickyFooterView(false)
                    binding.loader.hide()
                    binding.errorGeneric.root.isVisible = true
                    binding.errorItemsEmpty.root.isVisible = false
                    binding.arenaItems.isVisible = false
                    binding.backButton.setOnClickListener {
                        baseActivity.onBackPressed()
                    }
                }

                is ArenaLobbyViewState.ERROR_ITEMS_EMPTY -> {
                    // An end timestamp means the lobby belongs to a running arena, which picks the
                    // arena empty-state title over the old lobby title.
                    val isWithinArena = viewModel.getLeaguesEndTimestamp() != null
                    toggleStickyFooterView(false)
                    binding.loader.hide()
                    binding.errorItemsEmpty.root.isVisible = true
                    binding.errorItemsEmpty.showOldLobbyTitle.isVisible = isWithinArena.not()
                    binding.errorItemsEmpty.showArenaLobbyTitle.isVisible = isWithinArena
                    binding.errorGeneric.root.isVisible = false
                    binding.arenaItems.isVisible = false
                    binding.backButton.setOnClickListener {
                        baseActivity.onBackPressed()
                    }
                }

                // The item container stays visible behind the loader, but the list is disabled and
                // the footer hidden until READY.
                ArenaLobbyViewState.LOADING -> {
                    binding.loader.show()
                    binding.lobbyItems.isEnabled = false
                    footerBinding?.scrollToMostRecent?.isVisible = false
                    toggleStickyFooterView(false)
                    binding.errorItemsEmpty.root.isVisible = false
                    binding.errorGeneric.root.isVisible = false
                    binding.arenaItems.isVisible = true
                }
            }
        })
    }

    private fun scrollToLatestMessage() {
        // Posting lets the scroll run after any pending layout, such as a list just submitted, so
        // the target row exists.
        binding.lobbyItems.post { binding.lobbyItems.smoothScrollToPosition(0) }
    }

    companion object {
        private const val ARG_LEAGUES_END_TIMESTAMP = "ARG_LEAGUES_END_TIMESTAMP"
        private const val ARG_ARENA_ID = "ARG_ARENA_ID"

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
