/*
 * Defines the screen state that every continuation here reads and replaces: the session profiles,
 * an optional feed item, the comments and a loading flag.
 */
package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed class WorkoutCompleteLiveSessionViewState {
    /**
     * True while a refresh of the screen's data is running.
     */
    abstract val isLoading: Boolean

    /**
     * isLoading defaults to false, and none of these continuations sets it.
     */
    data class Ready(
        val liveSessionProfiles: List<ROProfile>,
        val feedItem: ROFeedItem?,
        val comments: List<ROComment>,
        override val isLoading: Boolean = false
    ) : WorkoutCompleteLiveSessionViewState()
}
