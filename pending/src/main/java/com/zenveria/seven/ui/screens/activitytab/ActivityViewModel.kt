/*
 * Backs an activity tab with three observable states: the options menu, an activity map with the
 * latest activity, and a paged social feed. Loading methods only send commands through
 * apiCoordinator; the results come back later through the listeners registered in
 * subscribeToEventBus, which post them into the LiveData fields. Every feed page is merged with
 * locally stored reaction and comment changes before it is shown, and its first items are cached
 * for offline use. The lateinit collaborators must be assigned and subscribeToEventBus called
 * before any fetch, or no results will arrive; demonstration mode skips the API and posts fixed
 * data instead.
 */
package com.zenveria.seven.ui.screens.activitytab

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenveria.seven.model.data.basetypes.SevenTimeStamp
import com.zenveria.seven.legacy.core.database.source.dbmanager.ActivityChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.CommentChangeManager
import com.zenveria.seven.legacy.core.database.source.dbmanager.UserManager
import com.zenveria.seven.model.data.remotemodel.enums.ROConnectionStatus
import com.zenveria.seven.model.data.remotemodel.objects.ROActivityMap
import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROContentTemplateBody
import com.zenveria.seven.model.data.remotemodel.objects.RODateTime
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROLatestActivity
import com.zenveria.seven.model.data.remotemodel.objects.ROMentionedProfile
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile
import com.zenveria.seven.model.data.remotemodel.objects.helpers.ROFeedResult
import com.zenveria.seven.model.eventbus.DataChangeManager
import com.zenveria.seven.model.eventbus.EventBus
import com.zenveria.seven.model.eventbus.EventType
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.service.api.ApiCoordinator
import com.zenveria.seven.service.api.ApiEventType
import com.zenveria.seven.legacy.service.api.ApiUiEventBus
import com.zenveria.seven.service.api.backend.errorTypes.RequestServerError
import com.zenveria.seven.legacy.service.api.components.open.OpenCoordinator
import com.zenveria.seven.legacy.service.api.components.social.SocialCoordinator
import com.zenveria.seven.legacy.ui.fragment.base.BaseFragment
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.ActivityMapData.ActivityMapDataWithContent
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.ActivityMapData.ActivityMapLoading
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.ActivityMapData.ActivityMapNoData
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.FeedData.FeedDataError
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.FeedData.FeedDataLoading
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.FeedData.FeedDataNotLoggedIn
import com.zenveria.seven.ui.screens.activitytab.ActivityViewModel.FeedData.FeedDataWithContent
import com.zenveria.seven.ui.viewmodels.Referrer
import com.zenveria.seven.legacy.ui.viewutils.DemoDataLoader
import com.zenveria.seven.ui.viewutils.LoginHandler

/**
 * Only appPreferences comes through the constructor; every lateinit collaborator below must be set
 * from outside before the first method that uses it runs, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
class ActivityViewModel(private val appPreferences: AppPreferences) : ViewModel() {

    lateinit var apiCoordinator: ApiCoordinator

    lateinit var dataChangeManager: DataChangeManager
    lateinit var userManager: UserManager
    lateinit var activityChangeManager: ActivityChangeManager
    lateinit var commentChangeManager: CommentChangeManager
    lateinit var feedItemActionUseCase: FeedItemActionUseCase
    lateinit var loginHandler: LoginHandler

    /**
     * This is a function rather than a stored flag, so every check in loadFeed reads the
     * connectivity state at the moment of that call.
     */
    lateinit var hasConnectivity: () -> Boolean

    data class OptionsMenuData(
        val isVisible: Boolean,
        val pendingFollowersCount: Int?
    )

    /**
     * Visibility starts from the login state at construction; the pending count stays null until a
     * profile list result arrives.
     */
    private val _optionsMenuData = MutableLiveData(
        OptionsMenuData(
            appPreferences.isUserLoggedInToApi,
            null
        )
    )
    val optionsMenuData : LiveData<OptionsMenuData>
        get() = _optionsMenuData

    /**
     * This is the offset of the next feed page to request. onFeedAcquired sets it to offset plus
     * limit, so a page fetched at offset 20 with limit 20 moves it to 40; a refresh or a
     * logged-out check resets it to 0.
     */
    private var feedOffset = 0

    /**
     * The listeners are kept so that unsubscribeToEventBus can remove the same instances it
     * registered; each is null while not subscribed.
     */
    private var dataEventListener: Any? = null
    private var apiEventListener: Any? = null

    /**
     * These raw results are written only by the API listeners, and _activityMapData combines them.
     */
    private val activityMap = MutableLiveData<ROActivityMap>()
    private val latestActivity = MutableLiveData<ROLatestActivity>()

    /**
     * Each source change calls combine with the other source's current value. If the workout count
     * arrives first, the state is WithContent(map, null); once the latest activity arrives it
     * becomes WithContent(map, latest). NoData is produced only when both values are null.
     */
    private val _activityMapData = MediatorLiveData<ActivityMapData>().apply {
        fun combine(activityMap: ROActivityMap?, latestActivity: ROLatestActivity?) {
            value = if (activityMap == null && latestActivity == null) {
                ActivityMapNoData
            } else {
                ActivityMapDataWithContent(activityMap, latestActivity)
            }
        }

        addSource(activityMap) {
            combine(it, latestActivity.value)
        }
         addSource(latestActivity) {
             combine(activityMap.value, it)
        }

        // The screen shows Loading until either source emits.
        value = ActivityMapLoading
    }
    val activityMapData : LiveData<ActivityMapData>
        get() = _activityMapData

    sealed class FeedData {
        object FeedDataLoading: FeedData()

        data class FeedDataNotLoggedIn(
            val isLoginEnabled: Boolean
        ): FeedData()

        data class FeedDataError(
            val hasConnectivity: Boolean
        ): FeedData()

        /**
         * When noMoreFeedItemsAvailable is true, loadFeed stops asking for further pages.
         */
        data class FeedDataWithContent(
            val feedItems: List<ROFeedItem>,
            val noMoreFeedItemsAvailable: Boolean
        ): FeedData()
    }

    /**
     * The content fields are nullable because either result may arrive before the other.
     */
    sealed class ActivityMapData {
        object ActivityMapLoading: ActivityMapData()

        object ActivityMapNoData: ActivityMapData()

        data class ActivityMapDataWithContent(
            val activityMap: ROActivityMap?,
            val latestActivity: ROLatestActivity?
        ): ActivityMapData()
    }

    private val _feedData = MutableLiveData<FeedData>(FeedDataLoading)
    val feedData : LiveData<FeedData>
        get() = _feedData

    /**
     * Updates the reactions and comments of the feed items from the activity and comment
     * changes stored in Realm.
     */
    private fun enrichFeedItems(
        feedItems: List<ROFeedItem>
    ): List<ROFeedItem> {
        // Indexes are collected here and the items are removed only at the end, so the list is
        // never changed while it is being iterated.
        val handledFeedItemIndexes = ArrayList<Int>()

        // Items with no stored activity change are left as they came. Matching items are changed
        // in place, and items marked as deleted are left out of the returned list.
        feedItems.forEachIndexed { index, feedItem ->
            val activityChangeForFeedItem =
                activityChangeManager.getActivityChangeForActivityId(feedItem.id)
                    ?: return@forEachIndexed

            // A deleted item is still updated below, but the final filter drops it from the
            // returned list.
            if (activityChangeForFeedItem.isDeleted) {
                handledFeedItemIndexes.add(index)
            }

            // updateReactions receives the old and the new reaction types before userReactionType
            // is overwritten, so these two lines must stay in this order.
            if (feedItem.reactionType != activityChangeForFeedItem.userReactionType) {
                feedItem.updateReactions(feedItem.reactionType, activityChangeForFeedItem.userReactionType)
                feedItem.userReactionType = activityChangeForFeedItem.userReactionType
            }

            // When the counts already match, the existing sneak-peek comments are kept as they
            // are.
            if (feedItem.numberOfComments != activityChangeForFeedItem.numberOfComments) {

                // The stored number of comments differs, so take it over and show the
                // latest two stored comments
                feedItem.numberOfComments = activityChangeForFeedItem.numberOfComments

                val savedComments =
                    commentChangeManager.getAllCommentsForActivity(feedItem.id)
                // The last two stored comments are taken before deleted ones are skipped. For
                // stored comments [a, b, c] with c deleted, takeLast gives [b, c] and only b is
                // shown.
                val latestTwoComments: List<ROComment> = savedComments.takeLast(2).mapNotNull {
                    if (!it.isDeleted) {
                        ROComment().apply {
                            id = it.commentId
                            contentTemplateBody = ROContentTemplateBody(it.content, null)
                            userReactionType = it.userReactionType
                            commentedAt = RODateTime(it.addedAt)
                            // The profile is built from the current user, so every stored comment
                            // shows that user's name and image.
                            profile = ROProfile().apply {
                                // We only use name and profile image for display purposes
                                val currentUser = userManager.getCurrentUser(true)
                                username = currentUser.username
                                profilePicture = currentUser.profileImage
                            }
                        }
                    } else {
                        null
                    }
                }

                feedItem.sneakPeekComments = latestTwoComments
            }
        }

        // filterIndexed returns a new list, while the items it contains have already been changed
        // in place above.
        return feedItems.filterIndexed { index, _ -> index !in handledFeedItemIndexes }
    }

    /**
     * Loading is posted first. The two commands answer through onActivityNumWorkoutsAcquired and
     * onActivityLatestAcquired, whose source updates then replace Loading with content.
     */
    fun fetchActivityData() {
        _activityMapData.postValue(ActivityMapLoading)
        apiCoordinator.initCommand(
            OpenCoordinator.Command.GET_ACTIVITY_NUM_COMPLETED_WORKOUTS,
            SevenTimeStamp.now().offsetInSeconds
        )
        apiCoordinator.initCommand(OpenCoordinator.Command.GET_ACTIVITY_LATEST)
    }

    /**
     * Demo data is posted straight into the output LiveData without any command. Passing true
     * marks the demo feed as complete, which stops paging.
     */
    fun loadDemoData() {
        _feedData.postValue(
            FeedData.FeedDataWithContent(
            DemoDataLoader.mainProfileActivity, true
        ))
        _optionsMenuData.postValue(
            OptionsMenuData(isVisible = true, pendingFollowersCount = null)
        )
        val map = ROActivityMap().apply {
            numSessions = 93642
        }
        val latestActivity = DemoDataLoader.demoLatestActivity
        _activityMapData.postValue(
            ActivityMapData.ActivityMapDataWithContent(
        map, latestActivity))
    }

    /**
     * If [refreshAll] is false, then we add a new page to the bottom of the
     * feed. Otherwise, we reload the feed from scratch.
     */
    fun loadFeed(refreshAll: Boolean = false) {
        // Branches are checked in this order: logged out; offline with no cache, which gives an
        // error without connectivity; offline with a cache, which shows the cached items;
        // otherwise online loading.
        if (!appPreferences.isUserLoggedInToApi) {
            _feedData.postValue(FeedDataNotLoggedIn(true))
            feedOffset = 0
        } else if (!hasConnectivity()
            && appPreferences.cachedFeed.isEmpty()) {
            _feedData.postValue(FeedDataError(false))
        } else if (!hasConnectivity() && appPreferences.cachedFeed.isNotEmpty()) {
            // The cache holds up to ten items saved by onFeedAcquired. They are re-enriched here
            // so that changes stored since then are shown.
            val processedFeed = enrichFeedItems(appPreferences.cachedFeed)
            _feedData.postValue(
                FeedDataWithContent(
                processedFeed, false
            ))
        } else {
            // A refresh restarts at offset 0 and posts Loading. Once Loading is the current value,
            // onFeedAcquired finds no existing content and builds a fresh list instead of
            // appending.
            if (refreshAll) {
                feedOffset = 0
                _feedData.postValue(FeedDataLoading)
                apiCoordinator.initCommand(
                    SocialCoordinator.Command.FEED_GET,
                    FEED_LIMIT,
                    feedOffset,
                    SevenTimeStamp.now().timestampInSeconds
                )
            } else {
                if (hasConnectivity()) {
                    val currentFeedData = _feedData.value
                    // The last page came back short, so no further request is sent.
                    if (currentFeedData is FeedDataWithContent &&
                        currentFeedData.noMoreFeedItemsAvailable) {
                        return
                    }

                    // The next page is requested at the current feedOffset, and onFeedAcquired
                    // appends it to the items already shown.
                    apiCoordinator.initCommand(
                        SocialCoordinator.Command.FEED_GET,
                        FEED_LIMIT,
                        feedOffset,
                        SevenTimeStamp.now().timestampInSeconds
                    )
                }
            }
        }
    }

    /**
     * Unlike refreshData, this calls loadFeed without a refresh, so the feed request continues
     * from the current feedOffset. The event listeners call this method on reconnect, user update,
     * sync completion and token acquisition.
     */
    fun fetchAllData() {
        if (appPreferences.isInDemonstrationMode) {
            loadDemoData()
        } else {
            loadPendingFollowers()
            fetchActivityData()
            loadFeed()
        }
    }

    /**
     * The pending count is cleared here, and the PENDING_TO_FOLLOW_ME result fills it in through
     * onProfileListAcquired.
     */
    fun loadPendingFollowers() {
        // Initialize the options menu data immediately
        _optionsMenuData.postValue(
            OptionsMenuData(
            appPreferences.isUserLoggedInToApi, pendingFollowersCount = null
        )
        )
        apiCoordinator.initCommand(SocialCoordinator.Command.PENDING_TO_FOLLOW_ME)
    }

    /**
     * Most actions are forwarded unchanged. For the two reaction clicks, updateFeedReactions is
     * passed as the completion callback, so the shown feed is re-enriched with the stored reaction
     * change.
     */
    fun getFeedItemActionUseCaseForAdapter(): FeedItemActionUseCase {
        return object : FeedItemActionUseCase {
            override fun onReactClicked(feedItem: ROFeedItem, onReactionPerformed: () -> Unit) {
                feedItemActionUseCase.onReactClicked(feedItem) {
                    updateFeedReactions()
                }
            }

            override fun onReactLongClicked(feedItem: ROFeedItem, onReactionPerformed: () -> Unit) {
                feedItemActionUseCase.onReactLongClicked(feedItem) {
                    updateFeedReactions()
                }
            }
            override fun onAchievementClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onAchievementClicked(feedItem)
            }

            override fun onActivityIconClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onActivityIconClicked(feedItem)
            }

            override fun onActivityNoteClicked(
                feedItem: ROFeedItem,
                isInDetailsView: Boolean
            ) {
                feedItemActionUseCase.onActivityNoteClicked(feedItem, isInDetailsView)
            }

            override fun onActivityParticipantsClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onActivityParticipantsClicked(feedItem)
            }

            override fun onArenaClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onArenaClicked(feedItem)
            }

            override fun onBlogPostClicked(feedItem: ROFeedItem, isInDetailsView: Boolean) {
                feedItemActionUseCase.onBlogPostClicked(feedItem, isInDetailsView)
            }

            override fun onChallengeClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onChallengeClicked(feedItem)
            }

            override fun onCommentsClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onCommentsClicked(feedItem)
            }

            override fun onCustomWorkoutClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onCustomWorkoutClicked(feedItem)
            }

            override fun onHeaderClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onHeaderClicked(feedItem)
            }

            override fun onItemClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onItemClicked(feedItem)
            }

            override fun onMentionClicked(
                feedItem: ROFeedItem,
                comment: ROComment,
                mentionedProfile: ROMentionedProfile
            ) {
                feedItemActionUseCase.onMentionClicked(feedItem, comment, mentionedProfile)
            }

            override fun onProfileHeaderClicked(feedItem: ROFeedItem, profileId: String) {
                feedItemActionUseCase.onProfileHeaderClicked(feedItem, profileId)
            }

            override fun onReactionsClicked(feedItem: ROFeedItem) {
                feedItemActionUseCase.onReactionsClicked(feedItem)
            }

            override fun onWorkoutSessionNoteChanged(feedItem: ROFeedItem, note: String?) {
                feedItemActionUseCase.onWorkoutSessionNoteChanged(feedItem, note)
            }
        }
    }

    /**
     * This pages with refreshAll left false, so it follows the same offset and end-of-feed checks
     * as loadFeed.
     */
    fun loadMoreFeedItems() {
        loadFeed()
    }

    fun onEmailLoginSelected(baseFragment: BaseFragment) {
        loginHandler.launchLoginWithPerigee(baseFragment, false, Referrer.ACTIVITY_TAB)
    }

    fun onGoogleLoginSelected() {
        loginHandler.launchLoginWithGoogle(null, Referrer.ACTIVITY_TAB)
    }

    /**
     * This turns login back on in the not-logged-in state.
     */
    fun onLoginFail() {
        _feedData.postValue(FeedDataNotLoggedIn(true))
    }

    fun onMapActivityPlaybackCompleted() {
        fetchActivityData()
    }

    /**
     * While a token is being requested, login is shown as disabled until onLoginFail or a token
     * result changes the state.
     */
    fun onTokenRequesting() {
        _feedData.postValue(FeedDataNotLoggedIn(false))
    }

    /**
     * Activity results are forwarded to loginHandler; a successful login then answers through the
     * onTokenAcquired listener.
     */
    fun passedActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        loginHandler.handleActivityResult(requestCode, resultCode, data)
    }

    fun refreshData() {
        if (appPreferences.isInDemonstrationMode) {
            loadDemoData()
        } else {
            loadPendingFollowers()
            fetchActivityData()
            loadFeed(true)
        }
    }

    /**
     * The event types come from the shared arrays in the companion object, so
     * unsubscribeToEventBus removes exactly the types registered here.
     */
    fun subscribeToEventBus() {
        dataChangeManager.eventBus.apply {
            dataEventListener = object : EventBus.ConnectivityChangedListener, EventBus.UserEditListener {
                override fun onConnectivityChanged(hasConnectivity: Boolean) {
                    // Losing connectivity does nothing here; only regaining it triggers a full
                    // fetch.
                    if (hasConnectivity) {
                        fetchAllData()
                    }
                }

                override fun onUserUpdated() {
                    fetchAllData()
                }

            }.apply {
                subscribeToEvents(this, *dataEventTypes)
            }
        }
        apiCoordinator.apiUiEventBus.apply {
            apiEventListener = object : ApiUiEventBus.FeedListener, ApiUiEventBus.AcquireTokenResultListener,
                ApiUiEventBus.ConnectionErrorListener, ApiUiEventBus.SyncCompleteListener,
                ApiUiEventBus.ActivityNumWorkoutsAcquiredListener,
                ApiUiEventBus.ActivityLatestAcquiredListener, ApiUiEventBus.ProfileListListener {
                override fun onActivityLatestAcquired(latestActivity: ROLatestActivity?) {
                    // A null result is ignored, so the map state keeps its previous value.
                    if (latestActivity == null) return
                    this@ActivityViewModel.latestActivity.postValue(latestActivity)
                }

                override fun onActivityNumWorkoutsAcquired(activityMap: ROActivityMap?) {
                    if (activityMap == null) return
                    this@ActivityViewModel.activityMap.postValue(activityMap)
                }

                override fun onConnectionError(requestServerError: RequestServerError?) {
                    loginHandler.handleConnectionError(requestServerError)
                }

                override fun onFeedAcquired(result: ROFeedResult?) {
                    if (result == null) return

                    // The next request continues after this page, whatever the number of items
                    // that actually came back.
                    feedOffset = result.offset + result.limit

                    // A page shorter than the limit marks the end; with a limit of 20 and 13
                    // items, this is true.
                    val noMoreFeedItemsAvailable = result.numberOfItems < result.limit

                    // Items are appended only to content already shown; after a refresh has posted
                    // Loading, the list starts empty.
                    val existingFeedItems = _feedData.value.let {
                        if (it is FeedDataWithContent) {
                            it.feedItems
                        } else {
                            emptyList()
                        }
                    }

                    // The end-of-feed test above uses the server's numberOfItems, so this filter
                    // does not change it.
                    val newFeedItems = result.feedData
                        .filter {
                            // Don't add feed items without an activity
                            it.activity != null
                        }
                    val aggregateFeedData = existingFeedItems.plus(newFeedItems)
                    // The whole combined list is enriched, so earlier pages also pick up newly
                    // stored changes.
                    val processedFeed = enrichFeedItems(aggregateFeedData)

                    _feedData.postValue(
                        FeedDataWithContent(
                        processedFeed, noMoreFeedItemsAvailable
                    ))

                    // Cache the top 10 feed items
                    appPreferences.cachedFeed = processedFeed.take(10)
                }

                override fun onProfileListAcquired(
                    profiles: List<ROProfile>?,
                    connectionType: ROConnectionStatus?,
                    isExtended: Boolean
                ) {
                    // For an extended list the count is null; a null profile list also gives a
                    // null count.
                    _optionsMenuData.postValue(
                        OptionsMenuData(
                            appPreferences.isUserLoggedInToApi,
                            pendingFollowersCount = if (!isExtended) {
                                profiles?.count { it.isRequestingToFollow }
                            } else {
                                null
                            }
                        )
                    )
                }

                override fun onSyncComplete(success: Boolean, anyDataSent: Boolean) {
                    // A full fetch runs whether or not the sync succeeded.
                    fetchAllData()
                }

                override fun onTokenAcquired(exists: Boolean) {
                    // loginHandler handles the token first, and then all data is fetched with the
                    // new login state.
                    loginHandler.handleTokenAcquired(exists)
                    fetchAllData()
                }
            }.apply {
                subscribeToEvents(this, *apiEventTypes)
            }
        }
    }

    /**
     * The stored listener references are passed back so the buses remove the same objects, then
     * they are cleared.
     */
    fun unsubscribeToEventBus() {
        dataChangeManager.eventBus.apply {
            unsubscribeFromEvents(dataEventListener, *dataEventTypes)
            dataEventListener = null
        }
        apiCoordinator.apiUiEventBus.apply {
            unsubscribeFromEvents(apiEventListener, *apiEventTypes)
            apiEventListener = null
        }
    }

    /**
     * This does nothing unless content is shown. The current items are re-enriched and posted as a
     * copy with the same end-of-feed flag.
     */
    fun updateFeedReactions() {
        (_feedData.value as? FeedData.FeedDataWithContent)?.let {
           _feedData.postValue(
               it.copy(
                   feedItems = enrichFeedItems(it.feedItems)
               )
           )
        }
    }

    companion object {
        /**
         * This is the page size sent with each FEED_GET request and compared with numberOfItems to
         * detect the end of the feed.
         */
        private const val FEED_LIMIT = 20

        private val dataEventTypes = arrayOf(
            EventType.CONNECTIVITY_CHANGED,
            EventType.USER_UPDATED,
        )

        private val apiEventTypes = arrayOf(
            ApiEventType.FEED_ACQUIRED,
            ApiEventType.ACQUIRE_TOKEN_RESULT,
            ApiEventType.CONNECTION_ERROR,
            ApiEventType.SYNC_COMPLETE_RESULT,
            ApiEventType.ACTIVITY_NUM_COMPLETED_WORKOUTS,
            ApiEventType.ACTIVITY_LATEST,
            ApiEventType.PROFILE_LIST_ACQUIRED,
        )
    }
}
