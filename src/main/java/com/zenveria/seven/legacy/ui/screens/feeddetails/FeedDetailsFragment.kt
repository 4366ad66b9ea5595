/*
 * Shows one feed activity with its comment thread and a sticky footer for writing comments.
 * onCreate reads the fragment arguments, seeds FeedDetailsViewModel with the parsed feed item, id,
 * connectivity check, realm-backed change managers, API coordinator and toast callbacks, and only
 * then calls fetchFeedItem. onViewCreated wires the comment views and footer, then observes the
 * view model's view state, comment state and mention suggestions, and maps each to view visibility
 * and footer state. Clicks on the feed item go to FeedItemActionUseCaseImpl, and reaction results
 * are written back into viewModel._feedItem, which also decides whether a delete entry appears in
 * the drop-down menu. The footer must be added in onCreateView before onViewCreated casts it, and
 * the event bus subscription there is undone in onDestroyView.
 */
package com.zenveria.seven.legacy.ui.screens.feeddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.databinding.FragmentFeedDetailsBinding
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
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.workout.ExternalWorkoutEdited
import com.zenveria.seven.service.analytics.events.workout.WorkoutDeleted
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.customview.feeditem.FeedItemDetailsView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.legacy.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.legacy.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import kotlinx.collections.immutable.persistentListOf

import java.text.DateFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.FeedDetailsCommentListener

/**
 * As a SyncCompleteListener it re-fetches the feed item when a sync finishes, and its
 * CommentActionListener callback is left empty.
 */
class FeedDetailsFragment : BrowsableBaseFragment(), ApiUiEventBus.SyncCompleteListener,
    FeedBaseItem.CommentActionListener {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException; it is internal, so code in the same module can reach
     * it.
     */
    internal lateinit var binding: FragmentFeedDetailsBinding

    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    val viewModel: FeedDetailsViewModel by viewModel()

    private val achievementsRepository: AchievementsRepository by inject()
    /**
     * Built in onCreate rather than by injection because it needs the context, fragment manager,
     * realm and base activity, which are only available once the fragment is attached.
     */
    private lateinit var feedItemActionUseCase: FeedItemActionUseCaseImpl
    private val feedRepository: FeedRepository by inject()
    private val progressionUseCase: GetProgressionUseCase by inject()

    /**
     * Parsed from the arguments in onCreate and read only when a workout is deleted, to tag the
     * WorkoutDeleted analytics event; it stays null when the argument is absent.
     */
    internal var referrer: Referrer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bundle.getLong returns 0 for a missing key, so the id is null only when there are no
        // arguments at all; newInstance's default also stores 0.
        var activityId: Long? = arguments?.getLong("KEY_FEED_ACTIVITY_ID")
        // When the JSON parses, the item's own id replaces the argument id, and the item is seeded
        // into the view model, so observers get it before fetchFeedItem runs.
        arguments?.getString("KEY_FEED_ACTIVITY")?.let { feedItemJsonString ->

            ROFeedItem.fromString(feedItemJsonString)?.let {
                activityId = it.id
                viewModel._feedItem.value = it
            }
        }

        arguments?.getString("KEY_FEED_REFERRER")?.let { referrerString ->
            referrer = Referrer.valueOfStr(referrerString)
        }

        // Every view model field set here is assigned before fetchFeedItem is called at the end of
        // onCreate.
        viewModel.activityId = activityId
        // Kept as a lambda, so connectivity is checked each time it is invoked; requireContext
        // throws if the fragment is no longer attached at that moment.
        viewModel.hasConnectivity = {
            AndroidUtils.hasConnectivity(requireContext())
        }
        // Both managers are created on this fragment's realm instance.
        viewModel.activityChangeManager =
            ActivityChangeManager.newInstance(realm)
        viewModel.commentChangeManager =
            CommentChangeManager.newInstance(realm)

        viewModel.apiCoordinator =
            ApiCoordinator.getInstance(requireContext())

        // isInDetailsView is true here, and the note and blog post handlers below also pass true.
        feedItemActionUseCase = FeedItemActionUseCaseImpl(
            context = requireContext(),
            achievementsRepository = achievementsRepository,
            fragmentManager = requireActivity().supportFragmentManager,
            appPreferences = AppPreferences.getInstance(requireContext()),
            workoutManager = WorkoutManager.newInstance(realm),
            workoutSessionSevenManager = WorkoutSessionSevenManager.newInstance(realm),
            workoutSessionExternalManager = WorkoutSessionExternalManager.newInstance(realm),
            baseActivity = baseActivity,
            activityChangeManager = ActivityChangeManager.newInstance(realm),
            apiCoordinator = ApiCoordinator.getInstance(requireContext()),
            workoutManagerSync = WorkoutManagerSync.newInstance(realm),
            soundManager = SoundManager.getInstance(context, appPreferences),
            analyticsController = AnalyticsController.instance,
            getProgression = progressionUseCase,
            isInDetailsView = true,
            feedRepository = feedRepository
        )

        // Each failure posts a generic error toast through lifecycleScope on Dispatchers.Main, so
        // the toast is shown on the main thread whichever thread calls it, and the job is
        // cancelled once the fragment's lifecycle is destroyed.
        viewModel.showReactionFailed = object : FeedDetailsViewModel.ShowReactionFailed {

            override fun showReactionNotAdded() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showGenericErrorToast()
                }
            }

            override fun showReactionNotDeleted() {
                lifecycleScope.launch(Dispatchers.Main) {
                    SevenToast.newInstance(baseActivity, lifecycle)
                        .showGenericErrorToast()
                }
            }
        }

        viewModel.onShowReportCompleteDialog =
            object : LeaguesLobbyViewModel.OnShowReportCompleteDialog {

                // The toast is shown only when the fragment is valid and resumed; otherwise the
                // result is dropped without any feedback.
                override fun showReportCompleteDialog(reportType: ROReportType) {
                    if (isValidAndResumed()) {
                        SevenToast
                            .newInstance(baseActivity, lifecycle)
                            .setType(SevenToastType.TOAST_INFO)
                            .setTitle(reportType.getWrittenValue(baseActivity))
                            .setSubtitle(getString(R.string.report_thank_you_feedback))
                            .show()
                    }
                }

                // A connectivity failure shows the no-internet toast and returns early; any other
                // failure falls through to the generic error toast.
                override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                    if (isValidAndResumed()) {
                        if (isConnectivityIssue) {
                            SevenToast.newInstance(baseActivity, lifecycle)
                                .showNoInternetConnectionToast()
                            return
                        }

                        SevenToast.newInstance(baseActivity, lifecycle)
                            .showGenericErrorToast()
                    }
                }
            }

        // Observed with the fragment as owner rather than the view lifecycle, because it is
        // registered in onCreate before any view exists and keeps the drop-down menu in sync
        // across view recreation.
        viewModel._feedItem.observe(this, ::onFeedItemChanged)

        // Runs after all view model wiring above, so the fetch starts from the seeded item and id.
        viewModel.fetchFeedItem()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent, and setupWithBaseView supplies the view that is
        // returned as the fragment's root.
        binding = FragmentFeedDetailsBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)

        // The footer has to exist before onViewCreated, which casts stickyFooterView to
        // AddCommentView to attach its listeners.
        addStickyFooterView(AddCommentView(requireContext()))
        toggleStickyFooterView(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (stickyFooterView as? AddCommentView)?.let { addCommentView ->
            addCommentView.sendListener = FeedDetailsCommentListener(this)
            addCommentView.onReplyDismissedListener = FeedDetailsCommentListener(this)
            addCommentView.usernameTypingListener = FeedDetailsCommentListener(this)
        } ?: return

        // Reached only when the footer cast succeeded; otherwise the elvis return above skips all
        // remaining wiring, including the observers and the event bus subscription.
        binding.commentsView.onReplyToCommentListener = FeedDetailsCommentListener(this)
        binding.commentsView.onReactionToCommentListener = FeedDetailsCommentListener(this)
        binding.commentsView.onShowReactionsToCommentListener = FeedDetailsCommentListener(
            this
        )
        binding.commentsView.onDeleteCommentListener = FeedDetailsCommentListener(this)
        binding.commentsView.onReportCommentListener = FeedDetailsCommentListener(this)
        binding.commentsView.baseActivity = baseActivity
        // Each listener slot receives its own FeedDetailsCommentListener instance wrapping this
        // fragment.
        binding.swipeToRefresh.setOnRefreshListener(FeedDetailsCommentListener(this))

        // Observe viewModel data
        viewModel.profilesSuggestions.observe(
            viewLifecycleOwner, ::onProfilesSuggestions
        )

        // View-bound observers use viewLifecycleOwner, so they detach when the view is destroyed
        // and are registered again the next time it is created.
        viewModel.getFeedDetailsViewState().observe(
            viewLifecycleOwner, ::onViewState
        )

        viewModel.getFeedDetailsCommentViewState().observe(
            viewLifecycleOwner, ::onCommentViewState
        )

        // Paired with unsubscribeFromEventBus in onDestroyView, so each created view holds one
        // subscription.
        viewModel.subscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()

        // Set title
        val activityType = viewModel._feedItem.value?.activity?.type
        // The title is computed only on resume: with no item yet the type is null and the title is
        // empty; ACCOUNT_CHALLENGE gives the challenge string; any type not listed, for example
        // WORKOUT_SESSION_SEVEN, falls to title_workout.
        val title = when (activityType) {
            null -> ""
            ROActivityType.ACHIEVEMENT -> getString(R.string.achievement)
            ROActivityType.BLOG_POST -> getString(R.string.blog_post)
            ROActivityType.ACCOUNT_CHALLENGE -> getString(R.string.challenge)
            else -> getString(R.string.title_workout)
        }

        this.title = title
    }

    override fun onDestroyView() {
        view?.let {
            // Keyboard tracking is removed while the view still exists, before super.onDestroyView
            // runs.
            unfollowKeyboardHeight(it)
        }
        viewModel.unsubscribeFromEventBus()
        super.onDestroyView()
    }

    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        // Sync results that arrive while the fragment is not valid are ignored instead of
        // triggering a fetch.
        if (!isValid()) return

        viewModel.fetchFeedItem()
    }

    // IMPLEMENT COMMENT LISTENER
    override fun onFeedCommentActionPerformed(
        feedComment: ROComment,
        feedCommentAction: FeedBaseItem.FeedCommentAction,
        vararg args: Any
    ) {
        // Nothing to do here
    }

    /**
     * Called when the viewModel provides the profiles that can be mentioned
     */
    private fun onProfilesSuggestions(profilesSuggestions: FeedDetailsViewModel.ProfilesSuggestion) {
        (stickyFooterView as? AddCommentView)?.setSuggestedUsers(profilesSuggestions.suggestedProfiles)
    }

    /**
     * Each comment state maps to a footer visibility and AddCommentView state; if the footer is
     * not an AddCommentView the update is skipped, and any state not listed leaves the footer
     * unchanged.
     */
    private fun onCommentViewState(feedDetailsState: FeedDetailsCommentViewState) {
        val addCommentView = stickyFooterView as? AddCommentView ?: return
        when (feedDetailsState) {
            // HIDDEN removes the footer from layout entirely.
            FeedDetailsCommentViewState.HIDDEN -> {
                addCommentView.visibility = View.GONE
            }

            FeedDetailsCommentViewState.INITIAL -> {
                addCommentView.visibility = View.VISIBLE
                addCommentView.setState(AddCommentView.State.INITIAL)
                addCommentView.hideReplyingToComment()
            }

            FeedDetailsCommentViewState.LOADING -> {
                addCommentView.visibility = View.VISIBLE
                addCommentView.setState(AddCommentView.State.SENDING)
            }

            is FeedDetailsCommentViewState.REPLYING -> {
                addCommentView.visibility = View.VISIBLE
                addCommentView.setState(AddCommentView.State.WRITING)
                // REPLYING shows the banner with the state's replyingText and the username of the
                // comment being answered, and leaves the footer in WRITING.
                addCommentView.showReplyingToComment(feedDetailsState.replyingText, feedDetailsState.replyingTo.username)
            }

            // Every ERROR state shows the no-internet toast, whatever the cause, then returns the
            // footer to WRITING.
            FeedDetailsCommentViewState.ERROR -> {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .showNoInternetConnectionToast()
                addCommentView.visibility = View.VISIBLE
                addCommentView.setState(AddCommentView.State.WRITING)
            }

            else -> Unit
        }
    }

    /**
     * Only the user's own workout sessions get a delete entry in the drop-down menu.
     */
    private fun onFeedItemChanged(feedItem: ROFeedItem?) {
        // A missing item or one owned by someone else clears the menu, so no delete entry is
        // offered.
        if (feedItem == null || !feedItem.profile.isMe()) {
            dropDownMenuItems = persistentListOf()
            return
        }
        // Only the two workout-session types go on to get the delete entry; other activity types
        // return here.
        if (feedItem.activity?.type != ROActivityType.WORKOUT_SESSION_SEVEN &&
            feedItem.activity?.type != ROActivityType.WORKOUT_SESSION_EXTERNAL
        ) {
            return
        }
        // The single entry is labelled with the delete string, tinted red, and starts the delete
        // flow for the item captured at this point.
        dropDownMenuItems = persistentListOf(
            ActionMenuItem(
                getString(R.string.delete),
                { startDeleteProcedure(feedItem) },
                androidx.compose.ui.graphics.Color.Red,
                icon = R.drawable.custom_delete,
            )
        )
    }

    private fun startDeleteProcedure(feedItem: ROFeedItem) {
        // The handler runs on this fragment's realm, and its completion callback is what triggers
        // the analytics, toast and back navigation.
        WorkoutSessionDeleteHandler.newInstance(activity, realm).initDeleteProcedure(feedItem.activity) {
            onWorkoutDeleted(feedItem)
        }
    }

    /**
     * External sessions additionally send ExternalWorkoutEdited with WORKOUT_DELETED;
     * WorkoutDeleted is sent only when a referrer was parsed; nothing is sent when the type is
     * null.
     */
    private fun onWorkoutDeleted(feedItem: ROFeedItem) {
        feedItem.activity?.type?.let { type ->
            if (type.isExternalSession) {
                AnalyticsController.instance.sendEvent(
                    ExternalWorkoutEdited(ExternalWorkoutEdited.Activity.WORKOUT_DELETED)
                )
            }
            referrer?.let { referrer ->
                AnalyticsController.instance.sendEvent(WorkoutDeleted(type, referrer))
            }
        }
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_INFO)
            .setTitle(getString(R.string.workout_deleted))
            .show()
        // The screen is closed because the activity it showed has just been deleted.
        baseActivity.onBackPressed()
    }

    /**
     * Forwards interactions with the feed item view to the feed item action use case
     */
    private fun setFeedItemListener(feedItem: ROFeedItem): FeedItemDetailsView.Listener =
        object : FeedItemDetailsView.Listener {

            override fun onActivityNoteClicked() {
                feedItemActionUseCase.onActivityNoteClicked(feedItem, true)
            }

            /**
             * USER CLICK FEED HEADER (Profile related)
             */
            override fun onHeaderClicked() {
                feedItemActionUseCase.onHeaderClicked(feedItem)
            }

            override fun onActivityIconClicked() {
                feedItemActionUseCase.onActivityIconClicked(feedItem)
            }

            /**
             * USER CLICK REACT BUTTON
             */
            override fun onReactClicked() {
                // The updated item returned by the use case is written to _feedItem, which re-runs
                // onFeedItemChanged and rebuilds the drop-down menu.
                feedItemActionUseCase.onReactClicked(feedItem) { updatedFeedItem ->
                    viewModel._feedItem.value = updatedFeedItem
                }
            }

            override fun onReactLongClicked() {
                // A long press follows the same write-back path as a tap.
                feedItemActionUseCase.onReactLongClicked(feedItem) { updatedFeedItem ->
                    viewModel._feedItem.value = updatedFeedItem
                }
            }

            /**
             * USER CLICK WORKOUT SAVED ITEM
             */
            override fun onCustomWorkoutClicked() {
                feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
            }

            /**
             * USER CLICK ACHIEVEMENT SAVED ITEM
             */
            override fun onAchievementClicked() {
                feedItemActionUseCase.onAchievementClicked(feedItem)
            }

            /**
             * USER CLICK ACTIVITY REACTIONS
             */
            override fun onReactionsClicked() {
                feedItemActionUseCase.onReactionsClicked(feedItem)
            }

            /**
             * USER CLICK COMMENTS
             */
            override fun onCommentsClicked() {
                // Set focus for adding new comment
                (stickyFooterView as? AddCommentView)?.focusEditText(false)
            }

            /**
             * IMPLEMENT CHALLENGE LISTENER
             */
            override fun onChallengeClicked() {
                feedItemActionUseCase.onChallengeClicked(feedItem)
            }

            override fun onArenaClicked() {
                feedItemActionUseCase.onArenaClicked(feedItem)
            }

            override fun onBlogPostClicked() {
                feedItemActionUseCase.onBlogPostClicked(feedItem, true)
            }

            override fun onActivityParticipantsClicked() {
                feedItemActionUseCase.onActivityParticipantsClicked(
                    feedItem
                )
            }

            override fun onWorkoutSessionNoteChanged(note: String?) {
                // A null note is passed on as an empty string.
                feedItemActionUseCase.onWorkoutSessionNoteChanged(feedItem, note.orEmpty())
            }

            // Interface FeedItemDetailsView/Listener
            override fun onProfileHeaderClicked(profileId: String) {
                feedItemActionUseCase.onProfileHeaderClicked(feedItem, profileId)
            }

            override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
                feedItemActionUseCase.onMentionClicked(feedItem, comment, mentionedProfile)
            }
        }

    /**
     * View state events
     */
    private fun onViewState(viewState: FeedDetailsViewState) {
        // Both states stop the swipe-to-refresh spinner, so a manual refresh ends when either
        // state arrives.
        when (viewState) {
            FeedDetailsViewState.Loading -> {
                binding.swipeToRefresh.isRefreshing = false
                // While loading, only the progress bar is shown and the details, comments and
                // comic views are hidden.
                binding.progressBar.visibility = View.VISIBLE
                binding.comicView.visibility = View.GONE
                binding.commentsView.visibility = View.GONE
                binding.feedItemDetailsView.visibility = View.GONE
            }

            is FeedDetailsViewState.Ready -> {
                binding.swipeToRefresh.isRefreshing = false
                val activity = viewState.feedItem.activity
                // An activity that is null or fails isValid against a new Gson instance is not
                // rendered; the comic view is shown instead, with an update prompt.
                if (activity != null && activity.isValid(Gson())) {
                    binding.comicView.visibility = View.GONE
                    binding.feedItemDetailsView.visibility = View.VISIBLE
                    binding.commentsView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.feedItemDetailsView.updateWith(viewState.feedItem, true)
                } else {
                    // Activity this app version can't show: ask the user to update
                    binding.comicView.visibility = View.VISIBLE
                    binding.feedItemDetailsView.visibility = View.GONE
                    binding.commentsView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.comicView.setImageRes(R.drawable.friends_notfound)
                    binding.comicView.setDescriptionText(R.string.you_need_latest_version_of_seven)
                    binding.comicView.setButtonText(getString(R.string.update_seven))
                    binding.comicView.buttonClickListener = FeedDetailsCommentListener(this)
                }
                // Comments and the item listener are updated in both branches, even when the
                // comments view is hidden behind the update prompt.
                binding.commentsView.updateWith(viewState.comments)
                binding.feedItemDetailsView.setListener(setFeedItemListener(viewState.feedItem))
            }
        }
    }

    companion object {

        /**
         * Packs the arguments into a bundle; onCreate reads the feed JSON, the activity id and the
         * referrer from it. Called with no arguments, it stores empty strings, zero ids and false.
         */
        @JvmStatic
        fun newInstance(
            feedActivityString: String = "",
            activityId: Long = 0,
            commentId: Long = 0,
            resourceId: Long = 0,
            activityTypeString: String = "",
            userWantsToComment: Boolean = false,
            referrer: String = ""
        ) = FeedDetailsFragment().apply {
            arguments = bundleOf(
                "KEY_FEED_ACTIVITY" to feedActivityString,
                "KEY_FEED_ACTIVITY_ID" to activityId,
                "KEY_FEED_COMMENT_ID" to commentId,
                "KEY_COMMENT" to userWantsToComment,
                "KEY_FEED_RESOURCE_ID" to resourceId,
                "KEY_FEED_RESOURCE_TYPE" to activityTypeString,
                "KEY_FEED_REFERRER" to referrer
            )
        }
    }
}
