/*
 * Shows one social feed activity with its comments and a sticky comment input. onCreateView reads
 * the arguments, resolves a feed item from an id, a serialized item or demo data, starts the API
 * fetch outside demo mode, and renders. getAdapterData supplies the rows. The API UI event
 * subscription made in onCreate lasts until onDestroy: sync results refetch the item and report
 * results show a toast. Row actions lead to navigation, reactions or session note edits, and the
 * options menu offers deleting the user's own workout session.
 */
package com.zenveria.seven.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.SevenAppSound
import com.zenveria.seven.SoundManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionExternalManager
import com.zenveria.seven.model.data.dbmanager.WorkoutSessionSevenManager
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.ui.adapter.recycler.AdapterItem
import com.zenveria.seven.ui.adapter.recycler.item.ComicItem
import com.zenveria.seven.ui.adapter.recycler.item.EmptyItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedActivityItem
import com.zenveria.seven.ui.adapter.recycler.item.FeedBaseItem
import com.zenveria.seven.ui.adapter.recycler.item.LineDividerItem
import com.zenveria.seven.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.fragment.base.BaseSocialRecyclerFragment
import com.zenveria.seven.ui.view.AddCommentView
import com.zenveria.seven.ui.view.SevenRecyclerView
import com.zenveria.seven.ui.view.SevenToast
import com.zenveria.seven.ui.view.SevenToastType
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.Spacing
import com.zenveria.seven.ui.viewutils.WorkoutSessionDeleteHandler
import com.zenveria.seven.util.AndroidUtils

class FeedDetailsFragment : BaseSocialRecyclerFragment(), ApiUiEventBus.SyncCompleteListener,
        BaseFragment.KeyboardListener, FeedBaseItem.FeedActionListener, FeedBaseItem.CommentActionListener, ApiUiEventBus.ReportCompleteListener {

    /**
     * Set once in onCreate from preferences, before onCreateView reads it to choose demo data over
     * parsing and to skip the API fetch.
     */
    private var isInDemonstrationMode = false
    /**
     * The same array is passed to subscribe in onCreate and to unsubscribe in onDestroy, so both
     * calls cover exactly these two events.
     */
    private val API_UI_EVENTS = arrayOf(ApiEventType.SYNC_COMPLETE_RESULT, ApiEventType.REPORT_COMPLETE)

    /**
     * Returns a title without setting it; callers pass it to the toolbar. A loaded item gets a
     * type label, and any other or null type falls back to the workout title. While fetching it
     * returns a single space. For example, feedItem null and fetchingFeedItem false gives the
     * not-found text.
     */
    private fun updateTitle(): String {
        return if (feedItem != null) {
            when (feedItem?.activity?.type) {
                ROActivityType.ACHIEVEMENT -> getString(R.string.achievement)
                ROActivityType.BLOG_POST -> getString(R.string.blog_post)
                ROActivityType.ACCOUNT_CHALLENGE -> getString(R.string.challenge)
                else -> getString(R.string.title_workout)
            }
        } else if (fetchingFeedItem) {
            " " // making it look loading-ish when header is ready faster than content
        } else {
            getString(R.string.not_found)
        }
    }

    /**
     * Builds the rows in a fixed order: main row or comic, a divider for blog posts, the comments,
     * then a bottom spacer. It also sets the toolbar title, so each rebuild refreshes it.
     */
    override fun getAdapterData(): MutableList<AdapterItem<*>> {
        sevenAppBarLayout.changeToolbarTitle(updateTitle())

        val adapterItems = arrayListOf<AdapterItem<*>>()
        // Only an activity that passes isValid with a fresh Gson gets the detail row; this
        // fragment is passed as both its feed and comment listener.
        if (feedItem != null && feedItem!!.activity != null && feedItem!!.activity.isValid(Gson())) {
            adapterItems.add(FeedActivityItem(feedItem, FeedBaseItem.FeedItemType.DETAIL_VIEW, this, this))
        } else if (feedItem != null) { // FeedItem exists but its activity is missing or invalid -> app version too old
            adapterItems.add(ComicItem()
                    .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_notfound)
                    .withDescriptionText(getString(R.string.you_need_latest_version_of_seven))
                    .withButtonText(getString(R.string.update_seven))
                    .withClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            AndroidUtils.openThisAppOnGooglePlay(activity)
                        }
                    })
            )
        } else if (!fetchingFeedItem) {
            // Display 404 comic if feed item is null
            adapterItems.add(ComicItem()
                    .withTopPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                    .withBottomPadding(resources.getDimensionPixelSize(R.dimen.spacing_l))
                    .withImageResource(R.drawable.friends_notfound)
                    .withTitleText(getString(R.string.nothing_to_see))
                    .withDescriptionText(getString(R.string.looks_like_this_event_got_deleted))
            )
        }

        // A null feedItem yields a null type here, so no divider is added.
        val type = feedItem?.activity?.type
        if (type == ROActivityType.BLOG_POST) {
            adapterItems.add(LineDividerItem())
        }

        // Comment rows come from socialBaseAdapter and get the same spacing applied on every
        // rebuild.
        if (socialBaseAdapter.comments.isNotEmpty()) {
            // Add comments items
            val comments = socialBaseAdapter.socialCommentsAdapterItems
            // Add margins to these items
            comments.forEach {
                it.withMargins(getSpacing(Spacing.S), getSpacing(Spacing.S), 0, 0)
            }
            adapterItems.addAll(comments)
        }

        // Add bottom margin to the last item
        adapterItems.add(EmptyItem().withHeight(getSpacing(Spacing.L) * 2))

        return adapterItems
    }

    /**
     * False because onCreateView calls fetchDataFromApi itself, and skips it in demo mode.
     */
    override val shouldAutoFetchFeedActivity: Boolean
        get() = false

    override val isAllowedToFetchComments: Boolean
        get() = true

    /**
     * Subscribing here, before any view exists, lets sync and report results arrive for the whole
     * life of the fragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get the fragment into the options menu bar
        setHasOptionsMenu(true)

        // Subscribe to sync
        apiCoordinator.apiUiEventBus.subscribeToEvents(this, *API_UI_EVENTS)

        // Must be read before onCreateView, which depends on it for both the feed item source and
        // the fetch decision.
        isInDemonstrationMode = AppPreferences.getInstance(activity).isInDemonstrationMode

        if (isInDemonstrationMode) {
            setUpDemoData()
        }
    }

    /**
     * Whether the delete item is visible is decided later, in onPrepareOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.feed_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = setupWithBaseView(inflater, container, R.layout.fragment_refreshable_recycler_view, true)

        // Keeps the screen awake while this view is shown.
        view.keepScreenOn = true

        swipeRefreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        recyclerView = view.findViewById<SevenRecyclerView>(R.id.recyclerView)

        // newInstance always stores these keys, defaulting the ids to 0L, so 0 stands for no id
        // given.
        arguments?.let { activityId = it.getLong(KEY_FEED_ACTIVITY_ID) }
        arguments?.let { resourceId = it.getLong(KEY_FEED_RESOURCE_ID) }
        arguments?.let { args ->
            args.getString(KEY_FEED_RESOURCE_TYPE)?.let { activityType = ROActivityType.fromRemoteValue(it) }
        }

        val feedCommentId = arguments?.getLong(KEY_FEED_COMMENT_ID)
        val userWantsToComment = arguments?.getBoolean(KEY_COMMENT)

        val stringFeedItem: String? = arguments?.getString(KEY_FEED_ACTIVITY)
        // The serialized item is used only when no nonzero id was given. For example,
        // newInstance(feedActivityString = json) parses json and then adopts the activity id from
        // it. newInstance stores an empty string by default, which is non-null, so in demo mode
        // the demo duel activity replaces it regardless of its content.
        if (activityId == null || activityId == 0L) {
            if (null != stringFeedItem) {
                feedItem = if (isInDemonstrationMode) DemoDataLoader.getDefaultDuelFeedActivity(activity) else ROFeedItem.fromString(stringFeedItem)

                // Taking the parsed activity id lets the following fetch target the same activity.
                if (feedItem?.activity?.id != null) {
                    activityId = feedItem?.activity?.id
                }
            }
        }

        // Don't fetch any data if in demo mode
        if (!isInDemonstrationMode) {
            // Fetch human readable content
            fetchDataFromApi()
        }

        // Init comment components
        val addCommentView = AddCommentView(requireContext())
        // The footer view also serves as the comment view holder.
        commentViewHolder = addCommentView
        addStickyFooterView(addCommentView)
        toggleStickyFooterView(true)

        // Make the view animate keyboard state
        keyboardListener = this
        // keyboardListener is set first so that keyboard changes reach
        // onKeyboardVisibilityChanged; onDestroyView undoes the follow.
        followKeyboardHeight(view, true)

        // The first render happens before any fetch result, so it may show only the spacer and a
        // blank title.
        refreshRecyclerView()

        return view
    }

    /**
     * Uses the same event array as onCreate so that every subscription is removed before super
     * runs.
     */
    override fun onDestroy() {
        // Unsubscribe from sync
        apiCoordinator.apiUiEventBus.unsubscribeFromEvents(this, *API_UI_EVENTS)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // view may already be null here, so the unfollow is skipped in that case.
        view?.let { unfollowKeyboardHeight(it) }
        super.onDestroyView()
    }

    /**
     * A null action is ignored. Most actions play the tap sound first, but PROFILE, PROFILE_BY_ID,
     * SHOW_COMMENTS, NOTE_CHANGED and SHOW_ACHIEVEMENT do not.
     */
    override fun onFeedActionPerformed(feedItem: ROFeedItem, feedAction: FeedBaseItem.FeedAction?, vararg args: Any?) {
        if (feedAction == null) return

        when (feedAction) {

            FeedBaseItem.FeedAction.PROFILE -> {
                startProfileView(feedItem.profile, PerigeeUserTapped.Source.DETAIL_VIEW, feedItem)
            }
            FeedBaseItem.FeedAction.COMMENT -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                prepareAddComment()
            }
            FeedBaseItem.FeedAction.PROFILE_BY_ID -> {
                // The profile id must arrive as a String first argument; anything else is silently
                // ignored.
                if (args.isNotEmpty() && args[0] is String) {
                    startProfileViewById(args[0] as String)
                }
            }
            FeedBaseItem.FeedAction.SHOW_COMMENTS -> {
                prepareAddComment()
            }
            FeedBaseItem.FeedAction.REACTION -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                performReaction(feedItem, BlogPostEvent.Source.DETAIL_VIEW)
            }
            FeedBaseItem.FeedAction.SHOW_REACTIONS -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                startReactionsView(feedItem.id)
            }
            FeedBaseItem.FeedAction.SHOW_PARTICIPANTS -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                showParticipants(feedItem)
            }
            FeedBaseItem.FeedAction.SHOW_WORKOUT_SESSION -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                showWorkout(feedItem)
            }
            FeedBaseItem.FeedAction.SHOW_CHALLENGE_WORKOUTS -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                showChallengeWorkouts(feedItem)
            }
            FeedBaseItem.FeedAction.SHOW_CUSTOM_WORKOUT -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                startCustomWorkoutView(feedItem, false)
            }
            FeedBaseItem.FeedAction.SHOW_BLOG_POST -> {
                SoundManager.getInstance().playSound(SevenAppSound.GENERAL_TAP)
                showBlogPost(feedItem, BlogPostEvent.Source.DETAIL_VIEW)
            }
            FeedBaseItem.FeedAction.NOTE_CHANGED -> {
                // Null when no argument is given or it is not a String; a null note is passed on
                // to the manager as is.
                val note = args.getOrNull(0) as? String?

                // Determine how to change it
                feedItem.let { feedItem ->
                    when {
                        // Live sessions and Seven sessions are both stored through the Seven
                        // session manager and external sessions through the external one. Other
                        // types change nothing. If the session cannot be parsed from the activity
                        // resource, nothing is written.
                        feedItem.activity.type == ROActivityType.LIVE_SESSION
                                || feedItem.activity.type == ROActivityType.WORKOUT_SESSION_SEVEN -> {

                            val workoutSession = feedItem.activity.getResourceSevenWorkoutSession(Gson())
                            if (null != workoutSession) {
                                WorkoutSessionSevenManager.newInstance(realm).changeSessionNoteByRemoteId(workoutSession.remoteId, note)
                            }
                        }
                        feedItem.activity.type == ROActivityType.WORKOUT_SESSION_EXTERNAL -> {
                            val workoutSession = feedItem.activity.getResourceExternalWorkoutSession(Gson())
                            if (null != workoutSession) {
                                WorkoutSessionExternalManager.newInstance(realm).changeSessionNoteByRemoteId(workoutSession.remoteId, note)
                            }
                        }
                    }
                }
            }

            FeedBaseItem.FeedAction.SHOW_ACHIEVEMENT -> {
                showAchievement(feedItem, Referrer.FEED_DETAILS)
            }
            else -> {}
        }
    }

    override fun onFeedCommentActionPerformed(feedComment: ROComment?, feedCommentAction: FeedBaseItem.FeedCommentAction?, vararg args: Any?) {

    }


    /**
     * Showing the keyboard while the add-comment field has focus prepares a comment; hiding it
     * always clears the reply focus.
     */
    override fun onKeyboardVisibilityChanged(visible: Boolean) {
        if (visible && addCommentViewFocused) {
            prepareAddComment()
        }

        if (!visible) {
            clearReplyFocus()
        }

    }

    /**
     * Plays the menu click sound for every item. Only delete is handled here; other items return
     * false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        SoundManager.getInstance().playMenuOptionsClickSound()
        if (item.itemId == R.id.action_delete_workout) {
            // Delete needs a loaded activity. Once the handler confirms and marks the session, a
            // toast is shown and the screen is left via back navigation.
            if (feedItem != null && feedItem?.activity != null) {
                val sessionDeleteHandler = WorkoutSessionDeleteHandler.newInstance(activity, realm)
                sessionDeleteHandler.initDeleteProcedure(feedItem?.activity, object : WorkoutSessionDeleteHandler.DeletedConfirmedListener {
                    override fun onSessionMarkedForDeletion() {
                        // Show toast
                        SevenToast.newInstance(requireContext(), lifecycle).setType(SevenToastType.TOAST_INFO).setTitle(getString(R.string.workout_deleted)).show()

                        baseActivity.onBackPressed()
                    }
                })
                return true
            }
        }

        return false
    }

    /**
     * Delete is visible only for the user's own Seven or external workout sessions. For example,
     * the user's own LIVE_SESSION item keeps it hidden.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val activity = feedItem?.activity
        val showDeleteWorkout = activity != null
                && feedItem?.profile?.isMe() == true
                && ((activity.type == ROActivityType.WORKOUT_SESSION_SEVEN)
                    || activity.type == ROActivityType.WORKOUT_SESSION_EXTERNAL)

        // Show/hide delete workout item
        menu.findItem(R.id.action_delete_workout)?.isVisible = showDeleteWorkout

        super.onPrepareOptionsMenu(menu)
    }

    /**
     * The toast is shown whether or not the report succeeded, but only while the fragment is valid
     * and resumed.
     */
    override fun onReportComplete(reportType: ROReportType, success: Boolean) {
        if (isValidAndResumed) {
            SevenToast.newInstance(baseActivity, lifecycle).setType(SevenToastType.TOAST_INFO).setTitle(reportType.getWrittenValue(baseActivity)).setSubtitle(getString(R.string.report_thank_you_feedback)).show()
        }
    }

    /**
     * The title and list are refreshed on every resume, so changes made on other screens show up
     * on return.
     */
    override fun onResume() {
        super.onResume()

        // Always update the title
        sevenAppBarLayout.changeToolbarTitle(updateTitle())

        refreshRecyclerView()
    }

    /**
     * Every sync completion, successful or not, refetches the feed item while the fragment is
     * valid.
     */
    override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
        if (!isValid) return

        refreshFeedItem()
    }

    companion object {

        private const val KEY_FEED_ACTIVITY = "KEY_FEED_ACTIVITY"
        private const val KEY_FEED_ACTIVITY_ID = "KEY_FEED_ACTIVITY_ID"
        private const val KEY_FEED_RESOURCE_ID = "KEY_FEED_RESOURCE_ID"
        private const val KEY_FEED_RESOURCE_TYPE = "KEY_FEED_RESOURCE_TYPE"
        private const val KEY_FEED_COMMENT_ID = "KEY_FEED_COMMENT_ID"
        private const val KEY_COMMENT = "KEY_COMMENT"

        /**
         * Every argument has a default, so callers pass only what they know. For example,
         * newInstance(activityId = 42) stores 42, an empty feed string, false for commenting and
         * zeros for the other ids.
         */
        @JvmStatic
        fun newInstance(feedActivityString: String = "", activityId: Long = 0L, commentId: Long = 0L, resourceId: Long = 0L, activityTypeString: String = "", userWantsToComment: Boolean = false) = FeedDetailsFragment().apply {
            arguments = bundleOf(
                    KEY_FEED_ACTIVITY to feedActivityString,
                    KEY_FEED_ACTIVITY_ID to activityId,
                    KEY_FEED_COMMENT_ID to commentId,
                    KEY_COMMENT to userWantsToComment,
                    KEY_FEED_RESOURCE_ID to resourceId,
                    KEY_FEED_RESOURCE_TYPE to activityTypeString
            )
        }
    }
}
