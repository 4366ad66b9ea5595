package com.zenveria.seven.legacy.ui.screens.workoutcompletelivesession

import com.zenveria.seven.model.data.remotemodel.objects.ROComment
import com.zenveria.seven.model.data.remotemodel.objects.ROFeedItem
import com.zenveria.seven.legacy.core.network.model.remoteobjects.ROProfile

sealed class WorkoutCompleteLiveSessionViewState {
    /**
     * feedItem stays null when participants arrive before any feed activity has loaded.
     */
    data class Ready(
        val liveSessionProfiles: List<ROProfile>,
        val feedItem: ROFeedItem?,
        val comments: List<ROComment>
    ) : WorkoutCompleteLiveSessionViewState()
}
