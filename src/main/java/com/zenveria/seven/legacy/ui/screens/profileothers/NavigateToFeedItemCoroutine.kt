/*
 * Looks up the feed item for a one-on-one challenge, passing its id as a string, and emits a
 * navigation effect to it only if one is found.
 */
package com.zenveria.seven.legacy.ui.screens.profileothers

import com.zenveria.seven.model.data.remotemodel.objects.ROOneOnOneChallenge

internal class NavigateToFeedItemCoroutine(
    private val model: OthersProfileViewModel,
    private val challenge: ROOneOnOneChallenge
) {

    suspend fun run() {
        val feedItem = model.fetchFeedItemByChallengeId(
            challenge.challengeId.toString()
        )
        if (feedItem != null) {
            model.events.emit(OthersProfileViewModel.Effect.NavigateToFeedItem(feedItem))
        }
    }

}
