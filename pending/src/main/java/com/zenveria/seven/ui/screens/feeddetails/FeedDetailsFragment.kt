/*
 * Shows a single feed activity with its comment thread, letting the user comment, reply, react,
 * report, open related screens and delete their own workout sessions. onCreate reads the launch
 * arguments, gives the view model its managers, connectivity check and failure callbacks, and
 * starts the first fetch. onViewCreated connects the sticky comment footer and the comments list
 * to handlers, then observes the view model's LiveData to render the screen and the footer. The
 * view model's _feedItem is shared state: it sets the title in onResume, drives the drop-down
 * menu, and supplies the fields sent with social analytics events. The event bus subscription made
 * in onViewCreated is released in onDestroyView.
 */
package com.zenveria.seven.ui.screens.feeddetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SoundManager
import com.zenveria.seven.databinding.FragmentFeedDetailsBinding
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.analytics.events.workout.ExternalWorkoutEdited
import com.zenveria.seven.service.analytics.events.workout.WorkoutDeleted
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.customview.common.SevenToast
import com.zenveria.seven.legacy.ui.customview.common.SevenToastType
import com.zenveria.seven.ui.customview.feeditem.FeedItemDetailsView
import com.zenveria.seven.legacy.ui.fragment.browsablebase.BrowsableBaseFragment
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCase
import com.zenveria.seven.ui.screens.activitytab.FeedItemActionUseCaseImpl
import com.zenveria.seven.ui.screens.friendsfollowingfollowers.FriendsFollowingFollowersFragment
import com.zenveria.seven.ui.screens.leagueslobby.LeaguesLobbyViewModel
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.GsonUtils
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Being a SyncCompleteListener makes a finished sync reload the item. Comment actions come through
 * the commentsView listeners set in onViewCreated, so the CommentActionListener callback does
 * nothing.
 */
class FeedDetailsFragment : BrowsableBaseFragment(), ApiUiEventBus.SyncCompleteListener,
    FeedBaseItem.CommentActionListener {

    /**
     * Assigned in onCreateView. Any access before that, such as from an onCreate callback, throws
     * because the property is lateinit.
     */
    lateinit var binding: FragmentFeedDetailsBinding

    /**
     * The view model holds the data for this screen. onCreate gives it the managers, callbacks and
     * activity id it needs before its first fetchFeedItem call.
     */
    private val feedDetailsViewModel: FeedDetailsViewModel by viewModel()

    private val achievementsRepository by inject<AchievementsRepository>()

    /**
     * Set only when the KEY_FEED_REFERRER argument is present. While it is null, onWorkoutDeleted
     * skips the WorkoutDeleted analytics event.
     */
    private var referrer: Referrer? = null

    /**
     * Built in onCreate and used only by the listener that bindFeedItemListener installs. Every
     * Ready render reaches it, so it must exist before the first render.
     */
    private lateinit var feedItemActionUseCase: FeedItemActionUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getLong gives 0 for a missing key, and this is null only when there are no
        // arguments at all. newInstance always stores the id, so a caller that passes nothing gets
        // 0L.
        var feedActivityId = arguments?.getLong(KEY_FEED_ACTIVITY_ID)
        arguments?.let {
            // When a serialized item is passed and parses, its id replaces the id argument. The
            // item is also published at once, so the title and menu have data before the fetch
            // returns. A null parse leaves the id argument in place.
            it.getString(KEY_FEED_ACTIVITY)?.let { feedActivity ->
                ROFeedItem.fromString(feedActivity)?.let { feedItem ->
                    feedActivityId = feedItem.id
                    feedDetailsViewModel._feedItem.value = feedItem
                }
            }
        }
        arguments?.let {
            it.getString(KEY_FEED_REFERRER)?.let { referrerStr ->
                referrer = Referrer.valueOfStr(referrerStr)
            }
        }
        // Assigned after the parse on purpose, so the view model fetches by the parsed item's id
        // whenever one was given.
        feedDetailsViewModel.activityId = feedActivityId

        // A lambda rather than a value, so connectivity is checked each time the view model asks.
        // requireContext throws if that happens after the fragment is detached.
        feedDetailsViewModel.hasConnectivity = {
            AndroidUtils.hasConnectivity(requireContext())
        }

        // Both managers are built on the realm from the base fragment and belong to the view
        // model.
        feedDetailsViewModel.activityChangeManager = ActivityChangeManager.newInstance(realm)
        feedDetailsViewModel.commentChangeManager = CommentChangeManager.newInstance(realm)
        feedDetailsViewModel.apiCoordinator = ApiCoordinator.getInstance(requireContext())

        // The use case gets its own ActivityChangeManager.newInstance call, separate from the one
        // given to the view model. shouldComment is fixed to true for this screen.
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
            shouldComment = true
        )

        // Either reaction failure shows the same no-connection toast. Launching on Main through
        // lifecycleScope lets the callback arrive on any thread, and the toast is dropped once the
        // fragment lifecycle is destroyed.
        feedDetailsViewModel.showReactionFailed = object : FeedDetailsViewModel.ShowReactionFailed {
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

        // Report results go to the toast helpers, which return early unless the fragment is valid
        // and resumed.
        feedDetailsViewModel.onShowReportCompleteDialog = object : LeaguesLobbyViewModel.OnShowReportCompleteDialog {
            override fun showReportCompleteDialog(reportType: ROReportType) {
                showReportCompleteToast(reportType)
            }

            override fun showReportFailureDialog(isConnectivityIssue: Boolean) {
                showReportFailureToast(isConnectivityIssue)
            }
        }

        // Registered in onCreate, before any view exists, so the fragment is the owner rather than
        // viewLifecycleOwner. The menu therefore follows the item for the fragment's whole life,
        // including the item published from the arguments.
        feedDetailsViewModel._feedItem.observe(this, ::updateDropDownMenu)

        // First load. Later loads come from swipe-to-refresh and onSyncComplete.
        feedDetailsViewModel.fetchFeedItem()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent because setupWithBaseView wraps the root into the base layout.
        binding = FragmentFeedDetailsBinding.inflate(inflater)
        val view = setupWithBaseView(binding.root)
        // onViewCreated, onCommentViewStateChanged and the comment click handler all cast
        // stickyFooterView to AddCommentView, so this footer must be added before the view is
        // returned.
        addStickyFooterView(AddCommentView(requireContext()))
        toggleStickyFooterView(true)
        return view
    }

    /**
     * Undoes what onViewCreated set up. The event bus unsubscribe pairs with subscribeToEventBus,
     * so repeated view creation does not stack subscriptions.
     */
    override fun onDestroyView() {
        (view)?.let {
            it.unfollowKeyboardHeight()
        }
        feedDetailsViewModel.unsubscribeFromEventBus()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (stickyFooterView as? AddCommentView)?.let { footer ->
            footer.sendListener = ::onCommentSent
            footer.onReplyDismissedListener = ::onReplyDismissed
            footer.usernameTypingListener = ::onUsernameTyping
        } ?: return

        // Reached only when the footer cast succeeded. Otherwise the elvis return skips every step
        // below, including the observers and the event bus subscription.
        binding.commentsView.apply {
            onReplyToCommentListener = ::onReplyToComment
            onReactionToCommentListener = ::onCommentReaction
            onShowReactionsToCommentListener = ::onShowCommentReactions
            onDeleteCommentListener = ::onCommentDeleted
            onReportCommentListener = ::onReportComment
            baseActivity = this@FeedDetailsFragment.baseActivity
        }

        // A pull re-fetches the item. renderViewState clears isRefreshing on both the Loading and
        // the Ready state.
        binding.swipeToRefresh.setOnRefreshListener(::refreshFeed)

        // These observers are tied to viewLifecycleOwner because they touch binding, which only
        // lives between onCreateView and onDestroyView.
        feedDetailsViewModel.profilesSuggestions.observe(viewLifecycleOwner, ::onProfilesSuggested)
        feedDetailsViewModel.feedDetailsViewState.observe(viewLifecycleOwner, ::renderViewState)
        feedDetailsViewModel.feedDetailsCommentViewState.observe(viewLifecycleOwner, ::onCommentViewStateChanged)

        // Subscribed last, after every observer exists. onDestroyView unsubscribes.
        feedDetailsViewModel.subscribeToEventBus()
    }

    /**
     * The title is read only here from the current item. If the item has not loaded by resume, the
     * title stays empty until the next resume. For example, WORKOUT_SESSION_SEVEN matches none of
     * the named types and falls through to title_workout.
     */
    override fun onResume() {
        super.onResume()
        setTitle(
            when (feedDetailsViewModel._feedItem.value?.activity?.type) {
                null -> ""
                ROActivityType.ACHIEVEMENT -> getString(R.string.achievement)
                ROActivityType.BLOG_POST -> getString(R.string.blog_post)
                ROActivityType.ACCOUNT_CHALLENGE -> getString(R.string.challenge)
                else -> getString(R.string.title_workout)
            }
        )
    }

    /**
     * The same fetch as the initial load. Loading and Ready states come back through
     * feedDetailsViewState.
     */
    private fun refreshFeed() {
        feedDetailsViewModel.fetchFeedItem()
    }

    /**
     * Pushes mention suggestions, produced by onUsernameTyping, into the footer's list.
     */
    private fun onProfilesSuggested(suggestion: FeedDetailsViewModel.ProfilesSuggestion) {
        (stickyFooterView as? AddCommentView)?.setSuggestedUsers(suggestion.suggestedProfiles)
    }

    /**
     * Maps the view model's comment state onto the footer. INITIAL also clears any reply banner.
     * REPLYING carries the text and the target profile for the banner. ERROR shows a no-connection
     * toast and puts the footer back into WRITING so the user can send again.
     */
    private fun onCommentViewStateChanged(stateV: FeedDetailsCommentViewState) {
        val addCommentView = (stickyFooterView as? AddCommentView) ?: return
        when (stateV) {
            FeedDetailsCommentViewState.HIDDEN -> addCommentView.visibility = View.GONE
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
                addCommentView.showReplyingToComment(
                    stateV.replyingText, stateV.replyingTo.username
                )
            }
            FeedDetailsCommentViewState.ERROR -> {
                SevenToast.newInstance(requireContext(), lifecycle)
                    .showNoInternetConnectionToast()
                addCommentView.visibility = View.VISIBLE
                addCommentView.setState(AddCommentView.State.WRITING)
            }
        }
    }

    /**
     * Loading hides everything but the progress bar. Ready picks between the item view and an
     * update prompt, depending on whether the activity can be shown.
     */
    private fun renderViewState(stateV: FeedDetailsViewState) {
        when (stateV) {
            FeedDetailsViewState.Loading -> {
                binding.swipeToRefresh.isRefreshing = false
                binding.progressBar.visibility = View.VISIBLE
                binding.comicView.visibility = View.GONE
                binding.commentsView.visibility = View.GONE
                binding.feedItemDetailsView.visibility = View.GONE
            }
            is FeedDetailsViewState.Ready -> {
                binding.swipeToRefresh.isRefreshing = false
                // An activity that is missing or fails isValid with a plain Gson is treated as a
                // type this app cannot show. The comic view then asks the user to update, and its
                // button opens the store listing.
                if (stateV.feedItem.activity == null || !stateV.feedItem.activity.isValid(
                        Gson()
                    )
                ) {
                    binding.comicView.visibility = View.VISIBLE
                    binding.feedItemDetailsView.visibility = View.GONE
                    binding.commentsView.visibility = View.GONE
                    binding.progressBar.visibility = View.GONE
                    binding.comicView.setImageRes(R.drawable.friends_notfound)
                    binding.comicView.setDescriptionText(R.string.you_need_latest_version_of_seven)
                    binding.comicView.setButtonText(getString(R.string.update_seven))
                    binding.comicView.buttonClickListener = ::openGooglePlay
                } else {
                    binding.comicView.visibility = View.GONE
                    binding.feedItemDetailsView.visibility = View.VISIBLE
                    binding.commentsView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE
                    binding.feedItemDetailsView.updateWith(stateV.feedItem, true)
                }
                // Runs in both branches, so the comments and the item listener stay current even
                // while the update prompt hides them.
                binding.commentsView.updateWith(stateV.comments)
                bindFeedItemListener(stateV.feedItem)
            }
        }
    }

    private fun openGooglePlay(view: Any?) {
        AndroidUtils.openThisAppOnGooglePlay(activity)
    }

    /**
     * Re-fetches after any sync, whatever the success and anyDataSent flags say. The isValid guard
     * avoids touching a fragment that is no longer usable.
     */
    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        if (!isValid) return
        feedDetailsViewModel.fetchFeedItem()
    }

    override fun onFeedCommentActionPerformed(feedComment: ROComment?, feedCommentAction: FeedBaseItem.FeedCommentAction?, vararg args: Any) {
        // not needed, but required to be overridden
    }

    /**
     * The comment is handed to the view model first. The analytics event is sent only if an item
     * is loaded. isLeague is true only when the item's seven workout session exists and has an
     * arenaId, so a null session gives false.
     */
    private fun onCommentSent(
        comment: String
    ) {
        feedDetailsViewModel.sendComment(comment)
        val feedItem = feedDetailsViewModel._feedItem.value ?: return
        val sevenWorkoutSession = feedItem.activity.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())
        val isLeague = sevenWorkoutSession?.arenaId != null
        AnalyticsController.instance.sendEvent(
            SocialInteractionEvent(
                type = SocialInteractionEvent.Type.ACTIVITY_COMMENT_ADDED,
                activityType = feedItem.activity.type,
                profileConnection = feedItem.profile.connection,
                hasActivityId = false,
                isProfileSeven = ROProfile.isPerigeeAccount(feedItem.profile.id),
                hasReply = false,
                isLeague = isLeague,
                reaction = null
            )
        )
    }

    /**
     * Tells the view model the reply banner was closed. It then emits the comment state that the
     * footer should show.
     */
    private fun onReplyDismissed() {
        feedDetailsViewModel.onDismissReply()
    }

    /**
     * Each typed mention fragment goes to the view model. Its answer arrives through
     * profilesSuggestions and onProfilesSuggested.
     */
    private fun onUsernameTyping(profileName: String) {
        feedDetailsViewModel.onAddCommentUsernameTyping(profileName)
    }

    /**
     * The view model turns this into a REPLYING comment state, which shows the reply banner on the
     * footer.
     */
    private fun onReplyToComment(
        comment: ROComment
    ) {
        feedDetailsViewModel.onReplyToComment(comment)
    }

    /**
     * A null reaction means the user removed theirs: it is deleted and UNLIKED is logged, while
     * any other value is added and logged as LIKED. Unlike comment send and delete, this returns
     * before calling the view model when no item is loaded, so the reaction change is dropped.
     */
    private fun onCommentReaction(
        comment: ROComment,
        reaction: ROReactionType?
    ) {
        val feedItem = feedDetailsViewModel._feedItem.value ?: return
        val sevenWorkoutSession = feedItem.activity.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())
        val isLeague = sevenWorkoutSession?.arenaId != null
        when (reaction) {
            null -> {
                feedDetailsViewModel.deleteReaction(comment)
                AnalyticsController.instance.sendEvent(
                    SocialInteractionEvent(
                        type = SocialInteractionEvent.Type.UNLIKED,
                        activityType = feedItem.activity.type,
                        profileConnection = feedItem.profile.connection,
                        hasActivityId = true,
                        isProfileSeven = ROProfile.isPerigeeAccount(feedItem.profile.id),
                        hasReply = false,
                        isLeague = isLeague,
                        reaction = reaction
                    )
                )
            }
            else -> {
                feedDetailsViewModel.addReaction(comment, reaction)
                AnalyticsController.instance.sendEvent(
                    SocialInteractionEvent(
                        type = SocialInteractionEvent.Type.LIKED,
                        activityType = feedItem.activity.type,
                        profileConnection = feedItem.profile.connection,
                        hasActivityId = true,
                        isProfileSeven = ROProfile.isPerigeeAccount(feedItem.profile.id),
                        hasReply = false,
                        isLeague = isLeague,
                        reaction = reaction
                    )
                )
            }
        }
    }

    /**
     * Needs the activity id set in onCreate. If that id is null, the tap does nothing.
     */
    private fun onShowCommentReactions(
        comment: ROComment
    ) {
        feedDetailsViewModel.activityId?.let { id ->
            showCommentReactions(id, comment.id)
        }
    }

    /**
     * Deletion is requested before the item check, so it happens even when no item is loaded. Only
     * the ACTIVITY_COMMENT_DELETED event depends on the item.
     */
    private fun onCommentDeleted(
        comment: ROComment
    ) {
        feedDetailsViewModel.deleteComment(comment)
        val feedItem = feedDetailsViewModel._feedItem.value ?: return
        val sevenWorkoutSession = feedItem.activity.getResourceSevenWorkoutSession(GsonUtils.getGsonWithTypeAdapters())
        val isLeague = sevenWorkoutSession?.arenaId != null
        AnalyticsController.instance.sendEvent(
            SocialInteractionEvent(
                type = SocialInteractionEvent.Type.ACTIVITY_COMMENT_DELETED,
                activityType = feedItem.activity.type,
                profileConnection = feedItem.profile.connection,
                hasActivityId = false,
                isProfileSeven = ROProfile.isPerigeeAccount(feedItem.profile.id),
                hasReply = false,
                isLeague = isLeague,
                reaction = null
            )
        )
    }

    /**
     * Reports by comment id. The outcome comes back through onShowReportCompleteDialog as one of
     * the two toasts below.
     */
    private fun onReportComment(reason: ROReportReason, comment: ROComment) {
        feedDetailsViewModel.onReportComment(reason, comment.id)
    }

    /**
     * Skipped unless the fragment is valid and resumed, so a report finishing in the background
     * shows nothing.
     */
    private fun showReportCompleteToast(reportType: ROReportType) {
        if (!isValidAndResumed) return
        SevenToast.newInstance(this.baseActivity, lifecycle)
            .setType(SevenToastType.TOAST_INFO)
            .setTitle(reportType.getReportedMessage(baseActivity))
            .setSubtitle(getString(R.string.report_thank_you_feedback))
            .show()
    }

    /**
     * A connectivity problem gets the no-connection toast; every other failure gets the generic
     * error toast.
     */
    private fun showReportFailureToast(isConnectivityIssue: Boolean) {
        if (!isValidAndResumed) return
        if (isConnectivityIssue) {
            SevenToast.newInstance(this.baseActivity, lifecycle).showNoInternetConnectionToast()
        } else {
            SevenToast.newInstance(this.baseActivity, lifecycle).showGenericErrorToast()
        }
    }

    /**
     * A missing item or an item owned by someone else clears the menu. For example, the user's own
     * WORKOUT_SESSION_EXTERNAL item gets a single red delete entry.
     */
    private fun updateDropDownMenu(value: ROFeedItem?) {
        if (value == null) {
            dropDownMenuItems = persistentListOf()
            return
        }
        if (!value.profile.isMe) {
            dropDownMenuItems = persistentListOf()
            return
        }
        // Only workout sessions can be deleted from here; other types leave the menu as it is
        if (value.activity?.type != ROActivityType.WORKOUT_SESSION_SEVEN && value.activity?.type != ROActivityType.WORKOUT_SESSION_EXTERNAL) {
            return
        }
        dropDownMenuItems = persistentListOf(
                ActionMenuItem(
                    title = getString(R.string.delete),
                    action = { startDeleteProcedure(value) },
                    color = Color.Red,
                    iconRes = R.drawable.custom_delete
                )
            )
    }

    /**
     * The handler runs its own delete flow for the activity. onWorkoutDeleted runs only through
     * the completion callback.
     */
    private fun startDeleteProcedure(value: ROFeedItem) {
        WorkoutSessionDeleteHandler.newInstance(activity, realm).initDeleteProcedure(value.activity) {
            onWorkoutDeleted(value)
        }
    }

    /**
     * The external-edit event is sent only for external session types, and WorkoutDeleted only
     * when a referrer was given. The toast is then shown and the screen is closed with a back
     * press, because the item no longer exists.
     */
    private fun onWorkoutDeleted(value: ROFeedItem) {
        value.activity?.type?.let { type ->
            if (type.isExternalSession) {
                AnalyticsController.instance.sendEvent(
                    ExternalWorkoutEdited(
                        activity = ExternalWorkoutEdited.Activity.WORKOUT_DELETED
                    )
                )
            }
            referrer?.let { referrer ->
                AnalyticsController.instance.sendEvent(
                    WorkoutDeleted(
                        activity = type,
                        referrer = referrer
                    )
                )
            }
        }
        SevenToast.newInstance(requireContext(), lifecycle)
            .setType(SevenToastType.TOAST_INFO)
            .setTitle(getString(R.string.workout_deleted))
            .show()
        baseActivity.onBackPressed()
    }

    /**
     * Opens the reaction list for one comment of this activity as a bottom sheet on the hosting
     * activity.
     */
    private fun showCommentReactions(activityId: Long, commentId: Long) {
        baseActivity.openBottomSheet(
            FriendsFollowingFollowersFragment.newInstanceForActivityCommentReactions(
                activityId, commentId, true
            )
        )
    }

    /**
     * Re-installed on every Ready render, so each callback captures the latest item. Most
     * callbacks pass that item to the use case. The comments tap focuses the footer instead.
     */
    private fun bindFeedItemListener(item: ROFeedItem) {
        binding.feedItemDetailsView.setListener(object : FeedItemDetailsView.Listener {
            override fun onAchievementClicked() {
                feedItemActionUseCase.onAchievementClicked(item)
            }

            override fun onActivityIconClicked() {
                feedItemActionUseCase.onActivityIconClicked(item)
            }

            override fun onActivityNoteClicked() {
                feedItemActionUseCase.onActivityNoteClicked(item, isInDetailsView = true)
            }

            override fun onActivityParticipantsClicked() {
                feedItemActionUseCase.onActivityParticipantsClicked(item)
            }

            override fun onArenaClicked() {
                feedItemActionUseCase.onArenaClicked(item)
            }

            override fun onBlogPostClicked() {
                feedItemActionUseCase.onBlogPostClicked(item, isInDetailsView = true)
            }

            override fun onChallengeClicked() {
                feedItemActionUseCase.onChallengeClicked(item)
            }

            // Focuses the footer for a new comment, not a reply.
            override fun onCommentsClicked() {
                (stickyFooterView as? AddCommentView)?.focusEditText(isReply = false)
            }

            override fun onCustomWorkoutClicked() {
                feedItemActionUseCase.onCustomWorkoutClicked(item)
            }

            override fun onHeaderClicked() {
                feedItemActionUseCase.onHeaderClicked(item)
            }

            override fun onMentionClicked(comment: ROComment, mentionedProfile: ROMentionedProfile) {
                feedItemActionUseCase.onMentionClicked(item, comment, mentionedProfile)
            }

            override fun onProfileHeaderClicked(profileId: String) {
                feedItemActionUseCase.onProfileHeaderClicked(item, profileId)
            }

            override fun onReactClicked() {
                // The use case's updated item is ignored here. The view model rebuilds the item
                // from local changes, which triggers a new render.
                feedItemActionUseCase.onReactClicked(item) { updatedItem ->
                    feedDetailsViewModel.updateFeedItemFromLocalChanges()
                }
            }

            override fun onReactLongClicked() {
                // Same refresh path as a plain react tap.
                feedItemActionUseCase.onReactLongClicked(item) { updatedItem ->
                    feedDetailsViewModel.updateFeedItemFromLocalChanges()
                }
            }

            override fun onReactionsClicked() {
                feedItemActionUseCase.onReactionsClicked(item)
            }

            override fun onWorkoutSessionNoteChanged(note: String?) {
                feedItemActionUseCase.onWorkoutSessionNoteChanged(item, note)
            }
        })
    }

    /**
     * Argument keys that newInstance writes. onCreate reads back the activity, id and referrer
     * keys. The referrer key is private, so it can only be set through newInstance.
     */
    companion object {
        const val KEY_FEED_ACTIVITY = "KEY_FEED_ACTIVITY"
        const val KEY_FEED_ACTIVITY_ID = "KEY_FEED_ACTIVITY_ID"
        const val KEY_FEED_COMMENT_ID = "KEY_FEED_COMMENT_ID"
        const val KEY_COMMENT = "KEY_COMMENT"
        const val KEY_FEED_RESOURCE_ID = "KEY_FEED_RESOURCE_ID"
        const val KEY_FEED_RESOURCE_TYPE = "KEY_FEED_RESOURCE_TYPE"
        private const val KEY_FEED_REFERRER = "KEY_FEED_REFERRER"

        /**
         * Every parameter is stored, even at its default. A caller that omits the id gets 0L from
         * getLong, and an empty feed string is still handed to ROFeedItem.fromString in onCreate.
         */
        @JvmStatic
        fun newInstance(
            feedActivityString: String = "",
            activityId: Long = 0L,
            commentId: Long = 0L,
            resourceId: Long = 0L,
            activityTypeString: String = "",
            userWantsToComment: Boolean = false,
            referrer: String = ""
        ) = FeedDetailsFragment().apply {
            arguments = bundleOf(
                KEY_FEED_ACTIVITY to feedActivityString,
                KEY_FEED_ACTIVITY_ID to activityId,
                KEY_FEED_COMMENT_ID to commentId,
                KEY_COMMENT to userWantsToComment,
                KEY_FEED_RESOURCE_ID to resourceId,
                KEY_FEED_RESOURCE_TYPE to activityTypeString,
                KEY_FEED_REFERRER to referrer
            )
        }
    }
}
