/*
 * Shows the summary screen after a live workout session: the header text, the participants, the
 * session's comments and the feed item's reaction footer. newInstance puts the session id and
 * participant count in the arguments. onCreate builds the feed-item action use case, gives the
 * view model its managers and callbacks, loads the session by id and starts fetchAllData, all
 * before any view exists. onCreateView inflates the layout and a sticky footer holding a continue
 * button and a comment input. onViewCreated fills the header and observes three LiveData streams
 * that drive the refresh indicator, the comment list, error toasts and opening comment reactions.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.zenveria.seven.R
import com.zenveria.seven.databinding.FragmentWorkoutCompleteLiveSessionBinding
import com.zenveria.seven.databinding.WorkoutCompletePostWorkoutFooterBinding
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.legacy.ui.activity.WorkoutCompleteActivity
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.comment.CommentsView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsCommentViewState
import com.zenveria.seven.legacy.ui.screens.feeddetails.FeedDetailsViewModel
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.legacy.util.DateTimeUtils
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.dialog.ReportCommentBottomSheetDialog
import com.zenveria.seven.ui.screens.workoutcompletelivesession.WorkoutCompleteLiveSessionViewModel
import com.zenveria.seven.util.ext.setPaddings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorkoutCompleteLiveSessionFragment :
    BrowsableBaseFragment(),
    View.OnClickListener,
    BaseFragment.KeyboardListener {

    companion object {

        init {
            // Loads the ApiEventType enum along with this class
            ApiEventType.USERNAME_RESULT
        }

        /**
         * Creates new instance of [WorkoutCompleteLiveSessionFragment].
         *
         * @param wsSevenId            Workout session id.
         * @param numberOfParticipants Number of participants.
         */
        @JvmStatic
        fun newInstance(wsSevenId: Int, numberOfParticipants: Int) = WorkoutCompleteLiveSessionFragment().apply {
            // The two keys are plain literals repeated in onCreate. If one copy changes,
            // Bundle.getInt finds no entry and returns 0 instead of the passed value.
            arguments = bundleOf(
                "WSLiveSessionFragment.ARG_WORKOUT_ID" to wsSevenId,
                "WSLiveSessionFragment.ARG_NUMBER_OF_PARTICIPANTS" to numberOfParticipants
            )
        }
    }

    /**
     * The view model is resolved through Koin and is internal, so other classes in the module can
     * reach it.
     */
    internal val viewModel by viewModel<WorkoutCompleteLiveSessionViewModel>()

    private val achievementsRepository: AchievementsRepository by inject<AchievementsRepository>()
    private val feedRepository: FeedRepository by inject<FeedRepository>()
    private val getProgressionUseCase: GetProgressionUseCase by inject()

    /**
     * Assigned in onCreateView, so anything that reads it earlier, such as code running in
     * onCreate, throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: FragmentWorkoutCompleteLiveSessionBinding
    /**
     * Created in onCreate and used only by the feed item footer listener set in onViewCreated, so
     * it always exists by the time a reaction is tapped.
     */
    private lateinit var feedItemActionUseCase: FeedItemActionUseCaseImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built in onCreate because requireContext and requireActivity need an attached fragment.
        // realm, baseActivity and appPreferences are not declared in this class.
        feedItemActionUseCase = FeedItemActionUseCaseImpl(
            requireContext(),
            achievementsRepository,
            requireActivity().supportFragmentManager,
            AppPreferences.getInstance(requireContext()),
            WorkoutManager.newInstance(realm),
            WorkoutSessionSevenManager.newInstance(realm),
            WorkoutSessionExternalManager.newInstance(realm),
            baseActivity,
            ActivityChangeManager.newInstance(realm),
            ApiCoordinator.getInstance(requireContext()),
            WorkoutManagerSync.newInstance(realm),
            SoundManager.getInstance(context, appPreferences),
            AnalyticsController.instance,
            getProgressionUseCase,
            feedRepository = feedRepository
        )

        // Managers, callbacks, the session and the participant count are all assigned before
        // fetchAllData is called at the end of this block.
        viewModel.apply {
            activityChangeManager = ActivityChangeManager.newInstance(realm)
            commentChangeManager = CommentChangeManager.newInstance(realm)
            // Both callbacks launch on Dispatchers.Main through lifecycleScope, so the toast is
            // shown on the main thread whatever thread calls them. Nothing is shown once the
            // fragment's lifecycle is destroyed.
            showReactionFailed = object : FeedDetailsViewModel.ShowReactionFailed {
                override fun showReactionNotAdded() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showReactionNotAddedDialog()
                    }
                }

                // A failed reaction removal shows the same no-internet toast as a failed reaction
                // add.
                override fun showReactionNotDeleted() {
                    lifecycleScope.launch(Dispatchers.Main) {
                        showNoInternetConnectionDialog()
                    }
                }
            }

            // Both report callbacks delegate to the private methods below, which show a toast only
            // while isValidAndResumed holds.
            onShowReportCompleteDialog = object : LeaguesLobbyViewModel.OnShowReportCompleteDialog {
                override fun showReportCompleteDialog(reportType: ROReportType) {
                    this@WorkoutCompleteLiveSessionFragment.showReportCompleteDialog(reportType)
                }

                override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                    this@WorkoutCompleteLiveSessionFragment.showReportFailureDialog(isConnectivityIssue)
                }
            }
            // With no arguments the session is null; otherwise it is looked up by id, and a
            // missing key is read as id 0.
            workoutSession = arguments?.let {
                    WorkoutSessionSevenManager
                        .newInstance(realm)
                        .getWorkoutSessionSevenById(
                            it.getInt("WSLiveSessionFragment.ARG_WORKOUT_ID")
                        )
                }
            // Null only when there are no arguments; displayComments then counts 0 participants.
            numberOfParticipants = arguments?.getInt("WSLiveSessionFragment.ARG_NUMBER_OF_PARTICIPANTS")
            // The fetch starts before the view exists. Its results reach the screen through
            // LiveData, which hands its latest value to the observers registered later in
            // onViewCreated.
            fetchAllData()
        }

        view?.let { followKeyboardHeight(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWorkoutCompleteLiveSessionBinding.inflate(layoutInflater)
        // setupWithBaseView wraps binding.root, and that wrapped view, not binding.root, is
        // returned to the framework.
        val view = setupWithBaseView(binding.root)

        // The footer is inflated without attaching to the container and handed to
        // addStickyFooterView. Its button routes clicks to this fragment's onClick.
        WorkoutCompletePostWorkoutFooterBinding.inflate(LayoutInflater.from(this.activity), container, false).apply {
            button.setOnClickListener(this@WorkoutCompleteLiveSessionFragment)

            addCommentView.apply {
                // Sending a comment and dismissing a reply go straight to view model methods
                // through method references.
                sendListener = AddCommentView.SendListener(viewModel::addNewComment)
                onReplyDismissedListener = AddCommentView.OnReplyDismissedListener(viewModel::dismissReply)
            }

            // post waits until after layout so root.height is measured. Read immediately it would
            // be 0, and the scroll view would get no bottom padding.
            root.post { addCommentView.pullAnimation(root.height.toFloat()) }

            addStickyFooterView(root)
        }

        // Registers this fragment so keyboard show and hide events reach
        // onKeyboardVisibilityChanged.
        setKeyboardListener(this)

        followKeyboardHeight(binding.root)
        return view
    }

    override fun onDestroyView() {
        // Stops following the keyboard before super.onDestroyView, while view is still set,
        // mirroring followKeyboardHeight in onCreateView.
        view?.let { unfollowKeyboardHeight(it) }
        super.onDestroyView()
    }

    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        // Hides the continue button while the keyboard is up, leaving only the comment input in
        // the footer. Nothing happens if the footer is not a ViewGroup or has no R.id.button.
        stickyFooterView?.let { footer ->
            if (footer is ViewGroup) {
                footer.findViewById<MaterialButton>(R.id.button)?.apply {
                    visibility = if (visible) View.GONE else View.VISIBLE
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing name or duration becomes an empty string. Calories is null when the session has
        // no inner workoutSession, and then the ", calories" part is dropped. For example, name
        // Core, duration text D and 85 active calories give "Core • D, 85" followed by the
        // calories unit string.
        val wsName = viewModel.workoutSession?.workout?.name ?: ""
        val duration = viewModel.workoutSession?.getDurationTotal()?.let { time ->
            DateTimeUtils.getTimeForDuration(context, time)
        } ?: ""

        val calories = viewModel.workoutSession?.workoutSession?.let {
            "${it.caloriesActive} ${getString(R.string.unit_short_calories)}"
        }

        binding.infoText.text = if (calories != null) {
            "$wsName \u2022 $duration, $calories"
        } else {
            "$wsName \u2022 $duration"
        }

        // Pull-to-refresh reruns fetchAllData. The spinner is turned off by the state observer
        // below once isLoading becomes false.
        binding.swipeToRefresh.setOnRefreshListener {
            viewModel.apply {
                fetchAllData()
            }
        }

        binding.wsLiveSessionView.setPeopleTextAlignment(5)

        // This tap casts baseActivity while onClick casts activity. Either does nothing when the
        // host is not a WorkoutCompleteActivity.
        binding.wsLiveSessionView.setOnClickListener {
            (baseActivity as? WorkoutCompleteActivity)?.navigateToNextFragment()
        }

        binding.apply {
            commentsView.apply {
                // Every comment action is forwarded to the view model. Delete and report use the
                // listener types of the report bottom sheet dialog.
                onReplyToCommentListener = CommentsView.OnReplyToCommentListener(viewModel::onReplyToCommentClicked)
                onReactionToCommentListener = CommentsView.OnReactionToCommentListener(viewModel::onReactToCommentClicked)
                onShowReactionsToCommentListener = CommentsView.OnShowReactionsToCommentListener(viewModel::onShowReactionsClicked)
                onDeleteCommentListener = ReportCommentBottomSheetDialog.OnActionDeleteListener(viewModel::onDeleteCommentClicked)
                onReportCommentListener = ReportCommentBottomSheetDialog.OnActionReportListener(viewModel::onReportCommentClicked)
                this.baseActivity = this@WorkoutCompleteLiveSessionFragment.baseActivity
            }
            feedItemFooter.listener = (object : FeedItemFooterView.Listener {
                override fun onReactionActionClicked() {
                    // Tapping react does nothing until the view model has a feed item.
                    viewModel.feedItem?.let {
                        // The use case hands back the feed item with its new reactions, and the view
                        // model is updated with it.
                        feedItemActionUseCase.onReactClicked(it) { updatedFeedItem: ROFeedItem ->
                            viewModel.updateLikesDetails(updatedFeedItem)
                        }
                    }
                }

                // A long press follows the same path as a tap: the use case returns the updated
                // item and the view model stores its reaction details.
                override fun onReactionActionLongClicked() {
                    viewModel.feedItem?.let {
                        feedItemActionUseCase.onReactLongClicked(it) { updatedFeedItem: ROFeedItem ->
                            viewModel.updateLikesDetails(updatedFeedItem)
                        }
                    }
                }

                // Opening the reaction list changes no counts, so no update callback is passed.
                override fun onReactionsClicked() {
                    viewModel.feedItem?.let {
                        feedItemActionUseCase.onReactionsClicked(it)
                    }
                }

                // The comments button on the footer focuses the comment input in the sticky footer
                // rather than opening a new screen.
                override fun onCommentsClicked() {
                    stickyFooterView?.let { footer ->
                        if (footer is ViewGroup) {
                            footer.findViewById<AddCommentView>(R.id.addCommentView)?.focusEditText(false)
                        }
                    }
                }
            })
        }

        // Each state sets the refresh spinner. Once loading ends, a null errorData.successful
        // counts as success, so onFail runs only when it is explicitly false.
        viewModel.workoutCompleteLiveSessionViewState.observe(viewLifecycleOwner) {
            when (it) {
                is WorkoutCompleteLiveSessionViewState -> {
                    binding.swipeToRefresh.isRefreshing = it.isLoading
                    if (!it.isLoading) {
                        val success = viewModel.errorData.successful ?: true

                        if (success) {
                            viewModel.onSuccess()
                        } else {
                            viewModel.onFail()
                        }
                    }
                }
            }
        }

        // Failure states show a toast; a connectivity issue gets the no-internet toast.
        // DeleteCommentProgress reuses the swipe spinner as a progress indicator, and any other
        // state redraws the comments.
        viewModel.feedDetailsCommentViewState.observe(viewLifecycleOwner) {
            when (it) {
                is FeedDetailsCommentViewState.CommentsFailure -> {
                    if (viewModel.errorData.isConnectivityIssue) {
                        showNoInternetConnectionDialog()
                    } else {
                        showGenericErrorDialog()
                    }
                }

                is FeedDetailsCommentViewState.CommentDeletionFailed -> {
                    showDeleteCommentFailureDialog()
                }

                is FeedDetailsCommentViewState.DeleteCommentProgress -> {
                    toggleLoadingIndicator(it.inProgress)
                }

                else -> {
                    binding.commentsView.displayComments(viewModel.feedItem?.userHasCommented)
                }
            }
        }

        // Opens the reactions of the comment the user picked, once.
        viewModel.commentReactionsToShow.observe(viewLifecycleOwner) { comment ->
            comment?.let {
                // The comment reactions screen receives the feed item id and the comment id as
                // strings. onCommentReactionsShown is then called, so the view model can clear the
                // pending comment.
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.COMMENT_REACTIONS, viewModel.feedItem?.id.toString(),
                    it.id.toString()
                )
                viewModel.onCommentReactionsShown()
            }
        }
    }

    /**
     * Only the footer's continue button is registered with this listener, so the view argument is
     * not checked.
     */
    override fun onClick(view: View) {
        (activity as? WorkoutCompleteActivity)?.navigateToNextFragment()
    }

    /**
     * Shows dialog which notifies user about the report action are successful.
     */
    private fun showReportCompleteDialog(reportType: ROReportType) {
        // When the fragment is not valid and resumed, the report result is dropped without any
        // toast.
        if (isValidAndResumed) {
            SevenToast.newInstance(baseActivity, lifecycle)
                .setType(SevenToastType.TOAST_INFO)
                .setTitle(reportType.getWrittenValue(baseActivity))
                .setSubtitle(getString(R.string.report_thank_you_feedback))
                .show()
        }
    }

    /**
     * Shows dialog which notifies user about the report action are failed.
     */
    private fun showReportFailureDialog(isConnectivityIssue: Boolean) {
        // A connectivity failure and any other failure each get their own toast. Both are skipped
        // when the fragment is not resumed.
        if (isValidAndResumed) {
            if (isConnectivityIssue) {
                SevenToast.newInstance(baseActivity, lifecycle).showNoInternetConnectionToast()
            } else {
                SevenToast.newInstance(baseActivity, lifecycle).showGenericErrorToast()
            }
        }
    }

    /**
     * Lays the screen out for the sticky footer of the given height: the scroll view is padded by
     * it so the last content is not hidden behind the footer.
     */
    private fun AddCommentView.pullAnimation(footerHeight: Float) {
        binding.scrollView.setPaddings(bottom = footerHeight.toInt())
    }

    /**
     * True when one of the loaded comments is the user's own.
     */
    private val ROFeedItem.userHasCommented: Boolean
        get() = (viewModel.workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready)
            ?.comments?.any { it.profile?.isMe() == true } ?: false

    /**
     * Shows the participants, comments and feed item counts of the Ready state. userHasCommented
     * does not change what is shown.
     */
    private fun CommentsView.displayComments(userHasCommented: Boolean?) {
        // Draws nothing unless the state is Ready, so loading and failure states leave the
        // previous list on screen.
        val state = viewModel.workoutCompleteLiveSessionViewState.value as? WorkoutCompleteLiveSessionViewState.Ready ?: return
        // Null pictures are dropped and duplicates removed. For example, pictures A, A and null
        // give [A] while the count stays numberOfParticipants, or 0 when it is null.
        // binding.root.width is 0 if this runs before layout.
        binding.wsLiveSessionView.updateInfo(
            viewModel.numberOfParticipants ?: 0,
            state.liveSessionProfiles.mapNotNull { it.profilePicture }.distinct().toMutableList(),
            binding.root.width,
            true
        )
        updateWith(state.comments)
        // The footer counters and the user's reaction state change only when the Ready state
        // carries a feed item.
        state.feedItem?.let {
            binding.feedItemFooter.setNumberOfComments(it.numberOfComments)
            binding.feedItemFooter.setReactedState(it.reactionType)
            binding.feedItemFooter.setNumberOfReactions(it.reactionsGroupedByType)
        }
    }

    /**
     * Uses requireContext, which throws if the fragment is detached. The lifecycleScope launch in
     * onCreate is what calls this.
     */
    private fun showReactionNotAddedDialog() {
        SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
    }

    private fun showNoInternetConnectionDialog() {
        SevenToast.newInstance(requireContext(), lifecycle).showNoInternetConnectionToast()
    }

    private fun showGenericErrorDialog() {
        SevenToast.newInstance(requireContext(), lifecycle).showGenericErrorToast()
    }

    /**
     * A failed comment deletion shows the generic error toast, not a specific message.
     */
    private fun showDeleteCommentFailureDialog() {
        SevenToast.newInstance(requireContext(), lifecycle).showGenericErrorToast()
    }

    /**
     * Deletion progress shares the pull-to-refresh spinner, so the next view state update can
     * switch it off again.
     */
    private fun toggleLoadingIndicator(inProgress: Boolean) {
        binding.swipeToRefresh.isRefreshing = inProgress
    }
}
