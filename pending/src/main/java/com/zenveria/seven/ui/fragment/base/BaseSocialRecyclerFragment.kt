/*
 * Shows one social feed item and its comments in a recycler list, and keeps them in step with the
 * API. fetchDataFromApi finds the item from feedItem, or from activityId, or from resourceId with
 * activityType. Results come back through the ApiUiEventBus callbacks subscribed in onCreate.
 * These callbacks update feedItem, the SocialBaseAdapter and local records through the change
 * managers. User actions on reactions, comments and profiles become SocialCoordinator commands or
 * screens opened through WorkoutBrowsableActivity. The requestInProgress and
 * showingReportCommentDialog flags and a polling timer decide when incoming comment lists are
 * applied.
 */
package com.zenveria.seven.ui.fragment.base

import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.model.data.dbmanager.ActivityChangeManager
import com.zenveria.seven.model.data.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.model.data.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.AnalyticsEvent
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.analytics.events.workout.ChallengeOverviewDisplayed
import com.zenveria.seven.service.analytics.events.workout.LibraryItemTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.ui.adapter.recycler.SocialBaseAdapter
import com.zenveria.seven.ui.adapter.recycler.item.FeedDetailCommentItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.MenuItemsUtils
import com.zenveria.seven.util.AnalyticsHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils
import org.koin.android.ext.android.inject
import unnamed.ListenerDefaults
import java.util.Timer
import java.util.TimerTask

/**
 * Subclasses supply isAllowedToFetchComments and shouldAutoFetchFeedActivity. Every callback below
 * goes through socialBaseAdapter, which relies on the SocialBaseAdapter created in onCreate.
 */
abstract class BaseSocialRecyclerFragment : BaseRecyclerFragment(),
    ApiUiEventBus.FeedCommentListener,
    ApiUiEventBus.FeedAddCommentListener,
    ApiUiEventBus.FeedDeleteCommentListener,
    FeedDetailCommentItem.Listener,
    ApiUiEventBus.ProfileListListener,
    AddCommentView.SendListener,
    AddCommentView.UsernameTypingListener,
    ApiUiEventBus.FeedSingleActivityListener,
    ApiUiEventBus.FeedActivityNotFoundListener,
    ApiUiEventBus.FeedCommentParentNotFoundListener,
    FeedItemFooterView.Listener
{
    // Used by fetchDataFromApi only while feedItem is null. A value of 0 is treated the same as
    // null.
    var activityId: Long? = null
    // The item being shown. Once set, all fetches go by its id. onSingleFeedActivityAcquired
    // replaces it only with an item that is not equal to it.
    var feedItem: ROFeedItem? = null

    // Together with activityType and the optional accountId, this is the last way to look up the
    // item. It is used only when feedItem is null and activityId is null or 0.
    var resourceId: Long? = null
    var activityType: ROActivityType? = null
    var accountId: String? = null

    // Set when this fragment sends an add or delete comment command. The next comment list that
    // arrives is dropped and the flag is cleared, so that list does not replace the adapter's
    // local change.
    private var requestInProgress = false
    private var showingReportCommentDialog = false
    // True while a lookup of the item by activityId or by resource is pending. It is cleared when
    // the item arrives or is reported not found.
    var fetchingFeedItem = false
    // Null until polling first starts. onPause cancels the timer but keeps the reference, and
    // onResume reads it as the sign that polling was active.
    private var autoRefreshTimer: Timer? = null
    private var addCommentView: AddCommentView? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    // Pull distance in dp before the swipe layout triggers a refresh. setSwipeRefreshLayout
    // converts it to pixels.
    private val distanceToTriggerRefreshDp = 240

    private val achievementsRepository: AchievementsRepository by inject()
    // Passed to the blog post analytics in onSendPressed when a comment is sent on a blog post
    // item.
    private var source: Source? = null

    enum class Source {
        FEED,
        FEED_DETAIL,
        POST_WORKOUT,
        WAITING_ROOM;

        /**
         * Maps the screen to the analytics source for blog post events. The post-workout and
         * waiting-room screens have no source and give null, which callers pass on unchanged.
         */
        fun getBlogPostSource() : BlogPostEvent.Source? = when(this) {
            FEED -> BlogPostEvent.Source.FEED
            FEED_DETAIL -> BlogPostEvent.Source.DETAIL_VIEW
            POST_WORKOUT -> null
            WAITING_ROOM -> null
        }
    }

    // Stores the resource lookup keys and fetches at once. If feedItem or a non-zero activityId is
    // already set, those paths win in fetchDataFromApi and these keys are not used for this fetch.
    fun configure(
        resourceId: Long,
        activityType: ROActivityType,
        accountId: String? = null
    ) {
        this.resourceId = resourceId
        this.activityType = activityType
        this.accountId = accountId
        fetchDataFromApi()
    }

    // Chooses one request path in order of precedence. With a loaded feedItem it requests the
    // comments, or starts polling when that is not allowed, and it may also re-request the item.
    // Otherwise it requests the item by activityId, else by resource. Example: feedItem null,
    // activityId 0, resourceId 42 with a type set sends GET_FEED_ACTIVITY_FOR_RESOURCE. With
    // nothing set, no request is made.
    fun fetchDataFromApi() {
        val coordinator = ApiCoordinator.getInstance(getContext())
        // The fields are copied to locals so the null checks below smart-cast and stay consistent
        // during the call. Polling can call this method from the timer thread.
        val feedItem = feedItem
        val activityId = activityId
        val resourceId = resourceId
        val activityType = activityType

        if (feedItem != null) {
            if (isAllowedToFetchComments()) {
                coordinator.initCommand(SocialCoordinator.Command.FEED_GET_COMMENTS, feedItem.id)
            } else {
                // Each timer tick calls this method again and re-checks isAllowedToFetchComments.
                // startAutoRefreshTimer does nothing when a timer already exists, so ticks never
                // stack timers.
                startAutoRefreshTimer()
            }

            if (shouldAutoFetchFeedActivity) {
                coordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, feedItem.id)
            }
        } else if (activityId != null && activityId != 0L) {
            // Marks the lookup as pending. onSingleFeedActivityAcquired or onFeedActivityNotFound
            // clears it, and the resource path below does the same.
            fetchingFeedItem = true
            coordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, activityId)
        } else if (resourceId != null && activityType != null) {
            fetchingFeedItem = true
            coordinator.initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE, resourceId, activityType, accountId)
        }
    }

    // Decides whether comments are requested for a loaded item. While it returns false, the
    // polling timer calls fetchDataFromApi again every tick.
    abstract fun isAllowedToFetchComments(): Boolean

    // Opens the challenge day screen for the session's challenge, using challenge id 1 when the
    // session carries none. The active challenge for that id, or the manager's default, supplies
    // the day, level, difficulty and state. These are passed as strings in that order, after the
    // overview referrer.
    open fun show30DayChallengeWorkout(sevenWorkoutSession: ROSevenWorkoutSession) {
        val referrer = Referrer.LIBRARY_ROOT
        val workoutManager = WorkoutManager.newInstance(realm)
        val sessionChallengeId = sevenWorkoutSession.challenge?.challengeId?: 1

        val challenge = workoutManager.getActiveChallengeByIdOrDefault(sessionChallengeId)

        // Both analytics events are sent before the screen starts.
        getAnalyticsController().sendEvents(
            listOf<AnalyticsEvent>(
                ChallengeOverviewDisplayed(challenge, referrer),
                LibraryItemTapped(LibraryItemTapped.Item.Challenges),
            )
        )

        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.CHALLENGES_DAY,
            arrayOf(
                Referrer.CHALLENGE_OVERVIEW.value,
                challenge.challengeId.toString(),
                challenge.day.toString(),
                challenge.level.toString(),
                challenge.currentDifficultyLevel.toString(),
                challenge.state.name
            )
        )
    }

    // Saves the item locally, then sends the command that matches its current liked state. A liked
    // item sends an add-reaction request and an unliked item sends a delete. So the item's state
    // must already show the user's choice when this is called.
    open fun performReaction(feedActivity: ROFeedItem, source: BlogPostEvent.Source?) {
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedActivity)

        if (feedActivity.isActivityLiked) {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedActivity.id, ROReactionType.LIKE)
            // Like and unlike interaction events are sent only when the item's profile has a
            // connection status. The blog post event below has no such check.
            if (feedActivity.profile != null && feedActivity.profile.connection != null) {
                AnalyticsController.getInstance().sendEvent(SocialInteractionEvent(
                    SocialInteractionEvent.Type.LIKED,
                    feedActivity.activity.type,
                    feedActivity.profile.connection,
                    false,
                    ROProfile.isPerigeeAccount(feedActivity.profile.id)
                ))
            }

            if(feedActivity.activity.type == ROActivityType.BLOG_POST)
                // A blog post like event is sent only when the resource parses as a blog post. If
                // it parses to null, nothing is sent.
                feedActivity.activity.getResourceBlogPost(Gson())?.also { resourceBlogPost ->
                    AnalyticsController.getInstance().sendEvent(
                        BlogPostEvent(
                            BlogPostEvent.Type.BLOG_POST_LIKED,
                            resourceBlogPost.title,
                            resourceBlogPost.category,
                            source
                        )
                    )
                }
        } else {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedActivity.id)
            if (feedActivity.profile != null && feedActivity.profile.connection != null) {
                AnalyticsController.getInstance().sendEvent(SocialInteractionEvent(
                    SocialInteractionEvent.Type.UNLIKED,
                    feedActivity.activity.type,
                    feedActivity.profile.connection,
                    false,
                    ROProfile.isPerigeeAccount(feedActivity.profile.id)
                ))
            }
        }
    }
    // Shows mention suggestions from the profile search started by onUsernameTyping, but only
    // while the fragment is valid and resumed. The connection type and the extension flag are
    // ignored.
    override fun onProfileListAcquired(
        profiles: List<ROProfile>,
        connectionType: ROConnectionStatus?,
        isExtended: Boolean
    ) {
        if (isValidAndResumed) {
            addCommentView?.setSuggestedUsers(profiles)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter starts empty and gets this fragment for both listener arguments. It must
        // exist before any API event arrives, because every callback goes through
        // socialBaseAdapter.
        setAdapter(SocialBaseAdapter(ArrayList(), this, this))
        // Subscribes to exactly the event types in apiUiEvents. onDestroy unsubscribes from the
        // same array, so the two sets cannot differ.
        ApiCoordinator.getInstance(activity).apiUiEventBus.subscribeToEvents(this, *apiUiEvents)
    }

    override fun onDestroy() {
        ApiCoordinator.getInstance(activity).apiUiEventBus.unsubscribeFromEvents(this, *apiUiEvents)
        // Stops polling so no timer task calls fetchDataFromApi after the fragment is destroyed.
        autoRefreshTimer?.cancel()
        super.onDestroy()
    }

    // Pulling down reruns fetchDataFromApi. The spinner is turned off by
    // toggleSwipeRefreshingLayout(false) when comments arrive. The color and dp conversion need an
    // attached activity, because requireActivity throws otherwise.
    fun setSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout.apply {
            setOnRefreshListener { this@BaseSocialRecyclerFragment.fetchDataFromApi() }
            setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent))
            setDistanceToTriggerSync(CommonUtils.getPxFromDp(requireActivity(), distanceToTriggerRefreshDp))
        }
    }

    // When true, every fetch for a loaded item also re-requests the item itself alongside its
    // comments.
    abstract val shouldAutoFetchFeedActivity: Boolean

    // Casts the adapter set in onCreate. It throws ClassCastException if the adapter is replaced
    // with another type.
    val socialBaseAdapter: SocialBaseAdapter
        get() = adapter as SocialBaseAdapter

    // The user's own profile from the cached preferences. showWorkout and startCustomWorkoutView
    // compare its id with an owner id to decide whether a workout is the user's.
    open val myProfile: ROProfile?
        get() {
            return appPreferences.myCachedProfile
        }

    // Registers this fragment for send presses and username typing. Until this is called,
    // addCommentView is null, so every input update in this class is skipped.
    fun setCommentViewHolder(addCommentView: AddCommentView) {
        this.addCommentView = addCommentView.apply {
            setSendListener(this@BaseSocialRecyclerFragment)
            setUsernameTypingListener(this@BaseSocialRecyclerFragment)
        }
    }

    // Polls the API every 5 seconds while the timer is active
    private fun startAutoRefreshTimer() {
        // Guards against a second timer. Only onResume clears the reference and starts a new
        // timer, because a cancelled java.util.Timer cannot schedule new tasks.
        if (autoRefreshTimer == null) {
            autoRefreshTimer = Timer().apply {
                // The first run happens at once, with a delay of 0. Every run happens on the
                // Timer's own background thread, not the main thread.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        fetchDataFromApi()
                    }
                }, 0, 5000)
            }
        }
    }

    // Opens the reactions list. The activity id is its only argument, passed as a string.
    open fun startReactionsView(feedActivityId: Long) {
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ACTIVITY_REACTIONS, arrayOf(feedActivityId.toString()))
    }

    // Does nothing for isPerigeeAccount ids. The user's own id is passed alone. Any other id gets
    // a null profile slot and the feed referrer, which matches the argument layout used by
    // startProfileView.
    fun startProfileViewById(profileId: String) {
        if (ROProfile.isPerigeeAccount(profileId)) {
            // do nothing
        } else if (appPreferences.myCachedProfile.id == profileId) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profileId.toString()))
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profileId, null, Referrer.FEED.value))
        }
    }

    // Splits three ways like startProfileViewById, but with the full profile. For isPerigeeAccount
    // it sends an analytics event, attaching the post only for blog post items, and opens the
    // about screen instead of a profile.
    fun startProfileView(profile: ROProfile, source: PerigeeUserTapped.Source?, feedItem: ROFeedItem?) {
        if (ROProfile.isPerigeeAccount(profile.id)) {
            val post = if(feedItem != null && feedItem.activity.type == ROActivityType.BLOG_POST){
                feedItem.activity.getResourceBlogPost(Gson())
            } else null
            AnalyticsController.getInstance().sendEvent(PerigeeUserTapped(source, post))
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ABOUT_PERIGEE, arrayOf("SettingsAboutPerigeeFragment.TYPE_PROFILE"))
        } else if (profile.isMe) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profile.id.toString()))
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(profile.id.toString(), profile.toString(), Referrer.FEED.value))
        }
    }

    // Looks up the local achievement by the backend id in the item's resource. If the resource
    // parses but no local achievement matches, the update dialog is shown instead. Nothing happens
    // when the resource does not parse. On the dialog path, referrer must not be null.
    open fun showAchievement(feedItem: ROFeedItem, referrer: Referrer?) {
        feedItem.activity?.let { feedActivityActivity ->
            feedActivityActivity.getResourceAchievement(Gson())?.let { achievementResource ->
                val achievement: Achievement? = achievementsRepository.getAchievementByBackendId(achievementResource.backendId)

                achievement?.let {
                    AchievementInfoDialog.newInstanceAchievement(
                        achievement,
                        feedItem.profile.isMe,
                        false,
                        true,
                        false,
                        feedItem.profile.connection,
                        referrer!!,
                    ).show(baseActivity.supportFragmentManager, "achievement_dialog")
                } ?: showUpdateSevenDialog()
            }
        }
    }

    // The user's own workouts open from the local database by remote id. Other users' workouts
    // open the browsable custom workout screen, with scrollComments passed as a string.
    private fun showCustomWorkout(customWorkoutId: Long, isMine: Boolean, scrollComments: Boolean) {
        if (isMine) {
            val workoutManagerSync = WorkoutManagerSync.newInstance(realm)
            val workout = workoutManagerSync.getWorkoutByRemoteId(customWorkoutId)
            baseActivity.openWorkout(workout, Referrer.FEED)
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.CUSTOM_WORKOUT, arrayOf(customWorkoutId.toString(), scrollComments.toString()))
        }
    }

    // Fills in a demo item and demo comments without any API call. It does not refresh the
    // recycler view itself.
    fun setUpDemoData() {
        feedItem = DemoDataLoader.getDefaultDuelFeedActivity(activity)
        socialBaseAdapter.addComments(DemoDataLoader.getDefaultDuelActivityComments(activity))
    }

    // Same as setUpDemoData, but with the live-session comment set.
    fun setUpLiveSessionDemoData() {
        feedItem = DemoDataLoader.getDefaultDuelFeedActivity(activity)
        socialBaseAdapter.addComments(DemoDataLoader.getDefaultLiveSessionActivityComments(activity))
    }

    // Posted to the list so focus and scrolling apply after the next layout pass. The input is
    // told whether a parent comment is selected, which marks a reply. The list then scrolls to the
    // chosen child, else the parent, or to the end for a new top-level comment.
    fun prepareAddComment() {
        recyclerView.post {
            addCommentView?.focusEditText(socialBaseAdapter.currentParentComment != null)
            if (socialBaseAdapter.currentParentComment != null) {
                scrollToComment(socialBaseAdapter.currentChildComment ?: socialBaseAdapter.currentParentComment)
            } else {
                scrollToLastPosition()
            }
        }
    }

    // Clears the input's reply state and the adapter's reply target, so the next send carries no
    // parent comment id.
    fun clearReplyFocus() {
        addCommentView?.clearReplyFocus()
        socialBaseAdapter.resetReplyToComment()
    }

    // False when no comment view has been set.
    val addCommentViewFocused: Boolean
        get() = addCommentView?.hasFocus()?: false

    // Finds the first FeedDetailCommentItem whose commentId equals the comment's id. If no row
    // matches, indexOfFirst gives -1 and the list does not move.
    private fun scrollToComment(comment: ROComment?) {
        recyclerView?.post {
            val position = socialBaseAdapter.data.indexOfFirst { item ->
                (item as? FeedDetailCommentItem)?.commentId == comment?.id
            }
            if (position != -1) {
                recyclerView?.scrollToPosition(position)
            }
        }
    }

    // Posted so the scroll runs after pending adapter updates are laid out.
    private fun scrollToLastPosition() {
        recyclerView?.post{
            recyclerView?.scrollToPosition(socialBaseAdapter.itemCount - 1)
        }
    }

    // Re-requests only the item, and does nothing before an item is loaded. The result goes to
    // onSingleFeedActivityAcquired, which ignores an item equal to the current one.
    fun refreshFeedItem() {
        feedItem?.apply {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, id)
        }
    }

    // Toggles the user's like on the loaded item. The item is saved locally before the toggle.
    // Example: a liked item gets userReactionType null and sends FEED_DELETE_REACTION. An unliked
    // item gets LIKE and sends FEED_ADD_REACTION. The adapter is updated last, with the resulting
    // reactionType.
    override fun onReactionActionClicked() {
        val feedItem = feedItem?: return
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedItem)

        if (feedItem.isActivityLiked) {
            feedItem.userReactionType = null
            ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem.id)
            if(feedItem.profile?.connection != null) {
                AnalyticsHandler.dislikedFeedItem(feedItem)
            }
        } else {
            val reactionType = ROReactionType.LIKE
            feedItem.userReactionType = reactionType
            ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedItem.id, reactionType)
            if(feedItem.profile?.connection != null) {
                AnalyticsHandler.likedFeedItem(feedItem)
            }
            // The blog post like event is sent whatever the connection status is.
            if (feedItem.activity.type == ROActivityType.BLOG_POST) {
                AnalyticsHandler.likedBlogPost(feedItem)
            }
        }
        socialBaseAdapter.toggleReaction(feedItem.reactionType)
    }

    override fun onReactionActionLongClicked() {
        // Hands the long click to the shared default handler, with this fragment.
        ListenerDefaults.onReactionActionLongClicked(this)
    }

    // Opens the reaction list for the loaded item. Its id is passed as a string, and the comment
    // variant below also passes the comment id.
    override fun onReactionsClicked() {
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ACTIVITY_REACTIONS, arrayOf(feedItem?.id.toString()))
    }

    override fun onCommentsClicked() {
        scrollToLastPosition()
    }

    // Sets the adapter's reply target first, because prepareAddComment reads currentParentComment
    // to choose focus and scroll position.
    override fun onReplyClicked(comment: ROComment) {
        socialBaseAdapter.replyToComment(comment)
        prepareAddComment()
    }

    override fun onCommentReactionsClicked(comment: ROComment) {
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.COMMENT_REACTIONS, arrayOf(feedItem?.id.toString(), comment.id.toString()))
    }

    // The flag is set as soon as the menu opens, and comment responses are dropped while it is
    // set. Dismissing the menu clears it.
    override fun onOptionsClicked(comment: ROComment, view: View) {
        showingReportCommentDialog = true
        val popup = PopupMenu(view.context, view)
        popup.gravity = Gravity.END
        popup.menuInflater.inflate(R.menu.comment_options, popup.menu)

        val deleteMenuItem = popup.menu.findItem(R.id.action_delete_comment)
        MenuItemsUtils.changeMenuItemTextColor(deleteMenuItem, ContextCompat.getColor(view.context, R.color.red))
        // Only one of delete and report is shown: delete for the user's own comment, report for
        // anyone else's.
        deleteMenuItem.isVisible = comment.profile.isMe

        // Centres the title with an alignment span over its whole length. The same is done for the
        // report item below.
        var s = SpannableString(deleteMenuItem.title)
        s.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length, 0)
        deleteMenuItem.title = s

        val reportMenuItem = popup.menu.findItem(R.id.action_report_comment)
        reportMenuItem.isVisible = !comment.profile.isMe

        s = SpannableString(reportMenuItem.title)
        s.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, s.length, 0)
        reportMenuItem.title = s

        // Returning true marks the click as handled. Any other item id falls through as unhandled.
        popup.setOnMenuItemClickListener { item ->
            when {
                item.itemId == deleteMenuItem.itemId -> {
                    deleteComment(comment)
                    true
                }
                item.itemId == reportMenuItem.itemId -> {
                    reportComment(comment)
                    true
                }
                else -> false
            }
        }
        popup.setOnDismissListener { showingReportCommentDialog = false }
        popup.show()
    }

    // Routes a tap on a comment author. An isPerigeeAccount author opens the about screen, with
    // analytics only when an item is loaded. The user's own profile opens with just its id. Other
    // users also get the profile's string form and the feed referrer.
    override fun onProfileClicked(comment: ROComment) {
        if (ROProfile.isPerigeeAccount(comment.profile.id)) {
            feedItem?.apply { AnalyticsHandler.perigeeProfileClicked(this) }
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.ABOUT_PERIGEE, arrayOf("SettingsAboutPerigeeFragment.TYPE_PROFILE"))
        } else if (comment.profile.isMe) {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(comment.profile.id.toString()))
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(comment.profile.id.toString(), comment.profile.toString(), Referrer.FEED.value))
        }
    }

    // Same routing for a mention, but an isPerigeeAccount mention does nothing. Other users get
    // null in the profile slot, since only the id is known.
    override fun onMentionClicked(mentionedProfile: ROMentionedProfile) {
        if (!ROProfile.isPerigeeAccount(mentionedProfile.profileId)) {
            if (appPreferences.myCachedProfile.id == mentionedProfile.profileId) {
                WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(mentionedProfile.profileId.toString()))
            } else {
                WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.OTHERS_PROFILE, arrayOf(mentionedProfile.profileId.toString(), null, Referrer.FEED.value))
            }
        }
    }

    // Applies the delete locally before the request. It removes the row, lowers the count with a
    // floor of zero (1 becomes 0, and 0 stays 0), saves the item, refreshes the list and marks the
    // comment deleted. requestInProgress makes the next comment list be dropped, so that list
    // cannot bring the row back.
    private fun deleteComment(comment: ROComment) {
        val feedItem = feedItem ?: return
        socialBaseAdapter.deleteComment(comment)
        feedItem.numberOfComments -= 1
        if (feedItem.numberOfComments < 0) {
            feedItem.numberOfComments = 0
        }
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedItem)
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
        requestInProgress = true
        CommentChangeManager.newInstance(realm).setDeletedAndSave(comment, feedItem.id)
        ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT, feedItem.id, comment.id)
    }

    // Does nothing once the fragment is no longer valid. Two reasons are offered, and the chosen
    // index follows the order of reportReasonsToDisplay: 0 maps to OFFENSIVE and any other index
    // to SPAM_OR_SCAM.
    private fun reportComment(comment: ROComment) {
        if (!isValid) {
            return
        }

        val prompt = getString(R.string.why_are_you_reporting, ROReportType.COMMENT.getReportName(baseActivity))
        val reportReasonsToDisplay = arrayListOf(
            getString(R.string.reason_offensive),
            getString(R.string.reason_spam_scam)
        )

        RecyclerSimpleDialog
            .newInstance(prompt, reportReasonsToDisplay)
            .also {
                reportDialog ->
                    reportDialog.setOnItemClickedListener { _, itemIndex, _ ->
                        val reason: ROReportReason =
                            if (itemIndex == 0) ROReportReason.OFFENSIVE else ROReportReason.SPAM_OR_SCAM
                        ApiCoordinator.getInstance(context).initCommand(
                            SocialCoordinator.Command.REPORT, ROReportType.COMMENT, reason, comment.id
                        )
                    }
            }.show(baseActivity.supportFragmentManager, "report_reason")
        showingReportCommentDialog = false
    }

    // Picks a destination from the session resource. No backend id plus a custom workout opens it
    // through showCustomWorkout. A backend id with no challenge opens the local workout, or the
    // update dialog when it is not stored locally. Otherwise, if there is a challenge, the
    // challenge screen opens. Other combinations, or a resource that does not parse, do nothing.
    open fun showWorkout(feedItem: ROFeedItem) {
        feedItem.activity?.let { feedActivityActivity ->
            val sevenWorkoutSession = feedActivityActivity.getResourceSevenWorkoutSession(Gson())
            if(sevenWorkoutSession != null){
                if (sevenWorkoutSession.workoutBackendId == null && sevenWorkoutSession.customWorkoutActivity != null) {
                    showCustomWorkout(
                        sevenWorkoutSession.customWorkoutActivity.customWorkout.remoteId,
                        sevenWorkoutSession.customWorkoutActivity.ownerProfile.id == myProfile?.id,
                        scrollComments = false
                    )
                }
                else if (sevenWorkoutSession.workoutBackendId != null && sevenWorkoutSession.challenge == null) {
                    val workoutManager = WorkoutManager.newInstance(realm)
                    workoutManager.getWorkoutByBackendId(sevenWorkoutSession.workoutBackendId)?.also { workout ->
                        baseActivity.openWorkout(workout, Referrer.FEED)
                    } ?: showUpdateSevenDialog()
                } else if(sevenWorkoutSession.challenge != null) {
                    show30DayChallengeWorkout(sevenWorkoutSession)
                }
            }
        }
    }

    // Returns silently when the resource does not parse as a one-on-one challenge. Otherwise it
    // passes the challenge id and whether the challenge has started, both as strings.
    open fun showChallengeWorkouts(feedItem: ROFeedItem) {
        val challengeResource = feedItem.activity.getResourceOneOnOneChallenge(Gson()) ?: return
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
            arrayOf(
                "${challengeResource.challengeId}",
                "${challengeResource.hasStarted()}"
            )
        )
    }

    // Opens only when both the custom workout and its owner are present. Ownership is decided by
    // comparing the owner's id with myProfile's id.
    open fun startCustomWorkoutView(feedItem: ROFeedItem, scrollComments: Boolean) {
        feedItem.activity?.let { feedActivityActivity ->
            feedActivityActivity.getResourceCustomWorkoutActivity(Gson())?.let {
                if(it.customWorkout != null && it.ownerProfile != null) {
                    showCustomWorkout(
                        it.customWorkout.remoteId,
                        it.ownerProfile.id == myProfile?.id,
                        scrollComments
                    )
                }
            }
        }
    }

    // Offers to update the app. Only the positive button acts, opening the app's store listing
    // through AndroidUtils.
    open fun showUpdateSevenDialog() {
        ConfirmationDialog
            .newInstance(baseActivity)
            .setCustomContentContentView(
                R.drawable.alert_unknownfeeditem,
                R.string.update_seven,
                R.string.update_to_see_content
            )
            .setPositiveButton(getString(R.string.update_seven))
            .setNegativeButton(getString(R.string.cancel))
            .setButtonListener { _, whichButton ->
                if (whichButton == ConfirmationDialog.ButtonType.POSITIVE) {
                    AndroidUtils.openThisAppOnGooglePlay(baseActivity)
                }
            }
            .showDialog()
    }

    // Opens the participants list only for sessions that have a live session. It passes the live
    // session id and the ordinal of the FEED_ITEM request state, so reordering that enum changes
    // the value sent.
    open fun showParticipants(feedItem: ROFeedItem){
        feedItem.activity?.let { feedActivityActivity ->
            feedActivityActivity.getResourceSevenWorkoutSession(Gson())?.run{
                if(this.liveSession != null){
                    WorkoutBrowsableActivity.startActivity(
                        baseActivity,
                        InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                        arrayOf(
                            "${this.liveSessionId}",
                            "${RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal}"
                        )
                    )
                }
            }
        }
    }

    // Sends a visit event, then opens the post's in-app URL in the web view screen. Nothing
    // happens when the resource does not parse as a blog post.
    open fun showBlogPost(feedItem: ROFeedItem, source: BlogPostEvent.Source?) {
        feedItem.activity?.let { feedActivityActivity ->
            feedActivityActivity.getResourceBlogPost(Gson())?.let {

                AnalyticsController.getInstance().sendEvent(
                    BlogPostEvent(
                        BlogPostEvent.Type.BLOG_POST_VISITED,
                        it.title,
                        it.category,
                        source
                    )
                )

                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.WEBVIEW,
                    arrayOf(
                        it.urlWithOpenedInAppParam,
                        null,
                    )
                )
            }
        }
    }

    // Cancels polling but keeps the reference, which onResume reads to tell that polling was
    // active.
    override fun onPause() {
        autoRefreshTimer?.cancel()
        super.onPause()
    }

    override fun onResume() {
        // A cancelled Timer cannot take new tasks, so the old one is dropped and a new one
        // started. If polling never started, it stays off until a fetch or a comment list starts
        // it.
        if (autoRefreshTimer != null) {
            autoRefreshTimer = null
            startAutoRefreshTimer()
        }
        super.onResume()
    }

    // Ignored unless resumed and valid. It resets the input, saves the comment locally, raises the
    // count by one, inserts the comment under its parent if one is given, and refreshes. For
    // analytics, the parent is then looked up as the last adapter comment with that id.
    override fun onCommentAdded(feedComment: ROComment, currentParentCommentId: Long?) {
        if (!isResumed || !isValid) return
        val feedItem = feedItem ?: return
        addCommentView?.setState(AddCommentView.State.INITIAL)

        CommentChangeManager.newInstance(realm).run {
            saveCommentChange(createCommentChange(feedComment, feedItem.id))
        }

        feedItem.numberOfComments += 1
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedItem)
        socialBaseAdapter.addComment(feedComment, currentParentCommentId)
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)

        val parentComment = socialBaseAdapter.comments.lastOrNull { it.id == currentParentCommentId }
        AnalyticsHandler.commentAdded(feedItem, parentComment)
    }

    // Only sends analytics. The local removal already happened in deleteComment.
    override fun onCommentDeleted() {
        val feedItem = feedItem ?: return
        AnalyticsHandler.commentDeleted(feedItem)
    }

    // The comment's liked state is read before the adapter toggles it. So a liked comment sends a
    // delete, and an unliked one sends an add with LIKE. The local record is saved first, with the
    // state before the toggle.
    override fun onCommentReactionAdded(comment: ROComment, reactionType: ROReactionType?) {
        val feedItem = feedItem ?: return
        CommentChangeManager.newInstance(realm).createOrUpdate(comment, feedItem.id)
        AnalyticsHandler.commentReactionAdded(comment, feedItem)

        if (comment.isCommentLiked) {
            ApiCoordinator.getInstance(context).initCommand(
                SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION, feedItem.id, comment.id
            )
        } else {
            ApiCoordinator.getInstance(context).initCommand(
                SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION, feedItem.id, comment.id, ROReactionType.LIKE
            )
        }
        socialBaseAdapter.toggleCommentReaction(comment)
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
    }

    // Ignored unless resumed and valid. When neither flag is set, the spinner stops and the list
    // refreshes only if addComments reports a change. After a local request, this one list is
    // dropped and the flag is cleared. While only the menu flag is set, lists are dropped and no
    // flag changes. Every list that passes the first check also starts polling if it is not
    // already running.
    override fun onFeedCommentsAcquired(feedComments: List<ROComment>) {
        if(!isResumed || !isValid) return
        if (!requestInProgress && !showingReportCommentDialog) {
            toggleSwipeRefreshingLayout(false)

            if (socialBaseAdapter.addComments(feedComments)) {
                refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
            }
        } else if (requestInProgress) {
            requestInProgress = false
        }
        startAutoRefreshTimer()
    }

    // Only returns the input to its initial state. Both ids are unused.
    override fun onParentCommentNotFound(activityId: Long, parentCommentId: Long) {
        addCommentView?.setState(AddCommentView.State.INITIAL)
    }

    // Each call sends a mention search, and the results arrive in onProfileListAcquired.
    override fun onUsernameTyping(partialUsername: String?) {
        ApiCoordinator.getInstance(context).initCommand(
            SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS,
            partialUsername
        )
    }

    // Ends the pending lookup and refreshes the list. feedItem is left unchanged.
    override fun onFeedActivityNotFound(activityId: Long) {
        fetchingFeedItem = false
        refreshRecyclerView()
    }

    // Ignored unless valid and resumed, and the pending flag stays set in that case. An item equal
    // to the current one returns early without a refresh. For the first item, when the previous
    // one was null, it calls fetchDataFromApi again, which now takes the feedItem path and
    // requests the comments.
    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem) {
        if (!isValidAndResumed) return
        fetchingFeedItem = false
        val previousFeedItem = this.feedItem
        if (previousFeedItem == feedItem) return
        this.feedItem = feedItem
        socialBaseAdapter.setupCommentsSummary(feedItem)

        if (previousFeedItem == null) {
            fetchDataFromApi()
        }
        refreshRecyclerView()
    }

    // Sends the comment with the adapter's current parent id, which is null for a top-level
    // comment. requestInProgress makes the next comment list be dropped. The new comment itself is
    // inserted later, in onCommentAdded.
    override fun onSendPressed(text: String) {
        val feedItem = feedItem ?: return
        if(feedItem.activity.type == ROActivityType.BLOG_POST){
            AnalyticsHandler.blogPostCommentSent(feedItem, source)
        }
        socialBaseAdapter.commentSent()
        requestInProgress = true
        ApiCoordinator.getInstance(context).initCommand(
            SocialCoordinator.Command.FEED_ADD_COMMENT, feedItem.id, text, socialBaseAdapter.currentParentComment?.id
        )
    }

    // Posts the change on a Handler. Turning the spinner on happens at once, and turning it off
    // waits 250 ms. It skips when the fragment is detached or its activity is finishing, and sets
    // isRefreshing only when the value actually changes.
    fun toggleSwipeRefreshingLayout(refreshing: Boolean) {
        val handler = Handler()
        handler.postDelayed({
            if (!isAdded || activity == null) return@postDelayed
            if (activity?.isFinishing == true) return@postDelayed
            swipeRefreshLayout?.also { layout ->
                if (refreshing && !layout.isRefreshing) layout.isRefreshing = true
                if (!refreshing && layout.isRefreshing) layout.isRefreshing = false
            }
        }, if (refreshing) 0 else 250.toLong())
    }

    companion object {
        /**
         * The event types subscribed in onCreate and unsubscribed in onDestroy. Each type maps to
         * one of the ApiUiEventBus listener interfaces this class implements.
         */
        private val apiUiEvents = arrayOf(
            ApiEventType.FEED_COMMENTS_ACQUIRED,
            ApiEventType.FEED_COMMENT_ADDED,
            ApiEventType.FEED_COMMENT_DELETED,
            ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
            ApiEventType.FEED_ACTIVITY_NOT_FOUND,
            ApiEventType.FEED_PARENT_COMMENT_NOT_FOUND,
            ApiEventType.PROFILE_LIST_ACQUIRED,
        )
    }
}
