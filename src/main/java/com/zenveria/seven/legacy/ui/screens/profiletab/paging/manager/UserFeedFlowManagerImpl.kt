/*
 * Builds paged activity feeds, applies local edits and removals to paged data, and caches workout
 * notes keyed by feed item id. getUserFeedFlow restarts its Pager whenever the selected activity
 * option changes, and records notes for workout items as pages pass through. invalidate and
 * setActivityOption clear the notes cache first, so the next load fills it again.
 * invalidateIfExpired acts only once lastRefreshed is set and at least five minutes old.
 * Repository update and deletion events are collected in coroutineScope from construction onward.
 */
package com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.map
import com.zenveria.seven.legacy.core.data.repository.feed.FeedRepository
import com.zenveria.seven.model.data.remotemodel.objects.syncable.ROExternalWorkoutSession
import com.zenveria.seven.model.preferences.AppPreferences
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.WorkoutDisplayInfo
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import com.zenveria.seven.legacy.ui.screens.profiletab.paging.UserFeedPagingSource
import com.zenveria.seven.ui.screens.profiletab.FeedItemMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import timber.log.Timber

class UserFeedFlowManagerImpl(
    internal val repository: FeedRepository,
    internal val mapper: FeedItemMapper,
    private val coroutineScope: CoroutineScope,
    appPreferences: AppPreferences,
) : UserFeedFlowManager {

    companion object {
        private const val PAGE_SIZE = 20
        private const val TTL_MINUTES = 5
    }

    /**
     * invalidate only calls through this reference, so while it is null the notes are cleared but
     * no reload starts.
     */
    internal var pagingSource: UserFeedPagingSource? = null
    /**
     * While null, invalidateIfExpired returns without invalidating.
     */
    internal var lastRefreshed: Instant? = null

    /**
     * Seeded from the stored preference; setActivityOption changes only this in-memory value.
     */
    private val activityOptionState = MutableStateFlow(appPreferences.userActivityOption)
    override val selectedActivityOption: StateFlow<UserActivityOptions> = activityOptionState.asStateFlow()

    private val _workoutNotes = MutableStateFlow<Map<Long, String?>>(emptyMap())
    override val workoutNotes: StateFlow<Map<Long, String?>> = _workoutNotes.asStateFlow()

    internal val _modificationEvents = MutableStateFlow<List<ModificationEvent>>(emptyList())
    override val modificationEvents = _modificationEvents.asStateFlow()

    /**
     * Both subscriptions start at construction, run as long as coroutineScope, and give their
     * handlers this manager.
     */
    init {
        repository.getFeedUpdatedEvent()
            .onEach(FeedUpdatedHandler(this))
            .launchIn(coroutineScope)

        repository.getFeedItemDeletedEvent()
            .onEach(FeedItemDeletedHandler(this))
            .launchIn(coroutineScope)
    }

    override fun applyModification(
        data: PagingData<FeedItemData<*>>,
        modification: ModificationEvent,
    ): PagingData<FeedItemData<*>> {
        // Both cases match on feedItem.id. An Edit copies only reactions and comments from the
        // event item, so every other field keeps its paged value.
        return when (modification) {
            is ModificationEvent.Edit -> {

                data.map { item ->
                    if (modification.item.feedItem.id == item.feedItem.id) {
                        item.copy(
                            reactions = modification.item.reactions,
                            comments = modification.item.comments
                        )
                    } else {
                        item
                    }
                }
            }

            is ModificationEvent.Remove -> {
                // Every item sharing the removed id is dropped, including duplicates.
                data.filter { item ->
                    item.feedItem.id != modification.item.feedItem.id
                }
            }
        }
    }

    /**
     * flatMapLatest cancels the previous Pager flow when the option changes; userId stays fixed
     * for the life of the returned flow.
     */
    override fun getUserFeedFlow(userId: String?): Flow<PagingData<FeedItemData<*>>> {
        return activityOptionState
            .flatMapLatest { option ->
                Pager(
                    config = PagingConfig(
                        pageSize = PAGE_SIZE,
                        enablePlaceholders = false,
                    ),
                    pagingSourceFactory = UserFeedPagingSourceFactory(
                        userFeedFlowManager = this,
                        userId = userId,
                        activityOption = option,
                    )
                ).flow
            }.map { pagingData ->
                pagingData.map({ feedItem ->
                    // Only workout sessions carry notes; an id already cached keeps its note.
                    val data = feedItem.data
                    // Takes the note from whichever workout type matches, otherwise null.
                    val note = (data as? WorkoutDisplayInfo)?.note ?: (data as? ROExternalWorkoutSession)?.note
                    if (data is WorkoutDisplayInfo || data is ROExternalWorkoutSession) {
                        // For example, if the cache holds 42 to "a" and a page loads item 42 with
                        // "b", the cache keeps "a". Only updateNotes or a clear replaces it, and
                        // null notes are stored as entries too.
                        _workoutNotes.update { if (it.contains(feedItem.feedItem.id)) it else it + (feedItem.feedItem.id to note) }
                    }
                    feedItem
                })
            }
    }

    override fun invalidate() {
        Timber.d("Refreshing activity feed")
        // Cleared before invalidating so reloaded items register their notes again instead of
        // being skipped as already cached.
        _workoutNotes.value = emptyMap()
        pagingSource?.invalidate()
    }

    override fun invalidateIfExpired() {
        val lastRefresh = lastRefreshed ?: return

        // For example, a refresh 4 minutes ago does nothing; at exactly 5 minutes the feed is
        // invalidated.
        val age = Clock.System.now() - lastRefresh

        if (age >= TTL_MINUTES.minutes) {
            invalidate()
        }
    }

    override fun setActivityOption(option: UserActivityOptions) {
        // Cleared before the switch so items from the new Pager fill the notes again.
        _workoutNotes.value = emptyMap()
        activityOptionState.value = option
    }

    /**
     * Unlike the paging path, this overwrites an existing entry. Non-workout data stores null for
     * its id, and a null argument changes nothing.
     */
    override fun updateNotes(updatedFeedItemData: FeedItemData<*>?) {
        updatedFeedItemData?.let { feedData ->
            _workoutNotes.update { notes ->
                notes + (feedData.feedItem.id to when (val activityData = feedData.data) {
                    is WorkoutDisplayInfo -> activityData.note
                    is ROExternalWorkoutSession -> activityData.note
                    else -> null
                })
            }
        }
    }
}
