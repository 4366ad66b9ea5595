/*
 * Holds the state of the screen shown after a live workout session; the Ready state carries the
 * session's profiles, comments and possibly a feed item.
 */
package com.zenveria.seven.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.model.data.remotemodel.objects.ROProfile

sealed class WorkoutCompleteLiveSessionViewState {
    data class Ready(
        val liveSessionProfiles: List<ROProfile>,
        val feedItem: ROFeedItem?,
        val comments: List<ROComment>
    ): WorkoutCompleteLiveSessionViewState()
}
