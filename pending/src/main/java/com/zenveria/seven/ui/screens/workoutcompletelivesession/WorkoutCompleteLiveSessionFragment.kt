/*
 * Shows the post-workout screen for a live session: a summary line for the finished workout, the
 * participants strip, the comment thread with a reaction footer, and a sticky footer holding a
 * continue button and a comment input. onCreate gives the view model its Realm-backed managers,
 * its failure callbacks and the session named in the arguments, then starts fetchAllData.
 * onCreateView builds and attaches the sticky footer, and onViewCreated wires listeners and
 * observes two LiveData streams. Ready states redraw participants, comments and reaction counts,
 * while comment states set the input's visibility and mode. Keyboard visibility toggles the footer
 * button, and that button hands control back to the hosting activity.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentWorkoutCompleteLiveSessionBinding
import com.zenveria.seven.databinding.WorkoutCompletePostWorkoutFooterBinding
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.util.DateTimeUtils
import com.zenveria.seven.util.ext.setPaddings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment

/**
 * Acts as click listener only for the sticky footer's button, and as keyboard listener once
 * onCreateView assigns keyboardListener, so it can hide that button while the keyboard is open.
 */
class WorkoutCompleteLiveSessionFragment : BrowsableBaseFragment(), View.OnClickListener,
    BaseFragment.KeyboardListener {
    private val viewModel by viewModel<WorkoutCompleteLiveSessionViewModel>()

    private val achievementsRepository: AchievementsRepository by inject()

    private lateinit var binding: FragmentWorkoutCompleteLiveSessionBinding

    private lateinit var feedItemActionUseCase: FeedItemActionUseCase

    companion object {
        private val apiEventTypes = arrayOf(ApiEventType.LIVE_SESSION_PARTICIPANTS)

        @JvmStatic
        fun newInstance(id: Int, numberOfParticipants: Int): WorkoutCompleteLiveSessionFragment {
            val fragment = WorkoutCompleteLiveSessionFragment()
            fragment.arguments = bundleOf(
                "WSLiveSessionFragment.ARG_WORKOUT_ID" to id,
                "WSLiveSessionFragment.ARG_NUMBER_OF_PARTICIPANTS" to numberOfParticipants
            )
            return fragment
        }
    }


    /**
     * Only the footer button registers this listener, so any click moves the host activity on;
     * under any other host the safe cast yields null and the click does nothing.
     */
    override fun onClick(view: View) {
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate rather than at declaration because it needs the context, the activity
        // and its fragment manager; each manager is given the Realm from getRealm().
        feedItemActionUseCase = FeedItemActionUseCaseImpl(requireContext(),
            achievementsRepository,
            requireActivity().supportFragmentManager,
            AppPreferences.getInstance(requireContext()),
            WorkoutManager.newInstance(getRealm()),
            WorkoutSessionSevenManager.newInstance(getRealm()),
            WorkoutSessionExternalManager.newInstance(getRealm()),
            baseActivity,
            ActivityChangeManager.newInstance(getRealm()),
            ApiCoordinator.getInstance(requireContext()),
            WorkoutManagerSync.newInstance(getRealm()),
            SoundManager.getInstance(context, appPreferences),
            AnalyticsController.instance,
        )

        // The view model gets its own ActivityChangeManager instance, separate from the one passed
        // to the use case above.
        viewModel.activityChangeManager = ActivityChangeManager.newInstance(getRealm())
        viewModel.commentChangeManager = CommentChangeManager.newInstance(getRealm())

        // Both reaction failures show the same no-internet toast; launching on Dispatchers.Main in
        // lifecycleScope puts the toast on the main thread and cancels it if the lifecycle is
        // destroyed first.
        viewModel.showReactionFailed = object : FeedDetailsViewModel.ShowReactionFailed {
            override fun showReactionNotAdded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle)
                        .showNoInternetConnectionToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(requireContext(), lifecycle)
                        .showNoInternetConnectionToast()
                }
            }
        }

        // Report results become toasts, which are shown only while the fragment is valid and
        // resumed.
        viewModel.onShowReportCompleteDialog = object : LeaguesLobbyViewModel.OnShowReportCompleteDialog{
            override fun showReportCompleteDialog(reportType: ROReportType) {
                showReportCompleteToast(reportType)
            }
            override fun showReportFailureDialog(connectivityIssue: Boolean) {
                showReportFailureToast(connectivityIssue)
            }
        }

        // Stays null when there are no arguments or no session matches the id; onViewCreated then
        // falls back to empty text.
        viewModel.workoutSession = arguments?.let {
            WorkoutSessionSevenManager.newInstance(getRealm())
                .getWorkoutSessionSevenById(it.getInt("WSLiveSessionFragment.ARG_WORKOUT_ID"))
        }
        // Null only when arguments are missing; a missing key gives 0 from getInt, and
        // showCompleteState also turns null into 0.
        viewModel.numberOfParticipants = arguments?.getInt("WSLiveSessionFragment.ARG_NUMBER_OF_PARTICIPANTS")
        // Loading starts before any view exists; the result is picked up by the LiveData observers
        // registered in onViewCreated.
        viewModel.fetchAllData()
        view?.followKeyboardHeight()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding root is handed to setupWithBaseView, and the wrapper it returns, not the
        // root itself, is the view this fragment shows.
        binding = FragmentWorkoutCompleteLiveSessionBinding.inflate(layoutInflater)
        val root = binding.root
        val baseBinding = setupWithBaseView(root)

        // Inflated against container only for layout params (attachToParent is false);
        // addStickyFooterView below attaches it.
        val stickyFooterBinding = WorkoutCompletePostWorkoutFooterBinding.inflate(
            LayoutInflater.from(activity),
            container,
            false
        )
        stickyFooterBinding.button.setOnClickListener(this)
        val addCommentView = stickyFooterBinding.addCommentView
        // The typed text goes to the view model, whose comment state then sets this input's mode
        // in the observer in onViewCreated.
        addCommentView.sendListener = { text ->
            viewModel.sendComment(text)
        }
        addCommentView.onReplyDismissedListener = {
            viewModel.onDismissReply()
        }

        // Pad the bottom of the scroll view by the height of the sticky footer
        stickyFooterBinding.root.post {
            // Run inside post so the footer has been laid out and its height is non-zero; a 160 px
            // footer gives 160 px bottom padding, so the last comment can scroll clear of it.
            binding.scrollView.setPaddings(
                bottom = stickyFooterBinding.root.height
            )
        }

        addStickyFooterView(stickyFooterBinding.root)
        // Without this assignment onKeyboardVisibilityChanged would never be called.
        keyboardListener = this
        binding.root.followKeyboardHeight()
        return baseBinding
    }

    override fun onDestroyView() {
        // Undoes followKeyboardHeight from onCreateView while the view still exists, before super
        // tears it down.
        view?.unfollowKeyboardHeight()
        super.onDestroyView()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Hide the sticky footer's button while the keyboard is visible

        val footer = stickyFooterView as? ViewGroup
        // Looks up the button afresh on each change; if the footer is not a ViewGroup or lacks the
        // button, both branches do nothing. GONE rather than INVISIBLE lets the footer shrink.
        with(footer?.findViewById<MaterialButton>(R.id.button)) {
            if (visible) {
                this?.visibility = View.GONE
            } else {
                this?.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built once from the session loaded in onCreate; swipe-to-refresh does not rebuild this
        // summary.
        val workoutName: String = viewModel.workoutSession?.workout?.name ?: ""

        val workoutDuration = viewModel.workoutSession?.durationTotal?.let {
            DateTimeUtils.getTimeForDuration(context, it)
        } ?: ""

        // Null only when the nested workoutSession is null; caloriesActive of 250 gives "250 "
        // followed by the short calories unit string.
        val mBurntOutCalories =
            viewModel.workoutSession?.workoutSession?.let {
                "${it.caloriesActive} " + getString(R.string.unit_short_calories)
            }

        // With calories the text reads "Name • <duration>, 250 <unit>"; without them the comma
        // part is dropped.
        binding.infoText.text = mBurntOutCalories?.let {
            "$workoutName \u2022 $workoutDuration, $it"
        } ?: kotlin.run {
            "$workoutName \u2022 $workoutDuration"
        }

        // Refresh just reruns fetchAllData; the spinner is stopped only when a Ready state reaches
        // showCompleteState.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.fetchAllData()
        }

        binding.wsLiveSessionView.setPeopleTextAlignment(5)

        binding.wsLiveSessionView.setOnClickListener {
            // Passes the live session id as a string, or "-1" when no session was loaded, plus the
            // ordinal of State.JOIN as a string.
            WorkoutBrowsableActivity.startActivity(
                activity,
                InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                arrayOf(
                    (viewModel.workoutSession?.liveSessionId ?: -1L).toString(),
                    RequestGetLiveSessionProfiles.State.JOIN.ordinal.toString(),
                )
            )
        }
        val commentsView = binding.commentsView
        commentsView.onReplyToCommentListener = { comment ->
            viewModel.onReplyToComment(comment)
        }
        // A null reaction type means the user cleared the reaction, so it is deleted instead of
        // added.
        commentsView.onReactionToCommentListener = { itemComment, reactionType ->
            if (reactionType != null) {
                viewModel.addReaction(itemComment, reactionType)
            } else {
                viewModel.deleteReaction(itemComment)
            }
        }
        // Taps are ignored until the view model has a liveSessionId, which is used as the item id
        // of the reactions sheet.
        commentsView.onShowReactionsToCommentListener = { itemComment ->
            viewModel.liveSessionId?.let { showCommentReactionsSheet(it, itemComment.id) }
        }
        commentsView.onDeleteCommentListener = { itemComment ->
            viewModel.deleteComment(itemComment)
        }

        commentsView.onReportCommentListener = { reportReason, itemComment ->
            viewModel.onReportComment(reportReason, itemComment.id)
        }

        commentsView.baseActivity = baseActivity
        binding.feedItemFooter.listener = object : FeedItemFooterView.Listener {
            override fun onCommentsClicked() {
                (stickyFooterView as? ViewGroup)?.findViewById<AddCommentView>(R.id.addCommentView)?.focusEditText(false)
            }

            override fun onReactionsClicked() {
                // Each footer action returns early while the feed item has not been loaded yet.
                val feedItem = viewModel.feedItem ?: return
                feedItemActionUseCase.onReactionsClicked(feedItem)
            }

            override fun onReactionActionClicked() {
                val feedItem = viewModel.feedItem ?: return
                // After the use case applies the reaction, the callback reloads the feed item from
                // local changes so the footer counts update.
                feedItemActionUseCase.onReactClicked(feedItem) {
                    viewModel.updateFeedItemFromLocalChanges()
                }
            }

            override fun onReactionActionLongClicked() {
                val feedItem = viewModel.feedItem ?: return
                feedItemActionUseCase.onReactLongClicked(feedItem) {
                    viewModel.updateFeedItemFromLocalChanges()
                }
            }
        }

        // Only Ready is handled. view.width is read each time a state arrives and may be 0 before
        // the first layout pass.
        viewModel.workoutCompleteLiveSessionViewState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is WorkoutCompleteLiveSessionViewState.Ready -> showCompleteState(
                    state,
                    view.width
                )
            }
        }

        // Maps each comment state to the input's visibility and mode; if the footer or input
        // cannot be found the state is dropped.
        viewModel.feedDetailsCommentViewState.observe(viewLifecycleOwner) { state ->
            val footer = stickyFooterView as? ViewGroup
            footer?.findViewById<AddCommentView>(R.id.addCommentView)?.let { addCommentView ->
                when (state) {
                    FeedDetailsCommentViewState.HIDDEN -> {
                        addCommentView.visibility = View.GONE
                    }
                    FeedDetailsCommentViewState.INITIAL -> {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.state = AddCommentView.State.INITIAL
                        addCommentView.hideReplyingToComment()
                    }
                    FeedDetailsCommentViewState.LOADING -> {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.state = AddCommentView.State.SENDING
                    }
                    is FeedDetailsCommentViewState.REPLYING -> {
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.state = AddCommentView.State.WRITING
                        addCommentView.showReplyingToComment(
                            state.replyingText,
                            state.replyingTo.username
                        )
                    }
                    // After the toast the input goes back to WRITING rather than INITIAL.
                    FeedDetailsCommentViewState.ERROR -> {
                        SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
                        addCommentView.visibility = View.VISIBLE
                        addCommentView.state = AddCommentView.State.WRITING
                    }
                }
            }
        }
    }

    /**
     * Avatar URLs skip profiles without a picture and drop duplicates, e.g. pictures a, null, a
     * give [a]; the participant count comes from the arguments, not from this list.
     */
    private fun showCompleteState(state: WorkoutCompleteLiveSessionViewState.Ready, width: Int) {
        binding.swipeToRefresh.isRefreshing = false

        binding.wsLiveSessionView.updateInfo(
            numberOfParticipants = viewModel.numberOfParticipants ?: 0,
            displayedUrls = state.liveSessionProfiles.mapNotNull { it.profilePicture }.distinct(),
            width,
            true
        )
        binding.commentsView.updateWith(state.comments)

        // Counts change only when the state carries a feed item; otherwise the footer keeps its
        // previous values.
        binding.feedItemFooter.apply {
            state.feedItem?.let {
                setNumberOfComments(it.numberOfComments)
                setReactedState(it.reactionType)
                setNumberOfReactions(it.reactionsGroupedByType)
            }
        }
    }

    /**
     * Called with the view model's liveSessionId as itemId.
     */
    private fun showCommentReactionsSheet(itemId: Long, commentId: Long) {
        baseActivity.openBottomSheet(
            FriendsFollowingFollowersFragment.newInstanceForActivityCommentReactions(
                itemId,
                commentId,
                true
            )
        )
    }

    private fun showReportCompleteToast(type: ROReportType) {
        // When the fragment is not resumed the report result is dropped without any toast.
        if (isValidAndResumed) {
            SevenToast.newInstance(baseActivity, lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(type.getReportedMessage(baseActivity))
                .setSubtitle(getString(R.string.report_thank_you_feedback))
                .show()
        }
    }

    private fun showReportFailureToast(connectivityIssue: Boolean) {
        // A connectivity failure gets the no-internet toast; any other failure gets the generic
        // error toast.
        if (isValidAndResumed) {
            if (connectivityIssue) {
                SevenToast.newInstance(baseActivity, lifecycle).showNoInternetConnectionToast()
            } else {
                SevenToast.newInstance(baseActivity, lifecycle).showGenericErrorToast()
            }
        }
    }
}
