package com.zenveria.seven.legacy.ui.screens.profiletab.paging.manager

import androidx.paging.PagingData
import com.zenveria.seven.legacy.ui.customview.feeditem.compose.data.FeedItemData
import com.zenveria.seven.legacy.ui.customview.profile.UserActivityOptions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Single source of truth for activity feed pagination and modifications.
 *
 * USAGE:
 * 1. Get flow: `manager.getUserFeedFlow(userId)` (also listens to remote changes: likes/comments)
 * 2. Apply modification: `manager.applyModification(data, mod)`
 * 3. Invalidate: `manager.invalidate()` (triggers full reload)
 */
interface UserFeedFlowManager {
    /**
     * Returns a paged feed flow for the requested profile.
     */
    fun getUserFeedFlow(userId: String? = null): Flow<PagingData<FeedItemData<*>>>

    /**
     * Invalidates the current paging source and triggers a refresh.
     */
    fun invalidate()

    /**
     * Invalidates only if TTL has expired.
     */
    fun invalidateIfExpired()

    /**
     * Changes which activities are fetched.
     */
    fun setActivityOption(option: UserActivityOptions)

    /**
     * The currently selected activity option.
     */
    val selectedActivityOption: StateFlow<UserActivityOptions>

    /**
     * Applies a modification to a PagingData stream.
     */
    fun applyModification(
        data: PagingData<FeedItemData<*>>,
        modification: ModificationEvent,
    ): PagingData<FeedItemData<*>>

    /**
     * Updates the local notes cache for a specific feed item.
     */
    fun updateNotes(updatedFeedItemData: FeedItemData<*>?)

    /**
     * A map of notes for workouts, keyed by feed item id.
     */
    val workoutNotes: StateFlow<Map<Long, String?>>

    /**
     * A state flow of modification events.
     */
    val modificationEvents: StateFlow<List<ModificationEvent>>
}
