/*
 * Drives a screen that shows one social feed item with its comment thread, on top of a recycler
 * fragment whose adapter is a SocialBaseAdapter. The fragment subscribes to API UI events when it
 * is created and sends commands through ApiCoordinator. Results come back through the listener
 * callbacks, which update the cached feedItem, the local Realm change records and the adapter.
 * Loading happens in two stages: fetchDataFromApi first looks up the feed item by activity id or
 * by resource id and type, and once the item arrives a second call fetches its comments. A
 * five-second timer then repeats fetchDataFromApi, and the requestInProgress and
 * showingReportCommentDialog flags decide whether each polled comment list is applied.
 */
package com.zenveria.seven.legacy.ui.fragment.base

import android.os.Bundle
import android.os.Handler
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.Gravity
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.gson.Gson
import com.zenveria.seven.R
import com.zenveria.seven.data.mapper.thirtyDayChallengeType
import com.zenveria.seven.data.mapper.toRemoteObject
import com.zenveria.seven.domain.model.ThirtyDayChallengeType
import com.zenveria.seven.domain.usecase.GetProgressionUseCase
import com.zenveria.seven.model.repositories.achievements.AchievementsRepository
import com.zenveria.seven.legacy.core.database.entity.Achievement
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.WorkoutManagerSync
import com.zenveria.seven.model.data.remotemodel.enums.ROActivityType
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.enums.ROReactionType
import com.zenveria.seven.model.data.remotemodel.enums.ROReportReason
import com.zenveria.seven.model.data.remotemodel.enums.ROReportType
import com.zenveria.seven.model.data.remotemodel.objects.ROBlogPost
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROConnection
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROSevenWorkoutSession
import com.zenveria.seven.service.analytics.AnalyticsController
import com.zenveria.seven.service.analytics.events.social.BlogPostEvent
import com.zenveria.seven.service.analytics.events.social.PerigeeUserTapped
import com.zenveria.seven.service.analytics.events.social.SocialInteractionEvent
import com.zenveria.seven.service.analytics.events.workout.ChallengeOverviewDisplayed
import com.zenveria.seven.service.analytics.events.workout.LibraryItemTapped
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.service.api.components.social.endpoints.RequestGetLiveSessionProfiles
import com.zenveria.seven.legacy.ui.activity.WorkoutBrowsableActivity
import com.zenveria.seven.ui.activity.type.InnerFragmentType
import com.zenveria.seven.ui.adapter.recycler.DataDispatchMethod
import com.zenveria.seven.legacy.ui.adapter.recycler.SocialBaseAdapter
import com.zenveria.seven.ui.adapter.recycler.item.FeedDetailCommentItem
import com.zenveria.seven.legacy.ui.customview.comment.AddCommentView
import com.zenveria.seven.legacy.ui.customview.feeditem.FeedItemFooterView
import com.zenveria.seven.legacy.ui.dialog.AchievementInfoDialog
import com.zenveria.seven.legacy.ui.dialog.ConfirmationDialog
import com.zenveria.seven.ui.dialog.RecyclerSimpleDialog
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.MenuItemsUtils
import com.zenveria.seven.util.AnalyticsHandler
import com.zenveria.seven.util.AndroidUtils
import com.zenveria.seven.util.CommonUtils

import java.util.Timer
import java.util.TimerTask

import org.koin.android.ext.android.inject

/**
 * Base social recycler fragment for feed items and comments.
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
    FeedItemFooterView.Listener {

    /**
     * Both are injected lazily by Koin. achievementsRepository is read only in showAchievement,
     * and getProgression only in show30DayChallengeWorkout.
     */
    private val achievementsRepository: AchievementsRepository by inject()
    private val getProgression: GetProgressionUseCase by inject()

    /**
     * Stays null until setSwipeRefreshLayout is called, and until then toggleSwipeRefreshingAction
     * does nothing.
     */
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Casts the adapter installed in onCreate, so it must not be read before onCreate has run.
     */
    val socialBaseAdapter: SocialBaseAdapter
        get() = adapter as SocialBaseAdapter

    private var addCommentView: AddCommentView? = null

    /**
     * Null until the first single-activity result arrives or demo data is loaded. Most action
     * handlers below return early while it is null.
     */
    var feedItem: ROFeedItem? = null
    /**
     * True while a lookup by activity id or by resource is pending. It is cleared when the item is
     * acquired or reported as not found.
     */
    var fetchingFeedItem = false
    /**
     * Still holds the timer after onPause cancels it, which is how onResume tells that polling had
     * been running.
     */
    private var autoRefreshTimer: Timer? = null
    /**
     * Set when a comment is sent or deleted, so that onFeedCommentsAcquired discards the next
     * polled list once instead of applying it.
     */
    private var requestInProgress = false
    private var showingReportCommentDialog = false

    /**
     * Together with activityType and accountId, this is the resource lookup key set by configure.
     * It is used only when neither feedItem nor a non-zero activityId is available.
     */
    var resourceId: Long? = null
    var activityType: ROActivityType? = null
    /**
     * Takes priority over the resource lookup in fetchDataFromApi when it is non-null and not 0.
     */
    var activityId: Long? = null
    var accountId: String? = null

    /**
     * Pull distance in dp before a swipe triggers a refresh. setSwipeRefreshLayout converts it to
     * pixels.
     */
    private val distanceToTriggerRefreshDp = 240

    private var source: Source? = null

    /**
     * When false, fetchDataFromApi skips the comments request for a known feed item and only
     * starts the polling timer.
     */
    abstract fun isAllowedToFetchComments() : Boolean
    /**
     * When true, every fetch for a known feed item also requests the item itself again, so its
     * counts and reactions are refreshed on each poll.
     */
    abstract val shouldAutoFetchFeedActivity: Boolean

    /**
     * False when no comment view has been attached yet.
     */
    val addCommentViewFocused: Boolean
        get() = addCommentView?.hasFocus() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter starts empty, and this fragment is passed for both of its remaining
        // constructor arguments.
        setAdapter(SocialBaseAdapter(ArrayList(), this, this))
        // Subscribes to the event types listed in apiUiEvents. onDestroy unsubscribes the same
        // array, so both calls stay paired.
        ApiCoordinator.getInstance(activity).apiUiEventBus.subscribeToEvents(this, *apiUiEvents)
    }

    override fun onDestroy() {
        ApiCoordinator.getInstance(activity).apiUiEventBus.unsubscribeFromEvents(this, *apiUiEvents)
        // Stops polling so that no further fetches start once the fragment is destroyed.
        if (autoRefreshTimer != null) {
            autoRefreshTimer!!.cancel()
        }
        super.onDestroy()
    }

    override fun onPause() {
        // Cancelling leaves the field non-null. onResume relies on that to know that polling
        // should restart.
        if (autoRefreshTimer != null) {
            autoRefreshTimer!!.cancel()
        }
        super.onPause()
    }

    override fun onResume() {
        // A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and
        // startAutoRefreshTimer builds a new one. If polling never started, the field is null and
        // nothing happens.
        if (autoRefreshTimer != null) {
            autoRefreshTimer = null
            startAutoRefreshTimer()
        }
        super.onResume()
    }

    /**
     * Creates at most one timer. Later calls, such as the one in every onFeedCommentsAcquired,
     * return without effect while a timer is stored.
     */
    private fun startAutoRefreshTimer() {
        if (autoRefreshTimer == null) {
            val timer = Timer()
            // The first run is immediate (delay 0), then one runs every 5000 ms on the Timer's own
            // thread, each calling fetchDataFromApi.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    fetchDataFromApi()
                }
            }, 0, 5000)
            autoRefreshTimer = timer
        }
    }

    /**
     * Stores the lookup key and starts loading at once. For example, configure(42, BLOG_POST) with
     * no feedItem and no activityId sends GET_FEED_ACTIVITY_FOR_RESOURCE for resource 42.
     */
    fun configure(resourceId: Long, activityType: ROActivityType, accountId: String? = null) {
        this.resourceId = resourceId
        this.activityType = activityType
        this.accountId = accountId
        fetchDataFromApi()
    }

    /**
     * After this call, sends and partially typed usernames from the view reach onSendPressed and
     * onUsernameTyping.
     */
    fun setCommentViewHolder(addCommentView: AddCommentView) {
        this.addCommentView = addCommentView
        addCommentView.sendListener = this
        addCommentView.usernameTypingListener = this
    }

    /**
     * A reply whose parent comment no longer exists is abandoned, and the input box is returned to
     * its initial state.
     */
    override fun onParentCommentNotFound(activityId: Long, parentCommentId: Long) {
        addCommentView?.setState(AddCommentView.State.INITIAL)
    }

    /**
     * Clears the pending-lookup flag before redrawing the list.
     */
    override fun onFeedActivityNotFound(activityId: Long) {
        fetchingFeedItem = false
        refreshRecyclerView()
    }

    override fun onProfileListAcquired(
        profiles: List<ROProfile>,
        connectionStatus: ROConnectionStatus,
        isSuggested: Boolean
    ) {
        // Suggestions that arrive after the fragment has paused are dropped.
        if (isValidAndResumed) {
            addCommentView?.setSuggestedUsers(profiles)
        }
    }

    override fun onUsernameTyping(partialUsername: String?) {
        // Each typed fragment of a username starts a mention search. The matching profiles arrive
        // in onProfileListAcquired.
        ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.SEARCH_PROFILE_MENTIONS, partialUsername)
    }

    override fun onSingleFeedActivityAcquired(feedItem: ROFeedItem) {
        if (isValidAndResumed) {
            fetchingFeedItem = false
            val previousFeedItem = this.feedItem
            // Uses equals, so a polled item that has not changed neither rebuilds the comments
            // summary nor redraws the list.
            if (previousFeedItem != feedItem) {
                this.feedItem = feedItem
                socialBaseAdapter.setupCommentsSummary(feedItem)
                // The first acquired feed item also triggers fetching its comments
                if (previousFeedItem == null) {
                    fetchDataFromApi()
                }
                refreshRecyclerView()
            }
        }
    }

    /**
     * Toggles the user's like on the feed item: the local model and the adapter change at once,
     * while the add or delete reaction command is sent to the server.
     */
    override fun onReactionActionClicked() {
        feedItem?:return

        // The change record is written before the reaction type is flipped below.
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedItem!!)
        if (feedItem!!.isActivityLiked) {
            feedItem!!.setUserReactionType(null)
            ApiCoordinator.getInstance(context).initCommand(
                SocialCoordinator.Command.FEED_DELETE_REACTION, feedItem!!.id
            )
            val perigeeConnection = feedItem!!.profile?.connection
            // The dislike analytics event is sent only when the poster's profile carries a
            // connection.
            if (perigeeConnection != null) {
                AnalyticsHandler.dislikedFeedItem(feedItem!!)
            }
        } else {
            feedItem!!.setUserReactionType(ROReactionType.LIKE)
            ApiCoordinator.getInstance(context)
                .initCommand(
                    SocialCoordinator.Command.FEED_ADD_REACTION,
                    feedItem!!.id,
                    ROReactionType.LIKE
                )
            val perigeeConnection = feedItem!!.profile?.connection
            if (perigeeConnection != null) {
                AnalyticsHandler.likedFeedItem(feedItem!!)
            }
            // A like on a blog post also sends a separate blog-post like event.
            if (feedItem!!.activity.type == ROActivityType.BLOG_POST) {
                AnalyticsHandler.likedBlogPost(feedItem!!)
            }
        }
        // Receives the new reaction type: null after an unlike, LIKE after a like.
        socialBaseAdapter.toggleReaction(feedItem!!.reactionType)
    }

    /**
     * Makes the comment the adapter's reply target, then focuses the input and scrolls to it once
     * the list has updated.
     */
    override fun onReplyClicked(comment: ROComment) {
        socialBaseAdapter.replyToComment(comment)
        prepareAddComment()
    }

    override fun onSendPressed(comment: String) {
        feedItem?:return
        if (feedItem!!.activity.type == ROActivityType.BLOG_POST) {
            AnalyticsHandler.blogPostCommentSent(feedItem!!, source)
        }
        socialBaseAdapter.commentSent()
        // Makes onFeedCommentsAcquired drop the next polled list, which may not yet contain the
        // comment being sent.
        requestInProgress = true
        ApiCoordinator.getInstance(context)
            .initCommand(
                SocialCoordinator.Command.FEED_ADD_COMMENT,
                feedItem!!.id,
                comment,
                if (socialBaseAdapter.currentParentComment != null) {
                    socialBaseAdapter.currentParentComment!!.id
                } else {
                    null
                }
            )
    }

    override fun onCommentAdded(feedComment: ROComment, parentCommentId: Long?) {
        // Confirmations that arrive while the fragment is paused or invalid are ignored, so the
        // local count and the list are not updated for them.
        if (isResumed && isValid) {
            if (feedItem == null) {
                return
            }
            addCommentView?.setState(AddCommentView.State.INITIAL)
            val commentChangeManager = CommentChangeManager.newInstance(realm)
            // Stores the confirmed comment locally against this feed item's id.
            commentChangeManager.saveCommentChange(commentChangeManager.createCommentChange(feedComment, feedItem!!.id))
            // The count is raised locally without a refetch, e.g. 3 becomes 4, and the feed item
            // is saved with the new value.
            feedItem!!.numberOfComments = feedItem!!.numberOfComments + 1

            ActivityChangeManager.newInstance(realm).createOrUpdate(feedItem!!)

            socialBaseAdapter.addComment(feedComment, parentCommentId)
            refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)

            // For a reply, the event gets the last adapter comment whose id equals
            // parentCommentId. For a top-level comment the predicate is always false, so it gets
            // null.
            AnalyticsHandler.commentAdded(
                feedItem!!,
                socialBaseAdapter.comments.findLast {
                    parentCommentId != null && it.id == parentCommentId
                }
            )
        }
    }

    /**
     * Sends analytics only. The local removal and the count change already happened in
     * deleteComment.
     */
    override fun onCommentDeleted() {
        feedItem?.let {
            AnalyticsHandler.commentDeleted(it)
        }
    }

    /**
     * Mentions of the Perigee account are ignored. The user's own profile opens without a
     * referrer, and any other profile opens with Referrer.FEED.
     */
    override fun onMentionClicked(mention: ROMentionedProfile) {
        if (!ROProfile.isPerigeeAccount(mention.profileId)) {
            val cachedProfile = appPreferences.myCachedProfile
            if (cachedProfile.id == mention.profileId) {
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, mention.profileId.toString()
                )
            } else {
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, mention.profileId.toString(),
                    null, Referrer.FEED.value
                )
            }
        }
    }

    /**
     * Opens the reactions list for one comment, keyed by the feed item id and the comment id.
     */
    override fun onCommentReactionsClicked(comment: ROComment) {
        WorkoutBrowsableActivity.startActivity(
            baseActivity,
            InnerFragmentType.COMMENT_REACTIONS, feedItem?.id.toString(),
            comment.id.toString()
        )
    }

    /**
     * Toggles the user's like on a single comment, in the same optimistic way as
     * onReactionActionClicked.
     */
    override fun onCommentReactionAdded(comment: ROComment, reactionType: ROReactionType?) {
        feedItem?:return

        // Persists the comment before the adapter toggles its reaction.
        CommentChangeManager.newInstance(realm).createOrUpdate(comment, feedItem!!.id)

        AnalyticsHandler.commentReactionAdded(comment, feedItem!!)

        // isCommentLiked still holds the state before the toggle: a liked comment gets its
        // reaction deleted, and an unliked one gets LIKE.
        if (comment.isCommentLiked) {
            ApiCoordinator.getInstance(context)
                    .initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT_REACTION, feedItem!!.id, comment.id)
        } else {
            ApiCoordinator.getInstance(context).initCommand(
                    SocialCoordinator.Command.FEED_ADD_COMMENT_REACTION, feedItem!!.id, comment.id, ROReactionType.LIKE)
        }

        socialBaseAdapter.toggleCommentReaction(comment)
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
    }

    override fun onOptionsClicked(comment: ROComment, anchor: View) {
        // While this flag is true, onFeedCommentsAcquired skips polled comment lists.
        // Dismissing the menu clears it.
        showingReportCommentDialog = true
        val popupMenu = PopupMenu(anchor.context, anchor)
        popupMenu.gravity = Gravity.END
        val menuInflater = popupMenu.menuInflater
        menuInflater.inflate(R.menu.comment_options, popupMenu.menu)
        val deleteItem = popupMenu.menu.findItem(R.id.action_delete_comment)
        MenuItemsUtils.changeMenuItemTextColor(deleteItem, ContextCompat.getColor(anchor.context, R.color.red))
        // Delete shows only on the user's own comments and Report only on other people's comments,
        // so exactly one of the two options is visible.
        deleteItem.isVisible = comment.profile.isMe()
        // Wraps the whole title in a centering AlignmentSpan; the report title below gets the same
        // treatment.
        val spannableDeleteString = SpannableString(deleteItem.title)
        spannableDeleteString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0, spannableDeleteString.length, 0)
        deleteItem.title = spannableDeleteString
        val reportItem = popupMenu.menu.findItem(R.id.action_report_comment)
        reportItem.isVisible = !comment.profile.isMe()
        val spannableReportString = SpannableString(reportItem.title)
        spannableReportString.setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
            0, spannableReportString.length, 0)
        reportItem.title = spannableReportString
        // Returns true for the two handled items and false for any other item.
        popupMenu.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == deleteItem.itemId) {
                deleteComment(comment)
                return@setOnMenuItemClickListener true
            } else if (item.itemId == reportItem.itemId) {
                reportComment(comment)
                return@setOnMenuItemClickListener true
            }
            false
        }
        popupMenu.setOnDismissListener { showingReportCommentDialog = false }
        popupMenu.show()
    }

    /**
     * Removes the comment locally first and tells the server last, so the list updates before any
     * response arrives.
     */
    private fun deleteComment(comment: ROComment) {
        val currentFeedItem: ROFeedItem = feedItem ?: return
        socialBaseAdapter.deleteComment(comment)
        // The count is clamped at zero: a count of 0 would become -1 here and is reset to 0.
        currentFeedItem.numberOfComments -= 1
        if (currentFeedItem.numberOfComments < 0) {
            currentFeedItem.numberOfComments = 0
        }
        ActivityChangeManager.newInstance(realm).createOrUpdate(currentFeedItem)
        refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
        // Makes the next polled list, which may still contain the deleted comment, get discarded.
        requestInProgress = true
        // Marks the stored comment as deleted for this feed item.
        CommentChangeManager.newInstance(realm).setDeletedAndSave(comment, currentFeedItem.id)
        ApiCoordinator.getInstance(context)
                .initCommand(SocialCoordinator.Command.FEED_DELETE_COMMENT, currentFeedItem.id, comment.id)
    }

    /**
     * Asks for a reason in a list dialog and sends a REPORT command for the comment once a reason
     * is picked.
     */
    private fun reportComment(comment: ROComment) {
        if (!isValid) {
            return
        }
        val reportDialogTitle = getString(R.string.why_are_you_reporting,
                                          ROReportType.COMMENT.getReportName(baseActivity))
        // Offers two choices. Position 0 maps to OFFENSIVE and any other position maps to
        // SPAM_OR_SCAM.
        val alertDialog: RecyclerSimpleDialog = RecyclerSimpleDialog.newInstance(reportDialogTitle, arrayListOf(
                getString(R.string.reason_offensive),
                getString(R.string.reason_spam_scam)))
        alertDialog.setOnItemClickedListener { _, position: Int, _ ->
            val reportReason =
                if (position == 0) {
                    ROReportReason.OFFENSIVE
                } else {
                    ROReportReason.SPAM_OR_SCAM
                }
            ApiCoordinator.getInstance(context).initCommand(SocialCoordinator.Command.REPORT, ROReportType.COMMENT, reportReason,
                comment.id)
        }
        alertDialog.show(baseActivity.supportFragmentManager, "report_reason")
        // Clears the flag set in onOptionsClicked as soon as the reason dialog has been shown.
        showingReportCommentDialog = false
    }

    /**
     * A regular profile opens the profile screen, with Referrer.FEED when it is someone else's.
     * The Perigee account instead logs an event when a feed item exists and opens the about
     * screen.
     */
    override fun onProfileClicked(comment: ROComment) {
        if (!ROProfile.isPerigeeAccount(comment.profile.id)) {
            if (comment.profile.isMe()) {
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, comment.profile.id.toString()
                )
            } else {
                WorkoutBrowsableActivity.startActivity(
                    baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, comment.profile.id.toString(),
                    comment.profile.toString(), Referrer.FEED.value
                )
            }
        } else {
            feedItem?.let {
                AnalyticsHandler.perigeeProfileClicked(it)
            }
            WorkoutBrowsableActivity.startActivity(
                baseActivity,
                InnerFragmentType.ABOUT_PERIGEE, "SettingsAboutPerigeeFragment.TYPE_PROFILE"
            )
        }
    }

    /**
     * Applies a polled comment list unless a local change or the options menu is pending.
     */
    override fun onFeedCommentsAcquired(feedComments: List<ROComment>) {
        if (isResumed && isValid) {
            // For example, after a send requestInProgress is true, so the next list is dropped and
            // the flag is cleared, and the list after that is applied. While the options menu is
            // open, lists are dropped and no flag changes.
            if (requestInProgress || showingReportCommentDialog) {
                if (requestInProgress) {
                    requestInProgress = false
                }
            } else {
                toggleSwipeRefreshingLayout(false)
                // Redraws only when addComments returns true.
                val shouldScroll = socialBaseAdapter.addComments(feedComments)
                if (shouldScroll) {
                    refreshRecyclerView(DataDispatchMethod.DISPATCH_ONLY_CHANGES)
                }
            }
            // Polling starts after the first comment list arrives. Later calls do nothing while a
            // timer is stored.
            startAutoRefreshTimer()
        }
    }

    /**
     * Wires pull-to-refresh to fetchDataFromApi and sets the accent color and the pixel trigger
     * distance.
     */
    fun setSwipeRefreshLayout(swipeRefreshLayout: SwipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout
        swipeRefreshLayout.setOnRefreshListener { fetchDataOnSwipeRefresh() }
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.text_color_accent))
        swipeRefreshLayout.setDistanceToTriggerSync(CommonUtils.getPxFromDp(requireActivity(), distanceToTriggerRefreshDp.toFloat()))
    }

    private fun fetchDataOnSwipeRefresh() {
        fetchDataFromApi()
    }

    /**
     * Picks one request path from the current state. A known feed item gets its comments and,
     * optionally, itself; otherwise the item is looked up by activity id, and failing that by
     * resource.
     */
    fun fetchDataFromApi() {
        val apiCoordinator = ApiCoordinator.getInstance(context)
        // Copies the mutable fields into locals so that each can be smart-cast after its null
        // check.
        val localFeedItem = feedItem
        val localResourceId = resourceId
        val localActivityId = activityId
        val localActivityType = activityType

        if (localFeedItem != null) {
            //Fetch the feed item comments.
            if (isAllowedToFetchComments()) {
                apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_COMMENTS, localFeedItem.id)
            } else {
                // When comments are not fetched, polling still starts, so the branch below keeps
                // refetching the item every five seconds.
                startAutoRefreshTimer()
            }
            //Fetches the feed item.
            if (shouldAutoFetchFeedActivity) {
                apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, localFeedItem.id)
            }
        } else if (localActivityId != null && localActivityId != 0L) {
            fetchingFeedItem = true
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, localActivityId)
        } else if (localResourceId != null && localActivityType != null) {
            fetchingFeedItem = true
            // accountId is forwarded as-is and may be null.
            apiCoordinator.initCommand(SocialCoordinator.Command.GET_FEED_ACTIVITY_FOR_RESOURCE,
                                       localResourceId, localActivityType, accountId)
        }
    }

    private fun scrollToComment(comment: ROComment?) {
        // Posting runs the lookup after pending work on the view's queue. Only
        // FeedDetailCommentItem entries can match the id, and a result of -1 means no scroll.
        recyclerView?.post {
            val position = socialBaseAdapter.data.indexOfFirst {
                (it as? FeedDetailCommentItem)?.commentId == comment?.id
            }
            if (position != -1) {
                recyclerView?.scrollToPosition(position)
            }
        }
    }

    /**
     * Posted so that focusing and scrolling happen after the adapter has applied the reply target.
     */
    fun prepareAddComment() {
        recyclerView.post { prepareAddCommentAction() }
    }

    /**
     * Cancels a reply by clearing both the input's reply focus and the adapter's reply target.
     */
    fun clearReplyFocus() {
        addCommentView?.clearReplyFocus()
        socialBaseAdapter.resetReplyToComment()
    }

    fun toggleSwipeRefreshingLayout(enable: Boolean) {
        // Turning the indicator on is immediate and turning it off waits 250 ms. Handler() binds
        // to the calling thread's Looper, so this must be called on a thread that has one.
        Handler().postDelayed(
                { toggleSwipeRefreshingAction(enable) }, (if (enable) 0 else 250).toLong())
    }

    private fun toggleSwipeRefreshingAction(enable: Boolean) {
        // The delayed action can run after the fragment is detached or while its activity is
        // finishing, so it returns early in those cases.
        if (!isAdded || activity == null || activity!!.isFinishing) {
            return
        }
        val swipeRefreshLayout = swipeRefreshLayout
        if (swipeRefreshLayout != null) {
            if (enable && !swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = true
            }
            if (!enable && swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /**
     * Focuses the input in reply mode when a parent comment is set. A reply scrolls to the child
     * comment if one is set, otherwise to the parent, and a top-level comment scrolls to the end
     * of the list.
     */
    private fun prepareAddCommentAction() {
        addCommentView?.focusEditText(socialBaseAdapter.currentParentComment != null)
        if (socialBaseAdapter.currentParentComment != null) {
            scrollToComment(socialBaseAdapter.currentChildComment ?: socialBaseAdapter.currentParentComment)
        } else {
            scrollToLastPosition()
        }
    }

    private fun scrollToLastPositionAction() {
        recyclerView?.scrollToPosition(socialBaseAdapter.itemCount - 1)
    }

    private fun scrollToLastPosition() {
        recyclerView?.post { scrollToLastPositionAction() }
    }

    /**
     * Requests the known feed item again and does nothing before one is loaded.
     */
    fun refreshFeedItem() {
        feedItem?.let {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_GET_SINGLE_ACTIVITY, it.id)
        }
    }

    /**
     * Fills the screen with local sample data. No API request is made.
     */
    fun setUpDemoData() {
        feedItem = DemoDataLoader.getDefaultDuelFeedActivity(activity)
        socialBaseAdapter.addComments(DemoDataLoader.getDefaultDuelActivityComments(activity))
    }

    fun setUpLiveSessionDemoData() {
        feedItem = DemoDataLoader.getDefaultDuelFeedActivity(activity)
        socialBaseAdapter.addComments(DemoDataLoader.getDefaultLiveSessionActivityComments(activity))
    }

    /**
     * Unlike onReactionActionClicked, this does not change the item. It reads isActivityLiked as
     * the state already chosen: liked sends FEED_ADD_REACTION, and not liked sends
     * FEED_DELETE_REACTION.
     */
    open fun performReaction(feedActivity: ROFeedItem, source: BlogPostEvent.Source?) {
        ActivityChangeManager.newInstance(realm).createOrUpdate(feedActivity)
        if (feedActivity.isActivityLiked) {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_ADD_REACTION, feedActivity.id, ROReactionType.LIKE)
            val connection = feedActivity.profile?.connection
            if (connection != null) {
                AnalyticsController.instance.sendEvent(
                    SocialInteractionEvent(SocialInteractionEvent.Type.LIKED, feedActivity.activity.type,
                        connection, false, ROProfile.isPerigeeAccount(feedActivity.profile!!.id)))
            }
            if (feedActivity.activity.type == ROActivityType.BLOG_POST) {
                // The blog-post like event is sent only when the resource parses into a blog post.
                val resourceBlogPost = feedActivity.activity.getResourceBlogPost(Gson())
                if (resourceBlogPost != null) {
                    AnalyticsController.instance.sendEvent(
                        BlogPostEvent(BlogPostEvent.Type.BLOG_POST_LIKED, resourceBlogPost.title,
                            resourceBlogPost.category, source))
                }
            }
        } else {
            apiCoordinator.initCommand(SocialCoordinator.Command.FEED_DELETE_REACTION, feedActivity.id)
            val connection = feedActivity.profile?.connection
            if (connection != null) {
                AnalyticsController.instance.sendEvent(
                    SocialInteractionEvent(SocialInteractionEvent.Type.UNLIKED, feedActivity.activity.type,
                        connection, false, ROProfile.isPerigeeAccount(feedActivity.profile!!.id)))
            }
        }
    }

    /**
     * Tapping the comments entry in the footer jumps to the last item in the list.
     */
    override fun onCommentsClicked() {
        scrollToLastPosition()
    }

    override fun onReactionsClicked() {
        WorkoutBrowsableActivity.startActivity(baseActivity,
                InnerFragmentType.ACTIVITY_REACTIONS, feedItem?.id.toString())
    }

    /**
     * Delegates to the interface's own default implementation.
     */
    override fun onReactionActionLongClicked() {
        super<FeedItemFooterView.Listener>.onReactionActionLongClicked()
    }

    /**
     * Shown when a feed item refers to content that the local database lacks. Only the positive
     * button acts, opening the app's Google Play page.
     */
    open fun showUpdateSevenDialog() {
        ConfirmationDialog.newInstance(baseActivity)
                .setCustomContentContentView(R.drawable.alert_unknownfeeditem, R.string.update_seven,
                        R.string.update_to_see_content)
                .setPositiveButton(getString(R.string.update_seven))
                .setNegativeButton(getString(R.string.cancel))
                .setButtonListener { _, type -> if (type === ConfirmationDialog.ButtonType.POSITIVE) AndroidUtils.openThisAppOnGooglePlay(baseActivity) }
                .showDialog()
    }

    open fun show30DayChallengeWorkout(progression: ROSevenWorkoutSession) {
        val progressionObject = getProgression.invoke()
        // A session whose challenge type cannot be mapped falls back to FullBody.
        val challengeType = progression.thirtyDayChallengeType() ?: ThirtyDayChallengeType.FullBody
        // Converts the stored challenge for that type to its remote form, stamped with the current
        // time.
        val challenge = progressionObject.get30DayChallenge(challengeType).toRemoteObject(System.currentTimeMillis())
        analyticsController.sendEvents(listOf(
                ChallengeOverviewDisplayed(challenge, Referrer.LIBRARY_ROOT),
                LibraryItemTapped(LibraryItemTapped.Item.Challenges)))
        // The challenge fields are passed as strings in a fixed order that the destination screen
        // reads by position.
        WorkoutBrowsableActivity.startActivity(
                baseActivity, InnerFragmentType.CHALLENGES_DAY, Referrer.CHALLENGE_OVERVIEW.value,
                challenge.challengeId.toString(), challenge.day.toString(),
                challenge.level.toString(), challenge.currentDifficultyLevel.toString(),
                challenge.state.name
        )
    }

    /**
     * Chooses a destination from the session resource. No backend id plus a custom workout opens
     * the custom workout; a backend id with no challenge opens the catalogue workout; a challenge
     * opens the 30-day challenge; an unparsed resource does nothing.
     */
    open fun showWorkout(feedActivity: ROFeedItem) {
        val liveSession: ROSevenWorkoutSession? = feedActivity.activity?.getResourceSevenWorkoutSession(Gson())
        if (liveSession != null) {
            if (liveSession.workoutBackendId == null && liveSession.customWorkoutActivity != null) {
                showCustomWorkout(liveSession.customWorkoutActivity!!.customWorkout.remoteId, liveSession.customWorkoutActivity!!.ownerProfile.id ==
                        getMyProfile()?.id, false)
            } else if (liveSession.workoutBackendId != null && liveSession.challenge == null) {
                val workout = WorkoutManager.newInstance(realm).getWorkoutByBackendId(liveSession.workoutBackendId!!)
                // A backend id that is missing from the local database shows the update prompt
                // instead of opening a workout.
                if (workout == null) {
                    showUpdateSevenDialog()
                } else {
                    baseActivity.openWorkout(workout, Referrer.FEED)
                }
            } else if (liveSession.challenge != null) {
                show30DayChallengeWorkout(liveSession)
            }
        }
    }

    open fun showChallengeWorkouts(feedActivity: ROFeedItem) {
        // Returns when the resource does not parse as a one-on-one challenge.
        val challenge1V1 = feedActivity.activity.getResourceOneOnOneChallenge(Gson()) ?: return
        WorkoutBrowsableActivity.startActivity(
                baseActivity, InnerFragmentType.CHALLENGE_1V1_WORKOUTS,
                challenge1V1.challengeId.toString(), challenge1V1.hasStarted().toString()
        )
    }

    open fun showParticipants(feedActivity: ROFeedItem) {
        val sWS = feedActivity.activity?.getResourceSevenWorkoutSession(Gson()) ?: return
        // Only sessions that belong to a live session open the participants list, and the
        // FEED_ITEM state is passed by its ordinal.
        if(sWS.liveSession == null) return
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.LIVE_SESSION_PARTICIPANTS,
                sWS.liveSessionId.toString(), RequestGetLiveSessionProfiles.State.FEED_ITEM.ordinal.toString())
    }

    open fun showAchievement(feedActivity: ROFeedItem, referrer: Referrer) {
        val achievement = feedActivity.activity?.getResourceAchievement(Gson()) ?: return

        // An achievement that is missing locally shows the update prompt; because that call
        // returns Unit, the same expression also exits the method.
        val localAchievement: Achievement = achievementsRepository.getAchievementByBackendId(achievement.backendId)
                ?: return showUpdateSevenDialog()

        val isMe: Boolean = feedActivity.profile!!.isMe()
        val connection: ROConnection? = feedActivity.profile!!.connection
        AchievementInfoDialog.newInstanceAchievement(localAchievement, isMe, false, true,
                false, connection, referrer).show(baseActivity.supportFragmentManager, "achievement_dialog")
    }

    /**
     * Logs the visit with its source, then opens the post's URL in the in-app web view.
     */
    open fun showBlogPost(feedActivity: ROFeedItem, source: BlogPostEvent.Source?) {
        val blogPost = feedActivity.activity?.getResourceBlogPost(Gson()) ?: return
        AnalyticsController.instance.sendEvent(
                BlogPostEvent(BlogPostEvent.Type.BLOG_POST_VISITED, blogPost.title, blogPost.category, source))
        WorkoutBrowsableActivity.startActivity(baseActivity, InnerFragmentType.WEBVIEW,
                blogPost.urlWithOpenedInAppParam, null)
    }

    open fun startCustomWorkoutView(feedActivity: ROFeedItem, viewComments: Boolean) {
        val customWorkoutActivity = feedActivity.activity?.getResourceCustomWorkoutActivity(Gson())
        // Both the custom workout and its owner are required. Ownership then decides how the
        // workout is opened.
        if (customWorkoutActivity?.customWorkout == null || customWorkoutActivity.ownerProfile == null) {
            return
        }
        showCustomWorkout(customWorkoutActivity.customWorkout.remoteId,
                customWorkoutActivity.ownerProfile.id == getMyProfile()?.id, viewComments)
    }

    /**
     * Overridable source of the current user's profile, which decides whether a custom workout
     * counts as the user's own.
     */
    open fun getMyProfile(): ROProfile? {
        return appPreferences.myCachedProfile
    }

    /**
     * The user's own workout is loaded from the local synced store and opened directly. Anyone
     * else's opens the custom workout screen by remote id, with the viewComments flag.
     */
    private fun showCustomWorkout(remoteId: Long, myWorkout: Boolean, viewComments: Boolean) {
        if (myWorkout) {
            val workout = WorkoutManagerSync.newInstance(realm).getWorkoutByRemoteId(remoteId)
            baseActivity.openWorkout(workout, Referrer.FEED)
        } else {
            WorkoutBrowsableActivity.startActivity(
                    baseActivity, InnerFragmentType.CUSTOM_WORKOUT,
                    remoteId.toString(), viewComments.toString())
        }
    }

    open fun startReactionsView(activityId: Long) {
        WorkoutBrowsableActivity.startActivity(baseActivity,
                InnerFragmentType.ACTIVITY_REACTIONS, activityId.toString())
    }

    /**
     * For the Perigee account, this logs the tap, with the blog post when the feed item is one,
     * and opens the about screen. Other profiles open like in onProfileClicked.
     */
    fun startProfileView(profile: ROProfile, source: PerigeeUserTapped.Source?, feedItem: ROFeedItem?) {
        if (ROProfile.isPerigeeAccount(profile.id)) {
            val post: ROBlogPost? = if (feedItem != null && feedItem.activity.type == ROActivityType.BLOG_POST) {
                feedItem.activity.getResourceBlogPost(Gson())
            } else {
                null
            }
            AnalyticsController.instance.sendEvent(PerigeeUserTapped(source, post))
            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.ABOUT_PERIGEE, "SettingsAboutPerigeeFragment.TYPE_PROFILE")
            return
        }
        if (profile.isMe()) {
            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, profile.id.toString())
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, profile.id.toString(), profile.toString(), Referrer.FEED.value)
        }
    }

    /**
     * Does nothing for the Perigee account. The user's own id opens without a referrer, and any
     * other id opens with Referrer.FEED.
     */
    fun startProfileViewById(profileId: String) {
        if (ROProfile.isPerigeeAccount(profileId)) {
            return
        }
        if (appPreferences.myCachedProfile.id == profileId) {
            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, profileId.toString())
        } else {
            WorkoutBrowsableActivity.startActivity(baseActivity,
                    InnerFragmentType.OTHERS_PROFILE, profileId, null, Referrer.FEED.value)
        }
    }

    /**
     * Where the social content is shown. It maps to a blog-post analytics source, and POST_WORKOUT
     * and WAITING_ROOM map to none.
     */
    enum class Source {
        FEED,
        FEED_DETAIL,
        POST_WORKOUT,
        WAITING_ROOM;

        val blogPostSource: BlogPostEvent.Source?
            get() = when (this) {
                FEED -> BlogPostEvent.Source.FEED
                FEED_DETAIL -> BlogPostEvent.Source.DETAIL_VIEW
                POST_WORKOUT, WAITING_ROOM -> null
            }
    }

    companion object {

        /**
         * Used both to subscribe in onCreate and to unsubscribe in onDestroy. Each entry feeds one
         * of the ApiUiEventBus listener callbacks implemented above.
         */
        private val apiUiEvents = arrayOf(
                ApiEventType.FEED_COMMENTS_ACQUIRED,
                ApiEventType.FEED_COMMENT_ADDED,
                ApiEventType.FEED_COMMENT_DELETED,
                ApiEventType.FEED_ACTIVITY_SINGLE_ACQUIRED,
                ApiEventType.FEED_ACTIVITY_NOT_FOUND,
                ApiEventType.FEED_PARENT_COMMENT_NOT_FOUND,
                ApiEventType.PROFILE_LIST_ACQUIRED
        )
    }
}
